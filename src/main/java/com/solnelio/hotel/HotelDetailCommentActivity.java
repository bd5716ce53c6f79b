/*
 * Shows one hotel's reviews in a vertical list. The hotel id comes from the "hotel_id" intent
 * extra. LoadAllComment requests the current page and parses the "data" element into a review
 * list. It appends the reviews to commentlists and refreshes the adapter built on that list. A
 * non-success code shows the server's message as a toast. A missing hotel id means no request is
 * sent and the list stays empty.
 */
package com.solnelio.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.HotelDetailAppraiseAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.HotelDetailInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HotelDetailCommentActivity extends BaseActivity {
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.recycle_hotelcommet)
    RecyclerView recycleHotelcommet;
    @BindView(R.id.smartrefreshview)
    SmartRefreshLayout smartrefreshview;
    /**
     * Page number sent with each request; it starts at 1 and is not changed in this class.
     */
    private int page = 1;
    private String hotel_id;
    /**
     * Backing list passed to the adapter; replies are appended to it in place and followed by
     * notifyDataSetChanged.
     */
    List<HotelDetailInfoBean.ReviewBean> commentlists = new ArrayList<>();
    private HotelDetailAppraiseAdapter appraiseAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hoteldetailcomment);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        toolbarTitle.setText("酒店评价");
        Intent intent = getIntent();
        // Null when the extra is absent, which makes LoadAllComment return without a request.
        hotel_id = intent.getStringExtra("hotel_id");
        recycleHotelcommet.setLayoutManager(new LinearLayoutManager(this));

        appraiseAdapter = new HotelDetailAppraiseAdapter(this, R.layout.hoteldetailappraise, commentlists);

        recycleHotelcommet.setAdapter(appraiseAdapter);
    }

    private void initData() {
        LoadAllComment();
    }

    private void LoadAllComment() {
        Map<String, String> params = new HashMap<>();
        if (hotel_id == null) {
            return;
        }
        params.put("hotel_id", hotel_id);
        // Converts the int to a string parameter, for example 1 becomes "1".
        params.put("page", page + "");
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-booking.example/hotel_review_list2", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                LogUtil.d("=====酒店全部评论==" + response.toString());
                JsonParser parser = new JsonParser();
                JsonObject object = (JsonObject) parser.parse(response);
                int code = object.get("code").getAsInt();
                String msg = object.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    // Only the "data" subtree is given to gson, which maps it to ReviewListBean
                    // and takes its list.
                    JsonElement element = object.get("data");
                    List<HotelDetailInfoBean.ReviewBean> reviewbeans = gson.fromJson(element, HotelDetailInfoBean.DataBean.ReviewListBean.class).getList();
                    commentlists.addAll(reviewbeans);
                    appraiseAdapter.notifyDataSetChanged();
                } else {
                    // On failure the server's "msg" text is shown to the user as is.
                    dataManager.showToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        });
    }

    @OnClick(R.id.toolbar_left_iv)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.toolbar_left_iv) {
            finish();
        }
    }
}
