/*
 * Looks up the flight page's two lists, their two section layouts and the warning text by id, and
 * assigns them to the fragment's fields. Each lookup throws if its id is missing or the view has
 * another type. unbind() nulls those fields again.
 */
package com.solnelio.smallgroup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solnelio.R;

public class ItemGroupFlightDetailFragment_ViewBinding implements Unbinder {
  private ItemGroupFlightDetailFragment target;

  public ItemGroupFlightDetailFragment_ViewBinding(ItemGroupFlightDetailFragment target,
      View source) {
    this.target = target;

    target.recycleGo = Utils.findRequiredViewAsType(source, R.id.recycle_go, "field 'recycleGo'", RecyclerView.class);
    target.llGoTrip = Utils.findRequiredViewAsType(source, R.id.ll_go_trip, "field 'llGoTrip'", LinearLayout.class);
    target.recycleBack = Utils.findRequiredViewAsType(source, R.id.recycle_back, "field 'recycleBack'", RecyclerView.class);
    target.llBackTrip = Utils.findRequiredViewAsType(source, R.id.ll_back_trip, "field 'llBackTrip'", LinearLayout.class);
    target.tvFlightWran = Utils.findRequiredViewAsType(source, R.id.tv_flight_wran, "field 'tvFlightWran'", TextView.class);
  }

  @Override
  public void unbind() {
    ItemGroupFlightDetailFragment target = this.target;
    // target is nulled on the first call, so a second unbind() throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleGo = null;
    target.llGoTrip = null;
    target.recycleBack = null;
    target.llBackTrip = null;
    target.tvFlightWran = null;
  }
}
