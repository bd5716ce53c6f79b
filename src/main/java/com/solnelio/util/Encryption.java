package com.solnelio.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encryption of response bodies that the server sends encrypted (requests built with
 * setEncrypted(true)). Scheme: AES-128 in CBC mode with no padding; the plain text is UTF-8,
 * padded with zero bytes to a multiple of 16 bytes; the cipher text travels as standard Base64
 * (java.util.Base64, RFC 4648 alphabet, "=" padding). Key and IV are the two 16-character ASCII
 * strings below. The zero padding comes back as trailing NUL characters, which the caller's
 * trim() removes.
 */
public class Encryption {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final String TRANSFORMATION = "AES/CBC/NoPadding";
    private static final String KEY = "S0alkwzxYliFdt08";
    private static final String IV = "S0lnelioAppIv016";

    /**
     * Decrypts a body: Base64 decode, then AES/CBC/NoPadding. The result keeps the trailing NUL
     * padding; call trim() on it. Throws when the text is not valid cipher text.
     */
    public static String desEncrypt(String data) throws Exception {
        // The basic decoder rejects line breaks and other characters outside the alphabet; only
        // the ends are trimmed. java.util.Base64 needs Android 8.0 (API 26) or later.
        byte[] encrypted = java.util.Base64.getDecoder().decode(data.trim());
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Key and IV are the bytes of these ASCII strings; each must stay 16 bytes for AES-128.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF8), "AES"),
                new IvParameterSpec(IV.getBytes(UTF8)));
        // With NoPadding, doFinal throws when the decoded length is not a multiple of 16.
        return new String(cipher.doFinal(encrypted), UTF8);
    }

    /** The counterpart of desEncrypt: zero-pad the UTF-8 text, AES/CBC/NoPadding, Base64. */
    public static String encrypt(String data) throws Exception {
        byte[] plain = data.getBytes(UTF8);
        // Rounds up to a multiple of 16: 20 bytes gives 32, 16 gives 16.
        int length = (plain.length / 16 + (plain.length % 16 == 0 ? 0 : 1)) * 16;
        // Empty text still gives one 16-byte block, so the cipher text is never empty.
        byte[] padded = new byte[Math.max(length, 16)];
        // The bytes past the text stay zero; desEncrypt hands them back as trailing NULs, and text
        // ending in NUL loses it on trim().
        System.arraycopy(plain, 0, padded, 0, plain.length);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(UTF8), "AES"),
                new IvParameterSpec(IV.getBytes(UTF8)));
        return java.util.Base64.getEncoder().encodeToString(cipher.doFinal(padded));
    }
}
