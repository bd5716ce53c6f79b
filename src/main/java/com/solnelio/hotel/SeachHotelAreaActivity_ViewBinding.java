/*
 * Connects SeachHotelAreaActivity's view fields to views found by id under a source view, and
 * routes clicks on the back icon and the cancel text to the activity's onViewClicked. The
 * constructor does every lookup at once and keeps the two clickable views; unbind later clears
 * every field and detaches both listeners, and it may run only once.
 */
package com.solnelio.hotel;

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
import com.solnelio.view.ClearEditText;
import com.solnelio.view.VerticalPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class SeachHotelAreaActivity_ViewBinding implements Unbinder {
    private SeachHotelAreaActivity target;

    private View toolbarLeftIvView;
    private View tvCancelView;

    /**
     * Uses the activity window's decor view as the root for all lookups, so the content view must
     * already be set when this runs.
     */
    public SeachHotelAreaActivity_ViewBinding(SeachHotelAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SeachHotelAreaActivity_ViewBinding(final SeachHotelAreaActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.verticaltabArea = Utils.findRequiredViewAsType(source, R.id.verticaltab_area, "field 'verticaltabArea'", VerticalTabLayout.class);
        target.vpVerticalContent = Utils.findRequiredViewAsType(source, R.id.vp_vertical_content, "field 'vpVerticalContent'", VerticalPager.class);
        target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
        View view;
        // Clickable views are fetched untyped first, so the same reference can be cast into the
        // field and also kept for unbinding.
        view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
        target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
        toolbarLeftIvView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
        target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
        target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
        target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
        target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
        target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
        target.etSeachview = Utils.findRequiredViewAsType(source, R.id.et_seachview, "field 'etSeachview'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.recycleSeach = Utils.findRequiredViewAsType(source, R.id.recycleSeach, "field 'recycleSeach'", RecyclerView.class);
        target.llSeachResult = Utils.findRequiredViewAsType(source, R.id.ll_seachResult, "field 'llSeachResult'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SeachHotelAreaActivity target = this.target;
        // Clearing target first makes any second unbind throw instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verticaltabArea = null;
        target.vpVerticalContent = null;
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
        target.etSeachview = null;
        target.tvCancel = null;
        target.recycleSeach = null;
        target.llSeachResult = null;

        // Listeners are removed through the kept view references, since the matching activity
        // fields were already set to null above.
        toolbarLeftIvView.setOnClickListener(null);
        toolbarLeftIvView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}
