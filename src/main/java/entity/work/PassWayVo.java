/*
 * Describes one lane by code, value, name and id strings and makes it parcelable, so lists of
 * lanes can be nested inside SentryVo and sent through a Parcel. The four strings are written by
 * writeToParcel and read back in the same fixed order by both the Parcel constructor and
 * readFromParcel.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class PassWayVo implements Parcelable {
    private String passwayCode;
    private String passWay;
    private String passwayName;
    private String passwayId;

    public String getPasswayCode() {
        return passwayCode;
    }

    public void setPasswayCode(String passwayCode) {
        this.passwayCode = passwayCode;
    }

    public String getPassWay() {
        return passWay;
    }

    public void setPassWay(String passWay) {
        this.passWay = passWay;
    }

    public String getPasswayName() {
        return passwayName;
    }

    public void setPasswayName(String passwayName) {
        this.passwayName = passwayName;
    }

    public String getPasswayId() {
        return passwayId;
    }

    public void setPasswayId(String passwayId) {
        this.passwayId = passwayId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // SentryVo writes its lane list with writeTypedList, which calls this method for each
        // element, so this order is also part of SentryVo's parcel layout.
        dest.writeString(this.passwayCode);
        dest.writeString(this.passWay);
        dest.writeString(this.passwayName);
        dest.writeString(this.passwayId);
    }

    /**
     * Replaces all four strings of this instance, in the order they were written.
     */
    public void readFromParcel(Parcel source) {
        this.passwayCode = source.readString();
        this.passWay = source.readString();
        this.passwayName = source.readString();
        this.passwayId = source.readString();
    }

    public PassWayVo() {
    }

    /**
     * Used by CREATOR, which SentryVo passes to createTypedArrayList to rebuild its lane list.
     */
    protected PassWayVo(Parcel in) {
        this.passwayCode = in.readString();
        this.passWay = in.readString();
        this.passwayName = in.readString();
        this.passwayId = in.readString();
    }

    public static final Parcelable.Creator<PassWayVo> CREATOR = new Parcelable.Creator<PassWayVo>() {
        @Override
        public PassWayVo createFromParcel(Parcel source) {
            return new PassWayVo(source);
        }

        @Override
        public PassWayVo[] newArray(int size) {
            return new PassWayVo[size];
        }
    };
}
