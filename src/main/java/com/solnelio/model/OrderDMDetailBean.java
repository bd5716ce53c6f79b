/*
 * Holds one order's detail in two parts: a list of cost lines, and a data_list object that splits
 * the booked items into car and ticket lists. Every value, amounts and dates included, is text.
 * All classes are Serializable, so the whole detail can be put into an Intent or Bundle. No totals
 * are stored; code that shows a sum must parse and add the cost lines or item amounts itself.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a local services order: its cost lines and the chartered cars and tickets booked.
 */
public class OrderDMDetailBean implements Serializable {

    /**
     * Cost lines in the order they were set; null until set.
     */
    private List<DetailsOfCostBean> details_of_cost;
    private DataListBean data_list;

    public List<DetailsOfCostBean> getDetails_of_cost() {
        return details_of_cost;
    }

    public void setDetails_of_cost(List<DetailsOfCostBean> details_of_cost) {
        this.details_of_cost = details_of_cost;
    }

    public DataListBean getData_list() {
        return data_list;
    }

    public void setData_list(DataListBean data_list) {
        this.data_list = data_list;
    }

    /**
     * A cost line: name, currency symbol and amount.
     */
    public static class DetailsOfCostBean implements Serializable {

        private String name;
        private String currency;
        /**
         * income is the line's amount as text beside its currency symbol. Parse it before adding
         * lines together; a null or empty income would make the parse throw.
         */
        private String income;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }
    }

    /**
     * Groups booked items by kind. Either list can be null until set, so check before iterating.
     */
    public static class DataListBean implements Serializable {

        private List<CarListBean> car_list;
        private List<TicketListBean> ticket_list;

        public List<CarListBean> getCar_list() {
            return car_list;
        }

        public void setCar_list(List<CarListBean> car_list) {
            this.car_list = car_list;
        }

        public List<TicketListBean> getTicket_list() {
            return ticket_list;
        }

        public void setTicket_list(List<TicketListBean> ticket_list) {
            this.ticket_list = ticket_list;
        }

        /**
         * A chartered car; duration is in hours.
         */
        public static class CarListBean implements Serializable {

            private String name;
            /**
             * duration, date and amount are all text, so two hours is held as "2" and must be
             * parsed before any arithmetic.
             */
            private String duration;
            private String date;
            private String currency;
            private String amount;
            /**
             * Each car holds only display text for its status, with no numeric code, so any status
             * logic here can compare only this text.
             */
            private String stateName;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDuration() {
                return duration;
            }

            public void setDuration(String duration) {
                this.duration = duration;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }
        }

        /**
         * Same shape as CarListBean but with number in place of duration. The two share no parent
         * type, so code handling both must treat each separately.
         */
        public static class TicketListBean implements Serializable {

            private String name;
            private String number;
            private String date;
            private String currency;
            private String amount;
            /**
             * As with cars, the status exists only as text.
             */
            private String stateName;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getStateName() {
                return stateName;
            }

            public void setStateName(String stateName) {
                this.stateName = stateName;
            }
        }
    }
}
