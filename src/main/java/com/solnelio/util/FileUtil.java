package com.solnelio.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Turns a content Uri (e.g. a recorded video) into a file the app can read by path. */
public class FileUtil {

    /**
     * Android Q and later: a file Uri gives its file; a content Uri is copied into the app's cache
     * folder under its display name and that copy is returned. Null when the Uri cannot be read.
     */
    public static File uriToFileApiQ(Uri uri, Context context) {
        // Null Uri gives null instead of throwing.
        if (uri == null) {
            return null;
        }
        // A file Uri already names a readable file, so it is returned as is, with no copy.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // Any scheme other than file and content gives null.
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        // Only the display name is asked for; it is used as the name of the copy.
        Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        if (name != null) {
            // getName keeps only the last path part, so a name like "a/../b.mp4" becomes "b.mp4"
            // and the copy stays inside the cache folder.
            name = new File(name).getName();
        }
        // With no usable name, the current time in milliseconds is the name. "." and ".." would
        // name a folder, not a file.
        if (name == null || name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            name = System.currentTimeMillis() + "";
        }
        // The external cache is used when there is one, the internal cache otherwise. A copy with
        // the same name is overwritten.
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), name);
        InputStream in = null;
        OutputStream out = null;
        try {
            in = resolver.openInputStream(uri);
            // A provider can return no stream. That counts as unreadable.
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(file);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            // The file is returned only after the whole stream has been copied. A read or write
            // error gives null.
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Before Android Q: the file path the media store records for the Uri (its DATA column). */
    public static String getRealPathFromURI(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Only the media store's DATA column, the stored file path, is read.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
            // The index is -1 when the provider has no DATA column, and then the result is null,
            // as it is for an empty cursor.
            if (index >= 0 && cursor.moveToFirst()) {
                return cursor.getString(index);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Errors on close are dropped, since the caller's result is already decided.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
