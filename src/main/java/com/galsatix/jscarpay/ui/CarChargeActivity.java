/*
 * Drives payment by plate number. The user types a plate, the submit button becomes clickable when
 * updateBtnBg is called with isCanSubmit true, and a tap first asks the server for similar plates
 * (flag 29). The reply decides the next step. With no similar plates, ConfirmChargeActivity opens
 * with no order. With an exact match, the charge order is fetched by plate (flag 27) and
 * ConfirmChargeActivity opens with it. Otherwise the candidates go to CarChargeSimilarCarActivity.
 * mCarNo, set when the tap is handled, is reused by every later step.
 */
package com.galsatix.jscarpay.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.galsatix.jscarpay.Common.CarChargeUtils;
import com.galsatix.jscarpay.R;
import com.galsatix.jscarpay.http.responseBean.OrderCarnogenerateResponse;
import com.galsatix.jscarpay.http.responseBean.OrderInfo;
import com.galsatix.jscarpay.http.responseBean.SimilarVehicleResponse;
import com.galsatix.jscarpay.mvp.msg.CarChargeContract;
import com.galsatix.jscarpay.mvp.msg.CarChargePresenter;

import entity.SimilarVehicleInfo;
import entity.initData.ProjectBean;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;

import module.ChargeManage;

import protocol.UserComConfig;

import ui.BaseCarNoInputActivity;

import log.L;
import util.ListUtils;
import util.StringUtils;
import util.T;

public class CarChargeActivity extends BaseCarNoInputActivity<CarChargePresenter> implements CarChargeContract.View{
    private Button mCarPayBtSubmit;
    /**
     * Cleared and refilled on each successful similar-plate reply before it is searched or passed
     * on.
     */
    private ArrayList<SimilarVehicleInfo> similarCarInfoList = null;
    private Intent mIntent;
    private ChargeManage mChargeManage;
    /**
     * mCarNo holds the normalized plate from the latest submit. mParkCode comes from UserComConfig
     * and is sent only to the similar-plate screen. The order query and the confirm screen use
     * projectBean's park code instead.
     */
    private String mCarNo,mParkCode;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setCustomView(R.layout.activity_car_pay);
        super.initView(savedInstanceState);
        String title = getIntent().getStringExtra("title");
        if(StringUtils.isNotEmpty(title)){
            showSelfTitle(title);
        }else {
            showSelfTitle(getResources().getString(R.string.title_car_pay));
        }
        mCarPayBtSubmit=(Button)findContentViewById(R.id.car_pay_bt_submit);
        mCarPayBtSubmit.setOnClickListener(this);
        mCarPayBtSubmit.setClickable(false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        similarCarInfoList = new ArrayList<>();
        mChargeManage=new ChargeManage();
        mParkCode= UserComConfig.getParkCode(this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.car_pay_bt_submit:
                querySimilarCar();
                break;
            default:
                break;
        }
    }

    @Override
    protected void showBackGround(boolean isClosed) {
    }

    @Override
    public void updateBtnBg(boolean isCanSubmit, boolean isNewResource) {
        // Clickability and the background drawable are switched together, so the button's look
        // always matches whether it accepts taps.
        L.d("car", "isClicked = " + isCanSubmit + ",isNewResourceCar = " + isNewResource);
        if (isCanSubmit) {
            mCarPayBtSubmit.setClickable(true);
            mCarPayBtSubmit.setBackground(getResources().getDrawable(R.drawable.shape_round_corner_green_select));
        } else {
            mCarPayBtSubmit.setClickable(false);
            mCarPayBtSubmit.setBackground(getResources().getDrawable(R.drawable.shape_round_corner_green_noselect));
        }
    }

    @Override
    protected void onClickRightButton(View v) {
        super.onClickRightButton(v);
        mIntent = new Intent(CarChargeActivity.this, CarChargeActivity.class);
        startActivity(mIntent);//复用CarChargeActivity
    }



    private void querySimilarCar() {
        mCarNo = getInputCarNo();
        // A plate that fails isCarNo clears all input fields and shows an error toast, and the
        // server is not called. A valid plate is reformatted by insertCarNo and stored in mCarNo
        // before the request.
        if (StringUtils.isCarNo(mCarNo)) {
            mCarNo = StringUtils.insertCarNo(mCarNo);
            showLoadingProgressSubmit();
            // The loading dialog is made non-cancelable for the whole request; it is closed again
            // in hideLoading or failAction.
            setLoadingDialogCancelable(false);
            mPresenter.querySimilarVehicle(mCarNo,projectBean.getAreaId());
        } else {
            clearAllText();
            T.showShort(this, R.string.car_no_is_wrong);
        }
    }


