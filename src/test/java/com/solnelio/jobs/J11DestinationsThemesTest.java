/*
 * Drives the app through the destinations tab: the first hot city opens its destination list, the
 * themes on the second slide open villa lists, and a theme with no villas shows a toast. Each step
 * waits on the current activity and the visible text before the next click, so the clicks and
 * backs must stay in this order.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.VillaListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** J11: a city of the destinations tab opens its villas, a theme its own; a theme without villas says so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J11DestinationsThemesTest extends AppTest {

    @Test
    public void cityAndThemesOpenTheirVillas() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 1);
        // The grid pick below relies on the cities being loaded, so the test holds here until a
        // city name and its villa count show.
        await("the hot cities", () -> shows("Phuket") && shows("2套精选房源"));
        app.pick("destination_grid", 0);
        await("Bali's villas", () -> app.current() instanceof DestinationDetailsListActivity
                && shows("Villa Samsara") && shows("Cliffside Villa Uluwatu"));
        // Villa Andaman does appear under a theme later, so its absence here checks that the list
        // is limited to the picked city.
        assertFalse("a villa elsewhere", shows("Villa Andaman"));
        app.back();

        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("des_and_theme_slide", 1);
        // Index 1 of the slide switches to the theme list, where at least one theme is expected to
        // show a zero villa count.
        await("the themes", () -> shows("海景别墅") && shows("蜜月旅行") && shows("0套精选房源"));
        app.pick("theme_list", 1);
        await("the beachfront villas", () -> app.current() instanceof VillaListActivity
                && shows("Villa Samsara") && shows("Cliffside Villa Uluwatu") && shows("Villa Andaman"));
        assertFalse("a ski chalet", shows("Niseko Snow Lodge"));
        app.back();

        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("theme_list", 4);
        // An empty theme still opens the villa list activity, and the message is read from the
        // latest toast rather than from the screen.
        await("no villas for honeymoons", () -> app.current() instanceof VillaListActivity
                && "亲~该地区没有别墅(⊙o⊙)哦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(shows("Villa Samsara"));
    }

    /**
     * This is a substring test over all the shown text, so a name inside a longer string also
     * matches.
     */
    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
