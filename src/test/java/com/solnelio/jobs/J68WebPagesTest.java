package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.google.gson.JsonObject;
import com.solnelio.dev.Device;
import com.solnelio.hotel.SubmitHotelOrderActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.ShareActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.my.SignWriteActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.ui.my.WebPageDisplayActivity;
import com.umeng.socialize.ShareAction;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J68: the web pages load the URL their caller built (Robolectric's WebView records it and loads
 * nothing): the splash ad's page, a home icon's H5 page with its title and share button, a
 * travel story whose page hands its share info to the app through the JsBridge, and the hotel
 * booking form's terms.
 */
@RunWith(RobolectricTestRunner.class)
public class J68WebPagesTest extends HotelJobsTest {

    private static final String AD_PAGE = "https://m.solnelio.example/ad/spring-sale";

    @Test
    public void pagesLoadWhatTheirCallersName() throws Exception {
        JsonObject ad = backend.store().object("start_ad");
        // With action_type 3, the splash ad opens its action as a web page.
        ad.addProperty("action_type", 3);
        ad.addProperty("action", AD_PAGE);
        Device.install(Device.WECHAT); // what the pages share goes to WeChat
        startBehindAgreement();
        // The ad can only be tapped once advertise_iv has a child view.
        await("the ad", () -> app.find("advertise_iv") != null && ((ViewGroup) app.find("advertise_iv")).getChildCount() > 0);
        app.click("advertise_iv");
        assertTrue(app.current() instanceof WebPageDisplayActivity);
        assertEquals(AD_PAGE, loaded("bw_page_details"));
        app.back(); // the loading dialog (the page never finishes here)
        app.back();
        await("home, reached from the ad", () -> app.current() instanceof MainActivity);

        // a home icon's H5 page: its title comes from the page, its share button shares it
        await("the home icons", () -> app.find("iv_home_skiing") != null);
        app.click("iv_home_skiing");
        assertTrue(app.current() instanceof WebViewActivity);
        String ski = loaded("web_view");
        // The icon's URL carries f=APP, and this same string is the link expected in the share
        // below.
        assertEquals("https://m.holiday-host.example/activity/skiresorts?f=APP", ski);
        WebView web = (WebView) app.find("web_view");
        // Robolectric's WebView never loads the page, so the title the page would report is fed to
        // the chrome client by hand.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "滑雪度假");
        app.follow();
        assertTrue(app.shownText().contains("滑雪度假"));
        app.click("iv_web_share");
        app.click("layout_share_weChat");
        // With no description or image given, the title also serves as the text and the image is
        // null.
        assertEquals("share to WEIXIN: title=\"滑雪度假\" text=\"滑雪度假\" link=" + ski + " image=null", lastShare());
        app.back();

        // a travel story: the page sends its share info, then the share button shares it
        JsonObject story = backend.store().list("travel_stories").get(0).getAsJsonObject();
        app.click("layout_handpick_travelStory");
        assertTrue(app.current() instanceof WebEventActivity);
        assertEquals(story.get("link").getAsString(), loaded("bw_trave_details"));
        assertTrue(app.shownText().contains(story.get("title").getAsString()));
        // The share info arrives only through this bridge call, and the share below uses its
        // fields rather than the story record's.
        pageCalls("bw_trave_details", "VETravelNoteShareInfo", "{\"share_title\":\"乌布七日\",\"share_desc\":\"稻田与海\","
                + "\"share_img\":\"https://img.solnelio.example/story/1.jpg\",\"share_link\":\"https://m.solnelio.example/story/1?s=app\"}");
        app.back(); // the loading dialog
        app.click("iv_trave_share");
        assertTrue(app.current() instanceof ShareActivity);
        // The Weibo option is INVISIBLE on this share screen: hidden, but still taking its space.
        assertEquals(View.INVISIBLE, app.current().findViewById(com.solnelio.R.id.layout_share_weibo).getVisibility());
        app.click("layout_share_moment");
        assertEquals("share to WEIXIN_CIRCLE: title=\"乌布七日\" text=\"稻田与海\" link=https://m.solnelio.example/story/1?s=app"
                + " image=https://img.solnelio.example/story/1.jpg", lastShare());
    }

    @Test
    public void linksAndShareWaitForWhatThePageGives() throws Exception {
        startBehindAgreement();
        await("the home icons", () -> app.current() instanceof MainActivity && app.find("iv_home_skiing") != null);
        // The count is taken first, so the end of the test can show that nothing was shared.
        int shares = ShareAction.shared().size();

        // a travel story's share button does nothing before the page has sent its share info
        app.click("layout_handpick_travelStory");
        app.back(); // the loading dialog
        // Before the page has sent its share info, the tap leaves the story screen current.
        app.click("iv_trave_share");
        assertTrue(app.current() instanceof WebEventActivity);
        app.back();

        // an H5 page's weixin: link with no WeChat on the phone opens nothing; web links stay in the page
        app.click("iv_home_skiing");
        WebView web = (WebView) app.find("web_view");
        // A true return means the client handles the weixin: link itself; with no WeChat
        // installed, that opens nothing.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business/?t=abc"));
        // A false return means the https link loads inside the WebView.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://m.holiday-host.example/ski/2"));
        app.follow();
        assertTrue(app.current() instanceof WebViewActivity);
        assertEquals(shares, ShareAction.shared().size());
    }

    @Test
    public void hotelTermsLoadTheRulesAndBackLeavesThemUnaccepted() throws Exception {
        aliceOnHomeTab();
        openBookingForm();
        app.click("tv_userclause");
        assertTrue(app.current() instanceof SignWriteActivity);
        assertTrue(app.shownText().contains("云栖免责声明"));
        assertEquals("https://api.villa-host.example/app/web/hotelRule", loaded("web_clause"));
        app.back();
        assertTrue(app.current() instanceof SubmitHotelOrderActivity);
        // Going back without accepting leaves the clause unticked.
        assertFalse(((CheckBox) app.find("cb_userclause")).isChecked());
    }

    private String loaded(String webView) {
        return shadowOf((WebView) app.find(webView)).getLastLoadedUrl();
    }

    /** The page calls a JsBridge handler, as window.WebViewJavascriptBridge.callHandler does. */
    private void pageCalls(String webView, String handler, String data) throws Exception {
        // The handler object is registered under BridgeWebViewNative. getMethod finds send, and
        // setAccessible lets the call go through even if the object's class is not public.
        Object bridge = shadowOf((WebView) app.find(webView)).getJavascriptInterface("BridgeWebViewNative");
        java.lang.reflect.Method send = bridge.getClass().getMethod("send", String.class, String.class);
        send.setAccessible(true);
        send.invoke(bridge, handler, data);
        app.follow();
    }

    private static String lastShare() {
        List<String> shared = ShareAction.shared();
        // This throws if nothing was shared, so it is only called after a share.
        return shared.get(shared.size() - 1);
    }
}
