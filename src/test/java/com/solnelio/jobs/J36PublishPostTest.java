package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.solnelio.dev.Device;
import com.solnelio.ui.ImageSelectorActivity;
import com.solnelio.ui.SelectDynamicVillaActivity;
import com.solnelio.ui.SendDynamicsActivity;
import com.solnelio.ui.main.MainActivity;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import com.umeng.socialize.ShareAction;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J36: a post with two photos from the phone's gallery (the first one cropped), a text and a linked
 * villa, shared to Moments: the photos reach the backend as cropped, the post heads the feed and
 * the user's own posts. A video goes as far as Qiniu, which can't be reached; the camera is handed
 * over to the camera app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen decodes, crops and writes a real JPEG
@Config(qualifiers = "h2000dp") // a tall screen: every post of the feed in view
public class J36PublishPostTest extends AppTest {

    private static final String TEXT = "泳池很棒，早餐丰富，下次还来！";

    @Test
    public void postWithTwoPhotosOneCroppedAndAVillaHeadsTheFeed() throws Exception {
        // With WeChat installed, sharing to Moments can be chosen.
        Device.install(Device.WECHAT); // the post is also shared to Moments
        // A landscape and a portrait photo, so img_sizes shows which one was cropped.
        Device.addPhoto("IMG_20261201_101500.jpg", 1200, 900, 0x3A7BD5);
        Device.addPhoto("IMG_20261201_101620.jpg", 900, 1200, 0x2E9E5B);
        openGallery();
        // Picked first, the 1200x900 photo takes the first grid cell on the send screen.
        app.pick("gv_image_selector", 2); // after the camera cell, newest first: the 1200x900 one
        app.pick("gv_image_selector", 1);
        app.click("tv_selector_done");
        await("the send screen", () -> app.current() instanceof SendDynamicsActivity);

        // Cell 0 is the first selected photo; tapping it opens the cropper.
        app.pick("send_dynamics_grid", 0);
        assertTrue(app.current() instanceof CropImageActivity);
        // The crop window starts 10% in from each side, 960x720. Dragging its left edge out to the
        // image's edge makes it 1080x720.
        app.drag("cropImageView", 0.1f, 0.5f, 0f, 0.5f); // the window's left edge out to the image's
        app.click("crop_image_menu_crop");
        // Cropping returns to the send screen at once, with the cropped file in the cell.
        assertTrue(app.current() instanceof SendDynamicsActivity);

        app.type("send_dynamics_input_et", TEXT);
        app.click("villaName");
        await("the villa picker", () -> app.current() instanceof SelectDynamicVillaActivity);
        app.type("searchVilla", "Samsara");
        await("the search result", () -> app.shownText().contains("Villa Samsara"));
        app.pick("send_dynamics_search_lv", 0);
        assertTrue(app.shownText().contains("Villa Samsara"));
        // Turned on before publishing, so the share happens after the post is sent.
        app.click("send_share_wx_layout");
        app.click("fab");
        app.click("android:id/button1");
        // The new text ahead of Alice's older post shows the feed is ordered newest first.
        await("the feed headed by the post", () -> app.current() instanceof MainActivity
                && app.shownText().indexOf(TEXT) >= 0
                && app.shownText().indexOf(TEXT) < app.shownText().indexOf("Sunset from Villa Andaman's terrace."));

        List<JsonObject> posts = backend.store().where("posts", p -> TEXT.equals(p.get("text").getAsString()));
        JsonObject post = posts.get(0);
        assertEquals("1", post.get("uid").getAsString());
        // The villa picked above is stored by id with the post.
        assertEquals(101, post.get("villa_id").getAsInt());
        // 1200x900 cropped: the default window less its left margin; the second photo as it is
        assertEquals("[\"1080x720\",\"900x1200\"]", post.get("img_sizes").toString());
        List<String> shared = ShareAction.shared();
        // The last share must go to Moments and link to this post's id.
        assertTrue(shared.toString(), shared.get(shared.size() - 1).startsWith("share to WEIXIN_CIRCLE")
                && shared.get(shared.size() - 1).contains("/sns/" + post.get("id").getAsString()));
        // A successful share is reported to the backend.
        assertTrue(backend.log().contains("POST /sns/sharesucc"));

        app.pick("tabs", 2); // 我的
        await("the user's own posts", () -> app.shownText().contains(TEXT));
    }

