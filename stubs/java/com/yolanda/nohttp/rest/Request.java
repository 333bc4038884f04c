// Replacement for NoHttp's Request: a GET of a URL whose body the subclass parses, tagged with a
// cancel sign.
package com.yolanda.nohttp.rest;

public abstract class Request<T> {
    private final String url;
    private Object cancelSign;
    volatile boolean canceled;

    protected Request(String url) {
        this.url = url;
    }

    public String url() {
        return url;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    Object getCancelSign() {
        return cancelSign;
    }

    public abstract T parseResponse(byte[] body) throws Exception;
}
