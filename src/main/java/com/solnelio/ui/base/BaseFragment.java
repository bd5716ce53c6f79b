package com.solnelio.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.solnelio.common.DataManager;
import com.solnelio.view.LoadingProgressDialog;

/**
 * Base of the app's fragments: the local store (dataManager) and a Gson are ready from onAttach
 * on; it also holds the loading dialog, screen opening and the WeChat customer-service entry.
 */
public class BaseFragment extends Fragment {

    /**
     * Null until onAttach runs, so neither field may be used from a subclass constructor or field
     * initializer.
     */
    protected DataManager dataManager;
    protected Gson gson;

    private LoadingProgressDialog loadingProgressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        dataManager = DataManager.getInstance(context);
        gson = new Gson();
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive the fragment. Clearing
        // the field lets a later show build a new dialog.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            loadingProgressDialog.dismiss();
        }
        loadingProgressDialog = null;
        super.onDestroy();
    }

    /** Shows the loading dialog over the host activity; may be called from any thread. */
    protected void showLoadingDialog() {
        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked when the runnable runs, not when it is posted, because the activity or
                // fragment may be gone by then.
                if (activity.isFinishing() || activity.isDestroyed() || !isAdded()) {
                    return;
                }
                // At most one dialog shows at a time. A second call while one is showing does
                // nothing.
                if (loadingProgressDialog == null || !loadingProgressDialog.isShowing()) {
                    loadingProgressDialog = new LoadingProgressDialog(activity);
                    loadingProgressDialog.show();
                }
            }
        });
    }

    /** Closes the loading dialog if it is showing; may be called from any thread. */
    protected void cancelProgressDialog() {
        Activity activity = getActivity();
        Runnable close = new Runnable() {
            @Override
            public void run() {
                if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        };
        if (activity != null) {
            activity.runOnUiThread(close);
        } else {
            // With no activity there is nothing to post to, so the close runs on the calling
            // thread.
            close.run();
        }
    }

    /** Closes the host activity (the login and profile pages call it as their own). */
    protected void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    protected void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    protected void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /** Opens the WeChat customer-service chat, or tells the user WeChat is not installed. */
    protected void jumpToWxChat() {
        BaseActivity.jumpToWxChat(getActivity());
    }
}
