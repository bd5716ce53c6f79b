package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.solnelio.dev.Device;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.StringUtils;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J05: the home coupon popup (signed in only), the ad popup, the home, destinations and Me banners,
 *  and where each popup or banner target leads. */
@RunWith(RobolectricTestRunner.class)
public class J05PopupsAndBannersTest extends AppTest {

    @Test
    public void popupsAndBannersOpenTheirTargets() throws Exception {
        // a guest: no coupon popup; the home banner placed on the home tab opens its destination
        startBehindAgreement();
        // Waiting for the coupon popup request as well means the missing popup below shows it is
        // not shown, rather than not yet loaded.
        await("the home banner", () -> app.current() instanceof MainActivity && app.find("img_banner") != null
                && backend.log().contains("POST /coupon_popup_index"));
        assertNull(app.find("recycle_homecoupon"));
        app.click("img_banner");
        // The default of 0 makes a missing extra fail, rather than pass unnoticed.
        assertEquals(11, opened(DestinationDetailsListActivity.class).getIntExtra("destinationId", 0));
        app.back();

        // Alice, who has looked at two villas, starts the app again: her coupons pop up
        logIn("13800000001", "alice123");
        // Stored before the restart, so the new start reads the two viewed villas.
        prefs("temp_data").edit().putInt("num", 2).apply();
        app = app.restart();
        // The popup lists both coupons with the threshold and expiry of the one it shows.
        await("the coupon popup", () -> shows("新人礼券") && shows("冬季特惠券") && shows("满2000可用")
                && shows("有效期:2027-03-31"));
        app.click("iv_couponmore");
        assertEquals("https://m.solnelio.example/wallet", opened(WebViewActivity.class).getStringExtra("banner_url"));
        app.back();
        // After going back from the wallet page, the popup is closed and not shown again.
        assertNull(app.find("recycle_homecoupon"));

        // the destinations tab shows the running "help me" activity, which opens its page
        app.pick("main_common_tablayout", 1);
        await("the activity banner", () -> app.find("iv_activity_helpme") != null);
        app.click("iv_activity_helpme");
        // The expected page is whatever link the backend stores for the activity.
        assertEquals(backend.store().object("bonus_activity").get("link").getAsString(),
                opened(WebViewActivity.class).getStringExtra("banner_url"));
        app.back();

        // the Me tab's banner: its invitation page opens the invite page with her token
        app.pick("main_common_tablayout", 4);
        // Page 2 of the Me banner is the invitation page.
        tapBannerPage(2);
        // Only the prefix is checked, so any token after tk-1- passes.
        assertTrue(opened(WebViewActivity.class).getStringExtra("banner_url")
                .startsWith("https://m.shop.example/invite/index?token=tk-1-"));
    }

    @Test
    public void homeSlidingBannerOpensOnlyItsTarget() throws Exception {
        // a page of the home tab's sliding banner opens its destination, and no web page before it
        startBehindAgreement();
        await("the sliding banner", () -> app.current() instanceof MainActivity && app.find("viewPager_banner") != null
                && ((ViewPager) app.find("viewPager_banner")).getChildCount() > 0);
        app.pick("viewPager_banner", 0);
        // The exact stack proves no web page opened between the main screen and the destination.
        assertEquals(Arrays.asList(MainActivity.class, DestinationDetailsListActivity.class), app.activities());
        assertEquals(11, app.current().getIntent().getIntExtra("destinationId", 0));
    }

