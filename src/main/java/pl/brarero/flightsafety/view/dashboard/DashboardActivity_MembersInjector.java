/*
 * Fills DashboardActivity's six presenter fields from Dagger providers. The constructor, or
 * create, takes one provider per field, in this order: device, dashboard, settings, news, shared
 * experiences, safety publications. injectMembers calls get once on each provider and assigns the
 * result. Each static inject method does the same for a single field. Whether a field gets a
 * shared presenter or a new one depends on the provider, not on this class.
 */
package pl.brarero.flightsafety.view.dashboard;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.common.presenter.DevicePresenter;
import pl.brarero.flightsafety.view.mysettings.SettingsPresenter;
import pl.brarero.flightsafety.view.news.NewsPresenter;
import pl.brarero.flightsafety.view.sharedexperiences.SharedExperiencesPresenter;
import pl.brarero.flightsafety.view.safetypublications.SafetyPublicationsPresenter;

public final class DashboardActivity_MembersInjector implements MembersInjector<DashboardActivity> {
  /**
   * Every provider field is final and is set once in the constructor.
   */
  private final Provider<DevicePresenter> devicePresenterProvider;

  private final Provider<DashboardPresenter> dashboardPresenterProvider;

  private final Provider<SettingsPresenter> settingsPresenterProvider;

  private final Provider<NewsPresenter> newsPresenterProvider;

  private final Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider;

  private final Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider;

  /**
   * The asserts reject a null provider only when assertions are enabled; otherwise the null is
   * stored and fails later with a NullPointerException on get.
   */
  public DashboardActivity_MembersInjector(Provider<DevicePresenter> devicePresenterProvider, Provider<DashboardPresenter> dashboardPresenterProvider, Provider<SettingsPresenter> settingsPresenterProvider, Provider<NewsPresenter> newsPresenterProvider, Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider, Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider) {  
    assert devicePresenterProvider != null;
    this.devicePresenterProvider = devicePresenterProvider;
    assert dashboardPresenterProvider != null;
    this.dashboardPresenterProvider = dashboardPresenterProvider;
    assert settingsPresenterProvider != null;
    this.settingsPresenterProvider = settingsPresenterProvider;
    assert newsPresenterProvider != null;
    this.newsPresenterProvider = newsPresenterProvider;
    assert sharedExperiencesPresenterProvider != null;
    this.sharedExperiencesPresenterProvider = sharedExperiencesPresenterProvider;
    assert safetyPublicationsPresenterProvider != null;
    this.safetyPublicationsPresenterProvider = safetyPublicationsPresenterProvider;
  }

  /**
   * Only forwards to the constructor, with the providers in the same order.
   */
  public static MembersInjector<DashboardActivity> create(Provider<DevicePresenter> devicePresenterProvider, Provider<DashboardPresenter> dashboardPresenterProvider, Provider<SettingsPresenter> settingsPresenterProvider, Provider<NewsPresenter> newsPresenterProvider, Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider, Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider) {  
    return new DashboardActivity_MembersInjector(devicePresenterProvider, dashboardPresenterProvider, settingsPresenterProvider, newsPresenterProvider, sharedExperiencesPresenterProvider, safetyPublicationsPresenterProvider);
  }

  @Override
  public void injectMembers(DashboardActivity instance) {  
    // A null activity is rejected before any provider is called, with a message that names the
    // cause, instead of failing on the first assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The presenter fields are package-private in DashboardActivity, and this class is in the same
    // package, so it assigns them directly.
    instance.devicePresenter = devicePresenterProvider.get();
    instance.dashboardPresenter = dashboardPresenterProvider.get();
    instance.settingsPresenter = settingsPresenterProvider.get();
    instance.newsPresenter = newsPresenterProvider.get();
    instance.sharedExperiencesPresenter = sharedExperiencesPresenterProvider.get();
    instance.safetyPublicationsPresenter = safetyPublicationsPresenterProvider.get();
  }

  /**
   * Sets only devicePresenter and leaves the other five fields as they were. Like the other static
   * helpers, it has no null check, so a null instance throws a plain NullPointerException on the
   * assignment.
   */
  public static void injectDevicePresenter(DashboardActivity instance, Provider<DevicePresenter> devicePresenterProvider) {  
    instance.devicePresenter = devicePresenterProvider.get();
  }

  public static void injectDashboardPresenter(DashboardActivity instance, Provider<DashboardPresenter> dashboardPresenterProvider) {  
    instance.dashboardPresenter = dashboardPresenterProvider.get();
  }

  public static void injectSettingsPresenter(DashboardActivity instance, Provider<SettingsPresenter> settingsPresenterProvider) {  
    instance.settingsPresenter = settingsPresenterProvider.get();
  }

  public static void injectNewsPresenter(DashboardActivity instance, Provider<NewsPresenter> newsPresenterProvider) {  
    instance.newsPresenter = newsPresenterProvider.get();
  }

  public static void injectSharedExperiencesPresenter(DashboardActivity instance, Provider<SharedExperiencesPresenter> sharedExperiencesPresenterProvider) {  
    instance.sharedExperiencesPresenter = sharedExperiencesPresenterProvider.get();
  }

  public static void injectSafetyPublicationsPresenter(DashboardActivity instance, Provider<SafetyPublicationsPresenter> safetyPublicationsPresenterProvider) {  
    instance.safetyPublicationsPresenter = safetyPublicationsPresenterProvider.get();
  }
}
