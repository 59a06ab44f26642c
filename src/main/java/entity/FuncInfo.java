/*
 * Carries one function entry (funcNo, funcName, h5Url) and lets Android pass it between components
 * as a Parcelable. writeToParcel, the Parcel constructor and readFromParcel all handle the three
 * strings in the same order, funcNo then funcName then h5Url. That order is the wire format, so
 * adding or reordering a field means changing all three together. CREATOR rebuilds instances
 * through the protected constructor.
 */
package entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 客户应用详情数据
 *
 */
public class FuncInfo implements Parcelable {

    /**功能编码*/
    private String funcNo;

    /**功能名称*/
    private String funcName;

    /** 调用外围系统功能*/
    private String h5Url;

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

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the flags bitmask is 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.funcNo);
        dest.writeString(this.funcName);
        dest.writeString(this.h5Url);
    }

    /**
     * Overwrites this existing instance in place instead of creating a new one.
     */
    public void readFromParcel(Parcel source) {
        this.funcNo = source.readString();
        this.funcName = source.readString();
        this.h5Url = source.readString();
    }

    public FuncInfo() {
    }

    protected FuncInfo(Parcel in) {
        this.funcNo = in.readString();
        this.funcName = in.readString();
        this.h5Url = in.readString();
    }

    public static final Parcelable.Creator<FuncInfo> CREATOR = new Parcelable.Creator<FuncInfo>() {
        @Override
        public FuncInfo createFromParcel(Parcel source) {
            return new FuncInfo(source);
        }

        @Override
        public FuncInfo[] newArray(int size) {
            return new FuncInfo[size];
        }
    };
}
