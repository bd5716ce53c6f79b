/*
 * Shows a consult tab whose question titles come from one string array. A tap opens
 * ConsultQAActivity with the matching title and the answer from a parallel array, so the two
 * arrays must line up index for index. Both arrays are read in onViewCreated before initView, and
 * onClick relies on them and on the MainActivity stored in onAttach. Eleven text rows and five of
 * the six category rows map to question indices. The sixth category row opens the pay-limit web
 * page, and the two contact rows either dial the hotline or call the inherited jumpToWxChat.
 */
package com.solnelio.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.ui.ConsultQAActivity;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.AppUtil;
import com.solnelio.util.LogUtil;
import com.umeng.analytics.MobclickAgent;


public class ConsultFragmentNew extends BaseFragment implements View.OnClickListener {

    private MainActivity mMainActivity;
    /**
     * The title array must hold at least 16 entries, because initView and onClick both read index
     * 15.
     */
    private String[] questions;
    /**
     * This is read at the same index as questions in every onClick branch, so it needs at least 16
     * entries in the same order.
     */
    private String[] answers;
    private TextView mTv_question1;
    private TextView mTv_question2;
    private TextView mTv_question3;
    private TextView mTv_question4;
    private TextView mTv_question5;
    private TextView mTv_question6;
    private TextView mTv_question7;
    private TextView mTv_question8;
    private TextView mTv_question9;
    private TextView mTv_question10;
    private TextView mTv_question11;
    private LinearLayout mLayout_question1;
    private LinearLayout mLayout_question2;
    private LinearLayout mLayout_question3;
    private LinearLayout mLayout_question4;
    private LinearLayout mLayout_question5;
    private LinearLayout mLayout_question6;
    private RelativeLayout mLayout_onLine;
    private LinearLayout mLayout_phone;
    /**
     * This is refreshed on each onResume from the inherited dataManager's temporary data.
     */
    private String token;
    /**
     * This stays null until initView runs, which is why setUserVisibleHint checks it before hiding
     * it.
     */
    private TextView mTv_unRead;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This is cast to MainActivity, so the fragment must be hosted by it; any other host
        // throws ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are only inflated here; resources and listeners are wired in onViewCreated, once
        // the view exists.
        View view = inflater.inflate(R.layout.consultnew_fragment_content, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arrays are reloaded each time the view is created, so initView always indexes the
        // arrays for the current resources.
        questions = getResources().getStringArray(R.array.consult_new_question_array);
        answers = getResources().getStringArray(R.array.consult_new_answer_array);
        LogUtil.d("====Q&A==" + questions.length + "===" + answers.length);
        initView(view);

    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.d("====onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        // dataManager is not declared in this class, so it is the inherited one, and it must be
        // ready by the time onResume runs.
        token = dataManager.readTempData("token");
        LogUtil.d("====onResume");
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.d("====onpause");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            LogUtil.d("===可见==");
            isShowreddot();
        } else {
            LogUtil.d("===不可见==");
            // Hiding happens only while Constants.MQACTIVITY_ISOPEN is set; the badge is then
            // removed from layout and the host is asked to hide red dot 3.
            if (Constants.MQACTIVITY_ISOPEN) {
                if (mTv_unRead != null) {
                    mTv_unRead.setVisibility(View.GONE);
                }
                if (mMainActivity != null) {
                    mMainActivity.hideRedDot(3);
                }
            }

        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    private void isShowreddot() {
    }

    private void initView(View view) {
        mTv_unRead = (TextView) view.findViewById(R.id.unread_text);
        mTv_question1 = (TextView) view.findViewById(R.id.question_1);
        mTv_question2 = (TextView) view.findViewById(R.id.question_2);
        mTv_question3 = (TextView) view.findViewById(R.id.question_3);
        mTv_question4 = (TextView) view.findViewById(R.id.question_4);
        mTv_question5 = (TextView) view.findViewById(R.id.question_5);
        mTv_question6 = (TextView) view.findViewById(R.id.question_6);
        mTv_question7 = (TextView) view.findViewById(R.id.question_7);
        mTv_question8 = (TextView) view.findViewById(R.id.question_8);
        mTv_question9 = (TextView) view.findViewById(R.id.question_9);
        mTv_question10 = (TextView) view.findViewById(R.id.question_10);
        mTv_question11 = (TextView) view.findViewById(R.id.question_11);
        // The display order differs from the array order: row 7 shows entry 15 and row 11 shows
        // entry 6.
        mTv_question1.setText(questions[0]);
        mTv_question2.setText(questions[1]);
        mTv_question3.setText(questions[2]);
        mTv_question4.setText(questions[3]);
        mTv_question5.setText(questions[4]);
        mTv_question6.setText(questions[5]);
        mTv_question7.setText(questions[15]);
        mTv_question8.setText(questions[7]);
        mTv_question9.setText(questions[8]);
        mTv_question10.setText(questions[9]);
        mTv_question11.setText(questions[6]);
        mTv_question1.setOnClickListener(this);
        mTv_question2.setOnClickListener(this);
        mTv_question3.setOnClickListener(this);
        mTv_question4.setOnClickListener(this);
        mTv_question5.setOnClickListener(this);
        mTv_question6.setOnClickListener(this);
        mTv_question7.setOnClickListener(this);
        mTv_question8.setOnClickListener(this);
        mTv_question9.setOnClickListener(this);
        mTv_question10.setOnClickListener(this);
        mTv_question11.setOnClickListener(this);
        // The field names do not match their views: question1 is the pay-limit row, and question2
        // to question6 are the category rows that onClick maps to indices 10 to 14.
        mLayout_question1 = (LinearLayout) view.findViewById(R.id.layout_paylimit);
        mLayout_question2 = (LinearLayout) view.findViewById(R.id.layout_child);
        mLayout_question3 = (LinearLayout) view.findViewById(R.id.layout_airTicket);
        mLayout_question4 = (LinearLayout) view.findViewById(R.id.layout_eat);
        mLayout_question5 = (LinearLayout) view.findViewById(R.id.layout_car);
        mLayout_question6 = (LinearLayout) view.findViewById(R.id.layout_cancel);
        mLayout_question1.setOnClickListener(this);
        mLayout_question2.setOnClickListener(this);
        mLayout_question3.setOnClickListener(this);
        mLayout_question4.setOnClickListener(this);
        mLayout_question5.setOnClickListener(this);
        mLayout_question6.setOnClickListener(this);
        mLayout_onLine = (RelativeLayout) view.findViewById(R.id.layout_call_online);
        mLayout_phone = (LinearLayout) view.findViewById(R.id.layout_call_phone);
        mLayout_phone.setOnClickListener(this);
        mLayout_onLine.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // These empty defaults reach ConsultQAActivity only when the tapped id matches no case.
        String title = "";
        String content = "";
        // This is the default target for every question branch; the pay-limit and phone branches
        // replace it with their own intent.
        Intent intent = new Intent(mMainActivity, ConsultQAActivity.class);
        switch (v.getId()) {
            case R.id.question_1:
                title = questions[0];
                content = answers[0];
                break;
            case R.id.question_2:
                title = questions[1];
                content = answers[1];
                break;
            case R.id.question_3:
                title = questions[2];
                content = answers[2];
                break;
            case R.id.question_4:
                title = questions[3];
                content = answers[3];
                break;
            case R.id.question_5:
                title = questions[4];
                content = answers[4];
                break;
            case R.id.question_6:
                title = questions[5];
                content = answers[5];
                break;
            case R.id.question_7:
                // This uses index 15, the same index initView used for this row's text, so the
                // title shown and the answer opened belong together.
                title = questions[15];
                content = answers[15];
                break;
            case R.id.question_8:
                title = questions[7];
                content = answers[7];
                break;
            case R.id.question_9:
                title = questions[8];
                content = answers[8];
                break;
            case R.id.question_10:
                title = questions[9];
                content = answers[9];
                break;
            case R.id.question_11:
                title = questions[6];
                content = answers[6];
                break;

            // This starts the web page directly and returns, so the title and content extras at
            // the bottom are never added.
            case R.id.layout_paylimit:
                intent = new Intent (mMainActivity, WebViewActivity.class);
                String url = "http://m.travel.example/banklimit";
                intent.putExtra("banner_url", url);
                startActivity(intent);
                return;
            // Category rows continue the index sequence after the text rows; for example,
            // layout_child reads 10 and layout_cancel reads 14.
            case R.id.layout_child:
                title = questions[10];
                content = answers[10];
                break;
            case R.id.layout_airTicket:
                title = questions[11];
                content = answers[11];
                break;
            case R.id.layout_eat:
                title = questions[12];
                content = answers[12];
                break;
            case R.id.layout_car:
                title = questions[13];
                content = answers[13];
                break;
            case R.id.layout_cancel:
                title = questions[14];
                content = answers[14];
                break;
            case R.id.layout_call_online:
                jumpToWxChat();
                return;

            // A fresh intent with no target class is built here; it starts only if
            // AppUtil.isIntentAvailable accepts it, and then returns so the shared tail is
            // skipped.
            case R.id.layout_call_phone:
                intent = new Intent();
                MobclickAgent.onEvent(mMainActivity, "AdvisoryTelEvent");
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "400-000-0000"));
                if (AppUtil.isIntentAvailable(mMainActivity, intent)) {
                    startActivity(intent);
                }
                return;



        }

        // This shared tail runs for every branch that breaks out of the switch, passing the chosen
        // title and answer to ConsultQAActivity.
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        startActivity(intent);
    }


}
