/*
 * Shows one of five summary report pages, chosen by the "page_type" intent extra, as one or two
 * fragments in a view pager whose pages are changed by the two filter tabs. onCreate binds the
 * views first. initData then reads the term, union and filter extras, describes the filters in a
 * PageType and creates the fragments. initView hands those fragments to the pager through the
 * inner adapter. The school, in-school and cross-school pages hold one fragment and show a fixed
 * title, while the teacher and resource pages hold two fragments that the tabs switch between.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseFragment;
import com.ralnoto.wisdomtreeformember.unionreport.bean.PageType;
import com.ralnoto.wisdomtreeformember.unionreport.widget.NoSlideViewPager;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;

import java.util.ArrayList;
import java.util.List;

/**
 * 汇总数据的 建课详情
 * 包括：
 * 学校建课汇总页面
 * 校内运行课程页面
 * 跨校共享课程页面
 * 教师建课汇总
 * 资源汇总
 */

public class OpenCourseActivity extends FragmentActivity {
    @BindView(R.id.backBtn)
    RelativeLayout backBtn;
    @BindView(R.id.viewpager)
    NoSlideViewPager viewpager;
    @BindView(R.id.tv_fillter_frist)
    TextView tvFillterFrist;
    @BindView(R.id.tv_fillter_second)
    TextView tvFillterSecond;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_center_btn)
    LinearLayout ll_center_btn;

    /**
     * 页面类型
     */
    private int mPageType = 0;
    /**
     * 第二组过滤条件
     */
    private ArrayList<ScreenForStudy.RtEntity.CourseEntity> filters2;
    /**
     * 资源汇总第一组过滤条件
     */
    private ArrayList<ScreenForStudy.RtEntity.CourseEntity> filters1;
    /**
     * 跨校共享
     */
    private OpenSecondTypeFragment kxgxFragment;
    /**
     * 校内运行课程
     */
    private OpenSecondTypeFragment xnyxFragment;

    /**
     * 学校建课汇总
     */
    private OpenSecondTypeFragment xxjkFragment;
    /**
     * 联盟ID 和传入参数
     */
    private String unionId;
    private String termId;
    /**
     * 教师建课汇总 / 资源汇总
     */
    OpenFristTypeFragment mOpenFristTypeFragment;
    OpenSecondTypeFragment mOpenSecondTypeFragment;
    FragmentManager manager;
    /**
     * Built at the end of initData and attached to the pager in initView, so initData must run
     * first.
     */
    TypeChildFragmentAdapter mTypeAdapter;
    /**
     * Pages in pager order: one entry for the school, in-school and cross-school types, two for
     * the teacher and resource types, and none when page_type matches no branch.
     */
    private List<BaseFragment> mBaseFragments;
    SecondTypeFragment mSecondTypeFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        perfromStatusBar();
        setContentView(R.layout.activity_open_course_layout);
        // Views must be bound before initData, which writes tvFillterFrist and calls setTitleText
        // on bound views; initView runs last because it needs the adapter that initData builds.
        ButterKnife.bind(this);
        initData();
        initView();
    }

    public void initData() {
        // Kept only when page_type matches no branch; each branch below overwrites it with its own
        // code (cross-school 1, in-school 2, school 3, teacher 4, resource 5).
        mPageType = getIntent().getIntExtra("type", 0);
        termId = getIntent().getStringExtra("termId");
        unionId = getIntent().getStringExtra("unionId");
        mBaseFragments = new ArrayList<>();
        // fType 0 with an empty second filter is the starting point for every branch; the
        // in-school page passes these defaults on unchanged.
        PageType pageType = new PageType();
        pageType.fType = 0;
        pageType.secondeFilter = new ArrayList<ScreenForStudy.RtEntity.CourseEntity>();
        if (TextUtils.equals("学校建课汇总", getIntent().getStringExtra("page_type"))) {
            setTitleText("学校建课汇总");
            pageType.fType = 1;
            // The caller must supply a filters2 list for this page type, because its contents are
            // copied into the PageType's second filter with addAll; the cross-school branch below
            // has the same requirement with type code 1.
            filters2 = ((ArrayList<ScreenForStudy.RtEntity.CourseEntity>) getIntent().getSerializableExtra("filters2"));
            pageType.secondeFilter.clear();
            pageType.secondeFilter.addAll(filters2);
            mPageType = 3;
            //学校建课汇总页面
            xxjkFragment = OpenSecondTypeFragment.newInstance(3, pageType, termId, unionId);
            mBaseFragments.add(xxjkFragment);
        } else if (TextUtils.equals("校内运行课程", getIntent().getStringExtra("page_type"))) {
            setTitleText("校内运行课程情况");
            mPageType = 2;
            //校内运行课程
            xnyxFragment = OpenSecondTypeFragment.newInstance(2, pageType, termId, unionId);
            mBaseFragments.add(xnyxFragment);
        } else if (TextUtils.equals("跨校共享课程", getIntent().getStringExtra("page_type"))) {
            setTitleText("跨校共享课程情况");
            pageType.fType = 1;
            filters2 = (ArrayList<ScreenForStudy.RtEntity.CourseEntity>) getIntent().getSerializableExtra("filters2");
            pageType.secondeFilter.clear();
            pageType.secondeFilter.addAll(filters2);
            mPageType = 1;
            //跨校共享
            kxgxFragment = OpenSecondTypeFragment.newInstance(1, pageType, termId, unionId);
            mBaseFragments.add(kxgxFragment);
        } else if (TextUtils.equals("教师建课汇总", getIntent().getStringExtra("page_type"))) {
            // setTitleText is not called for this type, so ll_center_btn keeps its layout
            // visibility and the first tab gets this label.
            tvFillterFrist.setText("按教师");
            pageType.fType = 0;
            mPageType = 4;
            //教师建课汇总
            mOpenFristTypeFragment = OpenFristTypeFragment.newInstance(4, pageType, termId, unionId);
            mPageType = 4;
            // Both teacher fragments receive the same PageType instance and type code 4; the first
            // tab shows page 0 and the second tab shows page 1.
            mOpenSecondTypeFragment = OpenSecondTypeFragment.newInstance(4, pageType, termId, unionId);
            mBaseFragments.add(mOpenFristTypeFragment);
            mBaseFragments.add(mOpenSecondTypeFragment);
        } else if (TextUtils.equals("资源汇总", getIntent().getStringExtra("page_type"))) {
            // Resource page: fType 2 with both filter lists read from the intent, so the caller
            // must supply filters1 and filters2.
            pageType.fType = 2;
            pageType.firstFilter = new ArrayList<ScreenForStudy.RtEntity.CourseEntity>();
            filters1 = ((ArrayList<ScreenForStudy.RtEntity.CourseEntity>) getIntent().getSerializableExtra("filters1"));
            pageType.firstFilter.addAll(filters1);
            pageType.secondeFilter = new ArrayList<ScreenForStudy.RtEntity.CourseEntity>();
            filters2 = (ArrayList<ScreenForStudy.RtEntity.CourseEntity>) getIntent().getSerializableExtra("filters2");
            pageType.secondeFilter.addAll(filters2);
            mPageType = 5;
            //资源汇总
            mOpenFristTypeFragment = OpenFristTypeFragment.newInstance(5, pageType, termId, unionId);
            mBaseFragments.add(mOpenFristTypeFragment);
            // The second resource fragment gets its own PageType with fType 1, whose second filter
            // holds new entries carrying only each item's title and type. For example, a filters2
            // of three items yields three fresh entries in the same order, sharing no filter
            // objects with the first fragment's PageType.
            PageType p2 = new PageType();
            p2.fType = 1;
            p2.secondeFilter = new ArrayList<ScreenForStudy.RtEntity.CourseEntity>();
            filters2 = (ArrayList<ScreenForStudy.RtEntity.CourseEntity>) getIntent().getSerializableExtra("filters2");
            for (int i = 0; i < filters2.size(); i++) {
                ScreenForStudy.RtEntity.CourseEntity m = new ScreenForStudy.RtEntity.CourseEntity();
                m.setTitle(filters2.get(i).getTitle());
                m.setType(filters2.get(i).getType());
                p2.secondeFilter.add(m);
            }
            mPageType = 5;
            mOpenSecondTypeFragment = OpenSecondTypeFragment.newInstance(5, p2, termId, unionId);
            mBaseFragments.add(mOpenSecondTypeFragment);
        }
        // When page_type matched no branch the list is empty, so the adapter reports zero pages
        // and the pager shows nothing.
        manager = getSupportFragmentManager();
        mTypeAdapter = new TypeChildFragmentAdapter(manager, mBaseFragments);
    }

    public void initView() {
        // A limit of 2 covers both pages of the two-page types, so switching tabs does not tear
        // down either fragment's view.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(mTypeAdapter);
        viewpager.setPagingEnabled(false);
    }


    /**
     * Back closes the activity. Each tab selects its page and moves the highlight background onto
     * itself, clearing it from the other tab so only one tab looks selected.
     */
    @OnClick({R.id.backBtn, R.id.tv_fillter_frist, R.id.tv_fillter_second})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.tv_fillter_frist:
                viewpager.setCurrentItem(0);
                tvFillterFrist.setBackground(getResources().getDrawable(R.drawable.shape_sq_report_headtext_bg));
                tvFillterSecond.setBackground(null);
                break;
            case R.id.tv_fillter_second:
                viewpager.setCurrentItem(1);
                tvFillterSecond.setBackground(getResources().getDrawable(R.drawable.shape_sq_report_headtext_bg));
                tvFillterFrist.setBackground(null);
                break;
            default:
                break;
        }
    }

    //全屏
    public void perfromStatusBar() {
        // Below Lollipop the window is left unchanged. Otherwise the translucent flags are cleared
        // and content is laid out behind the status and navigation bars with stable insets.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added so the transparent bar colours set next take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Serves the prebuilt fragments from mBaseFragments by position, and the list size of 0, 1 or
     * 2 sets the page count; FragmentPagerAdapter calls getItem only when its manager holds no
     * fragment for that position yet.
     */
    private class TypeChildFragmentAdapter extends FragmentPagerAdapter {
        List<BaseFragment> fragments;

        public TypeChildFragmentAdapter(FragmentManager fm,
                                        List<BaseFragment> fragments) {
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

    /**
     * Used only by the three single-page types: it hides the centre button group and shows the
     * title text in its place.
     */
    private void setTitleText(String title) {
        ll_center_btn.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
    }
}
