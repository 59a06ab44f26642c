/*
 * Holds one notice or to-do item of the work page: id, title, content, the url it opens and a
 * funcNo. It is Parcelable for passing between Android components. The fields are mutable, so an
 * instance is built empty and then filled through the setters, or restored whole from a Parcel by
 * CREATOR.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

/** A to-do or latest notice shown on the work page. */
public class NoticeEntry implements Parcelable {

    private String id;
    private String title;
    private String content;
    private String url;
    private String funcNo;

    /**
     * Leaves all five fields null; any of them may still be null when parcelled, and writeString
     * accepts null.
     */
    public NoticeEntry() {
    }

    /**
     * The read order must match writeToParcel field for field. A new field has to be added at the
     * same position in both methods, or every later value shifts into the wrong field.
     */
    protected NoticeEntry(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        url = in.readString();
        funcNo = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFuncNo() {
        return funcNo;
    }

    public void setFuncNo(String funcNo) {
        this.funcNo = funcNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order: id, title, content, url, funcNo, the order the Parcel constructor reads
        // back.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(url);
        dest.writeString(funcNo);
    }

    /**
     * Required by Android to recreate NoticeEntry objects and arrays from a Parcel.
     */
    public static final Creator<NoticeEntry> CREATOR = new Creator<NoticeEntry>() {
        @Override
        public NoticeEntry createFromParcel(Parcel source) {
            return new NoticeEntry(source);
        }

        @Override
        public NoticeEntry[] newArray(int size) {
            return new NoticeEntry[size];
        }
    };
}
