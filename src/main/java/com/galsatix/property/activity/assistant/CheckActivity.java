/*
 * Searches owner and visitor records by plate number, room number or name and lists the matches.
 * The three tabs stay disabled until the input holds text. Tapping one records the search type,
 * restyles the tabs and calls doSearch, which normalises plate input and queues a request.
 * handleMsg fills resultItems, the list the adapter shows, or reveals an empty-result hint worded
 * for the search type. Tapping a row opens the visitor or owner detail screen, with the row's
 * record passed as an extra.
 */
package com.galsatix.property.activity.assistant;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.AdapterView;
import adapter.BaseListViewAdapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welsara.jsif.comm.ServiceResponseData;
import com.galsatix.property.R;
import com.galsatix.property.activity.PropertyBaseActivity;
import com.galsatix.property.adapter.UserInfoViewProvider;

import connective.XMPPRequest;

import entity.OwnerAndVisitorInfo;

import helper.SearchHelper;

import java.util.ArrayList;

import util.ListUtils;
import util.StringUtils;
import util.T;

/**
 * 车场助手==》检查>查询（根据车牌号、住户房号、住户姓名）
 */
public class CheckActivity extends PropertyBaseActivity {

    // ===========================================================
    // Instance Variables
    // ===========================================================

    /** 请输入搜索框 **/
    private EditText searchInput;

    /** 切换到车牌号码 **/
    private Button plateTabButton;

    /** 切换到住户房号 **/
    private Button roomTabButton;

    /** 切换到住户姓名 **/
    private Button nameTabButton;

    /** 搜索结果单元格列表 **/
    private ListView resultList;

    /** 搜索结果单元格适配器 **/
    private BaseListViewAdapter<String, Integer> resultAdapter;

    /** 结果Items集合 **/
    ArrayList<OwnerAndVisitorInfo> resultItems;

    /** 没有搜索结果显示布局 **/
    private RelativeLayout emptyLayout;

    /** 没有搜索结果提示语 **/
    private TextView emptyHint;

    /** 搜索结果显示总布局 **/
    private View resultContainer;

    /** 搜索内容 **/
    private String searchKeyword;

    /** 搜索类型 **/
    private String searchType;

    /** 查询助手 **/
    private SearchHelper searchHelper;

    /** 分割线 **/
    private View resultDivider;

    // ===========================================================
    // Override / Interface Methods
    // ===========================================================

    @Override
    protected void initData(Bundle savedData) {
        // searchInput and resultList are bound in initView, so that must have run before this.
        searchHelper = new SearchHelper();
        searchInput.setInputType(EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);

        // handleMsg updates this list in place and then calls notifyDataSetChanged on the adapter
        // built from it.
        resultItems = new ArrayList<OwnerAndVisitorInfo>();
        resultAdapter = new BaseListViewAdapter<String, Integer>(CheckActivity.this, resultItems,
                UserInfoViewProvider.class);
        resultList.setAdapter(resultAdapter);
        // Rows open detail screens through ResultItemClickListener, which reads resultItems by
        // position.
        resultList.setOnItemClickListener(new ResultItemClickListener(CheckActivity.this));

    }

