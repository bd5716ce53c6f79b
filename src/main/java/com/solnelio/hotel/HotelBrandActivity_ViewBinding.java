/*
 * Connects HotelBrandActivity's fields and click handler to its layout. The constructor finds each
 * view by id under a root view, stores it in the matching activity field, and gives the back,
 * clear and confirm views listeners that forward to onViewClicked. References to those three views
 * are kept so unbind can detach their listeners. unbind nulls every field and listener and may be
 * called only once.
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

public class HotelBrandActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is what makes a second unbind fail.
   */
  private HotelBrandActivity target;

  /**
   * Kept only so unbind can remove the click listeners from these views.
   */
  private View toolbarLeftIvView;
  private View llClearView;
  private View tvSureView;

  public HotelBrandActivity_ViewBinding(HotelBrandActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  public HotelBrandActivity_ViewBinding(
          final HotelBrandActivity target, View source) {
    this.target = target;

    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    View view;
    // Looked up as a plain View first because it is needed both as a typed field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // ButterKnife's debouncing listener drops a repeat tap that arrives before the previous one
    // has been handled, then forwards the view to onViewClicked.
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
    target.recyclebrand = Utils.findRequiredViewAsType(source, R.id.recyclebrand, "field 'recyclebrand'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_clear, "field 'llClear' and method 'onViewClicked'");
    target.llClear = Utils.castView(view, R.id.ll_clear, "field 'llClear'", LinearLayout.class);
    llClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvClear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tvClear'", TextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
  }

  @Override
  public void unbind() {
    HotelBrandActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields so the once-only guard holds for any later call.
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
    target.recyclebrand = null;
    target.llClear = null;
    target.tvSure = null;
    target.tvClear = null;
    target.ivClear = null;

    // Detaching listeners stops these views from keeping the anonymous listeners, and through them
    // the activity, reachable.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    llClearView.setOnClickListener(null);
    llClearView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
