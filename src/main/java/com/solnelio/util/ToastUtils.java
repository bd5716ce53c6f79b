package com.solnelio.util;

import android.os.Handler;
import android.os.Looper;

import com.solnelio.CommonApplication;

/**
 * Toasts without a Context at hand: they use the application. One toast object is reused, so a
 * new message replaces the one on screen. The *Safe variants may be called from any thread; the
 * others are called on the main thread.
 */
public class ToastUtils {

    /**
     * Bound to the main looper, so the Safe variants run their toast on the main thread from any
     * thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static android.widget.Toast toast;

    public static void showShortToast(CharSequence text) {
        show(text, android.widget.Toast.LENGTH_SHORT);
    }

    public static void showShortToast(int resId) {
        show(CommonApplication.getInstance().getText(resId), android.widget.Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, android.widget.Toast.LENGTH_LONG);
    }

    public static void showLongToast(int resId) {
        show(CommonApplication.getInstance().getText(resId), android.widget.Toast.LENGTH_LONG);
    }

    public static void showShortToastSafe(final CharSequence text) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(text);
            }
        });
    }

    /**
     * Same as the text variant. The resource is resolved on the main thread.
     */
    public static void showShortToastSafe(final int resId) {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                showShortToast(resId);
            }
        });
    }

    public static void cancelToast() {
        if (toast != null) {
            toast.cancel();
            // Cleared, so the next show does not cancel a toast already gone.
            toast = null;
        }
    }

    private static void show(CharSequence text, int duration) {
        // A null text shows nothing.
        if (text == null) {
            return;
        }
        if (toast != null) {
            // The earlier toast is cancelled and a new one made, so the new text and duration
            // replace it at once.
            toast.cancel();
        }
        toast = android.widget.Toast.makeText(CommonApplication.getInstance(), text, duration);
        toast.show();
    }
}
