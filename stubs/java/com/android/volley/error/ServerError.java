// Replacement for com.android.volley.error.ServerError of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here):
// a non-2xx reply other than 401/403.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * The server answered with an error status.
 */
public class ServerError extends VolleyError {

    public ServerError(NetworkResponse response) {
        super(response);
    }
}
