/* Stand-in for javabase64 (it.sauronsoftware.base64, not served): decodes Base64 text (line breaks
 * and other characters outside the alphabet are skipped) to a UTF-8 string. */
package it.sauronsoftware.base64;

import java.nio.charset.StandardCharsets;

public final class Base64 {

    private Base64() {
    }

    public static String decode(String encoded) {
        return new String(java.util.Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
    }
}
