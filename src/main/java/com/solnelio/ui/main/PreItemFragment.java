/*
 * Shows one list of pre-sale items as a vertical RecyclerView and opens the villa details screen
 * for a tapped row. The list travels through the fragment arguments, is read back in onCreate and
 * is handed to the adapter once the view exists. onViewCreated runs initView before initData
 * because the click listener is attached to the adapter that initView creates.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.PreItemInfoadpter;
import com.solnelio.model.PreSaleModel;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.villa.VillaDetailsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PreItemFragment extends BaseFragment {


    private RecyclerView rec_item;
    /**
     * Read from the arguments in onCreate and may be null there; initView then swaps in an empty
     * list, so the adapter and click handler never see null.
     */
    private List<PreSaleModel.PreItemDataBean> itemInfoList;
    private PreItemInfoadpter itemInfoadpter;

    /**
     * The list goes in the arguments, so a fragment the system re-creates shows it again.
     */
    public static PreItemFragment getInstance(List<PreSaleModel.PreItemDataBean> itemInfoList) {
        PreItemFragment fragment = new PreItemFragment();
        Bundle args = new Bundle();
        args.putSerializable("itemInfoList", (Serializable) itemInfoList);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Instances must come from getInstance, which always sets the bundle this read depends on.
        itemInfoList = (List<PreSaleModel.PreItemDataBean>) getArguments().getSerializable("itemInfoList");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_preitem, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initData();
    }

    private void initView(View view) {
        rec_item = view.findViewById(R.id.rec_item);
        rec_item.setLayoutManager(new LinearLayoutManager(getActivity()));
        if (itemInfoList == null) {
            itemInfoList = new ArrayList<>();
        }
        // The adapter gets the same list instance the click handler indexes, so row positions and
        // list indices stay aligned.
        itemInfoadpter = new PreItemInfoadpter(getActivity(), R.layout.presale_item, itemInfoList);
        rec_item.setAdapter(itemInfoadpter);
        // The footer is added only for two or more items; with zero or one the list ends without
        // it.
        if (itemInfoList.size() > 1) {
            itemInfoadpter.addFooterView(getFootView());
        }
    }

    private View getFootView() {
        return getLayoutInflater().inflate(R.layout.pre_foot_view, rec_item, false);
    }

    private void initData() {
        itemInfoadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // No header is added, so a data row's position equals its index in itemInfoList.
                PreSaleModel.PreItemDataBean bean = itemInfoList.get(position);
                Intent intent = new Intent(getActivity(), VillaDetailsActivity.class);
                intent.putExtra("villaDetailsId", Integer.valueOf(bean.getId()));
                // Extras are matched by exact key on the reading side, so renaming either key,
                // spelling included, breaks the hand-off.
                intent.putExtra("villaDeatailsName", bean.getTitle());
                startActivity(intent);
            }
        });


    }
}
