/*
 * Empty singleton with an injectable no-argument constructor; it currently holds no state.
 */
package pl.brarero.flightsafety.view.dashboard.manager;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DashboardMenuManager {

    @Inject
    public DashboardMenuManager() {
    }
}
