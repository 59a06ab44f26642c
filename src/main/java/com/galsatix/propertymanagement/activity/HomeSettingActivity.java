/*
 * Lets the user pick home menu entries. The full menu list (ORIGINAL_MENU_KEY) and the selected
 * list (MENU_KEY) come from the intent extras. One HomeSettingEntry is built per full-list menu
 * except item types 17, 12 and 11, and entries whose name matches a selected menu are pre-checked.
 * The entries are shown in a RecyclerView with an ItemTouchHelper. Save asks for confirmation,
 * then maps checked entries back to menu beans in list order. It stores the result as JSON through
 * UserComConfig, posts it on EventBus under EVENT_BUS_KEY and closes.
 */
package com.galsatix.propertymanagement.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.adapter.SettingMoveAdapter;
import com.galsatix.propertymanagement.widget.MyItemTouchHelperCallback;

import de.greenrobot.event.EventBus;

import entity.BaseEventbusBean;
import entity.work.HomeSettingEntry;
import entity.work.WorkHomeMenuBean;

import java.util.ArrayList;
import java.util.List;

import protocol.UserComConfig;

import widget.dialog.DialogUtils;
import widget.dialog.ViewCofirmCancelListener;

/**
 * 自定义主页菜单设置界面
 */
public class HomeSettingActivity extends AppCompatActivity {

    /**
     * Shared with SettingMoveAdapter; its order when the user saves is the order of the saved
     * menus.
     */
    private List<HomeSettingEntry> list = new ArrayList<>();

    //已选菜单
    private List<WorkHomeMenuBean> data = new ArrayList<>();
    //全部菜单
    private List<WorkHomeMenuBean> dataAll = new ArrayList<>();

    private ItemTouchHelper itemTouchHelper;

    public static final String ORIGINAL_MENU_KEY = "ORIGINAL_MENU_KEY";

    public static final String MENU_KEY = "MENU_KEY";

    public static final String EVENT_BUS_KEY = "EVENT_BUS_KEY";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.home_title_bar).fitsSystemWindows(true).init();
        setContentView(R.layout.activity_home_setting);
        // 接受传过来的参数
        Bundle data1 = getIntent().getExtras();
        // Each extra replaces its empty default only when present, so a missing key leaves an
        // empty list and no entries or checks.
        if (data1 != null && data1.<WorkHomeMenuBean>getParcelableArrayList(ORIGINAL_MENU_KEY) != null) {
            dataAll = data1.getParcelableArrayList(ORIGINAL_MENU_KEY);
        }
        if (data1 != null && data1.<WorkHomeMenuBean>getParcelableArrayList(MENU_KEY) != null) {
            data = data1.<WorkHomeMenuBean>getParcelableArrayList(MENU_KEY);
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_save_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().showTwoBtnDialog(HomeSettingActivity.this, "保存已选设置", new ViewCofirmCancelListener() {
                    @Override
                    public void onConfirm(String msg) {
                        List<WorkHomeMenuBean> resultList = new ArrayList<>();
                        // Matches by function name. Example: checked "A" found in data takes that
                        // bean; found only in dataAll takes that bean; found in neither is
                        // dropped. Unchecked entries are skipped and the first name match wins.
                        for (HomeSettingEntry e : list) {
                            if (e.isCheck()) {
                                boolean flag = false;
                                for (WorkHomeMenuBean menu : data) {
                                    if (e.getFuncName().equals(menu.getName())) {
                                        resultList.add(menu);
                                        flag = true;
                                        break;
                                    }
                                }
                                if (!flag) {
                                    for (WorkHomeMenuBean menuAll : dataAll) {
                                        if (e.getFuncName().equals(menuAll.getName())) {
                                            resultList.add(menuAll);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        //sp
                        UserComConfig.saveSettingWorkMenuNo(HomeSettingActivity.this, JSON
                                    .toJSONString(resultList));
                        //ev
                        BaseEventbusBean<List<WorkHomeMenuBean>> homeMenuEvent = new BaseEventbusBean<>(EVENT_BUS_KEY, resultList);
                        // Subscribers get the same list that was just stored, in the same order.
                        EventBus.getDefault().post(homeMenuEvent);
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
        // Menus of these three types never get an entry, so they cannot be chosen or saved here.
        for (WorkHomeMenuBean item : dataAll) {
            if (item.getItemType() != 17 &&
                    item.getItemType() != 12 &&
                    item.getItemType() != 11) {
                HomeSettingEntry entry = new HomeSettingEntry();
                entry.setFuncName(item.getName());
                list.add(entry);
            }

        }
        RecyclerView rl_setting = (RecyclerView) findViewById(R.id.rl_setting);
        // A selected menu whose name has no entry, such as one of the excluded types, is not
        // checked and so drops out on save.
        if (data != null && data.size() > 0) {
            for (WorkHomeMenuBean key : data) {
                for (HomeSettingEntry e : list) {
                    if (e.getFuncName().equals(key.getName())) {
                        e.setCheck(true);
                        break;
                    }
                }
            }
        }
        rl_setting.setLayoutManager(new LinearLayoutManager(this));
        SettingMoveAdapter settingMoveAdapter = new SettingMoveAdapter(list);
        settingMoveAdapter.setNewInstance(list);
        rl_setting.setAdapter(settingMoveAdapter);
        // The drag callback is built around the same adapter that shows list.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(settingMoveAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rl_setting);
    }
}
