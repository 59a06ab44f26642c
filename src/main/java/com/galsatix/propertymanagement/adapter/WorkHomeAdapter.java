/*
 * Builds the rows of a dashboard list. Each WorkHomeMenuBean reports an item type from 1 to 17,
 * the constructor maps that number to a layout, and convert fills the inflated layout from the
 * bean's matching entry object. Most sections only pass taps on to one of the optional listener
 * fields. The host sets those fields through the public setters and decides what each tap does.
 * Click handlers read the listener fields when a tap happens, not when the row is bound, so
 * setters may run before or after data arrives. A tap that lands while a field is still null is
 * ignored. Some sections build nested RecyclerViews with new child adapters on every bind, while
 * others hand lists and the shared FragmentManager to custom chart views.
 */
package com.galsatix.propertymanagement.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.github.mikephil.charting.data.Entry;
import com.galsatix.propertymanagement.R;
import com.galsatix.propertymanagement.mvp.work.WorkIntentStartManager;
import com.galsatix.propertymanagement.utils.JSUtils;
import com.galsatix.propertymanagement.widget.GridDividerItemDecoration;
import com.galsatix.propertymanagement.widget.homeWork.EquipmentOperationAndMaintenanceView;
import com.galsatix.propertymanagement.widget.homeWork.HostingServeView;
import com.galsatix.propertymanagement.widget.homeWork.IncomeTrafficBarView;
import com.galsatix.propertymanagement.widget.homeWork.JParkSettlementView;
import com.galsatix.propertymanagement.widget.homeWork.LatestNotificationView;
import com.galsatix.propertymanagement.widget.homeWork.MerchantOffersView;
import com.galsatix.propertymanagement.widget.homeWork.OnViewListener;
import com.galsatix.propertymanagement.widget.homeWork.PlateRecognitionView;
import com.galsatix.propertymanagement.widget.homeWork.RemainingParkingSpacesView;
import com.galsatix.propertymanagement.widget.homeWork.StationaryVehicleView;
import com.galsatix.propertymanagement.widget.homeWork.ToDoView;

import entity.work.EquipmentOperationAndMaintenanceEntry;
import entity.work.HostingServeEntry;
import entity.work.IncomeEntry;
import entity.work.JParkSettlementEntry;
import entity.work.MerchantOffersEntry;
import entity.work.NoticeEntry;
import entity.work.OperationalOverviewEntry;
import entity.work.ParkingAnomalyEntry;
import entity.work.PlateRecognitionEntry;
import entity.work.RemainingParkingSpacesEntry;
import entity.work.SentryVo;
import entity.work.ServiceTicketEntry;
import entity.work.StationaryVehicleTabBean;
import entity.work.WorkHomeMenuBean;
import entity.work.XYBarEntry;
import entity.work.XYEntry;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

import util.DateUtil;
import util.FastJsonTools;
import util.StringUtils;

import widget.dialog.DialogUtils;
import widget.recycle.BaseDecoration;

/**
 * Extends the library's multi-item adapter, which picks a layout for each row from the type codes
 * registered with addItemType and then hands the row to convert. The activity and fragment manager
 * kept here are shared by every section that opens dialogs, navigates, builds layout managers or
 * hosts fragments.
 */
public class WorkHomeAdapter extends BaseMultiItemQuickAdapter<WorkHomeMenuBean, BaseViewHolder> {

    /**
     * Used as the context for nested layout managers, tip dialogs, WorkIntentStartManager
     * navigation and the JPark settlement view, so it must be the live host activity when rows
     * bind.
     */
    private FragmentActivity activity;
    /**
     * Handed to IncomeTrafficBarView in section 1 and to StationaryVehicleView in section 7 on
     * every bind of those rows.
     */
    private FragmentManager fragmentManager;
    /**
     * Static, so one generator is shared by all adapter instances; getEntryList is the only method
     * that draws from it.
     */
    private static Random random = new Random();
    /**
     * Each listener field starts null and stays null until its setter runs. Every handler in
     * convert that forwards to one of these fields checks for null at tap time, so an unset
     * listener turns the tap into a no-op instead of a crash.
     */
    private OnStationaryVehicleViewListener stationaryVehicleViewListener;
    private OnOperationalOverViewTabListener operationalOverViewTabListener;
    private OnVehicleInquiryTabListener vehicleInquiryTabListener;
    private OnParkingAnomalyTabListener parkingAnomalyTabListener;
    private OnEquipmentOperationAndMaintenanceViewListener
            equipmentOperationAndMaintenanceViewListener;
    private OnPlateRecognitionViewListener plateRecognitionViewListener;
    private OnLiveVehicleEntryAndExitViewListener liveVehicleEntryAndExitViewListener;
    /**
     * Receives the nested adapter, view and position from the inner list of section 3. The
     * position indexes that child list, not this adapter's rows.
     */
    private OnItemClickListener liveVehicleEntryAndExitViewItemClickListener;
    private OnShiftRecordViewListener shiftRecordViewListener;
    /**
     * Same contract as the live entry and exit item listener, but for the inner list of the shift
     * record section (type 4).
     */
    private OnItemClickListener onShiftRecordViewItemClickListener;
    /**
     * Typed by RemoteOpeningAdapter's own callback, so the host gets the clicked SentryVo directly
     * instead of a position.
     */
    private RemoteOpeningAdapter.RecyclerViewItemClickListener onRemoteOpeningViewItemClickListener;
    private OnRemoteOpeningViewListener remoteOpeningViewListener;
    private OnServiceTicketViewListener serviceTicketViewListener;
    private OnHostingServeEventClickListener hostingServeEventClickListener;
    private OnMerchantClickListener merchantClickListener; // 招商优惠点击监听
    /**
     * Receives the yesterday and today series that IncomeTrafficBarView passes back when its radio
     * choice changes in section 1.
     */
    private OnIncomeTrafficBarViewClickListener incomeTrafficBarViewClickListener;

    /**
     * Single callback raised when the stationary vehicle view of section 7 reports a click.
     */
    public interface OnStationaryVehicleViewListener {
        void onStationaryVehicleViewClick();
    }

    /**
     * Replaces any earlier listener; rows already bound use the new one on their next tap because
     * the handler reads this field at click time.
     */
    public void setOnStationaryVehicleViewListener(OnStationaryVehicleViewListener listener) {
        stationaryVehicleViewListener = listener;
    }

