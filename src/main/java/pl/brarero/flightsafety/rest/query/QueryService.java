/*
 * Builds sync queries. The base query asks for page 0 with size 200, sorted "desc", filtered to
 * items updated after a given date, and carries the ids of entities already held plus the stored
 * user's event date. The two variants add one more date filter against the current time.
 */
package pl.brarero.flightsafety.rest.query;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.domain.common.BaseEntity;
import pl.brarero.flightsafety.domain.user.User;
import pl.brarero.flightsafety.realm.service.UserRealmService;

public class QueryService {

    public static QueryBuilder getBaseQuery(Date updatedAfter, List<? extends BaseEntity> entities){
        return new QueryBuilder().page(0)
                .dateArg("updated_at", "$gt", updatedAfter)
                .size(200)
                .eventDate(getUserEventDate())
                .sort("desc")
                .entities(getEntityIds(entities));
    }

    public static Query createQuery(Date updatedAfter, List<? extends BaseEntity> entities) {
        // new Date() is read at call time, so only items whose expirationDate is after this moment
        // match.
        return getBaseQuery(updatedAfter, entities).
                dateArg("expirationDate", "$gt", new Date()).
                createQuery();
    }

    public static Query createSafetyPublicationQuery(Date updatedAfter, List<? extends BaseEntity> entities) {
        // A publicationDate at or before now leaves out items scheduled for later.
        return getBaseQuery(updatedAfter, entities).
                dateArg("publicationDate", "$lte", new Date()).
                createQuery();
    }

    /**
     * Keeps list order and duplicates, and an empty list gives an empty id list.
     */
    public static List<String> getEntityIds(List<? extends BaseEntity> entities) {
        List<String> ids = new ArrayList<>();
        for (BaseEntity entity : entities) {
            ids.add(entity.get_id());
        }

        return ids;
    }

    /**
     * Gives null when preferences report no user or Realm holds no current user. The Realm
     * instance is opened and closed within this call.
     */
    private static Date getUserEventDate() {
        Date eventDate = null;

        if (PreferencesManager.userExists()) {
            Realm realm = Realm.getDefaultInstance();
            UserRealmService userRealmService = new UserRealmService(realm);
            User user = userRealmService.getCurrentUser();

            if(user != null) {
                eventDate = user.getEvent_date();
            }
            realm.close();
        }

        return eventDate;
    }
}
