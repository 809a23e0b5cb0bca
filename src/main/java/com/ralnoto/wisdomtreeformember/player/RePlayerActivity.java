package com.ralnoto.wisdomtreeformember.player;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.UrlUtilCourse;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.MyPlayerControll;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.PLVideoTextureUtils;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.PlayerCallBack;
import com.ralnoto.wisdomtreeformember.util.ScreenOnAndOffBroadCast;
import com.ralnoto.wisdomtreeformember.util.ThreadPoolUtils;
import com.ralnoto.wisdomtreeformember.widget.MyListView;
import com.baidu.mobstat.StatService;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import java.util.ArrayList;

/**
 * Full-screen replay of a course's recorded videos. Keeps the current video index and the playback
 * second per user in ConfigUtil, so playback resumes where it stopped.
 */
public class RePlayerActivity extends BaseActivity implements PLVideoTextureUtils.PLVideoPlayerStatusListener, View.OnClickListener, PlayerCallBack {
    private NetUtil netUtil;

    private boolean isPlaying = false, isStop;
    private boolean isRun = true;
    // 视频视图

    private PLVideoTextureView mediaPlayerView;

    private RelativeLayout rl_player;
    // 播放状态图标

    private ImageButton ibPlay;
    // 状态布局
    private LinearLayout progressBar;
    //播放界面的控制键
    private View playerControll;

    private String videoUrl, videoId;
    //录播的课程列表
    private ArrayList<Video> liveUrlList;
    //录播课程的信息
    private LiveCourseInfo1.LiveCourse rePlayInfo;

    private ConfigUtil configUtil;
    private String userId;

    // 录播
    private MyListView lv_stream_url;//播放线路的ListView
    private Drawable tangle, tangledown;
    private ImageView iv_icon_tangle;
    private StreamAdapter streamAdapter;
    //录播的播放路线
    private InitLive playLines;
    //当前播放的下标
    private int currentIndex;
    //当前播放线路的下标
    private int currentLineIndex;
    //是否可以标录记录播放时间
    private boolean recordPlay = true;
    //录播
    private Video videoPlay;
    //顶部栏
    private RelativeLayout layout_top;
    private TextView backBtn;
    private TextView tv_stream, videoName;
    private ImageView iv_play_contro, iv_pause_contro;
    private boolean needSeekTo;
    private ScreenOnAndOffBroadCast myReceiver;

