/*
 * Carries the result of placing an order: the order number, a fee total, ids and payment-channel
 * strings such as an Alipay parameter, an installment QR image, a bill payment value and a PayPal
 * link. Each value is a string with a plain getter and setter, and there is no validation.
 */
package com.solnelio.model;

import java.io.Serializable;

public class OrderInfoBean implements Serializable {
	private String order_no;// 订单号
	private String all_rate;// 费用合计
	private String oid;
	private String v;
	private String ali_pay_param;// 支付宝参数
	private String ali_pay_img;// 花呗分期二维码

	private String billpay; // bill+99
	private String paypal_url; // paypal的链接

	public String getBillpay() {
		return billpay;
	}

	public void setBillpay(String billpay) {
		this.billpay = billpay;
	}

	public String getAli_pay_img() {
		return ali_pay_img;
	}

	public void setAli_pay_img(String ali_pay_img) {
		this.ali_pay_img = ali_pay_img;
	}

	public String getPaypal_url() {
		return paypal_url;
	}

	public void setPaypal_url(String paypal_url) {
		this.paypal_url = paypal_url;
	}

	/**
	 * Prints the fields from order_no through billpay as name='value' pairs in declaration order;
	 * a null field prints as null.
	 */
	@Override
	public String toString() {
		return "OrderInfoBean{" +
				"order_no='" + order_no + '\'' +
				", all_rate='" + all_rate + '\'' +
				", oid='" + oid + '\'' +
				", v='" + v + '\'' +
				", ali_pay_param='" + ali_pay_param + '\'' +
				", ali_pay_img='" + ali_pay_img + '\'' +
				", billpay='" + billpay + '\'' +
				'}';
	}

	public String getAli_pay_param() {
		return ali_pay_param;
	}

	public void setAli_pay_param(String ali_pay_param) {
		this.ali_pay_param = ali_pay_param;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setAll_rate(String all_rate) {
		this.all_rate = all_rate;
	}

	public void setOid(String oid) {
		this.oid = oid;
	}

	public void setV(String v) {
		this.v = v;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getAll_rate() {
		return all_rate;
	}

	public String getOid() {
		return oid;
	}

	public String getV() {
		return v;
	}

}
