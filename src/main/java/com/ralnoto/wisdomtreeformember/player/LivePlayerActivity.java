/*
 * Full-screen live-stream player: it reads a LiveCourse from the launching Intent, picks the
 * default stream line, plays it in a PLVideoTextureView and lets the user switch lines from a side
 * panel. Two pool threads drive the UI through the activity's handler. One posts message 30 every
 * second, which updates the elapsed-time label, auto-hides the controls and checks for stalls; the
 * other posts 33 every 720 ms for the blinking indicator. A line switch goes 31 → getVideo2Play,
 * which asks LiveUrl.changeLiveUrl for a fresh address answered as message 32, then videoPlayUrl.
 * initData must run before initView because the views read liveCourse and liveUrl.
 */
package com.ralnoto.wisdomtreeformember.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.UrlUtilCourse;
import com.ralnoto.wisdomtreeformember.live.url.LiveUrl;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.PLVideoTextureUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.PlayerCallBack;
import com.ralnoto.wisdomtreeformember.util.ScreenOnAndOffBroadCast;
import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.CustomSelectLineView;
import com.baidu.mobstat.StatService;
import com.pili.pldroid.player.widget.PLVideoTextureView;

public class LivePlayerActivity extends BaseActivity implements PLVideoTextureUtils.PLVideoPlayerStatusListener,
        View.OnClickListener, PlayerCallBack {
    /**
     * Set by videoStart and cleared by videoStoped; the 1-second tick shows the loading view only
     * while this is true, and onResume restarts playback only when it is true.
     */
    private boolean isPlaying = false;
    /**
     * Keeps the startCountTime loop alive; onDestroy clears it so the loop exits at its next
     * check.
     */
    private boolean isRun = true;
    /**
     * Same role for the showBear loop.
     */
    private boolean isShowBear = true;

    private PLVideoTextureUtils videoTextureUtils;
    private LiveCourseInfo.LiveCourse liveCourse;

    private LinearLayout progressBar;
    private RelativeLayout rl_player;
    private RelativeLayout rl_controll, layout_top;
    // 展示直播时间
    private TextView tv_live_time;
    private TextView tv_stream, backBtn, videoName;
    private LinearLayout ll_current_stream;
    // 直播中提示图标
    private ProgressBar ivXionghaizi;
    private PLVideoTextureView mediaPlayerView;

    private ViewUtil viewUtil;
    private ScreenOnAndOffBroadCast myReceiver;
    private long startTime;
    /**
     * Counted in the same units as the 720 step of message 33; showBearTime drops from 7200 while
     * the indicator shows, so it stays visible for nine ticks and is reset on the tenth.
     */
    private int SHOW_BEAR_TIME = 2 * 60 * 60, showBearTime = SHOW_BEAR_TIME;

    /**
     * DIVIDE_TIME is overwritten in initData with liveBaerTimeInterval * 1000; divedeTime spends
     * it 720 per tick while the indicator is hidden, e.g. an interval of 60 gives 60000, which
     * reaches zero on the 84th tick.
     */
    private int DIVIDE_TIME = 0, divedeTime = DIVIDE_TIME;

    /**
     * 当前播放线路
     */
    private StreamLine liveUrl;
    /**
     * Index into liveCourse.initLive.lines; getVideo2Play resets it to 0 when it is out of range.
     */
    private int currentIndex; // 当前选择的线路下标
    private CustomSelectLineView mLanscapeLineSelect;
    private ViewPropertyAnimatorListener mAnimatorGoneListener;
    private ViewPropertyAnimatorListener mAnimatorShowListener;
    final private int HIDE_CONTROLL = 1;
    final private int SHOW_CONTROLL = 2;
    /**
     * hideTime counts 1-second ticks of message 30 and is reset to HIDE_TIME whenever the controls
     * are shown or the line panel is open.
     */
    private int HIDE_TIME = 5, hideTime = HIDE_TIME;
    private int playProgress = 0;// 用于记录当前播放进度，并和下次获取到的进度进行对比，以便确认是否在播放

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature is requested before setContentView, as Android requires; the flags
        // give a full-screen window that keeps the display on.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_liveplayer_layout);
        initData();
        initView();
        // 帮助调整音量
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // 让屏幕永远是亮的
        mediaPlayerView.setKeepScreenOn(true);
        registScreenReceiver();
        UrlUtilCourse.init()
                .useLiveCoursePeopleCount(handler, liveCourse.liveId + "", new UserShared(this).getId(), 100);
    }

    /**
     * One receiver gets three filters; the single unregisterReceiver in onDestroy removes all of
     * them.
     */
    private void registScreenReceiver() {
        myReceiver = new ScreenOnAndOffBroadCast(this);
        registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_SCREEN_OFF));
        registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
    }

    private void initView() {
        mediaPlayerView = (PLVideoTextureView) findViewById(R.id.plvideo);
        videoName = (TextView) findViewById(R.id.tv_video_name);
        rl_player = (RelativeLayout) findViewById(R.id.rl_player);
        rl_player.setOnClickListener(this);
        layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        ll_current_stream = (LinearLayout) findViewById(R.id.ll_current_stream);
        ll_current_stream.setOnClickListener(this);
        ivXionghaizi = (ProgressBar) findViewById(R.id.iv_xionghaizi);
        tv_live_time = (TextView) findViewById(R.id.tv_live_time);
        rl_controll = (RelativeLayout) findViewById(R.id.rl_controll);
        tv_stream = (TextView) findViewById(R.id.tv_stream);
        // Stays "-" if either time string is shorter than 16 characters, because substring throws
        // and the catch keeps this value; an empty string contributes "" to its side. For text
        // like "yyyy-MM-dd HH:mm:ss", characters 11–15 are "HH:mm".
        String liveTime = "-";
        try {
            liveTime = (TextUtils.isEmpty(liveCourse.liveTime) ? "" : liveCourse.liveTime.substring(11, 16)) + "-"
                    + (TextUtils.isEmpty(liveCourse.livePlanEndTime) ? "" : liveCourse.livePlanEndTime.substring(11,
                            16));
        } catch (Exception e) {
        }
        // The first message 30 tick overwrites this label with the time elapsed since startTime.
        tv_live_time.setText("直播中,计划时间 " + liveTime);
        backBtn = (TextView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        progressBar = (LinearLayout) findViewById(R.id.video_loading);
        videoName.setText(liveCourse.liveName);
        // The ticker starts before playback so the stall and auto-hide checks run from the
        // beginning.
        startCountTime();
        videoTextureUtils.setLiveData(getApplicationContext(), mediaPlayerView, "", this);

        // Posted rather than called, so playback starts after onCreate returns; if no line was
        // flagged default, liveUrl is null and videoPlayUrl does nothing.
        handler.post(new Runnable() {

            @Override
            public void run() {
                videoPlayUrl(liveUrl);
            }
        });
        // Only a liveBear value of 0 starts the indicator loop.
        if (liveCourse.liveBear == 0) {
            showBear();
        }
        mLanscapeLineSelect = (CustomSelectLineView) findViewById(R.id.custom_select_view);
        RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) mLanscapeLineSelect
                .getLayoutParams();
        int cnt = 3;
        // Integer division puts the panel's left edge at two-thirds of MemberApplication.sHeight,
        // e.g. 1920 gives 640 * 2 = 1280.
        params.leftMargin = MemberApplication.sHeight / cnt * (cnt - 1);
        mLanscapeLineSelect.setLayoutParams(params);
        mLanscapeLineSelect.setOnItemClickListener(new CustomSelectLineView.OnItemClickListener() {

            @Override
            public void onItemClick(View v, int position) {
                /* 记录当前线路 ，然后隐藏菜单*/
                currentIndex = position;
                // Message 31 makes getVideo2Play run on the handler's thread with the new index.
                handler.sendEmptyMessage(31);
                mLanscapeLineSelect.setVisibilityWithAnimation(View.GONE, mAnimatorGoneListener);
            }
        });
        if (liveCourse.initLive != null) {
            mLanscapeLineSelect.setLineList(liveCourse.initLive.lines);
        }
        // This is the default line found in initData, or 0 if none was flagged.
        mLanscapeLineSelect.setCurrentPosition(currentIndex);
    }

    /**
     * Posts message 33 every 720 ms until onDestroy clears isShowBear; handleMessage does the
     * counting on the handler side.
     */
    private void showBear() {
        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                while (isShowBear) {
                    try {
                        handler.sendEmptyMessage(33);
                        Thread.sleep(120 * 6);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Clamps the index, records the chosen line, marks it in the panel and requests a new address
     * for it, which arrives as message 32. onMediaPlayStatus also calls this for codes -10000 and
     * -2002 to re-request the current line.
     */
    private void getVideo2Play() {
        if (currentIndex < 0 || currentIndex > (liveCourse.initLive.lines.size() - 1)) {// 如果当前选择在0以下，或大于视频最多线路则定义为0
            currentIndex = 0;
        }
        liveUrl = liveCourse.initLive.lines.get(currentIndex);
        mLanscapeLineSelect.setCurrentPosition(currentIndex);
        LiveUrl.changeLiveUrl(handler, liveCourse.liveId + "", liveUrl.lineID, liveCourse.uuid, 32);

    }

    private void initData() {

        liveCourse = (LiveCourseInfo.LiveCourse) getIntent().getSerializableExtra("LiveCourse");

        // Converts the interval from seconds into the units of the 720 step.
        DIVIDE_TIME = liveCourse.liveBaerTimeInterval * 1000;
        // 获取默认选择
        if (liveCourse.initLive != null) {
            // The first line with lineDefault set wins; if none is flagged, currentIndex stays 0
            // and liveUrl stays null.
            for (int i = 0; i < liveCourse.initLive.lines.size(); i++) {
                StreamLine line = liveCourse.initLive.lines.get(i);
                if (liveCourse.initLive.lines.get(i).lineDefault) {
                    currentIndex = i;
                    this.liveUrl = line;
                    break;
                }
            }
        }
        videoTextureUtils = PLVideoTextureUtils.init();
        viewUtil = ViewUtil.init();

        // startTime is the zero point of the elapsed-time label set by message 30.
        startTime = TimeUtils.getInstance().strToMillio(liveCourse.liveTime);
        // 隐藏菜单动画监听器
        mAnimatorGoneListener = new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                // Resetting hideTime gives the controls a full delay again after the panel closes.
                // Clearing the translations returns the view to its layout position before the
                // next show.
                hideTime = HIDE_TIME;
                view.setVisibility(View.GONE);
                view.setTranslationX(0);
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        };
        // This listener does nothing; only hiding needs cleanup.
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

    }

    /**
     * Showing the panel also reloads its line list from liveCourse.initLive.lines.
     */
    public void showLandscapeLineWindow(int visiable) {
        if (visiable == View.VISIBLE) {
            mLanscapeLineSelect.setVisibilityWithAnimation(View.VISIBLE, mAnimatorShowListener);
            mLanscapeLineSelect.setLineList(liveCourse.initLive.lines);
        } else {
            mLanscapeLineSelect.setVisibilityWithAnimation(View.GONE, mAnimatorGoneListener);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == HIDE_CONTROLL) {
            viewUtil.setIconVisible(View.GONE, rl_controll, layout_top);
        } else if (msg.what == SHOW_CONTROLL) {
            hideTime = HIDE_TIME;
            viewUtil.setIconVisible(View.VISIBLE, rl_controll, layout_top);
        } else if (msg.what == 30) {
            // Elapsed whole seconds since startTime, formatted by FileUtil.formatTime.
            tv_live_time.setText(FileUtil.formatTime((System.currentTimeMillis() - startTime) / 1000, true));
            // While the panel is open, hideTime is held at full and the method returns early,
            // skipping the stall check, the arg1 check and super.
            if (mLanscapeLineSelect.getVisibility() == View.VISIBLE) {
                hideTime = HIDE_TIME;
                return false;
            }
            // Post-decrement: from 5 the comparisons see 5, 4, 3, 2, 1, 0, so the controls hide on
            // the sixth tick after a reset, about six seconds; hideTime keeps going negative
            // afterwards.
            if (hideTime-- <= 0 && rl_controll.getVisibility() == View.VISIBLE) { // 隐藏中间触摸部分
                viewUtil.setIconVisible(View.GONE, rl_controll, layout_top);
            }
            /* 判断画面是否在播放*/
            if (mediaPlayerView != null) {
                // Position in whole seconds. While isPlaying is true, an unchanged value since the
                // last tick counts as a stall and shows the loading view: 42 then 42 shows it, 42
                // then 43 hides it.
                int currentPositionStart = (int) (mediaPlayerView.getCurrentPosition() / 1000);
                if (!isPlaying || currentPositionStart != playProgress) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                playProgress = currentPositionStart;
            }
        } else if (msg.what == 31) {
            getVideo2Play();
        } else if (msg.what == 32) {// 修改线路成功
            // Clearing arg1 stops the arg1 == 32 check below from playing the same line a second
            // time.
            msg.arg1 = -1;
            // The reply is JSON whose rt field is the new address; it replaces lineUrl in the
            // current StreamLine.
            ChangeUrl changeUrl = gson.fromJson(msg.obj.toString(), ChangeUrl.class);
            liveUrl.lineUrl = changeUrl.rt;
            videoPlayUrl(liveUrl);
        } else if (msg.what == 33) {// 播放小熊,时间间隔
            // Each tick first spends the hidden interval, then the visible span; when the span is
            // used up, both counters reset and the cycle repeats.
            divedeTime -= 120 * 6;
            if (divedeTime <= 0) {
                showBearTime -= 120 * 6;
                if (showBearTime > 0) {
                    ivXionghaizi.setVisibility(View.VISIBLE);
                } else {
                    showBearTime = SHOW_BEAR_TIME;
                    divedeTime = DIVIDE_TIME;
                    ivXionghaizi.setVisibility(View.GONE);
                }
            } else {
                ivXionghaizi.setVisibility(View.GONE);
            }
        }
        // Any message carrying arg1 32 replays the current line.
        if (msg.arg1 == 32) {
            videoPlayUrl(liveUrl);
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only acts after a stream was started: the stream that onPause paused plays again.
        if (isPlaying && mediaPlayerView != null) {
            if (!mediaPlayerView.isPlaying()) {
                mediaPlayerView.start();
            }
        }
        StatService.onPageStart(this,"直播页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayerView != null) {
            // isPlaying is left set, so onResume starts the stream again.
            mediaPlayerView.pause();
        }
        StatService.onPageEnd(this,"直播页面");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops every pending tick and posted runnable of this handler before the views are
        // released.
        handler.removeCallbacksAndMessages(null);
        if (myReceiver != null)
            unregisterReceiver(myReceiver);
        // Both loops end at their next flag check.
        isRun = false;
        isShowBear = false;
        if (mediaPlayerView != null) {
            mediaPlayerView.stopPlayback();
        }
        viewUtil.releaseObject(mediaPlayerView, videoTextureUtils, liveCourse, tv_live_time, liveUrl, tv_stream,
                ll_current_stream, ivXionghaizi, mLanscapeLineSelect, mAnimatorGoneListener, rl_controll,
                mAnimatorShowListener, startTime, rl_player, layout_top, backBtn, videoName, progressBar);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // A tap on the video first closes the line panel if it is open; otherwise it toggles the
        // controls.
        if (v.getId() == R.id.rl_player) {// 点触中间触摸部分处理
            if (mLanscapeLineSelect.getVisibility() == View.VISIBLE) {
                showLandscapeLineWindow(View.GONE);
            } else if (rl_controll.getVisibility() == View.VISIBLE) {
                handler.sendEmptyMessage(HIDE_CONTROLL);
            } else {
                handler.sendEmptyMessage(SHOW_CONTROLL);
            }
        } else if (v.getId() == R.id.backBtn) {// 返回结束退出播放
            finish();
        } else if (v.getId() == R.id.ll_current_stream) {// 选择线路
            if (mLanscapeLineSelect.getVisibility() == View.GONE) {
                showLandscapeLineWindow(View.VISIBLE);
            } else {
                showLandscapeLineWindow(View.GONE);
            }
        }
    }

    // 播放url
    private void videoPlayUrl(StreamLine video) {
        // With an empty lineUrl the current stream keeps playing and a toast asks for another
        // line. The label still shows liveUrl's name, which getVideo2Play has already set to the
        // chosen line.
        if (video != null) {
            if (!TextUtils.isEmpty(video.lineUrl)) {
                this.liveUrl = video;
                mediaPlayerView.setVideoPath(liveUrl.lineUrl);
                videoStart();
            } else {
                showToastGravity("视频转码中请更换其他线路", Gravity.CENTER);
            }
            tv_stream.setText(liveUrl.lineName);
        }
    }

    private void videoStart() {
        // isPlaying is set first so the next tick starts checking for stalls.
        isPlaying = true;
        mediaPlayerView.start();
    }

    private void startCountTime() {

        ThreadPoolUtils.execute(new Runnable() {
            @Override
            public void run() {
                while (isRun) {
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
     * Clearing isPlaying keeps the loading view hidden; hideTime 0 plus the immediate message 30
     * hides visible controls at once instead of after the delay.
     */
    private void videoStoped() {
        progressBar.setVisibility(View.GONE);
        isPlaying = false;
        hideTime = 0;
        handler.sendEmptyMessage(30);

    }

    private void playerPause() {
        if (mediaPlayerView != null) {
            mediaPlayerView.pause();
            progressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity, and the key still goes on to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Play and pause from PlayerCallBack go to videoStart and playerPause; stop and seek have no
     * effect here.
     */
    @Override
    public void videoPlayCallBack() {
        videoStart();
    }

    @Override
    public void videoPauseCallBack() {
        playerPause();
    }

    @Override
    public void videoStopCallBack() {

    }

    @Override
    public void seekToCallBack(int progress) {

    }

    @Override
    public void onMediaPlayStatus(int what, Object... args) {
        // Codes -10000 and -2002 re-request the address of the current line; -2, -875574520, -110,
        // -2001 and -5 mark playback as stopped; any other code is ignored.
        if (what == -10000) {
            getVideo2Play();
        } else if (what == -2
                || what == -875574520
                || what == -110
                || what == -2001) {
            videoStoped();
        } else if (what == -2002) {
            getVideo2Play();
        } else if (what == -5) {
            videoStoped();
        }
    }

    /**
     * Target of the gson parse in message 32; only rt is read.
     */
    private class ChangeUrl {
        private String rt;
    }
}
