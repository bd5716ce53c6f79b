/*
 * Checks the Me tab of a signed-in user. Alice reopens the app through aliceOpensTheAppAgain; the
 * test waits for the three order red dots and the invitation line, then closes the rate-us dialog.
 * Opening the orders to pay and coming back clears that red dot. The review entry lists only the
 * order that awaits a review. A second test, signed out, finds no red dots and shows that tapping
 * a counter leads to the login screen.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J45: the Me tab of a signed-in user: name, coupons, order counters, the "rate us" dialog. */
@RunWith(RobolectricTestRunner.class)
public class J45MeSummaryTest extends MeJobsTest {

    @Test
    public void meTabSumsUpTheAccount() throws Exception {
        aliceOpensTheAppAgain();
        // new_order_list: one order to pay, one paid, one to review; the invitation of get_popup
        await("the counters", () -> app.find("to_pay_red_dot") != null && app.find("to_go_red_dot") != null
                && app.find("to_comment_red_dot") != null);
        assertTrue(shows("邀请好友，各得300元礼券"));
        // order_is_evaluate: an order waits for a review
        await("the rate-us dialog", () -> app.find("iv_showimg") != null);
        app.click("image_close");
        // Closing the dialog removes its image from the view tree, so find returns null.
        assertNull(app.find("iv_showimg"));

        app.click("to_pay_layout");
        await("the orders to pay", () -> app.current() instanceof MyOrderListActivity && shows("订单号:SN20261210001"));
        app.back();
        await("the Me tab", () -> app.current() instanceof MainActivity);
        // Viewing the orders to pay and returning removes that dot, so the counter counts as read.
        assertNull("the counter is read", app.find("to_pay_red_dot"));
        app.click("to_comment_layout");
        // The review list must show order 003 and not order 001, which is still to pay, so each
        // entry filters by order state.
        await("the orders to review", () -> app.current() instanceof MyOrderListActivity && shows("订单号:SN20261001003")
                && !shows("订单号:SN20261210001"));
    }

    @Test
    public void signedOutTheCountersAskForALogin() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // Tab index 4 of main_common_tablayout is the Me tab.
        app.pick("main_common_tablayout", 4);
        assertNull(app.find("to_pay_red_dot"));
        app.click("to_pay_layout");
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
        assertNotNull(app.find("tv_login_in"));
    }
}
