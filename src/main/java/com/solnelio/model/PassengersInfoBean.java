/*
 * Carries one saved passenger between screens by writing its ten string fields into a Parcel and
 * reading them back through CREATOR. The constructor that takes a Parcel and writeToParcel must
 * handle the fields in the same order: id, name, first_name, last_name, sex, birthdate,
 * nationality, passport, passport_expiry, phone. A field added to only one of them, or in a
 * different place, shifts every later value into the wrong field without any error.
 */
package com.solnelio.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A saved passenger, passed to the passenger edit screen as a Parcelable. sex is "1" for male
 * and "0" for female; nationality is a country id.
 */
public class PassengersInfoBean implements Parcelable {

    /**
     * Every field is a String, so a null value survives a round trip, because writeString(null)
     * comes back from readString as null.
     */
    private String id;
    private String name;
    /**
     * name is kept apart from first_name and last_name, and none of the shown code builds one from
     * the others.
     */
    private String first_name;
    private String last_name;
    private String sex;
    private String birthdate;
    private String nationality;
    private String passport;
    private String passport_expiry;
    private String phone;

    /**
     * Leaves every field null, and the setters fill it in.
     */
    public PassengersInfoBean() {
    }

    /**
     * Reads back in exactly the order writeToParcel writes. For example, the fifth readString is
     * sex because sex is the fifth value written.
     */
    protected PassengersInfoBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        first_name = in.readString();
        last_name = in.readString();
        sex = in.readString();
        birthdate = in.readString();
        nationality = in.readString();
        passport = in.readString();
        passport_expiry = in.readString();
        phone = in.readString();
    }

    /**
     * Android finds this creator by the exact name CREATOR, so it must stay public static final.
     */
    public static final Creator<PassengersInfoBean> CREATOR = new Creator<PassengersInfoBean>() {
        @Override
        public PassengersInfoBean createFromParcel(Parcel in) {
            return new PassengersInfoBean(in);
        }

        @Override
        public PassengersInfoBean[] newArray(int size) {
            // Returns an array of the given size with every slot null.
            return new PassengersInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getPassport() {
        return passport;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public String getPassport_expiry() {
        return passport_expiry;
    }

    public void setPassport_expiry(String passport_expiry) {
        this.passport_expiry = passport_expiry;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the Parcel holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(first_name);
        dest.writeString(last_name);
        dest.writeString(sex);
        dest.writeString(birthdate);
        dest.writeString(nationality);
        dest.writeString(passport);
        dest.writeString(passport_expiry);
        dest.writeString(phone);
    }
}
