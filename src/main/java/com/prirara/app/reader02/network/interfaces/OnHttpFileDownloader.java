/*
 * Callback that passes a Netroid FileDownloader together with a RequestQueue.
 */
package com.prirara.app.reader02.network.interfaces;

import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.toolbox.FileDownloader;

public interface OnHttpFileDownloader {
    void onResultQueue(FileDownloader downloader, RequestQueue queue);
}
