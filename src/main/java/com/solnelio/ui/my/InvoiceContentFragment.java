/*
 * Shows a paged list of invoice records fetched with is_invoice 2, and lets the user check rows to
 * build one request for a receipt. requestData posts a page request and, on success, adds the rows
 * to mInvoiceListBeanList, moves mRequestPage forward and calls parseData to show the list or the
 * empty view. Row clicks and the check-all row keep three pieces of state in step: the selected
 * ids in inquire_ids, the selected count, and the running amount in mTotalNum, which
 * calculatePrice shows. A pull-down refresh or a RefreshInvoiceListEvent on RxBus reloads from
 * page 1 and resets the selection, and the next button passes the comma-joined ids to
 * ReceiptActivity.
 */
package com.solnelio.ui.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import com.solnelio.adapter.InvoiceListAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.InvoiceListBean;
import com.solnelio.model.ReceiptInfo;
import com.solnelio.model.RefreshInvoiceListEvent;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.RxBus;
import com.solnelio.util.Toast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class InvoiceContentFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private TextView mTv_noDataSign;
    private LinearLayout ll_empty;

    private RecyclerView mRecyclerView;

    /**
     * Set in onAttach and used as the adapter context, the intent source and the target of
     * refreshToken.
     */
    private InvoiceListActivity mActivity;

    /**
     * Read once in onCreateView and sent with every page request from this fragment.
     */
    private String token;

    /**
     * Number of the next page to request: reset to 1 on a full refresh and raised by one after
     * each successful response.
     */
    private int mRequestPage = 1;
    private List<InvoiceListBean> mInvoiceListBeanList = new ArrayList<>();

    /**
     * Page count from the last successful response; the scroll listener compares it with
     * mRequestPage to decide whether more pages exist.
     */
    private int mTotalPage = 0;
    private InvoiceListAdapter mAdapter;
    private boolean isSelevtedAll = false;
    /**
     * True while a request is in flight, so that refreshes or scroll loads in that time return at
     * once instead of sending overlapping requests.
     */
    private boolean isLoading = false;

    private RelativeLayout mLayoutCheckAll;
    private ImageView mImageView_checkAll;
    private RelativeLayout mLayoutBottom;
    private TextView mTv_numTitle,mTv_TotalNum;
    private Button mBtn_next;
    /**
     * Sum of the account amounts of the checked rows, changed only through calculatePrice or the
     * check-all branch.
     */
    private int mTotalNum = 0;
    private int mSelectedCount = 0;
    /**
     * Ids of the checked rows in the order they were checked; the next button joins them into one
     * string.
     */
    private List<String> inquire_ids = new ArrayList<>();

    private CompositeSubscription mSubscription;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host is any activity other than
        // InvoiceListActivity.
        mActivity = (InvoiceListActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        // Any RefreshInvoiceListEvent posted on the bus reloads page 1 and clears the selection;
        // the subscription stays active until onDestroy clears it.
        mSubscription.add(RxBus.getInstance()
                .toObserverable()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        if (o instanceof RefreshInvoiceListEvent) {
                            requestData(true);
                            clearData();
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

    /**
     * Resets every piece of selection state together; calculatePrice(0) runs after mTotalNum is
     * set to 0, so the total label shows "¥ 0".
     */
    private void clearData() {
        isSelevtedAll = false;
        inquire_ids.clear();
        mTotalNum = 0;
        mSelectedCount = 0;
        calculatePrice(0);
        mImageView_checkAll.setImageResource(R.drawable.shadow_line_circle);
        if (mAdapter != null) {
            mAdapter.clearAll();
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

        mImageView_checkAll = view.findViewById(R.id.checkIcon_all);
        mTv_numTitle = view.findViewById(R.id.tv_numTitle);
        mTv_TotalNum = view.findViewById(R.id.tv_totalNum);
        mBtn_next = view.findViewById(R.id.btn_next);
        mLayoutBottom = view.findViewById(R.id.invoice_bottom);
        mLayoutCheckAll = view.findViewById(R.id.layout_checkAll);
        mLayoutCheckAll.setOnClickListener(this);
        mBtn_next.setOnClickListener(this);
    }

    /**
     * Adds a signed delta to mTotalNum and then shows it: zero or below shows "¥ 0"; a total of
     * 1234 shows "¥ 1,234" through the grouping pattern; 1000 or less is shown without grouping,
     * for example "¥ 1000".
     */
    private void calculatePrice(int price) {
        mTotalNum += price;
        if (mTotalNum <= 0) {
            mTv_TotalNum.setText("¥ 0");
        } else if (mTotalNum > 1000) {
            DecimalFormat df = new DecimalFormat(",###");
            String format = df.format(mTotalNum);
            mTv_TotalNum.setText("¥ " + format);
        } else {
            mTv_TotalNum.setText("¥ " + mTotalNum);
        }
    }

    private void requestData(boolean scrollTopRefresh) {
        // A refresh made during a load is dropped here, though onRefresh still clears the
        // selection afterward.
        if (isLoading) {
            return;
        }
        isLoading = true;
        mSwipeRefreshLayout.setRefreshing(true);
        if (scrollTopRefresh) {
            mRequestPage = 1;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("is_invoice", 2);
        map.put("limit", 100);
        // The page number goes out as a string, while is_invoice and limit go out as integers.
        map.put("page", mRequestPage + "");

        // Log the request without the auth token
        Map<String, Object> logMap = new HashMap<>(map);
        logMap.remove("token");
        Logger.d("======未开发票==map====" + logMap.toString());
        OkHttpUtils.getInstance()
                .post()
                .formMap(map)
                .setUrl("https://api.villa-travel.example/invoice_list")
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        // Both flags are reset before parsing, so a later refresh or scroll load
                        // can run again.
                        mSwipeRefreshLayout.setRefreshing(false);
                        isLoading = false;
                        Logger.d("======未开发票==result====" + result);
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        if (code == Constants.SUCCEED) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            mTotalPage = data.getInteger("total_pages");
                            List<InvoiceListBean> list = JSON.parseArray(data.getString("list"), InvoiceListBean.class);
                            // A full refresh replaces the rows; a scroll load appends the new page
                            // after the rows already held.
                            if (scrollTopRefresh) {
                                mInvoiceListBeanList.clear();
                            }
                            if (list != null && list.size() > 0) {
                                mInvoiceListBeanList.addAll(list);
                            }
                            // Raised only on success, so a failed page is asked for again on the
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
                        // Flags are reset before the base listener handles the error, so the
                        // spinner stops and later requests are not blocked.
                        super.onError(message);
                    }
                });
    }


    /**
     * With no rows, the empty view is shown and the bottom selection bar is hidden; otherwise the
     * adapter is made once and later given the updated list.
     */
    private void parseData() {
        if (mInvoiceListBeanList.size() <= 0) {
            ll_empty.setVisibility(View.VISIBLE);
            mLayoutBottom.setVisibility(View.GONE);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            mLayoutBottom.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new InvoiceListAdapter(mActivity, mInvoiceListBeanList);
                mRecyclerView.setAdapter(mAdapter);
            } else {
                mAdapter.setInvoiceListBeanList(mInvoiceListBeanList);
                mAdapter.notifyDataSetChanged();
            }
            // Set again after each load so the adapter always calls back into this fragment's
            // selection state.
            mAdapter.setOnItemClickListener(mOnItemClickListener);
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Loads the next page only when scrolling stops with the last item visible; for
            // example, with total_pages 3, pages 2 and 3 load in turn, and once page 3 is in,
            // mRequestPage is 4 and loading stops.
            if (!isLoading && newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1
                    && mTotalPage >= mRequestPage) {
                requestData(false);
            }
        }
    };

    private InvoiceListAdapter.OnItemClickListener mOnItemClickListener = new InvoiceListAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(int position, boolean isChecked) {
            // Position indexes mInvoiceListBeanList, the same list the adapter shows.
            String accountStr = mInvoiceListBeanList.get(position).getAccount();
            String id = mInvoiceListBeanList.get(position).getId();
            if (isChecked) {
                inquire_ids.add(id);
            } else {
                inquire_ids.remove(id);
            }
            // Select-all turns on only when the checked count equals the number of loaded rows,
            // for example 5 of 5.
            mSelectedCount += isChecked ? 1 : -1;
            isSelevtedAll = mSelectedCount == mInvoiceListBeanList.size();
            mImageView_checkAll.setImageResource(isSelevtedAll ? R.drawable.order_confirm : R.drawable.shadow_line_circle);
            // Rows with an empty account leave the total unchanged; checking a row with account
            // "300" adds 300 and unchecking it takes 300 away.
            if (!TextUtils.isEmpty(accountStr)) {
                int account = Integer.parseInt(accountStr);
                calculatePrice(isChecked ? account : -account);
            }
        }
    };

    @Override
    public void onRefresh() {
        requestData(true);
        clearData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When all rows are selected, this clears the selection and brings the total to zero
            // through calculatePrice(-mTotalNum); otherwise it selects every row and rebuilds the
            // ids and the total from the full list.
            case R.id.layout_checkAll:
                if (mAdapter != null) {
                    if (isSelevtedAll) {
                        mAdapter.clearAll();
                        inquire_ids.clear();
                        calculatePrice(-mTotalNum);
                    } else {
                        mAdapter.selectAll();
                        // The total is rebuilt from zero so that amounts from earlier single
                        // checks are not counted twice.
                        mTotalNum = 0;
                        inquire_ids.clear();
                        for (InvoiceListBean bean : mInvoiceListBeanList) {
                            String accountStr = bean.getAccount();
                            if (!TextUtils.isEmpty(accountStr)) {
                                int account = Integer.parseInt(accountStr);
                                mTotalNum += account;
                            }
                            inquire_ids.add(bean.getId());
                        }
                        calculatePrice(0);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // The flag is flipped after both branches, and the icon then follows its new
                // value.
                isSelevtedAll = !isSelevtedAll;
                mImageView_checkAll.setImageResource(isSelevtedAll ? R.drawable.order_confirm : R.drawable.shadow_line_circle);
                break;
            case R.id.btn_next:
                if (inquire_ids.size() == 0) {
                    Toast.makeText(mActivity, getString(R.string.select_need_invol), 1).show();
                } else {
                    // Joins the ids with commas and no trailing comma, for example ids 7 and 9
                    // give "7,9".
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < inquire_ids.size(); i++) {
                        if (i == (inquire_ids.size() - 1)) {
                            builder.append(inquire_ids.get(i));
                        } else {
                            builder.append(inquire_ids.get(i) + ",");
                        }
                    }
                    String inquireIds = builder.toString();

                    Intent intent = new Intent(mActivity, ReceiptActivity.class);
                    ReceiptInfo receiptInfo = new ReceiptInfo();
                    // Only the need-receipt flag is set; ReceiptActivity gets the chosen ids
                    // through the inquire_ids extra.
                    receiptInfo.setNeedReceipt(true);

                    intent.putExtra("receipt_info", receiptInfo);

                    intent.putExtra("isFromInvoiceList", true);
                    intent.putExtra("inquire_ids", inquireIds);
                    startActivity(intent);
                }
                break;
        }
    }

    // Fills a receipt with sample values for the given title type
    private ReceiptInfo wrapperReceipt(ReceiptInfo receiptInfo, int index) {
        receiptInfo.receiverStr = "tester";
        receiptInfo.titleIndex = index;
        receiptInfo.detailIndex = 2;
        receiptInfo.numberStr = "13800000000";
        receiptInfo.provinceStr = "上海市";
        receiptInfo.cityStr = "市辖区";
        receiptInfo.districtStr = "浦东新区";
        receiptInfo.addressStr = "示例路1号";
        receiptInfo.remarksStr = "哈啊哈哈哈哈";
        // Only indices 1 to 4 set a title; types 2 and 4 also set a tax number, and any other
        // index leaves titleStr as it was.
        switch (index) {
            case 1:
                receiptInfo.titleStr = "个人";
                receiptInfo.titleIndex = 1;
                break;
            case 2:
                receiptInfo.titleStr = "lalalala";
                receiptInfo.taxNumberStr = "123456";
                receiptInfo.titleIndex = 2;
                break;
            case 3:
                receiptInfo.titleStr = "hahaha";
                receiptInfo.titleIndex = 3;
                break;
            case 4:
                receiptInfo.titleStr = "heheheh";
                receiptInfo.taxNumberStr = "123456";
                receiptInfo.comAddress = "上海市浦东新区";
                receiptInfo.landline = "00000";
                receiptInfo.bank = "招商银行";
                receiptInfo.bankId = "000000000000";
                receiptInfo.titleIndex = 4;
                break;
        }
        return receiptInfo;
    }
}
