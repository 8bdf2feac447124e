package pl.brarero.flightsafety.view.news.manager;

import java.util.List;

import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.framework.LanguageManagement;

public class NewsManager {

    /**
     * Returns the version whose language equals the current app language, or null when none
     * matches.
     */
    public static Version getCurrentVersion(News news) {
        String language = LanguageManagement.getCurrentLanguage();
        List<Version> newsVersions = news.getVersions();
        for (Version version : newsVersions) {
            if (language.equals(version.getLanguage())) {
                return version;
            }
        }
        return null;
    }
}
