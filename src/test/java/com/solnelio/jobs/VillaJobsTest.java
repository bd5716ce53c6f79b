package com.solnelio.jobs;

import android.view.View;
import android.view.ViewGroup;

import com.solnelio.R;
import com.solnelio.ui.main.MainActivity;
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

    /** Taps the part (id) of row n of a shown list, as a finger on that part of the row. */
    protected void tapIn(String list, int n, String part) throws Exception {
        View row = ((ViewGroup) app.find(list)).getChildAt(n);
        row.findViewById(app.current().getResources().getIdentifier(part, "id", app.current().getPackageName())).performClick();
        app.follow();
    }

    /** Taps the shown text (a control without an id, e.g. a picker's confirm), topmost window first. */
    protected void tapText(String text) throws Exception {
        java.util.List<View> windows = app.windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = withText(windows.get(i), text);
            if (found != null) {
                found.performClick();
                app.follow();
                return;
            }
        }
        throw new AssertionError("no shown text " + text);
    }

    private static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected boolean shows(String text) {
        return app.shownText().contains(text);
    }
}
