/*
 * Wires TransferAccountActivity's fields to its layout views and sends clicks from eleven of them
 * to the activity's single onViewClicked. Those eleven include the copy controls, the voucher
 * image, the confirm button and the two radio buttons. The constructor finds each id under the
 * root, casts it to the field's type and assigns it. unbind, callable once, clears the fields and
 * then removes the eleven listeners through the view references kept in this class.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.solnelio.R;
import com.solnelio.view.ClearEditText;

/**
 * Binds the @BindView fields of TransferAccountActivity and sends the clicks of its @OnClick list to
 * onViewClicked, in the form of the bindings that ship.
 */
public class TransferAccountActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private TransferAccountActivity target;

  /**
   * This and the following view fields mirror the clickable fields one to one; they exist only so
   * unbind can detach each listener after the activity's own fields are nulled.
   */
  private View viewTvCopyNameCompany;

  private View viewTvCopyAccountCompany;

  private View viewLlBanknetCopy;

  private View viewTvAccountNumberCopy;

  private View viewTvOpencompanyname;

  private View viewPayConfirmBt;

  private View viewIvAddVoucher;

  private View viewLlOpenaccentbankCopy;

  private View viewTvViewsimple;

  private View viewPayTaAlipayBox;

  private View viewPayTaBanlcardBox;

  /**
   * Searches from the window's decor view, so the activity's content must be set before this runs
   * or the first required lookup throws.
   */
  public TransferAccountActivity_ViewBinding(TransferAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException naming the field when its id is absent or the view
   * has another type, so the layout must keep every id listed here with a matching view class.
   */
  public TransferAccountActivity_ViewBinding(final TransferAccountActivity target, View source) {
    this.target = target;

    View view;
    // Clickable views follow one sequence: find the view, cast it into the activity field, keep it
    // in the matching view field, then attach the listener.
    view = Utils.findRequiredView(source, R.id.tv_copy_name_company, "field 'tvCopyNameCompany' and method 'onViewClicked'");
    target.tvCopyNameCompany = Utils.castView(view, R.id.tv_copy_name_company, "field 'tvCopyNameCompany'", TextView.class);
    viewTvCopyNameCompany = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the main
    // thread has run, then passes the click on to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every listener calls the same onViewClicked with the clicked view, so the activity tells
        // the eleven sources apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_account_company, "field 'tvCopyAccountCompany' and method 'onViewClicked'");
    target.tvCopyAccountCompany = Utils.castView(view, R.id.tv_copy_account_company, "field 'tvCopyAccountCompany'", TextView.class);
    viewTvCopyAccountCompany = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
    // attaches no listener.
    target.tvBankNetid = Utils.findRequiredViewAsType(source, R.id.tv_bank_netid, "field 'tvBankNetid'", TextView.class);
    target.tvCompanyAccount = Utils.findRequiredViewAsType(source, R.id.tv_company_account, "field 'tvCompanyAccount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_account_number_copy, "field 'tvAccountNumberCopy' and method 'onViewClicked'");
    target.tvAccountNumberCopy = Utils.castView(view, R.id.tv_account_number_copy, "field 'tvAccountNumberCopy'", TextView.class);
    viewTvAccountNumberCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The view with this id must be an AppCompatButton or a subclass of it, or castView throws.
    view = Utils.findRequiredView(source, R.id.pay_confirm_bt, "field 'payConfirmBt' and method 'onViewClicked'");
    target.payConfirmBt = Utils.castView(view, R.id.pay_confirm_bt, "field 'payConfirmBt'", AppCompatButton.class);
    viewPayConfirmBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_voucher, "field 'ivAddVoucher' and method 'onViewClicked'");
    target.ivAddVoucher = Utils.castView(view, R.id.iv_add_voucher, "field 'ivAddVoucher'", ImageView.class);
    viewIvAddVoucher = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The toolbar is bound but gets no listener here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_banknet_copy, "field 'llBanknetCopy' and method 'onViewClicked'");
    target.llBanknetCopy = Utils.castView(view, R.id.ll_banknet_copy, "field 'llBanknetCopy'", LinearLayout.class);
    viewLlBanknetCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_openaccentbank_copy, "field 'llOpenaccentbankCopy' and method 'onViewClicked'");
    target.llOpenaccentbankCopy = Utils.castView(view, R.id.ll_openaccentbank_copy, "field 'llOpenaccentbankCopy'", LinearLayout.class);
    viewLlOpenaccentbankCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_opencompanyname, "field 'tvOpencompanyname' and method 'onViewClicked'");
    target.tvOpencompanyname = Utils.castView(view, R.id.tv_opencompanyname, "field 'tvOpencompanyname'", TextView.class);
    viewTvOpencompanyname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvOpenbank = Utils.findRequiredViewAsType(source, R.id.tv_openbank, "field 'tvOpenbank'", TextView.class);
    target.deleteTaPhoto = Utils.findRequiredViewAsType(source, R.id.delete_ta_photo, "field 'deleteTaPhoto'", ImageView.class);
    // tvMakerMessage is cast to ClearEditText, so the view with this id must be that class or a
    // subclass of it.
    target.tvMakerMessage = Utils.findRequiredViewAsType(source, R.id.tv_maker_message, "field 'tvMakerMessage'", ClearEditText.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
    target.tvOrderPaymoney = Utils.findRequiredViewAsType(source, R.id.tv_order_paymoney, "field 'tvOrderPaymoney'", TextView.class);
    target.tvOrderOrderpaymoney = Utils.findRequiredViewAsType(source, R.id.tv_order_orderpaymoney, "field 'tvOrderOrderpaymoney'", TextView.class);
    target.tvTaDiscountmoney = Utils.findRequiredViewAsType(source, R.id.tv_ta_discountmoney, "field 'tvTaDiscountmoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_viewsimple, "field 'tvViewsimple' and method 'onViewClicked'");
    target.tvViewsimple = Utils.castView(view, R.id.tv_viewsimple, "field 'tvViewsimple'", TextView.class);
    viewTvViewsimple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two radio buttons report through the plain click listener rather than a checked-change
    // listener, so onViewClicked is called on every tap, even on a button that is already checked.
    view = Utils.findRequiredView(source, R.id.pay_ta_alipay_box, "field 'payTaAlipayBox' and method 'onViewClicked'");
    target.payTaAlipayBox = Utils.castView(view, R.id.pay_ta_alipay_box, "field 'payTaAlipayBox'", AppCompatRadioButton.class);
    viewPayTaAlipayBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_ta_banlcard_box, "field 'payTaBanlcardBox' and method 'onViewClicked'");
    target.payTaBanlcardBox = Utils.castView(view, R.id.pay_ta_banlcard_box, "field 'payTaBanlcardBox'", AppCompatRadioButton.class);
    viewPayTaBanlcardBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field nulled first, so the binding counts as
    // released before the clearing below runs.
    TransferAccountActivity target = this.target;
    // A second unbind call fails here instead of acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCopyNameCompany = null;
    target.tvCopyAccountCompany = null;
    target.tvBankNetid = null;
    target.tvCompanyAccount = null;
    target.tvAccountNumberCopy = null;
    target.payConfirmBt = null;
    target.ivAddVoucher = null;
    target.toolbar = null;
    target.llBanknetCopy = null;
    target.llOpenaccentbankCopy = null;
    target.tvOpencompanyname = null;
    target.tvOpenbank = null;
    target.deleteTaPhoto = null;
    target.tvMakerMessage = null;
    target.tvOrderNumber = null;
    target.tvOrderPaymoney = null;
    target.tvOrderOrderpaymoney = null;
    target.tvTaDiscountmoney = null;
    target.tvViewsimple = null;
    target.payTaAlipayBox = null;
    target.payTaBanlcardBox = null;

    // Removal goes through the kept view references, because the activity's fields were nulled
    // just above; each listener captured the target, so clearing them drops that reference from
    // the views.
    viewTvCopyNameCompany.setOnClickListener(null);
    viewTvCopyNameCompany = null;
    viewTvCopyAccountCompany.setOnClickListener(null);
    viewTvCopyAccountCompany = null;
    viewLlBanknetCopy.setOnClickListener(null);
    viewLlBanknetCopy = null;
    viewTvAccountNumberCopy.setOnClickListener(null);
    viewTvAccountNumberCopy = null;
    viewTvOpencompanyname.setOnClickListener(null);
    viewTvOpencompanyname = null;
    viewPayConfirmBt.setOnClickListener(null);
    viewPayConfirmBt = null;
    viewIvAddVoucher.setOnClickListener(null);
    viewIvAddVoucher = null;
    viewLlOpenaccentbankCopy.setOnClickListener(null);
    viewLlOpenaccentbankCopy = null;
    viewTvViewsimple.setOnClickListener(null);
    viewTvViewsimple = null;
    viewPayTaAlipayBox.setOnClickListener(null);
    viewPayTaAlipayBox = null;
    viewPayTaBanlcardBox.setOnClickListener(null);
    viewPayTaBanlcardBox = null;
  }
}
