/*
 * Pages through handpicked user posts in a ViewPager, one page per post, showing the avatar, user
 * name, a villa line, the text and a grid of up to six photos. A tap on the page body opens
 * DynamicDetailActivity with the post's comment id. A tap on a photo opens
 * DynamicPhotoShowActivity at that photo with the shown photo list. Each page view is also its own
 * page key: instantiateItem adds and returns it, isViewFromObject compares by identity and
 * destroyItem removes it.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.HandpickCommentBean;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.DynamicPhotoShowActivity;
import com.solnelio.util.DipUtil;
import com.solnelio.util.Screen;
import com.solnelio.view.GridViewInScrollView;

import java.util.ArrayList;
import java.util.List;

public class HandpickDynamicPagerAdapter extends PagerAdapter {

    private List<HandpickCommentBean> mList = new ArrayList<>();
    private Context mContext;


    public HandpickDynamicPagerAdapter(Context context, List<HandpickCommentBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }


    /**
     * Builds a fresh page for every call with no view reuse, so each call inflates the layout and
     * creates a new grid adapter.
     */
    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.handpick_dynamic_item, container, false);

        final HandpickCommentBean handpickCommentBean = mList.get(position);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_item);
        // The bean is captured as final so the listener sends the id of this page's post.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                intent.putExtra("dynamicId", handpickCommentBean.getComment_id());
                mContext.startActivity(intent);
            }
        });

        ImageView avatarIv = (ImageView) view.findViewById(R.id.dynamics_item_avatar_iv);
        Glide.with(mContext)
                .load(handpickCommentBean.getUser_headerimg())
                .centerCrop()
                .into(avatarIv);

        TextView userNameTv = (TextView) view.findViewById(R.id.dynamics_item_user_name_tv);
        userNameTv.setText(handpickCommentBean.getUser_name());
        RelativeLayout layout_des = (RelativeLayout) view.findViewById(R.id.layout_des);

        // The villa line is hidden only when both description and title are empty. Otherwise both
        // are joined with " | ", so a description "Bali" with an empty title shows "Bali | ".
        if (TextUtils.isEmpty(handpickCommentBean.getVilla_des()) && TextUtils.isEmpty(handpickCommentBean.getVilla_title())){
            layout_des.setVisibility(View.GONE);
        }else {
            layout_des.setVisibility(View.VISIBLE);
        }
        TextView desTv = (TextView) view.findViewById(R.id.dynamics_item_destination_tv);
        desTv.setText(handpickCommentBean.getVilla_des() + " | " + handpickCommentBean.getVilla_title());
        TextView contentTv = (TextView) view.findViewById(R.id.dynamics_item_describe_tv);
        contentTv.setText(handpickCommentBean.getContent());

        GridViewInScrollView gridView = (GridViewInScrollView) view.findViewById(R.id.dynamics_item_photos_grid);
        List<String> imgs = new ArrayList<>();
        // Caps the grid at six photos by copying the first six into a new ArrayList. getImgs must
        // not return null, or size() throws here.
        if (handpickCommentBean.getImgs().size() > 6) {
            for (int i = 0; i < 6; i++) {
                imgs.add(handpickCommentBean.getImgs().get(i));
            }
        } else {
            // With six or fewer photos the bean's own list is passed on, so the photo adapter's
            // cast needs it to be an ArrayList.
            imgs = handpickCommentBean.getImgs();
        }
        DynamicHandpickPhotoAdapter adapter = new DynamicHandpickPhotoAdapter(imgs);
        gridView.setAdapter(adapter);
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


    /**
     * Non-static inner class so it can use the pager's mContext for inflating, loading and
     * starting activities.
     */
    class DynamicHandpickPhotoAdapter extends BaseAdapter {

        List<String> imgs;
        DynamicsViewHolder viewHolder;

        public DynamicHandpickPhotoAdapter(List<String> imgs) {
            this.imgs = imgs;
        }

        @Override
        public int getCount() {
            return imgs.size();
        }

        @Override
        public Object getItem(int position) {
            return imgs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int photoPosition, View convertView, ViewGroup parent) {
            viewHolder = null;
            if (convertView == null) {
                viewHolder = new DynamicsViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_photos_layout, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.dynamics_photos_item_iv);
                ViewGroup.LayoutParams lp = viewHolder.imageView.getLayoutParams();
                // Each cell is a square a third of the screen width after 60dp is taken off. For
                // example, 1080px wide at 3x density gives (1080 - 180) / 3 = 300px. The size is
                // set only when a cell is first inflated; recycled cells keep it.
                lp.width = (Screen.widthPixels - DipUtil.dipToPixels(60)) / 3;
                lp.height = (Screen.widthPixels - DipUtil.dipToPixels(60)) / 3;
                viewHolder.imageView.setLayoutParams(lp);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (DynamicsViewHolder) convertView.getTag();
            }

            // The placeholder shows while the URL loads, so a recycled cell does not show its old
            // photo first.
            Glide.with(mContext)
                    .load(imgs.get(photoPosition))
                    .centerCrop()
                    .placeholder(R.drawable.loading_pic_default_mini)
                    .crossFade()
                    .into(viewHolder.imageView);

            // The viewer gets at most the six URLs shown in this grid, not the post's full list.
            final ArrayList<String> photoList = (ArrayList<String>) imgs;
            viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(mContext, DynamicPhotoShowActivity.class);
                    intent.putExtra("photoPosition", photoPosition);
                    intent.putStringArrayListExtra("photoList", photoList);
                    mContext.startActivity(intent);

                }
            });

            return convertView;
        }

        class DynamicsViewHolder {
            ImageView imageView;
        }
    }
}
