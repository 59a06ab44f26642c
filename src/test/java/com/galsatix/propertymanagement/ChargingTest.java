/*
 * Robolectric tests of charging by plate and by scan and of the camera screens, run against a
 * StubServer with camera and storage permissions granted. Some helpers act as the user: they type
 * plate characters by their index in KEYS and call a page's bridge. Others act as the camera
 * device: they run the surface callbacks, hand a JPEG to the picture callback and feed NV21
 * preview frames with a QR code drawn in. camera finds the screen's Camera field by reflection, so
 * the screen must already hold an open camera before takePicture or frameShows is used.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.RadioButton;

import com.galsatix.jscarpay.ui.CarChargeActivity;
import com.galsatix.jscarpay.ui.CarChargeLoadingActivity;
import com.galsatix.jscarpay.ui.CarChargeResultActivity;
import com.galsatix.jscarpay.ui.CarChargeSimilarCarActivity;
import com.galsatix.jscarpay.ui.ConfirmChargeActivity;
import com.galsatix.jscarpay.ui.ScanChargeActivity;
import com.galsatix.jscarpay.ui.ScanResultActivity;
import com.galsatix.jscarpay.ui.WXScanCarChargeActivity;
import com.galsatix.jscamera.PlateCameraActivtity;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.MoveCarCameraActivtity;
import com.galsatix.propertymanagement.activity.parkinglock.ParkingLockScanActivity;
import com.galsatix.propertymanagement.activity.sentry.ZxAcitivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/** Charging by plate and by scan, the scan screens and the cameras. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class ChargingTest {
    /** The plate keyboard's character grid, in grid order (the blank key as a space). */
    private static final String KEYS = "0123456789QWERTYUP港澳ASDFGHJKL ZXCVBNM学";
    /**
     * Started before and stopped after each test; payments and requests are read back from it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts its own server, so payments recorded by one test do not show in the
        // next.
        server = startServer();
        // The user has let the app use the camera and (for the plate photo) the storage.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void plateWithOpenOrderIsPaidInCash() {
        // Types only the characters after the province; the province is shown as 粤 on the later
        // screens.
        ConfirmChargeActivity confirm = toConfirm("B12345");
        // 粤B12345 came in 135 minutes before the stand-in started: ¥5 first hour + 2 started hours × ¥2.
        assertTrue(texts(confirm).contains("¥9.00"));
        // The cash path: this button opens a pay-way dialog, the first option is chosen, then the
        // positive button is pressed.
        click(confirm, R.id.bt_underline_pay);
        ((RadioButton) dialog().findViewById(R.id.dialog_select_pay_way_01)).setChecked(true);
        click(dialog().getWindow().getDecorView(), R.id.btn_positive);
        CarChargeResultActivity result = follow(CarChargeResultActivity.class);
        assertTrue(texts(result).contains("现金收费成功"));
        assertTrue(texts(result).contains("9.00"));
        // The last recorded payment is the one this test just made.
        JsonObject paid = server.store().list("payments").get(server.store().list("payments").size() - 1);
        // Plate, pay type and fee are joined into one string, so a single assertion checks all
        // three.
        assertEquals("粤B12345 JWGXJ 9.0", paid.get("carNo").getAsString() + " " + paid.get("payType").getAsString() + " " + paid.get("fee").getAsDouble());
        click(result, R.id.rl_result);
        assertEquals(JWGMainActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    @Test
    public void incompletePlateIsRefusedAndUnknownPlateListsSimilarOnes() {
        CarChargeActivity screen = openFunction(toMainScreen(), "车牌收费", CarChargeActivity.class);
        // Four characters only, which is refused before any request is sent.
        press(screen, "B123");
        click(screen, R.id.car_pay_bt_submit);
        assertEquals("车牌号格式不正确", ShadowToast.getTextOfLatestToast());
        // The check runs on the device, so no similar-vehicle query reaches the server.
        assertNull(server.lastRequest("communal/similar_vehicle"));

        // No car 粤B12347 is parked; 粤B12345, 粤B12346 and 粤B1234S differ from it in one character.
        press(screen, "B12347");
        click(screen, R.id.car_pay_bt_submit);
        CarChargeSimilarCarActivity similar = follow(CarChargeSimilarCarActivity.class);
        // The similar list reports how many cars it found.
        assertTrue(texts(similar).contains("3辆"));
        // Confirming continues with 粤B12345, which the next assertion checks.
        click(similar, R.id.layout_sure);
        assertTrue(texts(follow(ConfirmChargeActivity.class)).contains("粤B12345"));
    }

    @Test
    public void payCodeRefusedThenAccepted() {
        ConfirmChargeActivity confirm = toConfirm("B12346");
        // The WeChat pay button opens the scanner for the customer's pay code.
        click(confirm, R.id.bt_wx_pay);
        // Not a pay code: those are 18 digits from 10-15 (WeChat) or 16-24 digits from 25-30 (Alipay).
        showCode(follow(WXScanCarChargeActivity.class), "28");
        follow(CarChargeLoadingActivity.class);
        CarChargeResultActivity refused = follow(CarChargeResultActivity.class);
        assertTrue(texts(refused).contains("微信收费失败"));
        click(refused, R.id.rl_result);
        // "Again" clears the screens above the confirm screen, which then queries the order anew.
        Intent again = waitForStart();
        assertEquals(ConfirmChargeActivity.class.getName(), again.getComponent().getClassName());
        // Kept so that a later request can be told apart by identity, even when its contents are
        // the same.
        JsonObject firstQuery = server.lastRequest("charge/order_carnogenerate");
        // Delivers the intent to the existing confirm screen, which then queries the order again.
        newIntent(confirm, again);
        waitFor(() -> server.lastRequest("charge/order_carnogenerate") != firstQuery, 5000);
        settle(300);
        click(confirm, R.id.bt_wx_pay);
        // 18 digits starting with 13, inside the WeChat pay-code rule.
        showCode(follow(WXScanCarChargeActivity.class), "134567890123456789");
        follow(CarChargeLoadingActivity.class);
        assertTrue(texts(follow(CarChargeResultActivity.class)).contains("微信收费成功"));
        JsonObject paid = server.store().list("payments").get(server.store().list("payments").size() - 1);
        assertEquals("粤B12346 WX", paid.get("carNo").getAsString() + " " + paid.get("payType").getAsString());
    }

    @Test
    public void scannedOrderCodeOpensItsOrder() {
        ScanChargeActivity scan = openFunction(toMainScreen(), "扫码收费", ScanChargeActivity.class);
        // A code without an order leaves the scanner reading the preview's next frames.
        showCode(scan, "https://pay.example.com/park?key=K99999");
        // Each poll feeds another frame with the order code until some activity is started.
        waitFor(() -> {
            frameShows(scan, "https://pay.example.com/park?key=K10003");
            return shadowOf(app()).peekNextStartedActivity() != null;
        }, 5000);
        ConfirmChargeActivity confirm = follow(ConfirmChargeActivity.class);
        // 粤BD1234 is within its 15 free minutes.
        assertTrue(texts(confirm).contains("粤BD1234"));
        // The same scan screen is still reading frames; text that is not an order link opens the
        // raw-result screen.
        showCode(scan, "not an order");
        assertTrue(texts(follow(ScanResultActivity.class)).contains("not an order"));
    }

    @Test
    public void moveCarPhotoGoesToThePage() {
        MoveCarCameraActivtity screen = openFunction(toMainScreen(), "移车服务", MoveCarCameraActivtity.class);
        // The page is loaded before any photo is taken.
        assertEquals(server.baseUrl() + "/web/h5/movecar.html", web(screen).getLastLoadedUrl());
        surfaceAppears(screen);
        click(screen, R.id.imgBtn);
        takePicture(screen);
        // The photo reaches the page as a javascript URL that calls getValFromApp with
        // "photograph" and the Base64 JPEG.
        waitFor(() -> String.valueOf(web(screen).getLastLoadedUrl()).startsWith("javascript:getValFromApp('photograph','/9j/"), 5000);
    }

    @Test
    public void parkingLockCodeOpensTheLockPage() {
        JWGMainActivity main = toMainScreen();
        ParkingLockScanActivity scan = openFunction(main, "车位锁", ParkingLockScanActivity.class);
        // The percent-escaped colons in m come out as plain colons in macNo.
        showCode(scan, "https://lock.example.com/l?m=AA%3ABB%3A01");
        // The lock page opens from the main screen after the scanner hands its result back.
        back(scan, main);
        BaseWebActivity page = follow(BaseWebActivity.class);
        // The function number and the account are appended to the lock page address.
        assertEquals(server.baseUrl() + "/web/h5/parkinglock.html?macNo=AA:BB:01&functionNo=jfw3sqfw0020&jsCurAccNo=admin",
                web(page).getLastLoadedUrl());
    }

    @Test
    public void sentryBoxPlatePhotoGoesBackToThePage() throws Exception {
        ZxAcitivity box = openFunction(toMainScreen(), "移动岗亭", ZxAcitivity.class);
        // The page asks for a plate photo through the bridge's scanIn message.
        fromPage(box, "scanIn");
        PlateCameraActivtity camera = follow(PlateCameraActivtity.class);
        surfaceAppears(camera);
        click(camera, R.id.imgBtn);
        takePicture(camera);
        // The camera screen finishes after cropping, which can take up to 8 s here.
        waitFor(camera::isFinishing, 8000);
        // The result reaches the box (AppDriver.back would also resume it, and its page refresh
        // would hide the call below from ShadowWebView).
        shadowOf(box).receiveResult(camera.getIntent(), shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // The page gets the cropped JPEG (Base64, "/" escaped as "\/").
        assertTrue(web(box).getLastEvaluatedJavascript().startsWith("getValFromApp(\"scanIn\",\"\\/9j\\/"));
    }

    // ---- the user's part ----

    private ConfirmChargeActivity toConfirm(String afterProvince) {
        CarChargeActivity screen = openFunction(toMainScreen(), "车牌收费", CarChargeActivity.class);
        // Presses the characters one by one on the plate keyboard, then submits.
        press(screen, afterProvince);
        click(screen, R.id.car_pay_bt_submit);
        return follow(ConfirmChargeActivity.class);
    }

    /** Switches to the App centre tab, opens its 停车服务 group and taps the function named name. */
    private static <T extends Activity> T openFunction(JWGMainActivity main, String name, Class<T> screen) {
        // Each tap gets 400 ms, so the tab, then the group, then the function has appeared before
        // the next tap.
        for (String text : new String[]{"应用中心", "停车服务", name}) {
            clickText(main.getWindow().getDecorView(), text);
            settle(400);
        }
        return follow(screen);
    }

    private static void press(Activity screen, String keys) {
        GridView grid = screen.findViewById(R.id.gridview_keybord_2);
        // A character missing from KEYS gives position -1.
        for (char k : keys.toCharArray()) grid.performItemClick(null, KEYS.indexOf(k), 0);
    }

    /** The system WebView that the screen's X5 WebView runs on here. */
    private static ShadowWebView web(Activity screen) {
        // Depth-first, so the first WebView in child order is used.
        return shadowOf(find(screen.getWindow().getDecorView(), WebView.class));
    }

    /** The page's script calls the bridge's showInfoFromJs(msg). */
    private static void fromPage(Activity screen, String msg) throws Exception {
        // Always uses the bridge registered as "AndroidWebView".
        Object bridge = web(screen).getJavascriptInterface("AndroidWebView");
        Method m = bridge.getClass().getMethod("showInfoFromJs", String.class);
        m.setAccessible(true);
        m.invoke(bridge, msg);
        settle(300);
    }

    // ---- the camera device's part ----

    private static void surfaceAppears(Activity screen) {
        SurfaceView surface = find(screen.getWindow().getDecorView(), SurfaceView.class);
        SurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        // Loops over a copy, so callbacks that change the holder's list while running do not break
        // the loop.
        for (SurfaceHolder.Callback c : new ArrayList<>(shadowOf(surface).getFakeSurfaceHolder().getCallbacks())) {
            c.surfaceCreated(holder);
        }
    }

    /** The camera delivers the JPEG of a shot that the screen asked for with takePicture. */
    private static void takePicture(Activity screen) {
        // A plain dark grey 1280 by 960 frame compressed at quality 90; its content is not
        // checked, only that a JPEG arrives.
        Bitmap shot = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        try {
            // The private field holds the JPEG callback the screen passed to takePicture, so the
            // screen must have asked for a shot first.
            Field f = Camera.class.getDeclaredField("mJpegCallback");
            f.setAccessible(true);
            ((Camera.PictureCallback) f.get(camera(screen))).onPictureTaken(jpeg.toByteArray(), camera(screen));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The preview surface appears and the camera's next preview frame (NV21) shows a QR code of text. */
    private static void showCode(Activity screen, String text) {
        surfaceAppears(screen);
        frameShows(screen, text);
    }

    /** The camera's next preview frame (NV21) shows a QR code of text. */
    private static void frameShows(Activity screen, String text) {
        Camera camera = camera(screen);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luma plane followed by interleaved chroma at a quarter of that size
        // each; for 640 by 480 that is 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 in the chroma bytes means no colour; the loop below overwrites only the luma plane.
        Arrays.fill(frame, (byte) 128);
        try {
            // The code is square, with its side equal to the frame's shorter side, and centred.
            int side = Math.min(size.width, size.height);
            BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < size.height; y++)
                for (int x = 0; x < size.width; x++) {
                    // Offsets centre the code; for 640 by 480 the side is 480 and qx is x minus
                    // 80, with qy equal to y.
                    int qx = x - (size.width - side) / 2, qy = y - (size.height - side) / 2;
                    boolean dark = qx >= 0 && qy >= 0 && qx < side && qy < side && qr.get(qx, qy);
                    // Luma 16 and 235 are the video-range black and white, giving the decoder full
                    // contrast.
                    frame[y * size.width + x] = (byte) (dark ? 16 : 235);
                }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // Passes the frame to the preview callback the screen registered, as the camera would.
        shadowOf(camera).invokePreviewCallback(frame);
        settle(300);
    }

    private static Camera camera(Activity screen) {
        // Walks the screen's class and its superclasses and returns the first Camera-typed field,
        // even when its value is null.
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
        // Fails the test when no class in the chain declares a Camera field.
        throw new AssertionError("no camera in " + screen);
    }

    private static <T extends View> T find(View v, Class<T> type) {
        // Depth-first, so the first view of the type in child order is returned, or null when none
        // exists.
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T f = find(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }
}
