// Replacement for NoHttp's DownloadQueue: the app creates one but adds no download to it, so it
// holds nothing.
package com.yolanda.nohttp.download;

public class DownloadQueue {
    public DownloadQueue(int threadPoolSize) {
    }
}
