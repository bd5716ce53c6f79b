package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solnelio.dev.Device;
import com.solnelio.ui.my.PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J57: "pay" on an unpaid order's details opens the payment screen with what is left to pay;
 * confirm hands the backend's payment parameters through the payment SDK to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class J57PayOrderTest extends OrdersJobsTest {

    @Test
    public void payShowsTheAmountDue() throws Exception {
        openPayment();

        // confirm with WeChat Pay: the backend's prepay order is handed over to WeChat's pay
        // screen; WeChat does not answer here, so the payment stays due
        Device.install(Device.WECHAT);
        app.click("ll_wechatpay");
        app.click("pay_confirm_bt");
        // The test waits for the backend's payment parameters, which come before the hand-over.
        await("the WeChat parameters", () -> backend.log().contains("GET /web/newpay/newOrderPayment"));
        // The short wait gives the SDK time to hand the intent over after the response arrives.
        app.waitFor(500, null);
        Intent sent = app.handedOver().get(app.handedOver().size() - 1);
        // Package and prepay id are checked in one string. The prepay id is "wx-" followed by the
        // order number.
        assertEquals(Device.WECHAT + " wx-SN20261210001", sent.getComponent().getPackageName() + " " + sent.getStringExtra("_wxapi_payreq_prepayid"));
        assertTrue(app.current() instanceof PayActivity && shows("¥ 9600"));
    }

    @Test
    public void backKeyAsksBeforeGivingUpThePayment() throws Exception {
        openPayment();

        // the back key asks first; 继续支付 keeps the payment screen open
        app.back();
        await("the give-up question", () -> shows("确定要放弃支付吗？"));
        // button1, the positive button, is 继续支付 here, so the payment screen must stay open.
        app.click("android:id/button1");
        assertTrue(app.current() instanceof PayActivity && shows("¥ 9600"));
    }
}
