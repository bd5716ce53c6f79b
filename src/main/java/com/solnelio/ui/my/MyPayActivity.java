/*
 * Shows an order's number and total with two lists of payment options taken from intent extras,
 * and opens the chosen option's pay_url in an embedded WebView. Each list feeds its own adapter.
 * select keeps a single choice across both lists by passing -1 to the list that was not chosen.
 * pay checks that an option is chosen and has a URL, then swaps the confirm button for the
 * WebView.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.adapter.BankAdapter;
import com.solnelio.adapter.DigitalcurrencyAdapter;
import com.solnelio.common.Constants;
import com.solnelio.model.BankInfoBean;
import com.solnelio.model.OrderInfoBean;
import com.solnelio.ui.base.BaseActivity;
import com.solnelio.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 旧版支付页：订单（extra "order_info"，订单 JSON）按所选网银（"bank_info"）或数字货币
 * （"digital_currency_info"，都是每项一段 JSON 的字符串列表）付款，所选项的支付网关页面在本页
 * WebView 中打开；是否付成功由网关和服务端决定，本页不报告支付结果。
 * Also sent: "pay_type", "hasSubOrder", "isVillaOrder", "type" (the opening screen).
 */
public class MyPayActivity extends BaseActivity {

    /**
     * Null when order_info is missing or empty; the number and total then keep the layout's text.
     */
    private OrderInfoBean orderInfo;
    private final ArrayList<BankInfoBean> banks = new ArrayList<>();
    private final List<BankInfoBean> digitalCurrencies = new ArrayList<>();
    private BankAdapter bankAdapter;
    private DigitalcurrencyAdapter digitalAdapter;
    /** The chosen payment option, or null before one is picked. */
    private BankInfoBean selected;

    private TextView tvConfirm;
    private WebView payWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.my_pay_title);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        String orderJson = getIntent().getStringExtra("order_info");
        if (!TextUtils.isEmpty(orderJson)) {
            orderInfo = gson.fromJson(orderJson, OrderInfoBean.class);
        }
        // Options are read before the adapters are built, so each adapter starts with its full
        // list.
        readOptions(getIntent().getStringArrayListExtra("bank_info"), banks);
        readOptions(getIntent().getStringArrayListExtra("digital_currency_info"), digitalCurrencies);

        TextView tvOrderNum = (TextView) findViewById(R.id.tv_ordernum);
        TextView tvTotal = (TextView) findViewById(R.id.tv_totalprice);
        if (orderInfo != null) {
            tvOrderNum.setText(getString(R.string.adapter_order_Order_number) + orderInfo.getOrder_no());
            // A null CURRENCY shows only the amount; otherwise a currency "USD" and an amount of
            // 120 display as "USD 120".
            tvTotal.setText((Constants.CURRENCY == null ? "" : Constants.CURRENCY + " ") + orderInfo.getAll_rate());
        }

        ListView lvBanks = (ListView) findViewById(R.id.lv_pay_banks);
        bankAdapter = new BankAdapter(this, banks);
        lvBanks.setAdapter(bankAdapter);
        bankAdapter.setBankCheckListener(new BankAdapter.BankCheckListener() {
            @Override
            public void onBankChecked(int position) {
                select(banks.get(position), position, -1);
            }
        });
        // A section with no options is hidden entirely.
        findViewById(R.id.ll_pay_banks).setVisibility(banks.isEmpty() ? View.GONE : View.VISIBLE);

        ListView lvDigital = (ListView) findViewById(R.id.lv_pay_digital);
        digitalAdapter = new DigitalcurrencyAdapter(this, digitalCurrencies);
        lvDigital.setAdapter(digitalAdapter);
        digitalAdapter.setBankCheckListener(new DigitalcurrencyAdapter.BankCheckListener() {
            @Override
            public void onBankChecked(int position) {
                select(digitalCurrencies.get(position), -1, position);
            }
        });
        findViewById(R.id.ll_pay_digital).setVisibility(digitalCurrencies.isEmpty() ? View.GONE : View.VISIBLE);

        payWebView = (WebView) findViewById(R.id.wv_pay);
        payWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The gateway's redirects stay inside this page.
                return false;
            }
        });
        tvConfirm = (TextView) findViewById(R.id.tv_pay_confirm);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    private void readOptions(ArrayList<String> jsons, List<BankInfoBean> into) {
        // A missing extra leaves the list empty, which hides its section; entries that Gson parses
        // to null, such as empty strings, are skipped.
        if (jsons == null) {
            return;
        }
        for (String json : jsons) {
            BankInfoBean bean = gson.fromJson(json, BankInfoBean.class);
            if (bean != null) {
                into.add(bean);
            }
        }
    }

    /** One option at a time: checking a bank clears the currency mark and the other way round. */
    private void select(BankInfoBean option, int bankPosition, int digitalPosition) {
        // The option object itself is kept, not a position, so pay reads its pay_url directly.
        selected = option;
        bankAdapter.setCheckedId(bankPosition);
        digitalAdapter.setCheckedId(digitalPosition);
        bankAdapter.notifyDataSetChanged();
        digitalAdapter.notifyDataSetChanged();
    }

    private void pay() {
        // The checks run in order, no choice first, then an option without a URL; either one shows
        // a toast and leaves the button in place.
        if (selected == null) {
            ToastUtils.showShortToast(R.string.my_pay_choose);
            return;
        }
        if (TextUtils.isEmpty(selected.getPay_url())) {
            ToastUtils.showShortToast(R.string.my_pay_unavailable);
            return;
        }
        // The gateway page takes over: the button goes so the order is not submitted twice.
        tvConfirm.setVisibility(View.GONE);
        payWebView.setVisibility(View.VISIBLE);
        WebSettings settings = payWebView.getSettings();
        // JavaScript and DOM storage are switched on only here, just before the gateway page
        // loads.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // Nothing on this screen brings the confirm button back; the toolbar's back icon finishes
        // the activity.
        payWebView.loadUrl(selected.getPay_url());
    }
}
