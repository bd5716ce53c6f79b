/*
 * Shows one group of destinations as a four-column grid of names and reports a tapped destination
 * on the default EventBus. getInstance stores a title, a type flag and a copied list in the
 * arguments. onCreate reads them back, and onCreateView binds the views and builds the grid from
 * that list. When the type flag is 1, a tap also finishes the host activity.
 */
package com.solnelio.hotel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.AddressOptionAdapter;
import com.solnelio.model.SeachAreaBean;
import com.solnelio.model.SelectTextBean;
import com.solnelio.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择目的地地址
 */

public class AddressOptionFragment extends BaseFragment {

    @BindView(R.id.recycle_aof)
    RecyclerView recycleAof;

    private String title;
    private int typefrom;  //1:从AddressOptionActivity进入
    Unbinder unbinder;
    /**
     * Display wrappers built from areaaddresss in the same order, one per entry, so a grid
     * position indexes both lists.
     */
    private List<SelectTextBean> addresss = new ArrayList<>();

    private List<SeachAreaBean.DataBean.DestBean> areaaddresss;

    /**
     * title, type and list are put in arguments, so a fragment the system re-creates with the
     * empty constructor reads them back in onCreate.
     */
    public static AddressOptionFragment getInstance(String title, int type,List<SeachAreaBean.DataBean.DestBean> areaaddresss) {
        AddressOptionFragment sf = new AddressOptionFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        // Copied into an ArrayList, which is Serializable as putSerializable requires; changes
        // made later to the caller's list don't reach the fragment.
        args.putSerializable("areaaddresss", new ArrayList<>(areaaddresss));
        args.putInt("type", type);
        sf.setArguments(args);
        return sf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        title = getArguments().getString("title");
        areaaddresss = (List<SeachAreaBean.DataBean.DestBean>) getArguments().getSerializable("areaaddresss");
        typefrom = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_addressoption, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // Cleared first because onCreateView runs again whenever the view is rebuilt, while this
        // list field outlives the view.
        addresss.clear();
        for (SeachAreaBean.DataBean.DestBean areaaddresss : areaaddresss) {
            // Every name starts unselected.
            addresss.add(new SelectTextBean(areaaddresss.getName(),false));
        }
        // Four columns per row.
        recycleAof.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        AddressOptionAdapter addressOptionAdapter = new AddressOptionAdapter(getActivity(), R.layout.item_address_option, addresss);
        recycleAof.setAdapter(addressOptionAdapter);

        addressOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Posts the original DestBean from areaaddresss, not the display wrapper.
                SeachAreaBean.DataBean.DestBean destBean = areaaddresss.get(position);
                EventBus.getDefault().post(destBean);
                if (typefrom == 1) {
                    getActivity().finish();
                }
            }
        });


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound RecyclerView field when the view goes away, even if the pager keeps
        // the fragment itself.
        unbinder.unbind();
    }
}
