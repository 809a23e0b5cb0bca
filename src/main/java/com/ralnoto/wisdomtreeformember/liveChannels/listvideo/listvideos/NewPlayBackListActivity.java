/*
 * Shows a vertical, scrollable list of replay-video tiles, each with a cover image and a dark
 * overlay, and plays the tile that is tapped or that fills most of the screen. Per-tile data lives
 * in parallel lists indexed by tile position, and all of them must grow together. Playback starts
 * in scrollOrClickToPlay, which builds a single player view in the chosen tile and fades its
 * overlay; the fade then calls startPlay, which requests a stream address, and handleMessage
 * starts the player when the reply arrives. Reaching the bottom of the list sends paged requests
 * whose replies append new tiles. A 300 ms timer thread, a wake lock and broadcast receivers for
 * network and screen state are bound to the activity's resume, pause and destroy callbacks.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBean;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonBeanResponse;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.TreeSalonRecyclerBean;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.LiveNoWifiDialog;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.MyScrollView2;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.CommonUtil;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.player.InitLive;
import com.ralnoto.wisdomtreeformember.player.WifiBroadCastReceiver;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.CommonTool;
import com.ralnoto.wisdomtreeformember.util.GlideUtils;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.ChangeUrl;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.UrlUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.OnShareListener;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xutils.common.util.DensityUtil;
import org.xutils.x;

/**
 * Acts as the listener for its own players (share, play-state events, line switching) and for
 * every click in the tiles and share panel, so onClick, onVideoEvent and changeLine all resolve
 * the active tile through mCurrentVideoId.
 */
public class NewPlayBackListActivity extends BaseActivity implements OnShareListener, NewMainCouresDetialVideoPlayView.OnVideoEventListener, NewMainCouresDetialVideoPlayView.ChangeVideoLine, View.OnClickListener {

    private static final String TAG = "PlayBackList";

    /**
     * Set true in onResume and false in onPause; the timer loop runs only while it is true, and
     * onVideoEvent pauses a player that starts while it is false.
     */
    private boolean isRun = false;
    public int mPortraitScrollY;
    /**
     * Last scroll state from the scroll listener; 0 means idle, and the orientation listener
     * ignores the sensor while it is anything else.
     */
    public int mScrollState;

    public MyScrollView2 mListenedScrollView;
    /**
     * One slot per tile. A slot stays null until scrollOrClickToPlay builds a player for that
     * tile, and that step first empties every other slot.
     */
    public ArrayList<NewMainCouresDetialVideoPlayView> mVideoPlayViews = new ArrayList<>();
    /**
     * Overlay per tile. GONE means the tile is active; VISIBLE with alpha 1 means it is idle and
     * may be faded in again.
     */
    public ArrayList<View> mBlacks = new ArrayList<>();
    public ArrayList<FrameLayout> mChildren = new ArrayList<>();
    /**
     * Saved playback position per tile. Worker threads post values here through the handler, and
     * the tagStatePlay event seeks to the value once and then resets it to 0.
     */
    public ArrayList<Integer> mPlayTimes = new ArrayList<>();
    /**
     * True only when onPause actually paused a playing video, so onResume resumes playback only in
     * that case.
     */
    private boolean mPausedDueToBackground;

    private WifiBroadCastReceiver wifiReceiver;

    /**
     * One fade animator per tile, built the first time that tile is chosen. The array is replaced
     * by a new, empty one of the new length whenever tiles are appended, so animators are built
     * again on their next use.
     */
    public ObjectAnimator[] mAnims;
    /**
     * Index of the tile whose fade last ended or was cancelled; onAnimationEnd starts playback
     * only when the ending tile differs from this value.
     */
    public int mAnimateIndex = -1;

    /**
     * These six lists hold per-tile metadata at the same index as mChildren and mVideoPlayViews;
     * every loader appends one entry to each list per video.
     */
    public ArrayList<String> mVideoIds = new ArrayList<>();
    public ArrayList<String> mVideoTimes = new ArrayList<>();
    public ArrayList<String> mSpeakerNames = new ArrayList<>();
    public ArrayList<String> mWatchCount = new ArrayList<>();
    public ArrayList<String> mLogoPic = new ArrayList<>();
    public ArrayList<String> mTitles = new ArrayList<>();

    private LinearLayout mLinear;
    private View mShareView;
    private View shareView;
    /**
     * Base of the share link; getShareUrl appends the current video id and the encoded title and
     * picture.
     */
    private String shareUrl = "http://b2cpush.example/b2cpush/liveShare/videoLiveShare?videoId=";

    private LiveNoWifiDialog mWifiStatDialog;

    /**
     * While true, scroll callbacks pick no tile. It is reset whenever the scroll becomes idle.
     */
    public boolean mScreenChanged;
    /**
     * Set when a tapped cover starts a smooth scroll; during that scroll only the tile at
     * mCliedImgIndex may be chosen. Both flags are cleared when the scroll becomes idle.
     */
    private boolean mImgClicked;
    private int mCliedImgIndex;

    /**
     * Set at the start of onDestroy. Delayed runnables and network reply branches check it so that
     * they stop touching views after destruction.
     */
    public boolean mDestroyed;

    /**
     * Both flags are set once the any-time list arrives, and either one stops
     * getAnyTimeVideoIfNecessary from requesting it again.
     */
    boolean loadedTimeVideo;
    boolean mHasGotAnyTimeVideo;
    private int mIndex;
    /**
     * Stream addresses indexed by line. The array is sized to the line count by the first default
     * line of a reply 14, and it is reset to null for every new video.
     */
    public String[] mUrlVideo;
    private String videoId;
    /**
     * Index of the selected line, or -1 when none is selected. changeLine refuses to switch to
     * this index, and reply 15 is dropped when the index has changed since its request.
     */
    public int mPlayModeIndex = -1;
    /**
     * Id of the tile being played. Lookups use mVideoIds.indexOf, which gives -1 for an empty or
     * unknown id, so most callers check for that first.
     */
    public String mCurrentVideoId = "";
    /**
     * Holds the lines and uuid from the last reply 14; changeLine reads a line id from it by
     * position.
     */
    public InitLive line = new InitLive();

