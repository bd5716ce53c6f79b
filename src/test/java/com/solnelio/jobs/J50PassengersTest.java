package com.solnelio.jobs;

import android.content.Intent;

import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.AddPassengersActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J50: frequent passengers lists the passengers stored for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class J50PassengersTest extends AppTest {

    @Test
    public void listsMyPassengers() throws Exception {
        String[] session = backend.store().openSession("1");
        prefs("temp_data").edit().putString("token", session[0]).putString("refresh_token", session[1]).commit();
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);

        app.current().startActivity(new Intent(app.current(), AddPassengersActivity.class).putExtra("isMain", true));
        app.follow();
        await("the passengers", () -> app.current() instanceof AddPassengersActivity
                && app.shownText().contains("王爱丽  WANG/AILI") && app.shownText().contains("E12345678"));
    }
}
