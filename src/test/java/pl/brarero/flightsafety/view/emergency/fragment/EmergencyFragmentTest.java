/*
 * Robolectric tests of the emergency screen opened from the dashboard. setUp grants the location
 * and phone permissions and plants a last known GPS fix before the dashboard starts, so both exist
 * by the time the fragment opens. One test reads the coordinate pages of the view pager and the
 * clipboard text written by the top bar's left button. The other captures the GoogleMap through
 * getMapAsync and drives the map type labels and the right button. Each step that triggers UI work
 * is followed by settle(), so posted work and fragment transactions finish before the assertions
 * run.
 */
package pl.brarero.flightsafety.view.emergency.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class EmergencyFragmentTest {

    private ActivityController<DashboardActivity> controller;
    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetActivityCount();
        TestSupport.startBackend("", "tok-anna-demo");
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the dashboard exists, so any permission check made while it starts
        // already passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE);
        // The device's position: the old observatory of Bern (WGS84).
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(46.9524056);
        location.setLongitude(7.4395833);
        location.setTime(System.currentTimeMillis());
        // The fix goes on the shadow LocationManager before startDashboard, so it is already there
        // when the activity and its fragments are created.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
        controller = TestSupport.startDashboard();
        // Kept in a field so that both tests open their screens on the same activity.
        dashboard = controller.get();
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void mapShowsTheCoordinatesOfTheLocationAndCopiesThem() {
        dashboard.openEmergency();
        settle();

        assertEquals(EmergencyFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.emergencyFragment_viewPager);
        // Three pages in the adapter, of which only two are checked on screen below.
        assertEquals(3, pager.getAdapter().getCount());
        // Pages are found by their title text rather than by index, so these checks do not depend
        // on page order.
        assertEquals("600072 / 200147", coordinatesOnPage(pager, "CH1903"));
        // Latitude 0.9524056° × 60 = 57.144', and 0.144' × 60 = 8.66", shown as 57'08.7";
        // longitude 0.4395833° × 60 = 26.375', and 0.375' × 60 = 22.5".
        assertEquals("N 46°57'08.7\" E 7°26'22.5\"", coordinatesOnPage(pager, "WGS84"));

        dashboard.findViewById(R.id.topBar_leftButton).performClick();
        settle();
        ClipboardManager clipboard = (ClipboardManager) dashboard.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text holds the CH1903 and WGS84 strings shown on the pages plus a third line,
        // one per line with \n between them; the third line is checked only here.
        assertEquals("600072 / 200147\nN 46°57'08.7\" E 7°26'22.5\"\n32T 381264 5201056",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void mapTypeLabelsSwitchTheMapAndThePhonesButtonOpensThePhoneList() {
        dashboard.openEmergency();
        settle();
        // A one-element array lets the anonymous callback hand the map out, because a captured
        // local must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((MapFragment) FragmentChangeManager.getCurrentFragment().getChildFragmentManager()
                .findFragmentById(R.id.emergencyFragment_mapFragment)).getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                map[0] = googleMap;
            }
        });
        // The callback is awaited by running the looper; if it had not fired, map[0] would still
        // be null and the next line would throw.
        settle();
        assertTrue(map[0].isMyLocationEnabled());

        // The map type is read straight after each click, so each label's click handler must set
        // it at once, without posting.
        dashboard.findViewById(R.id.emergencyFragment_typeSattelite).performClick();
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map[0].getMapType());
        dashboard.findViewById(R.id.emergencyFragment_typeMap).performClick();
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map[0].getMapType());

        dashboard.findViewById(R.id.topBar_rightButton).performClick();
        settle();
        assertEquals(EmergencyPhonesFragment.class, FragmentChangeManager.getClassOfCurrentFragment());
    }

    /**
     * Only looks at the pager's current child views, that is the pages it has created. Returns
     * null when no page has the title, and assertEquals then fails.
     */
    private static String coordinatesOnPage(ViewPager pager, String title) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView titleView = (TextView) pager.getChildAt(i).findViewById(R.id.emergencyCoordinates_title);
            if (titleView.getText().toString().equals(title)) {
                return ((TextView) pager.getChildAt(i).findViewById(R.id.emergencyCoordinates_coordinates)).getText().toString();
            }
        }
        return null;
    }

    private static void settle() {
        // Advances the main looper's clock by 500 ms and runs every task due in that window,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
