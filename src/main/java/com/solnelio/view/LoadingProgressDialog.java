package com.solnelio.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.solnelio.R;
import com.solnelio.view.LoadingDialog.Ilistener;
import com.solnelio.view.LoadingDialog.LoadingDialog;

/**
 * 网络请求时显示的加载框：LoadingDialog 的转圈加“加载中”文字，可指定返回键/点外部能否取消。
 */
public class LoadingProgressDialog extends LoadingDialog {

    /** 返回键可取消，点外部不取消 */
    public LoadingProgressDialog(Context context) {
        this(context, true, false);
    }

    /**
     * @param isCancelable      返回键能否取消
     * @param isTouchCancelable 点对话框外部能否取消
     */
    public LoadingProgressDialog(Context context, boolean isCancelable, boolean isTouchCancelable) {
        // Throws when the context has no Activity in its wrapper chain.
        super(activityOf(context), context.getString(R.string.loading_progress_message));
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isTouchCancelable);
        // The back listener is set only when cancelable, so a non-cancelable dialog ignores back.
        if (isCancelable) {
            // LWindow swallows the back key and hands it to its back listener.
            setBackListener(new Ilistener() {
                @Override
                public void perform(Event event) {
                    // cancel() rather than dismiss(), so cancel listeners run too.
                    cancel();
                }
            });
        }
    }

    /** A dialog needs an Activity window; the context given may wrap one. */
    private static Activity activityOf(Context context) {
        Context c = context;
        // Unwraps ContextWrappers until an Activity turns up; a base that is not a wrapper ends
        // the search.
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        throw new IllegalArgumentException("LoadingProgressDialog needs an Activity context");
    }
}