    /**
     * 网络监听
     */
    private Handler handlerWifi = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Message 0 opens the network dialog; every other code is ignored. The handler is
            // given to WifiBroadCastReceiver in resgistWifiReceiver.
            switch (msg.what) {
                case 0:
                    showWifiDialog();
                    break;

                default:
                    break;
            }
        }
    };
    private ScreenBroadcastReceiver screenBroadcastReceiver;
    private PowerManager.WakeLock wakeLock;

    /**
     * Paired calls from onResume (acquire) and onPause (release) keep the screen bright while the
     * page is in front. Any exception is printed and swallowed.
     */
    @SuppressLint("Wakelock")
    private void screenWakeLock(boolean acquire) {
        try {
            if (acquire) {
                // The lock is created lazily, so the first acquire after each release builds a
                // fresh one.
                if (wakeLock == null) {
                    PowerManager pManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
                    wakeLock = pManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "Screen Lock");
                }
                wakeLock.acquire();
            } else {
                // Release happens only when the lock is held, and the reference is dropped so that
                // the next acquire creates a new lock.
                if (wakeLock != null && wakeLock.isHeld()) {
                    wakeLock.release();
                    wakeLock = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for screen on, screen off and user-present broadcasts; only screen off has an
     * effect, in ScreenBroadcastReceiver. The receiver is unregistered in onDestroy.
     */
    private void registScreenReciever() {
        // 获取广播实例
        screenBroadcastReceiver = new ScreenBroadcastReceiver();
        // 创建一个过滤器，设置要接收的广播备注
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // 注册这个广播
        registerReceiver(screenBroadcastReceiver, filter);
    }

    /**
     * Builds the base plus the video id, then "&videoName=" with the encoded title and "&picUrl="
     * with the encoded picture. For example, id 42 with the title "A B" gives
     * ...42&videoName=A%20B&picUrl=..., because Uri.encode turns a space into %20. The current id
     * must be in mVideoIds, since an index of -1 throws.
     */
    public String getShareUrl() {
        return shareUrl + mVideoIds.get(mVideoIds.indexOf(mCurrentVideoId)) + "&videoName=" + Uri.encode(mTitles.get(mVideoIds.indexOf(mCurrentVideoId))) + "&picUrl=" + Uri.encode(mLogoPic.get(mVideoIds.indexOf(mCurrentVideoId)));
    }

    /**
     * Passes the picture, link, title and a "from" line with the speaker name to the player at
     * index, which is the tile last passed to initVideoUrl.
     */
    @Override
    public void shareVideo() {
        mVideoPlayViews.get(index).setShareData(mLogoPic.get(mVideoIds.indexOf(mCurrentVideoId)), getShareUrl(), mTitles.get(mVideoIds.indexOf(mCurrentVideoId)), "来自" + mSpeakerNames.get(mVideoIds.indexOf(mCurrentVideoId)));
    }

    /**
     * Maps the sensor angle to orientation: 0–30 or 330 and above is portrait, 230–310 is
     * landscape, and 50–130 is reverse landscape; angles in the gaps change nothing. For example,
     * 280 with mIsLand false and mClick false requests landscape and sets mIsLand, so a later
     * reading of 290 returns early.
     */
    @Override
    public void startOrientationListener() {
        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // With no current video, or while any tile's fade is running, the sensor is
                // ignored.
                if (TextUtils.isEmpty(mCurrentVideoId))
                    return;
                // mAnims may contain nulls for tiles that were never faded, so each entry is
                // checked before isRunning.
                for (int i = 0; i < mAnims.length; i++) {
                    if (mAnims[i] != null && mAnims[i].isRunning())
                        return;
                }

                // The lock image's tag must hold a Boolean; true means the orientation is locked.
                // A scroll in progress also blocks rotation.
                if (mScrollState != 0 || (findViewById(R.id.image_lock) != null && (boolean) findViewById(R.id.image_lock).getTag())) {
                    return;
                }

                // Portrait band. When mClick is set, the screen change has already been requested
                // elsewhere, so this branch only updates the flags and clears mClick.
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    // After a button-driven switch, the flags are reset only if the device reached
                    // this band through a landscape button switch (mClickLand) or was not in
                    // landscape.
                    if (mClick) {
                        if ((mIsLand || mIsLandReverse) && !mClickLand) {
                            return;
                        }
                        mClickPort = true;
                        mClick = false;
                        mIsLand = false;
                        mIsLandReverse = false;
                    } else {
                        if (!mIsLand && !mIsLandReverse) {
                            return;
                        }
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        mIsLand = false;
                        mIsLandReverse = false;
                        mClick = false;
                    }
                } else if (((rotation >= 230) && (rotation <= 310))) {
                    if (mClick) {
                        if (!mIsLand && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLand = true;
                        mIsLandReverse = false;
                    } else {
                        if (!mIsLand) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = true;
                            mIsLandReverse = false;
                            mClick = false;
                        } else {
                            return;
                        }
                    }
                } else if ((rotation >= 50) && (rotation <= 130)) {
                    if (mClick) {
                        if (!mIsLandReverse && !mClickPort) {
                            return;
                        }
                        mClickLand = true;
                        mClick = false;
                        mIsLandReverse = true;
                        mIsLand = false;
                    } else {
                        if (!mIsLandReverse) {
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                            mIsLandReverse = true;
                            mIsLand = false;
                            mClick = false;
                        } else {
                            return;
                        }
                    }
                }
            }
        };
        // Applies the new listener to the sensor.
        refreshOrientationListener();
    }

    /**
     * Runs on each message 0. The dialog is built once and cannot be cancelled; its first button
     * clears mHasShowMobileDlg, and its second records consent and the tile it was given for, then
     * plays.
     */
    private void showWifiDialog() {
        if (mWifiStatDialog == null) {
            mWifiStatDialog = new LiveNoWifiDialog.Builder(this).setTitle("您正在使用2G/3G/4G流量").setMessage("观看视频会消耗大量流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后观看。").setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    mHasShowMobileDlg = false;
                }
            }).setNegativeButton("继续观看", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mHasShowMobileDlg = true;
                    // Remembers which tile the user agreed to play on mobile data; a later network
                    // change compares it with currenViewPosition.
                    currenViewPosition1 = currenViewPosition;
                    if (mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)) != null)
                        mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).play();
                }
            }).create();
            mWifiStatDialog.setCancelable(false);
        }
        // The dialog is still built when no video is current, but nothing is shown or paused.
        if (TextUtils.isEmpty(mCurrentVideoId))
            return;
        // No consent yet: pause and ask. Consent given for the same tile: keep playing and show
        // the dialog again. Otherwise, pause and show only a toast.
        if (!mHasShowMobileDlg && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)) != null) {
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).pause();
            mWifiStatDialog.show();
        } else if (mHasShowMobileDlg && currenViewPosition == currenViewPosition1) {
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).play();
            mWifiStatDialog.show();
        } else {
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).pause();
            showToast("您未打开Wi-Fi,观看视频会消耗手机流量");
        }

    }

    /**
     * Network changes reach handlerWifi through this receiver; it is unregistered in onDestroy.
     */
    public void resgistWifiReceiver() {
        // 网络变化监听
        wifiReceiver = new WifiBroadCastReceiver(handlerWifi);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(wifiReceiver, filter);
    }

    /**
     * Fills the parallel lists from the intent before initView, because initView builds one tile
     * for each entry in mVideoIds. The extras drive the rest: the paging start, the any-time flag
     * and which tile plays first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_playback_list);
        // Only the first model's videoInfos is read, so the "replayList" extra must contain at
        // least one model.
        List<PlayModel> models = (List<PlayModel>) getIntent().getSerializableExtra("replayList");
        List<PlayModel.VideoInfo> infos = models.get(0).videoInfos;

        // mAnims starts with one slot per initial video; loaders replace it as tiles are added.
        int mVideoSize = infos.size();
        mAnims = new ObjectAnimator[mVideoSize];

        share2OtherUtil = new Share2OtherUtil();
        // When this extra is true, getAnyTimeVideoIfNecessary never sends its request.
        getAnyTimeVieo = getIntent().getBooleanExtra("getAnyTimeVieo", false);

        for (int i = 0; i < infos.size(); i++) {
            mVideoIds.add(infos.get(i).videoId);
            mVideoTimes.add("" + infos.get(i).videoDuration);
            mSpeakerNames.add(infos.get(i).speakerName);
            mWatchCount.add(infos.get(i).watchCount);
            mLogoPic.add(infos.get(i).logoPic);
            mTitles.add(infos.get(i).title);
        }
        // Every tile starts with a saved position of 0, which means no seek.
        for (int i = 0; i < mVideoIds.size(); i++) {
            mPlayTimes.add(0);
        }

        initView();
        initShareDialog();
        resgistWifiReceiver();
        registScreenReciever();

        // Stored one below the passed page because the loaders increment before requesting. An
        // extra of 3 gives 2 here, and the first bottom load then asks for page 3. A missing extra
        // gives 0, so the first request is page 1.
        pageNum = getIntent().getIntExtra("pageNum", 1) - 1;

        // playIndex must be a valid tile index. A value above 0 scrolls that tile to the top;
        // otherwise the list scrolls by 10 pixels and tile 0 is clicked.
        if (getIntent().getIntExtra("playIndex", 0) > 0) {
            // The 500 ms delay lets the tiles be laid out, since getTop reports 0 before layout.
            // The run is skipped if the activity is finishing or destroyed.
            mListenedScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || mDestroyed)
                        return;
                    mListenedScrollView.scrollTo(0, mChildren.get(getIntent().getIntExtra("playIndex", 0)).getTop());
                    mChildren.get(getIntent().getIntExtra("playIndex", 0)).findViewById(R.id.videoBgImg).performClick();
                }
            }, 500);
        } else {
            mListenedScrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing() || mDestroyed)
                        return;
                    // A small scroll rather than none, which fires the scroll listener before the
                    // click below selects the tile.
                    mListenedScrollView.scrollTo(0, 10);
                    mChildren.get(getIntent().getIntExtra("playIndex", 0)).findViewById(R.id.videoBgImg).performClick();
                }
            }, 500);
        }

    }

    /**
     * Whenever the configuration is portrait or landscape, clears the player's lock (icon and tag)
     * and lets the current player redraw its controls through changeScreen(true, true).
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int orientation = getResources().getConfiguration().orientation;

        // ORIENTATION_PORTRAIT is a static constant read through an instance, so this tests the
        // same two values as the other comparison.
        if (orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //修改控制条的样式
            if (TextUtils.isEmpty(mCurrentVideoId))
                return;
            NewMainCouresDetialVideoPlayView vlcplayer = mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId));

            if (vlcplayer != null) {
                // The player's lock image tag must hold a Boolean; when it is true, the icon is
                // reset and the tag set to false.
                if ((boolean) ((ImageView) mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.my_image_lock)).getTag()) {
                    ((ImageView) mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.my_image_lock)).setImageResource(R.drawable.player_landscape_screen_on_noraml);
                    ((ImageView) mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.my_image_lock)).setTag(false);
                }
                vlcplayer.changeScreen(true, true);
            }
        }
    }

    private Share2OtherUtil share2OtherUtil;
    private int position;
    private int index;
    private void initShareDialog() {
    }

    /**
     * Does nothing without a current video. Otherwise it shows the share panel and pauses; closing
     * the panel through its background or close button resumes playback.
     */
    private void showShareDialog() {
        if (mVideoIds.indexOf(mCurrentVideoId) == -1)
            return;
        mShareView.setVisibility(View.VISIBLE);
        mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).pause();
    }

    public void showShareDialogRight() {
    }

    /**
     * Binds both share layouts to onClick, installs the scroll logic that picks a tile, then
     * builds the first set of tiles. It must run after the parallel lists are filled.
     */
    public void initView() {
        mLinear = (LinearLayout) findViewById(R.id.linearLayout);
        mListenedScrollView = (MyScrollView2) findViewById(R.id.scroolView);

        // This inflated copy is never attached to the window; it is passed to Share2OtherUtil for
        // the Weibo share.
        shareView = View.inflate(NewPlayBackListActivity.this, R.layout.share_layout, null);
        shareView.findViewById(R.id.back_xx).setVisibility(View.GONE);
        shareView.findViewById(R.id.share_copyLink).setOnClickListener(this);
        shareView.findViewById(R.id.share_qq).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin_friends).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin).setOnClickListener(this);

        // The visible share panel in the layout; showShareDialog opens it and the share handlers
        // close it.
        mShareView = findViewById(R.id.share_view);
        mShareView.findViewById(R.id.share_page_click).setOnClickListener(this);
        mShareView.findViewById(R.id.back_xx).setOnClickListener(this);
        mShareView.findViewById(R.id.share_copyLink).setOnClickListener(this);
        mShareView.findViewById(R.id.share_qq).setOnClickListener(this);
        mShareView.findViewById(R.id.share_weixin_friends).setOnClickListener(this);
        mShareView.findViewById(R.id.share_weixin).setOnClickListener(this);
        mShareView.findViewById(R.id.share_weibo).setOnClickListener(this);

        // Picks a tile to play from how much of each tile is visible.
        mListenedScrollView.setOnScrollListener(new MyScrollView2.OnScrollListener(){

            @Override
            public void onScrollStateChanged(MyScrollView2 view,
                                             int scrollState) {
                // Idle (0) ends the tap-driven scroll, so later scrolls select tiles by visibility
                // again.
                mScrollState = scrollState;
                if (scrollState == 0) {
                    mImgClicked=false;
                    mScreenChanged=false;
                }
            }

            // Skipped while mScreenChanged is set. It computes each tile's visible height, then
            // plays the tile that is clearly the most visible.
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (mScreenChanged)
                    return;

                // One entry per tile. Tile bounds come from mChildren and are compared with the
                // scroll window, both measured in scroll content coordinates.
                int[] canSeeHeight = new int[mBlacks.size()];

                // Example: a window from 0 to 1000 with tiles at 0–640 and 640–1280 gives visible
                // heights of 640 and 360.
                int scrollTop = mListenedScrollView.getScrollY();
                int scrollBottom = mListenedScrollView.getScrollY() + mListenedScrollView.getHeight();

                for (int i = 0; i < mBlacks.size(); i++) {
                    int blackTop = mChildren.get(i).getTop();
                    int blackBottom = mChildren.get(i).getBottom();

                    // These cases cover a tile above the window, cut at the top, fully inside, cut
                    // at the bottom, and below the window.
                    if (blackBottom <= scrollTop) {
                        canSeeHeight[i] = 0;
                    } else if (blackTop < scrollTop && blackBottom > scrollTop) {
                        canSeeHeight[i] = blackBottom - scrollTop;
                    } else if (blackTop >= scrollTop && blackBottom <= scrollBottom) {
                        canSeeHeight[i] = blackBottom - blackTop;
                    } else if (blackTop < scrollBottom && blackBottom > scrollBottom) {
                        canSeeHeight[i] = scrollBottom - blackTop;
                    } else if (blackTop >= scrollBottom) {
                        canSeeHeight[i] = 0;
                    }
                }

                // This is a descending copy of the visible heights, so index 0 is the largest and
                // index 1 the runner-up. With the heights 300, 600 and 100 it becomes 600, 300,
                // 100. The loops read index 1, so a single tile gets a runner-up of 0.
                int[] sortedCanSeeHeight = new int[Math.max(mBlacks.size(), 2)];
                for (int i = 0; i < canSeeHeight.length; i++) {
                    sortedCanSeeHeight[i] = canSeeHeight[i];
                }
                for (int i = 0; i < sortedCanSeeHeight.length - 1; i++) {
                    for (int j = 0; j < sortedCanSeeHeight.length - i - 1; j++) {
                        if (sortedCanSeeHeight[j] < sortedCanSeeHeight[j + 1]) {
                            int tem = sortedCanSeeHeight[j];
                            sortedCanSeeHeight[j] = sortedCanSeeHeight[j + 1];
                            sortedCanSeeHeight[j + 1] = tem;
                        }
                    }
                }

                // Tap-driven scroll: only the tapped tile may start, either when it leads the
                // runner-up by more than a tenth of its overlay height or when the list is at the
                // very top. Example: 640 − 360 = 280 > 64, so a tile with a 640-pixel overlay
                // starts.
                if (mImgClicked){
                    for (int i = 0; i < canSeeHeight.length; i++) {
                        if (((canSeeHeight[i] == sortedCanSeeHeight[0] && sortedCanSeeHeight[0] - sortedCanSeeHeight[1] > mBlacks.get(i).getHeight() / 10)
                                ||(t == 0))&&mCliedImgIndex==i) {
                            scrollOrClickToPlay(mChildren.get(i).findViewById(R.id.videoBgImg), true);
                            break;
                        }
                    }
                }else {
                    if (t < oldt) {//滑上
                        for (int i = 0; i < canSeeHeight.length; i++) {
                            if ((canSeeHeight[i] == sortedCanSeeHeight[0] && sortedCanSeeHeight[0] - sortedCanSeeHeight[1] > mBlacks.get(i).getHeight() / 10)
                                    ||(t == 0)) {
                                scrollOrClickToPlay(mChildren.get(i).findViewById(R.id.videoBgImg), true);
                                break;
                            }
                        }
                    } else {
                        Log.i(TAG, "canSeeHeight.length=" + canSeeHeight.length);
                        // Scrolling down checks from the last tile backwards, so a tie goes to the
                        // lower tile. The t == 0 shortcut is used only when scrolling up, where
                        // the loop runs from the first tile.
                        for (int i = canSeeHeight.length - 1; i >= 0; i--) {
                            Log.i(TAG, "canSeeHeight[" + i + "]=" + canSeeHeight[i] + ",sortedCanSeeHeight[0]=" + sortedCanSeeHeight[0] + ",sortedCanSeeHeight[1]=" + sortedCanSeeHeight[1]);
                            if ((canSeeHeight[i] == sortedCanSeeHeight[0] && sortedCanSeeHeight[0] - sortedCanSeeHeight[1] > mBlacks.get(i).getHeight() / 10)) {
                                scrollOrClickToPlay(mChildren.get(i).findViewById(R.id.videoBgImg), true);
                                break;
                            }
                        }
                    }
                }
            }

            // Ignored during a screen change or a tap-driven scroll. Otherwise it plays the last
            // tile and asks for the next page of whichever list the intent names; with neither
            // extra, no more tiles load.
            @Override
            public void onBottomArrived() {
                if (mScreenChanged || mImgClicked){
                    return;
                }
                // With no tiles there is nothing to play.
                int i1 = mVideoPlayViews.size() - 1;
                if(i1 == -1)
                    return;
                scrollOrClickToPlay(mChildren.get(i1).findViewById(R.id.videoBgImg), true);

                Log.i(TAG,"i2="+i1);
                // Replay lists page through reply 22, and salon lists through reply 17; both set
                // mBottomarrivedRequesting so that repeated bottom hits send one request.
                if (getIntent().hasExtra("excellentReplay")) {
                    addExcellentReplayVideos();
                } else if (getIntent().hasExtra("salonVideo")) {
                    addSalonVideos();
                }
            }
        });
        // One tile per video. The tile root's tag is its index, which onClick and
        // scrollOrClickToPlay read back from the cover's great-grandparent.
        for (int i = 0; i < mVideoIds.size(); i++) {
            View itemView = View.inflate(this, R.layout.activity_playback_list_item, null);
            ((TextView) itemView.findViewById(R.id.portraitTitle)).setText(mTitles.get(i));
            ((TextView) itemView.findViewById(R.id.portraitPlayNum)).setText(CommonUtil.getStringNum1(mWatchCount.get(i)));
            if (!TextUtils.equals(mSpeakerNames.get(i), "0")) {
                ((TextView) itemView.findViewById(R.id.portraitAuther)).setText(mSpeakerNames.get(i));
            } else {
                ((TextView) itemView.findViewById(R.id.portraitAuther)).setVisibility(View.GONE);
            }
            ((ImageView) itemView.findViewById(R.id.portraitShareImg)).setOnClickListener(this);
            ((ImageView) itemView.findViewById(R.id.videoBgImg)).setVisibility(View.VISIBLE);
            ((ImageView) itemView.findViewById(R.id.videoBgImgPlay)).setVisibility(View.VISIBLE);
            ((ImageView) itemView.findViewById(R.id.videoBgImg)).setOnClickListener(this);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) itemView.findViewById(R.id.videoBgImg)).getLayoutParams();
            WindowManager wm = (WindowManager) NewPlayBackListActivity.this.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The cover is one third of the screen height; a 1920-pixel-tall screen gives 640.
            lp.height = dm.heightPixels / 3;
            // The tag must match the position in every parallel list, because it is used as the
            // index into all of them.
            itemView.setTag(i);
            x.image().bind((ImageView) itemView.findViewById(R.id.videoBgImg), CommonTool.formSmallImagePath(mLogoPic.get(i)));
            mLinear.addView(itemView);
            mChildren.add((FrameLayout) itemView);
            // The player slot stays null until the tile is chosen.
            mVideoPlayViews.add(null);
            View black = itemView.findViewById(R.id.black);
            // Each tile starts dimmed; its overlay being visible marks it as not yet playing.
            black.setVisibility(View.VISIBLE);
            mBlacks.add(black);
        }
    }

    /**
     * Resizes and trims every existing player view to fit a list tile, and sets share and zoom
     * controls by current orientation.
     */
    private void initPlayerView() {
        for (int i = 0; i < mVideoPlayViews.size(); i++) {
            if (mVideoPlayViews.get(i) != null) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoPlayViews.get(i).getLayoutParams();
                WindowManager wm = (WindowManager) NewPlayBackListActivity.this.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // Same one-third-of-screen height as the cover, so the player covers the image
                // exactly.
                layoutParams.height = dm.heightPixels / 3;
                mVideoPlayViews.get(i).setLayoutParams(layoutParams);

                ((TextView) mVideoPlayViews.get(i).findViewById(R.id.rateLayout)).setVisibility(View.GONE);
                ((TextView) mVideoPlayViews.get(i).findViewById(R.id.lineLayout)).setVisibility(View.GONE);
                ((TextView) mVideoPlayViews.get(i).findViewById(R.id.chapterLayout)).setVisibility(View.GONE);
                mVideoPlayViews.get(i).findViewById(R.id.zoomImg).setVisibility(View.GONE);
                mVideoPlayViews.get(i).findViewById(R.id.loadLayout).setVisibility(View.GONE);
                ((SeekBar) mVideoPlayViews.get(i).findViewById(R.id.seekBar)).setPadding(DensityUtil.dip2px(15), 0, 0, 0);
                View zoomBelow = mVideoPlayViews.get(i).findViewById(R.id.zoomImg_below);
                int orientation = getResources().getConfiguration().orientation;
                // In portrait the share button and title are hidden and the lower zoom control is
                // shown; in landscape the share button is shown and the lower zoom control hidden.
                if (orientation == getResources().getConfiguration().ORIENTATION_PORTRAIT) {
                    mVideoPlayViews.get(i).findViewById(R.id.shareImg).setVisibility(View.GONE);
                    mVideoPlayViews.get(i).findViewById(R.id.topName).setVisibility(View.GONE);
                    zoomBelow.setVisibility(View.VISIBLE);

                } else {
                    mVideoPlayViews.get(i).findViewById(R.id.shareImg).setVisibility(View.VISIBLE);
                    zoomBelow.setVisibility(View.GONE);
                }
            }
        }
    }


    /**
     * Loads the image at url at full size and draws the play2 icon at its top-left corner. Any
     * exception is printed and whatever bitmap was obtained, possibly null, is returned.
     */
    @SuppressWarnings("deprecation")
    private Bitmap drawableToBitamp(String url) {
        Bitmap mBitmap = null;
        try {
            // get() blocks until Glide finishes loading, so the call belongs on a background
            // thread.
            mBitmap = Glide.with(this).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            Canvas mCanvas = new Canvas(mBitmap);
            Bitmap logoBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.play2);
            mCanvas.drawBitmap(logoBitmap, 0, 0, new Paint());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mBitmap;
    }

    /**
     * Restores the cover, play icon and overlay state for the player's tile; the player must be in
     * mVideoPlayViews, since its index selects the tile.
     */
    public void MobileDlgClickCancel(NewMainCouresDetialVideoPlayView vlcplayer) {
        mChildren.get(mVideoPlayViews.indexOf(vlcplayer)).findViewById(R.id.videoBgImg).setVisibility(View.VISIBLE);
        mChildren.get(mVideoPlayViews.indexOf(vlcplayer)).findViewById(R.id.videoBgImgPlay).setVisibility(View.VISIBLE);
        mBlacks.get(mVideoPlayViews.indexOf(vlcplayer)).setVisibility(View.GONE);
    }

    /**
     * Hides the cover, play icon and overlay of the player's tile so the video is uncovered.
     */
    public void MobileDlgClickOk(NewMainCouresDetialVideoPlayView vlcplayer) {
        mChildren.get(mVideoPlayViews.indexOf(vlcplayer)).findViewById(R.id.videoBgImg).setVisibility(View.GONE);
        mChildren.get(mVideoPlayViews.indexOf(vlcplayer)).findViewById(R.id.videoBgImgPlay).setVisibility(View.GONE);
        mBlacks.get(mVideoPlayViews.indexOf(vlcplayer)).setVisibility(View.GONE);
    }

    /**
     * Copied from the intent extra in onCreate; when true, the any-time fallback list is never
     * requested.
     */
    private boolean getAnyTimeVieo;
    /**
     * Set when a paging request is sent and cleared by its reply branch or by the arg1 failure
     * block, so only one page load is pending at a time.
     */
    boolean mBottomarrivedRequesting;

    /**
     * Set when a replay page comes back empty; no more replay pages are requested after that.
     */
    boolean loadBackComplete;

    /**
     * Fallback used when a paged list runs dry. It sends reply 11 once, and only if no page
     * request is pending and the list has not yet been loaded.
     */
    private void getAnyTimeVideoIfNecessary() {
        if (!getAnyTimeVieo && !mBottomarrivedRequesting && !mHasGotAnyTimeVideo && !loadedTimeVideo) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("time", "20");
            UrlUtilVideoList.init().getAnyTimeVideoList(handler, 11);
            mBottomarrivedRequesting = true;
        }
    }

    /**
     * Last page number requested. Loaders add 1 before a request, and empty or failed replies
     * subtract 1.
     */
    int pageNum = 0;

    /**
     * Entries from the latest replay page. Reply 50 matches its i-th group of videos to the i-th
     * entry here.
     */
    private List<BackBean> playBackLists = new ArrayList<BackBean>();

    /**
     * Increments the page before asking, so each bottom hit moves one page forward; reply 22
     * carries the result.
     */
    private void addExcellentReplayVideos() {
        if (mBottomarrivedRequesting) {
            return;
        }
        // The page count rises even when loadBackComplete skips the request.
        pageNum++;
        if (!loadBackComplete) {
            UrlUtilVideoList.init().getLivingReplayList(handler, pageNum, 22);
        }
        mBottomarrivedRequesting = true;
    }

    /**
     * Channel entries from the last reply 17 that had source "0" or "1". Reply 47 reads speaker,
     * count, picture and name from it by group index.
     */
    List<TreeSalonRecyclerBean> datas1 = new ArrayList<TreeSalonRecyclerBean>();

    /**
     * Asks for 10 items of the channel named in the intent; the reply arrives as 17.
     */
    private void addSalonVideos() {
        if (mBottomarrivedRequesting) {
            return;
        }
        pageNum++;
        RequestInter.treeChild(handler, pageNum, "10", getIntent().getStringExtra("channelName"), 17);
        mBottomarrivedRequesting = true;
    }

    /**
     * Index of the tile most recently passed to scrollOrClickToPlay; setImageGone and the network
     * dialog use it.
     */
    private int currenViewPosition;
    private int currenViewPosition1;

    /**
     * Makes the chosen tile the active one in two stages: first it ensures the tile holds the
     * single player view, then it fades the tile's overlay. Every other tile is returned to its
     * idle cover, and the fade's end listener calls startPlay. isScrolled is false for taps, which
     * also scroll the tile into view.
     */
    void scrollOrClickToPlay(View v, boolean isScrolled) {
        // The cover sits three levels below the tile root; the root's tag is the tile index.
        View view = (View) v.getParent().getParent().getParent();
        currenViewPosition = (int) view.getTag();

        // When no view with id ll_chapter is found in the tile, the tile gets a newly built player
        // and all existing players are torn down.
        if (((ViewGroup) mChildren.get((int) view.getTag()).findViewById(R.id.ll_chapter)) == null) {
            // The background thread works on a copy because the loop below nulls the live slots at
            // the same time.
            final ArrayList<NewMainCouresDetialVideoPlayView> temp = new ArrayList<NewMainCouresDetialVideoPlayView>(mVideoPlayViews);
            new Thread(new Runnable() {
                public void run() {
                    for (int i = 0; i < temp.size(); i++) {
                        if (temp.get(i) != null) {
                            final int pos = i;
                            // The position is read before destroy and saved through handler.post,
                            // so mPlayTimes is only written on the main thread. Positions of 0 are
                            // not saved.
                            final int time = temp.get(i).getCurrentTime();
                            if(time > 0){
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPlayTimes.set(pos, time);
                                    }
                                });
                            }
                            NewMainCouresDetialVideoPlayView player = temp.get(i);
                            player.destroy();
                        }
                    }
                }

            }).start();
            // Detaching happens on the main thread, since Android views may only be changed there,
            // while the costly destroy runs on the worker thread.
            for (int i = 0; i < mVideoPlayViews.size(); i++) {
                if (mVideoPlayViews.get(i) != null) {
                    NewMainCouresDetialVideoPlayView player = mVideoPlayViews.get(i);
                    ((ViewGroup) player.getParent()).removeView(player);
                    mVideoPlayViews.set(i, null);
                }
            }
            // The new player is added at child index 0 of playerParent, so it is drawn beneath
            // that container's other children, and it is then sized and trimmed by initPlayerView.
            NewMainCouresDetialVideoPlayView view1 = new NewMainCouresDetialVideoPlayView(NewPlayBackListActivity.this);
            ((ViewGroup) mChildren.get((int) view.getTag()).findViewById(R.id.playerParent)).addView(view1, 0);
            mVideoPlayViews.set((int) view.getTag(), view1);

            initPlayerView();
        }

        // Only an idle tile (overlay not GONE) is faded; an active tile is left as it is.
        if (mBlacks.get((int) view.getTag()).getVisibility() != View.GONE) {
            // A video tag of 1 blocks the start and shows a toast with the tile index.
            if (mVideoPlayViews.get((int) view.getTag()) != null && mVideoPlayViews.get((int) view.getTag()).getVideoTag() == 1) {
                showToast("播放器" + (int) view.getTag() + "未就绪，请稍后");
            } else {
                // Saves the positive positions of all live players before the switch, again
                // through handler.post.
                new Thread(new Runnable() {
                    public void run() {
                        for (int i = 0; i < mVideoPlayViews.size(); i++) {
                            if (mVideoPlayViews.get(i) != null && mVideoPlayViews.get(i).getCurrentTime() > 0) {
                                final int pos = i;
                                final int time = mVideoPlayViews.get(i).getCurrentTime();
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mPlayTimes.set(pos, time);
                                    }
                                });
                            }
                            if (mVideoPlayViews.get(i) != null && i != (int) view.getTag()) {
                                if (mVideoPlayViews.get(i).getVideoTag() != 1) {
                                }
                            }
                        }
                    }
                }).start();
                // The target tile gets its fade; every other tile is reset to cover, play icon and
                // an opaque overlay.
                for (int i = 0; i < mBlacks.size(); i++) {
                    if (i == (int) view.getTag()) {
                        // The 800 ms fade from alpha 1 to 0 is built once per tile and reused
                        // until mAnims is replaced.
                        if (mAnims[(int) view.getTag()] == null) {
                            mAnims[(int) view.getTag()] = ObjectAnimator.ofFloat(mBlacks.get(i), "alpha", 1F, 0F);
                            mAnims[(int) view.getTag()].setDuration(800);
                            mAnims[(int) view.getTag()].addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    Log.d("PlayBackAnim", "onAnimationEnd,index=" + (int) view.getTag());
                                    // The guard keeps the same tile from starting twice in a row.
                                    // Example: tile 2's fade is cancelled when tile 3 is chosen,
                                    // which sets the value to 2; tile 3's fade then ends, 3
                                    // differs from 2, and tile 3 plays.
                                    if (mAnimateIndex != (int) view.getTag()) {
                                        mAnimateIndex = (int) view.getTag();
                                        mBlacks.get((int) view.getTag()).setVisibility(View.GONE);
                                        // When NetUtil reports type 2, only mCurrentVideoId is set
                                        // and the cover stays; otherwise the cover and icon are
                                        // hidden and startPlay requests the stream.
                                        if (NetUtil.init().getNetType(NewPlayBackListActivity.this) == 2) {
                                            mCurrentVideoId = mVideoIds.get((int) view.getTag());
                                        } else {
                                            v.setVisibility(View.GONE);
                                            mChildren.get((int) view.getTag()).findViewById(R.id.videoBgImgPlay).setVisibility(View.GONE);
                                            startPlay((int) view.getTag());
                                        }
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                    // A cancelled fade returns its tile to idle: cover, icon and a
                                    // fully opaque overlay.
                                    Log.d("PlayBackAnim", "onAnimationCancel,index=" + (int) view.getTag());
                                    mAnimateIndex = (int) view.getTag();

                                    mChildren.get((int) view.getTag()).findViewById(R.id.videoBgImg).setVisibility(View.VISIBLE);
                                    mChildren.get((int) view.getTag()).findViewById(R.id.videoBgImgPlay).setVisibility(View.VISIBLE);
                                    mBlacks.get((int) view.getTag()).setVisibility(View.VISIBLE);
                                    mBlacks.get((int) view.getTag()).setAlpha(1);
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                        }
                        Log.i("PlayBackAnim", "mBlacks.get((Integer)p.getTag()).getAlpha()=" + mBlacks.get((int) view.getTag()).getAlpha());
                        // Only a fully opaque overlay that is not already fading is started, so a
                        // tile that is faded or fading is not restarted.
                        if (mBlacks.get((int) view.getTag()).getAlpha() == 1 && !mAnims[(int) view.getTag()].isRunning()) {
                            // Cancelling the other fades triggers their onAnimationCancel, which
                            // resets those tiles.
                            for (int i1 = 0; i1 < mAnims.length; i1++) {
                                if (mAnims[i1] != null && mAnims[i1].isRunning() && i1 != (int) view.getTag()) {
                                    mAnims[i1].cancel();
                                }
                            }
                            mAnims[(int) view.getTag()].start();
                            // For taps only: scroll the tile's top into view and limit selection
                            // to this tile until the scroll becomes idle.
                            if(!isScrolled){
                                mListenedScrollView.smoothScrollTo(0, ((ViewGroup) v.getParent().getParent().getParent()).getTop());
                                mImgClicked=true;
                                mCliedImgIndex=(int)view.getTag();
                            }
                        }
                    } else {
                        // Non-target tiles are forced back to idle whether or not they were
                        // playing.
                        mChildren.get(i).findViewById(R.id.videoBgImg).setVisibility(View.VISIBLE);
                        mChildren.get(i).findViewById(R.id.videoBgImgPlay).setVisibility(View.VISIBLE);
                        mBlacks.get(i).setVisibility(View.VISIBLE);
                        mBlacks.get(i).setAlpha(1);
                    }
                }
            }
        }
    }

    /**
     * The running timer thread, kept so that onPause can interrupt its sleep.
     */
    Thread mTimerThread;

    /**
     * While isRun is true, every 300 ms it posts two main-thread tasks: one stops any playing
     * player that is not on the current tile, and one flips the current tile's lockLayout between
     * VISIBLE and GONE. onResume starts a new thread each time.
     */
    private void startTimer() {
        new Thread(new Runnable() {
            public void run() {
                while (isRun) {
                    // Records the loop's own thread on its first pass; onPause interrupts it and
                    // sets it back to null.
                    if (mTimerThread == null) {
                        mTimerThread = Thread.currentThread();
                    }
                    try {
                        // View work is posted to the handler because this loop runs off the main
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < mVideoPlayViews.size(); i++) {
                                    if (mVideoPlayViews.get(i) != null && mVideoPlayViews.get(i).isPlaying() && !TextUtils.isEmpty(mCurrentVideoId) && !mCurrentVideoId.equals(mVideoIds.get(i))) {
                                        mVideoPlayViews.get(i).stop();
                                    }
                                }
                            }
                        });
                        // The lock-layout toggle runs only when the current id is in the list.
                        if(mVideoIds.indexOf(mCurrentVideoId)!= -1){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mChildren.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.lockLayout) != null ) {
                                        if (mChildren.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.lockLayout).getVisibility() == View.VISIBLE) {
                                            mChildren.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.lockLayout).setVisibility(View.GONE);
                                        } else {
                                            mChildren.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.lockLayout).setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            });
                        }
                        // An interrupt during the sleep throws, the exception is printed, and the
                        // loop then rechecks isRun, which onPause has already set to false.
                        Thread.sleep(300);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Re-acquires the wake lock, restarts the timer and resumes the video that onPause stopped, if
     * there was one.
     */
    @Override
    public void onResume() {
        super.onResume();
        screenWakeLock(true);
        isRun = true;
        startTimer();
        if (mPausedDueToBackground) {
            mPausedDueToBackground = false;
            // mPausedDueToBackground is set only when the current id was valid, so the index
            // lookup here finds a tile.
            if (mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)) != null) {
                mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).play();
            }
        }
        // Page statistics start here and end in onPause under the same label.
        StatService.onPageStart(NewPlayBackListActivity.this, "瀑布流播放页面");
    }

    public void getUrl() {
    }

    /**
     * Releases the wake lock and stops the timer loop. A playing current video is paused and
     * marked so that onResume restarts it.
     */
    @Override
    public void onPause() {
        super.onPause();
        screenWakeLock(false);
        isRun = false;
        // The check order matters: an empty id is rejected before indexOf can return -1 and be
        // used as an index.
        if (!TextUtils.isEmpty(mCurrentVideoId) && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)) != null && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).isPlaying()) {
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).pause();
            mPausedDueToBackground = true;
        }
        // Interrupting wakes the sleeping loop so it ends promptly rather than after its current
        // 300 ms sleep.
        if (mTimerThread != null) {
            mTimerThread.interrupt();
            mTimerThread = null;
        }
        StatService.onPageEnd(NewPlayBackListActivity.this, "瀑布流播放页面");
    }

    /**
     * Builds the request info for tile i and asks for its stream. The duration and id strings must
     * be whole numbers, since Integer.parseInt throws on anything else; "3600" gives 3600.
     */
    public void startPlay(int i) {
        CourseDirToCInfo info = new CourseDirToCInfo();
        info.videoName = mTitles.get(i);
        info.duration = Integer.parseInt(mVideoTimes.get(i));
        info.videoId = Integer.parseInt(mVideoIds.get(i));
        info.isVipVideo = false;
        initVideoUrl(i, mVideoIds.get(i), info);
    }

    /**
     * In landscape, back returns the current player to portrait; in any other case it closes the
     * page.
     */
    @Override
    public void onBackPressed() {
        if (mVideoIds.indexOf(mCurrentVideoId) != -1 && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)) != null && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).isLandscape()) {
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).changeScreen(false, false);
        } else {
            finish();
        }
    }

    @Override
    public void onVideoEvent(int event, Object ... params) {
        // tagBack closes the page. tagStatePlay either pauses a start that happens while the page
        // is in the background or seeks to a saved position once. tagStateStop can advance to the
        // next tile.
        if (event == NewMainCouresDetialVideoPlayView.tagBack) {
            finish();
        } else if (event == NewMainCouresDetialVideoPlayView.tagStatePlay) {
            // isRun is false between onPause and onResume, so a start in that window is paused at
            // once.
            if (!isRun && mVideoIds.indexOf(mCurrentVideoId) != -1) {
                mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).pause();
            } else if (mPlayTimes.get(mVideoIds.indexOf(mCurrentVideoId)) > 0 && mPlayTimes.get(mVideoIds.indexOf(mCurrentVideoId)) != mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).getTotalTime()) {
                // Example: a saved position of 125 with a total of 600 seeks to 125 and resets the
                // saved value to 0, so later play events do not seek again.
                mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).seekTo(mPlayTimes.get(mVideoIds.indexOf(mCurrentVideoId)));
                mPlayTimes.set(mVideoIds.indexOf(mCurrentVideoId), 0);
            }
        } else if (event == NewMainCouresDetialVideoPlayView.tagStateStop) {
            // In landscape the lock is cleared and the player returns to portrait first; the
            // advance check is posted so it runs after that switch.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if ((boolean) ((ImageView) mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.my_image_lock)).getTag()) {
                    ((ImageView) mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.my_image_lock)).setImageResource(R.drawable.player_landscape_screen_on_noraml);
                    ((ImageView) mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).findViewById(R.id.my_image_lock)).setTag(false);
                }
                mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).changeScreen(false, false);
                // Advances only if this is not the last tile, the total is not 0, and the current
                // time plus 3 reaches the total. For a total of 600, a stop at 598 gives 601,
                // which advances; a stop at 300 does not.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mVideoIds.indexOf(mCurrentVideoId) < mVideoIds.size() - 1 && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).getCurrentTime() + 3 >= mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).getTotalTime() && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).getTotalTime() != 0) {
                            mChildren.get(mVideoIds.indexOf(mCurrentVideoId) + 1).findViewById(R.id.videoBgImg).performClick();
                        }
                    }
                });
            } else {
                // Same advance check in portrait, run at once; clicking the next cover goes
                // through onClick as a tap would.
                if (mVideoIds.indexOf(mCurrentVideoId) < mVideoIds.size() - 1 && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).getCurrentTime() + 3 >= mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).getTotalTime() && mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).getTotalTime() != 0) {
                    mChildren.get(mVideoIds.indexOf(mCurrentVideoId) + 1).findViewById(R.id.videoBgImg).performClick();
                }
            }
        }
    }

    @Override
    public void changeLine(int position) {
        Log.i(TAG, "ac:changeLine,position=" + position + ",mPlayModeIndex=" + mPlayModeIndex);
        // Choosing the line already playing, or having no current video, shows a toast and sends
        // nothing.
        if (position == mPlayModeIndex || mVideoIds.indexOf(mCurrentVideoId) == -1) {
            showToast("正在播放此线路");
            return;
        }
        // The line id comes from the last reply 14 stored in line; the reply arrives as 15.
        changeVideoUrl(mVideoIds.indexOf(mCurrentVideoId), mCurrentVideoId, line.lines.get(position).lineID, line.uuid, position);
    }

    /**
     * 获取播放链接
     */
    public void initVideoUrl(int index, String videoId, CourseDirToCInfo info) {
        // Clears line state and sets the current id before the request, so that reply 14 can drop
        // an answer meant for an earlier video.
        mUrlVideo = null;
        mPlayModeIndex = -1;
        // Any later change of mCurrentVideoId makes this request's reply stale.
        mCurrentVideoId = videoId;
        if(mVideoPlayViews.get(index) != null){
            mVideoPlayViews.get(index).setOnVideoEventListener(this);
            mVideoPlayViews.get(index).setOnChangeVideoLineListener(this);
            mVideoPlayViews.get(index).findViewById(R.id.lineLayout).setVisibility(View.GONE);
            mVideoPlayViews.get(index).findViewById(R.id.loadLayout).setVisibility(View.VISIBLE);
        }
        // The reply arrives as 14 and uses the index, videoId and info stored below.
        UrlUtilVideoList.init().initVideoUrl(handler, "" + videoId, 14);
        this.videoId = videoId;
        this.index = index;
        this.info = info;
    }
    private CourseDirToCInfo  info ;
    /**
     * Repeats the last stream request with the stored tile, id and info.
     */
    public void getVideoUrlWhenFail(){
         initVideoUrl(index, this.videoId, this.info);
    }
    /**
     * 切换线路
     */
    public void changeVideoUrl(int index, String videoId, String lineId, String uuid, int position) {
        // Both fields record the line asked for; reply 15 proceeds only while they still match, so
        // the newest switch wins.
        mPlayModeIndex = position;
        this.position = position;
        // findViewById on the activity returns the first loadLayout it finds.
        findViewById(R.id.loadLayout).setVisibility(View.VISIBLE);
        UrlUtil.init().changeVideoUrl(handler, "" + videoId, lineId, uuid, 15);
    }


    @Override
    public void onClick(View v) {

        // Share panel and tile clicks are dispatched by view id.
        if (v.getId() == R.id.portraitShareImg) {
            showShareDialog();
        } else if (v.getId() == R.id.share_page_click || v.getId() == R.id.back_xx) {
            // Closing the share panel resumes the video that showShareDialog paused.
            mShareView.setVisibility(View.GONE);
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).play();
        } else if (v.getId() == R.id.share_weibo) {
            // The Weibo share uses the detached share layout. Its text combines the title,
            // speaker, a fixed tag and the link with only the video id.
            share2OtherUtil.setCommonView(shareView, this);
            final String mWeiboShareContent = "【" + mTitles.get(mVideoIds.indexOf(mCurrentVideoId)) + "】来自" + mSpeakerNames.get(mVideoIds.indexOf(mCurrentVideoId)) + "「来自于 · 树下」" + shareUrl + mVideoIds.get(mVideoIds.indexOf(mCurrentVideoId));
            // The picture loads asynchronously; the share and the share counter run in the Glide
            // callback, after the panel has already closed.
            Glide.with(this).load(mLogoPic.get(mVideoIds.indexOf(mCurrentVideoId))).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    share2OtherUtil.WeiboShared(NewPlayBackListActivity.this, mWeiboShareContent, resource);
                    share2OtherUtil.addAdShareNm();
                }
            });
            // Each share target closes the panel and hides the player's controls with an
            // animation.
            mShareView.setVisibility(View.GONE);
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).setVisibilityWithAnimation(View.GONE);
        } else if (v.getId() == R.id.share_weixin) {
            // WeChat chat share: the second argument false selects the single-chat target, and the
            // description is "from" plus the speaker.
            share2OtherUtil.share2ThisPlatform(this, false, 1, mLogoPic.get(mVideoIds.indexOf(mCurrentVideoId)), getShareUrl(), mTitles.get(mVideoIds.indexOf(mCurrentVideoId)), "来自" + mSpeakerNames.get(mVideoIds.indexOf(mCurrentVideoId)), null);
            mShareView.setVisibility(View.GONE);
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).setVisibilityWithAnimation(View.GONE);
        } else if (v.getId() == R.id.share_weixin_friends) {
            // WeChat moments share: true selects the moments target, and the title is also sent as
            // the description.
            share2OtherUtil.share2ThisPlatform(this, true, 1, mLogoPic.get(mVideoIds.indexOf(mCurrentVideoId)), getShareUrl(), mTitles.get(mVideoIds.indexOf(mCurrentVideoId)), mTitles.get(mVideoIds.indexOf(mCurrentVideoId)), null);
            mShareView.setVisibility(View.GONE);
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).setVisibilityWithAnimation(View.GONE);
        } else if (v.getId() == R.id.share_qq) {
            // QQ share gets the title, the "from" line, the full link and the picture address.
            share2OtherUtil.qqTencentShare(this, this, mTitles.get(mVideoIds.indexOf(mCurrentVideoId)), "来自" + mSpeakerNames.get(mVideoIds.indexOf(mCurrentVideoId)), getShareUrl(), mLogoPic.get(mVideoIds.indexOf(mCurrentVideoId)));
            mShareView.setVisibility(View.GONE);
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).setVisibilityWithAnimation(View.GONE);
        } else if (v.getId() == R.id.share_copyLink) {
            // 得到剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies the full share link using the text-only clipboard API, then resumes playback.
            cm.setText(getShareUrl());
            showToast("复制链接成功");
            mShareView.setVisibility(View.GONE);
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).play();
            mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).setVisibilityWithAnimation(View.GONE);
        } else if (v.getId() == R.id.videoBgImg) {
            // The tile index comes from the root tag, as it does in scrollOrClickToPlay.
            View view = (View) v.getParent().getParent().getParent();
            int index = (int) view.getTag();
            Log.i(TAG, "mHasShowMobileDlg=" + mHasShowMobileDlg);
            // A tile whose overlay is already gone is active, so the tap only fetches its stream
            // again.
            if (mBlacks.get(index).getVisibility() == View.GONE) {
                startPlay(index);
            } else {
                // A tap is ignored while another tile's fade is running, so that two tiles are not
                // activated at once.
                for (int i = 0; i < mAnims.length; i++) {
                    if (mAnims[i] != null && mAnims[i].isRunning() && i != (int) view.getTag())
                        return;
                }
                scrollOrClickToPlay(v, false);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Reply 11 is the any-time list. Like every handled branch, it first sets arg1 to -1 so
        // the failure block at the end skips it.
        if(msg.what == 11){
            msg.arg1 = -1;
            final AnyTimeVideosBean bean = gson.fromJson(msg.obj.toString(), AnyTimeVideosBean.class);
            if(isFinishing() || mDestroyed)
                return false;
            // The pending flag is cleared before the empty check, so an empty reply still allows
            // new requests.
            mBottomarrivedRequesting = false;
            if(bean == null || bean.rt == null || bean.rt.size() == 0){
                return false;
            }else {
                // Once the list arrives, getAnyTimeVideoIfNecessary never asks again.
                mHasGotAnyTimeVideo = true;
                loadedTimeVideo = true;
                // Only entries from prevSize onward are new and need tiles; earlier tiles stay as
                // they are.
                int prevSize = mVideoIds.size();
                for (int i = 0; i < bean.rt.size(); i++) {
                    mVideoIds.add(bean.rt.get(i).videoId);
                    mVideoTimes.add("" + bean.rt.get(i).duration);
                    mSpeakerNames.add(bean.rt.get(i).speakerName);
                    mWatchCount.add(bean.rt.get(i).watchCount);
                    mLogoPic.add(bean.rt.get(i).videoImg);
                    mTitles.add(bean.rt.get(i).videoName);
                    mPlayTimes.add(0);
                }
                // Appended tiles are built like the initial ones; their tags continue from the old
                // count, so they match the list positions.
                for (int i = prevSize; i < mVideoIds.size(); i++) {
                    View itemView = View.inflate(NewPlayBackListActivity.this, R.layout.activity_playback_list_item, null);
                    ((TextView) itemView.findViewById(R.id.portraitTitle)).setText(mTitles.get(i));
                    ((TextView) itemView.findViewById(R.id.portraitPlayNum)).setText(CommonUtil.getStringNum1(mWatchCount.get(i)));
                    if (!TextUtils.equals(mSpeakerNames.get(i), "0")) {
                        ((TextView) itemView.findViewById(R.id.portraitAuther)).setText(mSpeakerNames.get(i));
                    } else {
                        ((TextView) itemView.findViewById(R.id.portraitAuther)).setVisibility(View.GONE);
                    }
                    ((ImageView) itemView.findViewById(R.id.portraitShareImg)).setOnClickListener(this);
                    ((ImageView) itemView.findViewById(R.id.videoBgImg)).setVisibility(View.VISIBLE);
                    ((ImageView) itemView.findViewById(R.id.videoBgImgPlay)).setVisibility(View.VISIBLE);
                    ((ImageView) itemView.findViewById(R.id.videoBgImg)).setOnClickListener(this);
                    itemView.setTag(i);
                    // Covers get a rounded-corner transform of 2, and the transformed result is
                    // cached on disk.
                    Glide.with(NewPlayBackListActivity.this).load(mLogoPic.get(i)).transform(new GlideUtils.GlideRoundTransform(this, 2)).diskCacheStrategy(DiskCacheStrategy.RESULT).into(((ImageView) itemView.findViewById(R.id.videoBgImg)));
                    mLinear.addView(itemView);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) itemView.findViewById(R.id.videoBgImg)).getLayoutParams();
                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    // Same one-third-of-screen cover height as in initView.
                    lp.height = dm.heightPixels / 3;
                    mChildren.add((FrameLayout) itemView);
                    NewMainCouresDetialVideoPlayView view = (NewMainCouresDetialVideoPlayView) itemView.findViewById(R.id.vlcPlayer);
                    mVideoPlayViews.add(null);
                    View black = itemView.findViewById(R.id.black);
                    black.setVisibility(View.VISIBLE);
                    mBlacks.add(black);
                }
                // The animator array is replaced with an empty one sized to the new tile count, so
                // every tile's fade is built again on its next use.
                mAnims = new ObjectAnimator[mChildren.size()];
            }
        }else if (msg.what == 13) {
             // Reply 13 is a salon page. An empty page undoes the page increment and falls back to
             // the any-time list.
             msg.arg1 = -1;
            TreeSalonBeanResponse bean = gson.fromJson(msg.obj.toString(), TreeSalonBeanResponse.class);
            if(isFinishing() || mDestroyed)
                return false;
            mBottomarrivedRequesting = false;
            int prevSize = mVideoIds.size();
            if(bean == null || bean.rt == null || bean.rt.size() == 0 ||
                    bean.rt.get(0).channel == null  || bean.rt.get(0).channel.size() == 0 ){
                pageNum--;
                getAnyTimeVideoIfNecessary();
                return false;
            }else {
                for (int i = 0; i < bean.rt.get(0).channel.size(); i++) {
                    // Keeps entries whose source is "2" or "3" and whose type is neither "3" nor
                    // "4". For sources "2", "0", "3" with types "1", "1", "4", only the first
                    // entry is kept.
                    if(!TextUtils.isEmpty(bean.rt.get(0).channel.get(i).videoSource)&& ((bean.rt.get(0).channel.get(i).videoSource.equals("2")
                            ||bean.rt.get(0).channel.get(i).videoSource.equals("3")))
                            && !bean.rt.get(0).channel.get(i).type.equals("3") && !bean.rt.get(0).channel.get(i).type.equals("4")){
                        // Only the first video of each kept entry becomes a tile.
                        mVideoIds.add(bean.rt.get(0).channel.get(i).videoInfos.get(0).videoId);
                        mVideoTimes.add("" + bean.rt.get(0).channel.get(i).videoInfos.get(0).videoDuration);
                        mSpeakerNames.add(bean.rt.get(0).channel.get(i).speakerName);
                        mWatchCount.add(bean.rt.get(0).channel.get(i).watchCount);
                        mLogoPic.add(bean.rt.get(0).channel.get(i).logoPic);
                        mTitles.add(bean.rt.get(0).channel.get(i).liveName);
                        mPlayTimes.add(0);
                    }
                }
                for (int i = prevSize; i < mVideoIds.size(); i++) {
                    View itemView = View.inflate(NewPlayBackListActivity.this, R.layout.activity_playback_list_item, null);
                    ((TextView) itemView.findViewById(R.id.portraitTitle)).setText(mTitles.get(i));
                    ((TextView) itemView.findViewById(R.id.portraitPlayNum)).setText(CommonUtil.getStringNum1(mWatchCount.get(i)));
                    if (!mSpeakerNames.get(i).equals("0")) {
                        ((TextView) itemView.findViewById(R.id.portraitAuther)).setText(mSpeakerNames.get(i));
                    } else {
                        ((TextView) itemView.findViewById(R.id.portraitAuther)).setVisibility(View.GONE);
                    }
                    ((ImageView) itemView.findViewById(R.id.portraitShareImg)).setOnClickListener(this);
                    ((ImageView) itemView.findViewById(R.id.videoBgImg)).setVisibility(View.VISIBLE);
                    ((ImageView) itemView.findViewById(R.id.videoBgImgPlay)).setVisibility(View.VISIBLE);
                    ((ImageView) itemView.findViewById(R.id.videoBgImg)).setOnClickListener(this);
                    itemView.setTag(i);
                    Glide.with(NewPlayBackListActivity.this)
                            .load(mLogoPic.get(i))
                            .transform(new GlideUtils.GlideRoundTransform(this, 2))
                            .diskCacheStrategy(DiskCacheStrategy.RESULT)
                            .into(((ImageView) itemView
                                    .findViewById(R.id.videoBgImg)));
                    mLinear.addView(itemView);

                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) itemView.findViewById(R.id.videoBgImg)).getLayoutParams();
                    WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(dm);
                    lp.height = dm.heightPixels / 3;
                    mChildren.add((FrameLayout) itemView);
                    NewMainCouresDetialVideoPlayView view = (NewMainCouresDetialVideoPlayView) itemView.findViewById(R.id.vlcPlayer);
                    mVideoPlayViews.add(null);
                    View black = itemView.findViewById(R.id.black);
                    black.setVisibility(View.VISIBLE);
                    mBlacks.add(black);
                }
                // The animator array is replaced for the new count, as in reply 11.
                mAnims = new ObjectAnimator[mChildren.size()];
            }

        }else if(msg.what==14) {//获取视频播放链接
			// Reply 14 carries stream lines. Each line flagged lineDefault stores its address,
			// counts a view (reply 111), starts playback from 0, and publishes the lines for
			// switching.
			msg.arg1 = -1;
            VideoUrlEntity bean = gson.fromJson(msg.obj.toString(), VideoUrlEntity.class);
			if(isFinishing() || mDestroyed)
				return false;
            // Dropped when the current id has moved on since the request.
            if(!videoId.equals(mCurrentVideoId)){
                return false;
            }
			// With no lines object the user sees a toast; an empty line list starts nothing and
			// shows no toast.
			if(bean != null && bean.rt != null && bean.rt.lines != null){
                final InitLive rts = bean.rt;
                if(rts.lines != null && rts.lines.size() > 0) {
                    for(int i = 0 ; i < rts.lines.size() ; i ++){
                        // Playback starts only on a line flagged as default; non-default lines are
                        // still stored for switching.
                        if(rts.lines.get(i) != null && rts.lines.get(i).lineDefault){
                            mPlayModeIndex = i;
                            // The array is allocated once per video, sized to the line count, and
                            // each default line writes its own slot.
                            if (mUrlVideo == null) {
                                mUrlVideo = new String[rts.lines.size()];
                            }
                            mUrlVideo[mPlayModeIndex] = rts.lines.get(i).lineUrl;
                            if(mVideoPlayViews.get(index) != null){
                                // The watch count is sent only when the tile still holds a player.
                                UrilUtilIntroduce.init().videoWatchedCountAdd(handler,""+info.videoId, 111);
                                mVideoPlayViews.get(index).startPlay(
                                        rts.lines.get(i).lineUrl,
                                        info.videoName,
                                        info.duration,
                                        0,
                                        false,
                                        true,
                                        (int)info.videoId,
                                        info.isVipVideo);
                                mVideoPlayViews.get(index).setOnShareListener(NewPlayBackListActivity.this, NewPlayBackListActivity.this);
                            }

                            // The line selector is shown only with more than one line and only
                            // outside portrait.
                            if(rts.lines.size() > 1 && getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT && mVideoPlayViews.get(index) != null)
                                mVideoPlayViews.get(index).findViewById(R.id.lineLayout).setVisibility(View.VISIBLE);
                            // Stored so that changeLine can read a line id by position and send
                            // the uuid with it.
                            line.lines = rts.lines;
                            line.uuid = rts.uuid;
                            if (mVideoPlayViews.get(index) != null) {
                                mVideoPlayViews.get(index).setLineData2(line.lines);
                            }

                        }
                    }
                }
			}else{
				// Shown when the reply has no lines object.
				showToast("视频转码中，请稍后再试！");
			}
		}else if(msg.what == 15){
			// Reply 15 carries the address of a switched line and restarts the current tile's
			// player from 0 with it.
			msg.arg1 = -1;
            ChangeUrl bean = GsonUtil.parseJsonToBean(msg.obj.toString(),ChangeUrl.class);
			if(isFinishing() || mDestroyed)
				return false;
			if(bean != null && bean.rt!= null){
                // A newer switch has changed the selected line, so this answer is dropped.
                if(mPlayModeIndex != position)
                    return false;
				// mUrlVideo was sized by reply 14, and position must fall within that size.
				mUrlVideo[mPlayModeIndex] = bean.rt;
				if(mVideoPlayViews.get(index) != null){
                    UrilUtilIntroduce.init().videoWatchedCountAdd(handler,videoId, 111);
					// Title and duration come from the tile at index; videoId must be numeric.
					mVideoPlayViews.get(index).startPlay(bean.rt,mTitles.get(index),Integer.parseInt(mVideoTimes.get(index)), 0,false,true,Integer.parseInt(videoId),false);
					mVideoPlayViews.get(index).setOnShareListener(NewPlayBackListActivity.this,NewPlayBackListActivity.this);
				}
			}
		}else if(msg.what==17){
			// Reply 17 is a salon page. It keeps sources "0" and "1", collects their live ids and
			// sources as comma lists, and asks for their videos as reply 47.
			msg.arg1=-1;
            TreeSalonBeanResponse bean = (TreeSalonBeanResponse) GsonUtils.toObject(msg.obj.toString(), TreeSalonBeanResponse.class);
            if (isFinishing() || mDestroyed)
                return false;
            mBottomarrivedRequesting = false;
            // An empty or malformed page undoes the page increment and falls back to the any-time
            // list.
            if (bean == null || bean.rt == null || bean.rt.size() <= 0 ||
                    bean.rt.get(0) == null ||bean.rt.get(0).channel == null
                    || bean.rt.get(0).channel.size() <= 0) {
                pageNum--;
                getAnyTimeVideoIfNecessary();
            } else {
                // Example: live ids 7 (source "0"), 9 (source "2") and 12 (source "1") give
                // "7,12," and "0,1,". Each list keeps its trailing comma.
                StringBuilder buildvideo = new StringBuilder();
                StringBuilder buildsourece = new StringBuilder();

                // datas1 is rebuilt in the same order as the id list, so reply 47's group i
                // matches datas1.get(i).
                datas1.clear();
                for (int i = 0; i < bean.rt.get(0).channel.size(); i++) {

                    if (!TextUtils.isEmpty(bean.rt.get(0).channel.get(i).videoSource)) {
                        if (bean.rt.get(0).channel.get(i).videoSource.equals("0")) {
                            buildvideo.append(bean.rt.get(0).channel.get(i).liveId + ",");
                            buildsourece.append("0" + ",");
                            datas1.add(bean.rt.get(0).channel.get(i));
                        } else if (bean.rt.get(0).channel.get(i).videoSource.equals("1")) {
                            buildvideo.append(bean.rt.get(0).channel.get(i).liveId + ",");
                            buildsourece.append("1" + ",");
                            datas1.add(bean.rt.get(0).channel.get(i));
                        }
                    }
                }
                // The same request also serves replay pages under reply 50.
                UrlUtilVideoList.init().getVideoInfosForSalon(handler, buildvideo.toString(), buildsourece.toString(), 47);
            }
        }else if(msg.what==47){
			// Reply 47 carries video lists grouped per salon entry. Each video becomes a tile that
			// takes its speaker, count, picture and name from the entry at the same group index.
			msg.arg1=-1;
            VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(),VideosInfo.class);
			if(isFinishing() || mDestroyed)
				return false;
			if(bean == null || bean.rt == null)
				return false;
			int prevSize = mVideoIds.size();
			// bean.rt must not have more groups than datas1 has entries.
			for(int i=0;i<bean.rt.size();i++){
				for(int j=0;j<bean.rt.get(i).size();j++){
					mVideoIds.add(bean.rt.get(i).get(j).videoId);
	                mVideoTimes.add(bean.rt.get(i).get(j).videoDuration);
	                // Every video in a group shares the entry's metadata, so a group of three
	                // gives three tiles with the same title.
	                mSpeakerNames.add(datas1.get(i).speakerName);
	                mWatchCount.add(datas1.get(i).watchCount);
	                mLogoPic.add(datas1.get(i).logoPic);
	                mTitles.add(datas1.get(i).liveName);
	                mPlayTimes.add(0);
				}
			}
			for(int i=prevSize;i<mVideoIds.size();i++){
				View itemView = View.inflate(NewPlayBackListActivity.this, R.layout.activity_playback_list_item, null);
                ((TextView)itemView.findViewById(R.id.portraitTitle)).setText(mTitles.get(i));
                ((TextView)itemView.findViewById(R.id.portraitPlayNum)).setText(CommonUtil.getStringNum1(mWatchCount.get(i)));
                if(!mSpeakerNames.get(i).equals("0")){
                	((TextView)itemView.findViewById(R.id.portraitAuther)).setText(mSpeakerNames.get(i));
                }else{
                	((TextView)itemView.findViewById(R.id.portraitAuther)).setVisibility(View.GONE);
                }
                ((ImageView)itemView.findViewById(R.id.portraitShareImg)).setOnClickListener(this);
                ((ImageView)itemView.findViewById(R.id.videoBgImg)).setVisibility(View.VISIBLE);
                ((ImageView)itemView.findViewById(R.id.videoBgImgPlay)).setVisibility(View.VISIBLE);
                ((ImageView)itemView.findViewById(R.id.videoBgImg)).setOnClickListener(this);
                itemView.setTag(i);
				Glide.with(NewPlayBackListActivity.this)
                        .load(mLogoPic.get(i))
                        .transform(new GlideUtils.GlideRoundTransform(this,2))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((ImageView) itemView
								.findViewById(R.id.videoBgImg)));
				mLinear.addView(itemView);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) itemView.findViewById(R.id.videoBgImg)).getLayoutParams();
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                lp.height = dm.heightPixels / 3;
                mChildren.add((FrameLayout) itemView);
				mVideoPlayViews.add(null);
				View black = itemView.findViewById(R.id.black);
				black.setVisibility(View.VISIBLE);
				mBlacks.add(black);
			}
			// The animator array is replaced for the new count, as in the other loaders.
			mAnims = new ObjectAnimator[mChildren.size()];
		}else if(msg.what==22){
			// Reply 22 is a replay page. A non-empty page replaces playBackLists and asks for its
			// videos as reply 50, with source "1" for every entry.
			msg.arg1=-1;
            BackBeanResponse bean = (BackBeanResponse) GsonUtils.toObject(msg.obj.toString(), BackBeanResponse.class);
            // bean must parse, because bean.rt is read before any null check.
            if (bean.rt != null && bean.rt.size() > 0) {
                playBackLists.clear();
                playBackLists.addAll(bean.rt);
                StringBuilder buildvideo = new StringBuilder();
                StringBuilder buildsourece = new StringBuilder();
                for (int i = 0; i < playBackLists.size(); i++) {
					buildvideo.append(playBackLists.get(i).liveId+",");
					buildsourece.append("1"+",");
                }
                // Each live id is followed by a comma, and the source list repeats "1," once per
                // entry.
                UrlUtilVideoList.init().getVideoInfosForSalon(handler, buildvideo.toString(), buildsourece.toString(), 50);
            } else {
                // An empty page ends replay paging, clears both flags that would block the
                // fallback, and requests the any-time list.
                loadBackComplete = true;
                mBottomarrivedRequesting = false;
                mHasGotAnyTimeVideo = false;
                getAnyTimeVideoIfNecessary();
            }
        }else if(msg.what==50){
            // Reply 50 carries replay video groups; group i takes its speaker, count, picture and
            // name from playBackLists.get(i).
            msg.arg1=-1;
            VideosInfo bean = GsonUtils.fromJson(msg.obj.toString(),VideosInfo.class);
            if (isFinishing() || mDestroyed)
                return false;
            // The flag is cleared before the empty check, so a retry remains possible.
            mBottomarrivedRequesting = false;
            int prevSize = mVideoIds.size();
            // An empty result undoes the page increment and falls back to the any-time list.
            if (bean == null || bean.rt == null || bean.rt.size() == 0) {
                pageNum--;
                getAnyTimeVideoIfNecessary();
                return false;
            }

            // Null or empty groups are skipped, but group indexes still line up with
            // playBackLists.
            for (int i = 0; i < bean.rt.size(); i++) {
                if (bean.rt.get(i) != null && bean.rt.get(i).size() > 0) {
                    for(int j = 0;j<bean.rt.get(i).size();j++){
                        PlayModel.VideoInfo replayVideo = new PlayModel.VideoInfo();
                        mVideoIds.add(bean.rt.get(i).get(j).videoId);
                        mVideoTimes.add(bean.rt.get(i).get(j).videoDuration);
                        // Every video in a group copies the entry's speaker, count and picture.
                        mSpeakerNames.add(playBackLists.get(i).speakerName);
            			mWatchCount.add(playBackLists.get(i).watchCount);
            			mLogoPic.add(playBackLists.get(i).logoPic);
                    /**添加直播标题*/
                        if(bean.rt.get(i).size()==1) {
                        	// A single video keeps the live name; several get a 1-based suffix, so
                        	// a group of three named Talk becomes Talk1, Talk2 and Talk3.
                        	mTitles.add(playBackLists.get(i).liveName);
                        }else {
                            mTitles.add(playBackLists.get(i).liveName+(j+1));
                        }
                        /**存放视频播放时的播放进度的集合*/
                        mPlayTimes.add(0);
                    }
                }
            }

			for(int i=prevSize;i<mVideoIds.size();i++){
				View itemView = View.inflate(NewPlayBackListActivity.this, R.layout.activity_playback_list_item, null);
                ((TextView)itemView.findViewById(R.id.portraitTitle)).setText(mTitles.get(i));
                ((TextView)itemView.findViewById(R.id.portraitPlayNum)).setText(CommonUtil.getStringNum1(mWatchCount.get(i)));
                if(!mSpeakerNames.get(i).equals("0")){
                	((TextView)itemView.findViewById(R.id.portraitAuther)).setText(mSpeakerNames.get(i));
                }else{
                	((TextView)itemView.findViewById(R.id.portraitAuther)).setVisibility(View.GONE);
                }
                ((ImageView)itemView.findViewById(R.id.portraitShareImg)).setOnClickListener(this);
                ((ImageView)itemView.findViewById(R.id.videoBgImg)).setVisibility(View.VISIBLE);
                ((ImageView)itemView.findViewById(R.id.videoBgImgPlay)).setVisibility(View.VISIBLE);
                ((ImageView)itemView.findViewById(R.id.videoBgImg)).setOnClickListener(this);
                itemView.setTag(i);
				Glide.with(NewPlayBackListActivity.this)
                        .load(mLogoPic.get(i))
                        .transform(new GlideUtils.GlideRoundTransform(this,2))
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(((ImageView) itemView
								.findViewById(R.id.videoBgImg)));
				mLinear.addView(itemView);

                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ((ImageView) itemView.findViewById(R.id.videoBgImg)).getLayoutParams();
                WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                lp.height = dm.heightPixels / 3;
                mChildren.add((FrameLayout) itemView);
				NewMainCouresDetialVideoPlayView view = (NewMainCouresDetialVideoPlayView) itemView.findViewById(R.id.vlcPlayer);
				mVideoPlayViews.add(null);

				View black = itemView.findViewById(R.id.black);
	            black.setVisibility(View.VISIBLE);
	            mBlacks.add(black);
			}
			// The animator array is replaced for the new count, as in the other loaders.
			mAnims = new ObjectAnimator[mChildren.size()];
		}
		// This block runs only for messages left untouched above. It clears the pending-request
		// flag, and for 13, 17, 22 and 50 it undoes the page increment so the page is retried.
		if (msg.arg1 == 11) {
			mBottomarrivedRequesting = false;
		}else if(msg.arg1 == 50){
			mBottomarrivedRequesting = false;
			pageNum--;
		}else if(msg.arg1 == 13 || msg.arg1 == 17 || msg.arg1 == 22){
			pageNum--;
			mBottomarrivedRequesting = false;
		}else if(msg.arg1 == 14){
			// A failed stream request clears the line state and hides the tile's loading view.
			mUrlVideo = null;
			mPlayModeIndex = -1;
			if(mVideoPlayViews.get(index) != null)
				mVideoPlayViews.get(index).findViewById(R.id.loadLayout).setVisibility(View.GONE);
		}else if(msg.arg1 == 15){
			// A failed line switch clears the selection and hides the loading view.
			mPlayModeIndex = -1;
			findViewById(R.id.loadLayout).setVisibility(View.GONE);
		}
		// Every message is then passed on to the base class.
		return super.handleMessage(msg);
    }

    /**
     * Hides the cover and play icon of the last tile passed to scrollOrClickToPlay, but only if
     * they are still visible.
     */
    public void setImageGone() {
        ImageView backgourdImg = (ImageView) mChildren.get(currenViewPosition).findViewById(R.id.videoBgImg);
        if (backgourdImg.getVisibility() == View.VISIBLE) {
            backgourdImg.setVisibility(View.GONE);
            mChildren.get(currenViewPosition).findViewById(R.id.videoBgImgPlay).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so delayed runnables and late network replies stop touching views.
        mDestroyed = true;
        // Both receivers are unregistered here, matching their registration in onCreate.
        unregisterReceiver(wifiReceiver);
        unregisterReceiver(screenBroadcastReceiver);
        // Players are destroyed on a background thread so onDestroy is not held up.
        new Thread(new Runnable() {
            public void run() {
                for (int i = 0; i < mVideoPlayViews.size(); i++) {
                    if (mVideoPlayViews.get(i) != null) {
                        mVideoPlayViews.get(i).destroy();
                    }
                }
            }

        }).start();

        super.onDestroy();
    }

    /**
     * 广播接收器
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only screen off acts: it pauses the current player if there is one. Screen on and
            // user present change nothing.
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                if (TextUtils.isEmpty(mCurrentVideoId))
                    return;
                if (mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)) != null) {
                    mVideoPlayViews.get(mVideoIds.indexOf(mCurrentVideoId)).pause();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            }
        }
    }
}
