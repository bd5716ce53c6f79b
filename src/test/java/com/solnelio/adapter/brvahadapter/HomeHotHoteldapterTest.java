package com.solnelio.adapter.brvahadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.model.HotelListBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The hotel list's rows (HotelListActivity: HomeHotHoteldapter on R.layout.item_hotellist). */
@RunWith(RobolectricTestRunner.class)
public class HomeHotHoteldapterTest {

    private static HotelListBean.DataBean.ListBean hotel(String title, String policy, int discount,
                                                         List<String> tags) {
        HotelListBean.DataBean.ListBean b = new HotelListBean.DataBean.ListBean();
        b.setTitle(title);
        b.setTitle_en(title + " EN");
        b.setParent_name("Bali");
        b.setDname("Ubud");
        b.setCurrency("￥");
        b.setCurrent_price("880");
        b.setFavoured_policy(policy);
        b.setIs_discount(discount);
        b.setDiscount_info("8折");
        b.setSubArr(tags);
        return b;
    }

    /** The list as HotelListActivity builds it: a vertical RecyclerView, laid out in an activity. */
    private static RecyclerView showList(List<HotelListBean.DataBean.ListBean> hotels,
                                         BaseQuickAdapter.OnItemClickListener listener) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HomeHotHoteldapter adapter = new HomeHotHoteldapter(activity, R.layout.item_hotellist, hotels);
        list.setAdapter(adapter);
        adapter.setOnItemClickListener(listener);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        ShadowLooper.idleMainLooper();
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheHotelsAndATapReportsItsPosition() {
        List<HotelListBean.DataBean.ListBean> hotels = new ArrayList<>(Arrays.asList(
                hotel("Villa Lumbung", "Free breakfast", 0, null),
                hotel("Hotel Tugu", "Airport pickup", 0, null)));
        final int[] tapped = {-1};
        RecyclerView list = showList(hotels, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tapped[0] = position;
            }
        });

        assertEquals(2, list.getChildCount());
        View second = list.getChildAt(1);
        assertEquals("Hotel Tugu", text(second, R.id.tv_hotelname));
        assertEquals("Hotel Tugu EN", text(second, R.id.tv_hoteladdress));
        assertEquals("Bali Ubud ", text(second, R.id.tv_hotel_area));
        assertEquals("880", text(second, R.id.tv_price));
        assertEquals("Airport pickup", text(second, R.id.tv_discount_tag));
        assertEquals("Villa Lumbung", text(list.getChildAt(0), R.id.tv_hotelname));

        assertTrue(second.performClick());
        assertEquals(1, tapped[0]);
    }

    @Test
    public void tagsAndOfferFollowTheHotel() {
        List<HotelListBean.DataBean.ListBean> hotels = new ArrayList<>(Arrays.asList(
                hotel("Discounted", "Free breakfast", 1, Arrays.asList("Pool", "Spa", "Gym")),
                hotel("No policy", "  ", 0, null)));
        RecyclerView list = showList(hotels, null);

        View discounted = list.getChildAt(0);
        assertEquals("8折", text(discounted, R.id.tv_discount_tag));
        assertEquals("Pool", text(discounted, R.id.tv_hoteltagone));
        assertEquals("Spa", text(discounted, R.id.tv_hoteltagtwo));
        assertEquals(View.VISIBLE, discounted.findViewById(R.id.tv_hoteltagtwo).getVisibility());

        View noPolicy = list.getChildAt(1);
        assertEquals(View.GONE, noPolicy.findViewById(R.id.ll_discount_tag).getVisibility());
        assertTrue(noPolicy.findViewById(R.id.tv_hoteltagone).getVisibility() != View.VISIBLE);
        assertTrue(noPolicy.findViewById(R.id.tv_hoteltagtwo).getVisibility() != View.VISIBLE);
    }
}
