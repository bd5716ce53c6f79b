package com.solnelio.jobs;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.solnelio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J16: the five tabs of the main screen, each showing what the backend returns (on the home and
 * Me tabs in views that have a size, not only in the view tree). */
@RunWith(RobolectricTestRunner.class)
public class J16MainTabsTest extends AppTest {

    @Test
    public void eachTabShowsTheBackendsData() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        // home: the banners and hot destinations of /main
        JsonObject banner = backend.store().list("banners").get(0).getAsJsonObject();
        // The title is read from the backend's store, so the test follows the seed data.
        await("home", () -> sized(banner.get("title").getAsString()) && sized("Hokkaido"));

        // destinations: the hot cities of /recommend with their villa counts
        app.pick("main_common_tablayout", 1);
        // Destinations are checked with shows(): only the home and Me tabs need sized text.
        await("destinations", () -> shows("Phuket") && shows("2套精选房源"));

        // dynamics: the newest post of /sns/main
        app.pick("main_common_tablayout", 2);
        await("dynamics", () -> shows("Sunset from Villa Andaman's terrace.") && shows("Alice"));

        // consult: the fixed questions (this tab asks the backend nothing)
        app.pick("main_common_tablayout", 3);
        await("consult", () -> shows("如何预订别墅或酒店？"));

        // me: signed out, with the invitation text of /get_popup
        app.pick("main_common_tablayout", 4);
        // The invitation text is looked up in the store, not written here.
        String invite = backend.store().find("popups", "place_position", "3").get("desc").getAsString();
        await("me", () -> sized(invite) && sized("登录"));
        // The home tab's data came from /main.
        assertTrue(backend.log().contains("GET /main"));
    }

    @Test
    public void bobWithoutAnAvatarIsRemindedOnTheMeTab() throws Exception {
        startBehindAgreement();
        logIn("13800000002", "bob12345");
        app.pick("main_common_tablayout", 0);
        app.pick("main_common_tablayout", 4);
        await("the set-avatar reminder", () -> shows("设置一个头像，让旅伴更容易认出你") && shows("去设置头像"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }

    private boolean sized(String text) {
        return app.sizedText().contains(text);
    }
}
