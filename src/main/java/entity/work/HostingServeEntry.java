/*
 * Holds five hosting-service figures for display: event volume, two response-rate values and the
 * average response and handling times. All are strings and none is computed here. It uses Android
 * Parcelable: writeToParcel sets the field order, and readFromParcel and the Parcel constructor
 * read it back the same way for CREATOR.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class HostingServeEntry implements Parcelable{
    /**
     * Kept as Strings so they are shown exactly as received; nothing here formats or checks them
     * as numbers.
     */
    private String eventProcessingVolume;
    /**
     * responseRate5 and responseRate10 are two separate values; this class does not relate them to
     * each other.
     */
    private String responseRate5;
    private String responseRate10;
    private String averageResponse;
    private String averageDeal;

    public String getEventProcessingVolume() {
        return eventProcessingVolume;
    }

    public void setEventProcessingVolume(String eventProcessingVolume) {
        this.eventProcessingVolume = eventProcessingVolume;
    }

    public String getResponseRate5() {
        return responseRate5;
    }

    public void setResponseRate5(String responseRate5) {
        this.responseRate5 = responseRate5;
    }

    public String getResponseRate10() {
        return responseRate10;
    }

    public void setResponseRate10(String responseRate10) {
        this.responseRate10 = responseRate10;
    }

    public String getAverageResponse() {
        return averageResponse;
    }

    public void setAverageResponse(String averageResponse) {
        this.averageResponse = averageResponse;
    }

    public String getAverageDeal() {
        return averageDeal;
    }

    public void setAverageDeal(String averageDeal) {
        this.averageDeal = averageDeal;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is event volume, rate5, rate10, average response, average deal; both
        // readers follow it.
        dest.writeString(this.eventProcessingVolume);
        dest.writeString(this.responseRate5);
        dest.writeString(this.responseRate10);
        dest.writeString(this.averageResponse);
        dest.writeString(this.averageDeal);
    }

    /**
     * Refills an existing instance from a Parcel, overwriting every field in write order.
     */
    public void readFromParcel(Parcel source) {
        this.eventProcessingVolume = source.readString();
        this.responseRate5 = source.readString();
        this.responseRate10 = source.readString();
        this.averageResponse = source.readString();
        this.averageDeal = source.readString();
    }

    public HostingServeEntry() {
    }

    /**
     * Used only by CREATOR; it reads in the same order as writeToParcel.
     */
    protected HostingServeEntry(Parcel in) {
        this.eventProcessingVolume = in.readString();
        this.responseRate5 = in.readString();
        this.responseRate10 = in.readString();
        this.averageResponse = in.readString();
        this.averageDeal = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field when unparceling, so its name and
     * modifiers must not change.
     */
    public static final Creator<HostingServeEntry> CREATOR = new Creator<HostingServeEntry>() {
        @Override
        public HostingServeEntry createFromParcel(Parcel source) {
            return new HostingServeEntry(source);
        }

        @Override
        public HostingServeEntry[] newArray(int size) {
            return new HostingServeEntry[size];
        }
    };
}
