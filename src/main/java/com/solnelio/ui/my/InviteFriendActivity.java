/*
 * Shows the invite page, which fetches share data from a server, shows the invite link and a
 * highlighted description, and lets the user copy the link or share it through the Umeng share SDK
 * to WeChat, WeChat Moments, SMS, email or Weibo. onCreate reads the saved language choice,
 * inflates and binds the views, sets up the DataManager and then sends the request. The success
 * callback fills shareUrl, title, desc and image, which onClick later uses to build the shared web
 * link. A rules link opens InviteDetailActivity, and onResume and onPause report the page to Umeng
 * analytics.
 */
package com.solnelio.ui.my;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.common.DataManager;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.Toast;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

/**
 * 邀请好友界面
 */

public class InviteFriendActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page name used as the analytics key in both onResume and onPause.
     */
    private String TGA ="InviteFriendActivity";
    private TextView tv_copy,tv_copy1,tv_details, tvInvitefriendLinks,tvInviteFriendShareFriend,tvShareWeChat,tvShareMoments,tvShareBlog,tvShareEmail,tvShareMessage,tv_description;
    private LinearLayout wechatLayout,circlelayout,weiboLayout,emailLayout,smsLayout;
    /**
     * Point counts parsed from invite_rank_source and rank_source in the server response.
     */
    private int orderReward,registerReward;
    /**
     * shareUrl, title, desc and image are null until requestData succeeds, and onClick reads them
     * on every click.
     */
    private String shareUrl;
    private String title;
    private String desc;
    private String image;
    private DataManager dataManager;
    Context context = this;

    /**
     * Rebuilt on every click from the current image value.
     */
    private UMImage umImage;
    /**
     * Language choice saved in preferences, where 3 makes the request ask for English.
     */
    private int languageID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before requestData so that languageID is set; it only reads preferences, so it can
        // come before setContentView.
        read();
        setContentView(R.layout.activity_invite_friend);
        //通过id获取到ToolBar
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        //设置title
        toolbar.setTitle("");

        setSupportActionBar(toolbar);
        //显示返回按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //设置返回按钮的图标
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        initview();
        tv_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //邀请函规则
                Intent intent = new Intent(InviteFriendActivity.this, InviteDetailActivity.class);
                // InviteDetailActivity receives the page title and the URL of the rules page as
                // extras.
                intent.putExtra("rules_title", getString(R.string.activity_rule));
                intent.putExtra("rules_url", "http://m.travel-company.example/activity/rule/index");
                startActivity(intent);
            }
        });
        // Assigned before requestData, which reads the token through dataManager; calling
        // requestData earlier would hit a null field.
        dataManager = DataManager.getInstance(this);
        requestData();
    }

    /**
     * Reads key "id" from the private "language_choice" preferences, and 0 is used when nothing
     * has been saved.
     */
    private void read() {
        SharedPreferences sharedPreferences = getSharedPreferences("language_choice",
                MODE_PRIVATE);
        languageID = sharedPreferences.getInt("id", 0);
    }

    private void requestData() {
        HashMap<String, String> params = new HashMap<>();
        // The token is put into the map even when it is null, since HashMap accepts null values.
        final String token = dataManager.readTempData("token");
        params.put("token",token);


        // Only id 3 adds lang=en; any other id sends no lang parameter, so the server's default
        // language applies.
        if(languageID == 3){
            params.put("lang", "en");
        }

        // A GET request with a progress dialog that the user can cancel with back or a touch
        // outside it; the listener receives the parsed JSON body.
        OkHttpUtils.getInstance().get().activity(InviteFriendActivity.this)
                .showProgress(true).progressCancelable(true).progressTouchCancelable(true)
                .setUrl("https://api.travel-company.example/getshareurl",params)
                .execute(new OkHttpListener() {
                    @Override
                    public void onResponseJson(JsonObject result) {
                        super.onResponseJson(result);
                        int code = result.get("code").getAsInt();
                        if (code == Constants.SUCCEED) {
                            JsonObject data = result.getAsJsonObject("data");
                            // invite_content must hold at least four strings, or get(n) throws
                            // IndexOutOfBoundsException.
                            JsonArray invite_contents = data.getAsJsonArray("invite_content");
                            String invite_content0 = invite_contents.get(0).getAsString();
                            String invite_content1 = invite_contents.get(1).getAsString();
                            String invite_content2 = invite_contents.get(2).getAsString();
                            String invite_content3 = invite_contents.get(3).getAsString();
                            orderReward = data.get("invite_rank_source").getAsInt();
                            registerReward = data.get("rank_source").getAsInt();
                            shareUrl = data.get("share_url").getAsString();
                            title = data.get("title").getAsString();
                            desc = data.get("desc").getAsString();
                            image = data.get("img").getAsString();

                            tv_copy.setText(shareUrl);

                            // Items 0 and 2 show as plain text and items 1 and 3 in the highlight
                            // colour, so ["Invite ", "3", " friends for ", "50"] highlights 3 and
                            // 50.
                            tv_description.setText(Html.fromHtml(invite_content0+"<font color=#ff8000>" + invite_content1 + "</font>"+ invite_content2+"<font color=#ff8000>" + invite_content3 + "</font>"));
                        }else{
                            // An error message is shown only when activityIsAlive allows it, and a
                            // NEED_LOGIN code also triggers refreshToken.
                            if(activityIsAlive(InviteFriendActivity.this)){
                                dataManager.showToast(result.get("msg").getAsString());
                                if (code == Constants.NEED_LOGIN) {
                                    //token过期 需要重新登录
                                    refreshToken();
                                }
                            }
                        }
                    }
                    // Errors are handed to the base listener only; the screen keeps its empty
                    // share fields.
                    @Override
                    public void onError(String error) {
                        super.onError(error);
                    }
                });

    }

    /**
     * Binds views and sets the fixed labels, then registers this activity as the click handler for
     * the five share layouts and both copy views; tv_details gets its own listener in onCreate.
     */
    public void initview(){
        tv_description = (TextView)findViewById(R.id.tv_description);
        tv_copy = (TextView)findViewById(R.id.tv_copy);
        tv_details = (TextView)findViewById(R.id.tv_details);
        tv_details.setText(R.string.inviteFriend_View_details);
        tvInvitefriendLinks = (TextView)findViewById(R.id.tv_invitefriend_links);
        tvInvitefriendLinks.setText(R.string.inviteFriend_Invite_links);
        tv_copy1 = (TextView)findViewById(R.id.tv_copy1);
        tv_copy1.setText(getResources().getString(R.string.clickAndCopy));
        tvInviteFriendShareFriend = (TextView)findViewById(R.id.tv_inviteFriend_share_friend);
        tvInviteFriendShareFriend.setText(R.string.inviteFriend_click_friend);
        wechatLayout = (LinearLayout) findViewById(R.id.invite_wechat_layout);
        wechatLayout.setOnClickListener(this);
        circlelayout =(LinearLayout) findViewById(R.id.invite_wechat_circle_layout);
        circlelayout.setOnClickListener(this);
        weiboLayout =(LinearLayout) findViewById(R.id.invite_weibo_layout);
        weiboLayout.setOnClickListener(this);
        emailLayout =(LinearLayout) findViewById(R.id.invite_email_layout);
        emailLayout.setOnClickListener(this);
        smsLayout =(LinearLayout) findViewById(R.id.invite_sms_layout);
        smsLayout.setOnClickListener(this);


        tvShareWeChat = (TextView)findViewById(R.id.tv_invite_share_weChat);
        tvShareWeChat.setText(R.string.share_WeChat);
        tvShareMoments = (TextView)findViewById(R.id.tv_invite_share_moments);
        tvShareMoments.setText(R.string.share_Moments);
        tvShareBlog = (TextView)findViewById(R.id.tv_invite_share_blog);
        tvShareBlog.setText(R.string.share_Blog);
        tvShareEmail = (TextView)findViewById(R.id.tv_invite_share_Email);
        tvShareEmail.setText(R.string.share_Email);
        tvShareMessage = (TextView)findViewById(R.id.tv_invite_share_Message);
        tvShareMessage.setText(R.string.share_Message);

        tv_copy.setOnClickListener(this);
        tv_copy1.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The UMWeb is built from the current share fields before the switch, so every share branch
     * sends the same link, title, description and thumbnail, while the copy branches ignore it.
     */
    @Override
    public void onClick(View v) {
        umImage = new UMImage(this, image);
        UMWeb web = new UMWeb(shareUrl);
        web.setDescription(desc);
        web.setTitle(title);
        web.setThumb(umImage);  //缩略图
        switch (v.getId()) {
            case R.id.tv_copy://复制
                // Puts shareUrl on the system clipboard with the text-only ClipboardManager API.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(shareUrl);
                cmb.getText();
                Toast.makeText(InviteFriendActivity.this, R.string.inviteFriend_Copy_content_success, 1).show();
                break;
            case R.id.tv_copy1://复制
                ClipboardManager cmb1 = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb1.setText(shareUrl);
                cmb1.getText();
                Toast.makeText(InviteFriendActivity.this, getResources().getString(R.string.inviteFriend_Copy_content_success), 1).show();
                break;
            case R.id.invite_wechat_layout://微信好友

                // Each share branch returns early while image is null or empty, which is the case
                // until the request has succeeded, so nothing is shared without server data.
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                umImage = new UMImage(this, image);
                // The WX_SHARE flag is set only before the two WeChat shares, not before SMS,
                // email or Weibo.
                Constants.WX_SHARE = true;
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener).withMedia(web)
                        .share();
                break;
            case R.id.invite_wechat_circle_layout://微信朋友圈
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                umImage = new UMImage(this, image);
                Constants.WX_SHARE = true;
                new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener).withMedia(web)
                        .share();
                break;
            case R.id.invite_sms_layout://短信
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                // Unlike the other platforms, SMS also gets desc as plain text next to the web
                // link.
                new ShareAction(this).setPlatform(SHARE_MEDIA.SMS)
                        .setCallback(umShareListener).withText(desc).withMedia(web)
                        .share();
                break;
            case R.id.invite_email_layout://邮件
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                umImage = new UMImage(this, image);
                new ShareAction(this).setPlatform(SHARE_MEDIA.EMAIL)
                        .setCallback(umShareListener).withMedia(web)
                        .share();
                break;
            case R.id.invite_weibo_layout://微博
                if (TextUtils.isEmpty(image)) {
                    return;
                }
                umImage = new UMImage(this, image);
                new ShareAction(this).setPlatform(SHARE_MEDIA.SINA)
                        .setCallback(umShareListener).withMedia(web)
                        .share();
                break;
        }
    }

    /**
     * Each callback shows a toast with the platform name followed by a result message; isDestroyed
     * needs API 17, so older devices show no toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(InviteFriendActivity.this, platform + getString(R.string.errcode_success), 1).show();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(InviteFriendActivity.this, platform + getString(R.string.errcode_error), 1).show();
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && !isDestroyed()) {
                Toast.makeText(InviteFriendActivity.this, platform + getString(R.string.errcode_cancel), 1).show();
            }
        }

        // No action is taken when a share starts.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // The same TGA key is used as the page name in both onResume and onPause.
        MobclickAgent.onPageStart(TGA); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TGA);
        MobclickAgent.onPause(this);
    }
}
