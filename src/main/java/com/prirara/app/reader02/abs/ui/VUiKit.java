package com.prirara.app.reader02.abs.ui;

import org.jdeferred.android.AndroidDeferredManager;

/**
 * Runs work in the background and its callbacks on the main thread.
 */
public class VUiKit {

    private static final AndroidDeferredManager gDM = new AndroidDeferredManager();

    public static AndroidDeferredManager defer() {
        return gDM;
    }
}
