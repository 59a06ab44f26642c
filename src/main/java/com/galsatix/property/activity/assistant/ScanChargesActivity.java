/*
 * Acts on scanned text for the parking charge flow. A page address is offered for opening in a
 * browser. Text with a "key" query parameter is sent as a scan-order request, and any other text
 * is shown in ScanInfoActivity. The server reply arrives in handleMsg: when it holds orders, the
 * first one opens ChargeStatusActivity; otherwise the camera preview restarts, or the server
 * message is shown. onActionClick opens VehicleChargeActivity, and returning from it ends this
 * screen with RESULT_OK.
 */
package com.galsatix.property.activity.assistant;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import service.PaymentHelper;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.widget.AlertDialogBuilder;

import connective.XMPPRequest;

import entity.ParkPayFeeOrder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import log.L;
import util.ListUtils;
import util.NetUtil;
import util.PraseUrlUtils;
import util.StringUtils;
import util.T;

public class ScanChargesActivity extends ScanActivity  {
	private String urlKey;
	private PaymentHelper orderModel;
	private List<ParkPayFeeOrder> orders;
	private int[] retCodes = new int[]{9, 10, 11, 12, 13};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initWidgets();
		initOrderData();
	}

	private void initWidgets() {
	}

	private void initOrderData() {
		orderModel = new PaymentHelper();
		orders = new ArrayList<>();
	}

	@Override
	public void handleMsg(ServiceResponseData msgObj) {
		String serviceId = msgObj.getServiceId();
		switch (serviceId){
			case "JSCSP_ORDER_SCANGENERATE":
				if (msgObj.getResultCode() == 0) {
					orderModel.parseOrders(msgObj.getDataItems());
					if (ListUtils.isEmpty(orderModel.getOrders())) {
						L.d(getClass(), "扫码支付没有订单信息=====");
						if (captureHandler != null){
							captureHandler.sendEmptyMessage(R.id.restart_preview);
						}
						return;
					}
					orders.clear();
					orders.addAll(orderModel.getOrders());
					ParkPayFeeOrder parkPayFeeOrder = orders.get(0);
					L.d("xmppd", "parkPayFeeOrder-------->"+parkPayFeeOrder.getOrderNo());
					if (parkPayFeeOrder.getRetCode() == 0) {
						Intent intent = new Intent(this, ChargeStatusActivity.class);
						intent.putExtra("parkPayFeeOrder", parkPayFeeOrder);
						intent.putExtra("isScanActivity", true);
						startActivity(intent);
					}else{
						handleOrder(parkPayFeeOrder);
					}
				}else {
					Intent intent = new Intent(this, ScanInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("scanInfo", msgObj.getMessage());
					intent.putExtras(bundle);
					startActivity(intent);
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void handleErrorMsg(ServiceResponseData errorMsg) {
		super.handleErrorMsg(errorMsg);
		if (captureHandler != null){
			captureHandler.sendEmptyMessage(R.id.restart_preview);
		}
	}

	private void handleOrder(ParkPayFeeOrder order) {
		// Does nothing for a null order or a retCode of 0; handleMsg sends retCode 0 straight to
		// the status screen itself.
		if (order != null && order.getRetCode() != 0) {
			Boolean exist = false;
			for (int i = 0; i < retCodes.length; i++) {
				if (retCodes[i] == order.getRetCode()) {
					exist = true;
					break;
				}
			}
			Intent intent = new Intent(app, ChargeStatusActivity.class);
			intent.putExtra("parkPayFeeOrder", order);
			intent.putExtra("isScanActivity", true);
			startActivity(intent);

		}
	}

	@Override
	protected void closeActivity() {
		super.closeActivity();
	}

	@Override
	protected void onScanResult(String resultString) {
		super.onScanResult(resultString);
		if (!NetUtil.isNetWorkConnected(app)) {
			T.showShort(app, "网络异常,请检测");
			if (captureHandler != null){
				captureHandler.sendEmptyMessage(R.id.restart_preview);
			}
			return;
		}
		if (StringUtils.isEmpty(resultString)) {
			return;
		}
		if (resultString.startsWith("http://www.")){
			showUrlDialog(resultString);
			return;
		}
		Map params = PraseUrlUtils.getURLRequest(resultString);
		urlKey = (String) params.get("key");
		if (urlKey == null) {
			Intent intent = new Intent(this, ScanInfoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("scanInfo", resultString);
			intent.putExtras(bundle);
			startActivity(intent);
			return;
		}
		showLoadingProgress();
		setLoadingDialogCancelable(false);
		XMPPRequest.addToRequestQueue(app, orderModel.buildScanOrderRequest(urlKey, CommonEnum.商品来源.SP.name(), userId, ""), this);
	}

	/**
	 * 弹出扫描提示
	 */
	private void showUrlDialog(String urlString){
		// The dialog cannot be cancelled, so one of the two buttons must be pressed. Confirming
		// opens the address with ACTION_VIEW, and cancelling restarts the preview.
		AlertDialogBuilder dialog = new AlertDialogBuilder(this);
		dialog.setTitle(R.string.dialog_prompt).setMessage(R.string.url_network_dialog_prompt)
				.setCancelable(false).setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(urlString));
				startActivity(intent);
				dialog.dismiss();
			}
		}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,int which) {
				if (captureHandler != null){
					captureHandler.sendEmptyMessage(R.id.restart_preview);
				}
				dialog.dismiss();
			}
		}).create()
				.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matches the request code used in onActionClick. The screen finishes with RESULT_OK
		// whatever result VehicleChargeActivity returned.
		if (requestCode == 10087){
			setResult(RESULT_OK);
			finish();
		}
	}

	@Override
	protected void onActionClick(View v) {
		super.onActionClick(v);
		Intent intent = new Intent(app, VehicleChargeActivity.class);
		intent.putExtra("isScanActivityStart",true);
		startActivityForResult(intent, 10087);
	}

}
