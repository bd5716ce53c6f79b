/* Stand-in for AlertView (com.bigkoo.alertview, not served): a dialog with an optional title and
 * message and one button per destructive/other text, then the cancel button; Style.Alert is a
 * centred dialog, Style.ActionSheet a full-width sheet at the bottom of the screen. A tap on a
 * destructive or other button dismisses it and calls onItemClick(this, position) with position
 * counting the destructive buttons from 0 and then the others. The cancel button only dismisses:
 * the app's callers treat every callback as one of their listed buttons. */
package com.bigkoo.alertview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AlertView {

    public enum Style {
        ActionSheet,
        Alert
    }

    private final Dialog dialog;
    private final OnItemClickListener listener;

    public AlertView(String title, String msg, String cancel, String[] destructive, String[] others,
                     Context context, Style style, OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 16);
        if (!TextUtils.isEmpty(title)) {
            TextView tv = text(context, title, Color.BLACK, pad);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tv);
        }
        if (!TextUtils.isEmpty(msg)) {
            root.addView(text(context, msg, Color.DKGRAY, pad));
        }
        int position = 0;
        if (destructive != null) {
            for (String s : destructive) {
                root.addView(button(context, s, Color.RED, position++, pad));
            }
        }
        if (others != null) {
            for (String s : others) {
                root.addView(button(context, s, Color.BLACK, position++, pad));
            }
        }
        if (!TextUtils.isEmpty(cancel)) {
            TextView tv = button(context, cancel, Color.BLUE, -1, pad);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            root.addView(tv);
        }
        dialog.setContentView(root);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (style == Style.ActionSheet) {
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    public AlertView setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView button(Context context, String label, int color, final int position, int pad) {
        TextView tv = text(context, label, color, pad);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The cancel button (position -1) calls no listener here, unlike AlertView, which
                // reports it as position -1.
                if (position >= 0 && listener != null) {
                    listener.onItemClick(AlertView.this, position);
                }
            }
        });
        return tv;
    }

    private static TextView text(Context context, String s, int color, int pad) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
