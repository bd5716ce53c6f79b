/*
 * Signed in as Alice, the first test checks the profile fields that user_info returns. It then
 * replaces her avatar with a generated gallery photo and checks the upload three ways: the toast,
 * the stored headerimg path, and the photo's colour sampled on the profile and on the Me tab.
 * Last, it logs out and checks that the backend no longer maps the old token to a user. The second
 * test walks from the profile to the address editor and the province list, picks row 3 and checks
 * that only that province's cities remain.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.solnelio.dev.Device;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.AddressSelectActivity;
import com.solnelio.ui.my.InputAlwaysAddress;
import com.solnelio.ui.my.MyInfoActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** J46: my profile shows what user_info returns for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the Me tab's Glide crops the avatar on a real canvas
public class J46MyProfileTest extends AppTest {

    /** The colour of the photo picked as the new avatar. */
    private static final int PICKED = 0xD81B60;

    @Test
    public void profileShowsTheStoredAccount() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");

        app.click("update_message");
        await("the profile", () -> app.current() instanceof MyInfoActivity
                && app.shownText().contains("Alice Wang") && app.shownText().contains("深圳市"));
        String shown = app.shownText();
        // Phone, e-mail and street address are checked together from one snapshot of the screen
        // text.
        assertEquals(true, shown.contains("13800000001") && shown.contains("alice@solnelio.example")
                && shown.contains("科技园路 8 号"));

        // a new avatar from the gallery becomes hers, shown on the profile and the Me tab; logging
        // out ends her session
        File photo = Device.addPhoto("IMG_20261201_101500.jpg", 300, 300, PICKED);
        app.click("layout_myinfo_avatar");
        // The last handed-over intent is the gallery request; answering it with RESULT_OK and the
        // photo's file URI acts as the gallery returning that photo.
        app.answer(app.handedOver().get(app.handedOver().size() - 1), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await("the avatar uploaded", () -> "更新成功".equals(app.lastToast()));
        // Checks that the users row with id 1 now points at a path under /avatar/ for this upload.
        assertTrue(backend.store().find("users", "id", "1").get("headerimg").getAsString().contains("/avatar/1-1."));
        assertTrue(showsPicked(app.find("iv_myinfo_avatar")));
        app.back();
        await("the Me tab's avatar", () -> app.current() instanceof MainActivity && showsPicked(app.find("login_avatar")));
        app.click("update_message");
        await("the profile", () -> app.current() instanceof MyInfoActivity && app.shownText().contains("Alice Wang"));
        // The token is read before logging out so that the backend can be asked afterwards whether
        // it still maps to a user.
        String token = prefs("temp_data").getString("token", null);
        app.click("btn_myinfo_logout");
        // Confirms the logout dialog through its positive button.
        app.click("android:id/button1");
        await("logged out", () -> app.current() instanceof MainActivity && app.find("button_login") != null);
        // A null user for the old token shows the backend ended the session.
        assertNull(backend.store().userOf(token));
    }

    /** Whether the view shows the picked photo: its colour below the photo's white stripe. */
    private static boolean showsPicked(View view) {
        // Renders the view into an offscreen ARGB bitmap of its laid-out size; createBitmap throws
        // if the view has zero width or height.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        // Samples the horizontal centre, three quarters down; for a 300 by 300 view that is pixel
        // (150, 225).
        int c = shown.getPixel(shown.getWidth() / 2, shown.getHeight() * 3 / 4);
        // Sums per-channel absolute differences from PICKED (red 216, green 27, blue 96) and
        // accepts under 30. An exact match gives 0; a pixel off by 10 in every channel gives 30
        // and fails.
        return Math.abs(Color.red(c) - Color.red(PICKED)) + Math.abs(Color.green(c) - Color.green(PICKED))
                + Math.abs(Color.blue(c) - Color.blue(PICKED)) < 30;
    }

    @Test
    public void addressPickerListsTheBundledAreas() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");

        // the profile's address row, then the address editor's region field
        app.click("update_message");
        await("the profile", () -> app.current() instanceof MyInfoActivity && app.shownText().contains("Alice Wang"));
        app.click("layout_myinfo_address");
        await("the address editor", () -> app.current() instanceof InputAlwaysAddress);
        app.click("selectAddress");
        // Waits for the heading and two provinces so that the list is filled before a row is
        // picked.
        await("the provinces", () -> app.current() instanceof AddressSelectActivity
                && app.shownText().contains("邮寄地址") && app.shownText().contains("北京市") && app.shownText().contains("广东省"));
        // Row 3 is expected to be 广东省: the next wait finds its city and no longer sees 北京市,
        // showing the list was replaced.
        app.pick("lv_address", 3);
        await("the cities of 广东省", () -> app.shownText().contains("深圳市") && !app.shownText().contains("北京市"));
    }
}
