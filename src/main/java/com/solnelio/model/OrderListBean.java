/*
 * Groups OrderBean items into one all_list plus four status lists. It is a Serializable holder,
 * and nothing here keeps the status lists consistent with all_list or with each other.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderListBean implements Serializable {

	private static final long serialVersionUID = -6175424746706288491L;

	private List<OrderBean> all_list;

	/**
	 * These four getters return the stored list or null, with no empty default.
	 */
	private List<OrderBean> wait_pay;
	private List<OrderBean> has_pay;
	private List<OrderBean> handing;
	private List<OrderBean> wait_review;

	public List<OrderBean> getWait_pay() {
		return wait_pay;
	}

	public void setWait_pay(List<OrderBean> wait_pay) {
		this.wait_pay = wait_pay;
	}

	public List<OrderBean> getHas_pay() {
		return has_pay;
	}

	public void setHas_pay(List<OrderBean> has_pay) {
		this.has_pay = has_pay;
	}

	public List<OrderBean> getHanding() {
		return handing;
	}

	public void setHanding(List<OrderBean> handing) {
		this.handing = handing;
	}

	public List<OrderBean> getWait_review() {
		return wait_review;
	}

	public void setWait_review(List<OrderBean> wait_review) {
		this.wait_review = wait_review;
	}

	/**
	 * A null field yields a fresh ArrayList on each call that is never stored, so items added to
	 * that result do not reach this bean. After setAll_list, the stored list itself is returned.
	 */
	public List<OrderBean> getAll_list() {
		return all_list==null?new ArrayList<OrderBean>():all_list;
	}

	public void setAll_list(List<OrderBean> all_list) {
		this.all_list = all_list;
	}

	/**
	 * Prints the raw fields, so a missing all_list shows as null here even though getAll_list
	 * returns an empty list.
	 */
	@Override
	public String toString() {
		return "OrderListBean{" +
				"all_list=" + all_list +
				", wait_pay=" + wait_pay +
				", has_pay=" + has_pay +
				", handing=" + handing +
				", wait_review=" + wait_review +
				'}';
	}
}
