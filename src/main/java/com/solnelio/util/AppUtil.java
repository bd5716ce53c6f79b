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

/** Small app-level helpers: system language, keyboard, dp sizes, installed apps, clipboard. */
public class AppUtil {

    private static final String WECHAT_PACKAGE = "com.tencent.mm";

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
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                Resources.getSystem().getDisplayMetrics()));
    }

    /** Whether the WeChat client is installed. */
    public static boolean isWeixinAvilible(Context context) {
        try {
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
        boolean fast = lastClickTime != 0 && now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    /** Whether some installed app can handle the intent, so startActivity will not throw. */
    public static boolean isIntentAvailable(Context context, Intent intent) {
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
}
