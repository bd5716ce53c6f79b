package com.solnelio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A named SharedPreferences file that can also hold whole objects: saveObjectToShare writes a
 * Serializable object (e.g. a list of history entries) as Base64 of its Java serialization, and
 * getObjectFromShare reads it back.
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(Context context, String name) {
        // The application context keeps no Activity alive. Each getInstance call makes a new
        // wrapper over the same file.
        sp = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(Context context, String name) {
        return new SPUtils(context, name);
    }

    /** Stores the object under key; it and everything it holds must be Serializable. */
    public void saveObjectToShare(String key, Object object) {
        // Saving null removes the key.
        if (object == null) {
            sp.edit().remove(key).apply();
            return;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            // A non-Serializable object throws here. The error is caught and logged, and the key
            // keeps its old value.
            out.writeObject((Serializable) object);
            out.close();
            // apply writes in the background. NO_WRAP here must match the decode flag in
            // getObjectFromShare.
            sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            LogUtil.d("SPUtils: cannot store " + key + ": " + e);
        }
    }

    /** The object stored under key, or null when there is none or it cannot be read back. */
    public Object getObjectFromShare(String key) {
        String text = sp.getString(key, null);
        if (text == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(
                    new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            try {
                // The caller casts the result to the stored type.
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        }
    }

    /** Removes every key of this file. */
    public void clear() {
        sp.edit().clear().apply();
    }
}
