/*
 * Shows one vehicle tab's counts as a grid of label/value cells and opens that tab's management
 * page on tap. The tab bean and item layout arrive through the arguments Bundle built by
 * newInstance and are read back in onCreate. initView fills the grid with zero placeholders, then
 * initData, and later setUserVisibleHint until a load succeeds, ask WorkPresenter for the figures
 * of the tab's key. successAction rebuilds the same cells from the response in the same order and
 * marks the data as loaded.
 */
package com.galsatix.propertymanagement.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.KeyValueAdapter;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;
import com.galsatix.propertymanagement.mvp.work.WorkPresenter;
import com.galsatix.propertymanagement.mvp.work.response.FixedCarInfoResp;

import entity.work.KeyValueEntry;
import entity.work.StationaryVehicleTabBean;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.List;

import mvp.base.BaseMvpFragment;
import mvp.base.IBaseView;

public class HomeWorkRecyclerFragment extends BaseMvpFragment<WorkPresenter> implements IBaseView {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back.
     */
    public static final String ITEM_LAYOUT_ID_KEY = "ITEM_LAYOUT_ID_KEY";
    public static final String DATA_KEY = "DATA_KEY";

    private int itemLayoutId;

    private StationaryVehicleTabBean stationaryVehicleTabBean;
    private KeyValueAdapter adapter;
    /**
     * Becomes true after the first handled response; until then, each time the tab becomes visible
     * with a built view, another query is sent.
     */
    private boolean fixedCarInfoLoaded;

    public static HomeWorkRecyclerFragment newInstance(
            @LayoutRes
            int itemLayoutId,
            StationaryVehicleTabBean tabBean) {
        HomeWorkRecyclerFragment fragment = new HomeWorkRecyclerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(ITEM_LAYOUT_ID_KEY, itemLayoutId);
        bundle.putParcelable(DATA_KEY, tabBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled only when arguments exist, as they do after newInstance; later methods
        // read stationaryVehicleTabBean without a null check.
        if (getArguments() != null) {
            itemLayoutId = getArguments().getInt(ITEM_LAYOUT_ID_KEY);
            stationaryVehicleTabBean = getArguments().getParcelable(DATA_KEY);
        }
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        setCustomView(R.layout.fragment_home_work_recycler);
        RecyclerView recyclerView = (RecyclerView) findContentViewById(R.id.recycler);
        // The VIP tab has three cells and the other keys have four (see the list below), so the
        // column count matches the cell count and all cells fit in one row.
        if (stationaryVehicleTabBean.getKey().equalsIgnoreCase("VIP")) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        }
        adapter = new KeyValueAdapter(itemLayoutId);
        // Zero placeholders keep the grid visible before the response arrives; their order must
        // match the list built in successAction, or values would jump between cells on update.
        List<KeyValueEntry> keyValueEntryList = new ArrayList<>();
        keyValueEntryList.add(new KeyValueEntry("今日开卡", "0"));
        keyValueEntryList.add(new KeyValueEntry("今日续期", "0"));
        // VIP 车辆不显示服务临期
        if (!stationaryVehicleTabBean.getKey().equalsIgnoreCase("VIP")) {
            keyValueEntryList.add(new KeyValueEntry("服务临期", "0"));
        }
        keyValueEntryList.add(new KeyValueEntry("服务过期", "0"));
        adapter.setNewInstance(keyValueEntryList);
        recyclerView.setAdapter(adapter);
        // The tapped position is ignored: every cell of a tab opens the same page, chosen by the
        // exact, case-sensitive key, and keys other than MONTH, FREE and VIP do nothing.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (stationaryVehicleTabBean.getKey().equals("MONTH")) {
                    WorkIntentStartManager.goToTargetPage(getActivity(),
                            "jfw3wkt0002",
                            stationaryVehicleTabBean.getH5Url(), "", "monthCarManage");
                } else  if (stationaryVehicleTabBean.getKey().equals("FREE")) {
                    WorkIntentStartManager.goToTargetPage(getActivity(),
                            "jfw3wkt0002",
                            stationaryVehicleTabBean.getH5Url(), "", "freeCarManage");
                } else  if (stationaryVehicleTabBean.getKey().equals("VIP")) {
                    WorkIntentStartManager.goToTargetPage(getActivity(),
                            "jfw3wkt0002",
                            stationaryVehicleTabBean.getH5Url(), "", "vipCarManage");
                }
            }
        });
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mPresenter.queryFixedCarInfo(stationaryVehicleTabBean.getKey());
    }

    @Override
    protected WorkPresenter getPresenter() {
        return new WorkPresenter(getActivity());
    }

    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A non-null adapter means initView has run, so the view exists; fixedCarInfoLoaded stops
        // repeat queries once data has been shown.
        if (isVisibleToUser && adapter != null && !fixedCarInfoLoaded) {
            mPresenter.queryFixedCarInfo(stationaryVehicleTabBean.getKey());
        }
    }

    @Override
    public void successAction(int requestCode, ResponseBase responseBase) {
        switch (requestCode) {
            // Request code 77 is treated as the fixed-car info query and its body is cast to
            // FixedCarInfoResp; other codes are ignored.
            case 77:
                FixedCarInfoResp carInfoResp = (FixedCarInfoResp) responseBase;
                List<KeyValueEntry> keyValueEntryList = new ArrayList<>();
                keyValueEntryList.add(new KeyValueEntry("今日开卡", carInfoResp.getObj().getOpenCount()));
                keyValueEntryList.add(new KeyValueEntry("今日续期", carInfoResp.getObj().getDelayCount()));
                if (!stationaryVehicleTabBean.getKey().equalsIgnoreCase("VIP")) {
                    keyValueEntryList.add(new KeyValueEntry("服务临期", carInfoResp.getObj().getImpendCount()));
                }
                keyValueEntryList.add(new KeyValueEntry("服务过期", carInfoResp.getObj().getOverCount()));
                // Replaces the whole cell list rather than editing values in place, keeping the
                // VIP omission identical to initView.
                adapter.setNewInstance(keyValueEntryList);
                fixedCarInfoLoaded = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable error) {

    }

}
