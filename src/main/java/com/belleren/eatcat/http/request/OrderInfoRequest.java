/*
 * Asks for the details of one order. The given id is copied into the param block, and the service
 * is set to GET_ORDER_DETAIL, alongside the cached user fields.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class OrderInfoRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public OrderInfoRequest(String orderId) {
        param = new ParamBean();
        param.orderId = orderId;
        base.service = ServiceCons.SERVICE_NAME.GET_ORDER_DETAIL;
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class ParamBean implements Serializable {

        private static final long serialVersionUID = 9153070196732583251L;

        @Expose
        public String orderId;

    }
}
