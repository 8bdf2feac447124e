/*
 * Opens the default Realm on the App when the first activity starts, and removes hidden data and
 * closes it when the last one stops.
 */
package pl.brarero.flightsafety.framework;

import android.app.Activity;

import io.realm.Realm;

import pl.brarero.flightsafety.realm.service.RealmService;

/**
 * Handles realm connection for every activity.
 */
public class ActivitiesTracker {

    private App app;
    /**
     * Static, so the count spans every tracker: starting two activities opens the Realm once (0 to
     * 1), and stopping one leaves 1 so it stays open.
     */
    private static int activeActivities = 0;

    public ActivitiesTracker(Activity activity) {
        this.app = (App) activity.getApplication();
    }

    public void activityStarted() {
        if(activeActivities == 0) {
            app.setRealm(Realm.getDefaultInstance());
        }
        activeActivities += 1;
    }

    public void activityStopped() {
        activeActivities -= 1;
        if(activeActivities == 0) {
            Realm realm = app.getRealm();
            RealmService.removeHiddenData(realm);
            realm.close();
        }
    }
}
