/*
 * Finds the destination RecyclerView in the fragment's inflated view and stores it in
 * recycleItemArea. The lookup throws if the ID is missing or has the wrong type. unbind clears the
 * field and the target, so a second unbind throws.
 */
package com.solnelio.hotel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class ItemSeachHotelAreaFragment_ViewBinding implements Unbinder {
  private ItemSeachHotelAreaFragment target;

  public ItemSeachHotelAreaFragment_ViewBinding(ItemSeachHotelAreaFragment target, View source) {
    this.target = target;

    target.recycleItemArea = Utils.findRequiredViewAsType(source, R.id.recycle_item_area, "field 'recycleItemArea'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItemSeachHotelAreaFragment target = this.target;
    // The null target is set by the first unbind, so this check turns a repeat call into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleItemArea = null;
  }
}
