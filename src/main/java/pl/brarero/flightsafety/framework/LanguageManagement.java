package pl.brarero.flightsafety.framework;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import pl.brarero.flightsafety.common.utils.ResourcesUtils;

/**
 * This LanguageManagement-class handles the current language of the application.
 * It can tell the current language, has a list of all supported languages and sets a new one.
 *
 */
public class LanguageManagement {
    private static final String DEFAULT_LANGUAGE = "en"; //English
    private static final String[] supportedLanguages = {"de", "fr", "it", "en"};

    /**
     * Will give you the current language of the application.
     * Always the default language, see DEFAULT_LANGUAGE
     *
     * @return the current set language
     */
    public static String getCurrentLanguage() {
            return DEFAULT_LANGUAGE;
    }

    /**
     * Stores the given language in the shared preferences and applies the current language
     * to the application resources.
     *
     * @param currentLanguage - one of the supported languages (check supportedLanguages) that tells the app what lanuage to use
     */
    public static void setCurrentLanguage(String currentLanguage) {
        // commit writes synchronously, so the language is stored before it is applied.
        SharedPreferences prefs = ResourcesUtils.getSharedPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("language", currentLanguage);
        editor.commit();
        setLanguageForActivity();
    }

    /**
     * Sets the language of the application with the help of the system Locale.
     * <p/>
     * The supported languages are defined in supportedLanguages; any other language falls back to the default one.
     */
    public static void setLanguageWithLocale() {
        String language = DEFAULT_LANGUAGE;
        // Only the language part of the system locale is compared, for example "fr" from fr_CH.
        String environmentLanguage = Resources.getSystem().getConfiguration().locale.getLanguage();
        for (String lang : supportedLanguages) {
            // An exact match picks that language; any other value, for example "es", stays "en".
            if (lang.compareTo(environmentLanguage) == 0) {
                language = lang;
            }
        }
        setCurrentLanguage(language);
    }

    /*
    Applies the current language to the default locale and the application's resource configuration.
    */
    public static void setLanguageForActivity() {
        Locale locale = new Locale(getCurrentLanguage());
        // The default locale is set as well, so locale-sensitive formatting follows the same
        // language as the resources.
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // Updates the application context's resources. Activities that already inflated their
        // views keep their old text until they reload.
        ResourcesUtils.getApplicationContext().getResources().updateConfiguration(config, ResourcesUtils.getApplicationContext().getResources().getDisplayMetrics());
    }
}
