package com.solnelio.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.solnelio.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J03: on start, the main screen exchanges the stored session token for a fresh one. */
@RunWith(RobolectricTestRunner.class)
public class J03TokenRefreshTest extends AppTest {

    @Test
    public void startStoresTheNewTokenFromTheBackend() throws Exception {
        // Alice signed in on an earlier run: the app kept her token and refresh token
        String[] session = backend.store().openSession("1");
        // commit writes synchronously, so both values are stored before the app starts and reads
        // them.
        prefs("temp_data").edit().putString("token", session[0]).putString("refresh_token", session[1]).commit();

        startBehindAgreement();
        // Defaulting to the old token treats a missing token as unchanged. The wait ends only on a
        // stored, different token.
        await("a new token", () -> backend.log().contains("POST /refreshToken")
                && !session[0].equals(prefs("temp_data").getString("token", session[0])));

        String token = prefs("temp_data").getString("token", null);
        assertEquals("1", backend.store().userOf(token));
        // The refresh spends the old token: it no longer maps to any user.
        assertNull("the old token is spent", backend.store().userOf(session[0]));
        assertEquals(token, Constants.TOKEN);
        // Only the token changes; the refresh token stays as stored.
        assertEquals(session[1], prefs("temp_data").getString("refresh_token", null));
    }
}
