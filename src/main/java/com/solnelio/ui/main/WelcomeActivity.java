/*
 * Shows a full-screen pager of six welcome images with a row of dot indicators, then opens
 * MainActivity. mList feeds both the adapter and initPagerIndicator, and its order sets the page
 * order. A page-change listener moves the highlighted dot. The listener also opens the main screen
 * when the user drags on the last page. A button that appears only on the last page opens the main
 * screen as well.
 */
package com.solnelio.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.util.AppUtil;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
    private static final String TAG = "WelcomeActivity";
    private ViewPager view_page;
    private List<Integer> mList;
    private ViewGroup vgWelcomeflag;
    private int currentPos;
    /**
     * Latest state from onPageScrollStateChanged, read by onPageScrolled to tell a user drag from
     * settling.
     */
    private int scrollState;
    /**
     * Number of pages, set in initPagerIndicator; 0 until it runs.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // From Lollipop on, the layout extends behind a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        mList = new ArrayList<>();
        mList.add(R.drawable.welcome_number);
        mList.add(R.drawable.welcome22);
        mList.add(R.drawable.welcome33);
        mList.add(R.drawable.welcome44);
        mList.add(R.drawable.welcome55);
        mList.add(R.drawable.welcome66);
        vgWelcomeflag = (ViewGroup) this.findViewById(R.id.viewGroup);
        view_page = (ViewPager) this.findViewById(R.id.viewPage);
        MyWelcomePagerAdapter adapter = new MyWelcomePagerAdapter(this, mList);
        view_page.setAdapter(adapter);
        initPagerIndicator();
        // The listener is attached after the indicator is built, because changeState reads the
        // indicator's children.
        view_page.setOnPageChangeListener(changerListener);
    }

    /**
     * Inflates a fresh view for each page with no recycling. The page view is also the key object,
     * so isViewFromObject compares identity.
     */
    class MyWelcomePagerAdapter extends PagerAdapter {
        private Context mContext;
        private List<Integer> mList;

        public MyWelcomePagerAdapter(Context context, List<Integer> list) {
            mContext = context;
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        class WelViewHolder {
            ImageView mImageView;
            Button mButton;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching; it is added to the container below so destroyItem's
            // removeView matches.
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_welcome1, container, false);
            WelViewHolder mViewHolder = new WelViewHolder();
            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.welcome_img);
            mViewHolder.mButton = (Button) convertView.findViewById(R.id.tv_goapp);
            convertView.setTag(mViewHolder);
            Glide.with(WelcomeActivity.this).load(mList.get(position)).centerCrop().into(mViewHolder.mImageView);
            // With six images only position 5 shows the button.
            if (position == mList.size() - 1) {
                mViewHolder.mButton.setVisibility(View.VISIBLE);
            } else {
                mViewHolder.mButton.setVisibility(View.GONE);
            }
            // The listener is set on every page, but the button is visible only on the last one.
            mViewHolder.mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    gotoMain();
                    WelcomeActivity.this.finish();
                }
            });
            container.addView(convertView);
            return convertView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    private void gotoMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    /**
     * Builds one 8dp dot per page with the first highlighted, and hides the row when there is a
     * single page. An empty list leaves the row empty.
     */
    private void initPagerIndicator() {
        vgWelcomeflag.removeAllViews();
        if (mList.size() == 0){
            return;
        }
        count = mList.size();
        for (int i = 0; i < mList.size(); i++) {
            if (count == 1) {
                vgWelcomeflag.setVisibility(View.INVISIBLE);
            } else {
                vgWelcomeflag.setVisibility(View.VISIBLE);
            }
            CircleImageView iv = new CircleImageView(this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    AppUtil.dipToPixels(8), AppUtil.dipToPixels(8));
            // These margins are raw pixels, unlike the dp-converted size.
            params.leftMargin = 5;
            params.rightMargin = 5;
            iv.setLayoutParams(params);
            if (i == 0) {
                iv.setImageResource(R.drawable.shape_round);
            } else {
                iv.setImageResource(R.drawable.shape_round_grey);
            }
            vgWelcomeflag.addView(iv, i);
        }
    }

    /**
     * Highlights the dot at position and greys the rest; it assumes every child is a
     * CircleImageView in page order.
     */
    private void changeState(int position) {
        int count = vgWelcomeflag.getChildCount();
        for (int i = 0; i < count; i++) {
            CircleImageView iv = (CircleImageView) vgWelcomeflag.getChildAt(i);
            if (i == position) {
                iv.setImageResource(R.drawable.shape_round);
            } else {
                iv.setImageResource(R.drawable.shape_round_grey);
            }
        }
    }

    ViewPager.OnPageChangeListener changerListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            changeState(position);
            if (count == 1 && position == 1){
                view_page.setCurrentItem(0);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPos = position;
            // onPageScrolled fires repeatedly during a drag, so the isFinishing check prevents
            // launching MainActivity more than once. With six pages this triggers while dragging
            // on position 5.
            if (position == mList.size() - 1 && scrollState == ViewPager.SCROLL_STATE_DRAGGING
                    && !WelcomeActivity.this.isFinishing()) {
                gotoMain();
                WelcomeActivity.this.finish();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPageEnd and onPause calls in onPause, so the analytics timing covers
        // only the visible period.
        MobclickAgent.onPageStart(TAG);
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }
}
