/*
 * Wires OptionPriceFragment to its layout. The constructor finds the list and the reset and submit
 * text views in the source view and assigns them to the fragment's fields. It gives both text
 * views a debounced listener that calls the fragment's onViewClicked. unbind reverses every step
 * and may run only once per binding.
 */
package com.solnelio.hotel;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;

public class OptionPriceFragment_ViewBinding implements Unbinder {
  private OptionPriceFragment target;

  /**
   * Kept only so that unbind can detach the reset view's listener.
   */
  private View view7f090afb;

  private View view7f090b49;

  public OptionPriceFragment_ViewBinding(final OptionPriceFragment target, View source) {
    this.target = target;

    View view;
    target.recycleFop = Utils.findRequiredViewAsType(source, R.id.recycle_fop, "field 'recycleFop'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    view7f090afb = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread has handled the
    // previous one, so one quick double tap cannot run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view7f090b49 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OptionPriceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleFop = null;
    target.tvReset = null;
    target.tvSubmit = null;

    // Removing the listeners stops the views from keeping the fragment reachable after unbinding.
    view7f090afb.setOnClickListener(null);
    view7f090afb = null;
    view7f090b49.setOnClickListener(null);
    view7f090b49 = null;
  }
}
