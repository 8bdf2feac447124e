/*
 * Runs the settings screen, where the user sets notification choices, the attachment cache limit
 * and fingerprint login. onCreate injects the presenter and registers this fragment as its view,
 * so every later step can use it. onCreateView binds the views, builds the day and time choice
 * items from presenter lists and stored settings, sets the switches and texts from the current
 * settings, and asks the presenter for settings from REST. Switch changes and dialog picks are
 * saved through the presenter and then posted. onGetSettingsFromRest runs the same two set-up
 * steps again to refresh the screen.
 */
package pl.brarero.flightsafety.view.mysettings.fragment;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.notifications.DayNotification;
import pl.brarero.flightsafety.domain.notifications.NotifyPeriod;
import pl.brarero.flightsafety.domain.user.Settings;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.common.layout.StorageSeekBar;
import pl.brarero.flightsafety.view.mysettings.SettingsContract;
import pl.brarero.flightsafety.view.mysettings.SettingsPresenter;
import pl.brarero.flightsafety.view.mysettings.adapter.DayNotificationItem;
import pl.brarero.flightsafety.view.mysettings.adapter.TimeNotificationItem;
import pl.brarero.flightsafety.view.mysettings.dialog.FingerprintPasswordDialog;
import pl.brarero.flightsafety.view.mysettings.dialog.NotificationDayOptionDialogFragment;
import pl.brarero.flightsafety.view.mysettings.dialog.NotificationTimeOptionDialogFragment;

/**
 * Allows user to configure his settings.
 */

public class SettingsFragment extends BaseFragment implements FingerprintPasswordDialog.DialogCallback, NotificationDayOptionDialogFragment.Callback, NotificationTimeOptionDialogFragment.Callback, SettingsContract.View {

    /**
     * Null until initServices assigns it; the seek bar callback passes it to StorageManagement to
     * prune files over the new limit.
     */
    private AttachmentRealmService attachmentRealmService;
    @BindView(R.id.settingsFragment_spaceUsed)
    TextView spaceUsedTextView;
    @BindView(R.id.settings_seek_bar)
    StorageSeekBar storageSeekBar;
    @BindView(R.id.settingsFragment_clearCache)
    Button clearCacheButton;
    @BindView(R.id.settingsFragment_newsSwitch)
    SwitchCompat newsSwitch;
    @BindView(R.id.settingsFragment_seSwitch)
    SwitchCompat seSwitch;
    @BindView(R.id.settingsFragment_fingerprintSwitch)
    SwitchCompat fingerprintSwitch;
    @BindView(R.id.settingsFragment_pushNotificationsDayLayout)
    RelativeLayout seDayLayout;
    @BindView(R.id.settingsFragment_pushNotificationsTimeLayout)
    RelativeLayout seTimeLayout;
    @BindView(R.id.settingsFragment_fingerprintSection)
    TextView fingerprintSection;

    /**
     * Filled by the injection in onCreate; every later method uses it, so onCreate must run before
     * any of them.
     */
    @Inject
    SettingsPresenter settingsPresenter;

    @BindView(R.id.settingsFragment_pushNotificationsDay)
    TextView notificationsDayTextView;
    @BindView(R.id.settingsFragment_pushNotificationsTime)
    TextView notificationsTimeTextView;
    @BindView(R.id.settingsFragment_pushNotificationsSeparator)
    View seSeparator;
    @BindView(R.id.settingsFragment_news_se_separator)
    View newsSeSeparator;

    public SettingsFragment() {
        setAnalyticsName("Settings");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getActivity().getApplication()).getApplicationComponent().inject(this);
        settingsPresenter.setView(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Keyguard set-up is attempted only on API 23 (M) and newer.
            settingsPresenter.setupKeyguardIfAvailable();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        useCustomTopActionBar(R.string.settings_title);

        View rootView = inflater.inflate(R.layout.settings_fragment, container, false);
        // Binding must happen before initData and initView touch the fields. It also installs the
        // switch listeners, so the setChecked calls in initView reach the change handlers.
        ButterKnife.bind(this, rootView);

        initData();
        initView();
        initFingerprintSettings();
        // The limit text uses the seek bar's current position; the seek bar callback refreshes it
        // on each move.
        settingsPresenter.getSettingsFromRest();
        updateDisplayedCacheUsage(StorageManagement.getProgressAsMegabyte(storageSeekBar.getProgress()));
        return rootView;
    }

