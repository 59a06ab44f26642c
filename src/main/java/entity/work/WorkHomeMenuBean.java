/*
 * Describes one item of a multi-type list. getItemType returns itemType so the list adapter can
 * pick a layout; per the field comment, 0 is a button, 1 shift records and 2 remote gate opening.
 * Besides a code and a name, the item can carry six lists and eleven single data objects, one per
 * dashboard card. Any of these may be null. The whole item is parceled in one fixed sequence: an
 * int, two strings, six typed lists, then eleven parcelables. The Parcel constructor and
 * readFromParcel must read in that exact sequence.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * MultiItemEntity is the hook through which the multi-type adapter asks each item which view type
 * it is.
 */
public class WorkHomeMenuBean implements MultiItemEntity, Parcelable {

    /**
     * Leaves itemType at 0 and every other field null; callers fill only what their item needs.
     */
    public WorkHomeMenuBean() {
    }

    /**
     * The value is not range-checked. getItemType returns it as is, so it alone decides the layout
     * the adapter picks.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * 类型 0按钮 1排班记录 2遥控开闸 第一行9个按钮 第二行 排班记录和遥控开闸
     */
    private int itemType = 0;
    /**
     * funcCode and name are parceled as plain strings and may be null.
     */
    private String funcCode;
    private String name;
    /**
     * All list fields are parceled with writeTypedList, so their element types must be Parcelable
     * with a CREATOR.
     */
    private List<LiveVehicleEntryExitEntry> liveVehicleEntryExitEntryList;
    //排班记录
    private List<ShiftRecordEntry> shiftRecordEntryList;
    //远程开闸
    private List<SentryVo> remoteOpeningList;
    //固定车辆
    private List<StationaryVehicleTabBean> stationaryVehicleTabList;
    //待办通知
    private List<NoticeEntry> toDoNoticeList;
    //最新公告
    private List<NoticeEntry> latestNoticeList;

    /**
     * Single-object fields are parceled with writeParcelable, which records the class name and
     * allows null.
     */
    private JParkSettlementEntry jParkSettlementEntry;
    private OperationalOverviewEntry operationalOverviewEntry;
    private LiveVehicleEntryExitEntry liveVehicleEntryExitEntry;
    private ErrorRecordEntry errorRecordEntry;
    private EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry;
    private PlateRecognitionEntry plateRecognitionEntry;
    private ServiceTicketEntry serviceTicketEntry;
    private MerchantOffersEntry merchantOffersEntry;
    private ParkingAnomalyEntry parkingAnomalyEntry;
    private HostingServeEntry hostingServeEntry;
    private RemainingParkingSpacesEntry remainingParkingSpacesEntry;

    /**
     * Returns whatever was last set, or 0 if setItemType was never called.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public String getFuncCode() {
        return funcCode;
    }

    public void setFuncCode(String funcCode) {
        this.funcCode = funcCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the stored list itself, not a copy, so changes by the caller also change this item.
     */
    public List<LiveVehicleEntryExitEntry> getLiveVehicleEntryExitEntryList() {
        return liveVehicleEntryExitEntryList;
    }

    public void setLiveVehicleEntryExitEntryList(List<LiveVehicleEntryExitEntry> liveVehicleEntryExitEntryList) {
        this.liveVehicleEntryExitEntryList = liveVehicleEntryExitEntryList;
    }

    public List<ShiftRecordEntry> getShiftRecordEntryList() {
        return shiftRecordEntryList;
    }

    public void setShiftRecordEntryList(List<ShiftRecordEntry> shiftRecordEntryList) {
        this.shiftRecordEntryList = shiftRecordEntryList;
    }

    public List<SentryVo> getRemoteOpeningList() {
        return remoteOpeningList;
    }

    public void setRemoteOpeningList(List<SentryVo> remoteOpeningList) {
        this.remoteOpeningList = remoteOpeningList;
    }

    public List<StationaryVehicleTabBean> getStationaryVehicleTabList() {
        return stationaryVehicleTabList;
    }

    public void setStationaryVehicleTabList(List<StationaryVehicleTabBean> stationaryVehicleTabList) {
        this.stationaryVehicleTabList = stationaryVehicleTabList;
    }

    public List<NoticeEntry> getToDoNoticeList() {
        return toDoNoticeList;
    }

    public void setToDoNoticeList(List<NoticeEntry> toDoNoticeList) {
        this.toDoNoticeList = toDoNoticeList;
    }

    public List<NoticeEntry> getLatestNoticeList() {
        return latestNoticeList;
    }

    public void setLatestNoticeList(List<NoticeEntry> latestNoticeList) {
        this.latestNoticeList = latestNoticeList;
    }

    public JParkSettlementEntry getjParkSettlementEntry() {
        return jParkSettlementEntry;
    }

    public void setjParkSettlementEntry(JParkSettlementEntry jParkSettlementEntry) {
        this.jParkSettlementEntry = jParkSettlementEntry;
    }

