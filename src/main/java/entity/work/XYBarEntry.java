/*
 * Holds one bar of a chart, with a label in xAxis and a numeric value kept as a string in yAxis.
 * The object can be parceled, and compareTo orders bars by the numeric value of yAxis.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class XYBarEntry implements Comparable<XYBarEntry>, Parcelable {
    /**
     * xAxis : 今日咪表收益
     * yAxis : 8683
     */

    private String xAxis;
    private String yAxis;

    public XYBarEntry(String xAxis, String yAxis) {
        this.xAxis = xAxis;
        this.yAxis = yAxis;
    }

    public String getxAxis() {
        return xAxis;
    }

    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    public String getyAxis() {
        return yAxis;
    }

    public void setyAxis(String yAxis) {
        this.yAxis = yAxis;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The readers take xAxis, then yAxis, matching this order.
        dest.writeString(this.xAxis);
        dest.writeString(this.yAxis);
    }

    public void readFromParcel(Parcel source) {
        this.xAxis = source.readString();
        this.yAxis = source.readString();
    }

    /**
     * Leaves both fields null. compareTo must not run until yAxis is set.
     */
    public XYBarEntry() {
    }

    protected XYBarEntry(Parcel in) {
        this.xAxis = in.readString();
        this.yAxis = in.readString();
    }

    public static final Parcelable.Creator<XYBarEntry> CREATOR = new Parcelable.Creator<XYBarEntry>() {
        @Override
        public XYBarEntry createFromParcel(Parcel source) {
            return new XYBarEntry(source);
        }

        @Override
        public XYBarEntry[] newArray(int size) {
            return new XYBarEntry[size];
        }
    };


    @Override
    public int compareTo(XYBarEntry o) {
        // Every "%" is removed before parsing, so "12.5%" and "8" compare as 12.5 and 8 and give a
        // positive result. A yAxis that is not a number after this step makes parseFloat throw.
        return Float.compare(Float.parseFloat(getyAxis().replace("%", "")), Float.parseFloat(o.getyAxis().replace("%", "")));
    }
}
