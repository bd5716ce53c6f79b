/*
 * Walks the villa lists reached from the main screen's second tab: a theme's list, a destination's
 * list narrowed by district, and the search screen's check-in and check-out dates. Both tests
 * begin with openThemeVillas, which leaves the app on the theme's list. shows() is a substring
 * test against the text the tall layout renders, so rows off a shorter screen would be missed. The
 * expected dates are computed from the current day with the same helper that taps them, so the
 * checks do not depend on today's date.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.sl_calender.view.CalendarTaps;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.villa.CalenderActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.SearchActivity;
import com.solnelio.ui.villa.VillaListActivity;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J17: a theme's and a destination's villa lists (opened from the themes and destinations tab) show their villas; the lists' search takes dates from the calendar and clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // a tall screen: every row of the list is laid out
public class J17VillaListTest extends AppTest {

    @Test
    public void listsShowTheirVillas() throws Exception {
        openThemeVillas();
        await("the theme's villas", () -> shows("Cliffside Villa Uluwatu") && shows("Villa Andaman"));
        assertFalse("a villa of another theme", shows("Lombok Palm House"));

        // a destination's list: a city of the destinations tab
        app.back();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("des_and_theme_slide", 0);
        await("the hot cities", () -> shows("Phuket"));
        // Opens the first city of the grid, whose list must show Samsara and Uluwatu but not
        // Andaman, which the theme's list showed.
        app.pick("destination_grid", 0);
        await("the destination's villas", () -> app.current() instanceof DestinationDetailsListActivity
                && shows("Villa Samsara") && shows("Cliffside Villa Uluwatu"));
        assertFalse("a villa of another destination", shows("Villa Andaman"));

        app.click("tvDistrict");
        app.pick("listView_supervisor", 2); // after the destination itself and Seminyak
        // Uluwatu staying while Samsara disappears shows that the district filters the list rather
        // than only relabelling it.
        await("the district's villas", () -> shows("Cliffside Villa Uluwatu") && !shows("Villa Samsara"));
        app.click("tvScreen");
        // Read right after tvScreen opens the filter panel: each price-range label must carry a
        // single yuan sign.
        assertTrue("one yuan sign", shows("¥2000以下") && shows("¥2000 - ¥3500"));
    }

    @Test
    public void theSearchTakesAndClearsItsDates() throws Exception {
        openThemeVillas();
        app.click("ivImageRight");
        await("the search", () -> app.current() instanceof SearchActivity);

        app.click("date_in");
        await("the calendar", () -> app.current() instanceof CalenderActivity);
        // Days 10 and 13 of the following month: the first tap sets check-in and the second sets
        // check-out, three nights apart.
        CalendarTaps.tapNextMonthDay(app.current().getWindow().getDecorView(), 10);
        CalendarTaps.tapNextMonthDay(app.current().getWindow().getDecorView(), 13);
        app.click("submit");
        // Built with CalendarTaps.nextMonth, as the taps are, and formatted as yyyy-MM-dd, the
        // form the search screen is expected to show. For example, the 10th of next month.
        String checkin = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(CalendarTaps.nextMonth(10).getTime());
        String checkout = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(CalendarTaps.nextMonth(13).getTime());
        await("the dates", () -> app.current() instanceof SearchActivity && shows(checkin) && shows(checkout));
        app.click("clear");
        // This check runs right after the click with no wait, so clearing must update the date
        // fields at once.
        assertFalse("the dates cleared", shows(checkin) || shows(checkout));
    }

    /** From the start, a theme of the themes tab: its villa list. */
    private void openThemeVillas() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // Index 1 of the main tab bar, then page 1 of its slide, which the wait below expects to
        // list the theme 海景别墅.
        app.pick("main_common_tablayout", 1);
        app.pick("des_and_theme_slide", 1);
        await("the themes", () -> shows("海景别墅"));
        // Opens the second theme row. The wait passes only once its VillaListActivity shows
        // Samsara.
        app.pick("theme_list", 1);
        await("the theme's villas", () -> app.current() instanceof VillaListActivity && shows("Villa Samsara"));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
