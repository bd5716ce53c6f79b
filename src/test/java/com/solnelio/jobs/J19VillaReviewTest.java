/*
 * Tests villa reviews through the photo gallery. Two photos are put on the device, Villa Samsara's
 * reviews are opened as Alice, and a new review is typed, given both photos and sent. The result
 * is checked three ways: the review list shows the text, the newest row's photo grid has two
 * cells, and the backend store holds the review with two images. A second case sends only spaces
 * and expects a warning with no request.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.dev.Device;
import com.solnelio.ui.ImageSelectorActivity;
import com.solnelio.ui.villa.CommentActivity;
import com.solnelio.ui.villa.VillaCommentActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J19: Villa Samsara's reviews; Alice writes one with two photos from the gallery, and it is listed. */
@RunWith(RobolectricTestRunner.class)
public class J19VillaReviewTest extends VillaJobsTest {

    @Test
    public void aReviewWithTwoPhotosIsListed() throws Exception {
        // These two photos are what the gallery offers, so the selector picks below have cells to
        // choose from.
        Device.addPhoto("pool.jpg", 64, 48, 0x0000FF);
        Device.addPhoto("garden.jpg", 80, 60, 0x00FF00);
        openReviews();
        assertTrue(shows("泳池和管家都很棒，下次还来。") && shows("管家回复：") && shows("感谢您的入住！"));

        app.click("comment_layout");
        await("the review form", () -> app.current() instanceof VillaCommentActivity);
        app.type("send_comments_input_et", "稻田边的无边泳池，非常安静");
        app.click("send_photo_iv"); // the add cell
        await("the gallery", () -> app.current() instanceof ImageSelectorActivity);
        // Because cell 0 takes a photo, positions 1 and 2 are the two photos added to the device.
        app.pick("gv_image_selector", 1); // the first cell takes a photo
        app.pick("gv_image_selector", 2);
        app.click("tv_selector_done");
        await("two photos picked", () -> app.current() instanceof VillaCommentActivity
                && ((GridView) app.find("send_comments_grid")).getCount() == 3);
        app.click("fab");
        await("the new review listed", () -> app.current() instanceof CommentActivity && shows("稻田边的无边泳池，非常安静"));

        ViewGroup newest = (ViewGroup) ((ViewGroup) app.find("comment_list")).getChildAt(2); // after the refresh header and the rating note
        assertEquals(2, ((GridView) newest.findViewById(R.id.comment_photo_grid_view)).getCount());
        List<JsonObject> stored = backend.store().where("reviews", r -> r.get("info").getAsString().equals("稻田边的无边泳池，非常安静"));
        // The stored review is found by its text; get(0) throws if none was saved.
        assertEquals(2, stored.get(0).getAsJsonArray("img_list").size());
    }

    @Test
    public void anEmptyReviewIsNotSent() throws Exception {
        openReviews();
        app.click("comment_layout");
        await("the review form", () -> app.current() instanceof VillaCommentActivity);
        // Input made only of spaces must count as empty.
        app.type("send_comments_input_et", "   ");
        app.click("fab");
        assertTrue(shows("评论内容不能为空"));
        // The warning alone is not enough: the comment request must also be absent from the log.
        assertFalse(backend.log().contains("POST /sns/set_comment_sns"));
    }

    private void openReviews() throws Exception {
        startBehindAgreement();
        logIn(ALICE, ALICE_PASSWORD);
        openSamsara();
        app.click("villa_detail_check_more_tv");
        await("the reviews", () -> app.current() instanceof CommentActivity && shows("Bob"));
    }
}
