package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnelio.ui.SendDynamicsActivity;
import com.solnelio.ui.main.UserDynamicsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J38: Bob's posts, opened from his avatar on his post in the feed; and the page of a user without
 * posts, opened from a liker's avatar (one's own, after liking a post).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: every post of the feed in view
public class J38UserPostsTest extends AppTest {

    /**
     * The tests find posts and their rows by these texts, so they must match the backend fixture
     * word for word.
     */
    private static final String BOBS_POST = "Niseko powder day, the lodge is five minutes from the lift.";
    private static final String ALICES_POST = "Sunset from Villa Andaman's terrace.";

    @Test
    public void bobsPostsFromHisAvatar() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.pick("main_common_tablayout", 2);
        await("Bob's post", () -> app.shownText().contains(BOBS_POST));
        // Scoped to the row holding Bob's post, so the tap hits his avatar and not the avatar on
        // another post.
        app.clickIn(BOBS_POST, "dynamics_item_avatar_iv");
        await("Bob's page", () -> app.current() instanceof UserDynamicsActivity && app.shownText().contains(BOBS_POST));
        assertTrue(app.sizedText().contains("Bob\n"));
        // The page lists only the chosen user's posts.
        assertFalse("Alice's posts", app.shownText().contains(ALICES_POST));
        // The user page is loaded through sns_user_center.
        assertTrue(backend.log().contains("POST /sns/sns_user_center"));
    }

    @Test
    public void userWithoutPostsSeesTheInvitationToPost() throws Exception {
        startBehindAgreement();
        logIn("13800000003", "carol123");
        app.pick("main_common_tablayout", 2);
        await("Alice's post", () -> app.shownText().contains(ALICES_POST));
        app.clickIn(ALICES_POST, "dynamics_item_like_layout"); // liking asks for a feed name first
        app.type("请输入昵称", "Carol");
        app.click("android:id/button1");
        await("the name stored", () -> backend.log().contains("POST /sns/setnickname"));
        // The first tap on the like only brought up the name dialog, so the like itself takes a
        // second tap once the name is stored.
        app.waitFor(1000, null);
        app.clickIn(ALICES_POST, "dynamics_item_like_layout");
        // The likers grid appears only once the post has a like.
        await("the like", () -> app.partIn(ALICES_POST, "like_grid_view_content") != null);

        app.pickIn(ALICES_POST, "like_grid_view_content", 0); // her own avatar among the likers
        await("her empty page", () -> app.current() instanceof UserDynamicsActivity
                && app.shownText().contains("你还没有发布过动态，快来分享你的旅程吧"));
        // On an empty page this button leads to the send screen.
        app.click("person_page_button");
        assertTrue(app.current() instanceof SendDynamicsActivity);
    }
}
