/*
 * Request parameters for badge notifications, filled on construction from local data: the current
 * language and the latest stored date for news, shared experiences and safety publications, read
 * through the application's Realm.
 */
package pl.brarero.flightsafety.rest.model;

import io.realm.Realm;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;
import pl.brarero.flightsafety.framework.App;
import pl.brarero.flightsafety.framework.LanguageManagement;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.realm.service.SafetyPublicationsRealmService;
import pl.brarero.flightsafety.realm.service.SharedExperiencesRealmService;

/**
 * BadgeNotificationsParams
 */
@Setter
@Getter
public class BadgeNotificationsParams {

    private String language;

    private Date newsLastCreated;

    private Date sharedExperienceLastCreated;

    private Date safetyPublicationLastPublished;

    /**
     * The values are a snapshot taken at construction, so build a new instance to include newly
     * stored items. The App context and its Realm must be ready, and because Realm instances are
     * thread-confined, this must run on a thread allowed to use that instance.
     */
    public BadgeNotificationsParams() {
        Realm realm = ((App) App.getContext()).getRealm();
        NewsRealmService newsRealmService = new NewsRealmService(realm);
        SharedExperiencesRealmService sharedExperiencesRealmService = new SharedExperiencesRealmService(realm);
        SafetyPublicationsRealmService safetyPublicationsRealmService = new SafetyPublicationsRealmService(realm);

        this.language = LanguageManagement.getCurrentLanguage();
        this.newsLastCreated = newsRealmService.latestEventDate();
        this.sharedExperienceLastCreated = sharedExperiencesRealmService.latestEventDate();
        this.safetyPublicationLastPublished = safetyPublicationsRealmService.latestEventDate();
    }

}