    @Test
    public void adPopupAndEachTargetOfItsJump() throws Exception {
        // an ad placed on the main screen whose page needs a login: a guest gets the login screen
        JsonObject ad = new JsonObject();
        // Type 3 opens a web page, and is_login 1 asks for a login first. The image is an app
        // drawable, so no network image is loaded.
        for (String[] f : new String[][]{{"id", "3"}, {"show_position", "4"}, {"place_position", "1"}, {"title", "新人礼包"},
                {"images", "android.resource://com.solnelio/drawable/loading_pic_default"}, {"type", "3"},
                {"action", "https://m.solnelio.example/gift"}, {"is_login", "1"}}) {
            ad.addProperty(f[0], f[1]);
        }
        // Added before the start, so the first popup fetch returns it.
        backend.store().list("popups").add(ad);
        startBehindAgreement();
        await("the ad popup", () -> app.current() instanceof MainActivity && app.find("imageSign") != null);
        app.click("imageSign");
        opened(LoginandRegisterActivity.class);
        // button1 accepts the phone-state question, and allow grants the permission.
        app.click("android:id/button1"); // its phone-state question
        app.allow();
        app.back();
        assertEquals(MainActivity.class, app.current().getClass());
        // Back on the main screen, the ad popup is gone and not shown again.
        assertNull(app.find("imageSign"));

        // the Me tab's invitation page asks a guest to log in first
        app.pick("main_common_tablayout", 4);
        tapBannerPage(2);
        await("the login hint", () -> shows("请先登录"));
        // The jumps below are dispatched straight on the main screen, with the home tab selected.
        app.pick("main_common_tablayout", 0);

        // each jump type leads where the code sends it
        MainActivity main = (MainActivity) app.current();
        assertEquals(101, jump(main, "2", "101", VillaDetailsActivity.class).getIntExtra("villaDetailsId", 0));
        assertEquals("https://m.solnelio.example/topic/bali",
                jump(main, "3", "https://m.solnelio.example/topic/bali", WebViewActivity.class).getStringExtra("banner_url"));
        assertEquals("1", jump(main, "5", "1", DynamicDetailActivity.class).getStringExtra("dynamicId"));
        assertEquals("https://m.solnelio.example/event",
                jump(main, "6", "https://m.solnelio.example/event", WebEventActivity.class).getStringExtra("url"));
        jump(main, "8", "", MainActivity.class);
        assertEquals("Bali", jump(main, "15", "Bali", DestinationDetailsListActivity.class).getStringExtra("pk_keyword"));
        assertEquals("5", jump(main, "21", "5", HotelListActivity.class).getStringExtra("area_id"));
        assertEquals("301", jump(main, "22", "301", HotelDetailActivity.class).getStringExtra("hotel_id"));
        jump(main, "24", "", GroupListActivity.class);
        // The expected URL comes from the same helper the app uses, so this follows its format.
        assertEquals(StringUtils.generateGroupDetailUrl("1"),
                jump(main, "25", "1", WebViewActivity.class).getStringExtra("banner_url"));

        // 11: the dynamics tab; 17 and 18 only pick a screen and open none, as the code does
        main.dispenseActivity("11", "", "0");
        app.follow();
        // Page 2 of the main pager is the dynamics tab.
        assertEquals(2, ((ViewPager) app.find("main_activity_view_pager")).getCurrentItem());
        for (String type : new String[]{"17", "18"}) {
            main.dispenseActivity(type, "http://m.travel-app.example/mucenter/myorder", "1");
            app.follow();
            // The same instance with nothing on top: no screen was opened.
            assertEquals(main, app.current());
        }

        // 23: another app views the link
        main.dispenseActivity("23", "https://m.solnelio.example/outside", "0");
        app.follow();
        // The last intent handed to another app carries the link.
        Intent view = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://m.solnelio.example/outside", view.getDataString());

        // 16 and 26 without WeChat: a hint; 26 with WeChat: the mini program request WeChat's provider gets
        for (String type : new String[]{"16", "26"}) {
            main.dispenseActivity(type, "pages/villa?id=101", "0");
            // WeChat is not installed on the test device until Device.install below.
            assertEquals("您没有安装微信客户端,请下载安装后重试", app.lastToast());
        }
        Device.install(Device.WECHAT);
        main.dispenseActivity("26", "pages/villa?id=101", "0");
        String asked = Device.wechatRequests().get(Device.wechatRequests().size() - 1);
        // The path must be a whole list element: after "[" or ", " and before ", " or "]". For
        // example, "/launchWXMiniprogram [x, pages/villa?id=101]" matches, whatever its place in
        // the list.
        assertTrue(asked, asked.startsWith("/launchWXMiniprogram [") && asked.matches(".*(\\[|, )pages/villa\\?id=101(, |]).*"));
    }

    /** The screen the app opened on top: of that class; its intent. */
    private Intent opened(Class<?> screen) throws Exception {
        // The class is compared exactly, so a subclass of the screen does not count.
        await(screen.getSimpleName(), () -> app.current().getClass() == screen);
        return app.current().getIntent();
    }

    /** The screen a popup's jump of this type and target opens, then back. */
    private Intent jump(MainActivity main, String type, String action, Class<?> screen) throws Exception {
        main.dispenseActivity(type, action, "0");
        app.follow();
        assertEquals(screen, app.current().getClass());
        Intent intent = app.current().getIntent();
        // The intent is read before finish. Finishing returns to the main screen, so every jump
        // starts from it.
        app.current().finish();
        app.follow();
        return intent;
    }

    /** The user swipes the Me tab's banner to page n and taps it. */
    private void tapBannerPage(int n) throws Exception {
        // The banner's first child is its ViewPager.
        ViewPager pager = (ViewPager) ((ViewGroup) app.find("banner")).getChildAt(0);
        // There is no smooth scroll. Idling the looper lets the pages lay out at the new position.
        pager.setCurrentItem(n, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page whose left edge equals the scroll position is the one on screen. Only that
            // page is tapped, not the kept neighbours.
            if (page.getLeft() == pager.getScrollX()) {
                page.performClick();
            }
        }
        // Lets the activity started by the tap come up.
        app.follow();
    }

    private boolean shows(String text) {
        return app.shownText().contains(text);
    }

}
