/*
 * Shows one page per travel story in a ViewPager. For each page, instantiateItem inflates a card,
 * sizes the cover to a 16:9 box at full screen width and loads the cover and author avatar with
 * Glide. It also fills in the title, author line and date. A tap logs an analytics event and opens
 * WebEventActivity on the story link. As with the other pagers, the root view serves as the page
 * key for isViewFromObject and destroyItem.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.TravelBeanList;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.util.Screen;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HandpickTravelStoryPagerAdapter extends PagerAdapter {
    /**
     * The constructor swaps this for the caller's list, so the list must be non-null; its size is
     * the page count.
     */
    private List<TravelBeanList> mList = new ArrayList<>();
    private Context mContext;
    public HandpickTravelStoryPagerAdapter(Context context, List<TravelBeanList> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the root view that instantiateItem returns, so the match is by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.handpick_travel_story_item, container, false);
        final TravelBeanList bean = mList.get(position);
        RelativeLayout layout_travelStory = (RelativeLayout) view.findViewById(R.id.layout_handpick_travelStory);
        // The listener captures this page's bean, so each card opens its own story.
        layout_travelStory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is recorded before the activity starts, so it is counted on
                // every tap even if the launch fails.
                MobclickAgent.onEvent(mContext,"HomePageStorys");

                Intent intent=new Intent(mContext,WebEventActivity.class);
                // The extra keys "url" and "tittle" must match the ones WebEventActivity reads;
                // changing the spelling here breaks the handoff.
                intent.putExtra("url",bean.getLink());
                intent.putExtra("tittle",bean.getTitle());
                mContext.startActivity(intent);
            }
        });
        ImageView img_travelStory = (ImageView) view.findViewById(R.id.img_travelStory);
        ViewGroup.LayoutParams layoutParams = img_travelStory.getLayoutParams();
        // Height is 9/16 of the static screen width, e.g. 1080 px gives 9*1080/16 = 607 after
        // integer division. widthPixels must already hold the width, because a 0 would give a
        // zero-height image.
        layoutParams.height = 9 * Screen.widthPixels / 16;
        img_travelStory.setLayoutParams(layoutParams);
        CircleImageView travelStory_item_avatar_iv = (CircleImageView) view.findViewById(R.id.travelStory_item_avatar_iv);
        TextView travelStory_item_title_tv = (TextView) view.findViewById(R.id.travelStory_item_title_tv);
        TextView travelStory_item_userName_tv = (TextView) view.findViewById(R.id.travelStory_item_userName_tv);
        TextView travelStory_item_date_tv = (TextView) view.findViewById(R.id.travelStory_item_date_tv);

        // centerCrop fills the 16:9 box and trims the overflow, and crossFade fades the image in
        // once it loads.
        Glide.with(mContext)
                .load(bean.getImage())
                .centerCrop()
                .crossFade()
                .into(img_travelStory);
        Glide.with(mContext)
                .load(bean.getAuthor_header_image())
                .centerCrop()
                .into(travelStory_item_avatar_iv);
        travelStory_item_title_tv.setText(bean.getTitle());
        // The author label string is prefixed directly to the name, with no separator added here.
        travelStory_item_userName_tv.setText(mContext.getString(R.string.auther) + bean.getAuthor_name());
        travelStory_item_date_tv.setText(bean.getAdd_date());
        // The view is attached to the pager here because it was inflated detached.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
