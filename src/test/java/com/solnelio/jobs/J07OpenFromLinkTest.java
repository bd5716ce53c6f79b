package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.StringUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J07: another app opens the main screen with a link; the link's host picks the screen or tab.
 *  The manifest names no scheme for it, so the link comes with an explicit intent, as an app that
 *  knows the screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class J07OpenFromLinkTest extends AppTest {

    /**
     * A link opens a second main screen on top of the first, and the link's host decides what that
     * screen shows; every link here starts from one main screen.
     */
    @Test
    public void linkHostOpensItsScreen() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        // The link goes as an explicit intent to the main screen, because the manifest names no
        // scheme for it.
        app.link("solnelio://invite");
        await("the invite screen", () -> app.current() instanceof InviteFriendActivity);
        // Back to the one first main screen, so the next link is checked against the same stack.
        closeLinkScreens();

        app.link("solnelio://villa?101");
        await("the villa", () -> app.current() instanceof VillaDetailsActivity);
        // The number after "?" becomes the int extra, so "villa?101" gives 101; the default 0
        // means the extra is missing.
        assertEquals(101, app.current().getIntent().getIntExtra("villaDetailsId", 0));
        closeLinkScreens();

        app.link("solnelio://contactcs");
        await("the consult tab", () -> tab() == 3 && app.shownText().contains("如何预订别墅或酒店？"));
        closeLinkScreens();

        // a host the app doesn't know: the main screen stays on its home tab, nothing else opens
        app.link("solnelio://promotion?7");
        // Nothing can be awaited for an unknown host, so a fixed wait gives any wrong screen time
        // to open before the stack is checked.
        app.waitFor(2000, null);
        // Two main screens: the one the link opened sits on the first, and nothing else is stacked
        // on them.
        assertEquals(Arrays.asList(MainActivity.class, MainActivity.class), app.activities());
        assertEquals(0, tab());
    }

    @Test
    public void eachHostRoutesAsTheCodeSays() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        app.link("solnelio://show");
        await("the dynamics tab", () -> tab() == 2);
        closeLinkScreens();
        app.link("solnelio://dest_navi");
        await("the destinations tab", () -> tab() == 1);
        closeLinkScreens();
        // Both hosts open the same screen. It is checked at once, with no await, right after the
        // link.
        for (String link : new String[]{"solnelio://login", "solnelio://register"}) {
            app.link(link);
            assertEquals(LoginandRegisterActivity.class, app.current().getClass());
            closeLinkScreens();
        }
        app.link("solnelio://destination?11");
        assertEquals(11, opened(DestinationDetailsListActivity.class).getIntExtra("destinationId", 0));
        app.link("solnelio://hotel?301");
        // The hotel id stays the string "301", while the villa and destination ids arrive as ints.
        assertEquals("301", opened(HotelDetailActivity.class).getStringExtra("hotel_id"));
        app.link("solnelio://groupTour?1");
        // A group tour opens as a web page whose URL is built from the id in the link.
        assertEquals(StringUtils.generateGroupDetailUrl("1"), opened(WebViewActivity.class).getStringExtra("banner_url"));

        // a villa link without a number opens nothing
        app.link("solnelio://villa?abc");
        assertEquals(MainActivity.class, app.current().getClass());
    }

    /** The intent of the screen on top, which is of this class; then the link's screens close. */
    private Intent opened(Class<?> screen) throws Exception {
        assertEquals(screen, app.current().getClass());
        Intent intent = app.current().getIntent();
        closeLinkScreens();
        return intent;
    }

    /** The screens the link opened close (the sending app's task ends); the first main screen stays. */
    private void closeLinkScreens() throws Exception {
        // The loop stops at one screen, so the first main screen is never finished; follow() lets
        // each finish settle before the size is read again.
        while (app.activities().size() > 1) {
            app.current().finish();
            app.follow();
        }
    }

    private int tab() {
        // This reads the pager of the main screen on top. In these tests 0 is home, 1
        // destinations, 2 dynamics and 3 consult.
        return ((ViewPager) app.find("main_activity_view_pager")).getCurrentItem();
    }
}
