package com.solnelio.jobs;

import com.solnelio.ui.my.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J52: "me" → all orders lists the user's orders; "to travel" lists only the paid ones. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row in view
public class J52OrderListTest extends OrdersJobsTest {

    @Test
    public void listsTheUsersOrdersByStatus() throws Exception {
        signedInOnMeTab();
        app.click("layout_allOrder");
        await("all orders", () -> app.current() instanceof MyOrderListActivity
                && shows("订单号:SN20261210001") && shows("订单号:SN20261120002") && shows("Villa Samsara 2晚、接机服务"));
        // Bob's order is in the same store, so its absence shows the list is filtered by user.
        assertNotShown("SN20261211004"); // Bob's

        // the type filter: its nine types on a sheet; 别墅订单 lists the villa orders
        app.waitFor(2000, null); // the lists' first refresh closes
        app.click("tv_order_filter");
        await("the nine types", () -> app.sizedText().contains("别墅订单\n合约酒店\n实时酒店\n小团订单\n机票订单\n地接订单\n邮轮订单\n其他订单\n"));
        // Index 1 on the sheet is 别墅订单.
        app.pick("recycle_view", 1);
        // Both villa orders appear, and the non-villa order drops out.
        await("villa orders", () -> shows("订单号:SN20261210001") && shows("订单号:SN20261001003") && shows("Villa Andaman 1晚")
                && !shows("订单号:SN20261120002"));

        // Back returns to the Me tab, where the to-travel entry sits.
        app.back();
        app.click("to_go_layout");
        await("orders to travel", () -> shows("订单号:SN20261120002") && shows("待出行"));
        // The unpaid order must not appear among the orders to travel.
        assertNotShown("订单号:SN20261210001");
    }
}
