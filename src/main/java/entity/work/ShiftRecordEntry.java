/*
 * Holds one shift record as seven strings and carries it between Android components through a
 * Parcel. writeToParcel writes the fields in one fixed order. The Parcel constructor (reached
 * through CREATOR) and readFromParcel read them back in that same order, so all three must change
 * together or values land in the wrong fields.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description:排班记录实体类
 */

public class ShiftRecordEntry implements Parcelable {

    /**
     * startTime : 09:30:50
     * endTime : 12:00:59
     * sentryBox : 出口岗
     * name : 出口01
     * abnormalRelease : 1
     * offlineDiscount : 0
     * manualCharge : 1
     */

    private String startTime;
    private String endTime;
    private String sentryBox;
    private String name;
    /**
     * These three flags are kept as raw strings such as "1" or "0", as in the sample above;
     * nothing here parses or checks them.
     */
    private String abnormalRelease;
    private String offlineDiscount;
    private String manualCharge;

    /**
     * Stores every argument as given, with no validation, so any field may be null; Parcel's
     * writeString and readString carry null through unchanged.
     */
    public ShiftRecordEntry(String startTime, String endTime, String sentryBox, String name, String abnormalRelease, String offlineDiscount, String manualCharge) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.sentryBox = sentryBox;
        this.name = name;
        this.abnormalRelease = abnormalRelease;
        this.offlineDiscount = offlineDiscount;
        this.manualCharge = manualCharge;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSentryBox() {
        return sentryBox;
    }

    public void setSentryBox(String sentryBox) {
        this.sentryBox = sentryBox;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbnormalRelease() {
        return abnormalRelease;
    }

    public void setAbnormalRelease(String abnormalRelease) {
        this.abnormalRelease = abnormalRelease;
    }

    public String getOfflineDiscount() {
        return offlineDiscount;
    }

    public void setOfflineDiscount(String offlineDiscount) {
        this.offlineDiscount = offlineDiscount;
    }

    public String getManualCharge() {
        return manualCharge;
    }

    public void setManualCharge(String manualCharge) {
        this.manualCharge = manualCharge;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format. Strings carry no field names, so reordering these
        // lines without reordering both readers would silently shift, for example, endTime into
        // startTime.
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.sentryBox);
        dest.writeString(this.name);
        dest.writeString(this.abnormalRelease);
        dest.writeString(this.offlineDiscount);
        dest.writeString(this.manualCharge);
    }

    /**
     * Refills an existing instance instead of creating one; it must read in exactly the order
     * writeToParcel wrote.
     */
    public void readFromParcel(Parcel source) {
        this.startTime = source.readString();
        this.endTime = source.readString();
        this.sentryBox = source.readString();
        this.name = source.readString();
        this.abnormalRelease = source.readString();
        this.offlineDiscount = source.readString();
        this.manualCharge = source.readString();
    }

    /**
     * Used only by CREATOR.createFromParcel; it duplicates readFromParcel, so both must mirror
     * writeToParcel.
     */
    protected ShiftRecordEntry(Parcel in) {
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.sentryBox = in.readString();
        this.name = in.readString();
        this.abnormalRelease = in.readString();
        this.offlineDiscount = in.readString();
        this.manualCharge = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances and arrays from
     * a Parcel.
     */
    public static final Parcelable.Creator<ShiftRecordEntry> CREATOR = new Parcelable.Creator<ShiftRecordEntry>() {
        @Override
        public ShiftRecordEntry createFromParcel(Parcel source) {
            return new ShiftRecordEntry(source);
        }

        @Override
        public ShiftRecordEntry[] newArray(int size) {
            return new ShiftRecordEntry[size];
        }
    };
}
