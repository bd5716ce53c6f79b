/*
 * Binds one hotel per row of a hot-hotel list. Glide loads the hotel picture and the brand logo.
 * Text views take the title, English title, currency and current price, and an area line is joined
 * from up to three place names. Each bind also hides the loading view and the no-hotel text, shows
 * the price block, and then fills a discount tag and up to two feature tags. Rows are recycled, so
 * each branch below sets visibility both ways to clear what an earlier item left behind.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
public class HomeHotHoteldapter extends BaseQuickAdapter<HotelListBean.DataBean.ListBean,BaseViewHolder> {
   /**
    * Context handed to Glide for both image loads; it is set once in the constructor.
    */
   private Context context;
    public HomeHotHoteldapter(Context context,int layoutResId, @Nullable List<HotelListBean.DataBean.ListBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HotelListBean.DataBean.ListBean item) {

        ImageView iv_hot_hotelimg = helper.getView(R.id.iv_hotel_img);
        ImageView iv_logobg=helper.getView(R.id.iv_hotelbrand);
        //加载酒店图片
        Glide.with(context).load(item.getImg()).into(iv_hot_hotelimg);
        //加载品牌
        Glide.with(context).load(item.getLogo_pic()).crossFade().into(iv_logobg);
        // Each of the three place names falls back to an empty string, so a null never prints as
        // "null"; with all three missing the area line is just two spaces.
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
        helper.setText(R.id.tv_hotelname, item.getTitle())
                .setText(R.id.tv_hotel_area, parentname+" "+dname+" "+address)
                .setText(R.id.tv_hoteladdress, item.getTitle_en())
                .setText(R.id.tv_currentcy, item.getCurrency())
                .setText(R.id.tv_price, item.getCurrent_price());
        // The row layout carries a loading placeholder; once real data is bound, the placeholder
        // is hidden and the price area is shown.
        helper.setVisible(R.id.ll_loading,false);
        helper.setVisible(R.id.rl_price,true);
        helper.setVisible(R.id.tv_nohotel,false);
        //设置标签
        LinearLayout linearLayout = helper.getView(R.id.ll_discount_tag);
        // The favoured-policy text decides whether the tag container shows at all; text made only
        // of spaces counts as empty after trim.
        if (TextUtils.isEmpty(item.getFavoured_policy().trim())) {
            linearLayout.setVisibility(View.GONE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discount_tag, item.getFavoured_policy());
        }

        // This runs after the policy check, so for a discounted item the discount info overwrites
        // the policy text in the same tag view; if the policy was blank, the container stays
        // hidden anyway.
        if (item.getIs_discount()==1) {
            helper.setText(R.id.tv_discount_tag,item.getDiscount_info());
        }


        List<String> sublist = item.getSubArr();
        // A null or empty list hides both tag views, one entry shows only the first view, and two
        // or more show the first two entries while later ones are not displayed.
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
