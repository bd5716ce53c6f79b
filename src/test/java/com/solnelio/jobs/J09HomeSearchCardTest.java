/*
 * Fills in the home page's search card three ways and checks where each search leads. Villas and
 * hotels each pick a place on a separate screen and return to the card; villas add calendar dates
 * and hotels add two brands. Cruises pick a line and a month without leaving the card, and their
 * search opens a web page. The second test searches without a place and expects the place picker
 * and a toast, with no list request sent.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.sl_calender.view.CalendarTaps;
import com.solnelio.hotel.HotelBrandActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.hotel.SeachHotelAreaActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.SeachVillaAreaActivity;
import com.solnelio.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J09: the home page's search card: villas of a place for picked dates, hotels of a place by two
 * brands, and cruises of a line in a month.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J09HomeSearchCardTest extends AppTest {

    @Test
    public void villasHotelsAndCruisesFromTheCard() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        // villas: Bali, the dates picked on the calendar, 搜别墅
        app.click("tv_bookvilla");
        // Tapping the place field leaves the card for the villa place screen; the pick at index 0
        // brings Bali back to the card.
        app.click("tv_areaorvillaname");
        await("the villa places", () -> app.current() instanceof SeachVillaAreaActivity && shows("Phuket"));
        app.pick("recycle_item_hotelarea", 0);
        await("Bali on the card", () -> app.current() instanceof MainActivity && shows("Bali") && shows("搜别墅"));
        app.click("ll_select_date");
        await("the calendar", () -> app.current() instanceof CalenderActivity);
        // Days 10 and 13 of next month are tapped, so the card should read 13 − 10 = 3 nights, as
        // "共3晚".
        CalendarTaps.tapNextMonthDay(app.current().getWindow().getDecorView(), 10);
        CalendarTaps.tapNextMonthDay(app.current().getWindow().getDecorView(), 13);
        app.click("submit");
        // The check-in text comes from the same CalendarTaps date, formatted with Locale.ROOT so
        // its digits do not depend on the default locale.
        String checkin = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(CalendarTaps.nextMonth(10).getTime());
        await("the dates on the card", () -> app.current() instanceof MainActivity && shows(checkin) && shows("共3晚"));
        app.click("tv_toseach");
        await("Bali's villas", () -> app.current() instanceof DestinationDetailsListActivity
                && shows("Villa Samsara") && shows("Cliffside Villa Uluwatu"));
        app.back();

        // hotels: Bali with two brands, 搜酒店
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_bookhotel");
        app.click("tv_areaorvillaname");
        await("the hotel places", () -> app.current() instanceof SeachHotelAreaActivity && shows("Phuket"));
        app.pick("recycle_item_hotelarea", 0);
        await("Bali on the card", () -> app.current() instanceof MainActivity && shows("Bali") && shows("搜酒店"));
        app.click("tv_selectbrand");
        await("the brands", () -> app.current() instanceof HotelBrandActivity && shows("悦榕庄"));
        // Brands at index 0 and 1 are picked, so the card joins them as "阿雅娜,星野".
        app.pick("recyclebrand", 0);
        app.pick("recyclebrand", 1);
        app.click("tv_sure");
        await("the two brands on the card", () -> app.current() instanceof MainActivity && shows("阿雅娜,星野"));
        app.click("tv_toseach");
        await("Bali's hotels of the two brands", () -> app.current() instanceof HotelListActivity && shows("阿雅娜度假酒店"));
        assertEquals("11", app.current().getIntent().getStringExtra("area_id"));
        // The brand ids are joined with a comma after each one, trailing comma included.
        assertEquals("1,2,", app.current().getIntent().getStringExtra("brand_ids"));
        app.back();

        // cruises: a line and a month of next year, 搜索
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_cruise");
        app.click("tv_cruise_brand");
        await("the cruise lines", () -> shows("公主邮轮"));
        app.pick("recyclebrand", 0);
        app.click("tv_travel_date");
        await("the months", () -> shows("12月"));
        // Moving to the next year before picking index 2 gives March. For a current year Y, the
        // expected text is (Y+1)-03.
        app.click("iv_year_right");
        app.pick("recycle_month", 2);
        String month = (Calendar.getInstance().get(Calendar.YEAR) + 1) + "-03";
        await("the line and month on the card", () -> shows("皇家加勒比") && shows(month));
        app.click("tv_toseach");
        await("the cruise list page", () -> app.current() instanceof WebViewActivity);
        // The expected URL is built with the app's own helper, so only the arguments are checked:
        // an empty first one, the line id and the month.
        assertEquals(StringUtils.generateCruiseListUrl("", "71", month), app.current().getIntent().getStringExtra("banner_url"));
    }

    @Test
    public void aSearchWithoutAPlaceAsksForOne() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_bookvilla");
        app.click("tv_toseach");
        await("the villa places", () -> app.current() instanceof SeachVillaAreaActivity && shows("Phuket"));
        // getTextOfLatestToast returns the last toast Robolectric recorded, so this only proves
        // the latest toast asked for a place.
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        app.back();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_bookhotel");
        app.click("tv_toseach");
        await("the hotel places", () -> app.current() instanceof SeachHotelAreaActivity);
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());
        // Neither search may have sent its list request, since the search stopped at the missing
        // place.
        assertTrue("no list was searched", !backend.log().contains("POST /hotel/list") && !backend.log().contains("GET /villa_list"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
