/*
 * Binds a presale villa entry to a card: an image sized from the screen width, the title, a
 * province | district line, a price label with per-night and per-person parts, a
 * stays-and-comments line, and bedroom, pool and shower counts. If the price text already carries
 * a ￥ sign it is used directly; otherwise it is computed from the base price, exchange rate and
 * price ratio. An empty or zero price falls back to the customer-service label and hides the
 * per-person text and its separator.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.PreSaleModel;
import com.solnelio.util.Screen;

import java.text.DecimalFormat;
import java.util.List;

public class PreItemInfoadpter extends BaseQuickAdapter<PreSaleModel.PreItemDataBean, BaseViewHolder> {
    private Context context;

    public PreItemInfoadpter(Context context, int layoutResId, List<PreSaleModel.PreItemDataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PreSaleModel.PreItemDataBean item) {
        //图片
        ImageView imageView = helper.getView(R.id.ivImage);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
        // The image height is two thirds of the screen width, so a 1080 px wide screen gives 720
        // px; the view's layout params must be RelativeLayout ones or the cast fails.
        params.height = Screen.widthPixels * 2 / 3;
        imageView.setLayoutParams(params);
        String img = item.getImg();
        if (item.getImg().startsWith("//")) {
            img = "https:" + item.getImg();
        }
        Glide.with(context).load(img).crossFade().into(imageView);
        TextView textView = helper.getView(R.id.tvVillaAddress);
        TextView tv_villa_name_mian = helper.getView(R.id.tv_villa_name_mian);
        //Sp设置
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //新建一个属性对象,通过这个对象可动态设置属性
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        //通过SpannableString对象设置文字大小
        SpannableString builder_villa_name_mian = new SpannableString(item.getTitle() + " ");
        // The title carries a trailing space and is sized at 16 dip; the true flag makes
        // AbsoluteSizeSpan treat the size as density-independent pixels.
        builder_villa_name_mian.setSpan(ass, 0, builder_villa_name_mian.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        //新建一个属性对象,通过这个对象可动态设置属性
        AbsoluteSizeSpan ass1 = new AbsoluteSizeSpan(14, true);
        String pname = item.getPname();
        String dname = item.getDname();
        //拼接地址
        String VillaAddress = pname + " | " + dname;
        //通过SpannableString对象设置文字大小
        SpannableString builder_villa_address = new SpannableString(VillaAddress);
        //为builder_villa_address设置文本样式
        builder_villa_address.setSpan(ass1, 0, builder_villa_address.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.append("");
        builder.append(builder_villa_address);
        textView.setText(builder);
        tv_villa_name_mian.setText(builder_villa_name_mian);
        //标签
        TextView tvprices = helper.getView(R.id.tvprices);
        TextView tvprices_per_person = helper.getView(R.id.tvprices_per_person);
        TextView tvbeen = helper.getView(R.id.tvbeen);
        TextView tv_splite_line = helper.getView(R.id.tv_splite_line);
        //价格
        if (!TextUtils.isEmpty(item.getMini_price())) {
            tvprices.setVisibility(View.VISIBLE);
            tvprices_per_person.setVisibility(View.VISIBLE);
            tv_splite_line.setVisibility(View.VISIBLE);
            // 计算价格值
            item.getMini_price();
            String price = "";
            // A price that already contains ￥ has that sign removed, because the label adds its
            // own ￥ in front of the number.
            if (item.getMini_price().contains("￥")) {
                price = item.getMini_price().replace("￥", "");
            } else {
                // Otherwise the price is base × exchange rate × price ratio, each parsed from
                // text, then formatted with no decimals; e.g. 200 × 7 × 1.5 gives "2100". All
                // three fields must parse as numbers here.
                Double counterValue = Double.valueOf(item.getMini_price())
                        * Double.valueOf(item.getExchange_rate())
                        * Double.valueOf(item.getPrice_ratio());
                DecimalFormat df = new DecimalFormat("0");
                price = df.format(counterValue);
            }
            //给标签设置sp值
            SpannableStringBuilder builderLabel = new SpannableStringBuilder();
            SpannableStringBuilder builderLabel_per_person = new SpannableStringBuilder();
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.amber_700));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5 = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderF = new SpannableString("￥");
            builderF.setSpan(color, 0, builderF.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderF.setSpan(ass5, 0, builderF.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_person = new ForegroundColorSpan(context.getResources().getColor(R.color.amber_700));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_person = new AbsoluteSizeSpan(18, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_person = new SpannableString(price);
            builderFen_one_person.setSpan(color_one_person, 0, builderFen_one_person.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderFen_one_person.setSpan(ass5_one_person, 0, builderFen_one_person.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_night = new ForegroundColorSpan(context.getResources().getColor(R.color.grey_600));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_night = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_night = new SpannableString(context.getResources().getString(R.string.One_night));
            builderFen_one_night.setSpan(color_one_night, 0, builderFen_one_night.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderFen_one_night.setSpan(ass5_one_night, 0, builderFen_one_night.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_person_cost = new ForegroundColorSpan(context.getResources().getColor(R.color.grey_600));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_person_cost = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_person_cost = new SpannableString("￥" + item.getRate_per_person() + context.getResources().getString(R.string.One_person));
            builderFen_one_person_cost.setSpan(color_one_person_cost, 0, builderFen_one_person_cost.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            builderFen_one_person_cost.setSpan(ass5_one_person_cost, 0, builderFen_one_person_cost.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            //新建一个属性对象,设置文字颜色
            ForegroundColorSpan color_one_night_cost = new ForegroundColorSpan(context.getResources().getColor(R.color.grey_600));
            //新建一个属性对象,设置文字大小
            AbsoluteSizeSpan ass5_one_night_cost = new AbsoluteSizeSpan(14, true);
            //通过SpannableString对象设置文字的前景色
            SpannableString builderFen_one_night_cost = new SpannableString(context.getResources().getString(R.string.One_night));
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
            String mrate_per_person = "";
            if (!TextUtils.isEmpty(item.getRate_per_person() + "")) {
                mrate_per_person = item.getRate_per_person() + "";
            }
            // An empty price, or the exact string "0", replaces the styled label with the
            // customer-service text in amber. This runs after the setText calls above, so it
            // overrides them.
            if (TextUtils.isEmpty(price) || "0".equals(price)) {
                tvprices.setTextColor(context.getResources().getColor(R.color.amber_700));
                tvprices.setText(context.getResources().getString(R.string.customer_service));
                tvprices_per_person.setVisibility(View.GONE);
                tv_splite_line.setVisibility(View.GONE);
            }
            // A missing or "0" per-person rate hides only the per-person label and separator,
            // leaving the main price as built.
            if (TextUtils.isEmpty(mrate_per_person) || "0".equals(mrate_per_person)) {
                tvprices_per_person.setVisibility(View.GONE);
                tv_splite_line.setVisibility(View.GONE);
            }
        } else {
            // With no minimum price at all, the card shows the same customer-service fallback as a
            // zero price.
            tvprices.setTextColor(context.getResources().getColor(R.color.amber_700));
            tvprices.setText(context.getResources().getString(R.string.customer_service));
            tvprices_per_person.setVisibility(View.GONE);
            tv_splite_line.setVisibility(View.GONE);
        }
        //已服务人次
        String been = "";
        if (!TextUtils.isEmpty(item.getBeen() + "")) {
            been = item.getBeen() + "";
        }
        //评论个数
        String comments = item.getComments() + "";

        // The line reads the Live text, the stays count, a bar, the comment text, then the comment
        // count.
        tvbeen.setText(context.getResources().getString(R.string.Live) + been + " |  " + context.getResources().getString(R.string.adapter_comment) + comments + " ");
        //卧室数量
        String min_bedroom = item.getMin_bedroom();
        String max_bedroom = item.getMax_bedroom();
        //泳池
        String pool = item.getPool();
        //浴室
        String shower_room = item.getShower_room();
        // Bedrooms show one number when min and max match, otherwise a range, e.g. min "2" and max
        // "4" give "2~4".
        helper.setText(R.id.shower_text_view, shower_room)
                .setText(R.id.pool_text_view, pool)
                .setText(R.id.bedroom_text_view, min_bedroom.equals(max_bedroom) ? max_bedroom : min_bedroom + "~" + max_bedroom);

    }
}
