/*
 * Drives the pre-sale screen through the running app against the per-test backend. Each test
 * starts behind the agreement, waits for the main screen and taps the pre-sale image. It then
 * checks the on-screen text for the specials the backend serves. The first test switches to the
 * abroad tab and opens a villa, and the second recreates the screen and expects the home specials
 * to show again.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.PreSaleActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J13: the pre-sale specials at home and abroad, by destination; one opens its villa. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J13PreSaleTest extends AppTest {

    @Test
    public void specialsByDestinationOpenTheirVillas() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("iv_presale");
        await("the specials at home", () -> app.current() instanceof PreSaleActivity
                && shows("Sanya") && shows("Haitang Bay Villa") && shows("￥2880"));
        // Picks the second tab of the title strip, which the next wait expects to list the abroad
        // destinations Bali and Hokkaido.
        app.pick("slidingtab_partent_title", 1);
        await("abroad, Bali first", () -> shows("Bali") && shows("Hokkaido") && shows("Villa Samsara") && shows("Cliffside Villa Uluwatu"));
        assertFalse("a villa of another destination", shows("Niseko Snow Lodge"));
        // The first row of the list is opened, so its villaDetailsId extra of 101 ties the first
        // listed special to the backend's villa with that id.
        app.pick("rec_item", 0);
        await("the villa's page", () -> app.current() instanceof VillaDetailsActivity);
        assertEquals(101, app.current().getIntent().getIntExtra("villaDetailsId", 0));
    }

    @Test
    public void specialsStayAfterTheScreenIsRecreated() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("iv_presale");
        await("the specials at home", () -> shows("Haitang Bay Villa"));
        // recreate() rebuilds the activity as on a configuration change, and the wait then checks
        // that the specials show again without another tap.
        app.recreate();
        await("the specials at home again", () -> shows("Sanya") && shows("Haitang Bay Villa"));
    }

    /**
     * A substring check against all text the app shows, so "Sanya" also matches any longer text
     * that contains it.
     */
    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
