package com.solnelio.jobs;

import com.solnelio.ui.my.ExchangeActivity;
import com.solnelio.ui.my.MyCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J62: a coupon code redeemed on the exchange screen shows up among my usable coupons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every row in view
public class J62RedeemCouponTest extends OrdersJobsTest {

    @Test
    public void redeemedCodeAddsACoupon() throws Exception {
        signedInOnMeTab();
        open(ExchangeActivity.class);
        // WIN888 has to be a code the backend accepts. After submitting, the app shows my coupons,
        // where the new coupon appears next to the existing one.
        app.type("edt_exchange", "WIN888");
        app.click("btn_submit");
        await("my coupons with the new one", () -> app.current() instanceof MyCouponActivity
                && shows("兑换码礼券") && shows("满500可用") && shows("新人礼券"));
    }
}