    /**
     * Callbacks for the operational overview section (type 1): onTabClick comes from the title,
     * and the rest come from the individual figure tiles.
     */
    public interface OnOperationalOverViewTabListener {
        void onTabClick();

        void onTodayIncome();

        void onTempStop();

        void onMonthlyCard();

        void onOther();

        void onEnteringToday();

        void onOutingToday();

        void onYesterdayTempStopIncome();

        void onYesterdayStopIncome();

        void onMonthTotalIncome();

    }

    /**
     * Overwrites the previous listener; passing null silences all overview taps without rebinding
     * the rows.
     */
    public void setOnOperationalOverViewTabListener(OnOperationalOverViewTabListener listener) {
        operationalOverViewTabListener = listener;
    }

    /**
     * Callbacks for the three buttons of the vehicle inquiry section (type 2); that section binds
     * no data, only these buttons.
     */
    public interface OnVehicleInquiryTabListener {
        void onLicensePlateSearch();

        void onPhoneSearch();

        void onTakeLicensePlate();
    }

    public void setOnVehicleInquiryTabListener(OnVehicleInquiryTabListener listener) {
        vehicleInquiryTabListener = listener;
    }

    /**
     * Callbacks for the parking anomaly section (type 15): the title tap and one per error tile.
     */
    public interface OnParkingAnomalyTabListener {
        void onParkingAnomalyTabClick();

        void onMonthStopAbnormalTraffic();

        void onTempStopAbnormalTraffic();

        void onAbnormalTraffic();
    }

    public void setOnParkingAnomalyTabListener(OnParkingAnomalyTabListener listener) {
        parkingAnomalyTabListener = listener;
    }

    /**
     * Callbacks for section 8. The first method is raised through the view's generic
     * OnViewListener action, and the other three through its tab listener.
     */
    public interface OnEquipmentOperationAndMaintenanceViewListener {
        void onEquipmentOperationAndMaintenanceViewListener();

        void onTotalEquipment();

        void onOnlineEquipment();

        void onOutlineEquipment();

    }

    public void setOnEquipmentOperationAndMaintenanceViewListener(OnEquipmentOperationAndMaintenanceViewListener listener) {
        equipmentOperationAndMaintenanceViewListener = listener;
    }

    /**
     * Callbacks for the plate recognition section (type 9). The view also raises a tip request,
     * but the adapter answers that itself with a dialog and does not forward it here.
     */
    public interface OnPlateRecognitionViewListener {
        void onPlateTitle();

        void onArrow();

        void onRate();

        void onStatistic();
    }

    public void setOnPlateRecognitionViewListener(OnPlateRecognitionViewListener listener) {
        plateRecognitionViewListener = listener;
    }

    /**
     * Callbacks for section 3. The first fires from the arrow container rl_img_arrow and the
     * second from the title text.
     */
    public interface OnLiveVehicleEntryAndExitViewListener {
        void onLiveVehicleEntryAndExitViewListener();

        void onLiveVehicleEntryAndExitViewTitleListener();
    }

    /**
     * Only the section-level taps go through this listener; row taps in the inner list need the
     * separate item click setter.
     */
    public void setOnLiveVehicleEntryAndExitViewListener(OnLiveVehicleEntryAndExitViewListener listener) {
        liveVehicleEntryAndExitViewListener = listener;
    }

    /**
     * Forwarded from a child adapter that is created fresh on each bind, so the host never holds
     * that adapter except through the callback arguments.
     */
    public void setOnLiveVehicleEntryAndExitViewItemClickListener(OnItemClickListener listener) {
        liveVehicleEntryAndExitViewItemClickListener = listener;
    }

    /**
     * Callbacks for section 4, split the same way as section 3: the arrow container calls the
     * first method and the title calls the second.
     */
    public interface OnShiftRecordViewListener {
        void onShiftRecordViewListener();

        void onShiftRecordTitleListener();
    }

    public void setOnShiftRecordViewListener(OnShiftRecordViewListener listener) {
        shiftRecordViewListener = listener;
    }

    /**
     * Receives item clicks from the inner shift record list; the position refers to that inner
     * list.
     */
    public void setOnShiftRecordViewItemClickListener(OnItemClickListener listener) {
        onShiftRecordViewItemClickListener = listener;
    }

    /**
     * Forwarded from each new RemoteOpeningAdapter built in section 5 whenever it reports a sentry
     * click.
     */
    public void setOnRemoteOpeningViewItemClickListener(RemoteOpeningAdapter.RecyclerViewItemClickListener listener) {
        onRemoteOpeningViewItemClickListener = listener;
    }

    /**
     * Raised only by the title of the remote opening section (type 5); grid cells go through the
     * item click listener instead.
     */
    public interface OnRemoteOpeningViewListener {
        void onRemoteOpeningViewTabListener();
    }

    public void setOnRemoteOpeningViewListener(OnRemoteOpeningViewListener listener) {
        remoteOpeningViewListener = listener;
    }

    /**
     * Callbacks for the service ticket section (type 10): one for the title text and one for the
     * rl_arrow container.
     */
    public interface OnServiceTicketViewListener {
        void onServiceTicketViewTitleListener();

        void onServiceTicketViewListener();

    }

    public void setOnServiceTicketViewListener(OnServiceTicketViewListener listener) {
        serviceTicketViewListener = listener;
    }

    /**
     * Callbacks for the hosting service section (type 16). The view's event callbacks carry type
     * and applyId strings, but these methods take no arguments, so the host does not receive those
     * values.
     */
    public interface OnHostingServeEventClickListener {
        void onHostingServeTabClick();

        // 坐席
        void onSeatEvent();

        // 视频监控
        void onVideoSurveillanceEvent();

        // AI纠错
        void onAiCorrectionEvent();

        // 运营报表
        void onOperationalReportEvent();

    }

    public void setOnHostingServeEventClickListener(OnHostingServeEventClickListener listener) {
        hostingServeEventClickListener = listener;
    }

    /**
     * Callbacks for the merchant offers section (type 14): the title tab, the today figures and
     * the month figures.
     */
    public interface OnMerchantClickListener {
        void onMerchantTabClick();

        void onTodayMerchant();

        void onMonthMerchant();

    }

    public void setOnMerchantClickListener(OnMerchantClickListener listener) {
        merchantClickListener = listener;
    }

