package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static testsupport.AppDriver.*;

import android.view.ViewGroup;

import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import protocol.UserComConfig;

import stubserver.StubServer;

import util.Des3Util;

/** A presenter's call through its model and Retrofit to the server, and back to the screen. */
@RunWith(RobolectricTestRunner.class)
public class HttpPlumbingTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The login request carries the app's fields and the 3DES password; the reply's token goes with the next call. */
    @Test
    public void requestReachesTheServerAndItsAnswerTheScreen() throws Exception {
        toMainScreen();
        JsonObject sent = server.lastRequest("user/jportal/login");
        assertEquals("admin", sent.get("accountNo").getAsString());
        assertNotEquals("Admin@123", sent.get("password").getAsString());
        assertEquals("Admin@123", Des3Util.decode(sent.get("password").getAsString()));
        assertNotNull(sent.get("appVersion"));
        waitFor(() -> server.lastRequest("communal/init_data") != null, 10000);
        assertEquals(UserComConfig.getUserToken(app()), server.lastRequest("communal/init_data").get("token").getAsString());
    }

    /** An HTTP error status and a refused connection both reach the user as ExceptionHandle's message. */
    @Test
    public void errorStatusAndRefusedConnectionShowTheirMessages() {
        JWGMainActivity main = toMainScreen();
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.view_tab_pager)).getChildAt(2);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        settle(200);

        server.store().endSessions("admin");
        click(main, R.id.ll_pn_login_settings);
        waitFor(() -> "获取手机号账号列表失败服务出小差了，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 10000);

        server.stop();
        click(main, R.id.ll_pn_login_settings);
        waitFor(() -> "获取手机号账号列表失败网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()), 10000);
    }
}
