package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.solnelio.ui.my.InviteDetailActivity;
import com.solnelio.ui.my.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J48: the invite link opens the user's invitation (its rewards and her own link to share); its
 *  details show the title and load the rules page. */
@RunWith(RobolectricTestRunner.class)
public class J48InviteRulesTest extends AppTest {

    @Test
    public void invitationShowsTheLinkAndItsRules() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        // The invitation is opened through its deep link, not from a tap on the Me tab.
        app.link("solnelio://invite");
        await("the invitation", () -> app.current() instanceof InviteFriendActivity
                && app.shownText().contains("好友通过您的链接注册，您得300积分，好友首次下单后您再得500积分")
                && app.shownText().contains("https://m.solnelio.example/invite/register?inviter=1"));

        app.click("tv_details");
        await("the rules page", () -> app.current() instanceof InviteDetailActivity
                && app.shownText().contains("活动规则"));
        // getLastLoadedUrl records the URL the WebView was asked to load, so this holds whether or
        // not the page ever renders. The rules page sits on a different host from the invite link.
        assertEquals("http://m.travel-company.example/activity/rule/index",
                shadowOf((WebView) app.find("web_rules")).getLastLoadedUrl());
    }
}
