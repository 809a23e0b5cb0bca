/*
 * Runs a course page that plays course videos in an embedded player view and shows the course's
 * chapter lists, highlights, teachers and recommended videos. A presenter loads the course data
 * and calls back through the view methods here (list refreshes, selection updates, playVideo).
 * playVideo asks for the video's quality lines through the shared handler, and handleMessage
 * starts playback on the default line when the reply arrives. The same handler receives the
 * saved-course list and the add/remove replies, keyed by the code passed with each request. Player
 * events arrive in onVideoEvent and drive the history prompt, the VIP purchase overlay and the
 * move to the next video.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.os.PowerManager;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.collection.Action;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.customs.adapter.CourseSpeakerTeamAdapter;
import com.ralnoto.wisdomtreeformember.customs.adapter.NewMainCourseDetialCourseExcellenAdapter;
import com.ralnoto.wisdomtreeformember.customs.adapter.NewMainCourseDetialGuessLikeAdapter;
import com.ralnoto.wisdomtreeformember.customs.adapter.NewMainCourseDetialHorVideoSelectAdapter;
import com.ralnoto.wisdomtreeformember.customs.adapter.NewMainCourseDetialVideoListAdapter;
import com.ralnoto.wisdomtreeformember.customs.adapter.VideoHorAdapter;
import com.ralnoto.wisdomtreeformember.customs.base.BaseUtil;
import com.ralnoto.wisdomtreeformember.customs.base.NewMainCourseDetialView;
import com.ralnoto.wisdomtreeformember.customs.base.OnVideoDirClickListener;
import com.ralnoto.wisdomtreeformember.customs.bean.AddOrCancelStudyCourseJson;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseSchoolInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.DetialPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.GussessLiskJson;
import com.ralnoto.wisdomtreeformember.customs.bean.InterestCourseBean;
import com.ralnoto.wisdomtreeformember.customs.bean.InterestCourseBeanResponse;
import com.ralnoto.wisdomtreeformember.customs.bean.LinesDto;
import com.ralnoto.wisdomtreeformember.customs.broadcastreceiver.ScreenBroadcastReceiver;
import com.ralnoto.wisdomtreeformember.customs.payview.PayH5Activity;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCourseDetialPresenter;
import com.ralnoto.wisdomtreeformember.customs.prerenter.NewMainCourseDetialPresenterImpl;
import com.ralnoto.wisdomtreeformember.customs.url.UrlCustoms;
import com.ralnoto.wisdomtreeformember.customs.view.MyItemDecoration;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChangeUrl;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.AnimationUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.OnShareListener;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.ThreadPoolUtils;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcVideoPlayView;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.widget.HtmlView;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.util.DensityUtil;

public class NewMainCourseDetialActivity extends BaseActivity implements
        View.OnClickListener, ViewPropertyAnimatorListener, NewMainCourseDetialView, VlcVideoPlayView.OnVideoEventListener, VlcVideoPlayView.ChangeVideoLine, OnShareListener {

    private LoginUtil loginUtil;
    /**
     * Entry mode read from the intent. 1 opens the video named in the extras, 2 resumes from saved
     * history and also lets the video list slide out and the history prompt show, and any other
     * value starts with a null current entry. Picking a guess-like item switches it to 1.
     */
    private int mFrom;
    private RecyclerView mHorVideoSelectRV;//横向的章节列表
    private LinearLayoutManager mHorVideoSelectLayoutManager;
    /**
     * Set true when playback restarts through a line picked in changeLine, and false when the
     * default line starts. While it is true, seekTo calls from the presenter are ignored.
     */
    private boolean isChangeUrl = false;
    private RecyclerView mVerVideoSelectRV;//垂直的章节列表
    private TextView mVideoName;//视频名称

    private View mShareBtn;//分享

    private ImageView mAddStudyBtn;//加入学习

    private NewMainCourseDetialHorVideoSelectAdapter mVideoListAdapter;

    //显示课程信息
    private FrameLayout mDetialLayout;
    //课程名称
    private TextView mCourseName;
    //课程来源和主讲老师
    private TextView mCourseSpeaker;
    //课程简介
    private TextView mCourseDesc;
    //老师列表
    private MyListView mSpeakerList;
    //教师团队的适配器
    private CourseSpeakerTeamAdapter mCourseSpeakerAdapter;


    //视频课程列表
    private NewMainCourseDetialVideoListAdapter mDirListAdapter;

    //历史记录
    private TextView mHistoryTextview;

    //课程精华
    private LinearLayout mCourseWonderfulLayout;
    private RecyclerView mCourseExcellentRV;
    //adapter
    private NewMainCourseDetialCourseExcellenAdapter mCourseExcellentAdapter;


    //教师列表
    private LinearLayout mDetialTeacherListLayout;


    //猜你喜欢
    private LinearLayout mGussessLikeLayout;
    //adapter
    private NewMainCourseDetialGuessLikeAdapter mGuessLikeAdapter;


    //开通vip按钮
    private View mOpenVip;
    /**
     * Chapter list shown inside the player and backed by mAdapter. updateCurrentSelectVideo keeps
     * its selection on the current video.
     */
    private ListView mListView;
    private VideoHorAdapter mAdapter;

    /**
     * Last visible position of the horizontal list. It is captured on player event 13 while in
     * portrait and scrolled back to in onConfigurationChanged when isReviseOffest is set.
     */
    private int mHorVideoSelectLastPosition;
    /**
     * Cleared when updateCurrentSelectVideo scrolls the horizontal list itself, and set after
     * every configuration change. It decides whether rotation restores the saved position or
     * scrolls to the current video's index.
     */
    private boolean isReviseOffest;
    //播放次数
    private TextView mPlayCount;
    //课程相关老师团队详情
    private ScrollView mSpeakerLayout;


    /**
     * Whether this course is in the user's saved list. Message 22 refreshes it and successful
     * 23/24 replies toggle it. The add_study click uses it to choose between remove and add.
     */
    private boolean isIntrest;

    //播放器
    private VlcVideoPlayView mVideoPlayView;
    //是否是暂停状态
    private boolean isPause;

    //后广播
    private ScreenBroadcastReceiver mScreenBroadcastReceiver;

    /**
     * Video whose lines are being fetched or played. handleMessage, playeVideoWithUrl, changeLine
     * and the VIP checks all read it, so it must be set before messages 33 or 32 are handled.
     */
    private CourseDirToCInfo currentVideo;
    /**
     * Sends the saved-course requests, whose replies come back to handler as messages 22, 23 and
     * 24.
     */
    private UrlCustoms urlCustoms;
    private UserShared sp;

    /**
     * Reusable buffer that getMetrics fills each time a panel is hidden or back is pressed.
     */
    private DisplayMetrics mDisplayMetrics;
    private WindowManager mWindowManager;
    /**
     * Skips the resume-on-return in onResume during the first pass, so play only resumes when the
     * user comes back to the page.
     */
    boolean isFirstResume = true;

    private Share2OtherUtil share2OtherUtil;
    /**
     * Item width in pixels (48dp converted). Together with mHorVideoSelectRVSpace it turns a list
     * position into a scroll offset in getHorRvScollXDistance.
     */
    private int mHorVideoSelectRVItemWidth;

    private int mHorVideoSelectRVSpace;

    private boolean isRun = true;//用于管理历史时间的标志位
    private int showTime = 3;//历史时间文字提示控件的显示时间
    private CourseDirToCInfo history;//历史信息
    /**
     * Set once the history prompt has been shown, so the resume seek happens only once for this
     * page.
     */
    private boolean showed;
    /**
     * Acquired in onResume, then released and set to null in onPause, so the next resume creates a
     * fresh lock.
     */
    private PowerManager.WakeLock wakeLock;

    //购买vip播放暂停 ,课程购买按钮
    private FrameLayout mBuyVipLayout;
    //视频名称
    private TextView mBuyVipVideoName;
    //购买vip
    private View mBuyVipBtn;
    //取消VIP购买
    private View mCancelBuyVipBtn;
    //购买VIPbackBtn
    private View mBuyVipBackBtn;
    //2G、3G、4G播放提示框
    private MyAlertDialog noWifiDialog;
    private MyAlertDialog noWifiDialogClick2Play;
    //视频课程列表show
    private TextView mVideoListShow;
    //视频课程列表隐藏
    private View mVideoListHide;
    //视频课程view
    private LinearLayout mVideoListLayout;
    //已看视频章节
    private TextView mWatchedCountTv;
    //总视频章节
    private TextView mTotalCount;
    // 教师团队show
    private View mSpeakerInfoShow;
    //教师团队隐藏
    private View mSpeakerInfoHide;
    //更多老师
    private TextView mMoreSpeaker;
    //箭头
    private Drawable mTeacherUp;
    private Drawable mTeacherDown;
    //title 分享view
    private View mShareView;
    //title shareview
    private View shareView;
    /**
     * Course currently shown. Picking a guess-like item replaces it, and it is used for the
     * saved-course checks and for storing the play number.
     */
    private int courseId;
    /**
     * Course cover taken from the intent. It is the fallback share picture when the current video
     * has no picture, and it is cleared when switching to another course.
     */
    private String mCoursePic;
    private NewMainCourseDetialPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_main_course_detial);
        // Paired with the unregister in onDestroy, so sticky 8888 events reach onEventMainThread
        // while the page exists.
        EventBus.getDefault().register(this);

        // initData must run before initView and initListener, because it creates sp, urlCustoms,
        // share2OtherUtil and the presenter that those two use.
        initData();

        initView();

        initListener();
        // Only a user with a stored UUID asks for the saved-course list. The reply comes back as
        // message 22 and sets the add_study icon.
        if (!TextUtils.isEmpty(sp.getUUID())) {
            urlCustoms.interestList(handler, sp.getId(), 22);
        }
        //校验vip是否过期
        mPresenter.checkIsVip();

        mAddStudyBtn.setEnabled(true);

    }

    /**
     * Reads the intent extras and creates the helpers and the presenter. It then picks the
     * starting entry from mFrom and starts loading the course video list and the guess-like list.
     */
    private void initData() {

        mFrom = getIntent().getIntExtra("from", 0);
        mCoursePic = getIntent().getStringExtra("coverPictureUrl");
        courseId = getIntent().getIntExtra("courseId", 0);
        sp = new UserShared(this);
        share2OtherUtil = new Share2OtherUtil();
        loginUtil = new LoginUtil();
        urlCustoms = new UrlCustoms();
        mPresenter = new NewMainCourseDetialPresenterImpl(this, mFrom, sp.getId());
        // In mode 1 the intent names the video directly, so a CourseDirToCInfo is built from its
        // id, name and serial and handed to the presenter as the current entry.
        if (mFrom == 1) {
            long videoId = getIntent().getLongExtra("videoId", 0);
            String videoName = getIntent().getStringExtra("videoName");
            String videoSerial = getIntent().getStringExtra("videoSerial");
            CourseDirToCInfo courseDirToCInfo = new CourseDirToCInfo();
            courseDirToCInfo.courseId = courseId;
            courseDirToCInfo.videoId = videoId;
            courseDirToCInfo.videoName = videoName;
            courseDirToCInfo.videoSerial = videoSerial;
            mPresenter.setCurrentDirInfo(courseDirToCInfo);
        } else if (mFrom == 2) {
            // Mode 2 resumes the entry that the presenter returns from its saved history for this
            // course.
            mPresenter.setCurrentDirInfo(mPresenter.getHistory(courseId));
        } else {
            mPresenter.setCurrentDirInfo(null);
        }
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager = getWindowManager();

        mPresenter.initCourseVideoList(courseId);
        mPresenter.initGussessLikeList();
    }

    /**
     * Looks up and configures every view: the player area, the share panel, the VIP overlay, the
     * four lists and their adapters, the teacher panel and the video list panel.
     */
    private void initView() {
        mHistoryTextview = (TextView) findViewById(R.id.history_tv);
        mShareBtn = findViewById(R.id.share);
        mAddStudyBtn = (ImageView) findViewById(R.id.add_study);
        mVideoName = (TextView) findViewById(R.id.video_name);
        mCourseName = (TextView) findViewById(R.id.course_name);
        mPlayCount = (TextView) findViewById(R.id.count);

        FrameLayout topLayout = (FrameLayout) findViewById(R.id.top_layout);
        ViewGroup.LayoutParams params = topLayout.getLayoutParams();
        // The player area takes a third of the screen height stored in MemberApplication.sHeight.
        // For example, 1920 px gives a 640 px top layout.
        params.height = MemberApplication.sHeight / 3;
        topLayout.setLayoutParams(params);

        mVideoPlayView = (VlcVideoPlayView) findViewById(R.id.video);
        mVideoPlayView.setIstop(true);
        mVideoPlayView.setOnShareListener(this, this);
        mShareView = findViewById(R.id.share_view);

        mShareView.setOnClickListener(this);
        share2OtherUtil.setCommonView(mShareView, this);
        // Closing the share panel restarts playback, undoing the pause done by the share click.
        share2OtherUtil.setOnCloseShareView(new Share2OtherUtil.OnCloseShareView() {
            @Override
            public void hideShareView() {
                if (mVideoPlayView != null) {
                    mVideoPlayView.play();
                }
            }
        });
        mDetialLayout = (FrameLayout) findViewById(R.id.detial_layout);
        // Stays invisible until onVideoListRefreshSuccess shows it. onBackPressed treats an
        // invisible detail layout as nothing loaded and closes the page.
        mDetialLayout.setVisibility(View.INVISIBLE);
        mBuyVipLayout = (FrameLayout) findViewById(R.id.buy_vip_layout);
        mBuyVipVideoName = (TextView) findViewById(R.id.vip_video_name);
        mBuyVipBackBtn = findViewById(R.id.vip_backImg);
        mBuyVipBackBtn.setOnClickListener(this);
        mBuyVipBtn = findViewById(R.id.buy_vip);
        mBuyVipBtn.setOnClickListener(this);
        mCancelBuyVipBtn = findViewById(R.id.no_buy_vip);
        mCancelBuyVipBtn.setOnClickListener(this);

        // 课程视频列表
        mHorVideoSelectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mHorVideoSelectRV = (RecyclerView) findViewById(R.id.hor_video_select);
        mHorVideoSelectRV.setFocusable(false);
        mHorVideoSelectRV.setLayoutManager(mHorVideoSelectLayoutManager);
        mVideoListAdapter = new NewMainCourseDetialHorVideoSelectAdapter(this);
        mHorVideoSelectRV.setAdapter(mVideoListAdapter);
        // The width and the 10dp gap feed getHorRvScollXDistance. The same gap goes to
        // MyItemDecoration, so the offset arithmetic matches the spacing that is drawn.
        mHorVideoSelectRVItemWidth = DensityUtil.dip2px(48);
        mHorVideoSelectRVSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mHorVideoSelectRV.addItemDecoration(new MyItemDecoration(LinearLayoutManager.HORIZONTAL, mHorVideoSelectRVSpace));

        // Chapter list displayed inside the player through addChapterView. Picking an item plays
        // it with selection source 0 and requests its lines directly.
        View horChapter = View.inflate(this, R.layout.course_detail_chapter_layout, null);
        mListView = (ListView) horChapter.findViewById(R.id.listview);
        mAdapter = new VideoHorAdapter(this, null);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CourseDirToCInfo chapterVideo = (CourseDirToCInfo) mAdapter.getItem(position);
                mPresenter.playVideo(chapterVideo, 0);
                currentVideo = chapterVideo;

                // Line request answered by message 33, which starts playback on the default line.
                UrilUtilIntroduce.init().getLineList(handler, currentVideo.videoId + "", 33);
            }
        });

        mVideoPlayView.addChapterView(horChapter);
        // 课程精华
        mCourseWonderfulLayout = (LinearLayout) findViewById(R.id.course_wonderful_layout);
        LinearLayoutManager courseExcellentLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        mCourseExcellentRV = (RecyclerView) findViewById(R.id.kechengjh);
        // Nested scrolling is off so this list moves with its scrolling parent instead of
        // scrolling on its own.
        mCourseExcellentRV.setNestedScrollingEnabled(false);
        mCourseExcellentRV.setFocusable(false);
        mCourseExcellentRV.setLayoutManager(courseExcellentLayoutManager);
        mCourseExcellentAdapter = new NewMainCourseDetialCourseExcellenAdapter(this);
        mCourseExcellentRV.setAdapter(mCourseExcellentAdapter);
        int courseExcellentSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mCourseExcellentRV.addItemDecoration(new MyItemDecoration(LinearLayoutManager.VERTICAL, courseExcellentSpace));

        // 猜你喜欢

        mGussessLikeLayout = (LinearLayout) findViewById(R.id.gussess_like_layout);

        LinearLayoutManager guessLikeLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        RecyclerView guessLikeRV = (RecyclerView) findViewById(R.id.guess_like);
        guessLikeRV.setFocusable(false);
        guessLikeRV.setLayoutManager(guessLikeLayoutManager);
        mGuessLikeAdapter = new NewMainCourseDetialGuessLikeAdapter(this, null);
        guessLikeRV.setAdapter(mGuessLikeAdapter);
        int guessLikeRVSpace = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        guessLikeRV.addItemDecoration(new MyItemDecoration(LinearLayoutManager.HORIZONTAL, guessLikeRVSpace));

        //教师团队
        mDetialTeacherListLayout = (LinearLayout) findViewById(R.id.teacher_list_layout);
        mSpeakerInfoShow = findViewById(R.id.speaker_info_show);
        mSpeakerInfoHide = findViewById(R.id.speaker_info_hide);
        //老师信息显示
        mSpeakerLayout = (ScrollView) findViewById(R.id.speaker_info);
        mSpeakerLayout.setBackgroundColor(Color.WHITE);
        mMoreSpeaker = (TextView) findViewById(R.id.more_speaker);
        mMoreSpeaker.setOnClickListener(this);

        // Both arrows get the down arrow's intrinsic size as bounds. setCompoundDrawables draws
        // with the bounds already set, so the two icons swap in at the same size.
        mTeacherDown = getResources().getDrawable(R.drawable.detail_arrow_green_below);
        mTeacherDown.setBounds(0, 0, mTeacherDown.getIntrinsicWidth(), mTeacherDown.getIntrinsicHeight());
        mTeacherUp = getResources().getDrawable(R.drawable.detail_arrow_green_up);
        mTeacherUp.setBounds(0, 0, mTeacherDown.getIntrinsicWidth(), mTeacherDown.getIntrinsicHeight());
        //老师列表
        mSpeakerList = (MyListView) findViewById(R.id.speaker_team_list);
        mSpeakerList.setFocusable(false);
        mCourseSpeakerAdapter = new CourseSpeakerTeamAdapter(this);
        mSpeakerList.setAdapter(mCourseSpeakerAdapter);
        // The teacher list is not focusable, so it does not take focus inside the scroll view.
        mSpeakerList.setEnableOnMeasure(true);

        mCourseSpeaker = (TextView) findViewById(R.id.course_speaker);
        mCourseDesc = (TextView) findViewById(R.id.course_desc);

        mVideoListShow = (TextView) findViewById(R.id.video_list_show);
        mVideoListHide = findViewById(R.id.video_list_hide);
        mVideoListLayout = (LinearLayout) findViewById(R.id.video_list_layout);
        mVideoListLayout.setBackgroundColor(Color.WHITE);
        mWatchedCountTv = (TextView) findViewById(R.id.watched_count_tv);
        mTotalCount = (TextView) findViewById(R.id.total_count_tv);

        if (mFrom == 2) { //只有从历史来时，视频列表可以滑出来
            mVideoListLayout.setVisibility(View.VISIBLE);
        }

        //课程视频列表详情
        mVerVideoSelectRV = (RecyclerView) findViewById(R.id.video_list);
        mVerVideoSelectRV.setFocusable(false);
        LinearLayoutManager verVideoSelectLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mVerVideoSelectRV.setLayoutManager(verVideoSelectLayoutManager);
        mDirListAdapter = new NewMainCourseDetialVideoListAdapter(this);
        mVerVideoSelectRV.setAdapter(mDirListAdapter);

        //开通vip按钮
        mOpenVip = findViewById(R.id.open_vip);
        // Hides the open-VIP button for members. buyVipSuccess and onActivityResult update it
        // again later.
        if (MemberApplication.isVip) {
            mOpenVip.setVisibility(View.GONE);
        } else {
            mOpenVip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns how far the horizontal list has scrolled: positions before the first visible item
     * times (item width plus gap), minus that item's left edge. For example, position 3, width 144
     * px, gap 30 px and left -20 give 3*174+20 = 542 px.
     */
    public int getHorRvScollXDistance() {
        int position = mHorVideoSelectLayoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = mHorVideoSelectLayoutManager.findViewByPosition(position);
        int itemWidth = mHorVideoSelectRVItemWidth + mHorVideoSelectRVSpace;
        return (position) * itemWidth - firstVisiableChildView.getLeft();
    }

    /**
     * Wires the click handlers, the adapter callbacks, the screen broadcast receiver and the
     * player event listener. Views and adapters from initView must already exist.
     */
    private void initListener() {
        mOpenVip.setOnClickListener(this);
        mShareBtn.setOnClickListener(this);
        mAddStudyBtn.setOnClickListener(this);
        mSpeakerInfoShow.setOnClickListener(this);
        mSpeakerInfoHide.setOnClickListener(this);
        mVideoListShow.setOnClickListener(this);
        mVideoListHide.setOnClickListener(this);

        mGuessLikeAdapter.setOnLikeItemClickListener(new NewMainCourseDetialGuessLikeAdapter.OnLikeItemClickListener() {
            @Override
            public void onLikeVideoClick(GussessLiskJson.VideoInfo videoInfo) { //切换到其他课程
                // Switches the page to another course in place. The mode becomes 1 on both the
                // activity and the presenter, the clicked video becomes the current entry, and the
                // course list and guess-like list reload. mCoursePic is cleared so a share does
                // not reuse the previous course's cover.
                mFrom = 1;
                courseId = (int) videoInfo.courseId;
                if (!TextUtils.isEmpty(sp.getUUID())) {
                    urlCustoms.interestList(handler, sp.getId(), 22);
                }
                mCoursePic = null;
                ((NewMainCourseDetialPresenterImpl) mPresenter).from = 1;
                CourseDirToCInfo courseDirToCInfo = new CourseDirToCInfo();
                courseDirToCInfo.courseId = videoInfo.courseId;
                courseDirToCInfo.videoSerial = videoInfo.serial;
                courseDirToCInfo.videoName = videoInfo.videoName;
                courseDirToCInfo.videoId = videoInfo.videoId;
                mPresenter.setCurrentDirInfo(courseDirToCInfo);
                mPresenter.initCourseVideoList((int) videoInfo.courseId);
                mPresenter.initGussessLikeList();


            }
        });
        // The number passed to playVideo tells updateCurrentSelectVideo which list made the
        // choice: 1 the horizontal list, 2 the directory list, 3 the highlights, and 0 the
        // in-player chapter list.
        mVideoListAdapter.setOnItemClickListener(new OnVideoDirClickListener() {
            @Override
            public void onVideoClick(CourseDirToCInfo courseDirToCInfo, int... positions) {
                mPresenter.playVideo(courseDirToCInfo, 1);
            }
        });
        mDirListAdapter.setOnItemClickListener(new OnVideoDirClickListener() {
            @Override
            public void onVideoClick(CourseDirToCInfo courseDirToCInfo, int... positions) {
                mPresenter.playVideo(courseDirToCInfo, 2);
            }
        });


        mCourseExcellentAdapter.setOnItemClickListener(new OnVideoDirClickListener() {
            @Override
            public void onVideoClick(CourseDirToCInfo courseDirToCInfo, int... positions) {
                mPresenter.playVideo(courseDirToCInfo, 3);
            }
        });

        // Passes screen on/off, user-present and locale broadcasts to the player. onDestroy calls
        // its unRegister before unregisterReceiver.
        mScreenBroadcastReceiver = new ScreenBroadcastReceiver(mVideoPlayView);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_LOCALE_CHANGED);
        registerReceiver(mScreenBroadcastReceiver, filter);
        mVideoPlayView.setOnVideoEventListener(this);
    }


    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onResume() {
        super.onResume();
        screenWakeLock(true);
        // Restarts playback only when returning to the page, and only for VIP members.
        if (!isFirstResume) {
            if (MemberApplication.isVip) {
                if (mVideoPlayView != null) {
                    mVideoPlayView.play();
                }
            }
        }
        isFirstResume = false;
        StatService.onPageStart(this, "2C课程主页");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the wake lock and pauses a playing video, so playback does not continue after
        // the page leaves the foreground.
        screenWakeLock(false);

        if (mVideoPlayView != null) {
            if (mVideoPlayView.isPlaying()) {
                mVideoPlayView.pause();
            }
        }
        StatService.onPageEnd(this,"2C课程主页");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the player's current time as watch history every time the page stops.
        saveInterestCourseHistory();
    }

    private void saveInterestCourseHistory() {
        mPresenter.saveHistory(mVideoPlayView.getCurrentTime());

    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Clearing isRun ends the countdown loop started by setHisTextHide.
        isRun = false;
        closeDialog(noWifiDialog);
        mPresenter.onDestory();
        mScreenBroadcastReceiver.unRegister();
        unregisterReceiver(mScreenBroadcastReceiver);
        // Player teardown is handed to ThreadPoolUtils, so it may finish after super.onDestroy
        // returns.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                mVideoPlayView.destroy();
            }
        });
        super.onDestroy();

    }

    /**
     * On resume it acquires a full wake lock, creating one if needed. On pause it releases the
     * lock only when it is held, then drops the reference. Exceptions are printed and ignored, so
     * a failure never interrupts the lifecycle callback.
     */
    @SuppressLint("Wakelock")
    private void screenWakeLock(boolean isResume) {
        try {
            if (isResume) {
                if (wakeLock == null) {
                    PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);

                    wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
                            "Screen Lock");
                }
                wakeLock.acquire();
            } else {
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.speaker_info_show) {
            // Slide distance is two thirds of the screen height. The integer division happens
            // first, so 1920 gives 1920/3*2 = 1280, and the +0.5 is truncated away.
            int range = (int) (MemberApplication.sHeight / 3 * 2 + 0.5);
            AnimationUtil.getInstance().translateToShow(mSpeakerLayout, this, range);
        } else if (v.getId() == R.id.speaker_info_hide) {
            // Hiding measures the current display instead of using sHeight, so the distance
            // follows the present orientation.
            mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
            int range = (int) (mDisplayMetrics.heightPixels / 3 * 2 + 0.5);
            AnimationUtil.getInstance().translateToGone(mSpeakerLayout, this, range);
        } else if (v.getId() == R.id.more_speaker) {
            // Toggles the teacher adapter between expanded and collapsed, then swaps the button
            // label and arrow to match the new state.
            if (mCourseSpeakerAdapter.getIsExpand()) {
                mCourseSpeakerAdapter.setIsExpand(false);
                mCourseSpeakerAdapter.notifyDataSetChanged();
                mMoreSpeaker.setText("查看全部老师");
                mMoreSpeaker.setCompoundDrawables(null, null, mTeacherDown, null);
            } else {
                mCourseSpeakerAdapter.setIsExpand(true);
                mCourseSpeakerAdapter.notifyDataSetChanged();
                mMoreSpeaker.setText("收起");
                mMoreSpeaker.setCompoundDrawables(null, null, mTeacherUp, null);
            }
        } else if (v.getId() == R.id.video_list_show) {
            int range = (int) (MemberApplication.sHeight / 3 * 2 + 0.5);
            AnimationUtil.getInstance().translateToShow(mVideoListLayout, this, range);
        } else if (v.getId() == R.id.video_list_hide) {
            mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
            int range = (int) (mDisplayMetrics.heightPixels / 3 * 2 + 0.5);
            AnimationUtil.getInstance().translateToGone(mVideoListLayout, this, range);
        } else if (v.getId() == R.id.add_study) {
            // Only logged-in users can change the saved state. isIntrest chooses between remove
            // (reply 23) and add (reply 24).
            if (loginUtil.isLogined(this, sp)) {
                if (isIntrest) {
                    //取消
                    urlCustoms.interestDel(handler, sp.getId(), "" + courseId, 23);
                } else {
                    //保存
                    urlCustoms.interestKeep(handler, sp.getId(), "" + courseId, 24);
                }

            }
        } else if (v.getId() == R.id.share) {
            // Pauses before the share panel opens. hideShareView restarts playback when the panel
            // closes.
            if (mVideoPlayView != null) {
                mVideoPlayView.pause();
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shares the current entry's picture, link, video name and plain description,
                    // so the presenter must already hold a current entry.
                    share2OtherUtil.setOnclickShareBtn(getSharePic(), getShareUrl(), mPresenter.getCurrentDirInfo().videoName, getRawCourseDes());
                }
            });

        } else if (v.getId() == R.id.open_vip || v.getId() == R.id.buy_vip) {
            // Opens the payment page only after the login check passes.
            if (loginUtil.isLogined(this, sp)) {
                buyVip();
            }
        } else if (v.getId() == R.id.no_buy_vip) {
            // Declining the purchase hands playback back to the presenter through rePlay and hides
            // the overlay.
            mPresenter.rePlay();
            mBuyVipLayout.setVisibility(View.GONE);

        } else if (v.getId() == R.id.vip_backImg) {
            goBack();
        }
    }

    @Override
    public void shareVideo() {

        mVideoPlayView.setShareData(getSharePic(), getShareUrl(), mPresenter.getCurrentDirInfo().videoName, getRawCourseDes());
    }

    /**
     * Pauses the player, returns it to portrait, then opens the payment page. The result comes
     * back as request 8888 in onActivityResult.
     */
    private void buyVip() {
        if (mVideoPlayView != null) {
            mVideoPlayView.pause();
            mVideoPlayView.toPotriteScreen(false);
        }
        Intent i = new Intent(this, PayH5Activity.class);
        startActivityForResult(i, 8888);
    }

    private void showShareDialog() {

    }

    /**
     * Prefers the current video's picture and falls back to the course cover. It passes null when
     * neither is set, and the result always goes through formSmallImagePath.
     */
    private String getSharePic() {
        String sharePic = null;
        if (mPresenter.getCurrentDirInfo() != null && !TextUtils.isEmpty(mPresenter.getCurrentDirInfo().videoPic)) {
            sharePic = mPresenter.getCurrentDirInfo().videoPic;
        } else if (!TextUtils.isEmpty(mCoursePic)) {
            sharePic = mCoursePic;
        }
        return CommonTool.formSmallImagePath(sharePic);
    }

    /**
     * Turns the course description HTML into plain text with all whitespace removed. If nothing is
     * left, the share link is used instead, so the share text is not empty.
     */
    public String getRawCourseDes() {
        String rawCourseDes = HtmlView.getTextFromHtml(mPresenter.getCourseSchoolInfo().courseDesc);
        if (rawCourseDes != null) {
            // The pattern \\s* strips every whitespace run, so "a b\n c" becomes "abc".
            rawCourseDes = Html.fromHtml(rawCourseDes).toString().replaceAll("\\s*", "");
        }
        if (TextUtils.isEmpty(rawCourseDes)) {
            rawCourseDes = getShareUrl();
        }
        return rawCourseDes;
    }

    /**
     * Builds the share link from the current entry's courseId and videoId, which requires
     * getCurrentDirInfo to be non-null.
     */
    private String getShareUrl() {
        return "http://online2c.example/online-2c/showSharePage?courseId=" + mPresenter.getCurrentDirInfo().courseId + "&videoId=" + mPresenter.getCurrentDirInfo().videoId + "&from=member";
    }

    @Override
    public void onAnimationStart(View view) {
        mSpeakerInfoShow.setClickable(false);
        mSpeakerInfoHide.setClickable(false);
        mVideoListShow.setClickable(false);
        mVideoListHide.setClickable(false);
    }

    @Override
    public void onAnimationEnd(View view) {
        mSpeakerInfoShow.setClickable(true);
        mSpeakerInfoHide.setClickable(true);
        mVideoListShow.setClickable(true);
        mVideoListHide.setClickable(true);
    }

    @Override
    public void onAnimationCancel(View view) {
        mSpeakerInfoShow.setClickable(true);
        mSpeakerInfoHide.setClickable(true);
        mVideoListShow.setClickable(true);
        mVideoListHide.setClickable(true);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public int getFrom() {
        return mFrom;
    }

    @Override
    public void seekTo(int point) {
        if (!isChangeUrl) {
            if (mVideoPlayView != null) {
                mVideoPlayView.seekTo(point);
            }
        }
    }


    @Override
    public void setVideoName(String name) {
        if (mVideoName != null) {
            mVideoName.setText(name);
        }
    }

    @Override
    public void setCourseName(String name) {
        if (mCourseName != null) {
            mCourseName.setText(name);
        }
    }

    @Override
    public void onVideoListRefreshSuccess(ArrayList<CourseDirToCInfo> videoList, ArrayList<CourseDirToCInfo> dirList, ArrayList<CourseDirToCInfo> courseWonderfulVideoList) {
        mDetialLayout.setVisibility(View.VISIBLE);
        if (!CollectionsUtil.isListEmpty(courseWonderfulVideoList)) {
            mCourseWonderfulLayout.setVisibility(View.VISIBLE);
        } else {
            mCourseWonderfulLayout.setVisibility(View.GONE);
        }
        // The count labels are set only when the directory list is non-empty, and they use
        // videoList's size. For example, 12 videos gives 共12节 on the show button and 共12节 / on the
        // total label.
        if (!CollectionsUtil.isListEmpty(dirList)) {
            mVideoListShow.setText("共" + videoList.size() + "节");
            mTotalCount.setText("共" + videoList.size() + "节 / ");
        }
        mVideoListAdapter.setData(videoList);
        mAdapter.setData(videoList);
        mDirListAdapter.setData(dirList);

        mCourseExcellentAdapter.setData(courseWonderfulVideoList);
    }

    @Override
    public void onCourseSchoolInfoRefreshSuccess(CourseSchoolInfo courseSchoolInfo) {
        BaseUtil util = new BaseUtil(this, null);
        mCourseSpeaker.setText((TextUtils.isEmpty(courseSchoolInfo.schoolName) ? "" : (courseSchoolInfo.schoolName)) + " " + (TextUtils.isEmpty(courseSchoolInfo.majorTeacher) ? "" : (courseSchoolInfo.majorTeacher)));
        if (!TextUtils.isEmpty(courseSchoolInfo.courseDesc)) {
            mCourseDesc.setText(Html.fromHtml(courseSchoolInfo.courseDesc, util.new MyImageGetter(mCourseDesc, courseSchoolInfo.courseDesc), null));
        }
    }

    @Override
    public void onSpeakersRefreshSuccess(ArrayList<DetialPage2CJson.TeacherInfo> speakerInfoList) { //去除相同的
        mDetialTeacherListLayout.setVisibility(View.VISIBLE);
        // Keeps the first teacher with each name, in the original order, so [A, B, A, C] becomes
        // [A, B, C]. The caller's list is rewritten in place before it goes to the adapter. Inside
        // this method the local sp shadows the UserShared field.
        ArrayList<DetialPage2CJson.TeacherInfo> sp = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < speakerInfoList.size(); i++) {
            if (!names.contains(speakerInfoList.get(i).name)) {
                names.add(speakerInfoList.get(i).name);
                sp.add(speakerInfoList.get(i));
            }
        }
        speakerInfoList.clear();
        speakerInfoList.addAll(sp);
        mCourseSpeakerAdapter.setData(speakerInfoList);
    }

    @Override
    public void hideMoreTeacherBtn() {
        mMoreSpeaker.setVisibility(View.GONE);
    }

    @Override
    public void onGussessLikeRefreshSuccess(ArrayList<GussessLiskJson.VideoInfo> list) {
        mGussessLikeLayout.setVisibility(View.VISIBLE);
        mGuessLikeAdapter.setData(list);
    }

    @Override
    public void updateCurrentSelectVideo(int from) {
        mAdapter.setPosition(mPresenter.getCurrentDirInfo().videoIndex);
        // videoIndex is zero-based, so the first video stores play number 1.
        sp.setPlayNum(courseId, mPresenter.getCurrentDirInfo().videoIndex + 1);
        if (from == 0) {
            // A programmatic scroll here makes the next rotation scroll to videoIndex rather than
            // to the position saved on event 13.
            isReviseOffest = false;
            mHorVideoSelectRV.scrollToPosition(mPresenter.getCurrentDirInfo().videoIndex);
            mVerVideoSelectRV.scrollToPosition(mPresenter.getCurrentDirInfo().videoIndex);
        } else if (from == 1) {
            // When the choice came from the horizontal list, the vertical directory list is
            // positioned by the entry's index rather than by videoIndex.
            mVerVideoSelectRV.scrollToPosition(mPresenter.getCurrentDirInfo().index);
            mListView.setSelection(mPresenter.getCurrentDirInfo().videoIndex);
            mAdapter.setPosition(mPresenter.getCurrentDirInfo().videoIndex);

        } else if (from == 2) {
            isReviseOffest = false;
            mHorVideoSelectRV.scrollToPosition(mPresenter.getCurrentDirInfo().videoIndex);
            mListView.setSelection(mPresenter.getCurrentDirInfo().videoIndex);
            mAdapter.setPosition(mPresenter.getCurrentDirInfo().videoIndex);

        } else if (from == 3 && mPresenter.getCurrentDirInfo() != null) {
            isReviseOffest = false;
            mHorVideoSelectRV.scrollToPosition(mPresenter.getCurrentDirInfo().videoIndex);
            mVerVideoSelectRV.scrollToPosition(mPresenter.getCurrentDirInfo().index);
            mListView.setSelection(mPresenter.getCurrentDirInfo().videoIndex);
            mAdapter.setPosition(mPresenter.getCurrentDirInfo().videoIndex);
            mVideoPlayView.setTotalTime(mPresenter.getCurrentDirInfo().duration);//精华课程更新进度条
        }
        mVideoListAdapter.notifyDataSetChanged();
        mDirListAdapter.notifyDataSetChanged();
    }

    @Override
    public void playVideo(CourseDirToCInfo courseDirToCInfo) {
        if (courseDirToCInfo != null) {
            currentVideo = courseDirToCInfo;
            UrilUtilIntroduce.init().getLineList(handler, currentVideo.videoId + "", 33);
            mBuyVipVideoName.setText(courseDirToCInfo.videoName);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 33) {//获取清晰度线路
            // Reply to getLineList. With at least one line, playback starts on the default line;
            // with none, a transcoding toast is shown.
            LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            currentVideo.initLive = lineJson.rt;
            if (currentVideo.initLive != null && currentVideo.initLive.lines != null
                    && currentVideo.initLive.lines.size() > 0) {
                playeVideoWithUrl();
            } else {
                showToast("视频转码中,请稍后再试！");
            }


        } else if (msg.what == 32) {
            // Reply to changeVideoUrl. A non-empty URL marks isChangeUrl, counts a view (code 111,
            // which has no branch in this method) and restarts the player on the new stream.
            msg.arg1 = -1;
            ChangeUrl urlJson = gson.fromJson(msg.obj.toString(), ChangeUrl.class);
            if (!TextUtils.isEmpty(urlJson.rt)) {
                isChangeUrl = true;
                UrilUtilIntroduce.init().videoWatchedCountAdd(handler, "" + currentVideo.videoId, 111);
                mVideoPlayView.startPlay(urlJson.rt, currentVideo.videoName, currentVideo.duration, 0, false, true, (int) currentVideo.videoId);
            } else {
                showToastGravity("视频转码中,请稍后再试!", Gravity.CENTER);
            }

        } else if (msg.what == 20) {//隐藏播放历史界面
            // Sent by the countdown thread. Clearing isRun also stops that thread's loop.
            isRun = false;
            mHistoryTextview.setVisibility(View.GONE);

        } else if (msg.what == 21) {
            // Shows the resume prompt once with the saved time, starts the countdown that hides
            // it, and seeks the player to the saved position.
            showed = true;
            mHistoryTextview.setVisibility(View.VISIBLE);
            mHistoryTextview.setTag(history);

            mHistoryTextview.setText("上次播放至" + FileUtil.formatTime(history.historyTime, true) + " 将为您继续播放");

            setHisTextHide();
            mVideoPlayView.seekTo(history.historyTime);
        } else if (msg.what == 22) {
            if (msg.obj != null) {
                InterestCourseBeanResponse bean = GsonUtils.fromJsonType((String) msg.obj, InterestCourseBeanResponse.class);
                // Starts false and becomes true only when an entry of type 2 has this courseId. A
                // null msg.obj leaves both the state and the icon unchanged.
                isIntrest = false;

                if (!CollectionsUtil.isListEmpty(bean.rt)) {
                    for (InterestCourseBean interestCourseBean : bean.rt) {
                        if (interestCourseBean.type == 2) {
                            if (courseId == interestCourseBean.id) {
                                isIntrest = true;
                                break;
                            }
                        }
                    }
                }
                changeAddStudyBtnState(isIntrest);
            }
        } else if (msg.what == 23 || msg.what == 24) {
            if (msg.obj != null) {
                AddOrCancelStudyCourseJson cancelCourseJson = GsonUtils.fromJsonType((String) msg.obj,
                        AddOrCancelStudyCourseJson.class);
                // An rt of 1 counts as success for both requests: 23 then clears isIntrest and 24
                // sets it. Any other reply shows a failure toast and keeps the state.
                if (cancelCourseJson != null && cancelCourseJson.rt == 1) {
                    if (msg.what == 23) {
                        isIntrest = false;
                    } else {
                        isIntrest = true;
                    }
                    changeAddStudyBtnState(isIntrest);
                } else {
                    if (msg.what == 23) {
                        showToast("删除失败");
                    } else {
                        showToast("添加失败");
                    }
                }
            }
        }
        return super.handleMessage(msg);
    }

    /**
     * Starts the first line flagged lineDefault and counts a view for it. All lines then go to the
     * player for its line picker. If no line is flagged, nothing starts, but the picker is still
     * filled.
     */
    private void playeVideoWithUrl() {
        for (int i = 0; i < currentVideo.initLive.lines.size(); i++) {
            if (currentVideo.initLive.lines.get(i).lineDefault) {
                isChangeUrl = false;
                mVideoPlayView.startPlay(currentVideo.initLive.lines.get(i).lineUrl, currentVideo.videoName, currentVideo.duration, 0, false, true, (int) currentVideo.videoId);
                UrilUtilIntroduce.init().videoWatchedCountAdd(handler, "" + currentVideo.videoId, 111);
                break;
            }
        }
        mVideoPlayView.setLineData(currentVideo.initLive.lines, this);
    }

    /**
     * 切换视频线路
     *
     * @param position
     */
    @Override
    public void changeLine(int position) {
        // position indexes currentVideo.initLive.lines. The reply arrives as message 32 carrying
        // the new stream URL.
        UrilUtilIntroduce.init().changeVideoUrl(handler, "" + currentVideo.videoId, currentVideo.initLive.lines.get(position).lineID, currentVideo.initLive.uuid, 32);
    }

    @Override
    public void finishPage() {
        finish();
    }

    @Override
    public void continuePlayVideo() {
        mVideoPlayView.play();
    }

    @Override
    public void show4gDialog(CourseDirToCInfo courseDirToCInfo) {
    }

    @Override
    public int getHistoryVisiable() {
        return mHistoryTextview.getVisibility();
    }

    @Override
    public void setHistoryVisiable(int visiableState, CourseDirToCInfo history) {
        if (getFrom() == 2 && !showed && history != null) {
            this.history = history;
        }
    }

    /**
     * Background loop that hides the history prompt by sending message 20. showTime starts at 3
     * and drops to 2, 1 and 0 over three one-second sleeps; the next pass sends 20, and the loop
     * keeps sending each second until the handler clears isRun.
     */
    private void setHisTextHide() {
        ThreadPoolUtils.execute(new Thread() {
            @Override
            public void run() {
                super.run();
                while (isRun) {
                    try {
                        if (showTime <= 0)
                            handler.sendEmptyMessage(20);
                        Thread.sleep(1000);
                        showTime--;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void hideBuyVipLayout() {
        if (mBuyVipLayout.getVisibility() == View.VISIBLE) {
            mBuyVipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void buyVipSuccess() {
        if (MemberApplication.isVip) {
            mOpenVip.setVisibility(View.GONE);
            mBuyVipLayout.setVisibility(View.GONE);
        } else {
            mOpenVip.setVisibility(View.VISIBLE);
            if (currentVideo != null) {
                if (currentVideo.isVipVideo) {
                    //当前播放的是vip视频
                    if (mVideoPlayView != null && mVideoPlayView.getTotalTime() > 0) {
                        // For example, 130 of 600 gives 130*100/600, about 21, which shows the
                        // overlay; 120 gives exactly 20, which does not.
                        if ((mVideoPlayView.getCurrentTime() * 100 / mVideoPlayView.getTotalTime()) > 20) {
                            //当前的播放超过20%并且不是会员需要弹出提示框
                            mBuyVipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void changeAddStudyBtnState(boolean isAdded) {
        if (isAdded) {
            mAddStudyBtn.setImageResource(R.drawable.yijiaru);
        } else {
            mAddStudyBtn.setImageResource(R.drawable.meijiaru);
        }
        Action.sendCollectionChangeBroadcast(this, "interest_list_changed");

    }

    @Override
    public void updateCourseExcellentListUi() {

        if (mCourseExcellentAdapter != null) {
            mCourseExcellentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateVideoWatchCount(long count) {
        if (mPlayCount != null) {
            mPlayCount.setText(count + "次播放");
        }
    }

    @Override
    public void updateVideoListWatchState(int count) {
        if (mWatchedCountTv != null) {
            mWatchedCountTv.setText("已看过" + count + "节");
        }
        mVideoListAdapter.notifyDataSetChanged();
        mDirListAdapter.notifyDataSetChanged();
    }

    /**
     * Builds the dialog once and reuses it afterwards. Confirming calls setHasMoney(true) on the
     * presenter and restarts play when checkVideoState matches type 3 or 4.
     */
    private void showNoWifiDialog() {
        if (noWifiDialog == null) {
            noWifiDialog = new MyAlertDialog.Builder(this).
                    setMessage("当前为非wifi状态，是否继续观看视频？").
                    setTitle("温馨提示").
                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            noWifiDialog.dismiss();
                            mPresenter.setHasMoney(true);
                            if (checkVideoState(3) || checkVideoState(4)) {
                                mVideoPlayView.clickPlay();
                            }
                        }
                    }).
                    setNegativeButton("取消", null).
                    create();
        }
        noWifiDialog.show();
    }

    @Override
    public boolean checkVideoState(int type) {
        boolean b = false;
        if (mVideoPlayView != null) {
            if (type == -1 && mVideoPlayView.getVideoTag() == 0) {
                b = true;
            } else if (type == 0 && mVideoPlayView.getVideoTag() == 1) {
                b = true;
            } else if (type == 1 && mVideoPlayView.getVideoTag() == 2) {
                b = true;
            } else if (type == 2 && (mVideoPlayView.getVideoTag() == 7 || mVideoPlayView.getVideoTag() == 3)) {
                b = true;
            } else if (type == 3 && mVideoPlayView.getVideoTag() == 4) {
                b = true;
            } else if (type == 4 && mVideoPlayView.getVideoTag() == 5) {
                b = true;
            } else if (type == 5 && mVideoPlayView.getVideoTag() == 5 && mVideoPlayView.getTotalTime() == mVideoPlayView.getCurrentTime()) {
                b = true;
            } else if (type == 6 && mVideoPlayView.getVideoTag() == 6) {
                b = true;
            }
        }
        return b;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (!mVideoPlayView.isLandscape()) {
            if (mHorVideoSelectRV != null) {
                if (isReviseOffest) {
                    //矫正当横竖屏后，水平的章节列表偏移量，导致列表不是居中位置，或者不是所在变幻前的位置
                    mHorVideoSelectRV.scrollToPosition(mHorVideoSelectLastPosition);
                } else {
                    mHorVideoSelectRV.scrollToPosition(mPresenter.getCurrentDirInfo().videoIndex);
                }
            }
        }
        // Set after every change, so only an updateCurrentSelectVideo call in between makes the
        // next rotation scroll to videoIndex.
        isReviseOffest = true;

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mVideoPlayView.toLandScape(false);
        } else {
            mVideoPlayView.toPotriteScreen(false);
        }

    }

    @Override
    public void onVideoEvent(int type, Object... obj) {
        try {
            if (type == 2) {
                //返回
                goBack();
            } else if (type == 13) {
                // In portrait, saves the last visible horizontal position so
                // onConfigurationChanged can scroll back to it.
                if (!mVideoPlayView.isLandscape()) {
                    mHorVideoSelectLastPosition = mHorVideoSelectLayoutManager.findLastVisibleItemPosition();
                }
            } else if (type == 5) {
                if (mVideoPlayView != null) {
                    // Code 5 restarts playback on the current video's default line and refreshes
                    // the line picker.
                    playeVideoWithUrl();
                }

            } else if (type == 19) {
                isPause = true;
            } else if (type == 16) {
                isPause = false;
            } else if (type == 3) {
                // Code 3 either shows the history prompt once (mode 2 with a stored entry) or,
                // when not paused, lets the presenter skipTitle.
                if (getFrom() == 2 && !showed && history != null) {
                    handler.sendEmptyMessage(21);
                } else {
                    if (!isPause) {
                        mPresenter.skipTitle();
                    }
                }
            } else if (type == 22) {
                // Code 22 keeps the player paused while the VIP overlay is up. For non-members it
                // raises the overlay past 20% of a VIP video, using the same percentage rule as
                // buyVipSuccess.
                if (mBuyVipLayout.getVisibility() == View.VISIBLE) {
                    mVideoPlayView.pause();
                }

                if (!MemberApplication.isVip) {
                    //当前不是会员
                    if (currentVideo.isVipVideo) {
                        //当前播放的是vip视频
                        if ((mVideoPlayView.getCurrentTime() * 100 / mVideoPlayView.getTotalTime()) > 20) {
                            //当前的播放超过20%并且不是会员需要弹出提示框
                            mBuyVipLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else if (type == 20) {
                // Code 20 moves to the next video once playback is within 3 of the end, for
                // example at 598 of 600, but never while the total time is still 0.
                if (mVideoPlayView.getCurrentTime() + 3 >= mVideoPlayView.getTotalTime() && mVideoPlayView.getTotalTime() != 0) {
                    playNextVideo();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void playNextVideo() {
        mPresenter.playNextVideo();
    }

    /**
     * Leaves full screen first, and only closes the page when already in portrait.
     */
    private void goBack() {
        if (mVideoPlayView.isLandscape()) {
            mVideoPlayView.changeScreen(false);
        } else {
            finishActivity();
        }
    }

    /**
     * Calls the base back handling directly, skipping this class's panel checks in onBackPressed.
     */
    public void finishActivity() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        if (mVideoPlayView.isLandscape()) { // is full screen
            mVideoPlayView.changeScreen(false);
        } else if (mDetialLayout.getVisibility() != View.VISIBLE) {
            finishActivity();
        } else if (mSpeakerLayout != null && mSpeakerLayout.getVisibility() == View.VISIBLE && mSpeakerLayout.getTranslationY() < MemberApplication.sHeight / 3) {
            mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
            int range = (int) (mDisplayMetrics.heightPixels / 3 * 2 + 0.5);
            AnimationUtil.getInstance().translateToGone(mSpeakerLayout, this, range);
        } else if (mVideoListLayout != null && mVideoListLayout.getVisibility() == View.VISIBLE && mVideoListLayout.getTranslationY() < MemberApplication.sHeight / 3) {
            mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
            int range = (int) (mDisplayMetrics.heightPixels / 3 * 2 + 0.5);
            AnimationUtil.getInstance().translateToGone(mVideoListLayout, this, range);
        } else {
            finishActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 8888 is the payment page opened by buyVip. Members get the purchase controls
        // hidden and playback restarted, while others trigger a fresh VIP check.
        if (requestCode == 8888) {
            if (MemberApplication.isVip) {
                mOpenVip.setVisibility(View.GONE);
                mBuyVipLayout.setVisibility(View.GONE);
                mVideoPlayView.play();
            } else {
                //重新校验vip
                mPresenter.checkIsVip();
            }

        } else if (requestCode == 100 && resultCode == 100) {
            //刷新
            mPresenter = new NewMainCourseDetialPresenterImpl(this, mFrom, sp.getId());
            // After a 100/100 result, the presenter is rebuilt with the same mode and user id,
            // then the saved list and VIP status are fetched again.
            urlCustoms.interestList(handler, sp.getId(), 22);
            //校验vip是否过期
            mPresenter.checkIsVip();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case 8888:
                mPresenter.checkIsVip();
                break;
        }
    }
}
