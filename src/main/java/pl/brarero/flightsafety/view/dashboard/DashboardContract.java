/*
 * Declares the dashboard's view and presenter roles; the presenter fetches the environment.
 */
package pl.brarero.flightsafety.view.dashboard;

public interface DashboardContract {

    interface View {

    }

    interface Presenter {

        void getEnvironment();
    }
}