    //播放器的控制键
    private MyPlayerControll myPlayerControll;
    private ViewUtil viewUtil;
    /**
     * 监听器监听各个控件的状态
     * 发送不同的值判断隐藏或是显示
     */
    private final int HIDE_CONTROLL = 0x01, SHOW_CONTROLL = 0x02;// 每5秒左右隐藏播放器控制器界面
    // 隐藏控制条的时间
    private int HIDE_TIME = 5;
    private int hideTime = HIDE_TIME;
    // 每一秒检查一次当前进度
    private int playProgress = 0;
    private PLVideoTextureUtils videoTextureUtils;
    private UrilUtilIntroduce urlUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initView: initView uses rePlayInfo, configUtil,
        // myPlayerControll and videoTextureUtils, which are all set there.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_replayer_layout);
        initData();
        initView();
        setVolumeControlStream(AudioManager.STREAM_MUSIC);//设置为音乐
        mediaPlayerView.setKeepScreenOn(true);
        registScreenReceiver();
        //录播的人数统计
        UrlUtilCourse.init().useLiveCoursePeopleCount(handler, rePlayInfo.liveId + "", new UserShared(this).getId(), 100);

    }

    /**
     * 注册息屏广播 检测切出应用
     */
    private void registScreenReceiver() {
        // All three filters share one receiver object, so the single unregisterReceiver in
        // onDestroy drops them together.
        myReceiver = new ScreenOnAndOffBroadCast(this);
        IntentFilter filter1 = new IntentFilter(Intent.ACTION_SCREEN_ON);
        registerReceiver(myReceiver, filter1);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        registerReceiver(myReceiver, filter);
        IntentFilter filter2 = new IntentFilter(Intent.ACTION_USER_PRESENT);
        registerReceiver(myReceiver, filter2);
    }

    private void initView() {
        mediaPlayerView = (PLVideoTextureView) findViewById(R.id.plvideo);
        playerControll = findViewById(R.id.playerControll);
        //设置视频控制器
        myPlayerControll.initData(this, playerControll, mediaPlayerView, this);
        myPlayerControll.setBtnScaleControVisible(View.GONE);
        tangle = getResources().getDrawable(R.drawable.icon_tangle);
        tangledown = getResources().getDrawable(R.drawable.icon_tangle_down);
//        初始化播放器的线路
        findViewById(R.id.ll_current_stream).setOnClickListener(this);
        tv_stream = (TextView) findViewById(R.id.tv_stream);
        iv_icon_tangle = (ImageView) findViewById(R.id.iv_icon_tangle);
        ibPlay = (ImageButton) findViewById(R.id.ib_play);
        ibPlay.setOnClickListener(this);
        videoName = (TextView) findViewById(R.id.tv_video_name);
        rl_player = (RelativeLayout) findViewById(R.id.rl_player);
        rl_player.setOnClickListener(this);
        layout_top = (RelativeLayout) findViewById(R.id.layout_top);
        backBtn = (TextView) findViewById(R.id.backBtn);
        backBtn.setOnClickListener(this);
        iv_play_contro = (ImageView) findViewById(R.id.iv_play_contro);
        iv_play_contro.setOnClickListener(this);
        iv_pause_contro = (ImageView) findViewById(R.id.iv_pause_contro);
        iv_pause_contro.setOnClickListener(this);
        progressBar = (LinearLayout) findViewById(R.id.video_loading);
        //获取当前的播放地址，视频回看，要保存更新回看视频列表的下标
        currentIndex = configUtil.getInt("config_temp", "key_currentindex" + rePlayInfo.liveId + userId);
        videoName.setText(rePlayInfo.liveName);

        //开始计时
        startCountTime();

        // getVideo2Play reads liveUrlList.get(0) at least, so the course needs at least one video.
        getVideo2Play();
        videoTextureUtils.setData(this, mediaPlayerView, "", this);

//录播线路
        streamAdapter = new StreamAdapter(this, playLines != null ? playLines.lines : null);
        lv_stream_url = (MyListView) findViewById(R.id.lv_stream_url);
        lv_stream_url.setAdapter(streamAdapter);

        lv_stream_url.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Row positions are one ahead of line indexes: position 3 selects lines.get(2).
                // Position 0 and the line already selected are ignored.
                if (position - 1 >= 0 && position - 1 <= playLines.lines.size() - 1 && currentLineIndex != position - 1) {
                    currentLineIndex = position - 1;
                    // Leaves exactly one line with lineDefault set, which videoPlayUrl uses to
                    // pick the URL.
                    for (int i = 0; i < playLines.lines.size(); i++) {
                        if (i == currentLineIndex) {
                            playLines.lines.get(i).lineDefault = true;
                        } else {
                            playLines.lines.get(i).lineDefault = false;
                        }
                    }
                    // The reply comes back to handleMessage as what 33.
                    urlUtil.changeVideoUrl(handler, videoPlay.videoId + "", playLines.lines.get(currentLineIndex).lineID, playLines.uuid, 33);
                }
            }
        });

    }

    //      从列表中获得要播放的视频链接
    private void getVideo2Play() {
        // An index that is out of range, for example one stored for a longer list, falls back to
        // the first video.
        if (currentIndex < 0 || currentIndex > liveUrlList.size() - 1) {
            currentIndex = 0;
        }
        videoPlay = liveUrlList.get(currentIndex);
        playLines = videoPlay.initLive;
        videoPlayUrl(videoPlay);
    }

    //    初始化 数据


    private void initData() {
        rePlayInfo = (LiveCourseInfo1.LiveCourse) getIntent().getSerializableExtra("RePlayInfo");
        netUtil = NetUtil.init();
        liveUrlList = new ArrayList<Video>();
        if (rePlayInfo != null && rePlayInfo.videos != null && rePlayInfo.videos.size() > 0) {
            liveUrlList.clear();
            liveUrlList.addAll(rePlayInfo.videos);
        }
        urlUtil = new UrilUtilIntroduce();
        videoTextureUtils = PLVideoTextureUtils.init();
        myPlayerControll = MyPlayerControll.init();
        viewUtil = ViewUtil.init();
        configUtil = ConfigUtil.init(this);
        //       获取用户信息
        userId = new UserShared(this).getId();


    }

    //    处理信息
    @Override
    public boolean handleMessage(Message msg) {
        //  隐藏
        if (msg.what == HIDE_CONTROLL) {
            playerControll.setVisibility(View.GONE);
            layout_top.setVisibility(View.GONE);
            lv_stream_url.setVisibility(View.GONE);
            iv_icon_tangle.setBackground(tangle);
            //  显示
        } else if (msg.what == SHOW_CONTROLL) {
            // Each show restarts the countdown that the once-a-second tick (what 30) runs down.
            hideTime = HIDE_TIME;
            layout_top.setVisibility(View.VISIBLE);
            playerControll.setVisibility(View.VISIBLE);
            //更新计时
        } else if (msg.what == 30) {
            // This is checked once a second. Starting from 5, it hides on the sixth tick after the
            // last show, when hideTime is 0.
            if (hideTime-- <= 0) {//消失
                playerControll.setVisibility(View.GONE);
                layout_top.setVisibility(View.GONE);
                lv_stream_url.setVisibility(View.GONE);
                iv_icon_tangle.setBackground(tangle);
            }
            //播放
            if (mediaPlayerView != null) {
                int playtime = (int) (mediaPlayerView.getCurrentPosition() / 1000);
                // 播放中缓冲
                if (isPlaying && playtime == playProgress) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
                playProgress = playtime;
                // Only positive seconds are saved. The reset to 0 happens only when a video
                // completes.
                if (playProgress > 0) {
                    configUtil.setInt("config_temp", "key_currentposition" + videoId + userId, playProgress);
                    myPlayerControll.setSeekBarProgress(playProgress);
                }
            }
            //    课程播放完毕，播放下一个课程
        } else if (msg.what == 31) {
            // Posted on completion after currentIndex has been advanced, so this loads the next
            // video.
            getVideo2Play();
            streamAdapter.notifyDataSetChanged();

            // 恢复上次的播放进度
        } else if (msg.what == 32) {
            // Restores at most once per activity. The buffering branch of onMediaPlayStatus shares
            // the same flag.
            if (recordPlay) {
                recordPlay = false;
                long seekTime = configUtil.getInt("config_temp", "key_currentposition" + videoId + userId, 0);
                // Saved values of 0 or 1 start from the beginning. seekTo takes milliseconds, so
                // 90 seconds becomes 90000.
                if (seekTime > 1) {
                    mediaPlayerView.seekTo(seekTime * 1000);
                }

            }
            //          回放转码
        } else if (msg.what == 33) {
            // Clears arg1 so the arg1 == 33 check below does not show a second toast for this
            // message.
            msg.arg1 = -1;
            ChangeUrl urlJson = gson.fromJson(msg.obj.toString(), ChangeUrl.class);
            if (!TextUtils.isEmpty(urlJson.rt)) {
                videoPlay.convertUrl = urlJson.rt;
                // The changed line's URL is cached, so selecting that line again plays the
                // converted URL.
                videoPlay.initLive.lines.get(currentLineIndex).lineUrl = videoPlay.convertUrl;
                videoPlayUrl(videoPlay);
                long seekTime = configUtil.getInt("config_temp", "key_currentposition" + videoId + userId, 0);
                if (seekTime > 1) {
                    mediaPlayerView.seekTo(seekTime * 1000);
                }
            } else {
                showToastGravity("视频转码中请稍后再试", Gravity.CENTER);
            }

            streamAdapter.notifyDataSetChanged();
        }
        //      提升提示语
        if (msg.arg1 == 33) {
            showToastGravity("视频转码中请稍后再试", Gravity.CENTER);
        }
        return super.handleMessage(msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (isPlaying) {
            if (mediaPlayerView != null && mediaPlayerView.isPlaying()) {
                mediaPlayerView.stopPlayback();
                myPlayerControll.videoPause();
            }
        }
        StatService.onPageStart(this, "直播或精彩视频播放");
    }


    //    暂停
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayerView != null) {
            mediaPlayerView.pause();
            myPlayerControll.videoPause();
        }
        StatService.onPageEnd(this, "直播或精彩视频播放");
    }

    //    中断
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued ticks and replies before the views are released. Setting isRun to false
        // below ends the timer loop at its next check.
        handler.removeCallbacksAndMessages(null);
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        isRun = false;
        if (mediaPlayerView != null) {
            mediaPlayerView.stopPlayback();
            mediaPlayerView = null;
        }

    }

    // 点击事件处理器
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        //播放按钮点击
        if (v.getId() == R.id.ib_play) {

            if (mediaPlayerView != null) {
                ibPlay.setVisibility(View.GONE);


                //如果是正在播放  继续播放
                if (isPlaying) {
                    videoStart();//开始播放
                } else {//没有播放
                    // 当从头播放时将当前位置初始化
                    currentIndex = 0;
                    getVideo2Play();
                }
                hideTime = HIDE_TIME;
                isPlaying = true;
                viewUtil.setIconVisible(View.VISIBLE, progressBar, playerControll, layout_top);
                myPlayerControll.setSeekBarProgress(0);
            }
        } else if (v.getId() == R.id.iv_play_contro) {
            // After a stop the current video is loaded again rather than resumed.
            if (isStop) {
                getVideo2Play();
            } else {
                videoStart();
            }
        } else if (v.getId() == R.id.iv_pause_contro) {
            isPlaying = false;
            playerPause();
        } else if (v.getId() == R.id.rl_player) {
            if (ibPlay.getVisibility() != View.VISIBLE) {//  播放界
                if (playerControll.getVisibility() == View.VISIBLE) {//顶部栏
                    handler.sendEmptyMessage(HIDE_CONTROLL);
                } else {
                    handler.sendEmptyMessage(SHOW_CONTROLL);
                }
            }
        } else if (v.getId() == R.id.backBtn) {
            finish();
        } else if (v.getId() == R.id.ll_current_stream) {//播放路线
            if (lv_stream_url.getVisibility() == View.VISIBLE) {
                lv_stream_url.setVisibility(View.GONE);
                iv_icon_tangle.setBackground(tangle);
            } else {
                lv_stream_url.setVisibility(View.VISIBLE);
                iv_icon_tangle.setBackground(tangledown);
            }
        }
    }


    //判断要播放的路线
    private void videoPlayUrl(Video video) {
        // The last line with lineDefault set wins, because the loop does not break. currentLineIndex
        // is set to that line's index.
        if (video.initLive != null && video.initLive.lines != null && video.initLive.lines.size() > 0) {
            for (int i = 0; i < video.initLive.lines.size(); i++) {
                if (video.initLive.lines.get(i).lineDefault) {
                    video.convertUrl = video.initLive.lines.get(i).lineUrl;
                    tv_stream.setText(video.initLive.lines.get(i).lineName);
                    currentLineIndex = i;
                }
            }

            if (video != null && (!TextUtils.isEmpty(video.convertUrl) || !TextUtils.isEmpty(video.videoUrl))) {
                // The line's converted URL is preferred. The raw videoUrl is used only when no
                // converted URL is present.
                videoUrl = TextUtils.isEmpty(video.convertUrl) ? video.videoUrl : video.convertUrl;
                mediaPlayerView.setVideoPath(videoUrl);
                myPlayerControll.setOnListener();
                myPlayerControll.setSeekBarMax(video.videoDuration);
                myPlayerControll.setSeekBarProgress(0);
                videoId = video.videoId + "";
                videoStart();
            } else {
                showToastGravity("视频转码中请稍后再试", Gravity.CENTER);
            }
        } else {
            showToastGravity("视频转码中请稍后再试", Gravity.CENTER);
        }
    }

    //播放视频
    private void videoStart() {
        isStop = false;
        isPlaying = true;
        mediaPlayerView.start();
        myPlayerControll.videoPlay();
    }

    //播放计时器
    private void startCountTime() {
        // Posts tick 30 about once a second until onDestroy clears isRun. An exception is printed
        // and the loop goes on.
        ThreadPoolUtils.execute(new Runnable() {

            @Override
            public void run() {
                while (isRun) {
                    try {
                        // 发送消息
                        handler.sendEmptyMessage(30);
                        Thread.sleep(1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    // 停止播放
    private void playerStop() {
        if (mediaPlayerView != null) {
            videoStoped();
        }

    }

    // 视频播放展示的各种状态
    private void videoStoped() {
        progressBar.setVisibility(View.GONE);
        myPlayerControll.videoPause();
        isStop = true;
        isPlaying = false;
        // With hideTime at 0, the tick sent at once hides the controls. Because isPlaying is now
        // false, the same tick also hides the loading view.
        hideTime = 0;
        handler.sendEmptyMessage(30);
    }

    // 视频播放展示的各种状态
    private void playerPause() {
        if (mediaPlayerView != null) {
            mediaPlayerView.pause();
            myPlayerControll.videoPause();
            progressBar.setVisibility(View.GONE);
            myPlayerControll.videoPause();

        }

    }


    // 返回键关闭页面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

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
    public void seekToCallBack(int position) {
    }

    @Override
    public void onMediaPlayStatus(int type, Object... what) {
        // For every type except 10001, a non-empty what must start with a Boolean reconnect flag.
        // Otherwise the cast throws.
        boolean isReconnect = false;
        if (what != null & type != 10001) {
            if (what.length > 0) {
                isReconnect = (boolean) what[0];
            }
        }

        // 播放完成
        if (type == 100) {
            playerStop();
            // A finished video is not resumed next time.
            configUtil.setInt("config_temp", "key_currentposition" + videoId + userId, 0);
            currentIndex += 1;
            configUtil.setInt("config_temp", "key_currentindex" + rePlayInfo.liveId + userId, currentIndex);
            // Example with 3 videos: finishing index 2 makes it 3, so 0 is stored and the play
            // button returns instead of moving on.
            if (currentIndex <= liveUrlList.size() - 1) {
                handler.sendEmptyMessage(31);
            } else {
                configUtil.setInt("config_temp", "key_currentindex" + rePlayInfo.liveId + userId, 0);
                ibPlay.setVisibility(View.VISIBLE);
            }
        } else if (type == -2) {
            videoStoped();
        } else if (type == -875574520) {
            videoStoped();
        } else if (type == -110) {
            videoStoped();
        } else if (type == -2001) {
            videoStoped();
            //视频缓冲
        } else if (type == 701) {
            // Playback is held while buffering, and the saved position is restored once.
            if (mediaPlayerView != null && mediaPlayerView.isPlaying()) {
                mediaPlayerView.pause();
                myPlayerControll.videoPause();
            }
            // 只恢复一次播放进度
            if (recordPlay) {
                recordPlay = false;
                long seekTime = configUtil.getInt("config_temp", "key_currentposition" + videoId + userId, 0);
                if (seekTime > 1) {
                    mediaPlayerView.seekTo(seekTime * 1000);
                }
            }
            //视频缓冲结束
        } else if (type == 702 || type == 3) {
            if (mediaPlayerView != null) {
                // getDuration is in milliseconds, while the seek bar works in seconds.
                myPlayerControll.setSeekBarMax((int) mediaPlayerView.getDuration() / 1000);
                videoStart();
                // 视频从断线的地方开始
                if (needSeekTo) {
                    needSeekTo = false;
                    long seekTime = configUtil.getInt("config_temp", "key_currentposition" + videoId + userId, 0);
                    mediaPlayerView.seekTo(seekTime * 1000);
                }
            }
            handler.sendEmptyMessage(32);
            isPlaying = true;
        } else if (type == -2002 || type == -10000) {
            videoStoped();
        } else if (type == -5) {
            videoStoped();
        }
        // 之前断开重连
        if (isPlaying && isReconnect && netUtil.getNetType(this) != -1) {
            needSeekTo = true;
            if (mediaPlayerView != null) {
                videoStoped();
                mediaPlayerView.setVideoPath(videoUrl);
                videoStart();
                myPlayerControll.setOnListener();
            }
        }
    }


    /**
     * Reply to the change-line request. An empty rt means the video is not converted yet.
     */
    class ChangeUrl {
        public String rt;
    }
}
