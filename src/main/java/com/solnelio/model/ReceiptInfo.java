/*
 * Holds receipt settings plus address, contact and billing fields, and moves them between Android
 * components as a Parcelable. writeToParcel writes a byte for needReceipt, two ints and fifteen
 * strings in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same order. The object runs no checks; fields are public and can be set directly or
 * through the setters, and only getEmail and getType replace null with "".
 */
package com.solnelio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ReceiptInfo implements Parcelable {
    /**
     * An instance from the no-arg constructor starts with needReceipt false and both indexes at 1;
     * the parcel path overwrites all three with whatever was written.
     */
    public boolean needReceipt = false;//是否需要发票
    public int titleIndex = 1;//声明发票抬头
    public int detailIndex = 1;//声明发票连接
    public String provinceStr;//省的名字
    public String cityStr;//市的名字
    public String districtStr;//区的名字
    public String addressStr;//详细地址
    public String remarksStr;//地址的备注信息
    public String receiverStr;//收件人姓名
    public String numberStr;//收件人电话号码
    public String titleStr;//发票后填写的抬头
    public String comAddress;//注册地址
    public String landline;//注册电话
    public String bank;//开户银行
    public String bankId;//银行账户
    public String email;//发票邮箱
    public String type;//发票类型
    public String taxNumberStr;//税号
    /**
     * Android uses CREATOR to rebuild instances from a Parcel, via the protected constructor, and
     * to size typed arrays.
     */
    public static final Creator<ReceiptInfo> CREATOR = new Creator<ReceiptInfo>() {
        @Override
        public ReceiptInfo createFromParcel(Parcel in) {
            return new ReceiptInfo(in);
        }

        @Override
        public ReceiptInfo[] newArray(int size) {
            return new ReceiptInfo[size];
        }
    };

    public String getComAddress() {
        return comAddress;
    }

    public void setComAddress(String comAddress) {
        this.comAddress = comAddress;
    }

    public String getLandline() {
        return landline;
    }

    public void setLandline(String landline) {
        this.landline = landline;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getBankId() {
        return bankId;
    }

    public void setBankId(String bankId) {
        this.bankId = bankId;
    }

    public String getTaxNumberStr() {
        return taxNumberStr;
    }

    public void setTaxNumberStr(String taxNumberStr) {
        this.taxNumberStr = taxNumberStr;
    }

    public boolean isNeedReceipt() {
        return needReceipt;
    }

    public void setNeedReceipt(boolean needReceipt) {
        this.needReceipt = needReceipt;
    }

    public int getTitleIndex() {
        return titleIndex;
    }

    public void setTitleIndex(int titleIndex) {
        this.titleIndex = titleIndex;
    }

    public int getDetailIndex() {
        return detailIndex;
    }

    public void setDetailIndex(int detailIndex) {
        this.detailIndex = detailIndex;
    }

    public String getProvinceStr() {
        return provinceStr;
    }

    public void setProvinceStr(String provinceStr) {
        this.provinceStr = provinceStr;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getDistrictStr() {
        return districtStr;
    }

    public void setDistrictStr(String districtStr) {
        this.districtStr = districtStr;
    }

    public String getAddressStr() {
        return addressStr;
    }

    public void setAddressStr(String addressStr) {
        this.addressStr = addressStr;
    }

    public String getRemarksStr() {
        return remarksStr;
    }

    public void setRemarksStr(String remarksStr) {
        this.remarksStr = remarksStr;
    }

    public String getReceiverStr() {
        return receiverStr;
    }

    public void setReceiverStr(String receiverStr) {
        this.receiverStr = receiverStr;
    }

    public String getNumberStr() {
        return numberStr;
    }

    public void setNumberStr(String numberStr) {
        this.numberStr = numberStr;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getEmail() {
        // getEmail and getType return "" for null, but the other String getters return the raw
        // field, so getBank, for example, can return null.
        return email == null ? "" : email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public ReceiptInfo() {
    }

    /**
     * Reads must follow writeToParcel exactly: Parcel stores no field names, so one missed or
     * swapped read shifts every later value. Skipping the bank read, for instance, would put
     * bankId into bank, email into bankId and so on to the end.
     */
    protected ReceiptInfo(Parcel in) {
        // needReceipt travels as one byte, 1 for true and 0 for false, and any nonzero byte reads
        // back as true.
        needReceipt = in.readByte() != 0;
        titleIndex = in.readInt();
        detailIndex = in.readInt();
        provinceStr = in.readString();
        cityStr = in.readString();
        districtStr = in.readString();
        addressStr = in.readString();
        remarksStr = in.readString();
        receiverStr = in.readString();
        numberStr = in.readString();
        titleStr = in.readString();
        comAddress = in.readString();
        landline = in.readString();
        bank = in.readString();
        bankId = in.readString();
        email = in.readString();
        type = in.readString();
        taxNumberStr = in.readString();
    }

    @Override
    public String toString() {
        // Prints every field, including bank account and tax number, so its output carries all
        // stored details.
        return "ReceiptInfo{" +
                "needReceipt=" + needReceipt +
                ", titleIndex=" + titleIndex +
                ", detailIndex=" + detailIndex +
                ", provinceStr='" + provinceStr + '\'' +
                ", cityStr='" + cityStr + '\'' +
                ", districtStr='" + districtStr + '\'' +
                ", addressStr='" + addressStr + '\'' +
                ", remarksStr='" + remarksStr + '\'' +
                ", receiverStr='" + receiverStr + '\'' +
                ", numberStr='" + numberStr + '\'' +
                ", titleStr='" + titleStr + '\'' +
                ", comAddress='" + comAddress + '\'' +
                ", landline='" + landline + '\'' +
                ", bank='" + bank + '\'' +
                ", bankId='" + bankId + '\'' +
                ", email='" + email + '\'' +
                ", type='" + type + '\'' +
                ", taxNumberStr='" + taxNumberStr + '\'' +
                '}';
    }

    /**
     * 0 says the parcel holds no file descriptors; only primitives and strings are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor; a new field must be added at
        // the same position in both, and null strings pass through writeString and come back as
        // null.
        dest.writeByte((byte) (needReceipt ? 1 : 0));
        dest.writeInt(titleIndex);
        dest.writeInt(detailIndex);
        dest.writeString(provinceStr);
        dest.writeString(cityStr);
        dest.writeString(districtStr);
        dest.writeString(addressStr);
        dest.writeString(remarksStr);
        dest.writeString(receiverStr);
        dest.writeString(numberStr);
        dest.writeString(titleStr);
        dest.writeString(comAddress);
        dest.writeString(landline);
        dest.writeString(bank);
        dest.writeString(bankId);
        dest.writeString(email);
        dest.writeString(type);
        // taxNumberStr is last in both write and read; appending new fields after it on both sides
        // keeps earlier positions unchanged.
        dest.writeString(taxNumberStr);
    }
}
