/*
 * Drives the main screen's home page in a tall window against the test backend. It first waits
 * until every section's text from the backend is laid out, then taps one item of each section in
 * turn. For each tap it checks that the screen opened is of the expected class and checks the
 * extras that carry the target. The opens and backFrom helpers share one loop: tap, wait for the
 * class, keep its intent, and back out until MainActivity is on top again, so each tap starts from
 * home.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J08: the home page's sections show the backend's data, and a tap on each opens its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J08HomePageTest extends AppTest {

    @Test
    public void sectionsShowTheirDataAndOpenTheirScreens() throws Exception {
        startBehindAgreement();
        // Every section must be filled in one wait, so the taps below never hit a section that is
        // still loading. The first banner may show either of two titles, so either one is
        // accepted.
        await("the home page's sections", () -> app.current() instanceof MainActivity
                && (sized("巴厘岛私享别墅") || sized("北海道滑雪季")) && sized("Hokkaido") && sized("Villa Samsara") && sized("阿雅娜度假酒店")
                && sized("私享小团丨巴厘岛5天4晚私享小团") && sized("85折") && sized("Villa Samsara 的泳池和早餐都很棒，下次还来！")
                && sized("Seven days between Ubud and Uluwatu"));

        opens("relativelayouDetail", VillaDetailsActivity.class);
        opens("layout_handpick_des", DestinationDetailsListActivity.class);
        // The hotel section is a pager, so an item is picked by index rather than clicked by id,
        // and backFrom is called directly.
        app.pick("recviewpager_homehotel", 0);
        backFrom(HotelDetailActivity.class);
        opens("layout_item", DynamicDetailActivity.class);
        assertEquals("https://m.solnelio.example/story/1", opens("layout_handpick_travelStory", WebEventActivity.class).getStringExtra("url"));
        app.pick("recviewpager_privitegroup", 0);
        // The expected URL comes from the app's own StringUtils helper, so the test checks the
        // group id passed in rather than the URL's format.
        assertEquals(StringUtils.generateGroupDetailUrl("301"), backFrom(WebViewActivity.class).getStringExtra("banner_url"));
        opens("rl_privitetrip_more", GroupListActivity.class);
        assertEquals("https://m.holiday-host.example/activity/skiresorts?f=APP",
                opens("iv_home_skiing", WebViewActivity.class).getStringExtra("banner_url"));
        assertEquals("https://m.holiday-host.example/activity/airplane?f=APP",
                opens("iv_home_plane", WebViewActivity.class).getStringExtra("banner_url"));

        // This tap opens no new screen class, so the test only waits for a dynamic's text to
        // appear.
        app.click("tv_dynamic_more");
        await("the dynamics tab", () -> shows("Sunset from Villa Andaman's terrace."));
    }

    /** Taps the view, waits for the screen it opens, and goes back home; the screen's intent. */
    private Intent opens(String id, Class<? extends Activity> screen) throws Exception {
        app.click(id);
        return backFrom(screen);
    }

    private Intent backFrom(Class<? extends Activity> screen) throws Exception {
        // isInstance also accepts a subclass of the expected screen.
        await(screen.getSimpleName(), () -> screen.isInstance(app.current()));
        // The intent is read before backing out, while the screen is still on top.
        Intent intent = app.current().getIntent();
        // At most three backs, stopping once home is on top. If they are not enough, the wait
        // below fails instead of looping forever.
        for (int i = 0; i < 3 && !(app.current() instanceof MainActivity); i++) {
            app.back(); // a loading dialog takes the first
        }
        await("home again", () -> app.current() instanceof MainActivity);
        return intent;
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }

    private boolean sized(String text) {
        // Reads app.sizedText, a different list from the shownText that shows() checks.
        return app.sizedText().contains(text);
    }
}
