/*
 * Binds the order-confirmation activity's layout views to its fields and wires its click handling,
 * following ButterKnife's Unbinder contract. The constructor looks up every required view by
 * resource id, casts it and assigns it to the activity. Sixteen of those views also get a
 * debouncing click listener, and every one of them forwards to the same onViewClicked method. The
 * binder keeps its own reference to each clickable view. unbind later uses those references to
 * null every activity field and detach every listener, and it may run only once per instance.
 */
package com.solnelio.hotel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;
import com.solnelio.view.ClearEditText;

/**
 * One instance serves one activity instance, from construction until unbind; a binder that has
 * been unbound cannot be reused.
 */
public class OrderHotelConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; unbind sets it to null to record that the
   * bindings are cleared, which is how a second unbind call is detected.
   */
  private OrderHotelConfirmActivity target;

  /**
   * Clickable views are held here as well as in the activity's fields because unbind nulls the
   * activity fields first and still needs these references to remove the listeners afterwards.
   */
  private View toolbarLeftIvClickView;

  private View tvOhPhoneareaClickView;

  private View tvOhCheckininfoClickView;

  private View llTapselroomnumClickView;

  private View tvOhCheckphoneareaClickView;

  private View llTapspecialoptionClickView;

  private View tvOhAirticketinfodesClickView;

  private View llTapbookairticketClickView;

  private View tvOhTransferinfodesClickView;

  private View llTapbookTransferClickView;

  private View llTaphotelroomfreeClickView;

  private View llOhTapdiscountcouponClickView;

  private View llOhTapinvoiceClickView;

  private View llCauseuserClickView;

  private View tvOhTapsubmitconsultClickView;

  /**
   * Last of the sixteen clickable-view references, one for each listener set in the constructor
   * and removed in unbind.
   */
  private View tvOhTaptopayClickView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set;
   * otherwise the required lookups find nothing and throw.
   */
  public OrderHotelConfirmActivity_ViewBinding(OrderHotelConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it directly, not
   * this.target. Lookups run top to bottom, and the first missing or wrongly typed view throws
   * IllegalStateException. Fields and listeners assigned before that point stay assigned, and this
   * binder is never returned.
   */
  public OrderHotelConfirmActivity_ViewBinding(final OrderHotelConfirmActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType finds the view under source and casts it to the given class. The
    // quoted description appears in the exception message, so a layout without tv_status_bar fails
    // with text naming field 'tvStatusBar'.
    target.tvStatusBar = Utils.findRequiredViewAsType(source, R.id.tv_status_bar, "field 'tvStatusBar'", TextView.class);
    // One local is reused for each clickable view: it is looked up once, cast into the field,
    // stored for unbind and given a listener.
    View view;
    // The description names both the field and onViewClicked because this single lookup serves the
    // field assignment and the listener.
    view = Utils.findRequiredView(source, R.id.toolbar_left_iv, "field 'toolbarLeftIv' and method 'onViewClicked'");
    // castView only checks and converts the type; if the layout puts another widget type under
    // this id, binding stops here with an IllegalStateException.
    target.toolbarLeftIv = Utils.castView(view, R.id.toolbar_left_iv, "field 'toolbarLeftIv'", ImageView.class);
    toolbarLeftIvClickView = view;
    // DebouncingOnClickListener calls doClick only when no other debounced click is still pending.
    // A second tap arriving before the previous one has been released on the main thread is
    // dropped instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to this same method with the tapped view, so the activity
        // has to branch on the view's id to tell the sixteen sources apart.
        target.onViewClicked(p0);
      }
    });
    // The toolbar views from here to toolbarMain get fields only; the left image view above is the
    // only toolbar view with a click listener.
    target.toolbarLeftTv = Utils.findRequiredViewAsType(source, R.id.toolbar_left_tv, "field 'toolbarLeftTv'", TextView.class);
    target.leftView = Utils.findRequiredViewAsType(source, R.id.left_view, "field 'leftView'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbarRightIv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_iv, "field 'toolbarRightIv'", ImageView.class);
    target.toolbarRightTv = Utils.findRequiredViewAsType(source, R.id.toolbar_right_tv, "field 'toolbarRightTv'", TextView.class);
    target.rightView = Utils.findRequiredViewAsType(source, R.id.right_view, "field 'rightView'", RelativeLayout.class);
    target.toobarView = Utils.findRequiredViewAsType(source, R.id.toobar_view, "field 'toobarView'", RelativeLayout.class);
    target.toolbarMain = Utils.findRequiredViewAsType(source, R.id.toolbar_main, "field 'toolbarMain'", LinearLayout.class);
    target.tvOhHotelname = Utils.findRequiredViewAsType(source, R.id.tv_oh_hotelname, "field 'tvOhHotelname'", TextView.class);
    target.tvOhHoteladdress = Utils.findRequiredViewAsType(source, R.id.tv_oh_hoteladdress, "field 'tvOhHoteladdress'", TextView.class);
    target.tvOhCheckindate = Utils.findRequiredViewAsType(source, R.id.tv_oh_checkindate, "field 'tvOhCheckindate'", TextView.class);
    target.tvOhChecktime = Utils.findRequiredViewAsType(source, R.id.tv_oh_checktime, "field 'tvOhChecktime'", TextView.class);
    target.tvOhCheckoutdate = Utils.findRequiredViewAsType(source, R.id.tv_oh_checkoutdate, "field 'tvOhCheckoutdate'", TextView.class);
    // ClearEditText is cast like any platform widget, so the layout element under et_oh_username
    // must be that class or a subclass.
    target.etOhUsername = Utils.findRequiredViewAsType(source, R.id.et_oh_username, "field 'etOhUsername'", ClearEditText.class);
    // The phone-area label is both a field and a click source; the tapped view passed to
    // onViewClicked is this TextView itself.
    view = Utils.findRequiredView(source, R.id.tv_oh_phonearea, "field 'tvOhPhonearea' and method 'onViewClicked'");
    target.tvOhPhonearea = Utils.castView(view, R.id.tv_oh_phonearea, "field 'tvOhPhonearea'", TextView.class);
    tvOhPhoneareaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOhBookphone = Utils.findRequiredViewAsType(source, R.id.et_oh_bookphone, "field 'etOhBookphone'", ClearEditText.class);
    target.etOhBookemal = Utils.findRequiredViewAsType(source, R.id.et_oh_bookemal, "field 'etOhBookemal'", ClearEditText.class);
    // Same pattern as above: look up, cast, keep the reference for unbind, then attach a listener
    // that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_oh_checkininfo, "field 'tvOhCheckininfo' and method 'onViewClicked'");
    target.tvOhCheckininfo = Utils.castView(view, R.id.tv_oh_checkininfo, "field 'tvOhCheckininfo'", TextView.class);
    tvOhCheckininfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhRoomnum = Utils.findRequiredViewAsType(source, R.id.tv_oh_roomnum, "field 'tvOhRoomnum'", TextView.class);
    target.ivOhShowmoreinfo = Utils.findRequiredViewAsType(source, R.id.iv_oh_showmoreinfo, "field 'ivOhShowmoreinfo'", ImageView.class);
    // The click listener sits on the LinearLayout row, so taps anywhere in that row reach
    // onViewClicked with the row as the argument, not the room-number text or the arrow image
    // inside it.
    view = Utils.findRequiredView(source, R.id.ll_tapselroomnum, "field 'llTapselroomnum' and method 'onViewClicked'");
    target.llTapselroomnum = Utils.castView(view, R.id.ll_tapselroomnum, "field 'llTapselroomnum'", LinearLayout.class);
    llTapselroomnumClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A second phone-area label; onViewClicked receives this view, whose id differs from
    // tv_oh_phonearea.
    view = Utils.findRequiredView(source, R.id.tv_oh_checkphonearea, "field 'tvOhCheckphonearea' and method 'onViewClicked'");
    target.tvOhCheckphonearea = Utils.castView(view, R.id.tv_oh_checkphonearea, "field 'tvOhCheckphonearea'", TextView.class);
    tvOhCheckphoneareaClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etOhCheckinphone = Utils.findRequiredViewAsType(source, R.id.et_oh_checkinphone, "field 'etOhCheckinphone'", ClearEditText.class);
    target.ivOhShowspecialview = Utils.findRequiredViewAsType(source, R.id.iv_oh_showspecialview, "field 'ivOhShowspecialview'", ImageView.class);
    // The clickable row for the special-option section; the section body bound later as
    // llOhSpecialview has no listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_tapspecialoption, "field 'llTapspecialoption' and method 'onViewClicked'");
    target.llTapspecialoption = Utils.castView(view, R.id.ll_tapspecialoption, "field 'llTapspecialoption'", LinearLayout.class);
    llTapspecialoptionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhSpecailtitledes = Utils.findRequiredViewAsType(source, R.id.tv_oh_specailtitledes, "field 'tvOhSpecailtitledes'", TextView.class);
    // The seven check boxes up to cbOhOther get no listeners here, so their checked state can only
    // be read or observed by the activity's own code.
    target.cbOhBigbed = Utils.findRequiredViewAsType(source, R.id.cb_oh_bigbed, "field 'cbOhBigbed'", CheckBox.class);
    target.cbOhDoublebed = Utils.findRequiredViewAsType(source, R.id.cb_oh_doublebed, "field 'cbOhDoublebed'", CheckBox.class);
    target.cbOhHoneymoon = Utils.findRequiredViewAsType(source, R.id.cb_oh_honeymoon, "field 'cbOhHoneymoon'", CheckBox.class);
    target.cbOhBirthday = Utils.findRequiredViewAsType(source, R.id.cb_oh_birthday, "field 'cbOhBirthday'", CheckBox.class);
    target.cbOhAddkidbed = Utils.findRequiredViewAsType(source, R.id.cb_oh_addkidbed, "field 'cbOhAddkidbed'", CheckBox.class);
    target.cbOhAddbed = Utils.findRequiredViewAsType(source, R.id.cb_oh_addbed, "field 'cbOhAddbed'", CheckBox.class);
    target.cbOhOther = Utils.findRequiredViewAsType(source, R.id.cb_oh_other, "field 'cbOhOther'", CheckBox.class);
    target.etOhSpecialmarker = Utils.findRequiredViewAsType(source, R.id.et_oh_specialmarker, "field 'etOhSpecialmarker'", ClearEditText.class);
    target.llOhSpecialview = Utils.findRequiredViewAsType(source, R.id.ll_oh_specialview, "field 'llOhSpecialview'", LinearLayout.class);
    // Both the description text and its row below are click sources; either one reaches
    // onViewClicked with a different view.
    view = Utils.findRequiredView(source, R.id.tv_oh_airticketinfodes, "field 'tvOhAirticketinfodes' and method 'onViewClicked'");
    target.tvOhAirticketinfodes = Utils.castView(view, R.id.tv_oh_airticketinfodes, "field 'tvOhAirticketinfodes'", TextView.class);
    tvOhAirticketinfodesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhIsneedairticket = Utils.findRequiredViewAsType(source, R.id.tv_oh_isneedairticket, "field 'tvOhIsneedairticket'", TextView.class);
    // Row-level click source for the air-ticket option; the status text tvOhIsneedairticket bound
    // just above is not clickable by itself.
    view = Utils.findRequiredView(source, R.id.ll_tapbookairticket, "field 'llTapbookairticket' and method 'onViewClicked'");
    target.llTapbookairticket = Utils.castView(view, R.id.ll_tapbookairticket, "field 'llTapbookairticket'", LinearLayout.class);
    llTapbookairticketClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The mixed-case ids tv_oh_Transferinfodes and ll_tapbookTransfer must match the layout
    // exactly as written.
    view = Utils.findRequiredView(source, R.id.tv_oh_Transferinfodes, "field 'tvOhTransferinfodes' and method 'onViewClicked'");
    target.tvOhTransferinfodes = Utils.castView(view, R.id.tv_oh_Transferinfodes, "field 'tvOhTransferinfodes'", TextView.class);
    tvOhTransferinfodesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhIsneedTransfer = Utils.findRequiredViewAsType(source, R.id.tv_oh_isneedTransfer, "field 'tvOhIsneedTransfer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tapbookTransfer, "field 'llTapbookTransfer' and method 'onViewClicked'");
    target.llTapbookTransfer = Utils.castView(view, R.id.ll_tapbookTransfer, "field 'llTapbookTransfer'", LinearLayout.class);
    llTapbookTransferClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhHotelroomprice = Utils.findRequiredViewAsType(source, R.id.tv_oh_hotelroomprice, "field 'tvOhHotelroomprice'", TextView.class);
    // The room-price row is clickable, but the fee rows bound next (tax, service, air ticket,
    // transfer) get fields only, each as a text plus its container pair.
    view = Utils.findRequiredView(source, R.id.ll_taphotelroomfree, "field 'llTaphotelroomfree' and method 'onViewClicked'");
    target.llTaphotelroomfree = Utils.castView(view, R.id.ll_taphotelroomfree, "field 'llTaphotelroomfree'", LinearLayout.class);
    llTaphotelroomfreeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhTaxfree = Utils.findRequiredViewAsType(source, R.id.tv_oh_taxfree, "field 'tvOhTaxfree'", TextView.class);
    target.llOhTaxfree = Utils.findRequiredViewAsType(source, R.id.ll_oh_taxfree, "field 'llOhTaxfree'", LinearLayout.class);
    target.tvOhServicefree = Utils.findRequiredViewAsType(source, R.id.tv_oh_servicefree, "field 'tvOhServicefree'", TextView.class);
    target.llOhServicefree = Utils.findRequiredViewAsType(source, R.id.ll_oh_servicefree, "field 'llOhServicefree'", LinearLayout.class);
    target.tvOhAirticketfree = Utils.findRequiredViewAsType(source, R.id.tv_oh_airticketfree, "field 'tvOhAirticketfree'", TextView.class);
    target.llOhAirticketfree = Utils.findRequiredViewAsType(source, R.id.ll_oh_airticketfree, "field 'llOhAirticketfree'", LinearLayout.class);
    target.tvOhTransferfree = Utils.findRequiredViewAsType(source, R.id.tv_oh_Transferfree, "field 'tvOhTransferfree'", TextView.class);
    target.llOhTransferfree = Utils.findRequiredViewAsType(source, R.id.ll_oh_Transferfree, "field 'llOhTransferfree'", LinearLayout.class);
    target.tvOhDiscountcoupon = Utils.findRequiredViewAsType(source, R.id.tv_oh_discountcoupon, "field 'tvOhDiscountcoupon'", TextView.class);
    // Only the container row is clickable for the coupon; tvOhDiscountcoupon bound above is plain
    // display.
    view = Utils.findRequiredView(source, R.id.ll_oh_tapdiscountcoupon, "field 'llOhTapdiscountcoupon' and method 'onViewClicked'");
    target.llOhTapdiscountcoupon = Utils.castView(view, R.id.ll_oh_tapdiscountcoupon, "field 'llOhTapdiscountcoupon'", LinearLayout.class);
    llOhTapdiscountcouponClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhInvoice = Utils.findRequiredViewAsType(source, R.id.tv_oh_invoice, "field 'tvOhInvoice'", TextView.class);
    // Invoice row click source; the text tvOhInvoice is display only.
    view = Utils.findRequiredView(source, R.id.ll_oh_tapinvoice, "field 'llOhTapinvoice' and method 'onViewClicked'");
    target.llOhTapinvoice = Utils.castView(view, R.id.ll_oh_tapinvoice, "field 'llOhTapinvoice'", LinearLayout.class);
    llOhTapinvoiceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The terms check box has no listener from this binder; the surrounding llCauseuser row below
    // is the bound click source.
    target.cbOhUserclause = Utils.findRequiredViewAsType(source, R.id.cb_oh_userclause, "field 'cbOhUserclause'", CheckBox.class);
    target.tvOhUserclause = Utils.findRequiredViewAsType(source, R.id.tv_oh_userclause, "field 'tvOhUserclause'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_causeuser, "field 'llCauseuser' and method 'onViewClicked'");
    target.llCauseuser = Utils.castView(view, R.id.ll_causeuser, "field 'llCauseuser'", LinearLayout.class);
    llCauseuserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhCurrency = Utils.findRequiredViewAsType(source, R.id.tv_oh_currency, "field 'tvOhCurrency'", TextView.class);
    // The two bottom actions, submit-consult and pay, both arrive at onViewClicked and are told
    // apart only by id.
    view = Utils.findRequiredView(source, R.id.tv_oh_tapsubmitconsult, "field 'tvOhTapsubmitconsult' and method 'onViewClicked'");
    target.tvOhTapsubmitconsult = Utils.castView(view, R.id.tv_oh_tapsubmitconsult, "field 'tvOhTapsubmitconsult'", TextView.class);
    tvOhTapsubmitconsultClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oh_taptopay, "field 'tvOhTaptopay' and method 'onViewClicked'");
    target.tvOhTaptopay = Utils.castView(view, R.id.tv_oh_taptopay, "field 'tvOhTaptopay'", TextView.class);
    tvOhTaptopayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOhPrice = Utils.findRequiredViewAsType(source, R.id.tv_oh_price, "field 'tvOhPrice'", TextView.class);
    target.ivOhHotelimg = Utils.findRequiredViewAsType(source, R.id.iv_oh_hotelimg, "field 'ivOhHotelimg'", ImageView.class);
    // The field rgOhroomnumview is bound from the id rg__oh_roonnumview; field name and id differ,
    // so renaming either side breaks this lookup. No listener is set on the RadioGroup here.
    target.rgOhroomnumview = Utils.findRequiredViewAsType(source, R.id.rg__oh_roonnumview, "field 'rgOhroomnumview'", RadioGroup.class);
  }

  /**
   * Must be called at most once, and only after successful construction. After it returns, the
   * activity's bound fields are null, so any later access to them from the activity throws
   * NullPointerException.
   */
  @Override
  public void unbind() {
    OrderHotelConfirmActivity target = this.target;
    // Second and later calls land here because the first call cleared this.target, so a double
    // unbind fails fast and touches no fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the instance counts as unbound even if a later step
    // in this method throws.
    this.target = null;

    // Every field assigned in the constructor is reset, including the clickable ones, whose
    // listeners are detached separately below through this binder's own references.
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
    target.tvOhHotelname = null;
    target.tvOhHoteladdress = null;
    target.tvOhCheckindate = null;
    target.tvOhChecktime = null;
    target.tvOhCheckoutdate = null;
    target.etOhUsername = null;
    target.tvOhPhonearea = null;
    target.etOhBookphone = null;
    target.etOhBookemal = null;
    target.tvOhCheckininfo = null;
    target.tvOhRoomnum = null;
    target.ivOhShowmoreinfo = null;
    target.llTapselroomnum = null;
    target.tvOhCheckphonearea = null;
    target.etOhCheckinphone = null;
    target.ivOhShowspecialview = null;
    target.llTapspecialoption = null;
    target.tvOhSpecailtitledes = null;
    target.cbOhBigbed = null;
    target.cbOhDoublebed = null;
    target.cbOhHoneymoon = null;
    target.cbOhBirthday = null;
    target.cbOhAddkidbed = null;
    target.cbOhAddbed = null;
    target.cbOhOther = null;
    target.etOhSpecialmarker = null;
    target.llOhSpecialview = null;
    target.tvOhAirticketinfodes = null;
    target.tvOhIsneedairticket = null;
    target.llTapbookairticket = null;
    target.tvOhTransferinfodes = null;
    target.tvOhIsneedTransfer = null;
    target.llTapbookTransfer = null;
    target.tvOhHotelroomprice = null;
    target.llTaphotelroomfree = null;
    target.tvOhTaxfree = null;
    target.llOhTaxfree = null;
    target.tvOhServicefree = null;
    target.llOhServicefree = null;
    target.tvOhAirticketfree = null;
    target.llOhAirticketfree = null;
    target.tvOhTransferfree = null;
    target.llOhTransferfree = null;
    target.tvOhDiscountcoupon = null;
    target.llOhTapdiscountcoupon = null;
    target.tvOhInvoice = null;
    target.llOhTapinvoice = null;
    target.cbOhUserclause = null;
    target.tvOhUserclause = null;
    target.llCauseuser = null;
    target.tvOhCurrency = null;
    target.tvOhTapsubmitconsult = null;
    target.tvOhTaptopay = null;
    target.tvOhPrice = null;
    target.ivOhHotelimg = null;
    target.rgOhroomnumview = null;

    // Each listener captured the activity, so removing it drops the view's reference to the
    // activity; the reference field is nulled afterwards so this binder holds no views either.
    toolbarLeftIvClickView.setOnClickListener(null);
    toolbarLeftIvClickView = null;
    tvOhPhoneareaClickView.setOnClickListener(null);
    tvOhPhoneareaClickView = null;
    tvOhCheckininfoClickView.setOnClickListener(null);
    tvOhCheckininfoClickView = null;
    llTapselroomnumClickView.setOnClickListener(null);
    llTapselroomnumClickView = null;
    tvOhCheckphoneareaClickView.setOnClickListener(null);
    tvOhCheckphoneareaClickView = null;
    llTapspecialoptionClickView.setOnClickListener(null);
    llTapspecialoptionClickView = null;
    tvOhAirticketinfodesClickView.setOnClickListener(null);
    tvOhAirticketinfodesClickView = null;
    llTapbookairticketClickView.setOnClickListener(null);
    llTapbookairticketClickView = null;
    tvOhTransferinfodesClickView.setOnClickListener(null);
    tvOhTransferinfodesClickView = null;
    llTapbookTransferClickView.setOnClickListener(null);
    llTapbookTransferClickView = null;
    llTaphotelroomfreeClickView.setOnClickListener(null);
    llTaphotelroomfreeClickView = null;
    llOhTapdiscountcouponClickView.setOnClickListener(null);
    llOhTapdiscountcouponClickView = null;
    llOhTapinvoiceClickView.setOnClickListener(null);
    llOhTapinvoiceClickView = null;
    llCauseuserClickView.setOnClickListener(null);
    llCauseuserClickView = null;
    tvOhTapsubmitconsultClickView.setOnClickListener(null);
    tvOhTapsubmitconsultClickView = null;
    // The pay action is the last of the sixteen listeners removed, matching the sixteen attached
    // in the constructor.
    tvOhTaptopayClickView.setOnClickListener(null);
    tvOhTaptopayClickView = null;
  }
}
