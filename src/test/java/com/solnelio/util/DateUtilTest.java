package com.solnelio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The date helpers of the booking screens (MainActivity, HotelDetailActivity, VillaNewRoomBookActivity...). */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void defaultStayIsTomorrowForTwoNightsAndPastCheckInsAreRenewed() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(DateUtil.dateToString("yyyy-MM-dd", tomorrow.getTime()), DateUtil.getOneDayDate());
        assertEquals(2, DateUtil.countDaysbyStringDate(DateUtil.getOneDayDate(), DateUtil.getThreeDayDate()));

        // MainActivity.initCalederDate replaces a stored check-in that is already past.
        assertTrue(DateUtil.stringCompareCurrent(DateUtil.getAfterDaysDate(-1)));
        assertTrue(DateUtil.stringCompareCurrent("not a date"));
        assertFalse(DateUtil.stringCompareCurrent(DateUtil.getCurrentDate()));
        assertFalse(DateUtil.stringCompareCurrent(DateUtil.getOneDayDate()));
    }

    @Test
    public void nightsAreCalendarDaysAcrossMonthYearAndClockChanges() {
        assertEquals(2, DateUtil.countDaysbyStringDate("2019-12-31", "2020-01-02"));
        assertEquals(2, DateUtil.countDaysbyStringDate("2020-02-28", "2020-03-01"));
        assertEquals(1, DateUtil.countDaysbyStringDate("2021-02-28", "2021-03-01"));
        assertEquals(-3, DateUtil.getDayOffset("2020-02-02", "2020-01-30"));
        assertEquals(0, DateUtil.countDaysbyStringDate("2020-02-30", "2020-03-02"));
        TimeZone saved = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
            assertEquals(2, DateUtil.countDaysbyStringDate("2021-03-27", "2021-03-29"));
            assertEquals(2, DateUtil.countDays(DateUtil.stringToDate("yyyy-MM-dd", "2021-10-30"),
                    DateUtil.stringToDate("yyyy-MM-dd", "2021-11-01")));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void serverDatesGiveTheirWeekdayAndDay() throws Exception {
        // HotelOrderDetailActivity shows the weekday of the order's stime/etime, which may carry a time.
        assertEquals("周四", DateUtil.getWeek("2024-02-29"));
        assertEquals("周日", DateUtil.getWeek("2023-12-31 14:00:00"));
        assertEquals("", DateUtil.getWeek("2024-13-01"));
        // PassengerMessageDetailsActivity shows passport dates as yyyy-MM-dd.
        assertEquals("1985-03-07", DateUtil.formatStringDate("1985-3-7 00:00:00"));
    }
}
