package com.ObdeRex.base.util;

import java.util.List;

/**
 * List helpers.
 */
public class ListUtils {

    private ListUtils() { /* Hidden constructor */ }

    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List<?> list) {
        // The null check comes first, so isEmpty() is never called on null.
        return list == null || list.isEmpty();
    }
}
