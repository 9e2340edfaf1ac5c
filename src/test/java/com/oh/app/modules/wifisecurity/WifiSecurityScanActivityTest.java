/*
 * Robolectric tests of the Wi-Fi security scan screen, run against a local HTTP server that
 * answers every path with a fixed zero-filled body and counts requests and bytes sent. The shared
 * static WifiScanCache state is reset before and after each test, since the screen and the
 * assertions both go through it. The tests cover the speed measurement and hand-off to the detail
 * screen, the location permission request, the back-press confirmation, and a speed test against a
 * closed port.
 */
package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.supercleaner.core.HttpClient;
import com.quarivik.supercleaner.core.Request;
import com.quarivik.supercleaner.core.WifiDeviceItem;
import com.quarivik.supercleaner.core.WifiScanCache;
import com.quarivik.supercleaner.core.WifiScanResult;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

@RunWith(RobolectricTestRunner.class)
public class WifiSecurityScanActivityTest {
    /**
     * 300,000 bytes per response; with two URLs tested the server sends 600,000 bytes in all.
     */
    private static final int BODY_SIZE = 300_000;

    private HttpServer server;
    private final AtomicInteger requests = new AtomicInteger();
    private final AtomicLong bytesSent = new AtomicLong();

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which url() reads back; backlog 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.incrementAndGet();
            byte[] body = new byte[BODY_SIZE];
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            // Counted only after the whole body was written, so bytesSent covers completed
            // responses only.
            bytesSent.addAndGet(body.length);
        });
        server.start();
        // -1 and the empty text mean no measurement yet; the first test polls speedText until it
        // is no longer empty.
        WifiScanCache.averageSpeed = -1L;
        WifiScanCache.speedText = "";
    }

    @After
    public void stopServer() {
        server.stop(0);
        // These fields are static and outlive a test, so they are emptied here.
        WifiScanCache.speedTestUrls = new LinkedHashSet<>();
        WifiScanCache.devices.clear();
    }

    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    // the average of the eight per-second samples (bytes received so far / seconds passed) when all bytes came
    // in the first second
    private static long expectedAverage(long bytes) {
        double sum = 0;
        // Integer division per sample truncates: for 600,000 bytes the samples are 600000, 300000,
        // 200000, 150000, 120000, 100000, 85714 and 75000, summing to 1,630,714, whose eighth is
        // 203,839.
        for (int second = 1; second < 9; second++) {
            sum += bytes / second;
        }
        return (long) (sum / 8);
    }

    @Test
    public void scanMeasuresSpeedFromLocalServerAndOpensDetailScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // one request first, so that loading the HTTP classes does not eat into the eight seconds
        new HttpClient().newCall(new Request.Builder().url(url("/warm-up")).build()).execute().close();
        // Resets the counters so the warm-up request is not counted.
        requests.set(0);
        bytesSent.set(0);
        // Three URLs are offered, yet the assertions below expect only two requests.
        WifiScanCache.speedTestUrls = new LinkedHashSet<>(Arrays.asList(url("/a"), url("/b"), url("/c")));

        ActivityController<WifiSecurityScanActivity> controller = Robolectric.buildActivity(WifiSecurityScanActivity.class).setup();
        WifiSecurityScanActivity activity = controller.get();
        TextView subtitle = activity.findViewById(R.id.scanning_subtitle_view);
        assertEquals(View.VISIBLE, subtitle.getVisibility());
        assertTrue(subtitle.getText().toString().startsWith(activity.getString(R.string.wifi_security_wifi_scan_wifi_name, "")));

        // Waits up to 20 seconds of real time, polling every 100 ms, for the background speed test
        // to set speedText.
        long deadline = System.currentTimeMillis() + 20_000;
        while (WifiScanCache.speedText.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(100);
        }
        // two of the URLs are tested, and the speed comes from the bytes the server sent
        assertEquals(2, requests.get());
        assertEquals(2L * BODY_SIZE, bytesSent.get());
        // at most all bytes by the first sample, at least all bytes by the last one
        long bytes = bytesSent.get();
        assertTrue(WifiScanCache.averageSpeed <= expectedAverage(bytes));
        // Lower bound for 600,000 bytes: 600000 / 8 / 8 = 9,375.
        assertTrue(WifiScanCache.averageSpeed >= bytes / 8 / 8);
        assertFalse(WifiScanCache.speedText.isEmpty());

        // The assertions expect nine seconds of main-looper time to be enough for the scan screen
        // to start the detail screen and finish itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WifiSecurityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // the result screen shows the measured speed and a row for each device found
        WifiScanCache.devices.add(new WifiScanResult("192.168.1.23", "AA:BB:CC:DD:EE:FF", "", "printer"));
        WifiSecurityDetailActivity detail = Robolectric.buildActivity(WifiSecurityDetailActivity.class, next).setup().get();
        TextView speedLabel = detail.findViewById(R.id.network_speed_label);
        assertEquals(detail.getString(R.string.wifi_security_wifi_network_speed, WifiScanCache.speedText), speedLabel.getText().toString());
        // The test expects the device row at adapter position 2, after two other items.
        WifiDeviceItem device = (WifiDeviceItem) detail.adapter.getItems().get(2);
        assertEquals("192.168.1.23", device.deviceIp);
        assertEquals("printer", ((TextView) detail.findViewById(R.id.device_name_label)).getText().toString());
    }

    @Test
    public void withoutLocationPermissionAsksForItAndScansOnlyAfterTheAnswer() {
        ActivityController<WifiSecurityScanActivity> controller = Robolectric.buildActivity(WifiSecurityScanActivity.class).setup();
        WifiSecurityScanActivity activity = controller.get();
        // Without location permission granted, the screen requests it with request code 0 and
        // holds the scan animation.
        assertEquals(0, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.scanAnimator.isStarted());

        // denied: the scan runs without the Wi-Fi name
        activity.onRequestPermissionsResult(0, new String[]{""}, new int[]{-1});
        assertEquals(View.GONE, activity.subtitleView.getVisibility());
        assertTrue(activity.scanAnimator.isStarted());
    }

    @Test
    public void backAsksOnceWhetherToLeaveThenLeaves() {
        WifiSecurityScanActivity activity = Robolectric.buildActivity(WifiSecurityScanActivity.class).setup().get();

        activity.onBackPressed();
        // The first back press only shows a confirmation dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // The second press finishes the screen without asking again.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void speedTestOfUnreachableServerEndsWithZeroSpeed() throws Exception {
        // The port is read before the server stops, so the URL points at a port with no listener.
        int closedPort = server.getAddress().getPort();
        server.stop(0);
        WifiScanCache.speedTestUrls = new LinkedHashSet<>(Arrays.asList("http://127.0.0.1:" + closedPort + "/"));
        // The activity is built but not set up; runSpeedTests is called directly with a latch.
        WifiSecurityScanActivity activity = Robolectric.buildActivity(WifiSecurityScanActivity.class).get();
        CountDownLatch done = new CountDownLatch(1);

        WifiSecurityScanActivity.runSpeedTests(done, activity);

        // A zero-second wait passes only if the latch is already released when runSpeedTests
        // returns, so a failed connection must end the run synchronously.
        assertTrue(done.await(0, TimeUnit.SECONDS));
        // A failed connection leaves an average of 0, not the -1 set before the test.
        assertEquals(0L, WifiScanCache.averageSpeed);
    }
}
