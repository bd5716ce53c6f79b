/*
 * Holds what the order form needs before booking: the room title, the echoed request form, user
 * details for prefilling contact fields, guest limits, price parts, stay counters and display
 * texts for discounts, cancellation and fees. It is a Serializable holder that computes nothing.
 * Totals such as price plus fees are left to callers.
 */
package com.solnelio.model;

import java.io.Serializable;
import java.util.List;

/**
 * 下单初始化页面的实体bean
 */
public class OrderInitBean implements Serializable {

	private String title;// 房型的标题，在结算页面显示
	/**
	 * Serialising this bean also writes form_data, userinfo, ranklist and discount_clause when
	 * they are non-null. Their runtime classes must therefore be serializable too, or
	 * ObjectOutputStream throws NotSerializableException.
	 */
	private FromDataBean form_data;// 请求本地接口传递的参数,然后这里再原样返回
	private UserInfoBean userinfo;// 用户信息，用于填充 联系人和手机好码
	private String service;// 售前咨询热线，享受尊崇服务
	/**
	 * The unset int fields in this class read as 0 rather than null, so a missing limit cannot be
	 * told apart from an explicit 0.
	 */
	private int max_adult_select; // 选择成人的数量
	private int max_kid_select; // 选择可以选择儿童的数量
	/**
	 * price is an int while service_fee and tax are floats, so a sum mixes the two. For example,
	 * 500 + 12.5f + 3.0f gives the float 515.5, and fee fractions are subject to float rounding.
	 */
	private int price;// 当前价格的金额
	private float service_fee;// 新汇通的服务费
	private float tax;// 新汇通的税费
	private int diff_day;// 参与差价的天数
	private int mini_stay;// 最小入住控制
	private int total;// 非首日入住间夜数，用于计算调整入住时间价格的间夜数
	/**
	 * air_port is an int amount while air_port_charge below is a separate string; the two are
	 * independent fields.
	 */
	private int air_port;// 飞机场接送费用
	private RankListBean ranklist;
	/**
	 * Here price_state is an int, whereas OrderListActivityConfBean keeps a field of the same name
	 * as a string.
	 */
	private int price_state;//是否展示小红点1=展示 0=不展示
	private String clean_price;//保洁费用
	/**
	 * The getter returns the stored list or null; no empty-list default is applied.
	 */
	private List<String> discount_clause;//房型折扣说明1,房型折扣说明2
	private String discount_name;//折扣名称
	private String early_bird;//提前预定折扣文案
	private String cancellation_clause;//取消政策文案
	private String global_roaming;//国际漫游优惠折扣文案
	private String air_port_charge; //空港费用

	public String getAir_port_charge() {
		return air_port_charge;
	}

	public void setAir_port_charge(String air_port_charge) {
		this.air_port_charge = air_port_charge;
	}

	public String getGlobal_roaming() {
		return global_roaming;
	}

	public void setGlobal_roaming(String global_roaming) {
		this.global_roaming = global_roaming;
	}

	public String getDiscount_name() {
		return discount_name;
	}

	public void setDiscount_name(String discount_name) {
		this.discount_name = discount_name;
	}

	public List<String> getDiscount_clause() {
		return discount_clause;
	}

	public void setDiscount_clause(List<String> discount_clause) {
		this.discount_clause = discount_clause;
	}

	public String getEarly_bird() {
		return early_bird;
	}

	public void setEarly_bird(String early_bird) {
		this.early_bird = early_bird;
	}

	public String getCancellation_clause() {
		return cancellation_clause;
	}

	public void setCancellation_clause(String cancellation_clause) {
		this.cancellation_clause = cancellation_clause;
	}

	public int getPrice_state() {
		return price_state;
	}

	public void setPrice_state(int price_state) {
		this.price_state = price_state;
	}

	public String getClean_price() {
		return clean_price;
	}

	public void setClean_price(String clean_price) {
		this.clean_price = clean_price;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public FromDataBean getForm_data() {
		return form_data;
	}

	public void setForm_data(FromDataBean form_data) {
		this.form_data = form_data;
	}

	public UserInfoBean getUserinfo() {
		return userinfo;
	}

	public void setUserinfo(UserInfoBean userinfo) {
		this.userinfo = userinfo;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public int getMax_adult_select() {
		return max_adult_select;
	}

	public void setMax_adult_select(int max_adult_select) {
		this.max_adult_select = max_adult_select;
	}

	public int getMax_kid_select() {
		return max_kid_select;
	}

	public void setMax_kid_select(int max_kid_select) {
		this.max_kid_select = max_kid_select;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public float getService_fee() {
		return service_fee;
	}

	public void setService_fee(float service_fee) {
		this.service_fee = service_fee;
	}

	public float getTax() {
		return tax;
	}

	public void setTax(float tax) {
		this.tax = tax;
	}

	public int getDiff_day() {
		return diff_day;
	}

	public void setDiff_day(int diff_day) {
		this.diff_day = diff_day;
	}

	public int getMini_stay() {
		return mini_stay;
	}

	public void setMini_stay(int mini_stay) {
		this.mini_stay = mini_stay;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getAir_port() {
		return air_port;
	}

	public void setAir_port(int air_port) {
		this.air_port = air_port;
	}

	public RankListBean getRanklist() {
		return ranklist;
	}

	public void setRanklist(RankListBean ranklist) {
		this.ranklist = ranklist;
	}

	/**
	 * Covers title through ranklist only. Nested beans appear through their own toString.
	 */
	@Override
	public String toString() {
		return "OrderInitBean{" +
				"title='" + title + '\'' +
				", form_data=" + form_data +
				", userinfo=" + userinfo +
				", service='" + service + '\'' +
				", max_adult_select=" + max_adult_select +
				", max_kid_select=" + max_kid_select +
				", price=" + price +
				", service_fee=" + service_fee +
				", tax=" + tax +
				", diff_day=" + diff_day +
				", mini_stay=" + mini_stay +
				", total=" + total +
				", air_port=" + air_port +
				", ranklist=" + ranklist +
				'}';
	}

	/**
	 * Fixed so that serialised instances stay readable after compatible edits to the class.
	 * Changing it makes data serialised earlier fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6491290336192946536L;

}
