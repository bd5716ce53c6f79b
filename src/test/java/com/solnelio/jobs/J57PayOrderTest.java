package com.solnelio.jobs;

import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J57: "pay" on an unpaid order's details opens the payment screen with what is left to pay. */
@RunWith(RobolectricTestRunner.class)
public class J57PayOrderTest extends OrdersJobsTest {

    @Test
    public void payShowsTheAmountDue() throws Exception {
        signedInOnMeTab();
        app.click("layout_allOrder");
        await("all orders", () -> shows("订单号:SN20261210001"));
        app.pick("recycler_myorder", 0);
        await("the order's details", () -> app.current() instanceof NewOrderInfoActivity && app.find("tv_order_pay") != null);
        app.click("tv_order_pay");
        await("the payment screen", () -> app.current() instanceof PayActivity
                && shows("SN20261210001") && shows("¥ 9600"));
    }
}
