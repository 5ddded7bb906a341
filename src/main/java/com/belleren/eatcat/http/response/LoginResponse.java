package com.belleren.eatcat.http.response;

/**
 * Login reply: same token and profile as a register reply.
 */
public class LoginResponse extends RegisterResponse {
}
