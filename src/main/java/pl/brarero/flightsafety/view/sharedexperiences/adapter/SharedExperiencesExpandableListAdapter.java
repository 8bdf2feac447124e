/*
 * Backs the shared-experiences filter sidebar: each header string is a group, and each of its
 * child strings is a checkbox that includes or excludes that value. Two static collections are
 * shared: excluded, the values read from locally stored settings, and filteringData, the child
 * lists with those values removed. The static filter() method hands filteringData to ShareData so
 * the list is filtered again. The constructor copies the child lists and applies the locally
 * stored exclusions. It then asks the server for settings, stores them and applies them again.
 * Toggling a checkbox updates both collections, filters the list again and sends the exclusion
 * list to the server.
 */
package pl.brarero.flightsafety.view.sharedexperiences.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.common.base.Predicates;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.common.utils.PushNotificationsUtils;
import pl.brarero.flightsafety.common.utils.ResourcesUtils;
import pl.brarero.flightsafety.domain.notifications.NotifyPeriod;
import pl.brarero.flightsafety.domain.user.Settings;
import pl.brarero.flightsafety.domain.user.ShareExperienceFilteringWrapper;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.realm.service.SettingsRealmService;
import pl.brarero.flightsafety.rest.RestServiceGenerator;
import pl.brarero.flightsafety.rest.api.SettingsRestAPI;
import pl.brarero.flightsafety.rest.callback.Callback;
import pl.brarero.flightsafety.view.common.layout.TopBarImageView;
import pl.brarero.flightsafety.view.mysettings.utils.SettingsTimeUtils;
import pl.brarero.flightsafety.view.sharedexperiences.components.ShareData;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Custom adapter used for displaying shared experiences filter items
 * with checkboxes
 */
public class SharedExperiencesExpandableListAdapter extends BaseExpandableListAdapter {

    private Activity activity;
    private List<String> listDataHeader;
    private LinkedHashMap<String, List<String>> listDataChild;
    /**
     * Static so that filter() can reach it without an adapter instance. Each new adapter replaces
     * it, so the most recently built adapter owns it.
     */
    public static LinkedHashMap<String, List<String>> filteringData;
    /**
     * Assigned only by updateExcluded. The checkbox handlers then add and remove values in it
     * directly, and updateFilterIcon reads its size, so both expect updateExcluded to have run
     * first.
     */
    private static Collection<String> excluded;
    private SettingsRestAPI settingsRestService;
    private SettingsRealmService settingsRealmService;

    public SharedExperiencesExpandableListAdapter(Activity activity, List<String> listDataHeader,
                                                  LinkedHashMap<String, List<String>> listDataChild) {
        this.activity = activity;
        this.listDataHeader = listDataHeader;
        this.listDataChild = listDataChild;

        // Each child list is copied, so that removing a value from filteringData leaves
        // listDataChild, from which the checkboxes are drawn, unchanged.
        filteringData = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> entry : listDataChild.entrySet()) {
            filteringData.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        // Both services must exist before updateExcluded, which reads the local settings, and
        // before loadSettings, which calls the server.
        settingsRestService = RestServiceGenerator.createService(SettingsRestAPI.class);
        settingsRealmService = new SettingsRealmService(((App)App.getContext()).getRealm());
        updateExcluded();
        loadSettings();

    }

    public static void filter() {
        ShareData.getInstance().filterSharedExperiences(filteringData);
    }

