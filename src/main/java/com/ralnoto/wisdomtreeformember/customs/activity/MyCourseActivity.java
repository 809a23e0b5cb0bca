/*
 * Shows the user's courses in three swipeable pages, titled 观摩课, 兴趣课 and 随时学, with a
 * SlidingTabLayout over a ViewPager. onCreate builds the fragment list, reusing fragments the
 * FragmentManager kept across recreation, and initView shows the new-function hint, binds the
 * adapter and tabs, and picks the start page from the extras. Scrolling onto page 1 hides the hint
 * and clears the per-user flag. Results for request 111 go to page 1, and onDestroy passes the
 * held objects to ViewUtil.releaseObject.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.customs.view.AtAnyTimeLearnFragment;
import com.ralnoto.wisdomtreeformember.customs.view.InterestCourseFragment;
import com.ralnoto.wisdomtreeformember.customs.view.ObserveFragment;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.peldevo.refreshlibrary.view.tab.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 我的课程Activity,目前使用三个fragment: ObserveFragment、InterestCourseFragment、AtAnyTimeLearnFragment
 */
public class MyCourseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Shared container view passed to the interest and any-time-learn fragments when they are
     * created.
     */
    private View defaultView;

    private CoursePagerAdapter mAdapter;

    //三个Fragment
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    //标题
    private final String[] mTitles = {
            "观摩课", "兴趣课" , "随时学"
    };
    private UserShared sp;
    public ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_course);
        defaultView = findViewById(R.id.fragment_course_view);

        //将所有fragment放在集合里，方便控制
        mFragments.clear();
        // The list order must match mTitles and the pager positions: 0 observe, 1 interest, 2
        // any-time-learn.
        mFragments.add(restoredOr(0, new ObserveFragment()));
        // The new instance is built even when a restored fragment is returned; it is then simply
        // not used.
        mFragments.add(restoredOr(1, InterestCourseFragment.newInstance(defaultView)));
        mFragments.add(restoredOr(2, AtAnyTimeLearnFragment.newInstance(defaultView)));
        sp = new UserShared(this);
        initView();
    }

    /**
     * FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", with the
     * position as the default item id. Looking up that tag after recreation returns the fragment
     * the pager will show again, so mFragments points at the live instance; for example, position
     * 2 looks up "android:switcher:<pager id>:2".
     */
    private Fragment restoredOr(int position, Fragment fresh) {
        Fragment f = getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + R.id.activity_course_three_pager + ":" + position);
        return f != null ? f : fresh;
    }

    private void initView() {
        //新功能的提示标志
        imageView = findViewById(R.id.activity_course_image_new);
        // The hint flag is stored per user id.
        if (sp.getShowNewFunction(sp.getId())) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        //tab栏
        SlidingTabLayout tabLayout = findViewById(R.id.activity_course_three_tab);

        //返回按钮
        findViewById(R.id.rl_backBlack).setOnClickListener(this);

        //主体viewpager控件
        ViewPager vp = (ViewPager) findViewById(R.id.activity_course_three_pager);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // onPageScrolled reports position 1 whenever page 1 is the left-most visible page,
                // so reaching page 1 (or moving from 1 to 2) hides the hint and saves the flag as
                // false.
                if (position == 1) {
                    imageView.setVisibility(View.GONE);//转入新功能页关闭提示图标
                    sp.setShowNewFunction(false, sp.getId());
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //设置adapter接口
        mAdapter = new CoursePagerAdapter(getSupportFragmentManager());

        //绑定到view上
        vp.setAdapter(mAdapter);
        // The tab strip reads titles from the adapter, so it is bound after setAdapter.
        tabLayout.setViewPager(vp);

        String pageType = getIntent().getStringExtra("type");

        // observerCourseNum > 0 wins over type: observerCourseNum 3 with type "随时学" still opens
        // page 0. Otherwise "学习中" opens page 1, "随时学" opens page 2, and anything else stays on
        // page 0.
        int observerCourseNum = getIntent().getIntExtra("observerCourseNum", 0);
        if (observerCourseNum > 0) {
            vp.setCurrentItem(0);
        } else if (TextUtils.equals("学习中", pageType)) {
            vp.setCurrentItem(1);
        } else if (TextUtils.equals("随时学", pageType)) {
            vp.setCurrentItem(2);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack://返回键
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes along the fragments, prefs, adapter, hint image,
        // titles and container view.
        ViewUtil.init().releaseObject(mFragments,sp,mAdapter,imageView,mTitles,defaultView);
    }

    /**
     * ViewPage 的Adapter
     */
    private class CoursePagerAdapter extends FragmentPagerAdapter {


        public CoursePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * ViewPage 的个数
         *
         * @return
         */
        @Override
        public int getCount() {
            // Always 3, from the list built in onCreate.
            return mFragments.size();
        }

        /**
         * 这个方法返回Tab的title
         *
         * @param position
         * @return
         */
        @Override
        public CharSequence getPageTitle(int position) {
            // mTitles is final with three entries, so position must be 0 to 2.
            return (mTitles == null || mTitles.length <= 0) ? null : mTitles[position];

        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment with that position's tag
            // exists yet.
            return mFragments.get(position);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Results for request 111 come from InterestCourseFragment (page 1) and are passed back to it.
            case 111:
                mFragments.get(1).onActivityResult(requestCode, resultCode, data);
                break;
        }
    }
}
