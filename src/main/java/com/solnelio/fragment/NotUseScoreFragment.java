/*
 * Lists the user's unused score entries, which are held by the hosting MyScoreActivity and copied
 * into this fragment's list. Between onStart and onStop it listens on the activity's RxBus and
 * reloads from the activity on each DataNotifyEvent. Pull-to-refresh asks the activity to request
 * data, marking it with requester id 1. dataNotify stops the spinner only when that mark is
 * present, then resets it to -1. An empty list shows the get-score layout; otherwise the get-more
 * link is shown, and all three views open InviteFriendActivity.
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
import com.solnelio.util.LogUtil;
import com.solnelio.util.RxBus;
import com.solnelio.view.listview.ListViewInScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class NotUseScoreFragment extends Fragment implements View.OnClickListener{
	
	private ListViewInScrollView notUseListView;
	/**
	 * Shared with ScoreAdapter; it is refilled in place so the adapter keeps the same reference.
	 */
	List<ScoreBean> list = new ArrayList<ScoreBean>();
	private ScoreAdapter adapter;
	private TextView getScore,getMoreScore,tvDetails;
	
	private SwipeRefreshLayout mRefreshLayout;
	private LinearLayout getScoreLayout;
	
	private MyScoreActivity myScoreActivity;
	/**
	 * Blocks a second refresh request until dataNotify sees this fragment's marker and clears it.
	 */
	private boolean isLoading = false;
	
	private RxBus rxBus;
	private CompositeSubscription subscription;

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Throws ClassCastException unless hosted by MyScoreActivity, which supplies the data, the
		// RxBus and requestData.
		myScoreActivity = (MyScoreActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.score_fragment, null, false);
		initView(view);
		return view;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Subscribed here and cleared in onStop, so events arriving while the fragment is stopped
		// are not applied.
		rxBus = myScoreActivity.getRxBus();
		subscription = new CompositeSubscription();
		Subscription rxSubscription = rxBus.toObserverable()
				.subscribe(new Action1<Object>() {
					@Override
					public void call(Object o) {
						if (o instanceof MyScoreActivity.DataNotifyEvent) {
							dataNotify();
						}
					}
				});
		subscription.add(rxSubscription);
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// onStart always creates subscription before onStop can run, so no null check is needed
		// here.
		subscription.clear();
	}

	private void initView(View view) {
		adapter = new ScoreAdapter(list, myScoreActivity, 0);
		notUseListView = (ListViewInScrollView) view.findViewById(R.id.listviewNotPay);
		notUseListView.setAdapter(adapter);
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
				// Ignores pulls while a request is pending or after the fragment is detached.
				if (!isLoading && isAdded()) {
					// Tags this fragment as the requester so dataNotify knows to stop its spinner.
					myScoreActivity.setWhichContentFregmentRequestData(1);
					myScoreActivity.requestData();
					isLoading = true;
				}
			}
		});
		// Fills the list from data the activity already holds, so the page has content before any
		// event arrives.
		list.clear();
		if (myScoreActivity.getNot_use() != null)
			list.addAll(myScoreActivity.getNot_use());
		// list is never null, so only its size matters: empty shows the get-score layout and hides
		// the get-more link.
		if (list != null && list.size() > 0) {
			getScoreLayout.setVisibility(View.GONE);
			getMoreScore.setVisibility(View.VISIBLE);
		}else {
			getScoreLayout.setVisibility(View.VISIBLE);
			getMoreScore.setVisibility(View.GONE);
		}
	}
	
	public void dataNotify(){
		LogUtil.d("=========优惠券数据传递=="+myScoreActivity.getNot_use());
		list.clear();
		if (myScoreActivity.getNot_use() != null)
			list.addAll(myScoreActivity.getNot_use());
		if (list != null && list.size() > 0) {
			getScoreLayout.setVisibility(View.GONE);
			getMoreScore.setVisibility(View.VISIBLE);
		}else {
			getScoreLayout.setVisibility(View.VISIBLE);
			getMoreScore.setVisibility(View.GONE);
		}

		//消除刷新
		if (myScoreActivity.getWhichContentFregmentRequestData() == 1) {
			mRefreshLayout.setRefreshing(false);
			myScoreActivity.setWhichContentFregmentRequestData(-1);
			isLoading = false;
		}
		// Redraws after the list has been refilled in place.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
        // All three clickable views open the same InviteFriendActivity screen.
        Intent intent = new Intent(myScoreActivity, InviteFriendActivity.class);

		switch (v.getId()) {
		case R.id.get_score:
			startActivity(intent);
			break;
		case R.id.get_more_score:
			startActivity(intent);
			break;
		case R.id.get_score_layout:
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("NoUseScoreFragment"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NoUseScoreFragment");
	}
}
