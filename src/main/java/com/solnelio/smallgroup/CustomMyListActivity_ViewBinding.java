/*
 * Binds CustomMyListActivity's annotated fields to views found by id under a source view. Clicks
 * on the left toolbar icon and the right toolbar area are routed to onViewClicked through
 * debouncing listeners. The one-argument constructor uses the window's decor view as the source.
 * unbind nulls every bound field and detaches both click listeners, and it can succeed only once
 * per binder.
 */
package com.solnelio.smallgroup;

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

public class CustomMyListActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null value here marks the bindings as already cleared.
   */
  private CustomMyListActivity target;

  /**
   * These two views are kept so that unbind can remove their click listeners.
   */
  private View toolbarLeftIvView;
  private View rightViewView;

  public CustomMyListActivity_ViewBinding(CustomMyListActivity target) {
    // Searches the whole window, so setContentView must already have run or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  public CustomMyListActivity_ViewBinding(final CustomMyListActivity target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or the view has a different type, and the
    // quoted description is used in the error message.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    View view;
    // The view is looked up as a plain View first, so one reference can be cast into the field,
    // stored for unbind and given a click listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // A debouncing listener suppresses repeated clicks in quick succession before forwarding to
    // onViewClicked.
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
    view = Utils.findRequiredView(source, R.id.right_view, "field 'rightView' and method 'onViewClicked'");
    target.rightView = Utils.castView(view, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    rightViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.recycleMycustom = Utils.findRequiredViewAsType(source, R.id.recycle_mycustom, "field 'recycleMycustom'", RecyclerView.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.noOrderInfo = Utils.findRequiredViewAsType(source, R.id.no_order_info, "field 'noOrderInfo'", TextView.class);
    target.llEmptyorder = Utils.findRequiredViewAsType(source, R.id.ll_emptyorder, "field 'llEmptyorder'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomMyListActivity target = this.target;
    // A second call is rejected with IllegalStateException, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so this binder no longer references the activity.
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
    target.recycleMycustom = null;
    target.llToolbar = null;
    target.noOrderInfo = null;
    target.llEmptyorder = null;

    // Detaching the listeners drops the anonymous listeners' captured reference to the activity.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    rightViewView.setOnClickListener(null);
    rightViewView = null;
  }
}
