// Replacement for Netroid's DiskCache: names the folder the request queue keeps for itself. This
// replacement caches no answers, so every request reaches the server.
package com.vincestyling.netroid.cache;

import java.io.File;

public class DiskCache {
    private final File rootDirectory;

    public DiskCache(File rootDirectory, int maxCacheSizeInBytes) {
        this.rootDirectory = rootDirectory;
    }

    public File getRootDirectory() {
        return rootDirectory;
    }
}
