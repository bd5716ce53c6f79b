package com.solnelio.jobs;

import com.solnelio.ui.my.NewOrderInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J53: an order row opens the order's details: state, sums, contact and its items. */
@RunWith(RobolectricTestRunner.class)
public class J53OrderDetailsTest extends OrdersJobsTest {

    @Test
    public void showsTheOrdersDetails() throws Exception {
        signedInOnMeTab();
        app.click("layout_allOrder");
        await("all orders", () -> shows("订单号:SN20261210001"));
        app.pick("recycler_myorder", 0);
        await("the order's details", () -> app.current() instanceof NewOrderInfoActivity
                && shows("订单号: SN20261210001") && shows("待付金额: ¥9600") && shows("Ocean Pool Villa"));
    }
}
