package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solnelio.ui.my.NewsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J47: the message center lists the signed-in user's messages from message_center. */
@RunWith(RobolectricTestRunner.class)
public class J47MessageCenterTest extends AppTest {

    @Test
    public void listsMyMessages() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");

        app.click("image_news");
        await("the messages", () -> app.current() instanceof NewsActivity
                && app.shownText().contains("Your booking SN20261201001 is confirmed.")
                && app.shownText().contains("订单已确认") && app.shownText().contains("2026-12-01 10:00"));
        // both of Alice's messages are listed (the rows below the first are off screen), no other user's
        androidx.recyclerview.widget.RecyclerView list =
                (androidx.recyclerview.widget.RecyclerView) app.find("refresh_layout");
        // The adapter's count is used because only the first row is on screen. Two is exactly
        // Alice's messages, so a third row from any other user would break this.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(app.shownText().contains("For another user."));
    }
}
