/*
 * Single-method callback that delivers a Netroid RequestQueue along with a TransactionalRequest.
 */
package com.prirara.app.reader02.network.interfaces;

import com.prirara.app.reader02.network.TransactionalRequest;
import com.vincestyling.netroid.RequestQueue;

public interface OnHttpRequestQueue {
    void onResultQueue(RequestQueue queue, TransactionalRequest transactionalRequest);
}
