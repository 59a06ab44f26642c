/*
 * Runs the Android login screen. The user enters an account, an area code and a password, or picks
 * a saved account from a drop-down popup filled from the local LitePal database. A login click
 * joins the account and area code as "user$area" and queues a JSCSP_SYS_LOGIN request. handleMsg
 * chains the next steps: on success it asks the bound XMPPService to log in, and its
 * CUSTOM_XMPP_LOGIN success queues a user-info request, whose success stores the user and opens
 * HomepageActivity. loginInProgress spans the whole chain so the progress dialog stays up between
 * steps, and initData relies on views that initView assigns.
 */
package com.galsatix.property.activity.login;

import adapter.MiltilViewListAdapter;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.activity.main.HomepageActivity;
import com.galsatix.property.adapter.UserInfoAccountViewProvider;
import com.galsatix.property.service.XMPPService;
import com.galsatix.property.widget.AlertDialogBuilder;
import com.galsatix.property.widget.InputViewHelper;

import enums.AppType;

import api.ApiService;

import common.AppConfig;
import common.CallbackBundle;

import connective.XMPPRequest;

import entity.UserInfo;

import java.util.ArrayList;

import org.litepal.crud.DataSupport;

import log.L;
import util.PreferencesUtils;
import util.SystemUtils;
import util.T;

