/*
 * Shows a paged list of comments for one villa, with a collapsible rating header and an entry
 * point for writing a comment. onCreate reads the language choice and the villa id, overall
 * rating, comment count and category ratings from the launching intent, then builds the views and
 * fetches page 1. Paging state (pageIndex, isComplete, isRefresh, isLoad) is shared by the refresh
 * and load-more callbacks and the reqCommentInfo response handler, which appends or replaces rows
 * in commnetList. Writing a comment passes through login when no token is stored, and a successful
 * post reloads from page 1.
 */
package com.solnelio.ui.villa;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayerStandard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solnelio.R;
import com.solnelio.adapter.CommentAadpter;
import com.solnelio.common.Const;
import com.solnelio.common.Constants;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.CommentBean;
import com.solnelio.model.VillaRatingBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.util.DateUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.NetUtil;
import com.solnelio.view.ClearEditText;
import com.solnelio.view.listview.RefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 *   @desc    : 查看评论
 */
public class CommentActivity extends BaseActivity implements Const, RefreshListView.IXListViewListener, View.OnClickListener {
	/**
	 * Page name reported to the analytics agent on resume and pause.
	 */
	private String TGA = "CommentActivity";

	private ArrayList<CommentBean> commnetList = new ArrayList<>();

	/**
	 * Load-more requests a page only while isLoad and isComplete are both false.
	 */
	private boolean isLoad = false;
	private boolean isComplete = false;
	/**
	 * When true, the next successful response clears the list before adding rows, so a refresh
	 * replaces the rows instead of appending to them.
	 */
	private boolean isRefresh = false;
	/**
	 * Overwritten with the server's pageSize on every successful response.
	 */
	private static int PAGE_NUM = 10;
	private RefreshListView commentListview;
	private CommentAadpter commentAadpter;

	private Handler mHandler = new Handler();
	/**
	 * A 1-based page sent as the page parameter; load-more raises it before its request, and a
	 * failed request lowers it again, never below 1.
	 */
	private int pageIndex = 1;
	private int villaDetailsId;
	
	private TextView noCommentTv,ratingTv,commentNumTv,facilityRatingTv,serviceRatingTv,trafficRatingTv,foodRatingTv;
	private LinearLayout ll_nocomment,ratingLayout,ratingMainLayout;
	private LinearLayout layout_service;
	private EditText sendContentEt;
	private TextView sendButton;
	private InputMethodManager inputMethodManager;//软键盘
	private ClearEditText contentInput;
	private RelativeLayout content_input_layout;
	private View coverView;
	private RelativeLayout comentLayout;
	private LinearLayout sendCommentLayout;
	private String villaRating;
	private String commentNum;
	
