/*
 * Holds a hotel filter reply as code, msg and a data object with two lists, brands and price
 * ranges. Only BrandsBean can be written to an Android Parcel and rebuilt from one, and its
 * selected flag travels with it, so a brand list can move between components. The other classes
 * are plain holders read and written only through their getters and setters.
 */
package com.solnelio.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Hotel filter options: the brands and the price ranges a hotel search can be narrowed by.
 */
public class OptionHotelListBean {

    /**
     * As an int, code reads 0 when never set, while msg and data stay null.
     */
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean is neither Parcelable nor Serializable, so only its BrandsBean entries can go into
     * a Parcel, not the whole DataBean.
     */
    public static class DataBean {

        private List<BrandsBean> brands;
        private List<PriceRangeBean> price_range;

        public List<BrandsBean> getBrands() {
            return brands;
        }

        public void setBrands(List<BrandsBean> brands) {
            this.brands = brands;
        }

        public List<PriceRangeBean> getPrice_range() {
            return price_range;
        }

        public void setPrice_range(List<PriceRangeBean> price_range) {
            this.price_range = price_range;
        }

        /**
         * A hotel brand. Parcelable so the brand list can be passed in an Intent; selected is the
         * user's choice on the brand screen and travels with it. push "1" marks a hot brand.
         */
        public static class BrandsBean implements Parcelable {

            private String id;
            private String name_cn;
            private String logo_pic;
            private String push;
            /**
             * selected is the only non-String field and starts false. It goes into the Parcel as
             * one byte and comes back true for any non-zero byte.
             */
            private boolean selected;

            /**
             * Declaring the Parcel constructor removes the implicit no-argument one, so it is
             * spelled out for code that builds a BrandsBean directly or reflectively.
             */
            public BrandsBean() {
            }

            /**
             * Reads the values in the exact order writeToParcel wrote them: id, name_cn, logo_pic,
             * push, then the selected byte. Adding or reordering a field means changing both
             * methods together; otherwise every later value lands in the wrong field.
             */
            protected BrandsBean(Parcel in) {
                id = in.readString();
                name_cn = in.readString();
                logo_pic = in.readString();
                push = in.readString();
                selected = in.readByte() != 0;
            }

            /**
             * Android looks up this public static field named CREATOR to rebuild a BrandsBean from
             * a Parcel. newArray supplies the typed array used when a Parcelable array is read.
             */
            public static final Creator<BrandsBean> CREATOR = new Creator<BrandsBean>() {
                @Override
                public BrandsBean createFromParcel(Parcel in) {
                    return new BrandsBean(in);
                }

                @Override
                public BrandsBean[] newArray(int size) {
                    return new BrandsBean[size];
                }
            };

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName_cn() {
                return name_cn;
            }

            public void setName_cn(String name_cn) {
                this.name_cn = name_cn;
            }

            public String getLogo_pic() {
                return logo_pic;
            }

            public void setLogo_pic(String logo_pic) {
                this.logo_pic = logo_pic;
            }

            public String getPush() {
                return push;
            }

            public void setPush(String push) {
                this.push = push;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            /**
             * 0 because no file descriptors are written into the Parcel.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(name_cn);
                dest.writeString(logo_pic);
                dest.writeString(push);
                // The boolean is stored as a byte, 1 for true and 0 for false, and the Parcel
                // constructor turns it back with != 0.
                dest.writeByte((byte) (selected ? 1 : 0));
            }
        }

        /**
         * A price range is held only as its name text, with no numeric bounds, so any bounds have
         * to be read out of that name.
         */
        public static class PriceRangeBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
