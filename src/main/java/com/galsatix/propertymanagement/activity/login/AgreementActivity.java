/*
 * Gates app start on a stored user-agreement flag. If the flag is unset, it shows an
 * AgreementDialog. Agreeing stores the flag, runs the one-time SDK initialization and opens
 * WelcomeActivity. Declining closes the MAC hook and ends the process. If the flag is already set,
 * it skips the dialog, initializes the SDKs only if that has not happened yet, and goes straight
 * to WelcomeActivity.
 */
package com.galsatix.propertymanagement.activity.login;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.main.WelcomeActivity;
import com.galsatix.propertymanagement.common.GlobalApplication;
import com.galsatix.propertymanagement.dialog.AgreementDialog;
import com.galsatix.propertymanagement.utils.HookUtils;

import protocol.AppSpConfig;
import protocol.UserComConfig;

public class AgreementActivity extends Activity {

    protected AgreementDialog agreementDialog;

    @Override
    protected void onCreate(Bundle savedObjectBundle) {
        super.onCreate(savedObjectBundle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ImmersionBar.with(this).transparentStatusBar() .statusBarDarkFont(true).navigationBarColor(R.color.white).init();
        setContentView(R.layout.activity_agreement);
        //是否同意协议
        boolean isAgreement = UserComConfig.getAgreement(this);
        if (!isAgreement) {
            //未同意协议前hook mac地址获取
            HookUtils.hookMacAddress("http agreement", getApplicationContext());
            HookUtils.hookMacAddress("http agreement",this);
            // Kept in a field so that onDestroy can dismiss it. It stays null on the
            // already-agreed path.
            agreementDialog = new AgreementDialog(this, R.style.dialog_base);
            agreementDialog.setAgreeListener(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //同意协议后修改sdk初始化标记为true
                    AppSpConfig.setIsInitSdk(AgreementActivity.this,true);
                    UserComConfig.saveUserAgreement(AgreementActivity.this, true);
                    GlobalApplication.getInstance().initAllSdk();
                    // The no-argument Handler posts to the main thread's looper here. So the
                    // WelcomeActivity start and this activity's finish run 50 ms after the click
                    // handler returns, not inside it.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(AgreementActivity.this, WelcomeActivity.class));
                            AgreementActivity.this.finish();
                        }
                    }, 50);
                }
            });
            agreementDialog.setNotAgreeListener(new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    //关闭mac地址hook
                    HookUtils.closeHookMacAddress();
                    AgreementActivity.this.finish();
                    // Finishing alone would leave the process running. exit(0) ends it, so nothing
                    // starts without agreement.
                    System.exit(0);
                }
            });
            // The dialog is shown only while the activity is still alive and not already showing
            // it.
            if (!isFinishing()) {
                if (!agreementDialog.isShowing()) {
                    agreementDialog.show();
                }
            }
            // Every dismissal of the dialog, whichever way it happens, finishes this activity.
            agreementDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    AgreementActivity.this.finish();
                }
            });
        } else {
            // This flag is normally already true after the agree path. It is false only when
            // agreement was stored without the SDK init step, and then initialization happens here
            // exactly once.
            if(!AppSpConfig.getInitSdk(this)){
                AppSpConfig.setIsInitSdk(this,true);
                GlobalApplication.getInstance().initAllSdk();
            }
            startActivity(new Intent(this, WelcomeActivity.class));
            this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agreementDialog != null) {
            agreementDialog.dismiss();
        }
    }
}
