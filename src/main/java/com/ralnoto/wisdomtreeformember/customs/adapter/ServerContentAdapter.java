/*
 * Supplies fragments from a list and page titles from a parallel array, both indexed by position.
 * The array starts with five default titles, and setmTitles replaces it.
 */
package com.ralnoto.wisdomtreeformember.customs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 标签页的 Fragment 适配器。标题默认是服务内容的五类，setmTitles 可换成别的标题。
 */
public class ServerContentAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> mFragments;
    private String[] mTitles = {"课程介绍", "教学方法", "教学组织", "慕课实践", "常见问题"};

    public ServerContentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    public void setmTitles(String[] titles) {
        // Call this before the pager asks for titles; the array needs an entry for every fragment,
        // or getPageTitle throws for positions past its end.
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes only from the fragment list.
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
