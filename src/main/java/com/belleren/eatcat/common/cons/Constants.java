/*
 * Groups app-wide constants in nested classes. Config holds the default token that InfCache treats
 * as logged out, along with relative cache folder paths under eatcat.
 */
package com.belleren.eatcat.common.cons;

import java.io.File;

public class Constants {

    public static class Config {
        public static final boolean DEBUG = true;
        public static final int CLIEN_TYPE = 3;
        public static final String DEF_TOKEN = "000000000";
        /**
         * Each path ends with a separator so a file name can be appended directly.
         */
        public static final String APP_CACHE = "eatcat" + File.separator + "apk" + File.separator;

        public static final String TEMP_CACHE = "eatcat" + File.separator + "temp" + File.separator;

        public static final String IMG_CACHE = "eatcat" + File.separator + "img" + File.separator;

    }

    public static class Link {

        public static final String UPLOAD_ACTION = "upload";

    }

    public static class WebView_Url {

        public static final String APP_DOWNLOAD = "http://www.app-vendor.example/down/";
    }

    public static class Params {

    }

}
