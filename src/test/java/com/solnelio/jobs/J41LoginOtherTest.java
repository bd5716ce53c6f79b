package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solnelio.dev.Device;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.LoginSmsActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J41: log in with WeChat (then bind a phone) or Weibo. */
@RunWith(RobolectricTestRunner.class)
public class J41LoginOtherTest extends AppTest {

    @Test
    public void weChatLoginThenTheBoundPhoneLogsIn() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("cb_agreement");
        app.click("layout_weixin_login");
        assertEquals("no WeChat app on this device", "请确认已安装微信", app.lastToast());

        SendAuth.Req request = weChatAsked();
        assertEquals("snsapi_userinfo", request.scope);
        // WeChat's part: Carol (no account here yet) agrees, WeChat calls the app back
        weChatAnswers(request, "wxcode-carol-0002");
        await("the phone binding", () -> app.current() instanceof LoginSmsActivity && app.shownText().contains("Carol"));

        codeAsked("13900000123");
        app.type("ed_register_input_auth_code_sms", codeSentTo("13900000123"));
        app.click("tv_register_check_phone_number_sms");
        await("the Me tab with Carol", () -> app.current() instanceof MainActivity && app.shownText().contains("Carol"));
        assertEquals("13900000123", prefs("temp_data").getString("phone", null));
    }

    @Test
    public void aWrongCodeBindsNothing() throws Exception {
        carolsBindingCodeAsked();
        app.type("ed_register_input_auth_code_sms", "000000".equals(codeSentTo("13900000123")) ? "111111" : "000000");
        app.click("tv_register_check_phone_number_sms");
        await("the refusal", () -> "验证码错误".equals(app.lastToast()));
        assertTrue(app.current() instanceof LoginSmsActivity);
        assertNull(prefs("temp_data").getString("token", null));
    }

    @Test
    public void leavingAfterACodeEndsItsCountdown() throws Exception {
        carolsBindingCodeAsked();
        app.back();
        awaitCountdownEnded(LoginSmsActivity.SmsTimeThread.class);
    }

    @Test
    public void weiboLoginThenTheBoundPhoneLogsIn() throws Exception {
        Device.install(Device.WEIBO);
        startBehindAgreement();
        openLogin();
        app.click("cb_agreement");
        weiboAnswers("5820000004", "2.00wbtoken-dave"); // Dave: no account here yet
        await("the phone binding", () -> app.current() instanceof LoginSmsActivity && app.shownText().contains("Dave"));
        // LoginWeiboActivity hands on only its session: the binding is the session's Weibo account
        codeAsked("13900000124");
        app.type("ed_register_input_auth_code_sms", codeSentTo("13900000124"));
        app.click("tv_register_check_phone_number_sms");
        await("the Me tab with Dave", () -> app.current() instanceof MainActivity && app.shownText().contains("Dave"));
        assertEquals("13900000124", prefs("temp_data").getString("phone", null));
    }

    @Test
    public void aBoundWeiboAccountLogsIn() throws Exception {
        Device.install(Device.WEIBO);
        startBehindAgreement();
        openLogin();
        app.click("cb_agreement");
        weiboAnswers("5820000002", "2.00wbtoken-bob"); // bound to Bob
        await("the Me tab with Bob", () -> app.current() instanceof MainActivity && app.shownText().contains("Bob"));
        assertEquals("13800000002", prefs("temp_data").getString("phone", null));
    }

    /** From the start: WeChat login as Carol, who has no account, and a code asked for her phone. */
    private void carolsBindingCodeAsked() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("cb_agreement");
        weChatAnswers(weChatAsked(), "wxcode-carol-0002");
        await("the phone binding", () -> app.current() instanceof LoginSmsActivity);
        codeAsked("13900000123");
    }

    /** The phone binding sends its code to this phone. */
    private void codeAsked(String phone) throws Exception {
        app.type("ed_input_phonenumber", phone);
        app.click("tv_send_auth_code_sms");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
    }

    /** A tap on the Weibo login hands Umeng's sign-in request over to the Weibo app, whose user
     *  (this account) agrees: its answer comes back to the screen that asked. */
    private void weiboAnswers(String uid, String accessToken) throws Exception {
        app.click("layout_weibo_login");
        Intent sent = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals(Device.WEIBO, sent.getComponent().getPackageName());
        app.answer(sent, Activity.RESULT_OK, Device.weiboAnswer(uid, accessToken));
    }

    /** With WeChat installed (as a device with it has it), a tap on the WeChat login hands the
     *  OpenSDK's auth request over to the WeChat app; this is that request. */
    private SendAuth.Req weChatAsked() throws Exception {
        Device.install(Device.WECHAT);
        app.click("layout_weixin_login");
        Intent sent = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendAuth.Req request = new SendAuth.Req();
        request.fromBundle(sent.getExtras());
        return request;
    }

}
