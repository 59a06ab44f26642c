/*
 * Describes one entry in the home-menu settings: whether it is checked, its function number, name,
 * remote and local icon, H5 URL, tree level and numeric ids for itself and its parent. It uses
 * Android Parcelable so the list can go to and from a settings screen. writeToParcel,
 * readFromParcel and the Parcel constructor must use the same nine-field order. CREATOR rebuilds
 * entries from a Parcel.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class HomeSettingEntry implements Parcelable{

    /**
     * The checked state, as the user sets it on the settings screen.
     */
    private boolean check;
    private String funcNo;
    private String funcName;
    private String iconUrl;
    private String h5Url;
    /**
     * The level, uniNum and parentUniNum ints start at 0 when not set, so an unset parentUniNum
     * cannot be told apart from a parent whose id is 0.
     */
    private int level;
    private int uniNum;
    private int parentUniNum;
    /**
     * A local file path, kept next to the remote iconUrl; this class sets neither one from the
     * other.
     */
    private String localIconPath;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUniNum() {
        return uniNum;
    }

    public void setUniNum(int uniNum) {
        this.uniNum = uniNum;
    }

    public int getParentUniNum() {
        return parentUniNum;
    }

    public void setParentUniNum(int parentUniNum) {
        this.parentUniNum = parentUniNum;
    }

    public String getLocalIconPath() {
        return localIconPath;
    }

    public void setLocalIconPath(String localIconPath) {
        this.localIconPath = localIconPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel has no boolean write here, so the flag goes in as one byte, 1 for true and 0 for
        // false, and the readers treat any nonzero byte as true.
        dest.writeByte(this.check ? (byte) 1 : (byte) 0);
        dest.writeString(this.funcNo);
        dest.writeString(this.funcName);
        dest.writeString(this.iconUrl);
        dest.writeString(this.h5Url);
        // The three ints follow the four strings; this order must match both readers.
        dest.writeInt(this.level);
        dest.writeInt(this.uniNum);
        dest.writeInt(this.parentUniNum);
        dest.writeString(this.localIconPath);
    }

    /**
     * Refills an existing instance from a Parcel, overwriting all nine fields in write order.
     */
    public void readFromParcel(Parcel source) {
        this.check = source.readByte() != 0;
        this.funcNo = source.readString();
        this.funcName = source.readString();
        this.iconUrl = source.readString();
        this.h5Url = source.readString();
        this.level = source.readInt();
        this.uniNum = source.readInt();
        this.parentUniNum = source.readInt();
        this.localIconPath = source.readString();
    }

    public HomeSettingEntry() {
    }

    /**
     * Used only by CREATOR; the read order has to match writeToParcel exactly, or values land in
     * the wrong fields.
     */
    protected HomeSettingEntry(Parcel in) {
        this.check = in.readByte() != 0;
        this.funcNo = in.readString();
        this.funcName = in.readString();
        this.iconUrl = in.readString();
        this.h5Url = in.readString();
        this.level = in.readInt();
        this.uniNum = in.readInt();
        this.parentUniNum = in.readInt();
        this.localIconPath = in.readString();
    }

    public static final Creator<HomeSettingEntry> CREATOR = new Creator<HomeSettingEntry>() {
        @Override
        public HomeSettingEntry createFromParcel(Parcel source) {
            return new HomeSettingEntry(source);
        }

        @Override
        public HomeSettingEntry[] newArray(int size) {
            return new HomeSettingEntry[size];
        }
    };
}
