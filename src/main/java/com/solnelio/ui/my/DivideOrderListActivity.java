/*
 * Shows the sub-orders ("子单") that an order has been split into, and lets the user pay each one or
 * split the remaining amount again. onCreate reads the order id and vcode extras and binds the
 * RecyclerView to paylist. Every load goes through requestPullOrderData, which fetches
 * newOrderPay, rebuilds paylist and caches the response data in infoModelData. The split dialog
 * reads that cached data, so it opens only after a load has succeeded. A confirmed split calls
 * pullOrderAgain, which reloads on success. Loads are also triggered by onResume, by swipe refresh
 * and by a RESULT_OK return from PayActivity.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.solnelio.R;
import com.solnelio.adapter.brvahadapter.PayListAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.PayInfoModel;
import com.solnelio.model.PayListInfoBean;
import com.solnelio.okhttp.OkHttpListener;
import com.solnelio.okhttp.OkHttpUtils;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.AppUtil;
import com.solnelio.util.ToastUtils;
import com.solnelio.view.cameraview.ScreenUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class DivideOrderListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private ListView mListView_payList;
    private PayListAdapter mPayListAdapter;
    private List<PayListInfoBean> mPayListInfoBeen=new ArrayList<>();
    private String mOrderId;
    private TextView mTextView_sign;
    /**
     * Request code for PayActivity; onActivityResult reloads only when this code comes back with
     * RESULT_OK.
     */
    private int REQUEST_CODE=1231;
    private String vcode;
    private PayListAdapter payListAdapter;
    private RecyclerView recycle_paylsit;
    private TextView tv_divide_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras are sent unchanged with every request and passed on to PayActivity; neither
        // is checked for null here.
        mOrderId = getIntent().getStringExtra("orderId");
        vcode=getIntent().getStringExtra("vcode");
        setContentView(R.layout.activity_divide_order_list);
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
        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
        recycle_paylsit= (RecyclerView) findViewById(R.id.recycle_paylsit);
        mTextView_sign= (TextView) findViewById(R.id.sign);
        tv_divide_again= (TextView) findViewById(R.id.tv_divide_again);
        mSwipeRefreshLayout= (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recycle_paylsit.setLayoutManager(new LinearLayoutManager(this));

        // The adapter is built over paylist, the list that requestPullOrderData clears and
        // refills; each row uses content_list_divide_order.
        payListAdapter=new PayListAdapter(this,R.layout.content_list_divide_order,paylist);

        recycle_paylsit.setAdapter(payListAdapter);
        initListener();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, with refresh=false so the
        // loading dialog is shown instead of the swipe spinner.
        requestPullOrderData(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode==RESULT_OK&&requestCode==REQUEST_CODE){
            requestPullOrderData(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initListener(){

        payListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes paylist directly, so the adapter rows must stay in the same
                // order as paylist; the clicked row's id, order number and amount become the
                // sub-order extras for PayActivity.
                PayInfoModel.DataBean.UsePayListBean usePayListBean = paylist.get(position);
                String id = usePayListBean.getId();
                Intent intent=new Intent(DivideOrderListActivity.this,PayActivity.class);
                intent.putExtra("orderid",mOrderId);
                intent.putExtra("vcode",vcode);
                intent.putExtra("subOrdernum",usePayListBean.getPay_order_num());
                intent.putExtra("subOrderid",id);
                intent.putExtra("subOrdermoney",usePayListBean.getAccount_amount());
                // Started for result so that a RESULT_OK with REQUEST_CODE triggers a reload in
                // onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);

            }
        });
        tv_divide_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDivideDialog();
            }
        });
    }
    /***
     * 验证输入的拆分金额格式，且不得小于5000
     * @return
     */
    private boolean checkLimitNum(EditText limit_num){
        // Checks run in order (empty, pattern, minimum); each failure sets the error on the field,
        // focuses it and returns false.
        String cardnum=limit_num.getText().toString();
        if (TextUtils.isEmpty(cardnum)){
            limit_num.setError(getString(R.string.edit_bank_limint));
            limit_num.requestFocus();
            return false;
        }
        // Accepts only a positive integer with no sign, decimal point or leading zero: "5000"
        // passes, while "05000", "5000.5" and "-5000" fail.
        boolean matches = Pattern.matches("^([1-9][0-9]*)$", cardnum);
        if (!matches){
            limit_num.setError(getString(R.string.bankcard_noformat));
            limit_num.requestFocus();
            return false;
        }
       // The pattern does not bound the length, so a digit string beyond int range such as
       // "3000000000" passes it and Integer.valueOf throws NumberFormatException.
       int num= Integer.valueOf(cardnum);
        // Example: "4999" is rejected here and "5000" is accepted; this method checks only the
        // lower bound.
        if (num<5000){
            limit_num.setError("输入限额不得小于5000");
            limit_num.requestFocus();
            return false;
        }

        return true;
    }

    /***
     * 弹出提示框 是否确定提交
     */
    private void showDivideDialog(){
        // The layout is inflated without a parent and set as the dialog's whole view; the back key
        // cancels the dialog, but a touch outside does not.
        final View inflate = LayoutInflater.from(this).inflate(R.layout.divide_dialog_layout, null);
        final AlertDialog alertDialog = new AlertDialog.Builder(this, R.style.appalertdialog).create();
        alertDialog.setView(inflate);
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(false);
        /**设置弹出框的位置*/
        Window window=alertDialog.getWindow();
        // The window is anchored top-left, so x and y are offsets from that corner. The 15% left
        // offset plus the 70% width leaves 15% on the right, and the dialog runs from 10% to 90%
        // of the screen height. Example on a 1080x1920 screen: x=162, y=192, width=756,
        // height=1536.
        WindowManager.LayoutParams wm=window.getAttributes();
        window.setGravity(Gravity.LEFT|Gravity.TOP);
        float screenWidth = ScreenUtil.getScreenWidth(this);
        float screenHeight = ScreenUtil.getScreenHeight(this);
        wm.x= (int) (screenWidth*0.15);
        wm.y= (int) (screenHeight*0.1);
        wm.width=(int)(screenWidth*0.7);
        wm.height=(int) (screenHeight*0.8);
        window.setAttributes(wm);

        /**初始化视图*/
        TextView tv_totalmoney= (TextView) inflate.findViewById(R.id.tv_totalmoney);
        TextView tv_top_divide= (TextView) inflate.findViewById(R.id.tv_top_divide);
        final EditText et_divide_money= (EditText) inflate.findViewById(R.id.et_divide_money);
        ImageView iv_close_updialog= (ImageView) inflate.findViewById(R.id.iv_close_updialog);
        // infoModelData is set only by a successful requestPullOrderData, so before the first load
        // succeeds the method returns here and no dialog is shown.
        if (infoModelData==null){
            return;
        }
        // The surplus comes from the last successful load, not from a fresh request.
        tv_totalmoney.setText("你有"+infoModelData.getSurplus_money()+"元可进行拆分");
        tv_top_divide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtil.hideInputKeyboard(DivideOrderListActivity.this);
                // Invalid input keeps the dialog open so the user can correct it. Only an amount
                // that passes is sent, trimmed, and the dialog closes without waiting for the
                // response.
                if (checkLimitNum(et_divide_money)){
                    String pullmoney = et_divide_money.getText().toString().trim();
                    pullOrderAgain(pullmoney);
                    alertDialog.dismiss();
                }

            }
        });
        iv_close_updialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        alertDialog.show();
    }

    /**提交重新拉取订单
     *
     * @param pullmoney 要拆分的金额
     */
    private void pullOrderAgain(String pullmoney){
        // The loading dialog is closed in both callbacks.
        showLoadingDialog();
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id",mOrderId);
        params.put("vcode",vcode);
        params.put("money",pullmoney);
        // The token here comes from dataManager.getToken(), while requestPullOrderData reads the
        // temp value "token".
        params.put("token",dataManager.getToken());
       OkHttpUtils.getInstance().get().setUrl("https://api.villa-travel.example/web/newpay/splitOrderPay", params).execute(new OkHttpListener() {
           @Override
           public void onResponse(String response) {
               super.onResponse(response);
               cancelProgressDialog();
               // The body must be a JSON object carrying both code and msg; otherwise the cast or
               // get call throws before any branch runs.
               JsonObject parse= (JsonObject) new JsonParser().parse(response);
               int code = parse.get("code").getAsInt();
               String msg = parse.get("msg").getAsString();
               if (code==Constants.SUCCEED){
                   // 刷新当前页面的数据
                   requestPullOrderData(true);
               }else if (code==Constants.NEED_LOGIN){
                   // The token refresh runs only when activityIsAlive returns true for this
                   // activity.
                   if (activityIsAlive(DivideOrderListActivity.this)) {
                       refreshToken();
                   }
               }else {
                   // Any other code shows the server's msg as a toast and leaves the list as it
                   // was.
                   ToastUtils.showShortToast(msg);
               }

           }

           @Override
           public void onError(String error) {
               super.onError(error);
               // This override only closes the dialog; the list is unchanged.
               cancelProgressDialog();
           }
       });
    }
    /**
     * Data part of the last successful newOrderPay response, null until then. showDivideDialog
     * reads it, and so does the payment-complete branch.
     */
    private PayInfoModel.DataBean infoModelData;
    /**
     * Rows shown by the adapter; cleared and refilled in place on each successful load and never
     * reassigned.
     */
    private List<PayInfoModel.DataBean.UsePayListBean> paylist=new ArrayList<>();
    /***
     * 请求订单信息拉取px列表
     */
    private void requestPullOrderData(final boolean refresh){
        // refresh=true means the call comes from the swipe gesture or a finished split. The
        // loading dialog is then skipped, and the swipe spinner is stopped in both callbacks
        // instead.
        if (!refresh){
            showLoadingDialog();
        }

        String token = dataManager.readTempData("token");
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id",mOrderId);
        params.put("vcode",vcode);
        params.put("token",token);
        OkHttpUtils.getInstance().get().setUrl("https://api.villa-travel.example/web/newpay/newOrderPay", params).execute(new OkHttpListener() {
            @Override
            public void onResponse(String response) {
                super.onResponse(response);
                // The spinner and the dialog are cleared before parsing, so they close whatever
                // the body contains.
                if (refresh){
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }

                }
                cancelProgressDialog();
                JsonObject parse= (JsonObject) new JsonParser().parse(response);
                int code = parse.get("code").getAsInt();
                String msg = parse.get("msg").getAsString();
                Logger.d("====支付方式信息==="+response.toString());
                if (code==Constants.SUCCEED){
                    // Clearing before addAll replaces the rows rather than appending, so repeated
                    // loads do not duplicate entries.
                    if (paylist.size()!=0){
                        paylist.clear();
                    }

                    // The same body is parsed a second time into PayInfoModel for typed access to
                    // the sub-order list.
                    PayInfoModel payInfoModel = gson.fromJson(response, PayInfoModel.class);
                    infoModelData = payInfoModel.getData();
                    List<PayInfoModel.DataBean.UsePayListBean> order_user_pay_list = infoModelData.getOrder_user_pay_list();
                    paylist.addAll(order_user_pay_list);
                    // The count in the label is the number of rows just loaded; for example, 3
                    // rows gives "订单已成功拆为3个子单，请尽快支付".
                    mTextView_sign.setText("订单已成功拆为"+order_user_pay_list.size()+"个子单，请尽快支付");
                    payListAdapter.notifyDataSetChanged();

                }else if (code==Constants.NEED_LOGIN){
                    if (activityIsAlive(DivideOrderListActivity.this)) {
                        refreshToken();
                    }
                }else if (code==5){  //支付完成
                   // This branch does not parse the response into infoModelData, so the order
                   // number comes from an earlier successful load.
                   Intent  intent=new Intent(DivideOrderListActivity.this,PaySuccessActivity.class);
                    intent.putExtra("ordernum",infoModelData.getOrder_num());
                    intent.putExtra("type",1);
                    startActivity(intent);
                    finish();
                    // The broadcast with action "finshPayActivity" is sent after finish() is
                    // requested, for any receiver registered for that action.
                    sendBroadcast(new Intent().setAction("finshPayActivity"));

                }else {
                    ToastUtils.showShortToast(msg);
                }
            }

            @Override
            public void onError(String error) {
                super.onError(error);
                cancelProgressDialog();
                if (refresh){
                    if (mSwipeRefreshLayout!=null){
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

            }
        });

    }

    @Override
    public void onRefresh() {
        // A swipe reloads with refresh=true, so only the spinner shows progress.
        requestPullOrderData(true);
    }
}
