package com.info.dreampestservices.adapter;

import androidx.fragment.app.Fragment;

/**
 * One page of a tabbed pager: the tab's title and the fragment shown under it.
 */
public class TabPagerItem {
    private final String mTitle;
    private final Fragment mFragment;

    public TabPagerItem(String title, Fragment fragment) {
        mTitle = title;
        mFragment = fragment;
    }

    public String getTitle() {
        return mTitle;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
