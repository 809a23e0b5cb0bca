/*
 * Shows a school's score statistics: a paged list of score rows, totals for average score, pass
 * rate and excellent rate, and term and course filters. On create it reads the stored analysis
 * term and sends three requests tagged 1 (filter options), 2 (score list page) and 3 (totals),
 * whose replies are parsed in handleMessage by that tag. Picking a filter in a popup rewrites
 * termId or courseType, resets pageNo to 0 and sets isFillter, so the next list reply replaces the
 * rows rather than appending, then re-requests the list and totals. The fields pageNo, isload and
 * isFillter are shared between the request code and handleMessage, and app bar collapse states
 * drive title visibility, swipe enabling and the slide of the filter labels.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.AppBarStateChangeListener;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkComFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkScoreStatisticsAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkTermFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScoreInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.StudyStatisticsForTotal;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 成绩统计
 */
public class WkStudentScoreStatisticsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    @BindView(R.id.tv_all_course_filter)
    TextView tvAllCourseFilter;
    @BindView(R.id.tv_avg_sroce)
    TextView tvAvgSroce;
    @BindView(R.id.tv_average)
    TextView tvAverageRate;
    @BindView(R.id.tv_xcellent)
    TextView tvEXcellent;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipelayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.nodata_view)
    View nodata_view;
    /**
     * Not bound by ButterKnife; found inside nodata_view by initNetStatus and then used by
     * handleMessage to show the empty-list message.
     */
    LinearLayout lyNodata;
    @BindView(R.id.view_pop_cover)
    View viewPopCover;
    @BindView(R.id.view_pop_cover2)
    View viewPopCover2;
    @BindView(R.id.top_line)
    View top_line;
    /**
     * Course filter sent with the list and totals requests; a course pick replaces it with that
     * entry's type as a string.
     */
    private String courseType = "0";
    /**
     * Zero-based page index sent with each list request; a filter pick resets it to 0 and each
     * load-more request raises it by one.
     */
    private int pageNo = 0;
    private int pageSize = 20;
    /**
     * Starts as the stored analysis term; case 1 compares each term's id, turned into a string,
     * with it to mark the selected term.
     */
    private String termId = "";

    private WkScoreStatisticsAdapter adapter;//成绩列表

    /**
     * When true, the next list reply replaces the adapter data instead of appending, and handling
     * that reply clears it.
     */
    private boolean isFillter = false;
    private List<ScreenForStudy.RtEntity.CourseEntity> courseFillter_List = new ArrayList<>();//课程筛选
    private List<ScreenForStudy.RtEntity.CourseEntity> termFillter_List = new ArrayList<>();//学期筛选

    /**
     * Set when a load-more request is sent, so that an empty or failed reply ends paging instead
     * of showing the no-data view.
     */
    boolean isload = false;

    private UserShared sp;
    private UrlUtilWorkPage utilWorkPage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_score_statistics);
        // Views must be bound before initData and initView run, since initNetStatus looks up
        // children of nodata_view.
        ButterKnife.bind(this);

        initData();
        initView();
        initLisener();
    }


    private void initData() {
        sp = new UserShared(this);
        termId = sp.getAnalysisTermId();
        utilWorkPage = UrlUtilWorkPage.init();
        requestData();
    }

    /**
     * The list request uses pageNo, termId and courseType as they stand, and its reply is appended
     * unless isFillter is set.
     */
    public void requestData() {
        utilWorkPage.getScreenForStudy(handler, 1);
        utilWorkPage.getSchoolScoreInfoList(handler, sp.getSchoolId(), termId, courseType, pageNo + "", pageSize + "", 2);
        utilWorkPage.getScoreResultTotal(handler, sp.getSchoolId(), termId, courseType, 3);

    }

    private void initView() {
        initNetStatus();

        mTitle.setText("成绩统计");
        //下拉刷新
        mSwipelayout.setOnRefreshListener(this);
        mSwipelayout.setColorSchemeResources(R.color.green00);
        mSwipelayout.setSize(SwipeRefreshLayout.DEFAULT);

        tvTermFilter.setText(sp.getAnalysisTermName());
        // Starts with no rows; the first list reply fills it through addData.
        adapter = new WkScoreStatisticsAdapter(null);
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is passed to onPageEnd in onPause, so the start and end calls pair up
        // for this page.
        StatService.onPageStart(this, "管理主页-成绩统计页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "管理主页-成绩统计页面");

    }

    /**
     * Records whether the filter labels were last left shifted (collapsed) or at rest (expanded);
     * the intermediate app bar state reads it to choose a direction but does not change it.
     */
    private boolean isTranslation = false;


    private void initLisener() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                if (state == State.EXPANDED) {
                    //展开状态
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    top_line.setVisibility(View.GONE);
                    // Pull-to-refresh is enabled only in the expanded state; both other branches
                    // disable it.
                    mSwipelayout.setEnabled(true);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX", 0);
                    animator.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX", 0);
                    animator2.start();
                    isTranslation = false;
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    mTitle.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    top_line.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);

                    mSwipelayout.setEnabled(false);
                    // The term label moves 20dp right and the course label 20dp left, with dp2px
                    // turning dp into pixels.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX", DisplayUtils.dp2px(WkStudentScoreStatisticsActivity.this, 20));
                    animator.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX", DisplayUtils.dp2px(WkStudentScoreStatisticsActivity.this, -20));
                    animator2.start();
                    isTranslation = true;
                } else {
                    // Coming from expanded (false), the labels start moving to their shifted
                    // offsets; coming from collapsed (true), they return to 0.
                    if (!isTranslation) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX", DisplayUtils.dp2px(WkStudentScoreStatisticsActivity.this, 20));
                        animator.start();
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX", DisplayUtils.dp2px(WkStudentScoreStatisticsActivity.this, -20));
                        animator2.start();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX", 0);
                        animator.start();
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX", 0);
                        animator2.start();
                    }

                    //中间状态
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    top_line.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    mSwipelayout.setEnabled(false);
                }
            }
        });

    }

    /**
     * 初始化断网和数据为空的情况
     */
    public void initNetStatus() {
        // lyNodata is kept as a field, while lyNoNet is only needed here to set the initial
        // offline view.
        lyNodata = (LinearLayout) nodata_view.findViewById(R.id.ly_nodata);
        LinearLayout lyNoNet = (LinearLayout) nodata_view.findViewById(R.id.ly_nonet);
        nodata_view.findViewById(R.id.tv_nonet_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries all three requests only when getNetType does not return -1, the value
                // this class treats as offline.
                if (NetUtil.init().getNetType(WkStudentScoreStatisticsActivity.this) != -1) {
                    //刷新数据
                    requestData();
                }
            }
        });
        // Sets the offline view only once, when the activity is created.
        if (NetUtil.init().getNetType(WkStudentScoreStatisticsActivity.this) == -1) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNoNet.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.GONE);
            lyNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Each handled tag sets arg1 to -1, so the toast after the switch only appears for
                // a message whose arg1 is still 1.
                msg.arg1 = -1;
                ScreenForStudy cJson = gson.fromJson(msg.obj.toString(), ScreenForStudy.class);
                if (cJson != null) {
                    if (cJson.getRt() != null) {
                        //添加数据
                        courseFillter_List.clear();
                        termFillter_List.clear();
                        courseFillter_List.addAll(cJson.getRt().getCourse());
                        termFillter_List.addAll(cJson.getRt().getTerm());
                        // Marks the first course entry as selected ("2"); get(0) throws if the
                        // reply holds no courses.
                        courseFillter_List.get(0).setIsselect("2");
                        // Only a term whose id equals termId is marked "2"; every other term keeps
                        // the flag parsed from the JSON.
                        for (int i = 0; i < termFillter_List.size(); i++) {
                            if ((termFillter_List.get(i).getTermId() + "").equals(termId)) {
                                termFillter_List.get(i).setIsselect("2");
                            }
                        }
                    }
                }

                break;
            case 2:
                msg.arg1 = -1;
                ScoreInfo cJson1 = gson.fromJson(msg.obj.toString(), ScoreInfo.class);
                if (cJson1 != null && cJson1.getRt() != null) {
                    //添加数据
                    List<ScoreInfo.Entity> list = cJson1.getRt();
                    // An empty page while loading more ends paging and returns early, skipping
                    // super.handleMessage and the no-data view, so the rows already shown stay.
                    if (cJson1.getRt().size() == 0 && isload) {
                        adapter.loadMoreEnd();
                        isload = false;
                        return false;
                    }
                    // A filtered reply replaces the rows; otherwise the page is appended, e.g.
                    // page 0 on start goes into the empty adapter.
                    if (isFillter) {
                        adapter.setNewData(list);
                        isFillter = false;
                    } else {
                        adapter.addData(list);
                    }
                    adapter.loadMoreComplete();
                    isload = false;
                    //上拉加载功能
                    adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                        @Override
                        public void onLoadMoreRequested() {
                            isload = true;
                            pageNo++;
                            utilWorkPage.getSchoolScoreInfoList(handler, sp.getSchoolId(), termId, courseType, pageNo + "", pageSize + "", 2);
                        }
                    });

                    // An empty first or filtered page shows the no-data view; any rows hide the
                    // whole overlay.
                    if (cJson1.getRt().size() == 0) {
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    } else {
                        nodata_view.setVisibility(View.GONE);
                    }
                } else {
                    // With no parsed body or rows: during load-more paging ends; during a filter
                    // the list is cleared and the no-data view shown; both return early. Otherwise
                    // the no-data view covers whatever rows exist.
                    if (isload || isFillter) {
                        if (isload) {
                            adapter.loadMoreEnd();
                            isload = false;
                        }
                        if (isFillter) {
                            adapter.setNewData(new ArrayList<ScoreInfo.Entity>());
                            isFillter = false;
                            nodata_view.setVisibility(View.VISIBLE);
                            lyNodata.setVisibility(View.VISIBLE);
                        }
                        return false;
                    } else {
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case 3:
                msg.arg1 = -1;
                StudyStatisticsForTotal cJson3 = gson.fromJson(msg.obj.toString(), StudyStatisticsForTotal.class);
                if (cJson3 != null) {
                    if (cJson3.getRt() != null) {
                        //添加数据
                        tvAvgSroce.setText(checkNum(cJson3.getRt().getAvgScore()) + "分");
                        tvAverageRate.setText(CourseDataUtil.getRate2(cJson3.getRt().getPerOfPass()) + "%");
                        tvEXcellent.setText(CourseDataUtil.getRate2(cJson3.getRt().getOutstanding()) + "%");
                    }
                }

                break;
        }
        if (msg.arg1 == 1) {
            showToast("获取列表失败请刷新列表");
        }
        return super.handleMessage(msg);
    }

    /**
     * Exact 0 and 100 give "0" and "100"; any other value uses Java's double-to-string form, e.g.
     * 85.5 gives "85.5" and 85.0 gives "85.0".
     */
    public String checkNum(double score) {
        String result = "0";
        if (score == 0) {
            result = "0";
        } else if (score == 100) {
            result = "100";
        } else {
            result = score + "";
        }
        return result;
    }

    @OnClick({R.id.rl_backBlack, R.id.tv_term_filter, R.id.tv_all_course_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            // The term list opens as a bottom popup anchored to mSwipelayout.
            case R.id.tv_term_filter:
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_wk_jointeacher_botoom, null);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));
                handleBottomListView(contentView);
                initBottomPop(mSwipelayout, contentView);
                break;
            case R.id.tv_all_course_filter:
                contentView = LayoutInflater.from(this).inflate(R.layout.pop_wk_list_view, null);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));
                handleListView(contentView);
                // The course popup is anchored to the filter bar, and the two cover views shown
                // here are hidden again in changedFillterUi.
                initPop(rlFilter, contentView);
                viewPopCover.setVisibility(View.VISIBLE);
                viewPopCover2.setVisibility(View.VISIBLE);
                break;
        }
    }

    private WkComFillterAdapter mFilterParentAdapter;

    /**
     * A new adapter wraps the shared course list each time the popup opens; selection survives
     * reopening because it is stored in each entry's isselect flag.
     */
    private void handleListView(View contentView) {
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
        mFilterParentAdapter = new WkComFillterAdapter(this, courseFillter_List);
        mLv.setAdapter(mFilterParentAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Switches to filter mode and page 0 before requesting, so the reply replaces the
                // list instead of appending to the old course's rows.
                isFillter = true;
                pageNo = 0;
                courseType = courseFillter_List.get(position).getType() + "";
                setFillterStatus(courseFillter_List, position);
                CourseDataUtil.setFillterTextView(WkStudentScoreStatisticsActivity.this, tvAllCourseFilter, position, courseFillter_List.get(position).getTitle());
                mFilterParentAdapter.notifyDataSetChanged();
                popWindow.dissmiss();
                // Requests page 0 of the list and new totals for the chosen course under the
                // current termId.
                utilWorkPage.getSchoolScoreInfoList(handler, sp.getSchoolId(), termId, courseType, pageNo + "", pageSize + "", 2);
                utilWorkPage.getScoreResultTotal(handler, sp.getSchoolId(), termId, courseType, 3);
            }
        });
    }

    private WkTermFillterAdapter mTermFilterAdapter;

    /**
     * Works like handleListView, but over the term list: a pick changes termId and keeps
     * courseType.
     */
    private void handleBottomListView(View contentView) {
        ListView mLvParent = (ListView) contentView.findViewById(R.id.listview);
        mTermFilterAdapter = new WkTermFillterAdapter(this, termFillter_List);
        mLvParent.setAdapter(mTermFilterAdapter);
        mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isFillter = true;
                pageNo = 0;
                // The term id is turned into a string to match how termId is compared and sent.
                termId = termFillter_List.get(position).getTermId() + "";
                setFillterStatus(termFillter_List, position);
                CourseDataUtil.setBootmFillterTextView(WkStudentScoreStatisticsActivity.this, tvTermFilter, termFillter_List.get(position).getTermName());
                mTermFilterAdapter.notifyDataSetChanged();

                mBottomPopWindow.dissmiss();
                utilWorkPage.getSchoolScoreInfoList(handler, sp.getSchoolId(), termId, courseType, pageNo + "", pageSize + "", 2);
                utilWorkPage.getScoreResultTotal(handler, sp.getSchoolId(), termId, courseType, 3);
            }
        });
    }

    /**
     * Marks the entry at position as "2" and every other as "1"; a position outside the list
     * leaves all entries at "1".
     */
    public void setFillterStatus(List<ScreenForStudy.RtEntity.CourseEntity> list, int position) {
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).setIsselect("2");
            } else {
                list.get(i).setIsselect("1");
            }
        }
    }

    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        // Hides the covers shown when the course popup opened.
        viewPopCover.setVisibility(View.GONE);
        viewPopCover2.setVisibility(View.GONE);

    }

    @Override
    public void changedBottomFillterUi() {
        super.changedBottomFillterUi();
    }

    /**
     * Stops the refresh spinner at once without requesting any data.
     */
    @Override
    public void onRefresh() {
        mSwipelayout.setRefreshing(false);
    }
}
