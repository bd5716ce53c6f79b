/*
 * Drives the feed's send button as Carol (users row with id 3), whose stored nickname starts
 * empty, through the name prompt. One test types a plain name and checks that the backend store
 * holds it and that the next tap opens the send menu without asking. The other types a name with
 * punctuation and checks that no setnickname request was logged, the stored name stays empty and
 * the next tap asks again. Both tests start from openFeedAsCarol, which logs Carol in and waits
 * for the feed's send button.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnelio.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J37: Carol has no feed name yet; her first tap on the feed's send button asks for one, which is
 * stored; after that the send menu opens without asking.
 */
@RunWith(RobolectricTestRunner.class)
public class J37NicknameTest extends AppTest {

    @Test
    public void nicknameAskedOnceThenTheSendMenuOpens() throws Exception {
        openFeedAsCarol();
        app.click("to_send_iv");
        assertTrue(app.shownText().contains("请设置昵称"));
        app.type("请输入昵称", "Carol");
        app.click("android:id/button1");
        // The save is checked by polling Carol's users row until its nickname reads Carol, not by
        // trusting the dialog closing.
        await("the name stored", () -> "Carol".equals(Store.str(backend.store().find("users", "id", "3"), "nickname")));

        app.click("to_send_iv");
        // The send menu's picture_layout appearing on the second tap shows that the stored name
        // was accepted.
        await("the send menu", () -> app.find("picture_layout") != null);
        assertFalse(app.shownText().contains("请设置昵称"));
    }

    @Test
    public void nameWithPunctuationIsRefused() throws Exception {
        openFeedAsCarol();
        app.click("to_send_iv");
        app.type("请输入昵称", "Carol!");
        app.click("android:id/button1");
        // The refusal produces nothing to await, so a fixed one-second wait gives any stray
        // request time to reach the log.
        app.waitFor(1000, null);
        assertFalse(backend.log().contains("POST /sns/setnickname"));
        // An empty string means the name was never set.
        assertEquals("", Store.str(backend.store().find("users", "id", "3"), "nickname"));
        app.click("to_send_iv");
        assertTrue("asked again", app.shownText().contains("请设置昵称"));
        assertNull(app.find("picture_layout"));
    }

    private void openFeedAsCarol() throws Exception {
        startBehindAgreement();
        logIn("13800000003", "carol123");
        app.pick("main_common_tablayout", 2);
        // Tab index 2 of main_common_tablayout is the feed.
        await("the feed", () -> app.find("to_send_iv") != null);
    }
}
