/*
 * Sends JPush broadcasts to the app's receiver under Robolectric and checks where each one leads.
 * A push that only arrives opens nothing. A tapped push brings the running main screen forward,
 * which then opens the page chosen by eventCode. An offline notice shows a dialog. setUp stores
 * function codes on the admin account before opening the main screen, and tap later hands intents
 * to that screen.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.content.Intent;

import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.js.report.ui.taskDispatchList.BillTabActivity;
import com.js.report.ui.taskDispatchList.MyTaskActivity;

import entity.recycle.RecycleData;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** JPush notifications relayed to GeTuiPushBroadcast and routed by their eventCode. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;
    private JWGMainActivity main;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // without the task and dispatch functions, their pushes open the app's own lists
        com.google.gson.JsonArray funcs = new com.google.gson.JsonArray();
        // These five codes go into the account's funcs before login, so the main screen is built
        // with them.
        for (String f : new String[] {"jfw3kj0002", "jfw3wkt0016", "jfw3kj0003", "jfw3sqfw0005", "jfw3kj0006"}) funcs.add(f);
        server.store().account("admin").add("funcs", funcs);
        main = toMainScreen();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** JPush hands a notification to the app's receiver: arrived, or opened by a tap. */
    private static void push(String eventCode, boolean tapped) {
        // The broadcast is limited to the app's own package. The type extra tells arrived from
        // opened, and EXTRA holds the eventCode as JSON, or an empty string when eventCode is
        // null.
        app().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("type", tapped ? "notification_opened" : "notification_arrived")
                .putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "捷服务")
                .putExtra("cn.jpush.android.ALERT", "您有一条新消息")
                .putExtra("cn.jpush.android.EXTRA", eventCode == null ? "" : "{\"eventCode\":\"" + eventCode + "\"}"));
        settle(300);
    }

    /** A tapped push brings the running main screen (singleTask) to the front with the push. */
    private void tap(String eventCode) {
        push(eventCode, true);
        // The first activity started after a tap must be the main screen, not the target page.
        Intent intent = waitForStart();
        assertEquals(JWGMainActivity.class.getName(), intent.getComponent().getClassName());
        // Delivers the push intent to the existing main instance, which then starts the page that
        // the test follows.
        newIntent(main, intent);
    }

    @Test
    public void tappedTaskPushOpensTheTaskList() {
        tap("REPAIR_REPORT");
        follow(MyTaskActivity.class);
    }

    @Test
    public void otherPushesOpenTheirPages() {
        push("COMPLAINT_REPAIR_REPORT", false);
        assertNull(shadowOf(app()).getNextStartedActivity()); // only a tap opens a page
        tap("COMPLAINT_REPAIR_REPORT");
        follow(BillTabActivity.class);
        // An eventCode with no page of its own falls back to the message web page opened with
        // from=work.
        tap("SOME_NEW_EVENT");
        BaseWebActivity page = follow(BaseWebActivity.class);
        assertEquals(server.baseUrl() + "/web/h5/message.html?from=work",
                ((RecycleData) page.getIntent().getSerializableExtra("data")).getH5Url());
        tap(null); // a push sent without extras
        assertEquals(server.baseUrl() + "/web/h5/message.html?from=work",
                ((RecycleData) follow(BaseWebActivity.class).getIntent().getSerializableExtra("data")).getH5Url());
    }

    @Test
    public void offlineNoticeShowsTheOfflineDialog() {
        // The offline notice is only an arrived push, not a tap, yet it still shows the dialog
        // over the current screen.
        push("JSESTATE_OFFLINE_NOTICE", false);
        assertTrue(dialog().isShowing());
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("您的账号已在其他设备登录"));
    }
}
