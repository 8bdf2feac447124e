/*
 * Checks that PreferencesManager reports a user only while a user id and a token are stored,
 * running under Robolectric for Android storage.
 */
package pl.brarero.flightsafety.common;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PreferencesManagerTest {

    @Test
    public void noUserAfterLogout() {
        PreferencesManager.setUserId("u1");
        PreferencesManager.setToken("t1");
        assertTrue(PreferencesManager.userExists());

        // Logout as the app does it (token expired, account expired): both are set to ""
        PreferencesManager.setUserId("");
        PreferencesManager.setToken("");
        // Empty strings, not removed keys, mean no user, and getToken gives back the empty token.
        assertFalse(PreferencesManager.userExists());
        assertEquals("", PreferencesManager.getToken());
    }
}
