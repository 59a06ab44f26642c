/*
 * Shows one vehicle's parking-fee order and lets staff confirm that its fee was paid. The order
 * arrives as an intent extra, or later from the similar-vehicle screen through onActivityResult.
 * setStatusByCode turns the order's return code into one of three states, and that state decides
 * both the layout and what the pay button does. Confirming goes through a dialog to
 * requestPayment, whose server reply lands in handleMsg; on success a notice pops up and a delayed
 * Runnable closes the page a second later. The handler field doubles as a flag: clearing it on
 * back or destroy makes that Runnable return without acting.
 */
package com.galsatix.property.activity.assistant;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.PaintDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBoundActivity;

import connective.XMPPRequest;

import entity.ParkPayFeeOrder;
import entity.SimilarVehicleInfo;

import service.PaymentHelper;

import java.util.ArrayList;

import util.StringUtils;
import util.T;
import util.TimeUtils;

/**
 * 车辆缴费状态展示页面
 */
public class ChargeStatusActivity extends PropertyBoundActivity {

	// ===========================================================
	// Instance Variables
	// ===========================================================

	/** 标题 **/
	private TextView feeTitle;
	/** 缴费金额 **/
	private TextView feeAmount;
	/** 缴费金额 -- 小数部分 **/
	private TextView feeDecimal;
    /** 服务费 **/
    private TextView serviceFeeText;
	/** 金额图标 -- 特定状态下显示 **/
	private FrameLayout feeContainer;
	/** 缴费提示信息 **/
	private TextView hintText;
	/** 缴费无入场提示信息 **/
	private TextView noEntryHint;
	/** 停车场名称 **/
	private TextView parkNameText;
	/** 入场时间 **/
	private TextView startTimeText;
	/** 停车时长 **/
	private TextView serviceTimeText;
	/** 车辆卡号 **/
	private TextView cardNoText;
	/** 车牌号 **/
	private TextView carNoText;
	/** 状态提示信息 **/
	private TextView statusHint;
	/** 缴费按钮 **/
	private Button payButton;
	/** 缴费按钮提示信息 **/
	private TextView actionHint;
	/** 取消处理 **/
	TextView cancelLink;
	/** 操作成功提示框 popupWindow **/
	PopupWindow popupWindow;
	/** 错误状态提示布局 **/
	private RelativeLayout errorContainer;
	/** 查询相似车辆 **/
	private RelativeLayout similarLayout;
	/** 正常显示容器布局 **/
	private LinearLayout contentLayout;
	/** 可选择不同状态 **/
	private int currentState = STATE_NORMAL;
	/** 默认状态 **/
	private static int STATE_NORMAL = 0x00;
	/** 已缴费状态 **/
	private static int STATE_PAID = 0x01;
	/** 错误状态 **/
	private static int STATE_ERROR = 0x02;
	/** 扫描相似车辆图标 **/
	private ImageView scanIcon;
	/** 缴费金额分隔线 **/
    private View contentDivider;
    /** 缴费订单 **/
	private ParkPayFeeOrder parkPayFeeOrder;
	/** 缴费金额 -- 整数部分 **/
	private String integerPart;
	/** 缴费金额 -- 小数部分 **/
	private String decimalPart;
	/** 停车费用状态描述 **/
	private String statusMessage;
	/** 缴费结果状态提示 **/
	private Handler handler;
	/** 是否由扫描进入 **/
	private boolean isScanActivity;
	/** 相似车辆信息 **/
	private ArrayList<SimilarVehicleInfo> similarVehicleList;
	/** 缴费助手 **/
	private PaymentHelper payHelper;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	 @Override
	 protected void initData(Bundle savedData) {
		 // scanIcon and the other views are read further down, so initView must already have bound
		 // them when this runs.
		 Intent intent = getIntent();
		 // Without the order extra no status is set, parkPayFeeOrder stays null and the views keep
		 // their layout defaults.
		 if (intent.getSerializableExtra("parkPayFeeOrder") != null) {
			 parkPayFeeOrder = (ParkPayFeeOrder)
			 intent.getSerializableExtra("parkPayFeeOrder");
			 setStatusByCode(parkPayFeeOrder.getRetCode());
		 }
		 
		 // A screen reached from scanning hides the scan icon; INVISIBLE rather than GONE keeps
		 // its space in the layout. The same flag stops onClick from opening the similar-vehicle
		 // list.
		 isScanActivity = intent.getBooleanExtra("isScanActivity", false);
		 if (isScanActivity) {
			 scanIcon.setVisibility(View.INVISIBLE);
		 } else {
			 scanIcon.setVisibility(View.VISIBLE);
		 }

	 // The list is only stored here; onClick hands it on to the similar-vehicle screen, and it
	 // stays null when the extra is absent.
	 if (intent.getSerializableExtra("similarVehicleInfoList") != null) {
	 similarVehicleList = (ArrayList<SimilarVehicleInfo>) intent
	 .getSerializableExtra("similarVehicleInfoList");
	 }
	 
	 // One helper both builds the pay request and parses its reply, so requestPayment and
	 // handleMsg work on the same instance.
	 payHelper = new PaymentHelper();
	
	 
	 }
	
