/*
 * Holds a rate, a statistic and two text fields whose names mark them as JSON, and moves them
 * through a Parcel. No parsing happens here; the JSON text is written and read as plain strings.
 * writeToParcel, the Parcel constructor and readFromParcel all use the same order.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class PlateRecognitionEntry implements Parcelable {
    private String rate;
    private String statistic;
    /**
     * Raw text: any caller that needs the data must parse it itself, and a null value stays null
     * across parcelling.
     */
    private String plateRecognitionRecent7Json;
    private String plateRecognitionRecent15Json;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getStatistic() {
        return statistic;
    }

    public void setStatistic(String statistic) {
        this.statistic = statistic;
    }

    public String getPlateRecognitionRecent7Json() {
        return plateRecognitionRecent7Json;
    }

    public void setPlateRecognitionRecent7Json(String plateRecognitionRecent7Json) {
        this.plateRecognitionRecent7Json = plateRecognitionRecent7Json;
    }

    public String getPlateRecognitionRecent15Json() {
        return plateRecognitionRecent15Json;
    }

    public void setPlateRecognitionRecent15Json(String plateRecognitionRecent15Json) {
        this.plateRecognitionRecent15Json = plateRecognitionRecent15Json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order rate, statistic, 7, 15 must match both readers. Because all four are strings,
        // a mismatch would not fail; it would just swap their contents.
        dest.writeString(this.rate);
        dest.writeString(this.statistic);
        dest.writeString(this.plateRecognitionRecent7Json);
        dest.writeString(this.plateRecognitionRecent15Json);
    }

    /**
     * Replaces all four fields of this object from the Parcel, so an existing instance can be
     * reused.
     */
    public void readFromParcel(Parcel source) {
        this.rate = source.readString();
        this.statistic = source.readString();
        this.plateRecognitionRecent7Json = source.readString();
        this.plateRecognitionRecent15Json = source.readString();
    }

    public PlateRecognitionEntry() {
    }

    protected PlateRecognitionEntry(Parcel in) {
        this.rate = in.readString();
        this.statistic = in.readString();
        this.plateRecognitionRecent7Json = in.readString();
        this.plateRecognitionRecent15Json = in.readString();
    }

    /**
     * createFromParcel delegates to the protected constructor; newArray returns an array of nulls
     * of the requested size.
     */
    public static final Creator<PlateRecognitionEntry> CREATOR = new Creator<PlateRecognitionEntry>() {
        @Override
        public PlateRecognitionEntry createFromParcel(Parcel source) {
            return new PlateRecognitionEntry(source);
        }

        @Override
        public PlateRecognitionEntry[] newArray(int size) {
            return new PlateRecognitionEntry[size];
        }
    };
}
