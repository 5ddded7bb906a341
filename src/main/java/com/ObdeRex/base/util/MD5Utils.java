package com.ObdeRex.base.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests, as passwords are sent to the server.
 */
public class MD5Utils {

    private MD5Utils() { /* Hidden constructor */ }

    /**
     * The MD5 of text's UTF-8 bytes as 32 lowercase hex digits.
     */
    public static String getMD5(String text) {
        try {
            // Fixing UTF-8 gives the same digest whatever the device's default charset is.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // b & 0xff reads the byte as 0..255, e.g. -1 becomes 255, printed as "ff". %02x
                // pads 10 to "0a", so 16 bytes give 32 digits.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
