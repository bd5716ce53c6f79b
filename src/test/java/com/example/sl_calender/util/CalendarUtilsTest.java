package com.example.sl_calender.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solnelio.R;
import java.util.Calendar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date helpers behind the booking calendars (check-in / check-out strings and month grids). */
@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {

    @Test
    public void parsesFormatsAndCountsMonthDays() {
        Calendar day = CalendarUtils.getCalendar(2024, 1, 29);
        assertEquals("2024-02-29", CalendarUtils.dateToString("yyyy-MM-dd", day.getTime()));
        assertEquals(day.getTime(), CalendarUtils.stringToDate("yyyy-MM-dd", "2024-02-29"));
        assertEquals(29, CalendarUtils.getMaxMonthCount(day));
        assertEquals(28, CalendarUtils.getMaxMonthCount(CalendarUtils.getCalendar(2023, 1, 1)));
        assertNull(CalendarUtils.stringToDate("yyyy-MM-dd", "not a date"));
        assertEquals("", CalendarUtils.dateToString(null, null));
    }

    @Test
    public void numericIdsOfTheCodeKeepTheirValues() {
        assertEquals(2131297576, R.id.ll_tab_discount);
        assertEquals(2131297103, R.id.iv_crema_visanumber);
    }
}
