/*
 * Supplies a ViewPager with fragments and page titles from two parallel lists indexed by position.
 * The array constructor wraps the array in a list and delegates to the list constructor.
 */
package com.ralnoto.wisdomtreeformember.course.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * 分类标签页的适配器：标题与 Fragment 按下标对应。标题可给数组或列表。
 */
public class TypePageAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<? extends Fragment> mFragments;

    public TypePageAdapter(FragmentManager fm, String[] titles, List<? extends Fragment> fragments) {
        // Arrays.asList gives a fixed-size view backed by the array, so later writes to the array
        // show up as titles.
        this(fm, Arrays.asList(titles), fragments);
    }

    public TypePageAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list, so the title list needs at least as
        // many entries, or getPageTitle throws for the extra positions.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
