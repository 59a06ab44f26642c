/*
 * Robolectric tests that drive the app from the main screen against a StubServer, which is started
 * before each test and stopped after it. They check what the server stored and what each screen
 * loaded or started. Helpers find the WebView inside a view tree, read the last URL it loaded, and
 * call the page's JavaScript bridge by reflection the way page script does. byText and tapIcon
 * locate visible cells by their label. tab switches the main screen to a tab and returns its
 * fragment. permission searches the server's permission tree for a function number, so the
 * expected H5 addresses come from the same data the app receives, which a test may change before
 * opening the screen.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.WebActivity;
import com.galsatix.propertymanagement.activity.homepage.FuncManageActivity;
import com.galsatix.propertymanagement.activity.userinfo.AuthorizationWebViewActivity;
import com.galsatix.propertymanagement.fragment.AgiletraderFragment;
import com.galsatix.propertymanagement.fragment.AppCenterFragment;
import com.galsatix.propertymanagement.fragment.ServerCenterFragment;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.homepage.MyNoteActivity;
import com.galsatix.propertymanagement.homepage.NoteDetailActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.js.report.ui.reportList.ReportListActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import protocol.Https;
import protocol.UserComConfig;
import stubserver.StubServer;

/** The app centre, web screens, web tabs, messages and approvals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone-sized screen: the function lists show their rows
public class AppCenterTest {
    /**
     * A fresh server for each test, so data changed by one test does not carry into the next.
     */
    private StubServer server;
    private JWGMainActivity main;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The system WebView inside the screen (the X5 WebView runs on it here). */
    static WebView webView(View v) {
        // Depth-first search in child order that returns the first WebView found, or null when the
        // tree has none.
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static String url(View root) {
        // The URL the found WebView was last asked to load, as recorded by its shadow.
        return shadowOf(webView(root)).getLastLoadedUrl();
    }

    static String url(Activity screen) {
        return url(screen.getWindow().getDecorView());
    }

    /** Calls the page bridge's method as the page's script does. */
    static void fromPage(View root, String bridge, String method, String arg) throws Exception {
        // The object the screen registered under this bridge name.
        Object target = shadowOf(webView(root)).getJavascriptInterface(bridge);
        assertNotNull("no bridge " + bridge, target);
        Method m = target.getClass().getMethod(method, String.class);
        // Fails unless the method carries @JavascriptInterface, which page script needs in order
        // to reach it.
        assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
        // Lets the call go through even when the bridge's class or method is not public.
        m.setAccessible(true);
        m.invoke(target, arg);
        // Gives the work posted by the bridge time to run before the caller checks the result.
        settle(300);
    }

    static void fromPage(Activity screen, String bridge, String method, String arg) throws Exception {
        fromPage(screen.getWindow().getDecorView(), bridge, method, arg);
    }

    /** Taps the icon (add or delete) of the function cell showing this name. */
    static void tapIcon(View root, String name, int icon) {
        // Expects the name to be shown. Climbing stops at the nearest ancestor that holds a view
        // with the icon id, which is the cell of that name.
        View v = byText(root, name);
        while (v.findViewById(icon) == null) v = (View) v.getParent();
        assertTrue(v.findViewById(icon).performClick());
        settle(400);
    }

    static View byText(View v, String text) {
        // Matches only shown TextViews whose text is exactly equal, so hidden copies of a label
        // are skipped.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private <T> T tab(String title, Class<T> type) {
        // Each call fetches the main screen anew and keeps it in main for the later steps of the
        // test.
        main = toMainScreen();
        clickText(main.getWindow().getDecorView(), title);
        // Returns the first fragment of the wanted type among those the activity's manager holds.
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + title);
    }

    private View appCentre() {
        return tab("应用中心", AppCenterFragment.class).getView();
    }

    private JsonObject permission(String funcNo) {
        // A one-element array lets the recursive search write its result back.
        JsonObject[] found = new JsonObject[1];
        find(server.store().db.getAsJsonArray("permissions"), funcNo, found);
        return found[0];
    }

    private static void find(Iterable<JsonElement> nodes, String funcNo, JsonObject[] found) {
        for (JsonElement e : nodes) {
            JsonObject n = e.getAsJsonObject();
            // The search does not stop early, so if a number occurs more than once, the last match
            // in walk order wins.
            if (funcNo.equals(n.get("funcNo").getAsString())) found[0] = n;
            if (n.has("children")) find(n.getAsJsonArray("children"), funcNo, found);
        }
    }

    private String h5(String funcNo) {
        // The {base} placeholder becomes the running server's address, matching what the app is
        // served.
        return permission(funcNo).get("h5Url").getAsString().replace("{base}", server.baseUrl());
    }

    /** The grid of the account's functions; each function opens its screen or page. */
    @Test
    public void gridShowsTheAccountsFunctionsAndEachOpensWhatItNames() {
        // Removed before the app centre loads, so the app receives this function without an H5
        // address.
        permission("jfw3cc-app0017").remove("h5Url");
        View page = appCentre();
        // groups is the list of function groups; grid shows the functions of the chosen group.
        View groups = page.findViewById(R.id.rv_app_center), grid = page.findViewById(R.id.recycle_main_view);
        for (JsonElement c : permission("jfw3kj0003").getAsJsonArray("children")) {
            JsonObject group = c.getAsJsonObject();
            if (!group.has("children")) continue; // the message entry feeds the strip, not the grid
            // Choosing a group refills the grid, and every child function of that group must then
            // be shown.
            clickText(groups, group.get("funcName").getAsString());
            for (JsonElement f : group.getAsJsonArray("children"))
                assertNotNull(byText(grid, f.getAsJsonObject().get("funcName").getAsString()));
        }
        // Work-order badge: my open task T2001 and report R1002 waiting to be dispatched.
        View cell = byText(grid, "工单管理");
        while (cell.getId() != R.id.re_main_item) cell = (View) cell.getParent();
        // The badge is found by its tag inside the nearest re_main_item ancestor of the cell's
        // label.
        assertEquals("2", ((TextView) cell.findViewWithTag("badge")).getText().toString());
        clickText(grid, "运维报表");
        BaseWebActivity report = follow(BaseWebActivity.class);
        String token = UserComConfig.getUserToken(app());
        // The expected address appends token and account with "&", so this function's h5Url
        // already carries a query.
        assertEquals(h5("jfw3ywgl0002") + "&jsToken=" + token + "&userName=admin", url(report));
        // The token in the page address belongs to the admin session on the server.
        assertEquals("admin", server.store().session(token).get("accountNo").getAsString());
        // Opening the function records a usage event whose path joins the tab, group and function
        // names.
        assertTrue(server.store().list("events").stream().anyMatch(e -> "应用中心_运维管理_运维报表".equals(e.get("funcUrl").getAsString())));
        clickText(groups, "停车服务");
        clickText(grid, "车辆盘点");
        assertEquals("请升级后再使用此功能", ShadowToast.getTextOfLatestToast());
        clickText(groups, "社区服务");
        clickText(grid, "报事案例");
        // Only the class of the started intent is checked; the report list screen itself is not
        // driven.
        assertEquals(ReportListActivity.class.getName(), waitForStart().getComponent().getClassName());
    }

    /** FuncManageActivity saves the frequent functions; the app centre shows the new set. */
    @Test
    public void editingFrequentFunctionsSavesAndShowsTheNewSet() {
        View page = appCentre();
        clickText(page, "编辑");
        FuncManageActivity edit = follow(FuncManageActivity.class);
        View root = edit.getWindow().getDecorView();
        tapIcon(root, "车牌收费", R.id.icDeleteIcon);
        tapIcon(root, "授权审批", R.id.icAddIcon);
        clickText(root, "完成");
        // Waits up to 5000 ms for the edit screen to close after saving.
        waitFor(edit::isFinishing, 5000);
        // The saved set lists the remaining function and the added one in order, stored under the
        // account name.
        assertEquals("[\"jfw3sqfw0005\",\"jfw3sqfw0004\",\"jfw3sqfw0009\"]",
                server.store().db.getAsJsonObject("frequent").get("admin").toString());
        // Returns to the main screen, which resumes and reloads the app centre.
        back(edit, main);
        View func = page.findViewById(R.id.recycleFunc);
        waitFor(() -> byText(func, "授权审批") != null, 5000);
        // texts gives one line per shown row, so the order of the rows is checked as well.
        assertEquals("报事\n个人工单\n授权审批\n", texts(func));
    }

    @Test
    public void savingNoFrequentFunctionIsRefusedBeforeAnyRequest() {
        View page = appCentre();
        clickText(page, "编辑");
        FuncManageActivity edit = follow(FuncManageActivity.class);
        View root = edit.getWindow().getDecorView();
        // Deletes all three from the frequent list only, leaving none selected.
        for (String name : new String[]{"报事", "个人工单", "车牌收费"}) tapIcon(root.findViewById(R.id.mUsualRecyclerView), name, R.id.icDeleteIcon);
        clickText(root, "完成");
        assertEquals("请至少选择一个常用功能菜单", ShadowToast.getTextOfLatestToast());
        // The refusal happens on the device; the server never sees a save request.
        assertNull(server.lastRequest("func/set_frequently"));
        assertFalse(edit.isFinishing());
    }

    /** The generic web screens load their address and answer the page through the bridge. */
    @Test
    public void webScreenBridgeKeepsThePagesCacheAndCloses() throws Exception {
        View page = appCentre();
        clickText(page, "运维管理");
        clickText(page, "工单管理");
        BaseWebActivity web = follow(BaseWebActivity.class);
        assertEquals(h5("jfw3shgd0001"), url(web));
        // A setCache message followed by getCache must come back through getValFromApp with the
        // stored value.
        fromPage(web, "AndroidWebView", "sendMsgToApp", "{\"type\":\"setCache\",\"param\":{\"key\":\"draft\",\"value\":\"B1\"}}");
        fromPage(web, "AndroidWebView", "sendMsgToApp", "{\"type\":\"getCache\",\"param\":{\"key\":\"draft\"}}");
        assertEquals("javascript:getValFromApp(\"getCache\",\"1\",\"B1\")", shadowOf(webView(web.getWindow().getDecorView())).getLastEvaluatedJavascript());
        // A plain "closeWeb" string, not JSON, also reaches the bridge and closes the screen.
        fromPage(web, "AndroidWebView", "sendMsgToApp", "closeWeb");
        assertTrue(web.isFinishing());
        // The older entry: the Work tab's income note opens WebActivity with its own address and title.
        clickText(main.getWindow().getDecorView(), "工作台");
        // rl_tip is the note icon inside the 运营概览 cell.
        tapIcon(main.getWindow().getDecorView(), "运营概览", R.id.rl_tip);
        WebActivity note = follow(WebActivity.class);
        // This screen uses a fixed address constant, not one taken from the permission tree.
        assertEquals(Https.HTTP_CHANGE_LOW_INCOME_EXPLAIN, url(note));
        assertTrue(texts(note).contains("低收益说明"));
    }

    /** The web tabs, their bridge opening a page, and the WeChat web-page share. */
    @Test
    public void serviceTabsLoadTheirPagesAndOpenWhatThePageAsks() throws Exception {
        // The 敏捷商家 tab loads its H5 address as soon as it is shown.
        assertEquals(h5("jfw3kj0004"), url(tab("敏捷商家", AgiletraderFragment.class).getView()));
        clickText(main.getWindow().getDecorView(), "服务中心");
        View centre = null;
        // Keeps the last matching fragment.
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (f instanceof ServerCenterFragment) centre = ((ServerCenterFragment) f).getView();
        assertEquals(h5("jfw3kj0005"), url(centre));
        String page = server.baseUrl() + "/web/h5/service/order.html?id=7";
        // START_ACTIVITY asks the app to open a new web screen on the given h5url.
        fromPage(centre, "AndroidWebView", "sendMsgToApp", "{\"type\":\"START_ACTIVITY\",\"param\":{\"h5url\":\"" + page + "\"}}");
        assertEquals(page, url(follow(BaseWebActivity.class)));
        // WeChat present (with its certificate as the SDK knows it): the page's share reaches WeChat.
        PackageInfo wx = new PackageInfo();
        wx.packageName = "com.tencent.mm";
        // The signature is read by reflection from the SDK's own constant, so the SDK's check
        // accepts the installed package.
        wx.signatures = new Signature[]{new Signature((String) ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE"))};
        shadowOf(app().getPackageManager()).installPackage(wx);
        fromPage(centre, "AndroidWebView", "sendMsgToApp", "{\"type\":\"wxshare\",\"param\":{\"h5url\":\"" + page
                + "\",\"title\":\"停车服务\",\"description\":\"\",\"thumbnail\":\"\",\"scene\":\"1\"}}");
        Intent share = waitForStart();
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertEquals(page, share.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("停车服务", share.getStringExtra("_wxobject_title"));
        // Scene "1" from the page is sent as the timeline scene.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, share.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
    }

    /** The message strip, My messages and its detail page, the Work tab's notice. */
    @Test
    public void messagesOpenTheNoticeThePageNames() throws Exception {
        View page = appCentre();
        // The message strip fills its rows later, so the test waits up to 15 s for the row.
        waitFor(() -> byText(page.findViewById(R.id.flipper), "工单待处理") != null, 15000);
        clickText(page.findViewById(R.id.flipper), "工单待处理");
        BaseWebActivity strip = follow(BaseWebActivity.class);
        // The message's id and type are appended to the strip's H5 address.
        assertEquals(h5("jshjsestate000063") + "&id=M1001&msgType=1", url(strip));
        clickText(page, "运维管理");
        clickText(page, "我的消息");
        MyNoteActivity notes = follow(MyNoteActivity.class);
        assertEquals(h5("jshjsestate000029"), url(notes));
        // On this screen the bridge is registered as "android".
        fromPage(notes, "android", "onMessageClick", "M1002");
        NoteDetailActivity detail = follow(NoteDetailActivity.class);
        // The detail address is built from the server address, the user id, the token and the
        // message id, followed by the hash route.
        assertEquals(server.baseUrl() + "/web/notice/index.html?userId=U1001&token=" + UserComConfig.getUserToken(app())
                + "&msgId=M1002#/messagedetail", url(detail));
        // The Work tab's latest notice asks for a menu token for the function the message names.
        clickText(main.getWindow().getDecorView(), "工作台");
        clickText(main.getWindow().getDecorView(), "【系统升级通知】本周六凌晨2点至4点系统升级，期间收费功能暂停使用");
        BaseWebActivity notice = follow(BaseWebActivity.class);
        // Before opening, the app asks the server for a menu token for the function number the
        // message names.
        assertEquals("jshjsestate000029", server.lastRequest("communal/get_menu_token").get("funcNo").getAsString());
        assertTrue(url(notice).startsWith(h5("jshjsestate000029") + "?menuToken="));
    }

    /** The approval page's bridge dials (only with a SIM card) and closes the screen. */
    @Test
    public void approvalPageDialsAndClosesThroughItsBridge() throws Exception {
        View page = appCentre();
        clickText(page, "授权审批");
        AuthorizationWebViewActivity screen = follow(AuthorizationWebViewActivity.class);
        assertEquals(h5("jfw3sqfw0009"), url(screen));
        TelephonyManager phone = app().getSystemService(TelephonyManager.class);
        // With no SIM card the bridge only shows a toast and starts nothing.
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        fromPage(screen, "AndroidWebView", "showInfoFromJs", "tel:075586001001");
        assertEquals("手机未安装SIM卡", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
        shadowOf(phone).setSimState(TelephonyManager.SIM_STATE_READY);
        fromPage(screen, "AndroidWebView", "showInfoFromJs", "tel:075586001001");
        // The number is opened in the dialler with ACTION_DIAL; no call is placed directly.
        Intent dial = waitForStart();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:075586001001", dial.getDataString());
        // Any message that is not a tel: address closes the screen.
        fromPage(screen, "AndroidWebView", "showInfoFromJs", "授权审批");
        assertTrue(screen.isFinishing());
    }
}
