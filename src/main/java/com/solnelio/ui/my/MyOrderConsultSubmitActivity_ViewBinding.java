/*
 * Binds the views of one activity layout to that activity's fields and routes fifteen of those
 * views' clicks to its single onViewClicked method. The two-argument constructor does all the
 * work: each view is looked up by resource id under a root view, cast to its declared widget type
 * and stored on the target. Views that take clicks also get a debouncing listener, and the view is
 * kept in a private field of this binding. unbind() undoes both parts: it nulls every target
 * field, detaches each stored listener, and works only once per binding.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.solnelio.R;

/**
 * Implements ButterKnife's Unbinder, so the owning activity can hold the returned object and call
 * unbind() when it is torn down, typically in onDestroy.
 */
public class MyOrderConsultSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind() runs, and null afterwards; unbind() uses that null
   * to detect a second call.
   */
  private MyOrderConsultSubmitActivity target;

  /**
   * Each of these fifteen fields keeps a view that received a click listener, so unbind() can
   * detach the listener later. They are set only in the constructor and cleared only in unbind().
   */
  private View toolbarLeftIvClickView;
  private View tvAdultPlusClickView;
  private View tvAdultSubClickView;
  private View tvChildPlusClickView;
  private View tvChildSubClickView;
  private View tvBabyPlusClickView;
  private View tvBabySubClickView;
  private View registerPhoneCountryLayoutClickView;
  private View registerGetCodeTvClickView;
  private View textViewPrePlaneRulesClickView;
  private View rlAirticketbookClickView;
  private View tvUserclauseClickView;
  private View tvReservationClickView;
  private View tvPayContentClickView;
  private View planeServiceClickView;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. The
   * activity's content view must already be set, or the first required lookup finds nothing and
   * throws.
   */
  public MyOrderConsultSubmitActivity_ViewBinding(MyOrderConsultSubmitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view so lookups can be scoped to any inflated hierarchy. target is
   * final because every anonymous listener below captures it.
   */
  public MyOrderConsultSubmitActivity_ViewBinding(final MyOrderConsultSubmitActivity target,
      View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, holding the raw View between lookup, cast
    // and listener registration.
    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent under source or the
    // view is not a TextView. The quoted field name goes into that message, so a layout change
    // that drops an id fails here at bind time rather than later with a null field.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // Clickable views use a two-step form: find the untyped view first, then cast it. The same
    // View object can then be both stored on the target and given a listener, and the error text
    // names the field and the click method.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    // castView checks the found view against the expected class and throws if it differs, so the
    // field can never hold a view of the wrong type.
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    // Stored before the listener is set, so unbind() can reach this exact view even though
    // target.toolbarLeftIv will be nulled first.
    toolbarLeftIvClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks and calls doClick only for the ones
    // it lets through. This stops a double tap from running the handler twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view in this binding calls the same method with the clicked view. The
        // activity must tell the fifteen sources apart, for example by v.getId(), so a new
        // clickable id also needs a matching case there.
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
    target.tooltar = Utils.findRequiredViewAsType(source, R.id.tooltar, "field 'tooltar'", LinearLayout.class);
    target.orderVillaTitle = Utils.findRequiredViewAsType(source, R.id.order_villa_title, "field 'orderVillaTitle'", TextView.class);
    target.orderVillaInfo = Utils.findRequiredViewAsType(source, R.id.order_villa_info, "field 'orderVillaInfo'", TextView.class);
    target.villaDetailInfo = Utils.findRequiredViewAsType(source, R.id.villa_detail_info, "field 'villaDetailInfo'", RelativeLayout.class);
    target.tvInDate = Utils.findRequiredViewAsType(source, R.id.tv_inDate, "field 'tvInDate'", TextView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tvCheckInTime, "field 'tvCheckInTime'", TextView.class);
    target.tvOutDate = Utils.findRequiredViewAsType(source, R.id.tv_outDate, "field 'tvOutDate'", TextView.class);
    target.tvCheckOutTime = Utils.findRequiredViewAsType(source, R.id.tvCheckOutTime, "field 'tvCheckOutTime'", TextView.class);
    target.tvPeopleCountadult = Utils.findRequiredViewAsType(source, R.id.tvPeopleCountadult, "field 'tvPeopleCountadult'", TextView.class);
    // Adult, child and baby each use the same pattern: a count TextView bound as a plain field,
    // plus separate plus and minus views that both forward to onViewClicked. The counting itself
    // happens in the activity, not here.
    view = Utils.findRequiredView(source, R.id.tvAdultPlus, "field 'tvAdultPlus' and method 'onViewClicked'");
    target.tvAdultPlus = Utils.castView(view, R.id.tvAdultPlus, "field 'tvAdultPlus'", TextView.class);
    tvAdultPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAdultSub, "field 'tvAdultSub' and method 'onViewClicked'");
    target.tvAdultSub = Utils.castView(view, R.id.tvAdultSub, "field 'tvAdultSub'", TextView.class);
    tvAdultSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Title and count fields for children are bound without listeners; only the plus and minus
    // views below react to taps.
    target.tvChildCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_childCountTitle, "field 'tvChildCountTitle'", TextView.class);
    target.tvPeopleCountchildren = Utils.findRequiredViewAsType(source, R.id.tvPeopleCountchildren, "field 'tvPeopleCountchildren'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvChildPlus, "field 'tvChildPlus' and method 'onViewClicked'");
    target.tvChildPlus = Utils.castView(view, R.id.tvChildPlus, "field 'tvChildPlus'", TextView.class);
    tvChildPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChildSub, "field 'tvChildSub' and method 'onViewClicked'");
    target.tvChildSub = Utils.castView(view, R.id.tvChildSub, "field 'tvChildSub'", TextView.class);
    tvChildSubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBabyCountTitle = Utils.findRequiredViewAsType(source, R.id.tv_babyCountTitle, "field 'tvBabyCountTitle'", TextView.class);
    target.tvPeopleCountcBaby = Utils.findRequiredViewAsType(source, R.id.tvPeopleCountcBaby, "field 'tvPeopleCountcBaby'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvBabyPlus, "field 'tvBabyPlus' and method 'onViewClicked'");
    target.tvBabyPlus = Utils.castView(view, R.id.tvBabyPlus, "field 'tvBabyPlus'", TextView.class);
    tvBabyPlusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBabySub, "field 'tvBabySub' and method 'onViewClicked'");
    target.tvBabySub = Utils.castView(view, R.id.tvBabySub, "field 'tvBabySub'", TextView.class);
    tvBabySubClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Purely display or input fields such as this one get no listener and no stored click view, so
    // unbind() only nulls them on the target.
    target.extraBedSign = Utils.findRequiredViewAsType(source, R.id.extraBedSign, "field 'extraBedSign'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tv_house_type, "field 'tvHouseType'", TextView.class);
    // EditText fields are bound only for reading and writing text; any text watchers or validation
    // are attached elsewhere, not by this binding.
    target.etAppointName = Utils.findRequiredViewAsType(source, R.id.etAppointName, "field 'etAppointName'", EditText.class);
    target.tvPhoneCountry = Utils.findRequiredViewAsType(source, R.id.tv_phoneCountry, "field 'tvPhoneCountry'", TextView.class);
    // The clickable view here is the whole LinearLayout, so taps anywhere in the country row reach
    // onViewClicked, not just the tvPhoneCountry text inside it.
    view = Utils.findRequiredView(source, R.id.register_phoneCountry_layout, "field 'registerPhoneCountryLayout' and method 'onViewClicked'");
    target.registerPhoneCountryLayout = Utils.castView(view, R.id.register_phoneCountry_layout, "field 'registerPhoneCountryLayout'", LinearLayout.class);
    registerPhoneCountryLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etAppointPhone = Utils.findRequiredViewAsType(source, R.id.etAppointPhone, "field 'etAppointPhone'", EditText.class);
    target.registerUsernameLayout = Utils.findRequiredViewAsType(source, R.id.register_username_layout, "field 'registerUsernameLayout'", LinearLayout.class);
    target.registerIdentifyEt = Utils.findRequiredViewAsType(source, R.id.register_identify_et, "field 'registerIdentifyEt'", EditText.class);
    // The code-request text view is clickable; the EditText bound just above it is not, so typing
    // does not trigger onViewClicked.
    view = Utils.findRequiredView(source, R.id.register_get_code_tv, "field 'registerGetCodeTv' and method 'onViewClicked'");
    target.registerGetCodeTv = Utils.castView(view, R.id.register_get_code_tv, "field 'registerGetCodeTv'", TextView.class);
    registerGetCodeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutUnRegisterSmsCode = Utils.findRequiredViewAsType(source, R.id.layout_unRegisterSmsCode, "field 'layoutUnRegisterSmsCode'", LinearLayout.class);
    target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.layoutEmail = Utils.findRequiredViewAsType(source, R.id.layout_email, "field 'layoutEmail'", LinearLayout.class);
    target.textViewPrePlane = Utils.findRequiredViewAsType(source, R.id.textView_prePlane, "field 'textViewPrePlane'", TextView.class);
    target.iconAirPlane = Utils.findRequiredViewAsType(source, R.id.icon_airPlane, "field 'iconAirPlane'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.textView_prePlane_rules, "field 'textViewPrePlaneRules' and method 'onViewClicked'");
    target.textViewPrePlaneRules = Utils.castView(view, R.id.textView_prePlane_rules, "field 'textViewPrePlaneRules'", TextView.class);
    textViewPrePlaneRulesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAirticketnoneed = Utils.findRequiredViewAsType(source, R.id.tv_airticketnoneed, "field 'tvAirticketnoneed'", TextView.class);
    // The switch comes from the com.kyleduo.switchbutton library and is bound with no listener
    // here. Any checked-change handling must be set up by the activity after binding.
    target.switchPreAirplane = Utils.findRequiredViewAsType(source, R.id.switch_preAirplane, "field 'switchPreAirplane'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_airticketbook, "field 'rlAirticketbook' and method 'onViewClicked'");
    target.rlAirticketbook = Utils.castView(view, R.id.rl_airticketbook, "field 'rlAirticketbook'", RelativeLayout.class);
    rlAirticketbookClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.textView10 = Utils.findRequiredViewAsType(source, R.id.textView10, "field 'textView10'", TextView.class);
    target.tvFreeService = Utils.findRequiredViewAsType(source, R.id.tvFreeService, "field 'tvFreeService'", TextView.class);
    // The checkbox is bound without a click listener, while the text view next to it is clickable.
    // Toggling the box and tapping its label therefore reach the activity by different paths.
    target.cbUserclause = Utils.findRequiredViewAsType(source, R.id.cb_userclause, "field 'cbUserclause'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_userclause, "field 'tvUserclause' and method 'onViewClicked'");
    target.tvUserclause = Utils.castView(view, R.id.tv_userclause, "field 'tvUserclause'", TextView.class);
    tvUserclauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvReservation, "field 'tvReservation' and method 'onViewClicked'");
    target.tvReservation = Utils.castView(view, R.id.tvReservation, "field 'tvReservation'", TextView.class);
    tvReservationClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCauseuser = Utils.findRequiredViewAsType(source, R.id.ll_causeuser, "field 'llCauseuser'", LinearLayout.class);
    // Bound as a NestedScrollView from AndroidX, so the layout must use that exact class or the
    // type check throws.
    target.nestscrollview = Utils.findRequiredViewAsType(source, R.id.nestscrollview, "field 'nestscrollview'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_content, "field 'tvPayContent' and method 'onViewClicked'");
    target.tvPayContent = Utils.castView(view, R.id.tv_pay_content, "field 'tvPayContent'", TextView.class);
    tvPayContentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.extraServiceTitle = Utils.findRequiredViewAsType(source, R.id.extra_service_title, "field 'extraServiceTitle'", TextView.class);
    target.textView4 = Utils.findRequiredViewAsType(source, R.id.textView4, "field 'textView4'", TextView.class);
    target.planeTitle = Utils.findRequiredViewAsType(source, R.id.plane_title, "field 'planeTitle'", TextView.class);
    target.planeNoneed = Utils.findRequiredViewAsType(source, R.id.plane_noneed, "field 'planeNoneed'", TextView.class);
    // The clickable target is the container LinearLayout, so the whole row responds to taps,
    // including its title and noneed text children.
    view = Utils.findRequiredView(source, R.id.plane_service, "field 'planeService' and method 'onViewClicked'");
    target.planeService = Utils.castView(view, R.id.plane_service, "field 'planeService'", LinearLayout.class);
    planeServiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.extraServiceLayout = Utils.findRequiredViewAsType(source, R.id.extra_service_layout, "field 'extraServiceLayout'", LinearLayout.class);
    // This is the last lookup; once it passes, every field listed in unbind() has been assigned.
    target.llDateinfo = Utils.findRequiredViewAsType(source, R.id.ll_dateinfo, "field 'llDateinfo'", LinearLayout.class);
  }

  /**
   * Releases the views so the activity does not keep a dead view hierarchy alive. Call it once,
   * after which the target's bound fields are all null.
   */
  @Override
  public void unbind() {
    MyOrderConsultSubmitActivity target = this.target;
    // A second call finds this.target already null and throws, so callers must not unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field nulling so the binding no longer points at the activity, even if a
    // later step throws.
    this.target = null;

    // Each field assigned in the constructor is nulled here. A new binding added above must also
    // be cleared in this list, or the activity keeps a reference to that view.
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
    target.tooltar = null;
    target.orderVillaTitle = null;
    target.orderVillaInfo = null;
    target.villaDetailInfo = null;
    target.tvInDate = null;
    target.tvCheckInTime = null;
    target.tvOutDate = null;
    target.tvCheckOutTime = null;
    target.tvPeopleCountadult = null;
    target.tvAdultPlus = null;
    target.tvAdultSub = null;
    target.tvChildCountTitle = null;
    target.tvPeopleCountchildren = null;
    target.tvChildPlus = null;
    target.tvChildSub = null;
    target.tvBabyCountTitle = null;
    target.tvPeopleCountcBaby = null;
    target.tvBabyPlus = null;
    target.tvBabySub = null;
    target.extraBedSign = null;
    target.tvHouseType = null;
    target.etAppointName = null;
    target.tvPhoneCountry = null;
    target.registerPhoneCountryLayout = null;
    target.etAppointPhone = null;
    target.registerUsernameLayout = null;
    target.registerIdentifyEt = null;
    target.registerGetCodeTv = null;
    target.layoutUnRegisterSmsCode = null;
    target.phoneLayout = null;
    target.etEmail = null;
    target.layoutEmail = null;
    target.textViewPrePlane = null;
    target.iconAirPlane = null;
    target.textViewPrePlaneRules = null;
    target.tvAirticketnoneed = null;
    target.switchPreAirplane = null;
    target.rlAirticketbook = null;
    target.textView10 = null;
    target.tvFreeService = null;
    target.cbUserclause = null;
    target.tvUserclause = null;
    target.tvReservation = null;
    target.llCauseuser = null;
    target.nestscrollview = null;
    target.tvPayContent = null;
    target.extraServiceTitle = null;
    target.textView4 = null;
    target.planeTitle = null;
    target.planeNoneed = null;
    target.planeService = null;
    target.extraServiceLayout = null;
    target.llDateinfo = null;

    // Listeners are removed from the stored views, not from target fields, because those fields
    // were just set to null. Each anonymous listener captures target, so leaving one attached
    // would keep the activity reachable from its view.
    toolbarLeftIvClickView.setOnClickListener(null);
    toolbarLeftIvClickView = null;
    tvAdultPlusClickView.setOnClickListener(null);
    tvAdultPlusClickView = null;
    tvAdultSubClickView.setOnClickListener(null);
    tvAdultSubClickView = null;
    tvChildPlusClickView.setOnClickListener(null);
    tvChildPlusClickView = null;
    tvChildSubClickView.setOnClickListener(null);
    tvChildSubClickView = null;
    tvBabyPlusClickView.setOnClickListener(null);
    tvBabyPlusClickView = null;
    tvBabySubClickView.setOnClickListener(null);
    tvBabySubClickView = null;
    registerPhoneCountryLayoutClickView.setOnClickListener(null);
    registerPhoneCountryLayoutClickView = null;
    registerGetCodeTvClickView.setOnClickListener(null);
    registerGetCodeTvClickView = null;
    textViewPrePlaneRulesClickView.setOnClickListener(null);
    textViewPrePlaneRulesClickView = null;
    rlAirticketbookClickView.setOnClickListener(null);
    rlAirticketbookClickView = null;
    tvUserclauseClickView.setOnClickListener(null);
    tvUserclauseClickView = null;
    tvReservationClickView.setOnClickListener(null);
    tvReservationClickView = null;
    tvPayContentClickView.setOnClickListener(null);
    tvPayContentClickView = null;
    // After this the binding holds no view references; all fifteen click views have had their
    // listener removed and their field cleared.
    planeServiceClickView.setOnClickListener(null);
    planeServiceClickView = null;
  }
}
