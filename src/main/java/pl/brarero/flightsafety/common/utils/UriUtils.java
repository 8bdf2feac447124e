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
    private static final String AMPERSAND = "&";
    private static final int QUERY_VALUE = 1;
    private static final int QUERY_NAME = 0;

    /**
     * @param uri
     * @param queryName
     * @return value of the first path segment named queryName, e.g. "42" of "id=42" for "id"
     */
    public static String getQueryByNameFromUri(Uri uri, String queryName) {
        if (uri != null && !queryName.isEmpty()) {
            List<String> pathSegments = uri.getPathSegments();
            for (String path: pathSegments) {
                // Only path segments are searched, not the query string.
                if (path.startsWith(queryName + EQUAL_SIGN)) {
                    return path.split(EQUAL_SIGN, 2)[QUERY_VALUE];
                }
            }
        }

        return "";
    }

    /**
     * @return decoded value of the first query parameter named tokenKey, or empty string
     */
    public static String getValueFromUri(Uri uri, String tokenKey) {
        String token = "";

        if (uri != null && !tokenKey.isEmpty()) {
            String query = uri.getEncodedQuery();

            if (query != null && !query.isEmpty()) {
                for (String param : query.split(AMPERSAND)) {
                    // The value is all that follows the first equal sign, so "token=ab==" gives "ab==".
                    if (param.startsWith(tokenKey + EQUAL_SIGN)) {
                        token = Uri.decode(param.substring(tokenKey.length() + 1));
                        break;
                    }
                }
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
