/*
 * Fills the dashboardPresenter field of a DashboardMenuFragment from a Provider. The fragment's
 * onCreate reaches this through the application component's inject call.
 */
package pl.brarero.flightsafety.view.dashboard.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.dashboard.DashboardPresenter;

public final class DashboardMenuFragment_MembersInjector implements MembersInjector<DashboardMenuFragment> {
  private final Provider<DashboardPresenter> dashboardPresenterProvider;

  public DashboardMenuFragment_MembersInjector(Provider<DashboardPresenter> dashboardPresenterProvider) {  
    // This check runs only when JVM assertions are enabled.
    assert dashboardPresenterProvider != null;
    this.dashboardPresenterProvider = dashboardPresenterProvider;
  }

  /**
   * Static factory that wraps the provider.
   */
  public static MembersInjector<DashboardMenuFragment> create(Provider<DashboardPresenter> dashboardPresenterProvider) {  
    return new DashboardMenuFragment_MembersInjector(dashboardPresenterProvider);
  }

  @Override
  public void injectMembers(DashboardMenuFragment instance) {  
    // A null fragment is rejected with an explicit NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether fragments share one presenter depends on the
    // provider's scope.
    instance.dashboardPresenter = dashboardPresenterProvider.get();
  }

  /**
   * Static variant that sets the single field from a given provider.
   */
  public static void injectDashboardPresenter(DashboardMenuFragment instance, Provider<DashboardPresenter> dashboardPresenterProvider) {  
    instance.dashboardPresenter = dashboardPresenterProvider.get();
  }
}
