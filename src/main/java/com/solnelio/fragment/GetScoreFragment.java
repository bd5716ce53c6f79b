/*
 * Invite-friend page that fetches the user's invite link and keeps it in invertUrl. The request is
 * sent only when a token is stored, and it adds an English language flag when the saved language
 * id is 3. The invite text view's click handler only obtains a ShareUtil instance.
 */
package com.solnelio.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.http.HttpListener;
import com.solnelio.http.VolleyUtil;
import com.solnelio.ui.base.BaseFragment;
import com.solnelio.util.ShareUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GetScoreFragment extends BaseFragment {

	private TextView tvInvertFriend;
	private ShareUtil share;
	private Activity mActivity;
	   private String invertUrl;
	    private int languageid;
	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		// Kept as the context for the Volley request and for ShareUtil.
		mActivity = (Activity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        SharedPreferences preferences = getActivity().getSharedPreferences("language_choice", Context.MODE_PRIVATE);
        // Language id saved in the "language_choice" preferences, defaulting to 0 when none was
        // chosen.
        languageid = preferences.getInt("id", 0);
		View view = inflater.inflate(R.layout.getscore_fragment, null, false);
		//请求用户邀请链接地址
        String token = dataManager.readTempData("token");
        // Without a token no request is made, and invertUrl stays null.
        if (!TextUtils.isEmpty(token) ){
            requestUrl(token);
        }
		tvInvertFriend = (TextView) view.findViewById(R.id.tv_invertFriend);
		tvInvertFriend.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The click only fetches the ShareUtil instance into the share field.
				share = ShareUtil.getInstance(mActivity);
			}
		});
		
		return view;
	}

    private void requestUrl(String Token) {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token);
        // Only id 3 adds lang=en; any other id sends no lang parameter.
        if (languageid == 3) {
            map.put("lang", "en");
        }

        VolleyUtil.getIntance().httpGet(mActivity, "https://api.villas.example/user_invite", map, new HttpListener() {
            @Override
            public void onResponseJson(JSONObject response) {
                super.onResponseJson(response);
                if (response.getInteger("code") == Constants.SUCCEED) {
                    // Checks that data is present and non-empty before reading it as an object and
                    // taking invited_url from it.
                    if (!TextUtils.isEmpty(response.getString("data"))){
                        JSONObject data = response.getJSONObject("data");
                        invertUrl = data.getString("invited_url");
                    }
                }
            }

            @Override
            public void onError(String response) {
                super.onError(response);

            }
        }, true);
    }

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("GetScoreFragment"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("GetScoreFragment");
	}
}
