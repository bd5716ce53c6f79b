/*
 * Hosts two invoice lists as tabs over a ViewPager: InvoiceContentFragment at position 0 and
 * InvoiceContentFragmentDeal at position 1. The fragments reach back to this activity through
 * onAttach to call refreshToken.
 */
package com.solnelio.ui.my;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solnelio.R;
import com.solnelio.ui.base.BaseActivity;

public class InvoiceListActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TabLayout mTabLayout;

    private InvoiceContentFragment mInvoiceContentFragment;
    private InvoiceContentFragmentDeal mInvoiceContentFragmentDeal;

    private String [] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Titles must exist before initView, because the pager adapter reads them in getPageTitle.
        titles = new String []{getString(R.string.not_invoice),getString(R.string.yes_invoice)};

        initView();
    }

    private void initView() {
        mViewPager = findViewById(R.id.page_invoiceList);
        mTabLayout = findViewById(R.id.tabLayout);
        // The TabLayout takes its tabs and titles from the pager adapter set just below.
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setAdapter(new InvoicePageAdapter(getSupportFragmentManager()));

    }

    class InvoicePageAdapter extends FragmentPagerAdapter {

        public InvoicePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Each fragment is created once and kept in a field; FragmentPagerAdapter calls this only
         * for positions it has not yet added, and getCount keeps the position at 0 or 1.
         */
        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    if (mInvoiceContentFragment == null) {
                        mInvoiceContentFragment = new InvoiceContentFragment();
                    }
                    return mInvoiceContentFragment;
                case 1:
                    if (mInvoiceContentFragmentDeal == null) {
                        mInvoiceContentFragmentDeal = new InvoiceContentFragmentDeal();
                    }
                    return mInvoiceContentFragmentDeal;
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
