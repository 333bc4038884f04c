/*
 * Single-method callback that passes a Netroid RequestQueue and a JsonArrayRequest to the
 * implementer together.
 */
package com.prirara.app.reader02.network.interfaces;

import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.JsonArrayRequest;

/**
 * Get data callback
 */
public interface OnJsonArrayResultListening {
    void onJsonResultStr(RequestQueue queue, JsonArrayRequest request);
}
