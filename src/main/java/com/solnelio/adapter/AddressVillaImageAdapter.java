/*
 * Builds the pages of a ViewPager image banner. With isMain set, there is one page per item, and a
 * tap opens a photo viewer at that index. Otherwise two pages are added: at index size a fixed
 * panorama drawable that opens a panorama list, and at size + 1 a repeat of the first item. Each
 * page is screen width by two thirds of that width. A tap logs an analytics event for positions 0
 * to 5, then opens a screen chosen by the item's type code.
 */
package com.solnelio.adapter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.model.ItemImageBean;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.PanoramaListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.ui.villa.VillaPhotoviewActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.Screen;
import com.solnelio.util.StringUtils;
import com.solnelio.util.ToastUtils;
import com.solnelio.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressVillaImageAdapter extends PagerAdapter {
    /**
     * Cast from the constructor's List, so callers must pass an ArrayList or the constructor
     * throws ClassCastException.
     */
    private ArrayList<ItemImageBean> imageList;
    private Context mContext;
    /**
     * True gives exactly one page per item; false gives the two extra pages and shows title and
     * memo.
     */
    private  boolean isMain;
    /**
     * Overwritten by each instantiateItem call, so it holds only the item of the page built last.
     */
    private ItemImageBean bean;

    public AddressVillaImageAdapter(List<ItemImageBean> imageList, Context mContext, boolean isMain) {
        this.imageList = (ArrayList<ItemImageBean>) imageList;
        this.mContext = mContext;
        this.isMain = isMain;

    }

    @Override
    public int getCount() {
        // All non-empty branches compute the same count: size in main mode, size + 2 otherwise, so
        // 3 items give 5 pages. An empty list gives 0, so the extra pages never appear without
        // items.
        if (imageList.size() == 0) {
            return 0;
        } else if (imageList.size() == 1) {
            return  isMain ? imageList.size() : imageList.size() +2;
        } else if (imageList.size() == 2) {
            return  isMain ? imageList.size() : imageList.size() +2;
        } else {
            return  isMain ? imageList.size() : imageList.size() +2;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page object is the view that instantiateItem adds and returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView done in instantiateItem.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated with no parent; the container gets the view through addView below.
        View view  = LayoutInflater.from(mContext).inflate(R.layout.bannerlist_pager_item,null);
        final ImageView imageView = ViewHolder.get(view, R.id.pager_image);
        LinearLayout tip = ViewHolder.get(view, R.id.tv_pager);
        TextView title = ViewHolder.get(view, R.id.pager_title);
        TextView demo = ViewHolder.get(view, R.id.pager_demo);
        Screen.getInstance();
        int width = Screen.widthPixels;
        Screen.getInstance();
        // A 1080-pixel width gives a 720-pixel height.
        int height = Screen.widthPixels * 2 / 3;
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(width, height));

        // The two extra-page checks come before the isMain check and both require !isMain, so in
        // main mode every position reaches the third branch.
        if (position == imageList.size() && !isMain) {
            Glide.with(mContext).load(R.drawable.handpick_panorama).into(imageView);
            title.setVisibility(View.GONE);
            demo.setVisibility(View.GONE);
        } else if (position == imageList.size() + 1 && !isMain){
            // Repeats item 0, with its title and memo shown.
            bean = imageList.get(0);
            tip.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageList.get(0).getImg()).centerCrop().crossFade().into(imageView);
            title.setText(bean.getTitle());
            demo.setText(bean.getMemo());
        } else if (isMain) {
            Glide.with(mContext).load(imageList.get(position).getImg()).centerCrop().crossFade().into(imageView);
                // Main mode hides the tip panel, so only the image shows.
                tip.setVisibility(View.GONE);
        } else {
            bean = imageList.get(position);
            tip.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(imageList.get(position).getImg()).centerCrop().crossFade().into(imageView);
            title.setText(bean.getTitle());
            demo.setText(bean.getMemo());
        }
        // The view must be in the container before it is returned, or isViewFromObject and
        // destroyItem would act on a view the pager never shows.
        container.addView(view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();

                // Positions 0 to 5 are logged as HomePageBanner1 to HomePageBanner6, extra pages
                // included.
                if (position < 6) {
                    MobclickAgent.onEvent(mContext, "HomePageBanner" + (position + 1));
                }
                // This test skips isMain, but main mode has positions only up to size - 1, so only
                // the panorama page of the extended layout matches.
                if (position == imageList.size()) {
                    intent.setClass(mContext,PanoramaListActivity.class);
                    mContext.startActivity(intent);
                } else {
                    if (isMain) {
                        intent.setClass(mContext, VillaPhotoviewActivity.class);
                        // Every image string is passed so the viewer gets the whole gallery along
                        // with the tapped index.
                        List<String> bigImgList = new ArrayList<>();
                        for (int i = 0; i < imageList.size(); i++) {
                            bigImgList.add(imageList.get(i).getImg());
                        }
                        intent.putExtra("bigImgList", (Serializable) bigImgList);
                        intent.putExtra("position", position);

                        mContext.startActivity(intent);
                    } else {
                        // The last extra page repeats the first image, so it maps to index 0.
                        final int index = position > imageList.size() ? 0 : position;
                        // With 3 items, the page at position 4 reads item 0. Codes 1 and 2 pass id
                        // and title, 3 and 9 open the web view, 4 and 5 pass the id as a String,
                        // and any other code, 6 and 10 included, opens MainActivity.
                        switch (imageList.get(index).getType()) {
                            case 1:
                                intent.setClass(mContext, DestinationDetailsListActivity.class);
                                intent.putExtra("destinationId", imageList.get(index).getId());
                                intent.putExtra("nationName", imageList.get(index).getTitle());
                                intent.putExtra("titleFlag", "addressVillaImageAdapter");
                                mContext.startActivity(intent);
                                break;
                            case 2:
                                intent.setClass(mContext, VillaDetailsActivity.class);
                                intent.putExtra("villaDetailsId", imageList.get(index).getId());
                                intent.putExtra("villaDeatailsName", imageList.get(index).getTitle());
                                intent.putExtra("titleFlag", "addressVillaImageAdapter");
                                mContext.startActivity(intent);
                                break;
                            case 3:
                                intent.setClass(mContext, WebViewActivity.class);
                                intent.putExtra("banner_url", imageList.get(index).getUrl());

                                mContext.startActivity(intent);
                                break;
                            case 4:
                                intent.setClass(mContext, HotelListActivity.class);
                                // Appending an empty string makes the id a String extra, so the
                                // receiving screen must read it as a String.
                                intent.putExtra("area_id", imageList.get(index).getId() + "");
                                mContext.startActivity(intent);
                                break;
                            case 5:
                                intent.setClass(mContext, HotelDetailActivity.class);
                                intent.putExtra("hotel_id", imageList.get(index).getId() + "");

                                mContext.startActivity(intent);
                                break;
                            case 7:
                                Intent url = new Intent(Intent.ACTION_VIEW, Uri.parse(imageList.get(index).getUrl()));
                                // This prefers the stock browser activity, and falls back to any
                                // browser on devices that do not have it.
                                url.setClassName("com.android.browser", "com.android.browser.BrowserActivity");
                                try {
                                    mContext.startActivity(url);
                                } catch (ActivityNotFoundException e) {
                                    // Clearing the component leaves a plain VIEW intent for any
                                    // matching app; if none matches, this second call also throws
                                    // ActivityNotFoundException.
                                    url.setComponent(null);
                                    mContext.startActivity(url);
                                }
                                break;
                            case 8:
                                intent.setClass(mContext, GroupListActivity.class);
                                mContext.startActivity(intent);
                                break;
                            case 9:
                                String groupId = String.valueOf(imageList.get(index).getId());
                                intent.setClass(mContext, WebViewActivity.class);
                                // The numeric id is turned into a string and given to
                                // StringUtils.generateGroupDetailUrl to build the page address.
                                intent.putExtra("banner_url", StringUtils.generateGroupDetailUrl(groupId));
                                mContext.startActivity(intent);
                                break;
                            case 11:
                                // Without the app installed, a short toast is shown instead and no
                                // screen opens.
                                if (AppUtil.isWeixinAvilible(mContext)) {
                                    MainActivity.toWxLaunchMini(mContext, imageList.get(index).getUrl());
                                } else {
                                    ToastUtils.showShortToast("您没有安装微信客户端,请下载安装后重试");
                                }
                                break;
                            default:
                                // Unknown codes fall back to the main screen with no extras.
                                intent.setClass(mContext, MainActivity.class);
                                mContext.startActivity(intent);
                        }
                    }
                }


            }
        });
        return view;
    }
}
