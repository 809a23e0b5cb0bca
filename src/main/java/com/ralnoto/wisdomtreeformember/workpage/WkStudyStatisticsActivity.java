/*
 * Shows a school's study statistics: a headline with the student total and three percentage rates,
 * above a paged list of entries, both filtered by term and course type. Each UrlUtilWorkPage
 * request takes the handler and a code (1 for filter options, 2 for a list page, 3 for totals),
 * and handleMessage switches on that code, parses msg.obj with gson and updates the views. The
 * filters and paging live in the shared fields termId, courseType and pageNo. Picking a filter
 * resets paging and sets isFillter so the next list reply replaces the list, while load-more sets
 * isload so replies append. An app bar listener slides the filter labels and toggles the title and
 * pull-to-refresh as the header collapses.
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
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkStudyStatisticsAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkTermFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.StudyStatisticsForTotal;
import com.ralnoto.wisdomtreeformember.workpage.bean.StudyStatisticsInfo;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class WkStudyStatisticsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.top_line)
    View top_line;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_higher_than_progress_num)
    TextView tvHigher;
    @BindView(R.id.tv_lower_than_progress_num)
    TextView tvLower;
    @BindView(R.id.tv_notstar_than_progress_num)
    TextView tvNotstar;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    @BindView(R.id.tv_all_course_filter)
    TextView tvAllCourseFilter;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.view_pop_cover)
    View viewPopCover;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipelayout;
    @BindView(R.id.view_pop_cover2)
    View viewPopCover2;
    @BindView(R.id.nodata_view)
    View nodata_view;

    /**
     * Assigned in initNetStatus from inside nodata_view; handleMessage shows it when a list reply
     * holds no entries.
     */
    LinearLayout lyNodata;

    private WkComFillterAdapter mFilterParentAdapter;
    private WkTermFillterAdapter mTermFilterAdapter;
    private UrlUtilWorkPage urlUtilWorkPage;
    private List<ScreenForStudy.RtEntity.CourseEntity> courseFillter_List = new ArrayList<>();
    private List<ScreenForStudy.RtEntity.CourseEntity> termFillter_List = new ArrayList<>();
    /**
     * Course filter sent with every list and totals request; "0" is used until the user picks a
     * course option, which replaces it with that option's type.
     */
    private String courseType = "0";
    private UserShared sp;
    /**
     * Zero-based page index sent with each list request; load-more adds 1 before asking, and any
     * filter pick resets it to 0.
     */
    private int pageNo = 0;
    private int pageSize = 20;
    private WkStudyStatisticsAdapter adapter;
    /**
     * Starts as the saved analysis term; term options are matched against it as strings, so a
     * numeric id of 7 matches the text "7".
     */
    private String termId = "";
    /**
     * True between a filter pick and its list reply, so that reply replaces the adapter's data
     * instead of appending to it.
     */
    private boolean isFillter = false;

    /**
     * Records whether the filter labels sit at their collapsed offsets; only the expanded and
     * collapsed states update it, and intermediate states read it to choose a direction.
     */
    boolean isTranslation = false;
    /**
     * True while a load-more page is awaited, so an empty or missing reply ends paging instead of
     * showing the empty panel.
     */
    boolean isload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_study_statistics);
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads the term name through sp,
        // which initData creates.
        initData();
        initView();
        initLisener();
    }

    private void initData() {
        sp = new UserShared(this);
        termId = sp.getAnalysisTermId();
        urlUtilWorkPage = UrlUtilWorkPage.init();
        // The three requests go out together; the list request asks for page 0 with 20 rows under
        // the saved term and course type "0".
        urlUtilWorkPage.getScreenForStudy(handler, 1);
        urlUtilWorkPage.getSchoolStudyInfoList(handler, sp.getSchoolId(), termId, courseType, pageNo + "", pageSize + "", 2);
        urlUtilWorkPage.getSchoolStudyTotal(handler, sp.getSchoolId(), termId, courseType, 3);
    }


    private void initView() {
        initNetStatus();
        tvTermFilter.setText(sp.getAnalysisTermName());
        mTitle.setText("学习统计");
        mSwipelayout.setOnRefreshListener(this);
        mSwipelayout.setColorSchemeResources(R.color.green00);
        mSwipelayout.setSize(SwipeRefreshLayout.DEFAULT);
        // Starts with no data; list replies fill it through addData or setNewData.
        adapter = new WkStudyStatisticsAdapter(null);
        recyclerview.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
    }


    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "管理主页-学习统计页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "管理主页-学习统计页面");
    }

    private void initLisener() {
        mAppbarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Expanded: the filter labels go back to no offset, the separators swap, and
                // pull-to-refresh is enabled only in this state.
                if (state == State.EXPANDED) {
                    //展开状态
                    mTitle.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    line.setVisibility(View.VISIBLE);
                    top_line.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(true);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX"
                            , 0);
                    animator.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX"
                            , 0);
                    animator2.start();
                    isTranslation = false;


                } else if (state == State.COLLAPSED) {
                    // Collapsed: the title shows and the labels move toward each other, the term
                    // label 20dp right and the course label 20dp left, with pull-to-refresh off.
                    mTitle.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    top_line.setVisibility(View.VISIBLE);
                    line.setVisibility(View.GONE);
                    mSwipelayout.setEnabled(false);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX"
                            , DisplayUtils.dp2px(WkStudyStatisticsActivity.this, 20));
                    animator.start();
                    ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX"
                            , DisplayUtils.dp2px(WkStudyStatisticsActivity.this, -20));
                    animator2.start();
                    isTranslation = true;
                } else {
                    // Intermediate: if the last settled state was expanded the labels move to the
                    // collapsed offsets, otherwise back to zero; isTranslation is left unchanged
                    // until a settled state is reached.
                    if (!isTranslation) {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX"
                                , DisplayUtils.dp2px(WkStudyStatisticsActivity.this, 20));
                        animator.start();
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX"
                                , DisplayUtils.dp2px(WkStudyStatisticsActivity.this, -20));
                        animator2.start();
                    } else {
                        ObjectAnimator animator = ObjectAnimator.ofFloat(tvTermFilter, "translationX"
                                , 0);
                        animator.start();
                        ObjectAnimator animator2 = ObjectAnimator.ofFloat(tvAllCourseFilter, "translationX"
                                , 0);
                        animator2.start();
                    }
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
     * Shows the no-network panel when getNetType returns -1; its reload button reruns every
     * initData request only once getNetType returns something else.
     */
    public void initNetStatus() {
        lyNodata = (LinearLayout) nodata_view.findViewById(R.id.ly_nodata);
        LinearLayout lyNoNet = (LinearLayout) nodata_view.findViewById(R.id.ly_nonet);
        nodata_view.findViewById(R.id.tv_nonet_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetUtil.init().getNetType(WkStudyStatisticsActivity.this) != -1) {
                    initData();
                }
            }
        });

        if (NetUtil.init().getNetType(this) == -1) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNoNet.setVisibility(View.VISIBLE);
        } else {
            nodata_view.setVisibility(View.GONE);
            lyNoNet.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            // Each handled reply sets arg1 to -1, so the failure toast below fires only for a
            // message outside these three codes that arrives with arg1 of 1.
            msg.arg1 = -1;
            ScreenForStudy cJson = gson.fromJson(msg.obj.toString(), ScreenForStudy.class);
            if (cJson != null && cJson.getRt() != null) {
                courseFillter_List.clear();
                termFillter_List.clear();
                // Both option lists are refilled in place, so adapters built on them later see the
                // new entries.
                courseFillter_List.addAll(cJson.getRt().getCourse());
                termFillter_List.addAll(cJson.getRt().getTerm());
                // "2" is the selected flag used by setFillterStatus; the first course option
                // starts selected.
                courseFillter_List.get(0).setIsselect("2");
                for (int i = 0; i < termFillter_List.size(); i++) {
                    if (("" + termFillter_List.get(i).getTermId()).equals(termId)) {
                        termFillter_List.get(i).setIsselect("2");
                    }
                }
            }
        } else if (msg.what == 2) {
            msg.arg1 = -1;

            StudyStatisticsInfo cJson = gson.fromJson(msg.obj.toString(), StudyStatisticsInfo.class);
            if (cJson != null && cJson.getRt() != null) {
                List<StudyStatisticsInfo.EntityList> list = cJson.getRt();
                // An empty page while loading more means no further pages: paging ends and the
                // method returns false without calling super.handleMessage.
                if (cJson.getRt().size() == 0 && isload) {
                    adapter.loadMoreEnd();
                    isload = false;
                    return false;
                }
                if (isFillter) {
                    adapter.setNewData(list);
                    isFillter = false;
                } else {
                    adapter.addData(list);
                }
                adapter.loadMoreComplete();
                // The listener is registered again after each list reply; when the user nears the
                // end it marks isload, advances pageNo and requests the next page with code 2.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        isload = true;
                        pageNo += 1;
                        urlUtilWorkPage.getSchoolStudyInfoList(handler, sp.getSchoolId(), termId, courseType, "" + pageNo, "" + pageSize, 2);
                    }
                });
                // An empty first page or filter result shows the no-data panel; any entries hide
                // it.
                if (cJson.getRt().size() == 0) {
                    nodata_view.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.VISIBLE);
                } else {
                    nodata_view.setVisibility(View.GONE);
                }
            } else {
                // No parsable rt: a pending load-more ends paging, a pending filter clears the
                // list and shows the empty panel, and both return early; otherwise only the empty
                // panel is shown.
                if (isload || isFillter) {
                    if (isload) {
                        adapter.loadMoreEnd();
                        isload = false;
                    }
                    if (isFillter) {
                        adapter.setNewData(new ArrayList<StudyStatisticsInfo.EntityList>());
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
        } else if (msg.what == 3) {
            msg.arg1 = -1;
            StudyStatisticsForTotal cJson = gson.fromJson(msg.obj.toString(), StudyStatisticsForTotal.class);
            if (cJson != null && cJson.getRt() != null) {
                setNumAndUnit(tv_total, cJson.getRt().getStudentTotal());
                // Both rates come from CourseDataUtil using the student total as the base; the
                // higher-than-progress rate is what remains of 100.
                double BelowRate = CourseDataUtil.getRateforStudy(cJson.getRt().getBelowTotal(), cJson.getRt().getStudentTotal());
                double NotStartRate = CourseDataUtil.getRateforStudy(cJson.getRt().getNotStartTotal(), cJson.getRt().getStudentTotal());
                // With no students the higher rate is shown as 0% directly instead of taking the
                // remainder of 100.
                if (cJson.getRt().getStudentTotal() == 0) {
                    tvHigher.setText("0%");
                } else {
                    // Example: not started 12.5 and below 30.25 give 100 - 12.5 - 30.25 = 57.25,
                    // shown as "57.3%".
                    tvHigher.setText(subtractRate(NotStartRate, BelowRate) + "%");
                }
                tvLower.setText(setRate(BelowRate) + "%");

                tvNotstar.setText(setRate(NotStartRate) + "%");

            }
        }
        if (msg.arg1 == 1) {
            showToast("获取列表失败请刷新列表");
        }
        return super.handleMessage(msg);
    }

    @OnClick({R.id.rl_backBlack, R.id.tv_all_course_filter, R.id.tv_term_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            // Course filter: builds a list popup under the filter bar and shows both cover views,
            // which changedFillterUi hides again.
            case R.id.tv_all_course_filter://全部课程
                View contentView = LayoutInflater.from(this).inflate(
                        R.layout.pop_wk_list_view, null);
                contentView.setBackgroundColor(getResources().getColor(R.color.white));
                handleListView(contentView);
                initPop(rlFilter, contentView);
                viewPopCover.setVisibility(View.VISIBLE);
                viewPopCover2.setVisibility(View.VISIBLE);
                break;
            // Term filter: builds a bottom popup anchored on the swipe layout, without the cover
            // views.
            case R.id.tv_term_filter://学期
                View contentView2 = LayoutInflater.from(this).inflate(
                        R.layout.pop_wk_jointeacher_botoom, null);
                contentView2.setBackgroundColor(getResources().getColor(R.color.white));
                handleBottomListView(contentView2);
                initBottomPop(mSwipelayout, contentView2);
                break;
        }
    }

    private void handleListView(View contentView) {
        ListView mLv = contentView.findViewById(R.id.listview);
        // The adapter is rebuilt on each opening over the shared option list, so it shows the
        // selection flags as last set.
        mFilterParentAdapter = new WkComFillterAdapter(this, courseFillter_List);
        mLv.setAdapter(mFilterParentAdapter);
        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A pick restarts paging: the next list reply replaces the data because isFillter
                // is set, and any pending load-more is dropped.
                isFillter = true;
                isload = false;
                pageNo = 0;
                courseType = "" + courseFillter_List.get(position).getType();
                setFillterStatus(courseFillter_List, position);
                CourseDataUtil.setFillterTextView(WkStudyStatisticsActivity.this, tvAllCourseFilter, position, courseFillter_List.get(position).getTitle());
                mFilterParentAdapter.notifyDataSetChanged();
                // The popup is dismissed before the list and totals requests are sent for the new
                // course type under the current term.
                popWindow.dissmiss();
                urlUtilWorkPage.getSchoolStudyInfoList(handler, sp.getSchoolId(), termId, courseType, "" + pageNo, "" + pageSize, 2);
                urlUtilWorkPage.getSchoolStudyTotal(handler, sp.getSchoolId(), termId, courseType, 3);
            }
        });

    }

    private void handleBottomListView(View contentView) {
        ListView mLvParent = contentView.findViewById(R.id.listview);
        mTermFilterAdapter = new WkTermFillterAdapter(this, termFillter_List);
        mLvParent.setAdapter(mTermFilterAdapter);
        mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isFillter = true;
                isload = false;
                pageNo = 0;
                // The picked term id replaces termId as a string and is sent with both requests,
                // keeping the current course type.
                termId = "" + termFillter_List.get(position).getTermId();
                setFillterStatus(termFillter_List, position);
                CourseDataUtil.setBootmFillterTextView(WkStudyStatisticsActivity.this, tvTermFilter, termFillter_List.get(position).getTermName());
                mTermFilterAdapter.notifyDataSetChanged();
                mBottomPopWindow.dissmiss();
                urlUtilWorkPage.getSchoolStudyInfoList(handler, sp.getSchoolId(), termId, courseType, "" + pageNo, "" + pageSize, 2);
                urlUtilWorkPage.getSchoolStudyTotal(handler, sp.getSchoolId(), termId, courseType, 3);
            }
        });

    }


    /**
     * Marks only the entry at position with "2" and every other entry with "1"; for position 2 in
     * four entries the flags become "1","1","2","1".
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

    /**
     * Hides the two cover views that the course filter popup showed.
     */
    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        viewPopCover.setVisibility(View.GONE);
        viewPopCover2.setVisibility(View.GONE);

    }

    @Override
    public void changedBottomFillterUi() {
        super.changedBottomFillterUi();


    }

    /**
     * Pull-to-refresh only clears the spinner; no data is requested again.
     */
    @Override
    public void onRefresh() {
        mSwipelayout.setRefreshing(false);

    }

    /**
     * Formats a count with a unit suffix: 0 or less gives "0", below 1000 the plain number, below
     * 10000 grouped as 1,234, below 10,000,000 divided by 10000 with one decimal (25000 gives
     * "2.5"), and above that divided by 10,000,000 (12,345,678 gives "1.2").
     */
    public void setNumAndUnit(TextView Num, int registNum) {
        if (registNum <= 0) {
            Num.setText("0人");
        } else {
            if (registNum < 1000) {
                Num.setText(registNum + "人");
            } else if (registNum < 10000) {
                DecimalFormat df = new DecimalFormat("#,###");
                Num.setText(df.format(registNum) + "人");
            } else if (registNum >= 10000 && registNum < 10000000) {
                DecimalFormat df = new DecimalFormat("#.#");
                Num.setText(df.format(registNum / 10000f) + "万人");
            } else {
                DecimalFormat df = new DecimalFormat("#.#");
                Num.setText(df.format(registNum / 10000000f) + "千万人");
            }
        }
    }

    /**
     * Returns "0" and "100" for those exact values instead of "0.0" and "100.0"; any other value
     * keeps Java's default double text, so 42.5 gives "42.5".
     */
    public String setRate(double num) {
        if (num == 0) {
            return "0";
        } else if (num == 100) {
            return "100";
        } else {
            return "" + num;
        }
    }

    /**
     * Computes 100 minus both rates in BigDecimal, then rounds half-up to one decimal, so 100 -
     * 10.05 - 20 = 69.95 becomes 70.0.
     */
    public double subtractRate(double noStudy, double noPass) {
        BigDecimal passStudy = new BigDecimal("100.0").subtract(new BigDecimal(noStudy)).subtract(new BigDecimal(noPass)).setScale(1, BigDecimal.ROUND_HALF_UP);
        return passStudy.doubleValue();
    }
}
