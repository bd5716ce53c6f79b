package com.solnelio.jobs;

import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.SeachHotelAreaActivity;
import com.solnelio.ui.main.MainActivity;

import org.robolectric.shadows.ShadowToast;

/** Base of the hotel job tests: the home tab's hotel search, as the user finds a hotel. */
abstract class HotelJobsTest extends AppTest {

    /** Home hotel tab → destination field → keyword; the search screen with its results. */
    protected void searchHotels(String keyword) throws Exception {
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_bookhotel");
        app.click("tv_areaorvillaname");
        await("the destination picker", () -> app.current() instanceof SeachHotelAreaActivity && shows("热门目的地"));
        app.type("et_seachview", keyword);
    }

    /** The Bali hotel found by name and opened with the home tab's search button. */
    protected void openBaliHotel() throws Exception {
        searchHotels("Bali");
        await("the search results", () -> shows("阿雅娜度假酒店"));
        app.pick("recycleSeach", 1);
        await("the hotel picked on the home tab", () -> app.current() instanceof MainActivity && shows("阿雅娜度假酒店"));
        app.click("tv_toseach");
        await("the hotel's rooms", () -> app.current() instanceof HotelDetailActivity && shows("海景房"));
    }

    protected boolean shows(String text) {
        return app.shownText().contains(text);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
