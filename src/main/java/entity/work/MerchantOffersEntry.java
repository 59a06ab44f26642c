/*
 * Holds a merchant's reserve figures as strings, each with a money and a time variant (current
 * reserve, today's deduction and this month's recharge), plus a list of FuncInfo items.
 * writeToParcel writes the six strings in the order declared and then the list. The Parcel
 * constructor, used by CREATOR, and readFromParcel read them back in the same order. The values
 * stay strings and are neither parsed nor checked here, so any number format comes from whoever
 * sets them.
 */
package entity.work;

import android.os.Parcel;
import android.os.Parcelable;

import entity.FuncInfo;

import java.util.List;

/**
 * 【减免】商家优惠DTO
 */
public class MerchantOffersEntry implements Parcelable {
    // 预留金(金额)
    private String reserveMoney;
    // 预留金(时长)
    private String reserveTime;
    // 今日抵扣(金额)
    private String reserveMoneyDeductionToday;
    // 今日抵扣(时长)
    private String reserveTimeDeductionToday;
    // 本月充值(金额)
    private String reserveMoneyRechargeThisMonth;
    // 本月充值(时长)
    private String reserveTimeRechargeThisMonth;

    /**
     * Parcelled after the six strings; it may be null, and a null list round-trips as null.
     */
    private List<FuncInfo> funcInfoList;

    public List<FuncInfo> getFuncInfoList() {
        return funcInfoList;
    }

    public void setFuncInfoList(List<FuncInfo> funcInfoList) {
        this.funcInfoList = funcInfoList;
    }

    public String getReserveMoney() {
        return reserveMoney;
    }

    public void setReserveMoney(String reserveMoney) {
        this.reserveMoney = reserveMoney;
    }

    public String getReserveTime() {
        return reserveTime;
    }

    public void setReserveTime(String reserveTime) {
        this.reserveTime = reserveTime;
    }

    public String getReserveMoneyDeductionToday() {
        return reserveMoneyDeductionToday;
    }

    public void setReserveMoneyDeductionToday(String reserveMoneyDeductionToday) {
        this.reserveMoneyDeductionToday = reserveMoneyDeductionToday;
    }

    public String getReserveTimeDeductionToday() {
        return reserveTimeDeductionToday;
    }

    public void setReserveTimeDeductionToday(String reserveTimeDeductionToday) {
        this.reserveTimeDeductionToday = reserveTimeDeductionToday;
    }

    public String getReserveMoneyRechargeThisMonth() {
        return reserveMoneyRechargeThisMonth;
    }

    public void setReserveMoneyRechargeThisMonth(String reserveMoneyRechargeThisMonth) {
        this.reserveMoneyRechargeThisMonth = reserveMoneyRechargeThisMonth;
    }

    public String getReserveTimeRechargeThisMonth() {
        return reserveTimeRechargeThisMonth;
    }

    public void setReserveTimeRechargeThisMonth(String reserveTimeRechargeThisMonth) {
        this.reserveTimeRechargeThisMonth = reserveTimeRechargeThisMonth;
    }

    /**
     * Returns 0 because nothing here holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Money and time values alternate in pairs; keep this pairing identical in both readers.
        dest.writeString(this.reserveMoney);
        dest.writeString(this.reserveTime);
        dest.writeString(this.reserveMoneyDeductionToday);
        dest.writeString(this.reserveTimeDeductionToday);
        dest.writeString(this.reserveMoneyRechargeThisMonth);
        dest.writeString(this.reserveTimeRechargeThisMonth);
        // The list goes last, written as a count followed by each FuncInfo; a null list is written
        // as a -1 count.
        dest.writeTypedList(this.funcInfoList);
    }

    /**
     * Refreshes an existing instance from a parcel written by writeToParcel; the strings must be
     * read before the list because that is the order they were written in.
     */
    public void readFromParcel(Parcel source) {
        this.reserveMoney = source.readString();
        this.reserveTime = source.readString();
        this.reserveMoneyDeductionToday = source.readString();
        this.reserveTimeDeductionToday = source.readString();
        this.reserveMoneyRechargeThisMonth = source.readString();
        this.reserveTimeRechargeThisMonth = source.readString();
        this.funcInfoList = source.createTypedArrayList(FuncInfo.CREATOR);
    }

    /**
     * All fields stay null until they are set.
     */
    public MerchantOffersEntry() {
    }

    /**
     * Reads the six strings and then the list, with FuncInfo.CREATOR building each list element.
     */
    protected MerchantOffersEntry(Parcel in) {
        this.reserveMoney = in.readString();
        this.reserveTime = in.readString();
        this.reserveMoneyDeductionToday = in.readString();
        this.reserveTimeDeductionToday = in.readString();
        this.reserveMoneyRechargeThisMonth = in.readString();
        this.reserveTimeRechargeThisMonth = in.readString();
        this.funcInfoList = in.createTypedArrayList(FuncInfo.CREATOR);
    }

    /**
     * The static factory Parcel uses to rebuild this type and typed arrays of it.
     */
    public static final Parcelable.Creator<MerchantOffersEntry> CREATOR = new Parcelable.Creator<MerchantOffersEntry>() {
        @Override
        public MerchantOffersEntry createFromParcel(Parcel source) {
            return new MerchantOffersEntry(source);
        }

        @Override
        public MerchantOffersEntry[] newArray(int size) {
            return new MerchantOffersEntry[size];
        }
    };
}
