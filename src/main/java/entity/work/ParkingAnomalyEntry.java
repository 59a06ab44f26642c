/*
 * Carries three error figures, kept as strings, across Parcel boundaries. writeToParcel writes
 * monthChargeError, tempChargeError and passError in that order, and both the Parcel constructor
 * used by CREATOR and readFromParcel read them back in the same order.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingAnomalyEntry implements Parcelable {
    private String monthChargeError;
    private String tempChargeError;
    private String passError;

    public String getMonthChargeError() {
        return monthChargeError;
    }

    public void setMonthChargeError(String monthChargeError) {
        this.monthChargeError = monthChargeError;
    }

    public String getTempChargeError() {
        return tempChargeError;
    }

    public void setTempChargeError(String tempChargeError) {
        this.tempChargeError = tempChargeError;
    }

    public String getPassError() {
        return passError;
    }

    public void setPassError(String passError) {
        this.passError = passError;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match both readers; a null string is written as null and read back as
        // null.
        dest.writeString(this.monthChargeError);
        dest.writeString(this.tempChargeError);
        dest.writeString(this.passError);
    }

    /**
     * Overwrites all three fields of this instance from the Parcel, mirroring the constructor's
     * reads.
     */
    public void readFromParcel(Parcel source) {
        this.monthChargeError = source.readString();
        this.tempChargeError = source.readString();
        this.passError = source.readString();
    }

    public ParkingAnomalyEntry() {
    }

    protected ParkingAnomalyEntry(Parcel in) {
        this.monthChargeError = in.readString();
        this.tempChargeError = in.readString();
        this.passError = in.readString();
    }

    /**
     * Required by the Parcelable contract; createFromParcel builds a new entry through the
     * protected constructor.
     */
    public static final Creator<ParkingAnomalyEntry> CREATOR = new Creator<ParkingAnomalyEntry>() {
        @Override
        public ParkingAnomalyEntry createFromParcel(Parcel source) {
            return new ParkingAnomalyEntry(source);
        }

        @Override
        public ParkingAnomalyEntry[] newArray(int size) {
            return new ParkingAnomalyEntry[size];
        }
    };
}