	 @Override
	 protected void initView(Bundle savedData) {
		 // Every view the show methods touch is bound here, and they use these fields without null
		 // checks.
		 setCustomView(2130903068);

		 feeTitle = (TextView) findViewById(R.id.park_fee_title);
		 feeAmount = (TextView) findViewById(R.id.park_fee);
		 feeDecimal = (TextView) findViewById(R.id.park_fee_decimal);
		 serviceFeeText = (TextView) findViewById(R.id.service_fee);
		 feeContainer = (FrameLayout) findViewById(R.id.park_fee_container);
		 hintText = (TextView) findViewById(R.id.park_cost_prompt);
		 noEntryHint = (TextView) findViewById(R.id.no_entry_hint);
		 parkNameText = (TextView) findViewById(R.id.parking_name);
		 startTimeText = (TextView) findViewById(R.id.park_time);
		 serviceTimeText = (TextView) findViewById(R.id.service_time);
		 cardNoText = (TextView) findViewById(R.id.card_number);
		 carNoText = (TextView) findViewById(R.id.car_plate);
		 statusHint = (TextView) findViewById(R.id.state_hint);
		 payButton = (Button) findViewById(R.id.payment_status_btn);
		 actionHint = (TextView) findViewById(R.id.payment_status_prompt);
		 cancelLink = (TextView) findViewById(R.id.cancellation_processing);
		 errorContainer = (RelativeLayout) findViewById(R.id.error_reminder);
		 similarLayout = (RelativeLayout) findViewById(R.id.similar_layout);
		 contentLayout = (LinearLayout) findViewById(R.id.ll_container);
		 scanIcon = (ImageView) findViewById(R.id.scan_icon);
		 contentDivider = findViewById(R.id.fee_divider);

		 // All three listeners route to onClick below, which tells the views apart by id.
		 payButton.setOnClickListener(this);
		 cancelLink.setOnClickListener(this);
		 similarLayout.setOnClickListener(this);
		 
	 }
	
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent
	 data) {
		 super.onActivityResult(requestCode, resultCode, data);
		 // Request code 10 matches the similar-vehicle screen started from onClick. The chosen
		 // order replaces the field and setStatusByCode refreshes the views and state for it.
		 if (resultCode == RESULT_OK) {
			 switch (requestCode) {
			 case 10:
			 // A missing result extra leaves the current order and state untouched.
			 if (data != null && data.getSerializableExtra("parkPayFeeOrder") != null) {
			 parkPayFeeOrder = (ParkPayFeeOrder)
			 data.getSerializableExtra("parkPayFeeOrder");
			 setStatusByCode(parkPayFeeOrder.getRetCode());
			 }
			 break;
			 }
		 }
	 }

	@Override
	public void handleErrorMsg(ServiceResponseData responseData) {
		super.handleErrorMsg(responseData);
	}

	@Override
	public void handleMsg(ServiceResponseData responseData) {
		// Only the pay-confirmation service is handled; other service ids fall through, and a
		// non-zero result code does nothing here.
		String serviceId = responseData.getServiceId();
		switch (serviceId) {
		case "ac.estate.affirmpay":
			if (responseData.getResultCode() == 0) {
				payHelper.parseResponse(responseData);
				// A payResult of "0" is treated as success; any other value shows a short toast
				// and leaves the page in its current state.
				if (payHelper.getPayResult().equals("0")) {
					// 弹出提示窗口
					toggleInfoPopup(payButton);
					// The Handler is kept in a field so onDestroy and onKeyDown can clear it;
					// UserInfoClickListener checks that field before finishing the page.
					handler = new Handler();
					handler.postDelayed(new UserInfoClickListener(this), 1 * 1000);
				} else {
					T.showShort(app, 2131230815);
				}
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The pay button depends on currentState: normal asks for confirmation, paid just closes
		// the page, and the error state ignores the tap.
		switch (v.getId()) {
		case R.id.cancellation_processing:
			showCancelDialog();
			break;
		case R.id.payment_status_btn:
			if (currentState == STATE_NORMAL) {
				showConfirmDialog();
			} else if (currentState == STATE_PAID) {
				finish();
			}
			break;
		// Request code 10 is the one onActivityResult matches to take back the chosen order.
		case R.id.similar_layout:
			if (!isScanActivity) {
				Intent intent = new Intent(app,
						com.galsatix.property.activity.assistant.SimilarVehicleActivity.class);
				intent.putExtra("similarVehicleInfoList", similarVehicleList);
				intent.putExtra("isScanActivity", false);
				startActivityForResult(intent, 10);
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the field makes a pending UserInfoClickListener return early; the posted
		// Runnable itself is still queued and runs.
		if (handler != null) {
			handler = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on its down event: the delayed close is disarmed, the popup dismissed
		// and the page finished, and returning true keeps the default back handling from running.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if (handler != null) {
				handler = null;
			}
			if (popupWindow != null && popupWindow.isShowing())
				popupWindow.dismiss();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// ===========================================================
	// Private Methods
	// ===========================================================

	/**
	 * 从后台服务器获取缴费单据状态值，展示不同布局界面
	 *
	 * @param status
	 *            缴费单据状态值
	 */
	private void setStatusByCode(int status) {
		// Code 0 is a payable order, codes 9 to 13 share the paid layout, and any other code is an
		// error. For example, 11 gives STATE_PAID with the free layout, while 7 gives STATE_ERROR.
		switch (status) {
		case 0:
			setCustomTitle(2131230810);
			currentState = STATE_NORMAL;
			showPaidFee();
			showParkInfo();
			// The popup is prepared ahead of time so toggleInfoPopup can show it as soon as
			// payment succeeds.
			initPopupWindow();
			break;
		case 9:
		case 10:
		case 11:
		case 12:
		case 13:
			setCustomTitle(2131230810);
			currentState = STATE_PAID;
			showFreeState();
			showParkInfo();
			break;
		default:
			setCustomTitle(2131230812);
			currentState = STATE_ERROR;
			showErrorState();
			break;
		}
	}

	/**
	 * 展示停车缴费提示框
	 */
	private void showCancelDialog() {
		// The negative button only closes the dialog; the positive one finishes the page without
		// contacting the server.
		new com.galsatix.property.widget.AlertDialogBuilder(this)
				.setTitle(2131230819)
				.setMessage(2131230820)
				.setCancelable(false)
				.setNegativeButton("取消", new MenuItemClickListener(this))
				.setPositiveButton("确定", new TabPageChangeListener(this)).create()
				.show();
	}

	/**
	 * 二次确认停车缴费
	 */
	private void showConfirmDialog() {
		// Only the positive button sends the payment request; the negative one just closes the
		// dialog.
		new com.galsatix.property.widget.AlertDialogBuilder(this)
				.setMessage(2131230807)
				.setCancelable(false)
				.setPositiveButton("确定",
						new TabCheckListener(this))
				.setNegativeButton("取消",
						new PhotoItemClickListener(this)).create().show();
	}

	/**
	 * 初始化提示信息窗口
	 */
	private void initPopupWindow() {
		WindowManager wManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
		// The inflated view is wrapped in a centred LinearLayout with 10-pixel side padding, so
		// the notice sits in the middle of the full-window popup.
		View popupView = getLayoutInflater().inflate(2130903128, null);
		LinearLayout layout = new LinearLayout(this);
		layout.setPadding(10, 0, 10, 0);
		layout.setGravity(Gravity.CENTER);
		layout.addView(popupView);
		// MATCH_PARENT in both directions makes the popup cover the window; outside touch plus a
		// background drawable lets a touch outside its content dismiss it.
		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new PaintDrawable(2131165186));
		popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 展示缴费金额界面
	 */
	@SuppressLint("ResourceAsColor")
	private void showPaidFee() {
		// The fee string is split at its first dot so the whole and fractional parts can be shown
		// in separate views: "12.5" gives "12" and ".5", and "8" gives "8" and ".00". An empty fee
		// changes no view at all.
		String mFee = parkPayFeeOrder.getTotalFee();
		if (!StringUtils.isEmpty(mFee)) {
			if (mFee.contains(".")) {
				decimalPart = mFee.substring(mFee.indexOf("."),
						mFee.length());
				integerPart = mFee.substring(0, mFee.indexOf("."));
			} else {
				integerPart = mFee;
				decimalPart = ".00";
			}
			errorContainer.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			feeTitle.setVisibility(View.VISIBLE);
			feeAmount.setVisibility(View.VISIBLE);
			feeAmount.setText(integerPart);
			feeDecimal.setVisibility(View.VISIBLE);
			feeDecimal.setText(decimalPart);
			feeAmount.setTextSize(30);
			feeContainer.setVisibility(View.VISIBLE);
            // The service fee gets the U+00A5 currency sign in front and is written only when
            // present, so an empty value leaves the view's earlier text.
            if (!StringUtils.isEmpty(parkPayFeeOrder.getServiceFee())) {
                serviceFeeText.setText("\u00A5" + parkPayFeeOrder.getServiceFee());
            }
			payButton.setText(2131230803);
			payButton.setTextColor(getResources().getColor(2131165184));
			payButton.setBackgroundResource(2130837596);
			actionHint.setVisibility(View.VISIBLE);
			actionHint.setText(2131230806);
			hintText.setVisibility(View.GONE);
		}
	}

	/**
	 * 展示停车场信息及车辆信息
	 */
	private void showParkInfo() {
		parkNameText.setText(parkPayFeeOrder.getParkName());
		startTimeText.setText(parkPayFeeOrder.getStartTime());
		// An empty service time clears the view; otherwise TimeUtils.changeSecond2SpaceFormat
		// formats it for display.
		if (StringUtils.isEmpty(parkPayFeeOrder.getServiceTime())) {
			serviceTimeText.setText("");
		} else {
			serviceTimeText.setText(TimeUtils.changeSecond2SpaceFormat(parkPayFeeOrder.getServiceTime()));
		}
		cardNoText.setText(parkPayFeeOrder.getCardNo());
		carNoText.setText(parkPayFeeOrder.getCarNo());
	}

	/**
	 * 展示免费界面
	 */
	@SuppressLint("ResourceAsColor")
	private void showFreeState() {
		// Uses the same views as showPaidFee, but hides the fee title, decimal part and fee
		// container, and gives the amount view a text resource at a smaller size.
		errorContainer.setVisibility(View.GONE);
		contentLayout.setVisibility(View.VISIBLE);
		feeTitle.setVisibility(View.GONE);
		feeAmount.setVisibility(View.VISIBLE);
		feeAmount.setText(2131230813);
		feeAmount.setTextSize(20);
		feeDecimal.setVisibility(View.GONE);
		feeContainer.setVisibility(View.GONE);
		payButton.setText(2131230805);
		payButton.setTextColor(getResources().getColor(2131165338));
		payButton.setBackgroundResource(2130837604);
		actionHint.setVisibility(View.VISIBLE);
		actionHint.setText(2131230808);
		hintText.setVisibility(View.GONE);
	}

	/**
	 * 展示异常界面
	 */
	private void showErrorState() {
		// The error container takes the place of the content layout. The amount view ends up
		// holding statusMessage, which resolveErrorMessage sets just before it is read.
		errorContainer.setVisibility(View.VISIBLE);
		contentLayout.setVisibility(View.GONE);
		feeTitle.setVisibility(View.GONE);
		feeAmount.setVisibility(View.VISIBLE);
		feeAmount.setText(2131230813);
		feeDecimal.setVisibility(View.GONE);
		feeContainer.setVisibility(View.GONE);
		statusHint.setVisibility(View.GONE);
		feeAmount.setTextSize(20);
		resolveErrorMessage();
		feeAmount.setText(statusMessage + "");
	}

	/**
	 * 错误信息解析
	 */
	private void resolveErrorMessage() {
		// Maps the order's return code to a Chinese status text. For example, 2 gives "no entry
		// record" and also reveals noEntryHint asking the user to check the entry record. Codes
		// without a case fall back to the front-end device error text.
		switch (parkPayFeeOrder.getRetCode()) {
		case 1:
			statusMessage = new String("前端设备异常");
			break;
		case 2:
			statusMessage = new String("无入场记录");
			noEntryHint.setText("请您核对系统是否有此车入场纪录");
			noEntryHint.setVisibility(View.VISIBLE);
			break;
		case 3:
			statusMessage = new String("非临时卡");
			break;
		case 4:
			statusMessage = new String("停车场异常");
			break;
		case 5:
			statusMessage = new String("非临时卡");
			break;
		case 9:
			statusMessage = new String("已缴费");
			break;
		case 10:
			statusMessage = new String("免费时间内");
			break;
		case 11:
			statusMessage = new String("减免时间内");
			break;
		case 12:
			statusMessage = new String("全免");
			break;
		case 13:
			statusMessage = new String("减免时间内");
			break;
		default:
			statusMessage = new String("前端设备异常");
			break;
		}
	}

	/**
	 * 向后台发送付费请求
	 */
	protected void requestPayment() {
		// The request is keyed by the order number, and this activity receives the reply in
		// handleMsg.
		XMPPRequest.addToRequestQueue(this,
				payHelper.buildPayRequest(parkPayFeeOrder.getOrderNo()), this);
	}

	/**
	 * 切换提示窗口的显示状态
	 *
	 * @param anchorView
	 *            锚点视图
	 */
	protected void toggleInfoPopup(View anchorView) {
		// A showing popup is hidden; otherwise it is shown centred on screen whatever the anchor's
		// position. popupWindow is created by initPopupWindow if it does not exist yet.
		if (popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		} else {
			// initPopupWindow otherwise runs only from setStatusByCode for code 0, so any other
			// path creates the popup here on first use.
			if (popupWindow == null) {
				initPopupWindow();
			}
			int[] xy = new int[2];
			anchorView.getLocationOnScreen(xy);
			// CENTER with zero offsets puts the popup in the middle of the screen; the anchor view
			// only supplies the window it attaches to.
			popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
		}
	}

	/** A second after the success notice: the notice closes and so does the page. */
	private static class UserInfoClickListener implements Runnable {
		private final ChargeStatusActivity activity;

		UserInfoClickListener(ChargeStatusActivity activity) {
			this.activity = activity;
		}

		@Override
		public void run() {
			// A null handler means back or onDestroy ran after the post, so the page is already
			// closing and nothing more is done.
			if (activity.handler == null) {
				return;
			}
			if (activity.popupWindow != null && activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
			}
			activity.finish();
		}
	}

	/** Cancelling the processing confirmed: the order is left and the page closes. */
	private static class TabPageChangeListener implements DialogInterface.OnClickListener {
		private final ChargeStatusActivity activity;

		TabPageChangeListener(ChargeStatusActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
			// Finishing without any request leaves the order as it is on the server.
			activity.finish();
		}
	}

	/** The fee was taken: the payment is confirmed to the server. */
	private static class TabCheckListener implements DialogInterface.OnClickListener {
		private final ChargeStatusActivity activity;

		TabCheckListener(ChargeStatusActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// The dialog closes before the request is queued; the outcome arrives later in
			// handleMsg.
			dialog.dismiss();
			activity.requestPayment();
		}
	}

	/** Closes the dialog (cancel dialog: keep processing; confirm dialog: not yet paid). */
	private static class MenuItemClickListener implements DialogInterface.OnClickListener {
		MenuItemClickListener(ChargeStatusActivity activity) {
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Used for the negative button of both dialogs.
			dialog.dismiss();
		}
	}

	/**
	 * Inherits the dismiss-only behaviour unchanged; the confirm dialog's negative button uses it.
	 */
	private static class PhotoItemClickListener extends MenuItemClickListener {
		PhotoItemClickListener(ChargeStatusActivity activity) {
			super(activity);
		}
	}
}