    public OperationalOverviewEntry getOperationalOverviewEntry() {
        return operationalOverviewEntry;
    }

    public void setOperationalOverviewEntry(OperationalOverviewEntry operationalOverviewEntry) {
        this.operationalOverviewEntry = operationalOverviewEntry;
    }

    public LiveVehicleEntryExitEntry getLiveVehicleEntryExitEntry() {
        return liveVehicleEntryExitEntry;
    }

    public void setLiveVehicleEntryExitEntry(LiveVehicleEntryExitEntry liveVehicleEntryExitEntry) {
        this.liveVehicleEntryExitEntry = liveVehicleEntryExitEntry;
    }

    public ErrorRecordEntry getErrorRecordEntry() {
        return errorRecordEntry;
    }

    public void setErrorRecordEntry(ErrorRecordEntry errorRecordEntry) {
        this.errorRecordEntry = errorRecordEntry;
    }

    public EquipmentOperationAndMaintenanceEntry getEquipmentOperationAndMaintenanceEntry() {
        return equipmentOperationAndMaintenanceEntry;
    }

    public void setEquipmentOperationAndMaintenanceEntry(EquipmentOperationAndMaintenanceEntry equipmentOperationAndMaintenanceEntry) {
        this.equipmentOperationAndMaintenanceEntry = equipmentOperationAndMaintenanceEntry;
    }

    public PlateRecognitionEntry getPlateRecognitionEntry() {
        return plateRecognitionEntry;
    }

    public void setPlateRecognitionEntry(PlateRecognitionEntry plateRecognitionEntry) {
        this.plateRecognitionEntry = plateRecognitionEntry;
    }

    public ServiceTicketEntry getServiceTicketEntry() {
        return serviceTicketEntry;
    }

    public void setServiceTicketEntry(ServiceTicketEntry serviceTicketEntry) {
        this.serviceTicketEntry = serviceTicketEntry;
    }

    public MerchantOffersEntry getMerchantOffersEntry() {
        return merchantOffersEntry;
    }

    public void setMerchantOffersEntry(MerchantOffersEntry merchantOffersEntry) {
        this.merchantOffersEntry = merchantOffersEntry;
    }

    public ParkingAnomalyEntry getParkingAnomalyEntry() {
        return parkingAnomalyEntry;
    }

    public void setParkingAnomalyEntry(ParkingAnomalyEntry parkingAnomalyEntry) {
        this.parkingAnomalyEntry = parkingAnomalyEntry;
    }

    public HostingServeEntry getHostingServeEntry() {
        return hostingServeEntry;
    }

    public void setHostingServeEntry(HostingServeEntry hostingServeEntry) {
        this.hostingServeEntry = hostingServeEntry;
    }

    public RemainingParkingSpacesEntry getRemainingParkingSpacesEntry() {
        return remainingParkingSpacesEntry;
    }

    public void setRemainingParkingSpacesEntry(RemainingParkingSpacesEntry remainingParkingSpacesEntry) {
        this.remainingParkingSpacesEntry = remainingParkingSpacesEntry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // itemType goes first and the strings next; the readers depend on this order, not on field
        // names.
        dest.writeInt(this.itemType);
        dest.writeString(this.funcCode);
        dest.writeString(this.name);
        // writeTypedList writes -1 for a null list, and createTypedArrayList turns that back into
        // null, so a null list stays null, distinct from an empty one.
        dest.writeTypedList(this.liveVehicleEntryExitEntryList);
        dest.writeTypedList(this.shiftRecordEntryList);
        dest.writeTypedList(this.remoteOpeningList);
        dest.writeTypedList(this.stationaryVehicleTabList);
        // Both notice lists use NoticeEntry. Swapping these two lines, or their reads, would
        // exchange to-do and latest notices without any error.
        dest.writeTypedList(this.toDoNoticeList);
        dest.writeTypedList(this.latestNoticeList);
        // writeParcelable writes a null marker for a null field, and readParcelable returns null
        // for it, so unset cards survive the round trip.
        dest.writeParcelable(this.jParkSettlementEntry, flags);
        dest.writeParcelable(this.operationalOverviewEntry, flags);
        dest.writeParcelable(this.liveVehicleEntryExitEntry, flags);
        dest.writeParcelable(this.errorRecordEntry, flags);
        dest.writeParcelable(this.equipmentOperationAndMaintenanceEntry, flags);
        dest.writeParcelable(this.plateRecognitionEntry, flags);
        dest.writeParcelable(this.serviceTicketEntry, flags);
        dest.writeParcelable(this.merchantOffersEntry, flags);
        dest.writeParcelable(this.parkingAnomalyEntry, flags);
        dest.writeParcelable(this.hostingServeEntry, flags);
        dest.writeParcelable(this.remainingParkingSpacesEntry, flags);
    }

