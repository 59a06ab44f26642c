/*
 * Carries one income comparison: an int type, a time label, today's and yesterday's totals as
 * floats, and a percentage as both a float and a ready-made string. It uses Android Parcelable.
 * The Parcel constructor, writeToParcel and readFromParcel all use the order int, string, float,
 * float, float, string, and CREATOR calls the constructor.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class IncomeEntry implements Parcelable{

    /**
     * 类型
     */
    private int type;

    /**
     * 时间
     */
    private String time;

    /**
     * 今天总计
     */
    private float todayTotal ;

    /**
     * 昨日总计
     */
    private float yesterdayTotal ;

    /**
     * 百分比
     */
    private float percentage;

    /**
     * 百分比的字符串
     */
    private String percentageStr;

    public IncomeEntry() {
    }

    /**
     * Used only by CREATOR; it must read in the order writeToParcel writes, so reading a float
     * where a string was written would corrupt the fields after it.
     */
    protected IncomeEntry(Parcel in) {
        this.type = in.readInt();
        this.time = in.readString();
        this.todayTotal = in.readFloat();
        this.yesterdayTotal = in.readFloat();
        this.percentage = in.readFloat();
        this.percentageStr = in.readString();
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public float getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(float todayTotal) {
        this.todayTotal = todayTotal;
    }

    public float getYesterdayTotal() {
        return yesterdayTotal;
    }

    public void setYesterdayTotal(float yesterdayTotal) {
        this.yesterdayTotal = yesterdayTotal;
    }

    public float getPercentage() {
        return percentage;
    }

    public void setPercentage(float percentage) {
        this.percentage = percentage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPercentageStr() {
        return percentageStr;
    }

    public void setPercentageStr(String percentageStr) {
        this.percentageStr = percentageStr;
    }

    public static final Creator<IncomeEntry> CREATOR = new Creator<IncomeEntry>() {
        @Override
        public IncomeEntry createFromParcel(Parcel in) {
            return new IncomeEntry(in);
        }

        @Override
        public IncomeEntry[] newArray(int size) {
            return new IncomeEntry[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Defines the field order that both readers follow; if a field is added, both readers must
        // change in the same way.
        dest.writeInt(this.type);
        dest.writeString(this.time);
        dest.writeFloat(this.todayTotal);
        dest.writeFloat(this.yesterdayTotal);
        dest.writeFloat(this.percentage);
        dest.writeString(this.percentageStr);
    }

    /**
     * Refills an existing instance in the same order as writeToParcel, overwriting all six fields.
     */
    public void readFromParcel(Parcel source) {
        this.type = source.readInt();
        this.time = source.readString();
        this.todayTotal = source.readFloat();
        this.yesterdayTotal = source.readFloat();
        this.percentage = source.readFloat();
        this.percentageStr = source.readString();
    }
}
