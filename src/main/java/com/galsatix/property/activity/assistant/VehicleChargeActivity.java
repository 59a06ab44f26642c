/*
 * Looks up the parking fee for a plate number and opens the charge status screen with the result.
 * The user picks a province prefix from a popup grid, which is stored in user preferences and
 * restored in initData, and types the rest of the plate. The OK button sends a similar-vehicle
 * query; when it returns matches, handleMsg chains an order-generation request for the first
 * match, and the first returned order is passed on to ChargeStatusActivity. The action button
 * opens ScanChargesActivity, and any return from it closes this screen with RESULT_OK.
 */
package com.galsatix.property.activity.assistant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;

import enums.AppType;
import enums.PayChannel;

import service.PaymentHelper;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.adapter.VehicleAdapter;
import com.galsatix.property.widget.InputViewHelper;

import connective.XMPPRequest;

import entity.ParkPayFeeOrder;
import entity.SimilarVehicleInfo;

import java.util.ArrayList;

import log.L;
import util.ListUtils;
import util.PreferencesUtils;
import util.StringUtils;
import util.T;

public class VehicleChargeActivity extends PropertyBaseActivity implements OnItemClickListener, OnDismissListener {
	
	/**
	 * Builds the requests and parses the replies; parsed results are read back through its getters
	 * right after each parse call in handleMsg.
	 */
	private PaymentHelper chargeService;
	private Button queryButton;
	private EditText plateInput;
	/**
	 * parkId and parkCode are read from the user info on each OK click; requestCarNoGenerate
	 * reuses parkCode, so a query click must come before it.
	 */
	private String province, parkId, parkCode;
	
	/**相似车牌信息*/
	private ArrayList<SimilarVehicleInfo> similarVehicles = null;
	/**停车缴费订单信息*/
	private ArrayList<ParkPayFeeOrder> orders;
	private int[] statusCodes = { 9, 10, 11, 12, 13 };
	
