/*
 * Full-screen activity that hosts two report fragments in a NoSlideViewPager, with two header tabs
 * that switch between them. onCreate first applies the status-bar flags, then sets the layout,
 * binds views, and builds both fragments from the intent extras "type", "termId" and "unionId".
 * Only after that does it attach the adapter. The tab handler moves the highlight background to
 * whichever tab was tapped, so exactly one tab is highlighted after a tab tap.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.unionreport.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class SelectedCourseActivity extends FragmentActivity {

    @BindView(R.id.tv_fillter_frist)
    TextView tvFillterFrist;
    @BindView(R.id.tv_fillter_second)
    TextView tvFillterSecond;
    @BindView(R.id.viewpager)
    NoSlideViewPager viewpager;
    @BindView(R.id.backBtn)
    RelativeLayout backBtn;
    FragmentManager manager;
    TypeChildFragmentAdapter mTypeAdapter;
    FristTypeFragment mFristTypeFragment;
    SecondTypeFragment mSecondTypeFragment;
    /**
     * Defaults to 0 when the intent carries no "type" extra.
     */
    int mPageType=0;
    private List<BaseFragment> mBaseFragments;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        perfromStatusBar();
        setContentView(R.layout.activity_selected_course_layout);
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void  initData(){
        mPageType=getIntent().getIntExtra("type",0);
        // Either string is null if its extra is absent. The values are passed to both fragments as
        // they are.
        String termId=getIntent().getStringExtra("termId");
        String unionId=getIntent().getStringExtra("unionId");
        mPageType=getIntent().getIntExtra("type",0);
        mBaseFragments=new ArrayList<>();
        // Both fragments get the same type, term and union. Their order in the list sets the page
        // index: the first fragment is page 0 and the second is page 1.
        mFristTypeFragment=FristTypeFragment.newInstance(mPageType,termId,unionId);
        mSecondTypeFragment=SecondTypeFragment.newInstance(mPageType,termId,unionId);
        mBaseFragments.add(mFristTypeFragment);
        mBaseFragments.add(mSecondTypeFragment);
        manager=getSupportFragmentManager();
        mTypeAdapter=new TypeChildFragmentAdapter(manager,mBaseFragments);
    }

    public void initView() {
        // With exactly two pages, a limit of 2 keeps both fragments alive whichever page is
        // showing.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(mTypeAdapter);
       // The page changes through setCurrentItem in onClick.
       viewpager.setPagingEnabled(false);
    }
    /**
     * One handler serves the back container and both filter tabs, and chooses by view id.
     */
    @OnClick({R.id.backBtn,R.id.tv_fillter_frist,R.id.tv_fillter_second})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tv_fillter_frist:
                viewpager.setCurrentItem(0);
                // Highlights the chosen tab and clears the other, so the two tabs never both show
                // the background after a tap.
                tvFillterFrist.setBackground(getResources().getDrawable(R.drawable.shape_sq_report_headtext_bg));
                tvFillterSecond.setBackground(null);
                break;
            case R.id.tv_fillter_second:

                viewpager.setCurrentItem(1);
                tvFillterSecond.setBackground(getResources().getDrawable(R.drawable.shape_sq_report_headtext_bg));
                tvFillterFrist.setBackground(null);
                break;
        }
    }

    @SuppressLint("NewApi")
    public void perfromStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /*** viewpager的适配器*/
    private class TypeChildFragmentAdapter extends FragmentPagerAdapter {

        /**
         * Holds the activity's list itself. getItem returns these same instances, and
         * FragmentPagerAdapter calls it only when the manager has no fragment for that position
         * yet.
         */
        List<BaseFragment> fragments;

        public TypeChildFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

    }
}
