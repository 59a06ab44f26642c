/*
 * Describes one merchant with fourteen string fields and serves it in two ways: as a Parcelable,
 * and as an item of a picker view through IPickerViewData. getPickerViewText builds the label
 * shown for the item from the merchant ID and the company name. writeToParcel writes all fourteen
 * strings in declaration order, and the Parcel constructor, used by CREATOR, and readFromParcel
 * read them back in that order. A new field must therefore be added at the same position in all
 * three.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import widget.pickerview.listener.IPickerViewData;

public class MerchantList implements Parcelable, IPickerViewData {
    /**
     * The first group of fields, from merchantNo through userId; all are plain strings and any of
     * them may be null.
     */
    private String merchantNo;
    private String companyName;
    private String singleName;
    private String singleNo;
    private String singleDeptName;
    private String singlePhone;
    private String userId;

    /**
     * The second group, written to the parcel directly after userId, in the order listed.
     */
    private String tccNo;
    private String tccName;
    private String merchantId;
    private String projectName;
    private String groupMerchantId;
    private String contractNo;
    private String companyTel;

    public String getMerchantNo() {
        return merchantNo;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSingleName() {
        return singleName;
    }

    public void setSingleName(String singleName) {
        this.singleName = singleName;
    }

    public String getSingleNo() {
        return singleNo;
    }

    public void setSingleNo(String singleNo) {
        this.singleNo = singleNo;
    }

    public String getSingleDeptName() {
        return singleDeptName;
    }

    public void setSingleDeptName(String singleDeptName) {
        this.singleDeptName = singleDeptName;
    }

    public String getSinglePhone() {
        return singlePhone;
    }

    public void setSinglePhone(String singlePhone) {
        this.singlePhone = singlePhone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTccNo() {
        return tccNo;
    }

    public void setTccNo(String tccNo) {
        this.tccNo = tccNo;
    }

    public String getTccName() {
        return tccName;
    }

    public void setTccName(String tccName) {
        this.tccName = tccName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getGroupMerchantId() {
        return groupMerchantId;
    }

    public void setGroupMerchantId(String groupMerchantId) {
        this.groupMerchantId = groupMerchantId;
    }

    public String getContractNo() {
        return contractNo;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public String getCompanyTel() {
        return companyTel;
    }

    public void setCompanyTel(String companyTel) {
        this.companyTel = companyTel;
    }

    /**
     * Builds the picker label by appending the company name straight after the merchant ID with no
     * separator; for example, merchantId M01 and companyName Shop give M01Shop. A null merchantId
     * becomes an empty prefix, giving just Shop. companyName has no such check, so string
     * concatenation appends a null name as the text null.
     */
    @Override
    public String getPickerViewText() {
        String id = getMerchantId() == null ? "" : getMerchantId();
        return id + getCompanyName();
    }

    /**
     * Returns 0 because no file descriptors are parcelled.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These are fourteen writes, and the position of each is the only thing that ties it to
        // its field when the parcel is read.
        dest.writeString(this.merchantNo);
        dest.writeString(this.companyName);
        dest.writeString(this.singleName);
        dest.writeString(this.singleNo);
        dest.writeString(this.singleDeptName);
        dest.writeString(this.singlePhone);
        dest.writeString(this.userId);
        dest.writeString(this.tccNo);
        dest.writeString(this.tccName);
        dest.writeString(this.merchantId);
        dest.writeString(this.projectName);
        dest.writeString(this.groupMerchantId);
        dest.writeString(this.contractNo);
        dest.writeString(this.companyTel);
    }

    /**
     * Reloads every field of an existing instance, mirroring the Parcel constructor line for line.
     */
    public void readFromParcel(Parcel source) {
        this.merchantNo = source.readString();
        this.companyName = source.readString();
        this.singleName = source.readString();
        this.singleNo = source.readString();
        this.singleDeptName = source.readString();
        this.singlePhone = source.readString();
        this.userId = source.readString();
        this.tccNo = source.readString();
        this.tccName = source.readString();
        this.merchantId = source.readString();
        this.projectName = source.readString();
        this.groupMerchantId = source.readString();
        this.contractNo = source.readString();
        this.companyTel = source.readString();
    }

    /**
     * Leaves every field null, so getPickerViewText on a new instance returns the text null until
     * a company name is set.
     */
    public MerchantList() {
    }

    /**
     * Invoked through CREATOR; each readString consumes the next string in the parcel, so the read
     * order must equal the write order.
     */
    protected MerchantList(Parcel in) {
        this.merchantNo = in.readString();
        this.companyName = in.readString();
        this.singleName = in.readString();
        this.singleNo = in.readString();
        this.singleDeptName = in.readString();
        this.singlePhone = in.readString();
        this.userId = in.readString();
        this.tccNo = in.readString();
        this.tccName = in.readString();
        this.merchantId = in.readString();
        this.projectName = in.readString();
        this.groupMerchantId = in.readString();
        this.contractNo = in.readString();
        this.companyTel = in.readString();
    }

    /**
     * The factory Parcel needs to recreate merchants and arrays of them.
     */
    public static final Parcelable.Creator<MerchantList> CREATOR = new Parcelable.Creator<MerchantList>() {
        @Override
        public MerchantList createFromParcel(Parcel source) {
            return new MerchantList(source);
        }

        @Override
        public MerchantList[] newArray(int size) {
            return new MerchantList[size];
        }
    };
}
