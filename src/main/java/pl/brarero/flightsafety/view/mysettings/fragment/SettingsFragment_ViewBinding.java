/*
 * Connects SettingsFragment to its inflated layout. The constructor finds each view by id, casts
 * it into the fragment's field and, for five views, installs a listener that forwards to the
 * fragment's annotated handler. Those five views are also kept here, so that unbind can detach
 * their listeners after clearing the fragment's fields. unbind may be called only once.
 */
package pl.brarero.flightsafety.view.mysettings.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.common.layout.StorageSeekBar;

public class SettingsFragment_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and set to null by unbind, which treats null as already unbound.
     */
    private SettingsFragment target;

    /**
     * Kept only so that unbind can remove the listeners from these views.
     */
    private View clearCacheView;
    private View newsSwitchView;
    private View seSwitchView;
    private View notificationsDayView;
    private View notificationsTimeView;

    /**
     * ButterKnife's required lookups throw when an id is missing from the layout or a view has the
     * wrong type, so a layout mismatch fails here rather than later.
     */
    @UiThread
    public SettingsFragment_ViewBinding(final SettingsFragment target, View source) {
        this.target = target;

        target.spaceUsedTextView = Utils.findRequiredViewAsType(source, R.id.settingsFragment_spaceUsed, "field 'spaceUsedTextView'", TextView.class);
        target.storageSeekBar = Utils.findRequiredViewAsType(source, R.id.settings_seek_bar, "field 'storageSeekBar'", StorageSeekBar.class);

        View view = Utils.findRequiredView(source, R.id.settingsFragment_clearCache, "field 'clearCacheButton' and method 'onClickClearCache'");
        target.clearCacheButton = Utils.castView(view, R.id.settingsFragment_clearCache, "field 'clearCacheButton'", Button.class);
        clearCacheView = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap does not clear the cache twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearCache();
            }
        });

        view = Utils.findRequiredView(source, R.id.settingsFragment_newsSwitch, "field 'newsSwitch' and method 'onCheckedChangedNewsSwitch'");
        target.newsSwitch = Utils.castView(view, R.id.settingsFragment_newsSwitch, "field 'newsSwitch'", SwitchCompat.class);
        newsSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChangedNewsSwitch(p1);
            }
        });

        view = Utils.findRequiredView(source, R.id.settingsFragment_seSwitch, "field 'seSwitch' and method 'onCheckedChangedSharedExperiencesSwitch'");
        target.seSwitch = Utils.castView(view, R.id.settingsFragment_seSwitch, "field 'seSwitch'", SwitchCompat.class);
        seSwitchView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChangedSharedExperiencesSwitch(p1);
            }
        });

        // No handler is bound here; the fragment attaches this switch's listener itself in
        // initFingerprintSettings.
        target.fingerprintSwitch = Utils.findRequiredViewAsType(source, R.id.settingsFragment_fingerprintSwitch, "field 'fingerprintSwitch'", SwitchCompat.class);
        target.seDayLayout = Utils.findRequiredViewAsType(source, R.id.settingsFragment_pushNotificationsDayLayout, "field 'seDayLayout'", RelativeLayout.class);
        target.seTimeLayout = Utils.findRequiredViewAsType(source, R.id.settingsFragment_pushNotificationsTimeLayout, "field 'seTimeLayout'", RelativeLayout.class);
        target.fingerprintSection = Utils.findRequiredViewAsType(source, R.id.settingsFragment_fingerprintSection, "field 'fingerprintSection'", TextView.class);

        view = Utils.findRequiredView(source, R.id.settingsFragment_pushNotificationsDay, "field 'notificationsDayTextView' and method 'onClickNotificationsDay'");
        target.notificationsDayTextView = Utils.castView(view, R.id.settingsFragment_pushNotificationsDay, "field 'notificationsDayTextView'", TextView.class);
        notificationsDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotificationsDay();
            }
        });

        view = Utils.findRequiredView(source, R.id.settingsFragment_pushNotificationsTime, "field 'notificationsTimeTextView' and method 'onClickNotificationsTime'");
        target.notificationsTimeTextView = Utils.castView(view, R.id.settingsFragment_pushNotificationsTime, "field 'notificationsTimeTextView'", TextView.class);
        notificationsTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNotificationsTime();
            }
        });

        // The separators are only shown or hidden, so they stay plain Views with no cast.
        target.seSeparator = Utils.findRequiredView(source, R.id.settingsFragment_pushNotificationsSeparator, "field 'seSeparator'");
        target.newsSeSeparator = Utils.findRequiredView(source, R.id.settingsFragment_news_se_separator, "field 'newsSeSeparator'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SettingsFragment target = this.target;
        // A second unbind throws instead of failing on the already-cleared view references.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields drops the fragment's references to views of a layout that is being
        // torn down.
        target.spaceUsedTextView = null;
        target.storageSeekBar = null;
        target.clearCacheButton = null;
        target.newsSwitch = null;
        target.seSwitch = null;
        target.fingerprintSwitch = null;
        target.seDayLayout = null;
        target.seTimeLayout = null;
        target.fingerprintSection = null;
        target.notificationsDayTextView = null;
        target.notificationsTimeTextView = null;
        target.seSeparator = null;
        target.newsSeSeparator = null;

        // Removing the listeners stops these views from calling into the fragment once it no
        // longer holds its views.
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
        ((CompoundButton) newsSwitchView).setOnCheckedChangeListener(null);
        newsSwitchView = null;
        ((CompoundButton) seSwitchView).setOnCheckedChangeListener(null);
        seSwitchView = null;
        notificationsDayView.setOnClickListener(null);
        notificationsDayView = null;
        notificationsTimeView.setOnClickListener(null);
        notificationsTimeView = null;
    }
}
