/*
 * Connects a SubmitHotelOrderActivity's fields to the views of its layout through Butterknife, and
 * later disconnects them. The constructor looks up each view by its resource id under a source
 * view, checks its class, and writes it into the matching activity field. Thirteen of those views
 * also get a debounced click listener that forwards to the activity's onViewClicked. The activity
 * must be bound before it touches any of these fields. unbind must then run exactly once, which
 * nulls every field and detaches the listeners so the views stop holding the activity.
 */
package com.solnelio.hotel;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;
import com.solnelio.view.ClearEditText;

/**
 * Implements Unbinder so whoever keeps this object can release all bindings with a single unbind
 * call. One instance serves one bind and one unbind.
 */
public class SubmitHotelOrderActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and cleared at the start of unbind, and
   * that null value is how a second unbind is detected.
   */
  private SubmitHotelOrderActivity target;

  /**
   * Raw references to the thirteen clickable views, kept apart from the activity's typed fields.
   * unbind nulls those typed fields first and still needs these to remove the listeners. Each one
   * is set in the constructor in the same step that attaches its listener.
   */
  private View toolbarLeftIvView;
  private View tvTapLinkphonecodeView;
  private View tvVisainfoShowView;
  private View llTapSelectvisatypeView;
  private View ivCremaVisanumberView;
  private View llTapSelectvisadateView;
  private View tvUserclauseView;
  private View tvTapPricedesView;
  private View tvTapGosubmitView;
  private View rlInfoBgView;
  private View llTapCheckinwarninfoView;
  private View btnSendSmscodeView;
  private View llCouponSelectView;

  /**
   * Binds against the activity's window decor view, so every lookup searches the whole window
   * hierarchy.
   */
  public SubmitHotelOrderActivity_ViewBinding(SubmitHotelOrderActivity target) {
    // The content view must already be set when this runs, otherwise the required lookups below
    // find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Performs every lookup in the order written. Each required lookup throws IllegalStateException
   * naming the quoted field if the id is absent under source, or if the view found is not of the
   * requested class. A failure midway leaves the fields bound so far assigned and the rest
   * untouched, and the caller gets no Unbinder to clear them with.
   */
  public SubmitHotelOrderActivity_ViewBinding(final SubmitHotelOrderActivity target, View source) {
    // Stored first so that unbind can reach the activity later. The click listeners below capture
    // the final parameter directly instead of reading this field.
    this.target = target;

    // The quoted description is used only in the error message. The class argument is what the
    // found view is checked against, so changing a field's declared type in the activity means
    // changing the class passed here too.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // Holds each clickable view between its lookup and its cast. The same object then goes both
    // into the typed activity field and into the raw field that unbind uses.
    View view;
    // Clickable views take three steps: an untyped required lookup, a cast to the field's type,
    // and a listener. The description names both the field and the method, so a missing view
    // reports both in its error.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvView = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click has been
    // handled and the main thread has re-enabled clicking. That flag is shared by every such
    // listener, so two fast taps on different views bound here can also collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself. All thirteen sources reach the same onViewClicked, which
        // can only tell them apart from this argument, for example by its id.
        target.onViewClicked(clicked);
      }
    });
    // Plain fields such as this one get no listener and need only the single typed lookup.
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.tvHotelTitlename = Utils.findRequiredViewAsType(source, R.id.tv_hotel_titlename, "field 'tvHotelTitlename'", TextView.class);
    target.ivHotelRoomtype = Utils.findRequiredViewAsType(source, R.id.iv_hotel_roomtype, "field 'ivHotelRoomtype'", ImageView.class);
    // Follows the same three-step pattern as the toolbar icon. Every clickable view in this
    // constructor feeds the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_tap_linkphonecode, "field 'tvTapLinkphonecode' and method 'onViewClicked'");
    target.tvTapLinkphonecode = Utils.castView(view, R.id.tv_tap_linkphonecode, "field 'tvTapLinkphonecode'", TextView.class);
    tvTapLinkphonecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvSelectrooms = Utils.findRequiredViewAsType(source, R.id.tv_selectrooms, "field 'tvSelectrooms'", TextView.class);
    // The llCheckinfoRoom groups with their Xing and Ming inputs run from 1 to 9. Groups 2 to 4
    // are bound here, 1 further down, and 5 to 9 after the code button. Lookup order has no effect
    // on the result as long as every lookup succeeds.
    target.llCheckinfoRoom1 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room1, "field 'llCheckinfoRoom1'", LinearLayout.class);
    // Inputs for groups 2 to 9 are checked as ClearEditText, while group 1's two inputs are
    // checked only as EditText. A layout change to either kind must match the class named in its
    // call.
    target.etCheckinfoXing2 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing2, "field 'etCheckinfoXing2'", ClearEditText.class);
    target.etCheckinfoMing2 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming2, "field 'etCheckinfoMing2'", ClearEditText.class);
    target.llCheckinfoRoom2 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room2, "field 'llCheckinfoRoom2'", LinearLayout.class);
    target.etCheckinfoXing3 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing3, "field 'etCheckinfoXing3'", ClearEditText.class);
    target.etCheckinfoMing3 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming3, "field 'etCheckinfoMing3'", ClearEditText.class);
    target.llCheckinfoRoom3 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room3, "field 'llCheckinfoRoom3'", LinearLayout.class);
    target.etCheckinfoXing4 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing4, "field 'etCheckinfoXing4'", ClearEditText.class);
    target.etCheckinfoMing4 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming4, "field 'etCheckinfoMing4'", ClearEditText.class);
    target.llCheckinfoRoom4 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room4, "field 'llCheckinfoRoom4'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_visainfo_show, "field 'tvVisainfoShow' and method 'onViewClicked'");
    target.tvVisainfoShow = Utils.castView(view, R.id.tv_visainfo_show, "field 'tvVisainfoShow'", TextView.class);
    tvVisainfoShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVisatype = Utils.findRequiredViewAsType(source, R.id.tv_visatype, "field 'tvVisatype'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tap_selectvisatype, "field 'llTapSelectvisatype' and method 'onViewClicked'");
    target.llTapSelectvisatype = Utils.castView(view, R.id.ll_tap_selectvisatype, "field 'llTapSelectvisatype'", LinearLayout.class);
    llTapSelectvisatypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // etVisaNumber is also checked as ClearEditText, and ivCremaVisanumber next to it is the
    // clickable one of the pair.
    target.etVisaNumber = Utils.findRequiredViewAsType(source, R.id.et_visa_number, "field 'etVisaNumber'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_crema_visanumber, "field 'ivCremaVisanumber' and method 'onViewClicked'");
    target.ivCremaVisanumber = Utils.castView(view, R.id.iv_crema_visanumber, "field 'ivCremaVisanumber'", ImageView.class);
    ivCremaVisanumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvVisadate = Utils.findRequiredViewAsType(source, R.id.tv_visadate, "field 'tvVisadate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tap_selectvisadate, "field 'llTapSelectvisadate' and method 'onViewClicked'");
    target.llTapSelectvisadate = Utils.castView(view, R.id.ll_tap_selectvisadate, "field 'llTapSelectvisadate'", LinearLayout.class);
    llTapSelectvisadateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // No listener is attached here to the radio buttons, the radio group or the check box. Any
    // reaction to their checked state has to be set up by the activity itself.
    target.rbGostorepay = Utils.findRequiredViewAsType(source, R.id.rb_gostorepay, "field 'rbGostorepay'", RadioButton.class);
    target.rbPrepay = Utils.findRequiredViewAsType(source, R.id.rb_prepay, "field 'rbPrepay'", RadioButton.class);
    target.rgPaytype = Utils.findRequiredViewAsType(source, R.id.rg_paytype, "field 'rgPaytype'", RadioGroup.class);
    target.tvGostorepayinfo = Utils.findRequiredViewAsType(source, R.id.tv_gostorepayinfo, "field 'tvGostorepayinfo'", TextView.class);
    target.tvPriceinfodes = Utils.findRequiredViewAsType(source, R.id.tv_priceinfodes, "field 'tvPriceinfodes'", TextView.class);
    target.tvCancelinfodes = Utils.findRequiredViewAsType(source, R.id.tv_cancelinfodes, "field 'tvCancelinfodes'", TextView.class);
    target.cbUserclause = Utils.findRequiredViewAsType(source, R.id.cb_userclause, "field 'cbUserclause'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_userclause, "field 'tvUserclause' and method 'onViewClicked'");
    target.tvUserclause = Utils.castView(view, R.id.tv_userclause, "field 'tvUserclause'", TextView.class);
    tvUserclauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvNowcountrymoney = Utils.findRequiredViewAsType(source, R.id.tv_nowcountrymoney, "field 'tvNowcountrymoney'", TextView.class);
    target.tvCurrncountrymoney = Utils.findRequiredViewAsType(source, R.id.tv_currncountrymoney, "field 'tvCurrncountrymoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tap_pricedes, "field 'tvTapPricedes' and method 'onViewClicked'");
    target.tvTapPricedes = Utils.castView(view, R.id.tv_tap_pricedes, "field 'tvTapPricedes'", TextView.class);
    tvTapPricedesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The submit view goes through the same debounced path. A double tap whose second tap lands
    // before clicking is re-enabled reaches onViewClicked once.
    view = Utils.findRequiredView(source, R.id.tv_tap_gosubmit, "field 'tvTapGosubmit' and method 'onViewClicked'");
    target.tvTapGosubmit = Utils.castView(view, R.id.tv_tap_gosubmit, "field 'tvTapGosubmit'", TextView.class);
    tvTapGosubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSubmitinfo = Utils.findRequiredViewAsType(source, R.id.ll_submitinfo, "field 'llSubmitinfo'", LinearLayout.class);
    target.tvInfoRoominfo = Utils.findRequiredViewAsType(source, R.id.tv_info_roominfo, "field 'tvInfoRoominfo'", TextView.class);
    target.tvInfoCurrency = Utils.findRequiredViewAsType(source, R.id.tv_info_currency, "field 'tvInfoCurrency'", TextView.class);
    // Checked against the AndroidX RecyclerView class, so a layout using another RecyclerView
    // class under this id fails the check and throws.
    target.recycleInfoRoomdes = Utils.findRequiredViewAsType(source, R.id.recycle_info_roomdes, "field 'recycleInfoRoomdes'", RecyclerView.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvAboutRmb = Utils.findRequiredViewAsType(source, R.id.tv_about_rmb, "field 'tvAboutRmb'", TextView.class);
    // The rl_info_bg layout is clickable as well, and its clicks reach onViewClicked with that
    // layout as the argument.
    view = Utils.findRequiredView(source, R.id.rl_info_bg, "field 'rlInfoBg' and method 'onViewClicked'");
    target.rlInfoBg = Utils.castView(view, R.id.rl_info_bg, "field 'rlInfoBg'", RelativeLayout.class);
    rlInfoBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvOrderroomtype = Utils.findRequiredViewAsType(source, R.id.tv_orderroomtype, "field 'tvOrderroomtype'", TextView.class);
    target.tvOrderDervice = Utils.findRequiredViewAsType(source, R.id.tv_order_dervice, "field 'tvOrderDervice'", TextView.class);
    target.tvChickindate = Utils.findRequiredViewAsType(source, R.id.tv_chickindate, "field 'tvChickindate'", TextView.class);
    target.tvChickoutdate = Utils.findRequiredViewAsType(source, R.id.tv_chickoutdate, "field 'tvChickoutdate'", TextView.class);
    target.tvDaysorrooms = Utils.findRequiredViewAsType(source, R.id.tv_daysorrooms, "field 'tvDaysorrooms'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayTypedes = Utils.findRequiredViewAsType(source, R.id.tv_pay_typedes, "field 'tvPayTypedes'", TextView.class);
    target.tvInfoTaxservice = Utils.findRequiredViewAsType(source, R.id.tv_info_taxservice, "field 'tvInfoTaxservice'", TextView.class);
    target.llInfoTaxservice = Utils.findRequiredViewAsType(source, R.id.ll_info_taxservice, "field 'llInfoTaxservice'", LinearLayout.class);
    target.llAboutRmb = Utils.findRequiredViewAsType(source, R.id.ll_about_rmb, "field 'llAboutRmb'", LinearLayout.class);
    target.llCurrncountrymoney = Utils.findRequiredViewAsType(source, R.id.ll_currncountrymoney, "field 'llCurrncountrymoney'", LinearLayout.class);
    // llTapCheckinwarninfo is a LinearLayout that acts as a click target. Its bound type stays
    // LinearLayout, while its raw reference is kept for unbind like the others.
    view = Utils.findRequiredView(source, R.id.ll_tap_checkinwarninfo, "field 'llTapCheckinwarninfo' and method 'onViewClicked'");
    target.llTapCheckinwarninfo = Utils.castView(view, R.id.ll_tap_checkinwarninfo, "field 'llTapCheckinwarninfo'", LinearLayout.class);
    llTapCheckinwarninfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Both scrollview and nestedScrollviewInfodes are checked as the AndroidX NestedScrollView. A
    // framework ScrollView placed under either id would fail the check.
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", NestedScrollView.class);
    target.etCheckinfoXing1 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing1, "field 'etCheckinfoXing1'", EditText.class);
    target.etCheckinfoMing1 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming1, "field 'etCheckinfoMing1'", EditText.class);
    target.etLinkphone = Utils.findRequiredViewAsType(source, R.id.et_linkphone, "field 'etLinkphone'", EditText.class);
    target.etLinkemail = Utils.findRequiredViewAsType(source, R.id.et_linkemail, "field 'etLinkemail'", EditText.class);
    target.llInfoHandTitle = Utils.findRequiredViewAsType(source, R.id.ll_info_hand_title, "field 'llInfoHandTitle'", LinearLayout.class);
    target.nestedScrollviewInfodes = Utils.findRequiredViewAsType(source, R.id.nestedScrollview_infodes, "field 'nestedScrollviewInfodes'", NestedScrollView.class);
    target.llInfoContent = Utils.findRequiredViewAsType(source, R.id.ll_info_content, "field 'llInfoContent'", LinearLayout.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    // btnSendSmscode is the only Button among the clickable views. It still shares onViewClicked
    // and the shared debounce with the rest.
    view = Utils.findRequiredView(source, R.id.btn_send_smscode, "field 'btnSendSmscode' and method 'onViewClicked'");
    target.btnSendSmscode = Utils.castView(view, R.id.btn_send_smscode, "field 'btnSendSmscode'", Button.class);
    btnSendSmscodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Groups 5 to 9 follow the same field pattern as groups 2 to 4. Adding a tenth group would
    // need a lookup here and a matching null in unbind.
    target.etCheckinfoXing5 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing5, "field 'etCheckinfoXing5'", ClearEditText.class);
    target.etCheckinfoMing5 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming5, "field 'etCheckinfoMing5'", ClearEditText.class);
    target.llCheckinfoRoom5 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room5, "field 'llCheckinfoRoom5'", LinearLayout.class);
    target.etCheckinfoXing6 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing6, "field 'etCheckinfoXing6'", ClearEditText.class);
    target.etCheckinfoMing6 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming6, "field 'etCheckinfoMing6'", ClearEditText.class);
    target.llCheckinfoRoom6 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room6, "field 'llCheckinfoRoom6'", LinearLayout.class);
    target.etCheckinfoXing7 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing7, "field 'etCheckinfoXing7'", ClearEditText.class);
    target.etCheckinfoMing7 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming7, "field 'etCheckinfoMing7'", ClearEditText.class);
    target.llCheckinfoRoom7 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room7, "field 'llCheckinfoRoom7'", LinearLayout.class);
    target.etCheckinfoXing8 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing8, "field 'etCheckinfoXing8'", ClearEditText.class);
    target.etCheckinfoMing8 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming8, "field 'etCheckinfoMing8'", ClearEditText.class);
    target.llCheckinfoRoom8 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room8, "field 'llCheckinfoRoom8'", LinearLayout.class);
    target.etCheckinfoXing9 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_xing9, "field 'etCheckinfoXing9'", ClearEditText.class);
    target.etCheckinfoMing9 = Utils.findRequiredViewAsType(source, R.id.et_checkinfo_ming9, "field 'etCheckinfoMing9'", ClearEditText.class);
    target.llCheckinfoRoom9 = Utils.findRequiredViewAsType(source, R.id.ll_checkinfo_room9, "field 'llCheckinfoRoom9'", LinearLayout.class);
    target.tvRmbCurrency = Utils.findRequiredViewAsType(source, R.id.tv_rmb_currency, "field 'tvRmbCurrency'", TextView.class);
    target.tvVipdesinfo = Utils.findRequiredViewAsType(source, R.id.tv_vipdesinfo, "field 'tvVipdesinfo'", TextView.class);
    target.llVipdes = Utils.findRequiredViewAsType(source, R.id.ll_vipdes, "field 'llVipdes'", LinearLayout.class);
    target.scoreName = Utils.findRequiredViewAsType(source, R.id.score_name, "field 'scoreName'", TextView.class);
    // These two ids are in camel case, unlike the rest. The R.id names must match the layout
    // exactly, so renaming either id in the layout means renaming it here.
    target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tvCouponInfo, "field 'tvCouponInfo'", TextView.class);
    target.ivCouponInfo = Utils.findRequiredViewAsType(source, R.id.ivCouponInfo, "field 'ivCouponInfo'", ImageView.class);
    // The coupon row is the last clickable view. Its raw reference is the last listener removed in
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_coupon_select, "field 'llCouponSelect' and method 'onViewClicked'");
    target.llCouponSelect = Utils.castView(view, R.id.ll_coupon_select, "field 'llCouponSelect'", LinearLayout.class);
    llCouponSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvReturnMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_return_money_info, "field 'tvReturnMoneyInfo'", TextView.class);
    target.llCanUse = Utils.findRequiredViewAsType(source, R.id.ll_can_use, "field 'llCanUse'", LinearLayout.class);
    target.llCouponContent = Utils.findRequiredViewAsType(source, R.id.ll_coupon_content, "field 'llCouponContent'", LinearLayout.class);
    target.tvIntegralReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_integral_return_money, "field 'tvIntegralReturnMoney'", TextView.class);
    target.llIntegralReturn = Utils.findRequiredViewAsType(source, R.id.ll_integral_return, "field 'llIntegralReturn'", LinearLayout.class);
    target.tvRoomGdsMsg = Utils.findRequiredViewAsType(source, R.id.tv_room_gds_msg, "field 'tvRoomGdsMsg'", TextView.class);
    target.tvRoomMarriottSeniorDiscount = Utils.findRequiredViewAsType(source, R.id.tv_room_marriott_senior_discount, "field 'tvRoomMarriottSeniorDiscount'", TextView.class);
    target.tvRoomDescriptionRoom = Utils.findRequiredViewAsType(source, R.id.tv_room_description_room, "field 'tvRoomDescriptionRoom'", TextView.class);
    target.tvRoomRateDescription = Utils.findRequiredViewAsType(source, R.id.tv_room_rate_description, "field 'tvRoomRateDescription'", TextView.class);
    target.llRoomInfo = Utils.findRequiredViewAsType(source, R.id.ll_room_info, "field 'llRoomInfo'", LinearLayout.class);
  }

  /**
   * Releases everything the constructor bound. A second call throws IllegalStateException instead
   * of silently repeating the work.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared at once while the activity stays reachable for
    // the lines below.
    SubmitHotelOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call fails the check above even if this one throws
    // partway through.
    this.target = null;

    // After these assignments the activity's view fields read as null. Activity code that touches
    // them after unbind throws NullPointerException.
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
    target.tvHotelTitlename = null;
    target.ivHotelRoomtype = null;
    target.tvTapLinkphonecode = null;
    target.tvSelectrooms = null;
    target.llCheckinfoRoom1 = null;
    target.etCheckinfoXing2 = null;
    target.etCheckinfoMing2 = null;
    target.llCheckinfoRoom2 = null;
    target.etCheckinfoXing3 = null;
    target.etCheckinfoMing3 = null;
    target.llCheckinfoRoom3 = null;
    target.etCheckinfoXing4 = null;
    target.etCheckinfoMing4 = null;
    target.llCheckinfoRoom4 = null;
    target.tvVisainfoShow = null;
    target.tvVisatype = null;
    target.llTapSelectvisatype = null;
    target.etVisaNumber = null;
    target.ivCremaVisanumber = null;
    target.tvVisadate = null;
    target.llTapSelectvisadate = null;
    target.rbGostorepay = null;
    target.rbPrepay = null;
    target.rgPaytype = null;
    target.tvGostorepayinfo = null;
    target.tvPriceinfodes = null;
    target.tvCancelinfodes = null;
    target.cbUserclause = null;
    target.tvUserclause = null;
    target.tvNowcountrymoney = null;
    target.tvCurrncountrymoney = null;
    target.tvTapPricedes = null;
    target.tvTapGosubmit = null;
    target.llSubmitinfo = null;
    target.tvInfoRoominfo = null;
    target.tvInfoCurrency = null;
    target.recycleInfoRoomdes = null;
    target.tvTotalmoney = null;
    target.tvAboutRmb = null;
    target.rlInfoBg = null;
    target.tvOrderroomtype = null;
    target.tvOrderDervice = null;
    target.tvChickindate = null;
    target.tvChickoutdate = null;
    target.tvDaysorrooms = null;
    target.tvPayType = null;
    target.tvPayTypedes = null;
    target.tvInfoTaxservice = null;
    target.llInfoTaxservice = null;
    target.llAboutRmb = null;
    target.llCurrncountrymoney = null;
    target.llTapCheckinwarninfo = null;
    target.scrollview = null;
    target.etCheckinfoXing1 = null;
    target.etCheckinfoMing1 = null;
    target.etLinkphone = null;
    target.etLinkemail = null;
    target.llInfoHandTitle = null;
    target.nestedScrollviewInfodes = null;
    target.llInfoContent = null;
    target.etAuthcode = null;
    target.btnSendSmscode = null;
    target.etCheckinfoXing5 = null;
    target.etCheckinfoMing5 = null;
    target.llCheckinfoRoom5 = null;
    target.etCheckinfoXing6 = null;
    target.etCheckinfoMing6 = null;
    target.llCheckinfoRoom6 = null;
    target.etCheckinfoXing7 = null;
    target.etCheckinfoMing7 = null;
    target.llCheckinfoRoom7 = null;
    target.etCheckinfoXing8 = null;
    target.etCheckinfoMing8 = null;
    target.llCheckinfoRoom8 = null;
    target.etCheckinfoXing9 = null;
    target.etCheckinfoMing9 = null;
    target.llCheckinfoRoom9 = null;
    target.tvRmbCurrency = null;
    target.tvVipdesinfo = null;
    target.llVipdes = null;
    target.scoreName = null;
    target.tvCouponInfo = null;
    target.ivCouponInfo = null;
    target.llCouponSelect = null;
    target.tvReturnMoney = null;
    target.tvReturnMoneyInfo = null;
    target.llCanUse = null;
    target.llCouponContent = null;
    target.tvIntegralReturnMoney = null;
    target.llIntegralReturn = null;
    target.tvRoomGdsMsg = null;
    target.tvRoomMarriottSeniorDiscount = null;
    target.tvRoomDescriptionRoom = null;
    target.tvRoomRateDescription = null;
    target.llRoomInfo = null;

    // Each listener is an anonymous object that captures the activity. Removing it breaks the
    // chain from view to listener to activity, and nulling the raw field means this binding holds
    // no view either. The raw fields are used here because the typed fields were already nulled
    // above.
    toolbarLeftIvView.setOnClickListener(null);
    toolbarLeftIvView = null;
    tvTapLinkphonecodeView.setOnClickListener(null);
    tvTapLinkphonecodeView = null;
    tvVisainfoShowView.setOnClickListener(null);
    tvVisainfoShowView = null;
    llTapSelectvisatypeView.setOnClickListener(null);
    llTapSelectvisatypeView = null;
    ivCremaVisanumberView.setOnClickListener(null);
    ivCremaVisanumberView = null;
    llTapSelectvisadateView.setOnClickListener(null);
    llTapSelectvisadateView = null;
    tvUserclauseView.setOnClickListener(null);
    tvUserclauseView = null;
    tvTapPricedesView.setOnClickListener(null);
    tvTapPricedesView = null;
    tvTapGosubmitView.setOnClickListener(null);
    tvTapGosubmitView = null;
    rlInfoBgView.setOnClickListener(null);
    rlInfoBgView = null;
    llTapCheckinwarninfoView.setOnClickListener(null);
    llTapCheckinwarninfoView = null;
    btnSendSmscodeView.setOnClickListener(null);
    btnSendSmscodeView = null;
    llCouponSelectView.setOnClickListener(null);
    llCouponSelectView = null;
  }
}
