// Replacement for com.android.volley.NetworkResponse of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here): a raw HTTP reply.
package com.android.volley;

import java.util.Map;

/**
 * Status code, body bytes and headers (first value of each) of an HTTP reply.
 */
public class NetworkResponse {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
