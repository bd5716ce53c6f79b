/*
 * Connects AddressOptionActivity's annotated view fields and its onViewClicked handler to the
 * laid-out views, and undoes that on unbind. The constructor looks up each id in the source view,
 * checks its type and writes it into the matching field of the target. A missing view or a wrong
 * type fails with the quoted field description. The three views that also take clicks are kept in
 * fields of their own, so unbind can remove their listeners. unbind clears the target reference
 * first, which makes a second call throw.
 */
package com.solnelio.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.solnelio.R;
import com.solnelio.view.ClearEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddressOptionActivity_ViewBinding implements Unbinder {
  private AddressOptionActivity target;

  private View toolbarLeftIvView;
  private View tvClearHistoryView;
  private View tvCancelView;

  /**
   * Searches from the window's decor view, so every bound id must be somewhere in the activity's
   * window.
   */
  public AddressOptionActivity_ViewBinding(AddressOptionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddressOptionActivity_ViewBinding(final AddressOptionActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // reset, so a fast double tap calls onViewClicked once. Each listener passes the clicked view,
    // so onViewClicked can switch on its id.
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
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.viewpageraddress = Utils.findRequiredViewAsType(source, R.id.viewpageraddress, "field 'viewpageraddress'", ViewPager.class);
    target.recycleSeach = Utils.findRequiredViewAsType(source, R.id.recycleSeach, "field 'recycleSeach'", RecyclerView.class);
    target.llSeachResult = Utils.findRequiredViewAsType(source, R.id.ll_seachResult, "field 'llSeachResult'", LinearLayout.class);
    target.slidingLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingLayout'", SlidingTabLayout.class);
    target.etSeachview = Utils.findRequiredViewAsType(source, R.id.et_seachview, "field 'etSeachview'", ClearEditText.class);
    // Same pattern as the back icon: one lookup both fills tvClearHistory and gets a listener
    // routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onViewClicked'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHistorySeach = Utils.findRequiredViewAsType(source, R.id.ll_history_seach, "field 'llHistorySeach'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressOptionActivity target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind throws instead of
    // touching listeners that were already removed.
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
    target.idFlowlayout = null;
    target.viewpageraddress = null;
    target.recycleSeach = null;
    target.llSeachResult = null;
    target.slidingLayout = null;
    target.etSeachview = null;
    target.tvClearHistory = null;
    target.llHistorySeach = null;
    target.tvCancel = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views no longer
    // keep the activity reachable.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
