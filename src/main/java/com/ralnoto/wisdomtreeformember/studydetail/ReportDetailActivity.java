/*
 * Shows one study-report table, chosen by the title passed in the "tableName" intent extra.
 * onCreate binds views, sets the title and calls getReportData. getReportData picks the column
 * headers and sends one request through UrlUtilStudyDetail with the stored school and term ids,
 * tagging it with a GET_* code. handleMessage parses the reply with the inherited gson, builds one
 * row of strings per course in dataList, and hands headers and rows to tableView. Pulling down
 * repeats the same request, and scrolling shows a toolbar copy of the title once the in-page title
 * has scrolled away.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Description:学情详情页
 */

public class ReportDetailActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MyScrollView.ScrollChanged {
    @BindView(R.id.alp_view)
    View alpView;
    @BindView(R.id.tableView)
    TableView tableView;
    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_tool_tabletitle)
    TextView tvToolTabletitle;
    /**
     * Report title from the intent. It labels the page and also decides in getReportData which
     * report is requested, so it must equal one of the six literals there exactly.
     */
    private String tableName;
    /**
     * Rebuilt by every init*ListView method, with one TableInfo per course.
     */
    private ArrayList<TableInfo> courseList;
    /**
     * Column headers that follow the fixed course-name column. One of the initY* methods sets them
     * in getReportData before the request goes out, so they are in place when the reply is drawn.
     */
    private ArrayList<String> titleData;
    /**
     * Message codes. Each request carries its code so handleMessage can tell which JSON type the
     * reply holds, so the six values must stay distinct.
     */
    private final int GET_LEARNPROCESS = 1;
    private final int GET_SELECTCOURSE = 2;
    private final int GET_ONLINEDISCUSSION = 3;
    private final int GET_ONLINEVIDEO = 4;
    private final int GET_MEETCOURSE = 5;
    private final int GET_CURRENTSCORE = 6;

    /**
     * Last parsed online-video reply. Like the report fields further down, it is replaced by each
     * reply of its kind.
     */
    private OnlineVideoDetails enterty;
    /**
     * Supplies the school and term ids sent with every report request.
     */
    private UserShared sp;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_layout);
        ButterKnife.bind(this);
        // Read as a Serializable and cast. If the extra is missing, tableName is null, no branch
        // in getReportData matches and nothing is requested.
        tableName = (String) getIntent().getSerializableExtra("tableName");
        sp = new UserShared(this);
        myScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        tvTableTitle.setText(tableName);
        tvToolTabletitle.setText(tableName);
        // Called before the refresh listener is attached, so this first load does not come from a
        // pull. handleMessage still calls setRefreshing(false) when the reply arrives.
        getReportData();
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.green00);
        refreshLayout.setDistanceToTriggerSync(200);
        myScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Pull-to-refresh is enabled only while the scroll view is at its very top. A
                // downward drag further down the table therefore scrolls the content instead of
                // refreshing.
                refreshLayout.setEnabled(myScrollView.getScrollY() == 0);
            }
        });
        // A separate callback from MyScrollView that carries scroll offsets; onScrollChanged uses
        // it to toggle the toolbar title.
        myScrollView.setOnScrollChanged(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing under the same name that onPause passes to onPageEnd, so the two
        // calls pair up.
        StatService.onPageStart(this, "学情报告详情页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "学情报告详情页面");
    }

    /**
     * 根据传递的标题去请求不同的数据
     */
    public void getReportData() {
        // Each branch sets titleData first and then sends the request. Only the learning-progress
        // request passes the extra "true" argument, and a title matching no branch sends nothing.
        if (TextUtils.equals("学习进度", tableName)) {
            initYLearnProcessData();
            UrlUtilStudyDetail.init().getLearnProcessById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "true", GET_LEARNPROCESS);
        } else if (TextUtils.equals("选课情况", tableName)) {
            initYSelecCourseData();
            UrlUtilStudyDetail.init().getSelectCourseById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), GET_SELECTCOURSE);
        } else if (TextUtils.equals("在线问答", tableName)) {
            initYOnlineDiscussionData();
            // Only this report writes a footnote into tvNotice; no other branch touches it.
            tvNotice.setText("注：人均参与数=问答总数 / 入班学生人数");
            UrlUtilStudyDetail.init().getOnlineDiscussionById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), GET_ONLINEDISCUSSION);
        } else if (TextUtils.equals("在线视频", tableName)) {
            initYOnlineVideoData();
            UrlUtilStudyDetail.init().getOnlineLById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), GET_ONLINEVIDEO);
        } else if (TextUtils.equals("见面课", tableName)) {
            initYMeetCourseData();
            UrlUtilStudyDetail.init().getMeetCourseById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), GET_MEETCOURSE);
        } else if (TextUtils.equals("当前成绩", tableName)) {
            initYCurentScoreData();
            UrlUtilStudyDetail.init().getCurrentScoreById(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), GET_CURRENTSCORE);
        }
    }

    private LearningProcessData learningProcessData;//学习进度对象
    private SelectCourseReportData selectCourseReportData;//选课情况报告
    private OnlineDiscussionData onlineDiscussionData;//在线问答报告
    private MeetClassDetails meetClassDetails;//见面课数据
    private CurrentScoreDetails currentScoreDetails;//当前成绩

    @Override
    public boolean handleMessage(Message msg) {
        // A message with a null obj, or one arriving while gson is null, skips parsing but still
        // reaches the redraw below.
        if (msg.obj != null && gson != null) {
            switch (msg.what) {
                case GET_LEARNPROCESS:
                    // Sets what to -1 before the message goes on to super.handleMessage, so the
                    // base handler never sees the GET_* code.
                    msg.what = -1;
                    // The JSON body is taken from msg.obj.toString().
                    learningProcessData = gson.fromJson(msg.obj.toString(), LearningProcessData.class);
                    if (learningProcessData != null) {
                        initLearnProcessListView();
                    }
                    break;
                case GET_SELECTCOURSE:
                    msg.what = -1;
                    selectCourseReportData = gson.fromJson(msg.obj.toString(), SelectCourseReportData.class);
                    if (selectCourseReportData != null) {
                        initSelectCourseListView();
                    }
                    break;
                case GET_ONLINEDISCUSSION:
                    msg.what = -1;
                    onlineDiscussionData = gson.fromJson(msg.obj.toString(), OnlineDiscussionData.class);
                    if (onlineDiscussionData != null) {
                        initOnlineDiscussionListView();
                    }
                    break;
                case GET_ONLINEVIDEO:
                    msg.what = -1;
                    enterty = gson.fromJson(msg.obj.toString(), OnlineVideoDetails.class);
                    if (enterty != null) {
                        initOnlineVideoListView();
                    }
                    break;
                case GET_MEETCOURSE:
                    msg.what = -1;
                    meetClassDetails = gson.fromJson(msg.obj.toString(), MeetClassDetails.class);
                    if (meetClassDetails != null) {
                        initMeetClassListView();
                    }
                    break;
                case GET_CURRENTSCORE:
                    msg.what = -1;
                    currentScoreDetails = gson.fromJson(msg.obj.toString(), CurrentScoreDetails.class);
                    if (currentScoreDetails != null) {
                        initCurrentScoreListView();
                    }
                    break;
            }
        }
        // Runs for every message, matched or not: the table is redrawn from the current titleData
        // and dataList, and the refresh spinner stops. For example, a learning-progress reply with
        // two courses gives the course-name header plus four more, and two rows of five strings.
        tableView.initData("课程名称", titleData, dataList);
        refreshLayout.setRefreshing(false);
        return super.handleMessage(msg);
    }

    /**
     * 初始化学习进度数据
     */
    public void initLearnProcessListView() {
        // New lists are made each time, so a refresh replaces the rows instead of adding to them.
        // A null or empty rt leaves dataList empty.
        courseList = new ArrayList<>();
        dataList = new ArrayList<>();
        List<LearningProcessData.RtEntity> rtEntityList = learningProcessData.getRt();
        if (rtEntityList != null && rtEntityList.size() > 0) {
            for (int i = 0; i < rtEntityList.size(); i++) {
                // The numbers passed to TableInfo come only from the loop index, not from the
                // reply; row 2 gives 20, 4, 20, 4, 20, 4.
                TableInfo info = new TableInfo(rtEntityList.get(i).getCourseName(), i * 10, i * i, i * 10, i * i, i * 10, i * i);
                courseList.add(info);
                ArrayList<String> contentList = new ArrayList<>();
                // The rates are shown exactly as the server sends them, with no formatting.
                contentList.add(rtEntityList.get(i).getGreatRate());
                contentList.add(rtEntityList.get(i).getLessRate());
                contentList.add(rtEntityList.get(i).getZeroRate());
                contentList.add(rtEntityList.get(i).getAverageRage());
                // The course name is inserted at index 0 after the metrics. Each row therefore
                // starts with the name, which lines up with the first header passed in
                // handleMessage.
                contentList.add(0, rtEntityList.get(i).getCourseName());
                dataList.add(contentList);
            }
        }
    }

    /**
     * 初始化选课情况数据
     */
    public void initSelectCourseListView() {
        courseList = new ArrayList<>();
        dataList = new ArrayList<>();
        List<SelectCourseReportData.RtEntity> rtEntityList = selectCourseReportData.getRt();
        if (rtEntityList != null && rtEntityList.size() > 0) {
            for (int i = 0; i < rtEntityList.size(); i++) {
                TableInfo info = new TableInfo(rtEntityList.get(i).getCourseName(), i * 10, i * i, i * 10, i * i, i * 10, i * i);
                courseList.add(info);
                ArrayList<String> contentList = new ArrayList<>();
                // Counts go through showWatchNumInt, so 1234 shows as "1,234" and a missing or
                // non-integer value shows as "--".
                contentList.add(showWatchNumInt(rtEntityList.get(i).getCourseSelectedNum()));
                contentList.add(showWatchNumInt(rtEntityList.get(i).getCheckInStudentNum()));
                contentList.add(showWatchNumInt(rtEntityList.get(i).getStudiedStudentNum()));
                contentList.add(showWatchNumInt(rtEntityList.get(i).getClassNum()));
                contentList.add(showWatchNumInt(rtEntityList.get(i).getTeacherNum()));
                contentList.add(0, rtEntityList.get(i).getCourseName());
                dataList.add(contentList);
            }
        }
    }

    private String showWatchNumInt(String num) {
        // -1 marks a failed parse. parseInt rejects null and decimals such as "3.5", so both show
        // "--", and an input of exactly "-1" shows the same way.
        int n = -1;
        try {
            n = Integer.parseInt(num);
        } catch (NumberFormatException e) {
        }
        String s;
        if (n == -1) {
            s = "--";
        } else if (n == 0) {
            s = "0";
        } else {
            // Groups thousands and shows no decimals, using the default locale's symbols; for
            // example, 1234567 becomes "1,234,567".
            DecimalFormat df = new DecimalFormat("#,###");
            s = df.format(n);

        }
        return s;
    }

    private String showWatchNumFloat(String num) {
        // Uses the same -1 sentinel as showWatchNumInt but parses a float. Catching Exception also
        // covers the NullPointerException that parseFloat throws on null.
        float n = -1;
        try {
            n = Float.parseFloat(num);

        } catch (Exception e) {
        }
        String s;
        if (n == -1) {
            s = "--";
        } else if (n == 0) {
            s = "0";
        } else {
            // Always shows two decimals with grouping: 3.5 gives "3.50" and 1234.5 gives
            // "1,234.50". Zero is caught earlier and shows as "0" rather than "0.00".
            DecimalFormat df = new DecimalFormat(",##0.00");
            s = df.format(n);
        }
        return s;
    }

    private String showWatchNumFloats(String num) {
        float n = -1;
        try {
            n = Float.parseFloat(num);

        } catch (Exception e) {
        }
        String s;
        if (n == -1) {
            s = "--";
        } else if (n == 0) {
            s = "0";
        } else {
            // Shows one decimal with the default HALF_EVEN rounding, so 12.34 becomes "12.3"; it
            // is used only for the average-duration cell.
            DecimalFormat df = new DecimalFormat(",##0.0");
            s = df.format(n);
        }
        return s;
    }

    /**
     * 在线问答
     */
    public void initOnlineDiscussionListView() {
        courseList = new ArrayList<>();
        dataList = new ArrayList<>();
        List<OnlineDiscussionData.RtEntity> rtEntityList = onlineDiscussionData.getRt();
        if (rtEntityList != null && rtEntityList.size() > 0) {
            for (int i = 0; i < rtEntityList.size(); i++) {
                TableInfo info = new TableInfo(rtEntityList.get(i).getCourseName(), i * 10, i * i, i * 10, i * i, i * 10, i * i);
                courseList.add(info);
                ArrayList<String> contentList = new ArrayList<>();
                // All three values are added unformatted.
                contentList.add(rtEntityList.get(i).getQaTotal());
                contentList.add(rtEntityList.get(i).getPerCapitaNum());
                contentList.add(rtEntityList.get(i).getStudentParticPer());
                contentList.add(0, rtEntityList.get(i).getCourseName());
                dataList.add(contentList);
            }
        }
    }


    /**
     * 初始化在线视频报告数据
     */
    public void initOnlineVideoListView() {
        courseList = new ArrayList<>();
        dataList = new ArrayList<>();
        List<OnlineVideoDetails.RtEntity> rtEntityList = enterty.getRt();
        if (rtEntityList != null && rtEntityList.size() > 0) {
            for (int i = 0; i < rtEntityList.size(); i++) {
                TableInfo info = new TableInfo(rtEntityList.get(i).getCourseName(), i * 10, i * i, i * 10, i * i, i * 10, i * i);
                courseList.add(info);
                ArrayList<String> contentList = new ArrayList<>();
                contentList.add(showWatchNumInt(rtEntityList.get(i).getVideoNum()));
                // Average duration gets one decimal and average watch time gets two. The
                // completion rate and watch count are passed through unchanged.
                contentList.add(showWatchNumFloats(rtEntityList.get(i).getAvgDuration()));
                contentList.add(showWatchNumFloat(rtEntityList.get(i).getAvgSeeTime()));
                contentList.add(rtEntityList.get(i).getAvgSeeRate());
                contentList.add(rtEntityList.get(i).getAvgSeeCount());
                contentList.add(0, rtEntityList.get(i).getCourseName());
                dataList.add(contentList);
            }
        }
    }

    /**
     * 初始化见面课报告数据
     */
    public void initMeetClassListView() {
        courseList = new ArrayList<>();
        dataList = new ArrayList<>();
        List<MeetClassDetails.RtEntity> rtEntityList = meetClassDetails.getRt();
        if (rtEntityList != null && rtEntityList.size() > 0) {
            for (int i = 0; i < rtEntityList.size(); i++) {
                TableInfo info = new TableInfo(rtEntityList.get(i).getCourseName(), i * 10, i * i, i * 10, i * i, i * 10, i * i);
                courseList.add(info);
                ArrayList<String> contentList = new ArrayList<>();
                contentList.add(showWatchNumInt(rtEntityList.get(i).getTotalCount()));
                contentList.add(showWatchNumInt(rtEntityList.get(i).getEndedCount()));
                contentList.add(rtEntityList.get(i).getAvgAbsentCount());
                contentList.add(rtEntityList.get(i).getAvgAbsentRage());
                // Joins the two values as "avg/full", so 85 and 100 give "85/100", which matches
                // the last meet-course header.
                contentList.add(rtEntityList.get(i).getAvgScore() + "/" + rtEntityList.get(i).getFullMark());
                contentList.add(0, rtEntityList.get(i).getCourseName());
                dataList.add(contentList);
            }
        }
    }

    /**
     * 当前成绩报告数据初始化
     */
    public void initCurrentScoreListView() {
        courseList = new ArrayList<>();
        dataList = new ArrayList<>();
        List<CurrentScoreDetails.RtEntity> rtEntityList = currentScoreDetails.getRt();
        if (rtEntityList != null && rtEntityList.size() > 0) {
            for (int i = 0; i < rtEntityList.size(); i++) {
                TableInfo info = new TableInfo(rtEntityList.get(i).getCourseName(), i * 10, i * i, i * 10, i * i, i * 10, i * i);
                courseList.add(info);
                ArrayList<String> contentList = new ArrayList<>();
                // Only the average score is reformatted, to two decimals; the pass and good rates
                // stay as raw strings.
                contentList.add(showWatchNumFloat(rtEntityList.get(i).getAvgScore()));
                contentList.add(rtEntityList.get(i).getPassRate());
                contentList.add(rtEntityList.get(i).getGoodRate());
                contentList.add(0, rtEntityList.get(i).getCourseName());
                dataList.add(contentList);
            }
        }
    }

    /**
     * Table rows, one list per course with the course name first. The init*ListView method that
     * matches the reply rebuilds it, and handleMessage passes it to tableView.
     */
    private List<ArrayList<String>> dataList = new ArrayList<>();

    /**
     * Each initY* method lists headers whose count and order must match the cells its
     * init*ListView method adds after the name; a \n breaks a header onto two lines.
     */
    private void initYLearnProcessData() {
        titleData = new ArrayList<>();
        titleData.add("高于计划\n比例");
        titleData.add("低于计划\n比例");
        titleData.add("没有学习\n比例");
        titleData.add("平均进度");
    }

    private void initYSelecCourseData() {
        titleData = new ArrayList<>();
        titleData.add("已选课\n人数");//课程已选人数
        titleData.add("已入学\n人数");//已入班学生人数
        titleData.add("已学习\n人数");//已学习学生人数
        titleData.add("班级数");//课程班级数
        titleData.add("教师配\n备数");//课程教师配备数
    }

    private void initYOnlineDiscussionData() {
        titleData = new ArrayList<>();
        titleData.add("问答总数");
        titleData.add("人均参与数");
        titleData.add("学生参与度");
    }

    private void initYOnlineVideoData() {
        titleData = new ArrayList<>();
        titleData.add("视频数");
        titleData.add("平均时长");
        titleData.add("人均观看\n时长");
        titleData.add("人均观看\n完成率");
        titleData.add("人均观看\n次数");
    }

    private void initYMeetCourseData() {
        titleData = new ArrayList<>();
        titleData.add("总次数");
        titleData.add("已完成次\n数");
        titleData.add("平均出勤\n人数");
        titleData.add("平均出勤\n率");
        titleData.add("平均成绩\n/满分");
    }

    private void initYCurentScoreData() {
        titleData = new ArrayList<>();
        titleData.add("平均成绩");
        titleData.add("合格率");
        titleData.add("优秀率");
    }

    /**
     * 点击返回事件
     *
     * @param v
     */
    @OnClick(R.id.rl_backBlack)
    public void onClick(View v) {
        // Only the back control is bound to this method, so the binding never reaches the default
        // branch.
        switch (v.getId()) {
            case R.id.rl_backBlack:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Repeats the request for the same tableName; when the reply arrives, handleMessage stops
        // the spinner.
        getReportData();
    }

    /**
     * 退出当前activity，清空handler回调
     */
    @Override
    public void finish() {
        super.finish();
        // Removes every pending callback and message from the handler, so queued replies are not
        // delivered to handleMessage after leaving the page.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        // The in-page title's height is the threshold. With a 60px title, a scrollY of 60 or more
        // shows the toolbar copy and anything less hides it; the height is read again on every
        // scroll.
        int mtableHeight = tvTableTitle.getHeight();
        if (scrollY >= mtableHeight) {
            tvToolTabletitle.setVisibility(View.VISIBLE);
        } else {
            tvToolTabletitle.setVisibility(View.GONE);
        }
    }
}
