package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.AddressSelectActivity;
import com.solnelio.ui.my.MyInfoActivity;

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

        app.current().startActivity(new Intent(app.current(), MyInfoActivity.class));
        app.follow();
        await("the profile", () -> app.current() instanceof MyInfoActivity
                && app.shownText().contains("Alice Wang") && app.shownText().contains("深圳市"));
        String shown = app.shownText();
        assertEquals(true, shown.contains("13800000001") && shown.contains("alice@solnelio.example")
                && shown.contains("科技园路 8 号"));
    }

    @Test
    public void addressPickerListsTheBundledAreas() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        // as the address editor (InputAlwaysAddress) opens it
        app.current().startActivity(new Intent(app.current(), AddressSelectActivity.class).putExtra("title", "邮寄地址"));
        app.follow();
        await("the provinces", () -> app.current() instanceof AddressSelectActivity
                && app.shownText().contains("邮寄地址") && app.shownText().contains("北京市") && app.shownText().contains("广东省"));
        app.pick("lv_address", 3);
        await("the cities of 广东省", () -> app.shownText().contains("深圳市") && !app.shownText().contains("北京市"));
    }
}
