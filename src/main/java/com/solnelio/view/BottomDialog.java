/*
 * Dialog whose window is pinned to the bottom of the screen, spans the full screen width and is as
 * tall as its content; these window settings are applied after each View is set as content, while
 * animation and background come from the theme resource.
 */
package com.solnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 从底部弹出的对话框：窗口贴在屏幕底部，宽度占满屏幕，样式（动画、背景）由 themeResId 给出。
 */
public class BottomDialog extends Dialog {

    public BottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }
}
