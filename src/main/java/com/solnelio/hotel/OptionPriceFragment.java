/*
 * Shows the hotel list's price ranges as a single-choice list and posts each tapped range on the
 * default EventBus. getInstance stores the range list. onAttach registers the fragment with
 * HotelListActivity as its Listener, and onCreateView binds the views and builds the rows with the
 * first one selected. When the activity calls listenerprice, the rows are rebuilt from the stored
 * ranges and the selection goes back to the first.
 */
package com.solnelio.hotel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.AddressOptionAdapter;
import com.solnelio.model.OptionHotelListBean;
import com.solnelio.model.SelectTextBean;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OptionPriceFragment extends BaseFragment implements HotelListActivity.Listener{

    @BindView(R.id.recycle_fop)
    RecyclerView recycleFop;
    Unbinder unbinder;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private View fop;
    private List<OptionHotelListBean.DataBean.PriceRangeBean> pricerangs;
    private List<SelectTextBean> prices = new ArrayList<>();
    private AddressOptionAdapter addressOptionAdapter;

    /**
     * The ranges are kept in a field rather than passed through setArguments, so callers must use
     * this factory; initView and listenerprice both read that field.
     */
    public static OptionPriceFragment getInstance(List<OptionHotelListBean.DataBean.PriceRangeBean> price_range) {
        OptionPriceFragment optionPriceFragment = new OptionPriceFragment();
        optionPriceFragment.pricerangs = price_range;
        return optionPriceFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((HotelListActivity) activity).setlistener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fop = inflater.inflate(R.layout.fragment_optionprice,null);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, fop);
        initView();
        return fop;
    }

    public void initView() {
        // Clearing first stops a repeated onCreateView from adding the rows twice.
        prices.clear();
        for (int i = 0; i < pricerangs.size(); i++) {
            OptionHotelListBean.DataBean.PriceRangeBean priceRangeBean = pricerangs.get(i);
            // Row i mirrors pricerangs[i], and the first range starts selected.
            if (i == 0) {
                prices.add(new SelectTextBean(priceRangeBean.getName(), true));
            } else {
                prices.add(new SelectTextBean(priceRangeBean.getName(), false));
            }
        }
        recycleFop.setLayoutManager(new LinearLayoutManager(getActivity()));
        addressOptionAdapter = new AddressOptionAdapter(getActivity(), R.layout.item_optionpricefragment, prices);
        recycleFop.setAdapter(addressOptionAdapter);
        addressOptionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Because the rows share pricerangs' order, position indexes the range list
                // directly, and the bean itself is posted to subscribers.
                OptionHotelListBean.DataBean.PriceRangeBean priceRangeBean = pricerangs.get(position);
                EventBus.getDefault().post(priceRangeBean);
                // Exactly one row ends up selected: the tapped one.
                for (int i = 0; i < prices.size(); i++) {
                    SelectTextBean selectTextBean = prices.get(i);
                    if (i == position) {
                        selectTextBean.setSelected(true);
                    } else {
                        selectTextBean.setSelected(false);
                    }
                }
                addressOptionAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_reset, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reset:
                break;
            case R.id.tv_submit:
                break;
        }
    }

    @Override
    public void listenerprice(List<OptionHotelListBean.DataBean.PriceRangeBean> list) {
        LogUtil.d("==========接口====="+list.toString());
        if(prices.size()!=0){
            prices.clear();
        }
        for (int i = 0; i < pricerangs.size(); i++) {
            OptionHotelListBean.DataBean.PriceRangeBean priceRangeBean = pricerangs.get(i);
            if (i == 0) {
                prices.add(new SelectTextBean(priceRangeBean.getName(), true));
            } else {
                prices.add(new SelectTextBean(priceRangeBean.getName(), false));
            }
        }
        addressOptionAdapter.notifyDataSetChanged();
    }

    @Override
    public void listenerbrand(List<OptionHotelListBean.DataBean.BrandsBean> list) {

    }
}
