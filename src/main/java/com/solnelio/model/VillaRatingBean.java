/*
 * Holds four grade strings for a villa rating and moves them between Android components as a
 * Parcelable. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order, so the two must always be changed
 * together.
 */
package com.solnelio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VillaRatingBean implements Parcelable {
    private String facility_grade;
    private String villa_service_grade;
    private String food_drink_grade;
    private String transport_grade;

    public VillaRatingBean() {
    }

    @Override
    public String toString() {
        return "VillaRatingBean{" +
                "facility_grade='" + facility_grade + '\'' +
                ", villa_service_grade='" + villa_service_grade + '\'' +
                ", food_drink_grade='" + food_drink_grade + '\'' +
                ", transport_grade='" + transport_grade + '\'' +
                '}';
    }

    public String getFacility_grade() {
        return facility_grade;
    }

    public void setFacility_grade(String facility_grade) {
        this.facility_grade = facility_grade;
    }

    public String getVilla_service_grade() {
        return villa_service_grade;
    }

    public void setVilla_service_grade(String villa_service_grade) {
        this.villa_service_grade = villa_service_grade;
    }

    public String getFood_drink_grade() {
        return food_drink_grade;
    }

    public void setFood_drink_grade(String food_drink_grade) {
        this.food_drink_grade = food_drink_grade;
    }

    public String getTransport_grade() {
        return transport_grade;
    }

    public void setTransport_grade(String transport_grade) {
        this.transport_grade = transport_grade;
    }

    /**
     * Reads the strings in the order writeToParcel wrote them; reordering either side swaps the
     * grades between fields without raising any error.
     */
    protected VillaRatingBean(Parcel in) {
        facility_grade = in.readString();
        villa_service_grade = in.readString();
        food_drink_grade = in.readString();
        transport_grade = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<VillaRatingBean> CREATOR = new Creator<VillaRatingBean>() {
        @Override
        public VillaRatingBean createFromParcel(Parcel in) {
            return new VillaRatingBean(in);
        }

        @Override
        public VillaRatingBean[] newArray(int size) {
            return new VillaRatingBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 states that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The flags argument is not used; a null grade is written as a null string and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(facility_grade);
        parcel.writeString(villa_service_grade);
        parcel.writeString(food_drink_grade);
        parcel.writeString(transport_grade);
    }
}