    /**
     * Refills this instance from a Parcel. It must read in the same order as writeToParcel and
     * stay in step with the Parcel constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.itemType = source.readInt();
        this.funcCode = source.readString();
        this.name = source.readString();
        // Each list is rebuilt with its element type's CREATOR, which must match the type written
        // in that position.
        this.liveVehicleEntryExitEntryList = source.createTypedArrayList(LiveVehicleEntryExitEntry.CREATOR);
        this.shiftRecordEntryList = source.createTypedArrayList(ShiftRecordEntry.CREATOR);
        this.remoteOpeningList = source.createTypedArrayList(SentryVo.CREATOR);
        this.stationaryVehicleTabList = source.createTypedArrayList(StationaryVehicleTabBean.CREATOR);
        this.toDoNoticeList = source.createTypedArrayList(NoticeEntry.CREATOR);
        this.latestNoticeList = source.createTypedArrayList(NoticeEntry.CREATOR);
        // Each single object is read with the class loader of its own class, so that the class
        // name stored in the Parcel can be resolved.
        this.jParkSettlementEntry = source.readParcelable(JParkSettlementEntry.class.getClassLoader());
        this.operationalOverviewEntry = source.readParcelable(OperationalOverviewEntry.class.getClassLoader());
        this.liveVehicleEntryExitEntry = source.readParcelable(LiveVehicleEntryExitEntry.class.getClassLoader());
        this.errorRecordEntry = source.readParcelable(ErrorRecordEntry.class.getClassLoader());
        this.equipmentOperationAndMaintenanceEntry = source.readParcelable(EquipmentOperationAndMaintenanceEntry.class.getClassLoader());
        this.plateRecognitionEntry = source.readParcelable(PlateRecognitionEntry.class.getClassLoader());
        this.serviceTicketEntry = source.readParcelable(ServiceTicketEntry.class.getClassLoader());
        this.merchantOffersEntry = source.readParcelable(MerchantOffersEntry.class.getClassLoader());
        this.parkingAnomalyEntry = source.readParcelable(ParkingAnomalyEntry.class.getClassLoader());
        this.hostingServeEntry = source.readParcelable(HostingServeEntry.class.getClassLoader());
        this.remainingParkingSpacesEntry = source.readParcelable(RemainingParkingSpacesEntry.class.getClassLoader());
    }

    /**
     * Used by CREATOR. It reads the same sequence as readFromParcel, so any field added to
     * writeToParcel must be added to both readers at the same position.
     */
    protected WorkHomeMenuBean(Parcel in) {
        this.itemType = in.readInt();
        this.funcCode = in.readString();
        this.name = in.readString();
        this.liveVehicleEntryExitEntryList = in.createTypedArrayList(LiveVehicleEntryExitEntry.CREATOR);
        this.shiftRecordEntryList = in.createTypedArrayList(ShiftRecordEntry.CREATOR);
        this.remoteOpeningList = in.createTypedArrayList(SentryVo.CREATOR);
        this.stationaryVehicleTabList = in.createTypedArrayList(StationaryVehicleTabBean.CREATOR);
        this.toDoNoticeList = in.createTypedArrayList(NoticeEntry.CREATOR);
        this.latestNoticeList = in.createTypedArrayList(NoticeEntry.CREATOR);
        this.jParkSettlementEntry = in.readParcelable(JParkSettlementEntry.class.getClassLoader());
        this.operationalOverviewEntry = in.readParcelable(OperationalOverviewEntry.class.getClassLoader());
        this.liveVehicleEntryExitEntry = in.readParcelable(LiveVehicleEntryExitEntry.class.getClassLoader());
        this.errorRecordEntry = in.readParcelable(ErrorRecordEntry.class.getClassLoader());
        this.equipmentOperationAndMaintenanceEntry = in.readParcelable(EquipmentOperationAndMaintenanceEntry.class.getClassLoader());
        this.plateRecognitionEntry = in.readParcelable(PlateRecognitionEntry.class.getClassLoader());
        this.serviceTicketEntry = in.readParcelable(ServiceTicketEntry.class.getClassLoader());
        this.merchantOffersEntry = in.readParcelable(MerchantOffersEntry.class.getClassLoader());
        this.parkingAnomalyEntry = in.readParcelable(ParkingAnomalyEntry.class.getClassLoader());
        this.hostingServeEntry = in.readParcelable(HostingServeEntry.class.getClassLoader());
        this.remainingParkingSpacesEntry = in.readParcelable(RemainingParkingSpacesEntry.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild items from a Parcel and to size arrays of them.
     */
    public static final Parcelable.Creator<WorkHomeMenuBean> CREATOR = new Parcelable.Creator<WorkHomeMenuBean>() {
        @Override
        public WorkHomeMenuBean createFromParcel(Parcel source) {
            return new WorkHomeMenuBean(source);
        }

        @Override
        public WorkHomeMenuBean[] newArray(int size) {
            return new WorkHomeMenuBean[size];
        }
    };
}
