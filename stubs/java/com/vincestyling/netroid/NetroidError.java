// Replacement for Netroid's NetroidError: a failed request, with the server's answer when there
// was one (networkResponse is null when no answer came).
package com.vincestyling.netroid;

public class NetroidError extends Exception {
    public final NetworkResponse networkResponse;

    public NetroidError(NetworkResponse response) {
        super("HTTP " + response.statusCode);
        networkResponse = response;
    }

    public NetroidError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
