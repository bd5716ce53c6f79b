/*
 * Binds a villa entry to a list card and makes the card open the villa details screen. Each bind
 * sets the visibility of most optional parts from the item, so a recycled view is reset for the
 * new villa. These parts are the new-product badge, the discount and flash-sale strip, the address
 * line, the bedroom, shower, pool and panorama blocks, and the flash-room marker. The price block
 * shows a styled per-night and per-person price when a non-zero total price exists, and a
 * customer-service label otherwise. Text sizes then shrink on screens narrower than 720 px.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.VillaBean;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.Screen;

import java.util.List;

public class PrivilegeMoreAdapter extends BaseQuickAdapter<VillaBean, BaseViewHolder> {
    private Context context;

    public PrivilegeMoreAdapter(Context context, int layoutResId, List<VillaBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VillaBean item) {
        // The badge is shown only for items flagged as new products and is hidden otherwise.
        helper.getView(R.id.img_newLabel).setVisibility(item.getIs_new_product() ? View.VISIBLE : View.GONE);

        //图片
        ImageView imageView = helper.getView(R.id.ivImage);
        // centerCrop fills the image view and crops whatever overflows it.
        Glide.with(context).load(item.getImg()).centerCrop().crossFade().into(imageView);
        LinearLayout rlVillaPreferential = helper.getView(R.id.rlVillaPreferential);
        LinearLayout ll_discount_flash = helper.getView(R.id.ll_discout_flash);
        TextView tvdiscount = helper.getView(R.id.tvdiscount);
        TextView home_villa_last_date = helper.getView(R.id.home_villa_last_date);
        TextView tv_splite_line = helper.getView(R.id.tv_splite_line);
        //超惠
        String discount = item.getDiscount();
        int last_date = item.getLast_date();
        // A discount with a non-zero last_date shows the discount text and its date and hides the
        // flash strip. A discount with last_date 0 shows the flash strip without a date. No
        // discount hides the whole discount area.
        if (!TextUtils.isEmpty(discount)
                && last_date != 0) {//超惠
            tvdiscount.setVisibility(View.VISIBLE);
            rlVillaPreferential.setVisibility(View.VISIBLE);
            tvdiscount.setText("" + item.getDiscount());
            ll_discount_flash.setVisibility(View.GONE);
            home_villa_last_date.setVisibility(View.VISIBLE);
            home_villa_last_date.setText(item.getDiscount_date());
        } else if (!TextUtils.isEmpty(discount)
                && last_date == 0) {//超惠
            ll_discount_flash.setVisibility(View.VISIBLE);
            rlVillaPreferential.setVisibility(View.VISIBLE);
            tvdiscount.setVisibility(View.VISIBLE);
            tvdiscount.setText(discount);
            home_villa_last_date.setVisibility(View.GONE);
        } else {
            ll_discount_flash.setVisibility(View.GONE);
            rlVillaPreferential.setVisibility(View.GONE);
            tvdiscount.setVisibility(View.GONE);
            home_villa_last_date.setVisibility(View.GONE);
        }
        //别墅名加地址
        TextView tv_villa_name_mian = helper.getView(R.id.tv_villa_name_mian);
        TextView tvVillaAddress = helper.getView(R.id.tvVillaAddress);

        // The title only decides whether the address line is shown; the name text itself comes
        // from villa_name.
        if (!TextUtils.isEmpty(item.getTitle())) {
            String villa_name = item.getVilla_name();
            String parent_name = item.getParent_name();
            String dname = item.getDname();
            String area_name = item.getArea_name();
            String Address = "";
            // Without an area name the line reads parent | district, e.g. "P | D"; with one it
            // reads district | area, e.g. "D | A".
            if (TextUtils.isEmpty(area_name)) {
                Address = parent_name + " | " + dname;
            } else {
                Address = dname + " | " + area_name;
            }

            String mvilla_name = villa_name + " ";
            //Sp设置
            SpannableStringBuilder builder = new SpannableStringBuilder();
            //新建一个属性对象,通过这个对象可动态设置属性
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
            //通过SpannableString对象设置文字大小
            SpannableString builder_villa_name = new SpannableString(" ");
            builder_villa_name.setSpan(ass, 0, builder_villa_name.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,通过这个对象可动态设置属性
            AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字大小
            SpannableString builder_address = new SpannableString(Address);
            builder_address.setSpan(ass1, 0, builder_address.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builder.append(builder_villa_name);
            builder.append(builder_address);
            tvVillaAddress.setVisibility(View.VISIBLE);
            tvVillaAddress.setText(builder);
            tv_villa_name_mian.setText(mvilla_name);
        } else {
            // When the title is empty, only the address view is hidden; the name view is not
            // updated in this bind.
            tvVillaAddress.setVisibility(View.GONE);
        }
        //卧室是否显示
        LinearLayout bedroom_layout = helper.getView(R.id.bedroom_layout);
        // The bedroom block is hidden when the max bedroom value is empty; its text is set below
        // in either case.
        if (TextUtils.isEmpty(item.getMax_bedroom())) {
            bedroom_layout.setVisibility(View.GONE);
        } else {
            bedroom_layout.setVisibility(View.VISIBLE);
        }
        TextView bedroom_text_view = helper.getView(R.id.bedroom_text_view);
        bedroom_text_view.setText(item.getMax_bedroom());
        LinearLayout shower_layout = helper.getView(R.id.shower_layout);
        LinearLayout pool_layout = helper.getView(R.id.pool_layout);
        //是否显示浴室
        if (TextUtils.isEmpty(item.getShower_room())) {
            shower_layout.setVisibility(View.GONE);
        } else {
            shower_layout.setVisibility(View.VISIBLE);
        }
        //是否显示泳池
        if (TextUtils.isEmpty(item.getPool())) {
            pool_layout.setVisibility(View.GONE);
        } else {
            try {
                // A pool count that parses to 0 hides the block. Text that is not an integer is
                // caught and ignored, so the block keeps the visibility it had before this bind.
                if (Integer.parseInt(item.getPool()) == 0) {
                    pool_layout.setVisibility(View.GONE);
                } else {
                    pool_layout.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

        }
        //浴室和泳池的值
        TextView shower_text_view = helper.getView(R.id.shower_text_view);
        TextView pool_text_view = helper.getView(R.id.pool_text_view);
        shower_text_view.setText(item.getShower_room());
        pool_text_view.setText(item.getPool());
        //标签
        TextView tvprices = helper.getView(R.id.tvprices);
        TextView tvprices_per_person = helper.getView(R.id.tvprices_per_person);
        TextView tvbeen = helper.getView(R.id.tvbeen);
        //价格
        if (!TextUtils.isEmpty(item.getCount_price()) && !"0".equals(item.getCount_price()) && !"0.0".equals(item.getCount_price())) {
            tvprices.setVisibility(View.VISIBLE);
            tvprices_per_person.setVisibility(View.VISIBLE);
            tv_splite_line.setVisibility(View.VISIBLE);
            //给标签设置sp值
            SpannableStringBuilder builderLabel = new SpannableStringBuilder();
            SpannableStringBuilder builderLabel_per_person = new SpannableStringBuilder();
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color = new ForegroundColorSpan(mContext.getResources().getColor(R.color.amber_700));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5 = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderF = new SpannableString("￥");
            builderF.setSpan(color, 0, builderF.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderF.setSpan(ass5, 0, builderF.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_person = new ForegroundColorSpan(mContext.getResources().getColor(R.color.amber_700));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_person = new AbsoluteSizeSpan(18, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_person = new SpannableString(item.getCount_price());
            builderFen_one_person.setSpan(color_one_person, 0, builderFen_one_person.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderFen_one_person.setSpan(ass5_one_person, 0, builderFen_one_person.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_night = new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_600));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_night = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_night = new SpannableString(mContext.getResources().getString(R.string.One_night));
            builderFen_one_night.setSpan(color_one_night, 0, builderFen_one_night.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderFen_one_night.setSpan(ass5_one_night, 0, builderFen_one_night.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_person_cost = new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_600));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_person_cost = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_person_cost = new SpannableString("￥" + item.getPerCapita() + mContext.getResources().getString(R.string.One_person));
            builderFen_one_person_cost.setSpan(color_one_person_cost, 0, builderFen_one_person_cost.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderFen_one_person_cost.setSpan(ass5_one_person_cost, 0, builderFen_one_person_cost.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_night_cost = new ForegroundColorSpan(mContext.getResources().getColor(R.color.grey_600));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_night_cost = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_night_cost = new SpannableString(mContext.getResources().getString(R.string.One_night));
            builderFen_one_night_cost.setSpan(color_one_night_cost, 0, builderFen_one_night_cost.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderFen_one_night_cost.setSpan(ass5_one_night_cost, 0, builderFen_one_night_cost.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //将价格的文本样式加到builderLabel中
            builderLabel.append(builderF);
            builderLabel.append(builderFen_one_person);
            builderLabel.append(builderFen_one_night);
            //将人均价格的文本样式加到builderLabel_per_person中
            builderLabel_per_person.append(builderFen_one_person_cost);
            builderLabel_per_person.append(builderFen_one_night_cost);
            //为标签设置样式
            tvprices.setText(builderLabel);
            tvprices_per_person.setText(builderLabel_per_person);
            //判断是否有价格
            String mminprice = "";
            try {

                if (!TextUtils.isEmpty(item.getCount_price())) {
                    mminprice = item.getCount_price();
                }
                String mrate_per_person = "";
                if (!TextUtils.isEmpty(item.getPerCapita())) {
                    mrate_per_person = item.getPerCapita();
                }
                if (TextUtils.isEmpty(mminprice) || "0".equals(mminprice)) {
                    tvprices.setTextColor(mContext.getResources().getColor(R.color.amber_700));
                    tvprices.setText(mContext.getResources().getString(R.string.customer_service));
                }
                // A missing or "0" per-capita value replaces the per-person text with the
                // customer-service label in amber, but the label stays visible.
                if (TextUtils.isEmpty(mrate_per_person) || "0".equals(mrate_per_person)) {
                    tvprices_per_person.setTextColor(mContext.getResources().getColor(R.color.amber_700));
                    tvprices_per_person.setText(mContext.getResources().getString(R.string.customer_service));
                }
            } catch (Exception e) {
            }
        } else {
            // With no usable price, the main label becomes the customer-service text and the
            // per-person label and separator are hidden.
            tvprices.setTextColor(mContext.getResources().getColor(R.color.amber_700));
            tvprices.setText(mContext.getResources().getString(R.string.customer_service));
            tvprices_per_person.setVisibility(View.GONE);
            tv_splite_line.setVisibility(View.GONE);
        }
        int width_4 = Screen.getInstance().widthPixels;
        int weight_3 = (width_4 * 266) / 400;
        //根据不同分辨率调整	字体大小
        if (width_4 < 720) {
            tvprices.setTextSize(12);
            tvprices_per_person.setTextSize(14);
            tvbeen.setTextSize(12);
        } else {
            tvprices.setTextSize(14);
            tvprices_per_person.setTextSize(14);
            tvbeen.setTextSize(14);
        }
        //入住次数，评论个数
        tvbeen.setText(item.getBeen_format() + " " + mContext.getResources().getString(R.string.Live) + " | " + item.getComments() + " " + mContext.getResources().getString(R.string.adapter_comment) + " ");

        //闪住房源
        ImageView flash_room_iv = helper.getView(R.id.flash_room_iv);
        TextView tv_flash = helper.getView(R.id.tv_flash);
        // Only house_state 1 shows the flash-room icon and text; any other value hides both.
        if (item.getHouse_state() == 1) {
            flash_room_iv.setVisibility(View.VISIBLE);
            tv_flash.setVisibility(View.VISIBLE);


        } else {
            flash_room_iv.setVisibility(View.GONE);
            tv_flash.setVisibility(View.GONE);
        }

        //点击跳转详情
        helper.getView(R.id.relativelayouDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                //别墅id
                intent.putExtra("villaDetailsId", item.getId());
                //别墅名称
                intent.putExtra("villaDeatailsName", item.getTitle());
                //传递一个title标识
                intent.putExtra("titleFlag", "typeAdapter");
                intent.setClass(mContext, VillaDetailsActivity.class);
                mContext.startActivity(intent);

            }
        });
        //全景图
        LinearLayout panorama_layout = helper.getView(R.id.panorama_layout);
        // The panorama block appears for any non-null panorama value.
        if (item.getPanorama() == null) {
            panorama_layout.setVisibility(View.GONE);
        } else {
            panorama_layout.setVisibility(View.VISIBLE);
        }
    }
}
