package com.example.sl_calender.view;

import static com.example.sl_calender.view.CalendarTaps.nextMonth;
import static com.example.sl_calender.view.CalendarTaps.tapNextMonthDay;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.example.sl_calender.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The check-in / check-out calendar, tapped day by day; the listener's ranges are recorded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class AirCalendarViewTest {

    private AirCalendarView calendar;
    private final List<String> ranges = new ArrayList<>();

    private static String day(Calendar c) {
        return c == null ? "-" : CalendarUtils.dateToString("yyyy-MM-dd", c.getTime());
    }

    private static String range(int start, int end) {
        return day(nextMonth(start)) + ".." + (end == 0 ? "-" : day(nextMonth(end)));
    }

    @Before
    public void showCalendar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        calendar = new AirCalendarView(activity, null);
        activity.setContentView(calendar);
        calendar.setOnSelectedDayListener(new AirCalendarView.OnSelectedDayListener() {
            @Override
            public void onDaySelected(Calendar start, Calendar end) {
                ranges.add(day(start) + ".." + day(end));
            }
        });
    }

    @Test
    public void tapsPickCheckInThenCheckOutAndRestartWhenTheyMust() {
        tapNextMonthDay(calendar, 10);
        tapNextMonthDay(calendar, 14);
        tapNextMonthDay(calendar, 12); // both set: a new check-in
        tapNextMonthDay(calendar, 8);  // before the check-in: a new check-in
        tapNextMonthDay(calendar, 8);  // the check-in itself: no stay, nothing reported
        tapNextMonthDay(calendar, 9);
        assertEquals(Arrays.asList(range(10, 0), range(10, 14), range(12, 0), range(8, 0), range(8, 9)), ranges);
    }

    @Test
    public void aBookedDayIsOnlyACheckOutAndBlocksTheDaysPastIt() {
        calendar.setHasBeenSelected(Arrays.asList(day(nextMonth(15))));
        tapNextMonthDay(calendar, 15); // booked: no check-in there
        tapNextMonthDay(calendar, 10);
        tapNextMonthDay(calendar, 20); // past the booked night: refused
        tapNextMonthDay(calendar, 15); // leaving on the booked day is fine
        tapNextMonthDay(calendar, 16); // range done: any free day starts anew
        assertEquals(Arrays.asList(range(10, 0), range(10, 15), range(16, 0)), ranges);
    }
}
