// Replacement for Netroid's FileDownloader: downloads a URL into a file on the queue's threads,
// reporting progress while it writes and the outcome on the main looper.
package com.vincestyling.netroid.toolbox;

import android.os.Handler;
import android.os.Looper;

import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.NetroidError;
import com.vincestyling.netroid.NetworkResponse;
import com.vincestyling.netroid.RequestQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class FileDownloader {
    private final RequestQueue queue;
    private final List<DownloadController> tasks = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileDownloader(RequestQueue queue, int parallelTaskCount) {
        this.queue = queue;
    }

    /** Starts downloading url into storeFilePath. */
    public DownloadController add(String storeFilePath, String url, Listener<Void> listener) {
        DownloadController controller = new DownloadController(storeFilePath, url, listener);
        synchronized (tasks) {
            tasks.add(controller);
        }
        mainHandler.post(listener::onPreExecute);
        queue.execute(controller::download);
        return controller;
    }

    /** The download added earlier for this file and URL, or null; it starts nothing. */
    public DownloadController get(String storeFilePath, String url) {
        synchronized (tasks) {
            for (DownloadController task : tasks) {
                if (task.storeFilePath.equals(storeFilePath) && task.url.equals(url)) return task;
            }
        }
        return null;
    }

    public class DownloadController {
        private final String storeFilePath;
        private final String url;
        private final Listener<Void> listener;

        DownloadController(String storeFilePath, String url, Listener<Void> listener) {
            this.storeFilePath = storeFilePath;
            this.url = url;
            this.listener = listener;
        }

        private void download() {
            NetroidError error = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try {
                    int status = connection.getResponseCode();
                    if (status < 200 || status > 299) {
                        error = new NetroidError(new NetworkResponse(status, new byte[0]));
                    } else {
                        write(connection);
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (IOException e) {
                error = new NetroidError(e);
            }
            final NetroidError failure = error;
            mainHandler.post(() -> {
                if (failure == null) listener.onSuccess(null);
                else listener.onError(failure);
                listener.onFinish();
            });
            synchronized (tasks) {
                tasks.remove(this);
            }
        }

        private void write(HttpURLConnection connection) throws IOException {
            final long total = connection.getContentLengthLong();
            File file = new File(storeFilePath);
            if (file.getParentFile() != null) file.getParentFile().mkdirs();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[4096];
                long written = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    written += n;
                    final long done = written;
                    mainHandler.post(() -> listener.onProgressChange(total, done));
                }
            }
        }
    }
}
