package pl.brarero.flightsafety.framework.notifications.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.common.utils.PushNotificationsUtils;
import pl.brarero.flightsafety.rest.RestServiceGenerator;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationsInstanceIDServiceTest {

    @Test
    public void aTokenRefreshRegistersTheDeviceForTheUser() throws Exception {
        TestSupport.startBackend("u-anna", "tok-anna-demo");
        // An unknown device gets the default settings (8 UTC); Anna's say 7 UTC.
        assertEquals(8, serverTime());

        // Runs the service's create and start-command steps directly, with flags 0 and start id 1.
        Robolectric.buildService(PushNotificationsInstanceIDService.class).create().startCommand(0, 1);

        long end = System.currentTimeMillis() + 10000;
        while (serverTime() != 7) {
            // Fails after 10 s instead of polling forever.
            assertFalse("timed out", System.currentTimeMillis() > end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static int serverTime() throws Exception {
        URL url = new URL(RestServiceGenerator.API_URL + "/api/settings/user?deviceId=" + PushNotificationsUtils.getPushDeviceToken());
        try (InputStream in = url.openStream(); Scanner scanner = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes next() return the whole body; a missing key along the path
            // throws.
            return new JsonParser().parse(scanner.useDelimiter("\\A").next()).getAsJsonObject().getAsJsonObject("notifications")
                    .getAsJsonObject("shareExperience").getAsJsonObject("notifyPeriod").get("time").getAsInt();
        }
    }
}
