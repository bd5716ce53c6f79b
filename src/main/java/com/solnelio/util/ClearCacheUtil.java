/*
 * Walks a folder tree adding up file lengths, then turns the byte total into a KB, MB or GB string
 * with two decimals. It formats with the US locale so the decimal mark is always a dot.
 */
package com.solnelio.util;

import java.io.File;
import java.util.Locale;

/** Size of the app's cache folder. */
public class ClearCacheUtil {

    /** Total size of the files under dir, as text: "0KB" below 1 KB, else e.g. "12.50KB", "3.20MB". */
    public static String getCacheSize(File dir) throws Exception {
        return formatSize(folderSize(dir));
    }

    /**
     * Recursive: a null or missing path counts 0, a file counts its length and a folder counts the
     * sum of its children. A folder whose listFiles returns null adds nothing.
     */
    private static long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    /**
     * Each unit divides by 1024, so 5,242,880 bytes is 5120 KB, then 5.00 MB, giving "5.00MB";
     * 1023 bytes gives "0KB".
     */
    private static String formatSize(long bytes) {
        double kb = bytes / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1) {
            return String.format(Locale.US, "%.2fKB", kb);
        }
        double gb = mb / 1024.0;
        if (gb < 1) {
            return String.format(Locale.US, "%.2fMB", mb);
        }
        return String.format(Locale.US, "%.2fGB", gb);
    }
}
