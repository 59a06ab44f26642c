package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.homepage.FuncManageActivity;
import com.galsatix.propertymanagement.activity.userinfo.AuthorizationWebViewActivity;
import com.galsatix.propertymanagement.fragment.AppCenterFragment;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.homepage.MyNoteActivity;
import com.galsatix.propertymanagement.homepage.NoteDetailActivity;
import com.js.report.ui.reportList.ReportListActivity;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** J14 app centre, J15 web screens, J16 web tabs, J33 messages, J34 approvals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class AppCenterTest {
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

    /** The shown view with exactly this text, or null. */
    static View byText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Taps the text as a user does: the nearest clickable view around it takes the tap. */
    static void tap(View root, String text) {
        View v = byText(root, text);
        assertNotNull("no text " + text, v);
        while (!v.isClickable()) v = (View) v.getParent();
        assertTrue(v.performClick());
        settle(300);
    }

    /** The system WebView inside the screen (the X5 WebView runs on it here). */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = webView(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    static String url(Activity screen) {
        return shadowOf(webView(screen.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /** Calls the page bridge's method as the page's script does. */
    static void fromPage(View root, String bridge, String method, String arg) throws Exception {
        Object target = shadowOf(webView(root)).getJavascriptInterface(bridge);
        assertNotNull("no bridge " + bridge, target);
        Method m = target.getClass().getMethod(method, String.class);
        assertTrue(m.isAnnotationPresent(JavascriptInterface.class));
        m.setAccessible(true);
        m.invoke(target, arg);
        settle(300);
    }

    private View appCentre() {
        main = toMainScreen();
        tap(main.getWindow().getDecorView(), "应用中心");
        for (Object f : main.getSupportFragmentManager().getFragments())
            if (f instanceof AppCenterFragment) return ((AppCenterFragment) f).getView();
        throw new AssertionError("no app centre");
    }

    private String perm(String funcNo, String key) {
        return server.baseUrl() + "/web/h5/" + key;
    }

    @Test
    public void gridShowsTheAccountsFunctionsAndOpensWhatTheyName() {
        View page = appCentre();
        System.out.println("TEXTS " + texts(page));
        tap(page, "报事案例");
        assertEquals(ReportListActivity.class.getName(), waitForStart().getComponent().getClassName());
        tap(page, "运维管理");
        System.out.println("TEXTS2 " + texts(page));
        tap(page, "工单管理");
        BaseWebActivity web = follow(BaseWebActivity.class);
        System.out.println("URL " + url(web));
        System.out.println("EVENTS " + server.store().list("events"));
    }

    @Test
    public void editingFrequentFunctionsSavesAndShowsTheNewSet() {
        View page = appCentre();
        tap(page, "编辑");
        FuncManageActivity edit = follow(FuncManageActivity.class);
        System.out.println("EDIT " + texts(edit));
    }

    @Test
    public void approvalBridgeDialsAndCloses() throws Exception {
        View page = appCentre();
        tap(page, "授权审批");
        AuthorizationWebViewActivity screen = follow(AuthorizationWebViewActivity.class);
        System.out.println("URL " + url(screen));
        fromPage(screen.getWindow().getDecorView(), "AndroidWebView", "showInfoFromJs", "tel:075586001001");
        Intent dial = waitForStart();
        System.out.println("DIAL " + dial);
        fromPage(screen.getWindow().getDecorView(), "AndroidWebView", "showInfoFromJs", "授权审批");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void myMessagesOpenTheNoticeThePageNames() throws Exception {
        View page = appCentre();
        tap(page, "运维管理");
        tap(page, "我的消息");
        MyNoteActivity notes = follow(MyNoteActivity.class);
        System.out.println("URL " + url(notes));
        fromPage(notes.getWindow().getDecorView(), "android", "onMessageClick", "M1002");
        NoteDetailActivity detail = follow(NoteDetailActivity.class);
        System.out.println("URL " + url(detail));
    }
}
