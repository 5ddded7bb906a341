package com.belleren.eatcat.http.response;

import com.google.gson.annotations.Expose;

/**
 * Upload reply: originPath is the URL of the stored file.
 */
public class UploadResponse extends BaseResponse {

    @Expose
    public DataBean data;

    public static class DataBean {
        /**
         * Null when the reply carries no data.
         */
        @Expose
        public String originPath;
    }
}
