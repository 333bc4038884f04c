// Replacement for Netroid's RequestQueue: runs each added request on a background thread and
// delivers its callbacks on the main looper.
package com.vincestyling.netroid;

import android.os.Handler;
import android.os.Looper;

import com.vincestyling.netroid.cache.DiskCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RequestQueue(DiskCache cache, int threadPoolSize) {
        if (cache != null) {
            cache.getRootDirectory().mkdirs();
        }
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public void add(final Request<?> request) {
        mainHandler.post(request::deliverPreExecute);
        executor.execute(() -> request.perform(mainHandler));
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
