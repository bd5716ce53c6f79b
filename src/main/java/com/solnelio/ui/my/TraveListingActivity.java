/*
 * Reuses the InviteDetailActivity page with its own title and the web address passed in the "url"
 * extra.
 */
package com.solnelio.ui.my;

import com.solnelio.R;

/**
 * 游记列表：首页“更多游记”打开的网页，地址取 "url"；列表里点开的游记在本页内打开，返回键逐级退回。
 */
public class TraveListingActivity extends InviteDetailActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.travel_stories_title);
    }

    @Override
    protected String getPageUrl() {
        return getIntent().getStringExtra("url");
    }
}
