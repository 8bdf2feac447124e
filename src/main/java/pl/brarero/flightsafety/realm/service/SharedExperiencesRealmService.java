/*
 * Reads shared experiences from Realm, filters them for display, and maps them to and from domain
 * objects. Visible entries are those not removed whose expiration date is still in the future. The
 * filter method starts from that query and narrows it either to important entries or to the user's
 * aircraft, system and risk choices. Results come newest first by creation time, and attachment
 * lists are converted by an attachment service built on the same Realm.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.realm.model.RealmSharedExperience;
import pl.brarero.flightsafety.view.sharedexperiences.components.SharedExperiencesFilteringData;

public class SharedExperiencesRealmService extends InfoRealmService<SharedExperience, RealmSharedExperience> {

    /**
     * Built once in the constructor on the same Realm and used for the attachment list in both
     * directions.
     */
    private final AttachmentRealmService attachmentRealmService;

    public SharedExperiencesRealmService(Realm realm) {
        super(realm);
        attachmentRealmService = new AttachmentRealmService(realm);
    }

    @Override
    public RealmQuery<RealmSharedExperience> getQuery() {
        // An entry expiring exactly now is already hidden, because the test is strictly greater
        // than the current time.
        return realm.where(RealmSharedExperience.class)
                .greaterThan("expirationDate", new Date())
                .equalTo("removed", false);
    }

    /**
     * Within the visible entries, builds ((aircraft in A OR system in S) riskType in R), then appends
     * OR riskType == "OIR" when "OIR" is in R, then OR important == true. For example, A=[A1,A2],
     * S=[] and R=[R1] give ((aircraft==A1 OR aircraft==A2) riskType==R1) OR important. With
     * important set, only the visible important entries are returned. The aircraft, system and risk
     * lists must be non-null because isEmpty is called on each.
     */
    public List<SharedExperience> findFilteredSharedExperiences(SharedExperiencesFilteringData filteringData, boolean important) {
        RealmQuery<RealmSharedExperience> query = getQuery();

        // The important flag takes priority and the filtering data is then ignored; with neither
        // flag nor data, every visible entry is returned.
        if (important) {
            query.equalTo("important", true);
        } else if(filteringData != null) {
            List<String> aircrafts = filteringData.getAircrafts();
            List<String> systems = filteringData.getSystems();
            List<String> risks = filteringData.getRisks();

            // The outer group wraps the whole filter so that its trailing or terms stay inside it
            // and are not mixed with the visibility conditions from getQuery.
            query.beginGroup();

            // The inner group keeps the aircraft and system alternatives together, so the risk
            // group that follows applies to them as a whole.
            query.beginGroup();

            if (!aircrafts.isEmpty()) {
                query.beginGroup();
                // The first value starts the chain and each later one is joined with or, giving
                // aircraft==A1 OR aircraft==A2 for two choices.
                for (int i = 0; i < aircrafts.size(); i++) {
                    if (i == 0) {
                        query.equalTo("aircraft", aircrafts.get(i));
                    } else {
                        query.or().equalTo("aircraft", aircrafts.get(i));
                    }
                }
                query.endGroup();
            }

            // or is inserted only when both lists have values, so an empty list never leaves a
            // dangling or.
            if (!systems.isEmpty() && !aircrafts.isEmpty()) {
                query.or();
            }

            if (!systems.isEmpty()) {
                query.beginGroup();
                for (int i = 0; i < systems.size(); i++) {
                    if (i == 0) {
                        query.equalTo("system", systems.get(i));
                    } else {
                        query.or().equalTo("system", systems.get(i));
                    }
                }
                query.endGroup();
            }

            query.endGroup();

            // No or precedes this group, so it is combined with the aircraft and system group as
            // an AND; an empty risk list adds no risk condition.
            if (!risks.isEmpty()) {
                query.beginGroup();
                for (int i = 0; i < risks.size(); i++) {
                    if (i == 0) {
                        query.equalTo("riskType", risks.get(i));
                    } else {
                        query.or().equalTo("riskType", risks.get(i));
                    }
                }
                query.endGroup();
            }

            // An OIR entry then matches regardless of aircraft or system: with R=[OIR] and A=[A1],
            // an OIR entry for aircraft A2 fails the first part but passes through this term.
            if (risks.contains("OIR")) {
                query.or();
                query.equalTo("riskType", "OIR");
            }

            // Visible important entries pass whatever aircraft, system or risk was chosen.
            query.or().equalTo("important", true);

            query.endGroup();
        }

        // Newest created_at first; the removed condition repeats the one in getQuery.
        RealmResults<RealmSharedExperience> results = query.equalTo("removed", false).findAllSorted("created_at", Sort.DESCENDING);
        return convertFromRealm(results);
    }

    @Override
    protected RealmSharedExperience convertToRealm(SharedExperience input) {
        // Built with new, so it is unmanaged and not in the Realm until copied there.
        RealmSharedExperience output = new RealmSharedExperience();

        output.set_id(input.get_id());
        output.setAircraft(input.getAircraft());
        output.setCreated_at(input.getCreated_at());
        output.setDate(input.getDate());
        output.setDescription(input.getDescription());
        output.setEventID(input.getEventID());
        output.setExpirationDate(input.getExpirationDate());
        output.setFeedback(input.getFeedback());
        output.setGroup(input.getGroup());
        output.setImportant(input.isImportant());
        output.setRiskType(input.getRiskType());
        output.setMsgType(input.getMsgType());
        output.setSystem(input.getSystem());
        output.setTitle(input.getTitle());
        output.setUpdated_at(input.getUpdated_at());
        output.setIsRead(input.isRead());
        output.setRemoved(input.isRemoved());
        output.setEvent_date(input.getEvent_date());
        output.setAttachments(attachmentRealmService.listToRealmList(input.getAttachments()));

        return output;
    }

    @Override
    protected SharedExperience convertFromRealm(RealmSharedExperience input) {
        SharedExperience output = new SharedExperience();

        output.set_id(input.get_id());
        output.setAircraft(input.getAircraft());
        output.setCreated_at(input.getCreated_at());
        output.setDate(input.getDate());
        output.setDescription(input.getDescription());
        output.setEventID(input.getEventID());
        output.setExpirationDate(input.getExpirationDate());
        output.setFeedback(input.getFeedback());
        output.setGroup(input.getGroup());
        output.setImportant(input.isImportant());
        output.setRiskType(input.getRiskType());
        output.setMsgType(input.getMsgType());
        output.setSystem(input.getSystem());
        output.setTitle(input.getTitle());
        output.setUpdated_at(input.getUpdated_at());
        output.setRead(input.isRead());
        output.setRemoved(input.isRemoved());
        output.setEvent_date(input.getEvent_date());
        output.setAttachments(attachmentRealmService.convertFromRealm(input.getAttachments()));

        return output;
    }

}
