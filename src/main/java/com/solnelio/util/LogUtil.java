package com.solnelio.util;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug logging under one tag. d() takes any value; json() prints a JSON body indented, or as it
 * is when it is not JSON. Long texts are split, since logcat cuts a line at about 4000 chars.
 */
public class LogUtil {

    private static final String TAG = "solnelio";
    /**
     * Kept well under logcat's line limit. 7000 characters log as 3000, 3000 and 1000.
     */
    private static final int CHUNK = 3000;

    public static void d(Object msg) {
        print(String.valueOf(msg));
    }

    public static void json(String json) {
        if (json == null) {
            print("null");
            return;
        }
        String text = json.trim();
        try {
            if (text.startsWith("{")) {
                // Indents by 2 spaces. Text starting with neither brace nor bracket is logged
                // unchanged.
                text = new JSONObject(text).toString(2);
            } else if (text.startsWith("[")) {
                text = new JSONArray(text).toString(2);
            }
        } catch (JSONException e) {
            // not JSON: logged as it came
        }
        print(text);
    }

    private static void print(String text) {
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.d(TAG, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
        // An empty text skips the loop, so one empty line is logged to keep a trace of the call.
        if (text.length() == 0) {
            Log.d(TAG, "");
        }
    }
}
