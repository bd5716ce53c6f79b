package com.solnelio.jobs;

import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.NewOrderVillaHotelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J53: an order row opens the order's details: state, sums, contact and its items; an item its own. */
@RunWith(RobolectricTestRunner.class)
public class J53OrderDetailsTest extends OrdersJobsTest {

    @Test
    public void showsTheOrdersDetails() throws Exception {
        signedInOnMeTab();
        app.click("layout_allOrder");
        await("all orders", () -> shows("订单号:SN20261210001"));
        // Row 0 is SN20261210001, the unpaid villa order with 9600 due.
        app.pick("recycler_myorder", 0);
        await("the order's details", () -> app.current() instanceof NewOrderInfoActivity
                && shows("订单号: SN20261210001") && shows("待付金额: ¥9600") && shows("Ocean Pool Villa"));

        // the villa item: each field with its label; 返回 leads back to the order
        app.pick("rv_order_items", 0);
        await("the item", () -> app.current() instanceof NewOrderVillaHotelDetailActivity
                && shows("入住人") && shows("Alice") && shows("房费") && shows("¥8000") && shows("接机服务"));
        // This taps the view by its text, not by id.
        app.tap("返回");
        await("the order again", () -> app.current() instanceof NewOrderInfoActivity
                && app.windows().size() == 1); // its loading dialog closed

        // the hotel item of the order to travel: its booking time, address, fees and airport pickup
        app.back();
        await("all orders again", () -> app.find("recycler_myorder") != null);
        // Row 1 is the hotel order to travel.
        app.pick("recycler_myorder", 1);
        await("the hotel order", () -> app.current() instanceof NewOrderInfoActivity && shows("Deluxe Room"));
        app.pick("rv_order_items", 0);
        await("the hotel item", () -> app.current() instanceof NewOrderVillaHotelDetailActivity
                && shows("下单时间:2026-11-20 09:00") && shows("Thaweewong Rd, Patong, Phuket") && shows("¥2800") && shows("否"));
    }
}
