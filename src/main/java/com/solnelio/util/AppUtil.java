package com.solnelio.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Locale;

/** Small app-level helpers: system language, keyboard, dp sizes, installed apps, clipboard, versions. */
public class AppUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

    /**
     * Static, so it is shared by every caller: a tap on one button counts against a tap on
     * another. Zero means no call yet.
     */
    private static long lastClickTime;

    /** The system's current locale, e.g. Locale.SIMPLIFIED_CHINESE or Locale.US. */
    public static Locale getSystemLanguge() {
        return Locale.getDefault();
    }

    /** Hides the soft keyboard of the activity's focused view, if it is open. */
    public static void hideInputKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view still carries the window's token, so the keyboard
        // can be hidden.
        if (focus == null) {
            focus = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** dp to whole pixels on this screen's density. */
    public static int dipToPixels(int dip) {
        // Uses the system display density, not a Context's, and rounds: 3 dp at density 1.5 is
        // 4.5, giving 5 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                Resources.getSystem().getDisplayMetrics()));
    }

    /** Whether the WeChat client is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // Any installed version counts; only a missing package gives false.
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the previous call came less than interval ms ago, so a second tap can be ignored.
     * Every call, fast or not, becomes the new reference time.
     */
    public static boolean isFastDoubleClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        // The very first call is never fast. elapsedRealtime ignores changes to the wall clock.
        boolean fast = lastClickTime != 0 && now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    /** Whether some installed app can handle the intent, so startActivity will not throw. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // A null context gives false instead of throwing.
        return context != null && !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }

    /** Puts the text on the clipboard and tells the user. */
    public static void copyInfo(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.showShortToast("已复制到粘贴板");
        }
    }

    /**
     * Compares two version names part by part ("2.0" is newer than "1.9.9"): below 0 when a is
     * older, 0 when equal, above 0 when newer. Each part counts its leading digits only.
     */
    public static int compareVersion(String a, String b) {
        // A null a or b throws.
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            // A missing part counts as empty, the same as zero, so "1.0" equals "1".
            String x = i < pa.length ? versionDigits(pa[i]) : "";
            String y = i < pb.length ? versionDigits(pb[i]) : "";
            // Leading zeros are gone, so the longer digit string is the larger number: "1.10"
            // beats "1.9" without parsing, and long parts never overflow.
            if (x.length() != y.length()) {
                return x.length() - y.length();
            }
            int c = x.compareTo(y);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static String versionDigits(String part) {
        int end = 0;
        while (end < part.length() && part.charAt(end) >= '0' && part.charAt(end) <= '9') {
            end++;
        }
        // "3-beta" keeps "3"; a part with no leading digit, like "beta", becomes "" and counts as
        // zero.
        return part.substring(0, end).replaceFirst("^0+", "");
    }
}
