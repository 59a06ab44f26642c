/*
 * Drives the patrol web page end to end under Robolectric, by walking from the main screen to the
 * patrol page and sending JSON messages into the page's JavaScript bridge. It then reads back the
 * last script the app evaluated in the WebView. Bluetooth scan results and GPS fixes are fed in
 * through Robolectric shadows. The stub server's store shows which track points and task states
 * the app saved. setUp sets a system property and starts the server; tearDown stops the server and
 * clears the property when setUp found it unset.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galsatix.jshawkeye.service.HawEyeService;
import com.galsatix.property.activity.login.LoadingActivity;
import com.galsatix.propertymanagement.activity.XunWebActivity;
import com.galsatix.propertymanagement.activity.main.WelcomeActivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.google.gson.JsonArray;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The patrol page's BLE beacon scan and GPS track. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class PatrolTest {
    /** An iBeacon advertisement with the patrol points' proximity UUID, major 1, minor 7. */
    private static final byte[] BEACON = {2, 1, 6, 26, (byte) 0xff, 0x4c, 0, 2, 0x15,
            (byte) 0xab, (byte) 0x81, (byte) 0x90, (byte) 0xd5, (byte) 0xd1, 0x1e, 0x49, 0x41,
            (byte) 0xac, (byte) 0xc4, 0x42, (byte) 0xf3, 0x05, 0x10, (byte) 0xb4, 0x08, 0, 1, 0, 7, (byte) 0xc5};
    /**
     * The person, project and task numbers here are what the tests look up later: task XG1001 in
     * the store, P001 in the saved locus request and U1001 in the ongoing-task query.
     */
    private static final String START_TRACK =
            "{\"type\":\"startTrack\",\"param\":{\"personNo\":\"U1001\",\"projectNo\":\"P001\",\"taskId\":\"XG1001\"}}";

    private StubServer server;
    /**
     * Keeps the value that System.setProperty returns, which is the property's previous value, so
     * tearDown can tell whether it was unset before.
     */
    private String bindRealServices;

    @Before
    public void setUp() throws Exception {
        // The system binds a screen to a service of the manifest (BluetoothLeService).
        bindRealServices = System.setProperty("robolectric.bindRealServices", "true");
        // The server is kept so tests can read its store and last requests, and so tearDown can
        // stop it.
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
        if (bindRealServices == null) System.clearProperty("robolectric.bindRealServices");
    }

    /**
     * Reaches the patrol page by clicking three menu texts in turn on the main screen. It grants
     * both location permissions before any test sends the page a message.
     */
    private XunWebActivity patrolPage() {
        View appCentre = toMainScreen().getWindow().getDecorView();
        clickText(appCentre, "应用中心");
        clickText(appCentre, "运维管理");
        clickText(appCentre, "巡更管理");
        XunWebActivity page = follow(XunWebActivity.class);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        return page;
    }

    /**
     * Depth-first search of the view tree for the first WebView; returns null when the tree holds
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        // The instanceof test in the loop condition gives a leaf view zero iterations, so
        // getChildCount is only called on groups.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Sends a message the way the page's script does, through the bridge the screen registered. */
    private static void fromPage(Activity page, String message) throws Exception {
        // AndroidWebView is the name under which the screen registered its bridge object, the name
        // the page's script calls.
        Object bridge = shadowOf(webView(page.getWindow().getDecorView())).getJavascriptInterface("AndroidWebView");
        assertNotNull(bridge);
        // The method is looked up on the bridge's runtime class. The annotation check confirms
        // WebView would expose it to script.
        Method send = bridge.getClass().getMethod("sendMsgToApp", String.class);
        assertTrue(send.isAnnotationPresent(JavascriptInterface.class));
        // setAccessible lets the reflective call succeed even when the bridge's class is not
        // public.
        send.setAccessible(true);
        send.invoke(bridge, message);
        settle(300);
    }

    /**
     * Only the most recent script is returned, so each check must come straight after the message
     * whose answer it reads.
     */
    private static String toPage(Activity page) {
        return shadowOf(webView(page.getWindow().getDecorView())).getLastEvaluatedJavascript();
    }

    /**
     * Locus points the app uploads pile up in this array of task XG1001 in the server store.
     */
    private JsonArray points() {
        return server.store().find("patrolTasks", "taskId", "XG1001").getAsJsonArray("points");
    }

    @Test
    public void scanReportsTheNearBeaconToThePage() throws Exception {
        XunWebActivity page = patrolPage();
        fromPage(page, "{\"type\":\"startBluetoothScan\"}");
        // With the adapter still disabled, the app answers with status "100" and an empty payload.
        assertEquals("javascript:getValFromApp(\"startBluetoothScan\",\"100\",\"\")", toPage(page)); // Bluetooth is off

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        // -60 is the result's signal strength and 0 its timestamp.
        ScanResult beacon = new ScanResult(adapter.getRemoteDevice("C8:FD:19:00:00:01"), ScanRecord.parseFromBytes(BEACON), -60, 0);
        shadowOf(scanner).addScanResult(beacon);
        // With Bluetooth now on and a result queued, this second request registers the app's
        // callbacks on the shadow scanner.
        fromPage(page, "{\"type\":\"startBluetoothScan\"}");
        // The beacon keeps advertising; its report after the 3 s collecting window (wall-clock time
        // in the app's code) ends the scan.
        Thread.sleep(3000);
        // Delivers the beacon again, by hand, to every callback registered so far, as a device
        // that keeps advertising would.
        for (ScanCallback callback : shadowOf(scanner).getScanCallbacks()) {
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, beacon);
        }
        settle(300);
        String answer = toPage(page);
        // Status "1" means a beacon was found. The payload is a JSON string nested in a JavaScript
        // string, so its quotes appear escaped, as in \"minor\":7.
        assertTrue(answer, answer.startsWith("javascript:getValFromApp(\"startBluetoothScan\",\"1\","));
        assertTrue(answer, answer.contains("AB8190D5-D11E-4941-ACC4-42F30510B408") && answer.contains("\\\"minor\\\":7"));
    }

    @Test
    public void trackRunsFromStartToStopAndSavesItsPoints() throws Exception {
        XunWebActivity page = patrolPage();
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(113.9436);
        here.setTime(System.currentTimeMillis());
        // The fix is simulated before the track starts, so the first saved point carries latitude
        // 22.5431.
        shadowOf((LocationManager) app().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        fromPage(page, START_TRACK);
        // Runs the service that the startTrack message started.
        runStartedServices(HawEyeService.class);
        waitFor(() -> points().size() > 0, 30000);
        assertEquals("22.5431", points().get(0).getAsJsonObject().get("latitude").getAsString());
        // The request spells its field projectNO, while the page's message used projectNo.
        assertEquals("P001", server.lastRequest("xungeng/saveXunGengLocus").get("projectNO").getAsString());

        fromPage(page, "{\"type\":\"stopTrack\"}");
        runStartedServices(HawEyeService.class);
        // Counts the points at stop. Then 30 s of main-looper time pass, and the count must stay
        // the same, proving no more points were saved.
        int saved = points().size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        settle(500);
        assertEquals(saved, points().size());
    }

    /** A later start of the app resumes the patrol track only while the server has its task going on. */
    @Test
    public void nextStartResumesTheTrackOnlyWhileTheTaskGoesOn() throws Exception {
        // Starting a track once gives the app a track it could resume on the next launch.
        fromPage(patrolPage(), START_TRACK);
        server.store().find("patrolTasks", "taskId", "XG1001").addProperty("status", "DONE");
        assertFalse(nextStartStartsTheTrack());
        // The resume check asks the server with the person number from the startTrack message.
        assertEquals("U1001", server.lastRequest("xungeng/queryOnGoingTask").get("personNO").getAsString());
        server.store().find("patrolTasks", "taskId", "XG1001").addProperty("status", "ONGOING");
        assertTrue(nextStartStartsTheTrack());
    }

    /**
     * Relaunches the app through welcome, loading and main screens, then reports whether
     * HawEyeService was started with action START_TRACE. Clearing the started services first keeps
     * starts from the earlier run from counting.
     */
    private boolean nextStartStartsTheTrack() {
        shadowOf(app()).clearStartedServices();
        launch();
        follow(WelcomeActivity.class);
        follow(LoadingActivity.class);
        follow(JWGMainActivity.class);
        settle(1000);
        for (Intent started : shadowOf(app()).getAllStartedServices()) {
            if (started.getComponent().getClassName().equals(HawEyeService.class.getName())
                    && started.getSerializableExtra("action") == HawEyeService.Control.START_TRACE) return true;
        }
        return false;
    }
}
