/*
 * Thin Base64 wrappers using NO_WRAP, so encoded output is one line with no trailing newline.
 */
package com.jalremex.gamesdk.util;

import android.util.Base64;

public class EncodeUtils {

    public static byte[] base64Decode(String input) {
        return Base64.decode(input, Base64.NO_WRAP);
    }

    public static String base64Encode2String(byte[] input) {
        return Base64.encodeToString(input, Base64.NO_WRAP);
    }
}
