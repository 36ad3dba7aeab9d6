package com.vivo.unionsdk.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Replacement for the channel SDK's string coder: the stored form of an account text is the URL-safe
 * Base64 of its UTF-8 bytes, and decode turns it back.
 */
public class StringCoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP | Base64.URL_SAFE);
    }

    public static String decode(String coded) {
        return new String(Base64.decode(coded, Base64.NO_WRAP | Base64.URL_SAFE), StandardCharsets.UTF_8);
    }
}