	/**
	 * Replies arrive here by service id; a successful similar-vehicle reply leads straight into
	 * the order-generation request.
	 */
	@Override
	public void handleMsg(ServiceResponseData msg) {
		switch (msg.getServiceId()) {
		case "JSCSP_BASE_SIMILARVEHICLE":
			if (msg.getResultCode() == 0) {
				chargeService.parseSimilarVehicles(msg.getDataItems());
				// Cleared before refilling so matches from an earlier query are not mixed into
				// this one.
				similarVehicles.clear();
				// 没有相似车辆信息时，跳转到收费状态界面
				if (ListUtils.isEmpty(chargeService.getSimilarVehicles())) {
					Intent singleIntent = new Intent(app, ChargeStatusActivity.class);
					// With no match, a blank order with return code 2 is sent to the status screen
					// in place of a real order, and this screen starts no order request.
					ParkPayFeeOrder emptyOrder = new ParkPayFeeOrder();
					emptyOrder.setRetCode(2);
					singleIntent.putExtra("parkPayFeeOrder", emptyOrder);
					singleIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(singleIntent);
					return;
				} else {
					similarVehicles.addAll(chargeService.getSimilarVehicles());
					// The else branch guarantees at least one match, so requestCarNoGenerate can
					// safely read element 0.
					requestCarNoGenerate();
				}
			} else
				T.showShort(app, chargeService.getErrorMessage(msg.getServiceId(), msg.getResultCode()));
			break;
		case "JSCSP_ORDER_CARNOGENERATE":
			if (msg.getResultCode() == 0) {
				chargeService.parseOrders(msg.getDataItems());
				// An empty order list is only logged: no message is shown and no screen opens.
				if (ListUtils.isEmpty(chargeService.getOrders())) {
					L.d(getClass(), "车牌收费没有订单信息=====");
					return;
				}
				orders.clear();
				orders.addAll(chargeService.getOrders());
				
				// Only the first order is shown; the matches list goes along so the status screen
				// can offer the other vehicles.
				ParkPayFeeOrder singleOrder = orders.get(0);
				Intent singleIntent = new Intent(this, ChargeStatusActivity.class);
				singleIntent.putExtra("parkPayFeeOrder", singleOrder);
				singleIntent.putExtra("similarVehicleInfoList", similarVehicles);
				singleIntent.putExtra("isScanActivityStart", false);
				startActivity(singleIntent);
			} else if (msg.getResultCode() == 1) {
				T.showShort(this, msg.getMessage());
			} else
				T.showShort(this, chargeService.getErrorMessage(msg.getServiceId(), msg.getResultCode()));
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void initView(Bundle savedInstanceState) {
		// initData writes to provinceButton, so it relies on this method having found the views
		// first.
		setCustomView(R.layout.property_vehicle_charge);
		setCustomTitle(R.string.price_of_parking);
		showTip(R.string.property_vehicle_charge_tip);
		
		plateInput = (EditText) findViewById(R.id.property_vehicle_plate_num);
		plateInput.setOnClickListener(this);
		queryButton = (Button) findViewById(R.id.property_vehicle_btn_ok);
		queryButton.setOnClickListener(this);
		provinceButton = (Button) findViewById(R.id.property_vehicle_province);
		provinceButton.setOnClickListener(this);
		InputViewHelper.bind(this,queryButton,plateInput);
	}
	
	@Override
	protected void onActionClick(View v) {
		super.onActionClick(v);
		Intent intent = new Intent(this, ScanChargesActivity.class);
		// onActivityResult ignores the request code, so 10086 is not checked anywhere in this
		// class.
		startActivityForResult(intent, 10086);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any return from the scan screen, even a cancel, reports RESULT_OK and closes this
		// screen.
		setResult(RESULT_OK);
		finish();
	}
	
	@Override
	protected void initData(Bundle savedInstanceState) {
		chargeService = new PaymentHelper();
		orders = new ArrayList<ParkPayFeeOrder>();
		similarVehicles = new ArrayList<SimilarVehicleInfo>();
		// Grid positions in onItemClick index straight into this array.
		provinces = getResources().getStringArray(R.array.property_keyboard_char_chinese);
		String tmpProvince = PreferencesUtils.getUserString(app, "PROVICE", "");
		// With no saved prefix the button shows "粤" but province stays unset; onClick then fills
		// in the same default.
		if (StringUtils.isEmpty(tmpProvince)) {
			provinceButton.setText("粤");
		} else {
			provinceButton.setText(tmpProvince);
			province = tmpProvince;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		
		case R.id.property_vehicle_btn_ok:
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(plateInput.getWindowToken(), 0);
			parkCode = app.getUserInfo().getParkCode();
			parkId = app.getUserInfo().getParkId();
			// 组成完整车牌号
			if (StringUtils.isEmpty(province)) {
				province = "粤";
			}
			// Built before the empty check. For example, "粤" and input "b12345" give "粤-B12345";
			// empty input returns below before any request is sent.
			String vehicleNoTmp = province + "-" + plateInput.getText().toString().toUpperCase();
			if (TextUtils.isEmpty(plateInput.getText())) {
				T.showShort(this, R.string.property_vehicle_charge_no_empty);
				return;
			}
			showLoadingProgressSubmit();
			// The loading dialog cannot be cancelled while the query is pending.
			setLoadingDialogCancelable(false);
			XMPPRequest.addToRequestQueue(app,
					chargeService.buildSimilarVehicleRequest(userId, AppType.APP.name(), parkId, vehicleNoTmp), this);
			break;
		case R.id.property_vehicle_province:
			toggleProvincePopup(v);
			break;
		}
	}
	
	/** 开始车牌收费 */
	private void requestCarNoGenerate() {
		// Uses the parkCode from the last OK click, the first match's car number, the VNP channel
		// and an empty last argument.
		XMPPRequest.addToRequestQueue(this,
				chargeService.buildCarNoGenerateRequest(parkCode, similarVehicles.get(0).getCarNo(), PayChannel.VNP.name(), userId, ""),
				this);
	}
	
	// 车牌简称输入按键弹窗
	private PopupWindow provincePopup;
	// 车牌省份简称控件
	private Button provinceButton;
	// 车辆省份简称子项区域
	private GridView provinceGrid;
	private String provinces[];
	// 车牌省份简称设配器
	private VehicleAdapter provinceAdapter;
	// 选中的车牌省份简称位置
	private int provinceIndex;
	
	/**
	 * Each show rebuilds the popup and a new adapter through initProvincePopup. The drop-down sits
	 * 80 px right of the button and a tenth of the display height below it, for example 192 px on
	 * a 1920 px display.
	 */
	private void toggleProvincePopup(View parent) {
		if (provincePopup != null && provincePopup.isShowing()) {
			provincePopup.dismiss();
		} else {
			initProvincePopup();
			provincePopup.showAsDropDown(parent, 80, getWindowManager().getDefaultDisplay().getHeight() / 10);
		}
	}
	
	/**
	 * 初始化省份简称弹窗
	 */
	private void initProvincePopup() {
		provinceAdapter = new VehicleAdapter(this, provinces);
		View view = getLayoutInflater().inflate(R.layout.popup_vehicle_province, null, false);
		
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.province_layout);
		provinceGrid = (GridView) view.findViewById(R.id.province_gridview);
		provinceGrid.setAdapter(provinceAdapter);
		WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		// Full display width; the height is 6/9 of the display minus 30, for example 1920 × 6 / 9
		// − 30 = 1250 px.
		provincePopup = new PopupWindow(layout, wm.getDefaultDisplay().getWidth(), (wm.getDefaultDisplay()
				.getHeight() * 6 / 9) - 30);
		provincePopup.setFocusable(true);
		provincePopup.setOutsideTouchable(true);
		provincePopup.setTouchable(true);
		// A background drawable, together with outside-touchable, lets a tap outside the popup
		// dismiss it.
		provincePopup.setBackgroundDrawable(new BitmapDrawable());
		provincePopup.update();
		provincePopup.setAnimationStyle(R.style.AnimationPreview);
		provinceGrid.setOnItemClickListener(this);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		province = provinces[position];
		provinceButton.setText(province + "");
		this.provinceIndex = position;
		// Stored under the same "PROVICE" key that initData reads, so the choice persists to the
		// next visit.
		PreferencesUtils.putUserString(app, "PROVICE", province);
		provincePopup.dismiss();
		// The selection is marked on the current adapter only; the next show builds a fresh one.
		provinceAdapter.setSelectedPosition(position);
		provinceAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onDismiss() {
        provinceButton.setBackgroundColor(Color.BLUE);  
	}
	
	@Override
	protected void closeActivity() {
		super.closeActivity();
	}

}
