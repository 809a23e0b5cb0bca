/*
 * Shows a school's administrative dashboard of registration, course-building, running-course,
 * study-progress, score, teacher and daily-login figures, plus rotating notices. getData fires one
 * presenter request per figure, and each answer arrives in a matching perform...UI callback that
 * fills its widgets and keeps the counts that later gate taps on the tiles. For five course tiles,
 * the callbacks compare the fresh count with a baseline kept in UserShared and show an animated
 * red badge with the increase; tapping a tile stores the current count as the new baseline and
 * hides its badge. When built through newInstance with a schoolId, it shows that school instead:
 * initData swaps the school id in UserShared after backing it up, onDestroy restores the backup,
 * and the title bar fades in as the page scrolls.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralnoto.wisdomtreeformember.Event.NoticeEvent;
import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.customs.activity.OperationSchoolWebActivity;
import com.ralnoto.wisdomtreeformember.customs.activity.SchoolHomeActivity;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseFrameFragment;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.WorkPageEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.WorkPageContract;
import com.ralnoto.wisdomtreeformember.studydetail.StatisticsView;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailSchoolActivity;
import com.ralnoto.wisdomtreeformember.studydetail.StudyDetailUtils;
import com.ralnoto.wisdomtreeformember.studydetail.ZHSReportActivity;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;
import com.ralnoto.wisdomtreeformember.util.DisplayUtils;
import com.ralnoto.wisdomtreeformember.widget.CircleImageView;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;
import com.ralnoto.wisdomtreeformember.widget.PileLayout;
import com.ralnoto.wisdomtreeformember.widget.RaiseNumberAnimTextView;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;
import com.ralnoto.wisdomtreeformember.widget.tablayout.TabLayout;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkBanner;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkPageDataInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkSchoolDetail;
import com.ralnoto.wisdomtreeformember.workpage.pageutil.CourseDataUtil;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.DensityUtil;
import org.xutils.x;

import rx.Observer;

/**
 * description：校务首页
 */
