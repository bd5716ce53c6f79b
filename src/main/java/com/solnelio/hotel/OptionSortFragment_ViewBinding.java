/*
 * Binds OptionSortFragment's recycleFos to the recycle_fos view and fails at construction if the
 * layout lacks it. unbind clears that field and throws if it is called a second time.
 */
package com.solnelio.hotel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class OptionSortFragment_ViewBinding implements Unbinder {
  private OptionSortFragment target;

  public OptionSortFragment_ViewBinding(OptionSortFragment target, View source) {
    this.target = target;

    target.recycleFos = Utils.findRequiredViewAsType(source, R.id.recycle_fos, "field 'recycleFos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OptionSortFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleFos = null;
  }
}
