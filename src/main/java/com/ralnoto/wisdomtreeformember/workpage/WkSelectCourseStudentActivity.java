/*
 * Shows a paged list of students who chose courses, and lets the user filter it by course type and
 * by term. initData sends two requests that reply to the same handler: what 0x01 fills the course
 * and term filter lists, and what 0x02 delivers one page of students. handleMessage reads the
 * flags isFillter and isload to decide whether a page replaces the list, is appended to it, or
 * ends load-more. Picking an item in either filter popup updates courseType or termId, resets
 * pageNo to 0, sets isFillter and requests page 0 again, so the two filters combine.
 */
package com.ralnoto.wisdomtreeformember.workpage;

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
import com.ralnoto.wisdomtreeformember.widget.recyclehelp.WrapContentLinearLayoutManager;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkComFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkSelectCourseStudentAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.WkTermFillterAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.ScreenForStudy;
import com.ralnoto.wisdomtreeformember.workpage.bean.SelectStudentInfo;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选课学生
 */
public class WkSelectCourseStudentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppbarLayout;
    @BindView(R.id.swipelayout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.top_line)
    View top_line;
    @BindView(R.id.rl_filter)
    RelativeLayout rlFilter;
    @BindView(R.id.view_pop_cover)
    View viewPopCover;
    @BindView(R.id.nodata_view)
    View nodata_view;
    @BindView(R.id.tv_all_course_filter)
    TextView tvAllCourseFilter;
    @BindView(R.id.tv_term_filter)
    TextView tvTermFilter;
    /**
     * Found inside nodata_view by initNetStatus, and made visible whenever a reply leaves the list
     * empty.
     */
    LinearLayout lyNodata;
    private WkSelectCourseStudentAdapter adapter;
    private UserShared sp;
    private UrlUtilWorkPage urlUtilWorkPage;
    private TextView tv_name1;
    private TextView tv_name2;
    private TextView tv_num1;
    private TextView tv_num2;

    /**
     * Filled from the 0x01 reply; the popup adapters are built over this same list, so changing
     * selection flags here shows after notifyDataSetChanged.
     */
    private List<ScreenForStudy.RtEntity.CourseEntity> courseFillter_List = new ArrayList<>();
    private List<ScreenForStudy.RtEntity.CourseEntity> termFillter_List = new ArrayList<>();

    private WkComFillterAdapter mFilterParentAdapter;
    private WkTermFillterAdapter mTermFilterAdapter;
    /**
     * Starts as the stored analysis term id and is sent as a string, so term ids are compared as
     * strings when the selected term is marked.
     */
    String termId = "";
    int courseType = 0;
    /**
     * Set when a filter is picked, so the next 0x02 reply replaces the rows instead of appending
     * them; cleared once that reply is handled.
     */
    boolean isFillter = false;
    /**
     * Zero-based page index: 0 for the first request and after any filter change, incremented on
     * each load-more.
     */
    private int pageNo = 0;
    /**
     * 20 rows per request.
     */
    private int pageSize = 0x14;

    /**
     * True only while a load-more request is waiting, so an empty or failed reply ends load-more
     * instead of showing the empty view.
     */
    boolean isload = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workpage_selectcourse_student);
        ButterKnife.bind(this);
        // initData must run before initView, because initView reads sp for the term label and the
        // reload button uses urlUtilWorkPage, which are both set there.
        initData();
        initView();
        initLisener();

    }

    private void initData() {
        sp = new UserShared(this);
        termId = sp.getAnalysisTermId();
        urlUtilWorkPage = UrlUtilWorkPage.init();
        // Both requests go out together and either may answer first; the student page is requested
        // with courseType 0 and pageNo 0.
        urlUtilWorkPage.getScreenForStudy(handler, 0x01);
        urlUtilWorkPage.getSelectCourseList(handler,sp.getSchoolId(), termId, ""+courseType, ""+pageNo, ""+pageSize, 0x02);


    }

    private void initView() {
        initNetStatus();
        initHeadView();
        tvTermFilter.setText(sp.getAnalysisTermName());
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);

        mTitle.setText("选课学生");
        // Starts with no data; since isFillter is false, the first page is appended to this empty
        // adapter.
        adapter = new WkSelectCourseStudentAdapter(null);
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(this));
        recycler.setAdapter(adapter);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Started here and ended in onPause under the same page name, so each visible period is
        // timed.
        StatService.onPageStart(this, "选课学生页面");
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(this, "选课学生页面");
    }

    public void initHeadView() {


    }

    private void initLisener() {
        // Pull-to-refresh is enabled only in the EXPANDED state; the collapsed and intermediate
        // states both disable it, and the title, line2 and top_line show only when collapsed.
        mAppbarLayout
                .addOnOffsetChangedListener(new AppBarStateChangeListener() {
                    @Override
                    public void onStateChanged(AppBarLayout appBarLayout, State state) {
                        Log.d("STATE", state.name());
                        if (state == State.EXPANDED) {
                            mTitle.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);
                            line.setVisibility(View.VISIBLE);
                            top_line.setVisibility(View.GONE);
                            mSwipeLayout.setEnabled(true);
                        } else if (state == State.COLLAPSED) {
                            mTitle.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                            top_line.setVisibility(View.VISIBLE);
                            line.setVisibility(View.GONE);
                            mSwipeLayout.setEnabled(false);
                        } else {
                            mTitle.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);
                            top_line.setVisibility(View.GONE);
                            line.setVisibility(View.VISIBLE);
                            mSwipeLayout.setEnabled(false);
                        }

                    }


                });

    }

    public void initNetStatus() {
        // The no-data and no-network panels share the nodata_view container, so showing either
        // means making the container visible too.
        lyNodata = (LinearLayout) nodata_view.findViewById(R.id.ly_nodata);
        LinearLayout lyNoNet = (LinearLayout) nodata_view.findViewById(R.id.ly_nonet);
        View btnNoReload = nodata_view.findViewById(R.id.tv_nonet_reload);
        btnNoReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A network type of -1 is treated as offline; when online, the reload button
                // requests the current page again with the current filters.
                if (NetUtil.init().getNetType(WkSelectCourseStudentActivity.this) != -1) {
                    urlUtilWorkPage.getSelectCourseList(handler, sp.getSchoolId(), termId, ""+courseType, "" + pageNo, ""+pageSize, 0x02);
                }
            }
        });
        // Network state is checked once, at creation, to decide whether the no-network panel
        // starts visible.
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
        if (msg.what == 0x01) {
            // Setting arg1 to -1 stops the checks at the end of this method from firing for a
            // reply that has been parsed; arg1 1 shows the failure toast and 2 shows the empty
            // view.
            msg.arg1 = -1;
            ScreenForStudy cJson = gson.fromJson(msg.obj.toString(), ScreenForStudy.class);
            if (cJson != null && cJson.getRt() != null) {
                courseFillter_List.clear();
                termFillter_List.clear();
                courseFillter_List.addAll(cJson.getRt().getCourse());
                termFillter_List.addAll(cJson.getRt().getTerm());
                // The first course entry becomes the selected one ("2"); position 0 is the one
                // setFillterTextView labels as all courses.
                courseFillter_List.get(0).setIsselect("2");
                for (int i = 0; i < termFillter_List.size(); i++) {
                    // For example, a term whose id is 15 matches when termId is "15"; every
                    // matching entry is marked selected.
                    if (("" + termFillter_List.get(i).getTermId()).equals(termId)){
                        termFillter_List.get(i).setIsselect("2");
                    }
                }

            }
        } else if (msg.what == 0x02) {
            msg.arg1 = -1;
            SelectStudentInfo cJson = gson.fromJson(msg.obj.toString(), SelectStudentInfo.class);
            if (cJson != null && cJson.getRt() != null) {
                // An empty page during load-more ends paging and returns early, without calling
                // super, so the rows already loaded stay and the empty view is not shown.
                if (cJson.getRt().size() == 0 &&isload){
                    adapter.loadMoreEnd();
                    isload=false;
                    return false;

                }

                // A filter reply replaces the rows; any other reply, including load-more pages, is
                // appended.
                if (isFillter) {
                    adapter.setNewData(cJson.getRt());
                    isFillter = false;
                } else {
                    adapter.addData(cJson.getRt());
                }


                adapter.loadMoreComplete();
                isload = false;

                // Registered again on every successful page. Each trigger sets isload, increments
                // pageNo and asks for the next page: after page 0 the next request has pageNo 1
                // and pageSize 20.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        isload=true;
                        pageNo++;
                        urlUtilWorkPage.getSelectCourseList(handler, sp.getSchoolId(), termId, "" + courseType, "" + pageNo, "" + pageSize, 0x02);
                    }
                });
                // Reached only for a reply that is not load-more, so an empty page here means the
                // current filters match no students.
                if (cJson.getRt().size() == 0) {
                    nodata_view.setVisibility(View.VISIBLE);
                    lyNodata.setVisibility(View.VISIBLE);
                } else {
                    nodata_view.setVisibility(View.GONE);
                }

            } else {
                // With no rt in the reply, load-more is closed or a filter result is cleared to an
                // empty list; both return early. The first load falls through to the empty view
                // instead.
                if (isload || isFillter) {
                    if (isload) {
                        adapter.loadMoreEnd();
                        isload = false;
                    }
                    if (isFillter) {
                        adapter.setNewData(new ArrayList<>());
                        isFillter = false;
                        nodata_view.setVisibility(View.VISIBLE);
                        lyNodata.setVisibility(View.VISIBLE);
                    }
                    return false;
                }
                nodata_view.setVisibility(View.VISIBLE);
                lyNodata.setVisibility(View.VISIBLE);

            }

        }
        // These run for replies whose arg1 was not reset above, that is for replies other than
        // 0x01 and 0x02, or that failed before parsing.
        if (msg.arg1 == 0x01) {
            showToast("获取列表失败请刷新列表");
        } else if (msg.arg1 == 2) {
            nodata_view.setVisibility(View.VISIBLE);
            lyNodata.setVisibility(View.VISIBLE);
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onRefresh() {
        // Only stops the spinner; no request is sent on pull-to-refresh.
        mSwipeLayout.setRefreshing(false);
    }

    @OnClick({R.id.rl_backBlack, R.id.tv_all_course_filter, R.id.tv_term_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            case R.id.tv_all_course_filter:
                // A new popup and adapter are built on each click over the shared filter list. The
                // cover view shown here is hidden again in changedFillterUi.
                View contentView = LayoutInflater.from(this).inflate(R.layout.pop_wk_list_view, null);
                handleListView(contentView);
                initPop(rlFilter, contentView);
                viewPopCover.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_term_filter:
                View contentView2 = LayoutInflater.from(this).inflate(R.layout.pop_wk_jointeacher_botoom, null);
                handleBottomListView(contentView2);
                // The term popup is anchored to the swipe layout and shows no cover view.
                initBottomPop(mSwipeLayout, contentView2);
                break;
        }
    }

    private void handleListView(View contentView) {
        ListView mLv = (ListView) contentView.findViewById(R.id.listview);
        mFilterParentAdapter = new WkComFillterAdapter(this, courseFillter_List);
        mLv.setAdapter(mFilterParentAdapter);

        mLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Marks the chosen item, updates the label, resets paging and requests page 0 with
                // the item's type, keeping the current termId.
                setFillterStatus(courseFillter_List, position);
                setFillterTextView(tvAllCourseFilter, position, courseFillter_List.get(position).getTitle());
                isFillter=true;
                pageNo=0;
                courseType=courseFillter_List.get(position).getType();

                urlUtilWorkPage.getSelectCourseList(handler, sp.getSchoolId(),termId, ""+courseType, ""+pageNo, ""+pageSize, 0x02);
                mFilterParentAdapter.notifyDataSetChanged();
                popWindow.dissmiss();
            }
        });
    }

    private void handleBottomListView(View contentView) {
        ListView mLvParent = (ListView) contentView.findViewById(R.id.listview);
        mTermFilterAdapter = new WkTermFillterAdapter(this, termFillter_List);
        mLvParent.setAdapter(mTermFilterAdapter);
        mLvParent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Paging and the replace flag are reset before the request, so its reply replaces
                // the list, starting from page 0.
                isFillter=true;
                pageNo=0;
                setFillterStatus(termFillter_List, position);
                setBootmFillterTextView(tvTermFilter, termFillter_List.get(position).getTermName());
                mTermFilterAdapter.notifyDataSetChanged();
                // The term changes while courseType stays the same, so the course filter still
                // applies to the new term.
                termId=""+termFillter_List.get(position).getTermId();
                urlUtilWorkPage.getSelectCourseList(handler, sp.getSchoolId(),termId, ""+courseType, ""+pageNo, ""+pageSize, 0x02);
                mBottomPopWindow.dissmiss();
            }
        });

    }

    @Override
    public void changedFillterUi() {
        super.changedFillterUi();
        // Hides the dimming cover that was shown when the course popup opened.
        viewPopCover.setVisibility(View.GONE);
    }

    @Override
    public void changedBottomFillterUi() {
        super.changedBottomFillterUi();

    }

    public void setBootmFillterTextView(TextView view, String txt) {
        view.setText(txt);
    }

    public void setFillterTextView(TextView view, int positon, String txt) {
        // Position 0 always shows the fixed all-courses text in black6. Other positions change
        // only the text, so the color last set stays.
        if (positon == 0) {
            view.setText("全部课程");
            view.setTextColor(getResources().getColor(R.color.black6));
        } else {
            view.setText(txt);
        }

    }

    /**
     * Afterwards exactly one entry holds "2" and the rest hold "1": for three items and position 1
     * the flags are "1","2","1". A position outside the list leaves all of them "1".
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


}
