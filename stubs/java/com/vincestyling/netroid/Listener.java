// Replacement for Netroid's Listener: the callbacks of one request, all delivered on the main
// looper; each does nothing unless overridden.
package com.vincestyling.netroid;

public abstract class Listener<T> {
    public void onPreExecute() {
    }

    public void onNetworking() {
    }

    public void onUsedCache() {
    }

    public void onRetry() {
    }

    public void onProgressChange(long fileSize, long downloadedSize) {
    }

    public void onSuccess(T response) {
    }

    public void onError(NetroidError error) {
    }

    public void onCancel() {
    }

    public void onFinish() {
    }
}
