/*
 * Tests the extra services on the villa booking form. saveOneWayTickets fills the air ticket
 * screen with a one-way trip and returns to the form showing 需要. After that the airport transfer
 * is filled in and its price appears on the form. Another case reopens the saved tickets and saves
 * them unchanged, and a third saves without a departure city and expects a toast with the screen
 * still open.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solnelio.ui.AirTicketBookActivity;
import com.solnelio.ui.my.MyOrderDetailActivity;
import com.solnelio.ui.villa.PlaneServiceActivity;
import com.solnelio.util.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J23: on the booking form, Alice asks for one-way air tickets and for the airport transfer. */
@RunWith(RobolectricTestRunner.class)
public class J23FlightsTransferTest extends VillaJobsTest {

    @Test
    public void ticketsAndTransfer() throws Exception {
        openBookingForm();
        saveOneWayTickets();

        app.click("plane_service");
        await("the transfer", () -> app.current() instanceof PlaneServiceActivity);
        app.click("cbFlightPickUp");
        // Ticking pick-up must show the ￥300 price before anything is saved.
        assertTrue(shows("￥300"));
        app.type("etFlightNumber", "GA 715");
        app.type("etFlightoutNumber", "GA 716");
        app.click("sure_and_save");
        // The price layout must exist among the form's views, not just the price text somewhere on
        // screen.
        await("the transfer on the form", () -> app.current() instanceof MyOrderDetailActivity
                && app.find("airport_price_layout") != null && shows("￥300"));
    }

    @Test
    public void savedOneWayTicketsSaveAgainAsOneWay() throws Exception {
        openBookingForm();
        saveOneWayTickets();

        app.click("rl_airticketbook"); // the saved one-way trip, opened again and kept
        await("the saved tickets", () -> app.current() instanceof AirTicketBookActivity);
        app.click("sure_and_save");
        await("one-way saved again", () -> app.current() instanceof MyOrderDetailActivity
                && "需要".equals(((TextView) app.find("tv_airticketnoneed")).getText().toString()));
    }

    @Test
    public void ticketsNeedTheDepartureCity() throws Exception {
        openBookingForm();
        app.click("rl_airticketbook");
        await("the air tickets", () -> app.current() instanceof AirTicketBookActivity);
        app.click("switch_airticketbook");
        // With no field filled, the toast names the departure city as the missing value.
        app.click("sure_and_save");
        assertEquals("请输入出发城市", app.lastToast());
        assertTrue(app.current() instanceof AirTicketBookActivity);
    }

    /** One-way tickets from 上海 to 巴厘岛 today, asked for and saved on the booking form. */
    private void saveOneWayTickets() throws Exception {
        app.click("rl_airticketbook");
        await("the air tickets", () -> app.current() instanceof AirTicketBookActivity);
        // The switch is turned on before the trip option and fields are set.
        app.click("switch_airticketbook");
        app.click("rb_dc");
        app.type("et_qc_start_city", "上海");
        app.type("et_qc_end_city", "巴厘岛");
        app.click("tv_qc_start_time");
        app.tap("确定"); // the date picker, on today
        // After the picker is confirmed, the date field must show today's date in DateUtil's
        // current-date format.
        assertTrue(shows(DateUtil.getCurrentDate()));
        app.click("sure_and_save");
        await("tickets wanted", () -> app.current() instanceof MyOrderDetailActivity
                && "需要".equals(((TextView) app.find("tv_airticketnoneed")).getText().toString()));
    }
}
