/*
 * Carries passport data read from a scan between screens as a Parcelable of six strings. The
 * constructor that takes a Parcel reads them back in the same order writeToParcel writes them:
 * name_cn, name, sex, passport_no, birth_date, expiry_date. Changing the order in one place and
 * not the other moves values into the wrong fields without any error. toString is for printing the
 * whole record on one line.
 */
package com.solnelio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Passport data read from a scanned passport, passed as a Parcelable. name is "FIRST.LAST"; sex
 * is "M" or "W".
 */
public class PassportInfoBean implements Parcelable {

    private String name_cn;
    private String name;
    private String sex;
    private String passport_no;
    private String birth_date;
    private String expiry_date;

    /**
     * Leaves all six fields null until the setters fill them.
     */
    public PassportInfoBean() {
    }

    /**
     * The fourth value read is passport_no because writeToParcel writes it fourth. This pairing
     * holds for every position.
     */
    protected PassportInfoBean(Parcel in) {
        name_cn = in.readString();
        name = in.readString();
        sex = in.readString();
        passport_no = in.readString();
        birth_date = in.readString();
        expiry_date = in.readString();
    }

    /**
     * Android finds this by the exact name CREATOR when it rebuilds the bean from a Parcel.
     */
    public static final Creator<PassportInfoBean> CREATOR = new Creator<PassportInfoBean>() {
        @Override
        public PassportInfoBean createFromParcel(Parcel in) {
            return new PassportInfoBean(in);
        }

        @Override
        public PassportInfoBean[] newArray(int size) {
            return new PassportInfoBean[size];
        }
    };

    @Override
    public String toString() {
        // Quotes every value, and a null field prints as the word null inside the quotes, for
        // example name_cn='null'.
        return "PassportInfoBean{name_cn='" + name_cn + "', name='" + name + "', sex='" + sex + "', passport_no='"
                + passport_no + "', birth_date='" + birth_date + "', expiry_date='" + expiry_date + "'}";
    }

    public String getName_cn() {
        return name_cn;
    }

    public void setName_cn(String name_cn) {
        this.name_cn = name_cn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPassport_no() {
        return passport_no;
    }

    public void setPassport_no(String passport_no) {
        this.passport_no = passport_no;
    }

    public String getBirth_date() {
        return birth_date;
    }

    public void setBirth_date(String birth_date) {
        this.birth_date = birth_date;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name_cn);
        dest.writeString(name);
        dest.writeString(sex);
        dest.writeString(passport_no);
        dest.writeString(birth_date);
        dest.writeString(expiry_date);
    }
}
