/*
 * Holds an immutable name / value pair. It is Parcelable so it can travel inside a Bundle or
 * Intent between Android components. The fields are final and set once, either by the public
 * constructor or when read back from a Parcel.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

/** A name / value pair shown in the work cards. */
public class KeyValueEntry implements Parcelable {

    private final String name;
    private final String value;

    public KeyValueEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * Reads name then value, which is exactly the order writeToParcel writes them. Swapping either
     * side would silently exchange the two strings.
     */
    protected KeyValueEntry(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        // 0: the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }

    /**
     * Android finds this static field by name to rebuild entries from a Parcel; without it
     * unparcelling fails.
     */
    public static final Creator<KeyValueEntry> CREATOR = new Creator<KeyValueEntry>() {
        @Override
        public KeyValueEntry createFromParcel(Parcel source) {
            return new KeyValueEntry(source);
        }

        @Override
        public KeyValueEntry[] newArray(int size) {
            return new KeyValueEntry[size];
        }
    };
}
