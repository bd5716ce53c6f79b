/*
 * Runs three tests on the feed tab, each reaching it through openFeed, with both posts in view.
 * Rows are addressed by their post text through clickIn and partIn. The signed-in user likes
 * ALICES_POST, reports BOBS_POST with a reason and deletes ALICES_POST, each checked in the
 * backend store. Confirming a report with no reason sends no request. A guest's like opens the
 * login screen and sends no like request.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solnelio.backend.Store;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J34 (the feed's rows): Alice likes her own post, reports Bob's and deletes her own from the row's
 * arrow; a guest's like leads to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every post of the feed in view
public class J34FeedActionsTest extends AppTest {

    private static final String BOBS_POST = "Niseko powder day, the lodge is five minutes from the lift.";
    private static final String ALICES_POST = "Sunset from Villa Andaman's terrace.";

    @Test
    public void likeReportAndDeleteOwnPost() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        openFeed();
        app.clickIn(ALICES_POST, "dynamics_item_like_layout");
        // partIn finds the like count within the same row as the post text.
        await("the like", () -> "1".equals(((TextView) app.partIn(ALICES_POST, "dynamics_item_like_nums_tv")).getText().toString()));
        // Post 403 now lists one liker, "1", stored as a JSON array of string ids.
        assertEquals("[\"1\"]", backend.store().find("posts", "id", "403").get("like_uids").toString());

        app.clickIn(BOBS_POST, "dynamics_item_arrow_iv");
        assertTrue(app.shownText().contains("举报"));
        app.tap("虚假信息");
        // android:id/button1 is the dialog's positive button.
        app.click("android:id/button1");
        await("the report", () -> app.shownText().contains("举报成功"));
        // The stored report is keyed by post 402, the reported post, and keeps the chosen reason.
        assertEquals("虚假信息", Store.str(backend.store().find("reports", "post_id", "402"), "reason"));

        app.clickIn(ALICES_POST, "dynamics_item_arrow_iv");
        assertTrue(app.shownText().contains("删除这条动态？"));
        app.click("android:id/button1");
        await("the post gone", () -> !app.shownText().contains(ALICES_POST) && app.shownText().contains(BOBS_POST));
        // find returns null once the post's row is removed from the store.
        assertNull(backend.store().find("posts", "id", "403"));
    }

    @Test
    public void reportConfirmedWithoutAReasonSendsNone() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        openFeed();
        app.clickIn(BOBS_POST, "dynamics_item_arrow_iv");
        assertTrue(app.shownText().contains("举报"));
        app.click("android:id/button1");
        // Gives a report request up to 3 s to reach the log. The assertion below then proves none
        // arrived.
        app.waitFor(3000, () -> backend.log().contains("POST /sns/report"));
        assertFalse(backend.log().contains("POST /sns/report"));
    }

    @Test
    public void guestsLikeAsksForTheLogin() throws Exception {
        startBehindAgreement();
        openFeed();
        app.clickIn(BOBS_POST, "dynamics_item_like_layout");
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
        // The like request never reached the backend.
        assertFalse(backend.log().contains("POST /sns/like"));
    }

    private void openFeed() throws Exception {
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 2);
        // Both posts must be shown so that clickIn can find either row.
        await("the feed", () -> app.current() instanceof MainActivity && app.shownText().contains(ALICES_POST)
                && app.shownText().contains(BOBS_POST));
    }
}
