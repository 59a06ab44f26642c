/*
 * Builds the workbench screen as a vertical stack of cards. Each public add method inflates one
 * card layout, tags it with a function code and appends it to the caller's LinearLayoutCompat, so
 * cards appear in the order the add methods are called. It also wires the card's taps: targets are
 * resolved through the Permission tree the caller passes in, either among its direct children
 * (getTargetPermission) or at any depth (getDeepPermission), and handed to WorkIntentStartManager,
 * many taps falling back to a toast when no page URL is configured. Some taps also read the shared
 * ProjectManager singleton for the current project and UserComConfig for the user's token and
 * account. The today-visitors card computes its totals, percentages and pie chart here.
 */
package com.galsatix.propertymanagement.widget.homeWork;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.activity.BaseWebActivity;
import com.galsatix.propertymanagement.activity.WebActivity;
import com.galsatix.propertymanagement.activity.sentry.ZxAcitivity;
import com.galsatix.propertymanagement.activity.video.CloudHostActivity;
import com.galsatix.propertymanagement.activity.video.RemoteOpenMonitorActivity;
import com.galsatix.propertymanagement.adapter.LiveVehicleEntryAndExitAdapter;
import com.galsatix.propertymanagement.adapter.RemoteOpeningAdapter;
import com.galsatix.propertymanagement.adapter.ShiftRecordAdapter;
import com.galsatix.propertymanagement.dialog.sheet.ProjectManager;
import com.galsatix.propertymanagement.dialog.sheet.ProjectTree;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;
import com.galsatix.propertymanagement.mvp.video.response.RemoteOpenProjectListResponse;
import com.galsatix.propertymanagement.mvp.work.response.ChargingIncomeResp;
import com.galsatix.propertymanagement.utils.DensityUtils;
import com.galsatix.propertymanagement.utils.JSUtils;
import com.galsatix.propertymanagement.widget.GridDividerItemDecoration;
import com.galsatix.propertymanagement.widget.OperateOverviewListener;

import entity.FuncInfo;
import entity.Permission;
import entity.work.EquipmentOperationAndMaintenanceEntry;
import entity.work.HostingServeEntry;
import entity.work.JParkSettlementEntry;
import entity.work.LiveVehicleEntryExitEntry;
import entity.work.MerchantOffersEntry;
import entity.work.NoticeEntry;
import entity.work.ParkingAnomalyEntry;
import entity.work.PassWayVo;
import entity.work.PlateRecognitionEntry;
import entity.work.RemainingParkingSpacesEntry;
import entity.work.SentryVo;
import entity.work.ServiceTicketEntry;
import entity.work.ShiftRecordEntry;
import entity.work.StationaryVehicleTabBean;
import entity.work.TodayVisitorsEntry;
import entity.work.XYBarEntry;
import entity.work.XYEntry;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import protocol.Https;
import protocol.UserComConfig;

import util.FastJsonTools;
import util.ListUtils;
import util.StringUtils;
import util.ToastUtil;

import widget.dialog.DialogUtils;
import widget.recycle.BaseDecoration;

/**
 * 描述:工作台菜单管理
 */

public class WorkMenuManager {

    // 找出相应的权限
    static Permission getTargetPermission(Permission permission, String funcNo) {
        // A null root yields an empty Permission rather than null, so every caller can read
        // getH5Url() at once; the empty URL then leads to the 暂未开通 (not yet opened) toast instead
        // of a NullPointerException.
        if (permission == null) {
            return new Permission();
        }

        // Only the direct children are searched, not the root itself and not deeper levels, and
        // the first child whose funcNo equals the code wins, so a duplicated code resolves to the
        // earlier child. Example: children with codes jfw3wkt0002 and jfw3wkt0003 and a request
        // for jfw3wkt0003 return the second child.
        List<Permission> children = permission.getChildren();
        for (int i = 0; i < children.size(); i++) {
            //判断相等的funcNo
            if (StringUtils.isEquals(funcNo, children.get(i).getFuncNo())) {
                return children.get(i);
            }
        }
        // No match also gives a fresh empty Permission, so a tap on an entry missing from the tree
        // ends in a toast rather than a crash.
        return new Permission();
    }

    /**
     * Depth-first, pre-order search over the whole tree: each node is compared before its
     * children, and a later sibling is only visited once the earlier sibling's whole subtree has
     * been searched. Example: for the list [A with children [B, C], D] and a target equal to C's
     * code, the visit order is A, B, C and D is never examined. Unlike getTargetPermission, this
     * returns null when nothing matches.
     */
    private static Permission getDeepPermission(List<Permission> allTreePermission, String targetFuncNo) {

        // An empty list ends this branch with null; the recursion below only descends into
        // non-empty child lists, so this is where a search of an exhausted branch stops.
        if (ListUtils.isEmpty(allTreePermission)) {
            return null;
        }

        for (int i = 0; i < allTreePermission.size(); i++) {
            Permission permission = allTreePermission.get(i);
            if (StringUtils.isEquals(targetFuncNo, permission.getFuncNo())) {
                return allTreePermission.get(i);
            } else {
                List<Permission> children = permission.getChildren();
                // 权限下面有可能还有，就继续递归往下找
                if (ListUtils.isNotEmpty(children)) {
                    // A null result from one child subtree is not final: the loop goes on to the
                    // next sibling, so a match anywhere below is still found.
                    Permission deepPermission = getDeepPermission(children, targetFuncNo);
                    if (deepPermission != null) {
                        return deepPermission;
                    }
                }
            }
        }
        // Callers pass this null straight to WorkIntentStartManager.goToTargetPage, so what the
        // user sees for an unmatched code depends on that method.
        return null;
    }

    // 得到当前的code
    private static List<String> getSubsystemCodes() {
        // Collects the code of each subsystem of the project currently selected in the
        // ProjectManager singleton, keeping list order. With no current tree or no subsystems the
        // list is empty, which the operational-report tap in addHostingServe treats as nothing to
        // open.
        List<String> codeList = new ArrayList<>();
        if (ProjectManager.getInstance().getCurrentTree() != null) {
            List<ProjectTree> subsystems = ProjectManager.getInstance().getCurrentTree().getSubsystems();
            if (subsystems != null && subsystems.size() > 0) {
                for (int i = 0; i < subsystems.size(); i++) {
                    codeList.add(subsystems.get(i).getCode());
                }
            }
        }
        return codeList;
    }

    // 通过请求URL获取对应key的值
    private static String getValueByName(String url, String key) {
        // Splits a query string by hand: everything after the first '?' is cut into pairs on '&',
        // and the first pair containing the key has its 'key=' prefix removed. Example:
        // 'page?a=1&menuToken=xyz' with key menuToken gives the pieces 'a=1' and 'menuToken=xyz',
        // so 'xyz' is returned. Without any '?' indexOf gives -1, so substring(0) keeps the whole
        // string. With no matching pair the result is the empty string.
        String temp = "";
        String leftUrl = "";
        /**
         * substring(int beginIndex, int endIndex)
         * indexOf(String str)返回指定字符在字符串中第一次出现处的索引
         */
        leftUrl = url.substring(url.indexOf("?") + 1);
        String[] obj = leftUrl.split("&");
        for (String s : obj) {
            // contains() checks the whole pair text, name and value alike, and the loop stops at
            // the first pair that matches.
            if (s.contains(key)) {
                temp = s.replace(key + "=", "");
                break;
            }
        }
        return temp;
    }

    // 获取菜单token
    private static String getMenuToken(Permission permission) {
        // A null permission gives an empty token, and getUrlWithMenuToken then still appends a
        // menuToken parameter with no value.
        if (permission == null) {
            return "";
        }
        String menuToken = "";
        // Walks the direct children in order and returns the first non-empty menuToken found in
        // any child's h5Url; children without a URL or without the parameter are skipped. Example:
        // child URLs [empty, 'p?x=1', 'q?menuToken=abc', 'r?menuToken=def'] give 'abc', because
        // 'p?x=1' yields an empty value and the loop continues.
        List<Permission> children = permission.getChildren();
        for (int i = 0; i < children.size(); i++) {
            String h5Url = children.get(i).getH5Url();
            if (StringUtils.isNotEmpty(h5Url)) {
                menuToken = getValueByName(h5Url, "menuToken");
                if (StringUtils.isNotEmpty(menuToken)) {
                    return menuToken;
                }
            }
        }
        return menuToken;
    }

