/*
 * Player control overlay around a VlcMediaPlayerView: it turns the player's status callbacks into
 * button icons, seek-bar progress, a loading indicator and event codes for an
 * OnVideoEventListener, and turns taps on its bars and panels into play, seek, rate, line,
 * subtitle, chapter and share actions. A Handler is fed by two pool threads. A one-second tick
 * counts hideTime down to hide the control bars, updates the live elapsed time and raises the
 * no-wifi prompt. A 720 ms tick drives the ivXionghaizi show/hide countdown. toLandScape and
 * toPotriteScreen resize the parent and the player and swap between the normal bars and the isTop
 * variants. Callers set lines with setLineData and sharing with setOnShareListener and
 * setShareData, then call startPlay; changeLine saves the position so the next startPlay resumes
 * there, and destroy ends both tick loops.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.UrlUtilCourse;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.adapter.ChoseSubtitleAdapter;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;
import com.ralnoto.wisdomtreeformember.vlcplayer.net.NetTool;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.AnimationUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.CustomSelectLineView;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.CustomSelectRateView;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.MyAlertDialog;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.SpinnerLinePopupWindow;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 音视频播放布局
 */
public class VlcVideoPlayView extends FrameLayout implements View.OnClickListener,
        VlcMediaPlayerView.MediaPlayStatusClickListener, SeekBar.OnSeekBarChangeListener {
    // 顶部布局按钮与文字
    public static final int tagTopClick = 1;
    /**
     * The codes in this block and the blocks below are passed by doListener as the type argument
     * of OnVideoEventListener.onVideoEvent, so a listener switches on these values.
     */
    public static final int tagBack = 2;
    public static final int tagShare = 3;

    // 底部布局点击、横竖屏切换、拖动进度
    public static final int tagBottomClick = 12;
    public static final int tagChangeScreen = 13;
    public static final int tagSeekStart = 14;
    public static final int tagSeekEnd = 15;

    // 底部控制栏按钮点击（播放、速率、目录、章节、字幕、锁）
    public static final int tagPlayClick = 5;
    public static final int tagForum = 4;
    public static final int tagRate = 6;
    public static final int tagLine = 7;
    public static final int tagChapter = 8;
    public static final int tagLock = 9;
    public static final int tagUnlock = 10;
    public static final int tagPauseClick = 11;

    // 播放器状态
    public static final int tagStateInit = 16;
    /**
     * onMediaPlayStatus sends these state codes when VlcMediaPlayerView reports the matching
     * state; clickPlay also sends tagStatePause.
     */
    public static final int tagStatePlay = 17;
    public static final int tagStateSeek = 18;
    public static final int tagStatePause = 19;
    public static final int tagStateStop = 20;
    public static final int tagStateError = 21;

    // 时间走动
    public static final int tagTimeChange = 22;
    public static final int tagProgress = 23;

    public static final int tagSurfaceCreated = 24;
    public static final int tagSurfaceDestroyed = 25;
    public static final int tagInitPlay = 26;

    /**
     * landscapeScreen is sent at the start of toLandScape, and portraitScreen at the end of
     * toPotriteScreen.
     */
    public static final int landscapeScreen = 27;//播放器横屏事件
    public static final int portraitScreen = 28;//播放器竖屏事件

    /**
     * Receives every doListener event. It may stay null, in which case events are dropped.
     */
    private OnVideoEventListener onVideoEventListener;

    /**
     * Clears isTouchSeekBar. onStartTrackingTouch removes any pending copy of it from handler
     * before a new drag begins.
     */
    private Runnable mSeekFinisherRunnable;
    /**
     * True while the user drags a seek bar. timeChange updates then leave the progress alone, so
     * the thumb does not jump under the finger.
     */
    private boolean isTouchSeekBar;

    private LinearLayout mBottomLayout;
    private ImageView mPlayImg;
    private ImageView mShareImg;
    private ImageView mZoomImg;
    private ImageView mZoomImgTop;//顶部全屏按钮
    private ImageView mZoomImgBotton;//底部全屏按钮
    private TextView mCurrentTimeText;
    private TextView mTotalTimeText;
    private SeekBar mSeekBar;

    /**
     * Top-mode copies of the time texts and seek bar, written only while isTop is true.
     */
    private TextView mCurrentTimeTextTop;
    private TextView mTotalTimeTextTop;
    private SeekBar mSeekBarTop;

    private ImageView mVideoPlayImg;
    private RelativeLayout mTopLayout;
    private ImageView mBackImg;

    /**
     * Alternate bars used instead of mTopLayout and mBottomLayout when isTop is set and the screen
     * is portrait.
     */
    private RelativeLayout mTopLayoutTop;
    private RelativeLayout mBottomLayoutTop;

    private ProgressBar ivXionghaizi;

    private TextView mVideoName;
    private TextView mVideoNameTop;
    private View mAnchar;
    private LinearLayout mLoadLayout;
    private LinearLayout ll_btns;//底部按钮的容器
    private VlcMediaPlayerView mMediaPlayerView;
    private TextView mChoseType;
    private TextView mShowSubtitle;

    private LinearLayout ll_chapter;//章节的根布局
    private RelativeLayout rl_video;//点击显示框的根布局
    private RelativeLayout rl_close_chapter;//点击显示章节后出现的关闭按钮
    /**
     * Backgrounds for mVideoPlayImg: stopIcon while playing, startIcon once paused or stopped.
     */
    private Drawable startIcon;
    private Drawable stopIcon;
    private SubtitleHelper mSubtitleHelper;
    private PopupWindow mSubtitleWindow;
    private SpinnerLinePopupWindow spinnerChoseSubtitle;
    private ChoseSubtitleAdapter adapter;
    private CustomSelectRateView mLanscapeRateSelect;
    private SpinnerRatePopupWindow spinnerRateWindow;
    /**
     * Offset in pixels that places the portrait rate popup above its anchor; it is set to 60dp on
     * first init.
     */
    private int mRatePopupHeight;
    private TextView mRateLayout;
    private CustomSelectLineView mLanscapeLineSelect;
    private SpinnerLinePopupWindow spinnerLineWindow;
    private TextView mLineLayout;
    private TextView mChapterLayout;
    private LinearLayout ll_share;

    /**
     * Last real player status from onMediaPlayStatus, with buffering and surface events left out.
     * It is 0 before the first status, and clickPlay and onStopTrackingTouch treat 0 like stop or
     * error and reload the URL.
     */
    private int videoTag;
    private Context context;
    /**
     * One list instance shared by reference with spinnerLineWindow and mLanscapeLineSelect.
     * setLineData refills it in place instead of replacing it.
     */
    private ArrayList<StreamLine> dirInfoLineList;

    private ViewPropertyAnimatorListener mAnimatorShowListener;
    private ViewPropertyAnimatorListener mAnimatorGoneListener;
    public ChangeVideoLine changeListener;
    /**
     * Index into dirInfoLineList of the line shown on mLineLayout and marked in both selectors.
     */
    private int currentLinePosition;
    private NetUtil netUtil;//网络管理类,检测是否网络连接以及以哪种方式连接
    private boolean isShowNoWifiDialog;//是否显示了wifi提示框
    private MyAlertDialog noWifiDialog;
    private String mVideoPath;
    private boolean isService;
    private boolean noWifiPlayer;//是否允许无wifi播放
    /**
     * Kept in the same units as getCurrentTime and multiplied by 1000 before videoSeek.
     */
    private int currentTime;//记录.符合播放条件(wifi or 点击继续播放)时 ,记录播放进度为断网时进度
    private boolean haveShare;

    /**
     * 播放进度倍速
     */
    private final int RATE_ONE = 1;
    private final int RATE_ONE_HALF = 2;
    private final int RATE_ONE_TWO_FIVE = 3;

    /**
     * Holds one of the RATE_ constants and tells the rate button which speed comes next. As
     * setRate maps them, RATE_ONE_HALF means 1.5x and RATE_ONE_TWO_FIVE means 1.25x.
     */
    private int currentRate = RATE_ONE;
    /**
     * Seek-bar maximum. If startPlay gets 0 or less, it is filled from the player on the first
     * tagPlay status.
     */
    private int totalTime = 0;

    private boolean isLocked;//是否锁屏

    /**
     * 隐藏顶部与底部控制器
     */
    private final int HIDE_CONTROLL = 1;
    /**
     * 显示顶部与底部控制器
     */
    private final int SHOW_CONTROLL = 2;
    /**
     * 显示爱动熊海子(桌面)
     */
    private final int SHOW_LIVE_BEAR = 3;
    /**
     * 隐藏顶部与底部控制器定时器(单位:秒)
     */
    private final int HIDE_TIME = 5;
    /**
     * Ticks left before the bars hide. The one-second loop decrements it; setControllVisible and
     * the gone-animation listener reset it.
     */
    private int hideTime = HIDE_TIME;

    /**
     * Built without a Looper argument, so it binds to the Looper of the constructing thread. The
     * background loops only post messages, and every view change happens in handleMessage.
     */
    private Handler handler;
    /**
     * 是否继续爱动熊海子(桌面)的计时
     */
    private boolean isShowBear = true;
    /**
     * 爱动熊海子(桌面)显示时长(默认两个小时:单位:秒)
     */
    private int SHOW_BEAR_TIME = 60 * 60 * 2;
    /**
     * 爱动熊海子(桌面)倒计时
     */
    private int showBearTime = SHOW_BEAR_TIME * 1000;
    /**
     * 爱动熊海子(桌面)多久后显示(单位:秒)
     */
    private int DIVIDE_TIME = 0;
    /**
     * 爱动熊海子(桌面)倒计时
     */
    private int divedeTime = DIVIDE_TIME * 1000;
    /**
     * Orientation as last set by toLandScape or toPotriteScreen. changeScreen toggles on this
     * flag, while isLandscape() reads the live configuration.
     */
    private boolean isLandScape = false;

    /**
     * Implemented by the host. changeLine gets the chosen index into the line list; finishPage is
     * called when back is pressed outside non-live landscape.
     */
    public interface ChangeVideoLine {
        void changeLine(int position);

        void finishPage();
    }

    /**
     * obj carries extra data for some events, for example the line button view sent with tagLine.
     */
    public interface OnVideoEventListener {
        void onVideoEvent(int type, Object... obj);
    }


    public VlcVideoPlayView(Context context) {
        this(context, null);
    }

    public VlcVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private boolean onlyLandScape = false;//是否独立于系统控制可以设置是否直接全屏
    /**
     * Set by changeLine and consumed by the next startPlay, which then seeks to currentTime
     * instead of resetting the progress to 0.
     */
    private boolean isChangeLine2Play = false;//是否切换线路导致的播放
    private boolean isLiveVideo = false;//用于区分是否是直播
    /**
     * Wall-clock milliseconds for the live elapsed-time display, which shows
     * System.currentTimeMillis() minus this value.
     */
    private long startTime;//开始播放时间
    /**
     * Selects the alternate top-mode bars and makes the time, seek and name updates also write
     * their top copies.
     */
    private boolean isTop = false;

    public VlcVideoPlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // HIDE_CONTROLL arrives once a second from startCountTime and once from
                // setControllVisible. hideTime-- compares the value before decrementing. Starting
                // from HIDE_TIME 5, the checks see 5, 4, 3, 2, 1 and 0, so the bars hide on the
                // sixth tick and keep being hidden as hideTime goes negative.
                if (msg.what == HIDE_CONTROLL) {
                    // In landscape the bars hide only while neither the rate panel nor the line
                    // side panel is shown, but hideTime keeps counting down every tick.
                    if (isLandscape()) {//横屏
                        if (hideTime-- <= 0) {
                            if (mLanscapeRateSelect != null
                                    && !mLanscapeRateSelect.isShown()
                                    && mLanscapeLineSelect != null
                                    && !mLanscapeLineSelect.isShown()) {
                                setIconVisible(View.GONE, mTopLayout, mTopLayoutTop, mBottomLayout, mBottomLayoutTop, mVideoPlayImg);
                            }
                        }
                    } else {
                        // In portrait the decrement comes first in the condition, so it runs every
                        // tick. Hiding also waits until all three popups exist and are closed.
                        if (hideTime-- <= 0 && spinnerRateWindow != null && !spinnerRateWindow.isShowing()
                                && spinnerLineWindow != null && !spinnerLineWindow.isShowing()
                                && spinnerChoseSubtitle != null && !spinnerChoseSubtitle.isShowing()) {
                            setIconVisible(View.GONE, mTopLayout, mTopLayoutTop, mBottomLayout, mBottomLayoutTop, mVideoPlayImg);
                        }
                    }
                    // Live playback shows elapsed time since startTime; for example, 95000 ms
                    // elapsed passes 95 seconds to FileUtil.formatTime.
                    if (isLiveVideo) {//是直播
                        long cTime = System.currentTimeMillis() - startTime;
                        mCurrentTimeText.setText(FileUtil.formatTime(cTime / 1000, true));
                        if (isTop) {
                            mCurrentTimeTextTop.setText(FileUtil.formatTime(cTime / 1000, true));
                        }
                    }
                    // Network type 2 is handled as mobile data. The prompt is blocked while it is
                    // open by isShowNoWifiDialog, after "continue" by noWifiPlayer, and after
                    // "cancel" by clickCancle.
                    if (clickCancle == false && netUtil != null
                            && netUtil.getNetType(getContext()) == 2
                            && !isShowNoWifiDialog
                            && !noWifiPlayer) {//移动网络
                        // 未连接WiFi 未允许无wifi播放
                        mMediaPlayerView.videoPause();
                        // The position is saved here so the dialog's continue button can seek back
                        // to it.
                        currentTime = getCurrentTime();
                        if (!TextUtils.isEmpty(mVideoPath)) {
                            showPlayDialog(mVideoPath, isService);
                        }
                    }
                    // Back on wifi (type 1), the cancel choice is forgotten and an open prompt is
                    // closed, so a later drop to mobile data prompts again.
                    if (netUtil != null && netUtil.getNetType(getContext()) == 1) {//wifi
                        clickCancle = false;
                        if (isShowNoWifiDialog && noWifiDialog != null) {
                            noWifiDialog.dismiss();
                            isShowNoWifiDialog = false;
                        }
                    }
                }
                // Shows the isTop pair in portrait top mode and the normal pair otherwise, hiding
                // the other top bar. The centre play image stays hidden for live video.
                if (msg.what == SHOW_CONTROLL) {//显示顶部与底部控制器
                    if (isTop && !isLandscape()) {
                        mTopLayout.setVisibility(View.GONE);
                        setIconVisible(View.VISIBLE, mTopLayoutTop, mBottomLayoutTop);
                    } else {
                        mTopLayoutTop.setVisibility(View.GONE);
                        setIconVisible(View.VISIBLE, mTopLayout, mBottomLayout);
                    }
                    if (!isLiveVideo) {
                        mVideoPlayImg.setVisibility(View.VISIBLE);
                    }
                }
                //熊海子
                if (msg.what == SHOW_LIVE_BEAR) {
                    // Each SHOW_LIVE_BEAR message counts as 720 ms, matching the sleep in
                    // showBear. divedeTime is the delay before ivXionghaizi appears: with
                    // DIVIDE_TIME 60 it starts at 60000 and reaches 0 or less on the 84th message
                    // (60000 - 84*720 = -480).
                    divedeTime -= 720;
                    if (divedeTime <= 0) {//倒计时结束后出现熊海子,显示时长用完后隐藏并重新计时
                        // The counters hold milliseconds. With the default SHOW_BEAR_TIME of 7200
                        // seconds, showBearTime starts at 7200000 and ivXionghaizi stays visible
                        // while it is above 0. The message that brings it to 0 or below hides it
                        // and restarts both counters.
                        showBearTime -= 720;
                        if (showBearTime > 0) {
                            ivXionghaizi.setVisibility(VISIBLE);
                        } else {
                            showBearTime = SHOW_BEAR_TIME * 1000;
                            divedeTime = DIVIDE_TIME * 1000;
                            ivXionghaizi.setVisibility(GONE);
                        }
                    } else {
                        ivXionghaizi.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Order matters. initData creates dirInfoLineList, mSubtitleHelper and netUtil, and
        // initView finds the views; both spinner initialisers read these. The tick loop starts
        // before initListner, and the animator listeners are first needed only when a panel
        // animates.
        initData();
        initView();
        initSpinnerAndLandscapeRateWindow();
        initSpinnerAndLandscapeLineWindow();
        startCountTime();//开启定时隐藏控制栏功能
        initListner();
    }

    /**
     * Reset to false only when the one-second check sees wifi.
     */
    private boolean clickCancle = false;//true点击了取消按钮就不再显示了。(网络监听的问题)

    /**
     * 开启定时隐藏控制栏功能
     */
    private void startCountTime() {
        // Runs on a pool thread until destroy clears isRun. It only posts messages, so it keeps
        // ticking even while the bars are visible.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
                    try {
                        handler.sendEmptyMessage(HIDE_CONTROLL);
                        //在这里做定时处理
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 直播时设置熊海子的显示时长与间隔
     *
     * @param time
     * @param divideTime
     */
    public void setBearShow(int time, int divideTime) {
        // Ignored unless startPlay has marked the stream as live. The running counters divedeTime
        // and showBearTime keep the values computed at construction, so the new times apply once
        // the countdown resets after the first showing ends.
        if (isLiveVideo) {
            this.SHOW_BEAR_TIME = time;
            this.DIVIDE_TIME = divideTime;
            showBear();
        }
    }

    /**
     * 是否继续定时隐藏控制栏
     */
    private boolean isRun = true;

    /**
     * 开启熊海子的计时
     */
    private void showBear() {
        // Posts SHOW_LIVE_BEAR every 720 ms until destroy clears isShowBear.
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                while (isShowBear) {
                    try {
                        handler.sendEmptyMessage(SHOW_LIVE_BEAR);
                        Thread.sleep(720);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 显示没wifi的提示框
     *
     * @param mVideoPath
     * @param isService
     */
    private void showPlayDialog(String mVideoPath, boolean isService) {
        // Continue restarts from mVideoPath and seeks to currentTime*1000, the same conversion
        // seekTo uses. If the network is still mobile, it sets noWifiPlayer so the prompt is not
        // raised again. Cancel stops playback and sets clickCancle, so the one-second check stops
        // reopening the dialog until wifi returns.
        if (getContext() != null) {
            // The dialog is built only on the first call and reused after that. Its buttons
            // read the current mVideoPath and isService fields.
            if (noWifiDialog == null) {
                noWifiDialog = new MyAlertDialog.Builder(getContext())
                        .setTitle("温馨提示")
                        .setMessage("当前不是WIFI网络环境，是否继续观看视频？")
                        .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mMediaPlayerView != null) {
                                    mMediaPlayerView.playByUrl(VlcVideoPlayView.this.mVideoPath, VlcVideoPlayView.this.isService);
                                    mMediaPlayerView.videoSeek(currentTime * 1000);
                                }
                                isShowNoWifiDialog = false;
                                if (netUtil.getNetType(getContext()) == 2) {//没wifi
                                    noWifiPlayer = true;
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (mMediaPlayerView != null) {
                                    mMediaPlayerView.videoStop();
                                }
                                isShowNoWifiDialog = false;
                                noWifiPlayer = false;
                                clickCancle = true;
                            }
                        })
                        .create();
            }
            // isShowNoWifiDialog is set after show, so the one-second check skips while the prompt
            // is open.
            noWifiDialog.show();
            isShowNoWifiDialog = true;
        }
    }

    /**
     * 设置view的状态
     *
     * @param gone
     * @param view
     */
    public void setIconVisible(int gone, View... view) {
        // Null entries are skipped, so callers may pass views that were not found or are not yet
        // assigned.
        for (int i = 0; i < view.length; i++) {
            View view2 = view[i];
            if (view2 != null) {
                view[i].setVisibility(gone);
            }
        }
    }

    private void initData() {
        mSeekFinisherRunnable = new Runnable() {
            @Override
            public void run() {
                isTouchSeekBar = false;
            }
        };

        mSubtitleHelper = new SubtitleHelper(context, this);
        dirInfoLineList = new ArrayList<>();
        // The one-second wifi check reads netUtil, so it must exist before startCountTime runs.
        netUtil = NetUtil.init();
    }

    /**
     * 设置数据流以及监听
     *
     * @param lineList
     * @param changeListener
     */
    public void setLineData(ArrayList<StreamLine> lineList, ChangeVideoLine changeListener) {
        // The listener is replaced even when lineList is null.
        setOnChangeVideoLineListener(changeListener);
        if (lineList != null) {
            // Refilled in place because the line popup and the landscape selector hold this same
            // list.
            dirInfoLineList.clear();
            dirInfoLineList.addAll(lineList);
            spinnerLineWindow.setLineList(dirInfoLineList);
            mLanscapeLineSelect.setLineList(dirInfoLineList);
            // Only the first entry with lineDefault set is applied; if none is marked,
            // currentLinePosition and the button text keep their old values. For example, lines
            // [A, B(default), C(default)] select index 1.
            for (int i = 0; i < dirInfoLineList.size(); i++) {
                if (dirInfoLineList.get(i).lineDefault) {
                    currentLinePosition = i;
                    spinnerLineWindow.setCurrentPosition(currentLinePosition);
                    mLanscapeLineSelect.setCurrentPosition(currentLinePosition);
                    mLineLayout.setText(dirInfoLineList.get(i).lineName);
                    return;
                }
            }
        }
    }

    /**
     * 初始化view
     */
    private void initView() {
        // Inflates the layout with this view as parent, so every later findViewById resolves
        // inside it.
        inflate(getContext(), R.layout.view_vlc_videoplay_two_c, this);

        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        rl_video.setOnClickListener(this);

        mTopLayout = (RelativeLayout) findViewById(R.id.topLayout);

        mTopLayoutTop = (RelativeLayout) findViewById(R.id.topLayoutTop);

        mAnchar = findViewById(R.id.anchar);

        rl_close_chapter = (RelativeLayout) findViewById(R.id.rl_close_chapter);
        findViewById(R.id.close_chapter_btn).setOnClickListener(this);
        findViewById(R.id.backImgTop).setOnClickListener(this);

        mBottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);

        mBottomLayoutTop = (RelativeLayout) findViewById(R.id.bottomLayoutTop);

        ll_chapter = (LinearLayout) findViewById(R.id.ll_chapter);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        mBackImg = (ImageView) findViewById(R.id.backImg);
        mBackImg.setOnClickListener(this);
        mVideoName = (TextView) findViewById(R.id.topName);
        mVideoNameTop = (TextView) findViewById(R.id.topNameTop);
        mMediaPlayerView = (VlcMediaPlayerView) findViewById(R.id.mediaplayerView);
        mMediaPlayerView.setMediaPlayStatusClickListener(this);
        // Starts the player at one third of MemberApplication.sHeight, the same height
        // toPotriteScreen restores.
        videoLandscape(MemberApplication.sHeight / 3);
        mVideoPlayImg = (ImageView) findViewById(R.id.videoPlayImg);
        mVideoPlayImg.setOnClickListener(this);
        startIcon = getContext().getResources().getDrawable(R.mipmap.dianbo_half_start);
        stopIcon = getContext().getResources().getDrawable(R.mipmap.dianbo_half_stop);
        mLoadLayout = (LinearLayout) findViewById(R.id.loadLayout);
        ll_btns = (LinearLayout) findViewById(R.id.ll_btns);
        mPlayImg = (ImageView) findViewById(R.id.playImg);
        mPlayImg.setOnClickListener(this);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Both seek bars stay disabled until the tagPlay status enables them, so no drag-seek can
        // happen before media is open.
        mSeekBar.setEnabled(false);

        mSeekBarTop = (SeekBar) findViewById(R.id.seekBarTop);
        mSeekBarTop.setOnSeekBarChangeListener(this);
        mSeekBarTop.setEnabled(false);

        mCurrentTimeText = (TextView) findViewById(R.id.currentTimeText);
        mCurrentTimeTextTop = (TextView) findViewById(R.id.currentTimeTextTop);
        mTotalTimeText = (TextView) findViewById(R.id.totalTimeText);
        mTotalTimeTextTop = (TextView) findViewById(R.id.totalTimeTextTop);

        mZoomImg = (ImageView) findViewById(R.id.zoomImg);
        mZoomImg.setOnClickListener(this);
        mZoomImgTop = (ImageView) findViewById(R.id.zoomImg_bottonTop);
        mZoomImgTop.setOnClickListener(this);
        mZoomImgBotton = (ImageView) findViewById(R.id.zoomImg_botton);
        mZoomImgBotton.setOnClickListener(this);

        mShareImg = (ImageView) findViewById(R.id.shareImg);
        mShareImg.setOnClickListener(this);

        mShowSubtitle = (TextView) findViewById(R.id.showSubtitle);
        mChoseType = (TextView) findViewById(R.id.choseType);
        mChoseType.setOnClickListener(this);
        mRateLayout = (TextView) findViewById(R.id.rateLayout);
        mRateLayout.setOnClickListener(this);
        mLineLayout = (TextView) findViewById(R.id.lineLayout);
        mLineLayout.setOnClickListener(this);
        mChapterLayout = (TextView) findViewById(R.id.chapterLayout);
        mChapterLayout.setOnClickListener(this);

        ivXionghaizi = (ProgressBar) findViewById(R.id.iv_xionghaizi);
    }

    /**
     * 添加章节列表
     *
     * @param v
     */
    public void addChapterView(View v) {
        // Replaces any earlier chapter view and makes the chapter button visible.
        mChapterLayout.setVisibility(VISIBLE);
        ll_chapter.removeAllViews();
        ll_chapter.addView(v);
    }

    /**
     * 设置 章节按钮显示的文字
     */
    public void setChapterBtn(String btnName) {
        mChapterLayout.setText(btnName);
    }

    private Share2OtherUtil share2OtherUtil;

    /**
     * 添加分享界面View
     */
    public void addShareView() {
        // The share taps in onClick use share2OtherUtil, so this must run before any share button
        // can be pressed.
        share2OtherUtil = new Share2OtherUtil();
        View shareView = View.inflate(getContext(), R.layout.share_layout_player, null);
        shareView.findViewById(R.id.share_copyLink).setOnClickListener(this);
        shareView.findViewById(R.id.share_qq).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin_friends).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin).setOnClickListener(this);
        shareView.findViewById(R.id.share_page_click).setOnClickListener(this);
        /**
         * 这段代码防止重复添加
         */
        ViewParent parent = shareView.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent;
                group.removeView(shareView);
            }
        }
        // haveShare makes toLandScape show mShareImg. The zoom button is hidden here.
        haveShare = true;
        mZoomImg.setVisibility(GONE);
        ll_share.removeAllViews();
        ll_share.addView(shareView);
    }

    /**
     * Also replaces context, which the share actions use for the clipboard and toasts and cast to
     * Activity for QQ sharing. showLandscapeShareWindow calls the listener without a null check,
     * so this must be set before any share panel opens or closes.
     */
    public void setOnShareListener(Context context, OnShareListener onShareListener) {
        this.context = context;
        this.onShareListener = onShareListener;
        addShareView();
    }

    /**
     * 设置分享信息
     *
     * @param shareImg
     * @param shareUrl
     * @param shareTitle
     * @param shareContent
     */
    public void setShareData(String shareImg, String shareUrl, String shareTitle, String shareContent) {
        // Stored as given; the share buttons pass these fields to share2OtherUtil as they are,
        // including nulls.
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    /**
     * 开始播放
     *
     * @param mVideoPath  播放的路径
     * @param videoName   标题
     * @param totalTime   视频自带总时长(设置后可以快速显示总时间并显示进度)
     * @param isService   是否是点播(本地文件就是false)
     * @param videoId     视频id,用于加载字幕
     */
    public void startPlay(String mVideoPath, String videoName, int totalTime, long startTime, boolean isLiveVideo, boolean isService, int... videoId) {
        // mVideoPath and isService are kept for the no-wifi dialog and its continue button.
        this.mVideoPath = mVideoPath;
        this.isService = isService;
        this.totalTime = totalTime;
        // Any exception below is printed and the remaining steps are skipped, which can leave the
        // view partly updated.
        try {
            setTotalTime(totalTime);
            mVideoName.setText(videoName);
            if (isTop) {
                mVideoNameTop.setText(videoName);
            }
            // On wifi, or on mobile data once the user has allowed it, the current media is paused
            // and then the new URL loads. Otherwise nothing plays until the dialog's continue
            // button is pressed.
            if (NetTool.isConnectedWifi(getContext())) {
                mMediaPlayerView.videoPause();
                mMediaPlayerView.playByUrl(mVideoPath, isService);
            } else {//非wifi
                if (noWifiPlayer == false) {//未允许无wifi播放时弹出提示
                    showPlayDialog(mVideoPath, isService);
                } else {
                    mMediaPlayerView.videoPause();
                    mMediaPlayerView.playByUrl(mVideoPath, isService);
                }
            }
            // Subtitles load only when at least one videoId is passed, and only the first is used.
            if (videoId != null && videoId.length != 0) {
                mSubtitleHelper.initSubtitle(videoId[0]);
            }
            // A play caused by changeLine resumes at the saved position; any other play resets the
            // progress display to 0.
            if (isChangeLine2Play) {
                isChangeLine2Play = false;
                mMediaPlayerView.videoSeek(currentTime * 1000);
            } else {
                currentTime = 0;
                setCurrentTime(0, "00:00");
            }
            // isLiveVideo is only switched on here, never back off. Live mode hides seeking, rate,
            // chapters and total time. It also forces landscape through toLandScape(false), which
            // requests the orientation from the Activity.
            if (isLiveVideo) {//直播
                this.isLiveVideo = isLiveVideo;
                this.startTime = startTime;
                setIconVisible(GONE,
                        mSeekBar, mSeekBarTop, mPlayImg, mRateLayout, mChapterLayout,
                        mTotalTimeText, mTotalTimeTextTop, mZoomImg,
                        mVideoPlayImg);//屏蔽直播不需要的功能
                toLandScape(false);//直播横屏播放
            } else {//非直播
                // Open chapter or share panels are closed, using the landscape animation or the
                // portrait slide-down to match the current configuration.
                if (ll_chapter != null && ll_chapter.getVisibility() == VISIBLE) {//隐藏章节
                    if (isLandscape()) {
                        showLandscapeChapterWindow(View.GONE);//横屏
                    } else {
                        AnimationUtil.getInstance().translateToGoneUp2Down(ll_chapter, mAnimatorGoneListener);
                    }
                    if (rl_close_chapter.getVisibility() == VISIBLE) {
                        rl_close_chapter.setVisibility(View.GONE);
                    }
                }
                if (ll_share != null && ll_share.getVisibility() == VISIBLE) {//隐藏分享
                    if (isLandscape()) {
                        showLandscapeShareWindow(View.GONE);//横屏
                    } else {
                        AnimationUtil.getInstance().translateToGoneUp2Down(ll_share, mAnimatorGoneListener);
                    }
                }
                mZoomImgBotton.setVisibility(GONE);
                // The zoom button shows only in normal portrait playback; forced landscape, top
                // mode or a landscape configuration hide it.
                if (onlyLandScape || isTop || isLandscape()) {
                    mZoomImg.setVisibility(View.GONE);
                } else {
                    mZoomImg.setVisibility(View.VISIBLE);
                }
            }
            //记录开始播放人数
            UrlUtilCourse.init().useLiveCoursePeopleCount(handler, videoId[0] + "", new UserShared(x.app()).getId(), 11100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isPlaying() {
        // False when there is no player view.
        return mMediaPlayerView != null ? mMediaPlayerView.isPlaying() : false;
    }

    public void play() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoPlay();
    }

    public void pause() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoPause();
    }

    /**
     * progress is in seek-bar units and is multiplied by 1000 for videoSeek; for example, 90 seeks
     * to 90000.
     */
    public void seekTo(int progress) {
        if (mMediaPlayerView != null) mMediaPlayerView.videoSeek(progress * 1000);
    }

    public void setRate(float f) {
        if (mMediaPlayerView != null) mMediaPlayerView.setRate(f);
        // Only 1.0, 1.25 and 1.5 update currentRate. Any other speed is applied and shown on the
        // button but leaves currentRate unchanged. For example, setRate(1.25f) sets
        // RATE_ONE_TWO_FIVE and the label 1.25x.
        if (f == 1.0f) {
            currentRate = RATE_ONE;
        } else if (f == 1.25f) {
            currentRate = RATE_ONE_TWO_FIVE;
        } else if (f == 1.5f) {
            currentRate = RATE_ONE_HALF;
        }
        if (mRateLayout != null) {
            mRateLayout.setText(f + "x");
        }
    }

    public void stop() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoStop();
    }

    public void setTotalTime(int totalTime) {
        try {
            // The same value sets the seek-bar maximum and, formatted, the total label, so
            // progress and total share units.
            mSeekBar.setMax(totalTime);
            mTotalTimeText.setText("/ " + FileUtil.formatTime(totalTime, false));
            if (isTop) {
                mSeekBarTop.setMax(totalTime);
                mTotalTimeTextTop.setText("/ " + FileUtil.formatTime(totalTime, false));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        // Back in non-live landscape returns to portrait instead of leaving the page. In portrait
        // or during live video, it sends tagBack and asks the host to finish.
        if (v.getId() == R.id.backImg || v.getId() == R.id.backImgTop) {
            if (isLiveVideo == false && isLandscape()) {
                changeScreen(false);
            } else {
                doListener(tagBack);
                if (changeListener != null) {
                    changeListener.finishPage();
                }
            }
        } else if (v.getId() == R.id.videoPlayImg) {
            clickPlay();
        } else if (v.getId() == R.id.playImg) {
            clickPlay();
        } else if (v.getId() == R.id.zoomImg || v.getId() == R.id.zoomImg_botton
                || v.getId() == R.id.zoomImg_bottonTop) {//切换横竖屏
            // changeScreen(false) requests the new orientation from the Activity before the host
            // hears tagChangeScreen.
            changeScreen(false);
            doListener(tagChangeScreen);
        } else if (v.getId() == R.id.shareImg) {
            // Portrait slides the share panel up from the bottom; landscape shows the side panel
            // and pauses playback.
            if (!isLandscape()) {
                AnimationUtil.getInstance().translateToShowDown2Up(ll_share, mAnimatorShowListener);
            } else {
                showLandscapeShareWindow(View.VISIBLE);
                pause();
            }
        } else if (v.getId() == R.id.share_page_click) {
            // Tapping the share page background toggles the panel and resumes or pauses to match.
            if (ll_share.getVisibility() == VISIBLE) {
                showLandscapeShareWindow(View.GONE);
                play();
            } else {
                showLandscapeShareWindow(View.VISIBLE);
                pause();
            }
        } else if (v.getId() == R.id.share_weixin) {
            // The two share_weixin buttons differ only in the boolean passed to
            // share2ThisPlatform. Playback stays paused after the panel closes.
            share2OtherUtil.share2ThisPlatform(context, false, 1, shareImg, shareUrl, shareTitle, shareContent, null);
            showLandscapeShareWindow(View.GONE);
            pause();
        } else if (v.getId() == R.id.share_weixin_friends) {
            share2OtherUtil.share2ThisPlatform(context, true, 1, shareImg, shareUrl, shareTitle, shareContent, null);
            showLandscapeShareWindow(View.GONE);
            pause();
        } else if (v.getId() == R.id.share_qq) {
            // context must be an Activity here because it is cast.
            share2OtherUtil.qqTencentShare((Activity) context, context, shareTitle, shareContent, shareUrl, shareImg);
            showLandscapeShareWindow(View.GONE);
            pause();
        } else if (v.getId() == R.id.share_copyLink) {
            // Uses android.text.ClipboardManager. Copying the link closes the panel but, unlike
            // the other share targets, does not pause.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(shareUrl);
            Toast.makeText(context, "复制链接成功", Toast.LENGTH_SHORT).show();
            showLandscapeShareWindow(View.GONE);
        } else if (v.getId() == R.id.rateLayout) {
            // The rate button cycles 1x to 1.25x to 1.5x and back to 1x. Any currentRate other
            // than RATE_ONE or RATE_ONE_TWO_FIVE leads back to 1x.
            if (currentRate == RATE_ONE) {
                setRate(1.25f);
            } else if (currentRate == RATE_ONE_TWO_FIVE) {
                setRate(1.5f);
            } else {
                setRate(1.0f);
            }
        } else if (v.getId() == R.id.lineLayout) {
            // The host gets tagLine with the button view before the selector opens.
            doListener(tagLine, mLineLayout);
            if (isLandscape()) {
                showLandscapeLineWindow(View.VISIBLE);
            } else {
                // The popup is placed just above the button using the button's window coordinates.
                int[] location = new int[2];
                v.getLocationInWindow(location);
                showPortraitSpinnerLineWindow(location);
            }
        } else if (v.getId() == R.id.chapterLayout) {
            doListener(tagChapter);
            // Portrait slides the chapter list up and shows the close button; landscape uses the
            // side animation without that button.
            if (!isLandscape()) {
                AnimationUtil.getInstance().translateToShowDown2Up(ll_chapter, mAnimatorShowListener);
                rl_close_chapter.setVisibility(View.VISIBLE);
            } else {
                showLandscapeChapterWindow(View.VISIBLE);
            }
        } else if (v.getId() == R.id.choseType) {
            // Landscape uses the side popup from showChoseSubtitle; portrait uses the spinner and
            // marks its current selection again.
            if (isLandscape()) {
                showChoseSubtitle();
            } else {
                int[] location = new int[2];
                v.getLocationInWindow(location);
                showPortraitChoseSubtitle(location);
                spinnerChoseSubtitle.setCurrentPosition();
            }
        } else if (v.getId() == R.id.lockLayout) {

        } else if (v.getId() == R.id.rl_video) {
            // A tap on the video first closes an open landscape chapter or share panel. Only when
            // neither is open does it toggle the control bars.
            if (isLandscape() && ll_chapter.getVisibility() == View.VISIBLE) {
                showLandscapeChapterWindow(View.GONE);
            } else if (isLandscape() && ll_share.getVisibility() == View.VISIBLE) {
                showLandscapeShareWindow(View.GONE);
            } else {
                if (isTop && !isLandscape()) {
                    setControllVisible(mBottomLayoutTop);
                } else {
                    setControllVisible(mBottomLayout);
                }
            }
        } else if (v.getId() == R.id.close_chapter_btn) {
            // Only the portrait path shows this button, so closing reverses the portrait slide.
            AnimationUtil.getInstance().translateToGoneUp2Down(ll_chapter, mAnimatorGoneListener);
            rl_close_chapter.setVisibility(View.GONE);
        }
    }

    /**
     * 让底部控制栏隐藏或者出现
     *
     * @param mBottomLayout
     */
    private void setControllVisible(View mBottomLayout) {
        // Visible bars hide at once: with hideTime 0, the next HIDE_CONTROLL passes its check,
        // because it compares the value before decrementing. Hidden bars are shown and get a fresh
        // countdown from HIDE_TIME.
        if (mBottomLayout.getVisibility() == View.VISIBLE) {
            showLandscapeRateWindow(View.GONE);
            showLandscapeLineWindow(View.GONE);
            hideTime = 0;
            handler.sendEmptyMessage(HIDE_CONTROLL);
        } else {
            hideTime = HIDE_TIME;
            handler.sendEmptyMessage(SHOW_CONTROLL);
        }
    }

    /**
     * 竖屏下显示倍速
     *
     * @param v
     * @param location
     */
    private void showPortraitSpinnerRateWindow(View v, int[] location) {
        // Marks the current speed, then places the popup mRatePopupHeight pixels above the anchor
        // location.
        spinnerRateWindow.refreshView(currentRate);
        spinnerRateWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - mRatePopupHeight);
    }

    /**
     * 横屏下显示倍速选择view
     *
     * @param visiable
     */
    public void showLandscapeRateWindow(int visiable) {
        // The landscape selector is refreshed with currentRate as it slides in, so the active
        // speed is marked.
        if (visiable == View.VISIBLE) {
            mLanscapeRateSelect.setVisibilityWithAnimation(View.VISIBLE, mAnimatorShowListener);
            mLanscapeRateSelect.refreshView(currentRate);
        } else {
            mLanscapeRateSelect.setVisibilityWithAnimation(View.GONE, mAnimatorGoneListener);
        }
    }

    /**
     * 横屏下显示章节
     *
     * @param visibility
     */
    public void showLandscapeChapterWindow(int visibility) {
        if (visibility == View.VISIBLE) {
            // Alpha is set back to 1 before the slide-in, so the panel shows fully opaque.
            ViewCompat.animate(ll_chapter).alpha(1f);
            AnimationUtil.getInstance().translateToShow(ll_chapter, mAnimatorShowListener);
        } else {
            AnimationUtil.getInstance().translateToGone(ll_chapter, mAnimatorGoneListener);
        }
    }

    /**
     * 横屏下显示分享界面View
     *
     * @param visibility
     */
    public void showLandscapeShareWindow(int visibility) {
        // The panel width is set to MemberApplication.sHeight on every call, before either
        // animation.
        RelativeLayout.LayoutParams chaterS = (RelativeLayout.LayoutParams) ll_share.getLayoutParams();
        chaterS.width = MemberApplication.sHeight;
        ll_share.setLayoutParams(chaterS);

        if (visibility == View.VISIBLE) {
            ViewCompat.animate(ll_share).alpha(1f);
            AnimationUtil.getInstance().translateToShowShare(ll_share, mAnimatorShowListener);
        } else {
            AnimationUtil.getInstance().translateToGoneShare(ll_share, mAnimatorGoneListener);
        }
        // Runs on both show and hide, so onShareListener must have been set through
        // setOnShareListener before any share panel is toggled.
        onShareListener.shareVideo();
    }

    private void initListner() {
        mAnimatorShowListener = new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {

            }

            @Override
            public void onAnimationCancel(View view) {

            }
        };
        mAnimatorGoneListener = new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {

            }

            @Override
            public void onAnimationEnd(View view) {
                // When a hide animation ends, the view becomes GONE and its translation is
                // cleared, so the next show animation starts from the resting position. hideTime
                // is reset so the bars get a full delay after a panel closes.
                hideTime = HIDE_TIME;
                view.setVisibility(View.GONE);
                view.setTranslationX(0);
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        };
    }

    /**
     * 横屏下显示字幕
     */
    private void showChoseSubtitle() {
        // Does nothing until the subtitle list exists. The popup and its adapter are built only on
        // the first call, so the adapter keeps the list it saw then.
        if (mSubtitleHelper.getSubtitleInfoList() != null) {
            if (mSubtitleWindow == null) {
                mSubtitleWindow = new PopupWindow();
                mSubtitleWindow.setAnimationStyle(R.style.SubtitlePopipAnimation);
                // One third of sHeight wide and MATCH_PARENT (-1) high, shown at the right edge.
                mSubtitleWindow.setWidth(MemberApplication.sHeight / 3);
                // A transparent background together with outside-touchable lets a touch outside
                // the popup dismiss it.
                mSubtitleWindow.setBackgroundDrawable(new ColorDrawable(0));
                mSubtitleWindow.setHeight(-1);
                mSubtitleWindow.setFocusable(true);
                mSubtitleWindow.setTouchable(true);
                mSubtitleWindow.setOutsideTouchable(true);
                mSubtitleWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                });
                View view = View.inflate(context, R.layout.view_subtitle_chose_course, null);
                ListView listView = (ListView) view.findViewById(R.id.listView);
                adapter = new ChoseSubtitleAdapter(context, mSubtitleHelper != null ? mSubtitleHelper.getSubtitleInfoList() : null);
                // The portrait spinner is created here if missing, because the item click below
                // also updates its selection.
                if (spinnerChoseSubtitle == null) {
                    spinnerChoseSubtitle = new SpinnerLinePopupWindow(getContext());
                }
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Both the landscape adapter and the portrait spinner are marked so the
                        // two views agree. Then the chosen language is loaded and the old text is
                        // cleared.
                        adapter.setCurrentSelect(position);
                        spinnerChoseSubtitle.setCurrentPosition(position);
                        mSubtitleHelper.resolveJson(mSubtitleHelper.getSubtitleInfoList().get(position).language);
                        setShowSubtitleContent("");
                        if (mSubtitleWindow != null && mSubtitleWindow.isShowing()) {
                            mSubtitleWindow.dismiss();
                        }
                    }
                });
                mSubtitleWindow.setContentView(view);
            }
            mSubtitleWindow.showAtLocation(this, Gravity.RIGHT | Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * 竖屏下显示字幕
     *
     * @param location 弹窗的位置
     */
    private void showPortraitChoseSubtitle(int[] location) {
        // The list is set again each time in case subtitles loaded after the spinner was built.
        // The popup sits its own height above the button.
        spinnerChoseSubtitle.setSubtiltle(mSubtitleHelper == null ? null : mSubtitleHelper.getSubtitleInfoList());
        spinnerChoseSubtitle.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - spinnerChoseSubtitle.getViewHeight());
    }

    /**
     * 选择字幕提示内容设置
     *
     * @param content
     */
    public void setChoseTypeContent(String content) {
        if (mChoseType != null) {
            // An empty value hides the label. A non-empty value only sets the text and leaves
            // visibility to setChoseTypeVisibility.
            if (TextUtils.isEmpty(content)) {
                mChoseType.setVisibility(View.GONE);
            } else {
                mChoseType.setText(content);
            }
        }
    }

    /***
     * 字幕内容设置
     *
     * @param content 显示字幕
     */
    public void setShowSubtitleContent(String content) {
        if (mShowSubtitle != null) {
            if (TextUtils.isEmpty(content)) {
                if (mShowSubtitle.getVisibility() == View.VISIBLE)
                    mShowSubtitle.setVisibility(View.GONE);
            } else {
                mShowSubtitle.setVisibility(View.VISIBLE);
                // Every literal occurrence of null is removed from the text; for example, abcnull
                // becomes abc.
                mShowSubtitle.setText(content.replace("null", ""));
            }
        }
    }

    /**
     * 暂停,继续播放 操作
     */
    public void clickPlay() {
        try {
            // When playing, this pauses and reports tagStatePause. Otherwise a stopped, failed or
            // never-started player reloads its URL and reports tagPlayClick, while a paused one
            // resumes and reports tagPauseClick.
            if (isPlaying()) {
                mMediaPlayerView.videoPause();
                doListener(tagStatePause);
            } else {
                // 播放器停止(5)、错误(6)或未初始化(0)时重新加载地址播放
                if (videoTag == VlcMediaPlayerView.tagStop || videoTag == VlcMediaPlayerView.tagError || videoTag == 0) {
                    mMediaPlayerView.playByUrl();
                    doListener(tagPlayClick);
                } else {
                    mMediaPlayerView.videoPlay();
                    doListener(tagPauseClick);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initSpinnerAndLandscapeRateWindow() {
        if (mLanscapeRateSelect == null) {
            mLanscapeRateSelect = (CustomSelectRateView) findViewById(R.id.landscape_rate_select);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLanscapeRateSelect.getLayoutParams();
            // The panel starts two thirds of sHeight from the left; with sHeight 1920 that is
            // 640*2 = 1280 pixels.
            params.leftMargin = (MemberApplication.sHeight / 3) * 2;
            mLanscapeRateSelect.setLayoutParams(params);
            mLanscapeRateSelect.setOnRateChangeListener(new CustomSelectRateView.OnRateChangeListener() {
                @Override
                public void onRateChange(int rate) {
                    // The landscape selector gives 1 for normal speed; any other value becomes
                    // 1.5x.
                    if (rate == 1) {
                        setRate(1f);
                    } else {
                        setRate(1.5f);
                    }
                    showLandscapeRateWindow(View.GONE);
                }
            });
        }
        if (spinnerRateWindow == null) {
            spinnerRateWindow = new SpinnerRatePopupWindow(getContext());
            if (mRatePopupHeight == 0) {
                // 60dp converted to pixels; at density 3.0 that is 180.
                mRatePopupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
            }
            spinnerRateWindow.setRateClickListener(new SpinnerRatePopupWindow.SpinnerRatePopupClickListener() {
                @Override
                public void onOneRateClick(View view) {
                    setRate(1f);
                }

                @Override
                public void onOneAndHalfRateClick(View view) {
                    setRate(1.5f);
                }

                @Override
                public void onOneAndTwentyFiveRateClick(View view) {
                }
            });
        }
    }

    public void initSpinnerAndLandscapeLineWindow() {
        if (spinnerLineWindow == null) {
            spinnerLineWindow = new SpinnerLinePopupWindow(getContext());
            // Gets the shared dirInfoLineList, so later setLineData calls show up in the popup.
            spinnerLineWindow.setLineList(dirInfoLineList);
            spinnerLineWindow.setOnItemClickListener(new SpinnerLinePopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    changeLine(position);
                }
            });
        }

        if (spinnerChoseSubtitle == null) {
            spinnerChoseSubtitle = new SpinnerLinePopupWindow(getContext());
            if (adapter == null) {
                adapter = new ChoseSubtitleAdapter(context, mSubtitleHelper == null ? null : mSubtitleHelper.getSubtitleInfoList());
            }
            // Set from whatever list exists at construction time; the item click reads the list
            // again before use.
            spinnerChoseSubtitle.setSubtiltle(mSubtitleHelper.getSubtitleInfoList());
            spinnerChoseSubtitle.setCurrentPosition(0);
            spinnerChoseSubtitle.setOnItemClickListener(new SpinnerLinePopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    spinnerChoseSubtitle.setSubtiltle(mSubtitleHelper.getSubtitleInfoList());
                    spinnerChoseSubtitle.setCurrentPosition(position);
                    adapter.setCurrentSelect(position);
                    mSubtitleHelper.resolveJson(mSubtitleHelper.getSubtitleInfoList().get(position).language);
                    setShowSubtitleContent("");
                }
            });
        }

        if (mLanscapeLineSelect == null) {
            mLanscapeLineSelect = (CustomSelectLineView) findViewById(R.id.custom_select_view);
            // Uses the same two-thirds left margin as the landscape rate selector.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLanscapeLineSelect.getLayoutParams();
            params.leftMargin = (MemberApplication.sHeight / 3) * 2;
            mLanscapeLineSelect.setLayoutParams(params);
            mLanscapeLineSelect.setLineList(dirInfoLineList);
            mLanscapeLineSelect.setOnItemClickListener(new CustomSelectLineView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    changeLine(position);
                    // Closes the landscape selector after the change; the gone listener then
                    // resets hideTime.
                    mLanscapeLineSelect.setVisibilityWithAnimation(View.GONE, mAnimatorGoneListener);
                }
            });
        }
    }

    /**
     * 切换线路
     *
     * @param position
     */
    private void changeLine(int position) {
        // Needs position to be a valid index into dirInfoLineList, because the get throws
        // otherwise. position itself is not range-checked before use.
        if (dirInfoLineList.get(position) != null) {
            if (mMediaPlayerView != null) {
                // The position is saved before the host switches lines, and isChangeLine2Play
                // makes the next startPlay seek back to it.
                currentTime = mMediaPlayerView.getCurrentTime();
            }
            isChangeLine2Play = true;
            currentLinePosition = position;
            if (changeListener != null) {
                changeListener.changeLine(currentLinePosition);
            }
            // The button label and both selectors follow the new index even when no
            // ChangeVideoLine listener is set.
            mLineLayout.setText(dirInfoLineList.get(currentLinePosition).lineName);
            spinnerLineWindow.setCurrentPosition(currentLinePosition);
            mLanscapeLineSelect.setCurrentPosition(currentLinePosition);
        }
    }

    private void showPortraitSpinnerLineWindow(int[] location) {
        // The list is refreshed before showing, and the popup sits its own height above the tapped
        // button.
        spinnerLineWindow.setLineList(dirInfoLineList);
        spinnerLineWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - spinnerLineWindow.getViewHeight());
    }

    /**
     * 显示切换线路view
     */
    public void showLandscapeLineWindow(int visiable) {
        if (visiable == View.VISIBLE) {
            // The list is set again on show so the selector reflects the latest setLineData.
            mLanscapeLineSelect.setVisibilityWithAnimation(View.VISIBLE, mAnimatorShowListener);
            mLanscapeLineSelect.setLineList(dirInfoLineList);
        } else {
            mLanscapeLineSelect.setVisibilityWithAnimation(View.GONE, mAnimatorGoneListener);
        }
    }

    /**
     * 横竖屏切换
     *
     * @param isAuto
     */
    public void changeScreen(boolean isAuto) {
        // Decides from isLandScape, not from the configuration. isAuto true means the orientation
        // is already changing, so no request goes to the Activity.
        if (isLandScape) {
            toPotriteScreen(isAuto);
        } else {
            toLandScape(isAuto);
        }
    }

    public void onlyLandScapePlaye(boolean isAuto) {
        // onlyLandScape stays set afterwards and keeps the zoom button hidden in later startPlay
        // calls.
        onlyLandScape = isAuto;
        toLandScape(isAuto);
    }

    /**
     * 横屏
     */
    public void toLandScape(boolean isAuto) {
        isLandScape = true;
        doListener(landscapeScreen);
        // Needs a parent with layout params. The parent becomes MATCH_PARENT high, and
        // videoLandscape gives the player that same MATCH_PARENT height.
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();

        RelativeLayout.LayoutParams chaterP = (RelativeLayout.LayoutParams) ll_chapter.getLayoutParams();

        params.height = FrameLayout.LayoutParams.MATCH_PARENT;

        // The chapter panel is half of sHeight wide in landscape; for example, 1920 gives 960.
        chaterP.width = MemberApplication.sHeight * 1 / 2;

        // The orientation request casts context to Activity, so a context passed to
        // setOnShareListener must be an Activity too.
        if (!isAuto) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        /**
         * 更新字幕提示
         */
        if (mSubtitleHelper.isHaveSubtitle) {
            setChoseTypeVisibility(VISIBLE);
        } else {
            setChoseTypeVisibility(GONE);
        }

        // Top mode moves its visible bars to the normal pair, because the top variants are used
        // only in portrait.
        if (isTop && mBottomLayoutTop.getVisibility() == VISIBLE) {
            setIconVisible(GONE, mTopLayoutTop, mBottomLayoutTop);
            setIconVisible(VISIBLE, mTopLayout, mBottomLayout);
        }

        // The share icon appears in landscape only after addShareView has run.
        if (haveShare)
            mShareImg.setVisibility(VISIBLE);
        setIconVisible(View.GONE, mZoomImg);
        videoLandscape(params.height);

        ll_chapter.setLayoutParams(chaterP);
        parent.setLayoutParams(params);

        // Landscape allows a longer title: 24 ems, against 12 in portrait.
        mVideoName.setMaxEms(24);
    }

    public void setIstop(boolean b) {
        isTop = b;
    }

    /**
     * 竖屏
     *
     */
    public void toPotriteScreen(boolean isAuto) {
        isLandScape = false;
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        RelativeLayout.LayoutParams chaterP = (RelativeLayout.LayoutParams) ll_chapter.getLayoutParams();

        // The player returns to one third of sHeight. In top mode the parent shrinks to the same
        // height; otherwise it stays MATCH_PARENT.
        videoLandscape(MemberApplication.sHeight / 3);
        if (isTop) {
            params.height = MemberApplication.sHeight / 3;
        } else {
            params.height = FrameLayout.LayoutParams.MATCH_PARENT;
        }
        chaterP.width = FrameLayout.LayoutParams.MATCH_PARENT;

        if (!isAuto) {
            ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Landscape-only panels are hidden directly, without animation.
        if (mLanscapeRateSelect.isShown()) {
            mLanscapeRateSelect.setVisibility(GONE);
        }

        if (ll_chapter.getVisibility() == VISIBLE) {
            ll_chapter.setVisibility(GONE);
        }

        ll_chapter.setLayoutParams(chaterP);

        if (ll_share.getVisibility() == VISIBLE) {
            ll_share.setVisibility(GONE);
        }

        mShareImg.setVisibility(GONE);
        if (isTop && mBottomLayout.getVisibility() == VISIBLE) {
            setIconVisible(GONE, mBottomLayout, mTopLayout);
            setIconVisible(VISIBLE, mBottomLayoutTop, mTopLayoutTop);
        }
        setIconVisible(View.VISIBLE, mZoomImg);
        parent.setLayoutParams(params);
        mVideoName.setMaxEms(12);
        // portraitScreen is reported after the layout change, whereas landscapeScreen is reported
        // before it.
        doListener(portraitScreen);
    }

    private void videoLandscape(int height) {
        // Expects the player to sit in a RelativeLayout; only its height changes.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMediaPlayerView.getLayoutParams();
        layoutParams.height = height;
        mMediaPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * 检查系统是否开启屏幕旋转
     *
     * @return
     */
    private boolean checkIsSystemOrientationEnabled() {
        // True only when the system auto-rotate setting equals 1; a missing setting counts as
        // disabled.
        boolean isOrientationEnabled = true;
        try {
            if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                isOrientationEnabled = true;
            } else {
                isOrientationEnabled = false;
            }
        } catch (Settings.SettingNotFoundException e) {
            isOrientationEnabled = false;
        }
        return isOrientationEnabled;
    }
    /**
     * Reads the live configuration, which can still differ from isLandScape while a requested
     * rotation is pending.
     */
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.onVideoEventListener = onVideoEventListener;
    }

    /**
     * Extras are passed through as they are; with no extras, the listener gets an empty array.
     */
    private void doListener(int type, Object... obj) {
        if (onVideoEventListener != null)
            onVideoEventListener.onVideoEvent(type, obj);
    }

    @Override
    public void onMediaPlayStatus(int mediaPlayStatus, Object... obj) {
        String info = "";
        // 缓冲(2)、surface创建(8)、surface销毁(9)不记录为播放状态
        if (mediaPlayStatus != VlcMediaPlayerView.surfaceDestroyed
                && mediaPlayStatus != VlcMediaPlayerView.surfaceCreate
                && mediaPlayStatus != VlcMediaPlayerView.buffering) {
            videoTag = mediaPlayStatus;
        }
        switch (mediaPlayStatus) {
            case VlcMediaPlayerView.opening:
                info = mediaPlayStatus + "===== 初始化";
                // The seek bars are disabled while media opens and enabled again on tagPlay.
                mSeekBar.setEnabled(false);
                if (isTop) {
                    mSeekBarTop.setEnabled(false);
                }
                doListener(tagStateInit);
                mLoadLayout.setVisibility(VISIBLE);
                break;
            case VlcMediaPlayerView.tagPlay:
                mVideoPlayImg.setBackground(stopIcon);
                info = mediaPlayStatus + "===== 开始播放";
                mSeekBar.setEnabled(true);
                if (isTop) {
                    mSeekBarTop.setEnabled(true);
                }
                doListener(3);
                mPlayImg.setImageResource(R.mipmap.icon_playvideo_pause);
                if (mSubtitleHelper.isHaveSubtitle) {
                    setChoseTypeVisibility(VISIBLE);
                }
                if (mLoadLayout.getVisibility() == VISIBLE)
                    mLoadLayout.setVisibility(GONE);
                // If startPlay got no usable total, the player's own duration is used once
                // playback starts.
                if (totalTime <= 0) {
                    totalTime = mMediaPlayerView.getTotalTime();
                    setTotalTime(totalTime);
                }
                break;
            case VlcMediaPlayerView.tagPause:
                info = mediaPlayStatus + "===== 播放器暂停状态";
                doListener(tagStatePause);
                mPlayImg.setImageResource(R.mipmap.video_icon_play);
                if (!isLiveVideo) {
                    mVideoPlayImg.setVisibility(VISIBLE);
                    mVideoPlayImg.setBackground(startIcon);
                }
                if (mLoadLayout.getVisibility() == VISIBLE)
                    mLoadLayout.setVisibility(GONE);
                break;
            case VlcMediaPlayerView.tagStop:
                info = mediaPlayStatus + "===== 播放器停止状态";
                doListener(tagStateStop);
                mPlayImg.setImageResource(R.mipmap.video_icon_play);
                if (!isLiveVideo) {
                    mVideoPlayImg.setVisibility(VISIBLE);
                    mVideoPlayImg.setBackground(startIcon);
                }
                setShowSubtitleContent("");
                currentTime = getCurrentTime();
                if (mLoadLayout.getVisibility() == VISIBLE)
                    mLoadLayout.setVisibility(GONE);
                break;
            case VlcMediaPlayerView.buffering:
                // The loading view shows for buffering only when the centre play image is not up,
                // so it does not cover the paused state.
                if (mLoadLayout.getVisibility() != VISIBLE
                        && mVideoPlayImg.getVisibility() != VISIBLE) {
                    mLoadLayout.setVisibility(VISIBLE);
                }
                break;
            case VlcMediaPlayerView.timeChange:
                info = mediaPlayStatus + "===== 时间变化";
                doListener(tagTimeChange);
                // Subtitles follow the player's long time value. Progress updates are skipped
                // during a drag and for live video, whose time comes from the one-second tick
                // instead.
                if (isPlaying()) {
                    mSubtitleHelper.showSubtitle(getCurrentTimeLong());
                }
                if (!isTouchSeekBar && !isLiveVideo) {
                    int time = getCurrentTime();
                    String time1 = FileUtil.formatTime(time, false);
                    setCurrentTime(time, time1);
                }
                if (mLoadLayout.getVisibility() == VISIBLE)
                    mLoadLayout.setVisibility(GONE);
                break;
            case VlcMediaPlayerView.tagError:
                info = mediaPlayStatus + "===== 播放器错误状态";
                doListener(tagStateError);
                // The position is saved before stopping, so getCurrentTime can still return it
                // once the player reports 0.
                currentTime = getCurrentTime();
                stop();
                if (mLoadLayout.getVisibility() == VISIBLE)
                    mLoadLayout.setVisibility(GONE);
                break;
            case VlcMediaPlayerView.surfaceCreate:
                info = mediaPlayStatus + "=====surface创建";
                doListener(tagSurfaceCreated);
                break;
            case VlcMediaPlayerView.surfaceDestroyed:
                info = mediaPlayStatus + "=====  surface销毁";
                doListener(tagSurfaceDestroyed);
                break;

        }
    }

    /**
     * 设置当前进度以及设置进度
     */
    public void setCurrentTime(int timeint, String timetext) {
        try {
            // setProgress triggers onProgressChanged with fromUser false, which sends tagProgress
            // and writes the time text again.
            mSeekBar.setProgress(timeint);
            mCurrentTimeText.setText(timetext);
            if (isTop) {
                mSeekBarTop.setProgress(timeint);
                mCurrentTimeTextTop.setText(timetext);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only programmatic updates send tagProgress; user drags just update the time label.
        if (!fromUser) {
            doListener(tagProgress);
        }
        mCurrentTimeText.setText(FileUtil.formatTime(progress, false));
        if (isTop) {
            mCurrentTimeTextTop.setText(FileUtil.formatTime(progress, false));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouchSeekBar = true;
        // Removes any pending mSeekFinisherRunnable so it cannot clear the flag during this drag.
        handler.removeCallbacks(mSeekFinisherRunnable);
        doListener(tagSeekStart);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Starts or resumes playback first, reloading the URL for stop, error or never-started
        // states, then seeks to the released progress times 1000.
        if (!isPlaying()) {
            if (videoTag == VlcMediaPlayerView.tagStop || videoTag == VlcMediaPlayerView.tagError || videoTag == 0) {
                mMediaPlayerView.playByUrl();
            } else {
                play();
            }
        }
        isTouchSeekBar = false;
        seekTo(seekBar.getProgress());
        mCurrentTimeText.setText(FileUtil.formatTime(seekBar.getProgress(), false));
        if (isTop) {
            mCurrentTimeTextTop.setText(FileUtil.formatTime(seekBar.getProgress(), false));
        }
        doListener(tagSeekEnd);
    }

    /**
     * 获取当前播放的 Long 型时间
     *
     * @return
     */
    public long getCurrentTimeLong() {
        return mMediaPlayerView != null ? mMediaPlayerView.getCurrentTimeLong() : 0;
    }

    /**
     * 获取当前播放的 Int 型时间
     *
     * @return
     */
    public int getCurrentTime() {
        // Falls back to the stored currentTime when the player is missing or reports 0 or less;
        // for example, if stop saved 42 and the player now reads 0, this returns 42.
        int currentTime;
        if (mMediaPlayerView != null) {
            currentTime = mMediaPlayerView.getCurrentTime();
            if (currentTime <= 0) {
                currentTime = this.currentTime;
            }
        } else {
            currentTime = this.currentTime;
        }
        return currentTime;
    }

    /**
     * 获取视频时长
     *
     * @return
     */
    public int getTotalTime() {
        return mMediaPlayerView != null ? mMediaPlayerView.getTotalTime() : 0;
    }

    public float getRate() {
        return mMediaPlayerView != null ? mMediaPlayerView.getRate() : 0;
    }

    public int getPlayerState() {
        return mMediaPlayerView != null ? mMediaPlayerView.getPlayerState() : 0;
    }

    public int getVideoTag() {
        return videoTag;
    }

    public void destroy() {
        // Teardown runs only when a player view exists. Clearing isRun and isShowBear ends both
        // loops after their current sleep, so one more message may still reach handler.
        if (mMediaPlayerView != null) {
            mMediaPlayerView.videoDestroy();
            mSeekFinisherRunnable = null;
            isRun = false;
            isShowBear = false;
            // mSubtitleHelper is nulled, so methods that read it without a check must not run
            // after destroy.
            mSubtitleHelper = null;
            mAnimatorShowListener = null;
        }
    }

    /**
     * 设置字幕提示是否显示
     *
     * @param state
     */
    public void setChoseTypeVisibility(int state) {
        if (mChoseType != null) {
            mChoseType.setVisibility(state);
        }
    }

    /**
     * 设置缩放按钮是否显示
     *
     * @param state
     */
    public void setBottomZoomVisibility(int state) {
        if (mZoomImg != null) {
            mZoomImg.setVisibility(state);
        }
    }

    /**
     * 设置章节按钮是否显示
     *
     * @param visible
     */
    public void setChapterVisibility(int visible) {
        if (mChapterLayout != null) {
            mChapterLayout.setVisibility(visible);
        }
    }

    /**
     * 设置线路按钮的文字
     *
     * @param content
     */
    public void setLineInfo(String content) {
        if (mLineLayout != null) {
            mLineLayout.setText(content);
        }
    }

    /**
     * 设置线路按钮是否显示
     *
     * @param state
     */
    public void setLineLayoutVisiable(int state) {
        if (mLineLayout != null) {
            mLineLayout.setVisibility(state);
        }
    }

    /**
     * 设置倍速按钮文字
     *
     * @param content
     */
    public void setRateInfo(String content) {
        if (mRateLayout != null) {
            mRateLayout.setText(content);
        }
    }

    /**
     * 设置倍速按钮是否显示
     *
     * @param visible
     */
    public void setRateVisibility(int visible) {
        if (mRateLayout != null) {
            mRateLayout.setVisibility(visible);
        }
    }

    public void setVideoNameVisibility(int visible) {
        if (mVideoName != null) {
            mVideoName.setVisibility(visible);
        }

    }

    public void setOnChangeVideoLineListener(ChangeVideoLine changeListener) {
        this.changeListener = changeListener;
    }

    private String shareImg;
    private String shareUrl;
    private String shareTitle;
    private String shareContent;

    private OnShareListener onShareListener;
}