    @Override
    protected void initView(Bundle savedData) {
        setCustomView(2130903071);
        setCustomTitle(2131230930);
        nameTabButton = (Button) findContentViewById(R.id.bt_name);
        plateTabButton = (Button) findContentViewById(R.id.bt_plate);
        roomTabButton = (Button) findContentViewById(R.id.bt_room);
        plateTabButton.setOnClickListener(this);
        roomTabButton.setOnClickListener(this);
        nameTabButton.setOnClickListener(this);
        searchInput = (EditText) findContentViewById(R.id.et_user_message);
        resultList = (ListView) findContentViewById(R.id.lv_list);
        emptyLayout = (RelativeLayout) findContentViewById(R.id.rl_hint);
        emptyHint = (TextView) findContentViewById(R.id.WuXinxi);
        mLoadingView = findContentViewById(R.id.loading_layout);
        resultContainer = findContentViewById(R.id.lv_list_layout);
        resultDivider = findContentViewById(R.id.result_divider);
        // Starts the tabs disabled and grey, and attaches the watcher that enables them once the
        // input has text.
        setupSearchTabs(this, nameTabButton, plateTabButton, roomTabButton, searchInput);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The soft keyboard is hidden on every click, before the tab id is checked.
        InputMethodManager mInputMathod = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMathod.hideSoftInputFromWindow( searchInput.getWindowToken(), 0);
        switch (v.getId()) {
            case R.id.bt_plate:
                    // Each tab sets searchType to the value sent to the server and gives itself a
                    // background resource the other two tabs do not get. For example, the plate
                    // tab sends "CAR_NO" and switches the plate button to a resource unlike its
                    // resting one.
                    searchType = "CAR_NO";
                    nameTabButton.setBackgroundResource(
                            2130837734);
                    plateTabButton
                            .setBackgroundResource(2130837737);
                    roomTabButton
                            .setBackgroundResource(2130837738);
                    doSearch();
                break;
            case R.id.bt_room:
                    searchType = "ROOM_NO";
                    nameTabButton.setBackgroundResource(
                            2130837734);
                    plateTabButton
                            .setBackgroundResource(2130837736);
                    roomTabButton
                            .setBackgroundResource(2130837739);
                    doSearch();
                break;
            case R.id.bt_name:
                    searchType = "P_NAME";
                    nameTabButton
                            .setBackgroundResource(2130837735);
                    plateTabButton
                            .setBackgroundResource(2130837736);
                    roomTabButton
                            .setBackgroundResource(2130837738);
                    doSearch();
                break;
        }
    }

    @Override
    public void handleMsg(ServiceResponseData responseData) {
        switch (responseData.getServiceId()) {
            case "ac.estate.infosearch":
                // A zero result code lets the helper parse the list; any other code shows, as a
                // toast, the helper's message for this service and code.
                if (responseData.getResultCode() == 0) {
                    searchHelper.parseResponse(responseData);
                    // An empty list shows emptyLayout with a hint naming the searched field, and
                    // hides the result list and its divider.
                    if (ListUtils.isEmpty(searchHelper.getResultList())) {

                        emptyLayout.setVisibility(View.VISIBLE);
                        // Within this class, searchType is always set by onClick before doSearch
                        // sends the request, so it holds one of these three values here.
                        switch (searchType) {
                            case "P_NAME":
                                emptyHint.setText("没有相关人名的住户信息");
                                break;
                            case "CAR_NO":
                                emptyHint.setText("没有相关车牌的住户信息");
                                break;
                            case "ROOM_NO":
                                emptyHint.setText("没有相关房号的住户信息");
                                break;
                        }
                        resultContainer.setVisibility(View.GONE);
                        resultDivider.setVisibility(View.GONE);
                        resultAdapter.notifyDataSetChanged();
                        // Clearing the items and then notifying ensures no rows from an earlier
                        // search stay on screen.
                        resultItems.clear();
                        resultAdapter.notifyDataSetChanged();
                        dismissLoadingProgress();
                    } else {
                        emptyLayout.setVisibility(View.GONE);
                        // New results replace the previous ones rather than being appended.
                        resultItems.clear();
                        resultItems.addAll(searchHelper.getResultList());
                        resultContainer.setVisibility(View.VISIBLE);
                        resultDivider.setVisibility(View.VISIBLE);
                        resultAdapter.notifyDataSetChanged();
                        dismissLoadingProgress();
                    }
                } else {
                    dismissLoadingProgress();
                    T.showShort(this, searchHelper.getErrorMessage("ac.estate.infosearch",
                            responseData.getResultCode()));
                }
                break;
        }
    }

