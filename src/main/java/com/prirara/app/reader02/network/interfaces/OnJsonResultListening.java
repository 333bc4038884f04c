/*
 * Single-method callback that passes a Netroid RequestQueue and a JsonObjectRequest to the
 * implementer together.
 */
package com.prirara.app.reader02.network.interfaces;

import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.JsonObjectRequest;

/**
 * Get data callback
 */
public interface OnJsonResultListening {
    void onJsonResultStr(RequestQueue queue, JsonObjectRequest request);
}
