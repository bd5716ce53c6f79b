/*
 * Checks a coupon on the villa booking form against the local backend. openBookingForm, from
 * VillaJobsTest, opens the form, and the coupon row leads to SelectCouponActivity, where the
 * checkbox in the first row is tapped. settle waits out the screen's list refreshes before ll_ok
 * confirms the choice. The tests then follow the lower price through payment, the refusal of a
 * coupon marked used in the store meanwhile, and the coupon list after the screen is recreated.
 * total reads the price from tvTotalPrice.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.solnelio.R;

import com.solnelio.ui.my.MyOrderDetailActivity;
import com.solnelio.ui.my.PayActivity;
import com.solnelio.ui.my.SelectCouponActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J61: Alice picks her ¥300 coupon on the booking form; the price drops by it, and the order is paid at the lower price. */
@RunWith(RobolectricTestRunner.class)
public class J61OrderCouponTest extends VillaJobsTest {

    @Test
    public void theCouponLowersThePrice() throws Exception {
        openBookingForm();
        // This is the price before the coupon, and the later checks compare against it: a total of
        // 2000 must become 1700.
        int before = total();
        app.click("order_coupon_layout");
        await("her coupons", () -> app.current() instanceof SelectCouponActivity && shows("新人礼券") && shows("冬季特惠券"));
        tapIn("recycle_overlay", 0, "rb_coupon");
        // The checkbox is looked up inside the list's first child, the row that was tapped.
        await("the coupon ticked", () -> ((CheckBox) ((ViewGroup) app.find("recycle_overlay")).getChildAt(0)
                .findViewById(R.id.rb_coupon)).isChecked());
        // Each tick makes the screen fetch a new list. Confirming only after the fetches stop
        // keeps a fresh list from replacing the ticked one.
        settle();
        app.click("ll_ok");
        await("the lower price", () -> app.current() instanceof MyOrderDetailActivity && shows("- ¥300") && total() == before - 300);

        app.type("etAppointName", "Alice Wang");
        app.type("etAppointPhone", ALICE);
        app.type("etEmail", "alice@solnelio.example");
        app.click("btnPay");
        app.click("btn_submit"); // the disclaimer, then the signature
        app.drag("paintview", 0.2f, 0.3f, 0.8f, 0.7f);
        app.click("tv_ok");
        await("back on the form", () -> app.current() instanceof MyOrderDetailActivity);
        app.click("btnPay");
        // The payment screen shows the reduced price, written with a space after ¥.
        await("the payment at the lower price", () -> app.current() instanceof PayActivity && shows("¥ " + (before - 300)));
        assertTrue(backend.log().contains("POST /rankisused"));
        // After payment, coupon 501 is marked used in the store.
        assertTrue("the coupon is used", backend.store().find("coupons", "id", "501").get("used").getAsBoolean());
    }

    @Test
    public void aCouponUsedMeanwhileStopsTheOrder() throws Exception {
        openBookingForm();
        app.click("order_coupon_layout");
        await("her coupons", () -> app.current() instanceof SelectCouponActivity && shows("新人礼券"));
        tapIn("recycle_overlay", 0, "rb_coupon");
        await("the coupon ticked", () -> ((CheckBox) ((ViewGroup) app.find("recycle_overlay")).getChildAt(0)
                .findViewById(R.id.rb_coupon)).isChecked());
        settle();
        app.click("ll_ok");
        await("the lower price", () -> app.current() instanceof MyOrderDetailActivity && shows("- ¥300"));
        backend.store().find("coupons", "id", "501").addProperty("used", true); // used on another order meanwhile

        app.type("etAppointName", "Alice Wang");
        app.type("etAppointPhone", ALICE);
        app.type("etEmail", "alice@solnelio.example");
        // Unlike the first test, the clause box is ticked directly before btnPay.
        app.click("cb_userclause");
        app.click("btnPay");
        await("the coupon refused", () -> "优惠券已失效".equals(app.lastToast()));
        assertTrue(app.current() instanceof MyOrderDetailActivity);
        // No order_add_172 request was logged, so the refusal came before any order was created.
        assertEquals(0, backend.log().stream().filter("POST /order_add_172"::equals).count());
    }

    @Test
    public void theCouponsStayAfterTheScreenIsRecreated() throws Exception {
        openBookingForm();
        app.click("order_coupon_layout");
        await("her coupons", () -> app.current() instanceof SelectCouponActivity && shows("新人礼券"));
        app.recreate();
        await("her coupons again", () -> app.current() instanceof SelectCouponActivity && shows("新人礼券"));
    }

    /** Until the coupon lists stop refreshing (the screen answers each tick with a new list). */
    private void settle() throws Exception {
        // Counts the coupon list requests, waits a second and counts again. The loop ends only
        // after a full second passes with no new request.
        long asked;
        do {
            asked = backend.log().stream().filter("POST /coupon_popup_order"::equals).count();
            app.waitFor(1000, null);
        } while (backend.log().stream().filter("POST /coupon_popup_order"::equals).count() != asked);
    }

    private int total() {
        String text = ((TextView) app.find("tvTotalPrice")).getText().toString();
        // Parses everything after ¥ once it is trimmed, so "¥ 1700" gives 1700.
        return Integer.parseInt(text.substring(text.indexOf('¥') + 1).trim());
    }
}
