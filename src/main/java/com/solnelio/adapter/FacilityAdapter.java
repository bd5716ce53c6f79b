/*
 * Builds one row per facility section from a map of section key to beans, in a fixed order, and
 * skips absent keys. Each row shows a section title and a grid whose cells come from a new
 * FacilityServiceAdapter holding that section's beans. Binding a row also closes the loading
 * dialog on the two villa activities that host it. The showAll flag decides whether titles are
 * shown and whether rows get a white background.
 */
package com.solnelio.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.model.FacilityServiceBean;
import com.solnelio.ui.villa.VillaDetailFacilityActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FacilityAdapter extends BaseAdapter {
    private String TAG = "FacilityAdapter";
    private Map<String, List<FacilityServiceBean>> facilityList;
    private Activity activity;
    /**
     * Shared by every getView call; each bind replaces it with the current section's list before
     * it is handed to the grid adapter.
     */
    private List<FacilityServiceBean> list = new ArrayList<FacilityServiceBean>();
    private boolean showAll;
    // The five section keys in their fixed order; rows show only those present in the map.
    private static final String[] SECTION_KEYS = {"free_service", "service", "basic", "integrated", "action"};

    /**
     * showAll is a boxed Boolean that is unboxed into the field, so passing null throws
     * NullPointerException here.
     */
    public FacilityAdapter(Map<String, List<FacilityServiceBean>> facilityList, Activity activity, Boolean showAll) {
        this.facilityList = facilityList;
        this.activity = activity;
        this.showAll = showAll;
    }

    @Override
    public int getCount() {
        // One row per section key present in the map; any other key gets no row.
        int count = 0;
        for (String key : SECTION_KEYS) {
            if (facilityList != null && facilityList.containsKey(key)) {
                count++;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return facilityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // New rows cache the title and grid views in the tag; recycled rows reuse them.
        FacilityViewHolder holder = null;
        if (convertView == null) {
            holder = new FacilityViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.facility_service, null);

            holder.tv_title = (TextView) convertView.findViewById(R.id.serviceTitle);
            holder.facilityGridView = (GridView) convertView.findViewById(R.id.serviceInfo);
            convertView.setTag(holder);
        } else {
            holder = (FacilityViewHolder) convertView.getTag();
        }
        // The title is set on every bind, because a recycled row may come from a bind with another
        // visibility.
        if (!showAll) {
            holder.tv_title.setVisibility(View.GONE);
        } else {
            holder.tv_title.setVisibility(View.VISIBLE);
        }
        // Sections keep the order free service, charged service, villa, comprehensive, activity;
        // absent keys are skipped, so row n shows the n-th present section.
        int section = -1;
        // Walks the keys until it reaches the position-th present one. For example, with only
        // "service" and "action" in the map, position 1 skips index 0, counts index 1 as row 0,
        // skips 2 and 3, and stops at section 4. Position must be below getCount, or the walk runs
        // past the last key and throws ArrayIndexOutOfBoundsException. getCount returns 0 for a
        // null map, so this loop is not reached then.
        for (int shown = -1; shown < position; ) {
            if (facilityList.containsKey(SECTION_KEYS[++section])) {
                shown++;
            }
        }
        switch (section) {
            case 0:
                list = facilityList.get("free_service");
                holder.tv_title.setText(R.string.Free_service);
                break;
            case 1:
                list = facilityList.get("service");
                holder.tv_title.setText(R.string.Charge_service);
                break;
            case 2:
                list = facilityList.get("basic");
                holder.tv_title.setText(R.string.Villa_facilities);
                break;
            case 3:
                list = facilityList.get("integrated");
                holder.tv_title.setText(R.string.Comprehensive_facilities);
                break;
            case 4:
                list = facilityList.get("action");
                holder.tv_title.setText(R.string.Activity_facility);
                break;
            default:
                break;
        }
        // Each bind creates a fresh grid adapter, so the grid always shows the beans of the
        // section picked above.
        FacilityServiceAdapter adapter = new FacilityServiceAdapter(list, activity);
        holder.facilityGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        holder.facilityGridView.setAdapter(adapter);

        // Any other host activity type gets no dialog call.
        if (activity instanceof VillaDetailFacilityActivity) {
            ((VillaDetailFacilityActivity) activity).dimissDilog();
        } else if (activity instanceof VillaDetailsActivity) {
            ((VillaDetailsActivity) activity).dimissDilog();
        }
        // With showAll false, the background is left as the layout or a recycled row already has
        // it.
        if (showAll) {
            if (position % 2 == 0) {
                convertView.setBackgroundResource(R.color.white);
            } else {
                convertView.setBackgroundResource(R.color.white);
            }
        }
        return convertView;
    }

    class FacilityViewHolder {
        private TextView tv_title;
        private GridView facilityGridView;
    }
}
