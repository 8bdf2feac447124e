package pl.brarero.flightsafety.common.utils;

import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Class contains constants and methods that are used to get values from Uri
 */
public class UriUtils {

    public static final String API_URL = "https://flight.example/";
    public static final String BREAK_LINE_PATTERN = "<br/>";
    /**
     * The lazy match stops at the first ">", so "<b>x</b>" becomes "x" rather than losing the text
     * between the tags.
     */
    private static final String HTML_MARKUP_PATTERN = "\\<.*?\\>";
    private static final String NEW_LINE_PATTERN = "\n";
    private static final String SLASH = "/";
    private static final String EQUAL_SIGN = "=";
    private static final int QUERY_VALUE = 1;
    private static final int QUERY_NAME = 0;

    /**
     * @param uri
     * @param queryName
     * @return value of the first path segment that contains queryName and an equal sign
     */
    public static String getQueryByNameFromUri(Uri uri, String queryName) {
        if (uri != null && !queryName.isEmpty()) {
            List<String> pathSegments = uri.getPathSegments();
            for (String path: pathSegments) {
                // Only path segments are searched, not the query string, and the name may appear
                // anywhere in the segment, e.g. "id=42" yields "42" for "id".
                if (path.contains(queryName) && path.contains(EQUAL_SIGN)) {
                    return path.split(EQUAL_SIGN)[QUERY_VALUE];
                }
            }
        }

        return "";
    }

    /**
     * @return value after the first equal sign of the query, or empty string
     */
    public static String getValueFromUri(Uri uri, String tokenKey) {
        String token = "";

        if (uri != null && !tokenKey.isEmpty()) {
            String query = uri.getQuery();

            if (query != null && !query.isEmpty()) {
                String[] params = query.split(EQUAL_SIGN);
                // Only the first equal sign splits, so the query "a=1&b=2" gives "1&b".
                token = params[QUERY_VALUE];
            }
        }

        return token;
    }

    /**
     * Remove html markup from string
     *
     * @param htmlString String with HTML markups
     * @return string without HTML markups
     */
    public static String removeHtmlMarkupsFromString(String htmlString) {
        return htmlString.replaceAll(HTML_MARKUP_PATTERN, "");
    }

    public static String makeNewLines(String text) { return text.replaceAll(NEW_LINE_PATTERN, BREAK_LINE_PATTERN); }

    public static String getFileName(String url) {
        // split drops trailing empty pieces, so ".../docs/a.pdf" gives "a.pdf" and ".../docs/"
        // gives "docs".
        String[] splitUrl = url.split(SLASH);
        List<String> splitUrlList = Arrays.asList(splitUrl);

        return splitUrlList.get(splitUrlList.size() - 1);
    }
}
