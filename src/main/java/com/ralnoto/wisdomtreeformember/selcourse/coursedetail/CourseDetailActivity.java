/*
 * Shows one course's detail page. It takes a Course from the launching intent, or only a courseId
 * that it then fetches. It sends several network requests whose replies come back through
 * handleMessage, keyed by the code constants, and fills the teacher, school, related-course,
 * chapter, price and selection views from them. An embedded player plays the course video. A
 * one-second ticker, started by videoStart, posts message 30 to save progress, move the seek bar
 * and auto-hide the controls. onScale and setScale switch between a portrait box and fullscreen
 * landscape. MemberApplication.courseList works as a back stack when the user hops between related
 * courses.
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.collection.CollectServerInfo;
import com.ralnoto.wisdomtreeformember.collection.CollectedUtil;
import com.ralnoto.wisdomtreeformember.collection.CollectionUrlUtil;
import com.ralnoto.wisdomtreeformember.course.Add2CarUtil;
import com.ralnoto.wisdomtreeformember.course.CarActivity;
import com.ralnoto.wisdomtreeformember.course.IntroduceActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.MeetActivity;
import com.ralnoto.wisdomtreeformember.course.OpenCourseTeacherActivity;
import com.ralnoto.wisdomtreeformember.course.SelCourseSchoolsActivity;
import com.ralnoto.wisdomtreeformember.course.ShowNetPageActivity;
import com.ralnoto.wisdomtreeformember.course.TestActivity;
import com.ralnoto.wisdomtreeformember.course.UrlUtilCourse;
import com.ralnoto.wisdomtreeformember.course.introduce.JsonComment;
import com.ralnoto.wisdomtreeformember.course.url.CourseUrl;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.Recommand;
import com.ralnoto.wisdomtreeformember.course.vo.ResultCArNum;
import com.ralnoto.wisdomtreeformember.course.vo.ResultEnterty;
import com.ralnoto.wisdomtreeformember.course.vo.SelectCourseListEnterty;
import com.ralnoto.wisdomtreeformember.expertreview.activity.StudyDetailActivity;
import com.ralnoto.wisdomtreeformember.expertreview.activity.StudyDetailActivityTemp;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.my.UserInfoActivity;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.studydetail.ChapeNumEntity;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.FileUtil;
import com.ralnoto.wisdomtreeformember.util.RecommandUtil;
import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;
import com.ralnoto.wisdomtreeformember.vlcplayer.PlayerActivity1;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamBean;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.UrlUtil;
import com.ralnoto.wisdomtreeformember.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.MyScrollView;
import com.ralnoto.wisdomtreeformember.widget.MyTextViews;
import com.ralnoto.wisdomtreeformember.widget.RoundImageViews;
import com.baidu.mobstat.StatService;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.common.util.DensityUtil;

/**
 * Registers itself as the listener for its own clicks, player status callbacks, scroll events,
 * related-course pager item clicks and pull-to-refresh, so each of these lands in one of the
 * methods below.
 */
