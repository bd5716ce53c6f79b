/*
 * Shows a vertical list of hotel destinations through ItemAreaHotelAdapter. The destination list,
 * an optional history list, a type value and a tap flag come from one of the two getInstance
 * factories, and the list is built in onCreateView. Both factories set fields directly and also
 * store the new instance in a static field. The caller's Context, not the fragment's own activity,
 * is used for the layout manager and the adapter.
 */
package com.solnelio.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.ItemAreaHotelAdapter;
import com.solnelio.model.HotelAreaBean;
import com.solnelio.model.HotelAreaEventBean;
import com.solnelio.ui.base.BaseFragment;

import java.util.List;

public class ItemSeachHotelAreaFragment extends BaseFragment {
    /**
     * Each getInstance call replaces this with the newest instance, so it only ever refers to the
     * last fragment created.
     */
    private static ItemSeachHotelAreaFragment itemSeachHotelAreaFragment;

    @BindView(R.id.recycle_item_area)
    RecyclerView recycleItemArea;

    /**
     * Supplied by the caller through getInstance and used instead of getActivity() when building
     * the list.
     */
    private Context mcontext;
    private List<HotelAreaBean.DataBean.DestinationBean> arealists;
    private List<HotelAreaEventBean> historys;
    Unbinder unbinder;
    private int type;
    private boolean isTap = false;

    /**
     * Leaves historys null, which initview treats the same as an empty history.
     */
    public static ItemSeachHotelAreaFragment getInstance(Context mcontext, List<HotelAreaBean.DataBean.DestinationBean> arealists, int type, boolean isTap) {


        itemSeachHotelAreaFragment = new ItemSeachHotelAreaFragment();
        itemSeachHotelAreaFragment.mcontext = mcontext;
        itemSeachHotelAreaFragment.arealists = arealists;
        itemSeachHotelAreaFragment.type = type;
        itemSeachHotelAreaFragment.isTap = isTap;
        return itemSeachHotelAreaFragment;

    }


    /**
     * Same as the other factory but also stores a history list, which reaches the adapter only
     * when it has at least one entry.
     */
    public static ItemSeachHotelAreaFragment getInstance(Context mcontext, List<HotelAreaBean.DataBean.DestinationBean> arealists, List<HotelAreaEventBean> historys, int type, boolean isTap) {


        itemSeachHotelAreaFragment = new ItemSeachHotelAreaFragment();
        itemSeachHotelAreaFragment.mcontext = mcontext;
        itemSeachHotelAreaFragment.arealists = arealists;
        itemSeachHotelAreaFragment.historys = historys;
        itemSeachHotelAreaFragment.type = type;
        itemSeachHotelAreaFragment.isTap = isTap;
        return itemSeachHotelAreaFragment;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_itemseachhotelarea, null);
        unbinder = ButterKnife.bind(this, view);
        initview();
        return view;
    }


    private void initview() {
        // Null and empty history both take this branch, which passes null for history. For
        // example, an empty list from the second factory reaches the adapter as null, not as an
        // empty list.
        if (historys == null || historys.size() == 0) {
            recycleItemArea.setLayoutManager(new LinearLayoutManager(mcontext));
            ItemAreaHotelAdapter areaHotelAdapter = new ItemAreaHotelAdapter(mcontext, R.layout.item_areahotel_layout, arealists, null, type);
            recycleItemArea.setAdapter(areaHotelAdapter);
            // The tap flag is applied after the adapter is attached, so the adapter receives its
            // data before setTapTitle is called.
            areaHotelAdapter.setTapTitle(isTap);
        } else {
            recycleItemArea.setLayoutManager(new LinearLayoutManager(mcontext));
            ItemAreaHotelAdapter areaHotelAdapter = new ItemAreaHotelAdapter(mcontext, R.layout.item_areahotel_layout, arealists, historys, type);
            recycleItemArea.setAdapter(areaHotelAdapter);
            areaHotelAdapter.setTapTitle(isTap);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears recycleItemArea through the binding. Calling it before onCreateView has bound
        // anything would fail on a null unbinder.
        unbinder.unbind();
    }
}
