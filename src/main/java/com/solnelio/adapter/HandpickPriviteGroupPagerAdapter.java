/*
 * Shows one page per privately organised group in a ViewPager, built from the list passed to the
 * constructor. For each page, instantiateItem inflates a card and fills in the tagged title, cover
 * image, stay length, address and base price. A tap on the card opens WebViewActivity on a detail
 * URL built from the group id. The inflated root view is the page key: isViewFromObject compares
 * against it and destroyItem removes it again.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.PriviteGroupMainBean;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class HandpickPriviteGroupPagerAdapter extends PagerAdapter {
    /**
     * The constructor replaces this with the caller's list reference, so the list must be non-null
     * and index-aligned with the pages.
     */
    private List<PriviteGroupMainBean> mList = new ArrayList<>();
    private Context mContext;
    public HandpickPriviteGroupPagerAdapter(Context context, List<PriviteGroupMainBean> list) {
        this.mContext = context;
        this.mList = list;
    }
    @Override
    public int getCount() {
        // One page per group; there are no extra pages.
        return mList.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the root view itself, so a page matches its key only by
        // identity.
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with attachToRoot false because the view is attached once, explicitly, by
        // addView at the end of this method.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_group_list, container, false);
        final PriviteGroupMainBean bean = mList.get(position);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.ll_group_info_content);
        ImageView groupImg = (ImageView) view.findViewById(R.id.iv_groupimg);
        TextView tv_date = (TextView) view.findViewById(R.id.tv_tag_date);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_group_price);
        TextView tv_address = (TextView) view.findViewById(R.id.tv_privitegroup_address);
        TextView tv_group_name = (TextView) view.findViewById(R.id.tv_group_name);
        // A type of 1 gets one tag colour and any other value gets the other; the two branches
        // differ only in the font colour.
        int type = Integer.valueOf(bean.getType()).intValue();
        if(type==1){
            // Html.fromHtml turns the font tag into a coloured span, so only the type label and
            // its separator are coloured and the title follows in the default colour.
            tv_group_name.setText(Html.fromHtml("<font color='#d5a96d'>"+bean.getType_str()+"丨</font>"+
                    bean.getTitle()));
        }else{
            tv_group_name.setText(Html.fromHtml("<font color='#ff8000'>"+bean.getType_str()+"丨</font>"+
                    bean.getTitle()));
        }
        
        // asBitmap makes Glide decode the image as a still bitmap.
        Glide.with(mContext)
                .load(bean.getImages())
                .asBitmap()
                .into(groupImg);
        // The two counts are joined to the literal suffixes, e.g. stay_day 5 and stay_night 4 give
        // "5天4晚".
        tv_date.setText(bean.getStay_day()+"天"+bean.getStay_night()+"晚");
        String lastPdaName=bean.getParent_name();
        String pDaName=bean.getDname();
        String zoneName=bean.getArea_name();
        // A blank parent name hides the address line entirely, even though its text is still set
        // below; a null parent name counts as blank.
        if(lastPdaName==null||TextUtils.isEmpty(lastPdaName.trim())){
            tv_address.setVisibility(View.GONE);
        }else{
            tv_address.setVisibility(View.VISIBLE);
        }
        // With a blank area name the address reads parent then dname (e.g. "A | B"); otherwise it
        // reads dname then area ("B | C"). A null parent or dname is printed as "null".
        if(zoneName==null||TextUtils.isEmpty(zoneName.trim())){
            tv_address.setText(lastPdaName+" | "+pDaName);
        }else{
            tv_address.setText(pDaName+" | "+zoneName);
        }

        tv_price.setText(bean.getBase_price());
        // Each card gets its own listener that captures this page's bean, so a tap always opens
        // the group it shows.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                intent.setClass(mContext, WebViewActivity.class);
                // String.valueOf turns the id into text before StringUtils builds the detail URL,
                // which is passed under the "banner_url" extra.
                intent.putExtra("banner_url", StringUtils.generateGroupDetailUrl(String.valueOf(bean.getId())));
                mContext.startActivity(intent);
            }
        });
        // The same view is added to the pager and returned as the key that destroyItem later
        // removes.
        container.addView(view);
        return view;
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
