/*
 * Connects OptionPeopleActivity's view fields to the layout and routes clicks to its
 * onViewClicked, then undoes both. The constructor looks each id up under the source view, stores
 * it in the matching target field and, for the nine clickable ids, keeps the view and installs a
 * listener that forwards to target.onViewClicked. unbind clears the target's fields and detaches
 * those listeners, and it works only once per binding.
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

public class OptionPeopleActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private OptionPeopleActivity target;

  private View toolbarLeftIvView;
  private View roomAddView;
  private View roomSubView;
  private View adultAddView;
  private View adultSubView;
  private View kidsAddView;
  private View kidsSubView;
  private View resetView;
  private View submitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public OptionPeopleActivity_ViewBinding(OptionPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OptionPeopleActivity_ViewBinding(final OptionPeopleActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails when the id is missing from the layout or has a different type;
    // the description string names the field in that error.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // For clickable ids the view is found once and then cast, so the same instance gets both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before doClick forwards the
    // view to the shared handler.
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
    view = Utils.findRequiredView(source, R.id.tv_roomadd, "field 'tvRoomadd' and method 'onViewClicked'");
    target.tvRoomadd = Utils.castView(view, R.id.tv_roomadd, "field 'tvRoomadd'", TextView.class);
    roomAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_roomsub, "field 'tvRoomsub' and method 'onViewClicked'");
    target.tvRoomsub = Utils.castView(view, R.id.tv_roomsub, "field 'tvRoomsub'", TextView.class);
    roomSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_adultadd, "field 'tvAdultadd' and method 'onViewClicked'");
    target.tvAdultadd = Utils.castView(view, R.id.tv_adultadd, "field 'tvAdultadd'", TextView.class);
    adultAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Each lookup stands alone, so the order of these assignments has no effect, but all of them
    // finish before initView runs in onCreate.
    target.tvAdultcount = Utils.findRequiredViewAsType(source, R.id.tv_adultcount, "field 'tvAdultcount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_adultsub, "field 'tvAdultsub' and method 'onViewClicked'");
    target.tvAdultsub = Utils.castView(view, R.id.tv_adultsub, "field 'tvAdultsub'", TextView.class);
    adultSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kidsadd, "field 'tvKidsadd' and method 'onViewClicked'");
    target.tvKidsadd = Utils.castView(view, R.id.tv_kidsadd, "field 'tvKidsadd'", TextView.class);
    kidsAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvKidscount = Utils.findRequiredViewAsType(source, R.id.tv_kidscount, "field 'tvKidscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_kidssub, "field 'tvKidssub' and method 'onViewClicked'");
    target.tvKidssub = Utils.castView(view, R.id.tv_kidssub, "field 'tvKidssub'", TextView.class);
    kidsSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llOptioncheck = Utils.findRequiredViewAsType(source, R.id.ll_optioncheck, "field 'llOptioncheck'", LinearLayout.class);
    target.recycleChild = Utils.findRequiredViewAsType(source, R.id.recycle_child, "field 'recycleChild'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recycleOptionage = Utils.findRequiredViewAsType(source, R.id.recycle_optionage, "field 'recycleOptionage'", RecyclerView.class);
    target.llOptionAge = Utils.findRequiredViewAsType(source, R.id.ll_option_age, "field 'llOptionAge'", LinearLayout.class);
    // tvRoomnum is bound last, and initView writes to it right after bind returns.
    target.tvRoomnum = Utils.findRequiredViewAsType(source, R.id.tv_roomnum, "field 'tvRoomnum'", TextView.class);
  }

  /**
   * Releases the activity's view references and the listeners, which hold the target through their
   * closures.
   */
  @Override
  public void unbind() {
    OptionPeopleActivity target = this.target;
    // A second unbind call throws here instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from pointing at views that are no longer shown.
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
    target.tvRoomadd = null;
    target.tvRoomsub = null;
    target.tvAdultadd = null;
    target.tvAdultcount = null;
    target.tvAdultsub = null;
    target.tvKidsadd = null;
    target.tvKidscount = null;
    target.tvKidssub = null;
    target.llOptioncheck = null;
    target.recycleChild = null;
    target.tvReset = null;
    target.tvSubmit = null;
    target.recycleOptionage = null;
    target.llOptionAge = null;
    target.tvRoomnum = null;

    // Removing each listener drops the closure that captured target, and the stored view is then
    // released.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    roomAddView.setOnClickListener(null);
    roomAddView = null;
    roomSubView.setOnClickListener(null);
    roomSubView = null;
    adultAddView.setOnClickListener(null);
    adultAddView = null;
    adultSubView.setOnClickListener(null);
    adultSubView = null;
    kidsAddView.setOnClickListener(null);
    kidsAddView = null;
    kidsSubView.setOnClickListener(null);
    kidsSubView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
