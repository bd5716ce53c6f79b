package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.solnelio.dev.Device;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J49: the pull-new campaign, joined by binding WeChat first. */
@RunWith(RobolectricTestRunner.class)
public class J49PullNewTest extends OrdersJobsTest {

    /**
     * The base URL already carries a query, so the joined case expects the user mark appended with
     * "&", not "?".
     */
    private static final String CAMPAIGN = "https://m.solnelio.example/activity/pullnew?id=7";

    /** WeChat's signing certificate, the one the OpenSDK checks the WeChat app against. */

    @Test
    public void bindingWeChatOpensTheCampaign() throws Exception {
        signedInOnMeTab();
        // not joined yet: the app asks WeChat for an auth code, which it hands to the WeChat app
        Device.install(Device.WECHAT);
        app.click("rl_laxinevent");
        await("the request to WeChat", () -> !app.handedOver().isEmpty());
        Intent sent = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // Rebuilding the request from the intent's extras reads back the scope the app asked
        // WeChat for.
        SendAuth.Req request = new SendAuth.Req();
        request.fromBundle(sent.getExtras());
        assertEquals("snsapi_userinfo", request.scope);

        // WeChat's part: Alice agrees, WeChat calls the app back with her auth code
        weChatAnswers(request, "wxcode-alice-0001");
        await("the campaign page", () -> app.current() instanceof WebEventActivity);
        assertEquals(CAMPAIGN, shadowOf((WebView) app.find("bw_trave_details")).getLastLoadedUrl());
        // Binding reaches the backend only through this call. The no-WeChat test asserts that it
        // is absent.
        assertTrue(backend.log().contains("POST /activity/unpack"));

        // joined: the entry opens the campaign page straight away, with the app's user mark
        app.back(); // the loading dialog (the page never finishes loading here)
        // The second back leaves the campaign page.
        app.back();
        await("the Me tab", () -> app.current() instanceof MainActivity);
        // The handed-over intents are counted before the second click. An unchanged count
        // afterwards shows that no new WeChat request was made once joined.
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
        // There is nothing to await, since nothing should change. The fixed wait gives the click
        // time to act before the checks run.
        app.waitFor(2000, null);
        // the OpenSDK finds no WeChat app: nothing is sent, the Me tab stays
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(0, app.handedOver().size());
        // The backend is still asked via invitefriend even though the flow stops without WeChat.
        assertTrue(backend.log().contains("POST /activity/invitefriend"));
        assertTrue(!backend.log().contains("POST /activity/unpack"));
    }


}
