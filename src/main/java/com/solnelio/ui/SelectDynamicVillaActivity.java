/*
 * Lets the user pick a villa and returns the choice to the calling screen as an activity result.
 * On creation it fetches the user's completed-order history into one list and wires a search box
 * whose text triggers a search request that fills a second list. Tapping a row in either list puts
 * villaName and villaId (plus productType for order rows) into the result Intent with RESULT_OK
 * and finishes. Both requests run asynchronously and update the shared list fields and adapters
 * from their callbacks.
 */
package com.solnelio.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.adapter.SearchVillaAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.HasVillaBean;
import com.solnelio.model.SearchVillaBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;
import com.solnelio.util.ViewHolder;
import com.solnelio.view.ClearEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDynamicVillaActivity extends BaseActivity {
    private ClearEditText searchEditText;
    private ListView mListView_order;
    /**
     * Search results kept after filtering; the search row click reads from it by position, so it
     * must stay in step with what the search adapter shows.
     */
    private ArrayList<SearchVillaBean> searchVillList;
    private SearchVillaAdapter searchAdapter;
    /**
     * Last text read from the box; both search paths write it and only they read it back.
     */
    private String searchAddress;
    /**
     * Set when a search row is tapped; the next text change or search-key action then skips its
     * request, and every such event resets it to false, so at most one event is skipped.
     */
    private boolean isSelected = false;
    private ListView mListView_searchResult;
    private TextView mTextView_noOrder;
    private ImageView iv_noOrder;
    /**
     * Completed-order rows for the order list; starts empty and is replaced wholesale by
     * requestData, and both the order adapter and its click handler index into it.
     */
    private List<HasVillaBean.DataBean> hasVillaBeanData = new ArrayList<>();
    private DynamicOrderListAdapter mOrderListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_dynamic_villa);
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        // Finishing here sets no result, so the caller gets the default RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        initView();
    }

    private void initView() {
        searchEditText = (ClearEditText) findViewById(R.id.searchVilla);
        mListView_order = (ListView) findViewById(R.id.order_list);
        mListView_searchResult = (ListView) findViewById(R.id.send_dynamics_search_lv);
        mTextView_noOrder = (TextView) findViewById(R.id.text_noOrder);
        iv_noOrder = (ImageView) findViewById(R.id.iv_noorder);
        initListView();

        initSearchEditText();
        // The order history is requested once, after the lists and search box are wired, so the
        // callback finds its adapter and views ready.
        requestData();
    }

    private void initListView() {

        searchAdapter = new SearchVillaAdapter(this, searchVillList);
        searchVillList = new ArrayList<>();

        mListView_searchResult.setAdapter(searchAdapter);
        mListView_searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchVillaBean searchVillaBean = searchVillList.get(position);
                isSelected = true;

                int data_id = searchVillaBean.getData_id();
                String keywords = searchVillaBean.getKeywords();
                // Hides the soft keyboard before the result is returned and the screen closes.
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                // Search rows return only villaName and villaId; unlike order rows no productType
                // extra is set, so a caller reading it gets whatever default it passes.
                Intent mIntent = new Intent();
                mIntent.putExtra("villaName", keywords);
                mIntent.putExtra("villaId", data_id);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
        mOrderListAdapter = new DynamicOrderListAdapter();
        mListView_order.setAdapter(mOrderListAdapter);
        mListView_order.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HasVillaBean.DataBean hasVillaBean = hasVillaBeanData.get(position);
                String villaId = hasVillaBean.getProduct_id();
                // An empty or null product_id yields id 0; otherwise the string is parsed, e.g.
                // "42" gives 42, and a non-numeric value would throw NumberFormatException.
                int orderVillaId = 0;
                if (!TextUtils.isEmpty(villaId)) {
                    orderVillaId = Integer.valueOf(villaId);
                }
                String vlliaName = hasVillaBean.getName();
                int type = hasVillaBean.getType();
                Intent mIntent = new Intent();
                mIntent.putExtra("villaName", vlliaName);
                mIntent.putExtra("villaId", orderVillaId);
                mIntent.putExtra("productType", type);
                setResult(RESULT_OK, mIntent);
                finish();
            }
        });
    }

    private void initSearchEditText() {
        /**
         * 设置搜索键回车监听
         */
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is handled and consumed; any other editor action returns
                // false so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchAddress = v.getText().toString();
                    if (!TextUtils.isEmpty(searchAddress.toString())) {
                        if (!isSelected) {
                            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            // Besides searching, this path hides the keyboard; the text watcher
                            // sends the same text, so pressing search after typing repeats the
                            // last request.
                            requestVillaData(mListView_searchResult, searchAddress.toString());
                        }

                    } else {
                        // An empty box clears and hides the results instead of searching.
                        searchVillList.clear();
                        mListView_searchResult.setVisibility(View.GONE);
                    }
                    isSelected = false;

                    return true;
                }
                return false;
            }
        });
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
            }
        });
        //addtextChangedListener
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                searchAddress = s.toString();
                // Runs on every edit, so each keystroke leaving non-empty text starts its own
                // request; each response clears and refills the list, so the last one to arrive
                // wins.
                if (!TextUtils.isEmpty(s.toString())) {
                    if (!isSelected) {
                        requestVillaData(mListView_searchResult, s.toString());
                    }

                } else {
                    searchVillList.clear();
                    mListView_searchResult.setVisibility(View.GONE);
                }
                isSelected = false;
            }
        });
    }

    /**
     * Searches by the given text, sent as the resource parameter, and shows matches in listView. A
     * loading dialog covers the request and is dismissed in both callbacks.
     */
    public void requestVillaData(final ListView listView, String number) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("resource", number);
        showLoadingDialog();
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-service.example/search", hashMap).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                cancelProgressDialog();
                JSONObject jsonObject1 = JSON.parseObject(response);
                int code = jsonObject1.getInteger("code");
                String msg = jsonObject1.getString("msg");
                LogUtil.d("===========\u522b\u5885\u641c\u7d22====" + response.toString());

                if (code == Constants.SUCCEED) {

                    try {
                        // An empty or missing data field leaves the previous results and list
                        // visibility untouched.
                        if (!TextUtils.isEmpty(jsonObject1.getString("data"))) {
                            listView.setVisibility(View.VISIBLE);
                            searchVillList.clear();
                            List<SearchVillaBean> searchVillaBeans = JSON.parseArray(jsonObject1.getString("data"), SearchVillaBean.class);
                            // Only entries of type 1 are kept; for example data with types 1, 2, 1
                            // yields two rows.
                            for (int i = 0; i < searchVillaBeans.size(); i++) {

                                if (searchVillaBeans.get(i).getType() == 1) {
                                    searchVillList.add(searchVillaBeans.get(i));
                                }
                            }
                            LogUtil.d(searchVillList.size());
                            if (!searchVillList.isEmpty()) {
                                LogUtil.d(searchVillList.get(0).getKeywords());
                            }
                            // The filtered list is handed to the adapter and the rows are redrawn.
                            searchAdapter.setArrayList(searchVillList);
                            searchAdapter.notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // isDestroyed exists from API 17 (JELLY_BEAN_MR1), so on older devices the
                    // message is not shown; the check avoids toasting after the screen is gone.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isDestroyed()) {
                            ToastUtils.showShortToast(msg);
                        }
                    }
                }
            }

            @Override
            public void onError(String error) {
                // Dismisses the dialog before the base listener's own error handling runs.
                cancelProgressDialog();
                super.onError(error);
            }
        });
    }

    /**
     * Shows each completed order as a row with its image, name and dname; it reads
     * hasVillaBeanData directly, so notifyDataSetChanged is needed after that field is replaced.
     */
    class DynamicOrderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return hasVillaBeanData == null ? 0 : hasVillaBeanData.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row view is inflated on every call and the recycled convertView is not reused.
            convertView = LayoutInflater.from(SelectDynamicVillaActivity.this).inflate(R.layout.item_dynamic_order_list, parent, false);
            TextView mTextViewVillaName = ViewHolder.get(convertView, R.id.villa_name);
            TextView mTextViewVillaEn = ViewHolder.get(convertView, R.id.villa_des);
            ImageView mImageViewVillaImg = ViewHolder.get(convertView, R.id.villa_img);
            HasVillaBean.DataBean hasVillaBean = hasVillaBeanData.get(position);
            // Glide loads the image asynchronously, showing the placeholder until it arrives and
            // cropping it to fill the view.
            Glide.with(SelectDynamicVillaActivity.this)
                    .load(hasVillaBean.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.loading_pic_default)
                    .crossFade()
                    .into(mImageViewVillaImg);
            mTextViewVillaName.setText(hasVillaBean.getName());
            mTextViewVillaEn.setText(hasVillaBean.getDname());
            return convertView;
        }
    }

    /**
     * Loads the user's completed orders for the order list. The token is sent only when one is
     * stored, and lang=en only when Constants.LANUAGE_ID is 3.
     */
    public void requestData() {
        HashMap<String, String> hashMap = new HashMap<>();
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) {
            hashMap.put("token", token);
        }
        if (Constants.LANUAGE_ID == 3) {
            hashMap.put("lang", "en");
        }
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-service.example/history_complete_order", hashMap).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                JSONObject jsonObject1 = JSON.parseObject(response);
                Logger.d("=======HISTORY_COMPLETE_ORDER======" + response.toString());
                int code = jsonObject1.getInteger("code");
                if (code == Constants.SUCCEED) {
                    // Parsed with gson from the base class, while the code check above used
                    // fastjson on the same text.
                    HasVillaBean hasVillaBean = gson.fromJson(response.toString(), HasVillaBean.class);
                    // The field is replaced with the response's list, not appended to. A missing
                    // list becomes an empty one, so the size() calls below see a non-null list.
                    hasVillaBeanData = hasVillaBean.getData();
                    if (hasVillaBeanData == null) {
                        hasVillaBeanData = new ArrayList<>();
                    }
                    mOrderListAdapter.notifyDataSetChanged();
                    // With no orders the list is hidden and the empty text and image are shown;
                    // with one or more it is the reverse.
                    mListView_order.setVisibility(hasVillaBeanData.size() > 0 ? View.VISIBLE : View.GONE);
                    mTextView_noOrder.setVisibility(hasVillaBeanData.size() > 0 ? View.GONE : View.VISIBLE);
                    iv_noOrder.setVisibility(hasVillaBeanData.size() > 0 ? View.GONE : View.VISIBLE);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        if (!isDestroyed()) {
                            // When login is needed the login screen is opened and this one
                            // finishes; the message toast is still shown after that.
                            if (code == Constants.NEED_LOGIN) {
                                startActivity(new Intent(SelectDynamicVillaActivity.this, LoginandRegisterActivity.class));
                                finish();
                            }
                            Toast.makeText(SelectDynamicVillaActivity.this, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            @Override
            public void onError(String error) {
                // Nothing on screen changes on error, so the order list and empty views keep
                // whatever state they had.
                super.onError(error);
            }


        });
    }
}
