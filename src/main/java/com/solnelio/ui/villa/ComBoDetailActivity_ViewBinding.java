/*
 * Binds the views of ComBoDetailActivity's layout into the activity's fields and wires five of
 * them to its single onViewClicked handler. The constructor does all binding at once, looking up
 * each id under a root view through ButterKnife's required-view lookup, which fails fast if an id
 * is missing or has the wrong type. The clickable views are kept in the viewSource fields. unbind
 * reverses this exactly once: it nulls every bound field, detaches each stored click listener, and
 * rejects a second call.
 */
package com.solnelio.ui.villa;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class ComBoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets it to null, and that is how a repeated unbind is detected.
     */
    private ComBoDetailActivity target;

    /**
     * Views that received click listeners, held so unbind can detach them; only the binding
     * constructor sets them, so unbind must follow a completed construction.
     */
    private View viewSource;
    private View viewSource1;
    private View viewSource2;
    private View viewSource3;
    private View viewSource4;

    public ComBoDetailActivity_ViewBinding(ComBoDetailActivity target) {
        // The activity form searches from the window's decor view, so the content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ComBoDetailActivity_ViewBinding(final ComBoDetailActivity target, View source) {
        this.target = target;
        target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
        target.toolbarLeftIv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
        target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
        // Clickable views are fetched first as a plain View, so the same reference can be cast
        // into the field and also receive the listener; the description names the handler too, so
        // a failed lookup reports both.
        View view = Utils.findRequiredView(source, R.id.left_view, "field 'leftView' and method 'onViewClicked'");
        target.leftView = Utils.castView(view, R.id.left_view, "field 'leftView'", RelativeLayout.class);
        viewSource = view;
        // ButterKnife's debouncing listener drops repeat clicks that arrive before it re-enables
        // itself on the main thread, so a fast double tap reaches onViewClicked once; all five
        // listeners share that handler, which must branch on the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
        target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.right_view, "field 'rightView' and method 'onViewClicked'");
        target.rightView = Utils.castView(view1, R.id.right_view, "field 'rightView'", RelativeLayout.class);
        viewSource1 = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
        target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
        target.tvCombotitle = Utils.findRequiredViewAsType(source, R.id.tv_combotitle, "field 'tvCombotitle'", TextView.class);
        target.rcycleCombodetail = Utils.findRequiredViewAsType(source, R.id.rcycle_combodetail, "field 'rcycleCombodetail'", RecyclerView.class);

        
        // The local view variable is reused for the remaining clickable views, so each instance is
        // copied into its own viewSource field before the next reassignment drops the reference.
        view = Utils.findRequiredView(source, R.id.villa_detail_online_layout, "field 'villaDetailOnlineLayout' and method 'onViewClicked'");
        target.villaDetailOnlineLayout = Utils.castView(view, R.id.villa_detail_online_layout, "field 'villaDetailOnlineLayout'", LinearLayout.class);
        viewSource2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.villa_detail_phone_layout, "field 'villaDetailPhoneLayout' and method 'onViewClicked'");
        target.villaDetailPhoneLayout = Utils.castView(view, R.id.villa_detail_phone_layout, "field 'villaDetailPhoneLayout'", LinearLayout.class);
        viewSource3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.villa_detail_order_textview, "field 'villaDetailOrderTextview' and method 'onViewClicked'");
        target.villaDetailOrderTextview = Utils.castView(view, R.id.villa_detail_order_textview, "field 'villaDetailOrderTextview'", TextView.class);
        viewSource4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.villaDetailBottomBar = Utils.findRequiredViewAsType(source, R.id.villa_detail_bottom_bar, "field 'villaDetailBottomBar'", LinearLayout.class);
        target.villaDetailInfo = Utils.findRequiredViewAsType(source, R.id.villa_detail_info, "field 'villaDetailInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ComBoDetailActivity target = this.target;
        // Reading target into a local and clearing the field first makes a second call fail here
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatusBar = null;
        target.toolbarLeftIv = null;
        target.toolbarLeftTv = null;
        target.leftView = null;
        target.toolbarTitle = null;
        target.toolbarRightIv = null;
        target.toolbarRightTv = null;
        target.rightView = null;
        target.toobarView = null;

        target.toolbarMain = null;
        target.tvCombotitle = null;
        target.rcycleCombodetail = null;

        target.villaDetailOnlineLayout = null;
        target.villaDetailPhoneLayout = null;
        target.villaDetailOrderTextview = null;
        target.villaDetailBottomBar = null;
        target.villaDetailInfo = null;

        // Listeners are removed from the views themselves, because each anonymous listener
        // captures the activity and would otherwise stay reachable through the view.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource1.setOnClickListener(null);
        viewSource1 = null;
        viewSource2.setOnClickListener(null);
        viewSource2 = null;
        viewSource3.setOnClickListener(null);
        viewSource3 = null;
        viewSource4.setOnClickListener(null);
        viewSource4 = null;
    }
}
