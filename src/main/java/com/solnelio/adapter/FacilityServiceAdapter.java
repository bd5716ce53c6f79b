/*
 * Fills a facility grid with one cell per bean, each showing an icon chosen from the bean's
 * numeric id and its tag text. Tapping the icon sends the bean's memo and tag to one of two villa
 * activities, which shows its dialog. An empty memo is replaced by a localized placeholder string.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.FacilityServiceBean;
import com.solnelio.ui.villa.VillaDetailFacilityActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.ViewHolder;

import java.util.List;

public class FacilityServiceAdapter extends BaseAdapter {

    private List<FacilityServiceBean> list;
    private Activity activity;
    private ImageView ivRemarks;

    public FacilityServiceAdapter(List<FacilityServiceBean> list, Activity activity) {
        this.list = list;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than an exception.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The bean is final because the click listener below reads its memo and tag when the icon
        // is tapped.
        final FacilityServiceBean bean = list.get(position);
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.facility_service_item, null);
        }
        ivRemarks = ViewHolder.get(convertView, R.id.iv_remarks);
        // The remark icon is hidden when the bean has a non-empty memo.
        if (!TextUtils.isEmpty(bean.getSmemo())) {
            ivRemarks.setVisibility(View.GONE);
        }
        ImageView ivTagLogo = ViewHolder.get(convertView, R.id.icon_iv);

        // For id 12 this looks up a drawable named "service12"; id 0 or a name with no drawable
        // falls back to R.drawable.blank.
        int logodId = getImageIdFromStringId(bean.getId());
        ivTagLogo.setImageResource(logodId);

        TextView tvTag = ViewHolder.get(convertView, R.id.facility_tv);
        tvTag.setText(bean.getTag());
        ivTagLogo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String message;
                // A null or empty memo shows the no_none string, so the dialog never gets empty
                // text.
                if (bean.getSmemo() == null || TextUtils.isEmpty(bean.getSmemo())) {
                    message = activity.getResources().getString(R.string.no_none);
                } else {
                    message = bean.getSmemo();
                }
                // The dialog is shown first, then its memo and title are set; host activities of
                // other types ignore the tap.
                if (activity instanceof VillaDetailFacilityActivity) {
                    ((VillaDetailFacilityActivity) activity).showDilog();
                    ((VillaDetailFacilityActivity) activity).setSmome(message);
                    ((VillaDetailFacilityActivity) activity).setTitle(bean.getTag());
                } else if (activity instanceof VillaDetailsActivity) {
                    ((VillaDetailsActivity) activity).showDilog();
                    ((VillaDetailsActivity) activity).setSmome(message);
                    ((VillaDetailsActivity) activity).setTitle(bean.getTag());
                }
            }
        });

        return convertView;
    }

    /**
     * Turns a numeric bean id into a drawable id by name lookup. getIdentifier returns 0 when no
     * resource matches, which is replaced by the blank drawable, so the result is always a
     * drawable id that can be set.
     */
    private int getImageIdFromStringId(int id) {
        int resId;
        if (id != 0) {
            // The lookup is in the com.solnelio package, so the drawable must exist under that
            // resource package name.
            resId = activity.getResources().getIdentifier("service" + id, "drawable", "com.solnelio");
            if (resId == 0) {
                return R.drawable.blank;
            }
        } else {
            resId = R.drawable.blank;
        }
        return resId;
    }
}
