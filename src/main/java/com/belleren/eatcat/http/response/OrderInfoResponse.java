package com.belleren.eatcat.http.response;

import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.bean.OrderBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Order detail: head, shipping contact and the ordered goods with their prices and specs.
 */
public class OrderInfoResponse extends BaseResponse {

    @Expose
    public DataBean data;

    /**
     * Extends OrderBean, so the detail also carries every field of an order list row.
     */
    public static class DataBean extends OrderBean {
        @Expose
        public String shipName;
        @Expose
        public String contactNo;
        @Expose
        public String shipAddress;
        /**
         * The ordered goods, each with its price and spec.
         */
        @Expose
        public List<GoodsBean> goodsList;
    }
}
