/*
 * Builds a notice dialog about an outstanding or frozen maintenance balance. The Builder collects
 * the title, message, styling, amounts and item lists through chained setters, and create()
 * inflates the layout, sizes the window and fills it. The isArrears flag chooses one of two
 * branches: each builds a notice sentence with the amount highlighted by a span and binds a list
 * adapter to the RecyclerView, and the frozen branch also shows the unfreeze guide section.
 * filterString turns full-width characters in the message into half-width ones before display.
 * setPositiveBtnText works only after create(), because create() is where the button reference is
 * assigned.
 */
package com.galsatix.propertymanagement.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.ArrearsAdapter;
import com.galsatix.propertymanagement.adapter.ThrowsAdapter;
import com.galsatix.propertymanagement.adapter.decoration.GridItemDecoration;
import com.galsatix.propertymanagement.mvp.main.response.OweFeeResponse;

import httpClient.HttpUrl;

import java.util.List;

/**
 * 自定义欠费Dialog
 */
public class JSArrearsDialog extends Dialog implements DialogInterface {

	public JSArrearsDialog(Context context) {
		super(context);
	}

	public JSArrearsDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Returns a copy of str with the full-width space (12288) turned into an ASCII space (32).
	 * Each character strictly between 65280 and 65375 is shifted down by 65248, so 65281 becomes
	 * 33 ('!'), and every other character is left unchanged. A null str throws at toCharArray, and
	 * an empty one gives back an empty string.
	 */
	public static String filterString(String str) {
		char[] cs = str.toCharArray();
		for (int i = 0; i < cs.length; i++) {
			if (cs[i] == 12288) {
				//全角空格
				cs[i] = 32;
			} else if (cs[i] > 65280 && cs[i] < 65375) {
				//其他全角字符
				cs[i] = (char) (cs[i] - 65248);
			}
		}
		return new String(cs);

	}

	/**
	 * 自定义TextView点击事件
	 */
	private static class TextAgreementClick extends ClickableSpan {

		private Context context;
		private String url;
		private String title;

		public TextAgreementClick(Context context, String url, String title) {
			this.context = context;
			this.url = url;
			this.title = title;
		}

		/**
		 * Paints the covered text red and bold with no underline, replacing the default link look
		 * of ClickableSpan. onClick is empty, so tapping the highlighted amount does nothing.
		 */
		@Override
		public void updateDrawState(TextPaint ds) {
			super.updateDrawState(ds);
			ds.setColor(context.getResources().getColor(R.color.red));
			ds.setFakeBoldText(true);
			ds.setUnderlineText(false);
		}

		@Override
		public void onClick(View widget) {
		}
	}


	/**
	 * Collects the settings; nothing is built until create(). Fields left at 0, null or empty keep
	 * the layout's own values.
	 */
	public static class Builder {
		private DialogInterface.OnDismissListener mDismissListener; //消失监听
		private Context mContext;
		private String mDialogTitle;  //弹框标题
		private String mDialogMessage; //弹框内容
		/**
		 * A Boolean; create() applies it only when false, since a new Dialog is cancelable by
		 * default.
		 */
		private Boolean isCancelable = true;  //是否能用返回键取消
		private String mPositiveBtnText; //按钮文字
		/**
		 * 0 means unset, so a fully transparent color (0) can't be applied; the title and message
		 * color and size fields follow the same rule.
		 */
		private int mBtnColor;  //按钮颜色
		private DialogInterface.OnClickListener mPositiveBtnListener;
		private int mTitleColor; //title的字体颜色
		private int mTitleSize; //title的字体大小
		private int mMessageColor; //message的字体颜色
		private int mMessageSize; //message的字体大小
		/**
		 * Assigned only in create(), so setPositiveBtnText called before create() throws a
		 * NullPointerException.
		 */
		private Button mPositiveBtn;
		private View contentView;

		List<OweFeeResponse.Debt> debtList; //欠款列表
		List<OweFeeResponse.Frozen> frozenList; //冻结列表
		private String debtAmount; //欠款金额
		private String frozenAmount; //冻结金额
		/**
		 * Chooses the branch in create(): true shows debtAmount and debtList, and false shows
		 * frozenAmount, frozenList and the unfreeze guide.
		 */
		private boolean isArrears = true;
		String tips1 = "尊敬的客户，贵公司与示例城区示例网络服务股份集团签订的分期维保费用已产生欠款元，请贵司按照合同约定及时还款/存足款项至银行代扣账户，如贵司未能按时还款，我司将按照合同违约条款约定向贵司收取违约金并停止相应服务工作进程，逾期还款将影响到贵司的商户提现服务，请贵司尽快处理。";
		String tips2 = "尊敬的客户，贵公司与示例城区示例网络服务股份集团签订的分期维保费用已产生欠款元，我司按照合同违约条款已暂停贵司商户提现功能，在此期间您的结算服务正常进行，为了不影响后续贵司的提现服务，请贵司尽快处理。";

		/**
		 * 通过构造方法将上下文传入进来
		 *
		 * @param context
		 */
		public Builder(Context context) {
			mContext = context;
		}

