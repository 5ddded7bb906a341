/*
 * Forms the shared JSON envelope that the request classes extend. Its base block holds the cached
 * mobile and token, the client type, the app version and the device id, and JsonUtils serializes
 * it. Subclasses add a param block and set base.service to pick the server operation.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.DeviceFactory;
import com.ObdeRex.base.util.JsonUtils;
import com.ObdeRex.base.util.PackageUtils;
import com.google.gson.annotations.Expose;
import com.belleren.eatcat.EatcatApplication;
import com.belleren.eatcat.common.cache.InfCache;
import com.belleren.eatcat.common.cons.Constants;

import java.io.Serializable;

public class BaseRequest implements Serializable{

    private static final long serialVersionUID = 6958626001923002760L;
    
    @Expose
    public BaseBean base;
    
    public BaseRequest() {
        base = new BaseBean();
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class BaseBean implements Serializable {

        private static final long serialVersionUID = -2797241225007800649L;
        
        @Expose
        public String mobile;
        @Expose
        public String accessToken;
        @Expose
        public String service;
    	@Expose
        public int clientType;
    	@Expose
        public int appVersion;
    	@Expose
        public String deviceId;
        
    	/**
    	 * Reads the cached login data when the request is built, so a request built before login
    	 * carries the old mobile and token. The service stays null until a subclass sets it.
    	 */
    	public BaseBean(){
    	    this.mobile = InfCache.init(EatcatApplication.get()).getMobile();
    	    this.accessToken = InfCache.init(EatcatApplication.get()).getToken();
    		this.clientType = Constants.Config.CLIEN_TYPE;
    		this.appVersion = PackageUtils.getAppVersionCode(EatcatApplication.get());
    		this.deviceId = DeviceFactory.getCombinedId(EatcatApplication.get());
    	}
    }
}
