/*
 * Updates the user's profile under the UPDATE_USER_INFO service. It sends a password together with
 * the nickname, shop name and shop address.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.ObdeRex.base.util.MD5Utils;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UpdateUserInfoRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public UpdateUserInfoRequest(String password, String nickName, String shopName, String shopAddress) {
        param = new ParamBean();
        // The password is always passed to MD5Utils here, while nickName, shopName and shopAddress
        // go into the body unchanged.
        param.password = MD5Utils.getMD5(password);
        param.nickName = nickName;
        param.shopName = shopName;
        param.shopAddress = shopAddress;
        base.service = ServiceCons.SERVICE_NAME.UPDATE_USER_INFO;
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class ParamBean implements Serializable {

        private static final long serialVersionUID = 9153070196732583251L;

        @Expose
        public String password;
        @Expose
        public String nickName;
        @Expose
        public String shopName;
        @Expose
        public String shopAddress;

    }
}
