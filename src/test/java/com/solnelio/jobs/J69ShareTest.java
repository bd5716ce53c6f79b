/*
 * Drives the feed's share flow and checks each place a share leaves a trace: the list of shares
 * `ShareAction` has posted, the backend's request log, its stored share row, the toast and the
 * share count shown on the feed row. The first test tries twice, once before and once after WeChat
 * is installed. The second taps outside the picker and checks that no trace appears.
 * `shareCountOf` and `rowCount` walk the live view tree to read a row's count, which the first
 * test polls until it equals the post's stored `share_num`.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solnelio.dev.Device;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.ShareActivity;
import com.umeng.socialize.ShareAction;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J69: a post shared from the feed to WeChat Moments through the share picker: without WeChat on
 * the phone it fails; with it, the share stand-in posts it as WeChat would and WeChat answers the
 * app's callback screen, which reports the share (sns/sharesucc); the post's share count follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of the feed is laid out
public class J69ShareTest extends AppTest {

    @Test
    public void postSharedToMomentsIsCountedOnThePost() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.pick("main_common_tablayout", 2);
        // The feed loads after the tab is picked, so the test waits for a share button to exist
        // before tapping one.
        await("the feed", () -> app.find("dynamics_item_share_layout") != null);

        // without WeChat on the phone the share SDK reports it missing and nothing is posted
        int before = ShareAction.shared().size();
        // Only growth against `before` is checked, so shares left over from earlier work don't
        // matter.
        app.click("dynamics_item_share_layout");
        app.click("layout_share_moment");
        // Both conditions are awaited so the picker has closed and the error has shown before the
        // count is compared.
        await("the SDK's error", () -> app.current() instanceof MainActivity && "操作失败".equals(app.lastToast()));
        assertEquals(before, ShareAction.shared().size());

        Device.install(Device.WECHAT);
        app.click("dynamics_item_share_layout");
        assertTrue(app.current() instanceof ShareActivity);
        app.click("layout_share_moment");
        // The test waits on the backend log rather than the shared list, so the store already
        // holds the recorded share when it is read below.
        await("the reported share", () -> app.current() instanceof MainActivity
                && backend.log().contains("POST /sns/sharesucc"));

        List<String> shared = ShareAction.shared();
        // The failed attempt added nothing, so the last entry is this share.
        String share = shared.get(shared.size() - 1);
        String postId = share.replaceAll(".* link=https://m.solnelio.example/sns/(\\d+) .*", "$1");
        JsonObject post = backend.store().find("posts", "id", postId);
        assertTrue(share, share.startsWith("share to WEIXIN_CIRCLE: title=\"") && share.contains("image=https://"));
        // Takes the first stored share, so this check holds only while the share just made is the
        // only row in "shares".
        JsonObject recorded = backend.store().list("shares").get(0).getAsJsonObject();
        // The three fields are joined into one string so that a mismatch prints all of them at
        // once.
        assertEquals(postId + "/1/3", recorded.get("post_id").getAsString() + "/" + recorded.get("uid").getAsString()
                + "/" + recorded.get("type").getAsString());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        String count = post.get("share_num").getAsString();
        // The count is polled because the row shows the new value only after the app has refreshed
        // it.
        await("the new share count on the post", () -> count.equals(shareCountOf(post.get("text").getAsString())));
    }

    @Test
    public void tappingBesideThePickerSharesNothing() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 2);
        await("the feed", () -> app.find("dynamics_item_share_layout") != null);
        int before = ShareAction.shared().size();

        app.click("dynamics_item_share_layout");
        app.click("coverView");
        // Waits a fixed second with no condition, giving any share time to happen before the
        // checks.
        app.waitFor(1000, null);
        assertTrue(app.current() instanceof MainActivity);
        assertEquals(before, ShareAction.shared().size());
        // The log is the failure message, so a failing run prints every request served.
        assertTrue(backend.log().toString(), !backend.log().contains("POST /sns/sharesucc"));
    }

    /** The share count shown on the feed row with this text. */
    private String shareCountOf(String text) {
        return rowCount(app.find("dynamics_recycler"), text);
    }

    /**
     * Depth-first search that returns the first matching row's count text in child order, or null
     * when no row matches. Views that are not groups yield null.
     */
    private static String rowCount(View view, String text) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            View describe = group.findViewById(com.solnelio.R.id.dynamics_item_describe_tv);
            // `findViewById` also searches descendants, so the recycler itself would find the
            // first row's text view. Checking the id restricts the match to a row's own root
            // layout.
            if (view.getId() == com.solnelio.R.id.dynamics_root_layout && describe != null
                    && ((TextView) describe).getText().toString().equals(text)) {
                return ((TextView) group.findViewById(com.solnelio.R.id.dynamics_item_share_nums_tv)).getText().toString();
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = rowCount(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
