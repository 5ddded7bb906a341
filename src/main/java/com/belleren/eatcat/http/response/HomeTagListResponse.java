/*
 * IndexFragment puts categoryList after its own hot tab, so a missing or empty list leaves only
 * that tab, and it hands adList to its page adapter.
 */
package com.belleren.eatcat.http.response;

import com.belleren.eatcat.bean.AdBean;
import com.belleren.eatcat.bean.HomeCategory;
import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * Home reply: the category tabs and the banner ads.
 */
public class HomeTagListResponse extends BaseResponse {

    @Expose
    public DataBean data;

    public static class DataBean {
        @Expose
        public List<HomeCategory> categoryList;
        @Expose
        public List<AdBean> adList;
    }
}
