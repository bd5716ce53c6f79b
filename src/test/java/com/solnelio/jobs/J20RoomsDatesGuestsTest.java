/*
 * Drives Villa Samsara's booking screens and the calendar: room types for a two-night stay, the
 * guest-count picker, the per-night fees, and the bookable-dates calendar with a closed night.
 * Calendar days are given as offsets from today. tap clicks a day through CalendarTaps, and day
 * finds that day's MonthView in the view tree to read its flags. Other cases check that the villa
 * page's room rows add up, and that a check-in without a check-out is refused.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.sl_calender.model.CalendarDayModel;
import com.example.sl_calender.view.CalendarTaps;
import com.example.sl_calender.view.MonthView;
import com.solnelio.R;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.ui.villa.VillaNewRoomBookActivity;
import com.solnelio.ui.villa.VillaNewRoomCanBookCalenderActivity;
import com.solnelio.util.DateUtil;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J20: Villa Samsara's room types for two nights, four guests and the price of each night; its
 * bookable dates, where a range over a closed night is refused by the calendar.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp") // a tall screen: this month and the next laid out
public class J20RoomsDatesGuestsTest extends VillaJobsTest {

    @Test
    public void twoNightsFourGuestsAndTheBookableDates() throws Exception {
        openRooms();
        assertTrue(shows("共2晚") && shows("四卧整栋别墅") && shows("2晚起订"));

        tapIn("recycler_rooms", 0, "tv_max_person");
        await("the guest counts", () -> app.find("recycle_guests") != null);
        // Position 1 of the guest list is expected to give the rate for four guests.
        app.pick("recycle_guests", 1);
        await("the rate for four", () -> shows("4人入住价") && shows("最多入住4人") && app.find("recycle_detail") != null);

        tapIn("recycle_detail", 0, "tv_price");
        // There are two fee rows, one for each night of the two-night stay.
        await("each night's price", () -> app.find("recycle_fee") != null && ((ViewGroup) app.find("recycle_fee")).getChildCount() == 2);
        ViewGroup nights = (ViewGroup) app.find("recycle_fee");
        // The nights must be dated tomorrow and the day after, in the format DateUtil produces.
        assertTrue(((TextView) nights.getChildAt(0).findViewById(R.id.tv_date)).getText().toString().equals(DateUtil.getAfterDaysDate(1))
                && ((TextView) nights.getChildAt(1).findViewById(R.id.tv_date)).getText().toString().equals(DateUtil.getAfterDaysDate(2)));
        // amount strips ¥ and parses each line, so for example 5000 + 500 + 300 must show as a
        // total of 5800.
        assertEquals("the total of the lines", amount("tv_original_amount") + amount("tv_taxes") + amount("tv_service_fee"), amount("tv_total_price"));
        app.back();

        tapIn("recycle_detail", 0, "tv_can_booking_date");
        await("the bookable dates", () -> app.current() instanceof VillaNewRoomCanBookCalenderActivity);
        // In the calendar's model, isHasBeenChose marks the day nine days from today as closed.
        assertTrue("the closed night (in 9 days)", day(9).isHasBeenChose);
        tap(8);
        // A range from day 8 to day 11 would cross the closed day 9, so the end is refused and day
        // 8 stays the start.
        tap(11); // past the closed night: refused
        assertTrue(day(8).isSelectedStartDay);
        assertFalse(day(11).isSelectedEndDay);
        // Ending on day 9 is accepted because the stay covers only the night of day 8.
        tap(9); // leaving on the closed night's day is fine
        assertTrue(day(9).isSelectedEndDay);
    }

    @Test
    public void aCheckInAloneIsNoStay() throws Exception {
        openRooms();
        app.click("date_in");
        await("the calendar", () -> app.current() instanceof CalenderActivity);
        tap(5);
        tap(3); // before the check-in: a new check-in, no check-out yet
        app.click("submit");
        // Submitting with no check-out keeps the calendar open and shows a toast.
        assertTrue(app.current() instanceof CalenderActivity);
        assertTrue("请选择离店日期".equals(app.lastToast()));
    }

    @Test
    public void theVillaPagesRoomRowsTotalWhatTheyShow() throws Exception {
        startBehindAgreement();
        openSamsara();
        // The wait lasts until both rows exist and row 1's tax text is longer than one character,
        // meaning the prices for the dates have been filled in.
        await("the rows priced for the dates", () -> app.find("room_types") != null && ((ViewGroup) app.find("room_types")).getChildCount() == 2
                && ((TextView) ((ViewGroup) app.find("room_types")).getChildAt(1).findViewById(R.id.tv_taxfree)).getText().length() > 1);
        View room = ((ViewGroup) app.find("room_types")).getChildAt(1);
        assertEquals("2晚", text(room, R.id.tv_days));
        // Row 1 must show two nights at the per-night price plus tax and service fee; for example
        // 2 × 3000 + 600 + 200 = 6800.
        assertEquals(2 * yuan(room, R.id.tv_perPrice) + yuan(room, R.id.tv_taxfree) + yuan(room, R.id.tv_servicefree), yuan(room, R.id.tv_newPrice));
        View pack = ((ViewGroup) app.find("room_types")).getChildAt(0);
        // Row 0 must show a package total of exactly ￥7600.
        assertEquals("￥7600", text(pack, R.id.tv_newPrice));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int yuan(View row, int id) {
        // Every non-digit is dropped, so "￥3,000" gives 3000, but a decimal such as 12.50 would
        // become 1250.
        return Integer.parseInt(text(row, id).replaceAll("[^0-9]", ""));
    }

    private void openRooms() throws Exception {
        startBehindAgreement();
        logIn(ALICE, ALICE_PASSWORD);
        openSamsara();
        app.click("villa_detail_order_textview");
        await("the room types", () -> app.current() instanceof VillaNewRoomBookActivity && app.find("recycle_detail") != null);
    }

    private int amount(String id) {
        // Only ¥ is removed here, so any other character left in the text makes parseInt throw.
        return Integer.parseInt(((TextView) app.find(id)).getText().toString().replace("¥", ""));
    }

    /**
     * A new Calendar is made on each call, so the offset is counted from the clock at that moment.
     */
    private static Calendar inDays(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        return c;
    }

    private void tap(int days) {
        // The tap goes to the current activity's decor view, where the calendar is drawn.
        CalendarTaps.tapDay(app.current().getWindow().getDecorView(), inDays(days));
    }

    /** The day as the calendar draws it. */
    private CalendarDayModel day(int days) {
        Calendar c = inDays(days);
        // Calendar.MONTH counts from 0, so 1 is added to match the month that month compares
        // against each model.
        MonthView month = month(app.current().getWindow().getDecorView(), c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        return month.getCalendarMonthModel().getDayModel(c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Searches the view tree depth first for the MonthView whose model has this year and month; it
     * returns null when that month is not laid out, and day then throws.
     */
    private static MonthView month(View view, int year, int month) {
        if (view instanceof MonthView && ((MonthView) view).getCalendarMonthModel().getYear() == year
                && ((MonthView) view).getCalendarMonthModel().getMonth() == month) {
            return (MonthView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MonthView found = month(((ViewGroup) view).getChildAt(i), year, month);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
