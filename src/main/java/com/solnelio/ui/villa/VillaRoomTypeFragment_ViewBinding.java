/*
 * Wires the room-type fragment's view fields to the views in its inflated layout and routes clicks
 * on date_in, date_out and dateLayout to onViewClicked. The constructor looks up each required
 * view, assigns it to the fragment and keeps each clickable view in a field so its listener can be
 * removed later. unbind nulls the fragment's view fields and listeners, and may be called only
 * once per binding.
 */
package com.solnelio.ui.villa;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solnelio.R;
import com.solnelio.view.listview.ListViewInScrollView;

public class VillaRoomTypeFragment_ViewBinding implements Unbinder {
  private VillaRoomTypeFragment target;

  private View view7f090183;

  private View view7f090184;

  private View view7f090182;

  /**
   * Utils.findRequiredView throws IllegalStateException, with the given description, when the
   * layout lacks the id, so a missing view fails binding at once.
   */
  public VillaRoomTypeFragment_ViewBinding(final VillaRoomTypeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.date_in, "field 'dateIn' and method 'onViewClicked'");
    target.dateIn = Utils.castView(view, R.id.date_in, "field 'dateIn'", Button.class);
    view7f090183 = view;
    // DebouncingOnClickListener drops a click arriving right after a previous one, so a double tap
    // opens the calendar only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.date_out, "field 'dateOut' and method 'onViewClicked'");
    target.dateOut = Utils.castView(view, R.id.date_out, "field 'dateOut'", Button.class);
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateLayout, "field 'dateLayout' and method 'onViewClicked'");
    target.dateLayout = Utils.castView(view, R.id.dateLayout, "field 'dateLayout'", LinearLayout.class);
    view7f090182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chooseRoomTypeText = Utils.findRequiredViewAsType(source, R.id.choose_room_type_text, "field 'chooseRoomTypeText'", TextView.class);
    target.villaDetailBottomNoroomReminder = Utils.findRequiredViewAsType(source, R.id.villa_detail_bottom_noroom_reminder, "field 'villaDetailBottomNoroomReminder'", TextView.class);
    target.roomTypelistview = Utils.findRequiredViewAsType(source, R.id.room_types, "field 'roomTypelistview'", ListViewInScrollView.class);
    target.villaBottomScroll = Utils.findRequiredViewAsType(source, R.id.villa_bottom_scroll, "field 'villaBottomScroll'", ScrollView.class);
  }

  @Override
  public void unbind() {
    VillaRoomTypeFragment target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dateIn = null;
    target.dateOut = null;
    target.dateLayout = null;
    target.chooseRoomTypeText = null;
    target.villaDetailBottomNoroomReminder = null;
    target.roomTypelistview = null;
    target.villaBottomScroll = null;

    // Listeners are removed so the views no longer hold the fragment through the anonymous click
    // classes.
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090182.setOnClickListener(null);
    view7f090182 = null;
  }
}
