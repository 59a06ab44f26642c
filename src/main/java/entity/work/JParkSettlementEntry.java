/*
 * Wraps one list of FuncInfo items so it can be passed as a Parcelable; only that list is written,
 * with writeTypedList, and both the Parcel constructor and readFromParcel read it back through
 * FuncInfo.CREATOR.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import entity.FuncInfo;

import java.util.List;

/**
 * 停车结算数据
 */
public class JParkSettlementEntry implements Parcelable {
    private List<FuncInfo> funcInfoList;

    public List<FuncInfo> getFuncInfoList() {
        return funcInfoList;
    }

    public void setFuncInfoList(List<FuncInfo> funcInfoList) {
        this.funcInfoList = funcInfoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a -1 count and read back as null, not as an empty list.
        dest.writeTypedList(this.funcInfoList);
    }

    public void readFromParcel(Parcel source) {
        this.funcInfoList = source.createTypedArrayList(FuncInfo.CREATOR);
    }

    public JParkSettlementEntry() {
    }

    protected JParkSettlementEntry(Parcel in) {
        this.funcInfoList = in.createTypedArrayList(FuncInfo.CREATOR);
    }

    public static final Creator<JParkSettlementEntry> CREATOR = new Creator<JParkSettlementEntry>() {
        @Override
        public JParkSettlementEntry createFromParcel(Parcel source) {
            return new JParkSettlementEntry(source);
        }

        @Override
        public JParkSettlementEntry[] newArray(int size) {
            return new JParkSettlementEntry[size];
        }
    };
}
