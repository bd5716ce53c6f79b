package com.solnelio.util;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Base64 text of strings and images, as the upload endpoints take them in form fields
 * (no line breaks).
 */
public class Base64Util {

    /** Base64 of the UTF-8 bytes of text. */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /** Base64 of the file's bytes, or null when the file cannot be read. */
    public static String convertImageFileToString(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // A directory or a missing path gives null, never an empty string.
        if (!file.isFile()) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Presized to the file length; the loop still reads to end of stream, so a file that
            // changed size is read whole.
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        } finally {
            // A failed close is ignored; the result is already decided.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Base64 of the bitmap compressed as JPEG (quality 100), or null for no bitmap. */
    public static String convertImageToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG keeps no transparency, so transparent pixels come out opaque; quality 100 gives the
        // largest text.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
