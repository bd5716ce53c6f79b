/*
 * Checks registration by phone or e-mail code against the local backend. Each test starts the app,
 * opens the login screen and switches to registration through tv_Login_favorable_message. It then
 * has a code sent, fills in the form through registerWith, and waits for a toast or the Me tab.
 * The successful cases expect the new account to be logged in at once and shown under a generated
 * name. The failing ones expect a refusal toast, no stored user, or, for mismatched passwords, a
 * closed loading dialog.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J42: register by phone or e-mail, then the app logs the new account in. */
@RunWith(RobolectricTestRunner.class)
public class J42RegisterTest extends AppTest {

    @Test
    public void aNewPhoneRegistersWithTheSentCodeAndLogsIn() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("tv_Login_favorable_message");
        // the agreement link
        app.click("tv_regist_rule");
        await("the agreement page", () -> app.current() instanceof WebViewActivity);
        // The agreement link hands its address to WebViewActivity in the banner_url extra.
        assertEquals("https://m.villa-app.example/agreement", app.current().getIntent().getStringExtra("banner_url"));
        app.back();

        phoneCodeSent("13900000009");
        // Both password fields match, so only the code decides the outcome.
        registerWith(codeSentTo("13900000009"), "secret99", "secret99");
        await("the Me tab of the new account", () -> app.current() instanceof MainActivity && app.shownText().contains("用户0009"));
    }

    @Test
    public void mismatchedPasswordsCloseTheLoadingDialog() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("tv_Login_favorable_message");
        phoneCodeSent("13900000009");
        registerWith(codeSentTo("13900000009"), "secret99", "secret98");
        // A window count of one means the loading dialog opened on submit was closed together with
        // the refusal.
        await("the refusal, its loading dialog closed", () -> "两次输入的密码不一致".equals(app.lastToast())
                && app.windows().size() == 1);
    }

    @Test
    public void aNewEmailRegistersWithTheSentCodeAndLogsIn() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("tv_Login_favorable_message");
        app.click("changeToEmailRegister");
        app.type("ed_login_intput_username", "carol@solnelio.example");
        app.click("tv_send_auth_code");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        registerWith(codeSentTo("carol@solnelio.example"), "carol777", "carol777");
        await("the Me tab of the new account", () -> app.current() instanceof MainActivity && app.shownText().contains("用户carol"));
    }

    @Test
    public void aRegisteredPhoneAndAWrongCodeRegisterNobody() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("tv_Login_favorable_message");
        app.type("ed_input_phonenumber", "13800000001");
        app.click("tv_send_auth_code");
        await("the refusal", () -> "该手机号已注册".equals(app.lastToast()));

        phoneCodeSent("13900000009");
        // This code always differs from the sent one: it is 111111 if the sent code happens to be
        // 000000, and 000000 otherwise.
        registerWith("000000".equals(codeSentTo("13900000009")) ? "111111" : "000000", "secret99", "secret99");
        await("the refusal", () -> "验证失败".equals(app.lastToast()));

        assertTrue(app.current() instanceof LoginandRegisterActivity);
        // No user row holds the new phone, so the refused registration stored nothing.
        assertNull(backend.store().find("users", "phone", "13900000009"));
    }

    /** The code form filled in and sent: the code, the password twice, the agreement ticked, 注册. */
    private void registerWith(String code, String password, String confirm) throws Exception {
        // Phone and e-mail registration share these field ids, so one helper fills the code and
        // both passwords for either before the agreement box and submit.
        app.type("ed_register_input_auth_code", code);
        app.type("ed_longin_input_password", password);
        app.type("ed_longin_confirm_password", confirm);
        app.click("cb_agreement");
        app.click("tv_register_check_phone_number");
    }
}
