package com.ObdeRex.base.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

/**
 * JSON through one Gson that reads and writes only fields marked @Expose.
 */
public class JsonUtils {

    private static final Gson GSON = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    private JsonUtils() { /* Hidden constructor */ }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Reads json as the type the token names, e.g. new TypeToken&lt;List&lt;GoodsBean&gt;&gt;() {}.
     */
    public static <T> T fromJson(String json, TypeToken<T> typeToken) {
        // The token carries the generic type, e.g. List<GoodsBean>, which a plain Class would
        // lose.
        return GSON.fromJson(json, typeToken.getType());
    }
}
