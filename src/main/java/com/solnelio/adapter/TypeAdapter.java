/*
 * Binds a sectioned home list with one section per TypeBean, one header per section and one row
 * per villa in that section's villa list. getItemView fills each recycled row as either a
 * destination card (when the bean has a name) or a villa card with facilities, rating and price
 * spans. Every row also carries an invite block and a travel-note carousel, which read text set
 * through the setters, so those setters must run before rows are bound. The invite block appears
 * only on the very last row, and is hidden until a time saved in the "date" SharedPreferences has
 * passed. Clicks open detail, list, login or invite screens, most of them after logging a
 * MobclickAgent event.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.google.android.material.snackbar.Snackbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.model.TravelBean;
import com.solnelio.model.TypeBean;
import com.solnelio.model.VillaBean;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.ui.my.TraveListingActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.PrivilegeMoreActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.ui.villa.VillaListActivity;
import com.solnelio.util.Screen;
import com.solnelio.util.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 设置别墅类型adapter
 *
 */
public class TypeAdapter extends SectionedBaseAdapter {
    private String TGA = TypeAdapter.class.getSimpleName();


    /**
     * Kept beside activity; price and label strings are read from either one.
     */
    private Context context;
    private Activity activity;
    /**
     * Each element is one section; its getVilla() list supplies that section's rows and its name
     * the header title.
     */
    private ArrayList<TypeBean> typeList;
    /**
     * Starts as an empty list, so before setTraveList is called the carousel has exactly one page,
     * the trailing travel-list page. A null list passed to setTraveList would make
     * TravelistPager.getCount fail.
     */
    private List<TravelBean> mtraveList = new ArrayList<>();


    private DataManager dataManager;
    /**
     * Together with section, holds the arguments of the latest getItemId call and nothing else.
     */
    private int position;
    private int section;
    private String villaName = "";
    private String city = "";
    private String string="示例品牌";
    /**
     * Recomputed from the saved time on every getItemView call, then read when deciding whether
     * the last row shows the invite block.
     */
    private boolean showInviteAds = true;
    /**
     * Reassigned on every getItemView call, so it refers to the invite block of whichever row was
     * bound most recently.
     */
    private RelativeLayout layoutInvient;

    private SwipeRefreshLayout swipeRefreshLayout;

    private LinearLayout llTitle;
    //邀请好友
    private String inviteTitle;
    private String inviteContent;
    private LinearLayout layout_friends;
    /**
     * sp1 is used when reading the saved hide-until time, sp when the close button writes it; both
     * open the same "date" preferences file.
     */
    private SharedPreferences sp1;
    private SharedPreferences sp;
    //游记
    private String title;
    private String desc;
    private String link;
    private TravelBean travelBean = new TravelBean();
    private String image;
    /**
     * checkTokenAnd does not read this field; it reads the token from DataManager's temp data
     * instead.
     */
    private String token;

    public TypeAdapter(Context context, ArrayList<TypeBean> typeList) {
        this.context = context;
        // The context must be an Activity, since it is cast here and then used to inflate layouts
        // and start screens; any other Context throws ClassCastException at construction.
        this.activity = (Activity) context;
        this.typeList = typeList;
    }

