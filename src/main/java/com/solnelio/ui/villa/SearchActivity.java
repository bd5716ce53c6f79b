/*
 * Runs a villa search screen where the user types a keyword, sees suggestions fetched from a
 * remote endpoint, and picks one. The user can also set stay dates through CalenderActivity
 * (request code 15) and a bedroom count on a horizontal picker. Search then opens a destination
 * list or a villa details screen, depending on the picked suggestion's type. The text watcher, the
 * suggestion click and onClick share the selection state (search_id, search_type, destinaName,
 * isSelected). onCreate must call read before any request, and initView before initData and
 * initSerach, because those use the views it finds.
 */
package com.solnelio.ui.villa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.adapter.SearchVillaAdapter;
import com.solnelio.common.Const;
import com.solnelio.common.DataManager;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.model.SearchVillaBean;
import com.solnelio.view.ClearEditText;
import com.solnelio.view.HorizontalPicker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class SearchActivity extends AppCompatActivity implements View.OnClickListener, Const {
    private String TAG = "TravelApp SearchActivity";
    /**
     * The same list instance is handed to the adapter, so clearing or refilling it and then
     * notifying the adapter updates the suggestions on screen.
     */
    private ArrayList<SearchVillaBean> searchVillList;
    private SearchVillaAdapter searchAdapter;
    private DataManager dataManager;
    private Button btn_indate, btn_outdate;
    private Button btn_clear, btn_search;
    private Calendar calStartDate = Calendar.getInstance();
    private Calendar calSelected = Calendar.getInstance();
    private Calendar calToday = Calendar.getInstance();
    private String address_str;
    private ClearEditText edSerach;
    /**
     * Set to true by a suggestion tap just before the text is replaced, so the resulting
     * afterTextChanged skips a new request; every afterTextChanged resets it to false.
     */
    private boolean isSelected;
    private List<String> personList;
    private String end_date;
    private String start_date;
    /**
     * Zero means no suggestion is chosen; onClick treats type 2 as a destination and type 1 as a
     * villa.
     */
    private int search_id, search_type;
    private String destinaName;
    /**
     * Holds the picker's index as is; 0 also counts as "no bedroom filter" in the search-limit
     * check.
     */
    private int bedRoomCount;
    private LinearLayout btn_select_date;
    private HorizontalPicker horizontalPicker;
    /**
     * Defaults to 0 when no language was saved; the value 3 adds lang=en to suggestion requests.
     */
    private int languageid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs first so that languageid is ready before any suggestion request can go out.
        read();
        setContentView(R.layout.activity_search);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        dataManager = DataManager.getInstance(this);
        initView();
        initData();
        initSerach();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }

    private void read() {
        SharedPreferences preferences = getSharedPreferences("language_choice", MODE_PRIVATE);
        languageid = preferences.getInt("id", 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow closes the screen, and the item is still passed on to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        personList = new ArrayList<>();
        horizontalPicker = (HorizontalPicker) findViewById(R.id.horizontal_picker);
        btn_indate = (Button) findViewById(R.id.date_in);
        btn_outdate = (Button) findViewById(R.id.date_out);
        btn_indate.setOnClickListener(this);
        btn_outdate.setOnClickListener(this);
        btn_clear = findViewById(R.id.clear);
        btn_search = findViewById(R.id.search);
        edSerach = findViewById(R.id.edSerach);
        btn_select_date = findViewById(R.id.dateLayout);
        btn_select_date.setOnClickListener(this);
        btn_clear.setOnClickListener(this);
        btn_search.setOnClickListener(this);
    }

    private void initData() {
        searchVillList = new ArrayList<>();
        horizontalPicker.setOnItemSelectedListener(new HorizontalPicker.OnItemSelected() {
            @Override
            public void onItemSelected(int index) {
                // The index is stored directly as the count, so choosing the third item gives 2.
                bedRoomCount = index;
            }
        });
    }

    /**
     * 搜索
     */
    private void initSerach() {
        // Shows the keyboard for the search field after a 300 ms delay; the task runs on the
        // Timer's own thread, not on the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(edSerach, 0);
            }

        }, 300);
        final ListView listView = (ListView) findViewById(R.id.SerachListView);
        searchAdapter = new SearchVillaAdapter(this, searchVillList);
        listView.setAdapter(searchAdapter);
        edSerach.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the raw text even when a suggestion was picked, so the search checks can
                // still see that text was entered.
                address_str = s.toString();
                if (!TextUtils.isEmpty(s.toString())) { // 搜索框有值
                    // Example: typing "ba" leaves isSelected false, clears any earlier choice and
                    // requests suggestions. Tapping a suggestion sets isSelected, and its setText
                    // call lands here and skips the request. The flag is then reset, so the next
                    // edit clears that choice.
                    if (!isSelected) {
                        search_id = 0;
                        search_type = 0;
                        destinaName = null;
                        requestData(listView, s.toString()); // 没有选择搜索结果
                    }
                } else {
                    // Emptying the field hides the suggestions and drops any chosen suggestion.
                    searchVillList.clear();
                    listView.setVisibility(View.GONE);
                    search_id = 0;
                    search_type = 0;
                    destinaName = null;
                }
                isSelected = false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // The position indexes the shared list directly, because that list is what the
                // adapter shows.
                SearchVillaBean villaBean = searchVillList.get(position);
                search_id = villaBean.getData_id();
                // Must be set before setText, because setText runs afterTextChanged straight away
                // and that handler reads this flag.
                isSelected = true;
                edSerach.setText(villaBean.getKeywords());
                search_type = villaBean.getType();
                destinaName = villaBean.getKeywords();
                listView.setVisibility(View.GONE);
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(edSerach.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Sends a GET with resource set to the typed text and type 4, plus lang=en for language id 3.
     * It is called on every non-empty edit that is not a selection, so each reply replaces the
     * list in the order replies arrive.
     */
    public void requestData(final ListView searchListview, final String search) {
        Map<String, String> params = new HashMap<>();
        params.put("resource", search);
        params.put("type", "4");
        if (languageid == 3){
            params.put("lang","en");
        }
        String url = "https://api.travel-app.example/api/hotel/searchNew";
        VolleyUtil.getIntance().httpGet(SearchActivity.this, url, params, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                try {
                    // A missing or empty "data" value keeps the current suggestions on screen but
                    // resets the chosen id and type to none.
                    if (!TextUtils.isEmpty(response.getString("data"))) {
                        searchListview.setVisibility(View.VISIBLE);
                        searchVillList.clear();
                        // Parses the "data" string as a JSON array of beans; any parse error is
                        // caught and printed below.
                        List<SearchVillaBean> searchData_list = JSON.parseArray(response.getString("data"), SearchVillaBean.class);
                        searchVillList.addAll(searchData_list);
                        searchAdapter.notifyDataSetChanged();
                    } else {
                        search_id = 0;
                        search_type = 0;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择入住离店日期
        if (requestCode == 15 && resultCode == Activity.RESULT_OK) {
            start_date = data.getStringExtra("start_time");
            end_date = data.getStringExtra("end_time");
            btn_indate.setText(start_date);
            btn_outdate.setText(end_date);
        }
    }

    @Override
    public void onClick(View view) {
        // The keyboard is hidden for every click handled here, before the view is checked.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(edSerach.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        switch (view.getId()) {
            case R.id.dateLayout:
            case R.id.date_in:
            case R.id.date_out: //选择入住离店日期
                Intent dateIntent = new Intent(this, CalenderActivity.class);
                // The current dates go out under "startTime" and "endTime", which are not the keys
                // the result uses.
                dateIntent.putExtra("startTime", start_date);
                dateIntent.putExtra("endTime", end_date);
                startActivityForResult(dateIntent, 15);
                break;
            case R.id.clear: //清除日期
                start_date = null;
                end_date = null;
                btn_indate.setText("");
                btn_outdate.setText("");
                break;
            case R.id.search: //搜索
                // Without a chosen suggestion and with no text, a toast asks for a villa name. If
                // text was typed but no suggestion was tapped, the type stays 0 and none of the
                // branches below runs. For example, typing "bali" and pressing Search does
                // nothing.
                if ((search_id == 0) && TextUtils.isEmpty(address_str)) {
                    dataManager.showToast(getString(R.string.input_villa_name));
                } else if ((search_id == 0) && TextUtils.isEmpty(start_date) && TextUtils.isEmpty(end_date)
                        && bedRoomCount == 0 && TextUtils.isEmpty(address_str)) {
                    dataManager.showToast(getString(R.string.input_search_limit));
                } else if (search_type == 2) {
                    // A destination opens the list screen with the id, dates, name and bedroom
                    // count.
                    Intent intent = new Intent(this, DestinationDetailsListActivity.class);
                    intent.putExtra("destinationId", search_id);
                    intent.putExtra("start_time", start_date);
                    intent.putExtra("end_time", end_date);
                    intent.putExtra("nationName", destinaName);
                    intent.putExtra("bedRoomCount", bedRoomCount);
                    startActivity(intent);
                    // Closes this screen so that going back from the opened screen skips the
                    // search page.
                    finish();
                } else if (1 == search_type) {
                    // A villa opens its details screen with the id, name and dates, but not the
                    // bedroom count.
                    Intent intent = new Intent(this, VillaDetailsActivity.class);
                    intent.putExtra("villaDetailsId", search_id);
                    intent.putExtra("villaDeatailsName", destinaName);
                    intent.putExtra("start_time", start_date);
                    intent.putExtra("end_time", end_date);
                    startActivity(intent);
                    finish();
                }
                break;
        }

    }
}
