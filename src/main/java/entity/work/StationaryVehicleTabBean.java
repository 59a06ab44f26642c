/*
 * Holds one tab of the fixed-vehicle card, all text and final. The fields are a label, a count, a
 * card-type key and the h5Url of the page it opens. It is Parcelable, so tabs can be passed in a
 * Bundle; the four strings are written and read back in the same fixed order.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

/** A tab of the fixed-vehicle card: label, count, card-type key and the page it opens. */
public class StationaryVehicleTabBean implements Parcelable {

    private final String name;
    /**
     * The count is kept as a String, so it is shown as given and any arithmetic needs a parse by
     * the caller.
     */
    private final String value;
    private final String key;
    private final String h5Url;

    public StationaryVehicleTabBean(String name, String value, String key, String h5Url) {
        this.name = name;
        this.value = value;
        this.key = key;
        this.h5Url = h5Url;
    }

    /**
     * The order name, value, key, h5Url must stay the same as in writeToParcel; a mismatch would
     * put, for example, the URL into key without any error.
     */
    protected StationaryVehicleTabBean(Parcel in) {
        name = in.readString();
        value = in.readString();
        key = in.readString();
        h5Url = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getKey() {
        return key;
    }

    public String getH5Url() {
        return h5Url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
        dest.writeString(key);
        dest.writeString(h5Url);
    }

    /**
     * Looked up by Android through reflection to unparcel tabs; its name and static final form
     * must stay as they are.
     */
    public static final Creator<StationaryVehicleTabBean> CREATOR = new Creator<StationaryVehicleTabBean>() {
        @Override
        public StationaryVehicleTabBean createFromParcel(Parcel source) {
            return new StationaryVehicleTabBean(source);
        }

        @Override
        public StationaryVehicleTabBean[] newArray(int size) {
            return new StationaryVehicleTabBean[size];
        }
    };
}
