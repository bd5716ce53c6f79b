/*
 * Models a JSON room-list response: an integer status code, a message and a list of room-type
 * entries, all filled by Gson from the response body. Each entry can hold its own list of rate
 * entries from VillaNewRoomRateTimeDataBean, so one room-list object carries both the room types
 * and their priced stays. Entries compare equal and hash alike on six identifying fields only. A
 * HashSet or HashMap therefore treats entries that differ only in price, images, guests or rate
 * data as the same room.
 */
package com.solnelio.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class VillaNewRoomDataBean implements Serializable {

    /**
     * Stays 0 when the JSON has no code key, since an int field cannot be null.
     */
    private int code;
    private String msg;
    /**
     * Null when the JSON has no data key; the getter returns the stored list itself, so callers
     * must check for null before iterating.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }



    public static class DataBean implements Serializable {
        /**
         * Fields without an annotation are matched to JSON keys by their own Java names under
         * Gson's default naming, so renaming one breaks its mapping.
         */
        private String manualGuestCount;

        private String product_id;
        /**
         * An int here, while the rate entry keeps bedroom as a String, so comparing the two values
         * needs a conversion.
         */
        private int bedroom;
        private String standard_occupancy;
        /**
         * The JSON keys for this field, invTypeCode and numberOfGuests start with a capital
         * letter, so the annotations bind them to the lower-case Java names.
         */
        @SerializedName("HotelCode")
        private String hotelCode;
        @SerializedName("InvTypeCode")
        private String invTypeCode;
        private String rateEndTime;
        private String roomTypeName_zh;
        private String mini_price;
        private String roomTypeName;
        private String symbol;
        /**
         * A list of strings here, whereas the rate entry reads the same NumberOfGuests key as a
         * single String.
         */
        @SerializedName("NumberOfGuests")
        private List<String> numberOfGuests;
        private List<String> roomTypeImages;
        /**
         * Holds the rate entries for this room; since both classes are Serializable, serializing
         * the room list writes these entries too.
         */
        private List<VillaNewRoomRateTimeDataBean.DataBean> roomTimeData;

        public String getManualGuestCount() {
            return manualGuestCount;
        }

        public void setManualGuestCount(String manualGuestCount) {
            this.manualGuestCount = manualGuestCount;
        }

        public String getProduct_id() {
            return product_id;
        }

        public void setProduct_id(String product_id) {
            this.product_id = product_id;
        }

        public int getBedroom() {
            return bedroom;
        }

        public void setBedroom(int bedroom) {
            this.bedroom = bedroom;
        }

        public String getStandard_occupancy() {
            return standard_occupancy;
        }

        public void setStandard_occupancy(String standard_occupancy) {
            this.standard_occupancy = standard_occupancy;
        }



        public String getInvTypeCode() {
            return invTypeCode;
        }

        public void setInvTypeCode(String invTypeCode) {
            this.invTypeCode = invTypeCode;
        }

        public String getHotelCode() {
            return hotelCode;
        }

        public void setHotelCode(String hotelCode) {
            this.hotelCode = hotelCode;
        }

        public String getMini_price() {
            return mini_price;
        }

        public void setMini_price(String mini_price) {
            this.mini_price = mini_price;
        }

        public String getRateEndTime() {
            return rateEndTime;
        }

        public void setRateEndTime(String rateEndTime) {
            this.rateEndTime = rateEndTime;
        }

        public String getRoomTypeName() {
            return roomTypeName;
        }

        public void setRoomTypeName(String roomTypeName) {
            this.roomTypeName = roomTypeName;
        }

        public String getRoomTypeName_zh() {
            return roomTypeName_zh;
        }

        public void setRoomTypeName_zh(String roomTypeName_zh) {
            this.roomTypeName_zh = roomTypeName_zh;
        }

        public List<String> getRoomTypeImages() {
            return roomTypeImages;
        }

        public void setRoomTypeImages(List<String> roomTypeImages) {
            this.roomTypeImages = roomTypeImages;
        }

        public List<String> getNumberOfGuests() {
            return numberOfGuests;
        }

        public void setNumberOfGuests(List<String> numberOfGuests) {
            this.numberOfGuests = numberOfGuests;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }

        public List<VillaNewRoomRateTimeDataBean.DataBean> getRoomTimeData() {
            return roomTimeData;
        }

        public void setRoomTimeData(List<VillaNewRoomRateTimeDataBean.DataBean> roomTimeData) {
            this.roomTimeData = roomTimeData;
        }

        /**
         * Compares bedroom, product_id, invTypeCode, hotelCode and both room-type names and
         * ignores every other field. The getClass test keeps a subclass instance from ever
         * equalling a DataBean, and Objects.equals treats two nulls as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            DataBean dataBean = (DataBean) o;
            return bedroom == dataBean.bedroom &&
                    Objects.equals(product_id, dataBean.product_id) &&
                    Objects.equals(invTypeCode, dataBean.invTypeCode) &&
                    Objects.equals(hotelCode, dataBean.hotelCode) &&
                    Objects.equals(roomTypeName, dataBean.roomTypeName) &&
                    Objects.equals(roomTypeName_zh, dataBean.roomTypeName_zh);
        }

        /**
         * Hashes the same six fields that equals compares, so equal entries land in the same
         * bucket. Changing one of those fields after the entry is in a HashSet or used as a
         * HashMap key leaves it under the old hash, where lookups miss it.
         */
        @Override
        public int hashCode() {
            return Objects.hash(product_id, bedroom, invTypeCode, hotelCode, roomTypeName, roomTypeName_zh);
        }
    }
}
