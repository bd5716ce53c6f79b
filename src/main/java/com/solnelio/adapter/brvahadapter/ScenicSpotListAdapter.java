/*
 * Shows each scenic spot as a row with an auto-playing image carousel above its name and travel
 * description. convert first stores the row's banner in a field and then calls initBanner.
 * initBanner configures that banner with a Glide image loader, the spot's images, an animation and
 * timing, then starts it.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.AllScenicSpotBean;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ScenicSpotListAdapter extends BaseQuickAdapter<AllScenicSpotBean.DataBean, BaseViewHolder> {
    private Context context;
    private List<AllScenicSpotBean.DataBean> ssdatas;
    /**
     * Holds the banner of the row being bound; it is only meaningful between its assignment in
     * convert and the initBanner call that follows.
     */
    private Banner banner;

    public ScenicSpotListAdapter(Context context, int layoutResId, List<AllScenicSpotBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        this.ssdatas = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllScenicSpotBean.DataBean item) {
        //        -------------------  图片区域  -------------------
        banner = helper.getView(R.id.banner_itemscenicport);
        List<String> images = item.getImages();
        initBanner(images);
        helper.setText(R.id.tv_ss_address, item.getName())
                .setText(R.id.tv_ss_des, item.getTravel_detail());
    }


    private void initBanner(List<String> imageList) {
        ArrayList<String> list = new ArrayList<>();
        banner.setBannerStyle(2);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each slide is loaded with Glide, using the context and path that the banner
                // passes in.
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片网址或地址的集合
        banner.setImages(imageList);
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        for (String link : imageList) {
            list.add(link);
        }
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置是否自动轮播
        banner.isAutoPlay(true);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }
}
