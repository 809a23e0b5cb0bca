/*
 * Feeds a fragment pager a fixed list of pages and their tab titles, matched by index.
 */
package com.ralnoto.wisdomtreeformember.unionreport.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralnoto.wisdomtreeformember.base.BaseFragment;

import java.util.List;

/**
 * 学情报告的分类页：标题与页面一一对应
 */
public class TypeFragmentAdapter extends FragmentPagerAdapter {
    private String[] titles;
    private List<BaseFragment> fragments;

    public TypeFragmentAdapter(FragmentManager fm, String[] titles, List<BaseFragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The page count comes from fragments alone, so titles must hold at least as many entries,
        // or getPageTitle throws ArrayIndexOutOfBoundsException for the later pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
