/*
 * Binds each coupon item into a recycled row, filling its text views with price, validity, name,
 * use condition, expiry and description, and attaches two click listeners on every bind. The
 * header listener expands or collapses the description in place, flips the arrow icon and sets the
 * adapter-wide isShow field. The "use now" listener turns the item's jump type and jump object
 * into an Activity launch through the constructor's Context.
 */
package com.solnelio.adapter.brvahadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.hotel.HotelListActivity;
import com.solnelio.model.CouponHomeBean;
import com.solnelio.smallgroup.GroupListActivity;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.ui.villa.DestinationDetailsListActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.StringUtils;

import java.util.List;

public class MyCouponUsableFragmentAdapter extends BaseQuickAdapter<CouponHomeBean.ListBean, BaseViewHolder> {

    /**
     * Set once in the constructor; the jump listener uses it to start activities and, for type 4,
     * to send the broadcast.
     */
    private Context context;
    /**
     * One flag shared by all rows rather than kept per item, so it reflects whichever row was
     * toggled most recently.
     */
    private boolean isShow = false;



    public MyCouponUsableFragmentAdapter(Context context, int layoutResId, List<CouponHomeBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;

    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CouponHomeBean.ListBean item) {
        // A blank use condition shows the fixed label "无门槛" instead. The expiry label is always
        // set, even for an empty deadline, and is hidden just below in that case.
        baseViewHolder
                .setText(R.id.tv_coupon_money, item.getPrice())
                .setText(R.id.tv_indatetime, "有效期:" + item.getEndtime())
                .setText(R.id.tv_coupon_typename, item.getName())
                .setText(R.id.tv_usecoupon_limit, TextUtils.isEmpty(item.getUse_condition())?"无门槛":item.getUse_condition())
                .setText(R.id.tv_losetime, item.getDeadline()+"过期")
                .setText(R.id.tv_useinfo_more, item.getDescription());
        TextView tv_usecoupon_limit = baseViewHolder.getView(R.id.tv_usecoupon_limit);
        TextView tv_losetime = baseViewHolder.getView(R.id.tv_losetime);
        // Both branches are needed because holders are recycled: a row that hid the label for one
        // coupon must show it again for the next.
        if(TextUtils.isEmpty(item.getDeadline())){
            tv_losetime.setVisibility(View.GONE);
        }else{
            tv_losetime.setVisibility(View.VISIBLE);
        }

        TextView tvUseNow = baseViewHolder.getView(R.id.tv_use_now);
        final TextView tv_useinfo_more = baseViewHolder.getView(R.id.tv_useinfo_more);
        final ImageView iv_down = baseViewHolder.getView(R.id.iv_down);
        LinearLayout ll_use_dir = baseViewHolder.getView(R.id.ll_use_dir);
        // Each bind collapses the description and resets the arrow, so an expanded row goes back
        // to collapsed whenever it is rebound after scrolling or a data refresh.
        tv_useinfo_more.setVisibility(View.GONE);
        iv_down.setImageResource(R.drawable.downarrow);
        // Tapping the header toggles the description and swaps the arrow between down and up. The
        // open/closed state is read from this row's own description view.
        ll_use_dir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(tv_useinfo_more.getVisibility() == View.VISIBLE){
                   tv_useinfo_more.setVisibility(View.GONE);
                   isShow=false;
                   iv_down.setImageResource(R.drawable.downarrow);
               }else{
                   iv_down.setImageResource(R.drawable.uparrow);
                   isShow=true;
                   tv_useinfo_more.setVisibility(View.VISIBLE);
               }
            }
        });
        tvUseNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item captured here is the one bound on this pass, and each bind replaces the
                // listener, so a tap always acts on the row's current coupon.
                String jump_type = item.getJump_type();
                String jump_object = item.getJump_object();

                Intent intent = new Intent();
                // An empty jump object ends the click before the switch, so nothing launches for
                // any type, even type 7, which never reads the object.
                if (jump_object.isEmpty())
                    return;
                switch (jump_type) {
                    // Type 1 passes the object unchanged as the URL extra. Type 8 reuses the same
                    // "banner_url" key.
                    case "1":  //网页
                        intent.setClass(context, WebViewActivity.class);
                        intent.putExtra("banner_url", jump_object);
                        context.startActivity(intent);
                        break;
                    // Types 2 and 3 parse the object with Integer.valueOf, so it must be a decimal
                    // integer string: "42" becomes the Integer extra 42, and any other text throws
                    // NumberFormatException.
                    case "2"://目的列表页
                        intent.setClass(context, DestinationDetailsListActivity.class);
                        intent.putExtra("destinationId", Integer.valueOf(jump_object));
                        context.startActivity(intent);
                        break;
                    case "3": //跳转别墅详情
                        intent.setClass(context, VillaDetailsActivity.class);
                        intent.putExtra("villaDetailsId", Integer.valueOf(jump_object));
                        context.startActivity(intent);
                        break;
                    // Type 4 sends the action broadcast first and then starts MainActivity with no
                    // extras. Apart from the empty check, the object plays no part.
                    case "4":
                        intent.setClass(context, MainActivity.class);
                        context.sendBroadcast(new Intent("com.solnelio.changetohandpick"));
                        context.startActivity(intent);
                        break;
                    // Types 5 and 6 pass the object as a String extra, unlike types 2 and 3.
                    case "5"://酒店列表页
                        intent.setClass(context, HotelListActivity.class);
                        intent.putExtra("area_id", jump_object);
                        context.startActivity(intent);
                        break;
                    case "6"://酒店详情页
                        intent.setClass(context, HotelDetailActivity.class);
                        intent.putExtra("hotel_id", jump_object);
                        context.startActivity(intent);
                        break;
                    case "7"://成团列表
                        intent.setClass(context, GroupListActivity.class);
                        context.startActivity(intent);
                        break;
                    case "8"://成团详情
                        // Type 8 builds the page URL from the object with
                        // StringUtils.generateGroupDetailUrl. It uses BaseQuickAdapter's mContext
                        // rather than the constructor's context.
                        intent.setClass(mContext, WebViewActivity.class);
                        String target_url = StringUtils.generateGroupDetailUrl(jump_object);
                        intent.putExtra("banner_url", target_url);
                        mContext.startActivity(intent);
                        break;
                    // Any other jump type makes the tap do nothing.
                    default:
                        break;
                }
            }

        });


    }
}
