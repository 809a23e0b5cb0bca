/*
 * Screen that only hosts a SearchUniversityFragment inside the container view. doGetLayoutResId
 * supplies the layout, initData sets the container id and creates the fragment, and initView makes
 * that fragment current and shows it, so initData must run before initView.
 */
package com.ralnoto.wisdomtreeformember.my;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.studydetail.SearchUniversityFragment;

/**
 * 学段大学
 */
public class SearchUniversityActivity
        extends BaseActivity {

    private static final String TAG = "SearchUniversityActivity";
    private SearchUniversityFragment mCommonFragment;


    @Override
    public int doGetLayoutResId() {
        return R.layout.activity_search_university;
    }



    @Override
    public void initData() {
        super.initData();
        //公共的页面Fragment
        setFragmentId(R.id.container);

        mCommonFragment = new SearchUniversityFragment();
    }

    @Override
    public void initView() {
        //设置默认装载的Fragment
        setCurrFragment(mCommonFragment);

        toFragment(mCommonFragment);
    }





}
