/*
 * Each test feeds latitude and longitude in decimal degrees to a CoordinatesUtils formatter and
 * compares the exact formatted string, or passes sample passwords to PasswordUtils.
 */
package pl.brarero.flightsafety.common.utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Coordinates of known places (CH1903 and UTM as PROJ gives them) and the password rule.
 */
public class CommonUtilsTest {

    /**
     * Degrees plus minutes/60 plus seconds/3600: for Bern, 46 + 0.95 + 0.0024 ≈ 46.9524°.
     */
    private static final double BERN_LAT = 46 + 57 / 60.0 + 8.66 / 3600;
    private static final double BERN_LON = 7 + 26 / 60.0 + 22.5 / 3600;
    private static final double CN_TOWER_LAT = 43 + 38 / 60.0 + 33.24 / 3600;
    /**
     * West is negative, with the sign applied to the whole sum.
     */
    private static final double CN_TOWER_LON = -(79 + 23 / 60.0 + 13.7 / 3600);

    @Test
    public void wgs84InDegreesMinutesSecondsWithHemispheres() {
        // Seconds keep one decimal and two digits, so 8.66 prints as 08.7.
        assertEquals("N 46°57'08.7\" E 7°26'22.5\"", CoordinatesUtils.getWGS84Coordinates(BERN_LAT, BERN_LON));
        assertEquals("S 33°51'24.5\" E 151°12'55.1\"", CoordinatesUtils.getWGS84Coordinates(-33.8568, 151.2153));
        assertEquals("N 43°38'33.2\" W 79°23'13.7\"", CoordinatesUtils.getWGS84Coordinates(CN_TOWER_LAT, CN_TOWER_LON));
        // 59.96" rounds up into the next minute
        assertEquals("N 1°00'00.0\" E 0°59'59.9\"", CoordinatesUtils.getWGS84Coordinates(0.99999, 0.99997));
    }

    @Test
    public void swissGridOfTwoKnownPlaces() {
        // Bern old observatory in WGS84, and swisstopo's example point near Locarno
        assertEquals("600072 / 200147", CoordinatesUtils.getCH1903Coordinates(BERN_LAT, BERN_LON));
        assertEquals("700000 / 100000", CoordinatesUtils.getCH1903Coordinates(46 + 2 / 60.0 + 38.87 / 3600, 8 + 43 / 60.0 + 49.79 / 3600));
    }

    @Test
    public void utmOfTwoKnownPlacesNorthAndSouth() {
        // Zone 17 = floor((−79.39 + 180) / 6) + 1; the easting is above 500000 because the point
        // lies east of the zone's −81° central meridian.
        assertEquals("17T 630084 4833438", CoordinatesUtils.getUTMCoordinates(CN_TOWER_LAT, CN_TOWER_LON));
        // Sydney Opera House: southern hemisphere, so northing has the 10000 km false northing
        assertEquals("56H 334900 6252288", CoordinatesUtils.getUTMCoordinates(-33.8568, 151.2153));
    }

    @Test
    public void passwordNeedsEightCharactersWithLetterAndDigit() {
        assertTrue(PasswordUtils.isPasswordValid("secret12"));
        // Twelve characters with a non-ASCII letter, a space and a symbol still pass.
        assertTrue(PasswordUtils.isPasswordValid("Zürich 2024!"));
        assertFalse(PasswordUtils.isPasswordValid("secre12"));
        assertFalse(PasswordUtils.isPasswordValid("secretpw"));
        assertFalse(PasswordUtils.isPasswordValid("12345678"));
        assertFalse(PasswordUtils.isPasswordValid(""));
    }
}
