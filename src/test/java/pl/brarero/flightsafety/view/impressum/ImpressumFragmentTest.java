/*
 * Robolectric tests of the impressum page and of ImageCacheWebViewClient. The first test opens the
 * page from the dashboard and polls the shadow WebView until load data appears. It then checks the
 * HTML, the client type, the title and the build version label. The second test serves, from a
 * local one-connection socket server, a chunked HTTP response that stops after its first chunk. It
 * checks that shouldInterceptRequest returns null and that no file is left under the image's name.
 */
package pl.brarero.flightsafety.view.impressum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.TestSupport;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.framework.web.client.ImageCacheWebViewClient;
import pl.brarero.flightsafety.view.dashboard.DashboardActivity;

@RunWith(RobolectricTestRunner.class)
public class ImpressumFragmentTest {

    private ActivityController<DashboardActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetActivityCount();
        TestSupport.startBackend("", "");
    }

    @After
    public void tearDown() {
        TestSupport.finish(controller);
    }

    @Test
    public void showsTheImpressumOfTheLanguageAndTheBuildVersion() throws Exception {
        controller = TestSupport.startDashboard();
        DashboardActivity dashboard = controller.get();
        dashboard.openImpressum();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));

        WebView webView = (WebView) dashboard.findViewById(R.id.impressumFragment_webView);
        // Polls for up to 10 s. Both the looper and real time must advance, because the content
        // arrives later; getLastLoadData stays null until data is loaded into the view.
        long end = System.currentTimeMillis() + 10000;
        while (shadowOf(webView).getLastLoadData() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }

        // Only one heading of the HTML is matched, so the rest of the page can change without
        // breaking the test.
        assertTrue(shadowOf(webView).getLastLoadData().data.contains("<h3>Flight Safety Office</h3>"));
        assertTrue(shadowOf(webView).getWebViewClient() instanceof ImageCacheWebViewClient);
        assertEquals("Impressum", ((TextView) dashboard.findViewById(R.id.topBar_title)).getText().toString());
        assertTrue(((TextView) dashboard.findViewById(R.id.applicationBuildVersion)).getText().toString()
                .startsWith("App build version: "));
    }

    @Test
    public void anImageWhoseDownloadBreaksOffIsLeftToTheWebView() throws Exception {
        controller = TestSupport.startDashboard();
        // Port 0 picks a free port, and a backlog of 1 on the loopback address admits this single
        // local connection. try-with-resources closes the server when the test ends.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // A server whose connection drops after the first part of the image.
            new Thread(() -> {
                try (Socket socket = server.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // Reads and drops request lines up to the blank line that ends the headers,
                    // before answering.
                    while (!request.readLine().isEmpty()) {
                    }
                    // Declares chunked encoding and sends one 4-byte chunk without the closing
                    // zero-length chunk. The socket then closes, so the body breaks off
                    // mid-stream.
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\npart\r\n"
                            .getBytes(StandardCharsets.US_ASCII));
                } catch (IOException ignored) {
                }
            }).start();
            String url = "http://127.0.0.1:" + server.getLocalPort() + "/broken-off-logo.jpg";

            // The client is called directly, with a null WebView. A null result tells a WebView to
            // load the URL itself.
            assertNull(new ImageCacheWebViewClient().shouldInterceptRequest(null, url));
            // The partly received image must not be kept as a file.
            assertFalse(StorageManagement.fileExists("broken-off-logo.jpg"));
        }
    }
}
