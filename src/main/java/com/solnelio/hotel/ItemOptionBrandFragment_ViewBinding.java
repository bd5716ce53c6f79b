/*
 * Finds the brand grid RecyclerView in the fragment's inflated view and stores it in the
 * recyclehomebrand field. The lookup throws if the ID is missing or the view is not a
 * RecyclerView. unbind clears that field and the stored target.
 */
package com.solnelio.hotel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class ItemOptionBrandFragment_ViewBinding implements Unbinder {
  private ItemOptionBrandFragment target;

  public ItemOptionBrandFragment_ViewBinding(ItemOptionBrandFragment target, View source) {
    this.target = target;

    target.recyclehomebrand = Utils.findRequiredViewAsType(source, R.id.recyclehomebrand, "field 'recyclehomebrand'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemOptionBrandFragment target = this.target;
    // A second unbind throws IllegalStateException because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclehomebrand = null;
  }
}
