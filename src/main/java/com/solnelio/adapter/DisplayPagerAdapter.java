/*
 * Supplies ViewPager pages for a list of similar villas and, as the pager's page-change listener,
 * animates them into a carousel. The centred page is full size and flat, while its neighbours are
 * shrunk and turned. instantiateItem inflates each page, fills its image and text from the bean at
 * that position, tags the view with its position and remembers the container. onPageScrolled later
 * finds pages in that container by those tags and rescales and rotates them from the scroll
 * offset. onPageSelected records the direction of the last change in swipedLeft. The container
 * field is only set in instantiateItem, so the scroll callbacks rely on at least one page having
 * been built first.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.nineoldandroids.view.ViewHelper;
import com.solnelio.R;
import com.solnelio.model.SimiliarVillaBean;
import com.solnelio.ui.villa.VillaDetailsActivity;

import java.util.List;

public class DisplayPagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
    private boolean IsBlured;
    public static final float BIG_SCALE = 1.0f;
    public static final float SMALL_SCALE = 0.8f;
    /**
     * Gap between the centred and side scales, 1.0 - 0.8 = 0.2, used to interpolate both pages'
     * sizes during a scroll.
     */
    public static final float DIFF_SCALE = BIG_SCALE - SMALL_SCALE;
    private float scale;
    private Activity activity;
    private FragmentManager fm;
    private List<SimiliarVillaBean> similiarVillaBeanList;
    private boolean swipedLeft = false;
    /**
     * Position last reported to onPageSelected; each new position is compared with it to set
     * swipedLeft.
     */
    private int lastPage = 9;
    private RelativeLayout cur = null;
    private RelativeLayout next = null;
    private RelativeLayout prev = null;
    private RelativeLayout prevprev = null;
    private RelativeLayout nextnext = null;
    private int counter = 0;
    ViewGroup container;
    private String[] imgArray;
    /**
     * Y-axis angle in degrees for side pages: positive for the page before the current one,
     * negative for pages after it.
     */
    private static float minDegree = 60.0f;
    private static float minAlpha = 0.6f;
    private static float maxAlpha = 1.0f;

    class ViewHolder {
        ImageView imageView;
        CardView rootView;
    }

    public DisplayPagerAdapter(Activity activity, List<SimiliarVillaBean> similiarVillaBeanList) {
        super();
        this.activity = activity;
        this.similiarVillaBeanList = similiarVillaBeanList;
    }

    public DisplayPagerAdapter(Activity activity, String[] imgLists) {
        this.activity = activity;
        this.imgArray = imgLists;
    }

    @Override
    public int getCount() {
        return similiarVillaBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        this.container = container;
        RelativeLayout layout = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.item_similiar_recycler, container, false);
        ImageView imageView = layout.findViewById(R.id.item_iv);
        TextView villaName = layout.findViewById(R.id.villa_name);
        TextView villaBrief = layout.findViewById(R.id.villa_brief);
        RelativeLayout rootView = layout.findViewById(R.id.item_root);
        SimiliarVillaBean similiarVillaBean = similiarVillaBeanList.get(position);
        villaName.setText(similiarVillaBean.getTitle() + " " + similiarVillaBean.getPname() + "，" + similiarVillaBean.getDname());
        villaBrief.setText(similiarVillaBean.getBedroom() + activity.getString(R.string.room) + similiarVillaBean.getShower_room() + activity.getString(R.string.bathroom) + similiarVillaBean.getPool() + activity.getString(R.string.swimming_pools));
        Glide.with(activity)
                .load(similiarVillaBean.getImage())
                .centerCrop()
                .crossFade()
                .into(imageView);
        // The id is parsed when the page is built, so a non-numeric v_id throws
        // NumberFormatException here rather than on a tap.
        final int villaId = Integer.parseInt(similiarVillaBean.getV_id());

        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(activity, VillaDetailsActivity.class);
                i.putExtra("villaDetailsId", villaId);
                activity.startActivity(i);
            }
        });
        // Only position 0 starts at full scale. Any other page starts at 0.8 and sets IsBlured,
        // which nothing clears, so every page built after that is also turned by minDegree.
        if (position == 0) {
            scale = BIG_SCALE;
        } else {
            scale = SMALL_SCALE;
            IsBlured = true;
        }
        layout.setScaleX(scale);
        layout.setScaleY(scale);
        if(IsBlured) {
            setRotationY(layout, minDegree);
        }
        // These picks index children by their order in the container, not by page position;
        // onPageScrolled replaces them with tag lookups through findPage.
        if(container.getChildCount() > 2) {
            cur = (RelativeLayout)container.getChildAt(position);
            next = (RelativeLayout)container.getChildAt(position + 1);
            prev = (RelativeLayout)container.getChildAt(position - 1);
        }
        // The position tag is what findPage matches on, since the container's child order need not
        // follow page positions.
        layout.setTag(position);
        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view passed in, whatever its child index in the container.
        container.removeView((View) object);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (positionOffset >= 0 && positionOffset <= 1) {
            // Squaring the offset eases the change in. At offset 0.5 the ratio is 0.25, so cur
            // scales to 1 - 0.2*0.25 = 0.95 and next to 0.8 + 0.05 = 0.85.
            float ratio = positionOffset*positionOffset;
            // With two or fewer children the lookups are skipped, and the fields keep whatever
            // pages earlier calls stored.
            if(container.getChildCount() > 2) {
                cur = findPage(position);
                next = findPage(position + 1);
                nextnext = findPage(position + 2);
                prev = findPage(position - 1);
            }
            if(nextnext != null)
                setRotationY(nextnext, -minDegree);

            if(cur != null) {
                cur.setScaleX((1 - DIFF_SCALE * ratio));
                cur.setScaleY((1 - DIFF_SCALE * ratio));
                setRotationY(cur, 0);
            }
            if(next != null) {
                next.setScaleX((SMALL_SCALE + DIFF_SCALE * ratio));
                next.setScaleY((SMALL_SCALE + DIFF_SCALE * ratio));
                setRotationY(next, -minDegree);
            }

            if (prev != null)
                setRotationY(prev, minDegree);

            // In both directions, next's angle moves from -60 toward 0 and cur's from 0 toward 60
            // as the ratio rises. At ratio 0.25, next sits at -45 degrees and cur at 15,
            // overriding the fixed angles set just above.
            if(swipedLeft) {
                if(next != null) {
                    ViewHelper.setScaleX(next, (SMALL_SCALE + DIFF_SCALE * ratio));
                    ViewHelper.setScaleY(next, (SMALL_SCALE + DIFF_SCALE * ratio));
                    setRotationY(next, (-minDegree + minDegree * ratio));
                }
                if(cur != null) {
                    ViewHelper.setScaleX(cur, (1 - DIFF_SCALE * ratio));
                    ViewHelper.setScaleY(cur, (1 - DIFF_SCALE * ratio));
                    setRotationY(cur, (0 + minDegree * ratio));
                }
            } else {
                if(next != null) {
                    ViewHelper.setScaleX(next, (SMALL_SCALE + DIFF_SCALE * ratio));
                    ViewHelper.setScaleY(next, (SMALL_SCALE + DIFF_SCALE * ratio));
                    setRotationY(next, (-minDegree + minDegree * ratio));
                }
                if(cur != null) {
                    ViewHelper.setScaleX(cur, (1 - DIFF_SCALE * ratio));
                    ViewHelper.setScaleY(cur, (1 - DIFF_SCALE * ratio));
                    setRotationY(cur, (0 + minDegree * ratio));
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A new position equal to or after the last one sets swipedLeft true; an earlier one sets
        // it false.
        if (lastPage <= position){
            swipedLeft = true;
        }
        else if (lastPage > position){
            swipedLeft = false;
        }
        lastPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) { }

    /**
     * Scans the container's children for the one whose tag equals the position. It returns null
     * when no live page has that position, such as -1 or one past the end, and callers skip null.
     */
    private RelativeLayout findPage(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (Integer.valueOf(position).equals(child.getTag())) {
                return (RelativeLayout) child;
            }
        }
        return null;
    }

    /**
     * Rotation is applied on every SDK level except KitKat, where this call leaves the view
     * unchanged.
     */
    private void setRotationY(View view, float angle) {
        if(Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT) {
            view.setRotationY(angle);
        }
    }
}
