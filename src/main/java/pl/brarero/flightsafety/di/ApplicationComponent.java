/*
 * Dagger component that joins the five listed modules into one singleton-scoped graph and injects
 * it into activities, fragments, the App object and a push notifications instance ID service.
 * Dagger generates the implementation, and each inject method fills the @Inject members of the
 * passed instance. An object must be injected before those members are read, and singleton-scoped
 * bindings are shared by every target.
 */
package pl.brarero.flightsafety.di;

import dagger.Component;

import javax.inject.Singleton;

import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.notifications.service.PushNotificationsInstanceIDService;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;
import pl.brarero.flightsafety.view.dashboard.fragment.DashboardMenuFragment;
import pl.brarero.flightsafety.view.login.LoginActivity;
import pl.brarero.flightsafety.view.mysettings.fragment.SettingsFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsDetailsListFragment;
import pl.brarero.flightsafety.view.news.fragment.NewsFragment;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsDetailsListFragment;
import pl.brarero.flightsafety.view.safetypublications.fragment.SafetyPublicationsFragment;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesDetailsListFragment;
import pl.brarero.flightsafety.view.sharedexperiences.fragment.SharedExperiencesFragment;

/**
 * Interface represents connection between modules and their dependencies
 */
@Singleton
@Component(modules = {ApplicationModule.class, ExecutorModule.class, InteractorModule.class, RealmModule.class, RestModule.class})
public interface ApplicationComponent {
    void inject(SafetyPublicationsDetailsListFragment safetyPublicationsDetailsListFragment);
    void inject(DashboardActivity dashboardActivity);
    void inject(LoginActivity loginActivity);
    void inject(DashboardMenuFragment dashboardMenuFragment);
    void inject(SafetyPublicationsFragment safetyPublicationsFragment);
    void inject(SharedExperiencesFragment sharedExperiencesFragment);
    void inject(SharedExperiencesDetailsListFragment sharedExperiencesDetailsListFragment);
    void inject(NewsFragment newsFragment);
    // Injecting App gives the application object the same singleton-scoped bindings as the
    // screens.
    void inject(App app);
    void inject(SettingsFragment settingsFragment);
    void inject(NewsDetailsListFragment newsDetailsListFragment);
    // Targets need not be UI classes, and this service gets its fields from the same graph.
    void inject(PushNotificationsInstanceIDService pushNotificationsInstanceIDService);
}
