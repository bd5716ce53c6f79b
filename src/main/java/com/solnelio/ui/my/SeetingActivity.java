/*
 * Settings screen that shows the installed version name and cache size, and wires each row to an
 * action: an update check, the language screen, a phone dial, web pages opened in WebViewActivity,
 * and two list pages that first require a stored token. The update path runs from checkUpdate,
 * which fetches version JSON and compares its first data entry with the installed versionName
 * through AppUtil.compareVersion, to showUpdateDialog when the server's version is newer. In that
 * dialog the update button hands the download to mDownloadManager, whose progress callbacks drive
 * the bar and close the dialog at completion. The same download manager is created in onCreate and
 * resumed and paused with the activity, next to the analytics page tracking.
 */
package com.solnelio.ui.my;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.google.gson.Gson;
import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.model.VersionBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.login.LoginandRegisterActivity;
import com.solnelio.ui.main.WebViewActivity;
import com.solnelio.util.AppDownloadManager;
import com.solnelio.util.AppUtil;
import com.solnelio.util.ClearCacheUtil;
import com.solnelio.util.LogUtil;
import com.solnelio.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SeetingActivity extends AppCompatActivity {
	
	private static final String TAG = SeetingActivity.class.getSimpleName();
	int languageId;
	private TextView tvEdition;
	private TextView tvCache;
	private LinearLayout layoutEdition;
	private LinearLayout layoutCache;
	private LinearLayout layoutUpdates;
	private LinearLayout layoutLogoff;
	private LinearLayout layoutLanguage;
	private AlertDialog mAlertDialog;
	private TextView tvSeetingTitle;
	private TextView tvSelectLanguage;
	private TextView tvCurrentVersion;
	private TextView tvCheckVersionUpdate;
	private TextView tvLogoff;
	private TextView tvClearCache;
	/**
	 * Used by the login-gated rows to read the "token" temp value at tap time.
	 */
	protected DataManager dataManager;
	private LinearLayout layoutPersonalInfoList, layoutShareInfoList;
	View rootView;
	private TextView tvUserProtocol;
	private TextView tvPrivacyPolicy;
	/**
	 * Both are filled from the package info in onCreate; if that lookup throws they keep their
	 * defaults, 0 and null. versionName is later compared with the server's version.
	 */
	private int versionCode;
	private String versionName;
	/**
	 * Shared between the update dialog, which sets its listener and starts the download, and the
	 * lifecycle callbacks that resume and pause it.
	 */
	private AppDownloadManager mDownloadManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_seeting);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		dataManager = DataManager.getInstance(this);
		toolbar.setTitle("");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
		rootView = getWindow().getDecorView();//页面根布局
		// Must run first, because every setText and listener call below uses the fields it
		// assigns.
		initview();
		try {
			// Any failure while measuring the cache directory is caught, leaving the label
			// unchanged instead of ending the activity.
			tvCache.setText(ClearCacheUtil.getCacheSize(getCacheDir()));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			versionCode = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
			versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		tvEdition.setText(versionName);
		layoutCache.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				tvCache.setText("0KB");//点击后缓存设置为0 假的
			}
		});
		layoutUpdates.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkUpdate();
			}
		});
		layoutLanguage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SeetingActivity.this, LanguageSettingActivity.class));
			}
		});
		layoutLogoff.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// startActivity throws when no app handles the dial intent; the catch keeps the
				// screen open in that case.
				try {
					//联系客服
					Intent intent = new Intent();
					intent.setAction("android.intent.action.DIAL");
					intent.setData(Uri.parse("tel:" + "400-0000-000"));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		mDownloadManager = new AppDownloadManager(SeetingActivity.this);
		// The dialog library is initialised here, before showUpdateDialog can use it to build the
		// update alert.
		DialogUIUtils.init(this);
		tvUserProtocol.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SeetingActivity.this, WebViewActivity.class);
				intent.putExtra("banner_url",
						"https://m.company.example/agreement");
				startActivity(intent);
			}
		});

		tvPrivacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SeetingActivity.this, WebViewActivity.class);
				intent.putExtra("banner_url",
						"http://m.company.example/privacy_and_conditions");
				startActivity(intent);
			}
		});

		layoutPersonalInfoList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //登录
				// An empty or missing token sends the user to the login screen and returns without
				// opening the list page.
				String token = dataManager.readTempData("token");
				if (TextUtils.isEmpty(token)) {
					startActivity(new Intent(SeetingActivity.this, LoginandRegisterActivity.class));
					return;
				}
				Intent intent = new Intent(SeetingActivity.this, WebViewActivity.class);
				intent.putExtra("banner_url",
						"https://m.company.example/activity/collectlist");
				startActivity(intent);
			}
		});
		layoutShareInfoList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) { //登录
				String token = dataManager.readTempData("token");
				if (TextUtils.isEmpty(token)) {
					startActivity(new Intent(SeetingActivity.this, LoginandRegisterActivity.class));
					return;
				}
				Intent intent = new Intent(SeetingActivity.this, WebViewActivity.class);
				intent.putExtra("banner_url",
						"https://m.company.example/activity/collectlist?pop=5");
				startActivity(intent);
			}
		});


	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A literal page name; onPause uses the same string, so the start and end calls match.
		MobclickAgent.onPageStart("SettingActivity");
		MobclickAgent.onResume(this);
		// Lets the download manager resume its own work once the activity is in the foreground
		// again.
		if (mDownloadManager != null) {
			mDownloadManager.resume();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingActivity");
		MobclickAgent.onPause(this);
		if (mDownloadManager != null) {
			mDownloadManager.onPause();
		}
	}
	
	/**
	 * Binds every view field and sets the label texts from string resources when the screen is
	 * created; only the tvLogoff label gets a fixed literal instead.
	 */
	public void initview() {
		tvEdition = (TextView) findViewById(R.id.tv_edition);
		tvCache = (TextView) findViewById(R.id.tv_cache);
		layoutEdition = (LinearLayout) findViewById(R.id.layout_edition);
		layoutCache = (LinearLayout) findViewById(R.id.layout_cache);
		layoutUpdates = (LinearLayout) findViewById(R.id.layout_updates);
		layoutLogoff = (LinearLayout) findViewById(R.id.layout_login_off);
		layoutLanguage = (LinearLayout) findViewById(R.id.layout_language);
		tvSeetingTitle = (TextView) findViewById(R.id.tv_seeting_title);
		layoutPersonalInfoList = (LinearLayout) findViewById(R.id.layout_personal_info_list);
		layoutShareInfoList = (LinearLayout) findViewById(R.id.layout_share_info_list);
		
		/** 以下是语言切换的内容 */
		tvSeetingTitle.setText(R.string.title_seeting);
		tvSelectLanguage = (TextView) findViewById(R.id.tv_seeting_select_language);
		tvSelectLanguage.setText(R.string.seeting_select_language);
		tvCurrentVersion = (TextView) findViewById(R.id.tv_seeting_current_version);
		tvCurrentVersion.setText(R.string.seeting_current_version);
		tvCheckVersionUpdate = (TextView) findViewById(R.id.tv_seeting_check_version_update);
		tvCheckVersionUpdate.setText(R.string.seeting_check_version_update);
		tvLogoff = (TextView) findViewById(R.id.tv_seeting_login_off);
		tvLogoff.setText("投诉");
		tvClearCache = (TextView) findViewById(R.id.tv_seeting_clear_cache);
		tvClearCache.setText(R.string.seeting_clear_cache);
		
		
		tvUserProtocol = (TextView) findViewById(R.id.tv_user_protocol);
		tvPrivacyPolicy = (TextView) findViewById(R.id.tv_privacy_policy);
	}
		
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Builds a two-button dialog and keeps it in mAlertDialog so both button handlers can dismiss
	 * it. Because it is not cancelable, the user must pick a button to close it.
	 */
	private void showLogout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("请致电400-0000-000“人工客服完成账户注销！");
		builder.setPositiveButton("拨打电话", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					//联系客服
					Intent intent = new Intent();
					intent.setAction("android.intent.action.DIAL");
					intent.setData(Uri.parse("tel:" + "400-0000-000"));
					startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs whether or not the dial intent could be started, so the dialog always
				// closes after this button.
				mAlertDialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				mAlertDialog.dismiss();
			}
		});
		builder.setCancelable(false);
		mAlertDialog = builder.create();
		mAlertDialog.show();
		
	}
	
	/**
	 * Sends a GET with no parameters. The response handler parses the JSON into VersionBean and
	 * decides between the update dialog and an up-to-date toast.
	 */
	private void checkUpdate() {
		HashMap<String, String> params = new HashMap<>();
		OkHttpUtils.getInstance().get().setUrl("https://api.company.example/version", params).execute(new OkHttpListener() {
			@Override
			public void onResponse(String s) {
				LogUtil.d("==========" + s);
				VersionBean versionBean = new Gson().fromJson(s, VersionBean.class);
				// The first element of the data list is taken as the server's version name, and
				// only a positive compareVersion result counts as a newer release.
				String serverVersionName = versionBean.getData().get(0);
				if (AppUtil.compareVersion(serverVersionName, versionName) > 0) {
					showUpdateDialog();
				} else {
					ToastUtils.showShortToast("已经是最新版本啦");
				}
			}
			
			@Override
			public void onError(String errorInfo) {
				// Only the base listener's handling runs here, so a failed check shows the user
				// nothing.
				super.onError(errorInfo);
			}
		});
	}
	
	/**
	 * Inflates the update layout into a centred custom alert. The button row and the progress row
	 * swap visibility once the user chooses to update.
	 */
	private void showUpdateDialog() {
		View inflate = View.inflate(this, R.layout.update_dialog_layout, null);
		final BuildBean alertDialog = DialogUIUtils.showCustomAlert(this, inflate, Gravity.CENTER, true, false);
		final TextView tvCencle = (TextView) inflate.findViewById(R.id.tv_cencle);//取消
		final TextView tvUpdate = (TextView) inflate.findViewById(R.id.tv_update);//更新
		final TextView mValueText = (TextView) inflate.findViewById(R.id.tv_valuetext);
		final ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
		final LinearLayout ll_button = (LinearLayout) inflate.findViewById(R.id.ll_button);
		final LinearLayout ll_progressBar = (LinearLayout) inflate.findViewById(R.id.ll_progressbar);
		tvCencle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				DialogUIUtils.dismiss(alertDialog);
			}
		});
		tvUpdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hiding the button row removes the update button, so the download cannot be
				// started again from this dialog while it runs.
				ll_button.setVisibility(View.GONE);
				ll_progressBar.setVisibility(View.VISIBLE);
				// The listener is set before the download starts, so no progress report is missed.
				mDownloadManager.setUpdateListener(new AppDownloadManager.OnUpdateListener() {
					@Override
					public void update(int increment, int total) {
						progressBar.setMax(total);
						progressBar.setProgress(increment);
						// The percentage is computed in float. For example, increment 512 with
						// total 2048 gives 0.25 * 100, shown as "25%"; for 0 of 0 the float result
						// is NaN, which the int cast turns into 0, so "0%" is shown.
						mValueText.setText((int) (increment * 1f / total * 100) + "%");
						// The check on total keeps an early 0-of-0 report from closing the dialog;
						// it closes only once the received amount reaches a nonzero total.
						if (increment == total && total != 0) {
							DialogUIUtils.dismiss(alertDialog);
						}
					}
				});
				mDownloadManager.downloadApk("https://www.company.example/uploads/download/app.apk", "示例应用", "示例应用");
			}
				
		});
		// Shows the alert only after all its listeners are attached.
		alertDialog.show();
	}
}
