/*
 * Checks the Me tab's wallet row and the about-us hotline. The first test waits for the wallet
 * reply before tapping the row. It then registers a dialer with Robolectric's package manager, so
 * the hotline tap resolves to an ACTION_DIAL intent that is handed over. The second test adds no
 * dialer, so the tap falls back to copying the number to the clipboard, and no intent is handed
 * over.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnelio.ui.AboutUsActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** J51: my wallet's page, and about us with its hotline. */
@RunWith(RobolectricTestRunner.class)
public class J51WalletAboutTest extends OrdersJobsTest {

    @Test
    public void walletPageAndTheHotlineGoToTheDialer() throws Exception {
        signedInOnMeTab();
        // the row opens the link that her wallet's reply brings
        await("her wallet", () -> ((TextView) app.find("tv_couponnumber")).length() > 0);
        // Tapping only once tv_couponnumber has text ensures the wallet reply, which carries the
        // link, has arrived.
        app.click("ll_my_wallet");
        await("the wallet page", () -> app.current() instanceof WebViewActivity);
        WebView page = (WebView) app.find("web_view");
        // The web view's last loaded address must be the wallet link from that reply.
        assertEquals("https://m.solnelio.example/wallet", shadowOf(page).getLastLoadedUrl());
        app.back();
        await("the Me tab", () -> app.current() instanceof MainActivity);

        // a phone with a dialer: the hotline's number is handed to it
        ShadowPackageManager apps = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // An activity with a DEFAULT-category ACTION_DIAL filter for tel: data lets the app's dial
        // intent resolve. Without it, the copy path in the other test runs instead.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        apps.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        apps.addIntentFilterForActivity(dialer, dial);
        app.click("about_us");
        await("about us", () -> app.current() instanceof AboutUsActivity && shows("关于我们"));
        app.click("layout_aboutUsConnectUs_NoContent");
        // The hotline line appears only after the contact row has been opened.
        assertTrue(app.sizedText().contains("联系我们\n客服热线：400-0000-000\n"));
        app.click("layout_aboutUsPhone");
        Intent sent = app.handedOver().get(app.handedOver().size() - 1);
        assertEquals(Intent.ACTION_DIAL, sent.getAction());
        assertEquals("tel:400-0000-000", sent.getDataString());
    }

    @Test
    public void withoutADialerTheNumberIsCopied() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        app.pick("main_common_tablayout", 4);
        app.click("about_us");
        await("about us", () -> app.current() instanceof AboutUsActivity);
        app.click("layout_aboutUsConnectUs_NoContent");
        app.click("layout_aboutUsPhone");
        // With nothing able to handle the dial intent, the app shows this toast, copies the bare
        // number and hands over no intent at all.
        assertEquals("未找到可打开的应用，已复制到剪贴板", app.lastToast());
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("400-0000-000", clipboard.getText().toString());
        assertEquals(0, app.handedOver().size());
    }
}
