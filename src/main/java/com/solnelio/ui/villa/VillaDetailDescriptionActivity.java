package com.solnelio.ui.villa;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

import it.sauronsoftware.base64.Base64;

/**
 * 别墅简介: the full villa description. VillaDetailsActivity passes the description as the server
 * sends it ("des_content", Base64 of an HTML fragment), the same text its own description box
 * decodes and shows.
 */
public class VillaDetailDescriptionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_villa_detail_description);
        initTitle();
        tvTitle.setText("别墅简介");
        String desContent = getIntent().getStringExtra("des_content");
        WebView webView = (WebView) findViewById(R.id.web_des_content);
        if (!TextUtils.isEmpty(desContent)) {
            String content = "<html><head><meta charset=\"UTF-8\" name=\"viewport\" content=\"width=device-width,"
                    + " user-scalable=no, initial-scale=1.0, maximum-scale=1.0, minimum-scale=1.0\"/>"
                    + "<style>body{font-size:14px;line-height:1.6;color:#444;padding:0 12px;}</style></head><body>"
                    + Base64.decode(desContent) + "</body></html>";
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);
        }
    }
}
