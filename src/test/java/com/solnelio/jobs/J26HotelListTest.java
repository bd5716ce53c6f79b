package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solnelio.hotel.AddressOptionActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.hotel.SeachHotelAreaActivity;
import com.solnelio.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J26: the hotel list of an area (opened from the home tab's search card) shows that area's hotels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of the list is laid out
public class J26HotelListTest extends AppTest {

    @Test
    public void areaListShowsTheAreasHotels() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        // the home tab's search card: hotels, Bali picked as the place, 搜酒店
        app.click("tv_bookhotel");
        app.click("tv_areaorvillaname");
        await("the hotel places", () -> app.current() instanceof SeachHotelAreaActivity && shows("Phuket"));
        app.pick("recycle_item_hotelarea", 0);
        await("Bali on the card", () -> app.current() instanceof MainActivity && shows("Bali") && shows("搜酒店"));
        app.click("tv_toseach");
        await("the area's hotels", () -> app.current() instanceof HotelListActivity
                && shows("阿雅娜度假酒店") && shows("Indonesia Bali Jimbaran"));
        assertFalse("a hotel of another area", shows("札幌大仓酒店"));

        app.click("ll_price_option");
        assertTrue("every range at once", app.sizedText().contains("1500-3000"));
        app.pick("recycle_fop", 1);
        await("0-1500: none of the area's hotels", () -> shows("0-1500") && !shows("阿雅娜度假酒店"));
        app.click("ll_area_option");
        await("the area picker", () -> app.current() instanceof AddressOptionActivity && shows("Hokkaido"));
        app.recreate(); // the phone is turned: the picker is made anew, its tabs kept
        await("the area picker again", () -> app.current() instanceof AddressOptionActivity && shows("Hokkaido"));
        app.type("et_seachview", "hok");
        await("the places found", () -> app.find("recycleSeach") != null);
        app.pick("recycleSeach", 0);
        await("the picked area's hotels", () -> app.current() instanceof HotelListActivity && shows("札幌大仓酒店"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
