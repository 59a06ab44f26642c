/*
 * Lists vehicles passed in through the "similarVehicleInfoList" extra. Tapping one sends a
 * plate-order request for it, with the park code read once in initData. When the reply holds
 * orders, the first order is put in an intent and returned with result code 10, and the screen
 * finishes. Otherwise a toast explains the failure. The list comes only from the intent, so
 * loadData has nothing to fetch.
 */
package com.galsatix.property.activity.assistant;

import adapter.BaseListViewAdapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import service.PaymentHelper;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBasePullableListViewActivity;
import com.galsatix.property.adapter.SimilarVehicleViewProvider;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import connective.XMPPRequest;

import entity.ParkPayFeeOrder;
import entity.SimilarVehicleInfo;

import java.util.ArrayList;

import log.L;
import util.ListUtils;
import util.T;

public class SimilarVehicleActivity extends PropertyBasePullableListViewActivity {


	private BaseListViewAdapter<Integer, DisplayImageOptions> adapter;



	ArrayList<SimilarVehicleInfo> vehicles = null;
	private DisplayImageOptions imageOptions;

	private ArrayList<ParkPayFeeOrder> orders;
	PaymentHelper orderModel;

	@Override
	protected void loadData() {

	}
	/**
	 * Shows placeholder images while loading and when the URI is empty or loading fails, caches in
	 * memory only, and decodes as RGB_565, which uses 2 bytes per pixel instead of the 4 of
	 * ARGB_8888.
	 */
	public void initImageOptions() {
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.moren)
				.showImageForEmptyUri(R.drawable.cannot_fount)
				.showImageOnFail(R.drawable.cannot_fount)
				.cacheInMemory(true).cacheOnDisc(false).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.decodingOptions(new BitmapFactory.Options()).resetViewBeforeLoading(false)
				.build();
	}
	@Override
	public void handleMsg(ServiceResponseData msgObj) {
		switch (msgObj.getServiceId()){
			case "JSCSP_ORDER_CARNOGENERATE":
				if (msgObj.getResultCode() == 0) {
					orderModel.parseOrders(msgObj.getDataItems());
					if (ListUtils.isEmpty(orderModel.getOrders())) {
						L.d(getClass(), "车牌收费没有订单信息=====");
						return;
					}
					orders.clear();
					orders.addAll(orderModel.getOrders());
					ParkPayFeeOrder parkPayFeeOrder = orders.get(0);
					Intent intent = new Intent(this, ChargeStatusActivity.class);
					intent.putExtra("parkPayFeeOrder", parkPayFeeOrder);
					setResult(10, intent);
					finish();
				} else {
					if (msgObj.getResultCode() == 1){
						T.showShort(this,msgObj.getMessage());
					}else{
						T.showShort(this, orderModel.getErrorMessage(msgObj.getServiceId(), msgObj.getResultCode()));
					}
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// The list created here is replaced by the extra a few steps later, so the adapter and
		// click listener use the passed-in list.
		vehicles = new ArrayList<SimilarVehicleInfo>();
		orders = new ArrayList<ParkPayFeeOrder>();
		Intent intent = getIntent();
		orderModel = new PaymentHelper();
		final String parkCode = app.getParkInfo().getParkCode();
		initImageOptions();
		vehicles = (ArrayList<SimilarVehicleInfo>) intent.getSerializableExtra("similarVehicleInfoList");
		adapter = new BaseListViewAdapter<>(app, vehicles, SimilarVehicleViewProvider.class, imageOptions);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes straight into vehicles, the same list the adapter shows.
				// The entity type is cast to byte, which keeps only its low 8 bits.
				SimilarVehicleInfo similarVehicleInfo = vehicles.get(position);
				String ownerInfoId = similarVehicleInfo.getOwnerInfoId();
				String plateNo = similarVehicleInfo.getCarNo();
				String cardNo= similarVehicleInfo.getCardNo();
				byte parkCardType = (byte) similarVehicleInfo.getEntityType();
				XMPPRequest.addToRequestQueue(app, orderModel.buildPlateOrderRequest(parkCardType,cardNo, plateNo, CommonEnum.商品来源.FCT.id(), parkCode, ownerInfoId), SimilarVehicleActivity.this);
			}
		});
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		setCustomView(R.layout.list_simple_activity);
		setCustomTitle("相似车辆");
	}
}
