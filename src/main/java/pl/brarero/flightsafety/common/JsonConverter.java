/*
 * Turns any object into JSON text with one shared Gson instance, writes a JSONObject back as text,
 * and parses text into a JSONObject.
 */
package pl.brarero.flightsafety.common;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts objects to JSON text and JSON text to JSONObject.
 */
public class JsonConverter {

    private Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public String toJson(JSONObject jsonObject) {
        return jsonObject.toString();
    }

    /**
     * Throws JSONException when the text is not a valid JSON object.
     */
    public JSONObject toJSONObjectFromString(String json) throws JSONException {
        return new JSONObject(json);
    }
}
