/*
 * Bundles a list of key-value error-record rows with a tip text, and uses Android Parcelable so
 * the whole record can pass between screens. The list is written with writeTypedList and read with
 * createTypedArrayList using KeyValueEntry.CREATOR, so KeyValueEntry must be Parcelable too. Both
 * readers follow the write order: list first, then text.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ErrorRecordEntry implements Parcelable {

    /**
     * 错误记录内容
     */
    private List<KeyValueEntry> list;

    /**
     * 错误记录提示文案
     */
    private String errorRecordTipText;

    public List<KeyValueEntry> getList() {
        return list;
    }

    public void setList(List<KeyValueEntry> list) {
        this.list = list;
    }

    public String getErrorRecordTipText() {
        return errorRecordTipText;
    }

    public void setErrorRecordTipText(String errorRecordTipText) {
        this.errorRecordTipText = errorRecordTipText;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the list is null, writeTypedList writes a -1 length, so createTypedArrayList gives
        // null back, not an empty list.
        dest.writeTypedList(this.list);
        dest.writeString(this.errorRecordTipText);
    }

    public void readFromParcel(Parcel source) {
        // Overwrites the current list with a new ArrayList each time, rather than adding to it.
        this.list = source.createTypedArrayList(KeyValueEntry.CREATOR);
        this.errorRecordTipText = source.readString();
    }

    public ErrorRecordEntry() {
    }

    /**
     * The reads must stay in the same order as writeToParcel: list, then tip text.
     */
    protected ErrorRecordEntry(Parcel in) {
        this.list = in.createTypedArrayList(KeyValueEntry.CREATOR);
        this.errorRecordTipText = in.readString();
    }

    public static final Parcelable.Creator<ErrorRecordEntry> CREATOR = new Parcelable.Creator<ErrorRecordEntry>() {
        @Override
        public ErrorRecordEntry createFromParcel(Parcel source) {
            return new ErrorRecordEntry(source);
        }

        @Override
        public ErrorRecordEntry[] newArray(int size) {
            return new ErrorRecordEntry[size];
        }
    };
}
