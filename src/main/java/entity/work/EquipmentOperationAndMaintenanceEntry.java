/*
 * Carries the equipment-maintenance figures for a dashboard: today's and recent data as JSON text,
 * plus total, online and offline device counts as strings. It uses Android Parcelable so the entry
 * can pass between activities or fragments. writeToParcel, the Parcel constructor and
 * readFromParcel must handle the five fields in the same order, and CREATOR rebuilds an entry from
 * a Parcel.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class EquipmentOperationAndMaintenanceEntry implements Parcelable {
    /**
     * Raw JSON text, kept as a String; this class does not parse it.
     */
    private String equipmentTodayJson;
    private String equipmentRecentJson;
    /**
     * The counts are Strings, so they are shown as given; the class does no arithmetic and does
     * not check that online plus offline equals the total.
     */
    private String totalEquipment;
    private String onlineEquipment;
    private String outlineEquipment;

    public String getEquipmentTodayJson() {
        return equipmentTodayJson;
    }

    public void setEquipmentTodayJson(String equipmentTodayJson) {
        this.equipmentTodayJson = equipmentTodayJson;
    }

    public String getEquipmentRecentJson() {
        return equipmentRecentJson;
    }

    public void setEquipmentRecentJson(String equipmentRecentJson) {
        this.equipmentRecentJson = equipmentRecentJson;
    }

    public String getTotalEquipment() {
        return totalEquipment;
    }

    public void setTotalEquipment(String totalEquipment) {
        this.totalEquipment = totalEquipment;
    }

    public String getOnlineEquipment() {
        return onlineEquipment;
    }

    public void setOnlineEquipment(String onlineEquipment) {
        this.onlineEquipment = onlineEquipment;
    }

    public String getOutlineEquipment() {
        return outlineEquipment;
    }

    public void setOutlineEquipment(String outlineEquipment) {
        this.outlineEquipment = outlineEquipment;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no field names, so this write order is the contract; if a field is added or
        // reordered here, both readers below must change in the same way, or values land in the
        // wrong fields.
        dest.writeString(this.equipmentTodayJson);
        dest.writeString(this.equipmentRecentJson);
        dest.writeString(this.totalEquipment);
        dest.writeString(this.onlineEquipment);
        dest.writeString(this.outlineEquipment);
    }

    /**
     * Refills an existing instance from a Parcel, in the same order as writeToParcel; it
     * overwrites every field.
     */
    public void readFromParcel(Parcel source) {
        this.equipmentTodayJson = source.readString();
        this.equipmentRecentJson = source.readString();
        this.totalEquipment = source.readString();
        this.onlineEquipment = source.readString();
        this.outlineEquipment = source.readString();
    }

    public EquipmentOperationAndMaintenanceEntry() {
    }

    /**
     * Used only by CREATOR; reads the fields in the order writeToParcel wrote them.
     */
    protected EquipmentOperationAndMaintenanceEntry(Parcel in) {
        this.equipmentTodayJson = in.readString();
        this.equipmentRecentJson = in.readString();
        this.totalEquipment = in.readString();
        this.onlineEquipment = in.readString();
        this.outlineEquipment = in.readString();
    }

    /**
     * Android finds this static CREATOR field by reflection when unparceling, so it must stay
     * public, static and named CREATOR.
     */
    public static final Parcelable.Creator<EquipmentOperationAndMaintenanceEntry> CREATOR = new Parcelable.Creator<EquipmentOperationAndMaintenanceEntry>() {
        @Override
        public EquipmentOperationAndMaintenanceEntry createFromParcel(Parcel source) {
            return new EquipmentOperationAndMaintenanceEntry(source);
        }

        @Override
        public EquipmentOperationAndMaintenanceEntry[] newArray(int size) {
            return new EquipmentOperationAndMaintenanceEntry[size];
        }
    };
}
