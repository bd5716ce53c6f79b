package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.UserAndHotCollectionActivity;
import com.solnelio.ui.villa.ComBoDetailActivity;
import com.solnelio.ui.villa.VillaDetailFacilityActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.ui.villa.VillaPhotoviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * J18: Villa Samsara's details: the photos (slid away), a package, and the favourite mark, which
 * the favourites list then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class J18VillaDetailsTest extends VillaJobsTest {

    @Test
    public void photosPackageAndFavourite() throws Exception {
        startBehindAgreement();
        logIn(ALICE, ALICE_PASSWORD);
        openSamsara();
        // These strings come from Samsara's record: four bedrooms, one package, and its discount
        // text with its validity period.
        assertTrue(shows("4卧室") && shows("共1个套餐") && shows("连住3晚9折【优惠期2026.01.01-2030.12.31】"));

        tapShownPhoto();
        // "/3" matches the counter for three photos. A single window means the loading dialog over
        // the viewer has closed.
        await("the photos, loaded", () -> app.current() instanceof VillaPhotoviewActivity && shows("/3")
                && app.windows().size() == 1); // its loading dialog closed
        // A downward drag from 30% to 90% of the pager's height, at its horizontal centre, which
        // must close the viewer and return to the details.
        app.drag("large_photo_viewPage", 0.5f, 0.3f, 0.5f, 0.9f);
        await("the photos slid away", () -> app.current() instanceof VillaDetailsActivity);

        app.pick("recycle_combo", 0);
        await("the packages", () -> app.current() instanceof ComBoDetailActivity
                && shows("蜜月两晚套餐") && shows("¥7600.00"));
        app.back();

        app.click("collecte_img");
        // Requires both the POST reaching the backend and the icon's selected state, so a mark
        // that changes only on screen fails.
        await("the favourite kept", () -> backend.log().contains("POST /user_collect") && app.find("collecte_img").isSelected());
        app.back();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // Index 4 is the Me tab, the same index openLogin uses; its myCollection entry opens the
        // favourites.
        app.pick("main_common_tablayout", 4);
        app.click("myCollection");
        // Waiting for at least one child row keeps the text check below from running before the
        // list is filled.
        await("the favourites", () -> app.current() instanceof UserAndHotCollectionActivity
                && app.find("userCollection_listView") != null && ((ViewGroup) app.find("userCollection_listView")).getChildCount() > 0);
        assertTrue(shows("Villa Samsara"));
    }

    @Test
    public void theFavouriteAsksAGuestToLogIn() throws Exception {
        startBehindAgreement();
        openSamsara();
        app.click("collecte_img");
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
        // Once the login screen is on top, the log must hold no favourite request: a guest's tap
        // is turned away before anything is stored.
        assertFalse("nothing kept", backend.log().contains("POST /user_collect"));
    }

    @Test
    public void aSimilarVillaShowsOnlyItsOwnPhotos() throws Exception {
        startBehindAgreement();
        openSamsara();
        // The counter ends in the photo total, e.g. "1/3" for Samsara's three photos.
        assertTrue("Samsara's three photos", text("villa_image_flag_tv").endsWith("/3"));
        app.pick("similarVillaPager", 1);
        // The second page of the similar-villas pager; the toolbar title confirms the page
        // switched to Uluwatu.
        await("Cliffside Villa Uluwatu's details", () -> "Cliffside Villa Uluwatu".equals(text("toolbar_title_tv")));
        // Waiting for "/1" checks that the banner was replaced rather than extended with Samsara's
        // three photos.
        await("its one photo, without Samsara's", () -> text("villa_image_flag_tv").endsWith("/1"));
        assertNull("no package section: Uluwatu has none", app.find("ll_combo"));
    }

    @Test
    public void theFacilitiesShowEachGroupTheVillaHas() throws Exception {
        // Lombok Palm House has villa facilities and activities only, no free or paid services
        backend.store().find("villas", "id", "103").add("facilities", new JsonParser().parse("{\"basic\": "
                + "[{\"id\": 5, \"tag\": \"无线网络\", \"smemo\": \"\"}], \"action\": [{\"id\": 8, \"tag\": \"浮潜\", \"smemo\": \"\"}]}"));
        // The facilities were set on record 103 before the app starts, so its details carry only
        // the basic and action groups.
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // A deep link opens villa 103 directly, without passing through any list.
        app.link("solnelio://villa?103");
        await("Lombok Palm House's details", () -> app.current() instanceof VillaDetailsActivity && shows("Lombok Palm House"));
        app.click("villa_detail_show_all_tv");
        await("its facilities", () -> app.current() instanceof VillaDetailFacilityActivity && shows("无线网络"));
        assertTrue("its activities", shows("浮潜"));
        assertFalse("no empty service section", shows("免费服务"));
    }

    private String text(String id) {
        return String.valueOf(((TextView) app.find(id)).getText());
    }

    /** The banner's photo that is shown (the most of it, while the banner turns), tapped. */
    private void tapShownPhoto() throws Exception {
        // The first child of banner_villa is taken as its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) app.find("banner_villa")).getChildAt(0);
        View shown = pager.getChildAt(0);
        // Keeps the page whose left edge lies nearest the pager's scroll position. For example,
        // with scrollX 720 and pages at lefts 0, 360 and 720, the page at 720 is tapped.
        for (int i = 1; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (Math.abs(page.getLeft() - pager.getScrollX()) < Math.abs(shown.getLeft() - pager.getScrollX())) {
                shown = page;
            }
        }
        // performClick bypasses the driver's own click, so follow() is called afterwards, as
        // weChatAnswers does after starting an activity directly.
        shown.performClick();
        app.follow();
    }
}