		/**
		 * 设置Title 中间的部分（也就是除去标题和下方的部分）
		 *
		 * @param view
		 * @return
		 */
		public Builder setContentView(View view) {
			contentView = view;
			return this;
		}

		/**
		 * 设置标题
		 *
		 * @param title
		 * @return
		 */
		public Builder setTitle(String title) {
			mDialogTitle = title;
			return this;
		}


		/**
		 * 设置是否为欠款（否则为冻结）
		 */
		public Builder setIsArrears(Boolean flag) {
			// The Boolean argument is unboxed into a boolean field, so passing null throws here.
			isArrears = flag;
			return this;
		}

		/**
		 * 设置 欠款列表
		 */
		public Builder setDebtList(List<OweFeeResponse.Debt> debtList) {
			this.debtList = debtList;
			return this;
		}

		/**
		 * 设置冻结 冻结列表
		 */
		public Builder setFrozenList(List<OweFeeResponse.Frozen> frozenList) {
			this.frozenList = frozenList;
			return this;
		}

		/**
		 * 设置 欠款金额
		 */
		public Builder setDebtAmount(String debtAmount) {
			this.debtAmount = debtAmount;
			return this;
		}

		/**
		 * 设置 冻结 欠款金额
		 */
		public Builder setFrozenAmount(String frozenAmount) {
			this.frozenAmount = frozenAmount;
			return this;
		}


		/**
		 * 设置标题颜色
		 */
		public Builder setTitleColor(int color) {
			mTitleColor = color;
			return this;
		}

		/**
		 * 设置标题字体大小
		 *
		 * @param size
		 * @return
		 */
		public Builder setTitleSize(int size) {
			mTitleSize = size;
			return this;
		}

		/**
		 * 设置内容文字的颜色
		 */
		public Builder setMessageColor(int color) {
			mMessageColor = color;
			return this;
		}

		/**
		 * 设置内容文字的大小
		 *
		 * @param size
		 * @return
		 */
		public Builder setMessageSize(int size) {
			mMessageSize = size;
			return this;
		}


		/**
		 * 设置标题（资源文件ID）
		 *
		 * @param resourceId
		 * @return
		 */
		public Builder setTitle(int resourceId) {
			mDialogTitle = (String) mContext.getString(resourceId);
			return this;
		}

		/**
		 * 设置内容（字符串）
		 *
		 * @param message
		 * @return
		 */
		public Builder setMessage(String message) {
			mDialogMessage = message;
			return this;
		}

		/**
		 * 设置内容（资源文件ID）
		 *
		 * @param resourceId
		 * @return
		 */
		public Builder setMessage(int resourceId) {
			mDialogMessage = (String) mContext.getString(resourceId);
			return this;
		}

		/**
		 * 是否能够用"返回键"取消,默认可以
		 */
		public Builder setCancelable(boolean cancelable) {
			isCancelable = cancelable;
			return this;
		}

		/**
		 * 设置按钮的颜色
		 */
		public Builder setPositiveBtnColor(int color) {
			mBtnColor = color;
			return this;
		}


		/**
		 * 设置确认按钮的文字和点击事件
		 *
		 * @param text
		 * @param listener
		 * @return
		 */
		public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
			mPositiveBtnText = text;
			mPositiveBtnListener = listener;
			return this;
		}

