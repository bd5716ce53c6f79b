/*
 * Builds a consult tab from a layout of thirteen question rows, one extra pay-limit row and two
 * contact rows. It fills the question rows from a string array resource and sends every tap
 * through one onClick. onAttach stores the hosting MainActivity, and onCreate and onClick then use
 * it as their context. onClick fills one Intent per tapped view. That Intent is either a
 * ConsultQAActivity launch carrying a zero-based item index, a WebViewActivity launch carrying a
 * page address, or a dial action. It starts only when AppUtil.isIntentAvailable accepts it, while
 * the online row hands off to BaseActivity and returns early.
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
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.ui.ConsultQAActivity;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.view.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;

/**
 * Consult tab built from the fixed list of question views; each tap opens a question screen by
 * index, opens the pay limit web page, dials the hotline, or opens the customer-service chat.
 */
public class ConsultFragment extends Fragment implements View.OnClickListener {

    private static String TAG = "luxtrip ConsultActivity";

    private String deviceToken;
    private DataManager dataManager;
    private LoadingProgressDialog loadingProgressDialog;
    private TextView mTv_unRead;
    /**
     * Static, so every instance shares it, and each onCreateView replaces it before initView reads
     * it by fixed index.
     */
    private static String[] problems;
    /**
     * Set in onAttach and used as the context for every intent, the analytics call and the chat
     * hand-off in onClick.
     */
    private MainActivity mMainActivity;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Copied from the argument Bundle in onCreate; they stay null when the fragment was built
     * without arguments.
     */
    private String mParam1;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast ties this fragment to MainActivity; attaching it to any other host throws
        // ClassCastException here.
        mMainActivity = (MainActivity) context;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so state must travel
     * in the argument Bundle rather than through constructor parameters.
     */
    public ConsultFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment ConsultFragment.
     */
    public static ConsultFragment newInstance(String param1, String param2) {
        // The values go into the arguments rather than fields so that they survive the framework
        // recreating the fragment, and onCreate copies them back out.
        ConsultFragment fragment = new ConsultFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the plain constructor was used, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

        // This relies on mMainActivity, which onAttach sets before the lifecycle reaches onCreate.
        dataManager = DataManager.getInstance(mMainActivity);
        deviceToken = dataManager.getDeviceToken();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_consult, container, false);
        // This is loaded before initView because initView writes titles straight from this array.
        problems = getResources().getStringArray(R.array.consult_simple_problems_title);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mTv_unRead = (TextView) view.findViewById(R.id.unread_text);
        LinearLayout layout_call_phone = (LinearLayout) view.findViewById(R.id.layout_call_phone);
        LinearLayout layout_call_on_line = (LinearLayout) view.findViewById(R.id.layout_call_online);
        layout_call_phone.setOnClickListener(this);
        layout_call_on_line.setOnClickListener(this);

        TextView consult_pre_itme1 = (TextView) view.findViewById(R.id.consult_pre_item1);
        TextView consult_pre_itme2 = (TextView) view.findViewById(R.id.consult_pre_item2);
        TextView consult_pre_itme3 = (TextView) view.findViewById(R.id.consult_pre_item3);
        TextView consult_pre_itme4 = (TextView) view.findViewById(R.id.consult_pre_item4);
        TextView consult_pre_itme5 = (TextView) view.findViewById(R.id.consult_pre_item5);
        TextView consult_pre_itme6 = (TextView) view.findViewById(R.id.consult_pre_item6);
        TextView consult_pre_itme7 = (TextView) view.findViewById(R.id.consult_pre_item7);
        TextView consult_pre_itme8 = (TextView) view.findViewById(R.id.consult_pre_item8);
        // The extra row sits between item8 and item9 in the layout, but it takes its text from a
        // separate string and no index from problems.
        TextView consult_pre_itme9extra = (TextView) view.findViewById(R.id.consult_pre_item_extra);
        TextView consult_pre_itme9 = (TextView) view.findViewById(R.id.consult_pre_item9);
        TextView consult_pre_itme10 = (TextView) view.findViewById(R.id.consult_pre_item10);
        TextView consult_pre_itme11 = (TextView) view.findViewById(R.id.consult_pre_item11);
        TextView consult_pre_itme12 = (TextView) view.findViewById(R.id.consult_pre_item12);
        TextView consult_pre_itme13 = (TextView) view.findViewById(R.id.consult_pre_item13);

