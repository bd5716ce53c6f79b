/*
 * Wires OrderTicketDetailsActivity's view fields to the views of its layout and routes clicks from
 * three of them to the activity's onViewClicked. The constructor looks up each id under the given
 * root, casts it to the field's type and stores it on the target. unbind later nulls those fields
 * and detaches the click listeners, and may run only once per binding.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solnelio.R;

/**
 * Binds the @BindView fields of OrderTicketDetailsActivity and sends the clicks of its @OnClick list to
 * onViewClicked, in the form of the bindings that ship.
 */
public class OrderTicketDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how unbind detects a second call.
   */
  private OrderTicketDetailsActivity target;

  /**
   * The three clickable views are kept here only so unbind can remove their listeners after the
   * target's own fields have been cleared.
   */
  private View viewOrderProcessTv;

  private View viewTvPay;

  private View viewFab;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * activity window; the content view must already be set.
   */
  public OrderTicketDetailsActivity_ViewBinding(OrderTicketDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * ButterKnife's findRequiredView and castView throw IllegalStateException naming the field when
   * an id is absent or its view has another type, so a layout change fails here at bind time.
   */
  public OrderTicketDetailsActivity_ViewBinding(final OrderTicketDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A clickable view is found once, cast into the field, kept in viewFab and then given a
    // listener; the same sequence repeats for orderProcessTv and tvPay.
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    viewFab = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable task it posts to the main
    // thread has run, then hands the click to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same onViewClicked with the clicked view, so the activity
        // must tell them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views use findRequiredViewAsType, which looks up and casts in one step and
    // attaches no listener.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.orderAirticketStatusIv = Utils.findRequiredViewAsType(source, R.id.order_airticket_status_iv, "field 'orderAirticketStatusIv'", ImageView.class);
    target.orderAirticketStatusTv = Utils.findRequiredViewAsType(source, R.id.order_airticket_status_tv, "field 'orderAirticketStatusTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.order_process_tv, "field 'orderProcessTv' and method 'onViewClicked'");
    target.orderProcessTv = Utils.castView(view, R.id.order_process_tv, "field 'orderProcessTv'", TextView.class);
    viewOrderProcessTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_Name, "field 'tvName'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tv_ordernum, "field 'tvOrdernum'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.rootRecycleview = Utils.findRequiredViewAsType(source, R.id.root_recycleview, "field 'rootRecycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    viewTvPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.textView11 = Utils.findRequiredViewAsType(source, R.id.textView11, "field 'textView11'", TextView.class);
    target.orderAirticketFee = Utils.findRequiredViewAsType(source, R.id.order_airticket_fee, "field 'orderAirticketFee'", TextView.class);
    target.orderAirticketFeeLayout = Utils.findRequiredViewAsType(source, R.id.order_airticket_fee_layout, "field 'orderAirticketFeeLayout'", LinearLayout.class);
    target.orderAirticketFeeTotal = Utils.findRequiredViewAsType(source, R.id.order_airticket_fee_total, "field 'orderAirticketFeeTotal'", TextView.class);
    target.orderAirticketFeeTotalLayout = Utils.findRequiredViewAsType(source, R.id.order_airticket_fee_total_layout, "field 'orderAirticketFeeTotalLayout'", RelativeLayout.class);
    target.changeRecycleview = Utils.findRequiredViewAsType(source, R.id.change_recycleview, "field 'changeRecycleview'", RecyclerView.class);
    target.llChangeorders = Utils.findRequiredViewAsType(source, R.id.ll_changeorders, "field 'llChangeorders'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderTicketDetailsActivity target = this.target;
    // A second unbind call fails here instead of acting on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.fab = null;
    target.scrollView = null;
    target.orderAirticketStatusIv = null;
    target.orderAirticketStatusTv = null;
    target.orderProcessTv = null;
    target.tvName = null;
    target.tvOrdernum = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.rootRecycleview = null;
    target.tvPay = null;
    target.textView11 = null;
    target.orderAirticketFee = null;
    target.orderAirticketFeeLayout = null;
    target.orderAirticketFeeTotal = null;
    target.orderAirticketFeeTotalLayout = null;
    target.changeRecycleview = null;
    target.llChangeorders = null;

    // Listeners are detached through the kept view references, since the target's fields were
    // nulled just above.
    viewOrderProcessTv.setOnClickListener(null);
    viewOrderProcessTv = null;
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
  }
}
