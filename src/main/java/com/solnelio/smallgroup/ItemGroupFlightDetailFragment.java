/*
 * Shows a group tour's outbound and return flights as two lists, each in its own section, with a
 * warning text above them. getInstance puts the title, warning and a list of two flight lists into
 * the arguments, and onCreate reads them back. When the base class reports the page as visible,
 * onUserVisible fills the warning, shows or hides each section, and gives every non-empty section
 * a fresh layout manager and adapter. The layout resource comes from setContentView().
 */
package com.solnelio.smallgroup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.ItemGroupFlightAdapter;
import com.solnelio.model.GroupDetailBean;
import com.solnelio.ui.base.LazyFragment;

import java.io.Serializable;
import java.util.List;

public class ItemGroupFlightDetailFragment extends LazyFragment {
    @BindView(R.id.recycle_go)
    RecyclerView recycleGo;
    @BindView(R.id.ll_go_trip)
    LinearLayout llGoTrip;
    @BindView(R.id.recycle_back)
    RecyclerView recycleBack;
    @BindView(R.id.ll_back_trip)
    LinearLayout llBackTrip;
    @BindView(R.id.tv_flight_wran)
    TextView tvFlightWran;
    private String title;
    // index 0: outbound flights, index 1: return flights
    private List<List<GroupDetailBean.DataBean.TrafficInfoBean>> flights;
    /**
     * Text shown in tvFlightWran each time the page becomes visible.
     */
    private String wraninfo;

    /**
     * Arguments are kept in a Bundle, so they survive the fragment being recreated by the system;
     * onCreate reads them back.
     */
    public static ItemGroupFlightDetailFragment getInstance(String title, List<List<GroupDetailBean.DataBean.TrafficInfoBean>> flights, String wran_info) {
        ItemGroupFlightDetailFragment sf = new ItemGroupFlightDetailFragment();
        Bundle args = new Bundle();
        args.putString("wran_info", wran_info);
        args.putString("title", title);
        // The cast succeeds only when the list object passed in is itself Serializable, for
        // example an ArrayList; otherwise getInstance throws a ClassCastException.
        args.putSerializable("flights", (Serializable) flights);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wraninfo = getArguments().getString("wran_info");
        title = getArguments().getString("title");
        // Unchecked cast; the stored object is trusted to be a list of flight lists.
        flights = (List<List<GroupDetailBean.DataBean.TrafficInfoBean>>) getArguments().getSerializable("flights");
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_itemgroupflightdetail;
    }

    @Override
    protected void onUserVisible() {
        // The warning is set before the list checks, so it shows even when both sections end up
        // hidden.
        tvFlightWran.setText(wraninfo);
        // A missing or empty outer list hides both sections. Otherwise it must hold at least two entries,
        // because index 1 is read without a size check.
        if (flights == null || flights.size() == 0) {
            llGoTrip.setVisibility(View.GONE);
            llBackTrip.setVisibility(View.GONE);
        } else {
            List<GroupDetailBean.DataBean.TrafficInfoBean> go = flights.get(0);
            // An empty outbound list hides its section but does not stop the return list from
            // being shown.
            if (go.size()==0){
                llGoTrip.setVisibility(View.GONE);
            }else {
                llGoTrip.setVisibility(View.VISIBLE);
                // A new layout manager and adapter are attached on every call, replacing whatever
                // was there before.
                LinearLayoutManager gegolayoutManager = new LinearLayoutManager(getActivity());
                recycleGo.setLayoutManager(gegolayoutManager);
                ItemGroupFlightAdapter itemGroupFlightGoAdapter = new ItemGroupFlightAdapter(getActivity(), R.layout.item_groupflight_rec, go);
                recycleGo.setAdapter(itemGroupFlightGoAdapter);
            }
            // The return section is decided on its own, so either section can be visible while the
            // other is hidden.
            List<GroupDetailBean.DataBean.TrafficInfoBean> back = flights.get(1);
            if (back.size()==0){
                llBackTrip.setVisibility(View.GONE);
            }else {
                llBackTrip.setVisibility(View.VISIBLE);
                recycleBack.setLayoutManager(new LinearLayoutManager(getActivity()));
                ItemGroupFlightAdapter itemGroupFlightBackAdapter = new ItemGroupFlightAdapter(getActivity(), R.layout.item_groupflight_rec, back);
                recycleBack.setAdapter(itemGroupFlightBackAdapter);
            }

        }

    }

    @Override
    protected void onUserInvisible() {

    }


    @Override
    protected void initView(View contentView) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onBaseDestroyView() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
