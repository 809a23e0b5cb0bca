/*
 * Feeds a ViewPager a list of fragments, one page per list entry, in list order.
 */
package com.ralnoto.wisdomtreeformember.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 推荐主题轮播：每页一个碎片
 */
public class RecommendThemePagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> mFragments;

    public RecommendThemePagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mFragments == null ? 0 : mFragments.size();
    }
}
