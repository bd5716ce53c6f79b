/*
 * Shows a country list read from the bundled asset countryNameApp.json, grouped under header rows,
 * and returns the country the user taps. The JSON object maps "0" to the popular countries and
 * each letter A–Z to the countries under that letter. parseDate flattens this into one list in
 * which each group follows a header bean whose id is "-1". The SideBar jumps the list to a
 * letter's section through the adapter. A tap on a non-header row finishes with "country_id" and
 * "country_name" extras.
 */
package com.solnelio.ui.villa;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.adapter.expandAdapter.AllCityAdapter;
import com.solnelio.model.AllCountryBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.LogUtil;
import com.solnelio.util.SideBar;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class ChooseCountryActivity extends BaseActivity {

    private ImageView mImageView_finish;
    private ListView mListView_country;
    private SideBar mSideBar;
    private TextView mTv_dialog;

    private AllCityAdapter<AllCountryBean> mAdapter;
    /**
     * Shared with the adapter: this same list instance goes to its constructor and later to
     * setList, so parseDate fills it in place.
     */
    private List<AllCountryBean> mALLCountryBeanList ;

    {
        mALLCountryBeanList = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_country);
        initView();
    }

    private void initView() {
        mImageView_finish = findViewById(R.id.img_finish);
        mImageView_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView_country = findViewById(R.id.listView_country);
        mTv_dialog = findViewById(R.id.tv_dialog);
        mSideBar = findViewById(R.id.city_sidebar);

        mSideBar.setTextView(mTv_dialog);
        mSideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // mAdapter is assigned further down in initView, but this code runs only when the
                // user touches the sidebar, and by then the adapter exists. A position of -1 means
                // the letter has no section, so the list stays where it is.
                int position = mAdapter.getPositionForSection(s.charAt(0));

                if (position != -1) {
                    mListView_country.setSelection(position);
                }

            }
        });
        mAdapter = new AllCityAdapter<>(this, mALLCountryBeanList);
        mListView_country.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new AllCityAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(int position) {
                // Header rows carry the id "-1" and are ignored, so only a real country ends the
                // screen.
                if (!mALLCountryBeanList.get(position).getId().equals("-1")) {
                    Intent i = new Intent();
                    i.putExtra("country_id", mALLCountryBeanList.get(position).getId() );
                    i.putExtra("country_name", mALLCountryBeanList.get(position).getCn() );
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
        parseDate();
    }

    private void parseDate() {
        String json = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            AssetManager assets = getAssets();
            BufferedReader reader = new BufferedReader(new InputStreamReader(assets.open("countryNameApp.json")));
            String line;
            // readLine strips the line breaks, so the whole file is joined onto one line before
            // parsing.
            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line);
            }
            json = stringBuilder.toString();

            // An empty asset leaves the list empty and the adapter untouched.
            if (TextUtils.isEmpty(json)) return;

            JSONObject mALLCountry = JSON.parseObject(json);
            LogUtil.d("===国家===" + mALLCountry.toString());

            // Popular countries come first, under their own header, before the alphabetical
            // groups.
            if (mALLCountry.containsKey("0")) {
                mALLCountryBeanList.add(new AllCountryBean("-1", " 热门国家"));
                mALLCountryBeanList.addAll(JSON.parseArray(mALLCountry.getString("0"), AllCountryBean.class));
            }

            // Walking from 'A' to 'Z' fixes the section order, whatever order the keys have in the
            // JSON object. Letters absent from the file get no header.
            for (int i = (int) 'A'; i <= (int) 'Z'; i++) {
                char temp = (char) i;
                if (mALLCountry.containsKey("" + temp)) {
                    mALLCountryBeanList.add(new AllCountryBean("-1", ("" + temp).toUpperCase()));
                    mALLCountryBeanList.addAll(JSON.parseArray(mALLCountry.get(("" + temp).toUpperCase()).toString(), AllCountryBean.class));
                }
            }
            // The adapter already holds this list, but setList followed by notifyDataSetChanged
            // makes the ListView redraw with the loaded rows.
            mAdapter.setList(mALLCountryBeanList);
            mAdapter.notifyDataSetChanged();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
