/*
 * Tests the hotel search on the home tab with the HotelJobsTest helpers. A keyword search opens
 * the Bali hotel. An unknown place shows a toast, after which an area picked from the list comes
 * back to the home tab's card.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J25: a hotel destination found by keyword on the home tab's hotel search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J25HotelSearchTest extends HotelJobsTest {

    @Test
    public void keywordFindsTheHotelAndTheSearchOpensIt() throws Exception {
        startBehindAgreement();
        openBaliHotel();
        assertTrue("the hotel's name", shows("Ayana Resort Bali"));
    }

    @Test
    public void unknownPlaceIsToldAndPickedAreaComesBack() throws Exception {
        startBehindAgreement();
        searchHotels("Atlantis");
        await("the message", () -> "没有找到该目的地".equals(toast()));
        // The keyword is cleared before an entry is picked from the area list.
        app.type("et_seachview", "");
        app.pick("recycle_item_hotelarea", 0);
        await("the area back on the home tab", () -> shows("搜酒店") && shows("Bali"));
        // The card's place label must read exactly Bali, not merely contain it.
        assertEquals("Bali", ((android.widget.TextView) app.find("tv_areaorvillaname")).getText().toString());
    }
}
