/*
 * Connects PayActivity's view fields to the views with matching ids under a given root, and sends
 * clicks on eleven of those views to the activity's single onViewClicked handler. The constructor
 * looks up, type-checks and assigns every field, and wires click listeners where needed. The
 * listener-bearing views are also kept in this object's own fields. unbind later clears all
 * thirty-nine activity fields, then detaches those listeners through the kept references. The
 * binding must be created after the layout is in place and unbound at most once.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class PayActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set to null by unbind, and that null is what marks
   * this binding as already cleared.
   */
  private PayActivity target;

  /**
   * This field and the ten like it hold each view that received a click listener, so unbind can
   * still reach them to remove the listeners after the activity's own fields have been set to
   * null.
   */
  private View btnLeftClickView;

  private View textViewDivideOrderClickView;

  private View payTransferAccountsBoxClickView;

  private View llTransferaccountClickView;

  private View payWechatCheckBoxClickView;

  private View payAliCheckBoxClickView;

  private View payKuaiqianBoxClickView;

  private View payConfirmBtClickView;

  private View llWechatpayClickView;

  private View llAlipayClickView;

  private View llOtherpayClickView;

  public PayActivity_ViewBinding(PayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs; otherwise every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException carrying this description when no view with
    // the id exists under source; castView then throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onViewClicked'");
    target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", TextView.class);
    btnLeftClickView = view;
    // Every listener in this constructor forwards the clicked view itself, so onViewClicked has to
    // tell the eleven sources apart by the view it receives. DebouncingOnClickListener drops a
    // further click that arrives before the previous click has been fully handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call, for fields that need
    // no listener; a missing id or wrong view class throws at bind time rather than later.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.titleImage = Utils.findRequiredViewAsType(source, R.id.title_image, "field 'titleImage'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", TextView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.tvcount = Utils.findRequiredViewAsType(source, R.id.tvcount, "field 'tvcount'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.ivImageRight = Utils.findRequiredViewAsType(source, R.id.ivImageRight, "field 'ivImageRight'", ImageView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'commonTitle'", RelativeLayout.class);
    target.llTittlebar = Utils.findRequiredViewAsType(source, R.id.ll_tittlebar, "field 'llTittlebar'", LinearLayout.class);
    target.payOrderTv = Utils.findRequiredViewAsType(source, R.id.pay_order_tv, "field 'payOrderTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'payPriceTv'", TextView.class);
    target.aboveLayout = Utils.findRequiredViewAsType(source, R.id.above_layout, "field 'aboveLayout'", LinearLayout.class);
    target.paySign = Utils.findRequiredViewAsType(source, R.id.pay_sign, "field 'paySign'", TextView.class);
    target.limitList = Utils.findRequiredViewAsType(source, R.id.limit_list, "field 'limitList'", TextView.class);
    // Assigns the field and stores the same view for unbind, so there is one view instance but two
    // references to clear.
    view = Utils.findRequiredView(source, R.id.textView_divideOrder, "field 'textViewDivideOrder' and method 'onViewClicked'");
    target.textViewDivideOrder = Utils.castView(view, R.id.textView_divideOrder, "field 'textViewDivideOrder'", TextView.class);
    textViewDivideOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutAlert = Utils.findRequiredViewAsType(source, R.id.layout_alert, "field 'layoutAlert'", RelativeLayout.class);
    // Each payment option is bound in three parts: its radio button, which gets a listener, and
    // its icon and name views, which do not. Later, row containers such as llTransferaccount get
    // their own listeners, so a tap on the row or on the button both reach onViewClicked.
    view = Utils.findRequiredView(source, R.id.pay_transfer_accounts_box, "field 'payTransferAccountsBox' and method 'onViewClicked'");
    target.payTransferAccountsBox = Utils.castView(view, R.id.pay_transfer_accounts_box, "field 'payTransferAccountsBox'", AppCompatRadioButton.class);
    payTransferAccountsBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.transferAccountsIcon = Utils.findRequiredViewAsType(source, R.id.transfer_accounts_icon, "field 'transferAccountsIcon'", ImageView.class);
    target.transferAccountsName = Utils.findRequiredViewAsType(source, R.id.transfer_accounts_name, "field 'transferAccountsName'", TextView.class);
    target.tvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'tvDiscountMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_transferaccount, "field 'llTransferaccount' and method 'onViewClicked'");
    target.llTransferaccount = Utils.castView(view, R.id.ll_transferaccount, "field 'llTransferaccount'", LinearLayout.class);
    llTransferaccountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The WeChat radio button is clickable by itself, and llWechatpay further down is clickable
    // too; both forward to the same handler, which must decide what each click means.
    view = Utils.findRequiredView(source, R.id.pay_wechat_check_box, "field 'payWechatCheckBox' and method 'onViewClicked'");
    target.payWechatCheckBox = Utils.castView(view, R.id.pay_wechat_check_box, "field 'payWechatCheckBox'", AppCompatRadioButton.class);
    payWechatCheckBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.wechatIcon = Utils.findRequiredViewAsType(source, R.id.wechat_icon, "field 'wechatIcon'", ImageView.class);
    target.wechatName = Utils.findRequiredViewAsType(source, R.id.wechat_name, "field 'wechatName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_ali_check_box, "field 'payAliCheckBox' and method 'onViewClicked'");
    target.payAliCheckBox = Utils.castView(view, R.id.pay_ali_check_box, "field 'payAliCheckBox'", AppCompatRadioButton.class);
    payAliCheckBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.alipayIcon = Utils.findRequiredViewAsType(source, R.id.alipay_icon, "field 'alipayIcon'", ImageView.class);
    target.alipayName = Utils.findRequiredViewAsType(source, R.id.alipay_name, "field 'alipayName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.pay_kuaiqian_box, "field 'payKuaiqianBox' and method 'onViewClicked'");
    target.payKuaiqianBox = Utils.castView(view, R.id.pay_kuaiqian_box, "field 'payKuaiqianBox'", AppCompatRadioButton.class);
    payKuaiqianBoxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.kuaiqianIcon = Utils.findRequiredViewAsType(source, R.id.kuaiqian_icon, "field 'kuaiqianIcon'", ImageView.class);
    target.kuaiqianName = Utils.findRequiredViewAsType(source, R.id.kuaiqian_name, "field 'kuaiqianName'", TextView.class);
    target.nestedScrollview = Utils.findRequiredViewAsType(source, R.id.nestedScrollview, "field 'nestedScrollview'", NestedScrollView.class);
    // The confirm button goes through the same shared handler and debouncing as the selection
    // views, so a fast double tap on it is cut down like any other.
    view = Utils.findRequiredView(source, R.id.pay_confirm_bt, "field 'payConfirmBt' and method 'onViewClicked'");
    target.payConfirmBt = Utils.castView(view, R.id.pay_confirm_bt, "field 'payConfirmBt'", AppCompatButton.class);
    payConfirmBtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llWechatpay, llAlipay and llOtherpay are bound as LinearLayouts with listeners, separate
    // from the radio buttons above; a layout that used another view class for these ids would fail
    // the cast here.
    view = Utils.findRequiredView(source, R.id.ll_wechatpay, "field 'llWechatpay' and method 'onViewClicked'");
    target.llWechatpay = Utils.castView(view, R.id.ll_wechatpay, "field 'llWechatpay'", LinearLayout.class);
    llWechatpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    llAlipayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_otherpay, "field 'llOtherpay' and method 'onViewClicked'");
    target.llOtherpay = Utils.castView(view, R.id.ll_otherpay, "field 'llOtherpay'", LinearLayout.class);
    llOtherpayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The web view and progress bar get no listeners, so nothing for them is kept for unbind.
    target.payWebView = Utils.findRequiredViewAsType(source, R.id.pay_web_view, "field 'payWebView'", WebView.class);
    target.payProgressBar = Utils.findRequiredViewAsType(source, R.id.pay_progress_bar, "field 'payProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local first so the fields can be cleared through the local after
    // this.target is set to null.
    PayActivity target = this.target;
    // A second call to unbind throws instead of silently doing nothing, because the first call
    // already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields stops the activity from holding on to its views once unbound; any
    // later use of them in the activity will throw a NullPointerException.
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
    target.llTittlebar = null;
    target.payOrderTv = null;
    target.payPriceTv = null;
    target.aboveLayout = null;
    target.paySign = null;
    target.limitList = null;
    target.textViewDivideOrder = null;
    target.layoutAlert = null;
    target.payTransferAccountsBox = null;
    target.transferAccountsIcon = null;
    target.transferAccountsName = null;
    target.tvDiscountMoney = null;
    target.llTransferaccount = null;
    target.payWechatCheckBox = null;
    target.wechatIcon = null;
    target.wechatName = null;
    target.payAliCheckBox = null;
    target.alipayIcon = null;
    target.alipayName = null;
    target.payKuaiqianBox = null;
    target.kuaiqianIcon = null;
    target.kuaiqianName = null;
    target.nestedScrollview = null;
    target.payConfirmBt = null;
    target.llWechatpay = null;
    target.llAlipay = null;
    target.llOtherpay = null;
    target.payWebView = null;
    target.payProgressBar = null;

    // Listeners are removed through the stored references, since the activity fields were already
    // nulled above; removing them also drops the anonymous listeners' hold on the activity. Each
    // reference is then nulled so this binding keeps no views either.
    btnLeftClickView.setOnClickListener(null);
    btnLeftClickView = null;
    textViewDivideOrderClickView.setOnClickListener(null);
    textViewDivideOrderClickView = null;
    payTransferAccountsBoxClickView.setOnClickListener(null);
    payTransferAccountsBoxClickView = null;
    llTransferaccountClickView.setOnClickListener(null);
    llTransferaccountClickView = null;
    payWechatCheckBoxClickView.setOnClickListener(null);
    payWechatCheckBoxClickView = null;
    payAliCheckBoxClickView.setOnClickListener(null);
    payAliCheckBoxClickView = null;
    payKuaiqianBoxClickView.setOnClickListener(null);
    payKuaiqianBoxClickView = null;
    payConfirmBtClickView.setOnClickListener(null);
    payConfirmBtClickView = null;
    llWechatpayClickView.setOnClickListener(null);
    llWechatpayClickView = null;
    llAlipayClickView.setOnClickListener(null);
    llAlipayClickView = null;
    // The last of the eleven stored views; any new clickable binding added to the constructor
    // needs a matching pair of lines here, or its listener will keep referencing the activity.
    llOtherpayClickView.setOnClickListener(null);
    llOtherpayClickView = null;
  }
}
