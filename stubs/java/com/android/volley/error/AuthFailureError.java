// Replacement for com.android.volley.error.AuthFailureError of the Volley fork whose errors live in
// com.android.volley.error (not served by any registry reachable here):
// a 401/403 reply.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

/**
 * The server refused the credentials (401/403).
 */
public class AuthFailureError extends VolleyError {

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
