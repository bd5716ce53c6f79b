/*
 * Lists the used score records held by the host MyScoreActivity, with swipe-to-refresh and prompts
 * that open the invite screen. The adapter is built over the list returned by getHas_use at view
 * creation. Between onStart and onStop, a DataNotifyEvent on the activity's RxBus runs dataNotify.
 * dataNotify refills that list in place, toggles the prompts and adapter, and ends the spinner
 * when this tab, index 0, was the requester.
 */
package com.solnelio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solnelio.R;
import com.solnelio.adapter.ScoreAdapter;
import com.solnelio.model.ScoreBean;
import com.solnelio.ui.my.InviteFriendActivity;
import com.solnelio.ui.my.MyScoreActivity;
import com.solnelio.util.RxBus;
import com.solnelio.view.listview.ListViewInScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class UsedScoreFragment extends Fragment implements View.OnClickListener {

    private TextView getScore;
    private TextView getMoreScore;
    private ListViewInScrollView usedListView;
    List<ScoreBean> list;
    private ScoreAdapter adapter;
    MyScoreActivity myScoreActivity;

    private LinearLayout orderLayout;
    //设置刷新的Layout
    private SwipeRefreshLayout mRefreshLayout;

    private RxBus rxBus;
    private CompositeSubscription subscription;
    private LinearLayout getScoreLayout;
    private boolean isLoading = false;

    /**
     * The host must be a MyScoreActivity. It supplies the data list, the RxBus and the request
     * methods this fragment calls.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        myScoreActivity = (MyScoreActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.score_fragment,null,false);
        initView(view);
        return view;
    }

    /**
     * A new subscription is created on every start and cleared in onStop, so events are handled
     * only while the fragment is started.
     */
    @Override
    public void onStart() {
        super.onStart();
        rxBus = myScoreActivity.getRxBus();
        subscription = new CompositeSubscription();
        subscription.add(rxBus.toObserverable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof MyScoreActivity.DataNotifyEvent) {
                    dataNotify();
                }
            }
        }));
    }

    @Override
    public void onStop() {
        super.onStop();
        subscription.clear();
    }

    private void initView(View view) {
        // The adapter keeps this list reference, so dataNotify must refill it in place rather than
        // assign a new list.
        list =  myScoreActivity.getHas_use();
        adapter = new ScoreAdapter(list, myScoreActivity,1);
        usedListView = (ListViewInScrollView) view.findViewById(R.id.listviewNotPay);
        usedListView.setAdapter(adapter);
        orderLayout = (LinearLayout) view.findViewById(R.id.score_bg);
        getScore = (TextView) view.findViewById(R.id.get_score);
        getScore.setOnClickListener(this);
        getMoreScore = (TextView) view.findViewById(R.id.get_more_score);
        getMoreScore.setOnClickListener(this);
        getScoreLayout = (LinearLayout) view.findViewById(R.id.get_score_layout);
        getScoreLayout.setOnClickListener(this);
        mRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refresh_orderlist);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The guard drops repeat pulls while a request from this tab is pending, and drops
                // pulls when the fragment is not attached. Index 0 is set before requestData so
                // dataNotify can recognise the reply as this tab's.
                if(!isLoading && isAdded()) {
                    myScoreActivity.setWhichContentFregmentRequestData(0);
                    myScoreActivity.requestData();
                    isLoading = true;
                }
            }
        });
        // With used records present, the large prompt is hidden and the small "get more" link is
        // shown. With none, the reverse applies.
        if (list != null && list.size()>0){
            getScoreLayout.setVisibility(View.GONE);
            getMoreScore.setVisibility(View.VISIBLE);
        }else {
            getScoreLayout.setVisibility(View.VISIBLE);
            getMoreScore.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // All three prompt views lead to the same invite screen, and other ids do nothing.
        Intent intent = new Intent(myScoreActivity, InviteFriendActivity.class);
        switch (v.getId()){
            case R.id.get_score:
            case R.id.get_more_score:
            case R.id.get_score_layout:
                startActivity(intent);
                break;
        }
    }

    public void dataNotify() {
        list.clear();
        // The activity's list is copied in only when it is non-null. Otherwise the local list
        // stays empty and the empty-state prompt appears.
        if (myScoreActivity.getHas_use() != null)
        list.addAll(myScoreActivity.getHas_use());

        if (list != null && list.size()>0){
            getScoreLayout.setVisibility(View.GONE);
            getMoreScore.setVisibility(View.VISIBLE);
        }else {
            getScoreLayout.setVisibility(View.VISIBLE);
            getMoreScore.setVisibility(View.GONE);
        }

        adapter.notifyDataSetChanged();

        // The spinner and isLoading are reset only when the activity reports index 0 as the
        // requester. A reload started for another index leaves this tab's refresh state unchanged.
        if (myScoreActivity.getWhichContentFregmentRequestData() == 0){
            mRefreshLayout.setRefreshing(false);
            isLoading = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This starts analytics page tracking under the same name that onPause ends.
        MobclickAgent.onPageStart("UsedScoreFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UsedScoreFragment");
    }
}
