package com.solnelio.jobs;

import com.solnelio.ui.my.DivideOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J56: the split screen (extras orderId, vcode, as PayActivity puts them) shows what is left to split. */
@RunWith(RobolectricTestRunner.class)
public class J56DivideOrderTest extends OrdersJobsTest {

    @Test
    public void showsTheAmountLeftToSplit() throws Exception {
        signedInOnMeTab();
        open(DivideOrderActivity.class, "orderId", "9001", "vcode", "vc9001");
        await("the order to split", () -> app.current() instanceof DivideOrderActivity
                && shows("订单号: SN20261210001") && shows("你有9600元可进行拆分"));
    }
}
