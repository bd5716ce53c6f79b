package com.solnelio.ui.villa;

import android.os.Bundle;

import com.example.sl_calender.view.AirCalendarView;
import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 可订日期: the booking calendar of one room rate. VillaNewRoomBookActivity passes the answer of
 * VILLA_NEW_ROOM_BOOKING_DATE (the rate's no-room days from today to a year ahead) as
 * "bookingDateMap", keyed by yyyy-MM-dd; those days are drawn as taken and every other day as
 * bookable. The screen only shows the calendar and returns nothing.
 */
public class VillaNewRoomCanBookCalenderActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_villa_new_room_can_book_calender);
        initTitle();
        tvTitle.setText("可订日期");
        @SuppressWarnings("unchecked")
        HashMap<String, String> bookingDateMap = (HashMap<String, String>) getIntent().getSerializableExtra("bookingDateMap");
        // With no extra the list stays empty and every day shows as bookable. Only the map's keys,
        // the yyyy-MM-dd days, are used; its values are never read.
        List<String> noRoomDays = new ArrayList<>();
        if (bookingDateMap != null) {
            noRoomDays.addAll(bookingDateMap.keySet());
        }
        // HashMap keys come in no set order, so the days reach the calendar unsorted.
        AirCalendarView calendarView = (AirCalendarView) findViewById(R.id.airCalendarView);
        calendarView.setHasBeenSelected(noRoomDays);
    }
}
