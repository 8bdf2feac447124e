/*
 * Turns a Settings object into JSON text and, on request, rewrites the notify period time inside
 * it to UTC. The constructor serialises the settings once with toJson and parses that text into a
 * JSONObject. Each call to the getter overwrites notifications.shareExperience.notifyPeriod.time
 * in that object with a value from SettingsTimeUtils and serialises the object again.
 */
package pl.brarero.flightsafety.view.mysettings.utils;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import pl.brarero.flightsafety.common.JsonConverter;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.domain.user.Settings;

public class SettingsJsonConverter extends JsonConverter {
    private static final String SETTINGS_JSON_CONVERTER_TAG = "SETTINGS_CONVERTER";
    private static final String SETTINGS_JSON_NOTIFICATIONS = "notifications";
    private static final String SETTINGS_JSON_SHARE_EXPERIENCE = "shareExperience";
    private static final String SETTINGS_JSON_NOTIFY_PERIOD = "notifyPeriod";
    private static final String SETTINGS_JSON_NOTIFY_PERIOD_TIME = "time";

    /**
     * Kept so the UTC time is worked out from the settings' current notify period each time the
     * getter runs.
     */
    private Settings settings;
    private String settingsJson;
    private JSONObject settingsJSONObject;

    public SettingsJsonConverter(Settings settings) {
        this.settings = settings;
        settingsJson = toJson(settings);
        try {
            settingsJSONObject = toJSONObjectFromString(settingsJson);
        } catch (JSONException e) {
            Log.e(SETTINGS_JSON_CONVERTER_TAG, "Cannot convert from String to JSONObject. Error message: " + e);
        }
    }
    
    public String getSettingsJsonWithUTCTime() {
        try {
            // getJSONObject throws JSONException if any of the three nested keys is missing or is
            // not an object. The catch below then logs it and the JSON is returned unchanged.
            JSONObject notifyPeriodJson = settingsJSONObject.getJSONObject(SETTINGS_JSON_NOTIFICATIONS)
                    .getJSONObject(SETTINGS_JSON_SHARE_EXPERIENCE)
                    .getJSONObject(SETTINGS_JSON_NOTIFY_PERIOD);
            int timeInUtc = SettingsTimeUtils.getSettingsTimeInUTC(settings); 
            // Overwrites the local-time value in place. For example, a stored time of 10 with an
            // offset of 2 becomes 8.
            notifyPeriodJson.put(SETTINGS_JSON_NOTIFY_PERIOD_TIME, timeInUtc);
            
        } catch (JSONException e) {
            ExceptionUtils.log(this, "JSONException", e);
        }
        
        return toJson(settingsJSONObject);
    }
}
