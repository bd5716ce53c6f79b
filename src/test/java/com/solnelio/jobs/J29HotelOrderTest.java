/*
 * Books a room, leaves the success screen back to the main screen and opens all orders from tab 4.
 * It then opens the order's detail and cancels it with an SMS code in three submits: no code, a
 * code sure to be wrong, then the code the backend stored. The list must finally show the order as
 * cancelled.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnelio.hotel.HotelOrderDetailActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J29: the booked hotel order found in my orders, its detail, and its cancellation by SMS code. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J29HotelOrderTest extends HotelJobsTest {

    @Test
    public void bookedOrderIsListedShownAndCancelled() throws Exception {
        aliceOnHomeTab();
        openBookingForm();
        bookTheRoom();
        app.click("tv_pay_result_back");
        // Backing out of the hotel page lands on MainActivity, checked just below.
        app.back(); // the hotel page
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 4);
        app.click("layout_allOrder");
        await("the hotel order in my orders", () -> app.current() instanceof MyOrderListActivity
                && shows("阿雅娜度假酒店") && shows("预订成功"));
        app.pick("recycler_myorder", 0);
        await("the order's detail", () -> app.current() instanceof HotelOrderDetailActivity
                && shows("预订成功") && shows("2晚2间") && shows("2间  2人") && shows("AliceWang"));

        app.click("tv_tap_cancelorder");
        app.click("tv_cancelorder_submit");
        assertEquals("请输入短信验证码!", toast()); // the code is needed first
        app.click("btn_send_smscode");
        // Waits until the backend's sms_codes table holds more than one entry.
        await("the code sent", () -> backend.store().list("sms_codes").size() > 1);
        // Types a code that differs from the one sent: "111111" if the sent code is "000000",
        // otherwise "000000". That makes this submit always wrong.
        app.type("et_sms_code", "000000".equals(codeSentTo("13800000001")) ? "111111" : "000000");
        app.click("tv_cancelorder_submit");
        await("a wrong code refused", () -> "验证码错误".equals(toast()));

        app.click("tv_tap_cancelorder");
        // The second try types the code the backend stored for that phone.
        app.type("et_sms_code", codeSentTo("13800000001"));
        app.click("tv_cancelorder_submit");
        // Cancelled means the cancel button is no longer found on the detail screen.
        await("the order cancelled", () -> shows("取消预订") && app.find("tv_tap_cancelorder") == null);
        // Two backs return to the screen that holds layout_allOrder, so the list is reloaded.
        app.back();
        app.back();
        app.click("layout_allOrder");
        await("the order shown as cancelled", () -> app.current() instanceof MyOrderListActivity && shows("已取消"));
        assertTrue(shows("阿雅娜度假酒店"));
    }
}
