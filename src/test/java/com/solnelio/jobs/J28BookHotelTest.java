/*
 * Books a hotel room through the inherited helpers aliceOnHomeTab, openBookingForm and
 * bookTheRoom, called in that order, then checks the screen text and the backend store. One test
 * follows the success screen's link into the order detail. The other submits the form unfilled,
 * expects a toast and stays on the form.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnelio.backend.Store;
import com.solnelio.hotel.HotelOrderDetailActivity;
import com.solnelio.hotel.SubmitHotelOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J28: a room of the Bali hotel booked for 2 nights, 2 rooms, 2 adults and a child of 5; the
 * success screen shows the order's number and opens that order. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J28BookHotelTest extends HotelJobsTest {

    @Test
    public void bookingIsPlacedAndTheSuccessScreenOpensIt() throws Exception {
        aliceOnHomeTab();
        openBookingForm();
        // shows is a substring match on all shown text, and 1680 × 2 nights × 2 rooms gives 6720.
        assertTrue("the stay's price: 1680 x 2 nights x 2 rooms", shows("6720"));
        bookTheRoom();
        // The order number is read from the stored order with id 9501, so the checks below never
        // hard-code it.
        String number = Store.str(backend.store().find("order_info", "order_id", "9501"), "order_num");
        assertTrue("the booked message and the order's number", shows("预订已提交") && shows(number));
        app.click("tv_pay_result_order");
        // await keeps polling until the detail screen is current and shows the number after its
        // label.
        await("the booked order", () -> app.current() instanceof HotelOrderDetailActivity
                && shows("订单号:" + number) && shows("AliceWang"));
        assertTrue(shows("阿雅娜度假酒店") && shows("海景房"));
    }

    @Test
    public void emptyGuestNameIsRefused() throws Exception {
        aliceOnHomeTab();
        openBookingForm();
        // Submitting with the guest name field still empty.
        app.click("tv_tap_gosubmit");
        assertEquals("未填写入住人姓名", toast());
        assertTrue(app.current() instanceof SubmitHotelOrderActivity);
    }
}
