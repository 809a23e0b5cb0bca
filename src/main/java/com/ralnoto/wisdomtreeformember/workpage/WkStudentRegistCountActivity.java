/*
 * Shows a school's student registration counts in one list with two tabs, grouped by college or by
 * year, plus a footer line counting students who chose neither. On creation it requests the
 * college data with code 1. The year data, code 2, is requested only the first time the second tab
 * is opened. Both replies come back through handleMessage, which removes the entries whose college
 * or year id is "0", sums their numbers into the footer count and fills one of two adapters. The
 * two adapters share one footer view, so switching tabs moves it between them, and the collapsing
 * app bar toggles the title, the dividers and pull-to-refresh.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AppBarStateChangeListener;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.tablayout.TabLayout;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkStudentRegistCountAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.CollegeRegister;
import com.baidu.mobstat.StatService;

/**
 * 工作台统计页
 */

public class WkStudentRegistCountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * The order of these titles matters: onTabSelected treats index 0 as the college list and
     * index 1 as the year list.
     */
    private String[] mTabtitles = {"按学院",  "按年级"};
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.nodata_view)
    View nodata_view;
    @BindView(R.id.top_line)
    View top_line;
    @BindView(R.id.line2)
    View line2;

    /**
     * Empty-result panel inside nodata_view, shown when either request returns no rows.
     */
    LinearLayout lyNodata;


    private WkStudentRegistCountAdapter adapter;
    /**
     * Year-based adapter; it stays null until the second tab is first selected, which also sends
     * the year request.
     */
    private WkStudentRegistCountAdapter adapter2;
    private UrlUtilWorkPage urlUtilWorkPage;
    private UserShared sp;

    /**
     * One footer shared by both adapters; it can be attached to only one of them at a time,
     * because a view can have only one parent.
     */
    View bottomView;
    TextView tvNoselectStudynum;
    /**
     * Totals of the rows with collegeId "0" and year "0", kept so the footer text can be restored
     * when the user switches tabs.
     */
    int mstudentNoSelectCollageNum;
    int mstudentNoSelectClassNum;
    int mRegistStudentNum;
    /**
     * Last selected tab index; handleMessage reads it so a late year reply shows adapter2 only if
     * the year tab is still selected.
     */
    private int mSelectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceStatem) {
        super.onCreate(savedInstanceStatem);
        setContentView(R.layout.activity_workpage_student_registcount);
        // Binding has to come first, because initData and initView already write to the bound
        // views.
        ButterKnife.bind(this);
        initData();
        initView();
        initLisener();
    }

    public void initData() {
        sp = new UserShared(this);
        urlUtilWorkPage = UrlUtilWorkPage.init();
        int requestWhat = 1;
        // Code 1 routes the reply to the college branch of handleMessage.
        urlUtilWorkPage.getSchoolCollegeRegister(handler, sp.getSchoolId(), requestWhat);
        mTitle.setText("注册统计");
        tabLayout.setTabMode(1);
        tabLayout.setTabGravity(0);
        for (int i = 0; i < mTabtitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(mTabtitles[i]));
        }
        mRegistStudentNum = getIntent().getIntExtra("mRegistStudentNum", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name, so the statistics service can
        // time each visit to this page.
        StatService.onPageStart(WkStudentRegistCountActivity.this, "管理主页-注册统计页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(WkStudentRegistCountActivity.this, "管理主页-注册统计页面");
    }

    public void initView() {
        initNetStatus();
        //设置adapter底部视图
        bottomView = View.inflate(this, R.layout.bottom_view, null);
        tvNoselectStudynum = (TextView) bottomView.findViewById(R.id.tv_noselect_studynum);

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        // Starts empty and gets its rows from the college reply; the footer starts here because
        // tab 0 is shown first.
        adapter = new WkStudentRegistCountAdapter(null, true);
        adapter.addFooterView(bottomView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }


    public void initNetStatus() {
        lyNodata = (LinearLayout) nodata_view.findViewById(R.id.ly_nodata);
        LinearLayout lyNoNet = (LinearLayout) nodata_view.findViewById(R.id.ly_nonet);
        View tvNoNetReload = nodata_view.findViewById(R.id.tv_nonet_reload);
        tvNoNetReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A network type of -1 is treated as no connection; the retry reloads only the
                // college list, with code 1.
                if (NetUtil.init().getNetType(WkStudentRegistCountActivity.this) != -1) {
                    urlUtilWorkPage.getSchoolCollegeRegister(handler, sp.getSchoolId(), 1);
                }
            }
        });

        // The same check decides whether the no-network panel is shown when the page opens.
        if (NetUtil.init().getNetType(this) == -1) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNoNet.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.GONE);
            lyNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Hides the spinner at once; a swipe sends no new request.
        mSwipeLayout.setRefreshing(false);
    }

    @OnClick({R.id.rl_backBlack})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
        }
    }

    private void initLisener() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                //  展开状态
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //标题隐藏
                    mTitle.setVisibility(View.GONE);
                    //开启下拉刷新
                    mSwipeLayout.setEnabled(true);
                    //隐藏头部分割线
                    top_line.setVisibility(View.GONE);
                    line2.setVisibility(View.VISIBLE);
                }
                //  折叠状态
                else if (state == State.COLLAPSED) {
                    //标题显示
                    mTitle.setVisibility(View.VISIBLE);
                    //关闭下拉刷新
                    mSwipeLayout.setEnabled(false);
                    //显示头部分割线
                    top_line.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.GONE);
                }
                //  中间状态
                else {
                    // The intermediate state leaves top_line and line2 as the last expanded or
                    // collapsed state set them.
                    mTitle.setVisibility(View.GONE);
                    mSwipeLayout.setEnabled(false);
                }
            }
        });

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mSelectedTab = tab.getPosition();
                switch (tab.getPosition()) {
                    case 0:
                        // Takes the shared footer off adapter2 before attaching it to adapter,
                        // because a view can have only one parent.
                        if (adapter2.getFooterLayoutCount() > 0) {
                            adapter2.removeAllFooterView();
                        }
                        adapter.addFooterView(bottomView);
                        recycler.setAdapter(adapter);
                        tvNoselectStudynum.setText("另有未选择学院的学生 " + mstudentNoSelectCollageNum + " 人");
                        break;
                    case 1:
                        // First visit: create the year adapter, move the footer to it and request
                        // year data with code 2; the list keeps showing the college adapter until
                        // handleMessage installs adapter2.
                        if (adapter2 == null) {
                            adapter2 = new WkStudentRegistCountAdapter(null, false);
                            if (adapter.getFooterLayoutCount() > 0) {
                                adapter.removeAllFooterView();
                            }
                            adapter2.addFooterView(bottomView);
                            urlUtilWorkPage.getSchoolYearRegister(handler, sp.getSchoolId(), 2);
                        } else {
                            // Later visits reuse the year data already loaded and only move the
                            // footer and swap the adapter.
                            if (adapter.getFooterLayoutCount() > 0) {
                                adapter.removeAllFooterView();
                            }
                            adapter2.addFooterView(bottomView);
                            recycler.setAdapter(adapter2);
                            tvNoselectStudynum.setText("另有未选择年级的学生 " + mstudentNoSelectClassNum + " 人");
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Setting arg1 to -1 keeps the failure toast below from firing for this message.
            msg.arg1 = -1;
            CollegeRegister cJson = gson.fromJson(msg.obj.toString(), CollegeRegister.class);
            if (cJson != null && cJson.getRt() != null && cJson.getRt().size() > 0) {
                nodata_view.setVisibility(View.GONE);
                int totalIsSelectStudentNum = 0;
                // Walks backwards so that removing an entry does not shift the indices still to be
                // visited. Example: rows A(12), "0"(5), B(8) leave A and B in the list and a
                // footer count of 5.
                for (int i = cJson.getRt().size() - 1; i >= 0; i--) {
                    if (cJson.getRt().get(i).getCollegeId().equals("0")) {
                        totalIsSelectStudentNum = totalIsSelectStudentNum + cJson.getRt().get(i).getNumber();
                        cJson.getRt().remove(i);
                    }
                }
                // Appends to any rows the adapter already holds.
                adapter.addData(cJson.getRt());
                mstudentNoSelectCollageNum = totalIsSelectStudentNum;
                tvNoselectStudynum.setText("另有未选择学院的学生 " + mstudentNoSelectCollageNum + " 人");
            } else {
                // No rows: show the empty panel; the list and footer keep their current contents.
                nodata_view.setVisibility(View.VISIBLE);
                lyNodata.setVisibility(View.VISIBLE);
            }
        } else if (msg.what == 2) {
            msg.arg1 = -1;
            CollegeRegister cJson = gson.fromJson(msg.obj.toString(), CollegeRegister.class);
            if (cJson != null && cJson.getRt() != null && cJson.getRt().size() > 0) {
                nodata_view.setVisibility(View.GONE);
                int totalIsSelectStudentNum = 0;
                for (int i = cJson.getRt().size() - 1; i >= 0; i--) {
                    if (cJson.getRt().get(i).getYear().equals("0")) {
                        totalIsSelectStudentNum = totalIsSelectStudentNum + cJson.getRt().get(i).getNumber();
                        cJson.getRt().remove(i);
                    }
                }
                mstudentNoSelectClassNum = totalIsSelectStudentNum;
                // Replaces adapter2's rows instead of appending to them.
                adapter2.setNewData(cJson.getRt());
                // If the user has left the year tab before this reply arrives, adapter2 is filled
                // but not shown; selecting tab 1 again shows it.
                if (mSelectedTab == 1) {
                    tvNoselectStudynum.setText("另有未选择年级的学生 " + mstudentNoSelectClassNum + " 人");
                    recycler.setAdapter(adapter2);
                }
            } else {
                nodata_view.setVisibility(View.VISIBLE);
                lyNodata.setVisibility(View.VISIBLE);
            }
        }
        // Only messages outside the two branches above can reach the toast, and only when their
        // arg1 is 1.
        if (msg.arg1 == 1) {
            showToast("获取列表失败请刷新列表");
        }
        return super.handleMessage(msg);
    }

}
