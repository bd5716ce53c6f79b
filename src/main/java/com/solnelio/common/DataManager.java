package com.solnelio.common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.solnelio.CommonApplication;

import org.json.JSONArray;
import org.json.JSONException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The app's local store: the logged-in session (token, sessionId, profile), the booking dates and
 * the other small values the screens keep between launches, all in one SharedPreferences file.
 * Also shows toasts and checks phone numbers and e-mail addresses.
 */
public class DataManager {

    /**
     * This file is separate from Constants.spName, and clearData empties only this one.
     */
    private static final String PREFS_NAME = "temp_data";

    /** Mainland mobile numbers: 11 digits, "1" then 3 to 9, e.g. 13812345678. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    /**
     * Created once. Later calls keep the first instance, whatever context they pass.
     */
    private static DataManager instance;

    private final Context context;
    private final SharedPreferences sp;
    /**
     * Bound to the main looper when created, so showToast can be called from any thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Weak references, so an activity kept here can still be garbage collected after it finishes.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private DataManager(Context context) {
        this.context = context;
        this.sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * One instance per process, bound to the application context. A null context (an adapter
     * asking before it has one) falls back to the application.
     */
    public static synchronized DataManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept so that the instance never holds an activity alive.
            Context app = context == null ? null : context.getApplicationContext();
            if (app == null) {
                // A context with no application context is kept as given. Only a null context
                // falls back to CommonApplication.
                app = context != null ? context : CommonApplication.getInstance();
            }
            instance = new DataManager(app);
        }
        return instance;
    }

    /** Copies the stored session into Constants, so requests made in this process carry it. */
    public void init() {
        // Must run before any request reads Constants. Values saved later through saveTempData are
        // not copied there by this class.
        Constants.TOKEN = getToken();
        Constants.SESSION_ID = getSessionId();
        // Missing keys become "" rather than null.
        Constants.USER_ID = notNull(readTempData("id"));
        Constants.SELF_ID = notNull(readTempData("id"));
        Constants.NICK_NAME = notNull(readTempData("nickName"));
        Constants.SELF_NICK_NAME = notNull(readTempData("nickName"));
        Constants.HEAD_IMG_URL = notNull(readTempData("default_headerimg"));
    }

    // ---------------------------------------------------------------- strings

    /** The stored value, or null when the key was never saved. */
    public String readTempData(String key) {
        return sp.getString(key, null);
    }

    public void saveTempData(String key, String value) {
        // apply() writes to disk in the background. Reads through sp see the new value at once.
        sp.edit().putString(key, value).apply();
    }

    // ---------------------------------------------------------------- booleans

    /** The stored flag, false when never saved. */
    public boolean readBooleanTempData(String key) {
        return sp.getBoolean(key, false);
    }

    public void saveBooleanTempData(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    // ---------------------------------------------------------------- numbers

    /** The stored number, 0 when never saved. */
    public int readNumberDate(String key) {
        return sp.getInt(key, 0);
    }

    public void saveNumberData(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    // ---------------------------------------------------------------- string lists

    /**
     * The stored list (kept as a JSON array), cut to its first max entries. Never null: a key never
     * saved gives an empty list. The list is a new ArrayList the caller may change.
     */
    public List<String> readArrayData(String key, int max) {
        List<String> list = new ArrayList<>();
        String json = sp.getString(key, null);
        // A key that was never saved gives an empty list, not null.
        if (json == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(json);
            // Stops after max entries, so a max of 0 or less gives an empty list.
            for (int i = 0; i < array.length() && list.size() < max; i++) {
                list.add(array.optString(i));
            }
        } catch (JSONException e) {
            // A value that is not a JSON array holds no list.
        }
        return list;
    }

    public void saveArrayData(String key, List<String> list) {
        JSONArray array = new JSONArray();
        // A null list is stored as "[]", which reads back as an empty list.
        if (list != null) {
            for (String s : list) {
                array.put(s);
            }
        }
        sp.edit().putString(key, array.toString()).apply();
    }

    // ---------------------------------------------------------------- removal

    /** Removes everything stored here (logout). */
    public void clearData() {
        // Clears only this file. The Constants fields in memory keep their values until they are
        // set again.
        sp.edit().clear().apply();
    }

    public void clearKeyData(String key) {
        sp.edit().remove(key).apply();
    }

    // ---------------------------------------------------------------- session

    /** The login token, "" when logged out. */
    public String getToken() {
        // Never null: a missing token reads as "".
        return notNull(readTempData("token"));
    }

    /** The session cookie saved at login, "" when logged out. */
    public String getSessionId() {
        return notNull(readTempData("sessionId"));
    }

    /** The push device token, "" when none was registered. */
    public String getDeviceToken() {
        return notNull(readTempData("deviceToken"));
    }

    /** Marks that the token must be checked again on the next launch. */
    public void setIsCheckToken(boolean isCheckToken) {
        saveBooleanTempData("isCheckToken", isCheckToken);
    }

    /** Keeps an activity of a multi-screen flow (an order on its way to payment). */
    public void addActivity(Activity activity) {
        if (activity != null) {
            activities.add(new WeakReference<>(activity));
        }
    }

    // ---------------------------------------------------------------- helpers

    public void showToast(final String msg) {
        // A null message shows nothing.
        if (msg == null) {
            return;
        }
        // A toast needs a looper thread, so off the main thread it is posted to the main thread
        // instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void showToast(int resId) {
        showToast(context.getString(resId));
    }

    /** A mainland China mobile number: 11 digits starting with 13 to 19. */
    public boolean isMobileNO(String mobile) {
        // For example, 13812345678 matches. 12812345678, a shorter number, or one with spaces or a
        // +86 prefix does not.
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    private static String notNull(String s) {
        return s == null ? "" : s;
    }
}
