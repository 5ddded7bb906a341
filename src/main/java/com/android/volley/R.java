package com.android.volley;

public final class R {

    public static final class string {
        public static final int auth_failed = 2131165362;
        public static final int generic_error = 2131165363;
        public static final int generic_server_down = 2131165364;
        public static final int generic_server_timeout = 2131165365;
        public static final int no_internet = 2131165367;
        public static final int no_network_connection = 2131165368;
        public static final int parsing_failed = 2131165369;

    }

    public static final class dimen {
        public static final int photo_crop_stroke_width = 2131361911;
        public static final int photo_crop_width = 2131361912;
        public static final int photo_preview_size = 2131361913;

    }

    public static final class color {
        public static final int photo_crop_dim_color = 2131558462;
        public static final int photo_crop_highlight_color = 2131558463;
        public static final int solid_black = 2131558487;
    }
}
