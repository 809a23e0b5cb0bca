/*
 * Shows a selection-course report for one union and term. initData reads the ids from the
 * launching intent, attaches the presenter and fires six presenter requests. The presenter answers
 * through the perform…UI callbacks, and each callback fills one section of the bound views.
 * Pull-to-refresh repeats the same six requests. Scrolling fades in the title bar background and
 * swaps the back icon, and returning to the top restores them. The presenter is attached before
 * any request and detached when the activity is destroyed.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameActivity;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.SelectCourseReportEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SelectCourseReportContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SelectCourseReportPresenter;
import com.ralnoto.wisdomtreeformember.studydetail.StatisticsView;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailUtils;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectReportInfo;
import com.ralnoto.wisdomtreeformember.unionreport.bean.UnionLogin;
import com.ralnoto.wisdomtreeformember.unionreport.util.OpenHelper;
import com.ralnoto.wisdomtreeformember.unionreport.widget.CircleView;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * 甄选课的报告页面
 */
public class SelectCourseReportActivity extends BaseFrameActivity<SelectCourseReportPresenter, SelectCourseReportEngineImpl>
        implements SwipeRefreshLayout.OnRefreshListener,
        SelectCourseReportContract.View {
    /*标题栏移动距离*/
    private static final int TITLE_HEIGHT = 46;
    /*消失不看的距离*/
    private static final int NO_ACTION_HEIGHT = 200;
    /**
     * Title bar whose background alpha is set by the scroll listener, from 0 at the top up to 255.
     */
    @BindView(R.id.title)
    RelativeLayout mTitileBar;
    /**
     * Divider that is hidden and shown together with the live-course attendance row.
     */
    @BindView(R.id.line)
    View line;

    @BindView(R.id.sv_teacher_login_nm)
    StatisticsView mTeacherLoginNum;
    @BindView(R.id.sv_student_login_nm)
    StatisticsView SvStudentLoginNm;
    @BindView(R.id.backBtn)
    ImageView imgBack;
    @BindView(R.id.titleTv)
    TextView title;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.myScrollView)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rl_backBtn_single)
    RelativeLayout rlBackBtnSingle;
    @BindView(R.id.tv_course_num)
    TextView mTvTermSelectedCourseNum;
    @BindView(R.id.tv_selected_school_num)
    TextView mTvSelectedSchoolNum;
    @BindView(R.id.tv_joined_teachers_num)
    TextView mTvJoinedTeachersNum;
    @BindView(R.id.tv_selected_student_num)
    TextView mTvSelectedStudentNum;
    @BindView(R.id.pieView)
    CircleView mPieView;
    @BindView(R.id.tv_studyinfo_studyed_num)
    TextView mTvStudyinfoStudyedNum;
    @BindView(R.id.tv_studyinfo_notstudy_num)
    TextView mTvStudyinfoNotStudyNum;
    @BindView(R.id.tv_higher_study_p)
    TextView mTvHigherStudyAvg;
    @BindView(R.id.tv_study_lower_per)
    TextView mTvStudyLowerAvg;
    @BindView(R.id.tv_study_notstart_per)
    TextView mTvStudyNotstartAvg;
    @BindView(R.id.tv_student_attendance_avg)
    TextView mTvStudentAttendanceAvg;//学生登陆出席率
    @BindView(R.id.tv_finish_course_num)
    TextView mRlFinishCourseNum;
    @BindView(R.id.tv_finish_student_num)
    TextView mTvFinishStudentNum;
    @BindView(R.id.tv_settled_num)
    TextView mTvSettledNum;
    @BindView(R.id.creat_course_teacher_num)
    TextView mCreatCourseTeacherNum;
    @BindView(R.id.join_teacher_num)
    TextView mJoinTeacherNum;
    @BindView(R.id.rl_live_course)
    RelativeLayout rl_live_course;

    @BindView(R.id.tv_live_total_num)
    TextView tvLiveTotalNum;
    @BindView(R.id.tv_live_complete_num)
    TextView tvLiveCompleteNum;

    @BindView(R.id.tv_to_Live_details)
    TextView mToLiveDetails;
    @BindView(R.id.tv_to_qa_details)
    TextView mToQuestionDetails;
    @BindView(R.id.tv_to_selectedCourse_details)
    TextView mToSelectedCourseDetails;
    @BindView(R.id.tv_to_student_details)
    TextView mToStudentDetails;
    @BindView(R.id.tv_to_study_details)
    TextView mToStudyDetails;

    @BindView(R.id.tv_qa_total_num)
    TextView tv_qa_total_num;
    @BindView(R.id.tv_join_teacher_num)
    TextView tv_join_teacher_num;
    @BindView(R.id.tv_join_student_num)
    TextView tv_join_student_num;
    /**
     * Builds the teacher and student login line charts; it is created in initData before any data
     * arrives.
     */
    private StudyDetailUtils sdUtils;
    private UserShared sp;
    private String termId;
    /**
     * Last alpha applied to the title bar background, in the range 0 to 255.
     */
    int alpha;
    private String unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.activity_selectcourse_report;
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh calls back into this activity's onRefresh.
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
    }

    @Override
    public void initData() {
        super.initData();
        sdUtils = new StudyDetailUtils();
        sp = new UserShared(this);
        // Attached before getData so the presenter's perform…UI callbacks have a view to deliver
        // to.
        mPresenter.attachView(this);
        // getStringExtra returns null when the extra is missing, and these values go unchanged
        // into every request and into goDetails.
        termId = getIntent().getStringExtra("termId");
        unionId = getIntent().getStringExtra("unionId");
        getData();
    }

    public void getData() {
        // The login chart request takes the union id and the number 7 but not the term id, unlike
        // the five calls after it.
        mPresenter.getListProLogin(unionId,7);
        mPresenter.getSelectMeet(unionId,termId);
        mPresenter.getSelectQa(unionId,termId);
        mPresenter.getSelectReport(unionId,termId);
        mPresenter.getSelectScore(unionId,termId);
        mPresenter.getSelectStudy(unionId,termId);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    /**
     * Uses the support NestedScrollView listener, which is available on every API level.
     */
    @Override
    public void initListener() {
        super.initListener();
        mNestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any positive offset enters this branch; zero takes the reset branch below.
                if (scrollY > 0) {//判断滑动距离大于0
                    // Past NO_ACTION_HEIGHT dp nothing is updated, so the bar keeps whatever state
                    // it had at its last update.
                    if (scrollY <= DensityUtil.dip2px(NO_ACTION_HEIGHT)) {//判断滑动距离小于判断为超出不看 标准
                        mTitileBar.setVisibility(View.VISIBLE);
                        // Fades over the first TITLE_HEIGHT dp and is capped at 1. For example, at
                        // 23 dp of scroll the ratio is 0.5, giving an alpha of 127.
                        float scare = (float) scrollY / (float) DensityUtil.dip2px(TITLE_HEIGHT);
                        scare = scare > 1 ? 1 : scare;
                        alpha = (int) (255 * scare);
                        // This changes the alpha on the title bar's background drawable itself.
                        mTitileBar.getBackground().setAlpha(alpha);
                        title.setVisibility(View.VISIBLE);
                        imgBack.setBackgroundResource(R.drawable.back_black);
                    }
                } else {
                    // At the top the bar becomes fully transparent, the title is removed from
                    // layout, and the white back icon returns.
                    mTitileBar.getBackground().setAlpha(0);
                    title.setVisibility(View.GONE);
                    imgBack.setBackgroundResource(R.drawable.back_white);//还原
                }
            }

        });
    }

    @Override
    @OnClick({R.id.rl_backBtn_single, R.id.tv_to_Live_details, R.id.tv_to_qa_details, R.id.tv_to_selectedCourse_details, R.id.tv_to_student_details, R.id.tv_to_study_details})
    public void onClick(View view) {
        // Each link passes a type code to the detail screen: 1 is selection-course filings, 2 is
        // student logins, 3 is Q&A, 4 is live sessions and 5 is study status.
        switch (view.getId()) {
            case R.id.rl_backBtn_single:
                finish();
                break;
            case R.id.tv_to_Live_details://直播详单
                goDetails(4);
                break;
            case R.id.tv_to_qa_details://问答详单
                goDetails(3);
                break;
            case R.id.tv_to_selectedCourse_details://申报甄选课详单
                goDetails(1);
                break;
            case R.id.tv_to_student_details://学生登录情况详单
                goDetails(2);
                break;
            case R.id.tv_to_study_details://学习情况详单
                goDetails(5);
                break;
            default:
                break;

        }
    }

    /**
     * Opens the detail activity with the same term and union ids as this report plus the chosen
     * type code.
     */
    public void goDetails(int type) {
        Intent intent = new Intent(this, SelectedCourseActivity.class);
        intent.putExtra("termId", termId);
        intent.putExtra("unionId", unionId);
        intent.putExtra("type", type);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getData();
        // The spinner is cleared right after the requests are sent, so it does not wait for their
        // results.
        mSwipeLayout.setRefreshing(false);
    }


    /**
     * 甄选课界面学期申报
     *
     * @param mData
     */
    @Override
    public void performSelectReportUI(SelectReportInfo mData) {
        // The course count is shown as a raw string, with no unit or span styling.
        mTvTermSelectedCourseNum.setText(mData.getImportCourse());
        mTvSelectedSchoolNum.setText($(mData.getSelectSchool(), "所"));
        mTvJoinedTeachersNum.setText($(mData.getTeaCount(), "人"));
        // Calls the same OpenHelper formatting as the $ helper, only with the unit written inline.
        mTvSelectedStudentNum.setText(OpenHelper.getSpannableString(this, mData.getSelectStudent(), "次", DisplayUtils.sp2px(this, 20), 1000000));
    }

    /**
     * Pairs a number string with a unit suffix, using a 20sp size and the same fixed arguments for
     * every section of the report.
     */
    public SpannableString $(String num, String unit) {
        SpannableString number = OpenHelper.getSpannableString(this, num, unit, DisplayUtils.sp2px(this, 20), 1000000);
        return number;
    }


    /**
     * 老师学生登录情况折线图
     *
     * @param data
     */
    @Override
    public void performListProLogintUI(List<UnionLogin> data) {
        // A null or empty list leaves both charts as they were drawn before.
        if (data != null && data.size() != 0) {
            ArrayList<String> xData = new ArrayList<>();
            ArrayList<Integer> progress = new ArrayList<>();
            ArrayList<Integer> studentPregress = new ArrayList<>();
            // The three lists stay index-aligned, so the date at position i labels both login
            // counts at position i.
            for (int i = 0; i < data.size(); i++) {
                xData.add(data.get(i).getDate());
                progress.add(data.get(i).getTeacher());
                studentPregress.add(data.get(i).getStudent());
            }
            // Both charts share the same x labels and the same int array and flag, and differ only
            // in their series and colour.
            sdUtils.initZhexiantu(mTeacherLoginNum, xData, progress, "#64C7EC", new int[]{0, 0, 0, 0, 0, 0, 1}, true);
            sdUtils.initZhexiantu(SvStudentLoginNm, xData, studentPregress, "#00D1C1", new int[]{0, 0, 0, 0, 0, 0, 1}, true);
            mTeacherLoginNum.invalidate();
            SvStudentLoginNm.invalidate();
        }
    }


    /**
     * 学习情况
     *
     * @param mData
     */
    @Override
    public void performSelectStudyUI(SelectReportInfo mData) {
        // The value order must match the colour order: studied students are drawn in the first
        // colour and not-studied students in the second.
        ArrayList<Integer> pieList = new ArrayList<>();
        pieList.add(mData.getStudyStu());
        pieList.add(mData.getNoStudyStu());
        ArrayList<Integer> coloreData = new ArrayList<>();
        coloreData.add(Color.parseColor("#FFAE0D"));
        coloreData.add(Color.parseColor("#00D1C1"));
        mPieView.setViewNumAndColore(pieList, coloreData);
        // Appending an empty string converts the int count into the string that $ expects.
        mTvStudyinfoStudyedNum.setText($(mData.getStudyStu() + "", "人次"));
        mTvStudyinfoNotStudyNum.setText($(mData.getNoStudyStu() + "", "次"));
        // Each of the three study rates is formatted by OpenHelper.getRate.
        mTvHigherStudyAvg.setText(OpenHelper.getRate(mData.getPassStudy()));
        mTvStudyLowerAvg.setText(OpenHelper.getRate(mData.getNoPass()));
        mTvStudyNotstartAvg.setText(OpenHelper.getRate(mData.getNoStudy()));
    }

    /**
     * 问答情况
     *
     * @param mData
     */
    @Override
    public void performSelectQaUI(SelectReportInfo mData) {
        // Concatenation turns each int count into a string before the unit is added.
        tv_qa_total_num.setText($(mData.getQaNum() + "", "次"));//问答总次数
        tv_join_teacher_num.setText($(mData.getQaTeacher() + "", "人"));//参与问答的老师数量
        tv_join_student_num.setText($(mData.getQaStu() + "", "人"));//参与问答的学生数量
    }

    /**
     * 在线直播
     *
     * @param mData
     */
    @Override
    public void performSelectMeetUI(SelectReportInfo mData) {
        // Both live-session counts arrive as strings and are passed to $ unchanged.
        tvLiveTotalNum.setText($(mData.getMeetCount(),"次"));//在线直播总次数
        tvLiveCompleteNum.setText($(mData.getMeetFinish(),"次"));//在线直播完成次数
        //学生登录出席率
        if (TextUtils.isEmpty(mData.getMeetFinish()) || mData.getMeetFinish().equals("0")){
            // This is reached when the finished count is null, empty or exactly "0". The
            // attendance text is then left unchanged.
            rl_live_course.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }else {
            // Attendance is only written when the row will be visible.
            mTvStudentAttendanceAvg.setText(OpenHelper.getRate(mData.getAttendance()));
            rl_live_course.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 甄选课结课成绩
     *
     * @param mData
     */
    @Override
    public void performSelectScoreUI(SelectReportInfo mData) {
        // The course and student counts arrive as strings, while the three following values are
        // rates formatted by getRate.
        mRlFinishCourseNum.setText($(mData.getCourseFinish(), "门"));//甄选课结课成绩课程门数
        mTvFinishStudentNum.setText($(mData.getScoreStu(), "人次"));//参与评分的学生数量
        mTvSettledNum.setText(OpenHelper.getRate(mData.getScoreAvg()));
        // Concatenating with an empty string turns the getRate result into a plain string before
        // it is set.
        mCreatCourseTeacherNum.setText("" + OpenHelper.getRate(mData.getQualified()));
        mJoinTeacherNum.setText("" + OpenHelper.getRate(mData.getOutStand()));
    }


}
