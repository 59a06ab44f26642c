/*
 * Holds two nullable Integer counts and a boolean flag and passes them through a Parcel. The
 * layout puts the flag first as a single byte, then each Integer through writeValue, which also
 * records a type tag so that null can be told apart from zero. Both the Parcel constructor and
 * readFromParcel read in that same order.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class RemainingParkingSpacesEntry implements Parcelable {
    /**
     * Boxed Integer rather than int, so an absent count is null instead of 0.
     */
    private Integer remainingParkingSpaces;
    private Integer remainingParkingSpacesTotal;
    private boolean prohibitAnimRun;

    public Integer getRemainingParkingSpaces() {
        return remainingParkingSpaces;
    }

    public void setRemainingParkingSpaces(Integer remainingParkingSpaces) {
        this.remainingParkingSpaces = remainingParkingSpaces;
    }

    public Integer getRemainingParkingSpacesTotal() {
        return remainingParkingSpacesTotal;
    }

    public void setRemainingParkingSpacesTotal(Integer remainingParkingSpacesTotal) {
        this.remainingParkingSpacesTotal = remainingParkingSpacesTotal;
    }

    public boolean isProhibitAnimRun() {
        return prohibitAnimRun;
    }

    public void setProhibitAnimRun(boolean prohibitAnimRun) {
        this.prohibitAnimRun = prohibitAnimRun;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written first even though it is declared last; the readers follow this write order, not
        // the declaration order. True is stored as 1 and false as 0.
        dest.writeByte(this.prohibitAnimRun ? (byte) 1 : (byte) 0);
        dest.writeValue(this.remainingParkingSpaces);
        dest.writeValue(this.remainingParkingSpacesTotal);
    }

    public void readFromParcel(Parcel source) {
        this.prohibitAnimRun = source.readByte() != 0;
        // readValue returns Object, so this cast relies on writeValue having stored an Integer or
        // null at this position.
        this.remainingParkingSpaces = (Integer) source.readValue(Integer.class.getClassLoader());
        this.remainingParkingSpacesTotal = (Integer) source.readValue(Integer.class.getClassLoader());
    }

    public RemainingParkingSpacesEntry() {
    }

    protected RemainingParkingSpacesEntry(Parcel in) {
        this.prohibitAnimRun = in.readByte() != 0;
        this.remainingParkingSpaces = (Integer) in.readValue(Integer.class.getClassLoader());
        this.remainingParkingSpacesTotal = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<RemainingParkingSpacesEntry> CREATOR = new Creator<RemainingParkingSpacesEntry>() {
        @Override
        public RemainingParkingSpacesEntry createFromParcel(Parcel source) {
            return new RemainingParkingSpacesEntry(source);
        }

        @Override
        public RemainingParkingSpacesEntry[] newArray(int size) {
            return new RemainingParkingSpacesEntry[size];
        }
    };
}
