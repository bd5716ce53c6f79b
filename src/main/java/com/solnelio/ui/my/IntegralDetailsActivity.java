/*
 * Shows the details of one points coupon, passed in through the launching Intent as a serialized
 * ScoreBean under the key "bean". onCreate sets up the toolbar with a back arrow and then calls
 * initView, which binds the views and fills them from the bean: the name, the price shown two
 * ways, the validity period, a stacking rule picked by the overdue flag, and two HTML blocks drawn
 * in WebViews. The up arrow closes the screen, and onResume and onPause report the page's start
 * and end to Umeng analytics.
 */
package com.solnelio.ui.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.solnelio.R;
import com.solnelio.common.DataManager;
import com.solnelio.model.ScoreBean;
import com.solnelio.view.LoadingProgressDialog;
import com.umeng.analytics.MobclickAgent;

public class IntegralDetailsActivity extends AppCompatActivity {

    private TextView tvEndTime,tvIfRepeat, tvScore,tvScoreName,tvScoreName1,tvScorePrice;
    private WebView tv_instructions,tv_instructions_memo;
    private TextView tvDetails;
    private DataManager dataManager;
    private LoadingProgressDialog loadingProgressDialog;
    private LinearLayout orderLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);

        initView();
    }


    /**
     * Must run after setContentView, since every findViewById here needs the inflated layout;
     * without a "bean" extra, bean is null and the first getter call throws.
     */
    public void initView(){

        tvEndTime = (TextView) findViewById(R.id.tvScoreTime);
        tvIfRepeat = (TextView) findViewById(R.id.tvScoreIfRepeat);
        tvScore = (TextView) findViewById(R.id.tvScore);
        tvScoreName = (TextView) findViewById(R.id.tvScoreName);
        tvScoreName1 = (TextView)findViewById(R.id.tvScoreName1);
        tvScorePrice =(TextView)findViewById(R.id.tvScorePrice);
        orderLayout = (LinearLayout) findViewById(R.id.score_bg);
        tvDetails = (TextView) findViewById(R.id.tv_details);
        tv_instructions = (WebView) findViewById(R.id.tv_instructions);
        tv_instructions_memo = (WebView) findViewById(R.id.tv_instructions_memo);
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        ScoreBean bean = (ScoreBean)intent.getSerializableExtra("bean");

        tvScoreName.setText(bean.getName());
        // Html.fromHtml renders the label plainly and only the yuan amount inside the font tag in
        // the highlight colour, so a price of 20 shows the label followed by a coloured ￥20.
        tvScorePrice.setText(Html.fromHtml("可抵用金额"+"<font color=#ff8000>￥"+bean.getPrice()+"</font>"));
        // Appending "" turns the value into a String, so the CharSequence overload of setText is
        // used; a bare int would be read as a resource id.
        tvScore.setText(bean.getPrice()+"");

        // The resource string's single %s placeholder is filled with the bean's end time.
        tvScoreName1.setText(String.format(getString(R.string.period_of_validity_s),bean.getEtime()));


        // An overdue value of 1 picks the coupon_scoreifrepeat text; any other value picks
        // alluser_notoverlay.
        if(bean.getOverdue()==1){
            tvIfRepeat.setText(R.string.coupon_scoreifrepeat);
        }else{
            tvIfRepeat.setText(R.string.alluser_notoverlay);
        }

        // The charset is given inside the MIME type so that non-ASCII text in the HTML is decoded
        // as UTF-8.
        tv_instructions.loadData(bean.getRefuse().getMes(),"text/html; charset=UTF-8", null);
        tv_instructions_memo.loadData(bean.getMemo(),"text/html; charset=UTF-8", null);
        if (tv_instructions != null || tv_instructions_memo != null) {
            if (tv_instructions != null) {
                // Only the first WebView gets a client, and when its page finishes,
                // cancelProgressDialog closes the loading dialog if it is showing.
                tv_instructions.setWebViewClient(new WebViewClient() {
                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        cancelProgressDialog();
                    }
                });
            }
        }
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id belongs to the toolbar's up arrow; after finish the item is still passed to
        // super.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * 显示加载进度条
     */
    private void showLoadingDialog() {
        // Posting to the UI thread lets this be called from any thread, because dialogs must be
        // created and shown on the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingProgressDialog = new LoadingProgressDialog(IntegralDetailsActivity.this,
                        true, true);
                loadingProgressDialog.show();
            }
        });

    }

    /**
     * 取消进度条
     */
    private void cancelProgressDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The null and isShowing checks make the call do nothing before any dialog exists
                // or after it has already been dismissed.
                if (loadingProgressDialog !=
                        null && loadingProgressDialog.isShowing()) {
                    loadingProgressDialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The same page name must be passed to onPageEnd in onPause so that Umeng can pair the
        // start and end.
        MobclickAgent.onPageStart("IntegralDetailsActivity"); //统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("IntegralDetailsActivity");
        MobclickAgent.onPause(this);
    }
}
