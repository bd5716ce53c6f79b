package com.solnelio.jobs;

import com.solnelio.ui.my.OrderDMDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J53: a ground-service order's details (extra orderId, as the order adapter puts it): costs and car. */
@RunWith(RobolectricTestRunner.class)
public class J53DmOrderDetailsTest extends OrdersJobsTest {

    @Test
    public void showsTheCostsAndCharteredCar() throws Exception {
        signedInOnMeTab();
        // The screen is opened directly with the id as a String extra, skipping the order list.
        open(OrderDMDetailsActivity.class, "orderId", "9101");
        await("the order's costs and car", () -> app.current() instanceof OrderDMDetailsActivity
                && shows("包车费用") && shows("¥1200") && shows("普吉岛包车一日游") && shows("状态: 已确认"));
    }
}
