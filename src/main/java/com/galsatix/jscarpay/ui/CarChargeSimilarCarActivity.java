/*
 * Lists the vehicles passed in the similarCarInfoList extra, shows how many there are, and lets
 * the user pick one. A pick stores the plate and asks the presenter to generate an order for it in
 * the park given by PARK_CODE. The presenter answers through the CarChargeContract.View callbacks.
 * A successful response opens ConfirmChargeActivity with the order, after marking the flow as not
 * scan-based.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.galsatix.jscarpay.Common.CarChargeUtils;
import com.galsatix.jscarpay.R;
import com.galsatix.jscarpay.adapter.SimilarCarAdapter;
import com.galsatix.jscarpay.http.responseBean.OrderCarnogenerateResponse;
import com.galsatix.jscarpay.http.responseBean.OrderInfo;
import com.galsatix.jscarpay.mvp.msg.CarChargeContract;
import com.galsatix.jscarpay.mvp.msg.CarChargePresenter;

import entity.SimilarVehicleInfo;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import module.ChargeManage;

import ui.base.PropertyBaseScrollViewActivity;

import util.T;

import widget.MyListView;

public class CarChargeSimilarCarActivity extends PropertyBaseScrollViewActivity implements
    CarChargeContract.View {
  /**
   * Extra keys the caller fills. The list extra is expected to hold a serialized List of
   * SimilarVehicleInfo.
   */
  public static final String similar_Car_List = "similarCarInfoList";
  public static final String PARK_CODE = "PARK_CODE";
  private CarChargePresenter carChargePresenter;
  private TextView mTvCarCount;
  private MyListView mListView;
  private String mCarNo;
  private String mParkCode;
  private List<SimilarVehicleInfo> mSimilarCarList;
  private ChargeManage mChargeManage;

  @Override
  protected void initView(Bundle savedInstanceState) {
    // The presenter is created and attached here, before initData builds the adapter whose
    // callback starts a request through it.
    carChargePresenter = new CarChargePresenter(this);
    carChargePresenter.attachView(this);
    setCustomView(R.layout.similar_car_activity);
    setCustomTitle(R.string.similar_car_title);
    mTvCarCount = (TextView) findContentViewById(R.id.tv_car_count);
    mListView = (MyListView) findContentViewById(R.id.listView);
    mListView.setFocusable(false);
  }

  @Override
  protected void initData(Bundle savedInstanceState) {
    mChargeManage = new ChargeManage();
    mSimilarCarList = new ArrayList<>();
    Intent intent = getIntent();
    if (intent != null) {
      // Precondition: the extra holds a non-null List<SimilarVehicleInfo>. The cast is unchecked,
      // so any other content fails only when elements are used.
      mSimilarCarList.addAll((List<SimilarVehicleInfo>) intent
          .getSerializableExtra(similar_Car_List));
      mParkCode = intent.getStringExtra(PARK_CODE);
      // Count label built from the list size; for example, three cars give "3辆".
      mTvCarCount.setText(mSimilarCarList.size() + "辆");
    }
    SimilarCarAdapter similarCarAdapter =
        new SimilarCarAdapter(this, mSimilarCarList, new SimilarCarAdapter.CallCarNo() {
          @Override
          public void carNoBack(String carNo) {
            // Keeps the most recently picked plate; each new pick overwrites it.
            mCarNo = carNo;
            queryVehicleCharge(carNo);
          }
        });
    mListView.setAdapter(similarCarAdapter);
  }

  private void queryVehicleCharge(String carNo) {
    showLoadingProgressSubmit();
    // Non-cancellable so no second pick can start while a request is pending. hideLoading or
    // failAction dismisses it.
    setLoadingDialogCancelable(false);
    carChargePresenter.queryOrderCarNoGenerate(carNo, mParkCode, "");
  }

  private void goConfirmPay(OrderInfo orderInfo) {
    // Saves false as the scan flag. The confirm page and the result page read it to choose the
    // order query to repeat and the page to return to after a failed payment.
    CarChargeUtils.saveIsScan(this, false);
    Intent jumpIntent = new Intent(this, ConfirmChargeActivity.class);
    jumpIntent.putExtra(ConfirmChargeActivity.CAR_NO, orderInfo.getCarNo());
    // The same extras ConfirmChargeActivity.initData reads. The OrderInfo must be Serializable to
    // travel in the intent.
    jumpIntent.putExtra(ConfirmChargeActivity.PARK_CODE, orderInfo.getParkCode());
    jumpIntent.putExtra(ConfirmChargeActivity.ORDER_INFO, orderInfo);
    startActivity(jumpIntent);
  }

  @Override
  public void showLoading(int code) {

  }

  @Override
  public void hideLoading(int code) {
    // The presenter's end-of-request callback, which closes the dialog opened in
    // queryVehicleCharge.
    dismissLoadingProgress();
  }

  @Override
  public void refreshLoadData() {

  }

  @Override
  public void successAction(int code, ResponseBase bseResponse) {
    // The cast assumes every response here comes from the car-number order query, because that is
    // the only request this page makes. The code argument is not checked.
    doSuccess((OrderCarnogenerateResponse) bseResponse);
  }

  @Override
  public void failAction(int code, ExceptionHandle.ResponeThrowable mExceptionThrowable) {
    dismissLoadingProgress();
    // Network or handling failure: the dialog closes and a toast appears, while the list stays
    // available for another pick.
    T.showShort(this, R.string.string_order_fail);
  }

  private void doSuccess(OrderCarnogenerateResponse response) {
    // A null or unsuccessful response only shows the toast. Nothing navigates, so the user can
    // pick again.
    if (response != null && response.isSuccess()) {
      goConfirmPay(response.getObj());
    } else {
      T.showShort(this, R.string.string_order_fail);
    }
  }
}
