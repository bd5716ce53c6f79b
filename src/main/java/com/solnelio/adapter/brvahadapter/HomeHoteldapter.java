/*
 * Binds one hotel per row of a home-page hotel list. Glide loads the picture, title and current
 * price go to text views, and an address line is built from the parent region, district and area
 * names. A discount tag and up to two feature tags are then filled in. Currency, English title and
 * brand logo are not shown here.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelListBean;

import java.util.List;

/**
 * 热销酒店的适配器
 */
public class HomeHoteldapter extends BaseQuickAdapter<HotelListBean.DataBean.ListBean,BaseViewHolder> {
   private Context context;
    public HomeHoteldapter(Context context,int layoutResId, @Nullable List<HotelListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListBean.DataBean.ListBean item) {

        ImageView iv_hot_hotelimg = helper.getView(R.id.iv_hotel_img);
        //加载酒店图片
        Glide.with(context).load(item.getImg()).into(iv_hot_hotelimg);
        TextView tv_haddress=helper.getView(R.id.tv_hoteladdress);
        // Null names become empty strings so that the joins below never print "null".
        String parentname="";
        if (item.getParent_name()!=null){
            parentname=item.getParent_name();
        }
        String dname="";
        if (item.getDname()!=null){
            dname=item.getDname();
        }
        String address="";
        if (item.getArea_name()!=null){
            address=item.getArea_name();
        }
        // The area name is appended only when it is not blank, e.g. parent "A", district "B", area
        // "" gives "A丨B", while area "C" gives "A丨B丨C"; parent and district are always joined,
        // even when empty.
        if (TextUtils.isEmpty(address.trim())){
           tv_haddress.setText(parentname+"丨"+dname);
        }else {
            tv_haddress.setText(parentname+"丨"+dname+"丨"+address);
        }


        helper.setText(R.id.tv_hotelname, item.getTitle())
                .setText(R.id.tv_price, item.getCurrent_price());

        // Only a discounted item shows the tag text; other items have it cleared.
        if (item.getIs_discount()==1) {
            helper.setText(R.id.tv_discount_tag,item.getDiscount_info());
        } else {
            helper.setText(R.id.tv_discount_tag,"");
        }


        List<String> sublist = item.getSubArr();
        // A null or empty list hides both tag views, one entry shows only the first view, and two
        // or more show the first two entries only.
        if (sublist != null && sublist.size() != 0) {
            if (sublist.size() == 1) {
                helper.setVisible(R.id.tv_hoteltagone, true);
                helper.setVisible(R.id.tv_hoteltagtwo, false);
                helper.setText(R.id.tv_hoteltagone, sublist.get(0));
            } else {
                helper.setVisible(R.id.tv_hoteltagone, true);
                helper.setVisible(R.id.tv_hoteltagtwo, true);
                helper.setText(R.id.tv_hoteltagone, sublist.get(0));
                helper.setText(R.id.tv_hoteltagtwo, sublist.get(1));
            }
        } else {
            helper.setVisible(R.id.tv_hoteltagone, false);
            helper.setVisible(R.id.tv_hoteltagtwo, false);
        }

    }
}
