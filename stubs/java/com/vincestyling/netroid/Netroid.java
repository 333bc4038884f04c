// Replacement for the Netroid HTTP library (com.vincestyling.netroid), which no registry serves:
// only the members this app calls, over HttpURLConnection.
package com.vincestyling.netroid;

import com.vincestyling.netroid.cache.DiskCache;

public class Netroid {
    private static RequestQueue requestQueue;

    public static synchronized void init(DiskCache cache) {
        if (requestQueue == null) {
            requestQueue = new RequestQueue(cache, 4);
        }
    }

    public static RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public static void add(Request<?> request) {
        requestQueue.add(request);
    }
}
