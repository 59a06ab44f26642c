/*
 * Exercises the main screen and what runs around it: tabs built from permissions, the saved
 * permission tree, switching project, the Mine page and logout, update, notice and reminder
 * dialogs, forced offline, network changes and the crash log. Each test gets its own stub server,
 * and any edits to its data are made before toMainScreen so the login and start-up requests
 * already see them. Dialogs are located by text among the dialogs Robolectric records as shown,
 * fragments by class in the support fragment manager, and the tab bar by its position under
 * view_tab_pager.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;

import com.galsatix.property.activity.login.LoadingActivity;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.login.UserLoginActivity;
import com.galsatix.propertymanagement.activity.login.UserPwdUpdateActivity;
import com.galsatix.propertymanagement.activity.main.WelcomeActivity;
import com.galsatix.propertymanagement.common.AppConfig;
import com.galsatix.propertymanagement.dao.PermissionDao;
import com.galsatix.propertymanagement.fragment.WorkFragment;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import entity.Permission;
import entity.recycle.RecycleData;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import protocol.UserComConfig;

import stubserver.StubServer;

import util.PreferencesUtils;

/** The main screen and what runs around it. */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {
    /**
     * Assigned anew in setUp before every test and stopped in tearDown.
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

    /** The bottom tab bar's titles, one a line. */
    private static String tabs(JWGMainActivity main) {
        return texts(tabBar(main));
    }

    private static ViewGroup tabBar(JWGMainActivity main) {
        // The tab bar is the third child of view_tab_pager; the cast fails if that child is not a
        // ViewGroup.
        return (ViewGroup) ((ViewGroup) main.findViewById(R.id.view_tab_pager)).getChildAt(2);
    }

    /** A dialog on screen that shows the text, or null. */
    private static Dialog shown(String text) {
        // Robolectric keeps every dialog that was shown, so dismissed ones are skipped via
        // isShowing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    private static Dialog waitForDialog(String text) {
        // The dialog is looked up again after the wait so it can be returned.
        waitFor(() -> shown(text) != null, 10000);
        return shown(text);
    }

    @Test
    public void tabsFollowTheAccountsPermissionsAtMostFourPlusMine() {
        JsonObject admin = server.store().account("admin");
        // Six function numbers for admin plus two new permission rows, so more tabs are allowed
        // than the bar shows.
        admin.add("funcs", JsonParser.parseString("[\"jfw3wkt0001\",\"jfw3sqfw0018\",\"jfw3kj0005\",\"jfw3kj0007\",\"jfw3kj0008\",\"jfw3jportal0001\"]"));
        JsonArray perms = server.store().db.getAsJsonArray("permissions");
        perms.add(JsonParser.parseString("{\"funcNo\":\"jfw3kj0007\",\"funcName\":\"数据中心\",\"h5Url\":\"{base}/web/h5/data.html\"}"));
        perms.add(JsonParser.parseString("{\"funcNo\":\"jfw3kj0008\",\"funcName\":\"报表中心\",\"h5Url\":\"{base}/web/h5/report.html\"}"));

        JWGMainActivity main = toMainScreen();
        // Only four function tabs appear before 我的, although the permissions allow more.
        assertEquals("工作台\n应用中心\n服务中心\n数据中心\n我的\n", tabs(main));
        // Permission rows are saved to LitePal after the screen opens, hence the wait; jfw3kj0004
        // is not in the account's funcs and is never saved.
        waitFor(() -> !LitePal.where("funcNo = ?", "jfw3kj0007").find(Permission.class).isEmpty(), 10000);
        assertTrue(LitePal.where("funcNo = ?", "jfw3kj0004").find(Permission.class).isEmpty());
        assertFalse(UserComConfig.getUserMediaId(main).isEmpty());
        // The push registration id is sent in two requests, under clientId and under cid.
        String cid = JPushInterface.getRegistrationID(main);
        assertEquals(cid, server.lastRequest("jwg_user/bind_cid").get("clientId").getAsString());
        assertEquals(cid, server.lastRequest("seat/api/refreshCid").get("cid").getAsString());
    }

    /** The tree read back from the saved rows holds each row once, though places under different parents share a number. */
    @Test
    public void savedPermissionTreeHoldsEachRowOnce() {
        toMainScreen();
        waitFor(() -> !LitePal.where("funcNo = ?", "jfw3jportal0003").find(Permission.class).isEmpty(), 10000);
        // The rows read back as a tree must count the same as the flat table, so no row is
        // repeated under two parents.
        assertEquals(LitePal.findAll(Permission.class).size(), size(new PermissionDao().getPermissionList()));
    }

    private static int size(List<Permission> tree) {
        // Counts each node with all its descendants; two roots with one child each give 2 + 1 + 1
        // = 4.
        int size = tree.size();
        for (Permission permission : tree) {
            size += size(permission.getChildren());
        }
        return size;
    }

    @Test
    public void failedInitDataLogsOut() {
        toMainScreen();
        // Ending the server sessions invalidates the saved token; after a relaunch the main screen
        // still opens, then falls back to login and the token is cleared to "".
        server.store().endSessions("admin");
        launch();
        follow(WelcomeActivity.class);
        follow(LoadingActivity.class);
        follow(JWGMainActivity.class);
        follow(UserLoginActivity.class);
        assertEquals("", UserComConfig.getUserToken(app()));
    }

    @Test
    public void switchingProjectChangesTheShownProject() {
        JWGMainActivity main = toMainScreen();
        View work = fragment(main, WorkFragment.class).getView();
        // The project name comes from the server, so the first text is waited for.
        waitFor(() -> texts(work).contains("深圳天启物业集团"), 10000);
        click(work, R.id.left_text);
        View sheet = waitForDialog("科技园停车场").getWindow().getDecorView();
        clickText(sheet, "科技园停车场");
        click(sheet, R.id.tvConfirm);
        // The new project name shows and the old one is gone.
        assertTrue(texts(work).contains("科技园停车场"));
        assertFalse(texts(work).contains("深圳天启物业集团"));
    }

    /**
     * Fails the test with an AssertionError when no fragment of the type is attached.
     */
    private static <T extends Fragment> T fragment(JWGMainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void mineShowsTheUserItsPagesAndLogsOut() {
        JWGMainActivity main = toMainScreen();
        clickText(tabBar(main), "我的");
        // The root view of the logout row holds the whole Mine page, so its texts can be checked
        // together.
        View mine = main.findViewById(R.id.rl_logout).getRootView();
        assertTrue(texts(mine).contains("张伟"));
        assertTrue(texts(mine).contains("账号:admin"));

        click(main, R.id.ll_staff_account_manage);
        Intent page = waitForStart();
        assertEquals(BaseWebActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(((RecycleData) page.getSerializableExtra("data")).getH5Url().endsWith("/web/h5/staff.html"));

        click(main, R.id.ll_motify_pwd);
        assertEquals(UserPwdUpdateActivity.class.getName(), waitForStart().getComponent().getClassName());

        // The token's preference key is read before logout, so the stored value can be checked
        // under the same key afterwards.
        String tokenKey = UserComConfig.getTakenKey(app());
        click(main, R.id.rl_logout);
        click(waitForDialog("退出").getWindow().getDecorView(), R.id.btn_positive);
        follow(UserLoginActivity.class);
        assertEquals("", PreferencesUtils.getUserString(app(), tokenKey));
        // Logout also empties the saved permission table, and the server-side session ends shortly
        // after, hence the wait.
        assertTrue(LitePal.findAll(Permission.class).isEmpty());
        waitFor(() -> !server.store().loggedIn("admin"), 10000);
    }

    @Test
    public void outdatedVersionOffersTheStorePage() {
        toMainScreen();
        // The stub server reports a newer version, so the update dialog appears on its own and its
        // negative button opens a store page via ACTION_VIEW.
        Dialog update = waitForDialog("V3.4.0");
        assertTrue(texts(update.getWindow().getDecorView()).contains("新增扫码收费"));
        click(update.getWindow().getDecorView(), R.id.btn_negative);
        Intent store = waitForStart();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("a.app.qq.com", store.getData().getHost());
    }

    @Test
    public void currentVersionShowsNoUpdateDialog() {
        // With the stored version set to 030300 no update dialog appears, neither at start nor on
        // a manual check.
        server.store().db.getAsJsonObject("appVersion").addProperty("androidVersion", "030300");
        JWGMainActivity main = toMainScreen();
        settle(1000);
        assertNull(shown("新增扫码收费"));
        clickText(tabBar(main), "我的");
        click(main, R.id.ll_version);
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertNull(shown("新增扫码收费"));
    }

    @Test
    public void arrearsNoticeThenInventoryReminderWhoseIgnoreReachesTheServer() {
        toMainScreen();
        // The after-sales notice has to be dismissed before the arrears notice shows.
        click(waitForDialog("售后服务通知").getWindow().getDecorView(), R.id.btn);
        Dialog arrears = waitForDialog("欠款通知");
        assertTrue(texts(arrears.getWindow().getDecorView()).contains("HT-2023-0088"));

        // The inventory reminder appears only after time passes, so the main looper is moved 15
        // seconds ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        View reminder = waitForDialog("车辆盘点任务").getWindow().getDecorView();
        ((CheckBox) reminder.findViewById(R.id.dialog_check_task_checkbox)).setChecked(true);
        // With the box ticked, 稍后 records the user on the task's ignoredBy list in the store.
        click(reminder, R.id.dialog_check_task_later);
        JsonObject task = server.store().find("checkTasks", "taskId", "CK1001");
        waitFor(() -> task.getAsJsonArray("ignoredBy").toString().contains("U1001"), 10000);
    }

    @Test
    public void forcedOfflineBroadcastShowsTheOfflineDialog() {
        JWGMainActivity main = toMainScreen();
        // The forced-offline action goes through LocalBroadcastManager, not a system broadcast.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.galsatix.jslife.forceoffline"));
        Dialog offline = waitForDialog("下线通知");
        click(offline.getWindow().getDecorView(), android.R.id.button1);
        follow(UserLoginActivity.class);
    }

    @Test
    public void networkChangeReachesTheMainScreen() {
        toMainScreen();
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Disconnected, then connected, each followed by a system connectivity broadcast and a
        // short settle; the log tag cxd must show exactly those two calls, in that order.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(100);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        settle(100);
        assertEquals("[onNetworkConnected#isConnected=false, onNetworkConnected#isConnected=true]", ShadowLog.getLogsForTag("cxd").stream()
                .map(l -> l.msg).filter(m -> m.startsWith("onNetworkConnected")).collect(Collectors.toList()).toString());
    }

    @Test
    public void crashIsWrittenToTheCrashLog() throws Exception {
        toLoginScreen();
        // The exception is thrown on a new thread and never caught there, so the
        // uncaught-exception handler in effect handles it and the join waits for it.
        Thread crash = new Thread(() -> {
            throw new IllegalStateException("boom in the shell test");
        });
        crash.start();
        crash.join();
        // listFiles returns null when the directory does not exist, hence the null check; only
        // files named crash-* count.
        File[] logs = new File(AppConfig.getInstance().getFileCrashLogPath()).listFiles((d, n) -> n.startsWith("crash-"));
        assertNotNull(logs);
        boolean found = false;
        for (File f : logs) {
            // Any one crash file containing the message passes the test.
            found |= new String(Files.readAllBytes(f.toPath()), "UTF-8").contains("boom in the shell test");
        }
        assertTrue(found);
    }
}
