/*
 * Fills a grid or list with one image cell per URL string, loading each into its cell with Glide,
 * center-cropped and cross-faded. Tapping a cell opens DynamicPhotoShowActivity with the tapped
 * index and the whole URL list, so the viewer can start at that photo. Cell views are recycled
 * through a holder kept in each view's tag.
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
import com.solnelio.ui.DynamicPhotoShowActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicFragmentPhotoAdapter extends BaseAdapter {

    List<String> imgs;
    /**
     * Holds only the holder of the cell being bound; getView overwrites it on every call.
     */
    DynamicsPhotoViewHolder viewHolder;
    Context context;


    public DynamicFragmentPhotoAdapter(Context context, List<String> imgs) {
        this.context = context;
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

        // A new cell is inflated once and its ImageView cached in the tag, so recycled cells skip
        // the findViewById lookup.
        if (convertView == null) {
            viewHolder = new DynamicsPhotoViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dynamic_photos_layout, null);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.dynamics_photos_item_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (DynamicsPhotoViewHolder) convertView.getTag();
        }
        Glide.with(context)
                .load(imgs.get(photoPosition))
                .centerCrop()
                .crossFade()
                .into(viewHolder.imageView);

        // The list given to the constructor must really be an ArrayList; any other List type makes
        // this cast throw ClassCastException when a cell is bound.
        final ArrayList<String> photoList = (ArrayList<String>) imgs;
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, DynamicPhotoShowActivity.class);
                // photoPosition is final so the listener keeps the index from this bind; rebinding
                // a recycled cell replaces the listener with one for the new index.
                intent.putExtra("photoPosition", photoPosition);
                intent.putStringArrayListExtra("photoList", photoList);
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    class DynamicsPhotoViewHolder {
        ImageView imageView;
    }
}
