/*
 * Types keywords into the villa place search and checks what its results do, depending on the
 * screen the search was opened from. From the destinations tab, a picked villa opens its page and
 * is then kept under recent searches until they are cleared. From the home tab's search bar, a
 * picked place goes back to the main screen and fills the card's place field. The second test
 * checks the toast for an unknown keyword, the hidden results for an empty one, and the number of
 * search requests sent.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.villa.SeachVillaAreaActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * J10: "Bali" found by keyword: a villa of the results opens its page and stays among the recent
 * picks until they are cleared; from the home page's search bar a pick goes back to the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J10KeywordSearchTest extends AppTest {

    @Test
    public void resultsOpenTheirPagesOrGoBackToTheCard() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 1);
        app.click("destination_search_view");
        await("the search", () -> app.current() instanceof SeachVillaAreaActivity);
        app.type("et_seachview", "Bali");
        await("places, villas and hotels", () -> shows("Bali·目的地") && shows("Villa Samsara") && shows("阿雅娜度假酒店"));
        // Index 1 is a villa row; index 0 is the Bali place row used later on.
        app.pick("recycleSeach", 1);
        await("the villa's page", () -> app.current() instanceof VillaDetailsActivity && shows("Villa Samsara"));
        assertEquals(101, app.current().getIntent().getIntExtra("villaDetailsId", 0));
        // A bounded loop: at most three backs, stopping as soon as the main screen is on top.
        for (int i = 0; i < 3 && !(app.current() instanceof MainActivity); i++) {
            app.back(); // a first back may only close the page's loading dialog
        }

        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("destination_search_view");
        // The villa opened earlier now shows under "最近搜索", the recent picks.
        await("the pick kept", () -> app.current() instanceof SeachVillaAreaActivity && shows("最近搜索") && shows("Villa Samsara"));
        app.click("tv_clearhistory");
        await("the picks cleared", () -> !shows("最近搜索"));
        app.back();

        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 0);
        // This search bar belongs to the home tab, so a pick returns to the card instead of
        // opening a page.
        app.click("hand_pick_amber_search_layout");
        await("the search", () -> app.current() instanceof SeachVillaAreaActivity);
        app.type("et_seachview", "Bali");
        await("the results", () -> shows("Bali·目的地"));
        app.pick("recycleSeach", 0);
        await("Bali back on the card", () -> app.current() instanceof MainActivity
                && "Bali".contentEquals(((TextView) app.find("tv_areaorvillaname")).getText()));
    }

    @Test
    public void anEmptyOrUnknownKeywordFindsNothing() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 1);
        app.click("destination_search_view");
        await("the search", () -> app.current() instanceof SeachVillaAreaActivity);
        app.type("et_seachview", "Atlantis");
        await("nothing found", () -> "没有找到该目的地".equals(ShadowToast.getTextOfLatestToast()));
        app.type("et_seachview", "Bali");
        await("the results", () -> shows("Villa Samsara"));
        // Clearing the text must hide the results without sending a new search.
        app.type("et_seachview", "");
        assertEquals("the results hidden", View.GONE, app.current().findViewById(com.solnelio.R.id.ll_seachResult).getVisibility());
        // The count is 2: one request for "Atlantis" and one for "Bali", none for the empty
        // keyword.
        assertEquals("no search for an empty keyword", 2, Collections.frequency(backend.log(), "GET /api/hotel/searchNew"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
