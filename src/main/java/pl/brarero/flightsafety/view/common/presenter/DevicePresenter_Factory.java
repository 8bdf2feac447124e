/*
 * Dagger factory that builds a new DevicePresenter on every get() and asks the provider for the
 * interactor each time instead of keeping either one. create is the static way to build the
 * factory. The constructor's null check runs only when Java assertions are enabled.
 */
package pl.brarero.flightsafety.view.common.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.settings.UpdateDeviceIdInteractor;

public final class DevicePresenter_Factory implements Factory<DevicePresenter> {

  private final Provider<UpdateDeviceIdInteractor> updateDeviceIdInteractorProvider;

  public DevicePresenter_Factory(Provider<UpdateDeviceIdInteractor> updateDeviceIdInteractorProvider) {
    assert updateDeviceIdInteractorProvider != null;
    this.updateDeviceIdInteractorProvider = updateDeviceIdInteractorProvider;
  }

  @Override
  public DevicePresenter get() {
    return new DevicePresenter(updateDeviceIdInteractorProvider.get());
  }

  public static Factory<DevicePresenter> create(Provider<UpdateDeviceIdInteractor> updateDeviceIdInteractorProvider) {
    return new DevicePresenter_Factory(updateDeviceIdInteractorProvider);
  }
}
