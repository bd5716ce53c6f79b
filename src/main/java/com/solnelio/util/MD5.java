package com.solnelio.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of a string, used for request signatures: the UTF-8 bytes are hashed and the result
 * is given as 32 lowercase hex digits, e.g. "abc" gives "900150983cd24fb0d6963f7d28e17f72".
 */
public class MD5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String getMessageDigest(String text) {
        if (text == null) {
            return null;
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Fixed to UTF-8, so a signature does not depend on the device's default charset.
            byte[] digest = md.digest(text.getBytes(Charset.forName("UTF-8")));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // Masking after the shift handles negative bytes: 0xff (-1) gives index 15 for
                // both digits, "ff".
                out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                out[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this does not happen in practice.
            throw new IllegalStateException(e);
        }
    }
}
