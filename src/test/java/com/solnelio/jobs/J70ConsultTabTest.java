/*
 * Checks where each row of the consult tab (tab 3) leads. The first test installs a dialer and
 * reads the question and answer string arrays from resources. It then checks that question rows
 * open `ConsultQAActivity` with the matching pair, the payment-limit row loads its page in
 * `WebViewActivity`, and the hotline row hands a dial intent to another app while the main screen
 * stays. The second test starts `MainActivity` with a contactcs data link, expects the consult
 * tab, and with no dialer installed expects the hotline to hand nothing over.
 */
package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.solnelio.dev.Device;
import com.solnelio.ui.ConsultQAActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J70: the consult tab's questions open their answers, the payment-limit row the bank-limit page,
 * the hotline row hands the number to the phone's dialer, and a contactcs link opens the tab.
 */
@RunWith(RobolectricTestRunner.class)
public class J70ConsultTabTest extends AppTest {

    @Test
    public void questionsLimitsAndHotline() throws Exception {
        // Installed before the app starts, so a dialer exists when the hotline row is tapped.
        Device.install(Device.DIALER);
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        String[] questions = RuntimeEnvironment.getApplication().getResources().getStringArray(com.solnelio.R.array.consult_new_question_array);
        String[] answers = RuntimeEnvironment.getApplication().getResources().getStringArray(com.solnelio.R.array.consult_new_answer_array);
        app.pick("main_common_tablayout", 3);

        app.click("question_1");
        assertTrue(app.current() instanceof ConsultQAActivity);
        // The screen must show the question, a line break, then its answer.
        assertTrue(app.shownText().contains(questions[0] + "\n" + answers[0]));
        app.back();
        app.click("question_11"); // the last question shown, the refund one
        // The row `question_11` is expected to show entry 6 of both arrays, so row ids and array
        // indexes are not the same numbers.
        assertTrue(app.shownText().contains(questions[6] + "\n" + answers[6]));
        app.back();

        app.click("layout_paylimit");
        assertTrue(app.current() instanceof WebViewActivity);
        // The Robolectric shadow gives the URL the page was asked to load, without any network
        // use.
        assertEquals("http://m.travel.example/banklimit", shadowOf((WebView) app.find("web_view")).getLastLoadedUrl());
        app.back();

        app.click("layout_call_phone");
        Intent dial = app.handedOver().get(0);
        // Action and number are joined so that one assertion reports both.
        assertEquals(Intent.ACTION_DIAL + " tel:400-000-0000", dial.getAction() + " " + dial.getDataString());
        assertTrue(app.current() instanceof MainActivity);
    }

    @Test
    public void contactLinkOpensTheTabAndNoDialerMeansNoCall() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // another app opens the contact link (the code names no scheme: only the host routes)
        app.current().startActivity(new Intent(app.current(), MainActivity.class).setData(Uri.parse("solnelio://contactcs")));
        // `follow` lets the started activity come up before the tab is awaited.
        app.follow();
        await("the consult tab", () -> app.find("question_1") != null);

        app.click("layout_call_phone");
        // No dialer was installed in this test, so the hotline tap must hand no intent to another
        // app.
        assertTrue(app.handedOver().isEmpty());
        assertTrue(app.current() instanceof MainActivity);
    }
}
