/*
 * Shows a list of sort options and reports the one the user taps. getInstance hands in the option
 * beans. onCreateView inflates the layout, binds recycleFos and fills it through an
 * AddressOptionAdapter over that same list. A tap maps the row position to a sort type code and
 * posts it as an Integer on the default EventBus. It then marks only the tapped bean as selected
 * and redraws the list.
 */
package com.solnelio.hotel;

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
import com.solnelio.adapter.brvahadapter.AddressOptionAdapter;
import com.solnelio.model.SelectTextBean;
import com.solnelio.ui.base.BaseFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择好排序的条件
 */

public class OptionSortFragment extends BaseFragment {
    @BindView(R.id.recycle_fos)
    RecyclerView recycleFos;
    Unbinder unbinder;
    private List<SelectTextBean>sortlist;
    public static OptionSortFragment getInstance(List<SelectTextBean>sortlist){
        OptionSortFragment fragment=new OptionSortFragment();
        // The list is kept by reference, so selection changes made on a tap are visible to whoever
        // passed it in.
        fragment.sortlist=sortlist;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_optionsort,null);
        unbinder=ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        recycleFos.setLayoutManager(new LinearLayoutManager(getActivity()));
        final AddressOptionAdapter adapter=new AddressOptionAdapter(getActivity(), R.layout.item_optionsortfragment, sortlist);
        recycleFos.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Row positions map to sort codes 0→1, 1→3 and 2→4. For example, tapping the third
                // row posts 4, and any other position keeps the default 1.
                int currentposition=1;
                if(position==0){//下面的数量对应排序类型sorttype
                    currentposition=1;
                }else if(position==1){
                    currentposition=3;
                }else if(position==2) {
                    currentposition=4;
                }
                //通过eventbus发送排序类型
                EventBus.getDefault().post(currentposition);

                //更改selectbean的值
                for(int i=0;i<sortlist.size();i++){
                    // Sets the flag on the tapped bean and clears it on all the others, so exactly
                    // one option is selected after each tap.
                    SelectTextBean bean=sortlist.get(i);
                    if(i==position){
                        bean.setSelected(true);
                    }else {
                        bean.setSelected(false);
                    }
                }
                //刷新adapter
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which nulls recycleFos once the view is gone.
        unbinder.unbind();
    }
}
