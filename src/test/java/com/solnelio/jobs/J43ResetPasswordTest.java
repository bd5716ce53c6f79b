/*
 * Checks the forgotten-password screen, and the same ForgetPasswordActivity opened in its profile
 * mode to change a phone number. bobsResetCodeSent brings the app to the reset screen with a code
 * sent to Bob's phone, and resetWith then fills in the code and passwords and submits. Several
 * outcomes are checked in the backend rather than on screen: the stored password after a wrong
 * code, and a user row carrying the new phone after the profile change.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.solnelio.backend.Store;
import com.solnelio.ui.login.ForgetPasswordActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J43: reset a forgotten password with the code sent to the phone; the new one logs in. */
@RunWith(RobolectricTestRunner.class)
public class J43ResetPasswordTest extends AppTest {

    @Test
    public void bobsNewPasswordLogsInAndTheOldOneNoLonger() throws Exception {
        bobsResetCodeSent();
        resetWith(codeSentTo("13800000002"), "newbob77", "newbob77");
        await("back on the login screen", () -> app.current() instanceof LoginandRegisterActivity
                && "修改成功".equals(app.lastToast()));

        // The agreement must be ticked before logging in. The old password is tried first to show
        // it is now refused, and then the new one logs in.
        app.click("cb_agreement");
        app.type("ed_login_intput_username", "13800000002");
        app.type("ed_longin_input_password", "bob12345");
        app.click("tv_login_in");
        await("the old password refused", () -> "登录失败".equals(app.lastToast()));
        app.type("ed_longin_input_password", "newbob77");
        app.click("tv_login_in");
        await("the Me tab with Bob", () -> app.current() instanceof MainActivity && app.shownText().contains("Bob"));
    }

    @Test
    public void aWrongCodeChangesNoPassword() throws Exception {
        bobsResetCodeSent();
        // This code cannot match the sent one, because it picks whichever of 111111 and 000000 the
        // sent code is not.
        resetWith("000000".equals(codeSentTo("13800000002")) ? "111111" : "000000", "newbob77", "newbob77");
        await("the refusal", () -> "验证码错误".equals(app.lastToast()));

        assertTrue(app.current() instanceof ForgetPasswordActivity);
        // The stored password is still the seeded one, so a refused code leaves the account
        // untouched.
        assertEquals("bob12345", Store.str(backend.store().find("users", "phone", "13800000002"), "password"));
    }

    @Test
    public void mismatchedPasswordsCloseTheLoadingDialog() throws Exception {
        bobsResetCodeSent();
        resetWith(codeSentTo("13800000002"), "newbob77", "newbob78");
        await("the refusal, its loading dialog closed", () -> "两次输入的密码不一致".equals(app.lastToast())
                && app.windows().size() == 1);
    }

    @Test
    public void alicesNewPhoneWithTheCodeSentToIt() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        // the same screen in its profile mode: the phone is changed with a code sent to the new one
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(), ForgetPasswordActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("isFromUserInfo", true));
        app.follow();
        await("the phone screen", () -> app.current() instanceof ForgetPasswordActivity);
        phoneCodeSent("13900000009");
        app.type("ed_register_input_auth_code", codeSentTo("13900000009"));
        app.click("tv_register_check_phone_number");
        // Success is seen in the backend: some user row now carries the new phone.
        await("the new phone kept", () -> backend.store().find("users", "phone", "13900000009") != null);
    }

    /** From the start: the login screen's 忘记密码, Bob's phone typed and a code sent to it. */
    private void bobsResetCodeSent() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("btn_forget_pwd");
        await("the reset screen", () -> app.current() instanceof ForgetPasswordActivity);
        phoneCodeSent("13800000002");
    }

    /** The reset form filled in and sent: the code, the new password twice, 重置密码. */
    private void resetWith(String code, String password, String confirm) throws Exception {
        app.type("ed_register_input_auth_code", code);
        app.type("ed_longin_input_password", password);
        app.type("ed_longin_confirm_password", confirm);
        app.click("tv_register_check_phone_number");
    }
}
