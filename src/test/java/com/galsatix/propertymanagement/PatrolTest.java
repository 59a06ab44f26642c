package com.galsatix.propertymanagement;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsatix.propertymanagement.activity.XunWebActivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp")
public class PatrolTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        System.setProperty("robolectric.bindRealServices", "true");
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static <T> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void clickText(android.app.Activity a, String text) {
        View v = byText(a.getWindow().getDecorView(), text);
        assertNotNull("no " + text, v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        assertTrue(v.performClick());
        settle(300);
    }

    @Test
    public void probe() throws Exception {
        JWGMainActivity main = toMainScreen();
        clickText(main, "应用中心");
        settle(1000);
        clickText(main, "运维管理");
        clickText(main, "巡更管理");
        XunWebActivity page = follow(XunWebActivity.class);
        settle(500);
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        com.tencent.smtt.sdk.WebView x5 = find(page.getWindow().getDecorView(), com.tencent.smtt.sdk.WebView.class);
        System.out.println("PROBE x5 view=" + x5.getView());
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());
        System.out.println("PROBE url=" + web.getLastLoadedUrl());
        Object bridge = web.getJavascriptInterface("AndroidWebView");
        Method send = bridge.getClass().getMethod("sendMsgToApp", String.class);
        send.setAccessible(true);
        send.invoke(bridge, "{\"type\":\"startBluetoothScan\"}");
        settle(300);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        System.out.println("PROBE enabled=" + adapter.isEnabled() + " scanner=" + adapter.getBluetoothLeScanner());
        System.out.println("PROBE scans=" + shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks());
        System.out.println("PROBE js=" + web.getLastEvaluatedJavascript());
    }
}
