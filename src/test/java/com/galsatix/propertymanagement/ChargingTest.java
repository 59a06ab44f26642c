package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galsatix.jscarpay.ui.CarChargeActivity;
import com.galsatix.jscarpay.ui.CarChargeLoadingActivity;
import com.galsatix.jscarpay.ui.CarChargeResultActivity;
import com.galsatix.jscarpay.ui.ConfirmChargeActivity;
import com.galsatix.jscarpay.ui.ScanChargeActivity;
import com.galsatix.jscarpay.ui.ScanResultActivity;
import com.galsatix.jscarpay.ui.WXScanCarChargeActivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** J21 to J25: charging by plate and by scan, the scan screens and the cameras. */
@RunWith(RobolectricTestRunner.class)
public class ChargingTest {
    /** The plate keyboard's character grid, in grid order (the blank key as a space). */
    private static final String KEYS = "0123456789QWERTYUP港澳ASDFGHJKL ZXCVBNM学";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void plateWithOpenOrderIsPaidInCash() {
        ConfirmChargeActivity confirm = toConfirm("B12345");
        // 粤B12345 came in 135 minutes before the stand-in started: ¥5 first hour + 2 started hours × ¥2.
        assertTrue(texts(confirm).contains("¥9.00"));
        click(confirm, R.id.bt_underline_pay);
        ((RadioButton) dialog().findViewById(R.id.dialog_select_pay_way_01)).setChecked(true);
        click(dialog().getWindow().getDecorView(), R.id.btn_positive);
        CarChargeResultActivity result = follow(CarChargeResultActivity.class);
        assertTrue(texts(result).contains("现金收费成功"));
        JsonObject paid = server.store().list("payments").get(server.store().list("payments").size() - 1);
        assertEquals("粤B12345 JWGXJ 9.0", paid.get("carNo").getAsString() + " " + paid.get("payType").getAsString() + " " + paid.get("fee").getAsDouble());
    }

    @Test
    public void incompletePlateIsRefusedBeforeAnyRequest() {
        CarChargeActivity screen = openFunction(toMainScreen(), "车牌收费", CarChargeActivity.class);
        press(screen, "B123");
        click(screen, R.id.car_pay_bt_submit);
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("communal/similar_vehicle"));
    }

    @Test
    public void payCodeRefusedThenAccepted() {
        ConfirmChargeActivity confirm = toConfirm("B12346");
        click(confirm, R.id.bt_wx_pay);
        showCode(follow(WXScanCarChargeActivity.class), "28");
        follow(CarChargeLoadingActivity.class);
        CarChargeResultActivity refused = follow(CarChargeResultActivity.class);
        assertTrue(texts(refused).contains("微信收费失败"));
        click(refused, R.id.rl_result);
        assertEquals(ConfirmChargeActivity.class.getName(), waitForStart().getComponent().getClassName());

        click(confirm, R.id.bt_wx_pay);
        showCode(follow(WXScanCarChargeActivity.class), "134567890123456789");
        follow(CarChargeLoadingActivity.class);
        assertTrue(texts(follow(CarChargeResultActivity.class)).contains("微信收费成功"));
        JsonObject paid = server.store().list("payments").get(server.store().list("payments").size() - 1);
        assertEquals("粤B12346 WX", paid.get("carNo").getAsString() + " " + paid.get("payType").getAsString());
    }

    @Test
    public void scannedOrderCodeOpensItsOrder() {
        ScanChargeActivity scan = openFunction(toMainScreen(), "扫码收费", ScanChargeActivity.class);
        showCode(scan, "https://pay.example.com/park?key=K10003");
        ConfirmChargeActivity confirm = follow(ConfirmChargeActivity.class);
        // 粤BD1234 is within its 15 free minutes.
        assertTrue(texts(confirm).contains("粤BD1234"));
        showCode(scan, "not an order");
        assertTrue(texts(follow(ScanResultActivity.class)).contains("not an order"));
    }

    // ---- the user's part ----

    private ConfirmChargeActivity toConfirm(String afterProvince) {
        CarChargeActivity screen = openFunction(toMainScreen(), "车牌收费", CarChargeActivity.class);
        press(screen, afterProvince);
        click(screen, R.id.car_pay_bt_submit);
        return follow(ConfirmChargeActivity.class);
    }

    /** Switches to the App centre tab and taps the function named name. */
    static <T extends Activity> T openFunction(JWGMainActivity main, String name, Class<T> screen) {
        byText(main.getWindow().getDecorView(), "应用中心").performClick();
        settle(1000);
        byText(main.getWindow().getDecorView(), name).performClick();
        return follow(screen);
    }

    private static View byText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static void press(Activity screen, String keys) {
        GridView grid = screen.findViewById(R.id.gridview_keybord_2);
        for (char k : keys.toCharArray()) grid.performItemClick(null, KEYS.indexOf(k), 0);
    }

    // ---- the camera device's part ----

    /** The preview surface appears and the camera's next preview frame (NV21) shows a QR code of text. */
    static void showCode(Activity screen, String text) {
        SurfaceView surface = find(screen.getWindow().getDecorView(), SurfaceView.class);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) c.surfaceCreated(holder);
        Camera camera = camera(screen);
        Camera.Size size = camera.getParameters().getPreviewSize();
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        try {
            int side = Math.min(size.width, size.height);
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < size.height; y++)
                for (int x = 0; x < size.width; x++) {
                    int qx = x - (size.width - side) / 2, qy = y - (size.height - side) / 2;
                    boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && qr.get(qx, qy);
                    frame[y * size.width + x] = (byte) (dark ? 16 : 235);
                }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(camera).invokePreviewCallback(frame);
        settle(300);
    }

    private static Camera camera(Activity screen) {
        for (Class<?> c = screen.getClass(); c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getType() == Camera.class) {
                    try {
                        f.setAccessible(true);
                        return (Camera) f.get(screen);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
        throw new AssertionError("no camera in " + screen);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
