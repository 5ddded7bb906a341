/*
 * Builds the upload call's JSON. The file name and content go into param, the inherited base head
 * is set to the upload service, and toJson serialises the whole object, head included.
 */
package com.belleren.eatcat.http.request;

import com.ObdeRex.base.util.JsonUtils;
import com.belleren.eatcat.common.cons.ServiceCons;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class UploadRequest extends BaseRequest{

    @Expose
    public ParamBean param;
    
    public UploadRequest(String fileName, String fileContent) {
        param = new ParamBean();
        param.fileName = fileName;
        param.fileContent = fileContent;
        // Set in the constructor, so every instance targets the upload service.
        base.service = ServiceCons.SERVICE_NAME.UPLOAD_FILE;
    }
    
    public String toJson() {
        return JsonUtils.toJson(this);
    }
    
    public class ParamBean implements Serializable {

        private static final long serialVersionUID = 9153070196732583251L;

        @Expose
        public String fileName;
        @Expose
        public String fileContent;

    }
}