public class LoginActivity extends PropertyBaseActivity{
    EditText usernameInput;
    EditText passwordInput;
    private Button loginButton;
    private ApiService requestFactory;
    XMPPService xmppService;
    private EditText areaCodeInput;
    /**
     * The "user$area" string built on the login click; it is reused for the XMPP login and written
     * to preferences and the database after the last step succeeds.
     */
    private String currentAccount;
    ImageView accountDropdownButton;
    /**
     * Every UserInfo row loaded in initData; saved accounts use the same "user$area" form as
     * currentAccount, which the popup and the focus lookup split and compare against.
     */
    ArrayList<UserInfo> accounts;
    private LinearLayout accountPopupAnchor;
    private PopupWindow accountPopup;
    private ListView accountListView;
    MiltilViewListAdapter<Integer, Integer> accountAdapter;
    private LinearLayout contentLayout;
    /**
     * User part of a saved account chosen from the popup, taken from before its first "$".
     */
    String pendingAccount;
    /**
     * Filled in initData with the part before "$" of each saved account.
     */
    private ArrayList<String> accountPrefixes = new ArrayList<String>();
    /**
     * True from the login click until a step of the chain fails or the last one succeeds; while it
     * is true, finallyDo leaves the progress dialog showing.
     */
    private boolean loginInProgress = false;
    private long lastBackPressTime = 0;    //按返回键的时间
    /**
     * Time of the previous tap counted by showServerSelector; together with tapCount it detects a
     * rapid series of taps.
     */
    private long lastTapTime = 0;
    private int tapCount = 0;
    /**
     * On OK, splits the account at its first "$", so "alice$0101" fills the username with "alice"
     * and the area code with "0101", then copies the password of the saved entry with the same
     * full account. If the account has no "$", indexOf yields -1 and substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    final void showConfirmDialog(final String account,final String accountLabel,final int position) {
        new AlertDialogBuilder(LoginActivity.this)
                .setTitle(getString(R.string.confirm_title)).setMessage(getString(R.string.confirm_message) + accountLabel + getString(R.string.confirm_login_message))
                .setPositiveButton(getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                accountPopup.dismiss();
                String area_code = account.substring(account.indexOf("$") + 1);
                pendingAccount = account.substring(0, account.indexOf("$"));
                usernameInput.setText(pendingAccount);
                areaCodeInput.setText(area_code);
                for (UserInfo info : accounts) {
                    if (account.equals(info.getAccount())) passwordInput.setText(info.getPwd());
                }
                    }
                }).setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
    /**
     * The adapter reports clicks tagged with a row layout id, which arrives in the parameter named
     * position. A saved-account row opens the confirmation with the "$area" suffix stripped from
     * the label. The empty-list row just closes the popup.
     */
    CallbackBundle<Integer> adapterCallback = new CallbackBundle<Integer>() {
        @Override
        public void callback(Bundle data, final Integer position) {
            switch (position) {
                case R.layout.result_listview_login_item:
                    //调到登录界面
                    final String account=data.getString("account");
                    String accountLabel = account;
                    if (account.contains("$")) accountLabel = account.substring(0, account.indexOf("$"));
                    showConfirmDialog(account,accountLabel,position);
                    break;
                case R.layout.result_listview_none_item:
                    hideAccountPopup();
                    usernameInput.setCursorVisible(true);
                    break;
            }
        }
    };
    //当失去焦点时，根据帐号和区域码填入已保存的密码
    private class BadgeCountListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) return;
            //获取帐号和区域码
            String account = usernameInput.getText().toString();
            String area_code = areaCodeInput.getText().toString();
            if (account != null) account = removeSpaces(account);
            if (area_code != null) area_code = removeSpaces(area_code);

            //更改密码框
            String database_pwd = "";

            for (UserInfo info : accounts) {
                if (account != null && (account + "$" + area_code).equals(info.getAccount())) {
                    database_pwd = info.getPwd();
                }
            }

            passwordInput.setText(database_pwd);
        }
    }
    /**
     * Handles row clicks inside the popup list. Only rows built by UserInfoAccountViewProvider
     * fill the inputs; any other row just closes the popup.
     */
    private class PopupDismissListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            MiltilViewListAdapter.ViewProvider item = (MiltilViewListAdapter.ViewProvider) accountAdapter.getItem(position);
            String accounttomatch = null;
            // compareTo returning 0 means the two strings are equal, so this selects rows tagged
            // in initAccountPopup.
            if (item.getViewProviderClass().compareTo(UserInfoAccountViewProvider.class.getSimpleName()) == 0) {
                UserInfo userInfo = (UserInfo) item.getData();
                accounttomatch = userInfo.getAccount();
                for (UserInfo u : accounts) {

                    // The match is on the full "user$area" string, so the same user under two area
                    // codes counts as two separate entries.
                    if (accounttomatch.compareTo(u.getAccount()) == 0) { //找到帐号
                        pendingAccount = accounttomatch.substring(0, accounttomatch.indexOf("$"));
                        String area_code = accounttomatch.substring(accounttomatch.indexOf("$") + 1);
                        usernameInput.setText(pendingAccount);
                        areaCodeInput.setText(area_code);
                        passwordInput.setText(u.getPwd());
                    }
                }
            }
            accountPopup.dismiss();
        }
    }
    /**
     * Rebuilt every time the drop-down is opened. Each saved UserInfo is tagged with the
     * provider's simple name so the multi-view adapter picks UserInfoAccountViewProvider for its
     * row. The popup width is read from the anchor, so the anchor must already be laid out.
     */
    private void initAccountPopup() {
        View view = getLayoutInflater().inflate(R.layout.result_listview_popup, null);
        accountListView = ((ListView) view.findViewById(R.id.listview_login_account));
        ArrayList datas = new ArrayList();
        for (UserInfo account : accounts) {

            account.setViewProviderClass(UserInfoAccountViewProvider.class.getSimpleName());
            datas.add(account);
        }
        ArrayList registeredViewProvider = new ArrayList();
        registeredViewProvider.add(UserInfoAccountViewProvider.class);
        accountAdapter = new MiltilViewListAdapter<Integer, Integer>(app, datas, registeredViewProvider, adapterCallback);
        accountListView.setAdapter(accountAdapter);
        accountListView.setOnItemClickListener(new PopupDismissListener());
        accountPopup = new PopupWindow(view, accountPopupAnchor.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        accountPopup.setOutsideTouchable(true);
        // A background drawable is set so the outside-touchable setting can dismiss the popup when
        // the user taps outside it.
        accountPopup.setBackgroundDrawable(new BitmapDrawable());
    }
    private void showAccountPopup() {
        // Shows only when the popup has been built, is not already visible, and at least one saved
        // account exists.
        if (accountPopup != null && !accountPopup.isShowing() && accounts.size() > 0) {
            accountPopup.showAsDropDown(accountPopupAnchor, 0, 0);
        }
    }

    /**
     * 展示选择服务器的Dialog
     */
    private void showServerSelector(){
        // A tap more than 1000 ms after the previous one resets the count to 0, and each quicker
        // tap adds one. With five quick taps the count goes 0, 1, 2, 3, 4, and the dialog appears
        // on the fifth because 4 > 3. Further quick taps keep reopening it.
        if (System.currentTimeMillis() - lastTapTime > 1000) {
            tapCount=0;
        } else {
            tapCount++;
            if(tapCount>3){
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("选择服务器：");
                builder.setTitle("更改服务器地址");
                // Each button overwrites the static AppConfig endpoints, so only requests built
                // after the choice use them.
                builder.setNeutralButton("局域网测试环境", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //设置服务器地址
                        AppConfig.LPDT_SERVER_URL=AppConfig.LPDT_SERVER_URL_TEST;
                        AppConfig.LPDT_APP_KEY=AppConfig.LPDT_APP_KEY_TEST;
                        AppConfig.LPDT_APP_SECRET=AppConfig.LPDT_APP_SECRET_TEST;
                        AppConfig.XMPP_SERVER=AppConfig.XMPP_SERVER_TEST;
                        AppConfig.XMPP_SERVER_PORT=AppConfig.XMPP_SERVER_PORT_TEST;
                        AppConfig.XMPP_SERVER_BROADCAST=AppConfig.XMPP_SERVER_BROADCAST_TEST;
                    }
                });
                // This choice takes the HTTP settings from the _STAG fields but the XMPP settings
                // from the production fields.
                builder.setPositiveButton("展厅环境", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //设置服务器地址
                        AppConfig.LPDT_SERVER_URL=AppConfig.LPDT_SERVER_URL_STAG;
                        AppConfig.LPDT_APP_KEY=AppConfig.LPDT_APP_KEY_STAG;
                        AppConfig.LPDT_APP_SECRET=AppConfig.LPDT_APP_SECRET_STAG;
						AppConfig.XMPP_SERVER=AppConfig.XMPP_SERVER_PRODUCTION;
						AppConfig.XMPP_SERVER_PORT=AppConfig.XMPP_SERVER_PORT_PRODUCTION;
						AppConfig.XMPP_SERVER_BROADCAST=AppConfig.XMPP_SERVER_BROADCAST_PRODUCTION;
                    }
                });
                builder.setNegativeButton("生产环境", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //设置服务器地址
                        AppConfig.LPDT_SERVER_URL=AppConfig.LPDT_SERVER_URL_PRODUCTION;
                        AppConfig.LPDT_APP_KEY=AppConfig.LPDT_APP_KEY_PRODUCTION;
                        AppConfig.LPDT_APP_SECRET=AppConfig.LPDT_APP_SECRET_PRODUCTION;
                        AppConfig.XMPP_SERVER=AppConfig.XMPP_SERVER_PRODUCTION;
						AppConfig.XMPP_SERVER_PORT=AppConfig.XMPP_SERVER_PORT_PRODUCTION;
						AppConfig.XMPP_SERVER_BROADCAST=AppConfig.XMPP_SERVER_BROADCAST_PRODUCTION;
                    }
                });
                builder.create().show();
            }
        }
        // Updated on every call, so the 1000 ms window is measured between consecutive taps, not
        // from the first tap of the series.
        lastTapTime = System.currentTimeMillis();
    }

    /**
     * 在dialog中使用文本展示帮助信息
     */

    private void showHelpDialog(){
        //使用Dialog展示帮助信息
        new AlertDialogBuilder(LoginActivity.this)
                .setTitle(R.string.login_helo_title) //设置dialog的title
                .setMessage(R.string.login_help_message) //设置dialog的message
                .setCancelable(false) //设置dialog是否可取消
                .setPositiveButton("确定",new DialogInterface.OnClickListener() {  //设置确定按钮

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //DO nothing
                    }
                }).create().show();   //展示dialog
    }
    protected void hideAccountPopup() {
        if (accountPopup != null && accountPopup.isShowing()) {
            accountPopup.dismiss();
        }
    }

    /**
     * replaceAll treats " " as a regex matching only the space character, so " al ice " becomes
     * "alice" while tabs are kept.
     */
    public String removeSpaces(String value) {

        return value.replaceAll(" ", "");
    }
    /**
     * xmppService stays null until the bind completes. handleMsg calls changeLogin on it, so it
     * must be connected before the first login response arrives.
     */
    protected ServiceConnection xmppConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            xmppService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            xmppService = ((XMPPService.XmppBinder) service).getService();
        }
    };
    /**
     * Bound in initData with BIND_AUTO_CREATE and released in onDestroy, so the service lives at
     * least as long as this screen.
     */
    protected void bindXmppService() {
        Intent xmppIntent = new Intent(this, XMPPService.class);
        this.bindService(xmppIntent, xmppConnection, Context.BIND_AUTO_CREATE);
    }
    protected void unbindXmppService() {
        unbindService(xmppConnection);
    }

    /**
     * While the login chain is still running, the progress dialog is kept between steps; once
     * loginInProgress is cleared, it is hidden here.
     */
    @Override
    public void finallyDo(ServiceResponseData data) {
        if(!loginInProgress){
            dismissLoadingProgress();
        }
    }

    @Override
    public void handleErrorMsg(ServiceResponseData data) {
        super.handleErrorMsg(data);
        switch (data.getServiceId()){
            case "JSCSP_SYS_LOGIN":
                T.showShort(app,"连接超时，请稍后重试!");
                break;
        }
        loginInProgress = false;
        dismissLoadingProgress();
    }

    @Override
    public void handleMsg(ServiceResponseData data) {
        switch(data.getServiceId()){

            // Step 1: on success, the parsed user id is kept for step 3 and the XMPP login is
            // started with this activity as listener. Its reply comes back here as
            // CUSTOM_XMPP_LOGIN.
            case "JSCSP_SYS_LOGIN":
                if(data.getResultCode()==0){
                    userId=requestFactory.parseUserId(data);
                    L.i("progress","loadingProgress is show>>>>>1");
                    xmppService.changeLogin(currentAccount,passwordInput.getText().toString(), LoginActivity.this);

                }else{
                    // Clearing the flag on each failure branch lets finallyDo hide the progress
                    // dialog.
                    loginInProgress = false;
                    Toast.makeText(LoginActivity.this, requestFactory.getErrorMessage("JSCSP_SYS_LOGIN", data.getResultCode()), Toast.LENGTH_LONG).show();
                }
                break;
            // Step 2: the XMPP login succeeded, so the user-info request is queued using the
            // userId saved in step 1.
            case "CUSTOM_XMPP_LOGIN":
                if(data.getResultCode()==0){
                    L.i("progress","loadingProgress is show>>>>2");
                    //请求地产接口
                    XMPPRequest.addToRequestQueue(LoginActivity.this, requestFactory.buildUserInfoRequest(userId), this);

                } else{
                    loginInProgress = false;
                    Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                    L.i("progress","loadingProgress is dismiss>>>>1");
                }
                break;
            // Step 3: the user-info reply is parsed, marked as logged in and tagged with the
            // APP_JWG type. It is then stored in the app object, preferences and the database
            // before moving to the home screen.
            case "ac.estate.queryjwguserinfo":
                if(data.getResultCode()==0){
                    L.i("progress","loadingProgress is show>>>>3");
                    UserInfo tempInfo = requestFactory.parseUserInfo(data);
                    app.setUserId(tempInfo.getUserId());
                    tempInfo.setLogin(true);
                    app.setLoggedIn(true);
                    tempInfo.setUserType(AppType.APP_JWG.name());
                    app.saveUserInfo(tempInfo);
                    // The account and password typed for this login are saved under USER_ACCOUNT
                    // and USER_PWD.
                    PreferencesUtils.putUserString(LoginActivity.this, "USER_ACCOUNT", currentAccount);
                    PreferencesUtils.putUserString(LoginActivity.this, "USER_PWD", passwordInput.getText().toString());
                    tempInfo.setAccount(currentAccount);
                    // Acts as an insert-or-update keyed on userid. If any row has this user id,
                    // all such rows are updated; otherwise a new row is saved. Either way, the
                    // saved account list gains or refreshes this entry.
                    int cnt = (int) DataSupport.where("userid = ?", tempInfo.getUserId()).find(UserInfo.class).size();
                    if(cnt>0){
                        tempInfo.updateAll("userid = ?", tempInfo.getUserId());
                    } else {
                        tempInfo.save();
                    }
                    //Record the login area code
                    PreferencesUtils.putUserString(app, "LOGIN_AREA_CODE", areaCodeInput.getText().toString());
                    loginInProgress = false;
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(LoginActivity.this,HomepageActivity.class);
                    startActivity(intent);
                    // The screen is finished so pressing back on the home screen does not return
                    // to login.
                    LoginActivity.this.finish();

                } else{
                    loginInProgress = false;
                    Toast.makeText(LoginActivity.this, requestFactory.getErrorMessage("ac.estate.queryjwguserinfo", data.getResultCode()), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        requestFactory=new ApiService();
        bindXmppService();
        accounts = new ArrayList<UserInfo>();
        // Loads every saved account, including each one's stored password, which later fills the
        // password input.
        accounts.addAll(UserInfo.findAll(UserInfo.class)); //查询数据库所有帐号
        for (UserInfo userInfo : accounts) { //保存所有已存储的帐号前缀
            String temp_account=userInfo.getAccount();
            // Entries with a null account or one without "$" are left out of the prefixes.
            if (temp_account!=null&&temp_account.contains("$")) {
                accountPrefixes.add(temp_account.substring(0, temp_account.indexOf("$")));
            }
        }

        //控制账号下拉是否显示
        if(accounts.size()==0){
            // The drop-down button is hidden when there are no saved accounts, because
            // showAccountPopup would show nothing anyway.
            accountDropdownButton.setVisibility(View.GONE);
        }
        else{
            accountDropdownButton.setVisibility(View.VISIBLE);
        }

        //获取上一次登录的区域编码
        String areaCode = PreferencesUtils.getUserString(app, "LOGIN_AREA_CODE");
        areaCodeInput.setText(areaCode);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_login);
        setCustomTitle("用户登录");
        findViewById(2131099854).setVisibility(View.GONE);
        usernameInput=(EditText) findViewById(R.id.login_edittext_account);
        areaCodeInput = (EditText) findViewById(R.id.login_edittext_area_code);
        passwordInput=(EditText)findViewById(R.id.login_edittext_password);
        accountPopupAnchor = (LinearLayout) findViewById(R.id.login_personalaccount_popup);
        accountDropdownButton =(ImageView)findViewById(R.id.login_ivbtn_dropdown);
        // This activity's onClick handles the drop-down, login and help clicks, switching on the
        // view id.
        accountDropdownButton.setOnClickListener(this);
        loginButton= (Button) findViewById(R.id.login_btn_commit);
        contentLayout = (LinearLayout) findViewById(R.id.login_content_layout);
        loginButton.setOnClickListener(this);
        // Focus starts in the username field with its existing text selected and the cursor placed
        // at the end.
        usernameInput.requestFocus();
        usernameInput.setSelectAllOnFocus(true);
        usernameInput.setCursorVisible(true);
        usernameInput.setSelection(usernameInput.getText().toString().length());

        //设置帮助按钮
        findViewById(R.id.login_text_help).setOnClickListener(this);

        //将登录按钮与输入框关联
        InputViewHelper.linkButtonToInputs(this, loginButton, new EditText[]{usernameInput, areaCodeInput, passwordInput});

        //区域码失去焦点时，填入已保存的密码
        areaCodeInput.setOnFocusChangeListener(new BadgeCountListener());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.login_btn_commit://登录
                InputMethodManager imm = (InputMethodManager) this
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
                // Progress is shown and the flag set before the request is queued, so a finallyDo
                // arriving between steps does not hide the dialog.
                showLoadingProgressSubmit();
                loginInProgress = true;
                String user = removeSpaces(usernameInput.getText().toString());
                String area_code = removeSpaces(areaCodeInput.getText().toString());
                // For user "alice" and area code "0101" this gives "alice$0101", the same form in
                // which accounts are saved and matched.
                currentAccount = new StringBuilder(user).append("$").append(area_code).toString();
                // The device is identified to the server as "android_" followed by the phone's
                // IMEI.
                XMPPRequest.addToRequestQueue(app,requestFactory.buildLoginRequest(currentAccount,passwordInput.getText().toString(),"android_"+SystemUtils.getPhoneInfo(this.getApplicationContext()).getMobileImei()),this);
                break;
            case R.id.login_ivbtn_dropdown:
                // Acts as a toggle: an open popup is closed, otherwise it is rebuilt from the
                // current account list and shown.
                if (accountPopup != null && accountPopup.isShowing()) {
                    hideAccountPopup();
                } else {
                    initAccountPopup();
                    usernameInput.setCursorVisible(true);
                    showAccountPopup();
                }
                break;
            case R.id.login_text_help:
                showHelpDialog();
                break;
            case R.id.login_content_layout:
                showServerSelector();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindXmppService();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) { //双击返回退出程序
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
