package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.solnelio.backend.Store;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.CollectionActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.UserAndHotCollectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J14: a hotel marked on its page joins Alice's three favourite villas; all four on the full
 * list, one swiped away, then the list cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class J14FavouritesTest extends AppTest {

    @Test
    public void markedHotelListedOneRemovedThenAllCleared() throws Exception {
        startBehindAgreement();
        logIn("13800000001", "alice123");
        app.pick("main_common_tablayout", 0);
        await("the home tab", () -> shows("热门酒店 即时预订"));
        app.pick("recviewpager_homehotel", 0);
        await("the hotel's page", () -> app.current() instanceof HotelDetailActivity && shows("阿雅娜度假酒店"));
        app.click("iv_tapcollecthotel");
        await("the hotel kept", () -> backend.log().contains("POST /hotel_collect"));
        app.back();

        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 4);
        app.click("myCollection");
        await("the favourites", () -> app.current() instanceof UserAndHotCollectionActivity
                && shows("阿雅娜度假酒店") && shows("Niseko Snow Lodge") && shows("热门收藏"));
        app.click("gotoMore_button");
        await("all four", () -> app.current() instanceof CollectionActivity && shows("阿雅娜度假酒店")
                && shows("Niseko Snow Lodge") && shows("Villa Andaman") && shows("Lombok Palm House"));

        app.swipeRow("userCollection_listView", 0, 0);
        await("the hotel removed", () -> !shows("阿雅娜度假酒店") && backend.log().contains("POST /user_collect"));
        await("and no longer kept", () -> favourites() == 3);

        app.click("clean_collection");
        await("none left", () -> shows("去逛逛") && favourites() == 0);
        assertFalse(shows("Villa Andaman"));
    }

    @Test
    public void aGuestIsAskedToLogInFirst() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 4);
        app.click("myCollection");
        await("the login screen", () -> app.current() instanceof LoginandRegisterActivity);
        assertEquals("no list asked for", false, backend.log().contains("GET /new_list_collect"));
    }

    private int favourites() {
        return backend.store().where("collections", c -> Store.str(c, "uid").equals("1")).size();
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
