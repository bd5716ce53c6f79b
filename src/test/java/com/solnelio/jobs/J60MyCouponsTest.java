package com.solnelio.jobs;

import com.google.gson.JsonObject;
import com.solnelio.ui.my.MyCouponActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J60: "me" → coupons lists the user's usable coupons; the used tab lists the used ones; 立即使用
 *  opens the coupon's target. */
@RunWith(RobolectricTestRunner.class)
public class J60MyCouponsTest extends OrdersJobsTest {

    @Test
    public void listsTheUsersCouponsByState() throws Exception {
        // Coupon 502 is marked used before sign-in, so the first load already puts it on the used
        // tab and off the usable one.
        JsonObject winter = backend.store().find("coupons", "id", "502");
        winter.addProperty("used", true);
        signedInOnMeTab();
        app.click("ll_coupon_layout");
        await("usable coupons", () -> app.current() instanceof MyCouponActivity
                && shows("新人礼券") && shows("满2000可用") && shows("有效期:2027-03-31"));
        assertNotShown("冬季特惠券");

        // Tab 1 is the used list and tab 0 the usable one.
        app.pick("tab_my_coupon", 1);
        await("used coupons", () -> shows("冬季特惠券") && !shows("新人礼券"));

        // 立即使用 opens what the coupon is for: here a villa
        app.pick("tab_my_coupon", 0);
        app.clickIn("新人礼券", "tv_use_now");
        // This coupon's target is a villa, so its details screen opens.
        await("the coupon's villa", () -> app.current() instanceof VillaDetailsActivity && shows("Villa Samsara"));
    }
}
