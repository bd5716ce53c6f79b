package com.solnelio.jobs;

import static org.junit.Assert.assertTrue;

import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J57: "pay" on an unpaid order's details opens the payment screen with what is left to pay;
 * confirm hands the backend's payment parameters to the payment SDK. */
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

        // confirm with WeChat Pay: the backend's prepay order is parsed and handed to the WeChat
        // SDK (not installed here, so nothing opens and the payment stays due)
        app.click("ll_wechatpay");
        app.click("pay_confirm_bt");
        await("the WeChat parameters", () -> backend.log().contains("GET /web/newpay/newOrderPayment"));
        app.waitFor(500, null);
        assertTrue(app.current() instanceof PayActivity && shows("¥ 9600"));
    }
}