    /**
     * Receives whichever yesterday and today lists the income chart reports for the total or
     * temporary view, so the host need not read them back from the bean.
     */
    public interface OnIncomeTrafficBarViewClickListener {
        void onIncomeTotal(List<XYEntry> yesterdayTotalList, List<XYEntry> todayTotalList);

        void onIncomeTemp(List<XYEntry> yesterdayTempList, List<XYEntry> todayTempList);
    }

    public void setOnIncomeTrafficBarViewClickListener(OnIncomeTrafficBarViewClickListener listener) {
        incomeTrafficBarViewClickListener = listener;
    }


    /**
     * Hands the list to the base adapter and registers one layout per type code. These numbers
     * form a contract with WorkHomeMenuBean.getItemType and with the case labels in convert, so
     * renumbering a section means changing all three together.
     */
    public WorkHomeAdapter(FragmentActivity activity, FragmentManager fragmentManager, List<WorkHomeMenuBean> data) {
        super(data);
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        addItemType(1, R.layout.layout_work_operational_overview);
        addItemType(2, R.layout.layout_work_vehicle_inquiry);
        addItemType(3, R.layout.layout_work_live_vehicle_entry_and_exit);
        addItemType(4, R.layout.layout_work_shift_record);
        addItemType(5, R.layout.layout_work_remote_opening);
        addItemType(6, R.layout.layout_income_traffic_bar);
        addItemType(7, R.layout.layout_stationary_vehicle);
        addItemType(8, R.layout.layout_equipment_operation_and_maintenance);
        addItemType(9, R.layout.layout_plate_recognition);
        addItemType(10, R.layout.layout_work_service_ticket);
        addItemType(11, R.layout.layout_to_do);
        addItemType(12, R.layout.layout_latest_notification);
        addItemType(13, R.layout.layout_jpark_settlement);
        addItemType(14, R.layout.layout_merchant_offers);
        addItemType(15, R.layout.layout_work_parking_anomaly);
        addItemType(16, R.layout.layout_hosting_serve);
        addItemType(17, R.layout.layout_remaining_parking_spaces);
    }

