package com.belleren.eatcat.http.response;

import com.belleren.eatcat.bean.OrderBean;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of the user's orders, newest first, and the number of pages.
 */
public class OrderListResponse extends BaseResponse {

    @Expose
    public DataBean data;

    public static class DataBean {
        /**
         * Null when the reply carries no rows.
         */
        @Expose
        public List<OrderBean> rows;
        /**
         * Stays 0 when the reply omits it.
         */
        @Expose
        public int totalPage;
    }
}
