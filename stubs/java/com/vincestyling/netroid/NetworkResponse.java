// Replacement for Netroid's NetworkResponse: the HTTP status and body of an answer.
package com.vincestyling.netroid;

public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;

    public NetworkResponse(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
