/*
 * Lets the user pick one staff member from a pinyin-sorted, searchable list and dispatch the
 * current task record to them with an optional note of up to 250 characters. initData reads the
 * record, area and project ids from the starting intent and asks the presenter for candidates; the
 * presenter reports back through showLoading, successAction and failAction with a request code, 15
 * for the list and 16 for the dispatch. A loaded list fills mAllContactsList, which is handed to
 * the adapter; typing in the search box switches the adapter to a filtered list, and the side
 * letter bar jumps to a section. A successful dispatch posts an event on the EventBus and closes
 * the screen.
 */
package com.js.report.ui.taskOptions;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.galsatix.propertymanagement.dispatchPerson.CharacterParser;
import com.galsatix.propertymanagement.dispatchPerson.PinyinComparator;
import com.galsatix.propertymanagement.dispatchPerson.SideBar;
import com.galsatix.propertymanagement.dispatchPerson.SortModel;
import com.galsatix.propertymanagement.dispatchPerson.SortToken;
import com.js.report.adapter.ContactsSortAdapter;
import com.js.report.bean.DispatchUser;
import com.js.report.comm.EventAction;
import com.js.report.mvp.dispatch.DispatchPresenter;
import com.js.report.mvp.dispatch.response.DiapatchUserListResponse;
import com.js.report.mvp.dispatch.response.DiapatchWorkResponse;
import com.jswg.report.R;

import de.greenrobot.event.EventBus;

import entity.StaffInfo;

import httpClient.ExceptionHandle;
import httpClient.ResponseBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import mvp.base.BaseMvpActivity;

import util.ListUtils;
import util.SystemUtils;

public class DispatchPersonActivity extends BaseMvpActivity<DispatchPresenter> {
    /**
     * Intent extra key under which the caller passes the id of the record to dispatch.
     */
    public static final String  DispatchPersonActivity_String = "DispatchPersonActivity_String";

    private String recordId;
    private String areaId;
    private String projectNo;
    /**
     * All candidates from the last successful query, sorted by pinyin; search results are built
     * from this list.
     */
    private List<SortModel> mAllContactsList;
    private List<SortModel> mSelectDispathchContactsList;
    EditText etSearch; //搜索框
    ListView mListView;
    ImageView ivClearText;
    private SideBar sideBar;
    private TextView dialog;
    private ContactsSortAdapter adapter;
    private PinyinComparator pinyinComparator;
    private EditText menoEd;

    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;

