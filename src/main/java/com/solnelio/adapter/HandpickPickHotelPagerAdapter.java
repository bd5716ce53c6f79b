/*
 * Pages through featured hotels in a ViewPager, one page per list bean, showing the image, a
 * joined location line, the name, the current price and up to two tags. Tapping a page opens
 * HotelDetailActivity with the hotel's id. Each page view is its own key: instantiateItem adds and
 * returns it, isViewFromObject compares by identity and destroyItem removes it.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.model.HotelListBean;

import java.util.ArrayList;
import java.util.List;

public class HandpickPickHotelPagerAdapter extends PagerAdapter {

    private List<HotelListBean.DataBean.ListBean> mList = new ArrayList<>();
    private Context mContext;


    public HandpickPickHotelPagerAdapter(Context context,
                                         List<HotelListBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_handpichothotel, container, false);
        final HotelListBean.DataBean.ListBean listBean = mList.get(position);
        RelativeLayout rl_imgcontent = (RelativeLayout) view
                .findViewById(R.id.rl_imgcontent);
         LinearLayout ll_pickhotel= (LinearLayout) view.findViewById(R.id.ll_pickhotel);
        ImageView iv_hotel_img= (ImageView) view.findViewById(R.id.iv_hotel_img);
        TextView tv_hoteladdress= (TextView) view.findViewById(R.id.tv_hoteladdress);
        TextView tv_hotelname= (TextView) view.findViewById(R.id.tv_hotelname);
        TextView tv_price= (TextView) view.findViewById(R.id.tv_price);
        TextView tv_currentcy= (TextView) view.findViewById(R.id.tv_currentcy);
        TextView tv_hoteltagone= (TextView) view.findViewById(R.id.tv_hoteltagone);
        TextView tv_hoteltagtwo= (TextView) view.findViewById(R.id.tv_hoteltagtwo);
        // asBitmap makes Glide decode the image as a still bitmap.
        Glide.with(mContext).load(listBean.getImg()).asBitmap().into(iv_hotel_img);
        // Null name parts become empty strings so that concatenation never prints the word null.
        String parent_name= listBean.getParent_name()!=null? listBean.getParent_name():"";
        String dname=listBean.getDname()!=null? listBean.getDname():"";
        String area_name=listBean.getArea_name()!=null? listBean.getArea_name():"";
        String address="";
        // The area is added only when it is not blank after trimming. For example, parent "A",
        // dname "B" and area " " give "A" and "B" joined by one separator, with no trailing one.
        if (!TextUtils.isEmpty(area_name.trim())){
            address= parent_name+"丨"+dname+"丨"+area_name;
        }else {
            address= parent_name+"丨"+dname;
        }
        tv_hoteladdress.setText(address);
        tv_hotelname.setText(listBean.getTitle());
        tv_price.setText(listBean.getCurrent_price());
        List<String> tags = listBean.getSubArr();
        // Tag views are shown for the first two tags only; any further tags are not displayed, and
        // a null or empty list hides both.
        if (tags == null || tags.size() == 0) {
            tv_hoteltagone.setVisibility(View.GONE);
            tv_hoteltagtwo.setVisibility(View.GONE);
        }else if (tags.size() == 1) {
            tv_hoteltagone.setVisibility(View.VISIBLE);
            tv_hoteltagtwo.setVisibility(View.GONE);
            tv_hoteltagone.setText(tags.get(0));
        }else {
            tv_hoteltagone.setVisibility(View.VISIBLE);
            tv_hoteltagtwo.setVisibility(View.VISIBLE);
            tv_hoteltagone.setText(tags.get(0));
            tv_hoteltagtwo.setText(tags.get(1));
        }
        // The bean is captured as final, so the tap sends the id of this page's hotel.
        ll_pickhotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HotelDetailActivity.class);
                intent.putExtra("hotel_id", listBean.getId());
                mContext.startActivity(intent);
            }
        });

        // Adding the view here and returning it as the key is what lets destroyItem remove it by
        // the same reference.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
