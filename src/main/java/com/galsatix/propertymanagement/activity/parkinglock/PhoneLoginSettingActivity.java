/*
 * Shows the signed-in account and a masked copy of the stored phone number, then asks the
 * presenter for every account tied to that phone. The presenter's answer arrives in successAction,
 * which records how many accounts came back and which one has phone one-key login enabled. Both
 * values gate the two buttons. The switch button opens ChangeOneKeyAccountActivity only when more
 * than one account was listed, and the cancel button confirms in a dialog before passing the
 * enabled account to the presenter. The presenter's loading callbacks drive the progress
 * indicator.
 */
package com.galsatix.propertymanagement.activity.parkinglock;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginContract;
import com.galsatix.propertymanagement.mvp.phonelogin.PhoneLoginPresenter;
import com.galsatix.propertymanagement.mvp.phonelogin.response.AccountNoListResponse;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import mvp.base.BaseMvpActivity;

import protocol.UserComConfig;

import util.StringUtils;
import util.T;

import widget.JSNoticeConfirmDialog;

public class PhoneLoginSettingActivity extends BaseMvpActivity<PhoneLoginPresenter>
        implements PhoneLoginContract.View {
    private TextView tvCurLoginAccount, tvPhoneLogin, tvPhoneLoginTitle;
    private Button btnChangeOneKeyAccount, btnCancelOneKeyLogin;
    /**
     * Account whose login flag is "1" in the latest list; null when none is flagged, which makes
     * cancelling show a toast instead of calling the presenter.
     */
    private String accountNo;
    /**
     * Stays 0 until a successful account-list response arrives, so a failed or pending query
     * leaves the switch button showing only a toast.
     */
    private int accountSize = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_phone_login_setting);
        showCenterTitle("手机号登录设置");
        btnChangeOneKeyAccount = (Button) findContentViewById(R.id.btn_change_one_key_account);
        btnCancelOneKeyLogin = (Button) findContentViewById(R.id.btn_cancel_one_key_login);
        tvPhoneLogin = (TextView) findContentViewById(R.id.tv_phone_login);
        tvCurLoginAccount = (TextView) findContentViewById(R.id.tv_cur_login_account);
        tvPhoneLoginTitle = (TextView) findContentViewById(R.id.tv_phone_login_title);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvCurLoginAccount.setText("当前登录账号：" + UserComConfig.getUserAccount(this));
        String phoneNum = UserComConfig.getPersonPhone(this);
        // Masking needs at least eight characters; shorter or empty numbers leave the text view
        // unchanged. Example: "12345678901" keeps the first three characters and everything from
        // index 7, giving "123****8901".
        if (!StringUtils.isEmpty(phoneNum) && phoneNum.length() > 7) {
            String strPhoneNum = phoneNum.substring(0, 3) + "****" + phoneNum.substring(7, phoneNum.length());
            tvPhoneLogin.setText(strPhoneNum);
        }
        // Reads the phone again rather than reusing phoneNum, and sends the query even when the
        // phone is empty.
        mPresenter.queryAccountNoListByPhone(UserComConfig.getPersonPhone(this));
    }

    @Override
    protected void initListener() {
        btnChangeOneKeyAccount.setOnClickListener(this);
        btnCancelOneKeyLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_change_one_key_account:
                // More than one account is needed to offer a switch; with zero or one, a toast
                // says there is nothing to switch to.
                if (accountSize > 1) {
                    Intent intent = new Intent(PhoneLoginSettingActivity.this, ChangeOneKeyAccountActivity.class);
                    intent.putExtra("TITLE_KEY", "更换一键登录账号");
                    startActivity(intent);
                } else {
                    T.show(this, "无可切换账号", 0);
                }

                break;
            case R.id.btn_cancel_one_key_login:
                new JSNoticeConfirmDialog.Builder(this)
                        .setMessage1("您确定要取消当前手机号码一键登录吗？")
                        .setCancelable(false)
                        .setMessage1Color(ContextCompat.getColor(this, R.color.cl_262626))
                        .setMessage1Size(16)
                        .setMessage2Visibility(false)
                        .setCancelVisibility(true)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Only the positive button acts; the cancel listener does nothing
                                // of its own.
                                doOpenPhoneLogin();
                            }
                        })
                        .setCancelButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        })
                        .create()
                        .show();
                break;
        }
    }

    private void doOpenPhoneLogin() {
        // An empty accountNo means the list had no flagged account or has not loaded yet.
        if (!StringUtils.isEmpty(accountNo)) {
            mPresenter.openPhoneLogin(accountNo);
        } else {
            T.show(this, "未开通一键登录", 0);
        }
    }

    @Override
    protected PhoneLoginPresenter getPresenter() {
        return new PhoneLoginPresenter(this);
    }

    @Override
    public void showLoading(int reqCode) {
        showLoadingProgressSubmit();
    }

    @Override
    public void hideLoading(int reqCode) {
        dismissLoadingProgress();
    }

    @Override
    public void successAction(int reqCode, ResponseBase data) {
        dismissAllLoading();
        if (65 == reqCode) {
            if (data.isSuccess()) {
                AccountNoListResponse response = (AccountNoListResponse) data;
                // A null list counts as size 0.
                accountSize = response.getObj() != null ? response.getObj().size() : 0;
                if (response.getObj() != null && !response.getObj().isEmpty()) {
                    for (AccountNoListResponse.AccountNoListInfo accountInfo : response.getObj()) {
                        // Every entry is checked, so if several carry "1" the last one sets
                        // accountNo.
                        if (accountInfo.getIsPhoneLogin().equalsIgnoreCase("1")) {
                            accountNo = accountInfo.getAccountNo();
                            tvPhoneLoginTitle.setText("已设置手机号码一键登录");
                        }
                    }
                }
            }
        } else if (66 == reqCode) {
            // A success response shows a toast and closes the screen; a failure only shows a toast
            // and keeps the screen open.
            if (data.isSuccess()) {
                T.show(this, "更换成功", 0);
                finish();
            } else {
                T.show(this, "更换失败", 0);
            }
        }
    }

    @Override
    public void failAction(int reqCode, ExceptionHandle.ResponeThrowable throwable) {
        // Only the progress view is cleared; accountSize and accountNo keep their previous values.
        dismissLoadingProgress();
    }
}
