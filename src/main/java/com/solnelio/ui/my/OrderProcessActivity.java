/*
 * Shows the progress of one order. onCreate reads the saved language choice, sets up the toolbar
 * and takes the order id from the intent; initView then binds the views and initData requests the
 * order state. On a success code Gson maps the response onto OrderProcessBean. parseData turns
 * each step whose state is 1 into an OrderStateBean row in mList, sets four step flags and fills
 * the time texts. setProcessLine colours a fixed four-step track from those flags, while
 * ProcessAdapter lists every reached step, refund steps included; a login-required code triggers a
 * token refresh instead.
 */
package com.solnelio.ui.my;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.OrderProcessBean;
import com.solnelio.model.OrderStateBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderProcessActivity extends BaseActivity {

    /**
     * Passed to the request builder through setTAG in initData.
     */
    private String TAG = "OrderProcessActivity";

    private ListView mListView;

    private OrderProcessBean processBean;


    /**
     * Step beans from the last successful response. parseData needs the first four to be present,
     * and only the two refund beans are checked for null before use.
     */
    private OrderProcessBean.DataBean.SubmitBean submitBean;
    private OrderProcessBean.DataBean.ConnectedBean connectedBean;
    private OrderProcessBean.DataBean.PayBean payBean;
    private OrderProcessBean.DataBean.EvaluateBean evaluateBean;

    private OrderProcessBean.DataBean.RefundApply refundApplyBean;
    private OrderProcessBean.DataBean.RefundState refundStateBean;

    /**
     * Views of the fixed four-step track: each step has a line above, a circle in the middle, a
     * line below and a time text, and setProcessLine picks a drawable for each of the three
     * images.
     */
    private ImageView commitUpIv;
    private ImageView commitDownIv;
    private ImageView commitMidIv;
    private TextView commitTimeTv;

    private ImageView acceptUpIv;
    private ImageView acceptDownIv;
    private ImageView acceptMidIv;
    private TextView acceptTimeTv;

    private ImageView paidUpIv;
    private ImageView paidDownIv;
    private ImageView paidMidIv;
    private TextView paidTimeTv;

    private ImageView commentUpIv;
    private ImageView commentDownIv;
    private ImageView commentMidIv;
    private TextView commentTimeTv;


    /**
     * Set by parseData from each step's state being 1, and read only by setProcessLine, which
     * tests them from the latest step back.
     */
    private boolean isCommited = false;
    private boolean isAccepted = false;
    private boolean isPaid = false;
    private boolean isCommented = false;


    /**
     * Drawable ids for the track: the grey pair marks steps not reached, the primary pair marks
     * reached ones.
     */
    private int GREY_LINE = R.drawable.grey_process_line;
    private int GREY_CIRCLE = R.drawable.grey_process_circle;
    private int PRIMARY_LINE = R.drawable.primary_process_line;
    private int PRIMARY_CIRCLE = R.drawable.primary_process_circle;

    private String mJson = "{\"code\":1,\"data\":{\"submit\":{\"memo\":\"" + "\\u8ba2\\u5355\\u5df2\\u63d0\\u4ea4" + "\",\"state\":1,\"time\":\"2017-09-07 11:17:41\"},\"connected\":" +
            "{\"memo\":\"" + "\\u5ba2\\u670d\\u5df2\\u63a5\\u5355" + "\",\"state\":1,\"time\":\"2017-09-07 11:19:03\"},\"pay\":{\"memo\":\"" + "\\u5df2\\u4ed8\\u6b3e" + "\"," +
            "\"state\":1,\"time\":\"2017-09-07\"},\"evaluate\":{\"memo\":\"" + "\\u5df2\\u8bc4\\u4ef7" + "\",\"state\":1,\"time\":\"2017-09-07 14:51:41\"}," +
            "\"refund_apply\":{\"memo\":\"" + "\\u7533\\u8bf7\\u9000\\u6b3e" + "\",\"state\":1,\"time\":\"2017-09-08 10:23:48\"},\"refund_state\":{\"memo\":\"" + "\\u5ba2\\u670d\\u5904\\u7406\\u4e2d" + "\",\"state\":1,\"time\":\"0000-00-00 00:00:00\"}},\"msg\":\"\\u83b7\\u53d6\\u6210\\u529f\"}";

    private String[] keys = {"submit", "connected", "pay", "evaluate", "refund_apply", "refund_state"};

    /**
     * Rows for the ListView in the fixed order submit, connected, pay, evaluate, refund apply,
     * refund state, holding only steps whose state is 1; ProcessAdapter reads this list directly.
     */
    private List<OrderStateBean> mList = new ArrayList<>();

    /**
     * orderId comes from the "order_id" extra and is sent as order_number; languageId is loaded by
     * read().
     */
    private String orderId;
    private int languageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // read() must run before initView, because initView calls initData, which checks
        // languageId to decide on the lang parameter.
        read();

        setContentView(R.layout.activity_order_process);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);


        // orderId must be set before initView, since the request is started from there; a missing
        // extra leaves it null.
        orderId = getIntent().getStringExtra("order_id");


        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Page start and end calls pair up with onPause so the analytics agent can time this
        // screen.
        MobclickAgent.onPageStart("OrderProcessActivity");
        MobclickAgent.onResume(this);   // 基础指标统计，不能遗漏
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("OrderProcessActivity");
        MobclickAgent.onPause(this);
    }

    private void read() {
        SharedPreferences read2 = getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        // Defaults to 0 when no choice was saved, in which case the request carries no lang
        // parameter.
        languageId = read2.getInt("id", 0);// 3 代表英文
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow arrives as android.R.id.home and closes the screen; the super
        // call still runs for every item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * All views are bound before initData, because the response handler writes into them;
     * setDivider(null) removes the ListView's default dividers between rows.
     */
    private void initView() {

        mListView = (ListView) findViewById(R.id.list_process);
        mListView.setDivider(null);

        commitUpIv = (ImageView) findViewById(R.id.commit_up_iv);
        commitDownIv = (ImageView) findViewById(R.id.commit_down_iv);
        commitMidIv = (ImageView) findViewById(R.id.commit_mid_iv);
        commitTimeTv = (TextView) findViewById(R.id.commit_time_tv);


        acceptUpIv = (ImageView) findViewById(R.id.accept_up_iv);
        acceptDownIv = (ImageView) findViewById(R.id.accept_down_iv);
        acceptMidIv = (ImageView) findViewById(R.id.accept_mid_iv);
        acceptTimeTv = (TextView) findViewById(R.id.accept_time_tv);


        paidUpIv = (ImageView) findViewById(R.id.paid_up_iv);
        paidDownIv = (ImageView) findViewById(R.id.paid_down_iv);
        paidMidIv = (ImageView) findViewById(R.id.paid_mid_iv);
        paidTimeTv = (TextView) findViewById(R.id.paid_time_tv);


        commentUpIv = (ImageView) findViewById(R.id.comment_up_iv);
        commentDownIv = (ImageView) findViewById(R.id.comment_down_iv);
        commentMidIv = (ImageView) findViewById(R.id.comment_mid_iv);
        commentTimeTv = (TextView) findViewById(R.id.comment_time_tv);

        initData();

    }

    private void initData() {

        String token = dataManager.readTempData("token");


        // Query parameters: order_number always, lang=en only when the saved language id is 3, and
        // the token.
        Map<String, String> params = new HashMap<>();
        params.put("order_number", orderId);
        if (languageId == 3) {
            params.put("lang", "en");
        }
        params.put("token", token);

        // GET request built with setEncrypted(true) and a progress dialog tied to this activity
        // that can be cancelled by back or by touch.
        OkHttpUtils.getInstance().get().setUrl("https://api.villastay.example/order_state", params)
                .setTAG(TAG).activity(this).setEncrypted(true).showProgress(true).progressCancelable(true).progressTouchCancelable(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponse(String result) {
                        super.onResponse(result);
                        // The body is read twice: fastjson only to check the code, then Gson to
                        // map the whole body onto OrderProcessBean. Codes other than the two
                        // handled here are ignored.
                        JSONObject jsonObject = JSON.parseObject(result);
                        int code = jsonObject.getInteger("code");
                        Gson gson = new Gson();
                        if (code == Constants.SUCCEED) {

                            processBean = gson.fromJson(result, OrderProcessBean.class);
                            parseData();

                        } else if (code == Constants.NEED_LOGIN) {
                            // refreshToken only runs while the activity is still alive, since the
                            // response may arrive after the screen was closed.
                            if (activityIsAlive(OrderProcessActivity.this)) {
                                refreshToken();
                            }
                        }
                    }

                    @Override
                    public void onError(String response) {
                        // Errors are left to the base listener; no adapter is set and
                        // setProcessLine is not called.
                        super.onError(response);
                    }
                });
    }

    /*
     * 解析数据，生成界面UI
     */
    private void parseData() {
        // Each step bean is kept in a field so the state checks and the time texts below use the
        // same objects.
        submitBean = processBean.getData().getSubmit();
        connectedBean = processBean.getData().getConnected();
        payBean = processBean.getData().getPay();
        evaluateBean = processBean.getData().getEvaluate();

        refundApplyBean = processBean.getData().getRefund_apply();
        refundStateBean = processBean.getData().getRefund_state();
        // Each of the four main steps follows one pattern: state 1 appends a row with its memo and
        // time and sets its flag, any other value clears the flag. Rows are appended in step
        // order, so list position follows that order.
        if (submitBean.getState() == 1) {
            OrderStateBean bean = new OrderStateBean();
            bean.setMemo(submitBean.getMemo());
            bean.setTime(submitBean.getTime());
            mList.add(bean);
            isCommited = true;
        } else {
            isCommited = false;
        }
        if (connectedBean.getState() == 1) {
            OrderStateBean bean = new OrderStateBean();
            bean.setMemo(connectedBean.getMemo());
            bean.setTime(connectedBean.getTime());
            mList.add(bean);
            isAccepted = true;
        } else {
            isAccepted = false;
        }
        if (payBean.getState() == 1) {
            OrderStateBean bean = new OrderStateBean();
            bean.setMemo(payBean.getMemo());
            bean.setTime(payBean.getTime());
            mList.add(bean);
            isPaid = true;
        } else {
            isPaid = false;
        }
        if (evaluateBean.getState() == 1) {
            OrderStateBean bean = new OrderStateBean();
            bean.setMemo(evaluateBean.getMemo());
            bean.setTime(evaluateBean.getTime());
            mList.add(bean);
            isCommented = true;
        } else {
            isCommented = false;
        }

        // The refund steps may be absent from the response, hence the null checks; they only add
        // rows and have no flag or place on the fixed track.
        if (refundApplyBean != null && refundApplyBean.getState() == 1) {
            OrderStateBean bean = new OrderStateBean();
            bean.setMemo(refundApplyBean.getMemo());
            bean.setTime(refundApplyBean.getTime());
            mList.add(bean);

        }
        if (refundStateBean != null && refundStateBean.getState() == 1) {
            OrderStateBean bean = new OrderStateBean();
            bean.setMemo(refundStateBean.getMemo());
            bean.setTime(refundStateBean.getTime());
            mList.add(bean);
        }

        // The adapter is set only after mList is filled, so the ListView draws all rows at once
        // without a notifyDataSetChanged call.
        ProcessAdapter adapter = new ProcessAdapter();

        mListView.setAdapter(adapter);


        // Times are shown for all four track steps straight from the response, whether or not each
        // step was reached.
        commitTimeTv.setText(submitBean.getTime());
        acceptTimeTv.setText(connectedBean.getTime());
        paidTimeTv.setText(payBean.getTime());
        commentTimeTv.setText(evaluateBean.getTime());

        setProcessLine();
    }

    /**
     * Chooses one of five looks by testing the latest step first, so a later flag wins even when
     * earlier ones are false: isCommented true with isPaid false still colours the whole track
     * primary. In the paid, accepted and committed cases the newest reached step gets a primary
     * circle and upper line but a grey lower line, every earlier step is fully primary and later
     * steps are grey; with evaluate reached everything is primary, and with no flag everything is
     * grey.
     */
    private void setProcessLine() {
        if (isCommented) {
            commentDownIv.setImageResource(PRIMARY_LINE);
            commentMidIv.setImageResource(PRIMARY_CIRCLE);
            commentUpIv.setImageResource(PRIMARY_LINE);
            paidDownIv.setImageResource(PRIMARY_LINE);
            paidMidIv.setImageResource(PRIMARY_CIRCLE);
            paidUpIv.setImageResource(PRIMARY_LINE);
            acceptDownIv.setImageResource(PRIMARY_LINE);
            acceptMidIv.setImageResource(PRIMARY_CIRCLE);
            acceptUpIv.setImageResource(PRIMARY_LINE);
            commitDownIv.setImageResource(PRIMARY_LINE);
            commitMidIv.setImageResource(PRIMARY_CIRCLE);
            commitUpIv.setImageResource(PRIMARY_LINE);
        } else if (isPaid) {
            commentDownIv.setImageResource(GREY_LINE);
            commentMidIv.setImageResource(GREY_CIRCLE);
            commentUpIv.setImageResource(GREY_LINE);
            paidDownIv.setImageResource(GREY_LINE);
            paidMidIv.setImageResource(PRIMARY_CIRCLE);
            paidUpIv.setImageResource(PRIMARY_LINE);
            acceptDownIv.setImageResource(PRIMARY_LINE);
            acceptMidIv.setImageResource(PRIMARY_CIRCLE);
            acceptUpIv.setImageResource(PRIMARY_LINE);
            commitDownIv.setImageResource(PRIMARY_LINE);
            commitMidIv.setImageResource(PRIMARY_CIRCLE);
            commitUpIv.setImageResource(PRIMARY_LINE);
        } else if (isAccepted) {
            commentDownIv.setImageResource(GREY_LINE);
            commentMidIv.setImageResource(GREY_CIRCLE);
            commentUpIv.setImageResource(GREY_LINE);
            paidDownIv.setImageResource(GREY_LINE);
            paidMidIv.setImageResource(GREY_CIRCLE);
            paidUpIv.setImageResource(GREY_LINE);
            acceptDownIv.setImageResource(GREY_LINE);
            acceptMidIv.setImageResource(PRIMARY_CIRCLE);
            acceptUpIv.setImageResource(PRIMARY_LINE);
            commitDownIv.setImageResource(PRIMARY_LINE);
            commitMidIv.setImageResource(PRIMARY_CIRCLE);
            commitUpIv.setImageResource(PRIMARY_LINE);    //     绿绿灰灰
        } else if (isCommited) {
            commentDownIv.setImageResource(GREY_LINE);
            commentMidIv.setImageResource(GREY_CIRCLE);
            commentUpIv.setImageResource(GREY_LINE);
            paidDownIv.setImageResource(GREY_LINE);
            paidMidIv.setImageResource(GREY_CIRCLE);
            paidUpIv.setImageResource(GREY_LINE);
            acceptDownIv.setImageResource(GREY_LINE);
            acceptMidIv.setImageResource(GREY_CIRCLE);
            acceptUpIv.setImageResource(GREY_LINE);
            commitDownIv.setImageResource(GREY_LINE);
            commitMidIv.setImageResource(PRIMARY_CIRCLE);
            commitUpIv.setImageResource(PRIMARY_LINE);              //  蓝灰灰灰

        } else {
            commentDownIv.setImageResource(GREY_LINE);
            commentMidIv.setImageResource(GREY_CIRCLE);
            commentUpIv.setImageResource(GREY_LINE);
            paidDownIv.setImageResource(GREY_LINE);
            paidMidIv.setImageResource(GREY_CIRCLE);
            paidUpIv.setImageResource(GREY_LINE);
            acceptDownIv.setImageResource(GREY_LINE);
            acceptMidIv.setImageResource(GREY_CIRCLE);
            acceptUpIv.setImageResource(GREY_LINE);
            commitDownIv.setImageResource(GREY_LINE);
            commitMidIv.setImageResource(GREY_CIRCLE);
            commitUpIv.setImageResource(GREY_LINE);                //灰灰灰灰

        }
    }

    /**
     * Draws one row per entry of mList and keeps no data of its own.
     */
    class ProcessAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on every call and the recycled view is ignored, so no
            // visibility set for an earlier row can carry over.
            view = LayoutInflater.from(OrderProcessActivity.this).inflate(R.layout.order_process_item, viewGroup, false);
            // The row layout reuses the comment_* ids, but these lookups run inside the inflated
            // row, not on the activity's track.
            ImageView upIv = (ImageView) view.findViewById(R.id.comment_up_iv);
            ImageView downIv = (ImageView) view.findViewById(R.id.comment_down_iv);
            TextView titleTv = (TextView) view.findViewById(R.id.comment_title_tv);
            final TextView timeTv = (TextView) view.findViewById(R.id.comment_time_tv);

            titleTv.setText(mList.get(position).getMemo());
            timeTv.setText(mList.get(position).getTime());
            // A time starting with year 0000 hides the time text while keeping its space; for
            // example "0000-00-00 00:00:00" gives substring(0, 4) = "0000", so only the memo
            // shows.
            if (mList.get(position) != null && mList.get(position).getTime() != null && mList.get(position).getTime().substring(0, 4).equals("0000")) {
                timeTv.setVisibility(View.INVISIBLE);
            }

            // The first row hides its upper connector and the last row its lower one, so the
            // vertical line only runs between rows; with a single row both are hidden.
            if (position == 0) {
                upIv.setVisibility(View.INVISIBLE);
            } else {
                upIv.setVisibility(View.VISIBLE);
            }
            if (position == mList.size() - 1) {
                downIv.setVisibility(View.INVISIBLE);
            } else {
                downIv.setVisibility(View.VISIBLE);
            }


            return view;
        }
    }
}
