/*
 * Lists a villa's room types through BaseQuickAdapter and can expand a row into a nested list of
 * rate periods. Two position-keyed maps drive each bind, and the owner fills and replaces them
 * through getters and setters. A key in expandedMap marks a row as expanded, and true in
 * isQueryingDetailMap marks its details as still loading. convert works out the usual and maximum
 * guest counts, fills the texts and first image, then shows nothing, a nested
 * VillaNewRoomDetailAdapter list or a no-rate-time view. Taps on the arrow, max-person and
 * customer-service views become item child clicks, while taps inside the nested list go to the
 * Listener.
 */
package com.solnelio.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.solnelio.R;
import com.solnelio.model.VillaNewRoomDataBean;
import com.solnelio.model.VillaNewRoomRateTimeDataBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class VillaNewRoomAdapter extends BaseQuickAdapter<VillaNewRoomDataBean.DataBean, BaseViewHolder> {

    private Listener listener;
    /**
     * Maps a position to a loading flag. True hides both the detail list and the empty view while
     * an expanded row waits for data.
     */
    private HashMap<Integer, Boolean> isQueryingDetailMap = new HashMap<>();
    /**
     * convert only tests whether a position is a key; holding a key is what marks the row as
     * expanded.
     */
    private HashMap<Integer, VillaNewRoomDataBean.DataBean> expandedMap = new HashMap<>();

    public VillaNewRoomAdapter(List<VillaNewRoomDataBean.DataBean> data) {
        super(R.layout.item_villa_new_room, data);

    }

    public HashMap<Integer, VillaNewRoomDataBean.DataBean> getExpandedMap() {
        return expandedMap;
    }

    public void setExpandedMap(HashMap<Integer, VillaNewRoomDataBean.DataBean> expandedMap) {
        // The map is replaced, not copied, so the caller's map becomes the state read on the next
        // bind.
        this.expandedMap = expandedMap;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final VillaNewRoomDataBean.DataBean item) {
        // Registers these children so their taps reach the adapter's OnItemChildClickListener
        // along with this row's position.
        helper.addOnClickListener(R.id.iv_down)
                .addOnClickListener(R.id.tv_max_person)
                .addOnClickListener(R.id.tv_contact_kefu);

        // The usual guest count starts at two per bedroom, so 3 bedrooms give 6.
        int commonNumberOfGuests = item.getBedroom() * 2; //普遍容纳人数
        List<String> numberOfGuests = item.getNumberOfGuests();
        int maxNumberOfGuests = 1; //默认值 1
        if (numberOfGuests != null && numberOfGuests.size() > 0) {
            // If the offered counts lack that value, the first listed count is used instead. For
            // example, ["2","4","8"] with 3 bedrooms gives a usual count of 2 and a maximum of 8.
            if (!numberOfGuests.contains(String.valueOf(commonNumberOfGuests))) {
                commonNumberOfGuests = Integer.parseInt(numberOfGuests.get(0));
            }

            List<Integer> numbers = new ArrayList<>();
            for (String numberOfGuest : numberOfGuests) {
                // Every entry must be an integer string, or parseInt throws during binding.
                numbers.add(Integer.parseInt(numberOfGuest));
            }
            maxNumberOfGuests = Collections.max(numbers);
        } else {
            // With no offered counts, both the usual and the maximum count are 1.
            commonNumberOfGuests = 1;
        }

        // A manual guest count overrides the usual count but leaves the maximum unchanged.
        if (!TextUtils.isEmpty(item.getManualGuestCount())) {
            commonNumberOfGuests = Integer.parseInt(item.getManualGuestCount());
        }

        helper.setText(R.id.tv_room_name, item.getRoomTypeName_zh())
                .setText(R.id.tv_room_desc, item.getRoomTypeName())
                .setText(R.id.tv_in_person_price, mContext.getString(R.string.one_room_person_price_format, commonNumberOfGuests))
                .setText(R.id.tv_max_person, mContext.getString(R.string.room_max_person_format, maxNumberOfGuests));
        ImageView image = helper.getView(R.id.iv_room_image);
        List<String> roomTypeImages = item.getRoomTypeImages();
        if (roomTypeImages != null && roomTypeImages.size() > 0) {
            // Only the first image is loaded; with no images, the ImageView keeps whatever a
            // recycled row showed.
            Glide.with(this.mContext).load(roomTypeImages.get(0)).into(image);
        }
        RecyclerView detailRecycler = helper.getView(R.id.recycle_detail);
        LinearLayout layout_noTimeInfo = helper.getView(R.id.v_no_room_time_info);
        // Both detail views are hidden first, so every holder starts collapsed before the
        // expansion state is applied.
        detailRecycler.setVisibility(View.GONE);
        layout_noTimeInfo.setVisibility(View.GONE);
        // Keys are adapter positions, so the owner must update both maps when rows are inserted,
        // removed or moved.
        if (expandedMap.containsKey(helper.getAdapterPosition())) {
            helper.setImageResource(R.id.iv_down, R.drawable.up);
            Boolean aBoolean = this.isQueryingDetailMap.get(helper.getAdapterPosition());
            // A missing flag counts as not loading.
            if (aBoolean != null && aBoolean) {
                detailRecycler.setVisibility(View.GONE);
                layout_noTimeInfo.setVisibility(View.GONE);
            } else {
                List<VillaNewRoomRateTimeDataBean.DataBean> roomTimeData = item.getRoomTimeData();
                if (roomTimeData != null && roomTimeData.size() > 0) {
                    detailRecycler.setVisibility(View.VISIBLE);
                    layout_noTimeInfo.setVisibility(View.GONE);
                    // Each bind of an expanded row builds a fresh nested adapter whose child
                    // clicks are forwarded to this adapter's listener.
                    VillaNewRoomDetailAdapter adapter = new VillaNewRoomDetailAdapter(roomTimeData);
                    adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            VillaNewRoomRateTimeDataBean.DataBean dataBean1 = (VillaNewRoomRateTimeDataBean.DataBean) adapter.getItem(position);
                            // Taps at a position with no item are ignored.
                            if (dataBean1 == null) return;

                            int id = view.getId();
                            // Date and booking taps pass only the rate period; brief and price
                            // taps also pass the outer room item captured by the closure.
                            if (R.id.tv_can_booking_date == id) {
                                if (VillaNewRoomAdapter.this.listener != null) {
                                    VillaNewRoomAdapter.this.listener.queryCanBookingDate(dataBean1);
                                }
                            } else if (R.id.tv_booking_now == id) {
                                if (VillaNewRoomAdapter.this.listener != null) {
                                    VillaNewRoomAdapter.this.listener.bookingNow(dataBean1);
                                }
                            } else if (R.id.tv_room_desc == id) {
                                if (VillaNewRoomAdapter.this.listener != null) {
                                    VillaNewRoomAdapter.this.listener.showRoomBrief(item, dataBean1);
                                }
                            } else if (R.id.tv_price == id) {
                                if (VillaNewRoomAdapter.this.listener != null) {
                                    VillaNewRoomAdapter.this.listener.showPriceInfo(item, dataBean1);
                                }
                            }
                        }
                    });
                    // Each bind installs a new vertical LinearLayoutManager before attaching the
                    // nested adapter.
                    detailRecycler.setLayoutManager(new LinearLayoutManager(mContext));
                    detailRecycler.setAdapter(adapter);
                } else {
                    // The row is expanded and not loading but has no rate periods, so the
                    // empty-state view is shown.
                    layout_noTimeInfo.setVisibility(View.VISIBLE);
                    detailRecycler.setVisibility(View.GONE);
                }
            }

        } else {
            // Collapsed rows show the down arrow, and expanded rows show the up arrow.
            helper.setImageResource(R.id.iv_down, R.drawable.down);
            detailRecycler.setVisibility(View.GONE);
            layout_noTimeInfo.setVisibility(View.GONE);
        }
    }

    public HashMap<Integer, Boolean> getIsQueryingDetailMap() {
        return isQueryingDetailMap;
    }

    public void setIsQueryingDetailMap(HashMap<Integer, Boolean> isQueryingDetailMap) {
        this.isQueryingDetailMap = isQueryingDetailMap;
    }

    /**
     * Callbacks for taps inside an expanded row's rate list; none fire while no listener is set.
     */
    public interface Listener {
        void queryCanBookingDate(VillaNewRoomRateTimeDataBean.DataBean dataBean);

        void bookingNow(VillaNewRoomRateTimeDataBean.DataBean dataBean);

        void showRoomBrief(VillaNewRoomDataBean.DataBean item, VillaNewRoomRateTimeDataBean.DataBean dataBean);

        void showPriceInfo(VillaNewRoomDataBean.DataBean item, VillaNewRoomRateTimeDataBean.DataBean dataBean);
    }
}
