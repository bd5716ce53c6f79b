package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.InviteDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J48: the invitation rules page shows the title and loads the page its caller names. */
@RunWith(RobolectricTestRunner.class)
public class J48InviteRulesTest extends AppTest {

    @Test
    public void rulesPageShowsTitleAndLoadsTheRules() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        // as InviteFriendActivity's "rules" link opens it
        String url = "http://m.travel-company.example/activity/rule/index";
        app.current().startActivity(new Intent(app.current(), InviteDetailActivity.class)
                .putExtra("rules_title", "活动规则").putExtra("rules_url", url));
        app.follow();
        await("the rules page", () -> app.current() instanceof InviteDetailActivity
                && app.shownText().contains("活动规则"));
        assertEquals(url, shadowOf((WebView) app.find("web_rules")).getLastLoadedUrl());
    }
}
