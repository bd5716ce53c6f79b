/*
 * Binds the fragment's one RecyclerView field to the recycle_aof view of its layout and clears
 * that field on unbind. A second unbind throws, because the target is nulled first.
 */
package com.solnelio.hotel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class AddressOptionFragment_ViewBinding implements Unbinder {
  private AddressOptionFragment target;

  public AddressOptionFragment_ViewBinding(AddressOptionFragment target, View source) {
    this.target = target;

    target.recycleAof = Utils.findRequiredViewAsType(source, R.id.recycle_aof, "field 'recycleAof'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AddressOptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleAof = null;
  }
}
