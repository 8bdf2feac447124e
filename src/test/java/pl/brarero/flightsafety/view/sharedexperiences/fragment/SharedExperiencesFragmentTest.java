package pl.brarero.flightsafety.view.sharedexperiences.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.firebase.iid.FirebaseInstanceId;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.PreferencesManager;
import pl.brarero.flightsafety.stub.BackendStandIn;
import pl.brarero.flightsafety.view.common.fragment.FragmentChangeManager;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class SharedExperiencesFragmentTest {

    private static final String TOKEN = "tok-anna-demo";

    private DashboardActivity dashboard;

    @Before
    public void setUp() throws Exception {
        System.setProperty("backend.baseUrl", BackendStandIn.startOnce());
        BackendStandIn.reset();
        // This device belongs to Anna, whose stored settings exclude the "low" risk.
        call("POST", "/api/settings/user", "{\"notifications\":{\"deviceId\":\"" + FirebaseInstanceId.getInstance().getToken() + "\"}}");
        PreferencesManager.setUserId("u-anna");
        PreferencesManager.setToken(TOKEN);
        // The menu, the filter and the visible screen are static: each test starts them afresh.
        SharedExperiencesFragment.slidingMenu = null;
        FragmentChangeManager.setVisibleClass(null);

        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        waitFor(() -> titles().size() == 3);
    }

    @Test
    public void listShowsTheUsersSharedExperiences() {
        assertEquals(List.of("Bird strike on take-off", "Hydraulic pressure drop", "Display flicker on approach"), titles());
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        SwipeRefreshStickyHeaderListView list = (SwipeRefreshStickyHeaderListView) dashboard.findViewById(R.id.sharedExpFragment_seList);
        if (list == null) {
            return titles;
        }
        ListView rows = list.getWrappedList();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((TextView) list.getAdapter().getView(i, null, rows).findViewById(R.id.sharedExpCell_title)).getText().toString());
        }
        return titles;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(condition.getAsBoolean());
    }

    private static String call(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BackendStandIn.startOnce() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("Authorization", TOKEN);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        }
    }
}
