/*
 * Shows a paged, read-only list of invoice records fetched with is_invoice 1, with pull-down
 * refresh, scroll-based loading and reloads on RefreshInvoiceListEvent. requestData posts a page
 * request; on success it replaces or extends mInvoiceListBeanList, moves mRequestPage forward and
 * calls parseData, which shows the list or the empty view. It uses the same layout as
 * InvoiceContentFragment but hides the bottom selection bar and keeps no selection state.
 */
package com.solnelio.ui.my;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.adapter.InvoiceDealListAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.InvoiceListBean;
import com.solnelio.model.RefreshInvoiceListEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InvoiceContentFragmentDeal extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener{
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTv_noDataSign;
    private LinearLayout ll_empty;

    private RecyclerView mRecyclerView;

    /**
     * Set in onAttach; used as the adapter context and the target of refreshToken when the server
     * asks for a new login.
     */
    private InvoiceListActivity mActivity;

    private String token;
    /**
     * Blocks overlapping requests: requestData returns at once while a load is in flight.
     */
    private boolean isLoading = false;

    /**
     * Next page to request: reset to 1 on refresh and raised by one after each successful
     * response.
     */
    private int mRequestPage = 1;
    private List<InvoiceListBean> mInvoiceListBeanList = new ArrayList<>();

    private int mTotalPage = 0;
    private InvoiceDealListAdapter mAdapter;


    private RelativeLayout mLayoutBottom;
    private CompositeSubscription mSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host is InvoiceListActivity.
        mActivity = (InvoiceListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The token is read once here and sent with every request this fragment makes.
        token = dataManager.readTempData("token");
        return inflater.inflate(R.layout.invoice_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initView(view);
        requestData(true);

        if (mSubscription == null) {
            mSubscription = new CompositeSubscription();
        }
        // A RefreshInvoiceListEvent posted on RxBus reloads from page 1; the subscription is
        // cleared in onDestroy.
        mSubscription.add(RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshInvoiceListEvent) {
                            requestData(true);
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mSubscription != null) {
            mSubscription.clear();
        }
    }

    private void initView(View view) {
        mSwipeRefreshLayout = view.findViewById(R.id.swipe_invoice);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mTv_noDataSign = view.findViewById(R.id.noDataSign);
        ll_empty = view.findViewById(R.id.ll_emptynodatasign);

        mRecyclerView = view.findViewById(R.id.invoice_recycler);
        mRecyclerView.addOnScrollListener(mOnScrollListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));

        mLayoutBottom = view.findViewById(R.id.invoice_bottom);
        // Hidden because this list has no selection or next step.
        mLayoutBottom.setVisibility(View.GONE);
    }

    private void requestData(boolean scrollTopRefresh) {
        if (isLoading) {
            return;
        }
        isLoading = true;
        // The page is reset only after the loading guard passes, so a refresh dropped during a
        // load leaves the paging unchanged.
        if (scrollTopRefresh) {
            mRequestPage = 1;
        }
        mSwipeRefreshLayout.setRefreshing(true);
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("is_invoice", 1);
        map.put("limit", 100);
        map.put("page", mRequestPage + "");
        // Log the request without the auth token
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        Logger.d("======已开发票==map====" + logMap.toString());
        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.villa-travel.example/invoice_list")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        isLoading = false;
                        Logger.d("======已开发票==response====" + result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            mTotalPage = data.getInteger("total_pages");
                            List<InvoiceListBean> list = JSON.parseArray(data.getString("list"), InvoiceListBean.class);
                            // A refresh replaces the rows, while a scroll load appends the new
                            // page to the end.
                            if (scrollTopRefresh) {
                                mInvoiceListBeanList.clear();
                            }
                            if (list != null && list.size() > 0) {
                                mInvoiceListBeanList.addAll(list);
                            }
                            // Raised only on success, so a failed page is requested again on the
                            // next scroll.
                            mRequestPage++;
                            parseData();
                        } else if (isAdded()) {
                            dataManager.showToast(jsonObject.getString("msg"));
                            if (code == Constants.NEED_LOGIN) {
                                mActivity.refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String message) {
                        isLoading = false;
                        mSwipeRefreshLayout.setRefreshing(false);
                        super.onError(message);
                    }
                });
    }

    /**
     * The adapter is created once, on the first non-empty result, and later reused with the
     * updated list; on an empty result an existing adapter is still notified, so old rows are
     * removed.
     */
    private void parseData() {
        if (mInvoiceListBeanList.size() <= 0) {
            ll_empty.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            ll_empty.setVisibility(View.GONE);

            if (mAdapter == null) {
                mAdapter = new InvoiceDealListAdapter(mActivity, mInvoiceListBeanList);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setInvoiceListBeanList(mInvoiceListBeanList);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Loads the next page when scrolling stops with the last item visible and mTotalPage
            // is at least mRequestPage; for example, with total_pages 2, the load stops once page
            // 2 is in and mRequestPage becomes 3.
            if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1
                    && mTotalPage >= mRequestPage) {
                requestData(false);
            }
        }
    };


    @Override
    public void onRefresh() {
        requestData(true);
    }
}
