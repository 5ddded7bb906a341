/*
 * Submits an order made of a list of goods under the SUBMIT_ORDER service.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.google.gson.annotations.Expose;
import com.belleren.eatcat.bean.GoodsBean;
import com.belleren.eatcat.common.cons.ServiceCons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubmitOrderRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public SubmitOrderRequest(List<GoodsBean> list) {
        param = new ParamBean();
        // Stores the caller's list reference in place of the empty default. Changes to that list
        // before toJson appear in the body, and a null argument replaces the default list.
        param.goodsList = list;
        base.service = ServiceCons.SERVICE_NAME.SUBMIT_ORDER;
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class ParamBean implements Serializable {

        private static final long serialVersionUID = 9153070196732583251L;

        @Expose
        public List<GoodsBean> goodsList = new ArrayList<GoodsBean>();

    }
}
