/*
 * Builds the body for resetting a password under the FINDPWD service. It holds the mobile, the new
 * password and the SMS code.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.ObdeRex.base.util.MD5Utils;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class FindPwdRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public FindPwdRequest(String mobile, String password, String code) {
        param = new ParamBean();
        param.mobile = mobile;
        // The plain password never goes into the body; only the MD5 digest from MD5Utils is
        // stored.
        param.password = MD5Utils.getMD5(password);
        param.code = code;
        base.service = ServiceCons.SERVICE_NAME.FINDPWD;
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
        /** The SMS code, which the server checks with the SMS service for this mobile. */
        @Expose
        public String code;

    }
}
