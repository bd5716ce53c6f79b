/*
 * Connects an order-detail activity to the views of its layout, ButterKnife style: the constructor
 * looks up each required view by id, casts it, stores it in a field of the activity and hooks the
 * back button's click to onViewClicked. unbind reverses this by nulling those fields and detaching
 * the click listener. The binding keeps the activity until unbind, which may run only once.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class NewOrderSmallGroupAndOtherActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind uses null here to detect a second call.
   */
  private NewOrderSmallGroupAndOtherActivity target;

  /**
   * Kept apart from target.btnLeft so unbind can still reach the view to detach its listener after
   * the activity's field has been nulled.
   */
  private View btnLeftView;

  public NewOrderSmallGroupAndOtherActivity_ViewBinding(NewOrderSmallGroupAndOtherActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set; otherwise the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewOrderSmallGroupAndOtherActivity_ViewBinding(final NewOrderSmallGroupAndOtherActivity target,
                                                        View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so the error raised for a
    // missing id shows everything that depends on this view.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    // castView checks the found view's type and fails with the same kind of descriptive error if
    // it is not a TextView.
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", TextView.class);
    btnLeftView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    // Each remaining lookup finds and casts in one step. Every field is required, so a layout
    // missing any of these ids fails here during construction rather than later with a null field.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvcount = Utils.findRequiredViewAsType(source, R.id.tvcount, "field 'tvcount'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivImageRight = Utils.findRequiredViewAsType(source, R.id.ivImageRight, "field 'ivImageRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", RelativeLayout.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'tvOrderState'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvOrderaddtime = Utils.findRequiredViewAsType(source, R.id.tv_orderaddtime, "field 'tvOrderaddtime'", TextView.class);
    target.ivCustomimg = Utils.findRequiredViewAsType(source, R.id.iv_customimg, "field 'ivCustomimg'", ImageView.class);
    target.tvCustomTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'tvCustomTitle'", TextView.class);
    target.llSmallgroup = Utils.findRequiredViewAsType(source, R.id.ll_smallgroup, "field 'llSmallgroup'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTrippeople = Utils.findRequiredViewAsType(source, R.id.tv_trippeople, "field 'tvTrippeople'", TextView.class);
    target.llTripperson = Utils.findRequiredViewAsType(source, R.id.ll_tripperson, "field 'llTripperson'", LinearLayout.class);
    target.tvTripdate = Utils.findRequiredViewAsType(source, R.id.tv_tripdate, "field 'tvTripdate'", TextView.class);
    target.llTripdate = Utils.findRequiredViewAsType(source, R.id.ll_tripdate, "field 'llTripdate'", LinearLayout.class);
    target.llTripdetails = Utils.findRequiredViewAsType(source, R.id.ll_tripdetails, "field 'llTripdetails'", LinearLayout.class);
    target.tvTotalprice = Utils.findRequiredViewAsType(source, R.id.tv_totalprice, "field 'tvTotalprice'", TextView.class);
    target.llTotalprice = Utils.findRequiredViewAsType(source, R.id.ll_totalprice, "field 'llTotalprice'", LinearLayout.class);
    target.llFreedetails = Utils.findRequiredViewAsType(source, R.id.ll_freedetails, "field 'llFreedetails'", LinearLayout.class);
    target.tvSmallgroupDes = Utils.findRequiredViewAsType(source, R.id.tv_smallgroup_des, "field 'tvSmallgroupDes'", TextView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    NewOrderSmallGroupAndOtherActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer holds the activity even after it is
    // released.
    this.target = null;

    target.btnLeft = null;
    target.ivImage = null;
    target.titleImage = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.layoutTitle = null;
    target.tvcount = null;
    target.tvRight = null;
    target.ivImageRight = null;
    target.commonTitle = null;
    target.tvOrderState = null;
    target.tvOrdernum = null;
    target.tvOrderaddtime = null;
    target.ivCustomimg = null;
    target.tvCustomTitle = null;
    target.llSmallgroup = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvTrippeople = null;
    target.llTripperson = null;
    target.tvTripdate = null;
    target.llTripdate = null;
    target.llTripdetails = null;
    target.tvTotalprice = null;
    target.llTotalprice = null;
    target.llFreedetails = null;
    target.tvSmallgroupDes = null;
    target.nestedScrollview = null;

    // The anonymous listener captures target, so leaving it attached would keep the activity
    // reachable through the view after unbind.
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
  }
}
