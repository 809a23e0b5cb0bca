/*
 * Shows one of five management statistics pages, chosen by the dataType intent extra. Each page
 * has a header with two or three totals above a paged list: courses, resources, or meeting courses
 * with filters and a term picker. onCreate builds the header views, then initData picks sortType
 * and the adapter and calls setDataName, which attaches the headers and starts getData. getData
 * sends UrlUtilWorkPage requests tagged with a what code (1 course list, 2 meeting filters, 3
 * meeting list, 4 terms, 5 totals), and handleMessage fills the list or header for that code.
 * Paging, the chosen sort, term and filter indices and the scroll sum y are shared between these
 * methods and the click handlers, which reset paging before refetching.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.AnimUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.workpage.NetRequest.UrlUtilWorkPage;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.CourseDataQuickAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.CourseQuickAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.CreateCourseQuickAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.LivecourseQuickAdapter;
import com.ralnoto.wisdomtreeformember.workpage.adapeter.PublishCourseQuickAdapter;
import com.ralnoto.wisdomtreeformember.workpage.bean.CreatCourse;
import com.ralnoto.wisdomtreeformember.workpage.bean.CreatCourseEntity;
import com.ralnoto.wisdomtreeformember.workpage.bean.CreateProgressEntity;
import com.ralnoto.wisdomtreeformember.workpage.bean.FilterInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.MeetCourse;
import com.ralnoto.wisdomtreeformember.workpage.bean.MeetEntity;
import com.ralnoto.wisdomtreeformember.workpage.bean.MeetFilteEntity;
import com.ralnoto.wisdomtreeformember.workpage.bean.TermEntity;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.OncheckFilterListener;
import com.baidu.mobstat.StatService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 数据页面
 */