public class WorkPageFragment extends BaseFrameFragment<WorkPagePresenter, WorkPageEngineImpl> implements WorkPageContract.View, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Order matters: onTabSelected maps position 0, 1 and 2 to rl_zcxk, rl_xxtj and rl_kccj, and
     * performScoreResultTotalUI greys out the tab at index 2.
     */
    private String[] mTabtitles = new String[]{"注册选课", "学习统计", "课程成绩"};
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.img_school_bg)
    ImageView imgSchoolBg;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeLayout;
    @BindView(R.id.img_school_p)
    RoundImageViews imgSchool;
    @BindView(R.id.btn_selected_impresion)
    ImageView btnSelectedImpresion;
    @BindView(R.id.rl_kccj)
    LinearLayout rl_kccj;
    @BindView(R.id.tv_perch)
    TextView tvPerch;
    @BindView(R.id.pile_layout)
    PileLayout pileLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rl_zcxk)
    LinearLayout rl_zcxk;
    @BindView(R.id.creat_course_teacher_num)
    TextView creatCourseTeacherNum;
    @BindView(R.id.join_teacher_num)
    TextView joinTeacherNum;
    @BindView(R.id.img_add_msg)//消息
            ImageView imgAddMsg;
    @BindView(R.id.rl_xxtj)
    LinearLayout rl_xxtj;
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;
    /**
     * Badge for the running-course tile, driven by RaiseNum from performRunningCourseCountUI and
     * hidden when runningBtn is tapped.
     */
    @BindView(R.id.tv_data_msg3)
    RaiseNumberAnimTextView tvDataMsg3;
    @BindView(R.id.tv_selected_num)
    TextView tvSelectedNum;
    /**
     * Badge for the building-course tile, driven by performCourseCountBySchoolIdUI and hidden when
     * creatingBtn is tapped.
     */
    @BindView(R.id.tv_data_msg)
    RaiseNumberAnimTextView tvDataMsg;
    @BindView(R.id.tv_entrance_num)
    TextView tvEntranceNum;
    /**
     * Badge for the published-course tile, driven by performCourseCountBySchoolIdUI and hidden
     * when publishBtn is tapped.
     */
    @BindView(R.id.tv_data_msg2)
    RaiseNumberAnimTextView tvDataMsg2;
    @BindView(R.id.tv_teachclass_num)
    TextView mTvTeachclassNum;
    /**
     * Badge for the meeting-course tile, driven by performMeetCourseCountUI and hidden when
     * livecourseBtn is tapped.
     */
    @BindView(R.id.tv_data_msg5)
    RaiseNumberAnimTextView tvDataMsg5;
    /**
     * Badge for the building-resource tile, driven by performCourseCountBySchoolIdUI and hidden
     * when creatDataBtn is tapped.
     */
    @BindView(R.id.tv_data_msg6)
    RaiseNumberAnimTextView tvDataMsg6;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.tv_myself_name)
    TextView tvMyselfName;
    @BindView(R.id.tv_term_name)
    TextView tvTermName;

    @BindView(R.id.tv_regist_num)
    TextView tvRegistNum;
    @BindView(R.id.tv_want_study)
    TextView tvWantStudy;
    @BindView(R.id.tv_settled_num)
    TextView tvSettledNum;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.school_select_num)
    TextView schoolSelectNum;


    @BindView(R.id.tv_import_num)
    TextView tvImportNum;
    @BindView(R.id.tv_resource_num)
    TextView tvResourceNum;
    /**
     * Badge for the imported-course tile, driven by performImportCourseCountUI and hidden when
     * importBtn is tapped with a non-zero count.
     */
    @BindView(R.id.tv_data_msg4)
    RaiseNumberAnimTextView tvDataMsg4;

    @BindView(R.id.tv_studyed_student_num)
    TextView tvStudyedStudentNum;
    @BindView(R.id.tv_higher_than_progress_num)
    TextView tvHigherThanProgressNum;//超过进度
    @BindView(R.id.tv_lower_than_progress_num)
    TextView tvLowerThanProgressNum;//低于进度

    @BindView(R.id.tv_average_student_sroce)
    TextView tvAverageStudentSroce;
    @BindView(R.id.tv_qualification_rate_num)
    TextView tvQualificationRateNum;//合格率
    @BindView(R.id.tv_excellent_rate_num)
    TextView tvExcellentRateNum;//优秀率

    @BindView(R.id.titilebar)
    View mTitileBar;
    @BindView(R.id.sv_student_login_nm)
    StatisticsView mStudentLoginNum;
    @BindView(R.id.teacher_login_num)
    StatisticsView mTeacherLoginNum;

    @BindView(R.id.flipper)
    ViewFlipper flipper;
    @BindView(R.id.vert_line)
    View vertLine;

    /**
     * Loading bars for the count tiles: performCourseCountBySchoolIdUI hides bars 1, 2 and 6,
     * performRunningCourseCountUI bar 3, performImportCourseCountUI bar 4 and
     * performMeetCourseCountUI bar 5; initView also hides all six after 8 seconds.
     */
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.progressBar5)
    ProgressBar progressBar5;
    @BindView(R.id.progressBar6)
    ProgressBar progressBar6;

    @BindView(R.id.rl_toreprot)
    RelativeLayout rlToreprot;

    @BindView(R.id.publishBtn)
    RelativeLayout publishBtn;


    /**
     * Set from the school details response and passed, with impressionSchoolName, to
     * CommonShareWebActivity by both the impression button and the impression dialog.
     */
    String impressionUrl;
    String impressionSchoolName = "";


    /**
     * Created in initImpresionDialog and dismissed by either of the dialog's two buttons.
     */
    AlertDialog alertdialog;
    private StudyDetailUtils sdUtils;
    /**
     * Holds the last non-null score result received in performScoreResultTotalUI.
     */
    private WkPageDataInfo studyStatistic;
    private UserShared sp;

    /**
     * At density 2, 46 dp is 92 px, so a scroll of 46 px gives scale 0.5 and alpha 127, and 92 px
     * or more gives full alpha 255.
     */
    private static final int TITLE_HEIGHT = 46;//标题的颜色渐变的最大高度(dp)
    /**
     * Scroll positions past this many dp (converted to px) skip the fade update, so the title bar
     * keeps the last alpha it was given.
     */
    private static final int NO_ACTION_HEIGHT = 200;//在转折点之前不会进行渐变(dp)
    /**
     * Last title-bar alpha, reapplied in onResume and onDestroy so the bar's background matches
     * the scroll state.
     */
    int alpha;//记录控件的渐变
    /**
     * 1、关注学校，跳到学校主页。 2、未关注学校，跳到官网。
     */
    boolean isOperationSchool = false;//控制是否进入学校主页
    /**
     * When true, each course-count callback resets its stored baseline to -1, so the first
     * response records the count without showing a badge.
     */
    boolean isChangeUser = false;//是否切换了用户
    /**
     * True only when newInstance supplied a schoolId; it turns on the fading title bar, the
     * school-id restore in onDestroy and narrower notice text.
     */
    boolean isOpenOtherType = false;

    /**
     * Registration counts start at 0 and stay 0 until performSchoolRegistUI runs, so the tiles
     * they gate show the "none" toast until data arrives.
     */
    int mRegistStudentNum;//注册学生人数
    int mRegistTeacherNum;
    int mSelectCourseCount;//选课学生人数

    //记录一开始课程的数量，如果跟后来的数量不匹配，显示红色提示。
    int BulidIngCourseCount;//建设中课程数量
    /**
     * Each count below is copied into UserShared when its tile is tapped, becoming the baseline
     * that the next response is compared against.
     */
    int ImportCourseCount;//引入课程数量
    int RunningCourseCount;//运行中课程数量
    int MeetCourseCount;//见面课数量
    int PublishedCourseCount;//已发布课程数量
    int ResourceOfBuildIngCount;//建设中资源数量
    int creatCourseTeacherCount;//建课教师数量
    int joinTeacherCount;//参与运行教师数量
    /**
     * Supplies the inside and outside running counts to openDataPage; while still null the click
     * passes 0 for both.
     */
    WkPageDataInfo RunningCourseData;//运行中的详细数据
    WkPageDataInfo MeetCourseCountData;//见面课详细数据

    /**
     * A schoolId stored under "schoolId" switches initData into other-school mode; a fragment
     * built without arguments shows the user's own school.
     */
    public static final WorkPageFragment newInstance(String schoolId) {
        WorkPageFragment work = new WorkPageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("schoolId", schoolId);
        work.setArguments(bundle);
        return work;
    }

    @Override
    public int doGetLayoutResId() {
        return R.layout.fragment_work_page;
    }
    /**
     * Order matters: the presenter and EventBus are attached before any request, and in
     * other-school mode the school id is swapped before getData so every request uses the new id.
     * EventBus registration here is paired with unregister in onDestroy.
     */
    @Override
    public void initData() {
        super.initData();
        sdUtils = new StudyDetailUtils();
        sp = new UserShared(getActivity());
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            String schoolId = getArguments().getString("schoolId");
            if (schoolId != null) {
                rlToreprot.setVisibility(View.GONE);
                isOpenOtherType = true;
                isChangeUser = true;//是否跟其他主页
                // The backup must be written before the id is overwritten, because onDestroy
                // restores the id from this backup.
                sp.setSchoolIdBackupAtWkpage(sp.getSchoolId());
                sp.setSchoolId(schoolId);
            }
        }

        // The requests go out before isChangeUser is recomputed below; the count callbacks read
        // isChangeUser at the moment their responses arrive.
        getData();

        // A null stored user id (first launch) or one different from the current id marks a user
        // change and stores the current id; a match sets the flag false, which also overrides the
        // true set in the schoolId branch above.
        if (sp.getWkPageUserId() != null) {
            if (sp.getWkPageUserId().equals(sp.getId())) {//未切换用户
                isChangeUser = false;
            } else {//切换用户
                sp.setWkPageUserId(sp.getId());
                isChangeUser = true;
            }
        } else {//首次登录
            sp.setWkPageUserId(sp.getId());
            isChangeUser = true;
        }


    }

    /**
     * Fires every dashboard request at once; each answer comes back through its own perform...UI
     * callback, so the tiles fill in any order. Called from initData and from onRefresh.
     */
    public void getData() {
        mPresenter.getHeadSchoolDetailData(sp.getSchoolId(), sp.getUUID(), "0", "201711", "3");
        mPresenter.getWkNoticeListsData(sp.getSchoolId(),  sp.getAnalysisTermId());//公告
        mPresenter.getMeetCourseCount(sp.getSchoolId(), sp.getAnalysisTermId());
        mPresenter.getCourseCountBySchoolId(sp.getSchoolId());//在建课程
        mPresenter.getRunningCourseCount(sp.getSchoolId(), sp.getAnalysisTermId());//运行中课程
        mPresenter.getSchoolRegisterNumberData(sp.getSchoolId());//注册数据
        mPresenter.getImportCourseCount(sp.getSchoolId(), sp.getAnalysisTermId());//引入外校
        mPresenter.getSelectCourseCountData(sp.getSchoolId(),  sp.getAnalysisTermId());//注册选课

        mPresenter.getSchoolStudyTotalData(sp.getSchoolId(), sp.getAnalysisTermId(), "0");//学习统计
        mPresenter.getScoreResultTotal(sp.getSchoolId(), sp.getAnalysisTermId());//课程成绩
        mPresenter.getTeacherCount(sp.getSchoolId(), sp.getAnalysisTermId());//运行教师

        mPresenter.getSchoolDayLogin(sp.getSchoolId());//每日登陆数

        // The answer goes to performRecommendSchoolsUI, which decides whether tapping the school
        // badge opens the school home or the web page.
        mPresenter.getRecommendSchools(sp.getUUID(), sp.getSchoolId(), new DeviceUtil().getAppVersionName(getActivity()), "0", "3");//学校主页权限
        mPresenter.getAppConfig();//是否显示报告

    }


    /**
     * In other-school mode the bar starts visible but fully transparent, with a white back icon
     * and no title; the scroll listener fades it in. Otherwise the bar stays hidden.
     */
    public void initTitleBar() {
        if (isOpenOtherType) {
            mTitileBar.setVisibility(View.VISIBLE);
            imgBack.setBackgroundResource(R.mipmap.icon_back_white);
            mTitileBar.getBackground().setAlpha(0);
            title.setVisibility(View.GONE);
            imgAddMsg.setVisibility(View.GONE);
            vertLine.setVisibility(View.GONE);
        } else {
            mTitileBar.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新公告
     *
     * @param msg
     */
    @Subscribe
    public void reFreshNotice(NoticeEvent msg) {
        // EventBus subscriber for NoticeEvent; reloads only the notice list, not the rest of the
        // dashboard.
        mPresenter.getWkNoticeListsData(sp.getSchoolId(), sp.getAnalysisTermId());
    }

    /**
     * Restores the user's own school id saved in initData, so other screens do not keep using the
     * school shown here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isOpenOtherType) {
            sp.setSchoolId(sp.getSchoolIdBackupAtWkpage());
        }
        // The null checks cover the case where the title bar view is not bound or has no
        // background drawable.
        if (mTitileBar != null) {
            if (mTitileBar.getBackground() != null)
                mTitileBar.getBackground().setAlpha(alpha);
        }


        EventBus.getDefault().unregister(this);
    }

    /**
     * Needs sp and sdUtils, which initData creates, and runs initTitleBar so the bar's mode
     * matches isOpenOtherType before any scrolling.
     */
    @Override
    public void initView() {
        super.initView();

        initTitleBar();
        tvMyselfName.setText(CourseDataUtil.HandleUserName(sp.getName()));
        tvMyselfName.setTypeface(Typeface.SERIF);//字体
        tvTermName.setText(sp.getAnalysisTermName());

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.green00);// 滚动时箭头的颜色
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);// 箭头的大小,默认
        tabLayout.setTabMode(1);

        tabLayout.setTabGravity(0);
        for (int a = 0; a < mTabtitles.length; a++) {//添加动栏目
            tabLayout.addTab(tabLayout.newTab().setText(mTabtitles[a]));
        }

        // Fallback so the loading bars disappear after 8000 ms even if some count responses never
        // arrive; the null checks cover view fields cleared before the delay ends.
        mSwipeLayout.postDelayed(new Runnable() {//8秒后无进度条header也消失
            @Override
            public void run() {
                if (progressBar1 != null)
                    progressBar1.setVisibility(View.GONE);
                if (progressBar2 != null)
                    progressBar2.setVisibility(View.GONE);
                if (progressBar3 != null)
                    progressBar3.setVisibility(View.GONE);
                if (progressBar4 != null)
                    progressBar4.setVisibility(View.GONE);
                if (progressBar5 != null)
                    progressBar5.setVisibility(View.GONE);
                if (progressBar6 != null)
                    progressBar6.setVisibility(View.GONE);
            }
        }, 8000);
        // Draws empty placeholder charts until performSchoolDayLoginUI supplies real login data.
        initStatisticsView();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Shows exactly one of the three content panels for the selected tab and hides the other
        // two; reselecting a tab changes nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                switch (tab.getPosition()) {
                    case 0:
                        rl_zcxk.setVisibility(View.VISIBLE);
                        rl_xxtj.setVisibility(View.GONE);
                        rl_kccj.setVisibility(View.GONE);
                        break;
                    case 1:
                        rl_zcxk.setVisibility(View.GONE);
                        rl_xxtj.setVisibility(View.VISIBLE);
                        rl_kccj.setVisibility(View.GONE);
                        break;
                    case 2:
                        rl_zcxk.setVisibility(View.GONE);
                        rl_xxtj.setVisibility(View.GONE);
                        rl_kccj.setVisibility(View.VISIBLE);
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


        // throttleFirst lets through only the first tap in each one-second window, so repeated
        // taps send one school-home request; its answer is handled in performMySelfSchoolHomeUI.
        RxView.clicks(imgSchool)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        if (sp.getSchoolId() != null)
                            mPresenter.getMySelfSchoolHome(sp.getUUID(), sp.getSchoolId(), "201711", "0", "3");//去学校主页
                    }
                });
        // Pull-to-refresh is disabled whenever the page is scrolled down and re-enabled only at
        // the top, so a pull gesture mid-page scrolls instead of refreshing.
        myScrollView.setOnScrollChanged(new MyScrollView.ScrollChanged() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t > 0) {
                    mSwipeLayout.setEnabled(false);
                    //当滚动的距离小于NO_ACTION_HEIGHT时不会改变透明度
                    if (isOpenOtherType && t <= DensityUtil.dip2px(NO_ACTION_HEIGHT)) {
                        mTitileBar.setVisibility(View.VISIBLE);
                        // At density 3, TITLE_HEIGHT is 138 px: t = 69 gives scale 0.5 and alpha
                        // 127, and t = 200 gives scale 1.45, clamped to 1 for alpha 255.
                        float scale = (float) t / DensityUtil.dip2px(TITLE_HEIGHT);
                        if (scale > 1f) {
                            scale = 1f;
                        }
                        alpha = (int) (255 * scale);
                        mTitileBar.getBackground().setAlpha(alpha);
                        title.setVisibility(View.VISIBLE);
                        imgBack.setBackgroundResource(R.mipmap.icon_back_black);
                    }
                } else {
                    // Back at the top, other-school mode resets the bar to transparent with a
                    // white back icon and hidden title; alpha keeps its last value.
                    mSwipeLayout.setEnabled(true);
                    if (isOpenOtherType) {
                        mTitileBar.getBackground().setAlpha(0);
                        title.setVisibility(View.GONE);
                        imgBack.setBackgroundResource(R.mipmap.icon_back_white);
                    }
                }
            }
        });
    }


    /**
     * One ButterKnife handler for every tile; tiles backed by a count show a toast instead of
     * opening a screen when that count is zero.
     */
    @OnClick({R.id.ry_enter_teacher_data, R.id.rl_average_sroce, R.id.rl_excellent_rate, R.id.rl_qualification_rate, R.id.rl_gyjd, R.id.rl_dyjd,
            R.id.runningBtn, R.id.rl_registcount_student, R.id.rl_buildcourse_teacher_data, R.id.publishBtn, R.id.rl_student_selectcourse_num, R.id.rl_join_teach_data
            , R.id.livecourseBtn, R.id.creatingBtn, R.id.flipper, R.id.rl_studyed_student, R.id.img_add_msg, R.id.creatDataBtn
            , R.id.rl_back, R.id.importBtn
            , R.id.rl_toreprot
            , R.id.btn_selected_impresion
            , R.id.tv_perch, 2131166692})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_toreprot:
                startActivity(new Intent(getContext(), ZHSReportActivity.class));
                break;
            case R.id.btn_selected_impresion:
                Intent iii = new Intent(getActivity(), CommonShareWebActivity.class);
                iii.putExtra("impressionUrl", impressionUrl);
                iii.putExtra("impressionSchoolName", impressionSchoolName);
                startActivity(iii);
                break;
            // For the five badge tiles, the badge is hidden and the current count stored as the
            // new baseline, then openDataPage parses the number from the tile text after removing
            // its unit suffix.
            case R.id.creatDataBtn://建设资源
                tvDataMsg6.setVisibility(View.GONE);
                sp.setResourceOfBuildIngCount(ResourceOfBuildIngCount);
                openDataPage("建设资源", tvResourceNum.getText().toString().replace("个", ""), "没有任何资源", 0, 0, 0);
                break;
            case R.id.creatingBtn://在建课程
                tvDataMsg.setVisibility(View.GONE);
                openDataPage("在建课程", tvSelectedNum.getText().toString().replace("门", ""), "没有建设中的课程", 0, 0, -1);
                sp.setBulidIngCourseCount(BulidIngCourseCount);
                break;
            case R.id.livecourseBtn://见面课
                tvDataMsg5.setVisibility(View.GONE);
                sp.setMeetCourseCount(MeetCourseCount);
                // The live and non-live numbers fall back to 0 when the meeting-course response
                // has not arrived yet.
                openDataPage("见面课", mTvTeachclassNum.getText().toString().replace("次", ""), "没有见面课", MeetCourseCountData == null ? 0 : MeetCourseCountData.getLiveCourseNum(), MeetCourseCountData == null ? 0 : MeetCourseCountData.getNotLiveCourseNum(), -1);
                break;
            case R.id.publishBtn://已发布课程
                sp.setPublishedCourseCount(PublishedCourseCount);
                tvDataMsg2.setVisibility(View.GONE);
                openDataPage("已发布课程", tvEntranceNum.getText().toString().replace("门", ""), "没有已发布的课程", 0, 0, -1);
                break;
            case R.id.runningBtn://运行中的课程
                tvDataMsg3.setVisibility(View.GONE);
                sp.setRunningCourseCount(RunningCourseCount);
                openDataPage("运行中课程", tvStudyNum.getText().toString().replace("门", ""), "没有运行中的课程", RunningCourseData == null ? 0 : RunningCourseData.getInsideRunningNum(), RunningCourseData == null ? 0 : RunningCourseData.getOutsideRunningNum(), -1);
                break;
            case R.id.rl_excellent_rate://优秀率
                openActivity(WkStudentScoreStatisticsActivity.class);
                break;
            case R.id.rl_qualification_rate://合格率
                openActivity(WkStudentScoreStatisticsActivity.class);
                break;
            case R.id.tv_perch://没数据
                Toast.makeText(getActivity(), "暂无课程发布成绩", Toast.LENGTH_SHORT).show();
                break;
            case R.id.rl_average_sroce://平均分
                openActivity(WkStudentScoreStatisticsActivity.class);
                break;
            case R.id.rl_gyjd://高于均值
                openActivity(WkStudyStatisticsActivity.class);
                break;
            case R.id.rl_dyjd://低于均值
                openActivity(WkStudyStatisticsActivity.class);
                break;
            case R.id.rl_back:
                getActivity().finish();
                break;
            // Opens only when the settled-teacher count from performSchoolRegistUI is non-zero;
            // the other-school flag is passed so the next screen can tell the mode.
            case R.id.ry_enter_teacher_data://入驻教师
                if (mRegistTeacherNum == 0) {
                    Toast.makeText(getActivity(), "没有入驻的教师", Toast.LENGTH_SHORT).show();
                    return;
                }
                Intent ii = new Intent(getActivity(), WkEnterTeacherActiviTy.class);
                ii.putExtra("isOpenOtherType", isOpenOtherType);
                startActivity(ii);
                break;
            // The registered-student count is passed on in the bundle under "mRegistStudentNum".
            case R.id.rl_registcount_student://注册学生
                if (mRegistStudentNum == 0) {
                    Toast.makeText(getActivity(), "没有注册学生", Toast.LENGTH_SHORT).show();
                    return;
                }
                Bundle bd = new Bundle();
                bd.putInt("mRegistStudentNum", mRegistStudentNum);
                openActivity(WkStudentRegistCountActivity.class, bd);
                break;
            case R.id.rl_buildcourse_teacher_data://建课教师
                if (creatCourseTeacherCount == 0) {
                    Toast.makeText(getActivity(), "没有建课的教师", Toast.LENGTH_SHORT).show();
                    return;
                }
                openActivity(WkBuildCourseTeacherActivity.class);
                break;
            case R.id.rl_join_teach_data://参与运行的老师
                if (joinTeacherCount == 0) {
                    Toast.makeText(getActivity(), "没有参与运行的教师", Toast.LENGTH_SHORT).show();
                    return;
                }
                openActivity(WkJoinTeachActivity.class);
                break;
            case R.id.importBtn://引入外校
                // Unlike the other badge tiles, the badge is hidden and the baseline stored only
                // after isZeroNum confirms a non-zero count; the current school and term are also
                // copied into the report keys before the detail screen opens.
                String im = tvImportNum.getText().toString().replace("门", "");
                if (!isZeroNum(im, "没有引进外校共享课程")) {//引入外校
                    tvDataMsg4.setVisibility(View.GONE);
                    sp.setImportedCourseCount(ImportCourseCount);
                    Intent intent = new Intent(getActivity(), StudyDetailSchoolActivity.class);
                    sp.setSchoolIdReport(sp.getSchoolId());
                    sp.setTermIdReport(sp.getAnalysisTermId());
                    startActivity(intent);
                }
                break;
            case R.id.rl_student_selectcourse_num://学生注册选课
                if (mSelectCourseCount == 0) {
                    Toast.makeText(getActivity(), "没有学生选课", Toast.LENGTH_SHORT).show();
                    return;
                }
                openActivity(WkSelectCourseStudentActivity.class);
                break;
            case R.id.rl_studyed_student://超过/低于进度的
                openActivity(WkStudyStatisticsActivity.class);
                break;
            case R.id.img_add_msg://消息
                startActivity(new Intent(getActivity(), WkPostedNoticeActivity.class));
                break;
            case R.id.flipper:
                Intent i = new Intent(getActivity(), WorkPageNotificationListActivity.class);
                i.putExtra("isOpenOtherType", isOpenOtherType);
                startActivity(i);
                break;
        }
    }

    /**
     * Opens CourseDataActivity with the data type and the three numbers under "dataType", "data1",
     * "data2" and "data3", unless isZeroNum reports zero, in which case only the toast with
     * showMsg appears.
     */
    private void openDataPage(String dataType, String tv_num, String showMsg, int data1, int data2, int data3) {
        if (!isZeroNum(tv_num, showMsg)) {

            Bundle bcd = new Bundle();
            bcd.putString("dataType", dataType);
            bcd.putInt("data1", data1);
            bcd.putInt("data2", data2);
            bcd.putInt("data3", data3);
            openActivity(CourseDataActivity.class, bcd);
        }
    }

    /**
     * 检测数字是否0，及提示语
     *
     * @param tv_num
     * @param showMsg
     * @return
     */
    private boolean isZeroNum(String tv_num, String showMsg) {
        // Strips one " 千万" or " 万" suffix, then commas and spaces, and parses the rest as a
        // double; "--" or a value ≤ 0 shows showMsg and returns true. Example: "1,234" becomes
        // 1234.0 and returns false, while "0" returns true.
        String num_str = tv_num;
        if (num_str.contains(" 千万")) {
            num_str = num_str.replaceAll(" 千万", "");
        } else if (num_str.contains(" 万")) {
            num_str = num_str.replaceAll(" 万", "");
        }
        if (TextUtils.equals(num_str, "--") || Double.parseDouble(num_str.replaceAll(",", "").replaceAll(" ", "")) <= 0) {
            Toast.makeText(getActivity(), showMsg, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }

    /**
     * 粉丝头像
     */
    public void initPraises(List<String> list) {
        // Clears the pile first so repeated responses do not stack avatars, then adds one circular
        // image per URL, loaded by Glide; an empty list leaves the pile empty.
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        pileLayout.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            CircleImageView imageView = (CircleImageView) inflater.inflate(R.layout.item_praise, pileLayout, false);
            Glide.with(this).load(list.get(i)).into(imageView);
            pileLayout.addView(imageView);
        }
    }

    /**
     * 学校信息
     *
     * @param rtEntity
     */
    @Override
    public void performSchoolDetailsDataUI(WkSchoolDetail rtEntity) {
        // A null response is ignored. An empty or null fan list hides tvWantStudy instead of
        // drawing avatars; a non-empty impression URL shows the impression button and, when the
        // stored term id parses below 9 and the permission is 1, 2 or 3, may open the one-time
        // impression dialog.
        if (rtEntity != null) {
            if (rtEntity.getFansImglist() != null && rtEntity.getFansImglist().size() != 0) {
                initPraises(rtEntity.getFansImglist());
            } else {
                tvWantStudy.setVisibility(View.GONE);
            }
            impressionSchoolName = rtEntity.getSchoolName();
            if (!TextUtils.isEmpty(rtEntity.getImpressionUrl())) {
                impressionUrl = rtEntity.getImpressionUrl();
                btnSelectedImpresion.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(sp.getAnalysisTermId()) && Integer.parseInt(sp.getAnalysisTermId()) < 9 && //是否显示印象评选
                        (sp.getPermission() == 1 || sp.getPermission() == 2 || sp.getPermission() == 3)) {
                    initImpresionDialog();
                }
            } else {
                btnSelectedImpresion.setVisibility(View.GONE);
            }
            // The fan count is shown with thousands separators, for example 12345 as "12,345".
            tvFansNum.setText(showWatchNum(rtEntity.getFansNum()));
            title.setText(rtEntity.getSchoolName());
            x.image().bind(imgSchool, rtEntity.getSchoolBadge());
            x.image().bind(imgSchoolBg, rtEntity.getSchoolImg());
            // Passes the badge URL under the key "schoolbadge_url".
            Action.sendSetSchoolBadge(getActivity(), "schoolbadge_url", rtEntity.getSchoolBadge());//存储学校桌面角标
        }
    }

    /**
     * 滚动的公告
     *
     * @param rtEntity
     */
    @Override
    public void performSchoolBannerUI(List<WkBanner> rtEntity) {
        // Example: five notices form groups [0,1], [2,3] and [4], giving three flipper pages, and
        // the third page fills only its first row. An empty list gives zero pages and takes the
        // startFlipping branch.
        if (rtEntity != null) {
            List<List<WkBanner>> bannerList = new ArrayList<>();
            List<WkBanner> itemlist = null;
            // Notices are paired: indexes 0 and 1 fill the first flipper page, 2 and 3 the second,
            // and so on. A group is added to bannerList when its odd-index item or the last item arrives.
            for (int i = 0; i < rtEntity.size(); i++) {//两条公告分为一组
                if (i % 2 == 0 || i == 0) {
                    itemlist = new ArrayList<>();
                }
                itemlist.add(rtEntity.get(i));
                if (i % 2 == 1 || i == rtEntity.size() - 1)
                    bannerList.add(itemlist);
            }

            // Removing old pages first keeps a refresh from appending duplicate pages.
            flipper.removeAllViews();//移除所有视图
            for (int i = 0; i < bannerList.size(); i++) {
                View ll_content = View.inflate(getActivity(), R.layout.wk_scroll_notice_layout, null);//内容布局。 使用ViewFlipper必须套一个LinearLayout
                TextView tv1 = (TextView) ll_content.findViewById(R.id.tv_course_sign);
                TextView tv2 = (TextView) ll_content.findViewById(R.id.tv_school_sign);
                TextView tv_notice1 = (TextView) ll_content.findViewById(R.id.tv_notice1);
                TextView tv_notice2 = (TextView) ll_content.findViewById(R.id.tv_notice2);
                // Other-school mode limits each notice title to 15 ems of width.
                if (isOpenOtherType) {
                    tv_notice1.setMaxEms(15);//最多15个字宽
                    tv_notice2.setMaxEms(15);
                }
                for (int j = 0; j < bannerList.get(i).size(); j++) {
                    // Type "1" gets the course label in blue; any other type gets the school label
                    // in green.
                    String type = bannerList.get(i).get(j).getType();
                    if (j == 0) {//第一个
                        tv1.setText(type.equals("1") ? "课程" : "学校");
                        tv_notice1.setText(bannerList.get(i).get(j).getTitle());
                        tv1.setBackgroundResource(type.equals("1") ? R.drawable.shape_react_blue_bg : R.drawable.shape_react_green_bg);
                        tv1.setTextColor(type.equals("1") ? getResources().getColor(R.color.blue3ba5ff) : getResources().getColor(R.color.green00));
                    } else {
                        tv2.setText(type.equals("1") ? "课程" : "学校");
                        tv_notice2.setText(bannerList.get(i).get(j).getTitle());
                        tv2.setBackgroundResource(type.equals("1") ? R.drawable.shape_react_blue_bg : R.drawable.shape_react_green_bg);
                        tv2.setTextColor(type.equals("1") ? getResources().getColor(R.color.blue3ba5ff) : getResources().getColor(R.color.green00));
                    }
                }
                flipper.addView(ll_content);
            }
            // A single page is not flipped; both calls are posted so they run after the pages just
            // added, on the view's message queue.
            if (bannerList.size() == 1) {
                flipper.post(new Runnable() {
                    @Override
                    public void run() {
                        flipper.stopFlipping();
                    }
                });
            } else {
                flipper.post(new Runnable() {
                    @Override
                    public void run() {
                        flipper.startFlipping();
                    }
                });
            }
        }
    }

    /**
     * 注册数
     *
     * @param rtEntity
     */
    @Override
    public void performSchoolRegistUI(WkPageDataInfo rtEntity) {
        // The stored counts gate the registered-student and settled-teacher tiles; the student
        // number uses the HomePage2 formatter and the teacher number the HomePage formatter.
        if (rtEntity != null) {
            tvRegistNum.setText(CourseDataUtil.getSpannableStringForHomePage2(getActivity(), rtEntity.getStudent() + "", "人"));
            mRegistStudentNum = rtEntity.getStudent();
            mRegistTeacherNum = rtEntity.getTeacher();
            tvSettledNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getTeacher() + "", "人"));
        }
    }

    /**
     * 注册 - 选课人数
     *
     * @param rtEntity
     */
    @Override
    public void performSelectCourseCountUI(WkPageDataInfo rtEntity) {
        // The stored count gates the student course-selection tile in onViewClicked.
        if (rtEntity != null) {
            mSelectCourseCount = rtEntity.getSelectCourseNum();
            schoolSelectNum.setText(CourseDataUtil.getSpannableStringForHomePage2(getActivity(), rtEntity.getSelectCourseNum() + "", "次"));
        }
    }

    /**
     * 学习 - 学校学习总人数统计
     *
     * @param rtEntity
     */
    @Override
    public void performStudyTotalUI(WkPageDataInfo rtEntity) {
        // The "above progress" figure is 100 minus the not-started and below-progress rates via
        // subtractRate; for example 10.0 and 25.5 give 64.5. A zero student total shows "0"
        // instead.
        if (rtEntity != null) {

            tvStudyedStudentNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getStudentTotal() + "", "人"));
            CourseDataUtil.getRate(rtEntity.getAboveTotal(), rtEntity.getStudentTotal());//超过进度
            double BelowRate = CourseDataUtil.getRateforStudy(rtEntity.getBelowTotal(), rtEntity.getStudentTotal());//低于进度
            double NotStartRate = CourseDataUtil.getRateforStudy(rtEntity.getNotStartTotal(), rtEntity.getStudentTotal());//零进度
            if (rtEntity.getStudentTotal() == 0) {
                tvHigherThanProgressNum.setText("0");
            } else {
                tvHigherThanProgressNum.setText(subtractRate(NotStartRate, BelowRate) + "");
            }
            tvLowerThanProgressNum.setText(CourseDataUtil.getRate(rtEntity.getBelowTotal(), rtEntity.getStudentTotal()));
        }
    }

    /**
     * 学习 - 学校成绩总数统计
     *
     * @param rtEntity
     */
    @Override
    public void performScoreResultTotalUI(WkPageDataInfo rtEntity) {
        // A null response means no scores: the placeholder is shown and the third tab is made
        // unclickable and greyed. Child 0 of tabLayout is taken as the tab strip and its child 2
        // as the score tab.
        if (rtEntity == null) {
            //没有成绩时禁用"课程成绩"标签并置灰
            tvPerch.setVisibility(View.VISIBLE);
            LinearLayout mTagStrip = (LinearLayout) tabLayout.getChildAt(0);
            View tabView = mTagStrip.getChildAt(2);
            if (tabView != null) {
                tabView.setClickable(false);
            }
            try {
                // Reflection reaches the tab view's private mTextView field to recolour its text;
                // if the field is missing or inaccessible the error is only printed and the colour
                // stays.
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);

                TextView mTextView = (TextView) mTextViewField.get(tabView);
                mTextView.setTextColor(getResources().getColor(R.color.gray888));
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } else {
            // With data, the placeholder is hidden, the average goes through checkNum and both
            // rates through getRate2.
            tvPerch.setVisibility(View.GONE);
            studyStatistic = rtEntity;
            tvAverageStudentSroce.setText(checkNum(rtEntity.getAvgScore()));
            tvQualificationRateNum.setText(CourseDataUtil.getRate2(rtEntity.getPerOfPass()));
            tvExcellentRateNum.setText(CourseDataUtil.getRate2(rtEntity.getOutstanding()));

        }
    }

    /**
     * Returns "0" and "100" for those two exact values instead of the "0.0" and "100.0" that
     * double concatenation gives; anything else keeps its double text, for example 85.5 as "85.5".
     */
    public String checkNum(double m) {
        if (m == 0) {
            return "0";
        } else if (m == 100) {
            return "100";
        } else {
            return m + "";
        }
    }

    /**
     * 每日登陆数
     *
     * @param rtEntity
     */
    @Override
    public void performSchoolDayLoginUI(List<WkPageDataInfo> rtEntity) {
        // Builds parallel lists with one entry per day, so both charts share the same x labels; a
        // null or empty list leaves the placeholder charts from initStatisticsView.
        if (rtEntity != null && rtEntity.size() != 0) {
            ArrayList<String> xData = new ArrayList<>();
            ArrayList<Integer> progress = new ArrayList<>();
            ArrayList<Integer> studentProgress = new ArrayList<>();
            for (int i = 0; i < rtEntity.size(); i++) {
                xData.add(rtEntity.get(i).getDay());
                progress.add(rtEntity.get(i).getTeacher());
                studentProgress.add(rtEntity.get(i).getStudent());
            }
            sdUtils.initZhexiantu(mTeacherLoginNum, xData, progress, "#64C7EC", new int[]{0, 0, 0, 0, 0, 0, 1}, true);
            sdUtils.initZhexiantu(mStudentLoginNum, xData, studentProgress, "#00D1C1", new int[]{0, 0, 0, 0, 0, 0, 1}, true);
            mTeacherLoginNum.invalidate();//重新刷新view
            mStudentLoginNum.invalidate();//重新刷新view
        }
    }

    /**
     * Both charts draw the same seven zero points with empty labels, giving a flat placeholder
     * until real login data arrives.
     */
    public void initStatisticsView() {
        ArrayList<String> xData = new ArrayList<>();
        ArrayList<Integer> progress = new ArrayList<>();
        ArrayList<Integer> studentProgress = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            xData.add("");
            progress.add(0);
        }
        sdUtils.initZhexiantuMoren(mTeacherLoginNum, xData, progress, "#64C7EC", new int[]{0, 0, 0, 0, 0, 0, 1}, true);
        sdUtils.initZhexiantuMoren(mStudentLoginNum, xData, progress, "#00D1C1", new int[]{0, 0, 0, 0, 0, 0, 1}, true);
        mTeacherLoginNum.invalidate();//重新刷新view
        mStudentLoginNum.invalidate();//重新刷新view
    }

    /**
     * 运行 - 建课教师及参与教师统计
     *
     * @param rtEntity
     */
    @Override
    public void performTeacherCountUI(WkPageDataInfo rtEntity) {
        // The stored counts gate the building-teacher and participating-teacher tiles in
        // onViewClicked.
        if (rtEntity != null) {
            creatCourseTeacherNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getCreatCourseTeaNum() + "", "人"));
            joinTeacherNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getInTeacheringNum() + "", "人"));
            creatCourseTeacherCount = rtEntity.getCreatCourseTeaNum();
            joinTeacherCount = rtEntity.getInTeacheringNum();
        }
    }

    /**
     * 运行 - 建设课程在建课程
     *
     * @param rtEntity
     */
    @Override
    public void performCourseCountBySchoolIdUI(WkPageDataInfo rtEntity) {
        // For each of three counts, UserShared keeps a baseline, with -1 meaning none. If a
        // baseline exists and is smaller than the new count, the badge animates the difference;
        // otherwise the new count becomes the baseline and the badge is hidden. Example: baseline
        // 12 and count 15 show a badge of 3 until the tile is tapped, while a count of 10 stores
        // 10 and hides the badge.
        if (rtEntity != null) {

            tvSelectedNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getBulidIngCourseCount() + "", "门"));
            tvEntranceNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getPublishedCourseCount() + "", "门"));//已发布
            tvResourceNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getResourceOfBuildIngCount() + "", "个"));//资源建设

            BulidIngCourseCount = rtEntity.getBulidIngCourseCount();//记录一下开始的数
            PublishedCourseCount = rtEntity.getPublishedCourseCount();
            ResourceOfBuildIngCount = rtEntity.getResourceOfBuildIngCount();
            // Resetting to -1 after a user change makes the checks below store the new count with
            // no badge, instead of comparing against another user's baseline.
            if (isChangeUser) {//切换用户则清除数字
                sp.setBulidIngCourseCount(-1);
                sp.setPublishedCourseCount(-1);
                sp.setResourceOfBuildIngCount(-1);
            }
            if ((sp.getBulidIngCourseCount() != -1) && (sp.getBulidIngCourseCount() < rtEntity.getBulidIngCourseCount())) {//之前请求数小于当前数
                int raiseNum = rtEntity.getBulidIngCourseCount() - sp.getBulidIngCourseCount();
                RaiseNum(tvDataMsg, raiseNum);

            } else {//记录当前数并隐藏提示
                if (sp.getBulidIngCourseCount() != rtEntity.getBulidIngCourseCount()) {
                    sp.setBulidIngCourseCount(rtEntity.getBulidIngCourseCount());
                    tvDataMsg.setVisibility(View.GONE);

                }
            }
            if (sp.getPublishedCourseCount() != -1 && sp.getPublishedCourseCount() < rtEntity.getPublishedCourseCount()) {
                int raiseNum = rtEntity.getPublishedCourseCount() - sp.getPublishedCourseCount();
                RaiseNum(tvDataMsg2, raiseNum);

            } else {//记录当前数并隐藏提示
                if (sp.getPublishedCourseCount() != rtEntity.getPublishedCourseCount()) {
                    sp.setPublishedCourseCount(rtEntity.getPublishedCourseCount());
                    tvDataMsg2.setVisibility(View.GONE);

                }
            }
            if (sp.getResourceOfBuildIngCount() != -1 && sp.getResourceOfBuildIngCount() < rtEntity.getResourceOfBuildIngCount()) {
                int raiseNum = rtEntity.getResourceOfBuildIngCount() - sp.getResourceOfBuildIngCount();
                RaiseNum(tvDataMsg6, raiseNum);
            } else {//记录当前数并隐藏提示
                if (sp.getResourceOfBuildIngCount() != rtEntity.getResourceOfBuildIngCount()) {
                    sp.setResourceOfBuildIngCount(rtEntity.getResourceOfBuildIngCount());
                    tvDataMsg6.setVisibility(View.GONE);

                }
            }
            // Hides the loading bars of the three tiles this response fills.
            progressBar1.setVisibility(View.GONE);
            progressBar2.setVisibility(View.GONE);
            progressBar6.setVisibility(View.GONE);
        }
    }

    /**
     * 运行 - 见面课数量
     *
     * @param rtEntity
     */
    @Override
    public void performMeetCourseCountUI(WkPageDataInfo rtEntity) {
        // The total is live plus non-live meeting courses, for example 4 + 6 = 10; the full
        // response is kept for the click handler.
        if (rtEntity != null) {
            MeetCourseCountData = rtEntity;
            int num = rtEntity.getLiveCourseNum() + rtEntity.getNotLiveCourseNum();
            MeetCourseCount = num;
            mTvTeachclassNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), num + "", "次"));

            if (isChangeUser)
                sp.setMeetCourseCount(-1);
            if (sp.getMeetCourseCount() != -1 && sp.getMeetCourseCount() < num) {
                int raiseNum = num - sp.getMeetCourseCount();
                RaiseNum(tvDataMsg5, raiseNum);

            } else {
                if (sp.getMeetCourseCount() != num) {
                    sp.setMeetCourseCount(num);
                    tvDataMsg5.setVisibility(View.GONE);

                }
            }
            progressBar5.setVisibility(View.GONE);
        }
    }

    /**
     * 运行 - 校内外运行中课程
     *
     * @param rtEntity
     */
    @Override
    public void performRunningCourseCountUI(WkPageDataInfo rtEntity) {
        // The total is inside plus outside running courses, for example 7 + 3 = 10; the full
        // response is kept so the click handler can pass both parts.
        if (rtEntity != null) {
            RunningCourseData = rtEntity;
            int num = rtEntity.getInsideRunningNum() + rtEntity.getOutsideRunningNum();
            RunningCourseCount = num;
            tvStudyNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), num + "", "门"));
            if (isChangeUser)
                sp.setRunningCourseCount(-1);
            if (sp.getRunningCourseCount() != -1 && sp.getRunningCourseCount() < num) {
                int raiseNum = num - sp.getRunningCourseCount();
                RaiseNum(tvDataMsg3, raiseNum);

            } else {
                if (sp.getRunningCourseCount() != num) {
                    sp.setRunningCourseCount(num);
                    tvDataMsg3.setVisibility(View.GONE);

                }
            }
            progressBar3.setVisibility(View.GONE);
        }
    }

    /**
     * 学校主页权限
     *
     * @param rtEntity
     */
    @Override
    public void performRecommendSchoolsUI(ArrayList<FollowingSchool> rtEntity) {
        // Sets isOperationSchool when any recommended school's id matches the current one; nothing
        // here sets it back to false, so once true it stays true.
        if (rtEntity != null) {
            for (int i = 0; i < rtEntity.size(); i++) {
                if (rtEntity.get(i).schoolId.equals(sp.getSchoolId())) {
                    isOperationSchool = true;
                    break;
                }
            }
        }
    }

    /**
     * A null response opens nothing; otherwise the school is passed under "FollowingSchool" to
     * SchoolHomeActivity when isOperationSchool is set, or to OperationSchoolWebActivity if not.
     */
    @Override
    public void performMySelfSchoolHomeUI(FollowingSchool rtEntity) {
        if (rtEntity != null) {
            Bundle b = new Bundle();
            b.putSerializable("FollowingSchool", rtEntity);
            if (isOperationSchool) {
                Intent i = new Intent(getActivity(), SchoolHomeActivity.class);
                i.putExtras(b);
                startActivity(i);
            } else {
                Intent ii = new Intent(getActivity(), OperationSchoolWebActivity.class);
                ii.putExtras(b);
                startActivity(ii);
            }
        }
    }

    /**
     * 运行 - 引入外校
     *
     * @param rtEntity
     */
    @Override
    public void performImportCourseCountUI(WkPageDataInfo rtEntity) {
        // Same baseline and badge rules as the other course counts, using the imported-course
        // number and tvDataMsg4.
        if (rtEntity != null) {
            tvImportNum.setText(CourseDataUtil.getSpannableStringForHomePage(getActivity(), rtEntity.getImportedCourseNum() + "", "门"));
            ImportCourseCount = rtEntity.getImportedCourseNum();
            if (isChangeUser)
                sp.setImportedCourseCount(-1);
            if (sp.getImportedCourseCount() != -1 && sp.getImportedCourseCount() < rtEntity.getImportedCourseNum()) {
                int raiseNum = rtEntity.getImportedCourseNum() - sp.getImportedCourseCount();
                RaiseNum(tvDataMsg4, raiseNum);

            } else {
                if (sp.getImportedCourseCount() != rtEntity.getImportedCourseNum()) {
                    sp.setImportedCourseCount(rtEntity.getImportedCourseNum());
                    tvDataMsg4.setVisibility(View.GONE);

                }
            }
            progressBar4.setVisibility(View.GONE);
        }
    }

    @Override
    public void performSchoolRunningDataUI(List<BoutiqueChoiceItem> rtEntity) {

    }

    /**
     * Reruns every request; the spinner is stopped after a fixed 2 seconds whether or not the
     * responses have arrived.
     */
    @Override
    public void onRefresh() {
        getData();
        mSwipeLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(false);
            }
        }, 2000);
    }


    /**
     * Below 100 the badge is 15×15 dp and centred; from 100 on it is 19×15 dp with the larger red
     * background. The count animates to at most 99 (600 ms below 10, 1200 ms from 10 to 99); at
     * 100 or more it is replaced by "99+" when the animation ends, so 150 counts up to 99, then
     * shows "99+".
     */
    public void RaiseNum(RaiseNumberAnimTextView textView, int RaiseNum) {

        if (RaiseNum < 100) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 15F), DisplayUtils.dp2px(getActivity(), 15F));
            textView.setLayoutParams(layoutParams);
            textView.setGravity(Gravity.CENTER);
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtils.dp2px(getActivity(), 19F), DisplayUtils.dp2px(getActivity(), 15F));
            textView.setLayoutParams(layoutParams);
        }
        if (RaiseNum >= 100) {//大于等于100的显示更大的红色气泡
            textView.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_red2));
        } else {
            textView.setBackground(getResources().getDrawable(R.drawable.shape_bg_circle_red));
        }

        textView.setVisibility(View.VISIBLE);//显示出来
        if (RaiseNum < 10) {
            //设置动画时间时长
            textView.setDuration(600);
        } else if (RaiseNum >= 10 && RaiseNum < 100) {
            //设置动画时间时长
            textView.setDuration(1200);
        }
        //设置 加速插补器
        textView.setAnimInterpolator(new AccelerateInterpolator());
        //设置数字动画(注意，一定要用这个方法，才会执行动画)
        textView.setNumberWithAnim(RaiseNum < 100 ? RaiseNum : 99);
        //动画结束时的监听
        textView.setAnimEndListener(new RaiseNumberAnimTextView.AnimEndListener() {
            @Override
            public void onAnimFinish() {
                if (RaiseNum >= 100) {
                    textView.setText("99+");//超过99的不显示实际数字，只显示为"99+"
                }
            }
        });
    }

    /**
     * 按千分位格式化数字
     *
     * @param d
     * @return
     */
    private String showWatchNum(int d) {
        // The "#,###" pattern groups thousands with commas and drops decimals, for example 1234567
        // becomes "1,234,567" and 0 becomes "0".
        DecimalFormat df = new DecimalFormat("#,###");
        return df.format(d);
    }

    /**
     * 100减去两个比率，保留一位小数
     *
     * @return
     */
    public double subtractRate(double noStudy, double noPass) {
        // Subtracts both rates from 100 and rounds half-up to one decimal; the BigDecimal(double)
        // constructor keeps each rate's exact binary value. Example: 100 − 12.34 − 20.0 = 67.66,
        // returned as 67.7.
        BigDecimal bigDecimal = new BigDecimal("100.0");
        BigDecimal bigDecimal1 = new BigDecimal(noStudy);
        BigDecimal bigDecimal2 = new BigDecimal(noPass);

        BigDecimal passStudy = bigDecimal.subtract(bigDecimal1).subtract(bigDecimal2).setScale(1, BigDecimal.ROUND_HALF_UP);

        return passStudy.doubleValue();
    }


    /**
     * Shown only while the stored first-select flag is false; either button dismisses the dialog
     * and sets the flag, so it is not shown again, and touching outside does not close it. The
     * window is set to 285×396 dp.
     */
    public void initImpresionDialog() {
        if (!sp.getFristSelectImpersion()) {
            View dialog = View.inflate(getActivity(), R.layout.dialog_selectcourse_impresion, null);
            dialog.findViewById(R.id.close_impersion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertdialog.dismiss();
                    sp.setFristSelectImpersion(true);
                }
            });
            dialog.findViewById(R.id.img_to_impresion).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertdialog.dismiss();
                    sp.setFristSelectImpersion(true);
                    Intent intent = new Intent(getActivity(), CommonShareWebActivity.class);
                    intent.putExtra("impressionUrl", impressionUrl);
                    intent.putExtra("impressionSchoolName", impressionSchoolName);
                    startActivity(intent);
                }
            });
            alertdialog = new AlertDialog.Builder(getActivity(), R.style.AlertDialogStyle).create();
            alertdialog.setView(dialog);
            alertdialog.getWindow().setLayout(DisplayUtils.dp2px(getActivity(), 285), DisplayUtils.dp2px(getActivity(), 396));
            alertdialog.setCanceledOnTouchOutside(false);
            alertdialog.show();
        }

    }


    /**************************************
     * 百度统计
     ****************************************/
    @Override
    public void onResume() {
        // Reapplies the saved alpha so the title bar matches the scroll position on return; the
        // statistics page start here pairs with the page end in onPause under the same label.
        super.onResume();
        mTitileBar.getBackground().setAlpha(alpha);
        StatService.onPageStart(getActivity(), "管理者主页");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(getActivity(), "管理者主页");
    }

}