    /**
     * On a repeat run the item lists are already filled, so initData only changes which item is
     * selected. Fingerprint set-up is not repeated here.
     */
    @Override
    public void onGetSettingsFromRest() {
        initData();
        initView();
    }

    /**
     * Texts and values are paired by index, so each value list must be at least as long as its
     * text list. With no stored settings, nothing is built or changed. Example: day texts
     * ["A","B"], values [d1,d2] and a stored day of d2 give two items, and only the second is
     * selected.
     */
    private void initData() {
        List<String> notificationsDayTexts = settingsPresenter.getDayNotificationsTexts();
        List<String> notificationsTimeTexts = settingsPresenter.getTimeNotificationsTexts();
        List<DayNotification> notificationsDayValues = settingsPresenter.getDayNotificationsValues();
        List<Integer> notificationsTimeValues = settingsPresenter.getTimeNotificationsValues();
        Settings currentSettings = settingsPresenter.getSettingsFromDB();

        if (currentSettings != null) {
            List<DayNotificationItem> notificationsDayItems = settingsPresenter.getNotificationsDayItems();
            // Only the share-experience notify period sets which items are selected.
            NotifyPeriod notifyPeriod = currentSettings.getNotifications().getShareExperience().getNotifyPeriod();

            // Items are added only while the list is empty, so later calls add no duplicates. Later
            // calls only select the item of the settings just read.
            if (notificationsDayItems.isEmpty()) {
                for (int i = 0; i < notificationsDayTexts.size(); i++) {
                    DayNotificationItem dayItem = new DayNotificationItem();
                    dayItem.setText(notificationsDayTexts.get(i));
                    dayItem.setValue(notificationsDayValues.get(i));
                    // equals is called on the stored day, so the stored period must hold a day.
                    dayItem.setSelected(notifyPeriod.getDay().equals(notificationsDayValues.get(i)));
                    notificationsDayItems.add(dayItem);
                }
            } else {
                for (DayNotificationItem dayItem : notificationsDayItems) {
                    dayItem.setSelected(notifyPeriod.getDay().equals(dayItem.getValue()));
                }
            }

            List<TimeNotificationItem> notificationsTimeItems = settingsPresenter.getNotificationsTimeItems();

            if (notificationsTimeItems.isEmpty()) {
                for (int i = 0; i < notificationsTimeTexts.size(); i++) {
                    TimeNotificationItem timeItem = new TimeNotificationItem();
                    timeItem.setText(notificationsTimeTexts.get(i));
                    timeItem.setValue(notificationsTimeValues.get(i));
                    timeItem.setSelected(notifyPeriod.getTime() == notificationsTimeValues.get(i));
                    notificationsTimeItems.add(timeItem);
                }
            } else {
                for (TimeNotificationItem timeItem : notificationsTimeItems) {
                    timeItem.setSelected(notifyPeriod.getTime() == timeItem.getValue());
                }
            }
        }
    }

