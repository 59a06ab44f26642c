/*
 * Holds one point of the real-time in/out chart: an hour label in xAxis, a value in xYxis, and
 * optional detail in an IncomeEntry. It parcels the two strings and then the IncomeEntry.
 * compareTo sorts points by the hour number in the label.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 实时入出图表数据
 */

public class XYEntry implements Comparable<XYEntry>, Parcelable {

    /**
     * xAxis : 07时
     * xYxis : 40
     * data : {"inNum":0,"outNum":0,"nearIn":0,"nearOut":0}
     */

    private String xAxis;
    private String xYxis;
    /**
     * Starts null. writeParcelable and readParcelable carry null through, so a point without
     * detail round-trips intact.
     */
    private IncomeEntry data = null;

    public XYEntry() {
    }

    public XYEntry(String xAxis, String xYxis, IncomeEntry data) {
        this.xAxis = xAxis;
        this.xYxis = xYxis;
        this.data = data;
    }

    public String getxAxis() {
        return xAxis;
    }

    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    public String getxYxis() {
        return xYxis;
    }

    public void setxYxis(String xYxis) {
        this.xYxis = xYxis;
    }

    public IncomeEntry getData() {
        return data;
    }

    public void setData(IncomeEntry data) {
        this.data = data;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.xAxis);
        dest.writeString(this.xYxis);
        // data is written last, and both readers read it last with IncomeEntry's class loader.
        dest.writeParcelable(this.data, flags);
    }

    public void readFromParcel(Parcel source) {
        this.xAxis = source.readString();
        this.xYxis = source.readString();
        this.data = source.readParcelable(IncomeEntry.class.getClassLoader());
    }

    /**
     * Used by CREATOR. It reads in the same order as readFromParcel.
     */
    protected XYEntry(Parcel in) {
        this.xAxis = in.readString();
        this.xYxis = in.readString();
        this.data = in.readParcelable(IncomeEntry.class.getClassLoader());
    }

    public static final Parcelable.Creator<XYEntry> CREATOR = new Parcelable.Creator<XYEntry>() {
        @Override
        public XYEntry createFromParcel(Parcel source) {
            return new XYEntry(source);
        }

        @Override
        public XYEntry[] newArray(int size) {
            return new XYEntry[size];
        }
    };

    @Override
    public int compareTo(XYEntry o) {
        // Removes "时" and subtracts the hours: "07时" against "13时" gives 7 − 13 = −6, so 07 sorts
        // first. A label that is not an integer after the removal makes parseInt throw.
        return Integer.parseInt(getxAxis().replace("时", "")) - Integer.parseInt(o.getxAxis().replace("时", ""));
    }
}
