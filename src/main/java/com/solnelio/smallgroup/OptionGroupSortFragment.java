/*
 * Shows the passed list of options with the first one preselected and reports which one the user
 * picks. Unlike the other option fragment, it adds no entry: the adapter works directly on the
 * list read from the arguments, so the selection flags are stored on those objects. A click posts
 * an sgOptionEvent with tag 2 on the default EventBus, then marks only the clicked row as selected
 * and redraws the list.
 */
package com.solnelio.smallgroup;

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
import com.solnelio.adapter.brvahadapter.GroupOptionAdapter;
import com.solnelio.model.SmallGroupListBean;
import com.solnelio.model.sgOptionEvent;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OptionGroupSortFragment extends BaseFragment {
    @BindView(R.id.recycle_fos)
    RecyclerView recycleFos;
    Unbinder unbinder;
    List<SmallGroupListBean.DataBean.OptionBean> datas = new ArrayList<>();
    private List< SmallGroupListBean.DataBean.OptionBean> sortlist = new ArrayList<>();

    /**
     * Stores the list under "sortlist" so onCreate can read it back; the cast requires a
     * Serializable list such as ArrayList, or it throws ClassCastException.
     */
    public static OptionGroupSortFragment getInstance(List<SmallGroupListBean.DataBean.OptionBean> optionBeans){
        OptionGroupSortFragment fragment = new OptionGroupSortFragment();
        Bundle args = new Bundle();
        args.putSerializable("sortlist", (Serializable) optionBeans);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the bundle set by getInstance, so the fragment must be created through that
        // method.
        sortlist = (List<SmallGroupListBean.DataBean.OptionBean>) getArguments().getSerializable("sortlist");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =  inflater.inflate(R.layout.fragment_optionsort,null);
        unbinder = ButterKnife.bind(this,view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        // Only index 0 is set to selected and no other flag is changed; an empty list leaves
        // nothing selected.
        for (int i = 0; i < sortlist.size(); i++) {
            if(i==0){
                sortlist.get(i).setIsselected(true);
            }
        }
        recycleFos.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives sortlist itself, so the flag changes made on click are what the
        // rows show after the refresh.
        GroupOptionAdapter adapter = new GroupOptionAdapter(getActivity(),R.layout.item_optionsortfragment,sortlist);
        recycleFos.setAdapter(adapter);
       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               SmallGroupListBean.DataBean.OptionBean optionBean = sortlist.get(position);
               // Tag 2 marks the event as coming from this list, as opposed to tag 1 from the area
               // fragment.
               EventBus.getDefault().post(new sgOptionEvent(optionBean.getValue(),optionBean.getName(),2));
               LogUtil.d("====发送==="+optionBean.toString());

                // Clicking position 2 of four rows leaves the flags false, false, true, false.
                for (int i = 0; i < sortlist.size(); i++) {
                    SmallGroupListBean.DataBean.OptionBean optionBean1  = sortlist.get(i);
                    if(i==position){
                        optionBean1.setIsselected(true);
                    }else {
                        optionBean1.setIsselected(false);
                    }

                }
               adapter.notifyDataSetChanged();
           }
       });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding made in onCreateView, which sets recycleFos to null until the next
        // view is created.
        unbinder.unbind();
    }
}
