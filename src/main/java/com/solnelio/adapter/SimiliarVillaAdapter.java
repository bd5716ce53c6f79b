/*
 * Feeds a RecyclerView with similar-villa cards. Each bound row shows a title line, a bedroom,
 * bathroom and pool summary, and an image loaded by Glide; a tap opens VillaDetailsActivity with
 * that villa's id. The Context passed in is cast to Activity, and that activity supplies the
 * inflater, the Glide scope and the startActivity call. One elevation baseline is shared by all
 * rows: unless setBaseElevation gave a non-zero value first, the first bound card sets it, and
 * every card then gets eight times that value as its maximum elevation.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.SimiliarVillaBean;
import com.solnelio.ui.villa.VillaDetailsActivity;

import java.util.List;

public class SimiliarVillaAdapter extends RecyclerView.Adapter<SimiliarVillaAdapter.SimilarHolder> {

    private List<SimiliarVillaBean> similiarVillaBeanList;
    private Activity activity;
    private Context context;
    ViewGroup container;
    /**
     * Baseline card elevation shared by every row. Zero means it is not yet known, so
     * onBindViewHolder takes it from the first card it binds.
     */
    private float mBaseElevation;
    public static final float BIG_SCALE = 1.0f;
    public static final float SMALL_SCALE = 0.8f;
    /**
     * Works out to about 0.2 (1.0f minus 0.8f in float arithmetic).
     */
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
    public static final int MAX_ELEVATION_FACTOR = 8;

    public SimiliarVillaAdapter(List<SimiliarVillaBean> similiarVillaBeanList, Context context) {
        this.similiarVillaBeanList = similiarVillaBeanList;
        this.context = context;

        // The cast requires the caller to pass an Activity; any other Context throws
        // ClassCastException here.
        this.activity = (Activity) context;

    }

    public void setBaseElevation(float elevation) {
        mBaseElevation = elevation;
    }

    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public SimilarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates through the activity's inflater with attachToRoot false, because RecyclerView
        // attaches the row view itself.
        return new SimilarHolder(activity.getLayoutInflater().inflate(R.layout.item_similiar_recycler, container, false));
    }

    @Override
    public void onBindViewHolder(SimilarHolder holder, int position) {
        SimiliarVillaBean iSimiliarVillaBean = similiarVillaBeanList.get(position);

        // Reads as title, a space, pname, then a full-width comma and dname.
        holder.villaName.setText(iSimiliarVillaBean.getTitle() + " " + iSimiliarVillaBean.getPname() + "，" + iSimiliarVillaBean.getDname());
        // Each count is joined directly to its localized unit string, with full-width commas
        // between the three parts.
        holder.villaBrief.setText(iSimiliarVillaBean.getBedroom() + context.getResources().getString(R.string.villa_map_bedroom) + "，" + iSimiliarVillaBean.getShower_room() + context.getResources().getString(R.string.villa_bathroom) + "，" + iSimiliarVillaBean.getPool() + context.getResources().getString(R.string.villa_Swimming_pool));

        Glide.with(activity).load(iSimiliarVillaBean.getImage()).centerCrop().crossFade().into(holder.imageView);
        // Only a bind that finds a zero baseline reads the card's own elevation. For example, a
        // card elevation of 2 gives every later card a maximum elevation of 2 × 8 = 16.
        if (mBaseElevation == 0) {
            mBaseElevation = holder.cardView.getCardElevation();
        }
        holder.cardView.setMaxCardElevation(mBaseElevation * MAX_ELEVATION_FACTOR);

        // Parsed during binding so that the click listener captures a plain int; a non-numeric
        // v_id throws NumberFormatException here.
        final int villaId = Integer.parseInt(iSimiliarVillaBean.getV_id());
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(activity, VillaDetailsActivity.class);
                // VillaDetailsActivity receives the id under the extra key villaDetailsId.
                intent.putExtra("villaDetailsId", villaId);
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return similiarVillaBeanList.size();
    }


    /**
     * Finds the row's views once, when the holder is created, so each later bind reuses them.
     */
    class SimilarHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView villaName;
        TextView villaBrief;
        RelativeLayout rootView;
        CardView cardView;

        public SimilarHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.item_iv);
            villaName = (TextView) itemView.findViewById(R.id.villa_name);
            villaBrief = (TextView) itemView.findViewById(R.id.villa_brief);
            rootView = (RelativeLayout) itemView.findViewById(R.id.item_root);
            cardView = (CardView) itemView.findViewById(R.id.item_card);
        }
    }
}
