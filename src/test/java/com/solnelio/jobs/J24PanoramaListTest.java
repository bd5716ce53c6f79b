/*
 * Checks that the home banner's panorama page leads to the list of villas that have panoramas. The
 * test waits for the pager to reach that page, clicks that page's image and follows the activity
 * it asks for, then opens a villa from the list.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.solnelio.R;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.villa.PanoramaListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J24: the home banner's last page lists the villas with panoramas; one opens. */
@RunWith(RobolectricTestRunner.class)
public class J24PanoramaListTest extends VillaJobsTest {

    @Test
    public void theBannersLastPageListsPanoramaVillas() throws Exception {
        startBehindAgreement();
        await("the home banner", () -> app.current() instanceof MainActivity && app.find("viewPager_banner") != null
                && ((ViewPager) app.find("viewPager_banner")).getAdapter() != null);
        ViewPager banner = (ViewPager) app.find("viewPager_banner");
        // For example, an adapter with 5 pages puts the panorama page at index 3.
        int panoramaPage = banner.getAdapter().getCount() - 2; // after the banners, before the first one again
        // No swipe is made; the test waits for the pager to turn to that page on its own.
        await("the banner turned to its panorama page", () -> banner.getCurrentItem() == panoramaPage);
        for (int i = 0; i < banner.getChildCount(); i++) {
            View page = banner.getChildAt(i);
            // Pages lie side by side at multiples of the pager width, so page 3 starts at a left
            // of 3 × width, which picks out its view among the children.
            if (page.getLeft() == panoramaPage * banner.getWidth()) {
                page.findViewById(R.id.pager_image).performClick();
            }
        }
        // The click only asks for the list activity, so it is followed before the list is checked.
        app.follow();
        await("the panorama villas", () -> app.current() instanceof PanoramaListActivity && shows("Villa Samsara"));
        assertFalse("a villa without a panorama", shows("Villa Andaman"));
        app.pick("privilege_list", 1); // the first villa, below the refresh header
        await("its details", () -> app.current() instanceof VillaDetailsActivity && shows("Villa Samsara"));
    }
}
