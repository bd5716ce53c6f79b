package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.InviteDetailActivity;
import com.solnelio.ui.my.InviteFriendActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J48: the invitation screen's rules link opens the rules page: its title, and the rules loaded. */
@RunWith(RobolectricTestRunner.class)
public class J48InviteRulesTest extends AppTest {

    @Test
    public void rulesPageShowsTitleAndLoadsTheRules() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        // the invitation screen opens only from a link (J07), as another app sends it; then its 规则 link
        String url = "http://m.travel-company.example/activity/rule/index";
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("solnelio://invite"))
                .setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        app.follow();
        await("the invite screen", () -> app.current() instanceof InviteFriendActivity);
        app.click("tv_details");
        await("the rules page", () -> app.current() instanceof InviteDetailActivity
                && app.shownText().contains("活动规则"));
        assertEquals(url, shadowOf((WebView) app.find("web_rules")).getLastLoadedUrl());
    }
}
