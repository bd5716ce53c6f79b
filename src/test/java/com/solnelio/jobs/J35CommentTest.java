package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.solnelio.backend.Store;
import com.solnelio.ui.DynamicCommentActivity;
import com.solnelio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J35: Alice comments on Bob's post from the feed and replies to his comment; the post's comment
 * count in the feed follows. Then she deletes her reply.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every post and comment in view
public class J35CommentTest extends AppTest {

    private static final String BOBS_POST = "Niseko powder day, the lodge is five minutes from the lift.";

    @Test
    public void commentReplyThenDeleteTheReply() throws Exception {
        openBobsComments();
        app.type("comment_dynamic_send_connent", "看起来很舒服！");
        app.click("comment_dynamic_send_button");
        // An emptied field and the new text together show the send went through and the list
        // reloaded.
        await("the comment listed", () -> ((TextView) app.find("comment_dynamic_send_connent")).length() == 0
                && app.shownText().contains("看起来很舒服！")); // the field emptied, the list reloaded

        // Newest first: her new comment is at 0, Bob's reply to her at 1. Picking it makes the
        // next send a reply to Bob.
        app.pick("comment_dynamic_recycler", 1); // newest first: Bob's reply to Alice
        app.type("comment_dynamic_send_connent", "谢谢推荐");
        app.click("comment_dynamic_send_button");
        await("the reply", () -> app.shownText().contains("回复Bob: 谢谢推荐"));
        // reply_uid holds the id of the user replied to, Bob's.
        assertEquals("2", Store.str(backend.store().find("comments", "text", "谢谢推荐"), "reply_uid"));

        app.back();
        // Two comments at the start, plus her comment and her reply, make 4.
        await("the feed's count", () -> app.current() instanceof MainActivity && "4".equals(commentCount()));

        app.clickIn(BOBS_POST, "dynamics_item_comment_layout");
        await("the comments", () -> app.shownText().contains("回复Bob: 谢谢推荐"));
        // Newest first, her reply is at 0. Picking her own comment opens the delete sheet, not a
        // reply.
        app.pick("comment_dynamic_recycler", 0); // her own reply: the delete sheet
        app.tap("删除");
        await("the reply gone", () -> !app.shownText().contains("谢谢推荐") && app.shownText().contains("看起来很舒服！"));
        // The reply is removed from the store, not only hidden.
        assertEquals(null, backend.store().find("comments", "text", "谢谢推荐"));
    }

    @Test
    public void emptyCommentIsRefused() throws Exception {
        openBobsComments();
        app.click("comment_dynamic_send_button");
        // Empty text is refused with a toast, and the screen stays.
        await("the refusal", () -> "评论失败".equals(app.lastToast()));
        assertTrue(app.current() instanceof DynamicCommentActivity);
        // The store keeps its starting 3 comments: nothing was added.
        assertEquals(3, backend.store().list("comments").size());
        assertFalse(app.shownText().contains("回复Bob"));
    }

    private void openBobsComments() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.pick("main_common_tablayout", 2);
        await("Bob's post", () -> app.shownText().contains(BOBS_POST));
        // The starting count, the base for the 4 checked later.
        assertEquals("2", commentCount());
        app.clickIn(BOBS_POST, "dynamics_item_comment_layout");
        await("the comments", () -> app.current() instanceof DynamicCommentActivity
                && app.shownText().contains("Which week were you there?"));
    }

    /** The comment count shown on Bob's post in the feed. */
    private String commentCount() {
        return ((TextView) app.partIn(BOBS_POST, "dynamics_item_comment_nums_tv")).getText().toString();
    }
}
