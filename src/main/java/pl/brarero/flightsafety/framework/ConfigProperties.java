/*
 * Reads application.properties from the app assets once, in the constructor, and serves its values
 * by key; getBackendUrl reads backend.baseUrl.
 */
package pl.brarero.flightsafety.framework;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

/**
 * Loads the config property file from the assets and grants access
 * to its content to other objects.
 *
 */
public class ConfigProperties {

    private final Properties serverProperties;

    public ConfigProperties(Context context) {
        this.serverProperties = loadPropertiesFromAssets(context);
    }

    private Properties loadPropertiesFromAssets(Context context) {
        InputStream inputStream = null;
        try {
            AssetManager assetManager = context.getAssets();
            inputStream = assetManager.open("application.properties");
            Properties properties = new Properties();
            properties.load(inputStream);
            return properties;
        } catch (IOException e) {
            // A missing or unreadable asset aborts construction with an unchecked exception
            // wrapping the IOException.
            throw new RuntimeException(e);
        } finally {
            // The stream is closed on both success and failure; an error while closing is also
            // rethrown unchecked.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public String getBackendUrl() {
        return serverProperties.getProperty("backend.baseUrl");
    }

    public String get(String property) { return serverProperties.getProperty(property); }

    public List<String> getAsList(String property) {
        // Splits on commas without trimming, so "a, b" gives "a" and " b"; the property must be
        // present because split is called on the returned value.
        return Arrays.asList(serverProperties.getProperty(property).split(","));
    }
}
