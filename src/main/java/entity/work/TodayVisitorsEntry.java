/*
 * Carries seven visitor counts for one day as ints and moves them through a Parcel. The no-arg
 * constructor leaves every count at 0 so callers fill it with setters. writeToParcel, the Parcel
 * constructor and readFromParcel all use the declaration order.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @description: 今日到访数量
 */

public class TodayVisitorsEntry implements Parcelable {

    /**
     * visitorSum : 今日访客
     * visitingSum : 到访访客
     * unArriveSum : 预约单未到访
     * staySum : 到访未离开
     * endedSum : 预约单已结束
     * expiredSum : 未到访已过期
     * otherSum : 以上其他
     */

    private int visitorSum;
    /**
     * Each count defaults to 0, so an unset field and a real zero look the same.
     */
    private int visitingSum;
    private int unArriveSum;
    private int staySum;
    private int endedSum;
    private int expiredSum;
    private int otherSum;

    public int getVisitorSum() {
        return visitorSum;
    }

    public void setVisitorSum(int visitorSum) {
        this.visitorSum = visitorSum;
    }

    public int getVisitingSum() {
        return visitingSum;
    }

    public void setVisitingSum(int visitingSum) {
        this.visitingSum = visitingSum;
    }

    public int getUnArriveSum() {
        return unArriveSum;
    }

    public void setUnArriveSum(int unArriveSum) {
        this.unArriveSum = unArriveSum;
    }

    public int getStaySum() {
        return staySum;
    }

    public void setStaySum(int staySum) {
        this.staySum = staySum;
    }

    public int getEndedSum() {
        return endedSum;
    }

    public void setEndedSum(int endedSum) {
        this.endedSum = endedSum;
    }

    public int getExpiredSum() {
        return expiredSum;
    }

    public void setExpiredSum(int expiredSum) {
        this.expiredSum = expiredSum;
    }

    public int getOtherSum() {
        return otherSum;
    }

    public void setOtherSum(int otherSum) {
        this.otherSum = otherSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints in a Parcel carry no tag. If the read order drifts from this write order, counts
        // swap silently with no error; for example staySum would be read into unArriveSum.
        dest.writeInt(this.visitorSum);
        dest.writeInt(this.visitingSum);
        dest.writeInt(this.unArriveSum);
        dest.writeInt(this.staySum);
        dest.writeInt(this.endedSum);
        dest.writeInt(this.expiredSum);
        dest.writeInt(this.otherSum);
    }

    /**
     * Overwrites all seven counts on this instance, in write order.
     */
    public void readFromParcel(Parcel source) {
        this.visitorSum = source.readInt();
        this.visitingSum = source.readInt();
        this.unArriveSum = source.readInt();
        this.staySum = source.readInt();
        this.endedSum = source.readInt();
        this.expiredSum = source.readInt();
        this.otherSum = source.readInt();
    }

    /**
     * Leaves all counts at 0.
     */
    public TodayVisitorsEntry() {
    }

    /**
     * Called by CREATOR. It reads the seven ints in the same order writeToParcel wrote them.
     */
    protected TodayVisitorsEntry(Parcel in) {
        this.visitorSum = in.readInt();
        this.visitingSum = in.readInt();
        this.unArriveSum = in.readInt();
        this.staySum = in.readInt();
        this.endedSum = in.readInt();
        this.expiredSum = in.readInt();
        this.otherSum = in.readInt();
    }

    /**
     * CREATOR is the static field Android uses to rebuild these objects from a Parcel.
     */
    public static final Parcelable.Creator<TodayVisitorsEntry> CREATOR = new Parcelable.Creator<TodayVisitorsEntry>() {
        @Override
        public TodayVisitorsEntry createFromParcel(Parcel source) {
            return new TodayVisitorsEntry(source);
        }

        @Override
        public TodayVisitorsEntry[] newArray(int size) {
            return new TodayVisitorsEntry[size];
        }
    };
}
