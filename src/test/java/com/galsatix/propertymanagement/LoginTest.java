/*
 * Drives the login and account screens end to end under Robolectric, against a stub server that
 * setUp starts before every test and tearDown stops after it. Each test reaches a screen through
 * the shared driver helpers, then types and clicks as a user would. It waits for the resulting
 * toast or started activity, then checks both the screen and the stub store's accounts or last
 * recorded request. Tests that need a different account state edit server.store() before
 * navigating, so the app's first request already sees the change. The private helpers chain:
 * otherPhoneLogin reaches the SMS screen, smsLogin completes it, and changePassword fills the
 * update screen.
 */
package com.galsatix.propertymanagement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.AppDriver.*;

import android.content.Intent;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galsatix.property.activity.login.LoadingActivity;
import com.galsatix.propertymanagement.activity.login.BindPhoneActivity;
import com.galsatix.propertymanagement.activity.login.ForgetPwdActivity;
import com.galsatix.propertymanagement.activity.login.OtherPhoneLoginActivity;
import com.galsatix.propertymanagement.activity.login.UserLoginActivity;
import com.galsatix.propertymanagement.activity.login.UserPwdUpdateActivity;
import com.galsatix.propertymanagement.activity.main.WelcomeActivity;
import com.galsatix.propertymanagement.activity.parkinglock.AccountBindingActivity;
import com.galsatix.propertymanagement.activity.parkinglock.BindAccountPhoneVerificationActivity;
import com.galsatix.propertymanagement.activity.parkinglock.ChangeOneKeyAccountActivity;
import com.galsatix.propertymanagement.activity.parkinglock.DialogMenuActivity;
import com.galsatix.propertymanagement.activity.parkinglock.DialogQYActivity;
import com.galsatix.propertymanagement.activity.parkinglock.PhoneLoginSettingActivity;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTelephonyManager;

import cn.jiguang.verifysdk.api.LoginAuthActivity;
import stubserver.StubServer;

