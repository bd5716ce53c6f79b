/*
 * Reuses the InviteDetailActivity web page screen and overrides only the title and the fixed terms
 * page, so the "rules_title" and "rules_url" extras are ignored here.
 */
package com.solnelio.ui.my;

import com.solnelio.R;

/**
 * 免责声明：订单详情和酒店下单页的条款链接打开的页面（预订条款网页）。
 */
public class DisclaimerActivity extends InviteDetailActivity {

    private static final String DISCLAIMER_URL = "http://m.travelhost.example/terms_and_conditions?f=APP";

    @Override
    protected String getPageTitle() {
        return getString(R.string.disclaimer_title);
    }

    @Override
    protected String getPageUrl() {
        return DISCLAIMER_URL;
    }
}