    /**
     * 执行搜索
     */
    public void doSearch() {

        // 判空
        searchKeyword = searchInput.getText().toString().trim();
        // An empty or whitespace-only keyword only shows a toast; nothing is sent and the loading
        // view stays hidden.
        if (StringUtils.isEmpty(searchKeyword)) {
            T.showShort(app, "请输入信息");
        } else {
            // Plate keywords are upper-cased, and look-alike dash characters are mapped to an
            // ASCII hyphen: underscore, modifier macron U+02C9, fullwidth hyphen-minus U+FF0D and
            // fullwidth low line U+FF3F. For example, "ab＿12" becomes "AB-12".
            if (searchType.equals("CAR_NO")) {
                searchKeyword = searchKeyword.toUpperCase();
                if (searchKeyword.toString().contains("-")) {
                    searchKeyword = searchKeyword.toString().replace("-", "-");
                }
                if (searchKeyword.toString().contains("_")) {
                    searchKeyword = searchKeyword.toString().replace("_", "-");
                }
                if (searchKeyword.toString().contains("\u02c9")) {
                    searchKeyword = searchKeyword.toString().replace("\u02c9", "-");
                }
                if (searchKeyword.toString().contains("\uff0d")) {
                    searchKeyword = searchKeyword.toString().replace("\uff0d", "-");
                }
                if (searchKeyword.toString().contains("\uff3f")) {
                    searchKeyword = searchKeyword.toString().replace("\uff3f", "-");
                }
                if (searchKeyword.toString().contains("_")) {
                    searchKeyword = searchKeyword.toString().replace("\uff3f", "-");
                }
                if (searchKeyword.toString().contains("\uff0d")) {
                    searchKeyword = searchKeyword.toString().replace("\uff0d", "-");
                }
            }
            // Old results are hidden while the request runs; handleMsg shows them again or shows
            // the empty layout instead.
            resultContainer.setVisibility(View.GONE);
            resultDivider.setVisibility(View.GONE);
            showLoadingProgress();
            // areaId is an inherited field; passing this activity as the callback routes the reply
            // to handleMsg.
            XMPPRequest.addToRequestQueue(app,
                    searchHelper.buildSearchRequest(areaId, searchType, searchKeyword), CheckActivity.this);
        }
    }

    /**
     * 初始化查询类型按钮状态并监听输入框
     *
     * @param nameTabButton  名称按钮
     * @param plateTabButton 车牌按钮
     * @param roomTabButton  房号按钮
     * @param searchInput    输入框
     */
    public static void setupSearchTabs(final Context context, Button nameTabButton,
                                       Button plateTabButton, Button roomTabButton, EditText searchInput) {
        // The tabs start unclickable, with a grey text colour and one shared resting background,
        // until the watcher sees text.
        nameTabButton.setClickable(false);
        plateTabButton.setClickable(false);
        roomTabButton.setClickable(false);
        nameTabButton.setTextColor(context.getResources()
                .getColor(2131165363));
        plateTabButton.setTextColor(context.getResources()
                .getColor(2131165363));
        roomTabButton.setTextColor(context.getResources()
                .getColor(2131165363));
        nameTabButton
                .setBackgroundResource(2130837733);
        plateTabButton
                .setBackgroundResource(2130837733);
        roomTabButton
                .setBackgroundResource(2130837733);
        searchInput.addTextChangedListener(new ContentTextWatcher(searchInput, nameTabButton,
                plateTabButton, roomTabButton, context));

    }

    /** The search tabs can be tapped only while the input holds text. */
    private static class ContentTextWatcher implements TextWatcher {
        private final EditText input;
        private final Button nameTab, plateTab, roomTab;
        private final Context context;

        ContentTextWatcher(EditText input, Button nameTab, Button plateTab, Button roomTab, Context context) {
            this.input = input;
            this.nameTab = nameTab;
            this.plateTab = plateTab;
            this.roomTab = roomTab;
            this.context = context;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimming means input made only of spaces counts as empty and keeps the tabs
            // disabled.
            boolean enabled = input.getText().toString().trim().length() > 0;
            int color = context.getResources().getColor(enabled ? R.color.black : 2131165363);
            Button[] tabs = {nameTab, plateTab, roomTab};
            // These are the same per-tab backgrounds onClick gives to the tabs that were not
            // tapped, so any edit also clears the look of the last tapped tab.
            int[] backgrounds = {2130837734, 2130837736, 2130837738};
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setClickable(enabled);
                tabs[i].setTextColor(color);
                tabs[i].setBackgroundResource(enabled ? backgrounds[i] : 2130837733);
            }
        }
    }

    /** Opens the tapped owner's or visitor's details. */
    private static class ResultItemClickListener implements AdapterView.OnItemClickListener {
        private final CheckActivity activity;

        ResultItemClickListener(CheckActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes resultItems directly, the list the adapter was built from.
            OwnerAndVisitorInfo info = activity.resultItems.get(position);
            // Only an objectId equal to "VISITOR" opens the visitor screen; any other value,
            // including null, opens the owner screen. The record goes under the key both detail
            // screens read.
            Class<?> target = "VISITOR".equals(info.getObjectId()) ? CheckDetailVisitorActivity.class
                    : CheckDetailUserActivity.class;
            activity.startActivity(new Intent(activity, target).putExtra("OwnerAndVisitorInfo", info));
        }
    }
}
