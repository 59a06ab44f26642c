/*
 * Lets the user choose the frequently used functions shown on the workbench. A four-column top
 * grid holds the chosen functions. A two-column grid below lists the remaining workbench functions
 * under full-width titles, and a left list of those titles scrolls that grid and follows its
 * scrolling. initData flattens the stored permission tree into RecycleData rows, drops those
 * already in the frequent list and fills all three lists. Taps move clones between the two grids,
 * and isAction blocks new moves until an adapter calls addBack; a full top grid goes through a
 * replacement dialog instead. The right button sends the chosen function numbers to MainPresenter,
 * and a successful result closes the screen with RESULT_OK.
 */
package com.galsatix.propertymanagement.activity.homepage;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.FunTypeAdapter;
import com.galsatix.propertymanagement.adapter.FuncManageAdapter;
import com.galsatix.propertymanagement.common.GlobalApplication;
import com.galsatix.propertymanagement.dao.PermissionDao;
import com.galsatix.propertymanagement.dialog.FuncNoDialog;
import com.galsatix.propertymanagement.mvp.main.MainPresenter;

import entity.Permission;
import entity.recycle.RecycleData;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mvp.base.IBaseView;

import ui.base.ComTBaseActivity;

import log.L;
import util.T;
import util.ListUtils;
import util.StringUtils;

import widget.recycle.DividerGridItemDecoration;
import widget.recycle.MyItemAnimator;

/**
 * 功能管理页面
 */
public class FuncManageActivity extends ComTBaseActivity implements IBaseView {

    /**
     * Rows backing the lower grid, in display order: each title is followed by its child
     * functions, minus those currently in the frequent list.
     */
    protected List<RecycleData> recycleList = new ArrayList<>();
    /**
     * Full flattened workbench list as built in initData; setCacheHashMap is re-run against it
     * after each move so the cache reflects the current frequent list.
     */
    protected List<RecycleData> warkTabList = new ArrayList<>();
    /**
     * Rows backing the top frequent-function grid; onClickRightButton reads function numbers from
     * it in order.
     */
    protected List<RecycleData> usualList = new ArrayList<>();
    /**
     * Title rows only, in the same order as in recycleList; index i here is row i of the left
     * list.
     */
    protected List<RecycleData> convertTypeList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private RecyclerView mUsualRecyclerView;
    private RecyclerView rv_func_left;
    private FunTypeAdapter funTypeAdapter;
    private FuncManageAdapter funcManageAdapter;
    private FuncManageAdapter usualFuncAdapter;
    private DividerGridItemDecoration dividerGridItemDecoration;
    private MyItemAnimator myItemAnimator1;
    private MyItemAnimator myItemAnimator2;
    List<Permission> permissionList;
    private PermissionDao permissionDao;
    private MainPresenter mainPresenter;

    /**
     * Maps a frequent function's funcNo to an index: setCacheHashMap stores its index in the full
     * workbench list, while doAddAcition stores the clicked adapter position.
     */
    Map<String, Integer> cacheFuncMap = new HashMap<>();//缓存


    @Override
    protected void initView(Bundle bundle) {
        // setCustomView must run before initRecyclerView, because the RecyclerViews are looked up
        // by id from that layout.
        super.initView(bundle);
        mainPresenter = new MainPresenter(this);
        mainPresenter.setView(this);
        setCustomView(R.layout.activity_func_manage);
        showCenterTitleAndRightButton("应用中心", "完成");
        initRecyclerView();
        // initData reads permissionDao, so it has to exist before that call.
        if (permissionDao == null) {
            permissionDao = new PermissionDao();
        }
    }

