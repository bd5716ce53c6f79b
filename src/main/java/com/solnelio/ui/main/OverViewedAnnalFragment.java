/*
 * Shows the paged browsing-history list with pull-to-refresh, load-more at the bottom of the
 * scroll view, swipe-left delete and tap-to-open detail. requestData fetches one page at a time
 * into list_overview. It is guarded by isLoading and tracks mPage against the server's totalPage.
 * Deleting a row sends a delete request and removes the row locally without waiting for the reply.
 * When the list becomes empty it broadcasts the refresh action, so the hosting activity reloads
 * and shows the empty state. The inner adapter renders each entry with room counts, an image and a
 * styled price.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.hotel.HotelDetailActivity;
import com.solnelio.model.OverViewBean;
import com.solnelio.model.OverViewListBean;
import com.solnelio.model.OverViewListDataBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.StringUtils;
import com.solnelio.util.ViewHolder;
import com.solnelio.view.DisableHorizontalEventScroll;
import com.solnelio.view.DisableHorizontalEventSwipeRefreshLayout;
import com.solnelio.view.SwipeMenuListViewInScroll;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverViewedAnnalFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = "OverViewedAnnalFragment";
    private SwipeMenuListView mListView;
    private OverViewedAdapter mBaseAdapter;
    /**
     * Backing list handed to the adapter. A refresh replaces this reference, so the adapter must
     * be re-pointed through setList_overview each time.
     */
    private List<OverViewBean> list_overview = new ArrayList<OverViewBean>();
    /**
     * Blocks overlapping page requests. It is cleared on both response and error.
     */
    private boolean isLoading = false;
    private DisableHorizontalEventSwipeRefreshLayout mRefreshLayout;
    /**
     * Page count from the last successful reply. Load-more runs only while mPage is below it.
     */
    private int totalPage = 1;
    /**
     * Last page requested. It is reset to 1 on refresh and advanced before each load-more request.
     */
    private int mPage = 1;
    private DisableHorizontalEventScroll mScroll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.overviewed_fg_annal, container, false);
        // The cast requires the layout's list to be a SwipeMenuListViewInScroll.
        mListView = (SwipeMenuListViewInScroll) view.findViewById(R.id.overviewed_listview);
        mRefreshLayout = view.findViewById(R.id.swipeRefreshLayout_overView);
        mScroll = view.findViewById(R.id.scroll);
        mRefreshLayout.setOnRefreshListener(this);

        // Gives every row a single swipe item, at index 0: a 100dp delete icon on a light grey
        // background.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {

                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity().getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xFA, 0xFA,
                        0xFA)));
                deleteItem.setWidth(dp2px(100));
                deleteItem.setIcon(R.drawable.overview_delete);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        mListView.setMenuCreator(creator);

        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // removeOverView reads the entry at this position, so it must run before
                        // the local removal below.
                        removeOverView(position);
                        // The row is dropped locally right away, whatever the server later
                        // replies.
                        list_overview.remove(position);
                        // Deleting the last row tells the hosting activity to reload, which
                        // switches it to the empty-state fragment.
                        if (list_overview.isEmpty()) {
                            Intent intent = new Intent();
                            intent.setAction("com.solnelio.refreshoverview");
                            getActivity().sendBroadcast(intent);
                        }
                        // Re-pointing and notifying redraws the list without the removed row.
                        mBaseAdapter.setList_overview(list_overview);
                        mBaseAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        break;
                }
                return false;
            }
        });

        //--listView滑动到底部

        mScroll.setListener(new DisableHorizontalEventScroll.BooleanBottomListener() {
            @Override
            public void isBottom(boolean isBottom) {
                // Fetches the next page only at the bottom and while pages remain. For example,
                // totalPage 3 and mPage 1 loads page 2, and once mPage reaches 3 nothing more is
                // requested.
                if (isBottom && totalPage > mPage) {
                    showLoadingDialog();
                    requestData(false);
                }
            }
        });



        // The adapter starts on the same list instance that later removals and appends modify.
        mBaseAdapter = new OverViewedAdapter(list_overview);
        // Only a left swipe opens the delete menu.
        mListView.setSwipeDirection(SwipeMenuListView.DIRECTION_LEFT);
        mListView.setAdapter(mBaseAdapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // List positions map directly to indexes in list_overview.
                OverViewBean senseHandPickCellBean = list_overview.get(position);
                goDetail(senseHandPickCellBean);
            }
        });

        showLoadingDialog();
        // The first load goes through the refresh path, which requests page 1.
        requestData(true);
        return view;
    }

    /**
     * Routes by product_type: 2 opens the hotel screen with the id as a string, 4 and 3 open a web
     * page built from p_id, and any other value opens the villa screen with the integer id.
     */
    private void goDetail(OverViewBean senseHandPickCellBean) {
        Intent intent = new Intent();
        // p_id is parsed for every type, so a non-numeric p_id throws here even for the web-page
        // types.
        int id = Integer.parseInt(senseHandPickCellBean.getP_id());
        if (senseHandPickCellBean.getProduct_type() == 2) {
            intent.setClass(getActivity(), HotelDetailActivity.class);
            intent.putExtra("hotel_id", id + "");
        } else if (senseHandPickCellBean.getProduct_type() == 4) {//--邮轮

            String url = StringUtils.generateCruiseDetailUrl("11", senseHandPickCellBean.getP_id(), "");

            intent.setClass(getActivity(), WebViewActivity.class);
            intent.putExtra("banner_url", url);
            intent.putExtra("is_show_share", true);
        } else if (senseHandPickCellBean.getProduct_type() == 3) {
            String url = StringUtils.generateGroupDetailUrl(senseHandPickCellBean.getP_id());
            intent.setClass(getActivity(), WebViewActivity.class);
            intent.putExtra("banner_url", url);
            intent.putExtra("is_show_share", true);
        } else {
            intent.setClass(getActivity(), VillaDetailsActivity.class);
            intent.putExtra("villaDetailsId", id);



        }
        startActivity(intent);
    }

    /**
     * Posts the entry's token, p_id and product_type as a form to the delete endpoint. The token
     * is sent without the empty check used by the list requests. The reply is ignored, so the
     * local removal does not depend on it.
     */
    private void removeOverView(int i) {
        String token = dataManager.readTempData("token");
        String p_id = list_overview.get(i).getP_id();
        int product_type = list_overview.get(i).getProduct_type();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", token);
        map.put("p_id", p_id);
        map.put("product_type", String.valueOf(product_type));
        OkHttpUtils.getInstance().post().formMap(map).setUrl("https://api.villastay.example/del_history_look_list").execute(new OkHttpListener() {

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
            }

            @Override
            public void onError(String error) {
                super.onError(error);

            }
        });


    }


    /**
     * Keeps its own list reference, which the fragment must replace through setList_overview
     * whenever it reassigns list_overview.
     */
    class OverViewedAdapter extends BaseAdapter {
        private List<OverViewBean> list_overview;

        public OverViewedAdapter(List<OverViewBean> list) {
            super();
            this.list_overview = list;
        }

        public void setList_overview(List<OverViewBean> list_overview) {
            this.list_overview = list_overview;
        }

        @Override
        public Object getItem(int position) {
            // Rows are read from the list directly, and the click handler uses the fragment's list
            // rather than this method.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            return list_overview.size();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so every view below is set on each call to overwrite the
            // previous entry's values.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.overviewed_list_item, parent, false);
            }
            ImageView house_img = (ImageView) ViewHolder.get(convertView, R.id.house_image);
            TextView house_name = (TextView) ViewHolder.get(convertView, R.id.house_name);
            TextView house_location = (TextView) ViewHolder.get(convertView, R.id.house_location);
            TextView house_price = (TextView) ViewHolder.get(convertView, R.id.house_price);
            LinearLayout bedroomLayout = (LinearLayout) ViewHolder.get(convertView, R.id.bedroom_layout);
            LinearLayout showerLayout = (LinearLayout) ViewHolder.get(convertView, R.id.shower_layout);
            LinearLayout poolLayout = (LinearLayout) ViewHolder.get(convertView, R.id.pool_layout);
            TextView bedroomText = (TextView) ViewHolder.get(convertView, R.id.bedroom_text_view);
            TextView showerText = (TextView) ViewHolder.get(convertView, R.id.shower_text_view);
            TextView poolText = (TextView) ViewHolder.get(convertView, R.id.pool_text_view);

            OverViewBean mBean = list_overview.get(position);
            String bedroom = mBean.getShow_bedroom();
            String shower = mBean.getShower_room();
            String pool = mBean.getPool();
            // A null or empty count hides its whole layout, so the text set below for such a value
            // is never shown.
            bedroomLayout.setVisibility(TextUtils.isEmpty(bedroom) ? View.GONE : View.VISIBLE);
            showerLayout.setVisibility(TextUtils.isEmpty(shower) ? View.GONE : View.VISIBLE);
            poolLayout.setVisibility(TextUtils.isEmpty(pool) ? View.GONE : View.VISIBLE);
            bedroomText.setText(bedroom + "");
            showerText.setText(shower + "");
            poolText.setText(pool + "");

            Glide.with(getActivity()).load(mBean.getImg()).centerCrop().placeholder(R.drawable.loading_pic_default_mini)
                    .crossFade()
                    .into(house_img);
            SpannableStringBuilder sb = new SpannableStringBuilder();

            ForegroundColorSpan fcs = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.amber_700));
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan(14, true);

            SpannableString span = new SpannableString("\uffe5");
            span.setSpan(fcs, 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span.setSpan(ass, 0, span.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // A new AbsoluteSizeSpan is created for each size, so the first part keeps 14sp while
            // the price gets 18sp.
            ass = new AbsoluteSizeSpan(18, true);

            // A null price becomes an empty span instead of the text "null".
            SpannableString span1 = new SpannableString(mBean.getPrice_mini() == null ? "" : mBean.getPrice_mini());
            span1.setSpan(fcs, 0, span1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span1.setSpan(ass, 0, span1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ass = new AbsoluteSizeSpan(14, true);
            ForegroundColorSpan fcs2 = new ForegroundColorSpan(getActivity().getResources().getColor(R.color.grey_600));

            SpannableString span2 = new SpannableString(getString(R.string.night_qi));
            span2.setSpan(fcs2, 0, span2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            span2.setSpan(ass, 0, span2.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            sb.append(span);
            sb.append(span1);
            sb.append(span2);

            house_name.setText(mBean.getTitle());
            house_location.setText(mBean.getAddress());
            String price = mBean.getPrice_mini();
            // An empty price or "0" shows the customer-service text in amber instead of the price.
            // For example, "0" shows that text, while "1200" shows the sign, 1200 and the suffix.
            if(TextUtils.isEmpty(price) || "0".equals(price)) {
                house_price.setTextColor(getResources().getColor(R.color.amber_700));
                house_price.setText(getActivity().getString(R.string.customer_service));
            } else {
                house_price.setText(sb);
            }

            return convertView;
        }

    }

    /**
     * Loads page 1 when isRefresh is true, or the next page otherwise. A refresh replaces the
     * list, and a load-more appends to it.
     */
    private void requestData(final boolean isRefresh) {
        // Returns at once while a request is in flight, so repeated bottom or refresh events do
        // not overlap.
        if (isLoading)
            return;
        isLoading = true;
        if (!isRefresh) {
            mPage++;
        } else {
            mPage = 1;
        }
        String token = dataManager.readTempData("token");
        HashMap<String, String> map = new HashMap<String, String>();
        // The token is added only when one is stored.
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("page", mPage + "");

        OkHttpUtils.getInstance().get().setUrl("https://api.villastay.example/history_look_list", map).execute(new OkHttpListener() {

            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                // The loading flag and spinner reset before the code is checked, so they clear
                // even on a non-success reply.
                isLoading = false;
                mRefreshLayout.setRefreshing(false);
                LogUtil.d("=======sssss浏览历史列表===" + response.toString());
                JSONObject jsonObject = JSON.parseObject(response);
                Integer code = jsonObject.getInteger("code");
                Gson gson = new Gson();
                if (code == Constants.SUCCEED) {
                    OverViewListDataBean dataBean = gson.fromJson(response, OverViewListDataBean.class);
                    OverViewListBean mBean = dataBean.getData();
                    if (mBean != null) {
                        // totalPage is updated on each successful reply, which bounds later
                        // load-more calls.
                        totalPage = mBean.getPage().getTotalpage();
                        if (isRefresh) {
                            // Refresh empties the old list, then adopts the server's list object
                            // as the new backing list.
                            list_overview.clear();
                            list_overview = mBean.getList();
                        } else {
                            // Load-more appends the new page after the entries already shown.
                            list_overview.addAll(mBean.getList());
                        }
                        // Needed because a refresh replaced the list reference the adapter held.
                        mBaseAdapter.setList_overview(list_overview);
                        mBaseAdapter.notifyDataSetChanged();
                    }

                }

            }

            @Override
            public void onError(String error) {
                super.onError(error);
                // On error the spinner, dialog and flag reset, and the shown list stays unchanged.
                mRefreshLayout.setRefreshing(false);
                cancelProgressDialog();
                isLoading = false;

            }
        });
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads from page 1, with the swipe layout's own spinner instead of the
        // dialog.
        requestData(true);
    }

    /**
     * Converts dp to pixels with the screen density and truncates the result. For example, 100dp
     * at density 2.625 gives 262.5 and then 262.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, getResources()
                        .getDisplayMetrics());
    }

}