public class CourseDetailActivity extends BaseActivity implements
        View.OnClickListener, PLVideoTextureUtils.PLVideoPlayerStatusListener,
        MyScrollView.ScrollCallBack, MyScrollView.ScrollChanged, MyPagerAdapter.OnVPItemClickListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Starts as an empty ScoreRuleInfo in initData and is replaced only when a code1 reply carries
     * a scoreRuleInfo.
     */
    private ScoreRuleInfo scoreRuleInfo;
    /**
     * The window's LayoutParams, captured once in initData. setScale edits its flags in place and
     * reapplies it, so each orientation switch starts from the flags left by the previous one.
     */
    private WindowManager.LayoutParams attrs;

    private TextView recommendNum, typeAndPrice, summary, notice;
    private TextView tv_more;

    /**
     * Shows either "已选择" (selected) or "选择课程" (select course), chosen from course.isSelectCart in
     * the code2 and code7 replies.
     */
    private TextView selStatus;
    /**
     * view布局的width,height
     */
    private int screenWidth, screenHeight;
    private ImageButton ibPlay;
    // 分享
    private ImageButton ibShare;
    // 收藏
    private ImageView ibCollect;
    // 显示推荐
    private ImageButton ibRecommend;
    //标签
    private MyTextViews mytextviews;
    /**
     * 课程详情布局控件
     */
    private TextView courseName, courseType, teacherName, professor;
    private TextView subjectTv;
    private LinearLayout ll_teacher;
    /**
     * Tapping this row opens the full school list, but onClick only does so when more than three
     * schools came back.
     */
    LinearLayout lySelectedSchools;
    private ImageView ivschool1, ivschool2, ivschool3;
    private TextView tvschool1, tvschool2, tvschool3;
    private RatingBar hotDgree;
    /**
     * schools shows the school count only when it is above three; chapterNum is filled from the
     * code9 reply as chapter and lesson counts.
     */
    private TextView schools, commentNum, livecourseNum, teacherNum, chapterNum;

    /**
     * 滑动的ScrollerView控件
     */
    private MyScrollView myScrollView;
    private View playerControll;
    private RelativeLayout sharePage;
    private View shareView;
    // 刷新布局
    private SwipeRefreshLayout refreshLayoutSn;
    // 相关课程
    private RelativeLayout rl_correlationCourse;
    private RelativeLayout rl_top_school;
    // 已选择课程布局
    private RelativeLayout rlSelCourse;
    private RelativeLayout rl_commend, selectedCourse, school1, school2, school3;
    private ProgressBar progressBar;
    // 视频播放
    private RelativeLayout rl_player, backBlack, shareBtnTop, collectBtnTop;
    private LinearLayout teacherNumly;
    private RoundImageViews teacherHead;
    //页面顶部栏
    private RelativeLayout rlPagTop;
    //滑动top移动的view
    private View v_divedtop;
    private ViewPager correlationCourse;
    //收藏
    private ImageView ivCollectBtnTop;
    // top
    private View v_top, v_top_school;

    /**
     * All speakers from the last code1 reply. Element 0 is the one drawn on the page, and the
     * whole list goes to OpenCourseTeacherActivity when it holds more than one entry.
     */
    private ArrayList<CourseTeacherWebDto> speakerInfos;
    /**
     * Related courses for the pager, at most ten, refilled on each code1 reply. myPagerAdapter is
     * built on this same list object, so it is cleared and refilled rather than replaced.
     */
    private List<Course> vpList;

    private MyPagerAdapter myPagerAdapter;

    /**
     * Index into vpList of the pager card whose collect button was tapped last; the 100 and 101
     * replies read it to find the card to update.
     */
    private int vpCollectPosition;
    /**
     * 从接口获取Course实体类,显示布局
     */
    private Course course;
    /**
     * Copied from the launching intent and passed on to any detail page opened from here. When it
     * equals "IS_SELECTED_PAGE", onScale hides the selection bar and its tip.
     */
    private String isSelectedPage;
    /**
     * 工具类
     */
    private ViewUtil viewUtil;
    private NetUtil netUtil;
    private ConfigUtil configUtil;
    private UrlUtilCourseDetail urlUtil;
    private CollectedUtil collectedUtil;
    private Share2OtherUtil share2OtherUtil;
    private MyPlayerControll myPlayerControll;
    private UserShared userSharedPrefs;
    private RecommandUtil recommandUtil;

    private CollectionUrlUtil collectionUrlUtil;
    private UrlUtilCourse urlUtilCourse;

    private Drawable collectCirIcon, collectedCirIcon, collectIcon, collectedIcon, shareBitmap;
    private ArrayList<CourseEnterty.SchoolInfo> schoolsInfos;
    private ArrayList<Recommand> recommands;

    /**
     * The course's share flag as text. Only "1" makes the share buttons visible, which is checked
     * in handleMessage, onScale, onScrollChanged and initView.
     */
    private String isOpenShare;
    private ArrayList<LiveCourseInfo.LiveCourse> meetCourseInfos;

    /**
     * Filled by fillShareInfo and handed to share2OtherUtil when a share button is tapped.
     */
    private String shareUrl = "", shareDesc = "", shareTitle = "";
    /*
     * 分享图片路径
     */
    private String pathImg;

    /**
     * 主页视频播放的url
     */
    private String urlVideo = "";
    /**
     * Player helper. The code1 reply passes it the player view, the current urlVideo and this
     * activity as status listener.
     */
    private PLVideoTextureUtils videoTextureUtils;
    //video截图
    private ImageView videoPic;
    // 计时线程是否运行
    private volatile boolean isRun = false;
    // 计时线程代数
    private volatile int countGeneration = 0;
    // 停止播放
    private boolean isStop = false;
    //播放
    private boolean isPlaying = false;
    //恢复视频播放时跳转之前的位置
    private boolean needSeekTo = false;
    //播放器UI
    private PLVideoTextureView mediaPlayerView;
    //内容区
    private RelativeLayout rl_topOfplayer;
    /**
     * 播放器横竖屏判断
     */
    private boolean isLandscape;
    /**
     * 是否自动播放
     */
    private boolean autoPlaye;
    /**
     * handler常量
     */
    private final int HIDE_CONTROLL = 1;
    /**
     * What codes for handler messages. handleMessage also uses the literals 30 (ticker), 59
     * (favourites list), 98/99 (collect this course) and 100/101 (collect a pager card) alongside
     * these.
     */
    private final int SHOW_CONTROLL = 2;
    private final int VIDEO_PLAY = 3;
    private final int VIDEO_PAUSE = 4;
    //课程详情
    private final int code1 = 5;
    //加入购物车
    private final int code2 = 6;
    //主页面向详情页面传值跳转
    private final int NO_TRANSLATE = 7;
    //推荐课程
    private final int RECOMMAND_REQ = 8;
    //获取购物车加课程成功数量
    private final int code3 = 9;
    //课程评论总数
    private final int code4 = 10;
    //根据id获取课程信息
    private final int code5 = 11;
    //课程访问记录
    private final int code6 = 12;
    //是否已选
    private final int code7 = 13;
    //获取视频播放url
    private final int code8 = 14;
    //获取当前课程的章和节数
    private final int code9 = 15;
    //标识当前课程是否为导出课程
    private final int code10 = 16;
    //获取新的已选课程Num
    private int carNum = 0;
    //控制栏显示隐藏时间
    private int HIDE_TIME = 5;
    /**
     * Counts down once per ticker message 30. SHOW_CONTROLL and clickCenterPlayBtn reset it to
     * HIDE_TIME, and videoStoped sets it to 0 so the next tick hides the controls at once.
     */
    private int hideTime = HIDE_TIME;
    //已播放的秒数
    private int playProgress = 0;
    /**
     * Pixel paddings for the subject tags built in setCourseSubject: 10dp sideways and 2dp
     * vertically.
     */
    private int dp10 = DensityUtil.dip2px(10), dp2 = DensityUtil.dip2px(2);
    private RelativeLayout rl_introduce = null, rl_meet = null, rl_test = null;
    private TextView tv_studyNum, tv_satisfy, tv_score, tv_time;
    /**
     * introStr holds the full teacher text for the "more" link. courseIntro, courseBackground and
     * courseTarget are plain-text copies sent to IntroduceActivity. Each stays null when the reply
     * lacks that field.
     */
    private String introStr, courseIntro, courseBackground, courseTarget;
    private int recommandNum = 0;
    /**
     * Set only when the intent extras contain "courseId". It is also written into course.courseId
     * so later requests use it.
     */
    private String courseId = null;
    /**
     * True for launches that carry only a courseId. The code5 reply then also builds the share
     * info and cover image, because no Course came with the intent.
     */
    private boolean isWebCome = false;
    /**
     * Used only to clear the click-forbid flag in finishOrBack.
     */
    private Shared sharedPrefs = null;
    private ImageView expertBtn;
    /**
     * Set by the code10 branch when the stored expert id string contains this course's id. It is
     * passed to the school list and chapter player pages.
     */
    boolean isHasExportCourse = false;
    /**
     * True when the intent's course has isExcellent == 1; passed to PlayerActivity1.
     */
    boolean isExcellentCourse = false;
    /**
     * Set by getCourseDetail when the intent carries either expert flag. getData then shows the
     * expert button directly.
     */
    private boolean isFromExpertCourse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown, so video playback is not
        // dimmed.
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_course_detail_layout);
        // The order matters. initData builds the lists, helpers, adapter and course that initView
        // needs (initView hooks myPagerAdapter and draws course). getData shows expertBtn, which
        // initView looks up. Listeners are attached once all views exist.
        initData();
        initView();
        getData();
        setViewsOnclickListener();
        // Pops the back stack. finishOrBack opens the course at courseList[0], and that new page
        // sees its own course at index 0 and removes it. Example: A opens related B, so courseList
        // is [A]. Going back from B reopens A, and A's onCreate removes A, leaving [].
        if (MemberApplication.courseList != null && MemberApplication.courseList.size() > 0) {
            Course course2 = MemberApplication.courseList.get(0);
            if (course != null && TextUtils.equals(course2.courseId, course.courseId)) {
                // Requests focus on the related-course section when this page was reached by going
                // back.
                rl_correlationCourse.setFocusable(true);
                rl_correlationCourse.setFocusableInTouchMode(true);
                rl_correlationCourse.requestFocus();
                MemberApplication.courseList.remove(0);
            }
        }
        // Requests the cart count; a user with no school id is sent as "-1". The reply arrives as
        // code3 and sets the badge.
        CourseUrl.getShopcartSize(handler, userSharedPrefs.getTermId(),
                TextUtils.isEmpty(userSharedPrefs.getSchoolId()) ? "-1" : userSharedPrefs.getSchoolId(),
                userSharedPrefs.getId(), code3);
        // 是否收藏课程
        CollectionUrlUtil.init().listFavoriteCourseByUser(userSharedPrefs.getId(), handler, 59);
    }

    private void getCourseComment(String courseId) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (course != null) {
            getCourseComment(course.courseId);
        } else {
            getCourseComment(courseId);
        }
    }

    @Override
    protected void onPause() {
        // Pauses the video whenever the page leaves the foreground, and ends the page statistic
        // started in onResume.
        super.onPause();
        if (mediaPlayerView != null) {
            mediaPlayerView.pause();
            myPlayerControll.videoPause();
        }
        StatService.onPageEnd(this, "课程详情页面");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If playback is flagged and the player is still running, it is stopped outright rather
        // than paused. onScale(false) then forces the portrait layout on every resume.
        if (isPlaying && mediaPlayerView != null && mediaPlayerView.isPlaying()) {
            mediaPlayerView.stopPlayback();
            myPlayerControll.videoPause();
        }
        onScale(this, false, attrs);
        StatService.onPageStart(this, "课程详情页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the ticker loop in startCountTime after its current one-second sleep.
        isRun = false;
        // 点播结束时，清除此视频的播放进度
        if (course != null && mediaPlayerView != null) {
            // Clears the saved position for this course, so the next visit starts the video from
            // zero.
            configUtil.setInt("config_temp", "key_currentposition" + course.courseId, 0);
            mediaPlayerView.stopPlayback();
            mediaPlayerView = null;
        }
        viewUtil.setViewAlph(255, rlPagTop, v_divedtop, v_top);
        // Drops queued ticks and replies so none of them reach views released on the next step.
        handler.removeCallbacksAndMessages(null);
        viewUtil.releaseObject(correlationCourse, vpList, myPagerAdapter, course, selectedCourse, shareView,
                pathImg, hotDgree, sharePage, attrs, ibRecommend, myScrollView, playerControll, progressBar, rlSelCourse, rlPagTop,
                myPlayerControll, videoPic, school1, school2, school3, ivCollectBtnTop, collectCirIcon, collectedCirIcon, collectIcon, collectedIcon, schoolsInfos,
                speakerInfos, recommands, meetCourseInfos, rl_player, rl_topOfplayer, share2OtherUtil, videoTextureUtils, netUtil, configUtil, urlUtil,
                collectedUtil, recommandUtil, userSharedPrefs, viewUtil);
    }

    /**
     * Handles every network reply and every ticker tick. The first chain dispatches on msg.what.
     * Success branches set arg1 to -1 so that the second chain, which dispatches on arg1, does
     * nothing for them. super.handleMessage is always called last.
     */
    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == HIDE_CONTROLL) {
            // Share and collect are restored only in portrait, because onScale hides them in
            // landscape.
            if (!isLandscape) {
                viewUtil.setIconVisible(View.VISIBLE, ibCollect);
                if (TextUtils.equals(isOpenShare, "1")) {
                    ibShare.setVisibility(View.VISIBLE);
                } else {
                    ibShare.setVisibility(View.GONE);
                }
            }
            playerControll.setVisibility(View.GONE);
        } else if (msg.what == SHOW_CONTROLL) {
            // Restarts the auto-hide countdown and hides share and collect so they do not overlap
            // the control bar.
            hideTime = HIDE_TIME;
            viewUtil.setIconVisible(View.GONE, ibShare, ibCollect);
            playerControll.setVisibility(View.VISIBLE);
        } else if (msg.what == 30) {
            // Post-decrement check. With HIDE_TIME 5, ticks see 5, 4, 3, 2, 1 and keep the bar,
            // then the sixth tick sees 0 and hides it. hideTime stays negative afterwards, so
            // later ticks keep hiding it until it is reset.
            if (hideTime-- <= 0) {
                if (!isLandscape) {
                    viewUtil.setIconVisible(View.VISIBLE, ibCollect);
                    if (TextUtils.equals(isOpenShare, "1")) {
                        ibShare.setVisibility(View.VISIBLE);
                    } else {
                        ibShare.setVisibility(View.GONE);
                    }
                }
                playerControll.setVisibility(View.GONE);
            }
            if (mediaPlayerView != null) {
                // Player position is in milliseconds; dividing by 1000 gives whole seconds to
                // compare with playProgress.
                int currentPositionStart = (int) (mediaPlayerView.getCurrentPosition() / 1000);
                // If playback is flagged but the position has not moved since the last tick, the
                // spinner is shown as a stall indicator; otherwise it is hidden.
                if (isPlaying && currentPositionStart == playProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                // Only positive positions are saved, so a reading of 0 never overwrites the last
                // saved second. The per-course key is read back in onMediaPlayStatus when
                // needSeekTo is set.
                if (currentPositionStart > 0) {
                    playProgress = currentPositionStart;
                    configUtil.setInt("config_temp", "key_currentposition" + course.courseId, playProgress);
                    myPlayerControll.setSeekBarProgress(playProgress);
                }
            }
            // After a stop, the cover image returns. The play button shows only if a URL is known,
            // and the recommend icon shows only for union courses.
            if (isStop) {
                viewUtil.setIconVisible(View.VISIBLE, videoPic);
                if (!TextUtils.isEmpty(urlVideo)) {
                    ibPlay.setVisibility(View.VISIBLE);
                } else {
                    ibPlay.setVisibility(View.GONE);
                }
                if (course != null) {
                    if (course.isUnionCourse == 1) {
                        viewUtil.setIconVisible(View.VISIBLE, ibRecommend);
                    } else {
                        viewUtil.setIconVisible(View.GONE, ibRecommend);
                    }
                }
            }
        } else if (msg.what == code1) {
            // Any code1 reply ends the pull-to-refresh spinner, even one with no body.
            refreshLayoutSn.setRefreshing(false);
            if (msg.obj != null) {
                CourseEnterty courseJson = gson.fromJson(msg.obj.toString(), CourseEnterty.class);
                if (courseJson.rt != null) {
                    if (courseJson.rt.relatedCourse != null && courseJson.rt.relatedCourse.size() > 0) {
                        rl_correlationCourse.setVisibility(View.VISIBLE);
                        vpList.clear();
                        // Keeps at most ten related courses. Example: 14 come back, i runs 0 to 9,
                        // and the loop breaks at i = 10.
                        for (int i = 0; i < courseJson.rt.relatedCourse.size(); i++) {
                            if (i > 9) {
                                break;
                            }
                            vpList.add(courseJson.rt.relatedCourse.get(i));
                        }
                        myPagerAdapter.notifyDataSetChanged();
                    } else {
                        rl_correlationCourse.setVisibility(View.GONE);
                    }
                    // 讲师信息
                    if (courseJson.rt.teacherInfo != null && courseJson.rt.teacherInfo.speakerInfos != null
                            && courseJson.rt.teacherInfo.speakerInfos.size() > 0) {
                        ll_teacher.setVisibility(View.VISIBLE);
                        speakerInfos.clear();
                        speakerInfos.addAll(courseJson.rt.teacherInfo.speakerInfos);
                        // Only the first speaker is drawn on the page; the others are reachable
                        // through the speaker list.
                        CourseTeacherWebDto teacherWebDto1 = speakerInfos.get(0);
                        String des = teacherWebDto1.descrption;
                        teacherName.setText(teacherWebDto1.name);
                        professor.setText(teacherWebDto1.jobstatus);

                        viewUtil.showImageView2(this, teacherHead, teacherWebDto1.avatar);

                        // Skips descriptions that are empty or only whitespace. Otherwise the HTML
                        // is reduced to text, &nbsp; and &quot; are replaced, and the text is
                        // shown with a "more" link, with 5 passed as the cut-off argument.
                        if (!TextUtils.isEmpty(des) && !TextUtils.isEmpty(des.trim())) {
                            introStr = viewUtil.getTextFromHtml(des);
                            if (!TextUtils.isEmpty(introStr)) {
                                introStr = introStr.replace("&nbsp;", " ");
                                introStr = introStr.replace("&quot;", "\"");
                                viewUtil.setTextWithShowMore(introStr, screenWidth, summary, tv_more, 5);
                            }
                        }
                        // The speaker count label appears only when there is more than one
                        // speaker; otherwise its row is hidden.
                        if (speakerInfos.size() > 1) {
                            teacherNum.setText(speakerInfos.size() + "");
                        } else {
                            teacherNumly.setVisibility(View.GONE);
                        }
                    } else {
                        ll_teacher.setVisibility(View.GONE);
                    }
                    // The course intro, background and target each get the same HTML-to-text and
                    // entity cleanup. Each one is only overwritten when the reply has it.
                    if (courseJson.rt.teacherInfo != null) {
                        if (!TextUtils.isEmpty(courseJson.rt.teacherInfo.introduction)) {
                            courseIntro = viewUtil.getTextFromHtml(courseJson.rt.teacherInfo.introduction);
                            courseIntro = courseIntro.replace("&nbsp;", " ");
                            courseIntro = courseIntro.replace("&quot;", "\"");
                        }
                        if (!TextUtils.isEmpty(courseJson.rt.teacherInfo.courseBackground)) {
                            courseBackground = viewUtil.getTextFromHtml(courseJson.rt.teacherInfo.courseBackground);
                            courseBackground = courseBackground.replace("&nbsp;", " ");
                            courseBackground = courseBackground.replace("&quot;", "\"");
                        }
                        if (!TextUtils.isEmpty(courseJson.rt.teacherInfo.courseTarget)) {
                            courseTarget = viewUtil.getTextFromHtml(courseJson.rt.teacherInfo.courseTarget);
                            courseTarget = courseTarget.replace("&nbsp;", " ");
                            courseTarget = courseTarget.replace("&quot;", "\"");
                        }
                    }
                    // 课程所属学校信息
                    if (courseJson.rt.schoolInfo != null && courseJson.rt.schoolInfo.size() > 0) {
                        schoolsInfos.clear();
                        schoolsInfos.addAll(courseJson.rt.schoolInfo);
                        // The count and the tap target are shown only above three schools. This
                        // matches onClick, which opens the list only when schoolsInfos.size() > 3.
                        if (courseJson.rt.schoolInfo.size() > 3) {
                            schools.setText(courseJson.rt.schoolInfo.size() + "");
                        } else {
                            schools.setVisibility(View.GONE);
                            lySelectedSchools.setVisibility(View.GONE);
                        }
                        // Fills up to three school slots. Value 4 is View.INVISIBLE, so unused
                        // slots keep their space. Example: two schools fill slots 1 and 2 and make
                        // slot 3 invisible.
                        if (courseJson.rt.schoolInfo.size() == 1) {
                            CourseEnterty.SchoolInfo schoolInfo1 = courseJson.rt.schoolInfo.get(0);
                            tvschool1.setText(schoolInfo1.schoolName);
                            viewUtil.showCircleImage(schoolInfo1.img, ivschool1);
                            viewUtil.setIconVisible(4, school2, school3);
                        } else if (courseJson.rt.schoolInfo.size() == 2) {
                            viewUtil.setIconVisible(4, school3);
                            CourseEnterty.SchoolInfo schoolInfo1 = courseJson.rt.schoolInfo.get(0);
                            tvschool1.setText(schoolInfo1.schoolName);
                            viewUtil.showCircleImage(schoolInfo1.img, ivschool1);
                            CourseEnterty.SchoolInfo schoolInfo2 = courseJson.rt.schoolInfo.get(1);
                            tvschool2.setText(schoolInfo2.schoolName);
                            viewUtil.showCircleImage(schoolInfo2.img, ivschool2);
                        } else if (courseJson.rt.schoolInfo.size() > 2) {
                            CourseEnterty.SchoolInfo schoolInfo1 = courseJson.rt.schoolInfo.get(0);
                            tvschool1.setText(schoolInfo1.schoolName);
                            viewUtil.showCircleImage(schoolInfo1.img, ivschool1);
                            CourseEnterty.SchoolInfo schoolInfo2 = courseJson.rt.schoolInfo.get(1);
                            tvschool2.setText(schoolInfo2.schoolName);
                            viewUtil.showCircleImage(schoolInfo2.img, ivschool2);
                            CourseEnterty.SchoolInfo schoolInfo3 = courseJson.rt.schoolInfo.get(2);
                            tvschool3.setText(schoolInfo3.schoolName);
                            viewUtil.showCircleImage(schoolInfo3.img, ivschool3);
                        }
                    } else {
                        // With no schools, the whole school section and its divider are removed.
                        viewUtil.setIconVisible(View.GONE, rl_top_school, v_top_school);
                    }
                    // 课程视频获取url
                    if (courseJson.rt.courseVideo != null && videoTextureUtils != null) {
                        videoTextureUtils.setData(this, mediaPlayerView, urlVideo, this);
                        UrlUtil.init().initVideoUrl(handler, courseJson.rt.courseVideo.id + "", code8);
                    } else {
                        ibPlay.setVisibility(View.GONE);
                    }
                    //获取评分规则
                    if (courseJson.rt.scoreRuleInfo != null) {
                        scoreRuleInfo = courseJson.rt.scoreRuleInfo;
                    }
                    // Running courses show the live-session count plus "次" in green. Others show
                    // "无" in gray, and onClick checks for that exact label before opening
                    // MeetActivity.
                    if (course.isRunning == 1) {
                        if (courseJson.rt.meetCourseSize != 0) {
                            meetCourseInfos.clear();
                            livecourseNum.setText(courseJson.rt.meetCourseSize + "次");
                        } else {
                            livecourseNum.setText("0次");
                        }
                        livecourseNum.setTextColor(getResources().getColor(R.color.green00));
                    } else {
                        livecourseNum.setText("无");
                        livecourseNum.setTextColor(getResources().getColor(R.color.gray999));
                    }
                }
            }
        } else if (msg.what == code2) {
            // Marks the reply handled so the arg1 failure branch below does not also fire.
            msg.arg1 = -1;
            ResultEnterty dJson = gson.fromJson(msg.obj.toString(), ResultEnterty.class);
            // rt == 1 means the course was added. isSelectCart becomes "1", the tip and badge
            // appear, and carNum is pre-incremented (3 shows "4"). A "car_changed" broadcast is
            // sent so other screens can refresh.
            if (dJson != null && dJson.rt == 1) {
                // 添加课程成功
                course.isSelectCart = "1";
                if (userSharedPrefs.getPermission() > 0) {
                    showToastGravity("课程已加至购物车，记得去\"购物车\"提交哦！", Gravity.CENTER);
                    notice.setText("课程已加至购物车，记得去\"购物车\"提交哦！");
                }
                selectedCourse.setVisibility(View.VISIBLE);
                recommendNum.setVisibility(View.VISIBLE);
                recommendNum.setText("" + ++carNum);
                selStatus.setText("已选择");
                Action.sendRecommandChangedBroadcast(this, "car_changed");
            } else {
                showToast("添加购物车失败请稍后重试");
            }
        } else if (msg.what == code3) {
            msg.arg1 = -1;
            // 获取购物车加课程成功的数量
            ResultCArNum sclJson = gson.fromJson(msg.obj.toString(), ResultCArNum.class);
            // Only a positive count shows the badge; zero or a failed parse hides it.
            if (sclJson != null && sclJson.rt > 0) {
                carNum = sclJson.rt;
                recommendNum.setVisibility(View.VISIBLE);
                recommendNum.setText("" + carNum);
            } else {
                recommendNum.setVisibility(View.GONE);
            }
        } else if (msg.what == code7) {
            msg.arg1 = -1;
            // 课程选课状态
            SelectCourseListEnterty sclJson = gson.fromJson(msg.obj.toString(), SelectCourseListEnterty.class);
            if (sclJson != null && sclJson.rt != null && sclJson.rt.size() > 0) {
                // Maps this course's status from the returned map: -1 gives "0" (not chosen), 0
                // gives "1" (in cart), 1 or 2 gives "2" and hides both the selection bar and its
                // tip. A missing key or empty map also gives "0".
                if (sclJson.rt.containsKey(course.courseId)) {
                    if (sclJson.rt.get(course.courseId) == -1) {
                        course.isSelectCart = "0";
                    } else if (sclJson.rt.get(course.courseId) == 0) {
                        course.isSelectCart = "1";
                    } else if (sclJson.rt.get(course.courseId) == 1 || sclJson.rt.get(course.courseId) == 2) {
                        course.isSelectCart = "2";
                        selectedCourse.setVisibility(View.GONE);
                        rlSelCourse.setVisibility(View.GONE);
                    }
                } else {
                    course.isSelectCart = "0";
                }
            } else {
                course.isSelectCart = "0";
                recommendNum.setVisibility(View.GONE);
            }
            // Only "1" shows the tip and the "已选择" state. Any other value shows "选择课程" on a teal
            // bar and hides the tip.
            if (TextUtils.equals("1", course.isSelectCart)) {
                selectedCourse.setVisibility(View.VISIBLE);
                rlSelCourse.setVisibility(View.VISIBLE);
                selStatus.setText("已选择");
            } else {
                selStatus.setText("选择课程");
                rlSelCourse.setBackgroundColor(Color.rgb(33, 208, 193));
                selectedCourse.setVisibility(View.GONE);
            }
        } else if (msg.what == code4) {
            JsonComment info = gson.fromJson((String) msg.obj, JsonComment.class);
            // Shows the comment count with "条"; a missing or zero count shows "0条".
            if (info.rt != null && info.rt.countRecord.intValue() != 0) {
                commentNum.setText(info.rt.countRecord + "条");
            } else {
                commentNum.setText("0条");
            }
        } else if (msg.what == code5) {
            CourseInfo cinfo = gson.fromJson((String) msg.obj, CourseInfo.class);
            if (cinfo.rt != null) {
                // Replaces the intent's Course with the server copy. Everything below, and later
                // clicks, read the new object.
                course = cinfo.rt;
                // Launches by courseId have no share data or cover yet, so they are built here
                // from the fetched course.
                if (isWebCome) {
                    fillShareInfo(course);// 分享信息
                    showCourseLearn(course);
                    viewUtil.showImageView(this, videoPic, pathImg, R.drawable.defaul_icon);
                }
                setCourseSubject();
                isOpenShare = course.share + "";
                if (TextUtils.equals(isOpenShare, "1")) {
                    ibShare.setVisibility(View.VISIBLE);
                } else {
                    ibShare.setVisibility(View.GONE);
                }
                showCourseLearn(course);
                showCourseInfo(course);
            }
        } else if (msg.what == 98) {
            // Removing the collect succeeded. The icon was already switched in onClick, so only
            // the flag, a toast and a broadcast are needed.
            msg.arg1 = -1;
            course.isCollected = false;
            showToast("已取消收藏");
            Action.sendCollectionChangeBroadcast(this, "collection_course");
        } else if (msg.what == 99) {
            // Adding the collect succeeded. The icon was switched in onClick, so this sets the
            // flag and notifies other screens.
            msg.arg1 = -1;
            course.isCollected = true;
            showToast("收藏成功！");
            Action.sendCollectionChangeBroadcast(this, "collection_course");
        } else if (msg.what == 100) {
            msg.arg1 = -1;
            // A pager card's collect reply. vpCollectPosition, stored in onClick, picks the card,
            // and the adapter is refreshed to redraw its icon.
            Course vpCourse = vpList.get(vpCollectPosition);
            vpCourse.isCollected = false;
            Action.sendCollectionChangeBroadcast(this, "collection_course");
            showToast("已取消收藏");
            myPagerAdapter.notifyDataSetChanged();
        } else if (msg.what == 101) {
            msg.arg1 = -1;
            Course vpCourse = vpList.get(vpCollectPosition);
            Action.sendCollectionChangeBroadcast(this, "collection_course");
            vpCourse.isCollected = true;
            showToast("收藏成功！");
            myPagerAdapter.notifyDataSetChanged();
        } else if (msg.what == 59) {// 收藏列表
            msg.arg1 = -1;
            if (msg.obj != null) {
                CollectServerInfo courses = gson.fromJson(msg.obj.toString(), CollectServerInfo.class);
                // Marks the course collected if any favourite's bizId, as text, equals courseId.
                // This branch never clears the flag. Both collect icons are then set from it.
                if (courses.rt != null && courses.rt.size() > 0) {
                    for (int i = 0; i < courses.rt.size(); i++) {
                        if (TextUtils.equals(course.courseId, courses.rt.get(i).bizId + "")) {
                            course.isCollected = true;
                        }
                    }
                }
                if (course.isCollected) {
                    ibCollect.setBackground(collectedCirIcon);
                    ivCollectBtnTop.setBackground(collectedIcon);
                } else {
                    ivCollectBtnTop.setBackground(collectIcon);
                    ibCollect.setBackground(collectCirIcon);
                }
            }

        } else if (msg.what == code8) {
            msg.arg1 = -1;
            StreamBean linesJson = GsonUtil.parseJsonToBean(msg.obj.toString(), StreamBean.class);
            if (linesJson.rt != null && linesJson.rt.lines != null && linesJson.rt.lines.size() > 0) {
                // Takes the first line flagged lineDefault. Example: for lines [a (not default), b
                // (default), c (default)], b's URL is used. If none is flagged, urlVideo keeps its
                // previous value.
                for (int i = 0; i < linesJson.rt.lines.size(); i++) {
                    if (linesJson.rt.lines.get(i).lineDefault) {
                        urlVideo = linesJson.rt.lines.get(i).lineUrl;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(urlVideo)) {
                    ibPlay.setVisibility(View.VISIBLE);
                } else {
                    ibPlay.setVisibility(View.GONE);
                }
            } else {
                ibPlay.setVisibility(View.GONE);
            }
        } else if (msg.what == code9) {
            refreshLayoutSn.setRefreshing(false);
            ChapeNumEntity cnJson = gson.fromJson(msg.obj.toString(), ChapeNumEntity.class);
            // Shows chapter and lesson counts, for example "共3章 12节" for 3 chapters and 12
            // lessons.
            if (cnJson.rt != null) {
                chapterNum.setVisibility(View.VISIBLE);
                chapterNum.setText("共" + cnJson.rt.chapterCount + "章 "
                        + cnJson.rt.lessonCount + "节");
            }
        } else if (msg.what == code10) {
            refreshLayoutSn.setRefreshing(false);
            msg.arg1 = -1;
            // Posted locally by getData with no payload. It reads the stored expert course id
            // string from ConfigUtil and uses String.contains against it. Once isHasExportCourse
            // is true it is never set back to false here.
            String ids = ConfigUtil.init(this).getString("config_temp", "key_ExpertCourseIds");
            if (ids.contains(course == null ? courseId : course.courseId)) {
                isHasExportCourse = true;
            }
            if (isHasExportCourse) {
                expertBtn.setVisibility(View.VISIBLE);
            } else {
                expertBtn.setVisibility(View.GONE);
            }
        }
        // Second chain, keyed by arg1. It only acts on messages whose success branch did not set
        // arg1 to -1.
        if (msg.arg1 == code1 || msg.arg1 == code9 || msg.arg1 == code10) {
            refreshLayoutSn.setRefreshing(false);
        } else if (msg.arg1 == code2) {
            showToastGravity("添加课程失败", Gravity.CENTER);
        } else if (msg.arg1 == code3) {
            showToastGravity("获取购物车失败", Gravity.CENTER);
        } else if (msg.arg1 == 98) {
            ibCollect.setBackground(collectedCirIcon);
            ivCollectBtnTop.setBackground(collectedIcon);
            course.isCollected = true;
            showToast("取消收藏失败");
        } else if (msg.arg1 == 99) {
            course.isCollected = false;
            ibCollect.setBackground(collectCirIcon);
            ivCollectBtnTop.setBackground(collectIcon);
            showToast("收藏失败");
        } else if (msg.arg1 == code8) {
            // Fetching the stream lines failed, so there is nothing to play.
            ibPlay.setVisibility(View.GONE);
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the detail, chapter count and expert flag. The spinner is
        // stopped by the code1, code9 and code10 replies, or by the arg1 branches for those codes.
        getData();
    }


    /**
     * 获取推荐课程
     */
    private void getRecommands(String msg) {
        // Called once from initView with an empty string. It sets the recommend badge from
        // whatever recommandUtil returns, and the code3 reply later writes the cart count into the
        // same badge.
        recommands = recommandUtil.getRecommandsFrom(msg, gson, this);
        if (recommands != null && recommands.size() > 0) {
            recommendNum.setVisibility(View.VISIBLE);
            recommendNum.setText("" + recommands.size());
        } else {
            recommendNum.setVisibility(View.GONE);
        }
    }

    private void getCourseDetail(String courseId, String recruitId) {
        // Either expert flag in the intent switches to getCourseTypes2. That also sets
        // isFromExpertCourse, which getData reads right after calling this method.
        if (getIntent().getBooleanExtra("isFromExpertCourse", false) ||
                getIntent().getBooleanExtra("isSearchExpertCourse", false)) {
            urlUtil.getCourseTypes2(handler, courseId, userSharedPrefs.getId(), recruitId, code1);
            isFromExpertCourse = true;
        } else {
            urlUtil.getCourseTypes(handler, courseId, userSharedPrefs.getId(), recruitId, code1);
        }
    }

    private void initData() {
        sharedPrefs = new Shared(getApplicationContext());
        // Kept so setScale can change window flags without fetching the attributes again.
        attrs = getWindow().getAttributes();
        vpList = new ArrayList<>();
        screenWidth = FileUtil.init().getScreenWidth(this);
        screenHeight = FileUtil.init().getScreenHeight(this);
        schoolsInfos = new ArrayList<>();
        meetCourseInfos = new ArrayList<>();
        scoreRuleInfo = new ScoreRuleInfo();
        speakerInfos = new ArrayList<>();
        recommands = new ArrayList<>();
        viewUtil = ViewUtil.init();
        netUtil = NetUtil.init();
        configUtil = ConfigUtil.init(this);
        urlUtil = UrlUtilCourseDetail.init();
        // collectedUtil is built here; the collect requests in onClick go through
        // collectionUrlUtil.
        collectedUtil = new CollectedUtil(getUserId_2(), gson, this);

        share2OtherUtil = new Share2OtherUtil();
        videoTextureUtils = PLVideoTextureUtils.init();
        myPlayerControll = MyPlayerControll.init();
        userSharedPrefs = new UserShared(this);
        recommandUtil = new RecommandUtil(this, userSharedPrefs);
        collectionUrlUtil = CollectionUrlUtil.init();
        urlUtilCourse = new UrlUtilCourse();

        // The four collect icons are loaded once and swapped between ibCollect (round) and
        // ivCollectBtnTop (top bar) as the collected state changes.
        collectCirIcon = getResources().getDrawable(R.drawable.collect_icon);
        collectedCirIcon = getResources().getDrawable(R.drawable.collected_cir);
        collectIcon = getResources().getDrawable(R.drawable.collectbtn);
        collectedIcon = getResources().getDrawable(R.drawable.collected_red);
        Intent intent = getIntent();
        course = (Course) intent.getSerializableExtra("Course");
        // An empty Course replaces a missing extra, so later code can read its fields; a courseId
        // extra then fills in the id.
        if (course == null) {
            course = new Course();
        }
        isSelectedPage = intent.getStringExtra("IS_SELECTED_PAGE");
        isOpenShare = course.share + "";

        if (this.getIntent() != null) {
            Bundle bun = this.getIntent().getExtras();
            // A courseId extra means a launch without a Course. It requests the course by id
            // (code5) and its detail (code1) right away, before any views exist; both replies
            // arrive later through handleMessage.
            if (bun.containsKey("courseId")) {
                courseId = bun.getString("courseId");
                course.courseId = courseId;
                isWebCome = true;
                urlUtil.getCourseById(handler, courseId, code5);

                getCourseDetail(courseId, bun.getString("recruitId"));
            }
        }
        // Built before initView, which attaches it to the ViewPager.
        myPagerAdapter = new MyPagerAdapter(vpList, this, this,
                collectIcon, collectedIcon);
        urlUtil.courseAccess(handler, userSharedPrefs.getId(), course == null ? courseId : course.courseId, code6);
        if (course != null) {
            showCourseLearn(course);
            fillShareInfo(course);// 分享信息
            // Records whether the course is excellent, to forward to PlayerActivity1.
            if (course.isExcellent == 1) {
                isExcellentCourse = true;
            }
        }

    }

    private void getData() {
        // recruitId is numeric on Course and sent as text.
        getCourseDetail(course.courseId, course.recruitId + "");
        urlUtil.getVideoChapterCount(handler, course == null ? courseId : course.courseId, code9);
        if (isFromExpertCourse) {
            expertBtn.setVisibility(View.VISIBLE);
        }
        // Posted rather than run inline, so the expert check happens when the handler processes
        // it.
        handler.sendEmptyMessage(code10);
    }

    private void fillShareInfo(Course course) {
        shareDesc = "我在#园中#发现一门好课《" + course.courseName + "》,快来和我一起学习吧！更多精品课程尽在学习园";
        shareTitle = course.courseName;
        // This small image path is also the video cover loaded in initView and in the code5
        // branch.
        pathImg = CommonTool.formSmallImagePath(course.courseImage);
        shareUrl = "http://course.example/course/appHomeForDiscovery?courseId="
                + (course == null ? courseId : course.courseId)
                + "&queryCompleteChapter=1";
    }

    /**
     * 展示课程学习情况，满意率，课程学时，学分
     */
    private void showCourseLearn(Course course) {
        // Views are looked up here because initData calls this before initView has bound any
        // fields.
        tv_studyNum = (TextView) findViewById(R.id.studentCount);
        tv_satisfy = (TextView) findViewById(R.id.satisfied);
        // With no learners, a non-running course shows "未运行" and a running one shows "新课".
        // Otherwise the count is shown with "已学".
        if (course.isRunning == 0) {
            tv_studyNum.setText(course.studentCount > 0 ? course.studentCount + "已学" : "未运行");
        } else {
            tv_studyNum.setText(course.studentCount > 0 ? course.studentCount + "已学" : "新课");
        }
        tv_score = (TextView) findViewById(R.id.credit);
        tv_time = (TextView) findViewById(R.id.classHours);

        if (!TextUtils.isEmpty(course.pleasedDegree)) {
            // Parses the satisfaction rate without its "%". Running courses show "新课" at 0 or
            // below and at 100 or above. Non-running ones show "暂无" at 0 or below, and their text
            // is not set at 100 or above.
            float pleased = Float.parseFloat(course.pleasedDegree.replace("%", ""));
            if (course.isRunning == 1) {
                if (pleased <= 0) {
                    tv_satisfy.setText("新课");
                } else if (pleased > 0 && pleased < 100) {
                    // Locale.US symbols force a '.' decimal separator so Float.parseFloat can read
                    // the result back on any device locale. Example: 95.56 formats to "95.6" and
                    // shows "95.6%满意"; 0.55 formats to ".6", which parses to 0.6.
                    DecimalFormat decimalFormat = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
                    pleased = Float.parseFloat(decimalFormat.format(pleased));
                    tv_satisfy.setText(pleased + "%满意");
                } else {
                    tv_satisfy.setText("新课");
                }
            } else {
                if (pleased <= 0) {
                    tv_satisfy.setText("暂无");
                } else if (pleased > 0 && pleased < 100) {
                    DecimalFormat decimalFormat = new DecimalFormat(".#", new DecimalFormatSymbols(Locale.US));
                    pleased = Float.parseFloat(decimalFormat.format(pleased));
                    tv_satisfy.setText(pleased + "%满意");
                }
            }

            // Hours and credits are only filled inside this block, so they are left unset when
            // pleasedDegree is empty.
            if (!TextUtils.isEmpty(course.classHour)) {
                tv_time.setText(course.classHour + "学时");
            } else {
                tv_time.setText("0学时");
            }
            // Credits always show a decimal point. Example: "2" becomes "2.0学分", "1.5" stays
            // "1.5学分", and an empty value gives "0.0学分".
            String score = "0.0";
            if (!TextUtils.isEmpty(course.creditHour)) {
                if ((course.creditHour + "").contains(".")) {
                    score = course.creditHour;
                } else {
                    score = course.creditHour + ".0";
                }
            }
            tv_score.setText(score + "学分");
        }
    }


    @SuppressLint({"ResourceAsColor", "NewApi"})
    private void initView() {
        // 刷新布局
        refreshLayoutSn = (SwipeRefreshLayout) findViewById(R.id.refresh_layout_sn);
        // The refresh gesture calls onRefresh on this activity and uses the green00 spinner
        // colour.
        refreshLayoutSn.setOnRefreshListener(this);
        refreshLayoutSn.setColorSchemeResources(R.color.green00);
        expertBtn = (ImageView) findViewById(R.id.expert_btn);
        summary = (TextView) findViewById(R.id.summary);
        teacherNum = (TextView) findViewById(R.id.teacher_num1);
        teacherNumly = (LinearLayout) findViewById(R.id.teacher_num);
        professor = (TextView) findViewById(R.id.professor);
        teacherName = (TextView) findViewById(R.id.teacherName);
        chapterNum = (TextView) findViewById(R.id.chapter_num);
        teacherHead = (RoundImageViews) findViewById(R.id.teacher_head);
        notice = (TextView) findViewById(R.id.notice);
        notice.setText("课程已加至购物车，记得去\"购物车\"提交哦！");
        rl_correlationCourse = (RelativeLayout) findViewById(R.id.rl_correlationCourse);
        ll_teacher = (LinearLayout) findViewById(R.id.ll_teacher);
        commentNum = ((TextView) findViewById(R.id.commentNum));
        livecourseNum = (TextView) findViewById(R.id.livecourseNum);
        recommendNum = (TextView) findViewById(R.id.recommendNum);
        // Sets the recommend badge before any reply arrives.
        getRecommands("");
        courseName = (TextView) findViewById(R.id.course_name);
        typeAndPrice = (TextView) findViewById(R.id.type_and_price);
        courseType = (TextView) findViewById(R.id.courseType);
        courseType.setVisibility(View.GONE);
        rl_top_school = (RelativeLayout) findViewById(R.id.rl_top_school);
        v_top_school = findViewById(R.id.v_top_school);
        schools = (TextView) findViewById(R.id.schools_count);
        lySelectedSchools = (LinearLayout) findViewById(R.id.ly_selected_schools);
        school1 = (RelativeLayout) findViewById(R.id.school1);
        tvschool1 = (TextView) findViewById(R.id.tvschool1);
        ivschool1 = (ImageView) findViewById(R.id.ivschool1);
        school2 = (RelativeLayout) findViewById(R.id.school2);
        tvschool2 = (TextView) findViewById(R.id.tvschool2);
        ivschool2 = (ImageView) findViewById(R.id.ivschool2);
        school3 = (RelativeLayout) findViewById(R.id.school3);
        tvschool3 = (TextView) findViewById(R.id.tvschool3);
        ivschool3 = (ImageView) findViewById(R.id.ivschool3);
        selectedCourse = (RelativeLayout) findViewById(R.id.selectedCourse);
        findViewById(R.id.ivv).setBackgroundColor(Color.rgb(211, 211, 211));
        selectedCourse.setBackgroundColor(Color.rgb(255, 255, 255));
        selStatus = (TextView) findViewById(R.id.sel_status);
        rlSelCourse = (RelativeLayout) findViewById(R.id.rl_selCourse);
        rl_player = (RelativeLayout) findViewById(R.id.rl_player);
        rl_topOfplayer = (RelativeLayout) findViewById(R.id.rl_topOfplayer);
        mytextviews = (MyTextViews) findViewById(R.id.mytextviews);
        // Draws subject tags from the intent's course; the code5 reply draws them again from the
        // fetched course.
        setCourseSubject();
        tv_more = (TextView) findViewById(R.id.tv_more);
        rl_introduce = (RelativeLayout) findViewById(R.id.rl_summary);
        rl_test = (RelativeLayout) findViewById(R.id.rl_testType);
        rl_commend = (RelativeLayout) findViewById(R.id.rl_commend);
        rl_meet = (RelativeLayout) findViewById(R.id.rl_livecourse);
        correlationCourse = (ViewPager) findViewById(R.id.correlationCourse);
        // The pager is as wide as the screen and 300dp high.
        correlationCourse.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, DensityUtil.dip2px(300)));
        myPagerAdapter.setOnVPItemClickListener(this);
        correlationCourse.setAdapter(myPagerAdapter);
        // Keeps three pages on each side alive; the negative margin makes neighbouring cards
        // overlap and peek in at the edges.
        correlationCourse.setOffscreenPageLimit(3);
        correlationCourse.setPageMargin(DensityUtil.dip2px(-36));

        myScrollView = (MyScrollView) findViewById(R.id.myScrollView);
        myScrollView.setOnScrollCallBack(this);
        myScrollView.setOnScrollChanged(this);

        ibShare = (ImageButton) findViewById(R.id.ib_share);

        if (TextUtils.equals(isOpenShare, "1")) {
            ibShare.setVisibility(View.VISIBLE);
        } else {
            ibShare.setVisibility(View.GONE);
        }

        ibCollect = (ImageView) findViewById(R.id.ib_collect);
        ibRecommend = (ImageButton) findViewById(R.id.ib_recommend);
        videoPic = (ImageView) findViewById(R.id.videoPic);
        // pathImg was set by fillShareInfo in initData when the intent brought a Course; a web
        // launch gets its cover later in the code5 branch.
        viewUtil.showImageView(this, videoPic, pathImg, R.drawable.defaul_icon);
        ibPlay = (ImageButton) findViewById(R.id.ib_play);
        hotDgree = (RatingBar) findViewById(R.id.ratingbar_detail);
        // The rating bar only displays a value and takes no touches.
        hotDgree.setEnabled(false);

        shareView = findViewById(R.id.share);
        // Hands the share panel to share2OtherUtil; onKeyDown closes it first on back.
        share2OtherUtil.setCommonView(shareView, this);

        rlPagTop = (RelativeLayout) findViewById(R.id.rl_pagTop);
        backBlack = (RelativeLayout) findViewById(R.id.rl_backBlack);
        shareBtnTop = (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
        collectBtnTop = (RelativeLayout) findViewById(R.id.rl_collectBtnTop);
        ivCollectBtnTop = (ImageView) findViewById(R.id.collectBtnTop);
        v_divedtop = findViewById(R.id.v_divedtop);
        v_top = findViewById(R.id.v_top);
        mediaPlayerView = (PLVideoTextureView) findViewById(R.id.mediaPlayerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        playerControll = findViewById(R.id.playerControll);
        // Controls start hidden and appear only after a tap on the player area or a play click.
        playerControll.setVisibility(View.GONE);
        // The control bar's buttons report to this activity's onClick, which handles the play,
        // pause and scale ids.
        myPlayerControll.initData(this, playerControll, mediaPlayerView, this);
        // Applies the state for an unscrolled page: top bar transparent and its buttons hidden.
        onScrollChanged(0, 0, 0, 0);
        if (course != null) {
            showCourseInfo(course);
        }

    }

    @SuppressLint("NewApi")
    private void showCourseInfo(Course course) {
        courseName.setText(course.courseName);

        // Label by course type: 1 精选 (featured), 4 推荐 (recommended), 3 单独付费 (separately paid), 2
        // 优质 (quality). Running courses add a price when importPrice > 0. Example: type 1 with
        // price 30 gives "· 精选  ¥30", and price 0 gives "· 精选  ".
        if (course.isRunning == 1) {
            if (course.courseType == 1) {// 精选
                typeAndPrice.setText("· 精选  " + (course.importPrice > 0
                        ? ("¥" + course.importPrice) : ""));
            } else if (course.courseType == 4) {// 推荐
                typeAndPrice.setText("· 推荐  " + (course.importPrice > 0
                        ? ("¥" + course.importPrice) : ""));
            } else if (course.courseType == 3) {// 单独付费
                typeAndPrice.setText("· 单独付费  " + (course.importPrice > 0 ? ("¥"
                        + Add2CarUtil.showWatchNum(course.importPrice + "")) : ""));
            } else if (course.courseType == 2) {// 优质
                typeAndPrice.setText("· 优质  " + (course.importPrice > 0
                        ? ("¥" + course.importPrice) : ""));
            }
        } else {
            // Non-running courses label only types 1 and 4, without a price; every other type
            // hides the label.
            if (course.courseType == 1) {// 精选
                typeAndPrice.setText("· 精选  ");
            } else if (course.courseType == 4) {// 推荐
                typeAndPrice.setText("· 推荐  ");
            } else {
                typeAndPrice.setVisibility(View.GONE);
            }
        }


        // The selection bar appears only when all hold: the course is running, the user is type 3
        // with permission above 0, recruitId is not 0, canSelect is 1, the course is not already
        // chosen ("2"), and the user's term equals the course term. Its actual status is then
        // requested.
        if (course.isRunning == 1
                && userSharedPrefs.getType() == 3 && userSharedPrefs.getPermission() > 0
                && course.recruitId != 0 && course.canSelect == 1
                && !TextUtils.equals("2", course.isSelectCart)
                && userSharedPrefs.getTermId().equals(course.termId)) {
            viewUtil.setIconVisible(View.VISIBLE, rlSelCourse, selectedCourse);
            checkThisIsSelcted();
        } else {
            viewUtil.setIconVisible(View.GONE, rlSelCourse, selectedCourse);
        }
        // Union courses show the recommend icon, with top padding of the portrait player height
        // (screenHeight / 3) minus 15dp.
        if (course.isUnionCourse == 1) {
            ibRecommend.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ibRecommend.getLayoutParams();
            ibRecommend.setPadding(0, screenHeight / 3 - DensityUtil.dip2px(15), 0, 0);
        }

        if (course.isCollected) {// 已开启收藏状态
            ibCollect.setBackground(collectedCirIcon);
            ivCollectBtnTop.setBackground(collectedIcon);
        } else {
            ivCollectBtnTop.setBackground(collectIcon);
            ibCollect.setBackground(collectCirIcon);
        }

        // Non-running courses show at least 4 stars: startsLevel 3 shows 4, and 5 shows 5.
        if (course.isRunning == 0) {
            hotDgree.setRating(course.startsLevel < 5 ? 4 : course.startsLevel);
        } else {
            hotDgree.setRating(course.startsLevel);
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setCourseSubject() {
        // Splits the comma-separated subject into one grey tag each, after removing the old tags.
        // Example: "math,art" gives two tags.
        if (course != null && course.subject != null && !course.subject.equals("")) {
            String[] subjects = course.subject.split(",");
            mytextviews.removeAllViews();
            for (int i = 0; i < subjects.length; i++) {
                TextView textview = new TextView(this);
                textview.setTextColor(Color.argb(255, 129, 129, 129));
                textview.setTextSize(14);
                textview.setPadding(dp10, dp2, dp10, dp2);
                textview.setText(subjects[i]);
                mytextviews.addView(textview);
            }
        }
    }

    /***
     * 判断是否已经选过
     */
    private void checkThisIsSelcted() {
        // Asks for the user's selected courses (code7) and the cart size (code3); the replies set
        // isSelectCart and the badge.
        CourseUrl.listSelectedCourse(handler, userSharedPrefs.getTermId(),
                TextUtils.isEmpty(userSharedPrefs.getSchoolId()) ? "-1" : userSharedPrefs.getSchoolId(),
                userSharedPrefs.getId(), code7);
        CourseUrl.getShopcartSize(handler, userSharedPrefs.getTermId(),
                TextUtils.isEmpty(userSharedPrefs.getSchoolId()) ? "-1" : userSharedPrefs.getSchoolId(),
                userSharedPrefs.getId(), code3);
    }

    private void setViewsOnclickListener() {
        // Every listed view reports to onClick, which tells them apart by id.
        viewUtil.setViewsOnClickListener(this,
                findViewById(R.id.rl_speakers),
                lySelectedSchools,
                findViewById(R.id.colse_seled), rl_test, rl_meet, findViewById(R.id.ll_schools), tv_more,
                rl_introduce, ibPlay, findViewById(R.id.jump_recommendList), ibShare, ibCollect, rl_commend,
                findViewById(R.id.rl_backWhite), sharePage, rl_player, backBlack, shareBtnTop, rlSelCourse,
                collectBtnTop, findViewById(R.id.rl_chapter), selectedCourse, findViewById(R.id.recommend_list),
                findViewById(R.id.expert_btn));
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Pauses a playing video before the share panel opens and sets autoPlaye.
        if (v.getId() == R.id.ib_share || v.getId() == R.id.rl_shareBtnTop) {
            if (mediaPlayerView != null && mediaPlayerView.isPlaying()) {
                playerPause();
                autoPlaye = true;
            }
            share2OtherUtil.setOnclickShareBtn(pathImg, shareUrl, shareTitle, shareDesc);
        } else if (v.getId() == R.id.rl_backWhite || v.getId() == R.id.rl_backBlack) {
            // Back from the top bar first leaves landscape; only in portrait does it leave the
            // page.
            if (isLandscape) {
                isLandscape = false;
                onScale(this, isLandscape, attrs);
            } else {
                isRun = false;
                finishOrBack();
            }
        } else if (v.getId() == R.id.ib_play) {
            // Network type 2, which the dialog text calls a non-WiFi network, asks for
            // confirmation before playing.
            if (netUtil.getNetType(this) == 2) {
                showPlayDialog();
            } else {
                clickCenterPlayBtn();
            }
        } else if (v.getId() == R.id.iv_play_contro) {// 视频播放
            // Play on the control bar. After a stop the path is set again because the stream was
            // released, and an empty URL reverts the control to paused.
            isPlaying = true;
            if (mediaPlayerView != null) {
                if (isStop) {
                    viewUtil.setIconVisible(View.VISIBLE, progressBar);
                    mediaPlayerView.setVideoPath(urlVideo);
                }
                if (!TextUtils.isEmpty(urlVideo)) {
                    videoStart();
                } else {
                    showToastGravity("视频转码中请稍后再试", Gravity.CENTER);
                    myPlayerControll.videoPause();
                }
            }
        } else if (v.getId() == R.id.iv_pause_contro) {// 视频暂停
            // Clears isStop so the ticker does not bring back the cover image for a plain pause.
            isPlaying = false;
            isStop = false;
            if (mediaPlayerView != null) {
                mediaPlayerView.pause();
                myPlayerControll.videoPause();
            }
        } else if (v.getId() == R.id.rl_player) {// 显示或隐藏播放控制栏
            // Taps on the player area toggle the controls only while the center play button is
            // hidden and a URL exists.
            if (ibPlay.getVisibility() != View.VISIBLE && !TextUtils.isEmpty(urlVideo)) {
                if (playerControll.getVisibility() == View.VISIBLE) {
                    handler.sendEmptyMessage(HIDE_CONTROLL);
                } else {
                    handler.sendEmptyMessage(SHOW_CONTROLL);
                }
            }
        } else if (v.getId() == R.id.iv_scale_contro) {
            // Flips the orientation; onScale applies the layout and window changes.
            if (isLandscape) {
                isLandscape = false;
            } else {
                isLandscape = true;
            }
            onScale(this, isLandscape, attrs);
        } else if (v.getId() == R.id.ib_collect || v.getId() == R.id.rl_collectBtnTop) {
            // Collect on this course is optimistic. The icons and flag switch first, then the
            // request goes out with reply 98 (remove) or 99 (add). A failure arrives through arg1
            // and undoes the switch.
            if (new LoginUtil().isLogined(this, userSharedPrefs)) { // 收藏课程
                if (course == null) {
                    showToast("数据正在加载中，请稍后...");
                } else if (course.isCollected) {// 取消收藏
                    course.isCollected = false;
                    ibCollect.setBackground(collectCirIcon);
                    ivCollectBtnTop.setBackground(collectIcon);
                    collectionUrlUtil.deleteCollected(getUserId_2(),
                            course == null ? courseId : course.courseId, "2", handler, 98);
                } else {// 开启收藏
                    ibCollect.setBackground(collectedCirIcon);
                    ivCollectBtnTop.setBackground(collectedIcon);
                    course.isCollected = true;
                    collectionUrlUtil.addCollected(getUserId_2(), 2,
                            course == null ? courseId : course.courseId, handler, 99);
                }

            }
        } else if (v.getId() == R.id.course_collection) {
            if (new LoginUtil().isLogined(this, userSharedPrefs)) { //  收藏课程
                if (course == null) {
                    showToast("数据正在加载中，请稍后...");
                } else {
                    // The card's position is stored in the view tag. It is checked against
                    // vpList's bounds before use and kept in vpCollectPosition for the 100/101
                    // reply.
                    vpCollectPosition = (Integer) v.getTag();
                    if (vpCollectPosition >= 0 && vpCollectPosition <= vpList.size() - 1) {
                        Course vpCourse = vpList.get(vpCollectPosition);
                        if (vpCourse.isCollected) {// 取消收藏
                            collectionUrlUtil.deleteCollected(getUserId_2(),
                                    vpCourse.courseId, "2", handler, 100);
                        } else {// 开启收藏
                            collectionUrlUtil.addCollected(getUserId_2(), 2,
                                    vpCourse.courseId, handler, 101);
                        }
                    }
                }
            }
        } else if (v.getId() == R.id.rl_speakers) {
            // The speaker list opens only when there are several speakers, and the video is paused
            // first.
            if (speakerInfos.size() > 1) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("speakerInfos", speakerInfos);
                open(OpenCourseTeacherActivity.class, bundle);
                overridePendingTransition(R.anim.slid_right_in, R.anim.slid_left_out);
                playerPause();
            }
        } else if (v.getId() == R.id.ly_selected_schools || v.getId() == R.id.ll_schools) {
            // The school list opens only for more than three schools, matching the count shown by
            // the code1 branch.
            if (schoolsInfos.size() > 3) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("schools", schoolsInfos);
                bundle.putBoolean("isHasExportCourse", isHasExportCourse);
                open(SelCourseSchoolsActivity.class, bundle);
                overridePendingTransition(R.anim.slid_bottom_in, R.anim.slid_top_out);
                playerPause();
            }
        } else if (v.getId() == R.id.rl_summary) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("summary", courseIntro);
            bundle.putSerializable("courseBackground", courseBackground);
            bundle.putSerializable("courseTarget", courseTarget);
            open(IntroduceActivity.class, bundle);
            overridePendingTransition(R.anim.slid_bottom_in, R.anim.slid_top_out);
            playerPause();
        } else if (v.getId() == R.id.rl_chapter) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("courseInfo", course);
            bundle.putBoolean("isInExportCourse", isHasExportCourse);
            bundle.putBoolean("isExcellentCourse", isExcellentCourse);
            // The chapter player gets the current course plus the expert and excellent flags;
            // playback here is stopped, not paused.
            open(PlayerActivity1.class, bundle);
            playerStop();
        } else if (v.getId() == R.id.rl_testType) {
            // Opens the test page only when a course id is known.
            if (course != null && !TextUtils.isEmpty(course == null ? courseId : course.courseId)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("courseId", course == null ? courseId : course.courseId);
                open(TestActivity.class, bundle);
                overridePendingTransition(R.anim.slid_bottom_in, R.anim.slid_top_out);
                playerPause();
            }

        } else if (v.getId() == R.id.rl_commend) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("course", course);
            open(CourseCommentActivity.class, bundle);
            overridePendingTransition(R.anim.slid_bottom_in, R.anim.slid_top_out);
            playerPause();
        } else if (v.getId() == R.id.tv_more) {
            // Shows the full teacher text and removes the "more" link.
            if (!(TextUtils.isEmpty(introStr))) {
                summary.setText(introStr);
                tv_more.setVisibility(View.GONE);
            }
        } else if (v.getId() == R.id.rl_livecourse) {
            // Opens live sessions unless the label reads "无", which the code1 branch writes for
            // non-running courses.
            if (!(TextUtils.equals(livecourseNum.getText().toString(), "无"))) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("meetCourseInfos", meetCourseInfos);
                if (course != null) {
                    bundle.putString("courseName", course.courseName);
                    bundle.putString("courseImg", course.courseImage);
                    bundle.putString("courseId", course.courseId + "");
                    bundle.putString("rootCourseId", course.rootCourseId + "");
                }
                open(MeetActivity.class, bundle);
                overridePendingTransition(R.anim.slid_bottom_in, R.anim.slid_top_out);
                playerStop();
            }
        } else if (v.getId() == R.id.colse_seled) {
            selectedCourse.setVisibility(View.GONE);
        } else if (v.getId() == R.id.jump_recommendList || v.getId() == R.id.recommend_list) {
            // Opens the cart with request code 101, stopping the video first.
            openFor(CarActivity.class, null, 101);
            playerStop();
        } else if (v.getId() == R.id.rl_selCourse) {
            // A first tap on a course already in the cart just shows the tip again. A course with
            // status "0" is added if Add2CarUtil allows it, and the reply arrives as code2.
            if (course == null) {
                showToast("数据正在加载中，请稍后...");
            } else if (TextUtils.equals(course.isSelectCart, "1")
                    && selectedCourse.getVisibility() == View.GONE) {// 已经选过则显示提示
                selectedCourse.setVisibility(View.VISIBLE);
            } else if (Add2CarUtil.canAdd2Car(this, userSharedPrefs, course)
                    && TextUtils.equals(course.isSelectCart, "0")) {
                urlUtilCourse.add2Shopcart(handler, TextUtils.isEmpty(userSharedPrefs.getSchoolId()) ? "-1" : userSharedPrefs.getSchoolId(),
                        userSharedPrefs.getTermId(), userSharedPrefs.getId(), course.courseId, "", false, code2);
            }

        } else if (v.getId() == R.id.expert_btn) {
            Intent ii;
            // That one course id opens StudyDetailActivityTemp with no extras. Every other id
            // opens StudyDetailActivity with the course's id, name, cover and counts.
            if (TextUtils.equals("2018993", course.courseId)) {
                ii = new Intent(this, StudyDetailActivityTemp.class);
            } else {
                ii = new Intent(this, StudyDetailActivity.class);
                ii.putExtra("courseId", course.courseId);
                ii.putExtra("courseName", course.courseName);
                ii.putExtra("courseCoverImg", course.courseImage);
                ii.putExtra("courseStudentCount", course.studentCount);
                ii.putExtra("courseImportCount", course.importCount);
                ii.putExtra("teacherNum", course.teacherNum);
            }
            startActivity(ii);
        }
    }

    private void clickCenterPlayBtn() {
        // isPlaying still true means playerPause left the stream loaded, so it resumes. Otherwise
        // the path is set fresh. An empty URL shows a toast and returns without changing any
        // state.
        if (mediaPlayerView != null) {
            if (isPlaying) {
                videoStart();
            } else {
                if (TextUtils.isEmpty(urlVideo)) {
                    showToastGravity("视频转码中请稍后再试", Gravity.CENTER);
                    return;
                }
                mediaPlayerView.setVideoPath(urlVideo);
                videoStart();
            }
            // Restarts the auto-hide countdown, shows the spinner and controls, hides the
            // overlays, and forces the portrait layout.
            hideTime = HIDE_TIME;
            isPlaying = true;
            viewUtil.setIconVisible(View.VISIBLE, progressBar, playerControll);
            viewUtil.setIconVisible(View.GONE, ibPlay, ibRecommend, ibShare, ibCollect, videoPic);
            myPlayerControll.setSeekBarProgress(0);
            onScale(this, false, attrs);
        }
    }

    private void showPlayDialog() {
        // Asks before playing; "继续" (continue) runs clickCenterPlayBtn and "取消" (cancel) just
        // closes.
        MyAlertDialog videoPlayDialog = new MyAlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("当前不是WIFI网络环境，是否继续播放视频？")
                .setPositiveButton("继续",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                clickCenterPlayBtn();
                            }
                        })
                .setNegativeButton("取消", null).create();
        videoPlayDialog.show();
    }

    private void notCompleteInfo() {
        // OK opens UserInfoActivity; the dialog is skipped if the activity is already finishing.
        MyAlertDialog md = new MyAlertDialog.Builder(this)
                .setMessage("选课需要完善您的个人信息!")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openFor(UserInfoActivity.class);
                    }
                }).create();
        if (!isFinishing()) {
            md.show();
        }
    }

    /**
     * 完成或者回退上一个页面
     */
    private void finishOrBack() {
        // If the back stack has a previous course, reopens it with request code NO_TRANSLATE; that
        // page pops the entry in its onCreate. Result 101 is set in both cases.
        if (MemberApplication.courseList != null
                && MemberApplication.courseList.size() > 0
                && MemberApplication.courseList.get(0) != null) {
            Course courseBack = MemberApplication.courseList.get(0);
            Bundle bundle = new Bundle();
            bundle.putSerializable("Course", courseBack);
            bundle.putSerializable("IS_SELECTED_PAGE", isSelectedPage);
            openFor(CourseDetailActivity.class, bundle, NO_TRANSLATE);
        }
        sharedPrefs.setClickForbit(false);
        setResult(101);
        finish();
    }

    /**
     * 缩放
     */
    public void onScale(Activity activity, boolean isLandScape, WindowManager.LayoutParams attrs) {
        // Landscape hides the selection bar, tip, share and collect, then goes fullscreen. Width
        // and height are passed swapped because the screen sizes were measured in portrait.
        if (isLandScape) {
            viewUtil.setIconVisible(View.GONE, rlSelCourse, ibShare, ibCollect, selectedCourse);
            setScale(activity, isLandScape, attrs,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screenWidth,
                    screenHeight);
            mediaPlayerView.setDisplayAspectRatio(4);
            myPlayerControll.ivScaleContro.setImageResource(R.drawable.portrait);
        } else {
            // Back in portrait, share and collect return only while the controls are hidden, and
            // only for a course in the user's term.
            if (playerControll.getVisibility() == View.GONE) {
                if (course != null && TextUtils.equals(userSharedPrefs.getTermId(), course.termId)) {
                    viewUtil.setIconVisible(View.VISIBLE, rlSelCourse, ibCollect);
                    if (TextUtils.equals(isOpenShare, "1")) {
                        ibShare.setVisibility(View.VISIBLE);
                    } else {
                        ibShare.setVisibility(View.GONE);
                    }
                }
            } else {
                if (course != null && userSharedPrefs.getTermId().equals(course.termId)) {
                    viewUtil.setIconVisible(View.VISIBLE, rlSelCourse);
                }
            }
            // These later rules override the visibility set above. The bar is hidden for
            // non-type-3 users, courses with recruitId 0, or courses already chosen. Permission 0
            // or the selected-page flag also hides the tip.
            if (course != null && (userSharedPrefs.getType() != 3 || course.recruitId == 0
                    || TextUtils.equals("2", course.isSelectCart))) {
                viewUtil.setIconVisible(View.GONE, rlSelCourse);
            }
            if (userSharedPrefs.getPermission() == 0 || TextUtils.equals(isSelectedPage, "IS_SELECTED_PAGE")) {
                viewUtil.setIconVisible(View.GONE, rlSelCourse, selectedCourse);
            }
            mediaPlayerView.setDisplayAspectRatio(2);
            // The portrait player is a third of the screen height. Example: a 1920-pixel-tall
            // screen gives a 640-pixel box.
            setScale(activity, isLandScape, attrs,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screenHeight / 3,
                    screenWidth);
            myPlayerControll.ivScaleContro.setImageResource(R.drawable.landscape);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Back first closes the share panel, then leaves landscape; returning false skips
            // super so the page stays. Only in portrait with no panel does it leave.
            if (shareView.getVisibility() == View.VISIBLE) {
                shareView.setVisibility(View.GONE);
                return false;
            } else {
                if (isLandscape) {
                    isLandscape = false;
                    onScale(this, isLandscape, attrs);
                    return false;
                } else {
                    isRun = false;
                    finishOrBack();
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 播放器状态回调
     */
    @Override
    public void onMediaPlayStatus(int playerStatus, Object... obj) {
        // The reconnect flag is true only when the status is not 10001 and the first extra
        // argument is Boolean true.
        boolean isNeedReconnect = obj != null & playerStatus != 10001 && obj.length > 0 && (boolean) obj[0];

        // For status 100 the page leaves landscape before stopping; the other listed codes just
        // stop.
        if (playerStatus == 100) {
            if (isLandscape) {
                isLandscape = false;
                onScale(this, isLandscape, attrs);
            }
            videoStoped();
        } else if (playerStatus == -2) {
            videoStoped();
        } else if (playerStatus == -875574520) {
            videoStoped();
        } else if (playerStatus == -110) {
            videoStoped();
        } else if (playerStatus == -2001) {
            videoStoped();
        } else if (playerStatus == 701) {//缓冲开始
            // Buffering start pauses the player and switches the control to its paused look.
            if (mediaPlayerView != null && mediaPlayerView.isPlaying()) {
                mediaPlayerView.pause();
                myPlayerControll.videoPause();
            }
        } else if (playerStatus == 702 || playerStatus == 3) {//缓冲结束或开始渲染
            if (mediaPlayerView != null) {
                // The seek bar maximum is in whole seconds, matching the positions the ticker
                // writes.
                myPlayerControll.setSeekBarMax((int) mediaPlayerView.getDuration() / 1000);
                videoStart();
                // After a reconnect, seeks to the saved second times 1000. Example: 42 saved gives
                // seekTo(42000).
                if (needSeekTo) {
                    needSeekTo = false;
                    long seekToPosition = configUtil.getInt("config_temp",
                            "key_currentposition" + course.courseId, 0);
                    mediaPlayerView.seekTo(seekToPosition * 1000);
                }
            }
            isStop = false;
        }
        // Reconnects only while playback is flagged and the network type is anything but -1. It
        // sets needSeekTo so the next 702 or 3 status restores the position.
        if (isPlaying && isNeedReconnect && netUtil.getNetType(this) != -1) {
            needSeekTo = true;
            if (mediaPlayerView != null) {
                videoStoped();
                mediaPlayerView.setVideoPath(urlVideo);
                videoStart();
                myPlayerControll.setOnListener();
            }
        }
    }

    /**
     * 设置横竖屏及播放器尺寸
     */
    private void setScale(Activity activity, boolean isLandScape, WindowManager.LayoutParams attrs,
            int flag, int requestedOrientation, int height, int width) {
        // Page scrolling is turned off in landscape. The fullscreen flags are swapped for the one
        // given, and other window flags are kept.
        myScrollView.setDelScroll(isLandScape);
        // Example: going to landscape clears FORCE_NOT_FULLSCREEN and sets FULLSCREEN; going back
        // to portrait does the reverse.
        attrs.flags = (attrs.flags & ~(WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)) | flag;
        // Keeps the field in step with the layout, since onScale can be called with a value other
        // than the field.
        isLandscape = isLandScape;
        activity.getWindow().setAttributes(attrs);
        activity.setRequestedOrientation(requestedOrientation);
        // Resizes the outer row, the player, its cover image and the holder together. Width is
        // applied to all of them and height to the cover and player.
        if (mediaPlayerView != null) {
            LinearLayout.LayoutParams rtp = (LinearLayout.LayoutParams) rl_topOfplayer.getLayoutParams();
            RelativeLayout.LayoutParams rp = (RelativeLayout.LayoutParams) rl_player.getLayoutParams();
            RelativeLayout.LayoutParams vp = (RelativeLayout.LayoutParams) videoPic.getLayoutParams();
            RelativeLayout.LayoutParams mp = (RelativeLayout.LayoutParams) mediaPlayerView.getLayoutParams();
            rp.width = width;
            rtp.width = width;
            vp.height = height;
            vp.width = width;
            mp.width = width;
            mp.height = height;
            videoPic.setLayoutParams(vp);
            mp.height = height;
            // The holder is always 20dp taller than the video. Portrait uses that space as bottom
            // padding; landscape sets the padding to zero.
            rp.height = DensityUtil.dip2px(20) + height;
            if (isLandscape) {
                rtp.height = height;
                rl_player.setPadding(0, 0, 0, 0);
            } else {
                rtp.height = DensityUtil.dip2px(20) + height;
                rl_player.setPadding(0, 0, 0, DensityUtil.dip2px(20));
            }
            mediaPlayerView.setLayoutParams(mp);
            rl_player.setLayoutParams(rp);
            rl_topOfplayer.setLayoutParams(rtp);
        }
    }

    private void startCountTime() {
        // Each call starts a new generation, so any older loop sees a different countGeneration
        // and exits. At most one ticker runs even if isRun toggles quickly.
        final int generation = ++countGeneration;
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                // Loops while the ticker is enabled and still current, posting message 30 to the
                // handler about once per second.
                while (isRun && generation == countGeneration) {
                    try {
                        handler.sendEmptyMessage(30);
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 播放器报错停止
     */
    private void videoStoped() {
        // Clearing isRun ends the ticker. Setting hideTime to 0 makes the final tick hide the
        // controls, and isStop makes that tick restore the cover and play button.
        progressBar.setVisibility(View.GONE);
        myPlayerControll.videoPause();
        isStop = true;
        isPlaying = false;
        isRun = false;
        hideTime = 0;
        // 保存点播播放记录
        handler.sendEmptyMessage(30);
    }

    @Override
    public void onScrollPostion(float position) {

    }

    /**
     * 事件拦截,控制播放,停止,恢复
     */
    @Override
    public void onScrollChanged(int l, int scrollY, int oldl, int oldt) {
        // Within 180dp of the top, the top bar is transparent and a video auto-paused by scrolling
        // resumes. Further down, the bar turns opaque with back, collect and (if shared) share
        // buttons, and playing video is paused.
        if (scrollY < DensityUtil.dip2px(180)) {
            viewUtil.setIconVisible(View.GONE, backBlack, shareBtnTop, collectBtnTop);
            if (!isStop && isPlaying && mediaPlayerView != null && myPlayerControll.isAutoPause) {
                videoStart();
            }
            viewUtil.setViewAlph(0, rlPagTop, v_divedtop, v_top);
        } else {
            viewUtil.setIconVisible(View.VISIBLE, backBlack, collectBtnTop);
            if (TextUtils.equals(isOpenShare, "1")) {
                shareBtnTop.setVisibility(View.VISIBLE);
                v_divedtop.setVisibility(View.VISIBLE);
            } else {
                shareBtnTop.setVisibility(View.GONE);
                v_divedtop.setVisibility(View.GONE);
            }
            viewUtil.setViewAlph(255, rlPagTop, v_divedtop, v_top);
            if (!isStop && isPlaying && mediaPlayerView != null && mediaPlayerView.isPlaying()) {
                mediaPlayerView.pause();
                myPlayerControll.videoPause();
            }
        }
    }

    private void videoStart() {
        // Starts the ticker only when it is not already running, then starts playback and shows
        // the playing control.
        if (!isRun) {
            isRun = true;
            startCountTime();
        }
        isStop = false;
        mediaPlayerView.start();
        myPlayerControll.videoPlay();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 7 is NO_TRANSLATE, used when opening another detail page; the top bar goes
        // back to opaque. Request 100 reloads the page data.
        if (requestCode == 7 && viewUtil != null) {
            viewUtil.setViewAlph(255, rlPagTop, v_divedtop, v_top);
        } else if (requestCode == 100) {
            getData();
        }
        // On every return, type-3 users have their selection status rechecked; other users never
        // see the selection bar or tip.
        if (userSharedPrefs.getType() == 3) {
            checkThisIsSelcted();
        } else {
            viewUtil.setIconVisible(View.GONE, rlSelCourse, selectedCourse);
        }
    }

    /**
     * 播放停止
     */
    private void playerStop() {
        if (mediaPlayerView != null) {
            // Stops and releases the stream, leaving isPlaying false, so the next center play sets
            // the path again.
            videoStoped();
            mediaPlayerView.stopPlayback();
            viewUtil.setIconVisible(View.VISIBLE, videoPic);
            if (!TextUtils.isEmpty(urlVideo)) {
                ibPlay.setVisibility(View.VISIBLE);
            } else {
                ibPlay.setVisibility(View.GONE);
            }
            if (course != null) {
                if (course.isUnionCourse == 1) {
                    viewUtil.setIconVisible(View.VISIBLE, ibRecommend);
                } else {
                    viewUtil.setIconVisible(View.GONE, ibRecommend);
                }
            }
        }
    }

    /**
     * 播放暂停
     */
    private void playerPause() {
        if (mediaPlayerView != null) {
            // videoStoped clears isPlaying, and it is set back to true here so the center play
            // button resumes the paused stream instead of reloading it.
            videoStoped();
            isPlaying = true;
            mediaPlayerView.pause();
            viewUtil.setIconVisible(View.VISIBLE, videoPic);
            if (!TextUtils.isEmpty(urlVideo)) {
                ibPlay.setVisibility(View.VISIBLE);
            } else {
                ibPlay.setVisibility(View.GONE);
            }
            if (course != null) {
                if (course.isUnionCourse == 1) {
                    viewUtil.setIconVisible(View.VISIBLE, ibRecommend);
                } else {
                    viewUtil.setIconVisible(View.GONE, ibRecommend);
                }
            }
        }
    }

    @Override
    public void onVpItemClick(int item) {
        // A course with no H5 page opens a new detail page. The current course is pushed onto
        // courseList for finishOrBack, and this page finishes. An H5 course opens in
        // ShowNetPageActivity and this page stays.
        final Course coursInfo = vpList.get(item);
        if (coursInfo != null) {
            playerStop();
            Bundle bundle = new Bundle();
            bundle.putSerializable("Course", coursInfo);
            bundle.putSerializable("IS_SELECTED_PAGE", isSelectedPage);
            if (TextUtils.isEmpty(coursInfo.courseHomeH5)) {
                openFor(CourseDetailActivity.class, bundle, NO_TRANSLATE);
                if (course != null) {
                    MemberApplication.courseList.add(0, course);
                }
                finish();
            } else {
                openFor(ShowNetPageActivity.class, bundle, NO_TRANSLATE);
            }
        }

    }


    /**
     * Gson target for the code5 reply, whose rt field holds the Course.
     */
    public class CourseInfo {
        public Course rt;
    }
}
