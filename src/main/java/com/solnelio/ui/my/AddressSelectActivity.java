/*
 * Lets the user pick a province, then a city, then a district, one level at a time in a single
 * list, and returns the chosen names. currentTab records the level shown. onAreaSelected stores
 * the pick in province or city and calls showTab for the next level, and it returns at once
 * through returnAddress when showTab finds no children. onBackPressed walks the same levels
 * upward, clearing the choice of the level it leaves, and closes the screen only from the province
 * level. tvSelected shows the path chosen so far.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AreaData;
import com.solnelio.util.AreaManager;
import com.solnelio.util.DBManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择省市区：先列出省份，点选后列出该省的城市，再列出该市的区县；选完后以 RESULT_OK 返回
 * "province"、"city"、"district"（名称，没有下一级时为空串）。标题取 "title"。
 * The rows come from the area tables of AreaManager; back goes up one level before closing.
 */
public class AddressSelectActivity extends BaseActivity {

    /**
     * These level ids are passed to AreaManager.getAreaListData as the level to read, and showTab
     * compares them by order.
     */
    private static final int TAB_PROVINCE = 0;
    private static final int TAB_CITY = 1;
    private static final int TAB_DISTRICT = 2;

    private AreaManager areaManager;
    private int currentTab = TAB_PROVINCE;
    private AreaData province;
    private AreaData city;
    /**
     * This is the backing list of areaAdapter; showTab refills it in place so the adapter keeps
     * seeing it.
     */
    private final List<AreaData> areaList = new ArrayList<>();
    private ArrayAdapter<AreaData> areaAdapter;
    private TextView tvSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvAddressTitle = (TextView) findViewById(R.id.tv_title);
        String title = getIntent().getStringExtra("title");
        tvAddressTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.select_address) : title);
        tvSelected = (TextView) findViewById(R.id.tv_address_selected);

        ListView lvAddress = (ListView) findViewById(R.id.lv_address);
        areaAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, areaList);
        lvAddress.setAdapter(areaAdapter);
        lvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaSelected(areaList.get(position));
            }
        });

        // The database helper is initialised before the AreaManager is created and before showTab
        // reads the first level.
        DBManager.initializeInstance(getApplicationContext());
        areaManager = new AreaManager();
        // The province level is loaded with an empty parent id.
        showTab(TAB_PROVINCE, "");
    }

    private void onAreaSelected(AreaData area) {
        switch (currentTab) {
            case TAB_PROVINCE:
                province = area;
                // A province with no cities returns at once, with empty city and district names.
                if (!showTab(TAB_CITY, area.getId())) {
                    returnAddress(null);
                }
                break;
            case TAB_CITY:
                city = area;
                // A city with no districts returns at once, with an empty district name.
                if (!showTab(TAB_DISTRICT, area.getId())) {
                    returnAddress(null);
                }
                break;
            default:
                // Only the district level reaches this case, and the picked area is returned as
                // the district.
                returnAddress(area);
                break;
        }
    }

    /** Lists the areas of one level under the given parent id; false when there are none. */
    private boolean showTab(int tab, String parentId) {
        List<AreaData> list = areaManager.getAreaListData(tab, parentId, null);
        // The province level is shown even when it is empty, so the screen never closes on its own
        // at start. A deeper level with no rows returns false and leaves the current list and
        // currentTab unchanged.
        if (tab != TAB_PROVINCE && list.isEmpty()) {
            return false;
        }
        currentTab = tab;
        areaList.clear();
        areaList.addAll(list);
        areaAdapter.notifyDataSetChanged();
        StringBuilder selected = new StringBuilder();
        // For example, on the district level with province P and city C the header reads "P C"; on
        // the city level it reads "P"; on the province level it is empty.
        if (tab > TAB_PROVINCE && province != null) {
            selected.append(province.getName());
        }
        if (tab > TAB_CITY && city != null) {
            selected.append(' ').append(city.getName());
        }
        tvSelected.setText(selected.toString());
        return true;
    }

    private void returnAddress(AreaData district) {
        Intent intent = new Intent();
        // A level that was never chosen is returned as an empty string, never as a null extra.
        intent.putExtra("province", province == null ? "" : province.getName());
        intent.putExtra("city", city == null ? "" : city.getName());
        intent.putExtra("district", district == null ? "" : district.getName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // The district level is reachable only after a province pick, so province is set here; the
        // city is forgotten and that province's cities are shown again.
        if (currentTab == TAB_DISTRICT) {
            city = null;
            showTab(TAB_CITY, province.getId());
        } else if (currentTab == TAB_CITY) {
            province = null;
            showTab(TAB_PROVINCE, "");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddressSelectActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddressSelectActivity");
        MobclickAgent.onPause(this);
    }
}
