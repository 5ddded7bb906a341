/*
 * Asks for the details of one goods item. The id goes into the param block, the service is set to
 * GET_GOODS_DETAIL, and the cached user fields travel in base.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GoodsDetailRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public GoodsDetailRequest(String goodsId) {
        param = new ParamBean();
        param.goodsId = goodsId;
        base.service = ServiceCons.SERVICE_NAME.GET_GOODS_DETAIL;
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class ParamBean implements Serializable {

        private static final long serialVersionUID = 9153070196732583251L;

        @Expose
        public String goodsId;

    }
}
