/*
 * Presenter contract with a single operation, updating the device id.
 */
package pl.brarero.flightsafety.view.common.presenter;

public interface DeviceContract {

    interface Presenter {
        void updateDeviceId();
    }
}
