/*
 * Lets the user reorder home menu entries. The full menu arrives as a Parcelable list extra and
 * the saved order comes from UserComConfig. The two are merged into adapterList and shown in a
 * RecyclerView with ItemTouchHelper gestures. Confirming the save dialog stores adapterList as
 * JSON, posts it on EventBus under EVENT_BUS_MENU_KEY and closes the screen. One adapterList
 * instance is used by the merge code, the adapter and the save handler.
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

import java.util.ArrayList;
import java.util.List;

import protocol.UserComConfig;

import util.FastJsonTools;
import util.StringUtils;

import widget.dialog.DialogUtils;
import widget.dialog.ViewCofirmCancelListener;

public class SettingActivity extends AppCompatActivity {

    /**
     * The full menu from the caller. It stays an empty list when the extra is missing, and in that
     * case nothing is shown.
     */
    private List<HomeSettingEntry> mList = new ArrayList<>();
    /**
     * The merged order shown and saved. The same instance goes to SettingMoveAdapter and to the
     * save handler.
     */
    private List<HomeSettingEntry> adapterList = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    public static final String ORIGINAL_MENU_KEY = "ORIGINAL_MENU_KEY";
    public static final String EVENT_BUS_MENU_KEY = "EVENT_BUS_MENU_KEY";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarColor(R.color.home_title_bar)
                .fitsSystemWindows(true)
                .init();
        setContentView(R.layout.activity_home_setting);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Replacing mList only on a non-null extra keeps the default empty list as a fallback.
            if (extras.getParcelableArrayList(ORIGINAL_MENU_KEY) != null) {
                mList = extras.getParcelableArrayList(ORIGINAL_MENU_KEY);
            }
        }
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_save_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getInstance().showTwoBtnDialog(SettingActivity.this, "保存已选设置", new ViewCofirmCancelListener() {
                    @Override
                    public void onConfirm(String context) {
                        //保存设置并发送页面通知
                        UserComConfig.saveSettingMenuNo(SettingActivity.this, JSON.toJSONString(adapterList));
                        EventBus.getDefault().post(new BaseEventbusBean<List<HomeSettingEntry>>(EVENT_BUS_MENU_KEY, adapterList));
                        finish();
                    }

                    @Override
                    public void onCancel() {

                    }
                });


            }
        });

        // Merges in two passes. Saved entries come first in their saved order, then the rest in
        // mList order. Example: mList [A,B,C] and saved [C,A] give [C,A,B].
        adapterList.clear();
        List<HomeSettingEntry> homeList = new ArrayList<>();
        if (mList.size() > 0) {
            try {
                String json = UserComConfig.getSettingMenuNo(this);
                if (StringUtils.isNotEmpty(json)) {
                    // Saved entries whose funcNo is not in mList are dropped, and a funcNo
                    // repeated in the saved JSON is added once per repeat.
                    List<HomeSettingEntry> list = FastJsonTools.createJsonToListBean(json, HomeSettingEntry.class);
                    if (list != null && list.size() > 0) {
                        for (HomeSettingEntry entry : list) {
                            for (HomeSettingEntry entry1 : mList) {
                                // Entries with these three funcNo values are never placed in the
                                // list, whether they come from the saved order or from mList.
                                if (!entry.getFuncNo().equals("jfw3wkt0015") && !entry.getFuncNo().equals("jfw3wkt0016") && !entry.getFuncNo().equals("jfw3wkt0014")) {
                                    if (entry.getFuncNo().equals(entry1.getFuncNo())) {
                                        adapterList.add(entry1);
                                        homeList.add(entry1);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            for (HomeSettingEntry entry : mList) {
                if (!entry.getFuncNo().equals("jfw3wkt0015") && !entry.getFuncNo().equals("jfw3wkt0016") && !entry.getFuncNo().equals("jfw3wkt0014")) {
                    boolean flag = false;
                    // homeList records which mList entries came from the saved order, so the
                    // second pass skips exactly those.
                    if (homeList.size() > 0) {
                        for (HomeSettingEntry homeSettingEntry : homeList) {
                            if (homeSettingEntry.getFuncNo().equals(entry.getFuncNo())) {
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (!flag) {
                        adapterList.add(entry);
                    }
                }

            }


        }

        RecyclerView recyclerView = findViewById(R.id.rl_setting);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        SettingMoveAdapter settingMoveAdapter = new SettingMoveAdapter(adapterList);
        settingMoveAdapter.setNewInstance(adapterList);
        recyclerView.setAdapter(settingMoveAdapter);

        // ItemTouchHelper handles the drag and swipe gestures, and MyItemTouchHelperCallback
        // receives them for settingMoveAdapter.
        ItemTouchHelper.Callback callback = new MyItemTouchHelperCallback(settingMoveAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }
}
