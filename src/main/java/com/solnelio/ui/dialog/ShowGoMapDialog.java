/*
 * Bottom sheet with two navigation choices and a cancel button. Tapping either choice calls the
 * matching Listener method and then closes the dialog, while cancel only closes it. Touching
 * outside or pressing back does not dismiss it, so the user must tap one of the three buttons.
 */
package com.solnelio.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.solnelio.R;

/**
 * Bottom dialog offering to open navigation in Amap or Baidu Map.
 */
public class ShowGoMapDialog extends DialogFragment {

    private View rootView;
    private TextView tvOpenAmap;
    private TextView tvOpenBaidumap;
    private TextView tvCancel;

    /**
     * May be null; the two choice buttons then only dismiss the dialog.
     */
    private Listener listener;

    public ShowGoMapDialog setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.dimAmount = 0.7f;
        // The dialog spans the full screen width at the bottom with 0.7 dimming; its height is
        // left as the window attributes already hold it.
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable Bundle savedInstanceState) {
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back is consumed, so together with the non-cancelable flags only the three
                // buttons close the dialog.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.dialog_show_go_map, container, false);
        }
        tvOpenAmap = rootView.findViewById(R.id.tv_open_amap);
        tvOpenBaidumap = rootView.findViewById(R.id.tv_open_baidumap);
        tvCancel = rootView.findViewById(R.id.tv_cancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        tvOpenAmap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismissal, so it executes while the fragment is still
                // attached.
                if(listener != null){
                    listener.openAmap();
                }
                dismissAllowingStateLoss();
            }
        });
        tvOpenBaidumap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener != null){
                    listener.openBaidumap();
                }
                dismissAllowingStateLoss();
            }
        });

        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Added with commitAllowingStateLoss instead of the default show, so no exception is
        // thrown when the host has already saved its state.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public interface Listener {
        void openAmap();
        void openBaidumap();
    }
}