		/**
		 * Unlike the other setters this returns void, so it can't be chained; create() attaches
		 * the listener.
		 */
		public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
			this.mDismissListener = listener;
		}


		/**
		 * Changes the live button's text directly, and only works once create() has assigned
		 * mPositiveBtn.
		 */
		public void setPositiveBtnText(String text) {
			mPositiveBtn.setText(text);
		}


		public JSArrearsDialog create() {
			// The layout is inflated with a null parent because the dialog window hosts it.
			final JSArrearsDialog dialog = new JSArrearsDialog(mContext, R.style.dialog_base);

			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.dialog_arrears, null);

			dialog.setContentView(layout);

			Window window = dialog.getWindow();
			WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
			Display display = windowManager.getDefaultDisplay();
			WindowManager.LayoutParams params = window.getAttributes();
			// Width is 90% of the default display width in pixels, truncated; a 1080 px wide
			// screen gives 972.
			params.width = (int) (display.getWidth() * 0.9);
			window.setAttributes(params);

			TextView mTitle = (TextView) layout.findViewById(R.id.dialog_title);
			RecyclerView mRecyclerView = (RecyclerView) layout.findViewById(R.id.mRecyclerView);
			LinearLayout lnThawGuide = (LinearLayout) layout.findViewById(R.id.lnThawGuide);
			TextView tvDialogTips = (TextView) layout.findViewById(R.id.tvDialogTips);
			// A vertical list decorated with the bg_ling drawable.
			mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
			GridItemDecoration decoration = new GridItemDecoration(mContext, 1);
			decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.bg_ling));
			mRecyclerView.addItemDecoration(decoration);
			if (isArrears) {
				//物业账户欠款
				String tips = "尊敬的客户，贵公司与示例城区示例网络服务股份集团签订的分期维保费用已产生欠款"
						+ debtAmount
						+ "元，请贵司按照合同约定及时还款/存足款项至银行代扣账户，如贵司未能按时还款，我司将按照合同违约条款约定向贵司收取违约金并停止相应服务工作进程，逾期还款将影响到贵司的商户提现服务，请贵司尽快处理。";

				// debtAmount must be non-null here: the concatenation above would insert "null",
				// but length() throws.
				int debtAmountLength = debtAmount.length();
				//金额部分（从第38个字符起）标红加粗
				SpannableStringBuilder sp = new SpannableStringBuilder(tips);
				// The span runs from index 38, which is the length of the fixed prefix before the
				// amount, to 38 plus the amount length. For example, an amount "1200.50" (7 chars)
				// covers indices 38 to 45. Editing the prefix text means changing 38 as well, or
				// the highlight shifts.
				sp.setSpan(new TextAgreementClick(mContext, HttpUrl.http_privacy_policy, "用户隐私协议"),
						38, debtAmountLength + 38,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				// LinkMovementMethod lets the ClickableSpan receive taps on the TextView.
				tvDialogTips.setMovementMethod(LinkMovementMethod.getInstance());
				tvDialogTips.setText(sp);
				lnThawGuide.setVisibility(View.GONE);
				ArrearsAdapter adapter = new ArrearsAdapter(mContext, debtList);
				mRecyclerView.setAdapter(adapter);

			} else {
				//冻结的账户
				int frozenAmountLength = frozenAmount.length();
				// frozenAmount must be non-null, because its length is taken above. The text uses
				// the same 38-character prefix, so the same span offsets apply.
				String tips = "尊敬的客户，贵公司与示例城区示例网络服务股份集团签订的分期维保费用已产生欠款"
						+ frozenAmount
						+ "元，我司按照合同违约条款已暂停贵司商户提现功能，在此期间您的结算服务正常进行，为了不影响后续贵司的提现服务，请贵司尽快处理。";
				//金额部分（从第38个字符起）标红加粗
				SpannableStringBuilder sp = new SpannableStringBuilder(tips);
				sp.setSpan(new TextAgreementClick(mContext, HttpUrl.http_privacy_policy, "用户隐私协议"),
						38, frozenAmountLength + 38,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				tvDialogTips.setMovementMethod(LinkMovementMethod.getInstance());
				tvDialogTips.setText(sp);
				ThrowsAdapter adapter2 = new ThrowsAdapter(mContext, frozenList);
				mRecyclerView.setAdapter(adapter2);
				// Only the frozen case shows the unfreeze guide section.
				lnThawGuide.setVisibility(View.VISIBLE);
			}

			//2.确定按钮
			mPositiveBtn = (Button) layout.findViewById(R.id.btn);
			TextView contentTV = (TextView) layout.findViewById(R.id.dialog_message);

			// Each styling value is applied only when non-zero, and sizes are taken as sp.
			if (mBtnColor != 0) {
				mPositiveBtn.setTextColor(mBtnColor);
			}
			if (mTitleColor != 0) {
				mTitle.setTextColor(mTitleColor);
			}
			if (mTitleSize != 0) {
				mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
			}
			if (mMessageColor != 0) {
				contentTV.setTextColor(mMessageColor);
			}

			if (mMessageSize != 0) {
				contentTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageSize);
			}

			// false blocks both the back key and outside touches from canceling the dialog.
			if (!isCancelable) {
				//能否被用户点击,默认可以
				dialog.setCancelable(isCancelable);
				//能否被触摸取消,默认可以
				dialog.setCanceledOnTouchOutside(isCancelable);
			}

			//2.1对自定的控件进行赋值
			if (!TextUtils.isEmpty(mDialogTitle)) {
				mTitle.setText(mDialogTitle);
			}

			if (!TextUtils.isEmpty(mPositiveBtnText)) {
				mPositiveBtn.setText(mPositiveBtnText);
			}
			//2.2按钮
			if (mPositiveBtnListener != null) {
				// Without a listener the button gets no click handler, so tapping it does not even
				// close the dialog. With a listener, the dialog is dismissed first and the
				// listener then receives BUTTON_POSITIVE.
				mPositiveBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						mPositiveBtnListener.onClick(dialog, Dialog.BUTTON_POSITIVE);
					}
				});

			}


			if (!TextUtils.isEmpty(mDialogMessage)) {
				// The converted string also replaces the stored message.
				mDialogMessage = filterString(mDialogMessage);
				contentTV.setText(mDialogMessage);
			}

			if (contentView != null) {
				// The custom view is appended to dialog_content at full width and wrapped height.
				// Android's addView throws if the view already has a parent.
				LinearLayout dialogContent = (LinearLayout) layout.findViewById(R.id.dialog_content);
				dialogContent.addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			}


			if (mDismissListener != null) {
				// Fires on any dismissal, including the one done by the positive button.
				dialog.setOnDismissListener(mDismissListener);
			}

			dialog.setContentView(layout);
			return dialog;

		}

	}
}
