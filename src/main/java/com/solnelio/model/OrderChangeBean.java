package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * One group of flight changes of a ticket order: the group's key as name and its flights.
 */
public class OrderChangeBean implements Serializable {

    private String name;
    /**
     * Serializing this bean works only when the list passed in is itself Serializable.
     */
    private List<ChangeInfoBean> changeList;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show here.
     */
    public OrderChangeBean(String name, List<ChangeInfoBean> changeList) {
        this.name = name;
        this.changeList = changeList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ChangeInfoBean> getChangeList() {
        return changeList;
    }

    public void setChangeList(List<ChangeInfoBean> changeList) {
        this.changeList = changeList;
    }

    /**
     * A changed flight; the same fields as a ticket's flight.
     */
    public static class ChangeInfoBean extends OrderFlyDetailBean.CodeListBean.FlightInfoBean {
    }
}