    private void initRecyclerView() {
        dividerGridItemDecoration = new DividerGridItemDecoration(this);
        rv_func_left = (RecyclerView) findViewById(R.id.rv_func_left);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        mUsualRecyclerView = (RecyclerView) findViewById(R.id.mUsualRecyclerView);
        myItemAnimator1 = new MyItemAnimator();
        // Both grids get separate animators with 100 ms add and remove durations, so items moving
        // between them animate quickly.
        myItemAnimator1.setRemoveDuration(100);
        myItemAnimator1.setAddDuration(100);
        myItemAnimator2 = new MyItemAnimator();
        myItemAnimator2.setRemoveDuration(100);
        myItemAnimator2.setAddDuration(100);
        mUsualRecyclerView.setItemAnimator(myItemAnimator1);
        mRecyclerView.setItemAnimator(myItemAnimator2);
        mRecyclerView.setHasFixedSize(true);
        mUsualRecyclerView.setHasFixedSize(true);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        mUsualRecyclerView.setLayoutManager(layoutManager2);

        funcManageAdapter = new FuncManageAdapter(this, recycleList);
        usualFuncAdapter = new FuncManageAdapter(this, usualList);
        mRecyclerView.setAdapter(funcManageAdapter);
        mUsualRecyclerView.setAdapter(usualFuncAdapter);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In the lower two-column grid, rows with type 1 or 2 (titles built by
                // getTargetData use 2) span the full width; child rows (type 3) take half.
                return (funcManageAdapter.getTypeCode(position) == 1 || funcManageAdapter.getTypeCode(position) == 2) ? 2 : 1;//类型1、2占满一行，其余占一列
            }
        });

        layoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Same rule for the four-column top grid: only type 1 or 2 spans all four columns,
                // and the clones added there use type 0, so they take one column each.
                return (usualFuncAdapter.getTypeCode(position) == 1 || usualFuncAdapter.getTypeCode(position) == 2) ? 4 : 1;//类型1、2占满一行，其余占一列
            }
        });


        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        rv_func_left.setLayoutManager(layoutManager3);
        funTypeAdapter = new FunTypeAdapter();
        rv_func_left.setAdapter(funTypeAdapter);

        /**
         * 设置左侧点击事件
         */
        funTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                funTypeAdapter.updateSelected(i);
                // Maps the tapped title to the lower-grid row with the same funcNo;
                // GridLayoutManager extends LinearLayoutManager, so the cast below holds.
                int recycleViewPosition = getRightPosition(i);
                LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                // Offset 0 puts the title row at the top edge of the grid.
                layoutManager.scrollToPositionWithOffset(recycleViewPosition, 0);
            }
        });

        /**
         * 监听右侧Item滚动事件
         */
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    // Runs on each scroll-state change: the first visible row picks the
                    // highlighted title, either itself if it is a title or its parent title
                    // otherwise.
                    int findFirstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    layoutManager.findLastVisibleItemPosition();
                    RecycleData data = recycleList.get(findFirstVisiblePosition);
                    String funcNo;
                    if (data.isTitle()) {
                        funcNo = data.getFuncNo();
                    } else {
                        funcNo = data.getParentFuncNo();
                    }
                    // getLeftPosition falls back to 0 when no title matches, so the first title is
                    // highlighted then.
                    funTypeAdapter.updateSelected(getLeftPosition(funcNo));
                }
            }
        });

        initListener();
    }

    @Override
    protected void initData(Bundle bundle) {
        // Builds the workbench rows from stored permissions, then removes any whose funcNo is
        // already in the global frequent list; for example, workbench [A, B, C] with frequent [B]
        // leaves [A, C] in the lower grid.
        permissionList = permissionDao.getPermissionList();
        List<RecycleData> funList = GlobalApplication.getFunList();
        List<RecycleData> resultList = setCacheHashMap(funList, getWorkTabList(permissionList));

        Log.d("cxd", "resultList.size = " + resultList.size());

        RecycleData data = new RecycleData();
        data.setTitle(true);
        recycleList.addAll(resultList);

        /**
         * 工作台页面快捷入口缓存list
         */
        warkTabList.addAll(resultList);
        // The top grid starts from the global frequent list, while the lower grid holds the
        // filtered result, so no function appears in both.
        usualList.addAll(funList);
        funcManageAdapter.notifyDataSetChanged();
        usualFuncAdapter.notifyDataSetChanged();
        // Must run after recycleList is filled, since the left list is derived from its title
        // rows.
        funTypeAdapter.setNewInstance(initFuncTypeData());
    }


    /**
     * 左侧数据
     *
     * @return
     */
    private List<RecycleData> initFuncTypeData() {
        // Appends without clearing, so this expects a single call per activity instance.
        if (recycleList != null) {
            for (RecycleData data : recycleList) {
                if (data.isTitle()) {
                    convertTypeList.add(data);
                }
            }
        }
        return convertTypeList;
    }


    /**
     * Linear search by funcNo over the titles; returns 0 if none matches.
     */
    private int getLeftPosition(String funcNo) {
        int position = 0;
        for (int i = 0; i < convertTypeList.size(); i++) {
            if (convertTypeList.get(i).getFuncNo().equals(funcNo)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Returns the index of the first lower-grid row whose funcNo equals the chosen title's, or 0
     * if none does.
     */
    private int getRightPosition(int leftPosition){
        int position = 0;
        String funcNo = convertTypeList.get(leftPosition).getFuncNo();

        for (int i=0;i<recycleList.size();i++){
            if(recycleList.get(i).getFuncNo().equals(funcNo)){
                position = i;
                break;
            }
        }
        return position;
    }


    /**
     * 缓存service对应的功能菜单
     */
    private List<RecycleData> setCacheHashMap(List<RecycleData> funcList, List<RecycleData> workList) {
        // Rebuilds the cache from scratch and returns the workList entries whose funcNo is absent
        // from funcList. When funcList is empty, workList itself is returned and the map stays
        // empty. Example: workList [A, B, C] and funcList [C] give [A, B] and the map {C: 2}.
        cacheFuncMap.clear();
        if (funcList.isEmpty()) {
            return workList;
        } else {
            boolean isCheck;
            List<RecycleData> resultList = new ArrayList<>();
            for (int j = 0; j < workList.size(); j++) {
                RecycleData data2 = workList.get(j);
                isCheck = true;
                for (int i = 0; i < funcList.size(); i++) {
                    RecycleData data1 = funcList.get(i);
                    if (StringUtils.isEquals(data1.getFuncNo(), data2.getFuncNo())) {
                        // The stored value is j, the index in workList, not in the returned list.
                        cacheFuncMap.put(data1.getFuncNo(), j);
                        isCheck = false;
                    }
                }

                if (isCheck) {
                    resultList.add(data2);
                }
            }
            return resultList;
        }
    }


    /**
     * True while an add or remove between the grids is in progress; taps are ignored until an
     * adapter's addBack resets it.
     */
    private boolean isAction = false;

    private void initListener() {
        funcManageAdapter.setCallBackListener(new FuncManageAdapter.CallBackListener() {
            @Override
            public void addAction(int position, RecycleData data) throws CloneNotSupportedException {
                if (isAction) return;
                // The top grid holds at most four functions; a fifth add opens the replacement
                // dialog instead of appending.
                if (usualFuncAdapter.getSize() >= 4) {
                    showdialog(position, data);
                    return;
                }
                doAddAcition(position, data, usualList.size());  //默认将选中的项添加到常用功能列表最后
            }
        });

        funcManageAdapter.setActionBackListener(new FuncManageAdapter.ActionBackListener() {
            @Override
            public void addBack() {
                Log.d("cxd", "addBack -------- ");
                isAction = false;
                // Only the cacheFuncMap side effect matters here; the filtered list that is
                // returned is discarded.
                setCacheHashMap(usualFuncAdapter.getDatas(), warkTabList);
            }

            @Override
            public void deleteBack() {
            }
        });

        usualFuncAdapter.setCallBackListener(new FuncManageAdapter.CallBackListener() {
            @Override
            public void addAction(int position, RecycleData data) throws CloneNotSupportedException {
                if (isAction) return;
                // Any tap on a frequent function removes it from the top grid and puts it back
                // under its title in the lower grid.
                doRemoveAction(position, data);
            }
        });

        usualFuncAdapter.setActionBackListener(new FuncManageAdapter.ActionBackListener() {
            @Override
            public void addBack() {
                Log.d("cxd", "deleteBack -------- ");
                isAction = false;
                setCacheHashMap(usualFuncAdapter.getDatas(), warkTabList);

            }

            @Override
            public void deleteBack() {

            }
        });
    }

    @Override
    protected void onClickRightButton(View v) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < usualList.size(); i++) {
            RecycleData data = usualList.get(i);
            list.add(data.getFuncNo());
        }

        // Saving an empty frequent list is refused with a toast, and no request is sent.
        if (list.isEmpty()) {
            T.showShort(this, "请至少选择一个常用功能菜单");
            return;
        }
        mainPresenter.updateFuncFrequentlyList(list);
    }


    private void doAddAcition(int position, RecycleData data, int pos) throws CloneNotSupportedException {
        isAction = true;
        // Finds the row in recycleList by funcNo rather than trusting position; if none is found
        // this is -1.
        int removePosition = getPosition(data);
        funcManageAdapter.Remove(removePosition);
        cacheFuncMap.put(data.getFuncNo(), position);
        // A clone is added so the two grids never share one RecycleData instance; type 0 makes it
        // a single-column cell in the top grid.
        RecycleData clone = (RecycleData) data.clone();
        clone.setTypeCode(0);
        usualFuncAdapter.Add(pos, clone);
        mUsualRecyclerView.scrollToPosition(0);
    }

    private int getPosition(RecycleData data) {
        // Returns the first index whose funcNo matches, or -1 when there is none.
        for (int i = 0, size = recycleList.size(); i < size; i++) {
            if (StringUtils.isEquals(recycleList.get(i).getFuncNo(), data.getFuncNo())) {
                return i;
            }
        }
        return -1;
    }

    private void doRemoveAction(int position, RecycleData data) throws CloneNotSupportedException {
        // The flag is set before the null check.
        isAction = true;
        if (data == null) return;
        usualFuncAdapter.Remove(position);
        int addPosition = getAddPosition(data);
        Log.d("cxd", "addPosition = " + addPosition);
        RecycleData clone = (RecycleData) data.clone();
        // Type 3 restores the half-width child layout used by the lower grid.
        clone.setTypeCode(3);
        if (addPosition != -1) {
            funcManageAdapter.Add(addPosition, clone);
        } else {
            // Add2 is used only when getAddPosition returns -1.
            funcManageAdapter.Add2(clone);
        }
        mUsualRecyclerView.scrollToPosition(0);
        // The function is no longer frequent, so its cache entry is dropped.
        cacheFuncMap.remove(data.getFuncNo());
    }

    /**
     * 通过ID来算添加到那个位置
     *
     * @param data
     * @return
     */

    public int getAddPosition(RecycleData data) {
        // Puts the function back among its siblings (rows sharing its parentFuncNo) by id, which
        // getTargetData numbers from 0 within each title. The closest sibling id wins, and ties
        // keep the earlier row. If that sibling's id is smaller, the function goes after it;
        // otherwise before it. Example: siblings with ids 0, 1, 3 at rows 5, 6, 7 and a returning
        // id 2 give differences 2, 1, 1, so row 6 wins and, since 1 < 2, the result is 7.
        int position = -1;
        List<RecycleData> cList = funcManageAdapter.getDatas();
        String funcNo = data.getParentFuncNo();
        Log.d("cxd","position jinlaile ============= parentFuncoNo = " + funcNo);
        int funId = data.getId();
        // A large starting difference, so the first sibling found always becomes the current best.
        int subNum = 1000000000;
        List<Integer> list = new ArrayList<>();
        RecycleData minRecycleData = null;
        int titlePosition = -1;
        for (int i = 0; i < cList.size(); i++) {
            RecycleData recycleData = cList.get(i);

            if (StringUtils.isEquals(funcNo, recycleData.getParentFuncNo())) {
                Log.d("cxd", "position jinlaile ============= getId = " + recycleData.getId() + ",id = " + funId);
                int subNum2 = Math.abs(recycleData.getId() - funId);
                if (subNum2 < subNum) {
                    subNum = subNum2;
                    position = i;
                    minRecycleData = recycleData;
                }
            }

            if (StringUtils.isEquals(funcNo, recycleData.getFuncNo())) {
                // Remembers the parent title's row for the case where no sibling remains in the
                // grid.
                titlePosition = i;
            }
        }
        Log.d("cxd", "no chu li position ============== " + position);
        if (position == -1) {
            // With no siblings left the function goes right below its title; if the title is also
            // missing, titlePosition is -1 and this yields 0.
            position = titlePosition + 1;
        } else {
            if (minRecycleData != null && minRecycleData.getId() < funId) {
                position = position + 1;
            }
        }
        Log.d("cxd", "position ============== " + position);
        return position;
    }

    public void showdialog(final int position, final RecycleData data) {
        final FuncNoDialog.Builder builder = new FuncNoDialog.Builder(this);
        builder.setTitle("请选择替换功能").setPositiveButton("确定", new FuncNoDialog.OnPositiveListener() {
            @Override
            public void onClick(int pos, RecycleData recycleData, Dialog dialog) throws CloneNotSupportedException {
                Log.d("cxd", "pos = " + pos);
                // The confirm button needs a selection in the dialog; without one, only a toast is
                // shown and the dialog stays open.
                if (builder.getRecycleData() == null) {
                    T.showShort(FuncManageActivity.this, "请选择要替换的功能");
                } else {
                    // The selected frequent item at pos is removed first, and after 600 ms the new
                    // function is inserted at that same pos, so it takes the replaced item's slot.
                    doRemoveAction(pos, recycleData);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                doAddAcition(position, data, pos);
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }, 600);
                    dialog.dismiss();
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setUsualList(usualList).create().show();
    }

    private List<RecycleData> getUsuallyFuncList() {
        // Builds four fixed single-column entries with ids 0 to 3 and type 0, each using its
        // service type as its funcNo.
        List<RecycleData> list = new ArrayList<>();
        RecycleData data = new RecycleData();
        data.setTitle(false);
        data.setFuncName("信息上报");
        data.setMarginTop(true);
        data.setFlag(1);
        data.setSeverType("jfw3sqfw0005");
        data.setFuncNo("jfw3sqfw0005");
        data.setId(0);
        data.setTypeCode(0);

        RecycleData data1 = new RecycleData();
        data1.setTitle(false);
        data1.setFuncName("授权审批");
        data1.setMarginTop(true);
        data1.setFlag(1);
        data1.setSeverType("jfw3sqfw0009");
        data1.setFuncNo("jfw3sqfw0009");
        data1.setId(1);
        data1.setTypeCode(0);

        RecycleData data2 = new RecycleData();
        data2.setTitle(false);
        data2.setFuncName("我的任务");
        data2.setMarginTop(true);
        data2.setFlag(1);
        data2.setSeverType("jfw3sqfw0004");
        data2.setFuncNo("jfw3sqfw0004");
        data2.setId(2);
        data2.setTypeCode(0);

        RecycleData data3 = new RecycleData();
        data3.setTitle(false);
        data3.setFuncName("我的派工");
        data3.setMarginTop(true);
        data3.setFlag(1);
        data3.setSeverType("jfw3sqfw0006");
        data3.setFuncNo("jfw3sqfw0006");
        data3.setId(3);
        data3.setTypeCode(0);

        list.add(data);
        list.add(data1);
        list.add(data2);
        list.add(data3);
        return list;
    }


    /**
     * 查询工作台菜单
     *
     * @param permissionList
     * @return
     */
    private List<RecycleData> getWorkTabList(List<Permission> permissionList) {
        L.d("zzzz", "PatrolPostFragment.menuToken refreshBottomMenu = ");
        List<RecycleData> list = new ArrayList<>();
        // The loop does not break, so if several permissions match, the last match wins. The
        // result stays empty when nothing matches.
        for (Permission permission : permissionList) {
            if (StringUtils.isEquals("jfw3kj0003", permission.getFuncNo())) {
                // Only the matching permission's children are expanded, and its funcNo and name
                // become the parent of the top-level title rows.
                List<Permission> permissions = permissionDao.getTargetData(permission.getChildren(), 2, permission.getUniNum());
                L.d("zzz", "工作台1 ---------- list = === " + JSON.toJSONString(permissionList));
                list = getTargetData(permissions, 0, true, 2, permission.getFuncNo(), permission.getFuncName());
            }
        }
        return list;
    }

    /**
     * 根据传过来的集合，组装子集集合（递归方法）
     *
     * @param list
     * @param flag
     * @param isTile
     * @return
     */

    private List<RecycleData> getTargetData(List<Permission> list, int flag, boolean isTile, int typeCode, String funcNoFirst, String funcNameFirst) {
        // Flattens the permission tree depth-first: each permission becomes a row, followed right
        // away by the rows of its children. Top-level calls make titles (type 2); the recursion
        // makes child rows (type 3) whose parent is the permission just added. Example: titles T0
        // with children a, b and T1 with child c give [T0, a, b, T1, c], where a and b have flag 0
        // and ids 0 and 1, and c has flag 1 and id 0.
        List<RecycleData> recycleList = new ArrayList<>();
        int id = 0;
        for (Permission permission : list) {
            // A permission deeper than level 3 ends the loop, so any entries after it in the same
            // list are skipped as well.
            if (permission.getLevel() > 3) {
                break;
            }

            // This level-2 function is left out of the workbench, and since id is not incremented
            // for it, the ids of the rows after it stay contiguous.
            if (permission.getLevel() == 2 && StringUtils.isEquals("jshjsestate000063", permission.getFuncNo())) {
                continue;
            }
            RecycleData data = new RecycleData();
            data.setFuncName(permission.getFuncName());
            data.setTitle(isTile);
            data.setTypeCode(typeCode);
            data.setFlag(flag);
            data.setFuncNo(permission.getFuncNo());
            data.setId(id);
            data.setParentFuncNo(funcNoFirst);
            data.setParentFuncName(funcNameFirst);
            data.setSeverType(permission.getFuncNo());
            if (!isTile) {
                // Only non-title rows carry a local icon path.
                data.setLocalIconUrl(permission.getLocalIconPath());
            }

            data.setH5Url(permission.getH5Url());
            data.setIconUrl(permission.getIconUrl());
            recycleList.add(data);
            List<Permission> list1 = permission.getChildren();
            if (ListUtils.isNotEmpty(list1)) {
                recycleList.addAll(getTargetData(list1, flag, false, 3, permission.getFuncNo(), permission.getFuncName()));
            }
            // Ids count the rows at one level under one parent, starting at 0, which
            // getAddPosition relies on to restore order.
            id++;
            if (isTile) {
                // At the title level, flag increases by one per title, and each title's children
                // inherit the title's flag.
                flag++;
            }
        }
        return recycleList;
    }


    private void addData(List<RecycleData> list) {
        // Replaces the lower grid's rows in place, keeping the same list instance the adapter was
        // built with.
        recycleList.clear();
        recycleList.addAll(list);
        funcManageAdapter.notifyDataSetChanged();
    }


    @Override
    public void successAction(int requestCode, ResponseBase responseData) {
        // Only request code 34 is handled; other request codes are ignored here.
        if (requestCode == 34) {
            if (responseData.isSuccess()) {
                showLoadingDialog("设置成功", R.drawable.ic_set_func_success, false);
                // On success, the status dialog is shown, then hideDialog(true) sets RESULT_OK and
                // finishes after a delay; on failure the screen stays open.
                hideDialog(true);
            } else {
                showLoadingDialog("设置失败", R.drawable.ic_set_func_failed, true);
                hideDialog(false);
            }
        }
    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable responeThrowable) {
        if (requestCode == 34) {
            showLoadingDialog("设置失败", R.drawable.ic_set_func_failed, true);
            hideDialog(false);
        }
    }

    private void hideDialog(final boolean isConfirm) {
        // The status dialog stays visible for 1500 ms before it is dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismissLoadingDialog();
                if (isConfirm) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }, 1500);
    }

    /**
     * The IBaseView loading hooks are left empty; this screen shows its own status dialog in
     * successAction and failAction.
     */
    @Override
    public void showLoading(int requestCode) {

    }

    @Override
    public void hideLoading(int requestCode) {

    }
}
