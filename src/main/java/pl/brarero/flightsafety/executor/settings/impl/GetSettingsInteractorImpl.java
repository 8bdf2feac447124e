/*
 * Fetches the settings stored for a device id away from the main thread and reports them to the
 * caller's Callback on the main thread. Unlike the other fetches, the request is keyed by the
 * device id rather than an auth token. execute stores the id and the callback on this instance and
 * passes the instance itself to the executor. The worker then calls run, which issues the REST
 * call. The success and failure handlers each post one notification through mainThread.
 */
package pl.brarero.flightsafety.executor.settings.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.domain.user.Settings;
import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.settings.GetSettingsInteractor;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Runs one settings request per execute call and posts the outcome to the main thread.
 */
public class GetSettingsInteractorImpl extends BaseInteractor implements Interactor, GetSettingsInteractor {

    private SettingsRestAPI settingsRestAPI;
    private Callback callback;
    private String deviceId;

    @Inject
    public GetSettingsInteractorImpl(Executor executor, MainThread mainThread, SettingsRestAPI settingsRestAPI) {
        super(executor, mainThread);
        this.settingsRestAPI = settingsRestAPI;
    }

    @Override
    public void execute(String deviceId, Callback callback) {
        this.deviceId = deviceId;
        this.callback = callback;
        // run and the posted Runnables read deviceId and callback from these fields on other
        // threads, so both must be assigned before this hand-off.
        this.executor.run(this);
    }

    @Override
    public void run() {
        settingsRestAPI.getSettings(deviceId, new pl.brarero.flightsafety.rest.callback.Callback<Settings>() {
            @Override
            public void success(Settings settings, Response response) {
                notifyGetSettingsSuccess(settings);
            }

            @Override
            public void failure(RetrofitError error) {
                // The parent's error handling runs first, and then the caller hears onFailure.
                super.failure(error);
                notifyFailure();
            }
        });
    }

    private void notifyGetSettingsSuccess(final Settings settings) {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onGetSettingsSuccess(settings);
            }
        });
    }

    private void notifyFailure() {
        mainThread.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure();
            }
        });
    }
}
