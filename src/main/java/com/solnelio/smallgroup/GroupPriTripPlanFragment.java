/*
 * Shows one set meal's trip plan as a horizontal strip of route titles above a vertical list of
 * day plans. The meal bean and a group id travel through the fragment arguments: getInstance
 * stores them and onCreate reads them back. onCreateView then binds the views and runs initview(),
 * which builds both lists from the meal's route list. A title click only changes which title is
 * marked selected and redraws the strip.
 */
package com.solnelio.smallgroup;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.GroupTripDayPlanAdapter;
import com.solnelio.adapter.brvahadapter.TripPlanTitleAdapter;
import com.solnelio.model.GroupDetailBean;
import com.solnelio.model.SelectTextBean;
import com.solnelio.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GroupPriTripPlanFragment extends BaseFragment {

    @BindView(R.id.recycle_plandaytitle)
    RecyclerView recyclePlandaytitle;
    @BindView(R.id.recycle_dayplan)
    RecyclerView recycleDayplan;
    /**
     * The meal whose list supplies both the titles and the day plans; initview() reads it, so
     * onCreate must run first.
     */
    private GroupDetailBean.DataBean.BasicSetMealBean tripPlans;
    /**
     * Kept in a field so the click listener can redraw the strip after changing selection.
     */
    private TripPlanTitleAdapter tripPlanTitleAdapter;
    private String group_id;

    /**
     * The set meal and group id go in the arguments, so a fragment the system recreates reads
     * them back in onCreate and initview() gets its tripPlans again.
     */
    public static GroupPriTripPlanFragment getInstance(Context context, GroupDetailBean.DataBean.BasicSetMealBean basicSetMealBean, String group_id) {
        GroupPriTripPlanFragment groupPriTripPlanFragment = new GroupPriTripPlanFragment();
        Bundle args = new Bundle();
        args.putString("group_id", group_id);
        args.putSerializable("tripPlans", basicSetMealBean);
        groupPriTripPlanFragment.setArguments(args);
        return groupPriTripPlanFragment;
    }

    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null unless the fragment was given arguments, so instances are meant
        // to come from getInstance.
        group_id = getArguments().getString("group_id");
        tripPlans = (GroupDetailBean.DataBean.BasicSetMealBean) getArguments().getSerializable("tripPlans");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the root's XML layout parameters are not resolved against container.
        View inflate = inflater.inflate(R.layout.fragment_prirrouptripplan, null);

        unbinder = ButterKnife.bind(this, inflate);
        // Must follow bind, because initview() uses both bound RecyclerViews.
        initview();
        return inflate;
    }

    private void initview() {
        List<GroupDetailBean.DataBean.BasicSetMealBean.ListBean> list = tripPlans.getList();
        final List<SelectTextBean> triptitles = new ArrayList<>();
        // One title per route, in list order, with only the first marked selected; three routes
        // give selections true, false, false.
        for (int i = 0; i < list.size(); i++) {
            String route_name = list.get(i).getRoute_name();
            if (i == 0) {
                triptitles.add(new SelectTextBean(route_name, true));
            } else {
                triptitles.add(new SelectTextBean(route_name, false));
            }
        }

        LinearLayoutManager planlayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation lays the route titles out side by side.
        planlayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclePlandaytitle.setLayoutManager(planlayoutManager);
        tripPlanTitleAdapter = new TripPlanTitleAdapter(getActivity(), R.layout.item_tripplantitle, triptitles);
        recyclePlandaytitle.setAdapter(tripPlanTitleAdapter);

        recycleDayplan.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The day-plan adapter gets the whole route list and the group id, not just the selected
        // route.
        GroupTripDayPlanAdapter belowAdapter = new GroupTripDayPlanAdapter(getActivity(), R.layout.item_tripdayplanadapter, list, group_id);
        recycleDayplan.setAdapter(belowAdapter);
        tripPlanTitleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the clicked index as selected; with three titles and position 2 the
                // flags become false, false, true.
                for (int i = 0; i < triptitles.size(); i++) {
                    SelectTextBean selectTextBean = triptitles.get(i);
                    if (position == i) {
                        selectTextBean.setSelected(true);
                    } else {
                        selectTextBean.setSelected(false);
                    }
                }
                tripPlanTitleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound RecyclerView fields after the view hierarchy is destroyed.
        unbinder.unbind();
    }
}
