package pl.brarero.flightsafety.common.utils;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class UriUtilsTest {

    @Test
    public void readsValuesFromPathSegmentsAndQuery() {
        Uri uri = Uri.parse("https://flight.example/login/id=42?code=abc");

        assertEquals("42", UriUtils.getQueryByNameFromUri(uri, "id"));
        assertEquals("", UriUtils.getQueryByNameFromUri(uri, "token"));
        assertEquals("abc", UriUtils.getValueFromUri(uri, "code"));
        assertEquals("a.pdf", UriUtils.getFileName("https://flight.example/docs/a.pdf"));
    }
}
