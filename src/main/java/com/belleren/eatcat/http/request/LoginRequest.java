/*
 * Builds the login body from a mobile and a password under the LOGIN service. Only the password's
 * MD5 digest is sent. The base block still carries whatever mobile and token were cached when the
 * request was built.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.ObdeRex.base.util.MD5Utils;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class LoginRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public LoginRequest(String mobile, String password) {
        param = new ParamBean();
        param.mobile = mobile;
        param.password = MD5Utils.getMD5(password);
        base.service = ServiceCons.SERVICE_NAME.LOGIN;
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class ParamBean implements Serializable {

        private static final long serialVersionUID = 9153070196732583251L;

        @Expose
        public String mobile;
        @Expose
        public String password;

    }
}
