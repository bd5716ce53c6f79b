/*
 * Shows the detail screen for one booked order by filling a single shared layout from an order
 * item passed in the launching Intent. onCreate inflates and binds the views, then initView reads
 * the item and the contact extras and picks one of three fill methods for villa, hotel and GDS
 * hotel orders based on the item's type string. Each fill method writes text into the shared views
 * and hides sections that do not apply to that kind of order, or that hold zero amounts or empty
 * lists. The click handler later reads the stored item to open the comment screen.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.model.ComboModel;
import com.solnelio.model.NewOrderDetailInfiBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;

public class NewOrderVillaHotelDetailActivity extends BaseActivity {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.btnLeft)
    TextView btnLeft;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;
    @BindView(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.tvcount)
    TextView tvcount;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivImageRight)
    ImageView ivImageRight;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.common_title)
    RelativeLayout commonTitle;
    @BindView(R.id.ll_billinfo)
    LinearLayout llBillinfo;
    /**
     * Holds the first price row. The hotel and villa paths never hide it; the GDS path hides it
     * when the base amount is a zero string.
     */
    @BindView(R.id.ll_freedetails)
    LinearLayout llFreedetails;
    @BindView(R.id.ll_totalprice)
    LinearLayout llTotalprice;
    /**
     * Entry to the comment screen. Only praseVilla sets its visibility, showing it when
     * travel_state is "1".
     */
    @BindView(R.id.ll_go_comment)
    LinearLayout llGoComment;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_ordernum)
    TextView tvOrdernum;
    @BindView(R.id.tv_orderaddtime)
    TextView tvOrderaddtime;
    @BindView(R.id.tv_checkintime)
    TextView tvCheckintime;
    @BindView(R.id.tv_checkouttime)
    TextView tvCheckouttime;
    @BindView(R.id.tv_defftime)
    TextView tvDefftime;
    @BindView(R.id.tv_hotel_name)
    TextView tvHotelName;
    @BindView(R.id.tv_hoteladdress)
    TextView tvHoteladdress;
    @BindView(R.id.tv_hotel_roomtype)
    TextView tvHotelRoomtype;
    @BindView(R.id.tv_hotel_confirmnumber)
    TextView tvHotelConfirmnumber;
    @BindView(R.id.ll_tax_free)
    LinearLayout llTaxFree;
    @BindView(R.id.ll_service_free)
    LinearLayout llServiceFree;
    /**
     * Contact name, phone and email come from separate Intent extras rather than from the order
     * item. Only the villa and hotel paths display them; the GDS path uses the contact fields
     * inside its info bean instead.
     */
    private String name;
    private String phone;
    private String email;

    @BindView(R.id.iv_hotel_roomtypeimg)
    ImageView ivHotelRoomtypeimg;
    @BindView(R.id.ll_checkinfo)
    LinearLayout llCheckinfo;
    @BindView(R.id.tv_checkinpersion_1)
    TextView tvCheckinpersion1;
    @BindView(R.id.tv_linkphone)
    TextView tvLinkphone;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    @BindView(R.id.tv_linkemail)
    TextView tvLinkemail;
    @BindView(R.id.ll_emal)
    LinearLayout llEmal;
    @BindView(R.id.ll_checkin_info1)
    LinearLayout llCheckinInfo1;
    @BindView(R.id.ll_hotel_info)
    LinearLayout llHotelInfo;
    @BindView(R.id.ll_check_dateinfo)
    LinearLayout llCheckDateinfo;
    /**
     * In the villa and hotel paths this shows the room amount; in the GDS path it shows the base
     * amount with the bean's own currency prefix.
     */
    @BindView(R.id.tv_freemoney)
    TextView tvFreemoney;
    @BindView(R.id.tv_faxmoney)
    TextView tvFaxmoney;
    @BindView(R.id.tv_servicemoney)
    TextView tvServicemoney;
    @BindView(R.id.tv_totalprice)
    TextView tvTotalprice;
    @BindView(R.id.tv_airportprice)
    TextView tvAirportprice;
    @BindView(R.id.ll_comboinfo)
    LinearLayout llComboinfo;
    @BindView(R.id.tv_contaner)
    TextView tvContaner;
    @BindView(R.id.tv_rule)
    TextView tvRule;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_isairportservice)
    TextView tvIsairportservice;
    @BindView(R.id.ll_airport_view)
    LinearLayout llAirportView;
    @BindView(R.id.tv_airportdes)
    TextView tvAirportdes;
    @BindView(R.id.ll_airportservicee_info)
    LinearLayout llAirportserviceeInfo;
    @BindView(R.id.ll_freeservicelist_view)
    LinearLayout llFreeservicelistView;
    @BindView(R.id.tv_freeserice_listdes)
    TextView tvFreesericeListdes;
    @BindView(R.id.ll_feeservicelist_view)
    LinearLayout llFeeservicelistView;
    @BindView(R.id.tv_feeserice_listdes)
    TextView tvFeesericeListdes;
    @BindView(R.id.tv_detailtimecheckin)
    TextView tvDetailtimecheckin;
    @BindView(R.id.tv_detailtimecheckout)
    TextView tvDetailtimecheckout;
    @BindView(R.id.ll_payType)
    LinearLayout llPayType;
    @BindView(R.id.ll_cancel_view)
    LinearLayout llCancelView;
    @BindView(R.id.ll_cancelcause_view)
    LinearLayout llCancelcauseView;
    @BindView(R.id.tv_paytype_des)
    TextView tvPaytypeDes;
    @BindView(R.id.tv_iscancel)
    TextView tvIscancel;
    @BindView(R.id.tv_cancel_info)
    TextView tvCancelInfo;
    @BindView(R.id.tv_billheader)
    TextView tvBillheader;
    @BindView(R.id.tv_billdes)
    TextView tvBilldes;
    @BindView(R.id.tv_billpostaddress)
    TextView tvBillpostaddress;
    @BindView(R.id.tv_billpresion)
    TextView tvBillpresion;
    @BindView(R.id.tv_billremark)
    TextView tvBillremark;

    /**
     * Set once in initView from the "info" extra. onViewClicked reads it again to build the
     * comment Intent, so it has to stay assigned for the life of the screen.
     */
    private NewOrderDetailInfiBean.DataBean.ItemListBean info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up the views in
        // the inflated layout. Without it, every bound field would be missing when initView starts
        // writing to them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newordervilladetial);
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }


    private void initView() {
         /*
     * type 为1是别墅
     * 为2 是酒店
     * 为3 是GDS酒店*/
        info = (NewOrderDetailInfiBean.DataBean.ItemListBean) getIntent().getSerializableExtra("info");
        // With no item, the method returns before any view is filled, so the screen keeps the
        // layout exactly as inflated and the contact fields stay null.
        if (info == null) return;
        Logger.d("=======接受到的信息===" + info.toString());


        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");
        email = getIntent().getStringExtra("email");

        // The type is compared as a string: "1" goes to praseVilla, "2" to praseHotel and "3" to
        // praseGDSHotel. Any other value fills nothing, and no message is shown.
        if (info.getType().equals("1")) {
            praseVilla(info);
        } else if (info.getType().equals("2")) {
            praseHotel(info);
        } else if (info.getType().equals("3")) {

            // GDS orders keep their hotel data in a nested info bean. If that bean is absent, only
            // a short toast is shown and the views stay unfilled.
            if (info.getInfo()!=null){
                praseGDSHotel(info);
            }else {
                ToastUtils.showShortToast("数据为空");

            }

        }
    }

    /**
     * Fills the screen for a GDS hotel order. Dates, hotel, contact and prices come from the
     * nested info bean, while state, order number, add time and pay text come from the outer item.
     */
    private void praseGDSHotel(NewOrderDetailInfiBean.DataBean.ItemListBean bean) {
        tvTitle.setText("酒店详情");
        tvOrderState.setText(bean.getState_text());
        tvOrdernum.setText("订单号: " + bean.getOrder_num());
        tvOrderaddtime.setText("下单时间:" + bean.getAddtime());
        NewOrderDetailInfiBean.DataBean.ItemListBean.InfoBean gdshotel = bean.getInfo();
        tvCheckintime.setText(gdshotel.getStime());
        tvCheckouttime.setText(gdshotel.getEtime());

        // The night count is shown as-is with a suffix character. For example, a stay_night of "3"
        // becomes "3晚".
        tvDefftime.setText(gdshotel.getStay_night() + "晚");

        // Adds a prefix character before the weekday value and a space before the check-in time.
        // For example, weekday "五" and time "14:00" become "周五 14:00".
        tvDetailtimecheckin.setText("周" + gdshotel.getSweek_day() + " " + gdshotel.getCheck_in_stime());
        tvDetailtimecheckout.setText("周" + gdshotel.getEweek_day() + " " + gdshotel.getCheck_out_etime());
        tvHotelName.setText(gdshotel.getName());
        tvHoteladdress.setText(gdshotel.getAddress());
        tvHotelRoomtype.setText(gdshotel.getTitle());

        tvHotelConfirmnumber.setText(gdshotel.getBookingConfirmation());

        Glide.with(this).load(gdshotel.getImg()).into(ivHotelRoomtypeimg);

        tvCheckinpersion1.setText(gdshotel.getContact_name());
        tvLinkphone.setText(gdshotel.getPhone());
        tvLinkemail.setText(gdshotel.getEmail());

        // Each amount is prefixed with the bean's own currency_type string rather than a fixed
        // symbol, so the currency shown follows the data.
        tvFreemoney.setText(gdshotel.getCurrency_type() + gdshotel.getCurrency_base());

        tvFaxmoney.setText(gdshotel.getCurrency_type() + gdshotel.getCurrency_tax());

        // GDS orders have no separate service fee, so that row is always hidden here, and the
        // total comes from all_rate.
        llServiceFree.setVisibility(View.GONE);
        tvTotalprice.setText(gdshotel.getCurrency_type() + gdshotel.getAll_rate());

        // Zero is detected by exact string match, so only "0" and "0.00" hide the row. A value
        // such as "0.0" or "0.000" would still be shown.
        if (gdshotel.getCurrency_base().equals("0")||gdshotel.getCurrency_base().equals("0.00")){
            llFreedetails.setVisibility(View.GONE);
        }
        if (gdshotel.getCurrency_tax().equals("0")||gdshotel.getCurrency_tax().equals("0.00")){
            llTaxFree.setVisibility(View.GONE);
        }
        // TextUtils.equals tolerates null, so a missing is_allow_cancel falls into the "否" branch
        // and hides the cancellation text. Only "1" shows the cancellation rule from the bean.
        if (TextUtils.equals("1",gdshotel.getIs_allow_cancel())){
            tvIscancel.setText("是");
            llCancelView.setVisibility(View.VISIBLE);
            tvCancelInfo.setText(gdshotel.getHotelRuleItem_Cancellation());
        }else {
            tvIscancel.setText("否");
            llCancelView.setVisibility(View.GONE);
        }

        tvPaytypeDes.setText(bean.getPay_text());


        // Airport, free service, charged service and bill sections are hidden for GDS orders.
        // Their views are never filled on this path.
        llAirportView.setVisibility(View.GONE);
        llFreeservicelistView.setVisibility(View.GONE);

        llFeeservicelistView.setVisibility(View.GONE);

        llBillinfo.setVisibility(View.GONE);

        // The check date block is hidden only when is_special is "1" and special_state is "0".
        // Every other combination shows it.
        if (bean.getIs_special().equals("1")){
            if (bean.getSpecial_state().equals("0")) {
                llCheckDateinfo.setVisibility(View.GONE);
            }else {
                llCheckDateinfo.setVisibility(View.VISIBLE);
            }
        }else {
            llCheckDateinfo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Fills the screen for a regular hotel order directly from the item's own fields. The booking
     * confirmation number is hidden, and every amount is prefixed with "¥".
     */
    private void praseHotel(NewOrderDetailInfiBean.DataBean.ItemListBean bean) {
        tvTitle.setText("酒店详情");
        tvOrderState.setText(bean.getState_text());
        tvOrdernum.setText("订单号: " + bean.getOrder_num());
        tvOrderaddtime.setText("下单时间:" + bean.getAddtime());
        tvCheckintime.setText(bean.getCheck_in());
        tvCheckouttime.setText(bean.getCheck_out());
        tvDefftime.setText(bean.getDay_num() + "晚");
        tvHotelName.setText(bean.getProduct_name());
        tvHoteladdress.setText(bean.getAddress());
        tvHotelRoomtype.setText(bean.getProduct_detail_name());
        tvHotelConfirmnumber.setVisibility(View.GONE);

        // The contact values are the Intent extras read in initView, so they are null when the
        // launcher did not supply them.
        tvCheckinpersion1.setText(name);
        tvLinkphone.setText(phone);
        tvLinkemail.setText(email);

        tvFreemoney.setText("¥" + bean.getRoom_amount());
        /**
         * 预定费
         */
        tvFaxmoney.setText("¥" + bean.getTax_amount());
        /**
         * 服务费
         */
        tvServicemoney.setText("¥" + bean.getService_amount());


        /**
         * 合计
         */
        tvTotalprice.setText("¥" + bean.getAccount());
        // As in the other paths, only the exact strings "0" and "0.00" hide the tax and service
        // rows. The room amount and total rows stay visible whatever their value.
        if (bean.getTax_amount().equals("0")||bean.getTax_amount().equals("0.00")){
            llTaxFree.setVisibility(View.GONE);
        }
        if (bean.getService_amount().equals("0")||bean.getService_amount().equals("0.00")){
            llServiceFree.setVisibility(View.GONE);
        }

        Glide.with(this).load(bean.getImg()).into(ivHotelRoomtypeimg);
        // Only "0" gives "否"; any other is_airport value shows "需要".
        tvIsairportservice.setText(bean.getIs_airport().equals("0") ? "否" : "需要");
        // Whether the airport details appear depends on the memo text, not on is_airport. An order
        // flagged for airport service but with an empty memo shows the label with no description
        // or price.
        if (TextUtils.isEmpty(bean.getAirport_memo())) {

            llAirportserviceeInfo.setVisibility(View.GONE);
        } else {
            llAirportserviceeInfo.setVisibility(View.VISIBLE);

            tvAirportdes.setText(bean.getAirport_memo());

            tvAirportprice.setText("¥" + bean.getAirport_amount());

        }
        // The list must be non-null here because size() is called on it. An empty list hides the
        // whole row.
        if (bean.getFree_tag_list().size() != 0) {
            StringBuffer sb = new StringBuffer();
            llFreeservicelistView.setVisibility(View.VISIBLE);
            for (NewOrderDetailInfiBean.DataBean.ItemListBean.TagListBean tagListBean : bean.getFree_tag_list()) {

                // Each title is followed by two spaces, including the last one. For example,
                // titles "A" and "B" produce "A  B  ".
                sb.append(tagListBean.getTitle() + "  ");
            }
            tvFreesericeListdes.setText(sb);
        } else {
            llFreeservicelistView.setVisibility(View.GONE);

        }
        if (bean.getCharge_tag_list().size() != 0) {
            StringBuffer sb = new StringBuffer();

            llFeeservicelistView.setVisibility(View.VISIBLE);
            for (NewOrderDetailInfiBean.DataBean.ItemListBean.TagListBean tagListBean : bean.getCharge_tag_list()) {

                sb.append(tagListBean.getTitle() + "  ");
            }
            tvFeesericeListdes.setText(sb);
        } else {
            llFeeservicelistView.setVisibility(View.GONE);

        }

        // Pay type, cancellation, cancellation cause and bill sections do not apply to this order
        // kind and are always hidden.
        llPayType.setVisibility(View.GONE);
        llCancelView.setVisibility(View.GONE);
        llCancelcauseView.setVisibility(View.GONE);
        llBillinfo.setVisibility(View.GONE);
        // A special order whose special_state is "0" is treated as a package. Its dates are hidden
        // and its content, clause and retreat text are shown from the ComboModel. Every other case
        // shows the dates and hides the package block.
        if (bean.getIs_special().equals("1")){
        if (bean.getSpecial_state().equals("0")) {
            llCheckDateinfo.setVisibility(View.GONE);
            llComboinfo.setVisibility(View.VISIBLE);
            ComboModel comboModel = bean.getVilla_room_detail_log_info();
            tvContaner.setText(comboModel.getContent());
            tvRule.setText(comboModel.getClause_detail());
            tvBack.setText(comboModel.getRetreat_content());
        }else {
            llCheckDateinfo.setVisibility(View.VISIBLE);
            llComboinfo.setVisibility(View.GONE);
        }
        }else {
            llCheckDateinfo.setVisibility(View.VISIBLE);
            llComboinfo.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the screen for a villa order. It matches praseHotel in layout and prices but also
     * controls the comment entry and the email row, uses the item's own detailed check-in and
     * check-out times, and never touches the package block.
     */
    private void praseVilla(NewOrderDetailInfiBean.DataBean.ItemListBean bean) {
        tvTitle.setText("别墅详情");
        tvOrderState.setText(bean.getState_text());
        tvOrdernum.setText("订单号: " + bean.getOrder_num());
        tvOrderaddtime.setText("下单时间:" + bean.getAddtime());
        tvCheckintime.setText(bean.getCheck_in());
        tvCheckouttime.setText(bean.getCheck_out());

        tvDefftime.setText(bean.getDay_num() + "晚");
        tvHotelName.setText(bean.getProduct_name());
        tvHoteladdress.setText(bean.getAddress());
        tvHotelRoomtype.setText(bean.getProduct_detail_name());
        tvHotelConfirmnumber.setVisibility(View.GONE);
        tvDetailtimecheckin.setText(bean.getCheck_in_time());
        tvDetailtimecheckout.setText(bean.getCheck_out_time());
        // Only a travel_state of "1" makes the comment entry visible, which is the only way the
        // ll_go_comment click can be reached on this screen.
        if (bean.getTravel_state().equals("1")) {
            llGoComment.setVisibility(View.VISIBLE);
        } else {
            llGoComment.setVisibility(View.GONE);
        }

        // The email row is hidden when the email extra is null or empty, because TextUtils.isEmpty
        // treats both the same way.
        llEmal.setVisibility(TextUtils.isEmpty(email)?View.GONE:View.VISIBLE);
        Glide.with(this).load(bean.getImg()).into(ivHotelRoomtypeimg);

        tvCheckinpersion1.setText(name);
        tvLinkphone.setText(phone);
        tvLinkemail.setText(email);

        tvFreemoney.setText("¥" + bean.getRoom_amount());
        /**
         * 预定费
         */
        tvFaxmoney.setText("¥" + bean.getTax_amount());
        /**
         * 服务费
         */
        tvServicemoney.setText("¥" + bean.getService_amount());


        /**
         * 合计
         */
        tvTotalprice.setText("¥" + bean.getAccount());
        // Rows are hidden by exact string comparison against "0" and "0.00", the same rule the
        // hotel path uses.
        if (bean.getTax_amount().equals("0")||bean.getTax_amount().equals("0.00")){
            llTaxFree.setVisibility(View.GONE);
        }
        if (bean.getService_amount().equals("0")||bean.getService_amount().equals("0.00")){
            llServiceFree.setVisibility(View.GONE);
        }


        Glide.with(this).load(bean.getImg()).into(ivHotelRoomtypeimg);
        // The label is "否" only for "0". The airport details below are shown only when the memo
        // text is non-empty.
        tvIsairportservice.setText(bean.getIs_airport().equals("0") ? "否" : "需要");
        if (TextUtils.isEmpty(bean.getAirport_memo())) {

            llAirportserviceeInfo.setVisibility(View.GONE);
        } else {
            llAirportserviceeInfo.setVisibility(View.VISIBLE);

            tvAirportdes.setText(bean.getAirport_memo());

            tvAirportprice.setText("¥" + bean.getAirport_amount());

        }
        // Free and charged service titles are joined with two trailing spaces each. An empty list
        // hides its row.
        if (bean.getFree_tag_list().size() != 0) {
            StringBuffer sb = new StringBuffer();
            llFreeservicelistView.setVisibility(View.VISIBLE);
            for (NewOrderDetailInfiBean.DataBean.ItemListBean.TagListBean tagListBean : bean.getFree_tag_list()) {

                sb.append(tagListBean.getTitle() + "  ");
            }
            tvFreesericeListdes.setText(sb);
        } else {
            llFreeservicelistView.setVisibility(View.GONE);

        }
        if (bean.getCharge_tag_list().size() != 0) {
            StringBuffer sb = new StringBuffer();

            llFeeservicelistView.setVisibility(View.VISIBLE);
            for (NewOrderDetailInfiBean.DataBean.ItemListBean.TagListBean tagListBean : bean.getCharge_tag_list()) {

                sb.append(tagListBean.getTitle() + "  ");
            }
            tvFeesericeListdes.setText(sb);
        } else {
            llFeeservicelistView.setVisibility(View.GONE);

        }
        // Same fixed hiding as the hotel path. The check date block then follows the same
        // special-order rule as the GDS path.
        llPayType.setVisibility(View.GONE);
        llCancelView.setVisibility(View.GONE);
        llCancelcauseView.setVisibility(View.GONE);
        llBillinfo.setVisibility(View.GONE);
        if (bean.getIs_special().equals("1")){
            if (bean.getSpecial_state().equals("0")) {
                llCheckDateinfo.setVisibility(View.GONE);
            }else {
                llCheckDateinfo.setVisibility(View.VISIBLE);
            }
        }else {
            llCheckDateinfo.setVisibility(View.VISIBLE);
        }
    }

    private void initListener() {

    }

    private void initData() {

    }

    /**
     * Handles the back button and the comment entry, both of which are bound through ButterKnife.
     */
    @OnClick({R.id.btnLeft, R.id.ll_go_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLeft:
                // Closing the screen returns to whichever screen launched it.
                finish();

                break;
            case R.id.ll_go_comment:
                // The comment screen receives the order number, plus the item's product id under
                // the key "villa_id". Finishing afterwards removes this detail screen from the
                // back stack, so leaving the comment screen skips it.
                Intent mIntent = new Intent(this, OrderCommentActivity.class);
                mIntent.putExtra("order_num", info.getOrder_num());
                mIntent.putExtra("villa_id", info.getProduct_id());
                startActivity(mIntent);
                finish();
                break;
        }
    }
}
