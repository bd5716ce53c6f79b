/*
 * Binds the fragment's two coupon lists and the non-stackable title from the inflated layout, and
 * clears them on unbind. The constructor fails if any required view is missing or of another type.
 * The fragment reaches these views through its fields until unbind sets them to null.
 */
package com.solnelio.ui.my;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class UsableCouponFragment_ViewBinding implements Unbinder {
  private UsableCouponFragment target;

  public UsableCouponFragment_ViewBinding(UsableCouponFragment target, View source) {
    this.target = target;

    target.recycleNoOverlay = Utils.findRequiredViewAsType(source, R.id.recycle_no_overlay, "field 'recycleNoOverlay'", RecyclerView.class);
    target.recycleOverlay = Utils.findRequiredViewAsType(source, R.id.recycle_overlay, "field 'recycleOverlay'", RecyclerView.class);
    target.tvNooverTitle = Utils.findRequiredViewAsType(source, R.id.tv_noover_title, "field 'tvNooverTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UsableCouponFragment target = this.target;
    // unbind works once: the second call finds target null and throws, since the first call
    // cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleNoOverlay = null;
    target.recycleOverlay = null;
    target.tvNooverTitle = null;
  }
}
