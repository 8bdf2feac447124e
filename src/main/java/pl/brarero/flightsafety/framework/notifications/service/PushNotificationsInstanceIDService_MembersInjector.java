/*
 * Fills the devicePresenter field of a PushNotificationsInstanceIDService from a Provider, either
 * through injectMembers on an instance or through the static injectDevicePresenter helper. create
 * is a factory that wraps the provider.
 */
package pl.brarero.flightsafety.framework.notifications.service;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.common.presenter.DevicePresenter;

public final class PushNotificationsInstanceIDService_MembersInjector
    implements MembersInjector<PushNotificationsInstanceIDService> {
  private final Provider<DevicePresenter> devicePresenterProvider;

  public PushNotificationsInstanceIDService_MembersInjector(
      Provider<DevicePresenter> devicePresenterProvider) {  
    // The assert only runs when Java assertions are enabled.
    assert devicePresenterProvider != null;
    this.devicePresenterProvider = devicePresenterProvider;
  }

  public static MembersInjector<PushNotificationsInstanceIDService> create(
      Provider<DevicePresenter> devicePresenterProvider) {  
    return new PushNotificationsInstanceIDService_MembersInjector(devicePresenterProvider);
  }

  @Override
  public void injectMembers(PushNotificationsInstanceIDService instance) {  
    // A null instance is rejected here; the static helper below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again.
    instance.devicePresenter = devicePresenterProvider.get();
  }

  public static void injectDevicePresenter(PushNotificationsInstanceIDService instance, Provider<DevicePresenter> devicePresenterProvider) {
    instance.devicePresenter = devicePresenterProvider.get();
  }
}
