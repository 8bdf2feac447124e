package pl.brarero.flightsafety.common.utils;

import java.util.Locale;

/**
 * Writes a WGS84 position (latitude and longitude in degrees) in the three systems of the emergency
 * screen: WGS84 in degrees, minutes and seconds, the Swiss grid CH1903 and UTM.
 */
public class CoordinatesUtils {

    // WGS84 ellipsoid and the UTM projection
    private static final double A = 6378137.0;
    private static final double F = 1 / 298.257223563;
    private static final double E2 = F * (2 - F);
    private static final double EP2 = E2 / (1 - E2);
    private static final double K0 = 0.9996;
    private static final double FALSE_EASTING = 500000.0;
    private static final double FALSE_NORTHING_SOUTH = 10000000.0;
    private static final String UTM_LATITUDE_BANDS = "CDEFGHJKLMNPQRSTUVWXX";

    /**
     * Set once coordinates have been computed, so there is something to copy.
     */
    private static boolean coordinatesAvailable = false;

    public static boolean areCoordinatesAvailable() {
        return coordinatesAvailable;
    }

    /**
     * @return e.g. "N 46°57'08.7" E 7°26'22.5""
     */
    public static String getWGS84Coordinates(double latitude, double longitude) {
        coordinatesAvailable = true;
        return toDegreesMinutesSeconds(latitude, latitude >= 0 ? "N" : "S") + " "
                + toDegreesMinutesSeconds(longitude, longitude >= 0 ? "E" : "W");
    }

    /**
     * Swiss grid by the approximate formulas of swisstopo (about 1 m exact in Switzerland).
     *
     * @return "Y / X" in metres, e.g. "600072 / 200147" for the old observatory of Bern
     */
    public static String getCH1903Coordinates(double latitude, double longitude) {
        coordinatesAvailable = true;
        // Auxiliary values: the difference to Bern in units of 10000 arc seconds
        double phi = (latitude * 3600 - 169028.66) / 10000;
        double lambda = (longitude * 3600 - 26782.5) / 10000;

        double y = 600072.37 + 211455.93 * lambda - 10938.51 * lambda * phi
                - 0.36 * lambda * phi * phi - 44.54 * lambda * lambda * lambda;
        double x = 200147.07 + 308807.95 * phi + 3745.25 * lambda * lambda + 76.63 * phi * phi
                - 194.56 * lambda * lambda * phi + 119.79 * phi * phi * phi;

        return String.format(Locale.US, "%.0f / %.0f", y, x);
    }

    /**
     * Transverse Mercator series of Snyder (USGS, "Map projections - a working manual").
     *
     * @return zone, latitude band, easting and northing in metres, e.g. "32T 381265 5201056" for the old observatory of Bern
     */
    public static String getUTMCoordinates(double latitude, double longitude) {
        coordinatesAvailable = true;
        int zone = (int) Math.floor((longitude + 180) / 6) % 60 + 1;
        char band = UTM_LATITUDE_BANDS.charAt((int) Math.floor((Math.max(-80, Math.min(84, latitude)) + 80) / 8));
        double centralMeridian = Math.toRadians((zone - 1) * 6 - 180 + 3);

        double phi = Math.toRadians(latitude);
        double sinPhi = Math.sin(phi);
        double cosPhi = Math.cos(phi);
        double n = A / Math.sqrt(1 - E2 * sinPhi * sinPhi);
        double t = Math.tan(phi) * Math.tan(phi);
        double c = EP2 * cosPhi * cosPhi;
        double a = cosPhi * (Math.toRadians(longitude) - centralMeridian);
        double e4 = E2 * E2;
        double e6 = e4 * E2;
        double m = A * ((1 - E2 / 4 - 3 * e4 / 64 - 5 * e6 / 256) * phi
                - (3 * E2 / 8 + 3 * e4 / 32 + 45 * e6 / 1024) * Math.sin(2 * phi)
                + (15 * e4 / 256 + 45 * e6 / 1024) * Math.sin(4 * phi)
                - (35 * e6 / 3072) * Math.sin(6 * phi));

        double easting = FALSE_EASTING + K0 * n * (a + (1 - t + c) * Math.pow(a, 3) / 6
                + (5 - 18 * t + t * t + 72 * c - 58 * EP2) * Math.pow(a, 5) / 120);
        double northing = K0 * (m + n * Math.tan(phi) * (a * a / 2
                + (5 - t + 9 * c + 4 * c * c) * Math.pow(a, 4) / 24
                + (61 - 58 * t + t * t + 600 * c - 330 * EP2) * Math.pow(a, 6) / 720));
        if (latitude < 0) {
            northing += FALSE_NORTHING_SOUTH;
        }

        // Grid references are truncated, not rounded, to whole metres
        return String.format(Locale.US, "%d%c %d %d", zone, band, (long) Math.floor(easting), (long) Math.floor(northing));
    }

    private static String toDegreesMinutesSeconds(double value, String hemisphere) {
        // Rounded once in tenths of a second, so 59.96" becomes the next minute and not 60.0"
        long tenths = Math.round(Math.abs(value) * 36000);
        long degrees = tenths / 36000;
        long minutes = tenths % 36000 / 600;
        double seconds = tenths % 600 / 10.0;
        return String.format(Locale.US, "%s %d°%02d'%04.1f\"", hemisphere, degrees, minutes, seconds);
    }
}
