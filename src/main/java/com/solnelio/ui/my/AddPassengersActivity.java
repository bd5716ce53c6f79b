/*
 * Lists the account's saved passengers and lets the user add, edit or delete them. onCreate binds
 * the ListView to passengerList through PassengerAdapter and calls requestPassengers, which posts
 * the token and refills passengerList from the reply. Add and edit both open
 * PassengerMessageDetailsActivity under REQUEST_EDIT_PASSENGER, and onActivityResult reloads the
 * list when that screen returns RESULT_OK. Delete asks for confirmation, posts the passenger's id,
 * and reloads on success. The adapter reads only passengerList, so every change clears and refills
 * it in place and then notifies the adapter.
 */
package com.solnelio.ui.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.Urls;
import com.solnelio.model.PassengersInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 常用乘机人：列出账户保存的乘机人，可添加、编辑（PassengerMessageDetailsActivity）和删除。
 * The Me tab opens it with "isMain" true: managing the list is the only mode any caller uses, so
 * the extra changes nothing here.
 */
public class AddPassengersActivity extends BaseActivity {

    /**
     * The add screen and the edit screen share this request code, so one check in onActivityResult
     * covers both.
     */
    private static final int REQUEST_EDIT_PASSENGER = 1;

    /**
     * The list is final and shared with PassengerAdapter by reference; it is cleared and refilled
     * in place rather than replaced, so the adapter keeps seeing the current contents.
     */
    private final List<PassengersInfoBean> passengerList = new ArrayList<>();
    private PassengerAdapter passengerAdapter;
    /**
     * This view becomes visible only after a successful load that leaves the list empty.
     */
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_passengers);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = (TextView) findViewById(R.id.tv_passengers_empty);
        ListView lvPassengers = (ListView) findViewById(R.id.lv_passengers);
        passengerAdapter = new PassengerAdapter();
        lvPassengers.setAdapter(passengerAdapter);
        findViewById(R.id.btn_add_passenger).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No extras are passed here, unlike editPassenger, so the details screen opens
                // without a passenger.
                startActivityForResult(new Intent(AddPassengersActivity.this, PassengerMessageDetailsActivity.class),
                        REQUEST_EDIT_PASSENGER);
            }
        });
        requestPassengers();
    }

    /** Loads the saved passengers of the account. */
    private void requestPassengers() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", dataManager.readTempData("token"));
        // The loading dialog is dismissed in both onResponse and onError, so each request pairs
        // its showLoadingDialog with one of those callbacks.
        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl(Urls.PASSPORT_LIST).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                JSONObject jb = JSON.parseObject(response);
                int code = jb.getIntValue("code");
                if (code == Constants.SUCCEED) {
                    // The list is cleared only on success, so a failed or NEED_LOGIN reply keeps
                    // the rows already shown.
                    passengerList.clear();
                    String data = jb.getString("data");
                    // A missing or empty "data" field leaves the list empty, which then shows
                    // tvEmpty.
                    if (!TextUtils.isEmpty(data)) {
                        passengerList.addAll(JSON.parseArray(data, PassengersInfoBean.class));
                    }
                    passengerAdapter.notifyDataSetChanged();
                    tvEmpty.setVisibility(passengerList.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (code == Constants.NEED_LOGIN) {
                    // On NEED_LOGIN the token is refreshed only while the activity is still alive,
                    // and no message is shown.
                    if (activityIsAlive(AddPassengersActivity.this)) {
                        refreshToken();
                    }
                } else if (activityIsAlive(AddPassengersActivity.this)) {
                    dataManager.showToast(jb.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    /**
     * Opens the details screen in edit mode: "type" is set to 1, and the passenger is put as a
     * Parcelable into a Bundle stored under "passengers_msg".
     */
    private void editPassenger(PassengersInfoBean passenger) {
        Intent intent = new Intent(this, PassengerMessageDetailsActivity.class);
        intent.putExtra("type", 1);
        Bundle bundle = new Bundle();
        bundle.putParcelable("passengers", passenger);
        intent.putExtra("passengers_msg", bundle);
        startActivityForResult(intent, REQUEST_EDIT_PASSENGER);
    }

    /**
     * The passenger is final so the positive button's listener can capture it; Cancel has a null
     * listener, so it only dismisses the dialog.
     */
    private void askRemovePassenger(final PassengersInfoBean passenger) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.passenger_delete_confirm)
                .setNegativeButton(R.string.Cancel, null)
                .setPositiveButton(R.string.Sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removePassenger(passenger);
                    }
                })
                .show();
    }

    private void removePassenger(PassengersInfoBean passenger) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", dataManager.readTempData("token"));
        // The server identifies which passenger to remove by this id.
        map.put("id", passenger.getId());
        showLoadingDialog();
        OkHttpUtils.getInstance().post().setUrl(Urls.REMOVE_PASSENGERS).formMap(map).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                cancelProgressDialog();
                JSONObject jb = JSON.parseObject(response);
                int code = jb.getIntValue("code");
                if (code == Constants.SUCCEED) {
                    dataManager.showToast(getString(R.string.delete_success));
                    // The list is reloaded from the server instead of removing the row locally, so
                    // it shows what the server now holds.
                    requestPassengers();
                } else if (code == Constants.NEED_LOGIN) {
                    if (activityIsAlive(AddPassengersActivity.this)) {
                        refreshToken();
                    }
                } else if (activityIsAlive(AddPassengersActivity.this)) {
                    dataManager.showToast(jb.getString("msg"));
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A passenger was added or saved: show the list as the server now has it.
        if (requestCode == REQUEST_EDIT_PASSENGER && resultCode == RESULT_OK) {
            requestPassengers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddPassengersActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddPassengersActivity");
        MobclickAgent.onPause(this);
    }

    /** One row per passenger: name (with the pinyin name), passport, edit and delete. */
    private class PassengerAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return passengerList.size();
        }

        @Override
        public PassengersInfoBean getItem(int position) {
            return passengerList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are list positions, not passenger ids, so they change whenever the list is
            // reloaded.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a reused convertView gets its text and both click listeners set
            // again below, so nothing from the passenger it showed before remains.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_passenger, parent, false);
            }
            // This is final so the click listeners capture this row's passenger; the name row
            // shows name N, first name F and last name L as "N  F/L".
            final PassengersInfoBean passenger = getItem(position);
            ((TextView) convertView.findViewById(R.id.tv_passenger_name)).setText(
                    passenger.getName() + "  " + passenger.getFirst_name() + "/" + passenger.getLast_name());
            ((TextView) convertView.findViewById(R.id.tv_passenger_passport)).setText(passenger.getPassport());
            // Each bind sets a new listener that replaces the old one, so a recycled row edits the
            // passenger it now shows.
            convertView.findViewById(R.id.tv_passenger_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    editPassenger(passenger);
                }
            });
            // Delete goes through the confirmation dialog first; removePassenger is reached only
            // from its positive button.
            convertView.findViewById(R.id.tv_passenger_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    askRemovePassenger(passenger);
                }
            });
            return convertView;
        }
    }
}
