/*
 * Sets the default Realm configuration before each test and stores SharedExperience objects built
 * by se() through addOrUpdateList. It then checks what findFilteredSharedExperiences, countUnread
 * and latestUpdate derive from them. Dates count whole days from the epoch, so the order and the
 * latest update can be read off the createdDay arguments.
 */
package pl.brarero.flightsafety.realm.service;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import pl.brarero.flightsafety.domain.sharedexperiences.SharedExperience;
import pl.brarero.flightsafety.view.sharedexperiences.components.SharedExperiencesFilteringData;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SharedExperiencesRealmServiceTest {
    private static final long DAY = 24 * 3600 * 1000L;

    private SharedExperiencesRealmService service;

    @Before
    public void openRealm() {
        // Configured from the application context before the default instance is fetched, and the
        // service then keeps that instance.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder(RuntimeEnvironment.getApplication()).build());
        service = new SharedExperiencesRealmService(Realm.getDefaultInstance());
    }

    private static SharedExperience se(String id, String aircraft, String system, String risk, int createdDay) {
        SharedExperience se = new SharedExperience();
        se.set_id(id);
        se.setAircraft(aircraft);
        se.setSystem(system);
        se.setRiskType(risk);
        se.setCreated_at(new Date(createdDay * DAY));
        se.setUpdated_at(new Date(createdDay * DAY));
        se.setExpirationDate(new Date(System.currentTimeMillis() + DAY));
        se.setAttachments(new ArrayList<>());
        return se;
    }

    private static List<String> ids(List<SharedExperience> list) {
        List<String> ids = new ArrayList<>();
        for (SharedExperience se : list) {
            ids.add(se.get_id());
        }
        return ids;
    }

    /**
     * The first list of the filtering data is left empty in every call.
     */
    private List<SharedExperience> filter(List<String> aircrafts, List<String> systems, List<String> risks, boolean important) {
        return service.findFilteredSharedExperiences(
                new SharedExperiencesFilteringData(new ArrayList<String>(), aircrafts, systems, risks), important);
    }

    @Test
    public void storesServerListAndReadsBackVisibleNewestFirst() {
        SharedExperience removed = se("removed", "A1", "S1", "R1", 4);
        removed.setRemoved(true);
        SharedExperience expired = se("expired", "A1", "S1", "R1", 5);
        expired.setExpirationDate(new Date(System.currentTimeMillis() - DAY));
        // removed (day 4) and expired (day 5) are stored but stay out of the list.
        service.addOrUpdateList(Arrays.asList(se("old", "A1", "S1", "R1", 1), se("new", "A1", "S1", "R1", 3), removed, expired));

        // the server sends "old" again, changed: it is updated, not added twice
        SharedExperience changed = se("old", "A2", "S1", "R1", 2);
        changed.setTitle("changed");
        service.addOrUpdateList(Collections.singletonList(changed));

        List<SharedExperience> all = service.findFilteredSharedExperiences(new SharedExperiencesFilteringData(), false);
        assertEquals(Arrays.asList("new", "old"), ids(all));
        assertEquals("changed", all.get(1).getTitle());
        assertEquals("A2", all.get(1).getAircraft());
        // Only the two visible entries count as unread.
        assertEquals(2, service.countUnread());
        // The expired entry's day-5 update is the newest of all stored entries, hidden ones
        // included, and the result is one second after it.
        assertEquals(new Date(5 * DAY + 1000), service.latestUpdate());
    }

    @Test
    public void filtersByAircraftOrSystemAndRiskWithOirAndImportantAlwaysShown() {
        SharedExperience important = se("important", "A3", "S3", "R3", 5);
        important.setImportant(true);
        SharedExperience expiredOir = se("expiredOir", "A3", "S3", "OIR", 6);
        expiredOir.setExpirationDate(new Date(System.currentTimeMillis() - DAY));
        service.addOrUpdateList(Arrays.asList(se("a1r1", "A1", "S2", "R1", 1), se("s1r1", "A2", "S1", "R1", 2),
                se("a1r2", "A1", "S1", "R2", 3), se("oir", "A3", "S3", "OIR", 4), important, expiredOir));

        // a1r1 matches by aircraft and s1r1 by system, both with R1. a1r2 fails on R2 and oir on
        // OIR, which is not selected. important passes anyway and, being from day 5, comes first;
        // expiredOir stays hidden.
        assertEquals(Arrays.asList("important", "s1r1", "a1r1"),
                ids(filter(Arrays.asList("A1"), Arrays.asList("S1"), Arrays.asList("R1"), false)));
        // An empty aircraft list matches nothing, so a1r1 (system S2) drops out. oir passes with
        // OIR selected although its system is S3. The order runs day 5, 4, 3, 2.
        assertEquals(Arrays.asList("important", "oir", "a1r2", "s1r1"),
                ids(filter(new ArrayList<String>(), Arrays.asList("S1"), Arrays.asList("R1", "R2", "OIR"), false)));
        // the IMPORTANT filter lists only the important entries
        assertEquals(Collections.singletonList("important"),
                ids(filter(Arrays.asList("A1"), Arrays.asList("S1"), Arrays.asList("R1"), true)));
    }
}
