package com.solnelio.jobs;

import android.content.Intent;

import com.solnelio.smallgroup.TravelCustomizeActivity;
import com.solnelio.ui.CountryCodeSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J31: the custom trip request form of a small group shows the group and the user's usable
 * coupons; its area code picker shows the backend's codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of the list is laid out
public class J31CustomTripTest extends AppTest {

    @Test
    public void formShowsTheGroupAndThePickerTheCodes() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");

        app.current().startActivity(new Intent(app.current(), TravelCustomizeActivity.class).putExtra("group_id", "301"));
        app.follow();
        await("the group", () -> app.current() instanceof TravelCustomizeActivity
                && shows("巴厘岛5天4晚私享小团") && shows("\u00A56800起") && shows("有2张优惠券可用"));

        app.click("tv_tap_linkphonecode");
        await("the area codes", () -> app.current() instanceof CountryCodeSelectActivity
                && shows("日本 +81") && shows("印度尼西亚 +62"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
