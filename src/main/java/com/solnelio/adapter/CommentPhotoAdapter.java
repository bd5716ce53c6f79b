/*
 * Feeds a grid of review photos, loading each ImgListBean thumbnail with Glide. Tapping a cell
 * opens DynamicPhotoShowActivity with the tapped index and the getImg() URL of every photo in the
 * list. Cells are recycled through a PhotoViewHolder stored in the view tag.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.CommentBean;
import com.solnelio.ui.DynamicPhotoShowActivity;

import java.util.ArrayList;
import java.util.List;

public class CommentPhotoAdapter extends BaseAdapter {
    Context context;
    List<CommentBean.ImgListBean>imgListBeanList;
    /**
     * A shared field that every getView call overwrites; it only holds the holder of the cell
     * currently being bound.
     */
    PhotoViewHolder viewHolder;
    public CommentPhotoAdapter(Context context, List<CommentBean.ImgListBean>imgListBeanList){
        this.context=context;
        this.imgListBeanList=imgListBeanList;
    }
    @Override
    public int getCount() {
        return imgListBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return imgListBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int photoPosition, View convertView, ViewGroup parent) {
        viewHolder = null;
        if(convertView == null) {
            viewHolder = new PhotoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_photos_layout, null);
            viewHolder.imageView = convertView.findViewById(R.id.dynamics_photos_item_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (PhotoViewHolder) convertView.getTag();
        }

        // The grid cell shows getThumb(), while the getImg() values are what the viewer receives.
        Glide.with(context)
                .load(imgListBeanList.get(photoPosition).getThumb())
                .centerCrop()
                .placeholder(R.drawable.loading_pic_default_mini)
                .crossFade()
                .into(viewHolder.imageView);

        // The list is rebuilt on each bind in list order, so photoPosition indexes it directly;
        // tapping the third cell sends index 2 along with every URL.
        final ArrayList<String> photoList = new ArrayList<>();
        for (int i = 0; i < imgListBeanList.size(); i++) {
            photoList.add(imgListBeanList.get(i).getImg());
        }

        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,DynamicPhotoShowActivity.class);
                intent.putExtra("photoPosition",photoPosition);
                intent.putStringArrayListExtra("photoList",photoList);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    class PhotoViewHolder{
        ImageView imageView;
    }


}
