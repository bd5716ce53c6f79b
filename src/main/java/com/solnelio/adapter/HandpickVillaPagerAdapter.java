/*
 * Builds the villa cards for a ViewPager. Each card shows an image, a new-product badge, a
 * discount strip, an address, bedroom, shower and pool counts, nightly and per-person prices, a
 * stay and comment count, a flash badge and a panorama badge. When section is 1, getCount adds one
 * extra page after the villas; it is drawn as a "more" tile that opens the destination list for
 * des_id, and getPageWidth makes it 0.2 of the pager width. section also decides which analytics
 * event a villa tap logs before VillaDetailsActivity opens. Because getItemPosition always returns
 * POSITION_NONE, a notifyDataSetChanged after setList or setSection rebuilds every page.
 */
package com.solnelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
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
import com.solnelio.model.VillaBean;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.Screen;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HandpickVillaPagerAdapter extends PagerAdapter {
    private List<VillaBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Destination id kept as text; the "more" tile passes it through Integer.valueOf, so it must
     * be a decimal integer string when set.
     */
    private String des_id;
    /**
     * -1 until set. Only 1 and 2 change behaviour: 1 adds the trailing "more" page and picks one
     * analytics event, 2 picks the other.
     */
    private int section = -1;
    //  2为最近低价

    public HandpickVillaPagerAdapter(Context context, List<VillaBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setDes_id(String id) {
        this.des_id = id;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    /**
     * Replaces the list without notifying; the caller must call notifyDataSetChanged, which then
     * rebuilds all pages because of getItemPosition.
     */
    public void setList(List<VillaBean> list) {
        this.mList = list;
    }

    @Override
    public int getCount() {
        // With section 1 and 5 villas this gives 6 pages, index 5 being the "more" tile; any other
        // section gives exactly 5.
        return this.section == 1 ? mList.size() + 1 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // This index exists only when getCount added the extra page, i.e. when section is 1.
        if (position == mList.size()) {
            View moreView = LayoutInflater.from(mContext).inflate(R.layout.handpick_morelayout, container, false);
            RelativeLayout more_layout = (RelativeLayout) moreView.findViewById(R.id.layout_toMore);
            more_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no destination id the tap is ignored; des_id is read at tap time, so a
                    // later setDes_id still takes effect.
                    if (!TextUtils.isEmpty(des_id)) {
                        Intent intent = new Intent(mContext, DestinationDetailsListActivity.class);
                        intent.putExtra("destinationId", Integer.valueOf(des_id));
                        mContext.startActivity(intent);
                    }
                }
            });

            container.addView(moreView);
            return moreView;
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.handpick_villa_item, container, false);
            final VillaBean bean = mList.get(position);
            ImageView img_newLabel = (ImageView) view.findViewById(R.id.img_newLabel);
            // The badge visibility is set in both branches because the shown flag must decide it
            // on every bind.
            boolean isnew = bean.getIs_new_product();
            if (isnew) {
                img_newLabel.setVisibility(View.VISIBLE);
            } else {
                img_newLabel.setVisibility(View.GONE);
            }
            ImageView ivPicture = (ImageView) view.findViewById(R.id.ivImage);
            Glide.with(mContext)
                    .load(bean.getImg())
                    .centerCrop()
                    .crossFade()
                    .into(ivPicture);
            LinearLayout rlVillaPreferential = (LinearLayout) view.findViewById(R.id.rlVillaPreferential);
            LinearLayout ll_discout_flash = (LinearLayout) view.findViewById(R.id.ll_discout_flash); // 促销与闪气规整layout
            TextView tvdiscount = (TextView) view.findViewById(R.id.tvdiscount);// 闪气
            TextView home_villa_last_date = (TextView) view.findViewById(R.id.home_villa_last_date);// 促销
            TextView tv_splite_line = (TextView) view.findViewById(R.id.tv_splite_line);// 分隔线
            // Discount text plus a nonzero last_date shows the discount and its end date. Discount
            // text with last_date 0 shows the discount alone and makes ll_discout_flash visible.
            // No discount text hides the whole strip. In the first case ll_discout_flash keeps its
            // inflated visibility.
            if (!TextUtils.isEmpty(bean.getDiscount()) && !(bean.getLast_date() == 0)) {
                tvdiscount.setVisibility(View.VISIBLE);
                rlVillaPreferential.setVisibility(View.VISIBLE);
                tvdiscount.setText("" + bean.getDiscount());
                home_villa_last_date.setVisibility(View.VISIBLE);
                //  结束的年月日时分秒
                home_villa_last_date.setText(bean.getDiscount_date());

            } else if (!TextUtils.isEmpty(bean.getDiscount()) && bean.getLast_date() == 0) {
                ll_discout_flash.setVisibility(View.VISIBLE);
                rlVillaPreferential.setVisibility(View.VISIBLE);
                tvdiscount.setVisibility(View.VISIBLE);
                tvdiscount.setText(bean.getDiscount());
            } else {
                ll_discout_flash.setVisibility(View.GONE);
                rlVillaPreferential.setVisibility(View.GONE);
                tvdiscount.setVisibility(View.GONE);
                home_villa_last_date.setVisibility(View.GONE);
            }
            TextView tv_villa_name_mian = (TextView) view.findViewById(R.id.tv_villa_name_mian);
            TextView tvVillaAddress = (TextView) view.findViewById(R.id.tvVillaAddress);
            // Name and address are filled only when the title is non-empty; otherwise the address
            // view is hidden and the name view keeps its inflated text.
            if (!TextUtils.isEmpty(bean.getTitle())) {
                String villa_name = bean.getVilla_name();
                String lastPdaName = bean.getParent_name();
                String pDaName = bean.getDname();
                String zoneName = bean.getArea_name();
                String address = "";
                // Unlike a trim check, only a null or zero-length area name counts as missing:
                // "A", "B" and "" give "A | B", while "A", "B", "C" give "B | C".
                if (TextUtils.isEmpty(zoneName)) {
                    address = lastPdaName + " | " + pDaName;
                } else {
                    address = pDaName + " | " + zoneName;
                }
                // A trailing space is appended to the villa name.
                String title = villa_name + " ";
                SpannableStringBuilder builder = new SpannableStringBuilder();
                AbsoluteSizeSpan span_size_16 = new AbsoluteSizeSpan(16, true);
                // This first piece is an empty string, so its 16sp span covers no characters; the
                // visible text is the address, spanned at 14sp.
                SpannableString spannableString1 = new SpannableString("");
                spannableString1.setSpan(span_size_16, 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                AbsoluteSizeSpan span_size_14 = new AbsoluteSizeSpan(14, true);
                SpannableString spannablestring2 = new SpannableString(address);
                spannablestring2.setSpan(span_size_14, 0, spannablestring2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                builder.append(spannableString1);
                builder.append(spannablestring2);
                tvVillaAddress.setText(builder);
                tv_villa_name_mian.setText(title);
            } else {
                tvVillaAddress.setVisibility(View.GONE);
            }
            LinearLayout bedroom_layout = (LinearLayout) view.findViewById(R.id.bedroom_layout);
            // Only the row visibility depends on emptiness; the bedroom text below is set either
            // way.
            if (TextUtils.isEmpty(bean.getMax_bedroom())) {
                bedroom_layout.setVisibility(View.GONE);
            } else {
                bedroom_layout.setVisibility(View.VISIBLE);
            }

            TextView bedroom_textView = (TextView) view.findViewById(R.id.bedroom_text_view);

            bedroom_textView.setText(bean.getMax_bedroom());
            LinearLayout shower_layout = (LinearLayout) view.findViewById(R.id.shower_layout);
            LinearLayout pool_layout = (LinearLayout) view.findViewById(R.id.pool_layout);

            if (TextUtils.isEmpty(bean.getShower_room())) {
                shower_layout.setVisibility(View.GONE);
            } else {
                shower_layout.setVisibility(View.VISIBLE);
            }
            // An empty pool value hides the row, and a numeric 0 also hides it. A number like "2"
            // shows it. A non-numeric value throws inside parseInt, the exception is swallowed,
            // and the row keeps its inflated visibility.
            if (TextUtils.isEmpty(bean.getPool())) {
                pool_layout.setVisibility(View.GONE);
            } else {
                try {
                    if (Integer.parseInt(bean.getPool()) == 0) {
                        pool_layout.setVisibility(View.GONE);
                    } else {
                        pool_layout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }

            }
            TextView shower_textView = (TextView) view.findViewById(R.id.shower_text_view);
            TextView pool_textView = (TextView) view.findViewById(R.id.pool_text_view);

            shower_textView.setText(bean.getShower_room());
            pool_textView.setText(bean.getPool());

            TextView tvprices = (TextView) view.findViewById(R.id.tvprices);
            //每人每晚起 的数量
            TextView tvprices_per_person = (TextView) view.findViewById(R.id.tvprices_per_person);
            TextView tvbeen = (TextView) view.findViewById(R.id.tvbeen);

            // A price counts as real unless it is empty, "0" or "0.0". For example, "1200" shows a
            // 14sp amber "￥", an 18sp amber "1200" and a 14sp grey nightly suffix. The second line
            // is "￥", perCapita, the per-person string and the nightly suffix, all grey at 14sp.
            if (!TextUtils.isEmpty(bean.getCount_price()) && !"0".equals(bean.getCount_price()) && !"0.0".equals(bean.getCount_price())) {
                tvprices.setVisibility(View.VISIBLE);
                tvprices_per_person.setVisibility(View.VISIBLE);
                tv_splite_line.setVisibility(View.VISIBLE);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                SpannableStringBuilder builder2 = new SpannableStringBuilder();

                ForegroundColorSpan span_color_red = new ForegroundColorSpan(mContext.getResources().getColor(R.color.amber_700));
                AbsoluteSizeSpan span_size_14 = new AbsoluteSizeSpan(14, true);
                SpannableString spannablestring1 = new SpannableString("￥");
                spannablestring1.setSpan(span_color_red, 0, spannablestring1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannablestring1.setSpan(span_size_14, 0, spannablestring1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ForegroundColorSpan span_color_red2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.amber_700));
                AbsoluteSizeSpan span_size_18 = new AbsoluteSizeSpan(18, true);
                SpannableString spannablestring2 = new SpannableString(bean.getCount_price());
                spannablestring2.setSpan(span_color_red2, 0, spannablestring2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannablestring2.setSpan(span_size_18, 0, spannablestring2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ForegroundColorSpan span_color_red3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_600));
                AbsoluteSizeSpan span_size_143 = new AbsoluteSizeSpan(14, true);
                SpannableString spannablestring3 = new SpannableString(mContext.getResources().getString(R.string.One_night));
                spannablestring3.setSpan(span_color_red3, 0, spannablestring3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannablestring3.setSpan(span_size_143, 0, spannablestring3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                ForegroundColorSpan span_color_red4 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_600));
                AbsoluteSizeSpan span_size_144 = new AbsoluteSizeSpan(14, true);
                SpannableString spannablestring4 = new SpannableString("￥" + bean.getPerCapita() + mContext.getResources().getString(R.string.One_person));
                spannablestring4.setSpan(span_color_red4, 0, spannablestring4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannablestring4.setSpan(span_size_144, 0, spannablestring4.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                ForegroundColorSpan span_color_red5 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_600));
                AbsoluteSizeSpan span_size_144_1 = new AbsoluteSizeSpan(14, true);
                SpannableString spannablestring4_1 = new SpannableString(mContext.getResources().getString(R.string.One_night));
                spannablestring4_1.setSpan(span_color_red5, 0, spannablestring4_1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                spannablestring4_1.setSpan(span_size_144_1, 0, spannablestring4_1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


                builder.append(spannablestring1);
                builder.append(spannablestring2);
                builder.append(spannablestring3);
                builder2.append(spannablestring4);
                builder2.append(spannablestring4_1);

                tvprices.setText(builder);
                tvprices_per_person.setText(builder2);

                try {

                    // The outer condition has already excluded an empty or "0" count_price, so
                    // here only the perCapita check can change anything. It swaps the per-person
                    // line for the customer-service text in amber.
                    String count_price = bean.getCount_price();
                    String perCapita = bean.getPerCapita();
                    if (TextUtils.isEmpty(count_price) || "0".equals(count_price)) {
                        tvprices.setTextColor(mContext.getResources().getColor(R.color.amber_700));
                        tvprices.setText(mContext.getResources().getString(R.string.customer_service));
                    }
                    if (TextUtils.isEmpty(perCapita) || "0".equals(perCapita)) {
                        tvprices_per_person.setTextColor(mContext.getResources().getColor(R.color.amber_700));
                        tvprices_per_person.setText(mContext.getResources().getString(R.string.customer_service));
                    }
                } catch (Exception e) {
                }
            } else {
                // Without a real price, the customer-service text takes the price slot in amber,
                // and the per-person line and divider are hidden.
                tvprices.setTextColor(mContext.getResources().getColor(R.color.amber_700));
                tvprices.setText(mContext.getResources().getString(R.string.customer_service));
                tvprices_per_person.setVisibility(View.GONE);
                tv_splite_line.setVisibility(View.GONE);
            }
            LinearLayout fg = (LinearLayout) view.findViewById(R.id.relativelayouDetail);
            // getInstance is called before the static widthPixels is read below.
            Screen.getInstance();
            int ivPicture_height = 266 * Screen.widthPixels / 400;
//判断不同的分辨率
            if (Screen.widthPixels < 720) {
                tvprices.setTextSize(12);//价格
                tvprices_per_person.setTextSize(14);
                tvbeen.setTextSize(12);//住过人数

            } else {
                tvprices.setTextSize(14);//价格
                tvprices_per_person.setTextSize(14);
                tvbeen.setTextSize(14);//住过人数

            }
            // Builds "<been_format> <Live> | <comments> <adapter_comment> " from the bean and
            // string resources.
            tvbeen.setText(bean.getBeen_format() + " " + mContext.getResources().getString(R.string.Live) + " | " + bean.getComments() + " " + mContext.getResources().getString(R.string.adapter_comment) + " ");
            ImageView flash_room_iv = (ImageView) view.findViewById(R.id
                    .flash_room_iv);
            TextView tv_flash = (TextView) view.findViewById(R.id
                    .tv_flash);
            // Only house_state 1 shows the flash icon and label; any other value hides both.
            if (bean.getHouse_state() == 1) {
                flash_room_iv.setVisibility(View.VISIBLE);
                tv_flash.setVisibility(View.VISIBLE);
            } else {
                flash_room_iv.setVisibility(View.GONE);
                tv_flash.setVisibility(View.GONE);
            }
            // At tap time the listener reads the current section, logging "HomePageToDaysBest" for
            // 1 and "HomePageDiscount" for 2 and nothing otherwise. It then opens
            // VillaDetailsActivity with the id, title and a fixed titleFlag; the extra keys must
            // match what that activity reads.
            fg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (section == 1)
                        MobclickAgent.onEvent(mContext, "HomePageToDaysBest");
                    if (section == 2)
                        MobclickAgent.onEvent(mContext, "HomePageDiscount");
                    Intent intent = new Intent();
                    intent.putExtra("villaDetailsId", bean.getId());
                    intent.putExtra("villaDeatailsName", bean.getTitle());
                    intent.putExtra("titleFlag", "typeAdapter");
                    intent.setClass(mContext, VillaDetailsActivity.class);
                    mContext.startActivity(intent);
                }
            });

            // 条件满足，显示全景图标识，否则就不显示
            LinearLayout panorama_layout = (LinearLayout) view.findViewById(R.id
                    .panorama_layout);
            // Only a null panorama hides the badge, so any non-null value, even an empty one,
            // shows it.
            panorama_layout.setVisibility(bean.getPanorama() != null ? View.VISIBLE : View.GONE);

            container.addView(view);
            return view;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public float getPageWidth(int position) {
        // The trailing "more" tile takes a fifth of the pager width, so it peeks beside the last
        // villa; every other page uses the base class width.
        if (this.section == 1 && position == mList.size()) {
            return 0.2f;
        } else {
            return super.getPageWidth(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is treated as gone on notifyDataSetChanged, so the pager destroys
        // and re-instantiates them all. This lets list or section changes show up, at the cost of
        // rebuilding every view.
        return POSITION_NONE;
    }

}
