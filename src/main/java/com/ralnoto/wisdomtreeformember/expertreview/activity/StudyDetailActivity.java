/*
 * Shows a per-term study report for one course as a set of histogram charts. The course's summary
 * counts come from the launching Intent, and the per-term report is requested from
 * StudyDetailsPresenter, which answers through performReprotUI. That callback turns each term into
 * an x-axis label, a bar value and a formatted label for every metric chart. Tapping a metric row
 * opens ReportDetailActivity with the loaded term list. The score chart can be switched between
 * average, qualified and excellent values by three tabs whose selection lives in currentSel and
 * currentView. Scrolling fades the title bar in, and pull-to-refresh reloads the report.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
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
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.expertreview.bean.CourseRunReportInfo;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.StudyDetailsHttp;
import com.ralnoto.wisdomtreeformember.expertreview.mvp.StudyDetailsPresenter;
import com.ralnoto.wisdomtreeformember.expertreview.widget.HistogramViewXYLine;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailUtils;
import com.ralnoto.wisdomtreeformember.studydetail.UrlUtilStudyDetail;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.TeacherIdsEntity;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.UrlUtil;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;
import com.baidu.mobstat.StatService;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

/**
 * 类描述：学管专家-精品在线课程学情报告详情
 */
public class StudyDetailActivity extends BaseActivity implements MyScrollView.ScrollChanged,
        SwipeRefreshLayout.OnRefreshListener , StudyDetailsHttp {
    /**
     * Pulling down calls onRefresh, which reloads the report; performReprotUI stops the spinner
     * when the result arrives.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    /**
     * Looked up with findViewById rather than a binding; its scroll callback drives the title
     * bar's visibility and alpha in onScrollChanged.
     */
    private MyScrollView myScrollView;
    /**
     * Fills each HistogramViewXYLine with labels, values, bar drawable and colour before the view
     * is redrawn.
     */
    private StudyDetailUtils sdUtils;
    private UrlUtilStudyDetail urlUtil;
    private UserShared sp;
    private TimeUtils timeUtils;

    @BindView(R.id.hvSelectCourseNum)
    HistogramViewXYLine hvSelectCourseNum;
    @BindView(R.id.hv_study_completed)
    HistogramViewXYLine hvStudyCompleted;
    @BindView(R.id.iv_course_bg)
    ImageView ivCourseBg;
    @BindView(R.id.hv_livecourse_attendance)
    HistogramViewXYLine hvLivecourseAttendance;
    @BindView(R.id.hv_select_course_school)
    HistogramViewXYLine hvSelectCourseSchool;
    @BindView(R.id.hv_study_score)
    HistogramViewXYLine hvStudyScore;
    @BindView(R.id.hv_forum_join_num)
    HistogramViewXYLine hvForumJoinNum;
    @BindView(R.id.hv_login_num)
    HistogramViewXYLine hvLoginNum;
    @BindView(R.id.hv_satisfaction)
    HistogramViewXYLine hvSatisfaction;
    @BindView(R.id.hv_teachers)
    HistogramViewXYLine hveTachers;

    @BindView(R.id.tv_course_name)
    TextView tvCourseName;
    @BindView(R.id.score_btn)
    TextView tvScore;
    @BindView(R.id.tv_qualified_btn)
    TextView tvQualified;
    @BindView(R.id.tv_best)
    TextView tvBest;
    @BindView(R.id.v_score)
    View vScore;
    @BindView(R.id.v_qualified)
    View vQualified;
    @BindView(R.id.v_best)
    View vBest;
    /**
     * The score tab label now selected, and below it its underline view; initView starts both on
     * the average score tab, and setScoreBtn needs both to be non-null.
     */
    private TextView currentSel;
    private View currentView;
    @BindView(R.id.rl_title)
    RelativeLayout title;

    /**
     * Read from the launching Intent in initData; courseId is reused for every report request and
     * passed on to ReportDetailActivity.
     */
    private String courseId, courseName, courseCoverImg;
    /**
     * Stays null until a report with a detail list arrives, so the score tabs do nothing before
     * then, while the metric rows still pass the null list on.
     */
    private List<CourseRunReportInfo.DetailEntity> mDetailsList; // 各学期学情数据
    private StudyDetailsPresenter presenter;
    @BindView(R.id.ly_meetclassmain)
    LinearLayout ly_meetclassmain;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.tv_studyed_num)
    TextView tvStudyedNum;
    @BindView(R.id.tv_teachers_num)
    TextView tvTeachersNum;

    /**
     * Nine chart colours indexed by the position argument of the chart helpers; the charts here
     * use positions 0 to 8, one each.
     */
    String[] textColors = new String[]{"#10B8FA", "#2AC6C9", "#9E5FBB", "#FBA2B2", "#FB965C", "#FFC547", "#6177F2", "#8AC3EC", "#FBA58C"};
    Unbinder unbinder;
    /**
     * Set to true at once for inner or outside experts; otherwise it starts false and becomes true
     * only if message 6 finds the user's id among the course's teacher ids.
     */
    private boolean canWatchDetail; // 是否可以看学情统计详情

    /**
     * Binding must come before initData, which writes into bound text views, and sp must exist
     * before initView reads the expert flags.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_detail_layout);
        ButterKnife.bind(this);
        urlUtil = UrlUtilStudyDetail.init();
        timeUtils = TimeUtils.getInstance();
        sp = new UserShared(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.green00);
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        myScrollView.setBackgroundColor(Color.WHITE);
        myScrollView.setOnScrollChanged(this);
        // Starts the page at the top, where onScrollChanged keeps the title bar hidden.
        myScrollView.smoothScrollTo(0, 0);
        sdUtils = new StudyDetailUtils();
        initData();
        initView();
    }

    /**
     * Extras that are missing default to 0 and so show as "0"; the long student count is narrowed
     * to int before it is formatted.
     */
    public void initData() {
        courseId = getIntent().getStringExtra("courseId");
        courseName = getIntent().getStringExtra("courseName");
        courseCoverImg = getIntent().getStringExtra("courseCoverImg");
        long courseStudentCount = getIntent().getLongExtra("courseStudentCount",0);
        int courseImportCount = getIntent().getIntExtra("courseImportCount",0);
        int teacherNum = getIntent().getIntExtra("teacherNum",0);
        // 学员数，导入次数，配备教师数
        tvStudyedNum.setText(showWatchNum((int) courseStudentCount));
        tvSelectedNum.setText(showWatchNum(courseImportCount));
        tvTeachersNum.setText(showWatchNum(teacherNum));
        presenter = new StudyDetailsPresenter(this);
        presenter.attachView(this);
        // Starts the report load; the charts are drawn later, when the presenter calls
        // performReprotUI.
        presenter.getReprotListDetailData(courseId);
    }

    /**
     * Also sets the default score tab, loads the cover image through xUtils and decides
     * canWatchDetail.
     */
    public void initView() {
        currentSel = tvScore;
        currentView = vScore;
        tvCourseName.setText(courseName);
        x.image().bind(ivCourseBg, courseCoverImg);
        // 判断是否是内部专家或外部专家
        if(sp.getWhetherIsInnerExport() || sp.getWhetherIsOutsideExport()){
            canWatchDetail = true;
        } else{
            canWatchDetail = false;
            // 获取课程管理讲师id列表信息
            UrlUtil.init().findTeacherIdsByCourseId(handler, courseId, 6);
        }

    }

    /**
     * Handles message 6, the teacher-id reply. The JSON in msg.obj is parsed with the inherited
     * gson, and the user's id is compared with each returned id until one matches. A null or empty
     * list leaves canWatchDetail false, and every message still goes on to the base class.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 6: // 获取课程管理讲师id列表信息
                TeacherIdsEntity tIds = gson.fromJson(msg.obj.toString(), TeacherIdsEntity.class);
                if(tIds.rt!=null&&tIds.rt.size()>0){
                    int len = tIds.rt.size();
                    for(int i=0; i<len; i++){
                        // TextUtils.equals treats two nulls as equal and a null and a non-null as
                        // different, so a null entry can match only a null user id.
                        if(TextUtils.equals(tIds.rt.get(i), sp.getId())){
                            canWatchDetail = true;
                            break;
                        }
                    }
                }
                break;
        }
        return super.handleMessage(msg);
    }

    // 学习的数据曲线  图表数据
    private void setStudyProgressData(HistogramViewXYLine htsv, ArrayList<String> xDate,ArrayList<Integer> progress,
                                      int imgId,int position,ArrayList<String> progress1){
        sdUtils.initZhuXingPicXY(htsv, xDate, progress, imgId, textColors[position], position, progress1);
        htsv.invalidate();
    }
    // 学习的数据曲线  图表数据
    private void setStudyProgressData2(HistogramViewXYLine htsv, ArrayList<String> xDate, ArrayList<Float> progress,
                                      int imgId, int position, ArrayList<String> progress1){
        sdUtils.initZhuXingPicXY2(htsv, xDate, progress, imgId, textColors[position], position, progress1);
        htsv.invalidate();
    }

    /**
     * Stops the refresh spinner and scrolls to the top even when the report or its detail list is
     * null; in that case no chart is touched. For each of the nine metrics it builds a list of bar
     * values and a matching list of label strings. Counts get thousands separators and rates get
     * one decimal place.
     */
    @Override
    public void performReprotUI(CourseRunReportInfo report) {
        mRefreshLayout.setRefreshing(false);
        myScrollView.scrollTo(0, 0);
        if (report != null) {
            mDetailsList = report.getDetail();
            if(mDetailsList!=null) {
                // 学期名称集合
                ArrayList<String> xDate = new ArrayList<>();
                // 选课数量
                ArrayList<Float> progress0 = new ArrayList<>();
                ArrayList<Float> progress1 = new ArrayList<>();// 参与选课学校
                ArrayList<Float> progress2 = new ArrayList<>();// 在线课程完成率
                ArrayList<Float> progress3 = new ArrayList<>();// 论坛参与数
                ArrayList<Float> progress4 = new ArrayList<>();// 人均登陆次数
                ArrayList<Float> progress5 = new ArrayList<>();// 见面课出勤率
                ArrayList<Float> progress6 = new ArrayList<>();// 学习成绩
                ArrayList<Float> progress7 = new ArrayList<>();// 满意度
                ArrayList<Float> progress8 = new ArrayList<>();// 配备教师数量

                ArrayList<String> progress00 = new ArrayList<>();
                ArrayList<String> progress11 = new ArrayList<>();// 参与选课学校
                ArrayList<String> progress22 = new ArrayList<>();// 在线课程完成率
                ArrayList<String> progress33 = new ArrayList<>();// 论坛参与数
                ArrayList<String> progress44 = new ArrayList<>();// 人均登陆次数
                ArrayList<String> progress55 = new ArrayList<>();// 见面课出勤率
                ArrayList<String> progress66 = new ArrayList<>();// 学习成绩
                ArrayList<String> progress77 = new ArrayList<>();// 满意度
                ArrayList<String> progress88 = new ArrayList<>();// 配备教师数量

                // Walks the list from last to first, so a detail list [A, B, C] is plotted with
                // the labels C, B, A from left to right.
                for (int i = mDetailsList.size() - 1; i >= 0; i--) {
                    xDate.add(mDetailsList.get(i).getTname());
                    // Each metric is added twice: as a float for the bar height and as a formatted
                    // string for the label, with both at the same index.
                    progress0.add((float) mDetailsList.get(i).getStudent());
                    progress00.add(showWatchNum(mDetailsList.get(i).getStudent()));
                    progress1.add((float) mDetailsList.get(i).getSchool());
                    progress11.add(showWatchNum(mDetailsList.get(i).getSchool()));
                    progress2.add((float) mDetailsList.get(i).getOnlines());
                    progress22.add(getFloatNum(mDetailsList.get(i).getOnlines()));
                    progress3.add((float) mDetailsList.get(i).getBbs());
                    progress33.add(getFloatNum(mDetailsList.get(i).getBbs()));
                    progress4.add((float) mDetailsList.get(i).getLogin());
                    progress44.add(getFloatNum(mDetailsList.get(i).getLogin()));
                    progress5.add((float) mDetailsList.get(i).getMeet());
                    progress55.add(getFloatNum(mDetailsList.get(i).getMeet()));
                    progress6.add((float) mDetailsList.get(i).getScore());
                    progress66.add(getFloatNum(mDetailsList.get(i).getScore()));
                    progress7.add((float) mDetailsList.get(i).getSatisfied());
                    progress77.add(getFloatNum(mDetailsList.get(i).getSatisfied()));
                    progress8.add((float) mDetailsList.get(i).getTeacher());
                    progress88.add(showWatchNum(mDetailsList.get(i).getTeacher()));
                }
                // 选课人数
                setStudyProgressData2(hvSelectCourseNum, xDate,
                        progress0, R.drawable.zhuxingtu_lititle_blue,0, progress00);
                // 参与选课学校
                setStudyProgressData2(hvSelectCourseSchool, xDate,
                        progress1, R.drawable.zhuxing_green,1, progress11);
                // 在线课程完成率
                setStudyProgressData2(hvStudyCompleted, xDate, progress2,
                        R.drawable.zhuxingtu_purple,2, progress22);
                // 论坛参与数
                setStudyProgressData2(hvForumJoinNum, xDate,
                        progress3, R.drawable.zhuxingtu_pink,3, progress33);
                // 人均登陆次数
                setStudyProgressData2(hvLoginNum, xDate,
                        progress4, R.drawable.zhuxingtu_ave_peo,4, progress44);
                // 见面课出勤率，全部为0时隐藏
                boolean haveReport = false;
                // Any term with a value above zero shows the section: [0, 12.5, 0] shows it, while
                // [0, 0, 0] hides it and leaves its chart undrawn.
                for(int i=0; i< progress5.size();i++){
                    if(progress5.get(i)>0){
                        haveReport = true;
                        break;
                    }
                }
                if(haveReport){
                    ly_meetclassmain.setVisibility(View.VISIBLE);
                    setStudyProgressData2(hvLivecourseAttendance, xDate, progress5,
                            R.drawable.zhuxingtu_yellow, 5,progress55);
                } else {
                    ly_meetclassmain.setVisibility(View.GONE);
                }
                // 学习成绩
                setStudyProgressData2(hvStudyScore, xDate, progress6,
                        R.drawable.zhuxingtu_study, 6, progress66);
                // 满意度
                setStudyProgressData2(hvSatisfaction, xDate,  progress7,
                        R.drawable.zhuxingtu_blue, 7,progress77);

                // 配备教师
                setStudyProgressData2(hveTachers, xDate, progress8,
                        R.drawable.zhuxingtu_teacher, 8,progress88);

            }
        }
    }

    /**
     * Groups thousands with the default locale's separator, so 1234567 becomes "1,234,567" and 0
     * becomes "0".
     */
    private String showWatchNum(int num){
        DecimalFormat df=new DecimalFormat("#,###");
        return df.format(num);
    }

    /**
     * The value must not be null, since the comparison with 0 unboxes it. Zero gives "0". Any
     * other value is rounded half up to one decimal place, so 87.25 gives "87.3" and 12 gives
     * "12.0", because the rounded double is turned back into text through BigDecimal.valueOf.
     */
    private String getFloatNum(Double value){
        String s = "0";
        if(value==0){
            s = "0";
        } else{
            double f1=new BigDecimal((double)value).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
            s=BigDecimal.valueOf(f1).toString();
        }
        return s;
    }

    /**
     * Metric rows open ReportDetailActivity with a page-type label, the course id and the term
     * list, and the forum row also sets isforum. The three score tabs redraw only the score chart.
     */
    @OnClick({R.id.rl_backBtn_single,
            R.id.rl_current_score, R.id.ll_study_complete,
            R.id.rl_online_video,R.id.rl_teachers,
            R.id.rl_select_course,R.id.rl_livecourse,
            R.id.rl_forum,R.id.rl_satisfaction,
            R.id.average_score_btn,R.id.best_btn,R.id.qualified_btn})
    public void onClick(View view) {
        // 返回
        if(view.getId() == R.id.rl_backBtn_single){
            // The title bar is hidden and made transparent before finish, in the same way as the
            // back-key path in onKeyUp.
            title.getBackground().setAlpha(0);
            title.setVisibility(View.GONE);
            StudyDetailActivity.this.finish();
        }else if (view.getId() == R.id.rl_select_course) { // 选课人次
            Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("pagetype", "选课人次");
            intent.putExtra("courseId", courseId);
            // Passes whatever list is loaded, which is null if no report has arrived yet.
            intent.putExtra("termsList", (Serializable) mDetailsList);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_online_video) { // 人均登录次数
            Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("pagetype", "人均登录次数");
            intent.putExtra("courseId", courseId);
            intent.putExtra("termsList", (Serializable) mDetailsList);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_current_score) { // 学习成绩
            Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("pagetype", "学习成绩");
            intent.putExtra("courseId", courseId);
            intent.putExtra("termsList", (Serializable) mDetailsList);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_teachers) { // 配备教师数
            Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("pagetype", "配备教师数");
            intent.putExtra("courseId", courseId);
            intent.putExtra("termsList", (Serializable) mDetailsList);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_livecourse) { // 见面课出勤率
            Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("pagetype", "见面课出勤率");
            intent.putExtra("courseId", courseId);
            intent.putExtra("termsList", (Serializable) mDetailsList);
            startActivity(intent);
        } else if (view.getId() == R.id.ll_study_complete) { // 在线教程完成率
            Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("pagetype", "在线教程完成率");
            intent.putExtra("courseId", courseId);
            intent.putExtra("termsList", (Serializable) mDetailsList);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_forum) { // 论坛参与度
            Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
            intent.putExtra("pagetype", "人均论坛参与数");
            intent.putExtra("courseId", courseId);
            intent.putExtra("isforum",true);
            intent.putExtra("termsList", (Serializable) mDetailsList);
            startActivity(intent);
        } else if (view.getId() == R.id.rl_satisfaction) { // 满意度
                Intent intent = new Intent(StudyDetailActivity.this, ReportDetailActivity.class);
                intent.putExtra("pagetype", "满意度");
                intent.putExtra("courseId", courseId);
                intent.putExtra("termsList", (Serializable) mDetailsList);
                startActivity(intent);

        } else if (view.getId() == R.id.average_score_btn) { // 平均成绩
            // Taps before the report has loaded are ignored, so the tab keeps its old state.
            if(mDetailsList!=null){
                setScoreBtn(tvScore, vScore, "平均成绩");
                ArrayList<Integer> progress6 = new ArrayList<>();// 学习成绩
                ArrayList<String> progress66 = new ArrayList<>();// 学习成绩
                ArrayList<String> xDate = new ArrayList<>();
                for(int i=mDetailsList.size()-1;i>=0;i--){
                    xDate.add( mDetailsList.get(i).getTname());
                    // The int cast drops the fraction from the bar height, so a score of 87.9
                    // draws a bar of 87 while its label reads "87.9".
                    progress6.add((int) mDetailsList.get(i).getScore());
                    progress66.add(getFloatNum(mDetailsList.get(i).getScore()));
                }
                // All three tabs redraw the same hvStudyScore view with colour index 6; only the
                // values change.
                setStudyProgressData(hvStudyScore, xDate, progress6,
                        R.drawable.zhuxingtu_study, 6, progress66);
            }
        } else if (view.getId() == R.id.qualified_btn) { // 合格率
            if(mDetailsList!=null){
                setScoreBtn(tvQualified, vQualified, "合格率");
                ArrayList<Integer> progress6 = new ArrayList<>();// 合格率
                ArrayList<String> xDate = new ArrayList<>();
                ArrayList<String> progress66 = new ArrayList<>();// 合格率
                for(int i=mDetailsList.size()-1;i>=0;i--){
                    xDate.add(mDetailsList.get(i).getTname());
                    progress6.add((int) mDetailsList.get(i).getQualified());
                    progress66.add(getFloatNum(mDetailsList.get(i).getQualified()));
                }
                setStudyProgressData(hvStudyScore, xDate, progress6,
                        R.drawable.zhuxingtu_study, 6, progress66);
            }

        } else if (view.getId() == R.id.best_btn) { // 优秀率
            if(mDetailsList!=null){
                setScoreBtn(tvBest, vBest, "优秀率");
                ArrayList<Integer> progress6 = new ArrayList<>();// 优秀率
                ArrayList<String> xDate = new ArrayList<>();
                ArrayList<String> progress66 = new ArrayList<>();// 优秀率
                for(int i=mDetailsList.size()-1;i>=0;i--){
                    xDate.add(mDetailsList.get(i).getTname());
                    progress6.add((int) mDetailsList.get(i).getOutstand());
                    progress66.add(getFloatNum(mDetailsList.get(i).getOutstand()));
                }
                setStudyProgressData(hvStudyScore, xDate, progress6,
                        R.drawable.zhuxingtu_study, 6, progress66);
            }
        }

    }

    /**
     * Restores the title background's alpha to fully opaque, detaches the presenter so report
     * callbacks stop reaching this screen, and hands the views and helpers to ViewUtil to be
     * released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        title.getBackground().setAlpha(255);
        MemberApplication.getInstance().kill(this);
        if(presenter != null){
            presenter.detachView();
        }
        ViewUtil.init().releaseObject(mRefreshLayout,
                myScrollView,hvSelectCourseSchool,title,sdUtils,
                urlUtil,sp,textColors,timeUtils,hvSelectCourseNum,hvStudyCompleted,hvForumJoinNum,hvLoginNum,
                hvLivecourseAttendance,hvStudyScore,hveTachers);
    }

    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        if (scrollY > 50) {
            // Beyond dip2px(160) the bar is shown fully opaque.
            if (scrollY <= DensityUtil.dip2px(160)) {// 按滑动距离改变标题栏透明度
                title.setVisibility(View.VISIBLE);
                float scale = (float) scrollY / DensityUtil.dip2px(50);
                // The cap keeps the alpha inside the 0–255 range that setAlpha takes, because the
                // opacity band reaches past dip2px(50).
                if(scale>1){
                    scale = 1;
                }
                int alpha = (int) (255 * scale);
                title.getBackground().setAlpha(alpha);
                title.setVisibility(View.VISIBLE);
            } else {
                title.getBackground().setAlpha(255);
                title.setVisibility(View.VISIBLE);
            }
        } else {// 滑动到顶部了
            title.getBackground().setAlpha(0);
            title.setVisibility(View.GONE);
        }
    }

    /**
     * Resets the tab to average score because the reload redraws the score chart with average
     * values.
     */
    @Override
    public void onRefresh() {
        presenter.getReprotListDetailData(courseId);
        setScoreBtn(tvScore, vScore, "平均成绩");
    }

    /**
     * A back key release finishes the screen and returns false. Any other key is passed to the
     * base class's onKeyDown handling, and its result is returned.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean r = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            title.getBackground().setAlpha(0);
            title.setVisibility(View.GONE);
            StudyDetailActivity.this.finish();
        }else
        {
            r = super.onKeyDown(keyCode, event);
        }
        return r;
    }

    /**
     * Does nothing when the tab is already selected. Otherwise it hides the old underline, shows
     * the new one, greys the old label at 14 and highlights the new one at 16. The type argument
     * is not read.
     */
    public void setScoreBtn(TextView selTv, View cv, String type) {
        if (currentSel != selTv) {
            currentView.setVisibility(View.INVISIBLE);
            currentView = cv;
            currentView.setVisibility(View.VISIBLE);
            currentSel.setTextColor(Color.parseColor("#999999"));
            currentSel.setTextSize(14);
            currentSel = selTv;
            currentSel.setTextColor(Color.parseColor("#333333"));
            currentSel.setTextSize(16);
        }
    }

    /**
     * If setting the text throws, the view shows "--" in its place.
     */
    public void setOnlineVideoText(TextView view, String text) {
        try {
            view.setText(text);
        } catch (Exception e) {
            view.setText("--");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts page-time statistics under this page name; onPause ends them under the same name,
        // so the two strings must stay identical.
        StatService.onPageStart(this, "精品在线课程学情报告详情页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "精品在线课程学情报告详情页面");
    }


}
