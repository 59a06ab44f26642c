/*
 * Gives fragments a shared shell layout and a deferred first load. onCreateView inflates the
 * shell, calls initView, initHelper and initData in that order, and then arms a pending flag.
 * loadData runs once per created view when the fragment is both created and visible, whichever of
 * onResume or setUserVisibleHint arrives last. Subclasses fill in the abstract steps and receive
 * results through the callback interface.
 */
package com.galsatix.property.widget.pictureBrowse;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.propertymanagement.R;

import common.CallbackBundle;
import util.T;

public abstract class BaseFragment extends Fragment implements View.OnClickListener, CallbackBundle<ServiceResponseData> {

	protected LayoutInflater inflater;
	protected FrameLayout frameLayout;
	
	protected View contentView;
	protected View actionView;
	
	protected DataLoader dataHelper;
	/**
	 * Set at the end of onCreateView and cleared by runPendingLoad. A visible hint that arrives
	 * before the view exists finds it false and does nothing, which leaves the load to onResume.
	 */
	private boolean pendingLoad;
	
	// 视图创建后，在首次可见时加载一次数据
	private void runPendingLoad() {
		if (pendingLoad) {
			pendingLoad = false;
			loadData();
		}
	}
	
	protected View createBaseView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		// Inflated with no parent, so container is not used here.
		View baseView = inflater.inflate(R.layout.base_view, null);
		frameLayout = (FrameLayout) baseView.findViewById(R.id.base_frameLayout);
		contentView = baseView.findViewById(R.id.base_contentView);
		actionView = baseView.findViewById(R.id.base_actionView);
		
		actionView.setOnClickListener(new ActionClickListener(this));
		return baseView;
	}
	
	protected abstract void loadData();
	
	protected abstract void initView(Bundle savedInstanceState);

	protected void initHelper(Bundle savedInstanceState) {
		dataHelper = new DataLoader(this);
	}
	
	protected abstract void initData(Bundle savedInstanceState);
	
	protected void onDataChanged(ServiceResponseData data) {}
	
	protected abstract void onDataLoaded(ServiceResponseData data);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View baseView = createBaseView(inflater, container, savedInstanceState);
		initView(savedInstanceState);
		// initHelper runs before initData, so initData can already use dataHelper.
		initHelper(savedInstanceState);
		initData(savedInstanceState);
		pendingLoad = true;
		return baseView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			runPendingLoad();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			runPendingLoad();
		}
	}

	// 对网络错误和请求失败给出提示
	protected void showResultError(ServiceResponseData data) {
		// Only two result codes show a toast; any other code is passed over without a message.
		switch (data.getResultCode()) {
		case -999:
			T.showShort(getActivity(), R.string.toast_result_networrkerror);
			break;
		case -998:
			T.showShort(getActivity(), R.string.toast_result_requestfailed);
			break;
		default:
			break;
		}
	}
}
