package pl.brarero.flightsafety.common.utils;

import android.text.TextUtils;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.List;

import pl.brarero.flightsafety.framework.AnalyticsApplication;

/**
 * Sends screen views and the filters of shared experiences to Google Analytics.
 */
public class GoogleAnalyticsUtils {

    private static final String SE_FILTER_CATEGORY = "SharedExperiencesFilter";
    private static final String[] SE_FILTER_ACTIONS = {"Aircraft", "Risk", "System"};

    public static void sendScreenInfo(String screenName) {
        Tracker tracker = AnalyticsApplication.getDefaultTracker();
        tracker.setScreenName(screenName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * @param filters the chosen aircrafts, risks and systems, in this order; each list becomes one
     *                event whose label holds its values
     */
    public static void sendSeFilterInfo(List<List<String>> filters) {
        Tracker tracker = AnalyticsApplication.getDefaultTracker();
        for (int i = 0; i < filters.size(); i++) {
            tracker.send(new HitBuilders.EventBuilder()
                    .setCategory(SE_FILTER_CATEGORY)
                    .setAction(SE_FILTER_ACTIONS[i])
                    .setLabel(TextUtils.join(",", filters.get(i)))
                    .build());
        }
    }
}
