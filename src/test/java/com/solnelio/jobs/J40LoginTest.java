/*
 * Exercises the login screen's paths: phone and password through the shared logIn helper, e-mail
 * and password, and phone with an SMS code after choosing a dial code in
 * CountryCodeSelectActivity. Other tests check that backing out of the area-code list keeps the
 * chosen code and that bad input logs nobody in. Success is judged by MainActivity showing the
 * user's name; the first test also resolves the saved token through the backend store. The manual
 * paths each call openLogin and tick cb_agreement before tapping tv_login_in.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.solnelio.backend.Store;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.MyOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J40: log in with phone + password, e-mail + password, or phone + SMS code. */
@RunWith(RobolectricTestRunner.class)
public class J40LoginTest extends AppTest {

    @Test
    public void phoneAndPasswordLogInAndOpenTheGatedScreens() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");

        assertTrue(app.shownText().contains("Alice"));
        // The token saved under temp_data is resolved by the backend store to a user id, and "1"
        // is Alice's row.
        assertEquals("1", backend.store().userOf(prefs("temp_data").getString("token", null)));
        // Uploading the device token sets the users row's os field to "2"; the test polls because
        // the upload can land after the login itself.
        await("the session's device token uploaded", () -> "2".equals(Store.str(backend.store().find("users", "id", "1"), "os")));
        // Reaching MyOrderListActivity from layout_allOrder shows that the new session opens the
        // screens that need a login.
        app.click("layout_allOrder");
        await("my orders", () -> app.current() instanceof MyOrderListActivity);
    }

    @Test
    public void emailAndPasswordLogIn() throws Exception {
        startBehindAgreement();
        openLogin();
        // Switches the form to e-mail, so the username field takes the address instead of a phone
        // number.
        app.click("tv_email_Login");
        app.type("ed_login_intput_username", "alice@solnelio.example");
        app.type("ed_longin_input_password", "alice123");
        app.click("cb_agreement");
        app.click("tv_login_in");
        await("the Me tab with Alice", () -> app.current() instanceof MainActivity && app.shownText().contains("Alice"));
    }

    @Test
    public void smsCodeLogIn() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("changeToSmsLogin");
        // the dial code from the area-code list
        app.click("layout_globalRoaming");
        // Waits on both the activity and a row label so that the list is filled before row 0 is
        // picked.
        await("the area codes", () -> app.current() instanceof CountryCodeSelectActivity && app.shownText().contains("日本 +81"));
        app.pick("rv_country_code", 0);
        await("the dial code", () -> app.current() instanceof LoginandRegisterActivity && app.shownText().contains("+81"));
        app.type("ed_login_intput_username", "13800000002");
        app.click("btn_sendAuthCode");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        // codeSentTo reads the code the backend issued for that phone, so the test needs no fixed
        // code.
        app.type("ed_longin_input_auth", codeSentTo("13800000002"));
        app.click("cb_agreement");
        app.click("tv_login_in");
        await("the Me tab with Bob", () -> app.current() instanceof MainActivity && app.shownText().contains("Bob"));
    }

    @Test
    public void backingOutOfTheAreaCodesKeepsTheChosenCode() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("layout_globalRoaming");
        await("the area codes", () -> app.current() instanceof CountryCodeSelectActivity && app.shownText().contains("日本 +81"));
        app.pick("rv_country_code", 0);
        await("the dial code", () -> app.current() instanceof LoginandRegisterActivity && app.shownText().contains("+81"));
        app.click("layout_globalRoaming");
        await("the area codes again", () -> app.current() instanceof CountryCodeSelectActivity);
        // Leaving the list without picking a code must keep +81 and not bring back +86.
        app.back();
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
        // Passing the shown text as the message prints the screen when the assertion fails.
        assertTrue(app.shownText(), app.shownText().contains("+81") && !app.shownText().contains("+86"));
    }

    @Test
    public void wrongPasswordEmptyPhoneAndWrongCodeLogNobodyIn() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("cb_agreement");
        // no phone: the field says so, nothing is sent
        app.type("ed_longin_input_password", "alice123");
        app.click("tv_login_in");
        // An empty phone is refused on the device: the error sits on the username field, and no
        // login request reaches the backend.
        assertEquals("请输入正确的手机号", String.valueOf(((EditText) app.find("ed_login_intput_username")).getError()));
        assertFalse(backend.log().contains("POST /user_login"));
        // a wrong password: the code's message, and no login
        app.type("ed_login_intput_username", "13800000001");
        // The password is one character off from Alice's real one.
        app.type("ed_longin_input_password", "alice124");
        app.click("tv_login_in");
        await("the refusal", () -> "登录失败".equals(app.lastToast()));
        // a wrong SMS code
        app.click("changeToSmsLogin");
        app.type("ed_login_intput_username", "13800000001");
        app.click("btn_sendAuthCode");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        // The wrong code is picked to differ from the real one: 000000, unless that was sent, then
        // 111111.
        app.type("ed_longin_input_auth", "000000".equals(codeSentTo("13800000001")) ? "111111" : "000000");
        app.click("tv_login_in");
        await("the refusal", () -> "手机号或验证码错误".equals(app.lastToast()));

        assertTrue(app.current() instanceof LoginandRegisterActivity);
        // After all three failures no token has been saved.
        assertNull(prefs("temp_data").getString("token", null));
    }
}
