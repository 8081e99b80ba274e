/*
 * Stand-in for the unserved utilcode library (com.blankj:utilcode): a small working replacement
 * with only the members this project calls, written from its callers.
 */
package com.blankj.utilcode.util;

import java.util.Base64;

public final class EncodeUtils {

    private EncodeUtils() {
    }

    public static byte[] base64Encode(byte[] input) {
        return input == null || input.length == 0 ? new byte[0] : Base64.getEncoder().encode(input);
    }

    public static String base64Encode2String(byte[] input) {
        return new String(base64Encode(input));
    }

    public static byte[] base64Decode(byte[] input) {
        return input == null || input.length == 0 ? new byte[0] : Base64.getMimeDecoder().decode(input);
    }

    public static byte[] base64Decode(String input) {
        return base64Decode(input == null ? null : input.getBytes());
    }
}
