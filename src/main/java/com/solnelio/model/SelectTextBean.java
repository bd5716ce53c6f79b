/*
 * Pairs a text with a selected flag and can be written to and rebuilt from an Android Parcel.
 */
package com.solnelio.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectTextBean implements Parcelable {
    private String text;
    private boolean selected;

    public SelectTextBean() {
    }

    public SelectTextBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    /**
     * Reads text then the flag byte, the same order writeToParcel writes them; reordering either
     * side would misread the data. Any nonzero byte counts as selected.
     */
    protected SelectTextBean(Parcel in) {
        text = in.readString();
        selected = in.readByte() != 0;
    }

    /**
     * Android uses this CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SelectTextBean> CREATOR = new Creator<SelectTextBean>() {
        @Override
        public SelectTextBean createFromParcel(Parcel in) {
            return new SelectTextBean(in);
        }

        @Override
        public SelectTextBean[] newArray(int size) {
            return new SelectTextBean[size];
        }
    };

    /**
     * Returns "" for null text, though writeToParcel still writes the raw null.
     */
    public String getText() {
        return text==null?"":text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeByte((byte) (selected ? 1 : 0));
    }
}
