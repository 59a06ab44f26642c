/*
 * Lets the user choose which account linked to their phone becomes the one-key login account,
 * either enabling it for the first time or changing it, depending on an intent flag. initData
 * shows the masked phone and requests the account list. The type 65 response fills menuItemList
 * and prefills the account label with the currently enabled account. Tapping the row opens a
 * bottom menu of those accounts. Confirm checks the label against the loaded list, asks for
 * confirmation, then calls openPhoneLogin; its success (66) opens JWGMainActivity.
 */
package com.galsatix.propertymanagement.activity.parkinglock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.homepage.JWGMainActivity;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginContract;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginPresenter;
import com.galsatix.propertymanagement.mvp.phonelogin.response.AccountNoListResponse;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseMvpActivity;

import protocol.UserComConfig;

import util.StringUtils;
import util.T;

import widget.JSNoticeConfirmDialog;
import widget.dialog.BottomMenuFragment;
import widget.dialog.DialogUtils;
import widget.dialog.MenuItem;

public class ChangeOneKeyAccountActivity extends BaseMvpActivity<PhoneLoginPresenter> implements PhoneLoginContract.View {

    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String IS_OPEN_PHONE_LOGIN_KEY = "IS_OPEN_PHONE_LOGIN_KEY";
    private LinearLayout llSelectAccount;
    private Button btnConfirm;
    private TextView tvAccount;
    private TextView loginPhone;
    private List<MenuItem> menuItemList;
    /**
     * The flag only changes wording (the dialog message and the success text); the same
     * openPhoneLogin request is sent either way.
     */
    private boolean isOpenPhoneLogin = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_change_one_key_account);
        String centerTitle = getIntent().getStringExtra(TITLE_KEY);
        isOpenPhoneLogin = getIntent().getBooleanExtra(IS_OPEN_PHONE_LOGIN_KEY, false);
        // A missing title extra gives an empty title instead of null.
        showCenterTitle(null == centerTitle ? "" : centerTitle);
        llSelectAccount = findContentViewById(R.id.ll_select_account);
        btnConfirm = findContentViewById(R.id.btn_confirm);
        tvAccount = findContentViewById(R.id.tv_account);
        loginPhone = findContentViewById(R.id.login_phone);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loginPhone.setText(StringUtils.maskPhoneNumber(UserComConfig.getPersonPhone(this)));
        // The reply arrives in successAction as type 65; until then menuItemList is null and both
        // the menu and confirm refuse to proceed.
        mPresenter.queryAccountNoListByPhone(UserComConfig.getPersonPhone(this));
    }

    @Override
    protected void initListener() {
        llSelectAccount.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ll_select_account:
                showAccountNoMenu();
                break;
            case R.id.btn_confirm:
                String account = tvAccount.getText().toString().trim();
                // An item whose text matches and whose state is "1" is already enabled, so
                // confirming stops here. If no loaded item matches, confirming also stops.
                boolean selected = false;
                // Example: the list holds A with state "1" and B with state "0", so the label is
                // prefilled with A. Confirming unchanged reports A as already enabled. Choosing B
                // passes the check. A label matching no item, or a list not yet loaded, ends at
                // the "select an account" message.
                if (menuItemList != null && menuItemList.size() > 0) {
                    for (MenuItem item : menuItemList) {
                        if (account.equalsIgnoreCase(item.getText())) {
                            selected = true;
                            if (item.getState().equalsIgnoreCase("1")) {
                                T.show(this, "该账号已开通", Toast.LENGTH_SHORT);
                                return;
                            }
                        }
                    }
                }
                if (!selected) {
                    T.show(this, "请选择账号", Toast.LENGTH_SHORT);
                    return;
                }

                new JSNoticeConfirmDialog.Builder(this)
                        .setMessage1(isOpenPhoneLogin ? "您确定要开通账号一键登录吗？" : "您确定要更换一键登录账号吗？")
                        .setCancelable(false)
                        .setMessage1Color(ContextCompat.getColor(this, R.color.cl_262626))
                        .setMessage1Size(16)
                        .setMessage2Visibility(false)
                        .setCancelVisibility(true)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The account captured here is the label text at the moment
                                // confirm was tapped, not at the moment of the dialog click.
                                mPresenter.openPhoneLogin(account);
                            }
                        })
                        .setCancelButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        }).create().show();
                break;
        }
    }

    private void showAccountNoMenu() {
        // The menu opens only once the list has loaded with at least one entry.
        if (menuItemList != null && menuItemList.size() > 0) {
            DialogUtils.getInstance().showBottomMenu(this, menuItemList, new BottomMenuFragment.OnItemClickListener() {
                @Override
                public void onItemClick(TextView tvCenter, MenuItem item) {
                    DialogUtils.getInstance().dismissDialog();
                    // The label takes the tapped row's displayed text, which confirm later matches
                    // case-insensitively against item texts.
                    tvAccount.setText(tvCenter.getText().toString().trim());
                }
            });
        } else {
            T.show(this, "无用户信息", Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected PhoneLoginPresenter getPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void showLoading(int type) {
        showLoadingProgressSubmit();
    }

    @Override
    public void hideLoading(int type) {
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int type, ResponseBase response) {
        dismissAllLoading();
        switch (type) {
            // 按手机号查询账号列表
            case 65:
                if (response.isSuccess()) {
                    AccountNoListResponse listResponse = (AccountNoListResponse) response;
                    if ((listResponse.getObj() != null) && (!listResponse.getObj().isEmpty())) {
                        // Created on first use and cleared on each reply, so a repeated query
                        // replaces the list rather than appending to it.
                        if (menuItemList == null) {
                            menuItemList = new ArrayList<>();
                        }
                        menuItemList.clear();
                        for (AccountNoListResponse.AccountNoListInfo info : listResponse.getObj()) {
                            // Each item carries the account's phone-login flag and its account
                            // number.
                            menuItemList.add(new MenuItem(info.getIsPhoneLogin(), info.getAccountNo()));
                            // If several accounts are flagged "1", the last one in the list ends
                            // up in the label.
                            if (info.getIsPhoneLogin().equalsIgnoreCase("1")) {
                                tvAccount.setText(info.getAccountNo());
                            }
                        }
                    } else {
                        // A successful reply with no accounts only shows a message; a non-success
                        // reply for type 65 shows nothing.
                        T.show(this, "账号为空", Toast.LENGTH_SHORT);
                    }
                }
                break;
            // 开通或更换一键登录账号
            case 66:
                if (response.isSuccess()) {
                    T.showShort(this, isOpenPhoneLogin ? "开通成功" : "更换成功");
                    startActivity(new Intent(this, JWGMainActivity.class));
                } else {
                    T.showShort(this, response.getMessage());
                }
                break;
        }
    }

    @Override
    public void failAction(int type, ExceptionHandle.ResponeThrowable throwable) {
        // Failures of any request type only close the progress indicator and show no message.
        dismissLoadingProgress();
    }
}