    /**
     * Runs on every bind, including when a recycled holder is reused for another row of the same
     * type. setOnClickListener replaces earlier handlers, so rebinding does not stack listeners.
     * The case labels are out of numeric order, which has no effect because the switch matches by
     * value.
     */
    @Override
    protected void convert(BaseViewHolder helper, WorkHomeMenuBean item) {
        switch (item.getItemType()) {
            case 1: // 运营概览
                // A type 1 bean must carry a non-null overview entry, because its getters are
                // called with no check.
                OperationalOverviewEntry operationalOverviewEntry = item.getOperationalOverviewEntry();

                String incomeToday = operationalOverviewEntry.getIncomeToday();
                String tempStop = operationalOverviewEntry.getTempStop();
                String monthlyCard = operationalOverviewEntry.getMonthlyCard();
                String other = operationalOverviewEntry.getOther();
                String enteringCarToday = operationalOverviewEntry.getEnteringCarToday();
                String outingCarToday = operationalOverviewEntry.getOutingCarToday();
                String yesterdayTempStopIncome = operationalOverviewEntry.getYesterdayTempStopIncome();
                String yesterdayIncome = operationalOverviewEntry.getYesterdayIncome();
                String monthTotalIncome = operationalOverviewEntry.getMonthTotalIncome();
                // Declared final so the tip dialog listener can capture it; the dialog shows the
                // text read at this bind.
                final String tip = operationalOverviewEntry.getTip();

                // replaceNull turns a missing amount into an empty string before the two-point
                // formatting helper runs, so that helper never receives null from this section.
                helper.setText(R.id.tv_income_today, JSUtils.getDecimalFormatTwoPoint(replaceNull(incomeToday)));
                helper.setText(R.id.tv_temp_stop, JSUtils.getDecimalFormatTwoPoint(replaceNull(tempStop)));
                helper.setText(R.id.tv_monthly_card, JSUtils.getDecimalFormatTwoPoint(replaceNull(monthlyCard)));
                helper.setText(R.id.tv_other, JSUtils.getDecimalFormatTwoPoint(replaceNull(other)));
                // Vehicle counts skip the decimal helper and show the string as given, or empty
                // when null.
                helper.setText(R.id.tv_entering_car_today, replaceNull(enteringCarToday));
                helper.setText(R.id.tv_outing_car_today, replaceNull(outingCarToday));
                helper.setText(R.id.tv_yesterday_temp_stop_income, JSUtils.getDecimalFormatTwoPoint(replaceNull(yesterdayTempStopIncome)));
                helper.setText(R.id.tv_yesterday_income, JSUtils.getDecimalFormatTwoPoint(replaceNull(yesterdayIncome)));
                helper.setText(R.id.tv_month_total_income, JSUtils.getDecimalFormatTwoPoint(replaceNull(monthTotalIncome)));

                // Only the title text raises onTabClick; the rest of the header does not.
                helper.getView(R.id.tv_operational_overview_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onTabClick();
                        }
                    }
                });

                // Today income, entering, outing and the three yesterday or month tiles register
                // on their container views, so the whole tile responds. Temp stop, monthly card
                // and other register on the number TextView itself, so only the text area
                // responds.
                helper.getView(R.id.cl_today_income).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onTodayIncome();
                        }
                    }
                });

                helper.getView(R.id.tv_temp_stop).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onTempStop();
                        }
                    }
                });

                helper.getView(R.id.tv_monthly_card).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onMonthlyCard();
                        }
                    }
                });

                helper.getView(R.id.tv_other).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onOther();
                        }
                    }
                });

                helper.getView(R.id.cl_entering_today).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onEnteringToday();
                        }
                    }
                });

                helper.getView(R.id.cl_outing_today).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onOutingToday();
                        }
                    }
                });

                helper.getView(R.id.rcl_yesterday_temp_stop_income).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onYesterdayTempStopIncome();
                        }
                    }
                });

                helper.getView(R.id.rcl_yesterday_stop_income).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onYesterdayStopIncome();
                        }
                    }
                });

                helper.getView(R.id.rcl_month_total_income).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != operationalOverViewTabListener) {
                            operationalOverViewTabListener.onMonthTotalIncome();
                        }
                    }
                });

                // Opens the shared dialog with the tip captured at bind time; null is passed as
                // the third argument.
                RelativeLayout rlOperationalOverviewTip = (RelativeLayout) helper.getView(R.id.rl_tip);
                rlOperationalOverviewTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.getInstance().showDialog(activity, tip, null);
                    }
                });

                // Six series come from the entry. The total and temporary pairs go in one call and
                // the traffic pair in another, and the fragment manager is handed over after the
                // data.
                IncomeTrafficBarView incomeTrafficBarView =
                        (IncomeTrafficBarView) helper.getView(R.id.incomeTrafficBarView);
                List<XYEntry> yesterdayTotal = operationalOverviewEntry.getYesterdayTotal();
                List<XYEntry> todayTotal = operationalOverviewEntry.getTodayTotal();
                List<XYEntry> yesterdayTemp = operationalOverviewEntry.getYesterdayTemp();
                List<XYEntry> todayTemp = operationalOverviewEntry.getTodayTemp();
                List<XYEntry> yesterday = operationalOverviewEntry.getYesterday();
                List<XYEntry> today = operationalOverviewEntry.getToday();
                incomeTrafficBarView.setIncomeTotalChartEntryTotalTemp(yesterdayTotal,
                        todayTotal, yesterdayTemp, todayTemp);
                incomeTrafficBarView.setTrafficChartEntry(yesterday, today);
                incomeTrafficBarView.setFragmentManager(fragmentManager);

                // Forwards whichever lists the chart view reports on a radio change. With no host
                // listener set, the radio still works inside the view but nothing is passed on.
                incomeTrafficBarView.setOnRadioListener(new IncomeTrafficBarView.OnRadioListener() {
                    @Override
                    public void onIncomeTotal(List<XYEntry> yesterdayTotalList, List<XYEntry> todayTotalList) {
                        if (null != incomeTrafficBarViewClickListener) {
                            incomeTrafficBarViewClickListener.onIncomeTotal(yesterdayTotalList, todayTotalList);
                        }
                    }

                    @Override
                    public void onIncomeTemp(List<XYEntry> yesterdayTempList, List<XYEntry> todayTempList) {
                        if (null != incomeTrafficBarViewClickListener) {
                            incomeTrafficBarViewClickListener.onIncomeTemp(yesterdayTempList, todayTempList);
                        }
                    }
                });
                break;
            case 2: // 车辆查询
                // This section has no entry object; binding only wires the three buttons to the
                // inquiry listener.
                AppCompatButton btnLicensePlateSearch =
                        (AppCompatButton) helper.getView(R.id.btn_license_plate_search);
                AppCompatButton btnPhoneSearch = (AppCompatButton) helper.getView(R.id.btn_phone_search);
                AppCompatButton btnTakeLicensePlate = (AppCompatButton) helper.getView(R.id.btn_take_license_plate);

                btnLicensePlateSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != vehicleInquiryTabListener) {
                            vehicleInquiryTabListener.onLicensePlateSearch();
                        }
                    }
                });

                btnPhoneSearch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != vehicleInquiryTabListener) {
                            vehicleInquiryTabListener.onPhoneSearch();
                        }
                    }
                });

                btnTakeLicensePlate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != vehicleInquiryTabListener) {
                            vehicleInquiryTabListener.onTakeLicensePlate();
                        }
                    }
                });
                break;
            case 8: // 设备运维
                // Equipment section (type 8): two chart series arrive as JSON strings and three
                // counts as plain strings.
                EquipmentOperationAndMaintenanceView equipmentOperationAndMaintenanceView =
                        (EquipmentOperationAndMaintenanceView) helper.getView(R.id.equipmentOperationAndMaintenanceView);
                EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry =
                        item.getEquipmentOperationAndMaintenanceEntry();
                String equipmentTodayJson = equipmentOperationAndMaintenanceEntry.getEquipmentTodayJson();
                String equipmentRecentJson = equipmentOperationAndMaintenanceEntry.getEquipmentRecentJson();
                List<XYBarEntry> emptyEquipmentTodayList = new ArrayList<>();
                // A null or empty JSON string skips the parser and yields a fresh empty list, so
                // the chart receives an empty list for that series. For example, an empty
                // equipmentTodayJson gives emptyEquipmentTodayList with size 0.
                List<XYBarEntry> equipmentTodayList = StringUtils.isNotEmpty(equipmentTodayJson) ?
                        FastJsonTools.createJsonToListBean(equipmentTodayJson, XYBarEntry.class) :
                        emptyEquipmentTodayList;
                List<XYBarEntry> emptyEquipmentRecentList = new ArrayList<>();
                List<XYBarEntry> equipmentRecentList = StringUtils.isNotEmpty(equipmentRecentJson) ?
                        FastJsonTools.createJsonToListBean(equipmentRecentJson, XYBarEntry.class) :
                        emptyEquipmentRecentList;
                // Today's series is the first argument and the recent series the second; swapping
                // them would swap what the two charts draw.
                equipmentOperationAndMaintenanceView.setChartBarEntry(equipmentTodayList, equipmentRecentList);

                String totalEquipment = equipmentOperationAndMaintenanceEntry.getTotalEquipment();
                String onlineEquipment = equipmentOperationAndMaintenanceEntry.getOnlineEquipment();
                String outlineEquipment = equipmentOperationAndMaintenanceEntry.getOutlineEquipment();
                // Counts go to the view exactly as the entry returns them; no null replacement
                // happens here.
                equipmentOperationAndMaintenanceView.setTotalEquipment(totalEquipment);
                equipmentOperationAndMaintenanceView.setOnlineEquipment(onlineEquipment);
                equipmentOperationAndMaintenanceView.setOutlineEquipment(outlineEquipment);

                // The view's generic OnViewListener action is mapped to the first method of the
                // equipment listener interface.
                equipmentOperationAndMaintenanceView.setOnViewListener(new OnViewListener() {
                    @Override
                    public void onClickAction() {
                        if (null != equipmentOperationAndMaintenanceViewListener) {
                            equipmentOperationAndMaintenanceViewListener.onEquipmentOperationAndMaintenanceViewListener();
                        }
                    }
                });

                equipmentOperationAndMaintenanceView.setOnTabListener(new EquipmentOperationAndMaintenanceView.OnTabListener() {
                    @Override
                    public void onTotalEquipment() {
                        if (null != equipmentOperationAndMaintenanceViewListener) {
                            equipmentOperationAndMaintenanceViewListener.onTotalEquipment();
                        }
                    }

                    @Override
                    public void onOnlineEquipment() {
                        if (null != equipmentOperationAndMaintenanceViewListener) {
                            equipmentOperationAndMaintenanceViewListener.onOnlineEquipment();
                        }
                    }

                    @Override
                    public void onOutlineEquipment() {
                        if (null != equipmentOperationAndMaintenanceViewListener) {
                            equipmentOperationAndMaintenanceViewListener.onOutlineEquipment();
                        }
                    }
                });

                break;
            case 9: // 车牌识别
                // The generic getView returns the target type, so no cast is needed, unlike the
                // older lines above.
                PlateRecognitionView chartBarView = helper.getView(R.id.plateRecognitionView);
                PlateRecognitionEntry plateRecognitionEntry = item.getPlateRecognitionEntry();
                String rate = plateRecognitionEntry.getRate();
                String statistic = plateRecognitionEntry.getStatistic();
                chartBarView.setRate(rate);
                chartBarView.setStatistic(statistic);
                String plateRecognitionRecent7Json = plateRecognitionEntry.getPlateRecognitionRecent7Json();
                String plateRecognitionRecent15Json = plateRecognitionEntry.getPlateRecognitionRecent15Json();
                // These JSON strings reach FastJsonTools without the emptiness check used in
                // section 8, so the view gets whatever the parser returns for them.
                List<XYBarEntry> recent7List = FastJsonTools.createJsonToListBean(plateRecognitionRecent7Json,
                        XYBarEntry.class);
                List<XYBarEntry> recent15List = FastJsonTools.createJsonToListBean(plateRecognitionRecent15Json,
                        XYBarEntry.class);
                chartBarView.setChartBarEntry(recent7List, recent15List);

                // Of the five callbacks, only onDialogTip is handled locally; the other four
                // forward to the plate recognition listener when it is set.
                chartBarView.setOnPlateTabListener(new PlateRecognitionView.OnPlateTabListener() {
                    @Override
                    public void onDialogTip() {
                        // The tip text here is a fixed literal, while the tips in sections 1 and
                        // 10 come from their entries.
                        DialogUtils.getInstance().showDialog(activity, "车牌识别率是通过示例AI大脑对重点车道进行云端二次识别后，根据AI智能车牌纠错比率估算的结果。", null);
                    }

                    @Override
                    public void onPlateTitle() {
                        if (null != plateRecognitionViewListener) {
                            plateRecognitionViewListener.onPlateTitle();
                        }
                    }

                    @Override
                    public void onArrow() {
                        if (null != plateRecognitionViewListener) {
                            plateRecognitionViewListener.onArrow();
                        }
                    }

                    @Override
                    public void onRate() {
                        if (null != plateRecognitionViewListener) {
                            plateRecognitionViewListener.onRate();
                        }
                    }

                    @Override
                    public void onStatistic() {
                        if (null != plateRecognitionViewListener) {
                            plateRecognitionViewListener.onStatistic();
                        }
                    }
                });

                break;
            case 3: // 实时车辆出入
                // Live vehicle entry and exit section (type 3): a title, an arrow and an inner
                // list, each with its own callback path.
                AppCompatTextView tvLiveEntryAndExitTitle =
                        (AppCompatTextView) helper.getView(R.id.tv_live_entry_and_exit_title);

                tvLiveEntryAndExitTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != liveVehicleEntryAndExitViewListener) {
                            liveVehicleEntryAndExitViewListener.onLiveVehicleEntryAndExitViewTitleListener();
                        }
                    }
                });

                // The arrow container calls onLiveVehicleEntryAndExitViewListener, while the title
                // calls the title method.
                RelativeLayout rlImgArrow = (RelativeLayout) helper.getView(R.id.rl_img_arrow);
                rlImgArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != liveVehicleEntryAndExitViewListener) {
                            liveVehicleEntryAndExitViewListener.onLiveVehicleEntryAndExitViewListener();
                        }
                    }
                });

                // A new LinearLayoutManager is set on every bind, replacing the one left by the
                // previous row held in this recycled holder.
                RecyclerView rclLiveEntryAndExit = (RecyclerView) helper.getView(R.id.rl_live_entry_and_exit);
                rclLiveEntryAndExit.setLayoutManager(new LinearLayoutManager(activity));
                // A recycled holder keeps the decorations from earlier binds, so the divider is
                // added only when none exists; adding it again would draw a second divider each
                // time.
                if (rclLiveEntryAndExit.getItemDecorationCount() == 0) {
                    // The divider color is passed as a parsed hex value together with a thickness
                    // argument of 1.
                    rclLiveEntryAndExit.addItemDecoration(BaseDecoration.create(Color.parseColor("#E9E9E9"), 1));
                }
                // A new child adapter is created per bind and receives the bean's list through
                // setNewInstance, so the inner list shows only this row's entries.
                LiveVehicleEntryAndExitAdapter liveVehicleEntryAndExitAdapter = new LiveVehicleEntryAndExitAdapter();
                rclLiveEntryAndExit.setAdapter(liveVehicleEntryAndExitAdapter);
                liveVehicleEntryAndExitAdapter.setNewInstance(item.getLiveVehicleEntryExitEntryList());
                // Passes the child adapter's arguments through unchanged, so the host reads the
                // clicked entry from the adapter it is handed.
                liveVehicleEntryAndExitAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (null != liveVehicleEntryAndExitViewItemClickListener) {
                            liveVehicleEntryAndExitViewItemClickListener.onItemClick(adapter, view, position);
                        }
                    }
                });

                break;
            case 4: // 交接班记录
                // Shift record section (type 4) follows the section 3 pattern, but its inner list
                // gets no divider decoration.
                AppCompatTextView tvShiftRecordTitle =
                        (AppCompatTextView) helper.getView(R.id.tv_shift_record_title);

                tvShiftRecordTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != shiftRecordViewListener) {
                            shiftRecordViewListener.onShiftRecordTitleListener();
                        }
                    }
                });

                // This uses the same id as section 3's arrow, but it lives in a different layout,
                // so it is a separate view with its own handler.
                RelativeLayout rlShiftRecordImgArrow = (RelativeLayout) helper.getView(R.id.rl_img_arrow);
                rlShiftRecordImgArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != shiftRecordViewListener) {
                            shiftRecordViewListener.onShiftRecordViewListener();
                        }
                    }
                });

                // The layout manager and adapter are rebuilt on every bind, just as in section 3.
                RecyclerView rclShiftRecord = (RecyclerView) helper.getView(R.id.rl_shift_record);
                rclShiftRecord.setLayoutManager(new LinearLayoutManager(activity));
                ShiftRecordAdapter shiftRecordAdapter = new ShiftRecordAdapter();
                rclShiftRecord.setAdapter(shiftRecordAdapter);
                shiftRecordAdapter.setNewInstance(item.getShiftRecordEntryList());
                shiftRecordAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (null != onShiftRecordViewItemClickListener) {
                            onShiftRecordViewItemClickListener.onItemClick(adapter, view, position);
                        }
                    }
                });

                break;
            case 5: // 远程开闸
                // Remote opening section (type 5): sentries are shown in a two-column grid with
                // full-width header rows.
                RecyclerView rclRemoteOpening = (RecyclerView) helper.getView(R.id.rl_remote_opening);
                int spanCount = 2; // 列
                // 设置布局管理器
                GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, spanCount);
                rclRemoteOpening.setLayoutManager(gridLayoutManager);

                // Spacing arguments of 8 and 8 go to the grid divider. The guard prevents a reused
                // holder from stacking another divider on each bind.
                if (rclRemoteOpening.getItemDecorationCount() == 0) {
                    rclRemoteOpening.addItemDecoration(new GridDividerItemDecoration(
                            spanCount, 8, 8));
                }
                rclRemoteOpening.setLayoutManager(gridLayoutManager);

                List<SentryVo> sentryVoList = item.getRemoteOpeningList();
                // The adapter gets the bean's sentry list through its constructor, and isHeader
                // below asks that adapter which positions are headers.
                RemoteOpeningAdapter remoteOpeningAdapter = new RemoteOpeningAdapter(sentryVoList);
                rclRemoteOpening.setAdapter(remoteOpeningAdapter);

                // Header positions take both columns and every other position takes one. For the
                // sequence header, A, B, header, C, the rows are: header alone, A and B together,
                // the second header alone, then C in the left column.
                gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        if (remoteOpeningAdapter.isHeader(position)) {
                            return spanCount;
                        } else {
                            return 1;
                        }
                    }
                });

                // Passes the view and SentryVo from the grid adapter straight to the host
                // listener.
                remoteOpeningAdapter.setRecyclerViewItemClickListener(new RemoteOpeningAdapter.RecyclerViewItemClickListener() {
                    @Override
                    public void onItemClick(View view, SentryVo sentryVo) {
                        if (null != onRemoteOpeningViewItemClickListener) {
                            onRemoteOpeningViewItemClickListener.onItemClick(view, sentryVo);
                        }
                    }
                });

                // Only the title raises the remote opening callback; cell taps go through the item
                // click path above.
                View tvRemoteOpeningTitle = helper.getView(R.id.tv_remote_opening_title);
                tvRemoteOpeningTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != remoteOpeningViewListener) {
                            remoteOpeningViewListener.onRemoteOpeningViewTabListener();
                        }
                    }
                });
                break;
            case 7: // 滞留车辆
                // Stationary vehicle section (type 7): the tab list and the fragment manager go to
                // the view together in one call.
                List<StationaryVehicleTabBean> stationaryVehicleTabList = item.getStationaryVehicleTabList();
                StationaryVehicleView stationaryVehicleView = (StationaryVehicleView) helper.getView(R.id.stationaryVehicleView);
                stationaryVehicleView.setTabList(fragmentManager, stationaryVehicleTabList);
                // The view's own click callback is bridged to this adapter's listener field, so
                // the host never registers on the view directly.
                stationaryVehicleView.setOnStationaryVehicleViewListener(new StationaryVehicleView.OnStationaryVehicleViewListener() {
                    @Override
                    public void onStationaryVehicleViewClick() {
                        if (null != stationaryVehicleViewListener) {
                            stationaryVehicleViewListener.onStationaryVehicleViewClick();
                        }
                    }
                });

                break;
            case 10: // 服务工单
                // Service ticket section (type 10): four counters, a title, an arrow and a tip
                // dialog.
                ServiceTicketEntry serviceTicketEntry = item.getServiceTicketEntry();

                AppCompatTextView tvUnfinishedOrder = (AppCompatTextView) helper.getView(R.id.tv_unfinished_order);
                AppCompatTextView tvPendingService = (AppCompatTextView) helper.getView(R.id.tv_pending_service);
                AppCompatTextView tvPendingPayment = (AppCompatTextView) helper.getView(R.id.tv_pending_payment);
                AppCompatTextView tvPendingComment = (AppCompatTextView) helper.getView(R.id.tv_pending_comment);

                String unfinishedOrder = serviceTicketEntry.getUnfinishedOrder();
                String pendingService = serviceTicketEntry.getPendingService();
                String pendingPayment = serviceTicketEntry.getPendingPayment();
                String pendingComment = serviceTicketEntry.getPendingComment();

                // replaceNull keeps a missing counter from reaching setText as null; it shows as
                // empty text instead.
                tvUnfinishedOrder.setText(replaceNull(unfinishedOrder));
                tvPendingService.setText(replaceNull(pendingService));
                tvPendingPayment.setText(replaceNull(pendingPayment));
                tvPendingComment.setText(replaceNull(pendingComment));

                helper.getView(R.id.tv_service_ticket_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != serviceTicketViewListener) {
                            serviceTicketViewListener.onServiceTicketViewTitleListener();
                        }
                    }
                });

                // The arrow container calls the second service ticket method, and the title calls
                // the first.
                RelativeLayout rlServiceTicketArrow = (RelativeLayout) helper.getView(R.id.rl_arrow);
                rlServiceTicketArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (null != serviceTicketViewListener) {
                            serviceTicketViewListener.onServiceTicketViewListener();
                        }
                    }
                });

                // The tip text is read from the entry at bind time and captured by the listener,
                // so a later change to the entry does not show until the row binds again.
                String serviceTicketTipText = serviceTicketEntry.getServiceTicketTipText();
                RelativeLayout rlServiceTicketTip = (RelativeLayout) helper.getView(R.id.rl_tip);
                rlServiceTicketTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.getInstance().showDialog(activity, serviceTicketTipText, null);
                    }
                });

                break;
            case 11: // 待办事项
                // To-do section (type 11) has no listener field. Both notice callbacks navigate
                // directly through WorkIntentStartManager using the tapped entry's URL.
                ToDoView toDoView = helper.getView(R.id.toDoView);
                List<NoticeEntry> toDoNoticeList = item.getToDoNoticeList();
                toDoView.setList(toDoNoticeList);
                toDoView.setOnNoticeListener(new ToDoView.OnNoticeListener() {
                    @Override
                    public void onNotice1(NoticeEntry entry) {
                        // The first and second notice slots behave the same; only the entry passed
                        // in differs.
                        WorkIntentStartManager.goToTargetPage(activity, entry.getUrl());
                    }

                    @Override
                    public void onNotice2(NoticeEntry entry) {
                        WorkIntentStartManager.goToTargetPage(activity, entry.getUrl());
                    }
                });

                break;
            case 12: // 最新公告
                // Latest notice section (type 12) follows the same direct-navigation pattern as
                // the to-do section.
                LatestNotificationView latestNoticeView = helper.getView(R.id.latestNotificationView);
                List<NoticeEntry> latestNoticeList = item.getLatestNoticeList();
                latestNoticeView.setList(latestNoticeList);
                latestNoticeView.setOnNoticeListener(new LatestNotificationView.OnNoticeListener() {
                    @Override
                    public void onNotice1(NoticeEntry entry) {
                        WorkIntentStartManager.goToTargetPage(activity, entry.getUrl());
                    }

                    @Override
                    public void onNotice2(NoticeEntry entry) {
                        WorkIntentStartManager.goToTargetPage(activity, entry.getUrl());
                    }
                });
                break;
            case 13: // JPark入账
                // The JPark settlement section (type 13) sets the activity first, then the
                // function list. A query for the merchant amount is sent only when the view's list
                // is non-null and non-empty.
                JParkSettlementView jParkSettlementView = helper.getView(R.id.jParkSettlementView);
                JParkSettlementEntry jParkSettlementEntry = item.getjParkSettlementEntry();
                jParkSettlementView.setActivity(activity);
                jParkSettlementView.setFuncInfoList(jParkSettlementEntry.getFuncInfoList());
                // The check runs after setFuncInfoList, so it reads the view's list as it stands
                // after that call. A null or empty list sends no query on this bind.
                if (null != jParkSettlementView.getList() && jParkSettlementView.getList().size() > 0) {
                    jParkSettlementView.sendForQueryMerchantAmount();
                }
                break;
            case 16: // 托管服务
                // Hosting service section (type 16): five figures from the entry plus four event
                // callbacks.
                HostingServeView hostingServeView = helper.getView(R.id.hostingServeView);
                HostingServeEntry hostingServeEntry = item.getHostingServeEntry();
                String eventProcessingVolume = hostingServeEntry.getEventProcessingVolume();
                String responseRate5 = hostingServeEntry.getResponseRate5();
                String responseRate10 = hostingServeEntry.getResponseRate10();
                String averageResponse = hostingServeEntry.getAverageResponse();
                String averageDeal = hostingServeEntry.getAverageDeal();
                hostingServeView.setEventProcessingVolume(eventProcessingVolume);
                hostingServeView.setResponseRate5(responseRate5);
                hostingServeView.setResponseRate10(responseRate10);
                // Empty or null average values are shown as "0", while the volume and the two
                // response rates pass through unchanged.
                hostingServeView.setAverageResponse(StringUtils.isEmpty(averageResponse) ? "0" : averageResponse);
                hostingServeView.setAverageDeal(StringUtils.isEmpty(averageDeal) ? "0" : averageDeal);
                // Each event callback from the view receives type and applyId. Those are dropped
                // here, and only the matching no-argument host method is called.
                hostingServeView.setOnEventClickListener(new HostingServeView.OnEventClickListener() {
                    @Override
                    public void onHostingServeTabClick() {
                        if (null != hostingServeEventClickListener) {
                            hostingServeEventClickListener.onHostingServeTabClick();
                        }
                    }

                    // 坐席
                    @Override
                    public void onSeatEvent(String type, String applyId) {
                        if (null != hostingServeEventClickListener) {
                            hostingServeEventClickListener.onSeatEvent();
                        }
                    }

                    // 视频监控
                    @Override
                    public void onVideoSurveillanceEvent(String type, String applyId) {
                        if (null != hostingServeEventClickListener) {
                            hostingServeEventClickListener.onVideoSurveillanceEvent();
                        }
                    }

                    // AI纠错
                    @Override
                    public void onAiCorrectionEvent(String type, String applyId) {
                        if (null != hostingServeEventClickListener) {
                            hostingServeEventClickListener.onAiCorrectionEvent();
                        }
                    }

                    // 运营报表
                    @Override
                    public void onOperationalReportEvent(String type, String applyId) {
                        if (null != hostingServeEventClickListener) {
                            hostingServeEventClickListener.onOperationalReportEvent();
                        }
                    }
                });

                break;
            case 14: // 招商优惠
                // Merchant offers section (type 14): six money and time figures go to the view
                // unchanged, with no null replacement.
                MerchantOffersView merchantOffersView = helper.getView(R.id.merchantOffersView);
                MerchantOffersEntry merchantOffersEntry = item.getMerchantOffersEntry();
                String reserveMoney = merchantOffersEntry.getReserveMoney();
                String reserveTime = merchantOffersEntry.getReserveTime();
                String reserveMoneyDeductionToday = merchantOffersEntry.getReserveMoneyDeductionToday();
                String reserveTimeDeductionToday = merchantOffersEntry.getReserveTimeDeductionToday();
                String reserveMoneyRechargeThisMonth = merchantOffersEntry.getReserveMoneyRechargeThisMonth();
                String reserveTimeRechargeThisMonth = merchantOffersEntry.getReserveTimeRechargeThisMonth();
                merchantOffersView.setReserveMoney(reserveMoney);
                merchantOffersView.setReserveTime(reserveTime);
                merchantOffersView.setReserveMoneyDeductionToday(reserveMoneyDeductionToday);
                merchantOffersView.setReserveTimeDeductionToday(reserveTimeDeductionToday);
                merchantOffersView.setReserveMoneyRechargeThisMonth(reserveMoneyRechargeThisMonth);
                merchantOffersView.setReserveTimeRechargeThisMonth(reserveTimeRechargeThisMonth);

                // Maps the view's three merchant callbacks one to one onto the host's merchant
                // listener.
                merchantOffersView.setOnMerchantClickListener(new MerchantOffersView.OnMerchantClickListener() {
                    @Override
                    public void onMerchantTabClick() {
                        if (null != merchantClickListener) {
                            merchantClickListener.onMerchantTabClick();
                        }
                    }

                    @Override
                    public void onTodayMerchant() {
                        if (null != merchantClickListener) {
                            merchantClickListener.onTodayMerchant();
                        }
                    }

                    @Override
                    public void onMonthMerchant() {
                        if (null != merchantClickListener) {
                            merchantClickListener.onMonthMerchant();
                        }
                    }
                });

                break;
            case 15: // 停车异常
                // Parking anomaly section (type 15): three error counts and four tap targets.
                ParkingAnomalyEntry parkingAnomalyEntry = item.getParkingAnomalyEntry();

                AppCompatTextView tvMonthChargeError = (AppCompatTextView) helper.getView(R.id.tv_month_charge_error);
                AppCompatTextView tvTempChargeError = (AppCompatTextView) helper.getView(R.id.tv_temp_charge_error);
                AppCompatTextView tvPassError = (AppCompatTextView) helper.getView(R.id.tv_pass_error);

                String monthChargeError = parkingAnomalyEntry.getMonthChargeError();
                String tempChargeError = parkingAnomalyEntry.getTempChargeError();
                String passError = parkingAnomalyEntry.getPassError();

                // The counts go to setText directly, with no replaceNull step.
                tvMonthChargeError.setText(monthChargeError);
                tvTempChargeError.setText(tempChargeError);
                tvPassError.setText(passError);

                helper.getView(R.id.tv_parking_anomaly_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != parkingAnomalyTabListener) {
                            parkingAnomalyTabListener.onParkingAnomalyTabClick();
                        }
                    }
                });

                // The three error tiles register on their container views, so the whole tile
                // responds, and each maps to its own anomaly method.
                helper.getView(R.id.rcl_month_charge_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != parkingAnomalyTabListener) {
                            parkingAnomalyTabListener.onMonthStopAbnormalTraffic();
                        }
                    }
                });

                helper.getView(R.id.rcl_temp_charge_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != parkingAnomalyTabListener) {
                            parkingAnomalyTabListener.onTempStopAbnormalTraffic();
                        }
                    }
                });

                helper.getView(R.id.rcl_pass_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != parkingAnomalyTabListener) {
                            parkingAnomalyTabListener.onAbnormalTraffic();
                        }
                    }
                });

                break;
            case 17: // 剩余车位
                // Remaining spaces section (type 17): the view is updated only when both numbers
                // are present.
                RemainingParkingSpacesView remainingParkingSpacesView =
                        helper.getView(R.id.remainingParkingSpacesView);
                RemainingParkingSpacesEntry remainingParkingSpacesEntry =
                        item.getRemainingParkingSpacesEntry();
                Integer remaining = remainingParkingSpacesEntry.getRemainingParkingSpaces();
                Integer total = remainingParkingSpacesEntry.getRemainingParkingSpacesTotal();
                // Both values are boxed Integers and may be null. If either is missing, the view
                // is left as it was, and the animation flag is not set.
                if (null != remaining && null != total) {
                    remainingParkingSpacesView.setRemainSpaceTotal(remaining, total);
                    // The flag is stored on the bean rather than the view, so it stays with this
                    // row's data when holders are reused.
                    item.getRemainingParkingSpacesEntry().setProhibitAnimRun(true); // 禁止动画重复执行
                }
                break;
        }
    }

    /**
     * Returns the empty string for null and any other value unchanged, so "" stays "" and "12"
     * stays "12".
     */
    private String replaceNull(String msg) {
        return null == msg ? "" : msg;
    }

    /**
     * Builds 24 chart points, one per hour index from 0 to 23, with random today and yesterday
     * values. Each point's IncomeEntry carries a time label, whose format depends on type,
     * together with both totals.
     */
    private static List<Entry> getEntryList(int type) {
        List<Entry> entries = new ArrayList<>();
        float x, y, percentage;
        Entry entry;
        IncomeEntry incomeEntry;
        int a, b;
        // The date string is computed once before the loop, so all 24 labels share one day even if
        // the clock passes midnight during the loop.
        String today = DateUtil.format(new Date(), "yyyy-MM-dd");
        for (int i = 0; i < 24; i++) {
            incomeEntry = new IncomeEntry();
            incomeEntry.setType(type);
            if (type == 1) {
                // Type 1 labels show an hour range ending at i. For i=3 the label is "时间:
                // 02:00-03:00", for i=10 the earlier hour 9 still gets a leading zero
                // ("09:00-10:00"), and for i=12 it is "11:00-12:00".
                if (i < 10) {
                    incomeEntry.setTime("时间: 0" + (i - 1) + ":00-0" + i + ":00");
                } else {
                    if ((i - 1) < 10) {
                        incomeEntry.setTime("时间: 0" + (i - 1) + ":00-" + i + ":00");
                    } else {
                        incomeEntry.setTime("时间: " + (i - 1) + ":00-" + i + ":00");
                    }
                }
            } else {
                // Other types label a single hour on the current date: i=7 gives the date followed
                // by " 07:00", and i=15 gives the date followed by " 15:00".
                if (i < 10) {
                    incomeEntry.setTime("时间: " + today + " " + "0" + i + ":00");
                } else {
                    incomeEntry.setTime("时间: " + today + " " + i + ":00");
                }
            }
            // Both values fall in the range 0 to 999. The first becomes the plotted y and today's
            // total, and the second becomes yesterday's total only.
            a = random.nextInt(1000);
            b = random.nextInt(1000);
            // The hour index is the x value and is also stored as the percentage, so the
            // percentage runs from 0 to 23, not 0 to 100.
            x = i;
            y = a;
            incomeEntry.setTodayTotal(y);
            incomeEntry.setYesterdayTotal(b);
            percentage = x;
            incomeEntry.setPercentage(percentage);
            // The IncomeEntry is attached as the Entry's data, so chart code can read the label
            // and both totals from a selected point.
            entry = new Entry();
            entry.setX(x);
            entry.setY(y);
            entry.setData(incomeEntry);
            entries.add(entry);
        }

        return entries;
    }
}