    /**
     * 匹配汉字的正则
     */
    String chReg = "[\\u4E00-\\u9FA5]+";
    private Button submitBnt;
    private ArrayList<StaffInfo> mStaffInfoList;

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        setCustomView(R.layout.activity_select_contacts_new);
        showCenterTitle("分派任务");
        initView();

    }

    private void initView() {

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialog = (TextView) findViewById(R.id.dialog);
        sideBar.setTextView(dialog);
        ivClearText = (ImageView) findViewById(R.id.ivClearText);
        etSearch = (EditText) findViewById(R.id.et_search);
        mListView = (ListView) findViewById(R.id.lv_contacts);
        menoEd = (EditText) findViewById(R.id.activity_select_contacts_new_meno_ed);
        menoEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String strTemp = s.toString();
                // Text past 250 characters is cut back to the first 250 with the cursor at the
                // end; setText fires this watcher again, but the text is then short enough to stop
                // there.
                if (strTemp.length() > 250) {
                    menoEd.setText(strTemp.substring(0 , 250));
                    menoEd.setSelection(250);
                }

            }
        });
        submitBnt = (Button) findContentViewById(R.id.activity_select_contacts_new_submit_btn);
        submitBnt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // -1 is the adapter's no-selection index; typing a search also resets it to -1
                // because positions change with the filter.
                if (adapter.getSelectIndex() == -1) {
                    util.T.showShort(DispatchPersonActivity.this, "请选择分派人员");
                    return;
                }
                String str = menoEd.getText().toString();
                // The note may be empty; the user id comes from the adapter's current selection,
                // and the record and area ids from the starting intent.
                mPresenter.dispatchWork(str, adapter.getSelectItem().getUserId(), recordId, areaId);

            }
        });

        //实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();
        mAllContactsList = new ArrayList<>();
        mSelectDispathchContactsList = new ArrayList<>();
        pinyinComparator = new PinyinComparator();
        // The list is still empty here; the sort that matters runs after the user list arrives.
        Collections.sort(mAllContactsList, pinyinComparator);
        mStaffInfoList = new ArrayList<>();
        adapter = new ContactsSortAdapter(this, mAllContactsList, mStaffInfoList);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.setSelectIndex(position);
                adapter.notifyDataSetChanged();
            }
        });
        mListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    //隐藏键盘
                    SystemUtils.hideKeyBoardByView(etSearch);
                }
                // Returning false lets the list still scroll and take item clicks after the
                // keyboard is hidden.
                return false;
            }
        });

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        recordId = getIntent().getStringExtra(DispatchPersonActivity_String);
        areaId = getIntent().getStringExtra("areaId");
        projectNo = getIntent().getStringExtra("projectNo");
        // Starts the candidate query under request code 15; an extra missing from the intent
        // arrives as null.
        mPresenter.queryDispatchUserList(areaId, projectNo);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever activity returns, and with any result code, this screen reports RESULT_OK to
        // its own caller and closes.
        setResult(RESULT_OK);
        finish();

    }

    @Override
    protected void initListener() {
        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSearch.setText("");
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable edt) {

                String str = edt.toString();
                // INVISIBLE rather than GONE keeps the clear button's space, so the search field
                // does not shift.
                if ("".equals(str)) {
                    ivClearText.setVisibility(View.INVISIBLE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }

                // Non-empty text filters the full list and clears the selection; empty text shows
                // the full list again without touching the selection index.
                if (str.length() > 0) {
                    List<SortModel> filterDateList = search(str);
                    adapter.setSelectIndex(-1);
                    adapter.updateListView((ArrayList<SortModel>) filterDateList);
                    mSelectDispathchContactsList = filterDateList;
                } else {
                    adapter.updateListView((ArrayList<SortModel>) mAllContactsList);
                    mSelectDispathchContactsList = mAllContactsList;
                }
                // Scrolls back to the top after each change so the first entry is visible.
                mListView.setSelection(0);
            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no entry has that section letter, so the list stays where it is.
                if (position != -1) {
                    mListView.setSelection(position);
                }

            }
        });

    }

    @Override
    protected DispatchPresenter getPresenter() {
        return new DispatchPresenter(this);
    }

    //获取拼音首字母
    private String getSortLetter(String name) {
        // If getSelling returns text starting with 'z', the result is 'Z'; a null name or a first
        // character outside A-Z gives '#'.
        String letter = "#";
        if (name == null) {
            return letter;
        }
        //汉字转换成拼音
        String pinyin = characterParser.getSelling(name);
        String sortString = pinyin.substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是字母
        if (sortString.matches("[A-Z]")) {
            letter = sortString.toUpperCase(Locale.CHINESE);
        }
        return letter;

    }

    //获取拼音首字母
    private String getSortLetterBySortKey(String sortKey) {
        // Returns null for a null or blank key, the upper-cased first letter for a key starting
        // with a Latin letter, and '#' otherwise, e.g. ' li si' gives 'L' and '3d' gives '#'.
        if (sortKey == null) {
            return null;
        }
        if (sortKey.trim() == null || "".equals(sortKey.trim())) {
            return null;
        }
        // sortString是排序的key（即此值中第一个字符为字母A~Z）
        String sortString = sortKey.trim().substring(0, 1).toUpperCase(Locale.CHINESE);
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase(Locale.CHINESE);
        } else {
            return "#";
        }

    }


    /**
     * 搜索过滤
     *
     * @param filterStr
     * @return
     */
    private List<SortModel> search(String filterStr) {
        List<SortModel> filterList = new ArrayList<>();
        for (SortModel sortModel : mAllContactsList) {
            // Entries without a name are skipped. A match needs the lower-cased filter inside the
            // lower-cased name or inside the sort key with spaces removed, so a key 'zhang san'
            // matches the filter 'zhangs'.
            if (sortModel.getName() != null) {
                // 按名称或拼音均可搜索到

                if (sortModel.getName().toLowerCase(Locale.CHINESE).contains(filterStr.toLowerCase(Locale.CHINESE))
                        || sortModel.getSortKey().toLowerCase(Locale.CHINESE).replace(" ", "").contains(filterStr.toLowerCase(Locale.CHINESE))) {

                    // A model equal to one already collected is added only once.
                    if (!filterList.contains(sortModel)) {
                        filterList.add(sortModel);
                    }
                }
            }
        }
        return filterList;
    }


    /**
     * 去除空格后按汉字分割名称，将各段拼接为全拼，各段首字符拼接为简拼
     *
     * @param name
     * @return 含全拼与简拼的SortToken
     */
    public SortToken parseSortKey(String name) {
        SortToken token = new SortToken();
        if (name != null && name.length() > 0) {
            name = name.replace(" ", "");
            // Splitting on runs of Chinese characters keeps only the non-Chinese pieces, e.g.
            // 'ab张cd' gives 'ab' and 'cd', which append 'ac' to the short spelling and 'abcd' to
            // the full one.
            String[] nameSplitWithChinese = name.split(chReg);
            for (int i = 0; i < nameSplitWithChinese.length; i++) {

                // A name starting with Chinese text yields an empty first piece, which this check
                // skips.
                if (nameSplitWithChinese[i].length() > 0) {

                    // 每个分割的字符串取首位作为简拼
                    token.simpleSpell += nameSplitWithChinese[i].charAt(0);
                    // 该段字符串放入全拼
                    token.wholeSpell += nameSplitWithChinese[i];
                }
            }
        }
        return token;
    }


    @Override
    public void showLoading(int requestCode) {
        // Code 15 (the user list) uses the plain progress indicator; every other request uses the
        // submit indicator.
        if(requestCode==15){
            showLoadingProgress();
        }else{
            showLoadingProgressSubmit();
        }
    }

    @Override
    public void hideLoading(int requestCode) {
            dismissLoadingProgress();
    }

    @Override
    public void successAction(int requestCode, ResponseBase response) {
        if(requestCode==15){
            queryUserListSuccess((DiapatchUserListResponse)response);
        }else if(requestCode==16){
            dispatchWorkSuccess((DiapatchWorkResponse)response);
        }

    }

    @Override
    public void failAction(int requestCode, ExceptionHandle.ResponeThrowable throwable) {
        // Any failed request hides the progress indicator and shows the error message as a toast.
        dismissLoadingProgress();
        util.T.showShort(this,throwable.getMessage());
    }

    private void queryUserListSuccess(DiapatchUserListResponse response){


        // Only a successful response with at least one user replaces the list; otherwise the
        // current list stays and the server's message is shown.
        if(response.isSuccess()&&response.getObj()!=null
                &&ListUtils.isNotEmpty(response.getObj().getUserList())){
            mAllContactsList.clear();
            for(int i=0;i<response.getObj().getUserList().size();i++){
                DispatchUser dispatchUser = (DispatchUser) response.getObj().getUserList().get(i);
                SortModel sortModel = new SortModel();
                sortModel.setAvatarUrl(dispatchUser.getUserHeadImgUrl());
                sortModel.setName(dispatchUser.getUserName());
                // The sort key is the pinyin of the name, and the section letter comes from that
                // key's first character.
                sortModel.setSortKey(characterParser.getSelling(sortModel.getName()));
                sortModel.setSortLetters(getSortLetterBySortKey(sortModel.getSortKey()));
                sortModel.setUserId(dispatchUser.getUserId());
                mAllContactsList.add(sortModel);
                mSelectDispathchContactsList = mAllContactsList;
            }
            //按拼音排序并刷新列表
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Sorting and the adapter refresh are posted to the UI thread, where list
                    // adapters must be updated.
                    Collections.sort(mAllContactsList, pinyinComparator);
                    adapter.updateListView((ArrayList<SortModel>) mAllContactsList);
                }
            });

        }else{
            util.T.showShort(this,response.getMessage());
        }
    }

    private void dispatchWorkSuccess(DiapatchWorkResponse response) {
        dismissLoadingProgress();

        if(response.isSuccess()){
            util.T.showShort(this,"分派成功");
            // Posts the bill_opt_suc action on the default EventBus so subscribers elsewhere can
            // react before this screen closes.
            EventBus.getDefault().post(new EventAction("bill_opt_suc"));
            finish();
        }else{
            util.T.showShort(this,"分派失败");
        }
    }
}
