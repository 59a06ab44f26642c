/*
 * Carries eight lists of XYEntry points, paired as yesterday and today for the total, temp, in and
 * out series, plus a prohibitAnimRun flag, and lets the whole set be passed as an Android
 * Parcelable. writeToParcel writes the flag as one byte and then the eight lists in a fixed order.
 * The Parcel constructor, reached through CREATOR, and readFromParcel read them back in that same
 * order, so adding or moving a field means changing all three together. The plain getters and
 * setters hand out and store the list references as they are.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 收入与车流条形图DTO
 */
public class IncomeTrafficBarEntry implements Parcelable {

    /**
     * Parcelled as a single byte, 1 for true and 0 for false.
     */
    private boolean prohibitAnimRun;

    /**
     * Any of these lists may be null; writeTypedList then writes a -1 count and
     * createTypedArrayList reads it back as null, so null survives a round trip rather than
     * becoming an empty list.
     */
    private List<XYEntry> yesterdayTotal;
    private List<XYEntry> todayTotal;
    private List<XYEntry> yesterdayTemp;
    private List<XYEntry> todayTemp;
    private List<XYEntry> yesterdayIn;
    private List<XYEntry> todayIn;
    private List<XYEntry> yesterdayOut;
    private List<XYEntry> todayOut;

    public boolean isProhibitAnimRun() {
        return prohibitAnimRun;
    }

    public void setProhibitAnimRun(boolean prohibitAnimRun) {
        this.prohibitAnimRun = prohibitAnimRun;
    }

    public List<XYEntry> getYesterdayTotal() {
        return yesterdayTotal;
    }

    public void setYesterdayTotal(List<XYEntry> yesterdayTotal) {
        this.yesterdayTotal = yesterdayTotal;
    }

    public List<XYEntry> getTodayTotal() {
        return todayTotal;
    }

    public void setTodayTotal(List<XYEntry> todayTotal) {
        this.todayTotal = todayTotal;
    }

    public List<XYEntry> getYesterdayTemp() {
        return yesterdayTemp;
    }

    public void setYesterdayTemp(List<XYEntry> yesterdayTemp) {
        this.yesterdayTemp = yesterdayTemp;
    }

    public List<XYEntry> getTodayTemp() {
        return todayTemp;
    }

    public void setTodayTemp(List<XYEntry> todayTemp) {
        this.todayTemp = todayTemp;
    }

    public List<XYEntry> getYesterdayIn() {
        return yesterdayIn;
    }

    public void setYesterdayIn(List<XYEntry> yesterdayIn) {
        this.yesterdayIn = yesterdayIn;
    }

    public List<XYEntry> getTodayIn() {
        return todayIn;
    }

    public void setTodayIn(List<XYEntry> todayIn) {
        this.todayIn = todayIn;
    }

    public List<XYEntry> getYesterdayOut() {
        return yesterdayOut;
    }

    public void setYesterdayOut(List<XYEntry> yesterdayOut) {
        this.yesterdayOut = yesterdayOut;
    }

    public List<XYEntry> getTodayOut() {
        return todayOut;
    }

    public void setTodayOut(List<XYEntry> todayOut) {
        this.todayOut = todayOut;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag goes first, so readers must consume this byte before any list.
        dest.writeByte(this.prohibitAnimRun ? (byte) 1 : (byte) 0);
        // The lists follow as yesterday then today for total, temp, in and out; each is written as
        // a count followed by each XYEntry's own parcelled form.
        dest.writeTypedList(this.yesterdayTotal);
        dest.writeTypedList(this.todayTotal);
        dest.writeTypedList(this.yesterdayTemp);
        dest.writeTypedList(this.todayTemp);
        dest.writeTypedList(this.yesterdayIn);
        dest.writeTypedList(this.todayIn);
        dest.writeTypedList(this.yesterdayOut);
        dest.writeTypedList(this.todayOut);
    }

    /**
     * Refills an existing instance from a parcel laid out by writeToParcel, replacing all nine
     * fields; it repeats the Parcel constructor step for step and must stay in step with it.
     */
    public void readFromParcel(Parcel source) {
        // Any nonzero byte reads as true.
        this.prohibitAnimRun = source.readByte() != 0;
        // The rebuilt lists are new ArrayList instances whose elements come from XYEntry.CREATOR,
        // not the list objects that were written.
        this.yesterdayTotal = source.createTypedArrayList(XYEntry.CREATOR);
        this.todayTotal = source.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayTemp = source.createTypedArrayList(XYEntry.CREATOR);
        this.todayTemp = source.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayIn = source.createTypedArrayList(XYEntry.CREATOR);
        this.todayIn = source.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayOut = source.createTypedArrayList(XYEntry.CREATOR);
        this.todayOut = source.createTypedArrayList(XYEntry.CREATOR);
    }

    /**
     * Leaves the flag false and every list null until the setters run.
     */
    public IncomeTrafficBarEntry() {
    }

    /**
     * Used by CREATOR; it reads fields in exactly the order writeToParcel wrote them, because a
     * parcel carries no field names.
     */
    protected IncomeTrafficBarEntry(Parcel in) {
        this.prohibitAnimRun = in.readByte() != 0;
        this.yesterdayTotal = in.createTypedArrayList(XYEntry.CREATOR);
        this.todayTotal = in.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayTemp = in.createTypedArrayList(XYEntry.CREATOR);
        this.todayTemp = in.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayIn = in.createTypedArrayList(XYEntry.CREATOR);
        this.todayIn = in.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayOut = in.createTypedArrayList(XYEntry.CREATOR);
        this.todayOut = in.createTypedArrayList(XYEntry.CREATOR);
    }

    /**
     * The static factory that Parcel uses to rebuild single instances and typed arrays of this
     * class.
     */
    public static final Parcelable.Creator<IncomeTrafficBarEntry> CREATOR = new Parcelable.Creator<IncomeTrafficBarEntry>() {
        @Override
        public IncomeTrafficBarEntry createFromParcel(Parcel source) {
            return new IncomeTrafficBarEntry(source);
        }

        @Override
        public IncomeTrafficBarEntry[] newArray(int size) {
            return new IncomeTrafficBarEntry[size];
        }
    };
}
