// Replacement for Netroid's JsonObjectRequest: the answer parsed as a JSON object.
package com.vincestyling.netroid.request;

import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.Request;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonObjectRequest extends Request<JSONObject> {
    public JsonObjectRequest(int method, String url, String requestBody, Listener<JSONObject> listener) {
        super(method, url, requestBody, listener);
    }

    @Override
    protected JSONObject parse(byte[] data) throws Exception {
        return new JSONObject(new String(data, StandardCharsets.UTF_8));
    }
}
