package com.solnelio.jobs;

import com.solnelio.ui.my.OrderReviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J55: the order review screen (extra orderId, as the order adapter puts it) shows the order. */
@RunWith(RobolectricTestRunner.class)
public class J55OrderReviewTest extends OrdersJobsTest {

    @Test
    public void showsTheOrderToReview() throws Exception {
        signedInOnMeTab();
        open(OrderReviewActivity.class, "orderId", "801");
        await("the order", () -> app.current() instanceof OrderReviewActivity
                && shows("Villa Samsara") && shows("SN20261201001") && shows("2026-12-24") && shows("CNY 6400"));
    }
}
