// Replacement for com.android.volley.error.NetworkError of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here):
// an I/O failure while talking to the server.
package com.android.volley.error;

/**
 * The request failed on the network (no usable reply).
 */
public class NetworkError extends VolleyError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
