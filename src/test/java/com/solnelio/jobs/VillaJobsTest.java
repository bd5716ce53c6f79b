package com.solnelio.jobs;

import android.view.View;
import android.view.ViewGroup;

import com.solnelio.R;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.villa.ComBoDetailActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

/** Base of the villa job tests (J18-J24, J61): Villa Samsara opened from the home tab, taps inside a list row. */
abstract class VillaJobsTest extends AppTest {

    static final String ALICE = "13800000001";
    static final String ALICE_PASSWORD = "alice123";

    /** From the main screen: the home tab's Villa Samsara card, its details loaded, a coupon reminder closed. */
    protected void openSamsara() throws Exception {
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 0);
        await("the home tab's villa card", () -> app.find("viewpager_goodChoice") != null
                && app.find("viewpager_goodChoice").findViewById(R.id.relativelayouDetail) != null);
        app.pick("viewpager_goodChoice", 0);
        await("Villa Samsara's details", () -> app.current() instanceof VillaDetailsActivity
                && shows("Villa Samsara") && shows("连住3晚9折"));
        if (app.waitFor(1500, () -> app.find("image_close") != null)) {
            app.click("image_close"); // the reminder of the signed-in user's coupons
        }
    }

    /** Logged in as Alice: Villa Samsara's rooms (its 立即预订), then the first rate's 立即预订: the booking form. */
    protected void openBookingForm() throws Exception {
        startBehindAgreement();
        logIn(ALICE, ALICE_PASSWORD);
        openSamsara();
        app.click("villa_detail_order_textview");
        await("the room types", () -> app.find("recycle_detail") != null);
        tapIn("recycle_detail", 0, "tv_booking_now");
        await("the booking form", () -> app.current() instanceof com.solnelio.ui.my.MyOrderDetailActivity
                && shows("应付总额：¥ "));
    }

    /** As a guest: Villa Samsara's package chosen, back on the room panel with it. */
    protected void openSamsarasPackage() throws Exception {
        startBehindAgreement();
        openSamsara();
        app.pick("recycle_combo", 0);
        await("the packages", () -> app.current() instanceof ComBoDetailActivity);
        app.pick("rcycle_combodetail", 0);
        app.click("tv_booking_ok");
        await("the room panel with the package", () -> app.current() instanceof VillaDetailsActivity
                && app.find("room_types") != null && shows("蜜月两晚套餐") && shows("￥7600.00/套"));
    }

    /** As a guest on a villa's page: its order button, then 不登录，直接预订 on the login screen it opens. */
    protected void orderWithoutLogin() throws Exception {
        app.click("villa_detail_order_textview");
        await("the login screen", () -> app.find("order_without_login_tv") != null);
        if (app.find("android:id/button1") != null) {
            app.click("android:id/button1");
            app.allow();
        }
        app.click("order_without_login_tv");
    }

    /** Taps the part (id) of row n of a shown list, as a finger on that part of the row. */
    protected void tapIn(String list, int n, String part) throws Exception {
        View row = ((ViewGroup) app.find(list)).getChildAt(n);
        row.findViewById(app.current().getResources().getIdentifier(part, "id", app.current().getPackageName())).performClick();
        app.follow();
    }

    protected boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
