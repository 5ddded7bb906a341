/*
 * Adds the single goods record as data beside the shared reply head.
 */
package com.belleren.eatcat.http.response;

import com.belleren.eatcat.bean.GoodsBean;
import com.google.gson.annotations.Expose;

/**
 * Goods detail reply.
 */
public class GoodsInfoResponse extends BaseResponse {

    @Expose
    public GoodsBean data;
}
