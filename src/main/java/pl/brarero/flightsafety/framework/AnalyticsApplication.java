package pl.brarero.flightsafety.framework;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import pl.brarero.flightsafety.R;

/**
 * Holds the Tracker used to send information to Google Analytics.
 *
 * It's a singleton class. Accessible by the static getter.
 */
public class AnalyticsApplication {
    /**
     * Created when the class is first used, so App.getContext() must already be available by then.
     */
    private static AnalyticsApplication INSTANCE = new AnalyticsApplication();

    private Tracker mTracker;

    private AnalyticsApplication() {
        mTracker = GoogleAnalytics.getInstance(App.getContext()).newTracker(App.getContext().getString(R.string.ga_trackingId));
    }

    public static synchronized Tracker getDefaultTracker() {
        return INSTANCE.mTracker;
    }
}
