/*
 * Shows the user's message-center entries as a paged list from the server, inside a NewsActivity
 * host. onAttach captures that host. onCreateView reads the language preference from it, and the
 * click handler uses it to navigate. requestData posts type, page, token and optional language,
 * appends each successful page and advances currentPage. restartFragment clears the list and
 * starts again at page 1 for a given type. Top swipes restart, bottom swipes fetch the next page,
 * and a need-login code asks the host to refresh its token.
 */
package com.solnelio.ui.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.UserMessageBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.base.BaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;

/**
 * 消息中心
 */
public class MessageCenterFragment extends BaseFragment {

    private static String TAG = "MessageCenterFragment";
    private static final String ARG_COLUMN_COUNT = "column-count";
    /**
     * Column count from the arguments; 1 or less gives a vertical list, and larger values give a
     * grid with that many columns.
     */
    private int mColumnCount = 1;
    private SwipyRefreshLayout refreshLayout;
    private UserMessageBean userMessageBean;
    /**
     * Next page to request; it starts at 1 and rises only after a successful response.
     */
    private int currentPage = 1;
    private List<UserMessageBean.DataBean.MesBean> userMessageBeanList;
    private RecyclerView recyclerView;
    private UserMessageRecyclerViewAdapter recyclerViewAdapter;
    private Gson gson;
    /**
     * Message type sent with every request; it is replaced only through restartFragment, so bottom
     * swipes keep the last type.
     */
    private int requestType = 1;
    private NewsActivity mActivity;
    private int languageid;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MessageCenterFragment() {
    }

    /**
     * Stores the column count in the arguments so it is restored when the system recreates the
     * fragment.
     */
    @SuppressWarnings("unused")
    public static MessageCenterFragment newInstance(int columnCount) {
        MessageCenterFragment fragment = new MessageCenterFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_COLUMN_COUNT, columnCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, mColumnCount stays at 1.
            mColumnCount = getArguments().getInt(ARG_COLUMN_COUNT);
        }
        gson = new Gson();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity must already be set by onAttach, which the fragment lifecycle calls before
        // onCreateView.
        SharedPreferences sp = mActivity.getSharedPreferences("language_choice",
                Activity.MODE_PRIVATE);
        languageid = sp.getInt("id", 0);
        View view = inflater.inflate(R.layout.fragment_usermessage_list, container, false);
        recyclerView = view.findViewById(R.id.refresh_layout);
        refreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);//设置方向
        // Pulling down reloads from page 1; pulling up appends the next page.
        refreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    restartFragment(requestType);
                } else {
                    requestData();
                }
            }
        });
        userMessageBeanList = new ArrayList<>();

        // Set the adapter
        Context context = view.getContext();

        // For example, a column count of 3 gives a three-column grid.
        if (mColumnCount <= 1) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(context, mColumnCount));
        }
        // The adapter is given the same list instance that requestData later appends to.
        recyclerViewAdapter = new UserMessageRecyclerViewAdapter(userMessageBeanList);
        recyclerViewAdapter.setUserMessageListener(new UserMessageRecyclerViewAdapter.UserMessageListerner() {
            @Override
            public void onItemClick(int position) {
                UserMessageBean.DataBean.MesBean messageBean = userMessageBeanList.get(position);
                String type = messageBean.getType();
                String action = messageBean.getAction();
                // Only types "4" and "5" navigate, using action as the order or dynamic id; for
                // example, type "4" with action "88" opens order 88 and closes the host. Other
                // types do nothing.
                switch (type) {
                    case "4":
                        // 跳转到订单详情
                        Intent intent = new Intent(mActivity, NewOrderInfoActivity.class);
                        intent.putExtra("orderid", action);
                        startActivity(intent);
                        mActivity.finish();
                        break;
                    case "5":
                        // 跳转到动态详情
                        Intent intents = new Intent(mActivity, DynamicDetailActivity.class);
                        intents.putExtra("dynamicId", action);
                        startActivity(intents);
                        mActivity.finish();
                        break;
                }

            }
        });
        recyclerView.setAdapter(recyclerViewAdapter);
        return view;
    }


    /**
     * Clears and redraws before requesting, so old items vanish at once; the new type then sticks
     * for later bottom swipes.
     */
    public void restartFragment(int type) {
        userMessageBeanList.clear();
        recyclerViewAdapter.notifyDataSetChanged();
        requestType = type;
        currentPage = 1;
        requestData();
    }

    private void requestData() {
        String token = dataManager.readTempData("token");
        // Spinner starts here and stops once any response or error arrives.
        refreshLayout.setRefreshing(true);
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("type", "" + requestType);
        builder.add("page", "" + currentPage);
        Map<String, Object> map = new HashMap<>();
        map.put("type", "" + requestType);
        map.put("page", "" + currentPage);

        // The token is sent only when one is stored; without it the request still goes out with
        // type and page.
        if (!TextUtils.isEmpty(token)) {
            builder.add("token", token);
            map.put("token", token);

        }
        // "lang" goes into both the builder and map; the request body comes from map.
        if (languageid == 3) {
            builder.add("lang", "en");
            map.put("lang", "en");
        }
        builder.build();
        OkHttpUtils.getInstance().post().setUrl("https://api.solnelio.com/message_center").formMap(map).setTAG(TAG)
                .activity(mActivity)
                .setEncrypted(true)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseJson(JsonObject string) {
                        super.onResponseJson(string);
                    }

                    @Override
                    public void onResponse(String response) {
                        super.onResponse(response);
                        JSONObject object = JSON.parseObject(response);
                        int code = object.getInteger("code");
                        // The spinner stops whatever the code is.
                        refreshLayout.setRefreshing(false);
                        if (code == Constants.SUCCEED) {
                            userMessageBean = gson.fromJson(response, UserMessageBean.class);
                            // The new page is appended, not swapped in, so after pages 1 and 2 the
                            // list holds both and currentPage is 3.
                            userMessageBeanList.addAll(userMessageBean.getData().getMes());
                            recyclerViewAdapter.setUserMessageBeanList(userMessageBeanList);
                            recyclerViewAdapter.notifyDataSetChanged();
                            refreshLayout.setRefreshing(false);
                            currentPage++;
                        } else if (code == Constants.NEED_LOGIN) {
                            if (isAdded())
                                mActivity.refreshToken();
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        super.onError(errorMessage);
                        refreshLayout.setRefreshing(false);
                    }

                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast requires the host to be a NewsActivity; any other activity throws
        // ClassCastException here.
        mActivity = (NewsActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();

        // Page tracking starts here and ends in onPause.
        MobclickAgent.onPageStart("MessageCenterFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPageEnd("MessageCenterFragment");
    }

}
