/*
 * Holds a ticket order's detail: contact fields, money totals and states as text, and a codeList
 * of tickets, each with its flight and passenger lists. changeList stays as raw JSON text.
 * toString gives a short view of the order number, states, total, tickets and changes, leaving the
 * contact and payment fields out. FlightInfoBean is also the base of
 * OrderChangeBean.ChangeInfoBean, so its fields define what a changed flight carries too.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a flight ticket order, parsed with fastjson from the response's data.
 * state is a number as text; changeList is kept as the JSON text of an object whose keys each hold
 * an array of changed flights.
 */
public class OrderFlyDetailBean implements Serializable {

    private String order_number;
    private String username;
    private String phone;
    private String email;
    private String currency_type;
    /**
     * All money values are text. all_rate is the one toString prints; all_rate_format is kept
     * beside it and not derived from it here.
     */
    private String ticketAmount;
    private String ticketTotal;
    private String all_rate;
    private String all_rate_format;
    /**
     * Compare state with equals, for example "2".equals(getState()), which also copes with null.
     * order_state is a separate string, not updated with it.
     */
    private String state;
    private String order_state;
    private String pay_info;
    /**
     * Because this is a String, it must be parsed again before any changed flight can be read.
     * Guard against null before parsing, since the field stays null until set.
     */
    private String changeList;
    private List<CodeListBean> codeList;

    /**
     * Omits username, phone, email, currency_type, the ticket amounts and pay_info. codeList
     * entries print with Object's default toString, because CodeListBean does not override it, so
     * they show as class name and hash rather than flight data.
     */
    @Override
    public String toString() {
        return "OrderFlyDetailBean{order_number='" + order_number + "', state='" + state + "', order_state='"
                + order_state + "', all_rate='" + all_rate + "', codeList=" + codeList + ", changeList='" + changeList + "'}";
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCurrency_type() {
        return currency_type;
    }

    public void setCurrency_type(String currency_type) {
        this.currency_type = currency_type;
    }

    public String getTicketAmount() {
        return ticketAmount;
    }

    public void setTicketAmount(String ticketAmount) {
        this.ticketAmount = ticketAmount;
    }

    public String getTicketTotal() {
        return ticketTotal;
    }

    public void setTicketTotal(String ticketTotal) {
        this.ticketTotal = ticketTotal;
    }

    public String getAll_rate() {
        return all_rate;
    }

    public void setAll_rate(String all_rate) {
        this.all_rate = all_rate;
    }

    public String getAll_rate_format() {
        return all_rate_format;
    }

    public void setAll_rate_format(String all_rate_format) {
        this.all_rate_format = all_rate_format;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrder_state() {
        return order_state;
    }

    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getChangeList() {
        return changeList;
    }

    public void setChangeList(String changeList) {
        this.changeList = changeList;
    }

    public List<CodeListBean> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<CodeListBean> codeList) {
        this.codeList = codeList;
    }

    /**
     * One ticket: its flights and passengers.
     */
    public static class CodeListBean implements Serializable {

        /**
         * Both lists belong to one ticket and are independent: a passenger is not tied to a single
         * flight in this class. Either list is null until set.
         */
        private List<FlightInfoBean> flightInfo;
        private List<PassengerInfoBean> passengerInfo;

        public List<FlightInfoBean> getFlightInfo() {
            return flightInfo;
        }

        public void setFlightInfo(List<FlightInfoBean> flightInfo) {
            this.flightInfo = flightInfo;
        }

        public List<PassengerInfoBean> getPassengerInfo() {
            return passengerInfo;
        }

        public void setPassengerInfo(List<PassengerInfoBean> passengerInfo) {
            this.passengerInfo = passengerInfo;
        }

        /**
         * Also the base of OrderChangeBean.ChangeInfoBean, so a field added here appears on every
         * changed flight too.
         */
        public static class FlightInfoBean implements Serializable {

            private String start_city;
            private String destination;
            /**
             * Times are text, so comparing or subtracting them needs parsing in the format the
             * data uses.
             */
            private String takeoff_time;
            private String arrival_time;
            private String flight_number;
            private String berths;

            public String getStart_city() {
                return start_city;
            }

            public void setStart_city(String start_city) {
                this.start_city = start_city;
            }

            public String getDestination() {
                return destination;
            }

            public void setDestination(String destination) {
                this.destination = destination;
            }

            public String getTakeoff_time() {
                return takeoff_time;
            }

            public void setTakeoff_time(String takeoff_time) {
                this.takeoff_time = takeoff_time;
            }

            public String getArrival_time() {
                return arrival_time;
            }

            public void setArrival_time(String arrival_time) {
                this.arrival_time = arrival_time;
            }

            public String getFlight_number() {
                return flight_number;
            }

            public void setFlight_number(String flight_number) {
                this.flight_number = flight_number;
            }

            public String getBerths() {
                return berths;
            }

            public void setBerths(String berths) {
                this.berths = berths;
            }
        }

        /**
         * A passenger's ticket; state is a number as text.
         */
        public static class PassengerInfoBean implements Serializable {

            private String id;
            private String first_name;
            /**
             * The names are separate fields: a display name must join them, and either may be
             * null.
             */
            private String last_name;
            private String type;
            private String passport_no;
            private String ticket_no;
            private String phone;
            private String currency;
            private String income;
            /**
             * income and amount are two separate money strings for the passenger, and this class
             * does not relate one to the other.
             */
            private String amount;
            private String state;
            /**
             * stateName is held alongside state, and neither is derived from the other here, so
             * both must be set.
             */
            private String stateName;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getPassport_no() {
                return passport_no;
            }

            public void setPassport_no(String passport_no) {
                this.passport_no = passport_no;
            }

            public String getTicket_no() {
                return ticket_no;
            }

            public void setTicket_no(String ticket_no) {
                this.ticket_no = ticket_no;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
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

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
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
