/*
 * Marks a Volley error, built from a network response or from none, as a client error.
 */
package com.belleren.eatcat.http;

import com.android.volley.NetworkResponse;
import com.android.volley.error.VolleyError;

public class ClientError extends VolleyError
{
	public ClientError(NetworkResponse response) {
		super(response);
	}

	public ClientError() {
		super();
	}
}
