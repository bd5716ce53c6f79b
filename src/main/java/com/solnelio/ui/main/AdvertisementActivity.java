/*
 * Splash screen that plays a launch GIF while it fetches start-up ad info, then either shows the
 * ad with a two-second skip countdown or goes straight to MainActivity. onCreate runs initView
 * (views, timer, network request), then initDate (GIF and its completion listener), then
 * initListener (skip and ad taps). The network callback writes adInfo and isNoAdverty, and the GIF
 * listener reads the flag when the animation ends. isclick records a tap, so the countdown's
 * finish does not start MainActivity again and onResume forwards to MainActivity when the user
 * comes back.
 */
package com.solnelio.ui.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.DynamicDetailActivity;
import com.solnelio.ui.my.NewOrderInfoActivity;
import com.solnelio.ui.my.WebEventActivity;
import com.solnelio.ui.my.WebPageDisplayActivity;
import com.solnelio.ui.villa.VillaDetailsActivity;
import com.solnelio.ui.villa.VillaListActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.MyWebView;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class AdvertisementActivity extends AppCompatActivity {

    private String TAG = "AdvertisementActivity";

    /**
     * Container the ad WebView is added to. It is also the tap target for the ad action and is
     * emptied in onDestroy.
     */
    private RelativeLayout advertiseIv;
    private String cacheUrl = "";
    private Button mButton;
    private TimeCount timec;
    private ImageView mImage_slogan_loading;
    /**
     * Set by either tap. It suppresses the automatic jump in TimeCount.onFinish and makes onResume
     * send the user on to MainActivity when they return to this screen.
     */
    private boolean isclick = false;
    private RelativeLayout mLayout_bottom;
    /**
     * The "data" object from a successful start-info response. It stays null otherwise, and then
     * tapping the ad does nothing.
     */
    private JsonObject adInfo;
    //广告类型 同一启动类型
    private int action_type;
    private int themeId;
    private int villaDetailsId;
    private String webUrl;
    private int orderId;
    private int dynamicId;
    private String traveUrl;
    private GifImageView gif_lancher_bg;
    private MyWebView mWebView;
    private RelativeLayout layouAddressIntent;
    /**
     * True when there is no ad to show: server type 0, a non-success code, an exception while
     * reading the data, or a network error. Read when the GIF animation completes.
     */
    private boolean isNoAdverty = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advertisement);
        initView();
        initDate();
        initListener();
    }

    private void initView() {
        mImage_slogan_loading = findViewById(R.id.img_slogan_loading);
        gif_lancher_bg = findViewById(R.id.iv_lancher_bg);
        advertiseIv = findViewById(R.id.advertise_iv);
        mLayout_bottom = (RelativeLayout) findViewById(R.id.layout_bottom);
        layouAddressIntent = (RelativeLayout) findViewById(R.id.layou_address_intent);
        mButton = (Button) findViewById(R.id.button_pass);
        //倒计时
        timec = new TimeCount(2000, 1000, mButton);
        // The request starts before the GIF is set up, so the response has the length of the
        // animation to arrive.
        getAdvertiseImage();
    }


    private void initDate() {

        try {
            // Loading the GIF can throw IOException; in that case the stack trace is printed and
            // no completion listener is registered.
            final GifDrawable gifFromResource = new GifDrawable(getResources(), R.drawable.appsplsh);
            gif_lancher_bg.setImageDrawable(gifFromResource);
            //播放完毕后显示的广告位
            Logger.d("========onAnimationStrartTime=====" + System.currentTimeMillis());

            gifFromResource.addAnimationListener(new AnimationListener() {
                @Override
                public void onAnimationCompleted(int loopNumber) {
                    Logger.d("========onAnimationCompleted=====" + System.currentTimeMillis());
                    // The ad layout and skip button become visible only here. When there is no ad,
                    // isIsclick(false) goes to MainActivity at once.
                    if (!isNoAdverty) {
                        advertiseIv.setVisibility(View.VISIBLE);
                        mImage_slogan_loading.setVisibility(View.GONE);
                        mLayout_bottom.setVisibility(View.VISIBLE);
                        mButton.setVisibility(View.VISIBLE);
                        timec.start();
                    } else {
                        isIsclick(false);
                    }


                }
            });

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void initListener() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before starting MainActivity so that the countdown's onFinish does not
                // launch it a second time.
                isclick = true;
                Logger.d("======点击了跳过====");
                Intent intent = new Intent(AdvertisementActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        advertiseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adInfo != null) {
                    //广告链接点击事件,先来判断广告返回的是什么类型
                    action_type = adInfo.get("action_type").getAsInt();
                    isclick = true;
                    switch (action_type) {
                        case 1://专题详情页
                            themeId = adInfo.get("action").getAsInt();
                            Intent themeList = new Intent(AdvertisementActivity.this, VillaListActivity.class);
                            themeList.putExtra("themeId", themeId);
                            //表示从广告跳转来的
                            themeList.putExtra("advertype", 1);
                            startActivity(themeList);
                            finish();
                            break;
                        case 2://别墅的详情页
                            villaDetailsId = adInfo.get("action").getAsInt();
                            Intent villaDetails = new Intent(AdvertisementActivity.this, VillaDetailsActivity.class);
                            villaDetails.putExtra("villaDetailsId", villaDetailsId);
                            //表示从广告跳转来的
                            villaDetails.putExtra("advertype", 1);
                            startActivity(villaDetails);
                            finish();
                            break;
                        case 3://普通的web页面
                            webUrl = adInfo.get("action").getAsString();
                            Intent webPage = new Intent(AdvertisementActivity.this, WebPageDisplayActivity.class);
                            webPage.putExtra("advertype", 1);
                            webPage.putExtra("webUrl", webUrl);
                            startActivity(webPage);
                            finish();
                            break;
                        case 4://订单详情
                            orderId = adInfo.get("action").getAsInt();
                            Intent orderInfo = new Intent(AdvertisementActivity.this, NewOrderInfoActivity.class);
                            orderInfo.putExtra("orderid", orderId);
                            orderInfo.putExtra("advertype", 1);
                            startActivity(orderInfo);
                            finish();
                            break;
                        case 5://动态详情页
                            dynamicId = adInfo.get("action").getAsInt();
                            Intent dynamicInfo = new Intent(AdvertisementActivity.this, DynamicDetailActivity.class);
                            dynamicInfo.putExtra("dynamicId", dynamicId);
                            dynamicInfo.putExtra("advertype", 1);
                            startActivity(dynamicInfo);
                            finish();
                            break;
                        case 6://游记详情页
                            traveUrl = adInfo.get("action").getAsString();
                            Intent traveInfo = new Intent(AdvertisementActivity.this, WebEventActivity.class);
                            traveInfo.putExtra("traveUrl", traveUrl);
                            traveInfo.putExtra("advertype", 1);
                            startActivity(traveInfo);
                            finish();
                            break;
                        case 7://小程序详情页
                            // Type 7 does not finish this activity. Because isclick is already
                            // true, coming back here runs onResume, which forwards to
                            // MainActivity. If AppUtil.isWeixinAvilible returns false, a short
                            // toast is shown instead and the screen stays open.
                            String path = adInfo.get("action").getAsString();
                            if (AppUtil.isWeixinAvilible(AdvertisementActivity.this)) {
                                MainActivity.toWxLaunchMini(AdvertisementActivity.this,path);
                            } else {
                                ToastUtils.showShortToast("您没有安装微信客户端,请下载安装后重试");
                            }
                            break;
                    }

                }
            }
        });
    }


    /**
     * Converts dp to pixels using the display density, truncating toward zero; for example, 10 dp
     * at density 2.0 gives 20 px.
     */
    private int dp2px(int dp) {
        return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Drives the skip button's countdown label. As an inner class, its onFinish can read isclick
     * and start MainActivity from the outer activity.
     */
    public class TimeCount extends CountDownTimer {

        private Button btn_count;

        public TimeCount(long millisInFuture, long countDownInterval, Button count) {
            super(millisInFuture, countDownInterval);
            btn_count = count;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btn_count.setTextColor(Color.parseColor("#bdbdbd"));
            // Integer division gives whole seconds, so 1990 ms remaining shows 1 before the skip
            // label.
            btn_count.setText(millisUntilFinished / 1000 + "s跳过");
        }

        @Override
        public void onFinish() {
            // Only when the ad was not tapped: the tap already left this screen.
            if (!isclick) {
                Intent intent = new Intent(AdvertisementActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page start and resume are paired with page end and pause in onPause, so the analytics
        // agent records time on this page under the same name.
        MobclickAgent.onPageStart("AdvertisementActivity");
        MobclickAgent.onResume(this);
        // Reached when the user returns after an ad tap that left this activity running, such as
        // action type 7; they are then sent to MainActivity.
        if (isclick) {
            isIsclick(false);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //页面统计的名称必须在调用 onResume 和 onPause 的 Activity 名称中存在
        MobclickAgent.onPageEnd("AdvertisementActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * 获取广告信息
     */
    private void getAdvertiseImage() {
        // Posted with caching enabled and bound to this activity. The callbacks only update
        // adInfo, isNoAdverty and the ad container; the GIF listener acts on them afterwards.
        OkHttpUtils.getInstance().post().setUrl("https://api.villa-app.example/getstartinfo")
                .setCache(true)
                .activity(this).execute(new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject json) {
                super.onResponseJson(json);
                int code = json.get("code").getAsInt();
                Logger.d(code + "=======合作广告=====" + json.get("data").getAsJsonObject().toString());
                if (code == Constants.SUCCEED) {
                    // Reset to false on success, then set to true for type 0 or for any exception
                    // while reading "type" or "link" or building the WebView.
                    isNoAdverty = false;
                    try {
                        adInfo = json.get("data").getAsJsonObject();
                        int type = adInfo.get("type").getAsInt();
                        //0 是展示默认,1是展示广告图片
                        if (type == 0) {
                            //无广告时
                            isNoAdverty = true;
                        } else {
                            String linkUrl = adInfo.get("link").getAsString();
                            // Built with the application context and added to advertiseIv to show
                            // the ad's link page. Its clients only call super, so the page loads
                            // without extra handling.
                            mWebView = new MyWebView(getApplicationContext());
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                            mWebView.setLayoutParams(layoutParams);
                            mWebView.getSettings();
                            mWebView.loadUrl(linkUrl);
                            mWebView.setWebChromeClient(new WebChromeClient() {
                                @Override
                                public void onProgressChanged(WebView view, int newProgress) {
                                    super.onProgressChanged(view, newProgress);
                                }
                            });
                            mWebView.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);

                                }
                            });
                            advertiseIv.addView(mWebView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isNoAdverty = true;
                    }

                } else {
                    //请求失败跳转首页
                    isNoAdverty = true;
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                //失败了就执行后续跳转
                isNoAdverty = true;
            }
        });
    }

    /**
     * Performs navigation despite its name: false starts MainActivity and finishes this activity,
     * and true does nothing.
     */
    public void isIsclick(boolean isBo) {
        if (!isBo) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // 释放所有资源
        if (mWebView != null) {
            // The WebView is detached from its parent before destroy is called, and both happen
            // before super.onDestroy.
            advertiseIv.removeAllViews();
            mWebView.destroy();
        }
        // Activity销毁在调用webView.destroy();
        super.onDestroy();
    }

}
