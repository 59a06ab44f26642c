/*
 * Shows an order's parking details and amount and offers three actions: pay online, pay with an
 * offline type chosen in a dialog, or go back. The order first arrives as an OrderInfo extra.
 * Later it can be fetched again through the presenter, either by plate and park code or by scan
 * key, chosen by the saved scan flag, and each successful response replaces mOrderInfo and redraws
 * the screen. dealCode maps the order's retcode to the amount and buttons shown and sets
 * isQuerySuccess. That flag gates the online pay button: without a payable order, the button
 * starts a new query instead. A confirmed offline payment opens CarChargeResultActivity, and a
 * rejected or failed one fetches the order again.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galsatix.jscarpay.Common.CarChargeUtils;
import com.galsatix.jscarpay.R;
import com.galsatix.jscarpay.http.responseBean.ChargeScanGenerateResponse;
import com.galsatix.jscarpay.http.responseBean.ConfirmPayResponse;
import com.galsatix.jscarpay.http.responseBean.OrderCarnogenerateResponse;
import com.galsatix.jscarpay.http.responseBean.OrderInfo;
import com.galsatix.jscarpay.mvp.msg.CarChargeContract;
import com.galsatix.jscarpay.mvp.msg.CarChargePresenter;
import com.galsatix.jscarpay.widget.PayingPopupWindow;
import com.galsatix.jscarpay.widget.SelectPayTypesDialog;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import module.ChargeManage;

import mvp.base.BaseMvpActivity;

import util.ListUtils;
import util.StringUtils;
import util.T;
import util.TimeUtils;

/**
 * 确认支付页面
 */

