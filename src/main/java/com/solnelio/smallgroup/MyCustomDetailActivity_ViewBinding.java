/*
 * Connects the activity's annotated fields and its click handler to the views of the inflated
 * layout. The constructor finds each id under the source view, casts it to the field's type and
 * writes it into the target. The back icon and the phone number also get a debouncing listener
 * that forwards clicks to onViewClicked, and those two views are kept in fields so that unbind can
 * detach them. unbind clears the target reference, sets every bound field to null and removes both
 * listeners, and it works only once.
 */
package com.solnelio.smallgroup;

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

public class MyCustomDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected and
   * rejected.
   */
  private MyCustomDetailActivity target;

  /**
   * Kept only so that unbind can remove the click listener placed on this view.
   */
  private View toolbarLeftIvView;

  private View tvPhoneNumberView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this constructor runs.
   */
  public MyCustomDetailActivity_ViewBinding(MyCustomDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyCustomDetailActivity_ViewBinding(final MyCustomDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception whose message is built from the description string
    // when the id is absent or the view has another type.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // A click target is found and cast in two steps because the untyped view is also stored for
    // unbind and receives the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // ButterKnife's debouncing listener drops a click that arrives before its shared flag is reset
    // on the next main-thread pass, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    target.ivCustomimg = Utils.findRequiredViewAsType(source, R.id.iv_customimg, "field 'ivCustomimg'", ImageView.class);
    target.tvCustomTitle = Utils.findRequiredViewAsType(source, R.id.tv_custom_title, "field 'tvCustomTitle'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_submit_time, "field 'tvSubmitTime'", TextView.class);
    target.tvStartCity = Utils.findRequiredViewAsType(source, R.id.tv_start_city, "field 'tvStartCity'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvPersionCount = Utils.findRequiredViewAsType(source, R.id.tv_persion_count, "field 'tvPersionCount'", TextView.class);
    target.tvPersionName = Utils.findRequiredViewAsType(source, R.id.tv_persion_name, "field 'tvPersionName'", TextView.class);
    // Same pattern as the back icon: the typed field, the stored view and the forwarding listener
    // all refer to one view.
    view = Utils.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhoneNumber' and method 'onViewClicked'");
    target.tvPhoneNumber = Utils.castView(view, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    tvPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvConsultTime = Utils.findRequiredViewAsType(source, R.id.tv_consult_time, "field 'tvConsultTime'", TextView.class);
    target.tvSpacialInfo = Utils.findRequiredViewAsType(source, R.id.tv_spacial_info, "field 'tvSpacialInfo'", TextView.class);
    target.tvCouponinfo = Utils.findRequiredViewAsType(source, R.id.tv_couponinfo, "field 'tvCouponinfo'", TextView.class);
    target.llCouponDes = Utils.findRequiredViewAsType(source, R.id.ll_coupon_des, "field 'llCouponDes'", LinearLayout.class);
    target.nestscrollview = Utils.findRequiredViewAsType(source, R.id.nestscrollview, "field 'nestscrollview'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // Copying the target to a local and clearing the field first makes any later call hit the null
    // check and throw.
    MyCustomDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null means the activity no longer holds these views after unbinding.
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
    target.ivCustomimg = null;
    target.tvCustomTitle = null;
    target.tvSubmitTime = null;
    target.tvStartCity = null;
    target.tvStartTime = null;
    target.tvPersionCount = null;
    target.tvPersionName = null;
    target.tvPhoneNumber = null;
    target.tvConsultTime = null;
    target.tvSpacialInfo = null;
    target.tvCouponinfo = null;
    target.llCouponDes = null;
    target.nestscrollview = null;

    // Removing the listeners drops the anonymous instances that capture the target, so the views
    // stop referring to the activity.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    tvPhoneNumberView.setOnClickListener(null);
    tvPhoneNumberView = null;
  }
}
