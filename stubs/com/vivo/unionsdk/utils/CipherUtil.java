/*
 * encrypt returns the 12-byte nonce followed by the ciphertext and its 128-bit tag, so decrypt
 * splits the input at byte 12; a wrong key or altered bytes make doFinal throw
 * AEADBadTagException.
 */
package com.vivo.unionsdk.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replacement for the channel SDK's cipher: AES-GCM keyed by the SHA-256 of the key text, with a
 * random 12-byte nonce written before the ciphertext. Another key fails to decrypt.
 */
public class CipherUtil {

    private static final int NONCE_LENGTH = 12;

    private static Cipher cipher(int mode, String key, byte[] nonce) throws GeneralSecurityException {
        byte[] keyBytes = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new GCMParameterSpec(128, nonce));
        return cipher;
    }

    public static byte[] encrypt(String key, String text) throws GeneralSecurityException {
        byte[] nonce = new byte[NONCE_LENGTH];
        new SecureRandom().nextBytes(nonce);
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, nonce).doFinal(text.getBytes(StandardCharsets.UTF_8));
        return ByteBuffer.allocate(NONCE_LENGTH + sealed.length).put(nonce).put(sealed).array();
    }

    public static byte[] decrypt(String key, byte[] data) throws GeneralSecurityException {
        byte[] nonce = java.util.Arrays.copyOf(data, NONCE_LENGTH);
        return cipher(Cipher.DECRYPT_MODE, key, nonce).doFinal(data, NONCE_LENGTH, data.length - NONCE_LENGTH);
    }
}
