/*
 * Carries four order-status figures and a tip text, all as strings, between Android components.
 * writeToParcel fixes the order as unfinishedOrder, pendingService, pendingPayment,
 * pendingComment, serviceTicketTipText. Both the Parcel constructor used by CREATOR and
 * readFromParcel read them back in that order.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceTicketEntry implements Parcelable {
    /**
     * Counts are held as strings, so no numeric checks or defaults apply; an unset field stays
     * null and is parcelled as null.
     */
    private String unfinishedOrder;
    private String pendingService;
    private String pendingPayment;
    private String pendingComment;
    private String serviceTicketTipText;

    public String getUnfinishedOrder() {
        return unfinishedOrder;
    }

    public void setUnfinishedOrder(String unfinishedOrder) {
        this.unfinishedOrder = unfinishedOrder;
    }

    public String getPendingService() {
        return pendingService;
    }

    public void setPendingService(String pendingService) {
        this.pendingService = pendingService;
    }

    public String getPendingPayment() {
        return pendingPayment;
    }

    public void setPendingPayment(String pendingPayment) {
        this.pendingPayment = pendingPayment;
    }

    public String getPendingComment() {
        return pendingComment;
    }

    public void setPendingComment(String pendingComment) {
        this.pendingComment = pendingComment;
    }

    public String getServiceTicketTipText() {
        return serviceTicketTipText;
    }

    public void setServiceTicketTipText(String serviceTicketTipText) {
        this.serviceTicketTipText = serviceTicketTipText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every field is a string, so reordering any write without changing the matching reads
        // would shift values between fields without any error.
        dest.writeString(this.unfinishedOrder);
        dest.writeString(this.pendingService);
        dest.writeString(this.pendingPayment);
        dest.writeString(this.pendingComment);
        dest.writeString(this.serviceTicketTipText);
    }

    /**
     * Replaces all five fields of this instance; the Parcel must be positioned at the start of
     * data written by writeToParcel.
     */
    public void readFromParcel(Parcel source) {
        this.unfinishedOrder = source.readString();
        this.pendingService = source.readString();
        this.pendingPayment = source.readString();
        this.pendingComment = source.readString();
        this.serviceTicketTipText = source.readString();
    }

    /**
     * Leaves every field null.
     */
    public ServiceTicketEntry() {
    }

    protected ServiceTicketEntry(Parcel in) {
        this.unfinishedOrder = in.readString();
        this.pendingService = in.readString();
        this.pendingPayment = in.readString();
        this.pendingComment = in.readString();
        this.serviceTicketTipText = in.readString();
    }

    /**
     * createFromParcel returns a new entry built from the Parcel; newArray allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<ServiceTicketEntry> CREATOR = new Parcelable.Creator<ServiceTicketEntry>() {
        @Override
        public ServiceTicketEntry createFromParcel(Parcel source) {
            return new ServiceTicketEntry(source);
        }

        @Override
        public ServiceTicketEntry[] newArray(int size) {
            return new ServiceTicketEntry[size];
        }
    };
}
