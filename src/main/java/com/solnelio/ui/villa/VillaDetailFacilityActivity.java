/*
 * Shows a villa's facility lists in a ListView and hosts a hidden note panel for free-service
 * details. onCreate reads a serialized VillaFacilityBean from the intent. It copies each non-null
 * facility list into a map keyed by category name and hands that map, together with this activity,
 * to FacilityAdapter. The note panel is driven by public methods: setTitle and setSmome fill its
 * two text views, showDilog makes it visible, and dimissDilog arms a tap on the title that hides
 * it again. Page views are reported to Umeng between onResume and onPause.
 */
package com.solnelio.ui.villa;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.adapter.FacilityAdapter;
import com.solnelio.model.FacilityServiceBean;
import com.solnelio.model.VillaFacilityBean;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 别墅详情设施显示
 */
public class VillaDetailFacilityActivity extends AppCompatActivity {

    private String TAG = "VillaDetailFacilityActivity";

    ListView listView;
    private VillaFacilityBean villaFacilityBean;

    private ImageView ivRemarks;
    private TextView tvFreeServiceTitle, tvFreeServiceSmome;
    private LinearLayout freeNoteLayout;
    private GridView facilityGridView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_villa_detail_facility);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        // The extra may be absent, leaving this null; the map below then stays empty and the
        // adapter gets no categories at all.
        villaFacilityBean = (VillaFacilityBean) getIntent().getSerializableExtra("facility_bean");
        listView = findViewById(R.id.villa_detail_facility_list);
        ivRemarks = findViewById(R.id.iv_remarks);
        freeNoteLayout = findViewById(R.id.free_note_layout);
        tvFreeServiceTitle = findViewById(R.id.tv_free_service_title);
        tvFreeServiceSmome = findViewById(R.id.tv_free_service_smome);

        // Only categories with a non-null list get a key, so a missing category has no entry
        // rather than an empty list. Being a HashMap, the keys carry no fixed iteration order.
        Map<String, List<FacilityServiceBean>> data = new HashMap<>();
        if (villaFacilityBean != null) {
            if (villaFacilityBean.getFree_service() != null) {
                data.put("free_service", villaFacilityBean.getFree_service());
            }
            if (villaFacilityBean.getService() != null) {
                data.put("service", villaFacilityBean.getService());
            }
            if (villaFacilityBean.getBasic() != null) {
                data.put("basic", villaFacilityBean.getBasic());
            }
            if (villaFacilityBean.getIntegrated() != null) {
                data.put("integrated", villaFacilityBean.getIntegrated());
            }
            if (villaFacilityBean.getAction() != null) {
                data.put("action", villaFacilityBean.getAction());
            }
        }
        // The adapter is given this activity itself, so it holds a reference through which the
        // public note-panel methods below can be reached.
        FacilityAdapter adapter = new FacilityAdapter(data, this, true);
        listView.setAdapter(adapter);
    }

    //pv start
    @Override
    protected void onResume() {
        super.onResume();
        //手动调用页面start
        MobclickAgent.onPageStart("VillaDetailFacilityActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //手动调用页面end
        MobclickAgent.onPageEnd("VillaDetailFacilityActivity");
        MobclickAgent.onPause(this);
    }

    //menu start
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle arrow click here
        if (item.getItemId() == android.R.id.home) {
            finish(); // close this activity and return to preview activity (if there is any)
        }

        // Super is still called after finish for the home item, and its return value is passed
        // back.
        return super.onOptionsItemSelected(item);
    }

    //弹出说明提示框
    public void showDilog() {
        freeNoteLayout.setVisibility(View.VISIBLE);

    }


    //关闭显示提示框
    public void dimissDilog() {
        // Does not hide the panel now: it sets a listener on the title view so that a later tap
        // makes the note layout GONE. Calling it again replaces the previous listener.
        tvFreeServiceTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                freeNoteLayout.setVisibility(View.GONE);
            }
        });

    }

    public void setSmome(String string) {
        tvFreeServiceSmome.setText(string);
    }

    public void setTitle(String string) {
        tvFreeServiceTitle.setText(string);
    }
}