    @Test
    public void videoStopsAtQiniuAndTheCameraIsHandedOver() throws Exception {
        Device.addVideo("VID_20261201_102000.mp4", 8000);
        openGallery();
        // The camera cell hands the capture to the camera app instead of opening a screen.
        app.pick("gv_image_selector", 0); // the camera cell
        Intent photo = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
        // The output file is given through the app's FileProvider authority.
        assertEquals("com.solnelio.fileprovider", ((Uri) photo.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getAuthority());
        // Coming back from the gallery returns to the feed.
        app.back();
        await("the feed", () -> app.current() instanceof MainActivity);

        app.click("video_layout");
        Intent video = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.getAction());
        // The camera app is granted write access to the output file.
        assertTrue((video.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        app.click("local_video_layout");
        await("the videos", () -> app.current() instanceof ImageSelectorActivity);
        app.pick("gv_image_selector", 0);
        await("the send screen", () -> app.current() instanceof SendDynamicsActivity);
        // The post count before sending, so any post created by a failed upload shows up.
        int before = backend.store().list("posts").size();
        app.click("fab");
        app.click("android:id/button1");
        // Qiniu's SDK can't reach its servers: its failure branch closes the progress dialog
        await("the upload failed", () -> backend.log().contains("POST /upload_token_info") && app.windows().size() == 1);
        assertTrue(app.current() instanceof SendDynamicsActivity);
        // No post is stored when the upload fails.
        assertEquals(before, backend.store().list("posts").size());
    }

    @Test
    public void postWithoutTextOrPhotoIsRefused() throws Exception {
        Device.addPhoto("IMG_20261201_101500.jpg", 1200, 900, 0x3A7BD5);
        openGallery();
        app.pick("gv_image_selector", 1);
        app.click("tv_selector_done");
        await("the send screen", () -> app.current() instanceof SendDynamicsActivity);
        // Removing the only photo leaves neither text nor photo.
        app.click("send_photo_delete_iv");
        app.click("fab");
        // The missing-villa question comes first; only after confirming it is the content checked.
        assertTrue(app.shownText().contains("您还未关联入住的别墅名称，是否确认发布晒单信息？"));
        app.click("android:id/button1");
        assertTrue(app.shownText().contains("请输入内容或添加图片"));
        assertTrue(app.current() instanceof SendDynamicsActivity);
        // The refused post never reaches the publish request.
        assertTrue(!backend.log().contains("POST /sns/setmesnew"));
    }

    /** Alice on the feed opens the send menu's 图片, passing the camera and all-files permissions. */
    private void openGallery() throws Exception {
        // as on a fresh device, no all-files access (Robolectric's app ops allow every op)
        Application device = RuntimeEnvironment.getApplication();
        // MODE_DEFAULT, not allowed, so the all-files permission prompt appears.
        shadowOf(device.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                device.getApplicationInfo().uid, device.getPackageName(), AppOpsManager.MODE_DEFAULT);
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.pick("main_common_tablayout", 2);
        await("the feed", () -> app.find("to_send_iv") != null);
        app.click("to_send_iv");
        await("the send menu", () -> app.find("picture_layout") != null);
        app.click("picture_layout");
        // Two prompts come in order, the camera first, then all files. Each is confirmed and then
        // granted.
        app.click("android:id/button1"); // 去设置: the camera
        app.allow();
        app.click("android:id/button1"); // 去设置: all files
        app.allow();
        await("the gallery", () -> app.current() instanceof ImageSelectorActivity);
    }
}
