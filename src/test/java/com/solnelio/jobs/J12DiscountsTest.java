/*
 * Opens the discount list from the main screen's more link, waits for both discounted villas and
 * their rates, then taps a row and checks which villa id the details screen was started with.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.villa.PrivilegeMoreActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J12: the villas on a limited-time discount, from the home page; one opens its page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J12DiscountsTest extends AppTest {

    @Test
    public void discountedVillasOpenTheirPages() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.click("tv_discount_more");
        await("the discounts", () -> app.current() instanceof PrivilegeMoreActivity && shows("更多优惠")
                && shows("Cliffside Villa Uluwatu") && shows("85折") && shows("Villa Andaman") && shows("9折"));
        app.click("relativelayouDetail");
        await("a villa's page", () -> app.current() instanceof VillaDetailsActivity);
        // The id travels as the intent extra villaDetailsId, and 0 is the default when it is
        // absent, so a missing extra fails here instead of matching 104.
        assertEquals(104, app.current().getIntent().getIntExtra("villaDetailsId", 0));
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
