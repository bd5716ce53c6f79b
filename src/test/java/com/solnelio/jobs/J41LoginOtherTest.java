package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.LoginSmsActivity;
import com.solnelio.ui.my.LoginWeiboActivity;
import com.solnelio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J41: log in with WeChat (then bind a phone) or Weibo. */
@RunWith(RobolectricTestRunner.class)
public class J41LoginOtherTest extends AppTest {

    /** WeChat's signing certificate, the one the OpenSDK checks the WeChat app against. */
    static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355"
            + "04061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355"
            + "040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038"
            + "060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e74204365"
            + "6e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933"
            + "325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f06035504071308536865"
            + "6e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79"
            + "204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e64204465"
            + "76656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d0101010500"
            + "03818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6"
            + "cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5"
            + "cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101"
            + "050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a30"
            + "77eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93e"
            + "ce5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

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

        app.type("ed_input_phonenumber", "13900000123");
        app.click("tv_send_auth_code_sms");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        app.type("ed_register_input_auth_code_sms", codeSentTo("13900000123"));
        app.click("tv_register_check_phone_number_sms");
        await("the Me tab with Carol", () -> app.current() instanceof MainActivity && app.shownText().contains("Carol"));
        assertEquals("13900000123", prefs("temp_data").getString("phone", null));
    }

    @Test
    public void aWrongCodeBindsNothingAndWeiboReportsItsFailure() throws Exception {
        startBehindAgreement();
        openLogin();
        app.click("cb_agreement");
        weChatAnswers(weChatAsked(), "wxcode-carol-0002");
        await("the phone binding", () -> app.current() instanceof LoginSmsActivity);
        app.type("ed_input_phonenumber", "13900000123");
        app.click("tv_send_auth_code_sms");
        await("the code sent", () -> "发送成功".equals(app.lastToast()));
        app.type("ed_register_input_auth_code_sms", "000000".equals(codeSentTo("13900000123")) ? "111111" : "000000");
        app.click("tv_register_check_phone_number_sms");
        await("the refusal", () -> "验证码错误".equals(app.lastToast()));
        assertTrue(app.current() instanceof LoginSmsActivity);
        assertNull(prefs("temp_data").getString("token", null));

        // Weibo: its sign-in (the Umeng stand-in) fails, nobody is logged in
        app.back();
        app.pick("main_common_tablayout", 4);
        app.click("button_login");
        app.click("cb_agreement");
        app.click("layout_weibo_login");
        await("the Weibo screen", () -> app.current() instanceof LoginWeiboActivity);
        assertNull(prefs("temp_data").getString("token", null));
    }

    /** With WeChat installed (as a device with it has it), a tap on the WeChat login hands the
     *  OpenSDK's auth request over to the WeChat app; this is that request. */
    private SendAuth.Req weChatAsked() throws Exception {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        app.click("layout_weixin_login");
        Intent sent = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendAuth.Req request = new SendAuth.Req();
        request.fromBundle(sent.getExtras());
        return request;
    }

    /** The WeChat app's answer once its user agrees: the auth response sent to the app's
     *  WXEntryActivity the way WeChat sends it (its token, content, sdk version, package and the
     *  OpenSDK channel's checksum of them). */
    private void weChatAnswers(SendAuth.Req request, String authCode) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = authCode;
        resp.state = request.state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp";
        int sdkVersion = 638067200;
        Intent answer = new Intent().setClassName(RuntimeEnvironment.getApplication(), WXEntryActivity.class.getName())
                .putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        RuntimeEnvironment.getApplication().startActivity(answer);
        app.follow();
    }
}