    /**
     * Appends the menuToken taken from the permission's children to a page URL, choosing '&' when
     * the URL already has a query and '?' otherwise. Example: token 'abc' turns 'page' into
     * 'page?menuToken=abc' and 'page?id=7' into 'page?id=7&menuToken=abc'. The parameter is
     * appended even when the token is empty, and an empty URL comes back unchanged.
     */
    static String getUrlWithMenuToken(Permission permission, String h5Url) {
        // 接着如果有的话，需要获取Token串联起来
        String menuToken = getMenuToken(permission);
        // 拼接menuToken
        if (StringUtils.isNotEmpty(h5Url)) {
            if (h5Url.contains("?")) {
                h5Url = h5Url + "&" + "menuToken=" + menuToken;
            } else {
                h5Url = h5Url + "?" + "menuToken=" + menuToken;
            }
        }
        return h5Url;
    }

    /**
     * 添加运营概览
     */
    public static void addOperationalOverview(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop,
                                              FragmentManager supportFragmentManager, OperateOverviewListener listener) {
        // 获取第一部分布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_operational_overview, null);
        // The card carries the tag jfw3wkt0001; every add method in this class sets a different
        // tag string on its card.
        view.setTag("jfw3wkt0001");
        // The 8dp top margin is added only when the container already holds a view, so the first
        // card sits flush with the top and each later one is separated from the card above;
        // otherwise the card is added with the container's default layout params, since it was
        // inflated with a null parent.
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        AppCompatTextView workIncomeTodayTv = view.findViewById(R.id.tv_income_today);
        //临时停车
        AppCompatTextView workIncomeTempTv = view.findViewById(R.id.tv_temp_stop);
        //月租车
        AppCompatTextView workIncomeTotalTv = view.findViewById(R.id.tv_monthly_card);
        //其他
        AppCompatTextView workIncomeOtherTv = view.findViewById(R.id.tv_other);

        AppCompatTextView enteringCarTodayTv = view.findViewById(R.id.tv_entering_car_today);
        AppCompatTextView outingCarTodayTv = view.findViewById(R.id.tv_outing_car_today);
        //临时停车昨日收费
        AppCompatTextView yesterdayTempStopIncomeTv = view.findViewById(R.id.tv_yesterday_temp_stop_income);
        //昨日收费
        AppCompatTextView yesterdayIncomeTv = view.findViewById(R.id.tv_yesterday_income);
        //本月累计收费
        AppCompatTextView monthTotalIncomeTv = view.findViewById(R.id.tv_month_total_income);

        // All income and traffic figures start at zero: the money fields go through
        // JSUtils.getDecimalFormatTwoPoint, while the two vehicle counts show the bare '0'. No
        // entry data is read for this card.
        workIncomeTodayTv.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull("0")));
        workIncomeTempTv.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull("0")));
        workIncomeTotalTv.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull("0")));
        workIncomeOtherTv.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull("0")));

        enteringCarTodayTv.setText(replaceNull("0"));
        outingCarTodayTv.setText(replaceNull("0"));
        yesterdayTempStopIncomeTv.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull("0")));
        yesterdayIncomeTv.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull("0")));
        monthTotalIncomeTv.setText(JSUtils.getDecimalFormatTwoPoint(replaceNull("0")));
        // Each tappable figure looks up its code among the direct children of the permission at
        // click time, not when the card is built. Codes: temporary parking jfw3wkt0002, monthly
        // cars jfw3wkt0003, entries today jfw3wkt0004, exits today jfw3wkt0005, yesterday's
        // temporary income jfw3wkt0006, yesterday's income jfw3wkt0007. A child without an h5Url
        // shows the not-yet-opened toast.
        workIncomeTempTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 临时停车
                Permission tempPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0002");
                if (StringUtils.isNotEmpty(tempPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, tempPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        workIncomeTotalTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //月租车
                Permission monthPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0003");
                if (StringUtils.isNotEmpty(monthPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, monthPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        // The other-income figure does not navigate by itself; it only forwards the tap to the
        // optional OperateOverviewListener, so the caller decides what opens, and with no listener
        // the tap does nothing.
        workIncomeOtherTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOtherClick();
                }
            }
        });
        View enteringTodayCl = view.findViewById(R.id.cl_entering_today);
        enteringTodayCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 今日进场
                Permission enterVehiclePermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0004");
                if (StringUtils.isNotEmpty(enterVehiclePermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, enterVehiclePermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View outingTodayCl = view.findViewById(R.id.cl_outing_today);
        outingTodayCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 今日出场
                Permission outVehiclePermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0005");
                if (StringUtils.isNotEmpty(outVehiclePermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, outVehiclePermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View yesterdayTempStopIncomeRcl = view.findViewById(R.id.rcl_yesterday_temp_stop_income);
        yesterdayTempStopIncomeRcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 昨日临停收费
                Permission tempPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0006");
                if (StringUtils.isNotEmpty(tempPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, tempPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View yesterdayIncomeRcl = view.findViewById(R.id.rcl_yesterday_stop_income);
        yesterdayIncomeRcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 昨日收费
                Permission yesterdayPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0007");
                if (StringUtils.isNotEmpty(yesterdayPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, yesterdayPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View monthIncomeRcl = view.findViewById(R.id.rcl_month_total_income);
        monthIncomeRcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 本月累计收费
            }
        });
        // The tip area opens WebActivity with the low-income explanation address from Https,
        // passing the URL and the bar title through the WebUrl and BAR_TITLE_KEY extras.
        RelativeLayout rlTip = view.findViewById(R.id.rl_tip);
        rlTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("WebUrl", Https.HTTP_CHANGE_LOW_INCOME_EXPLAIN);
                intent.putExtra("BAR_TITLE_KEY", "低收益说明");
                intent.setClass(mActivity, WebActivity.class);
                mActivity.startActivity(intent);
            }
        });


        // The income and traffic chart receives the fragment manager first, then empty lists for
        // its four income series and its two traffic series.
        IncomeTrafficBarView incomeTrafficBarView = view.findViewById(R.id.incomeTrafficBarView);
        incomeTrafficBarView.setFragmentManager(supportFragmentManager);
        incomeTrafficBarView.setIncomeTotalChartEntryTotalTemp(new ArrayList<XYEntry>(),
                new ArrayList<XYEntry>(), new ArrayList<XYEntry>(), new ArrayList<XYEntry>());
        incomeTrafficBarView.setTrafficChartEntry(new ArrayList<XYEntry>(),
                new ArrayList<XYEntry>());
        incomeTrafficBarView.setOnRadioListener(new IncomeTrafficBarView.OnRadioListener() {
            @Override
            public void onIncomeTemp(List<XYEntry> recent7incomeTempEntry, List<XYEntry> recent15incomeTempEntry) {

            }

            @Override
            public void onIncomeTotal(List<XYEntry> recent7incomeTotalEntry, List<XYEntry> recent15incomeTotalEntry) {

            }
        });
    }

    /**
     * 静止车辆
     */
    public static void addStationaryVehicle(FragmentActivity mActivity, LinearLayoutCompat llTop, FragmentManager supportFragmentManager,
                                            List<StationaryVehicleTabBean> stationaryVehicleTabBeanList) {
        // 获取第二部分布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_stationary_vehicle, null);
        // Tagged jfw3wkt0002; placement follows the same first-card-flush, 8dp-gap rule as every
        // other card.
        view.setTag("jfw3wkt0002");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        //静止车辆
        StationaryVehicleView stationaryVehicleView = view.findViewById(R.id.stationaryVehicleView);
        // The fragment manager and the tab list go to StationaryVehicleView together through
        // setTabList; this card wires no navigation of its own.
        stationaryVehicleView.setTabList(supportFragmentManager, stationaryVehicleTabBeanList);
        stationaryVehicleView.setOnStationaryVehicleViewListener(new StationaryVehicleView.OnStationaryVehicleViewListener() {
            @Override
            public void onStationaryVehicleViewClick() {

            }
        });
    }


    /**
     * 停车收费异常
     */
    public static void addParkingAnomaly(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop,
                                         ParkingAnomalyEntry parkingAnomalyEntry) {
        // 获取第三部分布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_parking_anomaly, null);
        // Unlike most cards, this one always receives explicit params with a fixed height of 145dp
        // converted to pixels by DensityUtils; only the top margin depends on whether the
        // container already has children.
        view.setTag("jfw3wkt0003");
        int childCount = llTop.getChildCount();
        LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mActivity, 145));
        if (childCount > 0) {
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
        }
        llTop.addView(view, paramsTop);

        //收费异常
        AppCompatTextView workMonthChargeErrorTv = view.findViewById(R.id.tv_month_charge_error);
        AppCompatTextView workTempChargeErrorTv = view.findViewById(R.id.tv_temp_charge_error);
        AppCompatTextView workPassChargeErrorTv = view.findViewById(R.id.tv_pass_error);
        // The three anomaly counts are shown exactly as the entry holds them, without replaceNull,
        // and the entry itself has to be non-null because its getters are called directly.
        String monthChargeErrorStr = parkingAnomalyEntry.getMonthChargeError();
        String tempChargeErrorStr = parkingAnomalyEntry.getTempChargeError();
        String passChargeErrorStr = parkingAnomalyEntry.getPassError();
        workMonthChargeErrorTv.setText(monthChargeErrorStr);
        workTempChargeErrorTv.setText(tempChargeErrorStr);
        workPassChargeErrorTv.setText(passChargeErrorStr);


        // Codes: monthly-charge anomaly jfw3wkt0008, temporary-charge anomaly jfw3wkt0009, passage
        // anomaly jfw3wkt0010, each looked up among the direct children when tapped and falling
        // back to the not-yet-opened toast.
        View workMonthChargeErrorRcl = view.findViewById(R.id.rcl_month_charge_error);
        workMonthChargeErrorRcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 月租收费异常
                Permission monthCarPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0008");
                if (StringUtils.isNotEmpty(monthCarPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, monthCarPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View workTempChargeErrorRcl = view.findViewById(R.id.rcl_temp_charge_error);
        workTempChargeErrorRcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 临停收费异常
                Permission tempParkingPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0009");
                if (StringUtils.isNotEmpty(tempParkingPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, tempParkingPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View workPassChargeErrorRcl = view.findViewById(R.id.rcl_pass_error);
        workPassChargeErrorRcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 通行异常
                Permission entryAndExitPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0010");
                if (StringUtils.isNotEmpty(entryAndExitPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, entryAndExitPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
    }

    /**
     * 设备预警  监控预警
     */
    public static void addEquipmentOperationAndMaintenance(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop,
                                                           EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry) {
        // 设备运维概览
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_equipment_operation_and_maintenance, null);
        // Tagged jfw3wkt0004, the same code the card's taps later look up among the permission's
        // children.
        view.setTag("jfw3wkt0004");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        //设备预警
        EquipmentOperationAndMaintenanceView equipmentOperationAndMaintenanceView = view.findViewById(R.id.equipmentOperationAndMaintenanceView);

        List<XYBarEntry> todayEquipmentEntry = new ArrayList<XYBarEntry>();
        List<XYBarEntry> recentEquipmentEntry = new ArrayList<XYBarEntry>();

        // Each JSON series is parsed only when its string is non-empty; otherwise the chart
        // receives the empty list created just above.
        if (StringUtils.isNotEmpty(equipmentOperationAndMaintenanceEntry.getEquipmentTodayJson())) {
            todayEquipmentEntry = FastJsonTools.createJsonToListBean(equipmentOperationAndMaintenanceEntry.getEquipmentTodayJson(), XYBarEntry.class);
        }
        if (StringUtils.isNotEmpty(equipmentOperationAndMaintenanceEntry.getEquipmentRecentJson())) {
            recentEquipmentEntry = FastJsonTools.createJsonToListBean(equipmentOperationAndMaintenanceEntry.getEquipmentRecentJson(), XYBarEntry.class);
        }

        // The today and recent bar series go to the chart together, then the total, online and
        // offline counts are passed as the entry's strings.
        equipmentOperationAndMaintenanceView.setChartBarEntry(todayEquipmentEntry, recentEquipmentEntry);
        String totalEquipmentStr = equipmentOperationAndMaintenanceEntry.getTotalEquipment();
        String onlineEquipmentStr = equipmentOperationAndMaintenanceEntry.getOnlineEquipment();
        String outlineEquipmentStr = equipmentOperationAndMaintenanceEntry.getOutlineEquipment();
        equipmentOperationAndMaintenanceView.setTotalEquipment(totalEquipmentStr);
        equipmentOperationAndMaintenanceView.setOnlineEquipment(onlineEquipmentStr);
        equipmentOperationAndMaintenanceView.setOutlineEquipment(outlineEquipmentStr);

        // The card's main action opens child jfw3wkt0004 through the permission-based overload of
        // goToTargetPage rather than a raw h5Url, so this code shows no toast of its own for a
        // missing page.
        equipmentOperationAndMaintenanceView.setOnViewListener(new OnViewListener() {
            @Override
            public void onClickAction() {
                // 设备运维首页
                WorkIntentStartManager.goToTargetPage(mActivity, WorkMenuManager.getTargetPermission(permission, "jfw3wkt0004"), "");
            }
        });
        // The three figures open the equipment page filtered by type: -1 all, 0 online, 1 offline.
        equipmentOperationAndMaintenanceView.setOnTabListener(new EquipmentOperationAndMaintenanceView.OnTabListener() {
            @Override
            public void onTotalEquipment() {
                WorkIntentStartManager.goToTargetPage(mActivity, WorkMenuManager.getTargetPermission(permission, "jfw3wkt0004"), "type=" + "-1", "");
            }

            @Override
            public void onOnlineEquipment() {
                WorkIntentStartManager.goToTargetPage(mActivity, WorkMenuManager.getTargetPermission(permission, "jfw3wkt0004"), "type=" + "0", "");
            }

            @Override
            public void onOutlineEquipment() {
                WorkIntentStartManager.goToTargetPage(mActivity, WorkMenuManager.getTargetPermission(permission, "jfw3wkt0004"), "type=" + "1", "");
            }
        });
    }


    /**
     * 车牌识别率
     */
    public static void addPlateRecognition(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop,
                                           PlateRecognitionEntry plateRecognitionEntry) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_plate_recognition, null);
        // Tagged jfw3wkt0005, matching the child code every navigating tap of this card looks up.
        view.setTag("jfw3wkt0005");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        PlateRecognitionView plateRecognitionView = view.findViewById(R.id.plateRecognitionView);

        // Rate and statistic are passed through as the entry's strings with no formatting here.
        String rateStr = plateRecognitionEntry.getRate();
        String statisticStr = plateRecognitionEntry.getStatistic();

        plateRecognitionView.setRate(rateStr);
        plateRecognitionView.setStatistic(statisticStr);

        // The recent-7 and recent-15 JSON strings are parsed into XYBarEntry lists and handed to
        // the chart in one call, so both periods are available to the view at once.
        List<XYBarEntry> recentPlateRecognition7 = FastJsonTools.createJsonToListBean(plateRecognitionEntry.getPlateRecognitionRecent7Json(), XYBarEntry.class);
        List<XYBarEntry> recentPlateRecognition15 = FastJsonTools.createJsonToListBean(plateRecognitionEntry.getPlateRecognitionRecent15Json(), XYBarEntry.class);

        plateRecognitionView.setChartBarEntry(recentPlateRecognition7, recentPlateRecognition15);

        plateRecognitionView.setOnPlateTabListener(new PlateRecognitionView.OnPlateTabListener() {
            @Override
            public void onDialogTip() {
                // The help tap only shows an explanatory dialog, with no callback after it closes.
                DialogUtils.getInstance().showDialog(mActivity, "车牌识别率是通过恒远AI大脑对重点车道进行云端二次识别后，根据AI智能车牌纠错比率估算的结果。",
                        null);
            }

            // The arrow, rate and statistic taps all open the plate-recognition page.
            @Override
            public void onArrow() {
                WorkIntentStartManager.goToTargetPage(mActivity, WorkMenuManager.getTargetPermission(permission, "jfw3wkt0005"), "");
            }

            @Override
            public void onRate() {
                WorkIntentStartManager.goToTargetPage(mActivity, WorkMenuManager.getTargetPermission(permission, "jfw3wkt0005"), "");
            }

            @Override
            public void onStatistic() {
                WorkIntentStartManager.goToTargetPage(mActivity, WorkMenuManager.getTargetPermission(permission, "jfw3wkt0005"), "");
            }

            @Override
            public void onPlateTitle() {
            }
        });
    }


    /**
     * 工单信息
     */
    public static void addServiceTicket(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop,
                                        ServiceTicketEntry serviceTicketEntry) {
        // 获取第四部分布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_service_ticket, null);
        // Same fixed-height placement as the parking anomaly card, here 175dp, with the margin
        // again only when the container is non-empty.
        view.setTag("jfw3wkt0006");
        int childCount = llTop.getChildCount();
        LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(mActivity, 175));
        if (childCount > 0) {
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
        }
        llTop.addView(view, paramsTop);

        //工单数量
        AppCompatTextView workUnfinishedOrderTv = view.findViewById(R.id.tv_unfinished_order);
        AppCompatTextView workPendingServiceTv = view.findViewById(R.id.tv_pending_service);
        AppCompatTextView workPendingPaymentTv = view.findViewById(R.id.tv_pending_payment);
        AppCompatTextView workPendingCommentTv = view.findViewById(R.id.tv_pending_comment);

        String unfinishedOrderStr = serviceTicketEntry.getUnfinishedOrder();
        String pendingServiceStr = serviceTicketEntry.getPendingService();
        String pendingPaymentStr = serviceTicketEntry.getPendingPayment();
        String pendingCommentStr = serviceTicketEntry.getPendingComment();

        // replaceNull turns a missing count into empty text rather than the word null.
        workUnfinishedOrderTv.setText(replaceNull(unfinishedOrderStr));
        workPendingServiceTv.setText(replaceNull(pendingServiceStr));
        workPendingPaymentTv.setText(replaceNull(pendingPaymentStr));
        workPendingCommentTv.setText(replaceNull(pendingCommentStr));

        View titleServiceTicket = view.findViewById(R.id.tv_service_ticket_title);
        titleServiceTicket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //服务工单信息
            }
        });

        RelativeLayout arrowRl = view.findViewById(R.id.rl_arrow);
        arrowRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //服务工单信息
            }
        });

        RelativeLayout titleServiceTicketRl = view.findViewById(R.id.rl_tip);
        titleServiceTicketRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tip area opens WebActivity directly with the service-order introduction
                // address and its bar title.
                Intent intent = new Intent(mActivity, WebActivity.class);
                intent.putExtra("WebUrl", Https.HTTP_SERVICE_ORDER_INTRO);
                intent.putExtra("BAR_TITLE_KEY", "服务工单高级版");
                mActivity.startActivity(intent);
            }
        });
        // Codes: unfinished orders jfw3wkt0012, pending repair jfw3wkt0013, pending inspection
        // report jfw3wkt0014, pending review jfw3wkt0015, each taken from the direct children at
        // click time and falling back to the not-yet-opened toast.
        View unfinishedOrderRcl = view.findViewById(R.id.rcl_unfinished_order);
        unfinishedOrderRcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //未处理
                Permission workTestPermission1 = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0012");
                if (StringUtils.isNotEmpty(workTestPermission1.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, workTestPermission1.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View pendingServiceCl = view.findViewById(R.id.cl_pending_service);
        pendingServiceCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //待维修
                Permission workTestPermission2 = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0013");
                if (StringUtils.isNotEmpty(workTestPermission2.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, workTestPermission2.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View pendingPaymentCl = view.findViewById(R.id.cl_pending_payment);
        pendingPaymentCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //待检查报告
                Permission workTestPermission3 = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0014");
                if (StringUtils.isNotEmpty(workTestPermission3.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, workTestPermission3.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        View pendingCommentCl = view.findViewById(R.id.cl_pending_comment);
        pendingCommentCl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //待审核
                Permission workTestPermission4 = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0015");
                if (StringUtils.isNotEmpty(workTestPermission4.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, workTestPermission4.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
    }

    /**
     * JPark清分
     */
    public static void addJParkSettlement(FragmentActivity mActivity, LinearLayoutCompat llTop,
                                          JParkSettlementEntry jParkSettlementEntry) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_jpark_settlement, null);
        view.setTag("jfw3wkt0007");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        // Order of steps: the activity is set first, then the function list, then exactly one
        // request chosen by the list the view holds after setFuncInfoList.
        JParkSettlementView jParkSettlementView = view.findViewById(R.id.jParkSettlementView);
        jParkSettlementView.setActivity(mActivity);
        jParkSettlementView.setFuncInfoList(jParkSettlementEntry.getFuncInfoList());
        // A non-empty list means merchants are already known, so only their amounts are queried; a
        // null or empty list asks for the merchant list instead.
        if (jParkSettlementView.getList() != null && jParkSettlementView.getList().size() > 0) {
            jParkSettlementView.sendForQueryMerchantAmount();
        } else {
            jParkSettlementView.sendForQueryMerchantList();
        }
    }


    /**
     * 商家优惠
     */
    public static void addMerchantOffers(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop,
                                         MerchantOffersEntry merchantOffersEntry) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_merchant_offers, null);
        view.setTag("jfw3wkt0008");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        MerchantOffersView merchantOffersView = view.findViewById(R.id.merchantOffersView);
        // The six reserve figures, balances plus today's deductions and this month's recharges,
        // are passed through unchanged.
        String reserveMoneyStr = merchantOffersEntry.getReserveMoney();
        String reserveTimeStr = merchantOffersEntry.getReserveTime();
        String reserveMoneyDeductionTodayStr = merchantOffersEntry.getReserveMoneyDeductionToday();
        String reserveTimeDeductionTodayStr = merchantOffersEntry.getReserveTimeDeductionToday();
        String reserveMoneyRechargeThisMonthStr = merchantOffersEntry.getReserveMoneyRechargeThisMonth();
        String reserveTimeRechargeThisMonthStr = merchantOffersEntry.getReserveTimeRechargeThisMonth();
        merchantOffersView.setReserveMoney(reserveMoneyStr);
        merchantOffersView.setReserveTime(reserveTimeStr);
        merchantOffersView.setReserveMoneyDeductionToday(reserveMoneyDeductionTodayStr);
        merchantOffersView.setReserveTimeDeductionToday(reserveTimeDeductionTodayStr);
        merchantOffersView.setReserveMoneyRechargeThisMonth(reserveMoneyRechargeThisMonthStr);
        merchantOffersView.setReserveTimeRechargeThisMonth(reserveTimeRechargeThisMonthStr);
        merchantOffersView.setOnMerchantClickListener(new MerchantOffersView.OnMerchantClickListener() {
            @Override
            public void onMerchantTabClick() {

            }

            @Override
            public void onTodayMerchant() {
                //今日新增商户
                String orgCode = "";
                // The organisation code is the current node's own code when its type is 1 and its
                // parent code for any other type; with no current tree it stays empty. Example: a
                // type-1 node with code P1 gives P1, while a node of type 2 whose parent code is
                // P1 also gives P1.
                if (ProjectManager.getInstance().getCurrentTree() != null) {
                    if (ProjectManager.getInstance().getCurrentTree().getType() == 1) {
                        orgCode = ProjectManager.getInstance().getCurrentTree().getCode();
                    } else {
                        orgCode = ProjectManager.getInstance().getCurrentTree().getParentCode();
                    }
                }
                // The target URL comes from the entry's own function list, not from the permission
                // tree, here code jfw3wkt0023 and jfw3wkt0024 in the monthly tap. The extra query
                // carries the user token as jsToken, the account as userNo and the orgCode
                // computed above; an unmatched code gives an empty URL from getFunNoInfoUrl.
                WorkIntentStartManager.goToTargetPage(mActivity, getFunNoInfoUrl(merchantOffersEntry.getFuncInfoList(), "jfw3wkt0023"),
                        "jsToken=" + UserComConfig.getUserToken(mActivity) + "&userNo=" + UserComConfig.getUserAccount(mActivity) + "&orgCode=" + orgCode, "");
            }

            @Override
            public void onMonthMerchant() {
                //本月新增商户
                String orgCode = "";
                if (ProjectManager.getInstance().getCurrentTree() != null) {
                    if (ProjectManager.getInstance().getCurrentTree().getType() == 1) {
                        orgCode = ProjectManager.getInstance().getCurrentTree().getCode();
                    } else {
                        orgCode = ProjectManager.getInstance().getCurrentTree().getParentCode();
                    }
                }
                WorkIntentStartManager.goToTargetPage(mActivity, getFunNoInfoUrl(merchantOffersEntry.getFuncInfoList(), "jfw3wkt0024"),
                        "jsToken=" + UserComConfig.getUserToken(mActivity) + "&userNo=" + UserComConfig.getUserAccount(mActivity) + "&orgCode=" + orgCode, "");
            }
        });
    }

    /**
     * 充电收益数据
     */
    public static void addChargingIncome(Permission workPermission, FragmentActivity mActivity,
                                         LinearLayoutCompat llTop) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_charging_income, null);
        // Tagged jfw3wkt0026; the charging card reads no entry, so its figures are set directly
        // below.
        view.setTag("jfw3wkt0026");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        ChargingIncomeView chargingIncomeView = view.findViewById(R.id.ChargingIncomeView);
        // Every figure starts at the text '0.00', the charge count included.
        chargingIncomeView.setTodayIncomeMoney("0.00");
        chargingIncomeView.setElectricityMoney("0.00");
        chargingIncomeView.setServiceMoney("0.00");
        chargingIncomeView.setChargeNum("0.00");
        chargingIncomeView.setYesterdayIncome("0.00");
        chargingIncomeView.setThisMonthIncome("0.00");
        chargingIncomeView.setLastMonthIncome("0.00");
        chargingIncomeView.setAccumulateIncome("0.00");
        chargingIncomeView.setOnChargingClickListener(new ChargingIncomeView.OnChargingClickListener() {
            @Override
            public void onChargingTabClick(ChargingIncomeResp chargingIncomeResp) {
                // When the response reports a total revenue of exactly 0.0, a fixed web address
                // opens; otherwise the page of jfw3wkt0031 found at any depth under the work
                // permission opens. A null response or null obj takes the permission branch. Any
                // exception on this path, including a null work permission, is printed and ends in
                // the not-yet-opened toast.
                try {
                    //首页顶部点击充电收益
                    if (chargingIncomeResp != null && chargingIncomeResp.getObj() != null &&
                            chargingIncomeResp.getObj().getTotalRevenue() == 0.0) {
                        WorkIntentStartManager.goToTargetPage(mActivity, "http://brochure.example/v2/manage/book/gdrcpr/");
                    } else {
                        Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0031");
                        WorkIntentStartManager.goToTargetPage(mActivity, permission, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }

            @Override
            public void toStorageBenefits() {
                //首页我的收益数据点击储值收益
                Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0032");
                WorkIntentStartManager.goToTargetPage(mActivity, permission, "");
            }

            @Override
            public void toStorageDevices() {
                //首页顶部点击储值用设备
                Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0033");
                WorkIntentStartManager.goToTargetPage(mActivity, permission, "");
            }
        });

    }

    /**
     * 岗亭监控
     */
    public static void addSentryBox(Permission permission, FragmentActivity mActivity,
                                    LinearLayoutCompat llTop) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_sentry_box, null);
        view.setTag("jfw3wkt0027");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        View sentryBox = view.findViewById(R.id.ll_sentry_box);

        // Opens ZxAcitivity with the tag extra jfw3cc-app0027 and the title 移动岗亭 (mobile sentry
        // box); the permission tree is not consulted for this tap.
        sentryBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("tag", "jfw3cc-app0027");
                String courtyardName = "移动岗亭";
                intent.putExtra("TITLE_KEY", courtyardName);
                intent.setClass(mActivity, ZxAcitivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * 获取目标funcInfo
     *
     * @param funcInfoList 菜单
     */
    private static String getFunNoInfoUrl(List<FuncInfo> funcInfoList, String funcNo) {
        // Linear scan returning the h5Url of the first FuncInfo whose funcNo equals the code, so
        // duplicates resolve to the earliest entry and no match gives the empty string.
        for (int i = 0; i < funcInfoList.size(); i++) {
            if (StringUtils.isEquals(funcNo, funcInfoList.get(i).getFuncNo())) {
                return funcInfoList.get(i).getH5Url();
            }
        }
        return "";
    }

    /**
     * 托管服务
     */
    public static void addHostingServe(Permission workPermission, FragmentActivity mActivity,
                                       LinearLayoutCompat llTop, HostingServeEntry hostingServeEntry) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_hosting_serve, null);
        view.setTag("jfw3wkt0009");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        HostingServeView hostingServeView = view.findViewById(R.id.hostingServeView);

        // The five service figures are read from the entry as strings.
        String eventProcessingVolumeStr = hostingServeEntry.getEventProcessingVolume();
        String responseRate5Str = hostingServeEntry.getResponseRate5();
        String responseRate10Str = hostingServeEntry.getResponseRate10();
        String averageResponseStr = hostingServeEntry.getAverageResponse();
        String averageDealStr = hostingServeEntry.getAverageDeal();

        hostingServeView.setEventProcessingVolume(eventProcessingVolumeStr);

        hostingServeView.setResponseRate5(responseRate5Str);

        hostingServeView.setResponseRate10(responseRate10Str);

        // Only the two averages fall back to '0' when empty; the processing volume and the two
        // response rates are passed as they are.
        hostingServeView.setAverageResponse(StringUtils.isEmpty(averageResponseStr) ? "0" : averageResponseStr);


        hostingServeView.setAverageDeal(StringUtils.isEmpty(averageDealStr) ? "0" : averageDealStr);

        hostingServeView.setOnEventClickListener(new HostingServeView.OnEventClickListener() {
            @Override
            public void onSeatEvent(String enableStatus, String targetUrl) {
                // Every event follows one rule: enableStatus '1' opens the page of its code found
                // at any depth in the named activity, and any other status opens the
                // server-supplied targetUrl or, when that is empty, shows a toast. Codes: seat
                // jfw3wkt0019, video surveillance jfw3wkt0020 in CloudHostActivity, AI correction
                // jfw3wkt0021 and operational report jfw3wkt0022 in BaseWebActivity. enableStatus
                // is compared with equals on the received string, so it has to be non-null.
                if (enableStatus.equals("1")) {
                    Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0019");
                    WorkIntentStartManager.goToTargetPage(mActivity, permission, "", BaseWebActivity.class);
                } else {
                    //1:开通，0:未开通  targetUrl:跳转地址
                    if (TextUtils.isEmpty(targetUrl)) {
                        ToastUtil.showCenterToast(mActivity, "服务暂未开通");
                    } else {
                        WorkIntentStartManager.goToTargetPage(mActivity, targetUrl);
                    }
                }
            }

            @Override
            public void onVideoSurveillanceEvent(String enableStatus, String targetUrl) {
                if (enableStatus.equals("1")) {
                    Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0020");
                    WorkIntentStartManager.goToTargetPage(mActivity, permission, "", CloudHostActivity.class);
                } else {
                    //1:开通，0:未开通  targetUrl:跳转地址
                    if (TextUtils.isEmpty(targetUrl)) {
                        ToastUtil.showCenterToast(mActivity, "服务暂未开通");
                    } else {
                        WorkIntentStartManager.goToTargetPage(mActivity, targetUrl);
                    }
                }
            }

            @Override
            public void onAiCorrectionEvent(String enableStatus, String targetUrl) {
                if (enableStatus.equals("1")) {
                    Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0021");
                    WorkIntentStartManager.goToTargetPage(mActivity, permission, "", BaseWebActivity.class);
                } else {
                    //1:开通，0:未开通  targetUrl:跳转地址
                    if (TextUtils.isEmpty(targetUrl)) {
                        ToastUtil.showCenterToast(mActivity, "服务暂未开通");
                    } else {
                        WorkIntentStartManager.goToTargetPage(mActivity, targetUrl);
                    }
                }
            }

            @Override
            public void onOperationalReportEvent(String enableStatus, String targetUrl) {
                if (enableStatus.equals("1")) {
                    // The operational report needs at least one subsystem of the current project;
                    // with none, an enabled tap does nothing at all, neither page nor toast.
                    List<String> stringList = getSubsystemCodes();
                    if (stringList.size() > 0) {

                        Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0022");
                        // The first subsystem code becomes parkCode. Example: subsystems [S1, S2],
                        // token T, org O and account A give
                        // 'token=T&orgCode=O&parkCode=S1&accountNo=A&funcNo=jfw3wkt0022'.
                        String parkCode = stringList.get(0);
                        String params = "token=" + UserComConfig.getUserToken(mActivity) + "&orgCode=" + WorkIntentStartManager.getOrgCode() +
                                "&parkCode=" + parkCode + "&accountNo=" + UserComConfig.getUserAccount(mActivity) + "&funcNo=" + "jfw3wkt0022";

                        WorkIntentStartManager.goToTargetPage(mActivity, permission, params, "", BaseWebActivity.class);
                    }
                } else {
                    //1:开通，0:未开通  targetUrl:跳转地址
                    if (TextUtils.isEmpty(targetUrl)) {
                        ToastUtil.showCenterToast(mActivity, "服务暂未开通");
                    } else {
                        WorkIntentStartManager.goToTargetPage(mActivity, targetUrl);
                    }
                }
            }

            @Override
            public void onHostingServeTabClick() {

            }
        });

    }


    /**
     * 车辆查询
     */
    public static void addVehicleInquiry(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop) {
        // 获取第十部分布局
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_vehicle_inquiry, null);
        view.setTag("jfw3wkt0010");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        // Three search buttons, each looked up among the direct children at click time: plate
        // search jfw3wkt0016, phone search jfw3wkt0017, photo-plate search jfw3wkt0018, all
        // falling back to the not-yet-opened toast.
        AppCompatButton licensePlateSearchBtn = view.findViewById(R.id.btn_license_plate_search);
        AppCompatButton phoneSearchBtn = view.findViewById(R.id.btn_phone_search);
        AppCompatButton takeLicensePlateBtn = view.findViewById(R.id.btn_take_license_plate);

        licensePlateSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 车牌搜索
                Permission licensePlatePermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0016");
                if (StringUtils.isNotEmpty(licensePlatePermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, licensePlatePermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        phoneSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 电话搜索
                Permission phonePermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0017");
                if (StringUtils.isNotEmpty(phonePermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, phonePermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        takeLicensePlateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 拍牌搜索
                Permission tackPaiCarSearchPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0018");
                if (StringUtils.isNotEmpty(tackPaiCarSearchPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, tackPaiCarSearchPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
    }

    /**
     * 实时进出场信息  车辆进出登记
     */
    public static void addLiveVehicleEntryAndExit(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop, LiveVehicleEntryAndExitAdapter liveVehicleEntryAndExitAdapter, List<LiveVehicleEntryExitEntry> liveVehicleEntryExitEntryList) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_live_vehicle_entry_and_exit, null);
        view.setTag("jfw3wkt0011");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        // Title, arrow and list items all lead to the same child code jfw3wkt0020 looked up among
        // the direct children at click time.
        AppCompatTextView titleTv = view.findViewById(R.id.tv_live_entry_and_exit_title);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 实时进出场信息
                Permission targetPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0020");
                if (StringUtils.isNotEmpty(targetPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, targetPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });

        RelativeLayout rightRl = view.findViewById(R.id.rl_img_arrow);
        rightRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 右侧箭头
                Permission targetPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0020");
                if (StringUtils.isNotEmpty(targetPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, targetPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        RecyclerView liveEntryAndExitRlv = view.findViewById(R.id.rl_live_entry_and_exit);
        liveEntryAndExitRlv.setLayoutManager(new LinearLayoutManager(mActivity));
        // A thin #E9E9E9 divider from BaseDecoration separates the rows of the linear list.
        liveEntryAndExitRlv.addItemDecoration(BaseDecoration.create(Color.parseColor("#E9E9E9"), 1));

        // When no adapter is passed a new one is created, but only this method's parameter is
        // reassigned; the caller's reference is not updated and cannot be used later to refresh
        // this list.
        if (liveVehicleEntryAndExitAdapter == null) {
            liveVehicleEntryAndExitAdapter = new LiveVehicleEntryAndExitAdapter();
        }
        liveEntryAndExitRlv.setAdapter(liveVehicleEntryAndExitAdapter);
        // setNewInstance hands the entry list to the adapter after it is attached, so the rows
        // appear in the list's order.
        liveVehicleEntryAndExitAdapter.setNewInstance(liveVehicleEntryExitEntryList);

        liveVehicleEntryAndExitAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item 点击
                Permission targetPermission = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0020");
                if (StringUtils.isNotEmpty(targetPermission.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, targetPermission.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });

    }

    /**
     * 交班记录
     */
    public static void addShiftRecordList(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop, ShiftRecordAdapter shiftRecordAdapter, List<ShiftRecordEntry> shiftRecordEntryList) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_shift_record, null);
        view.setTag("jfw3wkt0012");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        // The title tap opens nothing; the arrow and every list item open child jfw3wkt0021 or
        // show the not-yet-opened toast.
        AppCompatTextView titleTv = view.findViewById(R.id.tv_shift_record_title);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 交接班管理
            }
        });

        RelativeLayout rightRl = view.findViewById(R.id.rl_img_arrow);
        rightRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 右侧箭头
                Permission permission2 = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0021");
                if (StringUtils.isNotEmpty(permission2.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, permission2.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
        RecyclerView shiftRecordRlv = view.findViewById(R.id.rl_shift_record);
        shiftRecordRlv.setLayoutManager(new LinearLayoutManager(mActivity));

        // As in the live entry card, a newly created adapter stays local to this method and the
        // caller's reference is not updated.
        if (shiftRecordAdapter == null) {
            shiftRecordAdapter = new ShiftRecordAdapter();
        }
        shiftRecordRlv.setAdapter(shiftRecordAdapter);
        shiftRecordAdapter.setNewInstance(shiftRecordEntryList);

        shiftRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // item 点击
                Permission permission2 = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0021");
                if (StringUtils.isNotEmpty(permission2.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, permission2.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
    }

    /**
     * 岗亭远程开闸  远程开闸
     */
    public static void addRemoteOpening(FragmentActivity mActivity, LinearLayoutCompat llTop, RemoteOpeningAdapter adapterRemoteOpening, List<SentryVo> sentryVOList) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_remote_opening, null);
        view.setTag("jfw3wkt0013");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        RecyclerView remoteOpeningRlv = view.findViewById(R.id.rl_remote_opening);

        // 设置个性化布局
        GridLayoutManager gridLayout = new GridLayoutManager(mActivity, 2);
        // 设置布局管理器
        remoteOpeningRlv.setLayoutManager(gridLayout);
        // The divider decoration is given the same column count of 2 as the grid.
        remoteOpeningRlv.addItemDecoration(new GridDividerItemDecoration(2, 0, 0));
        remoteOpeningRlv.setLayoutManager(gridLayout);
        // 设置Adapter
        remoteOpeningRlv.setAdapter(adapterRemoteOpening);
        // The adapter is used without a null check both here and when setting the list, so the
        // caller has to pass a non-null adapter.
        gridLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 判断是否为头部
                if (adapterRemoteOpening.isHeader(position)) {
                    return 2;
                }
                return 1;
            }
        });

        adapterRemoteOpening.setNewInstance(sentryVOList);
        adapterRemoteOpening.setRecyclerViewItemClickListener(new RemoteOpeningAdapter.RecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, SentryVo sentryVo) {
                // Opens the monitor page of the tapped sentry box with its passways. A null
                // passway list becomes an empty one.
                List<RemoteOpenProjectListResponse.PasswayEntity> passwayEntityList = new ArrayList<>();
                if (sentryVo.getPassWayVoList() != null) {
                    for (PassWayVo passWayVo : sentryVo.getPassWayVoList()) {
                        RemoteOpenProjectListResponse.PasswayEntity passwayEntity = new RemoteOpenProjectListResponse.PasswayEntity();
                        passwayEntity.setPassWay(passWayVo.getPassWay());
                        passwayEntity.setPasswayCode(passWayVo.getPasswayCode());
                        passwayEntity.setPasswayId(passWayVo.getPasswayId());
                        passwayEntity.setPasswayName(passWayVo.getPasswayName());
                        passwayEntityList.add(passwayEntity);
                    }
                }
                // Builds the SentryEntity from the tapped SentryVo by copying the project name and
                // number, the converted passway list and the box id, code and name, then passes it
                // under the sentryEntity extra.
                RemoteOpenProjectListResponse.SentryEntity sentryEntity = new RemoteOpenProjectListResponse.SentryEntity();
                sentryEntity.setProjectName(sentryVo.getProjectName());
                sentryEntity.setProjectNo(sentryVo.getProjectNo());
                sentryEntity.setPassWayVoList(passwayEntityList);
                sentryEntity.setSentryBoxId(sentryVo.getSentryBoxId());
                sentryEntity.setSentryBoxCode(sentryVo.getSentryBoxCode());
                sentryEntity.setSentryBoxName(sentryVo.getSentryBoxName());

                Intent intent = new Intent(mActivity, RemoteOpenMonitorActivity.class);
                intent.putExtra("sentryEntity", sentryEntity);
                mActivity.startActivity(intent);
            }
        });

        View titleTv = view.findViewById(R.id.tv_remote_opening_title);
        titleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 岗亭远程开闸
            }
        });

    }

    /**
     * 待办
     */
    public static void addToDo(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop, List<NoticeEntry> noticeEntryList) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_to_do, null);
        view.setTag("jfw3wkt0015");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        ToDoView toDoView = view.findViewById(R.id.toDoView);
        // Both notice slots funnel into openNotice with the same work permission, so each notice
        // opens its own URL plus the menuToken drawn from that permission's direct children.
        toDoView.setList(noticeEntryList);
        toDoView.setOnNoticeListener(new ToDoView.OnNoticeListener() {
            @Override
            public void onNotice1(NoticeEntry noticeEntry) {
                openNotice(mActivity, permission, noticeEntry);
            }

            @Override
            public void onNotice2(NoticeEntry noticeEntry) {
                openNotice(mActivity, permission, noticeEntry);
            }
        });
    }

    /**
     * Opens the notice's own link with the menu token appended; a notice without a link only
     * shows a toast.
     */
    private static void openNotice(FragmentActivity activity, Permission workPermission, NoticeEntry noticeEntry) {
        String url = noticeEntry.getUrl();
        if (StringUtils.isEmpty(url)) {
            ToastUtil.showCenterToast(activity, "未配置跳转链接");
        } else {
            // The token comes from the direct children of the work permission, not from the
            // notice, and is appended even when it is empty.
            WorkIntentStartManager.goToTargetPage(activity, WorkMenuManager.getUrlWithMenuToken(workPermission, url));
        }
    }

    /**
     * 最新通知
     */
    public static void addLatestNotification(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop, List<NoticeEntry> list, OnNoticeListener onNoticeListener) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_latest_notification, null);
        view.setTag("jfw3wkt0016");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        LatestNotificationView latestNotificationView = view.findViewById(R.id.latestNotificationView);
        // The list goes to the view as given; this card does not read the permission parameter.
        latestNotificationView.setList(list);
        // Both notice slots go to the same listener, which is optional; without it taps do nothing.
        latestNotificationView.setOnNoticeListener(new LatestNotificationView.OnNoticeListener() {
            @Override
            public void onNotice1(NoticeEntry notice) {
                if (onNoticeListener != null) {
                    onNoticeListener.onNotice(notice);
                }
            }

            @Override
            public void onNotice2(NoticeEntry notice) {
                if (onNoticeListener != null) {
                    onNoticeListener.onNotice(notice);
                }
            }
        });
    }

    /**
     * 车位信息
     */
    public static void addRemainingParkingSpaces(Permission permission, FragmentActivity mActivity, LinearLayoutCompat llTop, RemainingParkingSpacesEntry remainingParkingSpacesEntry) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_remaining_parking_spaces, null);
        view.setTag("jfw3wkt0014");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        RemainingParkingSpacesView remainingParkingSpacesView = view.findViewById(R.id.remainingParkingSpacesView);
        // The view is updated only when both the remaining count and the total are present; with
        // either missing it keeps what its layout shows.
        Integer remainingSpaces = remainingParkingSpacesEntry.getRemainingParkingSpaces();
        Integer remainingSpacesTotal = remainingParkingSpacesEntry.getRemainingParkingSpacesTotal();
        if (remainingSpaces != null && remainingSpacesTotal != null) {
            remainingParkingSpacesView.setRemainSpaceTotal(remainingSpaces, remainingSpacesTotal);
        }
        // A tap anywhere on the view opens child jfw3wkt0023 from the direct children, or shows
        // the not-yet-opened toast.
        remainingParkingSpacesView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 停车场空位
                Permission permission2 = WorkMenuManager.getTargetPermission(permission, "jfw3wkt0023");
                if (StringUtils.isNotEmpty(permission2.getH5Url())) {
                    WorkIntentStartManager.goToTargetPage(mActivity, permission2.getH5Url());
                } else {
                    ToastUtil.showCenterToast(mActivity, "暂未开通");
                }
            }
        });
    }

    /**
     * 今日访客
     */
    public static void addTodayVisitors(FragmentActivity mActivity, LinearLayoutCompat llTop, TodayVisitorsEntry todayVisitorsEntry) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_work_today_visitors, null);
        view.setTag("jfw3wkt0025");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }

        // Placing the card and filling it are separate steps, so invalidateTodayVisitorData can
        // later redraw this same card view with a newer entry.
        invalidateTodayVisitorData(view, todayVisitorsEntry);
    }

    public static void invalidateTodayVisitorData(View value, TodayVisitorsEntry todayVisitorsEntry) {
        // The total is visitorSum when it is non-zero; otherwise it is rebuilt from the six status
        // counts. Example: visitorSum 0 with visiting 3, not arrived 2, staying 1, ended 4,
        // expired 1 and other 1 gives a total of 12.
        int visitingSum = todayVisitorsEntry.getVisitorSum();
        if (visitingSum == 0) {
            visitingSum = todayVisitorsEntry.getVisitingSum() + todayVisitorsEntry.getUnArriveSum()
                    + todayVisitorsEntry.getStaySum() + todayVisitorsEntry.getEndedSum()
                    + todayVisitorsEntry.getExpiredSum() + todayVisitorsEntry.getOtherSum();
        }
        AppCompatTextView tvVisitorsTv = value.findViewById(R.id.tv_visitors);
        tvVisitorsTv.setText(visitingSum + "人");
        AppCompatTextView tvVisitingTv = value.findViewById(R.id.tv_visiting);
        tvVisitingTv.setText(todayVisitorsEntry.getVisitingSum() + "人");
        AppCompatTextView tvVisitingPercentTv = value.findViewById(R.id.tv_visiting_percent);
        // Every percentage divides by the same total; with the example total 12, visiting 3 shows
        // '25.00%'.
        tvVisitingPercentTv.setText(getPercent(todayVisitorsEntry.getVisitingSum(), visitingSum));
        AppCompatTextView tvUnArriveTv = value.findViewById(R.id.tv_unArrive);
        tvUnArriveTv.setText(todayVisitorsEntry.getUnArriveSum() + "人");
        AppCompatTextView tvUnArrivePercentTv = value.findViewById(R.id.tv_unArrive_percent);
        tvUnArrivePercentTv.setText(getPercent(todayVisitorsEntry.getUnArriveSum(), visitingSum));
        AppCompatTextView tvStayTv = value.findViewById(R.id.tv_stay);
        tvStayTv.setText(todayVisitorsEntry.getStaySum() + "人");
        AppCompatTextView tvStayPercentTv = value.findViewById(R.id.tv_stay_percent);
        tvStayPercentTv.setText(getPercent(todayVisitorsEntry.getStaySum(), visitingSum));
        AppCompatTextView tvEndedTv = value.findViewById(R.id.tv_ended);
        tvEndedTv.setText(todayVisitorsEntry.getEndedSum() + "人");
        AppCompatTextView tvEndedPercentTv = value.findViewById(R.id.tv_ended_percent);
        tvEndedPercentTv.setText(getPercent(todayVisitorsEntry.getEndedSum(), visitingSum));
        // 其他 = 总数减去已列出的各项
        int otherSum = visitingSum - todayVisitorsEntry.getVisitingSum()
                - todayVisitorsEntry.getUnArriveSum() - todayVisitorsEntry.getStaySum() - todayVisitorsEntry.getEndedSum();
        // Continuing the example, other = 12 - 3 - 2 - 1 - 4 = 2, which folds expired and other
        // together; with a server total of 10 and the same four counts it would be 0. Nothing
        // clamps the result at zero.
        AppCompatTextView tvOtherTv = value.findViewById(R.id.tv_other);
        tvOtherTv.setText(otherSum + "人");
        AppCompatTextView tvOtherPercentTv = value.findViewById(R.id.tv_other_percent);
        tvOtherPercentTv.setText(getPercent(otherSum, visitingSum));


        PieChart chart = value.findViewById(R.id.pie_chart);
        // The no-data text is set before the branch so that clearing the data when the total is
        // zero makes the chart show it.
        chart.setNoDataText("暂无数据");
        chart.setNoDataTextColor(Color.BLACK);
        // Five slices in a fixed order, visiting, not arrived, staying, ended and other, which
        // showPieChart colours by position.
        if (visitingSum > 0) {
            List<PieEntry> entries = new ArrayList<>();
            //已进场
            entries.add(new PieEntry(todayVisitorsEntry.getVisitingSum()));
            //未到场
            entries.add(new PieEntry(todayVisitorsEntry.getUnArriveSum()));
            //停留中
            entries.add(new PieEntry(todayVisitorsEntry.getStaySum()));
            //已结束
            entries.add(new PieEntry(todayVisitorsEntry.getEndedSum()));
            //其他
            entries.add(new PieEntry(otherSum));

            showPieChart(chart, entries, visitingSum);
        } else {
            chart.setData(null);
            chart.postInvalidate();
        }
    }

    public static String getPercent(int entry, int total) {
        // A zero total short-circuits to '0.00%' instead of dividing.
        if (total == 0) {
            return "0.00%";
        }
        // The ratio is computed in float, widened to an exact BigDecimal, rounded half-up to four
        // decimals and printed by DecimalFormat '0.00%', which multiplies by 100. Example: 1 of 3
        // gives 0.33333334, then 0.3333, then '33.33%'; 2 of 3 gives 0.6667 and '66.67%'.
        float ft = (float) entry / total;
        BigDecimal bd = new BigDecimal(ft);
        //保留4位小数
        bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
        double ftValue = bd.doubleValue();
        DecimalFormat df = new DecimalFormat("0.00%");
        String formatVal = df.format(ftValue);
        return formatVal;
    }

    public static void showPieChart(final PieChart mChart, List<PieEntry> entries, final int sum) {
        // Colours are applied by position, so the five entries must arrive in the order
        // invalidateTodayVisitorData builds them; MPAndroidChart cycles the colour list, so a
        // sixth entry would reuse the first colour.
        PieDataSet dataSet = new PieDataSet(entries, "今日访客");
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.parseColor("#2466FF"));
        colors.add(Color.parseColor("#00AF15"));
        colors.add(Color.parseColor("#9362B2"));
        colors.add(Color.parseColor("#FC5655"));
        colors.add(Color.parseColor("#FF9500"));

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        Description description = new Description();
        description.setEnabled(false);
        mChart.setDescription(description);
        //设置是否显示数据实体(百分比)
        mChart.setDrawEntryLabels(true);
        //设置透明圆环的半径,此处设为0
        mChart.setTransparentCircleRadius(0f);
        //设置piechart图表开始的起始角度
        mChart.setRotationAngle(-15);
        //扇形的文字距离中圈的距离
        dataSet.setValueLinePart1OffsetPercentage(80.f);
        //数据连接线颜色
        dataSet.setValueLineColor(Color.LTGRAY);
        //数值显示在扇区外
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // 设置饼块之间的间隔
        dataSet.setSliceSpace(0f);
        // No slice spacing and no selection shift, and per-tap highlighting is turned off on the
        // chart below, so a touch leaves the pie's shape unchanged.
        dataSet.setSelectionShift(0f);
        //设置是否高亮扇区
        dataSet.setHighlightEnabled(true);
        //设置pieChart图表内部文字的位置
        dataSet.setYValuePosition(PieDataSet.ValuePosition.INSIDE_SLICE);

        Legend legend = mChart.getLegend();
        legend.setEnabled(false);
        mChart.setExtraOffsets(0, 0, 0, 0);
        //设置环形图中间空白圆的大小
        mChart.setHoleRadius(38f);
        //禁用旋转功能
        mChart.setRotationEnabled(false);
        mChart.setHighlightPerTapEnabled(false);
        // The slices grow in over 1400 milliseconds with an ease-in-out curve.
        Easing.EasingFunction easingFunction = Easing.EaseInOutQuad;//选择动画样式:EaseInBack - 回弹效果，EaseInBounce - 带弹簧效果
        mChart.animateY(1400, easingFunction);
        mChart.setDrawEntryLabels(true); //绘制entry标签
        mChart.setDrawCenterText(false);
        //设置数据实体颜色、字体大小等

        data.setDrawValues(true);
        data.setValueTextColor(Color.WHITE);
        data.setValueTextSize(12f);
        // Slice labels show each value's share of the total with the same four-decimal half-up
        // rounding as getPercent, and a zero slice gets an empty label so it leaves no text on the
        // ring. Example: 4 of 12 gives '33.33%'.
        data.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                if (value == 0 || sum == 0) {
                    return "";
                }
                float ft = (float) value / sum;
                BigDecimal bd = new BigDecimal(ft);
                //保留4位小数
                bd = bd.setScale(4, BigDecimal.ROUND_HALF_UP);
                double ftValue = bd.doubleValue();
                DecimalFormat df = new DecimalFormat("0.00%");
                String formatVal = df.format(ftValue);
                return formatVal;
            }
        });
        // Data is set last, after the dataset, legend and formatter are configured, and
        // postInvalidate requests a redraw.
        mChart.setData(data);
        mChart.postInvalidate();
    }


    /**
     * 欠费及往来款
     */
    public static void addOutstandFeesView(Permission workPermission, FragmentActivity mActivity,
                                           LinearLayoutCompat llTop) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_arrears_outstanding_fees_view, null);
        view.setTag("jfw3wkt0028");
        if (llTop.getChildCount() > 0) {
            LinearLayoutCompat.LayoutParams paramsTop = new LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsTop.setMargins(0, DensityUtils.dp2px(mActivity, 8), 0, 0);
            llTop.addView(view, paramsTop);
        } else {
            llTop.addView(view);
        }
        RecoveryOutstandingFeesView recoveryOutstandingFeesView = view.findViewById(R.id.recoveryOutstandingFeesView);
        recoveryOutstandingFeesView.setOnEventListener(new RecoveryOutstandingFeesView.OnEventListener() {
            @Override
            public void toRecoveryAnalysisPage() {
                // Three events open the pages of jfw3wkt0029, jfw3wkt0030 and jfw3wkt0034, each
                // found at any depth under the work permission and shown in BaseWebActivity.
                Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0029");
                WorkIntentStartManager.goToTargetPage(mActivity, permission, "", BaseWebActivity.class);
            }

            @Override
            public void toTrialUsePage() {
                Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0030");
                WorkIntentStartManager.goToTargetPage(mActivity, permission, "", BaseWebActivity.class);
            }

            @Override
            public void toDebtPlan() {
                Permission permission = getDeepPermission(workPermission.getChildren(), "jfw3wkt0034");
                WorkIntentStartManager.goToTargetPage(mActivity, permission, "", BaseWebActivity.class);
            }
        });

    }

    /**
     * Maps null to the empty string and returns any other value unchanged, '0' included.
     */
    private static String replaceNull(String value) {
        if (value == null) {
            return "";
        }
        return value;
    }

    // 提示框点击
    public interface OnNoticeListener {
        /**
         * Receives the tapped notice from the latest-notification card; addLatestNotification
         * forwards both of its notice slots here.
         */
        void onNotice(NoticeEntry notice);
    }
}
