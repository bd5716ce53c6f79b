/*
 * Lets the user pay an order by Alipay, WeChat Pay, bank transfer or a web payment page, and moves
 * on once the server reports the new balance. The order and optional sub-order details come from
 * the launching Intent, and getPayInfo fetches the order number, remaining amount and split list;
 * it runs again after each payment result to decide whether to open the success screen or the
 * split list. The confirm button either opens the transfer or split screens, loads the web payment
 * URL into payWebView, or calls getPayMent, whose reply is handed to the Alipay or WeChat SDK.
 * Alipay results return through mHandler and WeChat results through an EventBus event, and a
 * "finshPayActivity" broadcast closes the screen.
 */
package com.solnelio.ui.my;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.solnelio.EventModel.WeChatPayEvent;
import com.solnelio.R;
import com.solnelio.common.Constants;
import com.solnelio.model.AliPayMentBean;
import com.solnelio.model.PayInfoModel;
import com.solnelio.model.PayResult;
import com.solnelio.model.WeixinPayMentBnean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {

    @BindView(R.id.btnLeft)
    TextView btnLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.wechat_icon)
    ImageView wechatIcon;
    @BindView(R.id.wechat_name)
    TextView wechatName;
    @BindView(R.id.pay_wechat_check_box)
    AppCompatRadioButton payWechatCheckBox;
    @BindView(R.id.ll_wechatpay)
    LinearLayout llWechatpay;
    @BindView(R.id.alipay_icon)
    ImageView alipayIcon;
    @BindView(R.id.alipay_name)
    TextView alipayName;
    @BindView(R.id.pay_ali_check_box)
    AppCompatRadioButton payAliCheckBox;
    @BindView(R.id.ll_alipay)
    LinearLayout llAlipay;
    @BindView(R.id.transfer_accounts_icon)
    ImageView transferAccountsIcon;
    @BindView(R.id.transfer_accounts_name)
    TextView transferAccountsName;
    @BindView(R.id.pay_transfer_accounts_box)
    AppCompatRadioButton payTransferAccountsBox;
    @BindView(R.id.ll_transferaccount)
    LinearLayout llTransferaccount;
    @BindView(R.id.pay_order_tv)
    TextView payOrderTv;
    @BindView(R.id.pay_price_tv)
    TextView payPriceTv;
    @BindView(R.id.pay_confirm_bt)
    AppCompatButton payConfirmBt;
    @BindView(R.id.pay_sign)
    TextView paySign;
    @BindView(R.id.limit_list)
    TextView limitList;
    @BindView(R.id.ll_tittlebar)
    LinearLayout llTittlebar;
    @BindView(R.id.layout_title)
    LinearLayout layoutTitle;
    @BindView(R.id.common_title)
    RelativeLayout commonTitle;
    @BindView(R.id.ivImage)
    ImageView ivImage;
    @BindView(R.id.title_image)
    ImageView titleImage;
    @BindView(R.id.above_layout)
    LinearLayout aboveLayout;
    @BindView(R.id.layout_alert)
    RelativeLayout layoutAlert;

    /**
     * Hosts the web payment page. loadWebView sets up its clients, and postDeviceToken and
     * payByBank make it visible.
     */
    @BindView(R.id.pay_web_view)
    WebView payWebView;
    @BindView(R.id.pay_progress_bar)
    ProgressBar payProgressBar;
    @BindView(R.id.nestedScrollview)
    NestedScrollView nestedScrollview;
    @BindView(R.id.kuaiqian_icon)
    ImageView kuaiqianIcon;
    @BindView(R.id.ll_otherpay)
    LinearLayout llOtherpay;
    @BindView(R.id.textView_divideOrder)
    TextView textViewDivideOrder;
    @BindView(R.id.pay_kuaiqian_box)
    AppCompatRadioButton payKuaiqianBox;
    @BindView(R.id.kuaiqian_name)
    TextView kuaiqianName;
    @BindView(R.id.tv_discount_money)
    TextView tvDiscountMoney;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.ivImageRight)
    ImageView ivImageRight;
    @BindView(R.id.tvcount)
    TextView tvcount;
    @BindView(R.id.tvSubTitle)
    TextView tvSubTitle;


    /**
     * Tags the Message that carries the Alipay result from the background pay thread to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    private IWXAPI msgApi;
    /**
     * Holds one of the *_ID values below. It starts at 10, the same as ALI_ID, which matches the
     * Alipay box checked in initView; getPayMent sends it as pay_type.
     */
    private int currentPay = 10;
    /**
     * These IDs are the pay_type numbers sent to the server. For example, QUAIQIAN_ID 13 matches
     * the literal pay_type=13 in quaiqianPayWay's URL.
     */
    private static final int ALI_ID = 10;
    private static final int WECHAT_ID = 11;
    private static final int TRANSFER_ACCOUNT_ID = 4;
    private static final int QUAIQIAN_ID = 13;
    /**
     * orderid, vcode and the three subOrder values are read from the Intent in initView;
     * deviceToken is filled in initDate.
     */
    private String orderid, vcode, subOrderid, deviceToken, subOrdernum, subOrdermoney;

    /**
     * Null until the first successful getPayInfo response. The split-order tap checks for that
     * before reading its pay list.
     */
    private PayInfoModel.DataBean infoModelData;

    /**
     * Created on the thread that builds the Activity, so handleMessage runs there and can update
     * the UI with the result posted from the Alipay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the Map returned by PayTask.payV2, which PayResult wraps to
                    // expose the status and result text.
                    @SuppressWarnings("unchecked") PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    Logger.d("========支付宝支付======" + resultInfo + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.showShortToast("支付成功");
                        //重新请求订单信息，支付完成则跳到支付成功界面
                        ispay = true;
                        getPayInfo();
                    } else {
                        ToastUtils.showShortToast("支付失败");
                    }
                    break;

                }
                default:
                    break;
            }
        }
    };
    /**
     * Set just before getPayInfo after a payment result, so that the next response navigates away
     * instead of only refreshing the figures.
     */
    private boolean ispay = false;

    /**
     * Casts the Context it receives to an Activity and finishes it. It unregisters itself first,
     * so it handles at most one broadcast.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            //第二步取消广播监听
            unregisterReceiver(this);
            //第三步关闭activity页面
            ((Activity) context).finish();
        }
    };
    private boolean isSubOrder = false;//判断是不是有子订单的标志
    private boolean isSuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        // msgApi must be registered here before wechatPayWay calls sendReq on it.
        msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        //注册eventbus
        EventBus.getDefault().register(this);
        // initView must come before initDate because getPayInfo sends the orderid and vcode that
        // initView reads from the Intent.
        initView();
        initDate();
        initBroadcast();
        loadWebView();
        initListener();
    }

    private void initBroadcast() {
        //第一步注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action string reach broadcastReceiver.
        intentFilter.addAction("finshPayActivity");
        registerReceiver(broadcastReceiver, intentFilter);
    }


    private void initListener() {

    }


    private void initView() {
        tvTitle.setText("支付方式");
        orderid = getIntent().getStringExtra("orderid");
        vcode = getIntent().getStringExtra("vcode");
        subOrderid = getIntent().getStringExtra("subOrderid");
        subOrdernum = getIntent().getStringExtra("subOrdernum");
        subOrdermoney = getIntent().getStringExtra("subOrdermoney");
        // Keeps the checked box in line with currentPay's initial ALI_ID.
        payAliCheckBox.setChecked(true);
    }


    //订阅事件类型为WeChatPayEvent
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceverDataEvent(Object o) {
        // The parameter type is Object, so EventBus delivers every posted event here; only
        // WeChatPayEvent is handled. Its isPay flag becomes ispay before the order is refetched.
        if (o instanceof WeChatPayEvent) {
            ispay = ((WeChatPayEvent) o).isPay();
            getPayInfo();
        }
    }

    private void initDate() {
        // Kept in the field. postDeviceToken instead reads its value from
        // readTempData("deviceToken").
        deviceToken = dataManager.getDeviceToken();
        getPayInfo();
    }

    @SuppressLint("SetTextI18n")
    private void getPayInfo() {
        // The loading dialog shown here is closed in both onResponse and onError.
        showLoadingDialog();
        HashMap<String, String> herder = new HashMap<>();
        herder.put("order_id", orderid);
        herder.put("vcode", vcode);
        herder.put("token", dataManager.getToken());
        OkHttpUtils.getInstance().get().setUrl("https://api.travelapp.example/web/newpay/newOrderPay", herder).execute(new OkHttpListener() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                cancelProgressDialog();
                // Every reply is expected to carry integer "code" and string "msg" fields, which
                // are read before the branch.
                JsonObject result = (JsonObject) new JsonParser().parse(res);
                int code = result.get("code").getAsInt();
                String msg = result.get("msg").getAsString();
                Logger.d("====支付方式信息===" + res.toString());
                if (code == Constants.SUCCEED) {
                    PayInfoModel model = gson.fromJson(res, PayInfoModel.class);
                    infoModelData = model.getData();
                    payOrderTv.setText(infoModelData.getOrder_num());
                    payPriceTv.setText("¥ " + infoModelData.getSurplus_money());
                    tvDiscountMoney.setText("转账返现 ¥" + infoModelData.getDiscount_amount());
                    // A non-empty pay list means the order has already been split. The label then
                    // offers the split list, and isSubOrder makes confirm demand a sub-order.
                    if (infoModelData.getOrder_user_pay_list().size() > 0) {
                        textViewDivideOrder.setText("拆分列表");
                        isSubOrder = true;

                    } else {
                        textViewDivideOrder.setText("订单拆分");
                        isSubOrder = false;
                    }

                    // When the screen was opened for one sub-order, its number and amount replace
                    // the whole order's figures. This needs both subOrderid and subOrdernum.
                    if (subOrderid != null && subOrdernum != null) {
                        payOrderTv.setText(subOrdernum);
                        payPriceTv.setText("¥ " + subOrdermoney);
                    }

                    // After a payment, a surplus of "0" opens PaySuccessActivity with type 1 and
                    // closes this screen. Any other surplus on a split order opens the split list.
                    // Otherwise the screen stays with refreshed figures. The comparison is on
                    // text, so only exactly "0" counts.
                    if (ispay) {
                        if (infoModelData.getSurplus_money().equals("0")) {
                            Intent intent = new Intent(PayActivity.this, PaySuccessActivity.class);
                            intent.putExtra("ordernum", infoModelData.getOrder_num());
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                        } else {
                            if (isSubOrder) {
                                Intent intent = new Intent(PayActivity.this, DivideOrderListActivity.class);
                                intent.putExtra("orderId", orderid);
                                intent.putExtra("vcode", vcode);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                } else if (code == 5) {
                    Intent intent = new Intent(PayActivity.this, MyOrderListActivity.class);
                    intent.putExtra("to_page", 0);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                cancelProgressDialog();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        // back() shows a dialog or finishes the screen, so the back key is consumed there and
        // only other keys are passed to the superclass.
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.btnLeft, R.id.ll_wechatpay, R.id.ll_alipay, R.id.textView_divideOrder, R.id.ll_otherpay, R.id.ll_transferaccount, R.id.pay_ali_check_box, R.id.pay_wechat_check_box, R.id.pay_confirm_bt, R.id.pay_transfer_accounts_box, R.id.pay_kuaiqian_box})
    public void onViewClicked(View view) {
        // Each payment option sets currentPay and unchecks the other three boxes, so only one box
        // stays checked.
        switch (view.getId()) {
            case R.id.btnLeft:
                back();
                break;
            case R.id.pay_wechat_check_box:
            case R.id.ll_wechatpay:
                currentPay = WECHAT_ID;
                payWechatCheckBox.setChecked(true);
                payTransferAccountsBox.setChecked(false);
                payAliCheckBox.setChecked(false);
                payKuaiqianBox.setChecked(false);
                break;
            case R.id.pay_ali_check_box:
            case R.id.ll_alipay:
                currentPay = ALI_ID;
                payAliCheckBox.setChecked(true);
                payTransferAccountsBox.setChecked(false);
                payWechatCheckBox.setChecked(false);
                payKuaiqianBox.setChecked(false);
                break;
            case R.id.pay_transfer_accounts_box:
            case R.id.ll_transferaccount:
                currentPay = TRANSFER_ACCOUNT_ID;
                payTransferAccountsBox.setChecked(true);
                payAliCheckBox.setChecked(false);
                payWechatCheckBox.setChecked(false);
                payKuaiqianBox.setChecked(false);
                break;
            case R.id.pay_kuaiqian_box:
            case R.id.ll_otherpay:
                currentPay = QUAIQIAN_ID;
                payKuaiqianBox.setChecked(true);
                payTransferAccountsBox.setChecked(false);
                payAliCheckBox.setChecked(false);
                payWechatCheckBox.setChecked(false);
                break;
            case R.id.pay_confirm_bt:

                // The branches are checked in order. Transfer opens its screen even for split
                // orders. Otherwise a split order with no chosen sub-order blocks payment. For
                // example, with isSubOrder true, subOrderid null and currentPay 11, the user gets
                // a toast and the split list, and no request is sent.
                if (currentPay == TRANSFER_ACCOUNT_ID) {
                    transferAccountPayWay();
                } else if (isSubOrder & subOrderid == null) {//是有子订单的，但是没有选子订单id，那么必须选择一个子订单
                    ToastUtils.showShortToast("选择要支付的子订单!");
                    Intent intent = new Intent(this, DivideOrderListActivity.class);
                    intent.putExtra("orderId", orderid);
                    intent.putExtra("vcode", vcode);
                    startActivity(intent);

                } else if (currentPay == QUAIQIAN_ID) {
                    quaiqianPayWay();
                } else {
                    getPayMent();
                }

                break;
            // Opens DivideOrderActivity when the order has no splits yet, or
            // DivideOrderListActivity when it has.
            case R.id.textView_divideOrder:
                // infoModelData is filled only by a successful getPayInfo response, so a tap
                // before that response arrives is ignored.
                if (infoModelData == null) {
                    break;
                }
                if (infoModelData.getOrder_user_pay_list().size() == 0) {//该订单没有拆分过，那么进入订单拆分界面
                    Intent intent = new Intent(this, DivideOrderActivity.class);
                    intent.putExtra("orderId", orderid);
                    intent.putExtra("vcode", vcode);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, DivideOrderListActivity.class);
                    intent.putExtra("orderId", orderid);
                    intent.putExtra("vcode", vcode);
                    startActivity(intent);
                }

                break;
        }
    }

    private void getPayMent() {
        showLoadingDialog();
        HashMap<String, String> onjectHashMap = new HashMap<>();
        onjectHashMap.put("order_id", orderid);
        onjectHashMap.put("vcode", vcode);
        // subOrderid is null when no sub-order was given, so the map then holds a null value for
        // order_sub_id.
        onjectHashMap.put("order_sub_id", subOrderid);
        onjectHashMap.put("pay_type", currentPay + "");
        onjectHashMap.put("token", dataManager.getToken());
        // 日志中不输出token
        HashMap<String, String> logParams = new HashMap<>(onjectHashMap);
        logParams.remove("token");
        Logger.d("===上传参数=====" + logParams.toString());
        OkHttpUtils.getInstance().get().setUrl("https://api.travelapp.example/web/newpay/newOrderPayment", onjectHashMap).execute(new OkHttpListener() {
            @Override
            public void onResponse(String res) {
                super.onResponse(res);
                cancelProgressDialog();
                Logger.json(res);
                JsonObject object = (JsonObject) new JsonParser().parse(res);
                int code = object.get("code").getAsInt();
                String msg = object.get("msg").getAsString();
                if (code == Constants.SUCCEED) {
                    // currentPay is read when the reply arrives, not when the request was sent. In
                    // practice this is ALI_ID or WECHAT_ID, because confirm sends transfer and the
                    // web payment elsewhere.
                    switch (currentPay) {
                        case ALI_ID:
                            aliPayWay(res);
                            break;
                        case WECHAT_ID:
                            wechatPayWay(res);
                            break;
                        case TRANSFER_ACCOUNT_ID:
                            transferAccountPayWay();
                            break;
                    }


                } else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String e) {
                super.onError(e);
                cancelProgressDialog();
            }
        });
    }

    private void quaiqianPayWay() {
        // Builds the web payment URL with the token in the query. order_sub_id is added only when
        // a sub-order was chosen.
        String url = "https://api.travelapp.example/web/newpay/newOrderPayment?order_id=" + orderid + "&vcode=" + vcode + "&token=" + dataManager.getToken() + "&pay_type=13";
        if (subOrderid != null) {
            url = "https://api.travelapp.example/web/newpay/newOrderPayment?order_id=" + orderid + "&vcode=" + vcode + "&order_sub_id=" + subOrderid + "&token=" + dataManager.getToken() + "&pay_type=13";
        }
        // The token segment is cut out of the logged URL.
        Logger.e("======块钱链接======" + url.replace("&token=" + dataManager.getToken(), ""));
        // Reports the device token, then shows the payment page in payWebView instead of using an
        // SDK.
        postDeviceToken();
        payByBank(url);
    }

    private void loadWebView() {
        // Software rendering is used for the payment WebView.
        payWebView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        payWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int i) {
                // i is the page load progress from 0 to 100, shown on the progress bar until
                // onPageFinished hides it.
                payProgressBar.setProgress(i);

            }
        });
        payWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                payProgressBar.setVisibility(View.GONE);

            }

            @Override

            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Returning false lets the WebView load every link itself, so redirects stay
                // inside payWebView.
                return false;

            }
        });

    }

    private void payByBank(String url) {
        payWebView.setVisibility(View.VISIBLE);
        // Once the web page is shown, the confirm button is hidden, so confirm cannot start a
        // second payment from this screen.
        payConfirmBt.setVisibility(View.GONE);
        WebSettings webSetting = payWebView.getSettings();
        // The payment page needs JavaScript and DOM storage enabled. The viewport settings fit it
        // to the screen width.
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setDefaultTextEncodingName("UTF-8");
        payWebView.loadUrl(url);
        Logger.d("===========" + url.replace("&token=" + dataManager.getToken(), ""));


    }

    private void postDeviceToken() {
        // This local variable hides the deviceToken field and takes its value from readTempData
        // instead.
        String deviceToken = dataManager.readTempData("deviceToken");
        payWebView.setVisibility(View.VISIBLE);
        Map<String, Object> params = new HashMap<>();
        params.put("device_tokens", deviceToken);
        OkHttpUtils.getInstance().httpPost(this, "https://api.travelapp.example/pay_status", params, new OkHttpListener() {
            @Override
            public void onResponseJson(JsonObject jsonObject) {
                super.onResponseJson(jsonObject);
                int code = jsonObject.get("code").getAsInt();
                if (code == Constants.SUCCEED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        isDestroyed();
                    }
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);

            }
        });

    }


    /**
     * Only orderid and vcode are passed, so the transfer screen never receives the chosen
     * sub-order.
     */
    private void transferAccountPayWay() {
        Intent intent = new Intent(this, TransferAccountActivity.class);
        intent.putExtra("orderid", orderid);
        intent.putExtra("vcode", vcode);
        startActivity(intent);
    }

    private void wechatPayWay(String res) {
        // The WeChat prepay fields sit two "data" levels deep in the getPayMent reply.
        WeixinPayMentBnean.DataBeanX.DataBean dataBean = gson.fromJson(res, WeixinPayMentBnean.class).getData().getData();
        PayReq request = new PayReq();
        request.appId = "YOUR_WECHAT_APP_ID";
        request.partnerId = dataBean.getPartnerid();
        request.prepayId = dataBean.getPrepayid();
        // Uses the fixed package string that WeChat app payments expect. Every other field comes
        // from the server's signed reply.
        request.packageValue = "Sign=WXPay";
        request.nonceStr = dataBean.getNoncestr();
        request.timeStamp = dataBean.getTimestamp();
        request.sign = dataBean.getSign();
        // Hands the request to the WeChat app. This screen acts on the outcome only when
        // onReceverDataEvent receives a WeChatPayEvent.
        msgApi.sendReq(request);
    }

    private void aliPayWay(String res) {
        AliPayMentBean aliPayMentBean = gson.fromJson(res, AliPayMentBean.class);
        final String orderInfo = aliPayMentBean.getData().getData();   // 订单信息
        // An empty or null order string stops here with a toast, before any SDK call.
        if (TextUtils.isEmpty(orderInfo)) {
            ToastUtils.showShortToast("支付信息为空!");
            return;
        }
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its own thread.
                // The result Map is then posted to mHandler as an SDK_PAY_FLAG message.
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }


    private void back() {
        // While isSuccess is false, leaving asks for confirmation. "Keep paying" only closes the
        // dialog, and "Sure" finishes the screen without a result. When isSuccess is true, the
        // screen returns RESULT_OK.
        if (!isSuccess) {
            AlertDialog alertDialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.warm_prompt)
                    .setMessage(getString(R.string.areyou_giveup_pay))
                    .setPositiveButton(getString(R.string.keep_pay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).setNegativeButton(getString(R.string.Sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    }).create();
            alertDialog.show();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        // Pairs with the EventBus register in onCreate, so events stop reaching this destroyed
        // screen.
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }
}
