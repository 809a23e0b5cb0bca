/*
 * Shows a swipeable tab page of per-term fragments for one course, built from a term list passed
 * in the launching Intent. onCreate binds the views, attaches a presenter and reads the extras. If
 * the list is present, initData fills the ViewPager through ServerContentAdapter and links the
 * SlidingTabLayout to it; otherwise the empty-state view is shown. The "isforum" extra chooses
 * between forum fragments with an extra leading tab and report fragments with one tab per term.
 * onResume and onPause bracket the visit with StatService page timing.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.ralnoto.wisdomtreeformember.customs.adapter.ServerContentAdapter;
import com.ralnoto.wisdomtreeformember.expertreview.bean.CourseRunReportInfo;
import com.ralnoto.wisdomtreeformember.expertreview.fragments.ForumFragment;
import com.ralnoto.wisdomtreeformember.expertreview.fragments.ReportFragment;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ReportDetailHttp;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.ReportDetailPresenter;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.baidu.mobstat.StatService;
import com.peldevo.refreshlibrary.view.tab.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ReportDetailActivity extends FragmentActivity implements View.OnClickListener, ReportDetailHttp {
    @BindView(R.id.vp_sever_content)
    ViewPager vp_server_content;
    @BindView(R.id.slidingTabLayout)
    SlidingTabLayout slidingTabLayout;
    @BindView(R.id.v_kongbai)
    TextView vKongbai;

    private Unbinder unbinder;
    private String courseId;
    private ReportDetailPresenter presenter;
    private List<CourseRunReportInfo.DetailEntity> TermsList;
    private final int code1 = 1;
    private String pageType;
    private boolean isForum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_content_layout);
        unbinder = ButterKnife.bind(this);
        presenter = new ReportDetailPresenter(this);
        presenter.attachView(this);
        courseId = getIntent().getStringExtra("courseId");
        pageType = getIntent().getStringExtra("pagetype");
        isForum = getIntent().getBooleanExtra("isforum", false);
        // The cast is unchecked; a missing "termsList" extra gives null, which sends onCreate to
        // the empty-state branch below.
        TermsList = (List<CourseRunReportInfo.DetailEntity>) getIntent().getSerializableExtra("termsList");
        findViewById(R.id.rl_backBlack).setOnClickListener(this);
        slidingTabLayout.setIndicatorWidth(0);

        // A list that is present but empty still goes through initData, giving zero tabs in report
        // mode and only the leading tab in forum mode.
        if (TermsList != null)
            initData();
        else vKongbai.setVisibility(View.VISIBLE);
    }

    public void initData() {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        if (isForum) {//代表论坛
            // Forum mode needs one extra slot because index 0 is the combined tab and tab i maps
            // to TermsList.get(i - 1); for example, 3 terms give 4 titles and 4 fragments.
            mTitles = new String[TermsList.size() + 1];
            for (int i = 0; i < TermsList.size() + 1; i++) {
                if (i == 0) {
                    mTitles[i] = "全部";
                } else {
                    mTitles[i] = TermsList.get(i - 1).getTname();
                }
                // Tab 0 passes -1 in place of a real term id, pairing it with the leading title
                // set above.
                ForumFragment reportLogin = i == 0 ? ForumFragment.getInstance(-1, courseId) : ForumFragment.getInstance(TermsList.get(i - 1).getTid(), courseId);
                mFragments.add(reportLogin);
            }
        } else {//代表学情报告
            mTitles = new String[TermsList.size()];
            for (int i = 0; i < TermsList.size(); i++) {
                mTitles[i] = TermsList.get(i).getTname();
                // Each report fragment also gets the whole list and its own position i, besides
                // its term id.
                ReportFragment reportLogin = ReportFragment.getInstance(TermsList.get(i).getTid(), pageType, courseId, TermsList, i);
                mFragments.add(reportLogin);
            }
        }
        mAdapter = new ServerContentAdapter(getSupportFragmentManager(), mFragments);
        mAdapter.setmTitles(mTitles);
        vp_server_content.setAdapter(mAdapter);
        slidingTabLayout.setViewPager(vp_server_content);
        // The offscreen limit equals the tab count, so every fragment stays alive once created and
        // swiping never rebuilds one.
        vp_server_content.setOffscreenPageLimit(mTitles.length);
    }

    /**
     * These are assigned only in initData and stay null when the empty-state path is taken.
     */
    private ServerContentAdapter mAdapter;
    private String[] mTitles;

    @Override
    public void performTermUI(List<Term> rt) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding nulls the bound view fields, so no code may use them after this point.
        unbinder.unbind();
        ViewUtil.init().releaseObject(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        //在进入加载页面的onResume中调用
        StatService.onPageStart(this, "精品在线课程学情报告页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "精品在线课程学情报告页面");
    }
}
