package com.galsatix.propertymanagement;

import static testsupport.AppDriver.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galsatix.propertymanagement.homepage.JWGMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void probe() {
        JWGMainActivity main = toMainScreen();
        settle(2000);
        Intent i = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE").setPackage(app().getPackageName())
                .putExtra("type", "notification_opened").putExtra("cn.jpush.android.NOTIFICATION_CONTENT_TITLE", "工单")
                .putExtra("cn.jpush.android.ALERT", "您有新的工单").putExtra("cn.jpush.android.EXTRA", "{\"eventCode\":\"REPAIR_REPORT\"}");
        app().sendBroadcast(i);
        settle(1000);
        Intent next = shadowOf(app()).getNextStartedActivity();
        System.out.println("PROBE next=" + next + " extras=" + (next == null ? null : next.getExtras()));
    }
}
