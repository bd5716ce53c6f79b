package com.solnelio.jobs;

import android.content.Intent;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.DynamicPhotoShowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J34 (post detail): a post opened from the feed shows its author, text and comments; a comment
 * the signed-in user sends is stored and listed back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of the list is laid out
public class J34DynamicDetailTest extends AppTest {

    @Test
    public void detailShowsThePostAndListsANewComment() throws Exception {
        startBehindAgreement();
        logIn("13800000002", "bob12345");

        app.current().startActivity(new Intent(app.current(), DynamicDetailActivity.class).putExtra("dynamicId", "401"));
        app.follow();
        await("the post", () -> app.current() instanceof DynamicDetailActivity && shows("Alice")
                && shows("Villa Samsara 的泳池和早餐都很棒，下次还来！") && shows("Looks amazing!"));
        await("its photo", () -> ((ImageView) app.find("dynamics_photos_item_iv")).getDrawable() != null);
        app.click("dynamics_photos_item_iv");
        await("the photo, full screen", () -> app.current() instanceof DynamicPhotoShowActivity // faded in from the placeholder:
                && ((ImageView) app.find("ivPhoto")).getDrawable() instanceof TransitionDrawable);
        app.back();

        app.type("et_dynamic_detail_comment", "Which month did you go?");
        app.click("tv_dynamic_detail_send");
        await("the new comment", () -> shows("Which month did you go?")
                && backend.log().contains("POST /sns/leaveword"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