    private void initView() {
        // On every move of the seek bar, the limit is stored first. Files over that limit are then
        // removed, and the text shows the new limit.
        storageSeekBar.init(new StorageSeekBar.SeekBarCallback() {
            @Override
            public void onProgressChanged(int progress) {
                // 5 MB base limit plus 128 KB per seek bar step
                StorageManagement.setSpaceUsageLimit(StorageManagement.CACHE_SIZE_MIN + progress * StorageManagement.SEEK_BAR_STEP_BYTES);
                StorageManagement.removeFilesExceedingSpaceUsageLimit(attachmentRealmService);
                updateDisplayedCacheUsage(StorageManagement.getProgressAsMegabyte(progress));
            }

        });
        Settings currentSettings = settingsPresenter.getCurrentSettings();

        if (currentSettings != null) {
            // CompoundButton notifies only on a real state change, so a switch already matching
            // the stored value posts nothing. A change here runs the handler, which finds the
            // stored value unchanged and posts nothing either.
            newsSwitch.setChecked(currentSettings.getNotifications().isNews());
            seSwitch.setChecked(currentSettings.getNotifications().getShareExperience().isEnabled());
            notificationsDayTextView.setText(settingsPresenter.getDayNotificationTextByValue(currentSettings));
            notificationsTimeTextView.setText(settingsPresenter.getTimeNotificationTextByValue(currentSettings));
        } else {
            // With no stored settings the news switch defaults to on. Its handler sees null
            // settings, so nothing is saved.
            newsSwitch.setChecked(true);
        }
        // Covers the null-settings case, where the SE switch handler has not hidden the day and
        // time rows.
        hideSeOptions(currentSettings == null || !currentSettings.getNotifications().getShareExperience().isEnabled());

        // Without a user, the whole share-experience block is hidden: the switch, its rows and the
        // separator above it.
        if (!PreferencesManager.userExists()) {
            hideSE();
        }
    }

