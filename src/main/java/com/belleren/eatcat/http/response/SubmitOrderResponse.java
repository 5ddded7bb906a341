package com.belleren.eatcat.http.response;

import com.belleren.eatcat.bean.OrderBean;
import com.google.gson.annotations.Expose;

/**
 * Submitted order: id, time in ms and the amount computed by the server.
 */
public class SubmitOrderResponse extends BaseResponse {

    /**
     * Reuses OrderBean for the submitted order's id, time and amount.
     */
    @Expose
    public OrderBean data;
}
