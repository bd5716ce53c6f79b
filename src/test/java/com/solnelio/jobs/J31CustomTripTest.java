package com.solnelio.jobs;

import androidx.recyclerview.widget.RecyclerView;

import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.smallgroup.TravelCustomizeActivity;
import com.solnelio.ui.CountryCodeSelectActivity;
import com.solnelio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J31: the custom trip request form (the group list's footer) asks for the destination; its area
 * code picker shows the backend's codes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of the list is laid out
public class J31CustomTripTest extends AppTest {

    /**
     * The footer is the adapter's last position. The tall screen keeps its view laid out, so it
     * can be picked.
     */
    @Test
    public void formAsksForTheDestinationAndThePickerShowsTheCodes() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("iv_home_travel");
        await("the groups", () -> app.current() instanceof GroupListActivity && shows("巴厘岛5天4晚私享小团"));
        RecyclerView groups = (RecyclerView) app.find("recycleview_smallgrouplist");
        app.pick("recycleview_smallgrouplist", groups.getAdapter().getItemCount() - 1); // the footer
        // "+86" is the code shown before any pick.
        await("the form", () -> app.current() instanceof TravelCustomizeActivity
                && shows("私人定制") && app.find("et_help_city") != null && shows("+86"));

        // The picker lists the codes from the backend, checked by two of them.
        app.click("tv_tap_linkphonecode");
        await("the area codes", () -> app.current() instanceof CountryCodeSelectActivity
                && shows("日本 +81") && shows("印度尼西亚 +62"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
