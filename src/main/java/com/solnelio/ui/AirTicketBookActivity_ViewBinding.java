/*
 * Wires AirTicketBookActivity's annotated fields and click handler to the views in its layout, and
 * later releases them. The constructor looks up each id in the source view, casts the view to the
 * field's type and stores it on the activity. The three clickable views also get a listener that
 * forwards to onViewClicked, and each is kept in a field of its own. unbind may be called only
 * once and undoes both steps.
 */
package com.solnelio.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.solnelio.R;
import com.solnelio.view.ClearEditText;

public class AirTicketBookActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this reference; a null value marks the bindings as already released.
   */
  private AirTicketBookActivity target;

  /**
   * Held only so unbind can detach the click listener from the outbound date view; view7f0909db
   * and view7f0907fb do the same for the return date and save views.
   */
  private View view7f090aef;

  private View view7f0909db;

  private View view7f0907fb;

  @UiThread public AirTicketBookActivity_ViewBinding(AirTicketBookActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // content; setContentView has to run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public AirTicketBookActivity_ViewBinding(final AirTicketBookActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a layout that lacks one of these ids, or holds a view of another
    // type there, fails during binding instead of leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout =
        Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.switch_airticketbook = Utils.findRequiredViewAsType(source, R.id.switch_airticketbook,
        "field 'switch_airticketbook'", SwitchButton.class);
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'",
        TextView.class);
    target.rbDc = Utils.findRequiredViewAsType(source, R.id.rb_dc, "field 'rbDc'", RadioButton.class);
    target.rbWf = Utils.findRequiredViewAsType(source, R.id.rb_wf, "field 'rbWf'", RadioButton.class);
    target.etQcStartCity = Utils.findRequiredViewAsType(source, R.id.et_qc_start_city,
        "field 'etQcStartCity'", ClearEditText.class);
    target.etQcEndCity = Utils.findRequiredViewAsType(source, R.id.et_qc_end_city, "field 'etQcEndCity'",
        ClearEditText.class);
    view =
        Utils.findRequiredView(source, R.id.tv_qc_start_time, "field 'tvQcStartTime' and method 'onViewClicked'");
    target.tvQcStartTime =
        Utils.castView(view, R.id.tv_qc_start_time, "field 'tvQcStartTime'", TextView.class);
    view7f090aef = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etFcStartCity = Utils.findRequiredViewAsType(source, R.id.et_fc_start_city,
        "field 'etFcStartCity'", ClearEditText.class);
    target.etFcEndCity = Utils.findRequiredViewAsType(source, R.id.et_fc_end_city, "field 'etFcEndCity'",
        ClearEditText.class);
    view =
        Utils.findRequiredView(source, R.id.tv_fc_start_time, "field 'tvFcStartTime' and method 'onViewClicked'");
    target.tvFcStartTime =
        Utils.castView(view, R.id.tv_fc_start_time, "field 'tvFcStartTime'", TextView.class);
    view7f0909db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etMerake = Utils.findRequiredViewAsType(source, R.id.et_merake, "field 'etMerake'",
        ClearEditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'",
        LinearLayout.class);
    target.scroll = Utils.findRequiredViewAsType(source, R.id.scroll, "field 'scroll'",
        NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.sure_and_save, "field 'sureAndSave' and method 'onViewClicked'");
    target.sureAndSave = Utils.castView(view, R.id.sure_and_save, "field 'sureAndSave'", TextView.class);
    view7f0907fb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.llFcInfo = Utils.findRequiredViewAsType(source, R.id.ll_fc_info, "field 'llFcInfo'",
        LinearLayout.class);
  }

  @Override @CallSuper public void unbind() {
    AirTicketBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing anything makes a second call throw rather than run the
    // release twice.
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.switch_airticketbook = null;
    target.textView10 = null;
    target.rbDc = null;
    target.rbWf = null;
    target.etQcStartCity = null;
    target.etQcEndCity = null;
    target.tvQcStartTime = null;
    target.etFcStartCity = null;
    target.etFcEndCity = null;
    target.tvFcStartTime = null;
    target.etMerake = null;
    target.llContent = null;
    target.scroll = null;
    target.sureAndSave = null;
    target.rgType = null;
    target.llFcInfo = null;

    // Detaching the listeners drops their captured reference to the activity, which the views
    // could otherwise keep alive.
    view7f090aef.setOnClickListener(null);
    view7f090aef = null;
    view7f0909db.setOnClickListener(null);
    view7f0909db = null;
    view7f0907fb.setOnClickListener(null);
    view7f0907fb = null;
  }
}
