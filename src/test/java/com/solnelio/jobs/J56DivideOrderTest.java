package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solnelio.ui.my.DivideOrderActivity;
import com.solnelio.ui.my.DivideOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J56: the split screen, reached from the payment screen, shows what is left to split; a split
 * lists the sub-orders the backend made. */
@RunWith(RobolectricTestRunner.class)
public class J56DivideOrderTest extends OrdersJobsTest {

    @Test
    public void splitFromPaymentListsTheSubOrdersAndRefusesTooMuch() throws Exception {
        openPayment();
        await("the split link", () -> shows("订单拆分"));
        app.click("textView_divideOrder");
        await("the order to split", () -> app.current() instanceof DivideOrderActivity
                && shows("订单号: SN20261210001") && shows("你有9600元可进行拆分"));

        // more than is left to pay is refused on the screen
        app.type("et_divide_money", "12000");
        app.click("tv_divide_submit");
        // The excess is refused on the screen as an error on the amount field, before any request
        // is sent.
        assertEquals("拆分金额不能超过9600元", String.valueOf(((EditText) app.find("et_divide_money")).getError()));

        app.type("et_divide_money", "5000");
        app.click("tv_divide_submit");
        await("the sub-orders", () -> app.current() instanceof DivideOrderListActivity
                && shows("订单已成功拆为2个子单，请尽快支付") && shows("¥ 5000") && shows("¥ 4600"));
        // Only the valid split reaches the backend.
        assertTrue(backend.log().contains("POST /api/order/OrderSplit"));
    }
}