    private void queryVehicleCharge() {
        showLoadingProgressSubmit();
        setLoadingDialogCancelable(false);
        // Uses the plate stored by querySimilarCar and an empty coupon number; the reply comes
        // back as flag 27.
        mPresenter.queryOrderCarNoGenerate(mCarNo,projectBean.getParkCode(),"");
    }

    private void goConfirmPay(OrderInfo orderInfo) {
        // 状态设置为未扫码
        CarChargeUtils.saveIsScan(CarChargeActivity.this, false);
        mIntent = new Intent(CarChargeActivity.this, ConfirmChargeActivity.class);
        mIntent.putExtra("CAR_NO",mCarNo);
        mIntent.putExtra("PARK_CODE", projectBean.getParkCode());
        // orderInfo is null when no similar plates were found, so ConfirmChargeActivity then gets
        // only the plate and park code.
        mIntent.putExtra("OrderInfo", orderInfo);
        startActivity(mIntent);
    }

    private void dealSimilarCar(SimilarVehicleResponse response) {
        if(response.isSuccess()){
            similarCarInfoList.clear();
            // A missing payload and an empty car list are treated alike: go straight to
            // confirmation without an order.
            if(null==response.getObj()||ListUtils.isEmpty(response.getObj().getCarList())){
                goConfirmPay(null);
            }else {
                similarCarInfoList.addAll(response.getObj().getCarList());
                boolean isEquals = false;
                // isEquals records whether any candidate equals mCarNo. For example, input A12345
                // with candidates A12345 and A12346 queries the charge, while candidates A12346
                // alone open the list screen.
                for (int i = 0; i < similarCarInfoList.size(); i++) {
                    //输入的车牌，如果与相似车牌完全匹配，则直接查询订单
                    if(StringUtils.isEquals(similarCarInfoList.get(i).getCarNo(),mCarNo)){
                        queryVehicleCharge();
                        isEquals = true;
                    }
                }
                if(!isEquals){
                    //显示相似车牌
                    Intent mIntent = new Intent(CarChargeActivity.this, CarChargeSimilarCarActivity.class);
                    mIntent.putExtra("similarCarInfoList",similarCarInfoList);
                    mIntent.putExtra("PARK_CODE",mParkCode);
                    startActivity(mIntent);
                }
            }
        }else {
            T.showShort(this, R.string.common_server_is_wrong);
        }

    }


    @Override
    public void successAction(int flag, ResponseBase response) {
        // Flags 29 and 27 are the replies to querySimilarCar and queryVehicleCharge; any other
        // flag is ignored here.
        super.successAction(flag, response);
        switch (flag) {
            case 29:
                doSimilar((SimilarVehicleResponse) response);
                break;
            case 27:
                doGenerate((OrderCarnogenerateResponse) response);
                break;
        }
    }

    @Override
    protected void initTargetData(ProjectBean mTtargetData) {
        // Only the first character of the area prefix is used. For a prefix of AB, both the
        // abbreviation field and mEdtStr0 become A.
        if(StringUtils.isNotEmpty(mTtargetData.getAreaPlateNumberPrefix())){
            mEdtCarNoAbbre.setText(mTtargetData.getAreaPlateNumberPrefix().substring(0,1));
            mEdtStr0=mTtargetData.getAreaPlateNumberPrefix().substring(0,1);
        }
    }

    @Override
    public void failAction(int flag, ExceptionHandle.ResponeThrowable e) {
        // Both failures close the loading dialog; a failed order query also clears the input and
        // shows the order-failure message.
        switch (flag) {
            case 29:
                dismissLoadingProgress();
                T.showShort(this, e.getMessage());
                break;
            case 27:
                dismissLoadingProgress();
                clearAllText();
                T.showShort(CarChargeActivity.this, R.string.string_order_fail);
                break;
        }
    }

    private void doSimilar(SimilarVehicleResponse response) {
        // The input is cleared on every similar-plate reply, successful or not, before the reply
        // is handled.
        clearAllText();
        dealSimilarCar(response);
    }

    private void doGenerate(OrderCarnogenerateResponse response) {
        clearAllText();
        // A null or unsuccessful order reply shows a failure toast and the activity stays on this
        // screen.
        if(null!=response&&response.isSuccess()){
            goConfirmPay(response.getObj());
        }else {
            T.showShort(CarChargeActivity.this, R.string.string_order_fail);
        }
    }

    @Override
    protected CarChargePresenter getPresenter() {
        return new CarChargePresenter(this);
    }

    @Override
    protected String getFunNO() {
        return "jshjsestate000007";
    }

    @Override
    public void showLoading(int flag) {

    }

    @Override
    public void hideLoading(int flag) {
        dismissLoadingProgress();
    }

}
