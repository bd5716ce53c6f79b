/*
 * Opens the cruise tab and its destination field into the area picker. The first test picks an
 * area and a cruise line on the home tab, then searches. The WebViewActivity it opens must carry
 * the URL StringUtils.generateCruiseListUrl builds. The second test types a keyword with no match
 * and expects a toast, then a matching keyword. It picks the route and checks the detail URL the
 * same way.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.SeachVillaAreaActivity;
import com.solnelio.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J33: cruises searched by area and cruise line open the cruise list page; a route found by
 * keyword opens its detail page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J33CruiseSearchTest extends AppTest {

    @Test
    public void areaAndLineOpenTheCruiseList() throws Exception {
        openCruiseAreas();
        // Position 2 of the area list: the home tab must then show 日本航线.
        app.pick("recycle_item_hotelarea", 2);
        await("the area on the home tab", () -> app.current() instanceof MainActivity && shows("日本航线"));
        app.click("tv_cruise_brand");
        await("the cruise lines", () -> shows("选择邮轮公司") && shows("歌诗达"));
        app.pick("recyclebrand", 0);
        // The picked line is shown and the other line is gone, so the picker has closed.
        await("the line picked", () -> shows("皇家加勒比") && !shows("歌诗达"));
        app.click("tv_toseach");
        await("the cruise list page", () -> app.current() instanceof WebViewActivity);
        // The expected URL is built with the same StringUtils method, so only the ids passed are
        // checked, not the URL format.
        assertEquals(StringUtils.generateCruiseListUrl("63", "71", ""), app.current().getIntent().getStringExtra("banner_url"));
    }

    @Test
    public void keywordFindsARouteOrSaysNothingFound() throws Exception {
        openCruiseAreas();
        app.type("et_seachview", "Titanic");
        // The latest toast is read straight from Robolectric's ShadowToast.
        await("nothing found", () -> "没有找到该目的地".equals(ShadowToast.getTextOfLatestToast()));
        app.type("et_seachview", "光谱");
        await("the route", () -> shows("海洋光谱号 上海-福冈-长崎6天") && shows("航线"));
        app.pick("recycleSeach", 0);
        await("the route's page", () -> app.current() instanceof WebViewActivity);
        // The detail URL is checked against the detail builder with the route's ids.
        assertEquals(StringUtils.generateCruiseDetailUrl("11", "81", ""), app.current().getIntent().getStringExtra("banner_url"));
    }

    /** Home → cruise tab → destination field: the cruise areas. */
    private void openCruiseAreas() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_cruise");
        app.click("tv_areaorvillaname");
        await("the cruise areas", () -> app.current() instanceof SeachVillaAreaActivity && shows("地中海"));
    }

    private boolean shows(String text) {
        // Any text anywhere on screen counts, so a string shown in two places can't tell them
        // apart.
        return app.shownText().contains(text);
    }
}
