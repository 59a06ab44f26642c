package com.galsatix.property.business;

import com.galsatix.property.R;
import com.galsatix.property.common.GlobalApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import entity.MainFunctionInfo;

/**
 * The old home page's functions. The code of each is the tile number HomepageActivity.openFunction
 * opens: 0 vehicle check, 1 report, 2 report records, 3 my tasks, 4 my dispatches, 5 messages,
 * 6 business analysis.
 */
public class HomepageFunctionManager {
    private static final String[] NAMES = {"车辆检查", "信息上报", "上报记录", "我的任务", "我的派工", "我的消息", "经营分析"};
    private static final int[] ICONS = {R.drawable.ic_vehicle_inventory, R.drawable.ic_information_report,
            R.drawable.ic_information_record, R.drawable.ic_my_tasks, R.drawable.ic_my_dispatch,
            R.drawable.ic_inner_notify, R.drawable.ic_business_analysis};

    public HomepageFunctionManager(GlobalApplication app) {
    }

    /** The codes in a comma-separated list, in its order. */
    public List<String> getShowFunctionIds(String ids) {
        List<String> list = new ArrayList<String>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                list.add(id.trim());
            }
        }
        return list;
    }

    public HashMap<String, MainFunctionInfo> getAllFunctions() {
        HashMap<String, MainFunctionInfo> map = new HashMap<String, MainFunctionInfo>();
        for (int i = 0; i < NAMES.length; i++) {
            MainFunctionInfo info = new MainFunctionInfo();
            info.setFuncCode(String.valueOf(i));
            info.setIconName(NAMES[i]);
            info.setResId(ICONS[i]);
            map.put(info.getFuncCode(), info);
        }
        return map;
    }
}
