/*
 * Checks looking up orders from the Me tab without logging in. openCheckOrder opens the lookup
 * screen, a code is sent to the phone, and the code plus tv_login_in bring up that phone's orders
 * and no others. The other tests check two things. A missing code stops the lookup before any
 * request is made, and leaving after a code was sent ends the screen's countdown thread.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solnelio.ui.login.CheckOrderByPhoneActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J44: look up orders by phone and SMS code, without logging in first. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every order row in view
public class J44CheckOrderByPhoneTest extends AppTest {

    @Test
    public void alicesOrdersByHerPhone() throws Exception {
        openCheckOrder();
        app.click("register_phoneCountry_layout");
        await("the area codes", () -> app.shownText().contains("中国大陆(86)") && app.shownText().contains("日本(81)"));
        // Position 0 of the area code list is the one whose code 86 then fills tv_phoneCountry.
        app.pick("list_globalRoaming", 0);
        assertEquals("86", ((TextView) app.find("tv_phoneCountry")).getText().toString());
        assertFalse("the dropdown closes", app.shownText().contains("日本(81)"));

        phoneCodeSent("13800000001");
        app.type("ed_register_input_auth_code", codeSentTo("13800000001"));
        app.click("tv_login_in");
        await("Alice's orders", () -> app.current() instanceof MyOrderListActivity
                && app.shownText().contains("订单号:SN20261210001") && app.shownText().contains("订单号:SN20261120002"));
        // An order that belongs to another account must not appear in the result.
        assertFalse("Bob's order", app.shownText().contains("SN20261211004"));
    }

    @Test
    public void noCodeLooksNothingUp() throws Exception {
        openCheckOrder();
        app.type("ed_input_phonenumber", "13800000001");
        app.click("tv_login_in");
        assertEquals("请输入手机号和验证码", app.lastToast());
        // No dynamic_login request is logged, so the missing code was caught before any network
        // call.
        assertFalse(backend.log().contains("POST /dynamic_login"));
        assertTrue(app.current() instanceof CheckOrderByPhoneActivity);
    }

    private void openCheckOrder() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // Tab 4 holds the button_check_order row.
        app.pick("main_common_tablayout", 4);
        app.click("button_check_order");
        await("the lookup screen", () -> app.current() instanceof CheckOrderByPhoneActivity);
    }

    @Test
    public void leavingAfterACodeEndsItsCountdown() throws Exception {
        openCheckOrder();
        phoneCodeSent("13800000001");
        app.back();
        // With the screen gone, the wait ends once the screen's LoginTimeThread has finished.
        awaitCountdownEnded(CheckOrderByPhoneActivity.LoginTimeThread.class);
    }
}
