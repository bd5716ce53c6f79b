/* Stand-in for DialogUI (not served): builds dialogs in code, either around the caller's view (centred or at the
 * bottom) or as an alert with a message and two buttons that report to a DialogUIListener. The show* methods only
 * build; BuildBean.show() shows. */
package com.dou361.dialogui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

import java.lang.ref.WeakReference;

public class DialogUIUtils {

    /** The last dialog built here, closed by dismiss(). */
    private static WeakReference<Dialog> last = new WeakReference<>(null);

    /** Nothing to set up: each dialog is built from the context its show* call gets. */
    public static void init(Context context) {
    }

    public static BuildBean showCustomAlert(Context context, View contentView, int gravity) {
        return showCustomAlert(context, contentView, gravity, true, true);
    }

    /** As DialogUI's dialog style has it, the view spans 94% of the screen width. */
    public static BuildBean showCustomAlert(Context context, View contentView, int gravity, boolean cancelable,
                                            boolean outsideTouchable) {
        return custom(context, contentView, gravity, (int) (context.getResources().getDisplayMetrics().widthPixels * 0.94),
                cancelable, outsideTouchable);
    }

    public static BuildBean showCustomBottomAlert(Context context, View contentView) {
        return showCustomBottomAlert(context, contentView, true, true);
    }

    /** The view spans the screen width at the bottom. */
    public static BuildBean showCustomBottomAlert(Context context, View contentView, boolean cancelable,
                                                  boolean outsideTouchable) {
        return custom(context, contentView, Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, cancelable,
                outsideTouchable);
    }

    /**
     * An alert with title (none if null), message and two buttons (default texts 确定 / 取消) that call the
     * listener's onPositive / onNegative. The app passes no input hints, so no input fields are shown; with
     * isVertical the buttons are not rearranged.
     */
    public static BuildBean showAlert(Activity activity, CharSequence title, CharSequence msg, CharSequence hint1,
                                      CharSequence hint2, CharSequence firstTxt, CharSequence secondTxt,
                                      boolean isVertical, boolean cancelable, boolean outsideTouchable,
                                      DialogUIListener listener) {
        return alert(activity, title, msg, firstTxt, secondTxt, cancelable, outsideTouchable, listener);
    }

    /** An alert with title, message and the buttons 确定 / 取消, which call the listener. */
    public static BuildBean showMdAlert(Activity activity, CharSequence title, CharSequence msg, boolean cancelable,
                                        boolean outsideTouchable, DialogUIListener listener) {
        return alert(activity, title, msg, null, null, cancelable, outsideTouchable, listener);
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void dismiss(BuildBean buildBean) {
        if (buildBean != null) {
            dismiss(buildBean.dialog);
        }
    }

    /** Closes the last dialog built by this class. */
    public static void dismiss() {
        dismiss(last.get());
    }

    private static BuildBean custom(Context context, View contentView, int gravity, int width, boolean cancelable,
                                    boolean outsideTouchable) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return build(dialog, cancelable, outsideTouchable);
    }

    private static BuildBean alert(Context context, CharSequence title, CharSequence msg, CharSequence firstTxt,
                                   CharSequence secondTxt, boolean cancelable, boolean outsideTouchable,
                                   final DialogUIListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(msg)
                .setPositiveButton(firstTxt != null ? firstTxt : "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onPositive();
                        }
                    }
                })
                .setNegativeButton(secondTxt != null ? secondTxt : "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onNegative();
                        }
                    }
                });
        if (title != null) {
            builder.setTitle(title);
        }
        return build(builder.create(), cancelable, outsideTouchable);
    }

    /** A non-cancelable dialog stays open on outside touches too. */
    private static BuildBean build(Dialog dialog, boolean cancelable, boolean outsideTouchable) {
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.setCancelable(cancelable);
        last = new WeakReference<>(dialog);
        return new BuildBean(dialog);
    }
}