    private void initFingerprintSettings() {
        // Fingerprint login needs API 23 or newer, an existing user and fingerprint support
        // reported by the presenter. Otherwise the section label and the switch are both removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PreferencesManager.userExists() && settingsPresenter.isFingerprintAvailable()) {
            // The state is set before the listener is attached, so this restore does not trigger
            // the listener.
            fingerprintSwitch.setChecked(PreferencesManager.isFingerprintEnabled());
            fingerprintSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Turning the switch on with no "FS_ACCOUNT" account opens the password
                    // dialog. onLogin then creates the account and enables fingerprint login.
                    // onCancel sets the switch back to off, which runs this listener again with
                    // false and stores the disabled state. In every other case the new state is
                    // stored directly.
                    if (isChecked && !checkIfAccountExists()) {
                        FingerprintPasswordDialog passwordDialog = new FingerprintPasswordDialog();
                        passwordDialog.setDialogCallback(SettingsFragment.this);
                        passwordDialog.show(getFragmentManager(), "FingerprintPasswordDialog");
                    } else {
                        PreferencesManager.setFingerprintEnabled(isChecked);
                    }
                }
            });
        } else {
            fingerprintSection.setVisibility(View.GONE);
            fingerprintSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * Cache and temp files are both removed. The limit itself is kept, because the text is rebuilt
     * from the seek bar's unchanged progress.
     */
    @OnClick(R.id.settingsFragment_clearCache)
    void onClickClearCache() {
        StorageManagement.clearCache();
        StorageManagement.clearTemp();
        updateDisplayedCacheUsage(StorageManagement.getProgressAsMegabyte(storageSeekBar.getProgress()));
        storageSeekBar.invalidate();
    }

    @OnCheckedChanged(R.id.settingsFragment_newsSwitch)
    void onCheckedChangedNewsSwitch(boolean checked) {
        // With no stored settings, or when the switch only takes the stored value, the toggle
        // changes only the UI; nothing is saved or posted.
        Settings currentSettings = settingsPresenter.getCurrentSettings();
        if (currentSettings != null && currentSettings.getNotifications().isNews() != checked) {
            currentSettings.getNotifications().setNews(checked);
            settingsPresenter.addOrUpdateSettings(currentSettings);
            settingsPresenter.postSettings();
        }
    }

    @OnCheckedChanged(R.id.settingsFragment_seSwitch)
    void onCheckedChangedSharedExperiencesSwitch(boolean checked) {
        // The rows follow the switch first, even when nothing is stored. Saving and posting happen
        // only when the new state differs from the stored one.
        hideSeOptions(!checked);
        Settings currentSettings = settingsPresenter.getCurrentSettings();
        if (currentSettings != null && currentSettings.getNotifications().getShareExperience().isEnabled() != checked) {
            currentSettings.getNotifications().getShareExperience().setEnabled(checked);
            settingsPresenter.addOrUpdateSettings(currentSettings);
            settingsPresenter.postSettings();
        }
    }

    @OnClick(R.id.settingsFragment_pushNotificationsDay)
    void onClickNotificationsDay() {
        // The dialog gets the list that initData filled. After a pick, onDayOptionDialogClick has
        // the presenter apply the selection.
        List<DayNotificationItem> dayItems = settingsPresenter.getNotificationsDayItems();
        NotificationDayOptionDialogFragment dialogFragment = NotificationDayOptionDialogFragment.newInstance(dayItems);
        dialogFragment.setCallback(this);
        dialogFragment.show(getFragmentManager(), "NotificationDayOptionDialogFragment");
    }

    @OnClick(R.id.settingsFragment_pushNotificationsTime)
    void onClickNotificationsTime() {
        List<TimeNotificationItem> timeItems = settingsPresenter.getNotificationsTimeItems();
        NotificationTimeOptionDialogFragment dialogFragment = NotificationTimeOptionDialogFragment.newInstance(timeItems);
        dialogFragment.setCallback(this);
        dialogFragment.show(getFragmentManager(), "NotificationTimeOptionDialogFragment");
    }

    private boolean checkIfAccountExists() {
        AccountManager am = AccountManager.get(getActivity());
        // Returns true when at least one account of type "FS_ACCOUNT" is registered.
        Account[] accounts = am.getAccountsByType("FS_ACCOUNT");

        return accounts.length > 0;
    }

    private void hideSE() {
        hideSeOptions(true);
        newsSeSeparator.setVisibility(View.GONE);
        seSwitch.setVisibility(View.GONE);
    }

    private void hideSeOptions(boolean hide) {
        int visibility = hide ? View.GONE : View.VISIBLE;
        seDayLayout.setVisibility(visibility);
        seTimeLayout.setVisibility(visibility);
        seSeparator.setVisibility(visibility);
    }

    @Override
    protected void initServices() {
        // The service is built on the fragment's Realm, and files are pruned at once to the limit
        // already in force.
        attachmentRealmService = new AttachmentRealmService(getRealm());
        StorageManagement.removeFilesExceedingSpaceUsageLimit(attachmentRealmService);
    }

    @Override
    public void onLogin(String userId, String password, String authToken) {
        // The switch is already on when the dialog succeeds, so only the account and the
        // preference need setting.
        createAccount(userId, password, authToken);
        PreferencesManager.setFingerprintEnabled(true);
    }

    @Override
    public void onCancel() {
        // Unchecking runs the fingerprint listener with false, which stores the disabled state.
        fingerprintSwitch.setChecked(false);
    }

    @Override
    public void updateNotificationsTimeText(String text) {
        notificationsTimeTextView.setText(text);
    }

    @Override
    public void updateNotificationsDayText(String text) {
        notificationsDayTextView.setText(text);
    }

    private void createAccount(String userId, String password, String authToken) {
        Account account = new Account(userId, "FS_ACCOUNT");
        AccountManager am = AccountManager.get(getActivity());
        // The password is stored with no extra data, and the token is saved under the
        // "full_access" token type.
        am.addAccountExplicitly(account, password, null);
        am.setAuthToken(account, "full_access", authToken);
    }

    private void updateDisplayedCacheUsage(String progress) {
        // Builds "<used size> <resource text> of <limit> MB". The limit is the megabyte string
        // passed in, not the amount in use.
        spaceUsedTextView.setText(StorageManagement.sizeInMB(StorageManagement.currentSpaceUsage())
                + " " + ResourcesUtils.getStringFromResources(R.string.settings_MB_used)
                + " of " + progress + " MB");
    }

    @Override
    public void onDayOptionDialogClick() {
        // The presenter first copies the dialog choice into the current settings. The settings are
        // then saved and posted, with no check that anything changed.
        settingsPresenter.updateDayNotificationsSettings();
        settingsPresenter.addOrUpdateSettings(settingsPresenter.getCurrentSettings());
        settingsPresenter.postSettings();
    }

    @Override
    public void onTimeOptionDialogClick() {
        // Follows the same order as the day pick: apply the choice, save, then post.
        settingsPresenter.updateTimeNotificationsSettings();
        settingsPresenter.addOrUpdateSettings(settingsPresenter.getCurrentSettings());
        settingsPresenter.postSettings();
    }
}
