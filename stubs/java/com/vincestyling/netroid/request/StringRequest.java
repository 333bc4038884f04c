// Replacement for Netroid's StringRequest: the answer as UTF-8 text.
package com.vincestyling.netroid.request;

import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.Request;

import java.nio.charset.StandardCharsets;

public class StringRequest extends Request<String> {
    public StringRequest(int method, String url, Listener<String> listener) {
        this(method, url, null, listener);
    }

    public StringRequest(int method, String url, String requestBody, Listener<String> listener) {
        super(method, url, requestBody, listener);
    }

    @Override
    protected String parse(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
