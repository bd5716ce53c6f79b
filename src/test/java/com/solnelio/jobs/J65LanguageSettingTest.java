package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;

import com.solnelio.common.Constants;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.my.LanguageSettingActivity;
import com.solnelio.ui.my.SeetingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J65: the language chosen in the settings (Me tab) is stored and is what the restarted app reads. */
@RunWith(RobolectricTestRunner.class)
public class J65LanguageSettingTest extends AppTest {

    @Test
    public void choiceIsStoredAndReadOnRestart() throws Exception {
        startBehindAgreement();
        await("the main screen", () -> app.current() instanceof MainActivity);
        // This is kept so the restarted main screen can be told apart from this one.
        android.app.Activity first = app.current();
        app.pick("main_common_tablayout", 4);
        app.click("img_setting");
        await("settings", () -> app.current() instanceof SeetingActivity);
        app.click("layout_language");
        await("the language screen", () -> app.current() instanceof LanguageSettingActivity);

        app.click("rb_language_english");
        // The choice is stored as id 3 the moment it is tapped, before the screen is left.
        assertEquals(3, prefs("language_choice").getInt("id", 0));

        // the app starts again (a new process starts with the default id): it reads the stored choice
        app.close();
        // The static field outlives close() within the same JVM. Without this reset, the check
        // below would pass without the stored choice ever being read.
        Constants.LANUAGE_ID = 0;
        app = com.solnelio.dev.AppDriver.launch();
        await("the main screen again", () -> app.current() instanceof MainActivity && app.current() != first);
        assertEquals(3, Constants.LANUAGE_ID);
        // For id 3, the restarted activity's configuration uses English.
        assertEquals("en", app.current().getResources().getConfiguration().locale.getLanguage());
    }
}
