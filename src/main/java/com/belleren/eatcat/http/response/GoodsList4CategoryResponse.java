package com.belleren.eatcat.http.response;

import com.belleren.eatcat.bean.GoodsBean4Category;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * One page of a category's goods and the number of pages.
 */
public class GoodsList4CategoryResponse extends BaseResponse {

    @Expose
    public DataBean data;

    public static class DataBean {
        /**
         * Null when the reply carries no rows.
         */
        @Expose
        public List<GoodsBean4Category> rows;
        /**
         * Stays 0 when the reply omits it.
         */
        @Expose
        public int totalPage;
    }
}
