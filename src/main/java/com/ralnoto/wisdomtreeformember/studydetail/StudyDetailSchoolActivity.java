/*
 * Shows one school's study report for a term: selection counts, study progress, seven-day study
 * and login charts, forum, video, live-class and score rankings, and a short teacher list.
 * onCreate binds the views, shows or hides the progress and score sections from stored flags, then
 * calls getData, which sends ten requests through urlUtil with the inherited handler, each tagged
 * with a code from 4 to 13. Replies reach handleMessage, which switches on msg.what, parses the
 * JSON with the inherited gson and fills the matching views. Pull-to-refresh reruns getData, and
 * scrolling fades the title bar in and out.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

public class StudyDetailSchoolActivity extends BaseActivity implements MyScrollView.ScrollChanged,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_join_num_per)
    TextView tvJoinNumPer;
    @BindView(R.id.tv_watch_longtime_per)
    TextView tvWatchLongtimePer;
    @BindView(R.id.tv_watch_times_per)
    TextView tvWatchTimesPer;
    @BindView(R.id.tv_watched_complete_per)
    TextView tvWatchedCompletePer;
    @BindView(R.id.pt_online_video)
    ProgressesTextView ptOnlineVideo;
    @BindView(R.id.tv_attendance_per)
    TextView tvAttendancePer;
    @BindView(R.id.pt_livecourse)
    ProgressesTextView ptLivecourse;
    Unbinder unbinder;
    @BindView(R.id.tv_current_score_per)
    TextView tvCurrentScorePer;
    @BindView(R.id.tv_qualified_per)
    TextView tvQualifiedPer;
    @BindView(R.id.tv_excellent_per)
    TextView tvExcellentPer;
    @BindView(R.id.pt_current_score)
    ProgressesTextView ptCurrentScore;
    @BindView(R.id.lv_teacher_detail)
    MyListView lvTeacherDetail;
    @BindView(R.id.ly_meetclassmain)
    LinearLayout lyMeetclassmain;
    @BindView(R.id.ly_endsroce)
    LinearLayout lyEndSroce;
    @BindView(R.id.ly_teacher_info)
    LinearLayout lyTeacherInfo;
    /**
     * Three colours handed to progressView together with the three fractions from case 5 (zero,
     * less, great), so their order must match that array.
     */
    int[] textColors = new int[]{Color.parseColor("#D8D8D8"), Color
            .parseColor("#6600D1C1"), Color
            .parseColor("#00D1C1")};
    @BindView(R.id.bottom_line)
    View bottomLine;

    private ProgressesView progressView;
    private View ivTopBg;
    private TextView tvSchoolName;
    private HistogramView hv_study_num;
    private StatisticsView loginNumSv;
    private ProgressesTextView gpOnlineTalk;
    private UrlUtilStudyDetail urlUtil;
    private StudyDetailUtils sdUtils;
    private MyScrollView myScrollView;
    private RelativeLayout title;
    private TimeUtils timeUtils;
    private UserShared sp;
    @BindView(R.id.img_avgdefen_notes)
    ImageView img_avgdefen_notes;
    @BindView(R.id.img_avgchuqinlv_notes)
    ImageView img_avgchuqinlv_notes;
    @BindView(R.id.school_img)
    ImageView schoolImg;
    @BindView(R.id.tv_teacher_num)
    TextView tvTeacherNum;
    @BindView(R.id.tv_teachclass_num)
    TextView tvTeachclassNum;
    @BindView(R.id.tv_import_num)
    TextView tvImportNum;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R.id.tv_entrance_num)
    TextView tvEntranceNum;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.tv_pv_num_per)
    TextView tvPvNumPer;
    @BindView(R.id.tv_term_name)
    TextView tvTermName;
    @BindView(R.id.tv_score_per)
    TextView tvScorePer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scrolling);
        // Must follow setContentView, because the @BindView fields can only be resolved once the
        // layout is inflated.
        ButterKnife.bind(this);
        progressView = (ProgressesView) findViewById(R.id.progressView);
        urlUtil = UrlUtilStudyDetail.init();
        timeUtils = TimeUtils.getInstance();
        sp = new UserShared(this);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setColorSchemeResources(R.color.green00);
        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        myScrollView.setBackgroundColor(Color.parseColor("#ffffff"));
        hv_study_num = (HistogramView) findViewById(R.id.hv_study_num);
        ivTopBg = findViewById(R.id.iv_top_bg);
        tvSchoolName = (TextView) findViewById(R.id.tv_school_name);
        loginNumSv = (StatisticsView) findViewById(R.id.login_num_sv);
        gpOnlineTalk = (ProgressesTextView) findViewById(R.id.pt_online_talk);
        myScrollView.setOnScrollChanged(this);
        // Only the exact string "0" hides the study progress header, bar and divider. Any other
        // value, including a missing one, shows them.
        if (TextUtils.equals(sp.getReportProgressFlag(), "0")) {
            ViewUtil.init().setIconVisible(View.GONE,
                    findViewById(R.id.rl_study_progress), findViewById(R.id.progressView),
                    findViewById(R.id.v_xuexijindu));
        } else {
            ViewUtil.init().setIconVisible(View.VISIBLE,
                    findViewById(R.id.rl_study_progress), findViewById(R.id.progressView),
                    findViewById(R.id.v_xuexijindu));
        }
        // Same rule for the current-score block: "0" hides all five of its views, and anything
        // else shows them.
        if (TextUtils.equals(sp.getReportScoreFlag(), "0")) {
            ViewUtil.init().setIconVisible(View.GONE, findViewById(R.id.rl_current_score),
                    findViewById(R.id.v_dqcj), findViewById(R.id.ll_dangqianchengji),
                    findViewById(R.id.pt_current_score), findViewById(R.id.tv_dqcj));
        } else {
            ViewUtil.init().setIconVisible(View.VISIBLE, findViewById(R.id.rl_current_score),
                    findViewById(R.id.v_dqcj), findViewById(R.id.ll_dangqianchengji),
                    findViewById(R.id.pt_current_score), findViewById(R.id.tv_dqcj));
        }
        // Starts the page at the top, so onScrollChanged begins with the title bar hidden.
        myScrollView.smoothScrollTo(0, 0);
        title = (RelativeLayout) findViewById(R.id.title);
        tvTermName.setText(sp.getAnalysisDisplayName());
        titleTv.setText(sp.getAnalysisDisplayName());
        sdUtils = new StudyDetailUtils();
        // Runs last, after every view and helper that the reply handling touches has been
        // assigned.
        getData();

    }

    private void getData() {
        TimeUtils.getCurrentTimeWithStr(false);

        // Every request carries the school and term ids from UserShared and the flag "false". The
        // final number comes back as msg.what and selects the case in handleMessage.
        urlUtil.doCourseSelectInfoAnalyse(handler, sp.getSchoolIdReport(),
                sp.getTermIdReport(), "false", 4);

        urlUtil.getLearnProcessById(handler, sp.getSchoolIdReport(),
                sp.getTermIdReport(), "false", 5);

        // Both multi-series requests pass "7", matching the seven bars or points and the seven
        // topText flags used when their replies are drawn.
        urlUtil.doStudiedStudentAnalyseMulti(handler, sp.getSchoolIdReport(),
                sp.getTermIdReport(), "false", "7", "0", "0", 6);

        urlUtil.doLoginInfoAnalyseMulti(handler, sp.getSchoolIdReport(),
                sp.getTermIdReport(), "false", "7", "0", "0", 8);

        urlUtil.doForumInfoAnalyse(handler, sp.getSchoolIdReport(),
                sp.getTermIdReport(), "false", 9);

        // The badge request takes only the school id. Its reply, code 7, also supplies the name
        // that sizes the header.
        urlUtil.getSchoolBadge(handler, sp.getSchoolIdReport(), 7);

        urlUtil.getOnlineVideo(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "false", 10);
        urlUtil.getMeetClassData(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "false", 11);

        urlUtil.getCurrentScoreData(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "false", 12);

        urlUtil.getTeacherInfoData(handler, sp.getSchoolIdReport(), sp.getTermIdReport(), "false", 13);
    }

    /**
     * Grows the header by 24dp for every full 10 characters of the name, using integer division. A
     * 9-character name gives 334dp, and a 25-character name gives 2 × 24 + 334 = 382dp. schoolName
     * must not be null.
     */
    private void setTopBgHeight(String schoolName) {
        tvSchoolName.setText(schoolName);
        ViewGroup.LayoutParams rlparams = ivTopBg.getLayoutParams();
        int lines = schoolName.length() / 10;
        rlparams.height = DensityUtil.dip2px(lines * 24 + 334);
        ivTopBg.setLayoutParams(rlparams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same page-name expression as onPageEnd in onPause, so the start and end events
        // are paired.
        StatService.onPageStart(this, tvSchoolName + "的学情报告详情页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, tvSchoolName + "的学情报告详情页面");
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each handled code sets arg1 to -1 to mark the message as dealt with. That keeps the
        // fallback switch and the failure toast below from firing for it.
        switch (msg.what) {
            case 4:
                msg.arg1 = -1;
                // An empty or null body leaves the six selection counts as they were.
                if (msg.obj != null && !TextUtils.isEmpty(msg.obj.toString()))
                    decodeCourseJson(msg.obj.toString());
                break;

            case 5:
                msg.arg1 = -1;
                StudyProgressEnterty sJson = gson.fromJson(msg.obj.toString(),
                        StudyProgressEnterty.class);
                if (sJson.getRt() != null) {
                    // An unparsable zero rate defaults to 100, while less and great default to 0.
                    // A bad reply therefore puts the whole bar in the first bucket.
                    float zero = 100;
                    try {
                        zero = Float.parseFloat(sJson.getRt().getZeroRate());
                    } catch (Exception e) {
                    }
                    float less = 0;
                    try {
                        less = Float.parseFloat(sJson.getRt().getLessRate());
                    } catch (Exception e) {
                    }
                    float great = 0;
                    try {
                        great = Float.parseFloat(sJson.getRt().getGreatRate());
                    } catch (Exception e) {
                    }
                    // Rates arrive as percentages. "40", "35" and "25" become 0.40, 0.35 and 0.25.
                    float[] progress = new float[]{zero / 100, less / 100, great / 100};
                    progressView.initData(progress, textColors);
                } else {
                    // With no rt object, the bar shows 100% in the first bucket, the same as the
                    // fallback for code 5 further down.
                    float[] progress = new float[]{1f, 0f, 0f};
                    progressView.initData(progress, textColors);
                }
                progressView.invalidate();
                break;

            case 6:
                msg.arg1 = -1;
                StudyTimesEnterty stJson = gson.fromJson(
                        msg.obj.toString(), StudyTimesEnterty.class);
                // A null or empty list leaves the chart unchanged. arg1 is already -1, so no zero
                // chart is drawn either.
                if (stJson.getRt() != null && stJson.getRt().size() > 0) {
                    ArrayList<String> xData = new ArrayList<>();
                    ArrayList<Integer> progress = new ArrayList<>();
                    // Null entries are skipped, and an unparsable student count is drawn as 0, so
                    // one bad row never drops a label.
                    List<RtBean> data = sdUtils.sortData(stJson.getRt());
                    for (int i = 0; i < data.size(); i++) {
                        RtBean rtBean = data.get(i);
                        if (rtBean != null) {
                            xData.add(rtBean.getTimeStamp());
                            int n = 0;
                            try {
                                n = Integer.parseInt(rtBean.getStuNum());
                            } catch (Exception e) {
                            }
                            progress.add(n);
                        }
                    }
                    // Seven flags with only the last set. The same array is used for the login
                    // chart and for both fallback charts.
                    int[] topText = new int[]{0, 0, 0, 0, 0, 0, 1};
                    sdUtils.initZhuXingPicWithXY(hv_study_num,
                            xData, progress, topText,
                            R.drawable.zhuxingtu_ligthblue, "#84A6FF");
                    hv_study_num.invalidate();
                }
                break;
            case 7:
                msg.arg1 = -1;
                SchoolEnterty schoolJson = gson.fromJson(msg.obj.toString(),
                        SchoolEnterty.class);
                if (schoolJson.getRt() != null) {
                    // The school name sets both the header text and its height, through
                    // setTopBgHeight.
                    setTopBgHeight(schoolJson.getRt().getSchoolName());
                    ViewUtil.init().showCircleImage(schoolJson.getRt().getSchoolBadge(), schoolImg);
                }
                break;
            case 8:
                msg.arg1 = -1;
                StudyTimesEnterty lJson = gson.fromJson(
                        msg.obj.toString(), StudyTimesEnterty.class);
                // Same steps as case 6, except the value per day is the login count and the data
                // goes to the line chart.
                if (lJson.getRt() != null && lJson.getRt().size() > 0) {
                    ArrayList<String> xData = new ArrayList<>();
                    ArrayList<Integer> progress = new ArrayList<>();
                    List<RtBean> data = sdUtils.sortData(lJson.getRt());
                    for (int i = 0; i < data.size(); i++) {
                        RtBean rtBean = data.get(i);
                        if (rtBean != null) {
                            xData.add(rtBean.getTimeStamp());
                            int n = 0;
                            try {
                                n = Integer.parseInt(rtBean.getLoginNum());
                            } catch (Exception e) {
                            }
                            progress.add(n);
                        }
                    }
                    sdUtils.initZhexiantu(loginNumSv, xData, progress, "#64C7EC",
                            new int[]{0, 0, 0, 0, 0, 0, 1}, false);
                    loginNumSv.invalidate();
                }
                break;

            case 9:
                msg.arg1 = -1;
                ForumInfoEnterty fJson = gson.fromJson(msg.obj.toString(),
                        ForumInfoEnterty.class);
                float r = 0;
                // "0.00" always keeps two decimals, so 12 is shown as "12.00" unless a check below
                // replaces it.
                DecimalFormat df = new DecimalFormat("0.00");
                if (fJson.getRt() != null) {
                    try {
                        float j = Float.parseFloat(fJson.getRt()
                                .getAverageJoinNum());
                        // Whole numbers are shown without decimals: 3.0 becomes "3", while 2.5
                        // becomes "2.50".
                        tvJoinNumPer.setText(((int) j == j) ? ((int) j) + "" : df.format(j));

                        float b = Float.parseFloat(fJson.getRt().getAverageBrowseNum());
                        tvPvNumPer.setText(df.format(b));

                        // Zero is written as a bare "0" rather than "0.00" for both averages.
                        if  (b == 0.0f) {
                            tvPvNumPer.setText("0");
                        }
                        if  (j == 0.0f) {
                            tvJoinNumPer.setText("0");
                        }
                        r = Float.parseFloat(fJson.getRt().getRankRate());
                    } catch (Exception e) {
                        r = 0;
                        tvPvNumPer.setText("0");
                        tvJoinNumPer.setText("0");
                    }
                }
                // Runs even when rt is null, so the bar is always redrawn. The rank percentage is
                // divided by 100, so 60 becomes 0.60.
                gpOnlineTalk.initData(r / 100, "#FFC573", R.drawable.progress_yellow);
                gpOnlineTalk.invalidate();
                break;
            case 10:
                msg.arg1 = -1;
                OnlineVideoEnterty onlineVideoEnterty = gson.fromJson(msg.obj.toString(), OnlineVideoEnterty.class);
                if (onlineVideoEnterty.rt != null) {
                    setOnlineVideoText(tvWatchLongtimePer, onlineVideoEnterty.rt.avgSeeTime);
                    setOnlineVideoText(tvWatchTimesPer, onlineVideoEnterty.rt.avgSeeCount);
                    // The completion rate arrives without a sign, so "%" is appended here.
                    setOnlineVideoText(tvWatchedCompletePer, onlineVideoEnterty.rt.avgSeeRate + "%");
                    float rata = 0;
                    try {
                        // Strips a trailing "%" before parsing, so "85%" becomes 0.85. A null
                        // ranking throws inside the try and leaves the bar at 0.
                        rata = Float.parseFloat(onlineVideoEnterty.rt.ranking.replace("%", ""));
                    } catch (Exception e) {
                    }
                    ptOnlineVideo.initData(rata / 100, "#00D1C1", R.drawable.progress_green);
                    ptOnlineVideo.invalidate();
                }

                break;
            case 11:
                msg.arg1 = -1;
                MeetClassInfo meetClassInfo = gson.fromJson(msg.obj.toString(), MeetClassInfo.class);
                MeetClassInfo.RtEntity rtEntity = meetClassInfo.getRt();
                if (rtEntity != null) {
                    // The live-class block is shown only when rt exists and is hidden otherwise,
                    // so a refresh can bring it back.
                    lyMeetclassmain.setVisibility(View.VISIBLE);
                    setOnlineVideoText(tvAttendancePer, rtEntity.getAvgAbsentRage() + "%");
                    setOnlineVideoText(tvScorePer, rtEntity.getMeetPass());
                    float rata = 0;
                    try {
                        rata = Float.parseFloat(rtEntity.getRanking().replace("%", ""));
                    } catch (Exception e) {

                    }
                    ptLivecourse.initData(rata / 100, "#A492F0", R.drawable.progress_zise);
                    ptLivecourse.invalidate();
                } else {
                    lyMeetclassmain.setVisibility(View.GONE);
                }
                break;
            case 12:
                msg.arg1 = -1;
                CurrentScoreInfo currentScoreInfo = gson.fromJson(msg.obj.toString(), CurrentScoreInfo.class);
                CurrentScoreInfo.RtEntity rtE = currentScoreInfo.getRt();
                if (rtE != null) {
                    // An average of exactly "0" hides the final-score block and skips the ranking
                    // bar. A null rt leaves the block as it was.
                    if (rtE.getAvgScore().equals("0")) {
                        lyEndSroce.setVisibility(View.GONE);
                    } else {
                        setOnlineVideoText(tvCurrentScorePer, rtE.getAvgScore());
                        setOnlineVideoText(tvQualifiedPer, rtE.getPassRate() + "%");
                        setOnlineVideoText(tvExcellentPer, rtE.getGoodRate() + "%");
                        float rata = 0;
                        try {
                            rata = Float.parseFloat(rtE.getRanking().replace("%", ""));
                        } catch (Exception e) {

                        }
                        ptCurrentScore.initData(rata / 100, "#5492FB", R.drawable.progress_blue);
                        ptCurrentScore.invalidate();
                    }
                }
                break;
            case 13:
                msg.arg1 = -1;
                TeacherTeachingInfo teacherTeachingInfo = gson.fromJson(msg.obj.toString(), TeacherTeachingInfo.class);
                List<TeacherTeachingInfo.RtEntity> entityList = teacherTeachingInfo.getRt();
                if (entityList != null) {
                    List<TeacherTeachingInfo.RtEntity> mEntityList = new ArrayList<>();
                    // Copies at most the first five teachers: the loop breaks right after adding
                    // index 4, so a list of 8 keeps indices 0 to 4.
                    for (int i = 0; i < entityList.size(); i++) {
                        mEntityList.add(entityList.get(i));
                        if (i == 4) {
                            break;
                        }
                    }
                    if (entityList != null) {
                        TeacherAdapter adapter = new TeacherAdapter(this, mEntityList);
                        lvTeacherDetail.setAdapter(adapter);
                        lvTeacherDetail.setEnableOnMeasure(true);
                        // An empty list still installs an empty adapter but asks the user to pull
                        // to refresh.
                        if (adapter.getCount() == 0) {
                            Toast.makeText(this, "部分信息获取失败，请下拉刷新!",
                                    Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // A null list hides the teacher section together with the line below it.
                    lyTeacherInfo.setVisibility(View.GONE);
                    bottomLine.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
        // Reached with a code in arg1 only when msg.what matched none of the cases above. It
        // redraws defaults for codes 5, 6 and 8 to 12. Codes 4, 7 and 13 get no default, only the
        // toast.
        switch (msg.arg1) {
            case 5:
                float[] progress = new float[]{1f, 0f, 0f};
                progressView.initData(progress, textColors);
                progressView.invalidate();
                break;

            case 6:
                ArrayList<String> xData = new ArrayList<>();
                ArrayList<Integer> progress6 = new ArrayList<>();
                long t = System.currentTimeMillis();
                // Builds seven zero values labelled with the previous seven days, oldest first.
                // Each pass steps back one day (86400000 ms) and inserts the date at the front, so
                // for day D the labels run from D−7 to D−1.
                for (int i = 0; i < 7; i++) {
                    t -= 86400000;
                    progress6.add(0);
                    xData.add(0, timeUtils.getDataStrForMat("yyyy-MM-dd", t));
                }
                int[] topText = new int[]{0, 0, 0, 0, 0, 0, 1};
                sdUtils.initZhuXingPicWithXY(hv_study_num, xData,
                        progress6, topText, R.drawable.zhuxingtu_ligthblue,
                        "#84A6FF");
                hv_study_num.invalidate();
                break;
            case 8:
                ArrayList<String> xData8 = new ArrayList<>();
                ArrayList<Integer> progress8 = new ArrayList<>();
                long t8 = System.currentTimeMillis();
                for (int i = 0; i < 7; i++) {
                    t8 -= 86400000;
                    progress8.add(0);
                    xData8.add(0, timeUtils.getDataStrForMat("yyyy-MM-dd", t8));
                }
                sdUtils.initZhexiantu(loginNumSv, xData8, progress8,
                        "#64C7EC", new int[]{0, 0, 0, 0, 0, 0, 1}, false);
                loginNumSv.invalidate();
                break;
            case 9:
                gpOnlineTalk.initData(0, "#FFC573", R.drawable.progress_yellow);
                gpOnlineTalk.invalidate();
                break;
            case 10:
                ptOnlineVideo.initData(0, "#00D1C1", R.drawable.progress_green);
                ptOnlineVideo.invalidate();
                break;
            case 11:
                ptLivecourse.initData(0, "#A492F0", R.drawable.progress_zise);
                ptLivecourse.invalidate();
                break;
            case 12:
                ptCurrentScore.initData(0, "#5492FB", R.drawable.progress_blue);
                ptCurrentScore.invalidate();
                break;
        }
        // Any message that did not go through a handled case, and whose arg1 is not already -1,
        // ends with the failure toast.
        if (msg.arg1 != -1) {
            cancelToast(-1);
            Toast.makeText(this, "部分信息获取失败，请下拉刷新!",
                    Toast.LENGTH_SHORT).show();
        }
        // Runs for every message. Because of this, the first reply after a refresh stops the
        // spinner even if other requests are still pending.
        myScrollView.scrollTo(0, 0);
        mRefreshLayout.setRefreshing(false);
        return super.handleMessage(msg);
    }

    /**
     * Shows "--" if setText throws, so a bad value cannot abort the rest of the case that called
     * it.
     */
    public void setOnlineVideoText(TextView textView, String display) {
        try {
            textView.setText(display);
        } catch (Exception e) {
            textView.setText("--");
        }
    }

    /**
     * 选课
     */
    private void decodeCourseJson(String str) {
        // A null rt leaves all six counts unchanged. Each value is formatted by sdUtils with its
        // unit: 人, 门 or 个.
        SelCourseDetail sJson = gson.fromJson(str, SelCourseDetail.class);
        SelCourseDetail.RtBean rt = sJson.getRt();
        if (rt != null) {
            tvSelectedNum.setText(sdUtils.setSchoolData(rt.getCourseSelectedNum(), this, "人"));
            tvEntranceNum.setText(sdUtils.setSchoolData(rt.getCheckInStudentNum(), this, "人"));
            tvStudyNum.setText(sdUtils.setSchoolData(rt.getStudiedStudentNum(), this, "人"));
            tvImportNum.setText(sdUtils.setSchoolData(rt.getImportedCourseNum(), this, "门"));
            tvTeachclassNum.setText(sdUtils.setSchoolData(rt.getClassNum(), this, "个"));
            tvTeacherNum.setText(sdUtils.setSchoolData(rt.getTeacherNum(), this, "人"));
        }
    }

    @OnClick({R.id.rl_backBtn_single, R.id.rl_backBtn, R.id.study_detail_data_school, R.id.ll_study_num,
            R.id.rl_teacher, R.id.ll_login_num, R.id.rl_study_progress, R.id.rl_online_talk,
            R.id.rl_online_video, R.id.rl_livecourse, R.id.rl_current_score, R.id.img_avgchuqinlv_notes, R.id.img_avgdefen_notes})
    public void onClick(View view) {
        // Detail rows open a report screen and pass the table name in the "tableName" extra. Both
        // the teacher row and the login row open LoginNumActivity, told apart only by that extra.
        // The two info icons open the notes screen with a "title" extra instead.
        switch (view.getId()) {
            //返回
            case R.id.rl_backBtn:
            case R.id.rl_backBtn_single:
                // Both back buttons finish this screen and also call kill on the application
                // object. onDestroy makes the same kill call.
                finish();
                MemberApplication.getInstance().kill(this);
                break;
            //选课情况
            case R.id.study_detail_data_school:
                Intent intent = new Intent(this, ReportDetailActivity.class);
                intent.putExtra("tableName", "选课情况");
                startActivity(intent);
                break;
            //教师信息
            case R.id.rl_teacher:
                Intent tIntent = new Intent(this, LoginNumActivity.class);
                tIntent.putExtra("tableName", "教师情况");
                startActivity(tIntent);
                break;

            case R.id.ll_study_num:
                Intent itsn = new Intent(this, StudyNumActivity.class);
                itsn.putExtra("tableName", "学习人次");
                startActivity(itsn);
                break;

            case R.id.ll_login_num:
                Intent itln = new Intent(this, LoginNumActivity.class);
                itln.putExtra("tableName", "登录人次");
                startActivity(itln);
                break;

            case R.id.rl_study_progress:
                Intent itpv = new Intent(this, ReportDetailActivity.class);
                itpv.putExtra("tableName", "学习进度");
                startActivity(itpv);
                break;

            case R.id.rl_online_talk:
                Intent ittalk = new Intent(this, ReportDetailActivity.class);
                ittalk.putExtra("tableName", "在线问答");
                startActivity(ittalk);
                break;
            case R.id.rl_online_video:
                Intent itvideo = new Intent(this, ReportDetailActivity.class);
                itvideo.putExtra("tableName", "在线视频");
                startActivity(itvideo);
                break;
            case R.id.rl_livecourse:
                Intent livecourse = new Intent(this, ReportDetailActivity.class);
                livecourse.putExtra("tableName", "见面课");
                startActivity(livecourse);
                break;
            case R.id.rl_current_score:
                Intent csIntent = new Intent(this, ReportDetailActivity.class);
                csIntent.putExtra("tableName", "当前成绩");
                startActivity(csIntent);
                break;
            case R.id.img_avgchuqinlv_notes:
                Intent op = new Intent(this, StudyDetailsNotesActivity.class);
                op.putExtra("title", "见面课");
                startActivity(op);
                break;
            case R.id.img_avgdefen_notes:
                Intent oc = new Intent(this, StudyDetailsNotesActivity.class);
                oc.putExtra("title", "当前成绩");
                startActivity(oc);
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MemberApplication.getInstance().kill(this);
        // Returns the title background to full opacity after scrolling may have lowered it.
        title.getBackground().setAlpha(255);
        ViewUtil.init().releaseObject(progressView, tvImportNum, tvTeachclassNum, tvTeacherNum, tvSelectedNum,
                tvEntranceNum, tvStudyNum, schoolImg, mRefreshLayout, tvTermName,
                titleTv, tvHour, tvWatchTimesPer, tvWatchedCompletePer,
                ptOnlineVideo, tvWatchLongtimePer, tvAttendancePer, tvScorePer, ptLivecourse, tvCurrentScorePer, tvQualifiedPer,
                tvExcellentPer, ptCurrentScore, lvTeacherDetail, lyMeetclassmain, lyTeacherInfo, bottomLine, img_avgchuqinlv_notes, img_avgdefen_notes,
                ivTopBg, tvSchoolName, progressView, hv_study_num,
                loginNumSv, tvJoinNumPer, tvPvNumPer, myScrollView, title,
                gpOnlineTalk, sdUtils, urlUtil, sp, textColors,
                timeUtils);
    }

    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        // The first check uses raw pixels, not dp. At density 2 the bar therefore appears as soon
        // as scrollY reaches 51, already at alpha 255 × 51 / 100 = 130. At 50 or below it is
        // hidden with alpha 0.
        if (scrollY > 50) {
            if (scrollY <= DensityUtil.dip2px(160)) {
                title.setVisibility(View.VISIBLE);
                // The alpha ramps over the first 50dp and is capped at 1. At density 2, 50dp is
                // 100px, so scrollY 60 gives alpha 153 and scrollY 100 or more gives 255. Beyond
                // 160dp the bar is shown fully opaque.
                float f = scrollY / (float) DensityUtil.dip2px(50);
                if (f > 1) {
                    f = 1;
                }
                int alpha = (int) (255 * f);
                title.getBackground().setAlpha(alpha);
                title.setVisibility(View.VISIBLE);
            } else {
                // Past 160dp the bar stays fully opaque, however far the page scrolls.
                title.getBackground().setAlpha(255);
                title.setVisibility(View.VISIBLE);
            }
        } else {
            title.getBackground().setAlpha(0);
            title.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // Re-sends all ten requests with the same ids. Each reply repaints its own section, and
        // the sections that are hidden on empty data can reappear.
        getData();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back finishes without calling kill directly, leaving that to onDestroy. Returning false
        // reports the key-up as not consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyUp(keyCode, event);
    }
}
