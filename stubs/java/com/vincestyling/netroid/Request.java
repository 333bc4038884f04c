// Replacement for Netroid's Request: one HTTP call whose answer is parsed by the subclass and
// handed to its Listener on the main looper.
package com.vincestyling.netroid;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public abstract class Request<T> {
    public interface Method {
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final String body;
    protected final Listener<T> listener;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy();
    private Object tag;

    protected Request(int method, String url, String body, Listener<T> listener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.listener = listener;
    }

    /** Nothing is cached by this replacement (see DiskCache), so the expiry has no effect. */
    public void setCacheExpireTime(TimeUnit unit, int amount) {
    }

    public void setRetryPolicy(DefaultRetryPolicy retryPolicy) {
        this.retryPolicy = retryPolicy;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    /** Turns the answer's body into the listener's type; a failure becomes a parse error. */
    protected abstract T parse(byte[] data) throws Exception;

    void deliverPreExecute() {
        if (listener != null) listener.onPreExecute();
    }

    /** Runs on a worker thread: the call, then the callbacks posted to the main looper. */
    void perform(Handler mainHandler) {
        T result = null;
        NetroidError error = null;
        int tries = 0;
        while (true) {
            try {
                mainHandler.post(() -> { if (listener != null) listener.onNetworking(); });
                NetworkResponse response = openAndRead();
                if (response.statusCode < 200 || response.statusCode > 299) {
                    error = new NetroidError(response);
                } else {
                    try {
                        result = parse(response.data);
                    } catch (Exception e) {
                        error = new NetroidError(e);
                    }
                }
                break;
            } catch (IOException e) {
                if (tries++ < retryPolicy.getMaxRetries()) {
                    mainHandler.post(() -> { if (listener != null) listener.onRetry(); });
                    continue;
                }
                error = new NetroidError(e);
                break;
            }
        }
        final T delivered = result;
        final NetroidError failure = error;
        mainHandler.post(() -> {
            if (listener == null) return;
            if (failure == null) listener.onSuccess(delivered);
            else listener.onError(failure);
            listener.onFinish();
        });
    }

    private NetworkResponse openAndRead() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(retryPolicy.getTimeoutMs());
            connection.setReadTimeout(retryPolicy.getTimeoutMs());
            connection.setRequestMethod(method == Method.POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (method == Method.POST) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    if (body != null) out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new NetworkResponse(status, in == null ? new byte[0] : readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }
}
