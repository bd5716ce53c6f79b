/*
 * Shows a list of options preceded by an added "全部" entry and reports which entry the user picks.
 * getInstance stores the caller's list in the arguments, onCreate reads it back, and onCreateView
 * binds the RecyclerView and calls initView. initView rebuilds datas from the added entry followed
 * by every passed option and attaches the adapter. A click posts an sgOptionEvent with tag 1 on
 * the default EventBus, marks only the clicked row as selected and redraws the list.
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

public class OptionGroupAreaFragment extends BaseFragment {
    @BindView(R.id.recycle_fos)
    RecyclerView recycleFos;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, once for each
     * view that is created.
     */
    Unbinder unbinder;
    /**
     * Backs the adapter; it is cleared and rebuilt on every onCreateView, so a recreated view does
     * not repeat entries.
     */
    List<SmallGroupListBean.DataBean.OptionBean> datas = new ArrayList<>();
    /**
     * Replaced in onCreate by the list from the arguments; the starting empty list is never shown.
     */
    private List<SmallGroupListBean.DataBean.OptionBean> sortlist = new ArrayList<>();

    /**
     * Keeps the caller's list as is, in arguments, so a fragment the system recreates reads it back
     * in onCreate.
     */
    public static OptionGroupAreaFragment getInstance(List<SmallGroupListBean.DataBean.OptionBean> optionBeans){
        OptionGroupAreaFragment fragment = new OptionGroupAreaFragment();
        Bundle args = new Bundle();
        args.putSerializable("sortlist", (Serializable) optionBeans);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through getInstance, because it reads the bundle that getInstance sets
        // under "sortlist".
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
        datas.clear();
        // The added entry has value "0" and starts selected, so three passed options give four
        // rows with row 0 highlighted. addAll copies references, so the selection flags set on
        // click also change the objects in sortlist.
        datas.add(0,new SmallGroupListBean.DataBean.OptionBean("0","全部",true));
        datas.addAll(sortlist);
        recycleFos.setLayoutManager(new LinearLayoutManager(getActivity()));
        GroupOptionAdapter adapter = new GroupOptionAdapter(getActivity(),R.layout.item_optionsortfragment,datas);
       recycleFos.setAdapter(adapter);
       adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
               SmallGroupListBean.DataBean.OptionBean optionBean = datas.get(position);
               // Tag 1 marks the event as coming from this list; the sort fragment posts the same
               // event type with tag 2.
               EventBus.getDefault().post(new sgOptionEvent(optionBean.getValue(),optionBean.getName(),1));
               LogUtil.d("====发送==="+optionBean.toString());
               // Exactly one row ends up selected: clicking position 1 of four rows leaves the
               // flags false, true, false, false.
               for (int i = 0; i < datas.size(); i++) {
                   SmallGroupListBean.DataBean.OptionBean optionBean1  = datas.get(i);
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
        // Clears recycleFos through the binding; the next onCreateView creates a new binding.
        unbinder.unbind();
    }
}
