package pl.brarero.flightsafety.executor.settings.impl;

import javax.inject.Inject;

import pl.brarero.flightsafety.domain.user.Settings;
import pl.brarero.flightsafety.executor.BaseInteractor;
import pl.brarero.flightsafety.executor.Executor;
import pl.brarero.flightsafety.executor.Interactor;
import pl.brarero.flightsafety.executor.MainThread;
import pl.brarero.flightsafety.executor.settings.PostSettingsInteractor;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;
import pl.brarero.flightsafety.view.mysettings.utils.SettingsTimeUtils;

/**
 * Sends the settings once per execute call. The answer is not reported to anybody.
 */
public class PostSettingsInteractorImpl extends BaseInteractor implements Interactor, PostSettingsInteractor {

    private SettingsRestAPI settingsRestAPI;
    private String authToken;
    private Settings settings;

    @Inject
    public PostSettingsInteractorImpl(Executor executor, MainThread mainThread, SettingsRestAPI settingsRestAPI) {
        super(executor, mainThread);
        this.settingsRestAPI = settingsRestAPI;
    }

    @Override
    public void execute(String token, Settings settings) {
        this.authToken = token;
        // The notify time is stored in local time (it is shifted to it when fetched), the server
        // keeps it in UTC. Shifted here, once per call: run() may come after a later execute
        // has replaced the fields.
        settings.getNotifications().getShareExperience().getNotifyPeriod().setTime(SettingsTimeUtils.getSettingsTimeInUTC(settings));
        this.settings = settings;
        this.executor.run(this);
    }

    @Override
    public void run() {
        settingsRestAPI.postSettings(authToken, settings, new pl.brarero.flightsafety.rest.callback.Callback<Settings>() {
        });
    }
}