/** Logging in and the account screens. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The number the tests treat as belonging to the existing accounts: its SMS code resets the
     * admin password, it lists two accounts in the account menu, and the settings screen shows it
     * masked as 138****8000.
     */
    private static final String PHONE = "13800138000";
    /**
     * Assigned anew in setUp before every test, so store edits made by one test are not seen by
     * the next.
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

    /**
     * Reads the password held by the stub store, so assertions check what the server now holds
     * rather than what a screen shows.
     */
    private String password(String account) {
        return server.store().account(account).get("password").getAsString();
    }

    /**
     * The new password goes into both new fields so the screen's match check passes; the helper
     * returns only once the update screen is finishing, which the callers treat as the change
     * having gone through.
     */
    private static void changePassword(UserPwdUpdateActivity update, String old, String newPassword) {
        type(update, R.id.edOldPassword, old);
        type(update, R.id.edNewPassword, newPassword);
        type(update, R.id.edAgainPassword, newPassword);
        click(update, R.id.btnUpdatePassword);
        waitFor(update::isFinishing, 10000);
    }

    /**
     * Compares against the latest toast only, so if the previous toast already had the same text
     * the wait ends at once.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The view showing exactly this text, or null. */
    static View byText(View v, String text) {
        // A TextView matches only while it is shown and its text equals exactly; contentEquals
        // compares the CharSequence itself, so styled text still matches.
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        // Children are searched depth-first in index order and the first hit wins, so of two views
        // showing the same text the earlier one in the tree is returned.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = byText(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** The first view of this type in the tree, or null. */
    static <T extends View> T first(View v, Class<T> type) {
        // The root is tested before its children, so a root that is itself of the type is
        // returned.
        if (type.isInstance(v)) return type.cast(v);
        // The instanceof test in the loop condition stops the search at leaf views without a
        // separate branch.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T f = first(((ViewGroup) v).getChildAt(i), type);
            if (f != null) return f;
        }
        return null;
    }

    /** A ready SIM with its mobile data on or off: one-key login's precondition. */
    private static void mobileData(boolean on) {
        // Robolectric's shadow of the platform TelephonyManager lets the test set the SIM and data
        // state directly.
        ShadowTelephonyManager tm = shadowOf(app().getSystemService(TelephonyManager.class));
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setDataState(on ? TelephonyManager.DATA_CONNECTED : TelephonyManager.DATA_DISCONNECTED);
    }

    /** With mobile data on, the login screen opens one-key login's authorisation page; there, 其他号码登录. */
    private static OtherPhoneLoginActivity otherPhoneLogin() {
        // Mobile data has to be on before the login screen opens; otherwise the authorisation page
        // does not appear and the follow below has nothing to find.
        mobileData(true);
        toLoginScreen();
        LoginAuthActivity page = follow(LoginAuthActivity.class);
        clickText(page.getWindow().getDecorView(), "其他号码登录");
        return follow(OtherPhoneLoginActivity.class);
    }

    /**
     * The code is read from the store only after the success toast, that is, after the app's
     * request for it has been answered.
     */
    private void smsLogin(OtherPhoneLoginActivity screen, String phone) {
        type(screen, R.id.edOtherPhone, phone);
        click(screen, R.id.tvGetVerifyCode);
        waitForToast("获取验证码成功");
        type(screen, R.id.edVerfifyCode, server.store().smsCode(phone));
        ((CheckBox) screen.findViewById(R.id.cb_agreed)).setChecked(true);
        click(screen, R.id.btn_login);
    }

    @Test
    public void refusedLoginsStayOnTheLoginScreenWithTheirMessage() {
        UserLoginActivity screen = toLoginScreen();
        // An empty password is refused on the device: the toast is read without waiting and no
        // login request reaches the server.
        login(screen, "admin", "");
        assertEquals("请输入登录密码", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("user/jportal/login"));

        // Wrong password, frozen account and unknown user are three refusals from the server, each
        // awaited by its own distinct message.
        login(screen, "admin", "Admin@124");
        waitForToast("您的用户名或密码不正确, 请重试");
        login(screen, "zhaoliu", "Zhao@2024");
        waitForToast("您的账号已被冻结, 请联系管理员");
        login(screen, "nobody", "Nobody@123");
        waitForToast("用户不存在或者未启用, 请联系管理员");
        // None of the four attempts started another activity.
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** An expired password must be changed; until it is, the next start asks for a login again. */
    @Test
    public void expiredPasswordIsChangedOnTheServer() {
        // Setting pwdEnd to 0 is how this test makes the stored password count as expired.
        server.store().account("admin").addProperty("pwdEnd", 0);
        login(toLoginScreen(), "admin", "Admin@123");
        follow(UserPwdUpdateActivity.class);
        // The update screen is left without changing anything; relaunching shows the welcome,
        // loading and login screens in turn, so the session was not kept.
        launch();
        follow(WelcomeActivity.class);
        follow(LoadingActivity.class);
        login(follow(UserLoginActivity.class), "admin", "Admin@123");
        changePassword(follow(UserPwdUpdateActivity.class), "Admin@123", "Admin@2025");
        assertEquals("Admin@2025", password("admin"));
    }

    /** The login screen's saved-accounts popup: an account logged in before is offered on the next login screen. */
    @Test
    public void savedAccountIsOfferedOnTheNextStart() {
        // The password stored for this account leads to the update screen (see
        // unsafePasswordIsChangedThenLogsIn); it is followed only to get past it.
        login(toLoginScreen(), "lina", "lina123456");
        follow(UserPwdUpdateActivity.class);
        launch();
        follow(WelcomeActivity.class);
        follow(LoadingActivity.class);
        UserLoginActivity screen = follow(UserLoginActivity.class);
        type(screen, R.id.xEd_user_account, "");
        TextView account = screen.findViewById(R.id.xEd_user_account);
        long now = SystemClock.uptimeMillis();
        // A synthetic ACTION_UP at half the field's height, one pixel left of its right padding;
        // with width 300 and right padding 40, x is 259.
        account.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                account.getWidth() - account.getPaddingRight() - 1, account.getHeight() / 2f, 0));
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.lv_user_names);
        View row = list.getAdapter().getView(0, null, list);
        // texts ends every text with a newline, so a row holding the single account name gives
        // "lina\n".
        assertEquals("lina\n", texts(row));
        // Choosing the row fills both the account field and the remembered password.
        list.performItemClick(row, 0, 0);
        assertEquals("lina", account.getText().toString());
        assertEquals("lina123456", ((TextView) screen.findViewById(R.id.xEd_user_password)).getText().toString());
    }

    /**
     * Without the carrier's token the app asks to retry; 账号登录 closes the authorisation page, and without
     * mobile data the login screen's 本机号码一键登录 says one-key login needs the carrier's network.
     */
    @Test
    public void oneKeyLoginWithoutCarrierTokenFallsBackToPasswordLogin() {
        mobileData(true);
        UserLoginActivity screen = toLoginScreen();
        LoginAuthActivity page = follow(LoginAuthActivity.class);
        View decor = page.getWindow().getDecorView();
        // The first CheckBox on the authorisation page is its agreement box, ticked before the
        // one-key button is pressed.
        first(decor, CheckBox.class).setChecked(true);
        clickText(decor, "本机号码一键登录");
        // The app asks to retry because it gets no carrier token here, and no jgLogin request is
        // sent.
        waitForToast("获取手机号loginToken失败,请重试");
        assertNull(server.lastRequest("user/jportal/jgLogin"));
        // 账号登录 closes the page, leaving the password login screen.
        clickText(decor, "账号登录");
        assertTrue(page.isFinishing());

        // With data off the same button is refused on the device: the toast is read at once and no
        // activity starts.
        mobileData(false);
        click(screen, R.id.tvPhoneLogin);
        assertEquals("一键登录获取手机号失败,请检查是否处于运营商网络", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    /** From the authorisation page's 其他号码登录, the phone and its SMS code log in. */
    @Test
    public void otherPhoneLogsInWithSmsCode() {
        smsLogin(otherPhoneLogin(), PHONE);
        follow(JWGMainActivity.class);
    }

    /** A phone without an account binds one (its password, then the phone's SMS code) and logs in. */
    @Test
    public void phoneWithoutAccountBindsOneThenLogsIn() {
        // A number with no account in the stub store.
        String phone = "13600136000";
        smsLogin(otherPhoneLogin(), phone);
        // Confirming the dialog leads to the binding screen.
        click(follow(DialogQYActivity.class), R.id.btn_confirm);
        AccountBindingActivity bind = follow(AccountBindingActivity.class);
        type(bind, R.id.et_account_bind, "admin");
        type(bind, R.id.et_account_password, "Admin@123");
        click(bind, R.id.btn_next);
        BindAccountPhoneVerificationActivity verify = follow(BindAccountPhoneVerificationActivity.class);
        type(verify, R.id.et_phone, phone);
        click(verify, R.id.tv_get_verification);
        waitForToast("发送验证码成功");
        type(verify, R.id.et_verification, server.store().smsCode(phone));
        click(verify, R.id.btn_confirm);
        waitForToast("绑定成功");
        follow(JWGMainActivity.class);
        // The binding stores the SMS-verified phone on the admin account.
        assertEquals(phone, server.store().account("admin").get("personPhone").getAsString());
    }

    /** A phone of several accounts, none chosen for phone login, asks which account to use. */
    @Test
    public void phoneOfSeveralAccountsAsksWhichToUse() {
        // With isPhoneLogin set to "0" on the admin account, the phone's accounts come up as a
        // menu, admin then lina.
        server.store().account("admin").addProperty("isPhoneLogin", "0");
        smsLogin(otherPhoneLogin(), PHONE);
        DialogMenuActivity menu = follow(DialogMenuActivity.class);
        assertTrue(texts(menu).contains("admin\nlina\n"));
    }

    /** Forgotten password: captcha, SMS code to the account's phone, new password. */
    @Test
    public void forgottenPasswordIsResetWithCaptchaAndSmsCode() {
        UserLoginActivity screen = toLoginScreen();
        type(screen, R.id.xEd_user_account, "admin");
        click(screen, R.id.tvForwardPwd);
        ForgetPwdActivity forget = follow(ForgetPwdActivity.class);
        click(forget, R.id.tvGetVerifyCode);
        // The captcha's uuid is known only once the server has answered; the captcha text is then
        // read from the store by that uuid.
        waitFor(() -> forget.getUuid() != null, 10000);
        String captcha = server.store().captcha(forget.getUuid());
        // The captcha is typed one character per box into four boxes, so it must be at least four
        // characters long.
        ViewGroup boxes = dialog().getWindow().getDecorView().findViewById(R.id.verificationcodeview);
        for (int i = 0; i < 4; i++) {
            ((TextView) boxes.getChildAt(i)).setText(captcha.substring(i, i + 1));
        }
        waitForToast("获取验证码成功");

        type(forget, R.id.edNewPwd, "Admin@2025");
        type(forget, R.id.edNewPwd2, "Admin@2025");
        // A wrong code is refused and the stored password stays as it was.
        type(forget, R.id.edVerfifyCode, "12345");
        click(forget, R.id.btnNext);
        waitForToast("验证码错误或已失效");
        assertEquals("Admin@123", password("admin"));

        type(forget, R.id.edVerfifyCode, server.store().smsCode(PHONE));
        click(forget, R.id.btnNext);
        waitFor(forget::isFinishing, 10000);
        assertEquals("Admin@2025", password("admin"));
    }

    /** An unsafe password is changed before anything else; the new one then logs in. */
    @Test
    public void unsafePasswordIsChangedThenLogsIn() {
        // After the forced change, logging in again on the same login screen with the new password
        // reaches the main screen.
        UserLoginActivity screen = toLoginScreen();
        login(screen, "lina", "lina123456");
        changePassword(follow(UserPwdUpdateActivity.class), "lina123456", "Lina@2025");
        assertEquals("Lina@2025", password("lina"));

        login(screen, "lina", "Lina@2025");
        follow(JWGMainActivity.class);
    }

    /** An account without a phone binds one with an SMS code, then reaches the main screen. */
    @Test
    public void accountWithoutPhoneBindsOneFirst() {
        // An empty personPhone makes the app ask for a phone binding right after login.
        server.store().account("admin").addProperty("personPhone", "");
        UserLoginActivity screen = toLoginScreen();
        login(screen, "admin", "Admin@123");
        // The binding screen is started from the login screen's intent and its result code is
        // later passed back through receiveResult, which lets the login go on to the main screen.
        Intent toBind = waitForStart();
        BindPhoneActivity bind = (BindPhoneActivity) start(toBind);
        click(bind, R.id.btn_update);
        // An empty phone number is refused on the device, and no bind request reaches the server.
        assertEquals("请输入您的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastRequest("user/jportal/bind_phone"));

        type(bind, R.id.edTelephone, "13900139000");
        click(bind, R.id.tvGetVerifyCode);
        waitForToast("发送验证码成功");
        type(bind, R.id.edVerfifyCode, server.store().smsCode("13900139000"));
        click(bind, R.id.btn_update);
        waitFor(bind::isFinishing, 10000);
        assertEquals("13900139000", server.store().account("admin").get("personPhone").getAsString());

        shadowOf(screen).receiveResult(toBind, shadowOf(bind).getResultCode(), null);
        follow(JWGMainActivity.class);
    }

    /** Mine's phone-login settings move one-key login to another account of the same phone. */
    @Test
    public void phoneLoginMovesToAnotherAccountOfThePhone() {
        JWGMainActivity main = toMainScreen();
        // The bottom tab bar is the third child of view_tab_pager, and its last child is the Mine
        // tab.
        ViewGroup bar = (ViewGroup) ((ViewGroup) main.findViewById(R.id.view_tab_pager)).getChildAt(2);
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        settle(200);
        click(main, R.id.ll_pn_login_settings);
        PhoneLoginSettingActivity settings = follow(PhoneLoginSettingActivity.class);
        // The settings load from the server before the status line and the masked number appear.
        waitFor(() -> texts(settings).contains("已设置手机号码一键登录"), 10000);
        assertTrue(texts(settings).contains("138****8000"));

        click(settings, R.id.btn_change_one_key_account);
        ChangeOneKeyAccountActivity change = follow(ChangeOneKeyAccountActivity.class);
        TextView account = change.findViewById(R.id.tv_account);
        // The change screen first shows the account that currently owns one-key login.
        waitFor(() -> "admin".contentEquals(account.getText()), 10000);
        click(change, R.id.ll_select_account);
        byText(dialog().getWindow().getDecorView(), "lina").performClick();
        settle(100);
        assertEquals("lina", account.getText().toString());
        click(change, R.id.btn_confirm);
        // The confirm button opens a dialog whose own confirm sends the change.
        click(dialog().getWindow().getDecorView(), R.id.btn_confirm);
        waitForToast("更换成功");
        // The phone-login flag moves from admin to the other account in the store, and the main
        // screen is started again.
        assertEquals("1", server.store().account("lina").get("isPhoneLogin").getAsString());
        assertEquals("0", server.store().account("admin").get("isPhoneLogin").getAsString());
        assertEquals(JWGMainActivity.class.getName(), waitForStart().getComponent().getClassName());
    }
}
