/*
 * LoginResponse adds nothing to this shape, and the tests' signIn parses its login reply with this
 * class, copying token and mobile from data into the user cache.
 */
package com.belleren.eatcat.http.response;

import com.google.gson.annotations.Expose;

/**
 * Register reply: the new session token and the user's profile.
 */
public class RegisterResponse extends BaseResponse {

    @Expose
    public DataBean data;

    public static class DataBean {
        @Expose
        public String token;
        @Expose
        public String nickname;
        @Expose
        public String headUrl;
        @Expose
        public String mobile;
        @Expose
        public String credit;
        @Expose
        public String shopName;
        @Expose
        public String shopAddress;
    }
}
