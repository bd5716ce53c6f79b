/*
 * Binds SeachCardFragment's seven view fields to views found inside the given source view and
 * routes clicks on four of them to the fragment's onViewClicked. The two time TextViews and the
 * brand LinearLayout are bound without listeners. unbind clears all seven fields, detaches the
 * four listeners and may run only once.
 */
package com.solnelio.ui.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class SeachCardFragment_ViewBinding implements Unbinder {
  private SeachCardFragment target;

  private View tvAreaorvillanameView;
  private View llSelectDateView;
  private View tvSelectbrandView;
  private View tvToseachView;

  /**
   * Only this source-taking constructor exists: the caller passes the fragment's root view, since
   * a fragment has no window of its own to search.
   */
  @UiThread
  public SeachCardFragment_ViewBinding(final SeachCardFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_areaorvillaname, "field 'tvAreaorvillaname' and method 'onViewClicked'");
    target.tvAreaorvillaname = Utils.castView(view, R.id.tv_areaorvillaname, "field 'tvAreaorvillaname'", TextView.class);
    tvAreaorvillanameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only, with no listener attached.
    target.tvChickintime = Utils.findRequiredViewAsType(source, R.id.tv_chickintime, "field 'tvChickintime'", TextView.class);
    target.tvChickouttime = Utils.findRequiredViewAsType(source, R.id.tv_chickouttime, "field 'tvChickouttime'", TextView.class);
    // The date row as a whole is the click target.
    view = Utils.findRequiredView(source, R.id.ll_select_date, "field 'llSelectDate' and method 'onViewClicked'");
    target.llSelectDate = Utils.castView(view, R.id.ll_select_date, "field 'llSelectDate'", LinearLayout.class);
    llSelectDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selectbrand, "field 'tvSelectbrand' and method 'onViewClicked'");
    target.tvSelectbrand = Utils.castView(view, R.id.tv_selectbrand, "field 'tvSelectbrand'", TextView.class);
    tvSelectbrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llShowBrand = Utils.findRequiredViewAsType(source, R.id.ll_show_brand, "field 'llShowBrand'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toseach, "field 'tvToseach' and method 'onViewClicked'");
    target.tvToseach = Utils.castView(view, R.id.tv_toseach, "field 'tvToseach'", TextView.class);
    tvToseachView = view;
    // Like the other three listeners it is debounced, so a double tap on the search view produces
    // one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SeachCardFragment target = this.target;
    // A second unbind throws rather than clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAreaorvillaname = null;
    target.tvChickintime = null;
    target.tvChickouttime = null;
    target.llSelectDate = null;
    target.tvSelectbrand = null;
    target.llShowBrand = null;
    target.tvToseach = null;

    // Only the four views with listeners are detached here; the three display-only views never had
    // listeners, so only their fields are nulled above.
    tvAreaorvillanameView.setOnClickListener(null);
    tvAreaorvillanameView = null;
    llSelectDateView.setOnClickListener(null);
    llSelectDateView = null;
    tvSelectbrandView.setOnClickListener(null);
    tvSelectbrandView = null;
    tvToseachView.setOnClickListener(null);
    tvToseachView = null;
  }
}
