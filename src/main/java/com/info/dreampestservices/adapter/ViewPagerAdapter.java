package com.info.dreampestservices.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages through a list of TabPagerItem: page i shows the item's fragment, and its tab shows the
 * item's title.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private final List<TabPagerItem> mTabs;

    public ViewPagerAdapter(FragmentManager manager, List<TabPagerItem> tabs) {
        super(manager);
        mTabs = tabs;
    }

    @Override
    public Fragment getItem(int position) {
        return mTabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabs.get(position).getTitle();
    }
}
