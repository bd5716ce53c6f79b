package com.solnelio.util;

import android.content.Context;

/**
 * The app's toast, used in place of android.widget.Toast: makeText(...).show() as usual. A new
 * toast cancels the one still on screen, so quick repeated messages replace each other instead of
 * queueing. The duration is LENGTH_SHORT (0) or LENGTH_LONG (1).
 */
public class Toast {

    public static final int LENGTH_SHORT = android.widget.Toast.LENGTH_SHORT;
    public static final int LENGTH_LONG = android.widget.Toast.LENGTH_LONG;

    /**
     * The last toast shown through this class. It is touched only from the main thread.
     */
    private static android.widget.Toast current;

    private final android.widget.Toast toast;

    private Toast(android.widget.Toast toast) {
        this.toast = toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        // The application context keeps no Activity alive. Any duration other than LENGTH_LONG is
        // shown short.
        return new Toast(android.widget.Toast.makeText(context.getApplicationContext(), text,
                duration == LENGTH_LONG ? LENGTH_LONG : LENGTH_SHORT));
    }

    public static Toast makeText(Context context, int resId, int duration) {
        return makeText(context, context.getText(resId), duration);
    }

    public void show() {
        // Cancelling the earlier toast makes the new message replace it instead of waiting behind
        // it.
        if (current != null && current != toast) {
            current.cancel();
        }
        current = toast;
        toast.show();
    }

    public void cancel() {
        toast.cancel();
        // current is cleared only when it is this toast, so a newer one stays tracked.
        if (current == toast) {
            current = null;
        }
    }
}
