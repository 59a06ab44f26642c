/*
 * Drives the app from its launcher through login against a fresh StubServer, then checks seat
 * calls over the socket, gate opening, door-station monitoring, the hosting page and the
 * cloud-seat and patrol-post consoles. Each test logs in with toMainScreen or ringing and keeps
 * the main screen in the main field, which openFunction taps and back resumes. Server state is
 * read and changed through server.store(). The seat-event helpers hold the store's monitor and
 * return deep copies, so each check reads a whole event rather than one the server is still
 * writing.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.galsatix.propertymanagement.activity.PushDialogActivity;
import com.galsatix.propertymanagement.activity.seats.AnswerActivity;
import com.galsatix.propertymanagement.activity.seats.SeatVideoActivity;
import com.galsatix.propertymanagement.activity.sentry.ZxAcitivity;
import com.galsatix.propertymanagement.activity.video.CloudHostActivity;
import com.galsatix.propertymanagement.activity.video.MultiVedioMonitorActivity;
import com.galsatix.propertymanagement.activity.video.RemoteOpenMonitorActivity;
import com.galsatix.propertymanagement.activity.video.RemoteOpenSelectActivity;
import com.galsatix.propertymanagement.fragment.AppCenterFragment;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.service.IntercomService;
import com.google.gson.JsonObject;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** Cloud seat, patrol post, seat answering, remote gate, door monitoring and the hosting service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen: the app centre's groups show all their rows
public class SeatVideoTest {
    /**
     * Each test gets its own server: setUp starts it on the port the app's asset settings name,
     * and tearDown stops it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    // ---- a door station calls the seat through the socket ----

    @Test
    public void seatCallRingsIsAnsweredAndOpensTheDoor() {
        // ringing logs in, waits for the seat socket and places a visitor call; the returned event
        // id is the key the field and event helpers look up in seatEvents.
        String eventId = ringing();
        AnswerActivity answer = follow(AnswerActivity.class);
        click(answer, R.id.lnAnswer);
        SeatVideoActivity video = follow(SeatVideoActivity.class);
        // Answering makes the server mark the event HANDLING, with the handler set to admin, the
        // account toMainScreen logs in as.
        assertEquals("HANDLING", field(eventId, "status"));
        assertEquals("admin", field(eventId, "handler"));
        click(video, R.id.btnAgreeAuth); // 远程开门
        // The event's whole JSON text is searched for the quoted OPEN_DOOR, so the check passes
        // wherever in the event the server records the opening.
        waitFor(() -> event(eventId).toString().contains("\"OPEN_DOOR\""), 5000);
        assertEquals("开门成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hangingUpEndsTheCallOnBothSides() {
        // the caller gives up while it rings: the answer screen closes and sends no hang-up of its own
        String first = ringing();
        AnswerActivity answer = follow(AnswerActivity.class);
        // The hang-up comes from the server's side, as the calling station giving up, before
        // anyone answers.
        server.seats().hangUp(first);
        waitFor(answer::isFinishing, 5000);
        // No seat/api/hangUp request reached the server, which is how the test proves the answer
        // screen closed without sending one.
        assertNull(server.lastRequest("seat/api/hangUp"));
        // the seat hangs up an answered call: the video screen closes and the server ends the call
        back(answer, main);
        // The second call comes from another station, SP1002, straight through the server, since
        // the socket is still connected.
        String second = server.seats().call("SP1002", "VISITOR_CALL_SEAT");
        answer = follow(AnswerActivity.class);
        click(answer, R.id.lnAnswer);
        SeatVideoActivity video = follow(SeatVideoActivity.class);
        // The answer screen is torn down here, before Back on the video screen, so the hang-up
        // that follows can only come from the video screen.
        back(answer, main);
        // Back on the video screen is what sends the hang-up; back then destroys that screen and
        // resumes main.
        video.onBackPressed();
        back(video, main);
        waitFor(() -> "HANGUP".equals(field(second, "status")), 5000);
        // The last hang-up request carries the logged-in account as its userId.
        assertEquals("admin", server.lastRequest("seat/api/hangUp").get("userId").getAsString());
    }

    @Test
    public void callAnsweredByAnotherSeatCannotBeTakenAgain() {
        String eventId = ringing();
        AnswerActivity answer = follow(AnswerActivity.class);
        // The event is changed while holding the store's monitor, so the server never reads it
        // half-written; it now looks taken by another seat while this one still rings.
        synchronized (server.store()) {
            JsonObject e = server.store().find("seatEvents", "eventId", eventId);
            e.addProperty("status", "HANDLING");
            e.addProperty("handler", "lina");
        }
        click(answer, R.id.lnAnswer);
        waitFor(answer::isFinishing, 5000);
        assertEquals("该呼叫已被其他坐席接听", ShadowToast.getTextOfLatestToast());
        // No screen was started, so no video screen opened for a call already taken.
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertEquals("HANDLING", field(eventId, "status")); // its hang-up leaves the call with the seat that has it
        assertEquals("lina", field(eventId, "handler"));
    }

    /**
     * Set by ringing and by each test that logs in. openFunction taps on it, and back resumes it
     * after a closed screen.
     */
    private JWGMainActivity main;

    /** The app connects its seat socket after login; a visitor then calls from the door station SP1001. */
    private String ringing() {
        main = toMainScreen();
        // The socket connects some time after login, so this waits up to 10 s rather than a fixed
        // settle.
        waitFor(() -> server.seats().connected("admin"), 10000);
        // The permissions are granted before the call is placed, so the answer and video screens
        // opened for it find them granted.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return server.seats().call("SP1001", "VISITOR_CALL_SEAT");
    }

    private JsonObject event(String eventId) {
        synchronized (server.store()) {
            // deepCopy lets callers read the event after the lock is released, while the server
            // goes on changing the stored object.
            return server.store().find("seatEvents", "eventId", eventId).deepCopy();
        }
    }

    private String field(String eventId, String name) {
        JsonObject e = event(eventId);
        // Returns null when the event has no such field, instead of throwing.
        return e.has(name) ? e.get(name).getAsString() : null;
    }

    // ---- gates and door stations ----

    @Test
    public void remoteOpenListShowsTheGatesAndOpensOne() {
        main = toMainScreen();
        RemoteOpenSelectActivity list = openFunction("停车服务", "远程开闸", RemoteOpenSelectActivity.class);
        // texts joins each shown TextView with a newline, so the list row's two labels must appear
        // one after the other in the same row.
        assertTrue(texts(list).contains("科技园停车场\n东门岗亭"));
        clickText(list.getWindow().getDecorView(), "东门岗亭");
        RemoteOpenMonitorActivity gates = follow(RemoteOpenMonitorActivity.class);
        // Gives the gate list time to load from the server before its rows are searched.
        settle(600);
        // Uses this file's withText, which matches only views that are actually shown. The label's
        // parent is the row that holds the open button.
        View row = withText(gates.getWindow().getDecorView(), "东门入口  东门入口控制机  入口车牌相机");
        click((View) row.getParent(), R.id.btn_item_remote_open_monitor_open);
        // gateOf reads the state of control CE01 in booth SB01. CE02 must stay CLOSED, proving
        // that only the tapped gate opened.
        waitFor(() -> gateOf("CE01").equals("OPEN"), 5000);
        assertEquals("CLOSED", gateOf("CE02"));
        // The first gate-log entry records the account that opened the gate.
        assertEquals("admin", server.store().list("gateLog").get(0).get("accountNo").getAsString());

        server.stop(); // the exit camera's monitor request can't reach the server
        View exit = withText(gates.getWindow().getDecorView(), "东门出口  东门出口控制机  出口车牌相机");
        // The play button sits two levels above the exit row's label, one level higher than the
        // open button above.
        click((View) exit.getParent().getParent(), R.id.imgPlay);
        // Waits up to 10 s because the failure toast only appears once the request to the stopped
        // server gives up.
        waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    private String gateOf(String control) {
        synchronized (server.store()) {
            // Serializes booth SB01 and keeps only the regex's capture. The lazy [^}]*? takes the
            // first "gate" after the control's quoted id without crossing a closing brace, so it
            // reads the same object. For example, …"CE01",…"gate":"OPEN"}… gives OPEN. If the id
            // is missing there is no match, and replaceAll returns the whole JSON text, so the
            // caller's equals fails instead of throwing.
            return server.store().find("sentries", "sentryBoxId", "SB01").toString().replaceAll(".*\"" + control + "\"[^}]*?\"gate\":\"(\\w+)\".*", "$1");
        }
    }

    @Test
    public void doorMonitorListsTheProjectsDoorStationsAndPlaysOne() {
        main = toMainScreen();
        MultiVedioMonitorActivity list = openFunction("社区服务", "门口机监控", MultiVedioMonitorActivity.class);
        // Lets the station list load before its texts are read.
        settle(2000);
        String shown = texts(list);
        // The shown text is the assertion's message, so a failure prints what the list actually
        // held.
        assertTrue(shown, shown.contains("1栋1单元门口机") && shown.contains("1栋2单元门口机") && shown.contains("东门围墙机"));
        assertFalse(shown.contains("3栋门口机")); // another project's
        View row = withText(list.getWindow().getDecorView(), "1栋1单元门口机");
        // Taps the play button in the row whose label is the first station.
        click((View) row.getParent(), R.id.imgPlay);
        waitFor(() -> server.lastRequest("signalling/monitor") != null, 5000);
        // speakIds must be exactly a one-element array holding the tapped station, compared as
        // JSON text.
        assertEquals("[\"SP1001\"]", server.lastRequest("signalling/monitor").get("speakIds").toString());
    }

    // ---- the hosting service's video page ----

    @Test
    public void hostingServicePageDrivesTheVideoSurfaces() throws Exception {
        main = toMainScreen();
        settle(1500); // the hosting card asks whether the cloud seat is open
        clickText(main.getWindow().getDecorView(), "视频监控");
        CloudHostActivity page = follow(CloudHostActivity.class);
        // The hosting page is loaded from the stub server's base URL, which is why the expected
        // address is built from server.baseUrl().
        assertEquals(server.baseUrl() + "/web/h5/cloudHost.html", web(page).getLastLoadedUrl());
        // After an openMonitor message with tag 2, the test expects surVideo1 shown and surVideo
        // hidden.
        fromPage(page, "sendMsgToApp", "{\"type\":\"openMonitor\",\"tag\":\"2\",\"param\":{\"equipId\":\"SP1003\"}}");
        assertEquals(View.VISIBLE, page.findViewById(R.id.surVideo1).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.surVideo).getVisibility());
    }

    // ---- the cloud-seat and patrol-post consoles ----

    /** The console's page asks the app to dial the number it sends (a WORKING call ends here at once: see README). */
    @Test
    public void cloudSeatConsoleDialsTheNumberThePageSends() throws Exception {
        main = toMainScreen();
        ZxAcitivity console = openFunction("停车服务", "云坐席", ZxAcitivity.class);
        // The console loads its page from the stub server.
        assertEquals(server.baseUrl() + "/web/h5/yunDesk.html", web(console).getLastLoadedUrl());
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        fromPage(console, "showInfoFromJs", "{\"type\":\"CLOUDSEATS\",\"subType\":\"CALL\",\"data\":{\"tel\":\"075586001001\"}}");
        // The intent is read directly instead of with follow, since a dial intent names no
        // component for follow to start.
        Intent dial = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:075586001001", dial.getDataString());
    }

    @Test
    public void cloudSeatCallWindowStaysWhereItIsDragged() throws Exception {
        main = toMainScreen();
        ZxAcitivity console = openFunction("停车服务", "云坐席", ZxAcitivity.class);
        // A WORKING message from the page shows the floating call window revConversation.
        fromPage(console, "showInfoFromJs", "{\"type\":\"CLOUDSEATS\",\"subType\":\"WORKING\",\"data\":{\"vVoipId\":\"VO01\",\"vSpeakTecType\":\"2\",\"equipName\":\"东门\"}}");
        View window = console.findViewById(R.id.revConversation);
        int top = window.getTop();
        long t = SystemClock.uptimeMillis();
        // Both events share the down time t. The move goes from (50,50) to (50,250), a 200-pixel
        // drag straight down, so the window's top must end at top + 200.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 250, 0));
        settle(300); // the next layout pass keeps the dragged place
        assertEquals(View.VISIBLE, window.getVisibility());
        assertEquals(top + 200, window.getTop());
    }

    @Test
    public void patrolCallPassesItsEventToThePatrolPostPage() throws Exception {
        main = toMainScreen();
        shadowOf(app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The shadow ActivityManager reports one task with the main screen as both top and base,
        // so any check the app makes on its running tasks finds the main screen in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = task.baseActivity = new ComponentName(app(), JWGMainActivity.class);
        shadowOf((ActivityManager) app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        // Imitates a push broadcast, delivered only to the app's own package. Its EXTRA is JSON
        // whose funcCode is itself an escaped JSON string carrying eventId EV77, a voip id and the
        // seat user's name.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("type", "notification_arrived").putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "巡更呼叫")
                .putExtra("cn.jpush.android.ALERT", "岗亭呼叫").putExtra("cn.jpush.android.EXTRA",
                        "{\"eventCode\":\"PATROL_POST_JSCC_CALL_EVENT_CODE\",\"funcCode\":\"{\\\"eventId\\\":\\\"EV77\\\","
                        + "\\\"jsccVoipId\\\":\\\"VO01\\\",\\\"seatUserName\\\":\\\"李岗\\\"}\"}"));
        settle(300);
        // Runs the IntercomService starts that the broadcast caused, since Robolectric records
        // service starts without running them.
        runStartedServices(IntercomService.class);
        PushDialogActivity call = follow(PushDialogActivity.class);
        // The call dialog shows the seat user's name taken from funcCode.
        assertTrue(texts(call).contains("李岗"));
        // the patrol-post page is opened at once (sendMessage false) and loads its page afresh
        ZxAcitivity opened = follow(ZxAcitivity.class);
        assertEquals(server.baseUrl() + "/web/h5/patrolPost.html", web(opened).getLastLoadedUrl());
        // Answering reveals btn_receive_event, which opens the patrol-post page a second time, now
        // with the event to pass on.
        click(call, R.id.ln_answer);
        waitFor(() -> call.findViewById(R.id.btn_receive_event).getVisibility() == View.VISIBLE, 5000);
        click(call, R.id.btn_receive_event);
        ZxAcitivity post = follow(ZxAcitivity.class);
        ShadowWebView web = web(post);
        // ShadowWebView does not run page loads, so the test calls onPageFinished itself; that is
        // when the app hands the event to the page's script.
        web.getWebViewClient().onPageFinished(find(post.getWindow().getDecorView(), WebView.class), web.getLastLoadedUrl());
        settle(300);
        // The message shows the last script on failure. The regex needs a receiveEvent( call whose
        // argument holds eventId EV77.
        assertTrue(web.getLastEvaluatedJavascript(), web.getLastEvaluatedJavascript().matches("javascript:receiveEvent\\(.*\"eventId\":\"EV77\".*"));
    }

    // ---- the user's part ----

    /** Switches to the App centre tab and taps the function in its group. */
    private <T extends Activity> T openFunction(String group, String name, Class<T> screen) {
        clickText(main.getWindow().getDecorView(), "应用中心");
        View page = null;
        // Takes the view of the last AppCenterFragment in the list; with none, page stays null and
        // the next line throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (f instanceof AppCenterFragment) page = f.getView();
        // Taps the group in rv_app_center first, then the function in recycle_main_view, the list
        // that tap fills.
        clickText(page.findViewById(R.id.rv_app_center), group);
        clickText(page.findViewById(R.id.recycle_main_view), name);
        return follow(screen);
    }

    private static View withText(View v, String text) {
        // isShown needs the whole ancestor chain visible and attached. So unlike AppDriver's
        // withText, this one also walks into hidden groups, but never returns a view inside them.
        if (v instanceof android.widget.TextView && v.isShown() && text.contentEquals(((android.widget.TextView) v).getText())) return v;
        // The instanceof test sits in the loop condition, so a leaf view loops zero times and
        // returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = withText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static <V extends View> V find(View v, Class<V> type) {
        // Depth-first in child order: the first match wins, and the root itself counts.
        if (type.isInstance(v)) return type.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            V f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** The system WebView that the screen's X5 WebView runs on here. */
    private static ShadowWebView web(Activity screen) {
        return shadowOf(find(screen.getWindow().getDecorView(), WebView.class));
    }

    /** The page's script calls the app's bridge. */
    private static void fromPage(Activity screen, String method, String msg) throws Exception {
        Object bridge = web(screen).getJavascriptInterface("AndroidWebView");
        // getMethod finds only public methods. setAccessible still lets invoke reach them when the
        // bridge's class is not public.
        java.lang.reflect.Method m = bridge.getClass().getMethod(method, String.class);
        m.setAccessible(true);
        m.invoke(bridge, msg);
        // Lets the UI work the bridge posts run before the caller asserts.
        settle(300);
    }
}