        // The guard only skips an empty array; any non-empty array must hold at least 13 titles,
        // because indices 0 through 12 are read unconditionally.
        if (problems.length > 0) {
            consult_pre_itme1.setText(problems[0]);
            consult_pre_itme2.setText(problems[1]);
            consult_pre_itme3.setText(problems[2]);
            consult_pre_itme4.setText(problems[3]);
            consult_pre_itme5.setText(problems[4]);
            consult_pre_itme6.setText(problems[5]);
            consult_pre_itme7.setText(problems[6]);
            consult_pre_itme8.setText(problems[7]);
            consult_pre_itme9.setText(problems[8]);
            consult_pre_itme10.setText(problems[9]);
            consult_pre_itme11.setText(problems[10]);
            consult_pre_itme12.setText(problems[11]);
            consult_pre_itme13.setText(problems[12]);

        }
        // This is set outside the guard, so the pay-limit row gets its text even when problems is
        // empty.
        consult_pre_itme9extra.setText(getResources().getString(R.string.pay_limit));


        // All fourteen rows share this fragment as their listener, and onClick tells them apart by
        // view id.
        consult_pre_itme1.setOnClickListener(this);
        consult_pre_itme2.setOnClickListener(this);
        consult_pre_itme3.setOnClickListener(this);
        consult_pre_itme4.setOnClickListener(this);
        consult_pre_itme5.setOnClickListener(this);
        consult_pre_itme6.setOnClickListener(this);
        consult_pre_itme7.setOnClickListener(this);
        consult_pre_itme8.setOnClickListener(this);
        consult_pre_itme9extra.setOnClickListener(this);
        consult_pre_itme9.setOnClickListener(this);
        consult_pre_itme10.setOnClickListener(this);
        consult_pre_itme11.setOnClickListener(this);
        consult_pre_itme12.setOnClickListener(this);
        consult_pre_itme13.setOnClickListener(this);


    }

    /**
     * This forwards the uri to the listener when one is set; otherwise it does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the listener makes later onButtonPressed calls do nothing once the fragment has
        // left its host.
        mListener = null;
    }

    @Override
    public void onClick(View v) {
        // One Intent is built per tap and filled by the switch; an id not listed leaves it empty,
        // and the availability check below decides whether it starts.
        Intent intent = new Intent();
        switch (v.getId()) {

            // item_id is the row's zero-based position in the problems array; for example,
            // consult_pre_item1 sends 0 and consult_pre_item13 sends 12.
            case R.id.consult_pre_item1:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 0);
                break;
            case R.id.consult_pre_item2:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 1);
                break;
            case R.id.consult_pre_item3:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 2);
                break;
            case R.id.consult_pre_item4:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 3);
                break;
            case R.id.consult_pre_item5:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 4);
                break;
            case R.id.consult_pre_item6:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 5);
                break;
            case R.id.consult_pre_item7:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 6);
                break;
            case R.id.consult_pre_item8:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 7);
                break;
            // This row opens a web page instead of a question, and because it takes no index,
            // consult_pre_item9 below still sends 8.
            case R.id.consult_pre_item_extra:
                intent.setClass(mMainActivity, WebViewActivity.class);
                String url = "http://m.travel.example/banklimit";
                intent.putExtra("banner_url", url);
                break;
            case R.id.consult_pre_item9:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 8);
                break;
            case R.id.consult_pre_item10:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 9);
                break;
            case R.id.consult_pre_item11:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 10);
                break;
            case R.id.consult_pre_item12:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 11);
                break;
            case R.id.consult_pre_item13:
                intent.setClass(mMainActivity, ConsultQAActivity.class);
                intent.putExtra("item_id", 12);
                break;
            // This records an analytics event first, then builds a DIAL action that opens the
            // dialer with the number filled in rather than placing the call.
            case R.id.layout_call_phone:
                MobclickAgent.onEvent(mMainActivity, "AdvisoryTelEvent");
                intent.setAction("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + "400-000-0000"));
                break;
            // This returns before the availability check because the hand-off is done by
            // BaseActivity.jumpToWxChat and the intent here was never filled.
            case R.id.layout_call_online:
                BaseActivity.jumpToWxChat(mMainActivity);
                return;

        }

        // The intent starts only when AppUtil.isIntentAvailable accepts it; otherwise the tap does
        // nothing.
        if (AppUtil.isIntentAvailable(mMainActivity, intent)) {
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The host implements this callback to receive the Uri that onButtonPressed forwards.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
