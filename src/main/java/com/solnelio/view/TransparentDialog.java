/*
 * A dialog with no title bar and a transparent window background, so only the caller's content
 * view shows.
 */
package com.solnelio.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * 背景透明、无标题的对话框：只显示 setContentView 放入的内容。
 */
public class TransparentDialog extends Dialog {

    public TransparentDialog(Context context) {
        super(context);
        // requestWindowFeature must run before any content is set, which is why it sits in the
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
