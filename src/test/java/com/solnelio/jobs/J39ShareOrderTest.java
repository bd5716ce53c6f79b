package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;

import com.solnelio.backend.Store;
import com.solnelio.ui.SendDynamicsActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.ScoreIntroductionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J39: the feed's 晒单赢积分 banner opens the explanation page the backend names (Robolectric's
 * WebView records it and draws nothing); its 去晒一晒 opens the send screen, or for a guest offers
 * the login.
 */
@RunWith(RobolectricTestRunner.class)
public class J39ShareOrderTest extends AppTest {

    @Test
    public void bannerLeadsToTheSendScreen() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        openBanner();
        app.click("tv_the_sun");
        await("the send screen", () -> app.current() instanceof SendDynamicsActivity);
    }

    @Test
    public void guestIsOfferedTheLogin() throws Exception {
        startBehindAgreement();
        openBanner();
        app.click("tv_the_sun");
        // A guest stays on the explanation page; the tap only offers the login.
        assertTrue(app.current() instanceof ScoreIntroductionActivity);
        assertTrue(app.shownText().contains("请先登录"));
        // The login is reached through the text of the prompt's button.
        app.tap("登录");
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
    }

    /** The feed tab, its banner, and the page it opens. */
    private void openBanner() throws Exception {
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 2);
        // The banner appears only after the feed has loaded.
        await("the banner", () -> app.find("layout_the_sum") != null);
        app.click("layout_the_sum");
        await("the explanation", () -> app.current() instanceof ScoreIntroductionActivity);
        // Compared with the fixture's share_order value, so changing that URL in the backend keeps
        // the test in step; the WebView only records the URL it was given.
        assertEquals(Store.str(backend.store().object("sns_banner"), "share_order"),
                ((WebView) app.find("web_coupon")).getUrl());
        assertTrue(app.shownText().contains("去晒一晒"));
    }
}
