/*
 * Describes one booth, with its project and lane list, and serves both as a MultiItemEntity list
 * item for the adapter library and as a Parcelable. getItemType maps the isTitle flag to a view
 * type, so a single adapter can show header rows and booth rows from the same class. The parcel
 * layout is projectName, projectNo, three booth strings, the lane list, and then the flag.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class SentryVo implements MultiItemEntity, Parcelable {
    private String projectNo;//	车场编号
    private String projectName;//车场名称
    private String sentryBoxId;//岗亭ID
    private String sentryBoxName;//岗亭名称
    private String sentryBoxCode;//岗亭编号
    /**
     * Only drives getItemType; it is also carried through the Parcel as the last byte.
     */
    private boolean isTitle;//是否标题

    private List<PassWayVo> passWayVoList;//	车道清单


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

    public String getSentryBoxId() {
        return sentryBoxId;
    }

    public void setSentryBoxId(String sentryBoxId) {
        this.sentryBoxId = sentryBoxId;
    }

    public String getSentryBoxName() {
        return sentryBoxName;
    }

    public void setSentryBoxName(String sentryBoxName) {
        this.sentryBoxName = sentryBoxName;
    }

    public String getSentryBoxCode() {
        return sentryBoxCode;
    }

    public void setSentryBoxCode(String sentryBoxCode) {
        this.sentryBoxCode = sentryBoxCode;
    }

    public List<PassWayVo> getPassWayVoList() {
        return passWayVoList;
    }

    public void setPassWayVoList(List<PassWayVo> passWayVoList) {
        this.passWayVoList = passWayVoList;
    }

    @Override
    public int getItemType() {
        // For example, setTitle(true) gives type 0 and the default false gives type 1; these are
        // the only two values returned.
        return !isTitle() ? 1 : 0;
    }


    public boolean isTitle() {
        return isTitle;
    }

    public void setTitle(boolean title) {
        isTitle = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // projectName is written before projectNo, the reverse of their declaration order. Both
        // readers follow this write order, so any change here must be made in all three places.
        dest.writeString(this.projectName);
        dest.writeString(this.projectNo);
        dest.writeString(this.sentryBoxId);
        dest.writeString(this.sentryBoxName);
        dest.writeString(this.sentryBoxCode);
        // Each lane is written by PassWayVo.writeToParcel. The list sits between the strings and
        // the flag, so the flag is read only after the whole list.
        dest.writeTypedList(this.passWayVoList);
        dest.writeByte(this.isTitle ? (byte) 1 : (byte) 0);
    }

    /**
     * Overwrites every field of this instance, including replacing the lane list with a new one.
     */
    public void readFromParcel(Parcel source) {
        this.projectName = source.readString();
        this.projectNo = source.readString();
        this.sentryBoxId = source.readString();
        this.sentryBoxName = source.readString();
        this.sentryBoxCode = source.readString();
        this.passWayVoList = source.createTypedArrayList(PassWayVo.CREATOR);
        this.isTitle = source.readByte() != 0;
    }

    public SentryVo() {
    }

    /**
     * Used by CREATOR, which RemotePassWay passes to createTypedArrayList when rebuilding its
     * booth list.
     */
    protected SentryVo(Parcel in) {
        this.projectName = in.readString();
        this.projectNo = in.readString();
        this.sentryBoxId = in.readString();
        this.sentryBoxName = in.readString();
        this.sentryBoxCode = in.readString();
        this.passWayVoList = in.createTypedArrayList(PassWayVo.CREATOR);
        this.isTitle = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SentryVo> CREATOR = new Parcelable.Creator<SentryVo>() {
        @Override
        public SentryVo createFromParcel(Parcel source) {
            return new SentryVo(source);
        }

        @Override
        public SentryVo[] newArray(int size) {
            return new SentryVo[size];
        }
    };
}
