/*
 * Exercises the older pay screen in two ways. Each test starts an activity from the application
 * context with the extras its callers pass. The first test opens the airport service, edits the
 * flight number and saves. It expects the pay screen with the order but no account lists, and the
 * edited flight in the store. The second test opens the pay screen with bank and digital-currency
 * accounts and checks that confirm needs a ticked account, whose pay URL the web view then loads.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.solnelio.ui.my.MyPayActivity;
import com.solnelio.ui.villa.PlaneServiceActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J59: the older pay screen, as the airport service of an unpaid order opens it. */
@RunWith(RobolectricTestRunner.class)
public class J59OlderPayTest extends OrdersJobsTest {

    /**
     * The order JSON handed over by both tests; its number and total are what the pay screen is
     * expected to show.
     */
    private static final String ORDER = "{\"order_no\":\"SN20261210001\",\"all_rate\":\"9600\",\"oid\":\"9001\","
            + "\"digital_currency\":[{\"bank_name\":\"USDT\",\"pay_url\":\"https://pay.solnelio.example/usdt?o=9001\"}]}";
    /**
     * One bank account entry, whose pay_url differs from the USDT one, so the loaded URL tells
     * which account was used.
     */
    private static final String BANK = "{\"bank_name\":\"招商银行\",\"pay_url\":\"https://pay.solnelio.example/cmb?o=9001\"}";

    @Test
    public void airportServiceOfAnUnpaidOrderGoesOnToPay() throws Exception {
        signedInOnMeTab();
        // as an order's page opens the airport service: its flights, its fee, what is left to pay
        Intent service = new Intent(RuntimeEnvironment.getApplication(), PlaneServiceActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("isFromOR", 1).putExtra("isSelected", 1).putExtra("charge", "1").putExtra("airport_fee", "300")
                .putExtra("airport_order_state", 1).putExtra("order_id", "9001")
                .putExtra("flight_info_in_no", "TG661").putExtra("flight_info_in_date", "2027-01-10").putExtra("flight_info_in_time", "14:30")
                .putExtra("pay_info", "[" + ORDER + ",[" + BANK + "]]");
        // NEW_TASK is set because the start comes from the application context, not an activity.
        // The pay_info extra packs the order object and an array of bank entries into one JSON
        // array.
        RuntimeEnvironment.getApplication().startActivity(service);
        app.follow();
        await("the airport service", () -> app.current() instanceof PlaneServiceActivity && shows("TG661") && shows("￥300"));
        app.type("etFlightNumber", "TG663");
        app.click("sure_and_save");
        await("the pay screen", () -> app.current() instanceof MyPayActivity && shows("SN20261210001") && shows("9600"));
        // The stored airport service carries the edited flight, not the TG661 it was opened with.
        JsonObject saved = backend.store().list("airport_services").get(0).getAsJsonObject();
        assertEquals("TG663", saved.get("flight_info_in_no").getAsString());
        // the service hands over the order only: no accounts to choose here
        assertTrue(app.find("lv_pay_banks") == null && app.find("lv_pay_digital") == null);
    }

    @Test
    public void payNeedsAChosenAccount() throws Exception {
        signedInOnMeTab();
        // as a flight order's page opens it: the order, the bank and the digital-currency accounts
        Intent pay = new Intent(RuntimeEnvironment.getApplication(), MyPayActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("isVillaOrder", true).putExtra("pay_type", 1).putExtra("order_info", ORDER)
                .putStringArrayListExtra("bank_info", new ArrayList<>(Arrays.asList(BANK)))
                .putStringArrayListExtra("digital_currency_info",
                        new ArrayList<>(Arrays.asList("{\"bank_name\":\"USDT\",\"pay_url\":\"https://pay.solnelio.example/usdt?o=9001\"}")));
        RuntimeEnvironment.getApplication().startActivity(pay);
        app.follow();
        await("the pay screen", () -> app.current() instanceof MyPayActivity && shows("招商银行") && shows("USDT"));
        app.click("tv_pay_confirm");
        // With no account ticked, confirm answers with this toast.
        assertEquals("请选择支付方式", app.lastToast());
        app.click("item_bank_cb"); // the last account shown: USDT
        app.click("tv_pay_confirm");
        // Robolectric's shadow records the web view's last loaded URL, since nothing is really
        // fetched; it must be the ticked account's pay_url.
        assertEquals("https://pay.solnelio.example/usdt?o=9001", shadowOf((WebView) app.find("wv_pay")).getLastLoadedUrl());
    }
}
