/*
 * Binds one account row from a single UserInfo object; through IViewProvider, items here is one
 * element rather than a list. The row shows the account name cut at its first "$" and the default
 * account image. It also wires a click that reports the row position to the caller through the
 * CallbackBundle.
 */
package com.galsatix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galsatix.property.R;

import common.CallbackBundle;
import common.IViewProvider;
import common.ViewHolder;

import entity.UserInfo;

public class UserInfoAccountViewProvider implements IViewProvider {

	private ViewHolder createHolder(Context cx, int position, View cv, ViewGroup parent) {
		return ViewHolder.get(cx, cv, parent, R.layout.property_userinfo_account_listview_row, position);
	}

	private void bindAccountInfo(ViewHolder holder, Object data, int Position ,CallbackBundle<Integer> callbackBundle) {
		UserInfo info = (UserInfo) data;
		// The account must contain "$"; otherwise indexOf returns -1 and substring throws
		// StringIndexOutOfBoundsException. For example, "abc$1" displays as "abc".
		holder.setText(R.id.account_name, info.getAccount().substring(0,info.getAccount().indexOf("$")));
		try {
			holder.<ImageView>getView(R.id.account_img).setImageResource(R.drawable.property_account_default_img);
		} catch (Exception e) {
			holder.<ImageView>getView(R.id.account_img).setImageResource(R.drawable.property_account_default_img);
			e.printStackTrace();
		}
		// The listener carries the bind-time position, so the callback receives the index of the
		// row that was tapped.
		holder.getView(2131100042).setOnClickListener(
				new UserInfoClickListener(this, callbackBundle, Position));
	}

	public View bindAccountView(Context cx, int position, View cv,
			ViewGroup parent, LayoutInflater inflater, Object items,
			Integer textType, CallbackBundle<Integer> callbackBundle) {
		ViewHolder holder = createHolder(cx, position, cv, parent);
		bindAccountInfo(holder, items, position, callbackBundle);
		return holder.getConvertView();
	}

	@Override
	public View getItemView(Context cx, int position, View cv, ViewGroup parent,
							LayoutInflater inflater, Object items, Object cacheValue,
							CallbackBundle callbackBundle) {
		// cacheValue must be an Integer or null, otherwise the cast throws. The raw CallbackBundle
		// is cast unchecked to the Integer-typed form.
		return bindAccountView(cx, position, cv, parent, inflater, items,
				(Integer) cacheValue, (CallbackBundle<Integer>) callbackBundle);
	}

	/** Reports the tapped row's position through the list's callback. */
	private static class UserInfoClickListener implements View.OnClickListener {
		private final CallbackBundle<Integer> callbackBundle;
		private final int position;

		UserInfoClickListener(UserInfoAccountViewProvider provider, CallbackBundle<Integer> callbackBundle, int position) {
			this.callbackBundle = callbackBundle;
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// callbackBundle must be non-null when the row is tapped, or this call throws a
			// NullPointerException.
			callbackBundle.callback(position);
		}
	}
}
