/*
 * Exercises the browsing history. Alice views a hotel and then a villa, both appear on the home
 * page and in the history screen, a swipe deletes the villa and clear empties the rest. The
 * view_history rows in the backend store are counted after each change. Two cases with Bob cover
 * an empty history, whose button leads back home, and a history whose only row is swiped away
 * before clear is pressed.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.solnelio.backend.Store;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.OverViewedActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J15: the villa and hotel Alice looked at, on the home page and in her browsing history; one
 * swiped away, then the history cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J15BrowsingHistoryTest extends AppTest {

    @Test
    public void viewedPagesListedOneDeletedThenAllCleared() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app = app.restart(); // a new start refreshes the token; the session cookie stays hers
        // Waiting for the refreshToken request confirms that the restarted app has made that call
        // before browsing begins.
        await("the refreshed token", () -> app.current() instanceof MainActivity && backend.log().contains("POST /refreshToken"));
        app.pick("main_common_tablayout", 0);
        await("the home tab", () -> shows("热门酒店 即时预订"));
        app.pick("recviewpager_homehotel", 0);
        await("the hotel's page", () -> app.current() instanceof HotelDetailActivity && shows("阿雅娜度假酒店"));
        backHome();
        app.click("relativelayouDetail");
        await("a villa's page", () -> app.current() instanceof VillaDetailsActivity && shows("Cliffside Villa Uluwatu"));
        backHome();
        await("the villa among the viewed on the home page", () -> app.current() instanceof MainActivity
                && shows("浏览记录") && shows("Cliffside Villa Uluwatu"));

        app.click("tv_overView_more");
        // Only the presence of both names and the clear label is checked here, not their order.
        await("the history, newest first", () -> app.current() instanceof OverViewedActivity
                && shows("Cliffside Villa Uluwatu") && shows("阿雅娜度假酒店") && shows("清空"));
        // Row 0 is expected to be the villa, and deleting it leaves one of the user's two stored
        // rows.
        app.swipeRow("overviewed_listview", 0, 0);
        await("the villa deleted", () -> !shows("Cliffside Villa Uluwatu") && views() == 1);
        app.click("clean_overview");
        await("none left", () -> shows("暂无浏览记录") && views() == 0);
    }

    @Test
    public void aUserWhoViewedNothingIsSentBackHome() throws Exception {
        startBehindAgreement();
        logIn("13800000002", "bob12345");
        app.click("watchHistory");
        await("the empty history", () -> app.current() instanceof OverViewedActivity && shows("暂无浏览记录"));
        app.click("button_to_handpick");
        await("the home tab", () -> app.current() instanceof MainActivity && shows("热门酒店 即时预订"));
        // views counts only uid "1" rows, which must stay at zero while this user browses.
        assertEquals(0, views());
    }

    @Test
    public void clearingAfterTheLastRowIsSwipedAwayKeepsTheEmptyHistory() throws Exception {
        startBehindAgreement();
        logIn("13800000002", "bob12345");
        // Seeds one viewed row for uid "2" straight into the store, so the history opens with a
        // single entry; p_id "102" is expected to be listed as Cliffside Villa Uluwatu.
        JsonObject viewed = new JsonObject();
        viewed.addProperty("uid", "2");
        viewed.addProperty("type", "1");
        viewed.addProperty("p_id", "102");
        backend.store().list("view_history").add(viewed);
        app.click("watchHistory");
        await("Bob's one viewed villa", () -> app.current() instanceof OverViewedActivity
                && shows("Cliffside Villa Uluwatu") && shows("清空"));
        app.swipeRow("overviewed_listview", 0, 0);
        // Once the last row goes, the empty message shows while the history screen stays open.
        await("the empty history", () -> shows("暂无浏览记录") && !shows("Cliffside Villa Uluwatu"));
        app.click("clean_overview");
        // Pressing clear on an already empty history must keep the screen and the empty message,
        // with the clear label hidden.
        await("still the empty history", () -> app.current() instanceof OverViewedActivity
                && shows("暂无浏览记录") && !shows("清空"));
    }

    /** Back to the main screen (a first back may only close the page's loading dialog). */
    private void backHome() throws Exception {
        // This makes at most three backs and stops once the main screen is current; the await
        // after the loop fails if that was not enough.
        for (int i = 0; i < 3 && !(app.current() instanceof MainActivity); i++) {
            app.back();
        }
        await("the main screen", () -> app.current() instanceof MainActivity);
    }

    private int views() {
        // Counts the view_history rows with uid "1": two after the hotel and villa visits, one
        // after the swipe and none after clear.
        return backend.store().where("view_history", v -> Store.str(v, "uid").equals("1")).size();
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