    //dp转px
    private int dp2px(int dp) {
        // Uses the display density of the activity's resources and truncates toward zero, e.g.
        // 15dp at density 2.0 gives 30px, at density 1.5 gives 22px.
        int pixel = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, activity.getResources().getDisplayMetrics()));
        return pixel;
    }

    public void setTraveList(List<TravelBean> traveList) {
        // Read by TravelistPager when a row is bound, so a list set later only shows up in rows
        // bound after the call.
        this.mtraveList = traveList;
    }

    public void setTraveTitle(String traveTitle) {
        // Shown both in the row's travel-notes heading and on the carousel's trailing page.
        this.title = traveTitle;
    }

    public void setTraveImage(String traveImage) {
        // Image loaded only on the carousel's trailing page.
        this.image = traveImage;
    }

    public void setTraveLink(String traveLink) {
        // Passed as the "url" extra when the trailing page's button opens the travel list screen.
        this.link = traveLink;
    }

    public void setTraveDesc(String traveDesc) {
        this.desc = traveDesc;
    }

    public void setInviteTitle(String inviteTitle) {
        this.inviteTitle = inviteTitle;
    }

    public void setInviteContent(String inviteContent) {
        this.inviteContent = inviteContent;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public Object getItem(int section, int position) {
        // Returns no item; rows are bound straight from typeList in getItemView.
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        // Records the requested section and position in fields as a side effect; every row gets
        // the id 0.
        setSection(section);
        setPosition(position);
        return 0;
    }

    @Override
    public int getSectionCount() {

        // One section per TypeBean, so an empty typeList yields an empty list.
        return typeList.size();
    }

    @Override
    public int getCountForSection(int section) {

        // Row count is the size of that section's villa list; a null villa list would throw here.
        return typeList.get(section).getVilla().size();

    }

    @Override
    public View getItemView(int section ,int position, View convertView, ViewGroup parent) {
        // The same lookup as getCountForSection, so section and position are expected to be within
        // those counts.
        final VillaBean bean = typeList.get(section).getVilla().get(position);
        if (convertView == null) {
            // A new row is inflated only when there is no recycled view; otherwise every
            // visibility below is reset explicitly because a recycled row keeps whatever state its
            // previous villa left.
            convertView = activity.getLayoutInflater().inflate(R.layout.home_villa_item, null);
        }

        LinearLayout panorama_layout = ViewHolder.get(convertView,R.id.panorama_layout);

        ImageView panorama_img = ViewHolder.get(convertView,R.id.handpick_panorama_img);

        // The panorama icon is shown only when the villa has a panorama value, and tapping it
        // opens the same villa detail screen as tapping the card.
        if (bean.getPanorama() != null) {
            panorama_layout.setVisibility(View.VISIBLE);
            panorama_img.setVisibility(View.VISIBLE);
            panorama_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.putExtra("villaDetailsId", bean.getId());
                    intent.putExtra("villaDeatailsName", bean.getTitle());
                    intent.putExtra("titleFlag", "typeAdapter");
                    intent.setClass(activity, VillaDetailsActivity.class);
                    activity.startActivity(intent);
                }
            });
        } else {
            panorama_layout.setVisibility(View.GONE);
            panorama_img.setVisibility(View.GONE);
        }



        ImageView icActImage = ViewHolder.get(convertView, R.id.ivImage);
        LinearLayout disountLayout = ViewHolder.get(convertView, R.id.rlVillaPreferential);
        RelativeLayout relativelayouDetail = ViewHolder.get(convertView, R.id.relativelayouDetail);
        LinearLayout moreVilla = ViewHolder.get(convertView, R.id.btnVillaMore);
        Button button_more = ViewHolder.get(convertView, R.id.more_cheap);
        ImageView tvReserve = ViewHolder.get(convertView, R.id.btnreserve);
        ImageView imageadd = ViewHolder.get(convertView, R.id.image_change_color);
        TextView tvdiscount = ViewHolder.get(convertView, R.id.tvdiscount);
        TextView lastDateTv = ViewHolder.get(convertView, R.id.home_villa_last_date);
        TextView villaNameTv = ViewHolder.get(convertView, R.id.tvVillaAddress);
        RelativeLayout villaAddressLayout = ViewHolder.get(convertView, R.id.home_villa_address_layout);
        TextView villaAddressTv = ViewHolder.get(convertView, R.id.home_villa_address_tv);
        TextView cityName = ViewHolder.get(convertView, R.id.city_name);
        TextView villa_count = ViewHolder.get(convertView, R.id.villa_count);
        LinearLayout ratingBarLayout = ViewHolder.get(convertView, R.id.ratingbarId);
        RatingBar ratinbar = ViewHolder.get(convertView, R.id.ratingbar);
        TextView comments = ViewHolder.get(convertView, R.id.tvcomments);
        TextView view1 = ViewHolder.get(convertView, R.id.tv_friend);
        TextView view2 = ViewHolder.get(convertView, R.id.tvbedrooms);
        LinearLayout bedRoomTypeLayout = ViewHolder.get(convertView, R.id.bedroom_type_layout);
        LinearLayout bedRoomLayout = ViewHolder.get(convertView, R.id.bedroom_layout);
        LinearLayout showerLayout = ViewHolder.get(convertView, R.id.shower_layout);
        LinearLayout poolLayout = ViewHolder.get(convertView, R.id.pool_layout);
        TextView bedroomTv = ViewHolder.get(convertView, R.id.bedroom_text_view);
        TextView showerTv = ViewHolder.get(convertView, R.id.shower_text_view);
        TextView poolTv = ViewHolder.get(convertView, R.id.pool_text_view);
        layoutInvient = ViewHolder.get(convertView, R.id.layout_invient);
        llTitle = ViewHolder.get(convertView, R.id.ll_title);

        //游记轮播
        ViewPager ivTraveBg = ViewHolder.get(convertView, R.id.iv_trave_bg);
        // A fresh carousel adapter is made on every bind, so each row's pager reflects mtraveList
        // and the trave fields as they are at bind time.
        ivTraveBg.setAdapter(new TravelistPager());
        // Keeps up to three pages on each side of the current one built, so neighbouring travel
        // notes are ready while swiping.
        ivTraveBg.setOffscreenPageLimit(3);
        // A 15dp gap between pages, converted to pixels for the current screen.
        ivTraveBg.setPageMargin(dp2px(15));
        ImageView flashRoomIv = ViewHolder.get(convertView, R.id.flash_room_iv);
        TextView prices = ViewHolder.get(convertView, R.id.tvprices);
        TextView pricesPerPerson = ViewHolder.get(convertView, R.id.tvprices_per_person);
        TextView been = ViewHolder.get(convertView, R.id.tvbeen);
        View blockView = ViewHolder.get(convertView, R.id.villa_block);
        //图片层
        RelativeLayout imageLayout = ViewHolder.get(convertView, R.id.iamgeLayout);
        View marginTop = ViewHolder.get(convertView, R.id.type_item_top_marign);
        View marginBottom = ViewHolder.get(convertView, R.id.type_item_bottom_marign);

        ImageView image_close = ViewHolder.get(convertView, R.id.image_close);
        layout_friends = ViewHolder.get(convertView, R.id.layout_friends);
        //邀请
        TextView inviteTitleTv = ViewHolder.get(convertView, R.id.tv_invite_tittle);
        inviteTitleTv.setText(inviteTitle);
        TextView inviteContentTv = ViewHolder.get(convertView, R.id.tv_invite_content);
        inviteContentTv.setText(inviteContent);
        //游记
        TextView travetitle = ViewHolder.get(convertView, R.id.tv_travels);
        travetitle.setText(title);
        TextView travenotes = ViewHolder.get(convertView, R.id.tv_notes);
        travenotes.setText(desc);

        // Final copy so the click listeners below can use this row as the Snackbar anchor in
        // checkTokenAnd.
        final View finalConvertView = convertView;

        //邀请关闭按钮
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the invite saves a hide-until time instead of a flag, in the same
                // "yyyy-MM-dd HH:mm:ss" format that the bind code parses back.
                SimpleDateFormat simpleDateFormat1 = new
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                java.util.Calendar c = java.util.Calendar.getInstance();    //获取当前时间
                // Hide-until is exactly seven days from the moment of the tap, e.g. a tap at 2:00
                // pm on the 1st gives 2:00 pm on the 8th.
                c.add(Calendar.DAY_OF_MONTH, 7);
                String time = simpleDateFormat1.format(c.getTime());
                sp = activity.getSharedPreferences("date", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("datetime", time);
                // commit writes synchronously, so the time is stored before the block is hidden
                // and before any later bind reads it.
                editor.commit();
                // Hides the block referenced by the shared field, which is the invite view of the
                // row bound most recently.
                layoutInvient.setVisibility(View.GONE);
            }
        });

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat
                ("yyyy-MM-dd HH:mm:ss");
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        // Current time formatted to whole seconds, used below as the default for the saved value.
        String time1 = simpleDateFormat.format(calendar.getTime());
        sp1 = activity.getSharedPreferences("date", Context.MODE_PRIVATE);

        // The stored value is read with the current time as its default, so when nothing was saved
        // yet the invite stays eligible. Once the close button has saved a time, the invite is
        // hidden until that saved time has passed.
        String datetime = sp1.getString("datetime", time1);

        boolean inviteHidden = false;
        try {
            // With the default, the parsed time drops the milliseconds and so is not after now,
            // giving false; a saved time one week ahead gives true until that week passes. An
            // unparsable value leaves it false, so the invite stays eligible.
            inviteHidden = calendar.getTime().before(simpleDateFormat.parse(datetime));
        } catch (java.text.ParseException e) {
        }

        if (inviteHidden) {

            layoutInvient.setVisibility(View.GONE);
            // This flag is recomputed on every bind from the saved time.
            showInviteAds = false;
        } else {
            showInviteAds = true;
        }

        //邀请点击事件
        layoutInvient.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both the whole invite block and its inner friends layout lead to the same login
                // check.
                checkTokenAnd(finalConvertView);
            }
        });
        layout_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkTokenAnd(finalConvertView);
            }
        });

        //打折Layout显示状态

        if (!TextUtils.isEmpty(bean.getDiscount()) && bean.getLast_date() != 0) {
            // Discount with a countdown: shows the discount and the remaining days, e.g. a last
            // date of 3 shows 3 followed by the localized day word.
            tvdiscount.setVisibility(View.VISIBLE);
            disountLayout.setVisibility(View.VISIBLE);
            tvdiscount.setText(bean.getDiscount() + "");
            lastDateTv.setVisibility(View.VISIBLE);
            lastDateTv.setText(bean.getLast_date() + context.getResources().getString(R.string.Day));
        } else if (!TextUtils.isEmpty(bean.getDiscount()) && bean.getLast_date() == 0) {
            // Discount without a countdown: the days line is hidden and only the discount text
            // shows.
            disountLayout.setVisibility(View.VISIBLE);
            tvdiscount.setVisibility(View.VISIBLE);
            lastDateTv.setVisibility(View.GONE);
            tvdiscount.setText(bean.getDiscount());
        } else {
            // No discount text at all hides the whole discount area whatever the last date is.
            disountLayout.setVisibility(View.GONE);
            tvdiscount.setVisibility(View.GONE);
            lastDateTv.setVisibility(View.GONE);
        }

        // The title only gates this block; the text shown is built from the villa name, parent
        // name and region name instead.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            villaNameTv.setVisibility(View.VISIBLE);
            villaAddressLayout.setVisibility(View.GONE);
            //设置别墅名字
            bean.getTitle();
            String villaName = bean.getVilla_name();
            String parentName = bean.getParent_name();
            String dName = bean.getDname();

            // Name is drawn at 16sp and the address at 14sp, e.g. names "A", "B" and "C" give "A
            // B|C" with "A " larger; the trailing space separates the two parts.
            String villaNameString = villaName + " ";
            String addressString = parentName + "|" + dName;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            AbsoluteSizeSpan bigSizeSpan = new AbsoluteSizeSpan(16, true);
            SpannableString bigAddressSpannableString = new SpannableString(villaNameString);
            bigAddressSpannableString.setSpan(bigSizeSpan, 0, bigAddressSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(14, true);
            SpannableString smallAddressSpannableString = new SpannableString(addressString);
            smallAddressSpannableString.setSpan(smallSizeSpan, 0, smallAddressSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(bigAddressSpannableString);
            builder.append(smallAddressSpannableString);
            villaNameTv.setText(builder);
            // The address text is set even though its layout was hidden just above.
            villaAddressTv.setText(parentName + "|" + dName);
        } else {
            villaNameTv.setVisibility(View.GONE);
            villaAddressLayout.setVisibility(View.GONE);
        }
        //热门目的地标签
        if (!TextUtils.isEmpty(bean.getName())) {
            // A non-empty name marks a popular-destination card, which hides every villa-specific
            // widget including the discount area set above.
            cityName.setVisibility(View.GONE);
            villa_count.setVisibility(View.GONE);
            tvReserve.setVisibility(View.GONE);
            flashRoomIv.setVisibility(View.GONE);
            comments.setVisibility(View.GONE);
            disountLayout.setVisibility(View.GONE);
            bedRoomTypeLayout.setVisibility(View.GONE);
            ratinbar.setVisibility(View.GONE);
            ratingBarLayout.setVisibility(View.GONE);
            been.setVisibility(View.GONE);
            imageadd.setVisibility(View.GONE);
            blockView.setVisibility(View.GONE);
            //显示
            cityName.setText(bean.getName());
            // The count is followed by a localized suffix; city name and count stay hidden here
            // and are made visible only once the image has loaded.
            villa_count.setText(bean.getCount() + context.getResources().getString(R.string.A_selection_of_houses));
            ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
            // Destination cards use the popular image height from dimens, regular villas a
            // different one below.
            layoutParams.height = (int) activity.getResources().getDimension(R.dimen.home_villa_item_popular_image_height);
            imageLayout.setLayoutParams(layoutParams);
            marginTop.setVisibility(View.VISIBLE);
            marginBottom.setVisibility(View.VISIBLE);

        } else {
            // Regular villa card: the destination labels and spacers are hidden and the villa
            // details are shown.
            marginTop.setVisibility(View.GONE);
            marginBottom.setVisibility(View.GONE);
            cityName.setVisibility(View.GONE);
            villa_count.setVisibility(View.GONE);
            // The flash-room badge appears only when house_state is exactly 1.
            if (bean.getHouse_state() == 1) {
                flashRoomIv.setVisibility(View.VISIBLE);
            } else {
                flashRoomIv.setVisibility(View.GONE);
            }
            comments.setVisibility(View.VISIBLE);
            bedRoomTypeLayout.setVisibility(View.VISIBLE);
            ratinbar.setVisibility(View.VISIBLE);
            // The rating bar itself is shown while its surrounding layout is hidden.
            ratingBarLayout.setVisibility(View.GONE);
            been.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.VISIBLE);
            imageadd.setVisibility(View.VISIBLE);

            // Combines the localized "live" label, the formatted stay count, and the comment label
            // with the comment count into one line.
            been.setText(context.getResources().getString(R.string.Live) + bean.getBeen_format() + " | " + context.getResources().getString(R.string.adapter_comment) + bean.getComments() + " ");
            bedroomTv.setText(bean.getMax_bedroom());
            showerTv.setText(bean.getShower_room());
            poolTv.setText(bean.getPool());

            // Each facility row is hidden when its value is empty, so only the facilities the
            // villa reports take space.
            if (TextUtils.isEmpty(bean.getMax_bedroom())) {
                bedRoomLayout.setVisibility(View.GONE);
            } else {
                bedRoomLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bean.getShower_room())) {
                showerLayout.setVisibility(View.GONE);
            } else {
                showerLayout.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(bean.getPool())) {
                poolLayout.setVisibility(View.GONE);
            } else {
                // The pool row also hides when the value parses to 0; a value that is not a whole
                // number is skipped silently and the row keeps the visibility it had before.
                try {
                    if (Integer.parseInt(bean.getPool()) == 0) {
                        poolLayout.setVisibility(View.GONE);
                    } else {
                        poolLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {

                }
            }

            ratinbar.setRating(bean.getScore());
            // The same score drives the star rating and the score text followed by a localized
            // unit.
            comments.setText(bean.getScore() + context.getResources().getString(R.string.branch));
            //设置图片高度
            ViewGroup.LayoutParams layoutParams = imageLayout.getLayoutParams();
            layoutParams.height = (int) activity.getResources().getDimension(R.dimen.home_villa_item_regular_image_height);
            imageLayout.setLayoutParams(layoutParams);
        }
        // With a price, the total line reads "￥" + price + per-night text and the per-person line
        // reads the one-person label + "￥" + per-capita + one-night text.
        if (!TextUtils.isEmpty(bean.getCount_price())) {
            prices.setVisibility(View.VISIBLE);
            pricesPerPerson.setVisibility(View.VISIBLE);

            SpannableStringBuilder totalPriceBuilder = new SpannableStringBuilder();
            SpannableStringBuilder perPersonBuilder = new SpannableStringBuilder();

            // Currency symbols and amounts are amber, the night labels grey; the amount is 18sp
            // and everything else 14sp.
            ForegroundColorSpan totalPriceCurrencySpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.amber_700));
            AbsoluteSizeSpan totalPriceCurrencySizeSpan = new AbsoluteSizeSpan(14, true);
            SpannableString totalPriceCurrencySpannableString = new SpannableString("￥");
            totalPriceCurrencySpannableString.setSpan(totalPriceCurrencySpan, 0, totalPriceCurrencySpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            totalPriceCurrencySpannableString.setSpan(totalPriceCurrencySizeSpan, 0, totalPriceCurrencySpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan totalPriceSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.amber_700));
            AbsoluteSizeSpan totalPriceSizeSpan = new AbsoluteSizeSpan(18, true);
            SpannableString totalPriceSpannableString = new SpannableString(bean.getCount_price());
            totalPriceSpannableString.setSpan(totalPriceSpan, 0, totalPriceSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            totalPriceSpannableString.setSpan(totalPriceSizeSpan, 0, totalPriceSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan nightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.grey_600));
            AbsoluteSizeSpan nightSizeSpan = new AbsoluteSizeSpan(14, true);
            SpannableString nightSpannableString = new SpannableString(context.getResources().getString(R.string.night));
            nightSpannableString.setSpan(nightSpan, 0, nightSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            nightSpannableString.setSpan(nightSizeSpan, 0, nightSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan perPersonCurrencySpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.amber_700));
            AbsoluteSizeSpan perPersonCurrencySizeSpan = new AbsoluteSizeSpan(14, true);
            SpannableString perPersonCurrencySpannableString = new SpannableString(activity.getResources().getString(R.string.One_person) + "￥" + bean.getPerCapita());
            perPersonCurrencySpannableString.setSpan(perPersonCurrencySpan, 0, perPersonCurrencySpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            perPersonCurrencySpannableString.setSpan(perPersonCurrencySizeSpan, 0, perPersonCurrencySpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan oneNightSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.grey_600));
            AbsoluteSizeSpan oneNightSizeSpan = new AbsoluteSizeSpan(14, true);
            SpannableString oneNightSpannableString = new SpannableString(context.getResources().getString(R.string.One_night));
            oneNightSpannableString.setSpan(oneNightSpan, 0, oneNightSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            oneNightSpannableString.setSpan(oneNightSizeSpan, 0, oneNightSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            // The order of appends fixes the reading order of each line, currency before amount
            // before night label.
            totalPriceBuilder.append(totalPriceCurrencySpannableString);
            totalPriceBuilder.append(totalPriceSpannableString);
            totalPriceBuilder.append(nightSpannableString);
            perPersonBuilder.append(perPersonCurrencySpannableString);
            perPersonBuilder.append(oneNightSpannableString);

            prices.setText(totalPriceBuilder);
            pricesPerPerson.setText(perPersonBuilder);

            String countPriceStr = bean.getCount_price();
            String perCapitaStr = bean.getPerCapita();
            // A price of "0" replaces the built line with the customer-service text; the empty
            // test cannot match inside this branch. The same holds for the per-capita value, e.g.
            // price "0" with per-capita "500" shows customer service on the first line and the
            // per-person line unchanged.
            if (TextUtils.isEmpty(countPriceStr) || "0".equals(countPriceStr)) {
                prices.setTextColor(context.getResources().getColor(R.color.amber_700));
                prices.setText(context.getResources().getString(R.string.customer_service));
            }
            if (TextUtils.isEmpty(perCapitaStr) || "0".equals(perCapitaStr)) {
                pricesPerPerson.setTextColor(context.getResources().getColor(R.color.amber_700));
                pricesPerPerson.setText(context.getResources().getString(R.string.customer_service));
            }
        } else {
            // No price at all puts the customer-service text on both lines.
            prices.setTextColor(context.getResources().getColor(R.color.amber_700));
            prices.setText(context.getResources().getString(R.string.customer_service));
            pricesPerPerson.setTextColor(context.getResources().getColor(R.color.amber_700));
            pricesPerPerson.setText(context.getResources().getString(R.string.customer_service));
        }

        // Called before reading widthPixels, presumably so the static width is filled in.
        Screen.getInstance();
        int width = Screen.widthPixels;
        // Image height keeps a 400:266 ratio to the full screen width, e.g. 1080px wide gives
        // 1080*266/400 = 718px, with integer division rounding down.
        int rHeight = width * 266 / 400;
        // Screens narrower than 720px get smaller price and stay text; the per-person line is 14
        // in both cases.
        if (width < 720) {
            prices.setTextSize(12);
            pricesPerPerson.setTextSize(14);
            been.setTextSize(12);
        } else {
            prices.setTextSize(14);
            pricesPerPerson.setTextSize(14);
            been.setTextSize(14);
        }
        // The image is sized to the full screen width and the derived height before loading, so
        // the card keeps its shape while the picture is still loading.
        ViewGroup.LayoutParams params = icActImage.getLayoutParams();
        params.width = width;
        params.height = rHeight;
        icActImage.setLayoutParams(params);
        // Both listener methods return false, so Glide still puts the result or error into the
        // view itself.
        Glide.with(activity).load(bean.getImg()).crossFade().centerCrop().listener(new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

                // Destination labels appear only once the picture is ready, so a failed load
                // leaves them hidden over an empty image.
                if (!TextUtils.isEmpty(bean.getName())) {
                    cityName.setVisibility(View.VISIBLE);
                    villa_count.setVisibility(View.VISIBLE);
                }
                return false;
            }
        }).into(icActImage);
        //设置最后一栏显示邀请
        if (section == typeList.size() - 1 && position == typeList.get(section).getVilla().size() - 1 && showInviteAds) {
            // The invite block can appear only on the last row of the last section, and only when
            // the saved hide-until time has passed.
            layoutInvient.setVisibility(View.VISIBLE);
        } else {
            layoutInvient.setVisibility(View.GONE);
        }
        //设置最后一栏
        if (section == typeList.size() - 1 && position == typeList.get(section).getVilla().size() - 1) {
            // The last row of the last section also shows the "more" button, and its divider is
            // hidden.
            moreVilla.setVisibility(View.VISIBLE);
            blockView.setVisibility(View.GONE);
        } else {
            moreVilla.setVisibility(View.GONE);
        }

        button_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "more" button logs the same event name that tapping a card in section 2
                // logs.
                MobclickAgent.onEvent(activity, "HomePageDiscount");

                Intent intent = new Intent();
                intent.setClass(activity, PrivilegeMoreActivity.class);
                activity.startActivity(intent);
            }
        });

        relativelayouDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Section indexes 0 and 2 get their own analytics events; other sections log
                // nothing here.
                if (section == 0) {
                    MobclickAgent.onEvent(activity, "HomePageToDaysBest");
                } else if (section == 2) {
                    MobclickAgent.onEvent(activity, "HomePageDiscount");
                }
                Intent intent = new Intent();
                if (!TextUtils.isEmpty(bean.getName())) {
                    // A destination card opens the destination list with its name, id and count;
                    // any other card opens villa details with its id and title.
                    MobclickAgent.onEvent(activity, "HomePageFamousLocation");
                    intent.putExtra("nationName", bean.getName());
                    intent.putExtra("destinationId", bean.getId());
                    intent.putExtra("count", bean.getCount());
                    intent.setClass(activity, DestinationDetailsListActivity.class);
                } else {
                    intent.putExtra("villaDetailsId", bean.getId());
                    intent.putExtra("villaDeatailsName", bean.getTitle());
                    intent.putExtra("titleFlag", "typeAdapter");
                    intent.setClass(activity, VillaDetailsActivity.class);
                }

                activity.startActivity(intent);
            }
        });
        return convertView;
    }

    private void checkTokenAnd(View view) {
        // The analytics event is logged on every tap, whether or not the user is logged in.
        MobclickAgent.onEvent(activity, "HomePageInvite");
        dataManager = DataManager.getInstance(activity);
        // The login state comes from the token in DataManager's temp data; an empty or missing
        // token counts as logged out.
        if (TextUtils.isEmpty(dataManager.readTempData("token"))) {
            Snackbar.make(view, R.string.please_login, Snackbar
                    .LENGTH_LONG)
                    .setAction(R.string.login_page, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent loginIntent = new Intent(activity,
                                    LoginandRegisterActivity.class);
                            // The login screen is told it was opened from here through the type
                            // extra 5.
                            loginIntent.putExtra("type", 5);
                            activity.startActivity(loginIntent);
                        }
                    }).show();
        } else {
            // With a token, the invite screen opens directly and no Snackbar is shown.
            Intent inetnt = new Intent(activity, InviteFriendActivity.class);
            activity.startActivity(inetnt);
        }
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        // Header views are recycled just like rows; only the title and listener are reset.
        final TypeBean typeBean = typeList.get(section);
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.header_item, null);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        LinearLayout btnVillaMore = (LinearLayout) convertView.findViewById(R.id.btnVillaMore);
        // The "more" button is always hidden, so its listener below never receives a tap through
        // this header.
        btnVillaMore.setVisibility(View.GONE);
        btnVillaMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // A section id of 0 opens the villa list with type 1; any other id opens it
                // filtered by that destination id.
                if (typeBean.getId() == 0) {
                    intent.putExtra("type", 1);
                } else {
                    intent.putExtra("destinationId", typeBean.getId());
                }
                intent.setClass(activity, VillaListActivity.class);
                activity.startActivity(intent);
            }
        });
        tvTitle.setText(typeBean.getName());
        return convertView;
    }

    /**
     * Returns the section recorded by the latest getItemId call.
     */
    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 游记轮播适配器
     */
    class TravelistPager extends PagerAdapter {

        /**
         * Assigned while building list pages but not read by the click handlers, which read
         * mtraveList directly.
         */
        private TravelBean bean;

        public TravelistPager() {
        }

        @Override
        public int getCount() {
            // One page per travel note plus one trailing page linking to the full list, so an
            // empty list still shows one page.
            return mtraveList.size() + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so the view and key match
            // directly.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with instantiateItem adding the view, so pages outside the offscreen limit are
            // removed from the pager.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Inflated with no parent and added to the container by hand below.
            View view = LayoutInflater.from(activity).inflate(R.layout.trave_pager_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.trave_bg_item);
            TextView textview = (TextView) view.findViewById(R.id.trave_list_title);
            Button button = (Button) view.findViewById(R.id.trave_bg_button);
            //游记最后一页
            if (position == mtraveList.size()) {
                // Trailing page: the button is shown and the page uses the travel title and image
                // set through the setters.
                button.setVisibility(View.VISIBLE);
                Glide.with(activity).load(image).centerCrop().crossFade().into(imageView);
                textview.setText(title);
            }
            //游记列表页
            if (position <= mtraveList.size() - 1) {
                //获取数据
                bean = mtraveList.get(position);
                // Travel-note pages show that note's image and title; the button's visibility is
                // left as the layout defines it.
                Glide.with(activity).load(mtraveList.get(position).getImage()).centerCrop().crossFade().into(imageView);
                textview.setText(mtraveList.get(position).getTitle());
            }
            // The page must be added to the container before being returned, or it would not
            // appear.
            container.addView(view);
            //滑动中跳去内页

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(activity, "HomePageStorys");
                    // The position check makes image taps on the trailing page do nothing; note
                    // pages open the note's link in the web screen.
                    if (position <= mtraveList.size() - 1) {
                        Intent intent = new Intent(activity, WebEventActivity.class);
                        intent.putExtra("url", mtraveList.get(position).getLink());
                        intent.putExtra("tittle", mtraveList.get(position).getTitle());
                        activity.startActivity(intent);
                    }
                }
            });
            //跳去游记列表
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MobclickAgent.onEvent(activity, "HomePageStorys");
                    // The button opens the travel list screen with the link set through
                    // setTraveLink as its url extra.
                    Intent intent = new Intent(activity, TraveListingActivity.class);
                    intent.putExtra("url", link);
                    activity.startActivity(intent);
                }
            });
            // The returned view is the key later handed to isViewFromObject and destroyItem.
            return view;
        }
    }

}
