/*
 * Holds a set of income and car-count figures as strings, plus six lists of XYEntry points, and
 * carries them between Android components through a Parcel. writeToParcel writes the ten strings
 * and then the six lists in a fixed order. The Parcel constructor, reached through CREATOR, and
 * readFromParcel both read them back in that same order. Any field that is added or moved must be
 * changed in all three places together, or values will land in the wrong fields.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OperationalOverviewEntry implements Parcelable {
    /**
     * Figures are kept as strings, so whatever formatting the source gave them passes through
     * unchanged, and no arithmetic is done on them here.
     */
    private String incomeToday;
    private String tempStop;
    private String monthlyCard;
    private String other;
    private String enteringCarToday;
    private String outingCarToday;
    private String yesterdayTempStopIncome;
    private String yesterdayIncome;
    private String monthTotalIncome;
    /**
     * The field name is upper-case; setTip assigns it without this, which works because the
     * parameter tip differs only in case.
     */
    private String Tip;
    /**
     * Each of the six point lists may be null, and null survives a Parcel round trip because
     * writeTypedList writes a marker for it and createTypedArrayList returns null when it reads
     * that marker.
     */
    private List<XYEntry> yesterdayTotal;
    private List<XYEntry> todayTotal;
    private List<XYEntry> yesterdayTemp;
    private List<XYEntry> todayTemp;
    private List<XYEntry> yesterday;
    private List<XYEntry> today;

    public String getIncomeToday() {
        return incomeToday;
    }

    public void setIncomeToday(String incomeToday) {
        this.incomeToday = incomeToday;
    }

    public String getTempStop() {
        return tempStop;
    }

    public void setTempStop(String tempStop) {
        this.tempStop = tempStop;
    }

    public String getMonthlyCard() {
        return monthlyCard;
    }

    public void setMonthlyCard(String monthlyCard) {
        this.monthlyCard = monthlyCard;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getEnteringCarToday() {
        return enteringCarToday;
    }

    public void setEnteringCarToday(String enteringCarToday) {
        this.enteringCarToday = enteringCarToday;
    }

    public String getOutingCarToday() {
        return outingCarToday;
    }

    public void setOutingCarToday(String outingCarToday) {
        this.outingCarToday = outingCarToday;
    }

    public String getYesterdayTempStopIncome() {
        return yesterdayTempStopIncome;
    }

    public void setYesterdayTempStopIncome(String yesterdayTempStopIncome) {
        this.yesterdayTempStopIncome = yesterdayTempStopIncome;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getMonthTotalIncome() {
        return monthTotalIncome;
    }

    public void setMonthTotalIncome(String monthTotalIncome) {
        this.monthTotalIncome = monthTotalIncome;
    }

    public String getTip() {
        return Tip;
    }

    public void setTip(String tip) {
        Tip = tip;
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

    public List<XYEntry> getYesterday() {
        return yesterday;
    }

    public void setYesterday(List<XYEntry> yesterday) {
        this.yesterday = yesterday;
    }

    public List<XYEntry> getToday() {
        return today;
    }

    public void setToday(List<XYEntry> today) {
        this.today = today;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.incomeToday);
        dest.writeString(this.tempStop);
        dest.writeString(this.monthlyCard);
        dest.writeString(this.other);
        dest.writeString(this.enteringCarToday);
        dest.writeString(this.outingCarToday);
        dest.writeString(this.yesterdayTempStopIncome);
        dest.writeString(this.yesterdayIncome);
        dest.writeString(this.monthTotalIncome);
        dest.writeString(this.Tip);
        dest.writeTypedList(this.yesterdayTotal);
        dest.writeTypedList(this.todayTotal);
        dest.writeTypedList(this.yesterdayTemp);
        dest.writeTypedList(this.todayTemp);
        dest.writeTypedList(this.yesterday);
        dest.writeTypedList(this.today);
    }

    /**
     * Refills an existing instance from a Parcel positioned at data written by writeToParcel,
     * repeating the constructor's reads step by step and replacing every field, including the
     * lists.
     */
    public void readFromParcel(Parcel source) {
        this.incomeToday = source.readString();
        this.tempStop = source.readString();
        this.monthlyCard = source.readString();
        this.other = source.readString();
        this.enteringCarToday = source.readString();
        this.outingCarToday = source.readString();
        this.yesterdayTempStopIncome = source.readString();
        this.yesterdayIncome = source.readString();
        this.monthTotalIncome = source.readString();
        this.Tip = source.readString();
        this.yesterdayTotal = source.createTypedArrayList(XYEntry.CREATOR);
        this.todayTotal = source.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayTemp = source.createTypedArrayList(XYEntry.CREATOR);
        this.todayTemp = source.createTypedArrayList(XYEntry.CREATOR);
        this.yesterday = source.createTypedArrayList(XYEntry.CREATOR);
        this.today = source.createTypedArrayList(XYEntry.CREATOR);
    }

    /**
     * Leaves every field null for the setters to fill.
     */
    public OperationalOverviewEntry() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote. Because all ten scalar fields are strings,
     * swapping two readString calls would silently swap two figures without raising any error.
     */
    protected OperationalOverviewEntry(Parcel in) {
        this.incomeToday = in.readString();
        this.tempStop = in.readString();
        this.monthlyCard = in.readString();
        this.other = in.readString();
        this.enteringCarToday = in.readString();
        this.outingCarToday = in.readString();
        this.yesterdayTempStopIncome = in.readString();
        this.yesterdayIncome = in.readString();
        this.monthTotalIncome = in.readString();
        this.Tip = in.readString();
        // Each list is rebuilt as a new ArrayList through XYEntry.CREATOR, so the result is a
        // fresh list rather than the one that was written.
        this.yesterdayTotal = in.createTypedArrayList(XYEntry.CREATOR);
        this.todayTotal = in.createTypedArrayList(XYEntry.CREATOR);
        this.yesterdayTemp = in.createTypedArrayList(XYEntry.CREATOR);
        this.todayTemp = in.createTypedArrayList(XYEntry.CREATOR);
        this.yesterday = in.createTypedArrayList(XYEntry.CREATOR);
        this.today = in.createTypedArrayList(XYEntry.CREATOR);
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an empty array of
     * the given size.
     */
    public static final Parcelable.Creator<OperationalOverviewEntry> CREATOR = new Parcelable.Creator<OperationalOverviewEntry>() {
        @Override
        public OperationalOverviewEntry createFromParcel(Parcel source) {
            return new OperationalOverviewEntry(source);
        }

        @Override
        public OperationalOverviewEntry[] newArray(int size) {
            return new OperationalOverviewEntry[size];
        }
    };
}
