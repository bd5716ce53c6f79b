/*
 * Shows the empty browsing-history view with one button. Tapping it finishes the hosting activity
 * and broadcasts the changetohandpick action.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.solnelio.R;

public class OverViewedNoAnnalFragment extends Fragment {
    private Button mButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overviewed_fg_noannal, container, false);
        mButton = view.findViewById(R.id.button_to_handpick);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到奢选
                getActivity().finish();
                // finish() only schedules the activity's destruction, so getActivity() still
                // returns it here and the broadcast is sent.
                getActivity().sendBroadcast(new Intent("com.solnelio.changetohandpick"));
            }
        });
        return view;
    }
}
