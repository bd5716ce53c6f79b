/*
 * Binds the views of a SeachVillaAreaActivity layout into that activity's fields, and sends clicks
 * on two of them to its onViewClicked. The constructor looks up each view by id under a root view
 * and casts it to the field's type. Each lookup is a required one, so if an id is missing or has
 * the wrong type the constructor throws and names the field in its message. References to the two
 * clickable views are kept so that unbind can detach their listeners. unbind clears everything and
 * can only succeed once.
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
import com.solnelio.view.ClearEditText;
import com.solnelio.view.VerticalPager;

import q.rorbin.verticaltablayout.VerticalTabLayout;

public class SeachVillaAreaActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind sets it to null; a null value is how a second unbind call is detected.
   */
  private SeachVillaAreaActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View toolbarLeftIvView;

  private View tvCancelView;

  public SeachVillaAreaActivity_ViewBinding(SeachVillaAreaActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SeachVillaAreaActivity_ViewBinding(final SeachVillaAreaActivity target, View source) {
    this.target = target;

    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    View view;
    // The description names both the field and the click method, so a lookup failure reports both
    // bindings that depend on this view.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // The listener is debounced, so rapid repeat taps are collapsed rather than each reaching the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views call the same handler, so the activity has to tell them apart by
        // the clicked view's id.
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
    target.verticaltabArea = Utils.findRequiredViewAsType(source, R.id.verticaltab_area, "field 'verticaltabArea'", VerticalTabLayout.class);
    target.vpVerticalContent = Utils.findRequiredViewAsType(source, R.id.vp_vertical_content, "field 'vpVerticalContent'", VerticalPager.class);
    target.recycleSeach = Utils.findRequiredViewAsType(source, R.id.recycleSeach, "field 'recycleSeach'", RecyclerView.class);
    target.llSeachResult = Utils.findRequiredViewAsType(source, R.id.ll_seachResult, "field 'llSeachResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SeachVillaAreaActivity target = this.target;
    // A second call fails fast here instead of clearing fields on an activity that is already
    // unbound.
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
    target.etSeachview = null;
    target.tvCancel = null;
    target.verticaltabArea = null;
    target.vpVerticalContent = null;
    target.recycleSeach = null;
    target.llSeachResult = null;

    // Listeners are removed because each one captures the target activity; without this the views
    // would keep it reachable.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
