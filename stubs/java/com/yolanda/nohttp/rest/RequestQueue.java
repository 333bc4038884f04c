// Replacement for NoHttp's RequestQueue: runs each added request in the background and calls its
// listener back on the main looper; cancelled requests are not reported.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<Request<?>> pending = new CopyOnWriteArrayList<>();

    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        pending.add(request);
        mainHandler.post(() -> listener.onStart(what));
        executor.execute(() -> {
            Response<T> response = run(request);
            mainHandler.post(() -> {
                pending.remove(request);
                if (request.canceled) return;
                if (response.getException() == null) listener.onSucceed(what, response);
                else listener.onFailed(what, response);
                listener.onFinish(what);
            });
        });
    }

    private static <T> Response<T> run(Request<T> request) {
        int status = 0;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
            try {
                status = connection.getResponseCode();
                if (status >= 400) return new Response<>(status, null, new Exception("HTTP " + status));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    in.transferTo(out);
                }
                return new Response<>(status, request.parseResponse(out.toByteArray()), null);
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return new Response<>(status, null, e);
        }
    }

    public void cancelBySign(Object sign) {
        for (Request<?> request : pending) {
            if (request.getCancelSign() == sign) request.canceled = true;
        }
    }

    public void cancelAll() {
        for (Request<?> request : pending) request.canceled = true;
    }

    public void stop() {
        cancelAll();
        executor.shutdownNow();
    }
}
