/*
 * Asks for one page of goods in a category, sorted by a named field. The four arguments are copied
 * unchanged into the param block, and the service is set to GET_GOODS_LIST_IN_CATEGORY.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class GoodsList4CategoryRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public GoodsList4CategoryRequest(String categoryId, String orderField, int isAsc, int pageNo) {
        param = new ParamBean();
        param.categoryId = categoryId;
        param.orderField = orderField;
        param.isAsc = isAsc;
        param.pageNo = pageNo;
        base.service = ServiceCons.SERVICE_NAME.GET_GOODS_LIST_IN_CATEGORY;
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class ParamBean implements Serializable {

        private static final long serialVersionUID = 9153070196732583251L;

        @Expose
        public String categoryId;
        
        @Expose
        public String orderField;
        /**
         * Sent as a number, not a boolean. Nothing here checks its value or pageNo's, so the
         * server decides which values it accepts.
         */
        @Expose
        public int isAsc;
        @Expose
        public int pageNo;

    }
}
