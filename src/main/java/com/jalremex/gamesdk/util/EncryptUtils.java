/*
 * Hashes text with MD5 and renders the 16-byte digest as hex.
 */
package com.jalremex.gamesdk.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtils {

    /**
     * MD5 of the UTF-8 text, as 32 uppercase hex digits.
     */
    public static String encryptMD5ToString(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff widens the signed byte to 0..255 so each byte prints as exactly two
                // digits, e.g. -1 gives FF rather than FFFFFFFF.
                sb.append(String.format("%02X", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be present on every Java platform, so this is not expected in practice.
            throw new IllegalStateException(e);
        }
    }
}