	private RelativeLayout dragLayout;					//下拉布局
	private ImageView dragArrowIv;						//拉伸箭头
	/**
	 * Full height of the rating block, captured once before the first draw; the animation scales
	 * between 0 and this value.
	 */
	private int ratingLayoutheight = 0;
	private boolean ratingDroped = false;
	private VillaRatingBean villaRatingBean;
	/**
	 * Defaults to true when the intent has no has_comments extra, which keeps the empty-state
	 * views hidden.
	 */
	private boolean hasComments = true;//是否有评论
	/**
	 * Language id stored under "id" in the language_choice preferences, 0 when unset; the value 3
	 * makes requestData ask for English.
	 */
	private int languageid;
	private String replay;
	/**
	 * Request codes that let onActivityResult tell the login round trip apart from the
	 * comment-writing screen.
	 */
	private static final int COMMENT_CHOICE=1234;
	private static final int REQUEST_LOGIN = 1231;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment_list);
		read();
		Intent intent  = getIntent();
		// villaDetailsId falls back to 0 and villaRatingBean to null when the extras are missing.
		villaDetailsId = intent.getIntExtra("villaDetailsId", 0);
		villaRating = intent.getStringExtra("villa_rating");
		commentNum = intent.getStringExtra("comment_num");
		hasComments = intent.getBooleanExtra("has_comments", true);
		villaRatingBean = intent.getParcelableExtra("rating_obj");
		initTitle();

		// initView must run before initData, because it creates commnetList and commentListview,
		// which initData hands to the adapter.
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(TGA);
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(TGA);
		MobclickAgent.onPause(this);
		// Releases every player of the video library when the page leaves the foreground.
		JZVideoPlayerStandard.releaseAllVideos();
	}

	@Override
	public void onBackPressed() {
		// The video player gets the back press first, and the activity closes only when the player
		// does not consume it.
		if (JZVideoPlayerStandard.backPress()){
			return;
		}
		super.onBackPressed();
	}

	private void read() {
		SharedPreferences sp =getSharedPreferences("language_choice", Context.MODE_PRIVATE);
		languageid = sp.getInt("id",0);
	}
	/**
	 * 页面初始化
	 */
	private void initView() {
		comentLayout= (RelativeLayout) this.findViewById(R.id.comment_layout);
		coverView = this.findViewById(R.id.cover_view);
		sendCommentLayout = (LinearLayout) this.findViewById(R.id.send_comment_layout);
		sendContentEt = (EditText) this.findViewById(R.id.comment_dynamic_send_connent);
		sendButton = (TextView) this.findViewById(R.id.comment_dynamic_send_button);
		
		comentLayout.setOnClickListener(this);
		tvTitle.setText(R.string.More_comments);
		
		noCommentTv = (TextView) this.findViewById(R.id.no_comment_tv);
		ll_nocomment = (LinearLayout) this.findViewById(R.id.ll_no_comment_villa);
		if(!hasComments){
			noCommentTv.setVisibility(View.VISIBLE);
			ll_nocomment.setVisibility(View.VISIBLE);
		}else{
			noCommentTv.setVisibility(View.GONE);
			ll_nocomment.setVisibility(View.GONE);
		}
		
		// Replaces the field's initial list; initData passes this instance to the adapter, and
		// every response changes it in place so notifyDataSetChanged sees the new rows.
		commnetList = new ArrayList<>();
		layout_service = (LinearLayout) this.findViewById(R.id.layout_customer_service_review);
		commentListview = (RefreshListView) this.findViewById(R.id.comment_list);
		// Load-more stays off until a response reports more pages than the current one.
		commentListview.setPullLoadEnable(false);
		commentListview.setXListViewListener(this);
		// The rating block is inflated as a list header, so it scrolls with the comments.
		ratingMainLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout_comment_rating, null);
		commentListview.addHeaderView(ratingMainLayout);
		ratingLayout = (LinearLayout) ratingMainLayout.findViewById(R.id.comment_rating_layout);
		ratingLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {

			}
		});
		// Runs once before the first draw: it records the measured height as the expanded size,
		// then collapses the block to 0 so the page opens folded. The listener removes itself so
		// later draws do not collapse the block again.
		ratingLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				ratingLayoutheight = ratingLayout.getMeasuredHeight();
				ViewGroup.LayoutParams layoutParams = ratingLayout.getLayoutParams();
				layoutParams.height = 0;
				ratingLayout.setLayoutParams(layoutParams);
				ratingLayout.getViewTreeObserver().removeOnPreDrawListener(this);
				return true;
			}
		});

		dragLayout = (RelativeLayout) this.findViewById(R.id.comment_drag_view);
		dragLayout.setOnClickListener(this);
		dragArrowIv = (ImageView) this.findViewById(R.id.comment_drag_arrow);

		ratingTv = (TextView) this.findViewById(R.id.tv_score);
		ratingTv.setText(villaRating+"");
		
		commentNumTv = (TextView) this.findViewById(R.id.tv_comments_account);
		commentNumTv.setText(commentNum);
		
		facilityRatingTv = (TextView) this.findViewById(R.id.comment_facility_rating_tv);
		serviceRatingTv = (TextView) this.findViewById(R.id.comment_service_rating_tv);
		foodRatingTv = (TextView) this.findViewById(R.id.comment_food_rating_tv);
		trafficRatingTv = (TextView) this.findViewById(R.id.comment_traffic_rating_tv);

		// Category ratings are filled only when the rating_obj extra was present.
		if(villaRatingBean != null){
			facilityRatingTv.setText(villaRatingBean.getFacility_grade());
			serviceRatingTv.setText(villaRatingBean.getVilla_service_grade());
			foodRatingTv.setText(villaRatingBean.getFood_drink_grade());
			trafficRatingTv.setText(villaRatingBean.getTransport_grade());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_drag_view:
			// The toggle reads ratingDroped, which the animation changes only at its end value, so
			// a tap during an expansion starts another expansion from zero.
			if(!ratingDroped){
				dropDownAnimation(true);
			}else{
				dropDownAnimation(false);
			}
			break;
		case R.id.comment_layout:
			Intent intent = new Intent();
			// An empty stored token means the user is not logged in: the login screen opens with
			// type 6, and onActivityResult goes on to the comment screen once login returns
			// RESULT_OK.
			if(TextUtils.isEmpty(dataManager.readTempData("token"))) {
				intent.putExtra("type",6);
				intent.setClass(CommentActivity.this, LoginandRegisterActivity.class);
				startActivityForResult(intent, REQUEST_LOGIN);
			}else{
				intent.setClass(CommentActivity.this, VillaCommentActivity.class);
				intent.putExtra("villaId", villaDetailsId+"");
				startActivityForResult(intent, COMMENT_CHOICE);
			}
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, for either request code, leaves the page unchanged.
		if (requestCode ==REQUEST_LOGIN && resultCode == RESULT_OK) {
			Intent intent=new Intent();
			intent.setClass(this, VillaCommentActivity.class);
			intent.putExtra("villaId", villaDetailsId+"");
			startActivityForResult(intent, COMMENT_CHOICE);
		} else if (requestCode== COMMENT_CHOICE && resultCode == RESULT_OK){
			// After a new comment is posted the list is emptied and reloaded from page 1.
			if(commnetList.size()!=0){
				commnetList.clear();
			}
			pageIndex = 1;
			// isComplete is reset so that load-more can run again over the reloaded pages.
			isComplete = false;
			reqCommentInfo();
		}
	}
	/**
	 * 初始化数据加载
	 */
	private void initData() {
		commentAadpter = new CommentAadpter(CommentActivity.this, commnetList);
		commentListview.setAdapter(commentAadpter);

		// Without a network the list is shown for one second and then hidden, with a no-signal
		// toast; no request is made here.
		if (NetUtil.checkNet(this)) {
			commentListview.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
			reqCommentInfo();
		} else {
			commentListview.setVisibility(View.VISIBLE);
			commentListview.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));

			commentListview.postDelayed(new Runnable() {
				@Override
				public void run() {
					commentListview.setVisibility(View.GONE);
				}
			}, 1000);

			dataManager.showToast(R.string.NoSignalException);
		}

	}

    /**
     * 获取评论信息
     */
    private void reqCommentInfo() {
        // The loading dialog is closed in both the response path and the error path.
        showLoadingDialog();
        HashMap<String,String> params = new HashMap<>();
        params.put("page", ""+pageIndex);
        params.put("id",villaDetailsId+"");
        LogUtil.d("========获取评论信息=="+params.toString());
        // Only page and id are sent, and pageIndex is not advanced on success, because onLoadMore
        // advances it before calling.
        OkHttpUtils.getInstance().get().setUrl("https://api.villas.example/review_more",params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
				LogUtil.json(response);
                JsonObject jsonObject = (JsonObject) new JsonParser().parse(response);
                int code = jsonObject.get("code").getAsInt();
                String msg = jsonObject.get("msg").getAsString();

                cancelProgressDialog();
                if (code == Constants.SUCCEED) {
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    if (!TextUtils.isEmpty(data.toString())) {
                        int pageTotal = data.get("pageTotal").getAsInt();
                        PAGE_NUM = data.get("pageSize").getAsInt();
                        // End of paging: with pageTotal 3, page 3 or later marks the list complete
                        // and turns load-more off, while page 2 leaves it on.
                        if (pageTotal <= pageIndex) {
                            isComplete = true;
                            commentListview.setPullLoadEnable(false);
                        } else {
                            commentListview.setPullLoadEnable(true);
                        }
                        onLoad();
                        //刷新清除数据
                        if (isRefresh) {
                            commnetList.clear();
                        }

                        // The nested data array is serialized again and parsed by fastjson into
                        // CommentBean objects.
                        List<CommentBean> comments = JSON.parseArray(data.get("data").getAsJsonArray().toString(),CommentBean.class);
                        LogUtil.d(commnetList.size() + "====评论信息====" + comments.toString());
                        commnetList.addAll(comments);
                        commentAadpter.notifyDataSetChanged();
                        isLoad = false;
                        isRefresh = false;

                        commentListview.setVisibility(View.VISIBLE);
                        // pageTotal 0 means there are no comments, so the list is hidden and a
                        // toast is shown; the toast appears only on API 17 or later, where
                        // isDestroyed exists, and only while the activity is alive.
                        if (pageTotal == 0) {//当前没有评论
                            commentListview.setVisibility(View.GONE);
                            if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                                dataManager.showToast(R.string.not_commented);
                            }
                        }
                    }
                } else {
					// A non-success code hides the list and shows the server's msg, under the same
					// guard.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
						commentListview.setVisibility(View.GONE);
						dataManager.showToast(msg);
					}
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                // onLoad stops both spinners, and clearing isRefresh makes the next successful
                // load append instead of replace.
                onLoad();
                isRefresh = false;
                // Undoes the increment from onLoadMore so the same page is requested again on
                // retry.
                if (pageIndex > 1) {
                    pageIndex--;
                }
                dataManager.showToast(error);
            }
        });
    }
	// 数据加载
	private void requestData() {
		// Volley form of the comment request: it adds lang=en for language 3, stores the server's
		// replay value, and advances pageIndex itself after each success.
		HashMap<String, String> params = new HashMap<>();
		params.put("page", ""+pageIndex);
		params.put("id",villaDetailsId+"");
		if(languageid==3){
			params.put("lang","en");
		}
		LogUtil.d("==========="+params.toString());
		VolleyUtil.getIntance().httpGet(CommentActivity.this, "https://api.villas.example/review_more", params, new HttpListener() {
			@Override
			public void onResponseJson(JSONObject response) {
				super.onResponseJson(response);
				LogUtil.json(response.toJSONString());
				int code = response.getInteger("code");
				String msg = response.getString("msg");
				if (code == Constants.SUCCEED) {
					if(!TextUtils.isEmpty(response.getString("data"))){
						JSONObject data = response.getJSONObject("data");
						int pageTotal = data.getIntValue("pageTotal");
						replay = data.getString("replay");
						PAGE_NUM = data.getIntValue("pageSize");
						if(pageTotal<=pageIndex){
							isComplete = true;
							commentListview.setPullLoadEnable(false);
						}else{
							commentListview.setPullLoadEnable(true);
						}
						onLoad();
						//刷新清除数据
						if(isRefresh){
							commnetList.clear();
						}
						
						List<CommentBean> comments = JSON.parseArray(data.getString("data"), CommentBean.class);
						LogUtil.d("====评论信息===="+comments.toString());
						commnetList.addAll(comments);
						commentAadpter.notifyDataSetChanged();
						isLoad = false;
						pageIndex ++;
						isRefresh = false;
						if(pageTotal==0){	//当前没有评论
							commentListview.setVisibility(View.GONE);
							if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
								dataManager.showToast(R.string.not_commented);
							}
						}
					}
				} else {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
						commentListview.setVisibility(View.GONE);
						dataManager.showToast(msg);
					}
				}
			}
			@Override
			public void onError(String error) {
				super.onError(error);
			}
		}, true);
	}

	/**
	 * Stops the refresh and load-more indicators and stamps the current HH:mm as the last refresh
	 * time; responses and errors both call it so no spinner stays on.
	 */
	private void onLoad() {
		commentListview.stopRefresh();
		commentListview.stopLoadMore();
		commentListview.setRefreshTime(DateUtil.dateToString("HH:mm", new Date()));
	}

	@Override
	public void onRefresh() {
		// Runs two seconds after the pull; it restarts at page 1 with isRefresh set, so the
		// response replaces the rows.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (NetUtil.checkNet(CommentActivity.this)) {
					isRefresh = true;
					isComplete = false;
					pageIndex = 1;
					reqCommentInfo();
				}else {
					dataManager.showToast(R.string.NoSignalException);
				}
			}
		}, 2000);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (NetUtil.checkNet(CommentActivity.this)) {
					// Skipped while a load is flagged or all pages are in; pageIndex is raised
					// first, so page 2 is requested after page 1.
					if (!isLoad && !isComplete) {
						pageIndex++;
						reqCommentInfo();
					}
				}else {
					dataManager.showToast(R.string.NoSignalException);
				}
				// Called whether or not a request started, so the footer spinner stops even when
				// nothing loads; a request that did start calls it again when it finishes.
				onLoad();
			}
		}, 2000);

	}

	/**
	 * 下拉动画
	 */
	private void dropDownAnimation(final boolean toDrop){
		// Animates a fraction from 0 to 1 to expand or from 1 to 0 to collapse, over 300 ms, and
		// applies it as the header height.
		ValueAnimator va;
		if(toDrop){
			va =ValueAnimator.ofFloat(0, 1);
		}else{
			va =ValueAnimator.ofFloat(1, 0);
		}
		va.setDuration(300).setInterpolator(new AccelerateDecelerateInterpolator());
		va.start();
		va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				float progress = (float) animation.getAnimatedValue();
				ViewGroup.LayoutParams layoutParams = ratingLayout.getLayoutParams();
				// The height is the captured full height times the fraction, truncated: with 240
				// px and a fraction of 0.5, the block is 120 px.
				layoutParams.height = (int) (ratingLayoutheight * progress);
				ratingLayout.setLayoutParams(layoutParams);
				// The state and arrow change only when the fraction reaches exactly its end value,
				// so ratingDroped flips only once the motion completes.
				if (toDrop && progress == 1f) {
					ratingDroped = true;
					dragArrowIv.setImageResource(R.drawable.arrow_up);
				} else if (!toDrop && progress == 0f) {
					ratingDroped = false;
					dragArrowIv.setImageResource(R.drawable.arrow_down);
				}
			}
		});
	}
}
