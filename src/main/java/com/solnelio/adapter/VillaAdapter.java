/*
 * Builds villa list rows for a BaseAdapter. For each VillaBean it sets the new-product badge,
 * flash-room marker and VR layout visibility, shows or hides the bedroom, bathroom and pool parts,
 * formats the discount, styles the title and location with size spans, and assembles two spanned
 * price lines. Most visibilities are set on both branches because convertView rows are recycled
 * and would otherwise keep the previous villa's state. When the total price is empty or "0", the
 * first price line becomes a customer-service text and the per-person line is hidden. An empty or
 * "0" per-capita value hides only the per-person line.
 */
package com.solnelio.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import com.solnelio.model.TypeBean;
import com.solnelio.model.VillaBean;
import com.solnelio.util.LogUtil;
import com.solnelio.util.Screen;
import com.solnelio.util.ShareUtil;
import com.solnelio.util.ViewHolder;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class VillaAdapter extends BaseAdapter
{
    /**
     * These type codes are meant for the constructor's type argument, which is stored in the type
     * field.
     */
    public int TYPE_DESTINATION = 101;
    public int TYPE_THEME = 102;
    ////////////////////////////////////////////////自定义参数//////////////////////////
    private ArrayList<VillaBean> villaList;    //别墅链表
    private ArrayList<TypeBean> typeList;       //目的地与主题链表
    private Context context;
    private Activity activity;
    private String villaName;   //别墅名称
    private int villaId;        //别墅ID
    private int type;           //该adapter的用处
    private ShareUtil share;

    public VillaAdapter(Context context, ArrayList<VillaBean> list, int type)
    {
        this.context = context;
        activity = (Activity)context;
        villaList = list;

        this.type = type;
    }

    private boolean scrollState = false;
    public void setScrollState(boolean scrollState)
    {
        this.scrollState = scrollState;
    }

    @Override
    public int getCount()
    {
        return villaList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return villaList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @SuppressWarnings("unused")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        final VillaBean bean = villaList.get(position);
        if(convertView == null)
        {
            // A row is inflated without a parent only when no view is offered for reuse.
            convertView = activity.getLayoutInflater().inflate(R.layout.handpick_villa_item, null);
        }

        ImageView img_newLabel = ViewHolder.get(convertView, R.id.img_newLabel);
        // The new-product label shows only for beans flagged as new products.
        if (bean.getIs_new_product())
        {
            img_newLabel.setVisibility(View.VISIBLE);
        }else {
            img_newLabel.setVisibility(View.GONE);
        }
        View divide_view = ViewHolder.get(convertView, R.id.divide_view);
        // The divider is made visible on every row, including recycled ones.
        divide_view.setVisibility(View.VISIBLE);
        LinearLayout rlVilla=ViewHolder.get(convertView, R.id.panorama_layout);

        LinearLayout rlVillaPreferential=ViewHolder.get(convertView, R.id.rlVillaPreferential);
        ImageView ivImage=ViewHolder.get(convertView, R.id.ivImage);
        RelativeLayout.LayoutParams para1= (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
        // Image height is two thirds of Screen.widthPixels; for example, 1080 gives 1080 × 2 / 3 =
        // 720 px using integer division.
        para1.height=Screen.widthPixels * 2 /3;
        ivImage.setLayoutParams(para1);

        ImageView img_default=ViewHolder.get(convertView, R.id.img_default);
        RelativeLayout.LayoutParams para3= (RelativeLayout.LayoutParams) img_default.getLayoutParams();
        // The default image gets the same height, so it occupies exactly the area of ivImage.
        para3.height=Screen.widthPixels * 2 /3;
        img_default.setLayoutParams(para3);

        TextView tvdiscount=ViewHolder.get(convertView, R.id.tvdiscount);
        TextView tvVillaAddress=ViewHolder.get(convertView, R.id.tvVillaAddress);
        TextView tv_villa_name_mian=ViewHolder.get(convertView, R.id.tv_villa_name_mian);
		LinearLayout bedroom_layout = ViewHolder.get(convertView, R.id.bedroom_layout);
		LinearLayout shower_layout= ViewHolder.get(convertView, R.id.shower_layout);
		LinearLayout pool_layout= ViewHolder.get(convertView, R.id.pool_layout);
		TextView bedroom_text_view= ViewHolder.get(convertView, R.id.bedroom_text_view);
		TextView shower_text_view= ViewHolder.get(convertView, R.id.shower_text_view);
		TextView pool_text_view= ViewHolder.get(convertView, R.id.pool_text_view);
		TextView splite_line = ViewHolder.get(convertView, R.id.tv_splite_line);
        ImageView flash_room_iv = ViewHolder.get(convertView, R.id.flash_room_iv);
        TextView tv_flash = ViewHolder.get(convertView, R.id.tv_flash);
        TextView tvprices=ViewHolder.get(convertView, R.id.tvprices);
        TextView tvprices_per_person=ViewHolder.get(convertView, R.id.tvprices_per_person);
        TextView tvbeen=ViewHolder.get(convertView, R.id.tvbeen);
        TextView timeTip_tv = ViewHolder.get(convertView, R.id.home_villa_last_date);
        // Texts are set before the visibility checks, so a part is filled even if it is hidden
        // next.
        timeTip_tv.setText(bean.getDiscount_date());
		bedroom_text_view.setText(bean.getShow_bedroom());
		shower_text_view.setText(bean.getShower_room());
		pool_text_view.setText(bean.getPool());


        //床位数是否显示
		if (TextUtils.isEmpty(bean.getShow_bedroom()))
		{
			// An empty bedroom value hides the whole bedroom group, icon included.
			bedroom_layout.setVisibility(View.GONE);
		}else {
			bedroom_layout.setVisibility(View.VISIBLE);
		}
        //卫浴是否显示
		if (TextUtils.isEmpty(bean.getShower_room()))
		{
			shower_layout.setVisibility(View.GONE);
		}else {
			shower_layout.setVisibility(View.VISIBLE);
		}
		// The pool group is hidden when the value is empty or parses to 0; a value such as "2"
		// shows it.
		if (TextUtils.isEmpty(bean.getPool()))
		{
			pool_layout.setVisibility(View.GONE);
		}else {
			// A non-numeric pool value is caught, and pool_layout keeps whatever visibility the
			// recycled row had.
			try{
				if (Integer.parseInt(bean.getPool()) == 0)
				{
					pool_layout.setVisibility(View.GONE);
				}else {
					pool_layout.setVisibility(View.VISIBLE);
				}
			}catch (Exception e){
			}
		}
        //vr图标是否显示
        rlVilla.setVisibility(bean.getPanorama()!=null?View.VISIBLE:View.GONE);

        // Any house_state other than 1 hides both the flash-room icon and its label.
        if (bean.getHouse_state()==1){//闪房
            flash_room_iv.setVisibility(View.VISIBLE);
            tv_flash.setVisibility(View.VISIBLE);
        }else {
            flash_room_iv.setVisibility(View.GONE);
            tv_flash.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(bean.getDiscount()))
        {
            rlVillaPreferential.setVisibility(View.GONE);
        }else
        {
            rlVillaPreferential.setVisibility(View.VISIBLE);
            // A discount that contains a percent sign gets "off" appended, so "20%" shows as
            // "20%off"; any other discount text is shown as given.
            if (bean.getDiscount().contains("%"))
            {
                tvdiscount.setText(bean.getDiscount()+"off");
            }else
            {
                tvdiscount.setText(bean.getDiscount());
            }
        }

        villaName = bean.getTitle();
        villaId = bean.getId();

        // Glide loads the main image into ivImage, centre-cropped to the height set above.
        Glide.with(activity).load(bean.getImg()).centerCrop().crossFade().into(ivImage);

        SpannableStringBuilder builderstring = new SpannableStringBuilder();
        //设置字体大小 （true表示单位是sp）
        LogUtil.d("=====bean===" + bean.toString());
        // The title is sized at 16 sp. The span covers the trailing space as well, since it runs
        // to the string's full length.
        AbsoluteSizeSpan sizespan = new AbsoluteSizeSpan(16,true);
        SpannableString strings = new SpannableString(bean.getTitle() + " ");

        strings.setSpan(sizespan, 0, strings.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);



        AbsoluteSizeSpan locationspan = new AbsoluteSizeSpan(14,true);
        //设定地理位置
        String string = "";
        // With no area name the location reads parent name | d_name; with an area name it reads
        // d_name | area name, both at 14 sp.
        if (TextUtils.isEmpty(bean.getArea_name())){
            string = bean.getParent_name() +" | "+ bean.getD_name();

        } else {
            string = bean.getD_name() +" | "+ bean.getArea_name();
        }
        SpannableString sstring = new SpannableString(string);
        sstring.setSpan(locationspan, 0, sstring.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builderstring.append("");
        builderstring.append(sstring);
        tvVillaAddress.setText(builderstring);

        tv_villa_name_mian.setText(strings);
        
        // A non-empty total price shows both price lines and the divider; the zero checks below
        // may hide them again.
        if(!TextUtils.isEmpty(bean.getCount_price())){

        	tvprices.setVisibility(View.VISIBLE);
        	tvprices_per_person.setVisibility(View.VISIBLE);
			splite_line.setVisibility(View.VISIBLE);

        	String one_person_price = "";
        	String prices = bean.getCount_price();
        	// The currency sign is stripped so the amount can take its own 18 sp span after a 14
        	// sp sign. For example, "￥1200" becomes "1200" and renders as the sign, then 1200,
        	// then the per-night text.
        	if (prices.contains("￥")){
        		one_person_price = prices.replace("￥", "");
			}else {
        		one_person_price = prices;
			}
            SpannableStringBuilder builderstring1 = new SpannableStringBuilder();
            SpannableStringBuilder builderstring2 = new SpannableStringBuilder();
			//设置字体大小 （true表示单位是sp）
			AbsoluteSizeSpan sizespan1 = new AbsoluteSizeSpan(14,true);
			//设置字体前景色
			ForegroundColorSpan colorSpans1 = new ForegroundColorSpan(
					activity.getResources().getColor(R.color.amber_700));
			SpannableString strings1 = new SpannableString("￥");
			//设置字体前景色
			strings1.setSpan(colorSpans1, 0, strings1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			strings1.setSpan(sizespan1, 0, strings1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			//字体大小 （true表示单位是sp）
			AbsoluteSizeSpan sizespan2 = new AbsoluteSizeSpan(18,true);
			//字体前景色
			ForegroundColorSpan colorSpans2 = new ForegroundColorSpan(
					activity.getResources().getColor(R.color.amber_700));
			SpannableString strings2 = new SpannableString(one_person_price);
			//设置字体前景色
			strings2.setSpan(colorSpans2, 0, strings2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			strings2.setSpan(sizespan2, 0, strings2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			//字体大小 （true表示单位是sp）
			AbsoluteSizeSpan sizespan3 = new AbsoluteSizeSpan(14,true);
			//字体前景色
			ForegroundColorSpan colorSpans3 = new ForegroundColorSpan(
					activity.getResources().getColor(R.color.grey_600));
			SpannableString strings3 = new SpannableString(context.getResources().getString(R.string.One_night));
			//设置字体前景色
			strings3.setSpan(colorSpans3, 0, strings3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			strings3.setSpan(sizespan3, 0, strings3.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);


			//字体大小 （true表示单位是sp）
			AbsoluteSizeSpan sizespan4 = new AbsoluteSizeSpan(14,true);
			//字体前景色
			ForegroundColorSpan colorSpans4 = new ForegroundColorSpan(
					activity.getResources().getColor(R.color.grey_600));
			// The second line is built from the per-capita value, framed by a currency sign and
			// the per-person text, all in grey at 14 sp.
			SpannableString strings4 = new SpannableString("￥"+bean.getPerCapita()+activity.getResources().getString(R.string.One_person));
			//设置字体前景色
			strings4.setSpan(colorSpans4, 0, strings4.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
			strings4.setSpan(sizespan4, 0, strings4.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);


			//字体大小 （true表示单位是sp）
			AbsoluteSizeSpan sizespan5 = new AbsoluteSizeSpan(14,true);
			//字体前景色
			ForegroundColorSpan colorSpans5 = new ForegroundColorSpan(
					activity.getResources().getColor(R.color.grey_600));
			SpannableString strings5 = new SpannableString(context.getResources().getString(R.string.One_night));
			//设置字体前景色
			strings5.setSpan(colorSpans5, 0, strings5.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			strings5.setSpan(sizespan5, 0, strings5.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

			// Line one is sign, amount and per-night text; line two is the per-person price
			// followed by the same per-night text.
			builderstring1.append(strings1);
			builderstring1.append(strings2);
			builderstring1.append(strings3);
			builderstring2.append(strings4);
			builderstring2.append(strings5);
			tvprices.setText(builderstring1);
			tvprices_per_person.setText(builderstring2);
			String str_no_price = one_person_price;
		    String one_per_price = bean.getPerCapita();
		    // Only an empty value or the exact string "0" counts as zero, so "0.00" still shows
		    // the price. A zero total replaces line one with the customer-service text in amber
		    // and hides the per-person line and divider.
		    if(TextUtils.isEmpty(str_no_price) || "0".equals(str_no_price) ){
		    	tvprices.setTextColor(context.getResources().getColor(R.color.amber_700));
                tvprices.setText(context.getResources().getString(R.string.customer_service));
                tvprices_per_person.setVisibility(View.GONE);
                splite_line.setVisibility(View.GONE);
		    }
			// This check runs independently of the one above. A valid total with an empty or "0"
			// per-capita keeps line one but hides the per-person line and divider.
			if(TextUtils.isEmpty(one_per_price) || "0".equals(one_per_price) ){
				tvprices_per_person.setVisibility(View.GONE);
				splite_line.setVisibility(View.GONE);
			}
        } else {
        	// A missing total gives the same customer-service display as a zero total.
        	tvprices.setTextColor(context.getResources().getColor(R.color.amber_700));
            tvprices.setText(context.getResources().getString(R.string.customer_service));
            tvprices_per_person.setVisibility(View.GONE);
			splite_line.setVisibility(View.GONE);
        }


        // Shows the stay count and comment count, each followed by its localized label and joined
        // by " | ".
        tvbeen.setText(bean.getBeen_format()+" "+context.getResources().getString(R.string.Live) +" | "+ bean.getComments()+" " + context.getResources().getString(R.string.adapter_comment) + " ");
        return convertView;
    }
}
