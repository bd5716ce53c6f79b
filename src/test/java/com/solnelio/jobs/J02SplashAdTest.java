package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.solnelio.ui.main.AdvertisementActivity;
import com.solnelio.ui.main.MainActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J02: the splash plays, shows the backend's ad with a skip countdown, then opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class J02SplashAdTest extends AppTest {

    @Test
    public void adFromBackendThenCountdownOpensMain() throws Exception {
        startBehindAgreement();
        assertEquals(AdvertisementActivity.class, app.current().getClass());

        // after the launch animation: the ad area with the page the backend named, and the countdown
        await("the ad and its countdown", () -> {
            View ad = app.find("advertise_iv");
            TextView skip = (TextView) app.find("button_pass");
            // One digit, then s跳过: "5s跳过" matches, but "10s跳过" would not.
            return ad != null && ((ViewGroup) ad).getChildCount() > 0
                    && skip != null && skip.getText().toString().matches("\\ds跳过");
        });
        // The ad is a WebView added as the first child of the ad area.
        WebView page = (WebView) ((ViewGroup) app.find("advertise_iv")).getChildAt(0);
        assertEquals(backend.store().object("start_ad").get("link").getAsString(), page.getUrl());

        // the countdown ends on the main screen, opened once
        await("the main screen", () -> app.current() instanceof MainActivity);
        // Counting MainActivity in the stack catches a second launch, for example from both the
        // countdown and a skip.
        assertEquals(1, Collections.frequency(app.activities(), MainActivity.class));
        assertTrue(backend.log().contains("POST /getstartinfo"));
    }
}
