/*
 * Binds the fragment's one RecyclerView field to the view with the given id inside the fragment's
 * inflated root, and clears it again on unbind. A missing or wrongly typed view makes the
 * constructor fail, and a second unbind throws IllegalStateException.
 */
package com.solnelio.smallgroup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class OptionGroupAreaFragment_ViewBinding implements Unbinder {
  private OptionGroupAreaFragment target;

  public OptionGroupAreaFragment_ViewBinding(OptionGroupAreaFragment target, View source) {
    this.target = target;

    target.recycleFos = Utils.findRequiredViewAsType(source, R.id.recycle_fos, "field 'recycleFos'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    OptionGroupAreaFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleFos = null;
  }
}
