/*
 * Files a refund for a ground-service order's chartered car. The details screen is opened straight
 * by order id and leads to the refund form, whose submit returns to the details showing the car
 * under review.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import com.solnelio.ui.my.OrderDMDetailsActivity;
import com.solnelio.ui.my.OrderRefundActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J54: refund of a ground-service order's chartered car: filed, and the order shows it under review. */
@RunWith(RobolectricTestRunner.class)
public class J54RefundTest extends OrdersJobsTest {

    @Test
    public void refundIsFiledAndShown() throws Exception {
        signedInOnMeTab();
        open(OrderDMDetailsActivity.class, "orderId", "9101");
        await("the order's car", () -> shows("状态: 已确认"));
        app.click("tv_dm_chartbusrefund");
        await("the refund form", () -> app.current() instanceof OrderRefundActivity && shows("¥1200"));
        app.type("et_remarks", "行程取消");
        app.click("btn_submit");
        // The wait needs both the details screen back in front and its changed status. The memo
        // typed in the form is then read from the first refund in the backend store.
        await("the car under review", () -> app.current() instanceof OrderDMDetailsActivity
                && shows("状态: 退款审核中"));
        assertEquals("行程取消", backend.store().list("refunds").get(0).getAsJsonObject().get("memo").getAsString());
    }
}
