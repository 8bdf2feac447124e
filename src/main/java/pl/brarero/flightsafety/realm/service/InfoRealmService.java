/*
 * Generic base for services that map a domain type T to a Realm model TR. Subclasses supply the
 * single-object conversions, and the base builds list conversions from them, wraps writes in
 * transactions, looks objects up by _id and derives sync timestamps from the newest date among
 * rows not marked removed. The Realm class is found by reflection, so each service must directly
 * extend this class and name both type arguments.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public abstract class InfoRealmService<T, TR extends RealmObject> {
    protected Realm realm;
    protected Class<TR> realmClass;

    public InfoRealmService(Realm realm) {
        // the realm model class is the second type argument of the concrete subclass
        ParameterizedType type = (ParameterizedType) getClass()
                .getGenericSuperclass();
        Type[] generics = type.getActualTypeArguments();
        // Example: for NewsRealmService extends InfoRealmService<News, RealmNews>, generics[1] is
        // RealmNews. A subclass of a subclass would see its parent class here instead.
        realmClass = (Class<TR>) generics[1];

        this.realm = realm;
    }

    public RealmQuery<TR> getQuery(){
        // NewsRealmService overrides this with its filter, and countUnread relies on that
        // override.
        return null;
    }

    public void addOrUpdateObject(T eachT) {
        // The conversion and the write share one transaction. copyToRealmOrUpdate replaces any
        // stored row that has the same primary key.
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(convertToRealm(eachT));
        realm.commitTransaction();
    }

    public T findObjectById(String source) {
        // This returns null when no row matches the given id.
        T targetObject = null;
        RealmQuery<TR> query = realm.where(realmClass).equalTo("_id", source);

        TR realmTargetObject = query.findFirst();

        if (realmTargetObject != null) {
            targetObject = convertFromRealm(realmTargetObject);
        }
        return targetObject;
    }

    public boolean addOrUpdateList(List<T> infoList) {
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(convertToRealm(infoList));
        realm.commitTransaction();
        // The result is always true.
        return true;
    }

    protected abstract TR convertToRealm(T t);

    protected abstract T convertFromRealm(TR t);

    public Date latestUpdate() {
        return getMaximumDateFor("updated_at");
    }
    public Date latestEventDate() {
        return getMaximumDateFor("event_date");
    }

    private Date getMaximumDateFor(String fieldName) {
        Date maximumDate = realm.where(realmClass).equalTo("removed", false).maximumDate(fieldName);
        // Only rows not marked removed count. With no match the result is epoch 0; otherwise it is
        // the maximum plus one second, so a latest value of 10:00:00 gives 10:00:01.
        return maximumDate == null ? new Date(0L) : new DateTime(maximumDate).plusSeconds(1).toDate();
    }

    protected List<TR> convertToRealm(List<T> source) {
        List<TR> realmTList = new ArrayList<>();
        // A null source gives an empty list. Each element goes through the subclass's single
        // conversion, so null results are kept as entries here.
        if (source != null) {
            for (T each : source) {
                realmTList.add(convertToRealm(each));
            }
        }
        return realmTList;
    }

    /**
     * This overload is chosen for RealmResults arguments because it is more specific than the List
     * overload.
     */
    protected List<T> convertFromRealm(RealmResults<TR> source) {
        List<T> eventTList = new ArrayList<>();
        if (source != null) {
            for (TR each : source) {
                eventTList.add(convertFromRealm(each));
            }
        }
        return eventTList;
    }

    protected List<T> convertFromRealm(List<TR> source) {
        List<T> eventTList = new ArrayList<>();
        if (source != null) {
            for (TR each : source) {
                eventTList.add(convertFromRealm(each));
            }
        }
        return eventTList;
    }


    /**
     * This has the same effect as addOrUpdateList but returns nothing.
     */
    public void updateList(List<T> listFromWebservice) {
        realm.beginTransaction();
        List<TR> realmTList = convertToRealm(listFromWebservice);
        realm.copyToRealmOrUpdate(realmTList);
        realm.commitTransaction();
    }

    public int countUnread() {
        // This counts rows of the subclass query whose isRead field is false.
        return (int) getQuery().equalTo("isRead", false).count();
    }


}
