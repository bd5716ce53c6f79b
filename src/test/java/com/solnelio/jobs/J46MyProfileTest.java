package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.AddressSelectActivity;
import com.solnelio.ui.my.InputAlwaysAddress;
import com.solnelio.ui.my.MyInfoActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J46: my profile shows what user_info returns for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class J46MyProfileTest extends AppTest {

    @Test
    public void profileShowsTheStoredAccount() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");

        app.click("update_message");
        await("the profile", () -> app.current() instanceof MyInfoActivity
                && app.shownText().contains("Alice Wang") && app.shownText().contains("深圳市"));
        String shown = app.shownText();
        assertEquals(true, shown.contains("13800000001") && shown.contains("alice@solnelio.example")
                && shown.contains("科技园路 8 号"));

        // a new avatar from the gallery becomes hers; logging out ends her session
        app.click("layout_myinfo_avatar");
        app.answer(app.handedOver().get(app.handedOver().size() - 1), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("src/main/res/drawable/add_voucher.png").getAbsoluteFile())));
        await("the avatar uploaded", () -> "更新成功".equals(app.lastToast()));
        assertTrue(backend.store().find("users", "id", "1").get("headerimg").getAsString().contains("/avatar/1-1."));
        String token = prefs("temp_data").getString("token", null);
        app.click("btn_myinfo_logout");
        app.click("android:id/button1");
        await("logged out", () -> app.current() instanceof MainActivity && app.find("button_login") != null);
        assertNull(backend.store().userOf(token));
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
        await("the provinces", () -> app.current() instanceof AddressSelectActivity
                && app.shownText().contains("邮寄地址") && app.shownText().contains("北京市") && app.shownText().contains("广东省"));
        app.pick("lv_address", 3);
        await("the cities of 广东省", () -> app.shownText().contains("深圳市") && !app.shownText().contains("北京市"));
    }
}