    public void loadSettings() {
        // The request is keyed by the push device token. Only a non-null result is stored, after
        // its notification time is converted, and the exclusions are then recomputed from the
        // stored copy. A failure only logs a warning, so the filters from the earlier local read
        // stay in place.
        settingsRestService.getSettings(PushNotificationsUtils.getPushDeviceToken(), new Callback<Settings>() {
            @Override
            public void success(Settings settings, Response response) {
                if (settings != null) {
                    settingsRealmService.addOrUpdateObject(convertSettingsTimeToCurrentTimeZone(settings));
                    updateExcluded();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
                Log.w("SETTINGS", error.getLocalizedMessage());
            }
        });
    }

    private Settings convertSettingsTimeToCurrentTimeZone(Settings settings) {
        // When the notify period is null, the settings are returned with no change.
        NotifyPeriod rawNotifyPeriod = settings.getNotifications().getShareExperience().getNotifyPeriod();
        if (rawNotifyPeriod != null) {
            int newTime = SettingsTimeUtils.getSettingsTimeToCurrentTimeZone(settings);
            rawNotifyPeriod.setTime(newTime);
        }
        return settings;
    }

    /**
     * Rebuilds the three filterable groups from the full child lists minus every excluded value.
     * For example, with excluded ["A320"] and By Aircraft ["A320","B737"], filteringData's By
     * Aircraft list becomes ["B737"]. The By System and By Risk lists are unchanged when they
     * don't contain the value.
     */
    private void updateExcluded() {
        excluded = getExcludedFromLocalDB();
        // Starts from the full lists, so values no longer excluded come back.
        Collection<String> aircrafts = listDataChild.get("By Aircraft");
        Collection<String> systems = listDataChild.get("By System");
        Collection<String> risks = listDataChild.get("By Risk");

        for (String e: excluded) {
            // Each excluded value drops only the entry equal to it.
            aircrafts = Collections2.filter(aircrafts, Predicates.not(Predicates.equalTo(e)));
            systems = Collections2.filter(systems, Predicates.not(Predicates.equalTo(e)));
            risks = Collections2.filter(risks, Predicates.not(Predicates.equalTo(e)));
        }

        // Collections2.filter returns filtered views over the source lists. Copying each view into
        // an ArrayList gives a fixed list that the checkbox handlers can add to and remove from.
        filteringData.put("By Aircraft", new ArrayList<>(aircrafts));
        filteringData.put("By System", new ArrayList<>(systems));
        filteringData.put("By Risk", new ArrayList<>(risks));

        // After the data changes, the icon is refreshed, the checkboxes are drawn again and the
        // shared list is filtered again, in that order.
        updateFilterIcon(activity);
        this.notifyDataSetChanged();
        filter();
    }

    /**
     * Static, so it can be called with any activity that holds the top bar. The button shows the
     * "excluded" image whenever at least one value is excluded.
     */
    public static void updateFilterIcon(Activity activity) {
        TopBarImageView leftBtn = (TopBarImageView) activity.findViewById(R.id.topBar_leftButton);
        if (leftBtn != null) {
            leftBtn.setImageResource(excluded.size() > 0 ? R.drawable.btn_filter_excluded : R.drawable.btn_filter);
        }
    }

    private Collection<String> getExcludedFromLocalDB() {
        Settings settings = settingsRealmService.getUserSettings();
        // With no stored settings, nothing is excluded.
        return settings != null ? settings.getNotifications().getShareExperience().getExcludeFilters() : new ArrayList<String>();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final String childText = (String) getChild(groupPosition, childPosition);

        // A new row is inflated only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.shared_experiences_sidebar_item, null);
        }

        // Group meaning is fixed by position: 0 Important, 1 aircraft, 2 system, 3 risk. A child
        // in any other group keeps its raw text.
        final boolean isImportant = groupPosition == 0;
        final boolean isAircraft = groupPosition == 1;
        final boolean isSystem = groupPosition == 2;
        final boolean isRisk = groupPosition == 3;

        String ChildTextTranslated = childText;

        if (isImportant) {
            // The display text is a string resource looked up by prefix plus the raw value. For
            // example, child "X" in group 1 looks up "aircraft_X".
            ChildTextTranslated = ResourcesUtils.getStringResourceByName("important_" + childText);
        } else if (isAircraft) {
            ChildTextTranslated = ResourcesUtils.getStringResourceByName("aircraft_" + childText);
        } else if(isSystem){
            ChildTextTranslated = ResourcesUtils.getStringResourceByName("system_" + childText);
        }else if(isRisk){
            ChildTextTranslated = ResourcesUtils.getStringResourceByName("risk_" + childText);
        }

        final TextView textView = (TextView) convertView.findViewById(R.id.shareExperiencesSideBar_chkBoxText);
        textView.setText(ChildTextTranslated);
        final AppCompatCheckBox checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.shareExperiencesSideBar_chkBox);

        if (!isImportant) {
            checkBox.setEnabled(true);
            // The listener is cleared before setChecked, so that setting the state of a recycled
            // row doesn't fire the listener of the item that used it before.
            checkBox.setOnCheckedChangeListener(null);

            final String currentHeader = listDataHeader.get(groupPosition);
            final String currentValue = listDataChild.get(currentHeader).get(childPosition);


            // A box is checked when its value is not excluded.
            checkBox.setChecked(!excluded.contains(currentValue));
            checkBox.setOnCheckedChangeListener(new AppCompatCheckBox.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The handler ignores isChecked and flips the state based on whether the value
                    // is in excluded. An included value is removed from filteringData and added to
                    // excluded. An excluded value is added back to filteringData, only if it is
                    // absent there, so no duplicates appear, and is then removed from excluded.
                    boolean currentState = !excluded.contains(currentValue);

                    if (currentState) {
                        filteringData.get(currentHeader).remove(currentValue);
                        excluded.add(currentValue);
                    } else {
                        if (!filteringData.get(currentHeader).contains(currentValue)) {
                            filteringData.get(currentHeader).add(currentValue);
                        }
                        excluded.remove(currentValue);
                    }

                    filter();
                    // The whole exclusion collection is sent each time, not just the value that
                    // changed.
                    updateFilteringDataSettings(excluded);
                }
            });
            // This clears the lock icon that a recycled Important row may have left.
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
        } else {
            // a recycled view may still carry the listener of another filter item
            checkBox.setOnCheckedChangeListener(null);
            // Important items are always shown checked, cannot be changed and carry a lock icon.
            checkBox.setChecked(true);
            checkBox.setEnabled(false);
            textView.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.icn_locked,0);
        }

        return convertView;
    }

    private void updateFilteringDataSettings(Collection<String> filters) {
        updateFilterIcon(activity);
        // Sends the stored user token, together with a wrapper of the push device token and the
        // filters. Nothing further happens on success, and failure only reaches the base callback,
        // so the local state is not reverted.
        settingsRestService.updateFilteringSettings(PreferencesManager.getToken(), new ShareExperienceFilteringWrapper(PushNotificationsUtils.getPushDeviceToken(), filters), new Callback<Object>() {
            @Override
            public void success(Object status, Response response) {

            }

            @Override
            public void failure(RetrofitError error) {
                super.failure(error);
            }
        });
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The count comes from the full child lists, not from filteringData, so excluded values
        // still appear as unchecked rows.
        return this.listDataChild.get(this.listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this.listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String headerTitle = (String) getGroup(groupPosition);
        ImageView icon;


        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.shared_experiences_sidebar_group, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.shareExperiencesSideBar_groupTextView);
        lblListHeader.setText(headerTitle);

        icon = (ImageView)convertView.findViewById(R.id.shareExperiencesSideBar_groupExpandIcon);

        // The first group hides its expand icon. INVISIBLE keeps the icon's space, so the header
        // text stays aligned with the other groups.
        if(groupPosition == 0)
        {
            icon.setVisibility(View.INVISIBLE);
        } else {
            icon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they are reported as unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
