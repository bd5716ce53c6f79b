/*
 * Lists every package ("combo") of a villa, passed in as a serialized list. The user can view a
 * combo in a bottom sheet, book it, call, open chat or share the villa. Booking is not done here:
 * the chosen ComboModel, or a new empty ComboModel from the bottom bar's order button, is posted
 * on the default EventBus and the screen finishes. Sharing takes two steps: the toolbar's right
 * button opens ShareActivity for a result, and onActivityResult turns the returned "shareType"
 * into a Umeng ShareAction built from shareInfo. umShareListener drives the progress dialog and
 * the result toast for every share.
 */
package com.solnelio.ui.villa;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.ComboDetailAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.ComboModel;
import com.solnelio.model.SharedInfoBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.ui.main.ShareActivity;
import com.solnelio.util.Screen;
import com.solnelio.util.Toast;
import com.solnelio.view.BottomDialog;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点击某个套餐页面，展示全部套餐页
 */
public class ComBoDetailActivity extends BaseActivity {
    /**
     * Request code for ShareActivity. onActivityResult matches on it to tell ShareActivity's
     * result apart from the ones Umeng also receives there.
     */
    private static final int SHARE_REQUEST_CODE = 1007;
    @BindView(R.id.tv_status_bar)
    TextView tvStatusBar;
    @BindView(R.id.left_view)
    RelativeLayout leftView;
    @BindView(R.id.toolbar_left_iv)
    ImageView toolbarLeftIv;
    @BindView(R.id.toolbar_left_tv)
    TextView toolbarLeftTv;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_main)
    LinearLayout toolbarMain;
    @BindView(R.id.toolbar_right_tv)
    TextView toolbarRightTv;
    @BindView(R.id.right_view)
    RelativeLayout rightView;
    @BindView(R.id.toolbar_right_iv)
    ImageView toolbarRightIv;
    @BindView(R.id.toobar_view)
    RelativeLayout toobarView;
    @BindView(R.id.rcycle_combodetail)
    RecyclerView rcycleCombodetail;
    @BindView(R.id.tv_combotitle)
    TextView tvCombotitle;
    @BindView(R.id.villa_detail_phone_layout)
    LinearLayout villaDetailPhoneLayout;
    @BindView(R.id.villa_detail_online_layout)
    LinearLayout villaDetailOnlineLayout;
    @BindView(R.id.villa_detail_order_textview)
    TextView villaDetailOrderTextview;
    @BindView(R.id.villa_detail_info)
    LinearLayout villaDetailInfo;
    @BindView(R.id.villa_detail_bottom_bar)
    LinearLayout villaDetailBottomBar;
    /**
     * Progress dialog shown while a share runs. Only umShareListener shows and closes it.
     */
    private ProgressDialog dialog;
    private List<ComboModel> combolist;
    private ComboDetailAdapter comboDetailAdapter;
    private String token;
    private String villaTitle,villaDName;
    private String villaId;
    /**
     * Image, link, title and description used to build every share payload in onActivityResult.
     */
    private SharedInfoBean shareInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_combodetail);
        ButterKnife.bind(this);
        dialog = new ProgressDialog(this);
        // Must run before initData, because initData depends on the adapter created here.
        inintView();
        token = dataManager.readTempData("token");
        initData();
    }

    private void inintView() {
        combolist = (List<ComboModel>) getIntent().getSerializableExtra("combolist");
        // Without a combo list, set-up stops here and leaves shareInfo, the title and the adapter
        // unset. initData then sees a null adapter and adds no click listener.
        if (combolist == null) return;
        shareInfo = (SharedInfoBean) getIntent().getSerializableExtra("shareInfo");
        villaTitle = getIntent().getStringExtra("villaTitle");
        villaDName= getIntent().getStringExtra("villaDName");
        villaId = String.valueOf(getIntent().getIntExtra("villaId", 0)); // the villa detail puts it as an int
        toolbarTitle.setText(villaTitle);
        toolbarRightIv.setVisibility(View.VISIBLE);
        toolbarRightIv.setImageResource(R.drawable.ic_dynamic_share);
        rcycleCombodetail.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds this same list instance, so a click position indexes combolist
        // directly.
        comboDetailAdapter = new ComboDetailAdapter(this, R.layout.item_combodetail, combolist);
        rcycleCombodetail.setAdapter(comboDetailAdapter);
    }

    private void initData() {
        if (comboDetailAdapter == null) return;
        comboDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ComboModel comboModel = combolist.get(position);
                showButtomDialog(comboModel);
            }
        });
    }

    /**
     * Builds a new bottom sheet for each tap, filled from one ComboModel. The book button works
     * only while getIs_buy_time() is 1.
     */
    private void showButtomDialog(ComboModel comboInfo) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_detail_itemcombo, null);
        final BottomDialog bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
        bottomDialog.setContentView(view);
        ImageView iv_close = view.findViewById(R.id.iv_close);
        TextView tv_combotitle_item = view.findViewById(R.id.tv_combotitle_item);
        TextView tv_date = view.findViewById(R.id.tv_date_item);
        TextView tv_pricecombo = view.findViewById(R.id.tv_pricecombo);
        TextView tv_contaner = view.findViewById(R.id.tv_contaner);
        TextView tv_rule = view.findViewById(R.id.tv_rule);
        TextView tv_back = view.findViewById(R.id.tv_back);
        TextView tv_combomoney = view.findViewById(R.id.tv_combomoney);
        TextView tv_booking_ok = view.findViewById(R.id.tv_booking_ok);
        NestedScrollView nestedScrollView = view.findViewById(R.id.nestscrollview);
        ViewGroup.LayoutParams layoutParams = nestedScrollView.getLayoutParams();
        // The scroll area gets a fixed height equal to Screen.widthPixels, so long text scrolls
        // inside the sheet instead of stretching it.
        layoutParams.height = Screen.widthPixels;
        nestedScrollView.setLayoutParams(layoutParams);
        // Any value other than 1 greys the button out and labels it as not bookable.
        if (comboInfo.getIs_buy_time() != 1) {
            tv_booking_ok.setClickable(false);
            tv_booking_ok.setText("不可预订");
            tv_booking_ok.setBackgroundColor(Color.GRAY);
        }
        tv_combotitle_item.setText(comboInfo.getName());
        tv_date.setText(comboInfo.getSdate() + "/" + comboInfo.getEdate());
        tv_pricecombo.setText("¥" + comboInfo.getPrice());
        tv_contaner.setText(comboInfo.getContent());
        tv_rule.setText(comboInfo.getClause_detail());
        tv_back.setText(comboInfo.getRetreat_content());
        tv_combomoney.setText("¥" + comboInfo.getPrice());
        bottomDialog.show();
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        tv_booking_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setOnClickListener makes the view clickable again after setClickable(false).
                // This check is therefore what stops a non-bookable combo from being booked.
                if (comboInfo.getIs_buy_time() == 1) {
                    // Hands the chosen combo to EventBus subscribers, then closes both the sheet
                    // and this screen.
                    EventBus.getDefault().post(comboInfo);
                    bottomDialog.dismiss();
                    finish();
                }
            }
        });
    }
    @OnClick({R.id.left_view, R.id.right_view, R.id.villa_detail_phone_layout, R.id.villa_detail_online_layout, R.id.villa_detail_order_textview})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.villa_detail_order_textview:
                // Posts a newly constructed ComboModel rather than a selected combo, then closes.
                EventBus.getDefault().post(new ComboModel());
                finish();
                break;
            case R.id.left_view:
                finish();
                break;
            case R.id.right_view:
                Intent intent=new Intent(ComBoDetailActivity.this,ShareActivity.class);
                // The chosen platform comes back through onActivityResult under
                // SHARE_REQUEST_CODE.
                startActivityForResult(intent,SHARE_REQUEST_CODE);
                break;
            case R.id.villa_detail_phone_layout:
                Intent intent1 = new Intent();
                // The DIAL action only opens the dialer with the number filled in; it places no
                // call by itself.
                intent1.setAction("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:400-0000-000");
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.villa_detail_online_layout:
                jumpToWxChat();
                break;


        }
    }
    /**
     * Shared callback for all three share types. It shows the progress dialog when sharing starts,
     * and on success, error or cancel it closes the dialog before toasting the outcome.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(dialog);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), so older devices get no toast.
            // Newer ones skip the toast if the activity is already destroyed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!ComBoDetailActivity.this.isDestroyed()) {
                    Toast.makeText(ComBoDetailActivity.this, getString(R.string.errcode_success), 1).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!ComBoDetailActivity.this.isDestroyed()) {
                    Toast.makeText(ComBoDetailActivity.this, getString(R.string.errcode_error), 1).show();
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!ComBoDetailActivity.this.isDestroyed()) {
                    Toast.makeText(ComBoDetailActivity.this, getString(R.string.errcode_cancel), 1).show();
                }

            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to UMShareAPI first, because Umeng also receives its platform results
        // through onActivityResult.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode==SHARE_REQUEST_CODE){
            // A missing extra gives -1, which matches no case, so nothing is shared.
            int shareType=data.getIntExtra("shareType",-1);
            // The web card built here is used by cases 1 and 3.
            UMImage image = new UMImage(this,shareInfo.getImg());
            UMWeb web = new UMWeb(shareInfo.getLink());
            web.setDescription(shareInfo.getDesc());
            web.setTitle(shareInfo.getTitle());
            web.setThumb(image);
            switch (shareType){
                // 1 shares the web card to WeChat moments (WEIXIN_CIRCLE).
                case 1:
                    UMImage image_WeiXinItem = new UMImage(this,shareInfo.getImg());
                    // Static flag set before both WeChat shares. It is not set for Weibo.
                    Constants.WX_SHARE = true;
                    new ShareAction(this)
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                    break;
                // 2 sends a WeChat mini-program card whose path opens this villa's detail page by
                // villaId, with the title, description and thumbnail taken from shareInfo.
                case 2:
                    UMImage image_WeiXin = new UMImage(this,shareInfo.getImg());
                    UMMin umMin=new UMMin(shareInfo.getLink());
                    umMin.setThumb(image_WeiXin);
                    umMin.setTitle(shareInfo.getTitle());
                    umMin.setDescription(shareInfo.getDesc());
                    umMin.setPath("/pages/villaDetail/villaDetail?id="+villaId);
                    umMin.setUserName("YOUR_MINI_PROGRAM_ID");
                    Constants.WX_SHARE = true;
                    new ShareAction(this)
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(umShareListener)
                            .withMedia(umMin)
                            .share();
                    break;
                // 3 shares the same web card to Sina Weibo.
                case 3:
                    UMImage image_WeiBo = new UMImage(this,shareInfo.getImg());
                    new ShareAction(this)
                            .setPlatform(SHARE_MEDIA.SINA)
                            .setCallback(umShareListener)
                            .withMedia(web)
                            .share();
                    break;
            }
        }
    }
}
