/*
 * Binds a list of VillaBean objects to handpick_villa_item rows, one card per villa. For each row,
 * getView sizes the image areas to a ratio of the screen width, toggles badges and amenity blocks
 * from the bean's fields, builds styled title, address and price text with spans, and loads the
 * cover image with Glide. Tapping the detail area opens VillaDetailsActivity with the villa's id
 * and title. Visibilities are set on both branches of each check because convertViews are reused
 * across positions.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.solnelio.R;
import com.solnelio.model.VillaBean;
import com.solnelio.model.VillaDetailsObj;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Screen;
import com.solnelio.util.ViewHolder;

import java.util.List;

public class PrivilegeAdapter extends BaseAdapter {

    /**
     * Same object as context, cast in the constructor; used for inflating, Glide, colors and
     * starting activities.
     */
    private Activity activity;
    private Context context;
    private List<VillaBean> privilegeList;
    private VillaDetailsObj villa_detail;
    private String villaName;
    private int villaId;
    private String TAG = "PrivilegeAdapter";

    /**
     * The context has to be an Activity, since it is cast to one here; any other Context throws
     * ClassCastException at construction.
     */
    public PrivilegeAdapter(Context context, List<VillaBean> villaList) {
        this.context = context;
        this.activity = (Activity) context;
        this.privilegeList = villaList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getItem and getView are not reached for it.
        return privilegeList == null ? 0 : privilegeList.size();
    }

    @Override
    public Object getItem(int position) {
        return privilegeList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Final so the click listener below keeps this row's bean, not one bound later into the
        // same recycled view.
        final VillaBean bean = privilegeList.get(position);

        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.handpick_villa_item, null);
        }
        ImageView newLabel =  ViewHolder.get(convertView, R.id.img_newLabel);
        if (bean.getIs_new_product()==true){
            newLabel.setVisibility(View.VISIBLE);
        }else {
            newLabel.setVisibility(View.GONE);
        }
        LinearLayout relativelayouDetail =  ViewHolder.get(convertView, R.id.relativelayouDetail);
        View divide_view = ViewHolder.get(convertView, R.id.divide_view);
        divide_view.setVisibility(View.VISIBLE);
        LinearLayout ll_panorama = ViewHolder.get(convertView, R.id.panorama_layout);
        LinearLayout ll_discount = ViewHolder.get(convertView, R.id.rlVillaPreferential);
        ImageView ivImage =  ViewHolder.get(convertView, R.id.ivImage);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivImage
                .getLayoutParams();
        // The cover image height is two thirds of Screen.widthPixels using integer division, e.g.
        // 1080 gives 720 and 1000 gives 666, giving a 3:2 shape when the image spans that width.
        params.height = Screen.widthPixels * 2 / 3;
        ivImage.setLayoutParams(params);

        ImageView img_default =  ViewHolder.get(convertView, R.id.img_default);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) img_default
                .getLayoutParams();
        // The placeholder image gets the same computed height as the cover image.
        params2.height = Screen.widthPixels * 2 / 3;
        img_default.setLayoutParams(params2);


        TextView tvdiscount =  ViewHolder.get(convertView, R.id.tvdiscount);
        TextView tvVillaAddress = ViewHolder.get(convertView, R.id.tvVillaAddress);
        TextView tv_villa_name_mian = ViewHolder.get(convertView, R.id.tv_villa_name_mian);
        LinearLayout bedroom_layout =  ViewHolder.get(convertView, R.id.bedroom_layout);
        LinearLayout shower_layout =  ViewHolder.get(convertView, R.id.shower_layout);
        LinearLayout pool_layout =  ViewHolder.get(convertView, R.id.pool_layout);
        TextView bedroom_text_view =  ViewHolder.get(convertView, R.id.bedroom_text_view);
        TextView shower_text_view =  ViewHolder.get(convertView, R.id.shower_text_view);
        TextView pool_text_view =  ViewHolder.get(convertView, R.id.pool_text_view);
        TextView tv_splite_line2 = ViewHolder.get(convertView, R.id.tv_splite_line);
        ImageView flash_room_iv =  ViewHolder.get(convertView, R.id.flash_room_iv);
        TextView tv_flash =  ViewHolder.get(convertView, R.id.tv_flash);
        TextView tvprices =  ViewHolder.get(convertView, R.id.tvprices);
        TextView tvprices_per_person =  ViewHolder.get(convertView, R.id.tvprices_per_person);
        TextView tvbeen =  ViewHolder.get(convertView, R.id.tvbeen);

        TextView villa_discount_date =  ViewHolder.get(convertView, R.id.home_villa_last_date);
        villa_discount_date.setText(bean.getDiscount_date());

        bedroom_text_view.setText(bean.getShow_bedroom());
        shower_text_view.setText(bean.getShower_room());
        pool_text_view.setText(bean.getPool());

        // Each amenity block is hidden when its text is empty and shown otherwise.
        if (TextUtils.isEmpty(bean.getShow_bedroom())) {
            bedroom_layout.setVisibility(View.GONE);
        } else {
            bedroom_layout.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(bean.getShower_room())) {
            shower_layout.setVisibility(View.GONE);
        } else {
            shower_layout.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(bean.getPool())) {
            pool_layout.setVisibility(View.GONE);
        } else {
            try {
                // A pool value of 0 hides the block even though the text is non-empty. If the
                // value is not an integer, parseInt throws into the empty catch and the block
                // keeps whatever visibility the view had from its previous binding.
                if (Integer.parseInt(bean.getPool()) == 0) {
                    pool_layout.setVisibility(View.GONE);
                } else {
                    pool_layout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
        }

        // Only a null panorama hides the panorama marker; any non-null value shows it.
        if (bean.getPanorama() != null) {
            ll_panorama.setVisibility(View.VISIBLE);
        } else {
            ll_panorama.setVisibility(View.GONE);
        }
        // House state 1 shows both the flash icon and its label; any other value hides both.
        if (bean.getHouse_state() == 1) {
            flash_room_iv.setVisibility(View.VISIBLE);
            tv_flash.setVisibility(View.VISIBLE);
        } else {
            flash_room_iv.setVisibility(View.GONE);
            tv_flash.setVisibility(View.GONE);
        }


        // 折扣信息
        if (TextUtils.isEmpty(bean.getDiscount())) {
            ll_discount.setVisibility(View.GONE);
        } else {
            ll_discount.setVisibility(View.VISIBLE);
            if (bean.getDiscount().contains("%")) {
                tvdiscount.setText(bean.getDiscount());
            } else {
                tvdiscount.setText(bean.getDiscount());
            }
        }

        villaName = bean.getVilla_name();
        villaId = bean.getId();

        // Called on each bind so a recycled ImageView receives the current row's image,
        // center-cropped with a cross-fade.
        Glide.with(activity).load(bean.getImg()).centerCrop().crossFade().into(ivImage);

        SpannableStringBuilder builderVillaAddress = new SpannableStringBuilder();
        LogUtil.d("=====bean===" + bean.toString());
        // The title is drawn at 16 dp (true means density-independent units) and gets a trailing
        // space.
        AbsoluteSizeSpan add_villaname = new AbsoluteSizeSpan(16, true);
        SpannableString villa_name_mian = new SpannableString(bean.getTitle() + " ");
        villa_name_mian.setSpan(add_villaname, 0, villa_name_mian.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan add_pop = new AbsoluteSizeSpan(14, true);
        String add;
        // The address falls back to parent name and dname when the area name is empty, e.g. parent
        // A and dname B give "A | B"; with area C it becomes "B | C". It is drawn at 14 dp.
        if (TextUtils.isEmpty(bean.getArea_name())) {
            add = bean.getParent_name() + " | " + bean.getDname();
        } else {
            add = bean.getDname() + " | " + bean.getArea_name();
        }
        SpannableString net_center_pop = new SpannableString(add);
        net_center_pop.setSpan(add_pop, 0, net_center_pop.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        SpannableString first = new SpannableString("");
        builderVillaAddress.append(first);
        builderVillaAddress.append(net_center_pop);

        tvVillaAddress.setText(builderVillaAddress);
        tv_villa_name_mian.setText(villa_name_mian);

        // The total price, a per-night label and a per-person line are built as spans here, then
        // replaced by a customer-service prompt when the price is missing or zero.
        if (!TextUtils.isEmpty(bean.getCount_price())) {
            tvprices.setVisibility(View.VISIBLE);
            tvprices_per_person.setVisibility(View.VISIBLE);
            tv_splite_line2.setVisibility(View.VISIBLE);

            String count_price;
            // Every ￥ in the data is removed because a separately styled ￥ span is prepended, e.g.
            // "￥1200" becomes "1200" and renders as ￥ at 14 dp, 1200 at 18 dp in amber, then the
            // One_night text in grey.
            if (bean.getCount_price().contains("￥")) {
                count_price = bean.getCount_price().replace("￥", "");
            } else {
                count_price = bean.getCount_price();
            }
            SpannableStringBuilder pricebuilder = new SpannableStringBuilder();
            SpannableStringBuilder peroprice = new SpannableStringBuilder();

            ForegroundColorSpan yuan = new ForegroundColorSpan(activity.getResources().getColor(R.color.amber_700));
            AbsoluteSizeSpan yuanSpan = new AbsoluteSizeSpan(14, true);
            SpannableString yuan_one = new SpannableString("￥");
            yuan_one.setSpan(yuan, 0, yuan_one.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            yuan_one.setSpan(yuanSpan, 0, yuan_one.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);


            ForegroundColorSpan price_color = new ForegroundColorSpan(activity.getResources().getColor(R.color.amber_700));
            AbsoluteSizeSpan price_size = new AbsoluteSizeSpan(18, true);
            SpannableString price = new SpannableString(count_price);
            price.setSpan(price_color, 0, price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            price.setSpan(price_size, 0, price.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan per_night = new ForegroundColorSpan(activity.getResources().getColor(R.color.grey_600));
            AbsoluteSizeSpan pernight_price = new AbsoluteSizeSpan(14, true);
            SpannableString onenight = new SpannableString(context.getResources().getString(R.string.One_night));
            onenight.setSpan(per_night, 0, onenight.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            onenight.setSpan(pernight_price, 0, onenight.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan off_night = new ForegroundColorSpan(activity.getResources().getColor(R.color.grey_600));
            AbsoluteSizeSpan off_price = new AbsoluteSizeSpan(14, true);
            // The per-person line is ￥ plus getPerCapita() plus the One_person text, followed by
            // One_night, all grey at 14 dp.
            SpannableString price_off = new SpannableString("￥" + bean.getPerCapita() + activity.getResources().getString(R.string.One_person));
            price_off.setSpan(off_night, 0, price_off.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            price_off.setSpan(off_price, 0, price_off.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ForegroundColorSpan off_per = new ForegroundColorSpan(activity.getResources().getColor(R.color.grey_600));
            AbsoluteSizeSpan off_size = new AbsoluteSizeSpan(14, true);
            SpannableString over_off_night = new SpannableString(context.getResources().getString(R.string.One_night));
            over_off_night.setSpan(off_per, 0, over_off_night.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            over_off_night.setSpan(off_size, 0, over_off_night.length(),
                    Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            pricebuilder.append(yuan_one);
            pricebuilder.append(price);
            pricebuilder.append(onenight);


            peroprice.append(price_off);
            peroprice.append(over_off_night);


            tvprices.setText(pricebuilder);
            tvprices_per_person.setText(peroprice);

            String percapita_price = bean.getPerCapita();
            // The empty then-branch keeps the styled price. An empty or "0" price, including one
            // that was only a ￥ sign, swaps in the customer-service text and hides the per-person
            // line and the splitter. The plain String drops the spans, so setTextColor supplies
            // the amber.
            if ((!TextUtils.isEmpty(count_price)) && (!"0".equals(count_price))) {
            } else {
                tvprices.setTextColor(context.getResources().getColor(R.color.amber_700));
                tvprices.setText(context.getResources().getString(R.string.customer_service));
                tvprices_per_person.setVisibility(View.GONE);
                tv_splite_line2.setVisibility(View.GONE);
            }
            // Checked separately: an empty or "0" per-capita value hides the per-person line and
            // splitter but leaves the total price.
            if ((!TextUtils.isEmpty(percapita_price)) && (!"0".equals(percapita_price))) {
            } else {
                tvprices_per_person.setVisibility(View.GONE);
                tv_splite_line2.setVisibility(View.GONE);
            }
        } else {
            // With no count price at all, the same customer-service fallback applies.
            tvprices.setTextColor(context.getResources().getColor(R.color.amber_700));
            tvprices.setText(context.getResources().getString(R.string.customer_service));
            tvprices_per_person.setVisibility(View.GONE);
            tv_splite_line2.setVisibility(View.GONE);
        }
        // The stats line reads been_format, the Live text, a bar, the comment count and the
        // adapter_comment text, e.g. been_format "12" with 3 comments gives "12 <Live> | 3
        // <adapter_comment> ".
        tvbeen.setText(bean.getBeen_format() + " " + context.getResources().getString(R.string.Live) + " | " + bean.getComments() + " " + context.getResources().getString(R.string.adapter_comment) + " ");

        // A new listener is set on each bind, replacing the one from the row previously shown in
        // this view, so a click opens the villa currently bound.
        relativelayouDetail.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // These extras are looked up by key string, so changing a key, including the
                // spelling villaDeatailsName, changes what the receiving activity finds.
                intent.putExtra("villaDetailsId", bean.getId());
                intent.putExtra("villaDeatailsName", bean.getTitle());
                intent.putExtra("titleFlag", "typeAdapter");
                intent.setClass(activity, VillaDetailsActivity.class);
                activity.startActivity(intent);
            }
        });
        return convertView;
    }
}
