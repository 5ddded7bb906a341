package com.belleren.eatcat.http.response;

import com.google.gson.annotations.Expose;

/**
 * Submitted order: id, time in ms and the amount computed by the server.
 */
public class SubmitOrderResponse extends BaseResponse {

    @Expose
    public DataBean data;

    public static class DataBean {
        @Expose
        public String orderId;
        @Expose
        public long orderTime;
        @Expose
        public double orderAmount;
    }
}
