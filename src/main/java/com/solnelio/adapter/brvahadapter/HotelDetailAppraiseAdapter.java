/*
 * Binds one hotel review per row: the avatar via Glide, user name, score, text and date, plus a
 * nested three-column grid of the review's photos. The photo URLs are copied out of the review's
 * image beans into a string list. That list feeds the nested adapter, and on a photo tap it is
 * passed with the tapped index to the photo viewer activity.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.HotelDetailInfoBean;
import com.solnelio.ui.DynamicPhotoShowActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HotelDetailAppraiseAdapter extends BaseQuickAdapter<HotelDetailInfoBean.ReviewBean, BaseViewHolder> {
    private Context context;

    public HotelDetailAppraiseAdapter(Context context, int layoutResId, @Nullable List<HotelDetailInfoBean.ReviewBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, HotelDetailInfoBean.ReviewBean item) {
        CircleImageView iv=helper.getView(R.id.iv_hda_userhandimg);

        Glide.with(context).load(item.getHeadpic()).into(iv);

        helper.setText(R.id.tv_hda_username,item.getU_name())//用户名
                .setText(R.id.tv_hda_appraisestar,item.getScore())//评分
                .setText(R.id.tv_hda_appraisecontent,item.getInfo())
                .setText(R.id.tv_hda_publishtime,item.getAdddate());//时间

        RecyclerView recyclerView = helper.getView(R.id.recycle_hda_appraisepic);

        // A new grid manager and a new nested adapter are set on every bind, so a recycled row
        // never keeps the previous review's photos.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));

        List<HotelDetailInfoBean.ReviewBean.ReviewImageBean> review_img = item.getImg_list();
        // The list stays empty when the review has no images, which gives an empty grid rather
        // than a null list.
        List<String>imagelist=new ArrayList<>();
        if (review_img!=null&&review_img.size()>0){
            for (HotelDetailInfoBean.ReviewBean.ReviewImageBean imageBean : review_img) {
                imagelist.add(imageBean.getImg());
            }
        }

        ItemHotelAppraisePicAdapter hotelAppraisePicAdapter = new ItemHotelAppraisePicAdapter(context,R.layout.itemhotelappraisepic,imagelist);

        // The listener captures this bind's imagelist, so the tapped position indexes the same
        // list that is sent to the viewer.
        hotelAppraisePicAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, DynamicPhotoShowActivity.class);
                //图片在集合中的脚标
                intent.putExtra("photoPosition", position);
                // The cast holds because imagelist is created as an ArrayList a few lines above.
                intent.putStringArrayListExtra("photoList", (ArrayList<String>)imagelist);
                context.startActivity(intent);
            }
        });

        recyclerView.setAdapter(hotelAppraisePicAdapter);
    }
}
