package com.belleren.eatcat.http.response;

import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

/**
 * Reply head shared by every service: resCode "0000" is success, otherwise resMsg says why.
 */
public class BaseResponse {

    @Expose
    public BaseBean base;

    public boolean isSuccess() {
        // A missing head counts as failure; comparing from the constant also copes with a null
        // resCode.
        return base != null && ServiceCons.RESPONSE_CODE.CODE_SUCCESS.equals(base.resCode);
    }

    public static class BaseBean {
        @Expose
        public String resCode;
        @Expose
        public String resMsg;
    }
}
