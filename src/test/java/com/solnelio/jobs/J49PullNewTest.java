package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.webkit.WebView;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J49: the pull-new campaign, joined by binding WeChat first. */
@RunWith(RobolectricTestRunner.class)
public class J49PullNewTest extends OrdersJobsTest {

    private static final String CAMPAIGN = "https://m.solnelio.example/activity/pullnew?id=7";

    /** WeChat's signing certificate, the one the OpenSDK checks the WeChat app against. */
    private static final String WECHAT_CERT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b3009060355"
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
    public void bindingWeChatOpensTheCampaign() throws Exception {
        signedInOnMeTab();
        // not joined yet: the app asks WeChat for an auth code, which it hands to the WeChat app
        installWeChat();
        app.click("rl_laxinevent");
        await("the request to WeChat", () -> !app.handedOver().isEmpty());
        Intent sent = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        SendAuth.Req request = new SendAuth.Req();
        request.fromBundle(sent.getExtras());
        assertEquals("snsapi_userinfo", request.scope);

        // WeChat's part: Alice agrees, WeChat calls the app back with her auth code
        weChatAnswers(request, "wxcode-alice-0001");
        await("the campaign page", () -> app.current() instanceof WebEventActivity);
        assertEquals(CAMPAIGN, shadowOf((WebView) app.find("bw_trave_details")).getLastLoadedUrl());
        assertTrue(backend.log().contains("POST /activity/unpack"));

        // joined: the entry opens the campaign page straight away, with the app's user mark
        app.back(); // the loading dialog (the page never finishes loading here)
        app.back();
        await("the Me tab", () -> app.current() instanceof MainActivity);
        int asked = app.handedOver().size();
        app.click("rl_laxinevent");
        await("the campaign page", () -> app.current() instanceof WebEventActivity);
        assertTrue(shadowOf((WebView) app.find("bw_trave_details")).getLastLoadedUrl().startsWith(CAMPAIGN + "&f=APP&user="));
        assertEquals(asked, app.handedOver().size());
    }

    @Test
    public void withoutWeChatNothingIsBound() throws Exception {
        signedInOnMeTab();
        app.click("rl_laxinevent");
        app.waitFor(2000, null);
        // the OpenSDK finds no WeChat app: nothing is sent, the Me tab stays
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(0, app.handedOver().size());
        assertTrue(backend.log().contains("POST /activity/invitefriend"));
        assertTrue(!backend.log().contains("POST /activity/unpack"));
    }

    /** The WeChat app on the phone, signed as the OpenSDK expects. */
    private static void installWeChat() {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature(WECHAT_CERT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** WeChat's answer once its user agrees: the auth response sent to WXEntryActivity the way
     *  WeChat sends it (its token, content, sdk version, package and the channel's checksum). */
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
