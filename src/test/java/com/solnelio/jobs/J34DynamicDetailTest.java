/*
 * Opens feed tab 2 and clicks the post found by ALICES_POST. The detail screen must show the
 * author, the post text and a comment. It then waits for the post's photo to load and opens it
 * full screen. The tall screen keeps every row laid out.
 */
package com.solnelio.jobs;

import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.DynamicPhotoShowActivity;
import com.solnelio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J34 (post detail): a post opened from the feed shows its author, text and comments. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of the list is laid out
public class J34DynamicDetailTest extends AppTest {

    private static final String ALICES_POST = "Villa Samsara 的泳池和早餐都很棒，下次还来！";

    @Test
    public void detailShowsThePostAndItsComments() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 2);
        await("the feed", () -> app.current() instanceof MainActivity && shows(ALICES_POST));
        // clickIn clicks dynamics_root_layout inside the row that holds this text.
        app.clickIn(ALICES_POST, "dynamics_root_layout");
        await("the post", () -> app.current() instanceof DynamicDetailActivity && shows("Alice")
                && shows(ALICES_POST) && shows("Looks amazing!"));
        // Waits until the image view has a drawable before clicking it.
        await("its photo", () -> ((ImageView) app.find("dynamics_photos_item_iv")).getDrawable() != null);
        app.click("dynamics_photos_item_iv");
        await("the photo, full screen", () -> app.current() instanceof DynamicPhotoShowActivity // faded in from the placeholder:
                && ((ImageView) app.find("ivPhoto")).getDrawable() instanceof TransitionDrawable);
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
