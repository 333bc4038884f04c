// Replacement for Netroid's JsonArrayRequest: the answer parsed as a JSON array.
package com.vincestyling.netroid.request;

import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.Request;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;

public class JsonArrayRequest extends Request<JSONArray> {
    public JsonArrayRequest(int method, String url, String requestBody, Listener<JSONArray> listener) {
        super(method, url, requestBody, listener);
    }

    @Override
    protected JSONArray parse(byte[] data) throws Exception {
        return new JSONArray(new String(data, StandardCharsets.UTF_8));
    }
}