public class ConfirmChargeActivity extends BaseMvpActivity<CarChargePresenter> implements
    CarChargeContract.View {
  public static final String CAR_NO = "CAR_NO";
  public static final String KEY_VALUE = "mKeyValue";
  public static final String PARK_CODE = "PARK_CODE";
  public static final String ORDER_INFO = "OrderInfo";
  /**
   * Public, unlike the other retcode constants. In dealCode this code switches the screen to the
   * empty layout.
   */
  public static final String RET_CODE_5 = "5";
  private OrderInfo mOrderInfo;
  private TextView mTvAmt;
  private RelativeLayout mLayoutEmpty;
  private RelativeLayout mLayoutContent;
  private Button mBtWxPay;
  private Button mBtUnderlinePay;
  private TextView mTvParkName;
  private TextView mTvPayDesc;
  private TextView mTvParkTime;
  private TextView mTvCarNo;
  private TextView mTvEnterTime;
  private String mCarNo;
  private String mKeyValue;
  private Button mBtBacking;
  private String mParkCode;
  private RelativeLayout mRlMonthlyCard;
  private Button mBtBack;
  /**
   * Gates the online pay button. Each query clears it first, and initData or dealCode's payable
   * branches set it.
   */
  private boolean isQuerySuccess = false;
  private boolean isNeedUpdateOrder;
  private SelectPayTypesDialog mPayTypesDialog;
  private ChargeManage mChargeManage;
  /**
   * Offline type sent with confirmPay and forwarded to the result page. The online button resets
   * it to empty.
   */
  private String mUnlinePayType;
  private PayingPopupWindow mPayingPopupWindow;
  /**
   * Retcode constants compared as strings against the current order's retcode in dealCode.
   */
  private static final String RET_CODE_1 = "1";
  private static final String RET_CODE_2 = "2";
  private static final String RET_CODE_3 = "3";
  private static final String RET_CODE_4 = "4";
  private static final String RET_CODE_9 = "9";
  private static final String RET_CODE_10 = "10";
  private static final String RET_CODE_11 = "11";
  private static final String RET_CODE_6 = "6";
  private static final String RET_CODE_12 = "12";
  private static final String RET_CODE_13 = "13";
  private static final String RET_CODE_14 = "14";

  @Override
  protected void initView(Bundle savedInstanceState) {
    super.initView(savedInstanceState);
    setCustomView(R.layout.activity_confirm_pay);
    showCenterTitle(getResources().getString(R.string.confirm_pay_title));
    mTvParkName = (TextView) findContentViewById(R.id.tv_park_name);
    mRlMonthlyCard = (RelativeLayout) findContentViewById(R.id.rl_monthly_card);
    mTvAmt = (TextView) findContentViewById(R.id.tv_amt);
    mTvPayDesc = (TextView) findContentViewById(R.id.tv_pay_desc);
    mTvParkTime = (TextView) findContentViewById(R.id.tv_park_time);
    mTvCarNo = (TextView) findContentViewById(R.id.tv_car_no);
    mTvEnterTime = (TextView) findContentViewById(R.id.tv_enter_time);
    mLayoutEmpty = (RelativeLayout) findContentViewById(R.id.layout_empty);
    mLayoutContent = (RelativeLayout) findContentViewById(R.id.layout_content);
    mBtWxPay = (Button) findContentViewById(R.id.bt_wx_pay);
    mBtUnderlinePay = (Button) findContentViewById(R.id.bt_underline_pay);
    mBtBack = (Button) findContentViewById(R.id.bt_back);
    mBtBacking = (Button) findContentViewById(R.id.bt_backing);
    // The activity itself handles clicks for all four buttons, and onClick dispatches on the view
    // id.
    mBtWxPay.setOnClickListener(this);
    mBtUnderlinePay.setOnClickListener(this);
    mBtBack.setOnClickListener(this);
    mBtBacking.setOnClickListener(this);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mChargeManage = new ChargeManage();
    Intent intent = getIntent();
    if (intent != null) {
      mCarNo = intent.getStringExtra(CAR_NO);
      mKeyValue = intent.getStringExtra(KEY_VALUE);
      mParkCode = intent.getStringExtra(PARK_CODE);
      // Without an order the screen shows the empty layout and rendering is skipped.
      // isQuerySuccess then keeps its false default.
      mOrderInfo = (OrderInfo) intent.getSerializableExtra(ORDER_INFO);
      if (null == mOrderInfo) {
        mLayoutEmpty.setVisibility(View.VISIBLE);
        mLayoutContent.setVisibility(View.GONE);
        return;
      }
      isQuerySuccess = true;
      showConfirmView();
    }
  }

  @Override
  protected void initListener() {

  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // CarChargeResultActivity.failBack sets this extra on the non-scan path to ask for a fresh
    // order before the user retries.
    boolean isRepeatPay = intent.getBooleanExtra(CarChargeResultActivity.REPEAT_CHARGE,false);
    if(isRepeatPay){
      updateOrder();
    }
  }

  private void updateOrder() {
    // The flag saved by the page that opened this one picks the query: the scan key via
    // queryScanGenerate, otherwise the plate and park code.
    if (CarChargeUtils.getIsScan(this)) {
      queryScanGenerate();
    } else {
      queryVehicleCharge();
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Same branch as updateOrder, run once and then cleared so later resumes do not query again.
    if (isNeedUpdateOrder) {
      if (CarChargeUtils.getIsScan(this)) {
        queryScanGenerate();
      } else {
        queryVehicleCharge();
      }
      isNeedUpdateOrder = false;
    }
  }

  private void queryScanGenerate() {
    // Cleared before sending so the pay button cannot act on the old order while the response is
    // pending. The reply comes back under request code 28.
    isQuerySuccess = false;
    showLoadingProgressSubmit();
    setLoadingDialogCancelable(false);
    mPresenter.queryOrderScanGenerate(mKeyValue, "");
  }

  private void queryVehicleCharge() {
    // Same guard as the scan query. The reply comes back under request code 27.
    isQuerySuccess = false;
    showLoadingProgressSubmit();
    setLoadingDialogCancelable(false);
    mPresenter.queryOrderCarNoGenerate(mCarNo, mParkCode, "");
  }

  private void dealCode(String code) {
    // Both are hidden first so each branch turns on only what it needs.
    mBtBacking.setVisibility(View.GONE);
    mTvPayDesc.setVisibility(View.GONE);
    // Codes 2, 6, 12 and 14 show ¥0.00, hide both pay buttons and show the return-home button.
    // INVISIBLE keeps the buttons' space in the layout. Code 6 also reveals the monthly-card row
    // that showPayData hid.
    if (StringUtils.isEquals(RET_CODE_2, code) || StringUtils.isEquals(RET_CODE_6, code)
        || StringUtils.isEquals(RET_CODE_12, code) || StringUtils.isEquals(RET_CODE_14, code)) {
      mTvAmt.setText("¥0.00");
      mBtWxPay.setVisibility(View.INVISIBLE);
      mBtUnderlinePay.setVisibility(View.INVISIBLE);
      mBtBacking.setVisibility(View.VISIBLE);
      if (StringUtils.isEquals(RET_CODE_6, code)) {
        mRlMonthlyCard.setVisibility(View.VISIBLE);
      }
    } else if (StringUtils.isEquals(RET_CODE_3, code)) {
      // Code 3 adds the already-paid text to the same zero-amount layout.
      mTvPayDesc.setVisibility(View.VISIBLE);
      mTvPayDesc.setText(R.string.string_already_pay);
      mTvAmt.setText("¥0.00");
      mBtWxPay.setVisibility(View.INVISIBLE);
      mBtUnderlinePay.setVisibility(View.INVISIBLE);
      mBtBacking.setVisibility(View.VISIBLE);
    } else if (StringUtils.isEquals(RET_CODE_9, code) || StringUtils.isEquals(RET_CODE_10, code)) {
      mTvPayDesc.setVisibility(View.VISIBLE);
      // Codes 9 and 10 depend on the fee. A fee that isZeroAmount accepts as zero gives the
      // return-home layout, and any other fee becomes payable.
      if (StringUtils.isZeroAmount(mOrderInfo.getTotalFee())) {
        mTvAmt.setText("¥0.00");
        mBtWxPay.setVisibility(View.INVISIBLE);
        mBtUnderlinePay.setVisibility(View.INVISIBLE);
        mBtBacking.setVisibility(View.VISIBLE);
      } else {
        mTvAmt.setText("¥" + mOrderInfo.getTotalFee());
        mBtWxPay.setVisibility(View.VISIBLE);
        mBtUnderlinePay.setVisibility(View.VISIBLE);
        mBtBacking.setVisibility(View.INVISIBLE);
        isQuerySuccess = true;
      }
    } else if (StringUtils.isEquals(RET_CODE_1, code) || StringUtils.isEquals(RET_CODE_11, code)) {
      // Codes 1 and 11 are payable at the order's fee and enable the online pay path.
      mTvAmt.setText("¥" + mOrderInfo.getTotalFee());
      mBtWxPay.setVisibility(View.VISIBLE);
      mBtUnderlinePay.setVisibility(View.VISIBLE);
      mBtBacking.setVisibility(View.INVISIBLE);
      isQuerySuccess = true;
    } else if (StringUtils.isEquals(RET_CODE_5, code)) {
      // Code 5 swaps the whole content for the empty layout.
      mLayoutEmpty.setVisibility(View.VISIBLE);
      mLayoutContent.setVisibility(View.GONE);
    } else if(StringUtils.isEquals(RET_CODE_13, code) || StringUtils.isEquals(RET_CODE_4, code)){
      // Codes 13 and 4 show the fee but hide the pay buttons and raise a toast. isQuerySuccess
      // keeps whatever value it had.
      mTvAmt.setText("¥" + mOrderInfo.getTotalFee());
      mBtWxPay.setVisibility(View.INVISIBLE);
      mBtUnderlinePay.setVisibility(View.INVISIBLE);
      mBtBacking.setVisibility(View.VISIBLE);
      T.showShort(this,R.string.server_is_wrong_please_person_pay);
    } else {
      // Any other retcode goes to the base class's error display.
      showErrerWithStatus();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  private void showConfirmView() {
    showPayData();
    if (mOrderInfo != null) {
      // Concatenating with an empty string turns the retcode into its text for dealCode; for
      // example, 9 becomes "9".
      dealCode(mOrderInfo.getRetcode() + "");
    }
  }

  /**
   * Resets the screen to the payable state before dealCode narrows it. This keeps a redraw after a
   * new query from carrying over the previous order's hidden buttons or monthly-card row.
   */
  private void showPayData() {
    if (mOrderInfo == null)
      return;
    mLayoutEmpty.setVisibility(View.GONE);
    mLayoutContent.setVisibility(View.VISIBLE);
    mRlMonthlyCard.setVisibility(View.GONE);
    mBtWxPay.setVisibility(View.VISIBLE);
    mBtUnderlinePay.setVisibility(View.VISIBLE);
    mTvParkName.setText(mOrderInfo.getParkName());
    mTvAmt.setText("¥" + mOrderInfo.getTotalFee());
    if (StringUtils.isEmpty(mOrderInfo.getServiceTime())) {
      mTvParkTime.setText("-");
    } else {
      // TimeUtils.changeSecond2SpaceFormat formats the service time for display after the label.
      mTvParkTime.setText("停车时长：" + TimeUtils.changeSecond2SpaceFormat(mOrderInfo.getServiceTime()));
    }
    mTvCarNo
        .setText(StringUtils.isEmpty(mOrderInfo.getCarNo()) ? "-" : mOrderInfo.getCarNo());
    mTvEnterTime.setText(StringUtils.isEmpty(mOrderInfo.getStartTime()) ? "-" : mOrderInfo
        .getStartTime());
  }

  @Override
  public void onClick(View v) {
    super.onClick(v);
    if (v.getId() == R.id.bt_wx_pay) {
      // Clears any offline type left from an earlier dialog choice.
      mUnlinePayType = "";
      // Moves on only when the order is payable. Otherwise it fetches a fresh order, and the user
      // taps again once the screen redraws.
      if (isQuerySuccess) {
        startWXScanActivity();
      } else {
        updateOrder();
      }
    } else if (v.getId() == R.id.bt_underline_pay) {
      // The dialog's callback submits the payment directly with the chosen type.
      showSelectPayTypeDialog();
    } else if (v.getId() == R.id.bt_back) {
      finish();
    } else if (v.getId() == R.id.bt_backing) {
      goHome();
    }
  }

  private void goHome() {
    Intent jumpIntent = new Intent();
    jumpIntent.setClassName("com.galsatix.propertymanagement",
        "com.galsatix.propertymanagement.homepage.JWGMainActivity");
    jumpIntent.putExtra("NOT_PUSH",true);
    // CLEAR_TOP reaches an existing main screen in this task by closing the activities above it.
    // This activity does not call finish itself.
    jumpIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(jumpIntent);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back goes home only while the return-home button is visible, which happens for orders shown
    // as not payable. Otherwise normal back handling applies.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
        && mBtBacking.getVisibility() == View.VISIBLE) {
      goHome();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void showSelectPayTypeDialog() {
    // Built once and reused. Its callback maps position 0 to JWGXJ and any other position to
    // YLPOS.
    if (mPayTypesDialog == null) {
      mPayTypesDialog = new SelectPayTypesDialog.Builder(this)
          .setSureButton(new SelectPayTypesDialog.PayTypeCallback() {
            @Override
            public void selectPayCallback(int position) {
              mUnlinePayType = position == 0 ? "JWGXJ" : "YLPOS";
              submitCharge(mUnlinePayType);
            }
          })
          .create();
    }
    mPayTypesDialog.show();
  }

  protected void submitCharge(String mUnlinePayType) {
    showLoadingProgressSubmit();
    // Saves the amount for CarChargeResultActivity to display. The confirm reply comes back as
    // request code 30.
    CarChargeUtils.saveOrderAmt(this, mOrderInfo.getTotalFee());
    mPresenter.confirmPay(mOrderInfo.getOrderNo(), mUnlinePayType);
  }

  private void startWXScanActivity() {
    // Order number, park code and amount are saved through CarChargeUtils, and the whole order
    // also travels in the ORDER_INFO extra.
    CarChargeUtils.saveOrderNo(this, mOrderInfo.getOrderNo());
    CarChargeUtils.saveParkCode(this, mOrderInfo.getParkCode());
    CarChargeUtils.saveOrderAmt(this, mOrderInfo.getTotalFee());
    Intent jumpWXIntent = new Intent();
    jumpWXIntent.putExtra("ORDER_INFO", mOrderInfo);
    jumpWXIntent.setClass(this, WXScanCarChargeActivity.class);
    startActivity(jumpWXIntent);
  }

  @Override
  protected CarChargePresenter getPresenter() {
    return new CarChargePresenter(this);
  }

  @Override
  public void showLoading(int code) {

  }

  @Override
  public void hideLoading(int code) {
    dismissLoadingProgress();
  }

  // request codes: 30 confirm pay, 28 scan order generate, 27 car-number order generate
  @Override
  public void successAction(int code, ResponseBase bseResponse) {
    switch (code) {
      case 30:
        confirmSuccess((ConfirmPayResponse) bseResponse);
        break;
      case 28:
        doCodeGeneate((ChargeScanGenerateResponse) bseResponse);
        break;
      case 27:
        doNoGeneate((OrderCarnogenerateResponse) bseResponse);
        break;
    }
  }

  @Override
  public void failAction(int code, ExceptionHandle.ResponeThrowable mExceptionThrowable) {
    switch (code) {
      case 30:
        // A failed confirm fetches the order again, so the screen reflects its current state.
        dismissLoadingProgress();
        updateOrder();
        T.showShort(this,R.string.show_charge_error);
        break;
      case 28:
        dismissLoadingProgress();
        T.showShort(this, R.string.string_order_fail);
        break;
      case 27:
        dismissLoadingProgress();
        T.showShort(this,R.string.string_order_fail);
        break;
    }
  }

  private void doNoGeneate(OrderCarnogenerateResponse bseResponse) {
    // On failure the previous mOrderInfo and screen stay as they were.
    if (bseResponse != null && bseResponse.isSuccess()) {
      mOrderInfo = bseResponse.getObj();
      showConfirmView();
    } else {
      T.showShort(this, R.string.string_order_fail);
    }
  }

  private void doCodeGeneate(ChargeScanGenerateResponse bseResponse) {
    if (bseResponse != null && bseResponse.getObj() != null
        && ListUtils.isNotEmpty(bseResponse.getObj().getOrderList())) {
      // Only the first listed order is used. It is stored before isSuccess is checked, and only a
      // successful response redraws the screen.
      mOrderInfo = (OrderInfo) bseResponse.getObj().getOrderList().get(0);
      if (bseResponse.isSuccess()) {
        showConfirmView();
      } else {
        T.showShort(this, R.string.string_order_fail);
      }
    } else {
      T.showShort(this, R.string.string_order_fail);
    }
  }

  private void confirmSuccess(ConfirmPayResponse response) {
    // A null response is ignored.
    if (response != null) {
      if (response.isSuccess()) {
        // The result page is reached from here only on a successful confirm, with IS_PAY_SUCCESS
        // true and the chosen offline type.
        Intent jumpIntent = new Intent(this, CarChargeResultActivity.class);
        jumpIntent.putExtra(CarChargeResultActivity.IS_PAY_SUCCESS,true);
        jumpIntent.putExtra(CarChargeResultActivity.PAY_TYPE,mUnlinePayType);
        startActivity(jumpIntent);
        finish();
      } else {
        // A rejected confirm fetches the order again and shows the charge-error toast, and the
        // user stays on this page.
        updateOrder();
        T.showShort(this, R.string.show_charge_error);
      }
    }
  }
}
