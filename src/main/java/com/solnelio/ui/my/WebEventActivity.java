/*
 * Shows an event web page in a bridge-enabled WebView and lets the page drive sharing. onCreate
 * binds views through init, picks the URL from intent extras and shows a loading dialog that the
 * WebView callbacks dismiss. It then registers two JavaScript bridge handlers: one stores share
 * text, image and link for the toolbar share button, the other asks the server for an invite link,
 * shares it to WeChat and reloads the page with an encoded user parameter. Share choices come back
 * from ShareActivity through onActivityResult, and share outcomes reach umShareListener. Links
 * whose path is the root, or a hotel, product or villa id, open native screens instead.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.andview.refreshview.XRefreshView;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.model.LaXinResultBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.main.MainActivity;
import com.solnelio.ui.main.ShareActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.util.Base64Util;
import com.solnelio.util.LogUtil;
import com.solnelio.util.MD5;
import com.solnelio.util.Toast;
import com.solnelio.view.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

import okhttp3.FormBody;

/**
 * 活动
 */
public class WebEventActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Used as the page name for the analytics calls in onResume and onPause.
     */
    private String TAG = "WebEventActivity";
    private BridgeWebView bwTraveDetails;
    private ImageView ivTraveShare;
    /**
     * desc, img and link are set only by the VETravelNoteShareInfo bridge handler. onClick treats
     * a null img as no share data yet, and onActivityResult builds the shared web card from these
     * fields.
     */
    private String title, desc, img, link;
    private UMImage umImage;
    private DataManager dataManager;
    /**
     * url is the first page loaded. tittle starts as the intent title and is later overwritten by
     * the page's share title, which onActivityResult uses as the card title.
     */
    private String url, tittle;
    private TextView tvtitle;
    private XRefreshView trave_detalis_listView;
    private LoadingProgressDialog loadingProgressDialog;


    /**
     * Type codes that umShareListener passes to shareSuccdeed. They use different numbers from the
     * shareType codes ShareActivity returns, where 1 is WeChat moments and 2 is WeChat.
     */
    private static final String SHARE_TYPE_CIRCLE = "3";
    private static final String SHARE_TYPE_WEIBO = "2";
    private static final String SHARE_TYPE_WECHAT = "1";
    private static final String SHARE_TYPE_OTHERS = "4";
    //分享activity跳转
    private static final int SHARE_REQUEST_CODE = 1006;

    /**
     * Static, so the pull-to-refresh header's last refresh time is kept across instances of this
     * screen within the process. It is written after each refresh and restored in init.
     */
    public static long lastRefreshTime;
    /**
     * Holds 1 when the screen is opened from the ad page (advertype extra), in which case home and
     * back relaunch MainActivity instead of only finishing. Defaults to -1.
     */
    private int adver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = DataManager.getInstance(this);
        setContentView(R.layout.activity_trave_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        // init must run before the extras are read, because it binds tvtitle and ivTraveShare and
        // sets a default title that a non-empty tittle extra then replaces.
        init();
        // The url extra is used when present; traveUrl is read only when url is null or empty.
        url = getIntent().getStringExtra("url");
        //游记详情：广告页传 traveUrl，首页游记卡片传 tittle
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("traveUrl");
        }
        tittle = getIntent().getStringExtra("tittle");
        if (!TextUtils.isEmpty(tittle)) {
            tvtitle.setText(tittle);
        }
        //广告页过来的数据
        adver = getIntent().getIntExtra("advertype", -1);
        //隐藏分享按钮
        int noBlog = getIntent().getIntExtra("noblog", -1);
        // Only the value 1 hides the button; a later VETravelNoteShareInfo call from the page
        // shows it again.
        if (noBlog == 1) {
            ivTraveShare.setVisibility(View.GONE);
        }
        showLoadingDialog();
        //设置标记
        WebSettings webSettings = bwTraveDetails.getSettings();
        String oldUserAgent = webSettings.getUserAgentString();
        // Appends the app marker to the default user agent so loaded pages can tell they are
        // running inside this app.
        oldUserAgent += Constants.USER_AGENT;
        webSettings.setUserAgentString(oldUserAgent);
        //加载需要显示的网页
        if (null != bwTraveDetails) {
            bwTraveDetails.setWebViewClient(new BridgeWebViewClient(bwTraveDetails) {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    cancelProgressDialog();
                }
            });

            bwTraveDetails.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    // Dismisses the dialog once half the page has loaded. cancelProgressDialog
                    // checks isShowing, so the later call from onPageFinished does nothing.
                    if (newProgress >= 50) {
                        cancelProgressDialog();
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });
            bwTraveDetails.loadUrl(url);
        }
        //tittle,desc,img,link
        bwTraveDetails.registerHandler("VETravelNoteShareInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                JSONObject jsonObject = JSON.parseObject(data);
                ivTraveShare.setVisibility(View.VISIBLE);
                tittle = jsonObject.getString("share_title");
                desc = jsonObject.getString("share_desc");
                img = jsonObject.getString("share_img");
                link = jsonObject.getString("share_link");
                LogUtil.d("分享内容===" + tittle + desc + img + link);
            }
        });
        //拉新接口
        bwTraveDetails.registerHandler("VEPullNewShare", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                ivTraveShare.setVisibility(View.GONE);
                queryIsBindWechat();
            }
        });

        // Setting a client replaces the one set earlier. Besides dismissing the dialog, this
        // client intercepts navigation.
        bwTraveDetails.setWebViewClient(new BridgeWebViewClient(bwTraveDetails) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                cancelProgressDialog();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    URL url1 = null;
                    url1 = new URL(url);
                    if (!TextUtils.isEmpty(url1.getPath())) {
                        Intent intent = new Intent();
                        // A bare root path stands for the site's home. It sets fromWeb and resets
                        // itemCount in DataManager, then opens MainActivity and closes this
                        // screen.
                        if (url1.getPath().equals("/")) {
                            dataManager.saveBooleanTempData("fromWeb", true);
                            dataManager.saveNumberData("itemCount", 0);
                            intent.setClass(WebEventActivity.this, MainActivity.class);
                            startActivity(intent);
                            finish();
                            return true;
                        } else {
                            // Drops the leading slash and splits on slashes. Example:
                            // /villa/1234-x gives split [villa, 1234-x] and path villa.
                            String newUrl = url1.getPath().substring(1);
                            String[] split = newUrl.split("/");
                            //截取路径
                            String path = split[0];
                            // hotel and product fall through to villa. All three open
                            // VillaDetailsActivity when the second segment starts with four
                            // digits; anything else loads in the WebView.
                            switch (path) {
                                //酒店的详情
                                case "hotel":
                                    //跳到详情
                                case "product":
                                    //跳到详情
                                case "villa":
                                    //前四位是数字时作为id打开详情
                                    if (split.length > 1 && split[1].length() >= 4
                                            && Pattern.compile("^[0-9]\\d*$").matcher(split[1].substring(0, 4)).matches()) {
                                        // Only the first four characters form the id: 1234-x gives
                                        // 1234, and 12345 also gives 1234. A segment such as 12a4
                                        // fails the digit check, so the link loads normally.
                                        int villaId = Integer.valueOf(split[1].substring(0, 4));
                                        intent.setClass(WebEventActivity.this, VillaDetailsActivity.class);
                                        intent.putExtra("villaDetailsId", villaId);
                                        startActivity(intent);
                                        return true;
                                    }
                                    break;
                                default:
                                    break;

                            }
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();

                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
    }


    /**
     * 查询是否绑定微信
     */
    private void queryIsBindWechat() {
        // The token is added only when one is stored; otherwise the form is posted without it.
        Map<String, Object> params = new HashMap<>();
        String token = dataManager.readTempData("token");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        OkHttpUtils.getInstance().post().setUrl("https://api.travel-app.example/activity/invitefriend").formMap(params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String call) {
                super.onResponse(call);
                LogUtil.d("拉新-======" + call);
                JSONObject jsonObject = JSON.parseObject(call);
                int code = jsonObject.getInteger("code");
                // Only a success code triggers the share; other codes and errors end without any
                // message to the user.
                if (code == Constants.SUCCEED) {
                    LaXinResultBean laXinResultBean = JSONObject.parseObject(call, LaXinResultBean.class);
                    String url = laXinResultBean.getData().getUrl();
                    // Shares the invite link from the response to WeChat with a fixed title,
                    // description and thumbnail, then loads the same link in this WebView.
                    umImage = new UMImage(WebEventActivity.this, "http://m.travel-app.example/statics/activity/pullnew/img/share_icon.png");
                    Constants.WX_SHARE = true;
                    UMWeb umWeb = new UMWeb(url);
                    umWeb.setDescription("帮我点一下，就能和我一起领现金");
                    umWeb.setTitle("0门槛提现，人满即打款");
                    umWeb.setThumb(umImage);
                    new ShareAction(WebEventActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener).withMedia(umWeb).share();
                    refreshPager(url);
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
            }
        });
    }

    /**
     * Builds id + "###" + MD5 of a fixed prefix joined to id, Base64-encodes the result and
     * appends it as user, together with f=APP, to the given link before loading it. Example: for
     * id 42 the string encoded is 42### followed by the digest. The parameter shadows the url
     * field, which keeps the first page's address.
     */
    private void refreshPager(String url) {
        StringBuilder stringBuilder = new StringBuilder();
        String id = dataManager.readTempData("id");
        stringBuilder.append(id + "###");
        stringBuilder.append(MD5.getMessageDigest(
                "PARTNER_SALT" + id));
        String userstr = stringBuilder.toString();
        String str = new String(Base64Util.encode(userstr)
                .getBytes());
        // The parameters are joined with &, so the link is expected to already carry a query
        // string.
        url += "&f=APP&user=" + str;
        bwTraveDetails.loadUrl(url);
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
        MobclickAgent.onPause(this);
    }

    public void init() {

        tvtitle = (TextView) findViewById(R.id.tv_title);
        bwTraveDetails = (BridgeWebView) findViewById(R.id.bw_trave_details);
        ivTraveShare = (ImageView) findViewById(R.id.iv_trave_share);
        ivTraveShare.setOnClickListener(this);
        trave_detalis_listView = (XRefreshView) findViewById(R.id.trave_details_list);
        // Pull-up load more is enabled here, and restoring lastRefreshTime lets the header show
        // the time of the previous refresh.
        trave_detalis_listView.setPullLoadEnable(true);
        trave_detalis_listView.restoreLastRefreshTime(lastRefreshTime);
        tvtitle.setText("赶紧拆,领千元现金");

        // Refresh and load more only stop their spinners after 2 seconds; neither reloads the
        // WebView.
        trave_detalis_listView.setXRefreshViewListener(new XRefreshView.XRefreshViewListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trave_detalis_listView.stopRefresh();
                        // Saved into the static field so the next instance can restore it.
                        lastRefreshTime = trave_detalis_listView.getLastRefreshTime();
                    }
                }, 2000);
            }

            @Override
            public void onRelease(float direction) {

            }

            @Override
            public void onHeaderMove(double headerMovePercent, int offsetY) {

            }

            @Override
            public void onLoadMore(boolean isSlience) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        trave_detalis_listView.stopLoadMore();
                    }
                }, 2000);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // From the ad page, home opens MainActivity and the event is consumed. Otherwise
                // the screen finishes and the event still reaches super.
                if (adver == 1) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                    return true;
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // img is set only by the VETravelNoteShareInfo handler, so taps before the page sends
        // share info are ignored.
        if (img == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_trave_share) {
            Intent intent = new Intent(WebEventActivity.this, ShareActivity.class);
            // The chosen share target comes back in onActivityResult under SHARE_REQUEST_CODE.
            intent.putExtra("no_weibo", "noweibo");
            startActivityForResult(intent, SHARE_REQUEST_CODE);
        }
    }

    /**
     * Used both by the invite share in queryIsBindWechat and by the shares started from
     * onActivityResult.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            // isDestroyed exists only from API 17, so older devices get no toast. The check keeps
            // the toast off a destroyed activity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed()) {
                    Toast.makeText(WebEventActivity.this, platform + getString(R.string.errcode_success), 1).show();

                }
            }
            // Maps the platform to a SHARE_TYPE code. Any platform other than WeChat, Weibo or
            // WeChat moments reports 4.
            if (platform == SHARE_MEDIA.WEIXIN) {
                shareSuccdeed(SHARE_TYPE_WECHAT);
            } else if (platform == SHARE_MEDIA.SINA) {
                shareSuccdeed(SHARE_TYPE_WEIBO);
            } else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                shareSuccdeed(SHARE_TYPE_CIRCLE);
            } else {
                shareSuccdeed(SHARE_TYPE_OTHERS);
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed()) {
                    Toast.makeText(WebEventActivity.this, platform + getString(R.string.errcode_error), 1).show();
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!isDestroyed()) {
                    Toast.makeText(WebEventActivity.this, platform + getString(R.string.errcode_cancel), 1).show();

                }
            }
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
            //分享开始的回调
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a confirmed choice from ShareActivity leads to a share; cancels and other request
        // codes are ignored.
        if (requestCode == SHARE_REQUEST_CODE && resultCode == RESULT_OK) {
            int shareType = data.getIntExtra("shareType", -1);
            umImage = new UMImage(WebEventActivity.this, img);
            UMWeb web = new UMWeb(link);
            web.setDescription(desc);
            web.setTitle(tittle);

            web.setThumb(umImage);  //缩略图
            // 1 shares to WeChat moments, 2 to WeChat and 3 to Weibo. Any other value, including
            // the -1 default, shares nothing.
            switch (shareType) {
                case 1:
                    umImage = new UMImage(WebEventActivity.this, img);
                    Constants.WX_SHARE = true;
                    new ShareAction(WebEventActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                    break;
                case 2:
                    umImage = new UMImage(WebEventActivity.this, img);
                    Constants.WX_SHARE = true;
                    new ShareAction(WebEventActivity.this).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                    break;
                case 3:
                    umImage = new UMImage(WebEventActivity.this, img);
                    new ShareAction(WebEventActivity.this).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Creates a new dialog on each call and replaces the stored reference.
     */
    private void showLoadingDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(WebEventActivity.this, true, true);
                loadingProgressDialog.show();
            }
        });
    }


    private void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null and isShowing checks let this run more than once, because
                // onProgressChanged and onPageFinished both call it.
                if (null != loadingProgressDialog && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }


    private void shareSuccdeed(String type) {
        FormBody formBody = new FormBody.Builder()
                .add("type", type)
                .build();
    }
    //监听点击返回键

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back from the ad page relaunches MainActivity and consumes the key; other keys and
        // entries go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && adver == 1) {
            startActivity(new Intent(this, MainActivity.class));
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (bwTraveDetails != null) {
            // CookieSyncManager must be created before getInstance is called. All cookies in the
            // app's WebView cookie store are removed, not only this page's.
            CookieSyncManager.createInstance(getApplicationContext());
            CookieManager.getInstance().removeAllCookie();
            CookieSyncManager.getInstance().sync();
            // The clients are detached first, so no page callback reaches this finishing activity
            // during teardown.
            bwTraveDetails.setWebChromeClient(null);
            bwTraveDetails.setWebViewClient(null);
            bwTraveDetails.clearCache(true);
            // The WebView is removed from its parent before destroy, because the platform expects
            // destroy to be called on a detached WebView.
            ViewParent parent = bwTraveDetails.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(bwTraveDetails);
            }
            bwTraveDetails.stopLoading();
            bwTraveDetails.getSettings().setJavaScriptEnabled(false);
            bwTraveDetails.clearHistory();
            bwTraveDetails.clearView();
            bwTraveDetails.removeAllViews();
            bwTraveDetails.destroy();
        }
        super.onDestroy();
    }
}
