/*
 * Books Villa Samsara's package through the order form as a guest. The order is checked on the
 * payment screen and, after Alice logs in, in her order list. The other tests check that the form
 * refuses a missing name, a non-mainland phone and terms without a price. openPackageForm chooses
 * the package and taps tv_selected in the room panel's first row. The SMS code is read from the
 * backend's sms_codes records and the order number from its order_info records. The screen text is
 * thus compared with what the backend recorded.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solnelio.backend.Store;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.MyOrderDetailActivity;
import com.solnelio.ui.my.PayActivity;
import com.solnelio.ui.my.SignWriteActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J21: a guest books Villa Samsara's package for two nights from the room panel: the contact's
 * phone checked with the SMS code, the terms accepted; the order is paid on the payment screen and,
 * once Alice (that phone) logs in, listed among her orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every order row in view
public class J21VillaBookingTest extends VillaJobsTest {

    @Test
    public void aGuestBooksThePackage() throws Exception {
        openPackageForm();
        // One package set at ¥ 7600, the same price the package list shows for it.
        assertTrue(shows("Villa Samsara") && shows("1套") && shows("¥ 7600"));
        app.type("etAppointName", "Alice Wang");
        app.type("etAppointPhone", ALICE);
        app.type("etEmail", "alice@solnelio.example");
        // Asks for a code for the phone typed above. codeSentTo then reads it from the backend's
        // records, as the user would read it from the message.
        app.click("register_get_code_tv");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        app.type("register_identify_et", codeSentTo(ALICE));

        // The first btnPay shows the terms; only after they are signed does the second btnPay
        // reach the payment screen.
        app.click("btnPay");
        await("the terms", () -> app.current() instanceof SignWriteActivity);
        app.click("btn_submit");
        await("back on the form", () -> app.current() instanceof MyOrderDetailActivity);
        app.click("btnPay");
        await("the payment screen", () -> app.current() instanceof PayActivity && shows("¥ 7600"));
        String number = "";
        // The loop overwrites number on each match, so it ends holding the last matching record in
        // store order.
        for (JsonObject o : backend.store().where("order_info", o -> Store.str(o, "name").equals("Villa Samsara"))) {
            number = Store.str(o, "order_num"); // the newest
        }
        assertTrue(shows(number));

        app.back();
        app.click("android:id/button2"); // 确定: give up paying for now
        await("the villa page", () -> app.current() instanceof VillaDetailsActivity);
        app.back();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // logIn starts from the main screen, which is why the two back presses come first.
        logIn(ALICE, ALICE_PASSWORD);
        app.click("layout_allOrder");
        // The order list puts the number right after 订单号: with no space, unlike the inquiry
        // screen's "订单号: ".
        String listed = "订单号:" + number;
        await("the order among Alice's", () -> shows(listed));
    }

    @Test
    public void noContactNameNoOrder() throws Exception {
        openPackageForm();
        app.type("etAppointPhone", ALICE);
        app.type("etEmail", "alice@solnelio.example");
        // The name is left empty while the phone and e-mail are filled, so the name check is the
        // one that fires.
        app.click("btnPay");
        assertEquals("请填写预订人姓名", app.lastToast());
        assertTrue(app.current() instanceof MyOrderDetailActivity);
        // Checked right after the click, so the name check must run before any request, and no
        // add-order POST may reach the backend.
        assertFalse(backend.log().contains("POST /order_add_172"));
    }

    @Test
    public void aCodeOnlyForAMainlandNumberItsCountdownEndingWithTheForm() throws Exception {
        openPackageForm();
        // An eleven-digit number that the form must still reject as not a mainland mobile, before
        // any verify request.
        app.type("etAppointPhone", "12345678901");
        app.click("register_get_code_tv");
        assertEquals("请输入正确的手机号码", app.lastToast());
        assertFalse(backend.log().contains("POST /user_phone_verify"));
        app.type("etAppointPhone", ALICE);
        app.click("register_get_code_tv");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        // Leaves the form while its code countdown runs. The countdown thread must end within the
        // 15 s await after the form closes.
        app.back();
        awaitCountdownEnded(MyOrderDetailActivity.TimeThread.class);
    }

    @Test
    public void theTermsWaitForAPrice() throws Exception {
        startBehindAgreement();
        openSamsara();
        // Reaches the form without picking a room, so no price is quoted, as the toast 所选日期不可预订
        // below confirms.
        orderWithoutLogin();
        await("the form without a room, so without a price", () -> app.current() instanceof MyOrderDetailActivity
                && "所选日期不可预订".equals(app.lastToast()));
        app.click("tv_userclause");
        // The terms link must do nothing without a price, so the form stays on top.
        assertTrue(app.current() instanceof MyOrderDetailActivity);
    }

    /** As a guest: Villa Samsara's package chosen, then its row of the room panel booked. */
    private void openPackageForm() throws Exception {
        openSamsarasPackage();
        tapIn("room_types", 0, "tv_selected");
        await("the booking form", () -> app.current() instanceof MyOrderDetailActivity && shows("Villa Samsara"));
    }
}
