/*
 * Binds the views of a TravelCustomizeActivity layout into the activity's fields and sends clicks
 * on eight of them to the activity's single onViewClicked(View) handler, then undoes all of it in
 * unbind. The constructor looks up each view by resource id under a source view and casts it to
 * the field's type. For each clickable view it also keeps the raw View in a private field, so
 * unbind can detach the listener after it has cleared the activity's fields. unbind works once per
 * instance: it clears the target reference first, so a second call throws IllegalStateException.
 */
package com.solnelio.smallgroup;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnelio.R;

public class TravelCustomizeActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the bound fields and click callbacks; set by the constructor and
   * cleared by unbind, whose null check uses it to detect a repeated call.
   */
  private TravelCustomizeActivity target;

  /**
   * Views that carry the click listeners, held here apart from the target's typed fields so unbind
   * can still reach them to remove each listener.
   */
  private View llGroupInfoClick;
  private View llTapSelectdateClick;
  private View llTapPeopleNumberClick;
  private View tvTapLinkphonecodeClick;
  private View btnSendSmscodeClick;
  private View tvSubmitGroupinfoClick;
  private View llTapSelectcontacttimeClick;
  private View llCouponSelectClick;

  /**
   * Binds against the activity's window decor view, so every id is searched across the whole
   * window; the content view must already be set, or the required lookups fail.
   */
  public TravelCustomizeActivity_ViewBinding(TravelCustomizeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup fails when its id is absent under source, and the quoted text names the
   * field (and method) for that failure message; castView likewise fails when the view is not of
   * the declared class. Fields are bound top to bottom, so a failure partway leaves the earlier
   * fields of the target already assigned.
   */
  public TravelCustomizeActivity_ViewBinding(final TravelCustomizeActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvGroupTitle = Utils.findRequiredViewAsType(source, R.id.tv_group_title, "field 'tvGroupTitle'", TextView.class);
    target.tvGroupInfoprice = Utils.findRequiredViewAsType(source, R.id.tv_group_infoprice, "field 'tvGroupInfoprice'", TextView.class);
    // Reused for each clickable view: the untyped result of findRequiredView is cast into the
    // target's field and also stored in the matching Click field.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_group_info, "field 'llGroupInfo' and method 'onViewClicked'");
    target.llGroupInfo = Utils.castView(view, R.id.ll_group_info, "field 'llGroupInfo'", LinearLayout.class);
    llGroupInfoClick = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before calling
    // doClick; all eight views share onViewClicked, which gets the tapped view and must tell them
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etHelpCity = Utils.findRequiredViewAsType(source, R.id.et_help_city, "field 'etHelpCity'", EditText.class);
    target.llDestinationHelp = Utils.findRequiredViewAsType(source, R.id.ll_destination_help, "field 'llDestinationHelp'", LinearLayout.class);
    target.etStartCity = Utils.findRequiredViewAsType(source, R.id.et_start_city, "field 'etStartCity'", EditText.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tap_selectdate, "field 'llTapSelectdate' and method 'onViewClicked'");
    target.llTapSelectdate = Utils.castView(view, R.id.ll_tap_selectdate, "field 'llTapSelectdate'", LinearLayout.class);
    llTapSelectdateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPersonNumber = Utils.findRequiredViewAsType(source, R.id.tv_person_number, "field 'tvPersonNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tap_people_number, "field 'llTapPeopleNumber' and method 'onViewClicked'");
    target.llTapPeopleNumber = Utils.castView(view, R.id.ll_tap_people_number, "field 'llTapPeopleNumber'", LinearLayout.class);
    llTapPeopleNumberClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_tap_linkphonecode, "field 'tvTapLinkphonecode' and method 'onViewClicked'");
    target.tvTapLinkphonecode = Utils.castView(view, R.id.tv_tap_linkphonecode, "field 'tvTapLinkphonecode'", TextView.class);
    tvTapLinkphonecodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etLinkphone = Utils.findRequiredViewAsType(source, R.id.et_linkphone, "field 'etLinkphone'", EditText.class);
    target.etAuthcode = Utils.findRequiredViewAsType(source, R.id.et_authcode, "field 'etAuthcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_smscode, "field 'btnSendSmscode' and method 'onViewClicked'");
    // Bound as a Button, unlike the other clickable views, which are LinearLayouts or TextViews;
    // the listener wiring is the same.
    target.btnSendSmscode = Utils.castView(view, R.id.btn_send_smscode, "field 'btnSendSmscode'", Button.class);
    btnSendSmscodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSpacialContent = Utils.findRequiredViewAsType(source, R.id.et_spacial_content, "field 'etSpacialContent'", EditText.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_submit_groupinfo, "field 'tvSubmitGroupinfo' and method 'onViewClicked'");
    target.tvSubmitGroupinfo = Utils.castView(view, R.id.tv_submit_groupinfo, "field 'tvSubmitGroupinfo'", TextView.class);
    tvSubmitGroupinfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContacttime = Utils.findRequiredViewAsType(source, R.id.tv_contacttime, "field 'tvContacttime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_tap_selectcontacttime, "field 'llTapSelectcontacttime' and method 'onViewClicked'");
    target.llTapSelectcontacttime = Utils.castView(view, R.id.ll_tap_selectcontacttime, "field 'llTapSelectcontacttime'", LinearLayout.class);
    llTapSelectcontacttimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSplitenoinfo = Utils.findRequiredViewAsType(source, R.id.tv_splitenoinfo, "field 'tvSplitenoinfo'", TextView.class);
    target.scoreName = Utils.findRequiredViewAsType(source, R.id.score_name, "field 'scoreName'", TextView.class);
    // These two ids use camelCase rather than the underscore style of the others; the binding
    // passes each id through as it stands.
    target.tvCouponInfo = Utils.findRequiredViewAsType(source, R.id.tvCouponInfo, "field 'tvCouponInfo'", TextView.class);
    target.ivCouponInfo = Utils.findRequiredViewAsType(source, R.id.ivCouponInfo, "field 'ivCouponInfo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon_select, "field 'llCouponSelect' and method 'onViewClicked'");
    target.llCouponSelect = Utils.castView(view, R.id.ll_coupon_select, "field 'llCouponSelect'", LinearLayout.class);
    llCouponSelectClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvReturnMoney = Utils.findRequiredViewAsType(source, R.id.tv_return_money, "field 'tvReturnMoney'", TextView.class);
    target.tvReturnMoneyInfo = Utils.findRequiredViewAsType(source, R.id.tv_return_money_info, "field 'tvReturnMoneyInfo'", TextView.class);
    target.llCanUse = Utils.findRequiredViewAsType(source, R.id.ll_can_use, "field 'llCanUse'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Copies target into a local before clearing the field, so the instance is already marked
    // unbound while the nulling below still has the activity to work on.
    TravelCustomizeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any access to these fields in the activity sees null, so activity code
    // running after unbind must not touch them.
    target.toolbar = null;
    target.tvGroupTitle = null;
    target.tvGroupInfoprice = null;
    target.llGroupInfo = null;
    target.etHelpCity = null;
    target.llDestinationHelp = null;
    target.etStartCity = null;
    target.tvStartDate = null;
    target.llTapSelectdate = null;
    target.tvPersonNumber = null;
    target.llTapPeopleNumber = null;
    target.etUserName = null;
    target.tvTapLinkphonecode = null;
    target.etLinkphone = null;
    target.etAuthcode = null;
    target.btnSendSmscode = null;
    target.etSpacialContent = null;
    target.llContent = null;
    target.tvSubmitGroupinfo = null;
    target.fab = null;
    target.tvTitle = null;
    target.tvContacttime = null;
    target.llTapSelectcontacttime = null;
    target.tvSplitenoinfo = null;
    target.scoreName = null;
    target.tvCouponInfo = null;
    target.ivCouponInfo = null;
    target.llCouponSelect = null;
    target.tvReturnMoney = null;
    target.tvReturnMoneyInfo = null;
    target.llCanUse = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener that captured target. These fields are non-null here because the
    // constructor assigns all eight, or throws before a binding object exists.
    llGroupInfoClick.setOnClickListener(null);
    llGroupInfoClick = null;
    llTapSelectdateClick.setOnClickListener(null);
    llTapSelectdateClick = null;
    llTapPeopleNumberClick.setOnClickListener(null);
    llTapPeopleNumberClick = null;
    tvTapLinkphonecodeClick.setOnClickListener(null);
    tvTapLinkphonecodeClick = null;
    btnSendSmscodeClick.setOnClickListener(null);
    btnSendSmscodeClick = null;
    tvSubmitGroupinfoClick.setOnClickListener(null);
    tvSubmitGroupinfoClick = null;
    llTapSelectcontacttimeClick.setOnClickListener(null);
    llTapSelectcontacttimeClick = null;
    llCouponSelectClick.setOnClickListener(null);
    llCouponSelectClick = null;
  }
}
