/*
 * Shows the outcome of a charge payment: the order amount saved earlier by CarChargeUtils, a
 * success or failure icon and prompt, and a message chosen by pay type. initData picks the view
 * from the isPaySuccess and Pay_Type intent extras, and it uses the views that initView has
 * already looked up. The action area and doBack use the same routing. On success the user goes to
 * the host app's main screen. On failure the user goes back to the scan page or the confirm page,
 * chosen by the scan flag that the page which started the order saved.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatix.jscarpay.Common.CarChargeUtils;
import com.galsatix.jscarpay.R;

import ui.base.ComBaseActivity;

import util.StringUtils;

public class CarChargeResultActivity extends ComBaseActivity {
    /**
     * Intent extra keys. ConfirmChargeActivity.onNewIntent also reads REPEAT_CHARGE to decide
     * whether to fetch the order again.
     */
    public static final String IS_PAY_SUCCESS = "isPaySuccess";
    public static final String PAY_TYPE = "Pay_Type";
    public static final String REPEAT_CHARGE = "REPEAT_CHARGE";
    private TextView mTvResultAction;
    private TextView mTvChargeAmt;
    private ImageView mIvResultIcon;
    private RelativeLayout mRlResultAction;
    /**
     * Defaults to false, so a missing intent or a missing extra shows the failure view.
     */
    private boolean isPaySuccess;
    private String mPayType;
    private TextView mTvChargeResult;
    private TextView mTvChargeResultPrompty;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_car_charge_result);
        setCustomTitle(R.string.title_car_charge_result);
        mRlResultAction = (RelativeLayout) findContentViewById(R.id.rl_result);
        mIvResultIcon = (ImageView) findContentViewById(R.id.iv_result_icon);
        mTvChargeAmt = (TextView) findContentViewById(R.id.tv_charge_amt);
        mTvResultAction = (TextView) findContentViewById(R.id.tv_result_action);
        mTvChargeResultPrompty = (TextView) findContentViewById(R.id.tv_charge_results);
        mTvChargeResult = (TextView) findContentViewById(R.id.tv_charge_result);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The amount is read from storage, where ConfirmChargeActivity put it with saveOrderAmt
        // before paying, not from the intent.
        mTvChargeAmt.setText(CarChargeUtils.getOrderAmt(this));
        Intent intent = getIntent();
        if (intent != null) {
            isPaySuccess = intent.getBooleanExtra(IS_PAY_SUCCESS, false);
            mPayType = intent.getStringExtra(PAY_TYPE);
        }
        if (isPaySuccess) {
            showSuccessView();
        } else {
            showFailView();
        }
    }

    private void showSuccessView() {
        mIvResultIcon.setImageDrawable(getResources().getDrawable(R.drawable.car_charge_ic_success));
        mTvResultAction.setText(R.string.car_charge_back);
        mTvChargeResultPrompty.setText(R.string.charge_success);
        mRlResultAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                successBack();
            }
        });
        // The comparison tolerates null. The two codes are the ones the confirm page's pay-type
        // dialog sets for positions 0 and 1. Any other value, including null or empty, falls to
        // the last branch.
        if (StringUtils.isEquals(mPayType, "JWGXJ")) {
            mTvChargeResult.setText(R.string.money_charge_string);
        } else if (StringUtils.isEquals(mPayType, "YLPOS")) {
            mTvChargeResult.setText(R.string.pos_device_charge_string);
        } else {
            mTvChargeResult.setText(R.string.wx_charge_string);
        }
    }

    private void showFailView() {
        mIvResultIcon.setImageDrawable(getResources().getDrawable(R.drawable.car_charge_ic_fail));
        mTvResultAction.setText(R.string.car_charge_repeat);
        mTvChargeResultPrompty.setText(R.string.charge_fail);
        mRlResultAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                failBack();
            }
        });
        // Same three-way choice as on success, but it picks the failure message for each type.
        if (StringUtils.isEquals(mPayType, "JWGXJ")) {
            mTvChargeResult.setText(R.string.money_charge_string_fail);
        } else if (StringUtils.isEquals(mPayType, "YLPOS")) {
            mTvChargeResult.setText(R.string.pos_device_charge_string_fail);
        } else {
            mTvChargeResult.setText(R.string.wx_charge_string_fail);
        }
    }

    /**
     * Leaves the charge flow by naming the host app's main screen by package and class. NOT_PUSH
     * is set to true for that screen to read.
     */
    private void successBack() {
        Intent intent = new Intent();
        // The app's main screen, named by class so this module needs no dependency on it.
        intent.setClassName("com.galsatix.propertymanagement", "com.galsatix.propertymanagement.homepage.JWGMainActivity");
        intent.putExtra("NOT_PUSH", true);
        startActivity(intent);
        finish();
    }

    private void failBack() {
        Intent jumpIntent;
        // CarChargeSimilarCarActivity saves this flag as false before it opens the confirm page.
        // So that path returns to ConfirmChargeActivity with REPEAT_CHARGE set, and otherwise the
        // user goes to the scan page.
        if (CarChargeUtils.getIsScan(this)) {
            jumpIntent = new Intent(this, ScanChargeActivity.class);
        } else {
            jumpIntent = new Intent(this, ConfirmChargeActivity.class);
            jumpIntent.putExtra(REPEAT_CHARGE, true);
        }
        // CLEAR_TOP closes the activities above an existing instance of the target in the task.
        // The REPEAT_CHARGE extra only reaches ConfirmChargeActivity.onNewIntent if that instance
        // is kept rather than recreated, which depends on its launch mode.
        jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(jumpIntent);
        finish();
    }

    /**
     * Back follows the same route as the action area, so it never simply pops back to the payment
     * pages.
     */
    @Override
    protected void doBack() {
        if (isPaySuccess) {
            successBack();
        } else {
            failBack();
        }
    }
}
