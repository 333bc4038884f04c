package com.prirara.app.reader02.network;

import com.vincestyling.netroid.Listener;
import com.vincestyling.netroid.Request;
import com.vincestyling.netroid.request.StringRequest;

/**
 * A request that OnHttpRequestQueue hands over together with its queue; a string request posted
 * to the app's server.
 */
public class TransactionalRequest extends StringRequest {

    public TransactionalRequest(String url, Listener<String> listener) {
        // Always a POST; the listener receives the body as a string.
        super(Request.Method.POST, url, listener);
    }
}
