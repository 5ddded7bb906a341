package com.ObdeRex.base.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class RegexUtils {

    /**
     * 11 digits: a 1, then 3 to 9, then nine more digits.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() { /* Hidden constructor */ }

    /**
     * True for a mainland China mobile number such as 13812345678.
     */
    public static boolean checkMobile(String mobile) {
        // matches() requires the whole string to match. A null mobile throws NullPointerException.
        return MOBILE.matcher(mobile).matches();
    }
}
