/*
 * Holds one vehicle entry or exit record as six strings (record ID, subsystem code, in/out type,
 * time, plate number and entrance/exit) and makes it Parcelable. writeToParcel writes the six
 * strings in declaration order, and both the Parcel constructor, used by CREATOR, and
 * readFromParcel read them back in that same order. The class declares no no-argument constructor,
 * so instances are built either with all six values or from a parcel.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 实时车辆进出状态DTO
 */
public class LiveVehicleEntryExitEntry implements Parcelable {
    /**
     * 进出记录ID
     */
    private String id;

    /**
     * 子系统编号
     */
    private String subsystemCode;

    /**
     * 记录类型(进场/离场)
     */
    private String inOutType;

    /**
     * 时间
     */
    private String time;

    /**
     * 号牌号码
     */
    private String license;

    /**
     * 出入口
     */
    private String entranceExit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSubsystemCode() {
        return subsystemCode;
    }

    public void setSubsystemCode(String subsystemCode) {
        this.subsystemCode = subsystemCode;
    }

    public String getInOutType() {
        return inOutType;
    }

    public void setInOutType(String inOutType) {
        this.inOutType = inOutType;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getEntranceExit() {
        return entranceExit;
    }

    public void setEntranceExit(String entranceExit) {
        this.entranceExit = entranceExit;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are involved.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the parcel layout; a null field is written so that readString later
        // returns null for it.
        dest.writeString(this.id);
        dest.writeString(this.subsystemCode);
        dest.writeString(this.inOutType);
        dest.writeString(this.time);
        dest.writeString(this.license);
        dest.writeString(this.entranceExit);
    }

    /**
     * Overwrites all six fields of an existing object from a parcel, in the same order as the
     * Parcel constructor below; both must change together with writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.id = source.readString();
        this.subsystemCode = source.readString();
        this.inOutType = source.readString();
        this.time = source.readString();
        this.license = source.readString();
        this.entranceExit = source.readString();
    }

    /**
     * Stores the arguments as given, nulls included; nothing is checked or trimmed.
     */
    public LiveVehicleEntryExitEntry(String id, String subsystemCode, String inOutType, String time, String license, String entranceExit) {
        this.id = id;
        this.subsystemCode = subsystemCode;
        this.inOutType = inOutType;
        this.time = time;
        this.license = license;
        this.entranceExit = entranceExit;
    }

    /**
     * Reads the six strings back in the order writeToParcel wrote them; swapping two lines would
     * silently put, for example, the plate number into the time field.
     */
    protected LiveVehicleEntryExitEntry(Parcel in) {
        this.id = in.readString();
        this.subsystemCode = in.readString();
        this.inOutType = in.readString();
        this.time = in.readString();
        this.license = in.readString();
        this.entranceExit = in.readString();
    }

    /**
     * Lets Parcel rebuild single records and arrays of them.
     */
    public static final Parcelable.Creator<LiveVehicleEntryExitEntry> CREATOR = new Parcelable.Creator<LiveVehicleEntryExitEntry>() {
        @Override
        public LiveVehicleEntryExitEntry createFromParcel(Parcel source) {
            return new LiveVehicleEntryExitEntry(source);
        }

        @Override
        public LiveVehicleEntryExitEntry[] newArray(int size) {
            return new LiveVehicleEntryExitEntry[size];
        }
    };
}
