/*
 * Single-method callback that passes a Netroid RequestQueue and a StringRequest to the implementer
 * together.
 */
package com.prirara.app.reader02.network.interfaces;

import com.vincestyling.netroid.RequestQueue;
import com.vincestyling.netroid.request.StringRequest;

/**
 * Get data callback
 */
public interface OnStringResultListening {
    void onResultStr(RequestQueue queue, StringRequest request);
}
