/*
 * Groups a parking lot number and name with a list of SentryVo booths, forming the top of a
 * nesting in which each SentryVo carries its own PassWayVo lanes. writeToParcel writes the two
 * strings and then the list, with each booth written through its own writeToParcel. The Parcel
 * constructor and readFromParcel read them back in that order.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RemotePassWay implements Parcelable {
    private String projectNo;//	车场编号
    private String projectName;//车场名称
    private List<SentryVo> sentryVoList;


    public String getProjectNo() {
        return projectNo;
    }

    public void setProjectNo(String projectNo) {
        this.projectNo = projectNo;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public List<SentryVo> getSentryVoList() {
        return sentryVoList;
    }

    public void setSentryVoList(List<SentryVo> sentryVoList) {
        this.sentryVoList = sentryVoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.projectNo);
        dest.writeString(this.projectName);
        // A null list is written as a marker and comes back null, while an empty list comes back
        // empty.
        dest.writeTypedList(this.sentryVoList);
    }

    public void readFromParcel(Parcel source) {
        this.projectNo = source.readString();
        this.projectName = source.readString();
        this.sentryVoList = source.createTypedArrayList(SentryVo.CREATOR);
    }

    public RemotePassWay() {
    }

    protected RemotePassWay(Parcel in) {
        this.projectNo = in.readString();
        this.projectName = in.readString();
        // Rebuilds the booths through SentryVo.CREATOR, which in turn rebuilds each booth's lane
        // list.
        this.sentryVoList = in.createTypedArrayList(SentryVo.CREATOR);
    }

    public static final Parcelable.Creator<RemotePassWay> CREATOR = new Parcelable.Creator<RemotePassWay>() {
        @Override
        public RemotePassWay createFromParcel(Parcel source) {
            return new RemotePassWay(source);
        }

        @Override
        public RemotePassWay[] newArray(int size) {
            return new RemotePassWay[size];
        }
    };
}
