/*
 * Binds each sub-order of an order-detail response into one of three row layouts, chosen from the
 * item's type string. The delegate set up in the constructor maps type "1", "2" or "3" to
 * VILLAHOTEL, "8" to CRUISE and any other value to OTHERS. convert then switches on that view type
 * and fills the layout from the item or its nested info, product or list beans. Images load
 * through Glide with the stored Context and fall back to a placeholder drawable when loading
 * fails.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.solnelio.R;
import com.solnelio.model.NewOrderDetailInfiBean;
import com.solnelio.util.DateUtil;

import java.util.List;

public class NewOrderAdapter extends BaseQuickAdapter<NewOrderDetailInfiBean.DataBean.ItemListBean, BaseViewHolder> {
    /**
     * View-type keys shared by the delegate and by convert's switch; each key is registered
     * against one layout in the constructor.
     */
    private static final int  VILLAHOTEL=1;
    private static final int  CRUISE=2;
    private static final int  OTHERS=0;
    private Context mContent;

    public NewOrderAdapter(Context context,List<NewOrderDetailInfiBean.DataBean.ItemListBean> data) {
        super(data);
        this.mContent=context;
        // The library calls this for each position to pick its view type.
        setMultiTypeDelegate(new MultiTypeDelegate<NewOrderDetailInfiBean.DataBean.ItemListBean>() {
            @Override
            protected int getItemType(NewOrderDetailInfiBean.DataBean.ItemListBean item) {
                // Returns the literals 1, 2 and 0, which must stay equal to VILLAHOTEL, CRUISE and
                // OTHERS or rows get the wrong layout; the string match is exact, so "08" falls to
                // OTHERS.
                if(item.getType().equals("1")||item.getType().equals("2")||item.getType().equals("3")){
                    return 1;
                }else if(item.getType().equals("8")){
                    return 2;
                }
                return 0;
            }
        });

        // Every value getItemType can return needs a layout here, since convert looks views up by
        // id in the layout registered for its key.
        getMultiTypeDelegate()
                //判断不同的type返回不同的layout
                .registerItemType(VILLAHOTEL, R.layout.item_orderdetial_villahotel)
                .registerItemType(CRUISE, R.layout.item_orderdetial_cruise)
                .registerItemType(OTHERS, R.layout.item_orderdetial_other);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewOrderDetailInfiBean.DataBean.ItemListBean item) {
        // Holds the key the delegate chose, so each case touches only views of its own layout.
        switch (helper.getItemViewType()) {
            case VILLAHOTEL:{
                // In the shared layout, type "1" gets the villa icon, and "2" or "3" the hotel
                // icon.
                if(item.getType().equals("1")){
                    helper.setImageResource(R.id.iv_ordertype,R.drawable.item_od_villa);
                }else{
                    helper.setImageResource(R.id.iv_ordertype,R.drawable.item_od_hotel);
                }
                helper.setText(R.id.tv_ordernum,"子订单号:"+item.getOrder_num());
                ImageView imageView=helper.getView(R.id.iv_roomtype);
                // Type "3" reads its fields from the nested info bean; the other two types read
                // flat fields on the item.
                if(item.getType().equals("3")){
                    NewOrderDetailInfiBean.DataBean.ItemListBean.InfoBean info = item.getInfo();
                    // When info is null none of these views are set, so they keep what the
                    // recycled holder showed before.
                    if(info!=null){
                        String day_diff=info.getStay_night();
                        // The people part is appended only when non-empty: stay_night "2" with
                        // people "4" gives "2晚  | 4人", and with empty people just "2晚  ".
                        helper.setText(R.id.tv_money,info.getCurrency_type()+info.getCurrency_base())
                                .setText(R.id.tv_titlename,info.getTitle())
                                .setText(R.id.tv_order_dervice,day_diff+"晚  "+(TextUtils.isEmpty(info.getPeople())?"":"| "+info.getPeople()+"人"))
                                .setText(R.id.tv_chickindate,info.getCheckin_time())
                                .setText(R.id.tv_chickoutdate,info.getCheckout_time())
                                .setText(R.id.tv_daydiff,day_diff+"晚");

                        Glide.with(mContent).load(info.getImg()).error(R.drawable.placehoder).into(imageView);
                    }
                }else{
                    String adultNum=item.getAdult_num();
                    String childNum=item.getChild_num();
                    String babyNum=item.getBaby_num();

                    // Empty or null counts are parsed as "0", since TextUtils.isEmpty treats null
                    // as empty; a non-numeric string makes parseInt throw NumberFormatException.
                    int adult=Integer.parseInt(TextUtils.isEmpty(adultNum)?"0":adultNum);
                    int child=Integer.parseInt(TextUtils.isEmpty(childNum)?"0":childNum);
                    int baby=Integer.parseInt(TextUtils.isEmpty(babyNum)?"0":babyNum);

                    // Adult "2", child "" and baby "1" give 3, shown as day_num followed by "晚 |
                    // 3人".
                    int personNum=adult+child+baby;

                    // The amount gets a fixed "¥" prefix here, while type "3" takes its currency
                    // text from info.
                    helper.setText(R.id.tv_money,"¥"+item.getAccount())
                            .setText(R.id.tv_titlename,item.getProduct_name())
                            .setText(R.id.tv_order_dervice,item.getDay_num()+"晚 | "+personNum+"人")
                            .setText(R.id.tv_chickindate,item.getCheck_in())
                            .setText(R.id.tv_chickoutdate,item.getCheck_out())
                            .setText(R.id.tv_daydiff,item.getDay_num()+"晚")
                            .setText(R.id.tv_orderroomtype,item.getProduct_detail_name());
                    Glide.with(mContent).load(item.getImg()).error(R.drawable.placehoder).into(imageView);
                }
                // setGone's boolean means visible, so the date block is hidden only when
                // is_special is "1" and special_state is "0"; both branches set it, so a recycled
                // row never carries over the other state.
                if(item.getIs_special().equals("1")&&item.getSpecial_state().equals("0")){
                    helper.setGone(R.id.ll_dateinfo,false);
                }else{
                    helper.setGone(R.id.ll_dateinfo,true);
                }
                break;
            }
            case CRUISE:{
                // The night count comes from product_info's days when present, otherwise from
                // DateUtil counting between the check-in and check-out strings, turned into text
                // by concatenation.
                NewOrderDetailInfiBean.DataBean.ItemListBean.CruiseProductBean product_info = item.getProduct_info();
                String daydiff="";
                if(product_info!=null){
                    daydiff=product_info.getDays();
                }else{
                    daydiff=DateUtil.countDaysbyStringDate(item.getCheck_in(),item.getCheck_out())+"";
                }
                helper.setText(R.id.tv_ordernum,"子订单号:"+item.getOrder_num());
                helper.setText(R.id.tv_money,"¥"+item.getAccount())
                        .setText(R.id.tv_titlename,item.getProduct_name())
                        .setText(R.id.tv_orderroomtype,item.getProduct_detail_name())
                        .setText(R.id.tv_chickindate,item.getCheck_in())
                        .setText(R.id.tv_chickoutdate,item.getCheck_out())
                        .setText(R.id.tv_daydiff,daydiff+"晚");
                ImageView imageView=helper.getView(R.id.iv_roomtype);
                Glide.with(mContent).load(item.getImg()).error(R.drawable.placehoder).into(imageView);
                break;
            }
            // Only types "4" to "7" get an icon and detail text; any other type reaching this case
            // shows just the order number and amount.
            case OTHERS:{
                helper.setText(R.id.tv_ordernum,"子订单号:"+item.getOrder_num())
                        .setText(R.id.tv_money,"¥"+item.getAccount());

                if(item.getType().equals("5")){//本地向导
                    helper.setImageResource(R.id.iv_ordertype,R.drawable.item_od_loaclguide);
                    List<NewOrderDetailInfiBean.DataBean.ItemListBean.DmcListBean> dmcList = item.getDmc_list();
                    // Only the first entry is shown; an empty list falls back to the item's
                    // type_text as the name.
                    if(dmcList.size()!=0){
                        NewOrderDetailInfiBean.DataBean.ItemListBean.DmcListBean dmcListBean = dmcList.get(0);
                        helper.setText(R.id.tv_othername,dmcListBean.getStart_city()+"--"+dmcListBean.getDestination())
                                .setText(R.id.tv_time,"出发时间:"+dmcListBean.getUse_date())
                                .setText(R.id.tv_use_time,"时长:"+dmcListBean.getDuration()+"小时");
                    }else{
                        helper.setText(R.id.tv_othername,item.getType_text());
                    }

                }else if(item.getType().equals("4")){//机票
                    helper.setImageResource(R.id.iv_ordertype,R.drawable.item_od_airticket);
                    List<NewOrderDetailInfiBean.DataBean.ItemListBean.FlightListBean> flightList = item.getFlight_list();
                    // Same first-entry rule: route, time span and airline come from flight 0.
                    if(flightList.size()!=0){
                        NewOrderDetailInfiBean.DataBean.ItemListBean.FlightListBean flightListBean = flightList.get(0);
                        helper.setText(R.id.tv_othername,flightListBean.getStart_city()+" -- "+flightListBean.getDestination())
                                .setText(R.id.tv_time,flightListBean.getTakeoff_time()+" 至 "+flightListBean.getArrival_time())
                                .setText(R.id.tv_airportname,flightListBean.getAirline_company());
                    }else{
                        helper.setText(R.id.tv_othername,item.getType_text());
                    }
                }else if(item.getType().equals("6")){//自由小团
                    helper.setImageResource(R.id.iv_ordertype,R.drawable.item_od_smallgroup);
                    helper.setText(R.id.tv_othername,item.getProduct_name())
                            .setText(R.id.tv_time,item.getStart_date()+" 至 "+item.getEnd_date());
                }else if(item.getType().equals("7")){//其他
                    helper.setImageResource(R.id.iv_ordertype,R.drawable.item_od_others);
                    helper.setText(R.id.tv_othername,item.getProduct_name())
                            .setText(R.id.tv_time,item.getCheck_in()+" 至 "+item.getCheck_out());
                }

                break;
            }
        }

    }
}