public class CourseDataActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener, OncheckFilterListener {
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    @BindView(R.id.r_sort)
    RelativeLayout r_sort;
    @BindView(R.id.v_discover)
    View v_discover;
    @BindView(R.id.top_line)
    View top_line;
    @BindView(R.id.refresh_layout_sn)
    SwipeRefreshLayout refresh_layout_sn;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;
    @BindView(R.id.sort_btn)
    ImageView sort_btn;
    @BindView(R.id.ll_type_select)
    LinearLayout ll_type_select;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.re_to_top)
    ImageView re_to_top;
    @BindView(R.id.changeTermTop)
    TextView changeTermTop;
    @BindView(R.id.selectBtnTop)
    TextView selectBtnTop;
    @BindView(R.id.teach_require)
    TextView teach_require;
    @BindView(R.id.inclass_time)
    TextView inclass_time;
    @BindView(R.id.course_name_detail)
    TextView course_name_detail;
    @BindView(R.id.name_and_college)
    TextView name_and_college;
    @BindView(R.id.livecourse_name)
    TextView livecourse_name;
    @BindView(R.id.live_type)
    ImageView live_type;
    @BindView(R.id.livecourse_img)
    ImageView livecourse_img;
    @BindView(R.id.ll_images)
    LinearLayout ll_images;
    @BindView(R.id.runningTop)
    RelativeLayout runningTop;
    @BindView(R.id.changeTermRunning)
    TextView changeTermRunning;
    @BindView(R.id.livecourseTop)
    RelativeLayout livecourseTop;
    @BindView(R.id.detail_layout)
    View detail_layout;
    @BindView(R.id.rl_live_detail)
    RelativeLayout rl_live_detail;
    private CourseDataUtil dataUtil;
    /**
     * Two list headers, both attached in setDataName with headView first: headView holds the
     * title, term and filter buttons, and headDataView holds the totals plus the empty and
     * no-network texts.
     */
    private View headDataView;
    private View headView;
    private RelativeLayout data_view_last;
    private View lineLast;
    private TextView tv_num1, tv_num2, tv_num3;
    private TextView tv_name1, tv_name2, tv_name3;
    private TextView selectBtn, tv_nodata;
    private TextView tv_nonet, tv_nonet_reload;
    private RelativeLayout sx_view;
    private List<CreatCourse> courses;
    private TextView changeTermBtn;
    private TextView tvHeadType;
    /**
     * Meeting-course filter options (course type and school type) from the code 2 reply; c and t
     * index into these two lists.
     */
    private ArrayList<FilterInfo> cList;
    private ArrayList<FilterInfo> tList;
    private String dataType; //  在建课程 已发布课程 运行中课程 见面课 建设资源
    private Drawable arrow_down; //下拉
    private Drawable arrow_up; //上拉
    /**
     * Running sum of the dy values from the scroll listener, not read back from the RecyclerView.
     * Every jump to the top (refresh, re_to_top, a new sort, term or filter, or a short or empty
     * list) resets it to 0 so the threshold checks match what is on screen.
     */
    private int y = 0;
    /**
     * 68dp converted to pixels; once y reaches it, the title, the top line and the floating term
     * or filter bar are shown.
     */
    private int scrollY = DensityUtil.dip2px(68);
    /**
     * 1 in-progress, 2 published, 3 running, 4 resources, 5 meeting courses. Set once in initData
     * and used by getData, handleMessage and the click handlers to branch.
     */
    private int sortType; // 数据类型
    /**
     * Index of the chosen sort option; getData turns it into the sort value sent to the server by
     * adding a per-page offset.
     */
    private int selectPosition = 0; // 选择的排序位置
    /**
     * Index into terms. Until the term list arrives, requests fall back to the stored analysis
     * term id instead of reading it.
     */
    private int selectTerm = 0; // 选择的学期
    private boolean isLivecourse; // 是否是见面课
    private boolean isFirstEndLivecourse; // 是否是已结束的第一个直播课
    private ArrayList<MeetCourse> meets; //见面课
    private BaseQuickAdapter<CreatCourse, BaseViewHolder> adapter;
    private UserShared sp;
    private ArrayList<Term> terms; //学期
    private LivecourseQuickAdapter adapterMeet;
    /**
     * Zero-based page number sent with list requests. A value of 0 also tells handleMessage to
     * drop the old rows before adding new ones.
     */
    private int pageNo = 0;
    /**
     * Indices into cList and tList for the chosen meeting filters; checkFilter reads them from the
     * tapped view's tags, and both start at 0, the first option.
     */
    private int c = 0;
    private int t = 0;
    private Drawable icon_waixiao, icon_benxiao;
    private AnimUtil animUtil;
    private ViewUtil viewUtil;
    /**
     * Container in headDataView that is shown only while the list has rows.
     */
    private LinearLayout ll_up;
    private ArrayList<ArrayList<String>> strList;
    /**
     * Slide distance for the meeting detail panel: the screen height stored in MemberApplication
     * minus 146, later converted by dip2px.
     */
    private int tranY = MemberApplication.sHeight - 146;
    private UrlUtilWorkPage urlUtil;
    /**
     * True while the sort panel lists terms instead of sort options. The click that closes the
     * panel reads it to choose the mode it closes in, then clears it.
     */
    private boolean isTerm;
    private String termId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_data);
        ButterKnife.bind(this);
        refresh_layout_sn.setOnRefreshListener(this);
        refresh_layout_sn.setColorSchemeResources(R.color.green00);
        // initView must come before initData. initData writes to changeTermBtn and selectBtn, and
        // setDataName attaches headView and headDataView, all of which initView creates.
        initView();
        initData();
        // Drives the floating bars from y: past scrollY the title shows, and so does the meeting
        // filter bar or the running-course term bar; below it they hide again.
        rv_course.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                y += dy;
                if (y >= scrollY) {
                    viewUtil.setIconVisible(View.VISIBLE, tv_title, top_line);
                } else {
                    viewUtil.setIconVisible(View.INVISIBLE, tv_title, top_line);
                }
                if (isLivecourse) { //滚动后显示顶部悬浮栏
                    if (y >= scrollY) {
                        livecourseTop.setVisibility(View.VISIBLE);
                    } else {
                        livecourseTop.setVisibility(View.GONE);
                    }

                    // On the meeting page, the back-to-top button appears only after 1000 pixels
                    // of accumulated scroll.
                    if (y >= 1000) {
                        re_to_top.setVisibility(View.VISIBLE);
                    } else {
                        re_to_top.setVisibility(View.GONE);
                    }
                } else {
                    if (sortType == 3) { //运行中课程滚动后显示顶部学期栏
                        if (y >= scrollY) {
                            runningTop.setVisibility(View.VISIBLE);
                        } else {
                            runningTop.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });

    }

    private void initData() {
        dataUtil = new CourseDataUtil();
        courses = new ArrayList<>();
        cList = new ArrayList<>();
        tList = new ArrayList<>();
        viewUtil = ViewUtil.init();
        animUtil = new AnimUtil();
        urlUtil = UrlUtilWorkPage.init();
        sp = new UserShared(this);
        termId = sp.getAnalysisTermId();
        arrow_down = getResources().getDrawable(R.mipmap.arrow_down);
        arrow_up = getResources().getDrawable(R.mipmap.arrow_up);
        dataType = getIntent().getStringExtra("dataType");
        // Totals passed by the opening screen, shown at once until the code 5 count reply replaces
        // them; a missing extra shows as 0.
        int data1 = getIntent().getIntExtra("data1", 0);
        int data2 = getIntent().getIntExtra("data2", 0);
        int data3 = getIntent().getIntExtra("data3", 0);
        // Only the five exact dataType strings are handled. terms is created only for types 3, 4
        // and 5, and meets and adapterMeet only for type 5, so code touching them runs only on
        // those pages.
        if (TextUtils.equals(dataType, "在建课程")) {
            sortType = 1;
            adapter = new CreateCourseQuickAdapter(courses, this);
            setDataName("在建课程", "进度100%课程", "低于100%课程", "", data1, data2, data3, "门");
        } else if (TextUtils.equals(dataType, "已发布课程")) {
            sortType = 2;
            adapter = new PublishCourseQuickAdapter(courses, this);
            setDataName("已发布课程", "已运行过课程", "未运行过课程", "", data1, data2, data3, "门");
        } else if (TextUtils.equals(dataType, "运行中课程")) {
            sortType = 3;
            terms = new ArrayList<>();
            adapter = new CourseQuickAdapter(courses, this);
            // The running page shows the stored term name in both the header and the floating
            // running bar until the term list reply picks the matching term.
            changeTermBtn.setVisibility(View.VISIBLE);
            changeTermBtn.setOnClickListener(this);
            changeTermBtn.setText(sp.getTermName());
            changeTermRunning.setOnClickListener(this);
            changeTermRunning.setText(sp.getTermName());
            setDataName("运行中课程", "跨校运行课程", "校内运行课程", "", data1, data2, data3, "门");
        } else if (TextUtils.equals(dataType, "见面课")) {
            sortType = 5;
            viewUtil.setIconVisible(View.VISIBLE, changeTermBtn, selectBtn);
            changeTermBtn.setOnClickListener(this);
            changeTermBtn.setText(sp.getTermName());
            changeTermTop.setText(sp.getTermName());
            selectBtn.setOnClickListener(this);
            meets = new ArrayList<>();
            terms = new ArrayList<>();
            // Both school icons are loaded once and shared by the meeting adapter and the detail
            // panel's live_type badge.
            icon_waixiao = getResources().getDrawable(R.mipmap.icon_waixiao);
            icon_benxiao = getResources().getDrawable(R.mipmap.icon_benxiao);
            adapterMeet = new LivecourseQuickAdapter(meets, this, this,
                    icon_waixiao, icon_benxiao);
            isLivecourse = true;
            setDataName("见面课", "直播课", "非直播课", "", data1, data2, data3, "个");
        } else if (TextUtils.equals(dataType, "建设资源")) {
            sortType = 4;
            terms = new ArrayList<>();
            adapter = new CourseDataQuickAdapter(courses, this);
            setDataName("资源建设", "视频数", "资料数", "习题数", data1, data2, data3, "个");
        }
    }

    /**
     * Installs the layout manager and the page's adapter with both headers, starts the first
     * fetch, then labels the header and shows the initial totals. The meeting page shows re_to_top
     * instead of sort_btn, and the scroll listener then hides it while y is under 1000.
     */
    private void setDataName(String headType, String name1, String name2, String name3, int data1,
                             int data2, int data3, String dw) {
        rv_course.setLayoutManager(new LinearLayoutManager(this));
        if (sortType == 5) {
            adapterMeet.addHeaderView(headView);
            adapterMeet.addHeaderView(headDataView);
            rv_course.setAdapter(adapterMeet);
        } else {
            adapter.addHeaderView(headView);
            adapter.addHeaderView(headDataView);
            rv_course.setAdapter(adapter);
        }
        // 获取数据
        getData(selectPosition);
        tvHeadType.setText(headType);
        tv_title.setText(headType);
        if (!TextUtils.equals("见面课", headType)) {
            sort_btn.setVisibility(View.VISIBLE);
        } else {
            re_to_top.setVisibility(View.VISIBLE);
        }
        setCourseData(name1, name2, name3, data1, data2, data3, dw);
    }

    /**
     * Fills the name and number pairs of headDataView; each number goes through getSpannableString
     * with the unit dw, so 12 with 门 is styled from "12" and "门". An empty name3 hides the third
     * block and its divider, which is why count replies pass -1 for data3 there.
     */
    private void setCourseData(String name1, String name2, String name3, int data1,
                               int data2, int data3, String dw) {
        tv_name1.setText(name1);
        tv_num1.setText(CourseDataUtil.getSpannableString(this,
                data1 + "", dw));
        tv_name2.setText(name2);
        tv_num2.setText(CourseDataUtil.getSpannableString(this,
                data2 + "", dw));
        if (TextUtils.isEmpty(name3)) {
            viewUtil.setIconVisible(View.GONE, lineLast, data_view_last);
        } else {
            viewUtil.setIconVisible(View.VISIBLE, lineLast, data_view_last);
            tv_name3.setText(name3);
            tv_num3.setText(CourseDataUtil.getSpannableString(this,
                    data3 + "", dw));
        }
    }


    /**
     * 初始化头布局
     */
    private void initView() {

        //头布局
        headView = View.inflate(this, R.layout.head_course_data, null);
        // Forces the header background to full opacity (255) before it is attached.
        headView.getBackground().setAlpha(255);
        tvHeadType = (TextView) headView.findViewById(R.id.tvHeadType);
        changeTermBtn = (TextView) headView.findViewById(R.id.changeTermBtn);
        selectBtn = (TextView) headView.findViewById(R.id.selectBtn);
        sx_view = (RelativeLayout) headView.findViewById(R.id.sx_view);
        //数据布局
        headDataView = View.inflate(this, R.layout.head_course_datas, null);
        data_view_last = (RelativeLayout) headDataView.findViewById(R.id.data_view_last);
        lineLast = headDataView.findViewById(R.id.lineLast);
        tv_num1 = (TextView) headDataView.findViewById(R.id.tv_num1);
        tv_num2 = (TextView) headDataView.findViewById(R.id.tv_num2);
        tv_num3 = (TextView) headDataView.findViewById(R.id.tv_num3);
        tv_name1 = (TextView) headDataView.findViewById(R.id.tv_name1);
        tv_name2 = (TextView) headDataView.findViewById(R.id.tv_name2);
        tv_name3 = (TextView) headDataView.findViewById(R.id.tv_name3);
        tv_nodata = (TextView) headDataView.findViewById(R.id.tv_nodata);
        tv_nonet = (TextView) headDataView.findViewById(R.id.tv_nonet);
        tv_nonet_reload = (TextView) headDataView.findViewById(R.id.tv_nonet_reload);
        // Views inside the inflated headers are wired to this activity by hand, because they are
        // not in the layout when ButterKnife binds the @OnClick ids.
        tv_nonet_reload.setOnClickListener(this);
        ll_up = (LinearLayout) headDataView.findViewById(R.id.ll_up);
    }

    /**
     * Handles every reply by its what code, then refreshes whichever adapter exists, updates the
     * empty or no-network view and stops the refresh spinner.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            msg.arg1 = -1;
            // A first page replaces the old rows. Refresh, a new sort, a new term and a new filter
            // all set pageNo to 0 first, so rows from the previous query do not stay.
            if (pageNo == 0) {
                courses.clear();
                adapter.addData(courses);
            }
            CreatCourseEntity cc = gson.fromJson(msg.obj.toString(), CreatCourseEntity.class);
            if (cc.rt != null && cc.rt.size() > 0) {
                adapter.addData(cc.rt);
                adapter.loadMoreComplete();
                // The load-more listener is set again after each non-empty page; it advances
                // pageNo and asks for the next page with the current sort. An empty page ends
                // loading instead.
                adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo++;
                        getData(selectPosition);
                    }
                });
            } else {
                adapter.loadMoreEnd(true);
            }
        } else if (msg.what == 2) {  //见面课 筛选条件
            MeetFilteEntity mJson = gson.fromJson(msg.obj.toString(), MeetFilteEntity.class);
            if (mJson.rt != null) {
                if (mJson.rt.courseType != null && mJson.rt.courseType.size() > 0) {
                    cList.clear();
                    cList.addAll(mJson.rt.courseType);
                    // The first option of each list is marked selected with the value 2, matching
                    // c = t = 0 at start.
                    cList.get(0).setIsselect("2");
                }
                if (mJson.rt.schoolType != null && mJson.rt.schoolType.size() > 0) {
                    tList.clear();
                    tList.addAll(mJson.rt.schoolType);
                    tList.get(0).setIsselect("2");
                }
                // The first meeting list request is chained here, once both filter lists are
                // known, because getData asks only for the filters while either list is empty.
                if (tList.size() > 0 && cList.size() > 0) {
                    //见面课列表
                    urlUtil.getMeetCourseList(handler, "" + cList.get(c).type, "" + tList.get(t).type,
                            "1", sp.getSchoolId(), "20", pageNo + "",
                            terms.size() <= 0 ? sp.getAnalysisTermId() : terms.get(selectTerm).termId + "", 3);
                }
            }
        } else if (msg.what == 3) {
            // isFirstEndLivecourse is reset only on page 0, so across all pages of one query at
            // most one row carries the first-ended mark.
            if (pageNo == 0) {
                meets.clear();
                isFirstEndLivecourse = false; //第一个结束的直播课
                adapterMeet.addData(meets);
            }
            MeetEntity mJson = gson.fromJson(msg.obj.toString(), MeetEntity.class);
            if (mJson.rt != null && mJson.rt.size() > 0) {
                ArrayList<MeetCourse> tem = new ArrayList<>();
                ArrayList<MeetCourse> start = new ArrayList<>();
                int len = mJson.rt.size();
                // Rows for which timeToThisTime(endTime) is true are appended in order, with the
                // first one in the query marked. Rows true only for startTime are prepended to
                // start, and the rest are prepended to tem. For A(end), B(neither), C(start),
                // D(neither) the page shows C, D, B, A.
                for (int i = 0; i < len; i++) {
                    if (TimeUtils.getInstance().timeToThisTime(mJson.rt.get(i).endTime)) {
                        if (!isFirstEndLivecourse) {
                            isFirstEndLivecourse = true;
                            mJson.rt.get(i).isFirstEndLivecourse = true;
                        } else {
                            mJson.rt.get(i).isFirstEndLivecourse = false;
                        }
                        tem.add(mJson.rt.get(i));
                    } else if (TimeUtils.getInstance().timeToThisTime(mJson.rt.get(i).startTime)) {
                        mJson.rt.get(i).isFirstEndLivecourse = false;
                        start.add(0, mJson.rt.get(i));
                    } else {
                        mJson.rt.get(i).isFirstEndLivecourse = false;
                        tem.add(0, mJson.rt.get(i));
                    }
                }
                tem.addAll(0, start);
                adapterMeet.addData(tem);
                adapterMeet.loadMoreComplete();
                adapterMeet.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                    @Override
                    public void onLoadMoreRequested() {
                        pageNo++;
                        // getData's meeting branch does not read its argument, so passing c still
                        // fetches the next page with the current filters and term.
                        getData(c);
                    }
                });
            } else {
                if (adapterMeet != null)
                    adapterMeet.loadMoreEnd(true);
            }
        } else if (msg.what == 4) { // 学期列表
            // Finds the term whose id matches the stored analysis term id and updates every term
            // label. If none matches, selectTerm keeps its value, 0 at start. The list is also
            // handed to dataUtil for the term panel.
            TermEntity tJson = gson.fromJson(msg.obj.toString(), TermEntity.class);
            if (tJson.rt != null && tJson.rt.size() > 0) {
                terms.clear();
                terms.addAll(tJson.rt);
                dataUtil.setTermInfo(terms);
                for (int i = 0; i < terms.size(); i++) {
                    if (TextUtils.equals("" + terms.get(i).termId, sp.getAnalysisTermId())) {
                        selectTerm = i;
                        changeTermBtn.setText(terms.get(selectTerm).termName);
                        changeTermTop.setText(terms.get(selectTerm).termName);
                        if (sortType == 3)
                            changeTermRunning.setText(terms.get(selectTerm).termName);
                        break;
                    }
                }
            }
        } else if (msg.what == 5) { // 课程信息
            // Replaces the header totals with server counts; the labels are repeated here because
            // setCourseData rewrites names and numbers together.
            CreateProgressEntity cpJson = gson.fromJson(msg.obj.toString(), CreateProgressEntity.class);
            if (cpJson.rt != null) {
                if (sortType == 1) { //在建课程
                    setCourseData("进度100%课程", "低于100%课程", "",
                            cpJson.rt.fullProgressCourseCount, cpJson.rt.notFullProgressCourseCount,
                            -1, "门");
                } else if (sortType == 2) { // 已发布课程
                    setCourseData("已运行过课程", "未运行过课程", "",
                            cpJson.rt.runnedCourseCount, cpJson.rt.notRunnedCourseCount,
                            -1, "门");
                } else if (sortType == 3) { // 运行中的课程
                    setCourseData("跨校运行课程", "校内运行课程", "",
                            cpJson.rt.outsideRunningNum, cpJson.rt.insideRunningNum,
                            -1, "门");
                } else if (sortType == 4) { //资源建设
                    setCourseData("视频数", "资料数", "习题数",
                            cpJson.rt.videoCount, cpJson.rt.dataCount,
                            cpJson.rt.questionCount, "个");
                } else if (sortType == 5) { //见面课
                    setCourseData("直播课", "非直播课", "",
                            cpJson.rt.liveCourseNum, cpJson.rt.notLiveCourseNum,
                            -1, "个");
                }
            }
        }

        // On the meeting page adapter is null, and on the other pages adapterMeet is null, so
        // exactly one of these blocks runs and the empty view follows that page's row count.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            setNoDataView(adapter.getData().size());
        }

        if (adapterMeet != null) {
            adapterMeet.notifyDataSetChanged();
            setNoDataView(adapterMeet.getData().size());
        }
        // The spinner stops after any reply, including filter, term and count replies.
        refresh_layout_sn.setRefreshing(false);
        return super.handleMessage(msg);
    }

    /**
     * With rows, the list container shows and all empty texts hide; a list of 3 rows or fewer
     * resets y because it cannot scroll far. With no rows, y also resets and ll_up hides.
     */
    private void setNoDataView(int size) {
        if (size > 0) {
            if (size <= 3) {
                y = 0;
            }
            ll_up.setVisibility(View.VISIBLE);
            viewUtil.setIconVisible(View.GONE, tv_nonet_reload, tv_nonet, tv_nodata);
        } else {
            y = 0; //判断空布局的时候
            // getNetType returning -1 is treated as offline: the reload prompt and no-network text
            // replace the no-data text.
            if (NetUtil.init().getNetType(this) == -1) {
                tv_nodata.setVisibility(View.GONE);
                viewUtil.setIconVisible(View.VISIBLE, tv_nonet_reload, tv_nonet);
            } else {
                viewUtil.setIconVisible(View.GONE, tv_nonet_reload, tv_nonet);
                tv_nodata.setVisibility(View.VISIBLE);
            }
            ll_up.setVisibility(View.GONE);
        }
    }

    /**
     * ButterKnife binds the listed ids; header buttons, sort items and meeting rows reach this
     * method through listeners set with this.
     */
    @Override
    @OnClick({R.id.closeBtn, R.id.sort_btn, R.id.re_to_top, R.id.r_sort, R.id.changeTermTop,
            R.id.changeTermRunning, R.id.livecourseTop, R.id.rl_live_detail, R.id.closeDetail})
    public void onClick(View v) {
        if (v.getId() == R.id.closeBtn) {
            finish();
        } else if (v.getId() == R.id.sort_btn) {
            // Opens the sort panel for the page's own sort list with arrow_up.
            dataUtil.addSortView(this, ll_type_select, this, sortType, selectPosition,
                    r_sort, animUtil, View.VISIBLE, changeTermBtn, changeTermTop, arrow_up);
        } else if (v.getId() == R.id.r_sort) {
            // Tapping the dimmed overlay closes the panel in the mode it was opened in: term mode
            // (type 5 with selectTerm) or the page's sort list with selectPosition.
            dataUtil.addSortView(this, ll_type_select, this, isTerm ? 5 : sortType,
                    isTerm ? selectTerm : selectPosition, r_sort, animUtil, View.GONE, changeTermBtn, changeTermTop, arrow_down);
            isTerm = false;
        } else if (v.getId() == R.id.re_to_top) {
            y = 0;
            rv_course.scrollToPosition(0);
        } else if (v.getId() == R.id.changeTermBtn || v.getId() == R.id.changeTermTop
                || v.getId() == R.id.changeTermRunning) {
            // Opens the panel in term mode (type 5) on a white background, passing the floating
            // label that belongs to the page: changeTermTop for meetings, changeTermRunning
            // otherwise.
            ll_type_select.setBackgroundColor(Color.WHITE);
            isTerm = true;
            if (isLivecourse)
                dataUtil.addSortView(this, ll_type_select, this, 5,
                        selectTerm, r_sort, animUtil, View.VISIBLE, changeTermBtn, changeTermTop, arrow_up);
            else
                dataUtil.addSortView(this, ll_type_select, this, 5,
                        selectTerm, r_sort, animUtil, View.VISIBLE, changeTermBtn, changeTermRunning, arrow_up);
        } else if (v.getId() == R.id.selectBtn) {
            // #00D1C1 with arrow_up marks the filter button as open; checkFilter restores #444444
            // and arrow_down when the popup answers.
            dataUtil.setSelectBtnStatus("#00D1C1", arrow_up, selectBtn, selectBtnTop);
            dataUtil.initPup(this, headView, cList, tList, this, v_discover);
        } else if (v.getId() == R.id.livecourseTop) {
            dataUtil.setSelectBtnStatus("#00D1C1", arrow_up, selectBtn, selectBtnTop);
            dataUtil.initPup(this, livecourseTop, cList, tList, this, v_discover);
        } else if (v.getId() == R.id.sort_item_btn) { //标题下方的排序
            // The tapped item's tag is its position, and it is read either as a term index or as a
            // sort index, depending on isTerm.
            int p = (int) v.getTag();
            if (sortType == 5) {
                dataUtil.addSortView(this, ll_type_select, this, isTerm ? 5
                        : sortType, p, r_sort, animUtil, View.GONE, changeTermBtn, changeTermTop, arrow_down);
            } else {
                dataUtil.addSortView(this, ll_type_select, this, isTerm ? 5
                                : sortType, p, r_sort, animUtil, View.GONE, changeTermBtn,
                        changeTermRunning, arrow_down);
            }

            if (isTerm) {
                isTerm = false;
                // Picking the term or sort that is already selected closes the panel and returns
                // without refetching.
                if (selectTerm == p)
                    return;
                else
                    selectTerm = p;
                changeTermBtn.setText(terms.get(selectTerm).termName);
                if (sortType == 5) {
                    changeTermTop.setText(terms.get(selectTerm).termName);
                } else if (sortType == 3) {
                    changeTermRunning.setText(terms.get(selectTerm).termName);
                }

                // A new term changes the totals, so the running and meeting pages ask for new
                // counts here. getData requests running totals again itself, but never meeting
                // totals.
                if (sortType == 3) {
                    // 获取统计数据
                    urlUtil.getRunningCourseCount(handler, sp.getSchoolId(), terms.size() > 0
                            ? terms.get(selectTerm).termId + "" : sp.getAnalysisTermId(), 5);
                } else if (sortType == 5) {
                    urlUtil.getMeetCourseCount(handler, sp.getSchoolId(), terms.size() > 0
                            ? terms.get(selectTerm).termId + "" : sp.getAnalysisTermId(),
                            cList.size() > 0 ? cList.get(c).type : c + "", tList.size() > 0 ? tList.get(t).type : t + "", 5);
                }
            } else {
                if (p == selectPosition)
                    return;
                selectPosition = p;
            }
            // Any real change restarts from page 0 at the top before fetching.
            pageNo = 0;
            y = 0;
            rv_course.scrollToPosition(0);
            getData(selectPosition);
        } else if (v.getId() == R.id.livecourse_item) { //直播课
            // The row's tag carries its MeetCourse. The detail panel slides in, showing the
            // teaching text split into text and images, the meeting image or else the course
            // image, and the start time.
            MeetCourse c = (MeetCourse) v.getTag();
            if (!TextUtils.isEmpty(c.teachRequire)) {
                strList = viewUtil.getStr(c.teachRequire);
                viewUtil.divideHtmlTxtImg(this, strList, teach_require, ll_images);
            } else
                teach_require.setText("");
            animUtil.trans2Y(rl_live_detail, detail_layout, 0, DensityUtil.dip2px(tranY), 0);
            viewUtil.showXImageView(livecourse_img, TextUtils.isEmpty(c.meetImg) ? c.courseImg : c.meetImg,
                    R.drawable.defaul_icon, false);
            livecourse_name.setText(c.liveName);
            // The speaker line joins the speaker and organisation with " · " only when both are
            // present: speaker S and org O give "S · O", S alone gives "S", and O alone gives "O".
            name_and_college.setText((TextUtils.isEmpty(c.speaker) ? "" : (c.speaker + (TextUtils.isEmpty(c.speaker) ? "" : (TextUtils.isEmpty(c.speakerOrg) ? "" : " · ")))) + (TextUtils.isEmpty(c.speakerOrg) ? "" : c.speakerOrg));
            course_name_detail.setText("《" + c.courseName + "》");
            inclass_time.setText("上课时间 " + TimeUtils.getInstance().timeToNianYueRi(c.startTime, false));
            // schoolType 0 gets the icon_waixiao badge, and any other value gets icon_benxiao.
            if (c.schoolType == 0) {
                live_type.setBackground(icon_waixiao);
            } else {
                live_type.setBackground(icon_benxiao);
            }
        } else if (v.getId() == R.id.rl_live_detail || v.getId() == R.id.closeDetail) {
            // Closing swaps the two offsets used when opening and passes View.GONE.
            animUtil.trans2Y(rl_live_detail, detail_layout, View.GONE, 0, DensityUtil.dip2px(tranY));
        } else if (v.getId() == R.id.tv_nonet_reload) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Also reached from the no-network reload text; it keeps the current sort, term and
        // filters and reloads from page 0.
        pageNo = 0;
        rv_course.scrollToPosition(0);
        getData(selectPosition);
    }

    //获取课程数据 //1在建 2已发布 3运行中 4资源建设 5见面课
    private void getData(int selectPosition) {
        // The sort value sent is selectPosition plus a per-page offset: +1 in-progress, +3
        // published, +5 resources, unchanged for running. For example, the second option (1) on
        // the published page sends "4". Lists ask for 20 rows and reply with code 1, and the four
        // course pages also request totals with code 5.
        if (sortType == 1) {
            //在建课程列表
            urlUtil.getBuildingCourseList(handler, sp.getSchoolId(), (selectPosition + 1) + "",
                    pageNo + "", "20", 1);
            // 获取统计数据
            urlUtil.getBuildingCourseCount(handler, sp.getSchoolId(), 5);
        } else if (sortType == 2) {
            //已发布课程列表
            urlUtil.getPublishedCourseList(handler, sp.getSchoolId(), (selectPosition + 3) + "",
                    pageNo + "", "20", 1);
            // 获取统计数据
            urlUtil.getPublishedCourseCount(handler, sp.getSchoolId(), 5);
        } else if (sortType == 3) {
            // 获取统计数据
            urlUtil.getRunningCourseCount(handler, sp.getSchoolId(), terms.size() > 0
                    ? terms.get(selectTerm).termId + "" : sp.getAnalysisTermId(), 5);
            // 获取课程列表
            urlUtil.getRunningCourseList(handler, sp.getSchoolId(), selectPosition + "",
                    terms.size() > 0 ? terms.get(selectTerm).termId + "" : sp.getAnalysisTermId(),
                    pageNo + "", "20", 1);
            // The term list is fetched only while empty, so later refreshes reuse it.
            if (terms.size() <= 0)
                urlUtil.getTermList(handler, 4);
            // The list is being reset to the top, so the floating term bar hides until the scroll
            // listener passes scrollY again.
            if (runningTop.getVisibility() == View.VISIBLE)
                runningTop.setVisibility(View.GONE);
        } else if (sortType == 5) {
            //获取筛选条件
            if (tList.size() <= 0 || cList.size() <= 0) {
                urlUtil.getTypeForMeetCourse(handler, 2);
            } else {
                urlUtil.getMeetCourseList(handler, "" + cList.get(c).type, "" + tList.get(t).type,
                        "1", sp.getSchoolId(), "20", pageNo + "",
                        terms.size() > 0 ? terms.get(selectTerm).termId + "" : sp.getAnalysisTermId(), 3);
            }
            if (terms.size() <= 0)
                urlUtil.getTermList(handler, 4);
        } else if (sortType == 4) {
            //资源建设列表
            urlUtil.getResourceCourseList(handler, sp.getSchoolId(), (selectPosition + 5) + "",
                    pageNo + "", "20", 1);
            // 获取统计数据
            urlUtil.getSchoolCourseInfoCount(handler, sp.getSchoolId(), 5);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open sort panel, or the meeting detail. Returning false without
        // calling super keeps that press from reaching the default back handling, so the page
        // stays open.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (r_sort.getVisibility() == View.VISIBLE) {
                // Closes with the page's own sortType and selectPosition, whatever mode the panel
                // was in, and clears isTerm.
                dataUtil.addSortView(this, ll_type_select, this, sortType, selectPosition,
                        r_sort, animUtil, View.GONE, changeTermBtn, changeTermTop, arrow_down);
                isTerm = false;
                return false;
            } else if (isLivecourse && rl_live_detail.getVisibility() == View.VISIBLE) {
                animUtil.trans2Y(rl_live_detail, detail_layout, View.GONE, 0, DensityUtil.dip2px(tranY));
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void checkFilter(View v) {
        v_discover.setVisibility(View.GONE);
        dataUtil.setSelectBtnStatus("#444444", arrow_down, selectBtn, selectBtnTop);
        if (v != null) { // 不为空时按所选筛选条件刷新数据
            c = (int) v.getTag(R.id.tag_filter_course);
            t = (int) v.getTag(R.id.tag_filter_type);
            pageNo = 0;
            y = 0;
            rv_course.scrollToPosition(0);
            meets.clear();
            adapterMeet.notifyDataSetChanged();
            // meets is emptied and the adapter refreshed first so the old rows vanish at once;
            // getData then requests page 0 with the new c and t.
            getData(0);
            // The count asks for the chosen filters' type values, as the list does; until the
            // filter lists have arrived it sends the index (0) instead.
            urlUtil.getMeetCourseCount(handler, sp.getSchoolId(), terms.size() > 0
                    ? terms.get(selectTerm).termId + "" : sp.getAnalysisTermId(),
                    cList.size() > 0 ? cList.get(c).type : c + "", tList.size() > 0 ? tList.get(t).type : t + "", 5);
        }
    }

    @Override
    protected void onDestroy() {
        // Hands the held views, adapters, lists and helpers to ViewUtil.releaseObject. The list
        // names each field explicitly, so a new field is covered only if added to it.
        super.onDestroy();
        ViewUtil.init().releaseObject(ll_up, icon_waixiao, icon_benxiao, arrow_down, arrow_up,
                adapterMeet, meets, urlUtil, sp, terms, strList, animUtil, viewUtil, dataUtil,
                adapter, headDataView, headView, lineLast, data_view_last, tv_name1, tv_name2,
                tv_name3, tv_num1, tv_num2, tv_num3, selectBtn, tv_nodata, tv_nonet,
                tv_nonet_reload, changeTermBtn, tvHeadType, cList, tList, courses, ll_images,
                ll_type_select, detail_layout, rl_live_detail, livecourseTop, r_sort, rv_course,
                refresh_layout_sn, v_discover, top_line, changeTermTop, selectBtnTop, teach_require,
                inclass_time, course_name_detail, name_and_college, livecourse_name, tv_title,
                live_type, livecourse_img, re_to_top, sort_btn, closeBtn);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is built from dataType, and onPause builds the same string so StatService
        // can pair this page's start with its end.
        StatService.onPageStart(this, "管理者主页" + dataType + "数据页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "管理者主页" + dataType + "数据页面");
    }
}
