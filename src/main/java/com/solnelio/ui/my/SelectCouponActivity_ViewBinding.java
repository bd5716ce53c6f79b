/*
 * Fills SelectCouponActivity's view fields from a root view and wires its two click handlers, then
 * undoes all of it in unbind. The constructor looks up each id and fails if a view is absent or of
 * the wrong type. The back icon and the confirm view get debouncing listeners that forward to
 * onViewClicked. Those two views are also kept in fields so that unbind can detach their
 * listeners. unbind clears the target's view fields and the stored views, and can succeed only
 * once.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelio.R;

public class SelectCouponActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which also marks the bindings as cleared.
   */
  private SelectCouponActivity target;

  /**
   * Kept only so unbind can remove this listener.
   */
  private View toolbarLeftIvClickView;

  private View llOkClickView;

  /**
   * Uses the window's decor view as the root, so it only finds the views after setContentView has
   * run.
   */
  public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is by id, and the message string names the field or method that needed the view if
   * it is missing.
   */
  public SelectCouponActivity_ViewBinding(final SelectCouponActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // Found as a plain View first, because the same view both fills a field and gets a listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvClickView = view;
    // The debouncing listener filters rapid repeat clicks before doClick, so a double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tabCouponUse = Utils.findRequiredViewAsType(source, R.id.tab_coupon_use, "field 'tabCouponUse'", SlidingTabLayout.class);
    target.vpCoupon = Utils.findRequiredViewAsType(source, R.id.vp_coupon, "field 'vpCoupon'", ViewPager.class);
    // The confirm view is wired the same way as the back icon; both share the single onViewClicked
    // handler, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_ok, "field 'llOk' and method 'onViewClicked'");
    target.llOk = Utils.castView(view, R.id.ll_ok, "field 'llOk'", LinearLayout.class);
    llOkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCouponActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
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
    target.llToolbar = null;
    target.tabCouponUse = null;
    target.vpCoupon = null;
    target.llOk = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    toolbarLeftIvClickView.setOnClickListener(null);
    toolbarLeftIvClickView = null;
    llOkClickView.setOnClickListener(null);
    llOkClickView = null;
  }
}
