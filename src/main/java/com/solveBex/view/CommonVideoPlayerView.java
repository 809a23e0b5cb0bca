/*
 * Wraps a VlcMediaPlayerView in a FrameLayout that draws the player's controls and overlays, and
 * reports user and player events to the host as integer tags through OnVideoEventListener. Player
 * status codes arrive in onMediaPlayStatus, which keeps the last stable state in videoTag and
 * updates the icons, seek bar, subtitles and the 20% paywall check. Taps, drags and clicks come in
 * through onTouch, the GestureDetector callbacks and onClick. A main-thread Handler uses delayed
 * messages to show and hide the controls, detect double taps and time out the lock icon.
 * onAttachedToWindow starts the orientation, rotation-setting and connectivity listeners that
 * onDetachedFromWindow stops, and changeScreen switches the layout between portrait and
 * full-screen landscape.
 */
package com.solveBex.view;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.solveBex.adapter.ChoseSubtitleAdapter;
import com.solveBex.bean.CourseDirToCInfo;
import com.solveBex.bean.LivingStringUrlBean;
import com.solveBex.bean.StreamLine;
import com.solveBex.listener.OnVideoDirClickListener;
import com.solveBex.receiver.WifiBroadCastReceiver;
import com.solveBex.share.ImageShare;
import com.solveBex.subtitle.SubtitleHelperForCommonVideoPlayer;
import com.solveBex.util.CollectionsUtil;
import com.solveBex.util.FileUtil;
import com.example.commonvideoplayer.R;
import com.synerel.WholeMemeryConstant;
import com.lantalio.common.util.utils.AnimationUtil;
import com.lantalio.common.util.utils.ConnectionUtil;
import com.lantalio.common.util.utils.DisplayUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcMediaPlayerView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.DensityUtil;

/**
 * vlc播放器视图
 */
public class CommonVideoPlayerView extends FrameLayout implements View.OnClickListener,
        VlcMediaPlayerView.MediaPlayStatusClickListener, SeekBar.OnSeekBarChangeListener,
        GestureDetector.OnGestureListener, View.OnTouchListener {

    /**
     * Event codes passed as the first argument of onVideoEvent through doListener. The host
     * switches on these values, so each one must stay unique and keep its number.
     */
    public static final int tagTopClick = 1;                   ///点击顶部
    public static final int tagBack = 2;                   ///点击返回
    public static final int tagShare = 3;                    //点击分享
    public static final int tagForum = 4;                  ///点击问答
    public static final int tagPlayClick = 5;                     ///点击播放
    public static final int tagRate = 6;                    ///点击倍速
    public static final int tagLine = 7;                  ///点击线路
    public static final int tagChapter = 8;                ///点击目录
    public static final int tagLock = 9;
    public static final int tagUnlock = 10;
    public static final int tagPauseClick = 11;
    public static final int tagBottomClick = 12;
    public static final int tagChangeScreen = 13;       ///改变屏幕方向
    public static final int tagSeekStart = 14;      ///滑动进度条开始
    public static final int tagSeekEnd = 15;    ///滑动进度条结束
    public static final int tagStateInit = 16;   ///播放器初始化状态
    public static final int tagStatePlay = 17;  ///播放器开始播放状态
    public static final int tagStateSeek = 18;  ///播放器正在定位视频状态
    public static final int tagStatePause = 19; ///播放器暂停状态
    public static final int tagStateStop = 20;  ///播放器停止状态
    public static final int tagStateError = 21; ///播放器错误状态
    public static final int tagTimeChange = 22; ///视频当前时间改变
    public static final int tagProgress = 23; ///播放界面滑动改变进度
    public static final int tagSurfaceCreated = 24; ///Surface View创建
    public static final int tagSurfaceDestroyed = 25; ///Surface View销毁
    public static final int tagInitPlay = 26; ///重新初始化Surface播放器

    public static final int tagPlayNext = 27;//播放下一个视频
    public static final int tagCannotPlayDueToBuffering = 28; ///由于视频缓冲不能播放
    public static final int tagShowShareLandscape = 29;//显示分享界面
    public static final int tagDismissShare = 30; //隐藏分享界面
    /**
     * Fired by saveImageToGallery only after mCapturedBitmap and mCapturedBitmapPath both point at
     * the newly written image. It runs on the worker thread that does the saving.
     */
    public static final int tagSetShareInfoForCapture = 31; //截图保存后由外部设置分享信息
    public static final int tagReplay = 32; //点击重播按钮

    /**
     * Used only by the backward branch of the horizontal drag in onScroll. Each dp of leftward
     * movement subtracts half a unit from playingTime, so 10 dp moves back 5 units. The forward
     * branch has no divisor, so 10 dp moves ahead 10 units.
     */
    private static final float STEP_PROGRESS = 2f;// 设置进度滑动时的步长，避免每次滑动都改变，导致改变过快
    private static final float STEP_VOLUME = 2f;// 协调音量滑动时的步长，避免每次滑动都改变，导致改变过快


    private Context context;
    /**
     * The playback surface that this view controls. Its status callbacks come back through
     * onMediaPlayStatus, and every play, pause, seek and time query goes through it.
     */
    private VlcMediaPlayerView mMediaPlayerView;
    ///播放顶部
    public RelativeLayout mTopLayout;
    /**
     * Anchor view passed to mLanscapeVideoSelect.show when the landscape episode list opens.
     */
    private View mAnchar;
    public RelativeLayout rl_close_chapter;
    public LinearLayout mBottomLayout;
    public LinearLayout ll_chapter;

    public LinearLayout ll_btns;

    private TextView mVideoName;
    private TextView mVideoName_replay;
    private ImageView mBackImg;
    public ImageView mVideoPlayImg;
    public RelativeLayout rl_video;
    public LinearLayout mLoadLayout;
    private ProgressBar mCapturePd;
    private TextView mCaptureTxt;
    private ImageView mCaptureImg;
    private TextView mCancelCapture;
    private RelativeLayout mCaptureLayout;
    private ImageView mMyLock;
    private ImageView mMyCatchScreen;


    ///播放底部
    private ImageView mPlayImg;
    /**
     * Play button and time labels used in the fullscreen-exit layout. changeScreen shows one set
     * of play button and time labels and hides the other, depending on which layout it applies.
     */
    private ImageView mPlayImg_p;
    private ImageView mPlayNext;
    private SeekBar mSeekBar;
    private TextView mCurrentTimeText;
    private TextView mTotalTimeText;
    private TextView mCurrentTimeText_p;
    private TextView mTotalTimeText_p;
    private ImageView mZoomImg;
    private ImageView mZoomImgBotton;
    private ImageView mShareImg;
    private TextView mShowSubtitle;
    private TextView mChoseType;
    private TextView mRateLayout;//倍速
    private TextView mLineLayout;//线路
    private TextView mChapterLayout;//目录
    public ImageView mLockLayout;

    /**
     * Created once in initSpinnerAndLandscapeLineWindow. It receives the same dirInfoLineList
     * instance that the landscape picker receives.
     */
    private SpinnerLinePopupWindow spinnerLineWindow;                    // 竖屏时线路弹窗
    private SpinnerRatePopupWindow spinnerRateWindow;
    private CustomSelectRateView mLanscapeRateSelect;            //横屏时播放速率
    private CustomSelectLineView mLanscapeLineSelect;            //横屏时线路选择
    public LanscapeVideoSelect mLanscapeVideoSelect;        //横屏时选集

    /**
     * 亮度、音量、播放进度
     */
    private RelativeLayout gesture_bright_layout, gesture_volume_layout,
            gesture_progress_layout;// 触屏时屏幕和音量的各个部分。
    /**
     * Icons and labels inside the three gesture overlays. onScroll fills them while a drag is
     * active, and onTouch hides them again on ACTION_UP or ACTION_CANCEL.
     */
    private ImageView gesture_iv_player_bright, gesture_iv_player_volume,
            gesture_iv_progress;// 触屏时屏幕亮度\音量进度图标和进度图标
    private TextView geture_tv_bright_percentage, geture_tv_volume_percentage,
            geture_tv_progress_time;
    private ProgressBar geture_tv_bright_percentage_pb, geture_tv_volumn_percentage_pb;

    /**
     * Receives every event that onTouch forwards. Its onDown result decides whether rl_video's
     * click listener still runs.
     */
    private GestureDetector mGestureDetector;
    /**
     * Called by changeLine with the chosen line index and no null check, so the host must set it
     * before any line picker is used.
     */
    public ChangeVideoLine changeListener;
    private AudioManager audiomanager;
    /**
     * Music-stream volume limits. currentVolume is re-read on each onDown so that a volume drag is
     * measured from the volume at touch-down, not added to a running total.
     */
    private int maxVolume, currentVolume;// 最大音量,当前音量
    /**
     * Window brightness at the start of a drag. A value of -1 means it has not been read yet.
     * onTouch refreshes it from the window when a touch ends, and onScroll reads it on first use.
     */
    private float mBrightness = -1f;// 亮度
    private boolean firstScroll;// 触屏时进度条、亮度、声音跳出与隐藏的标志
    /**
     * Time, in milliseconds, when the last drag gesture ended. showControllerLaterHide ignores
     * taps within 1000 ms of it, so lifting the finger after a drag does not pop up the controls.
     */
    private long GESTURE_FLAG_HAS_BEEN_VALID;//手势进度从无效变为有效的时间
    /**
     * Which adjustment the current drag controls. It stays 0 when the first scroll starts in the
     * middle band, so no adjustment happens for that drag.
     */
    private int GESTURE_FLAG = 0;// 1,调节进度，2，调节音量,3.调节亮度
    private static final int GESTURE_MODIFY_PROGRESS = 1;// 调节进度
    private static final int GESTURE_MODIFY_VOLUME = 2;// 调节音量
    private static final int GESTURE_MODIFY_BRIGHT = 3;// 调节亮度

    /**
     * Scrubbed position, in the same units as getCurrentTime and the seek-bar progress. seekTo
     * multiplies that unit by 1000. A value of -1 means no position has been taken yet.
     */
    private int playingTime = -1;
    /**
     * Screen size recorded in onAttachedToWindow. The two values are swapped when the view
     * attaches in landscape, so both always hold portrait-orientation values. changeScreen uses h
     * / 3 as the portrait player height.
     */
    int w, h;
    /**
     * Flags read by the orientation listener. While mClick is true, a sensor band change only
     * updates these flags and does not request a new orientation.
     */
    private boolean mClick = false;
    private boolean mClickLand = true;
    private boolean mClickPort = true;

    private RelativeLayout mNetDownLayout;
    private ImageView mBackInNetDown;
    private ImageButton mImgInNetDown;
    private TextView mTxtInNetDown, mRetryInNetDown;

    /**
     * Mobile-network overlay. startPlay uses it to ask before playback starts, and
     * handlerWifiDuringPlay uses it to pause playback after a network change.
     */
    private RelativeLayout m4GLayout;
    private ImageView mBackIn4G;
    private TextView mTxtIn4G, mTxtContinueIn4G, mExitIn4G;
    private LinearLayout mContinueIn4GLayout;
    private ImageView mImgContinueIn4G;

    private RelativeLayout mReplayLayout;
    private ImageView mBackInReplay, mImgReplay;
    private TextView mTxtReplay;

    // 收到网络变化消息(what为0)时，若正在播放则暂停并显示4G提示
    private Handler handlerWifiDuringPlay = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (isPlaying()) {
                        pause();
                        m4GLayout.setVisibility(VISIBLE);
                        hideCaptureLayoutIfNecessary();
                        // The continue listener is replaced on every network message. It hides the
                        // overlay and resumes the paused player instead of reloading the URL as
                        // showPlayDialog's listener does.
                        mTxtContinueIn4G.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                m4GLayout.setVisibility(GONE);
                                play();
                            }
                        });
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Registered for CONNECTIVITY_ACTION in onAttachedToWindow and unregistered in
     * onDetachedFromWindow. It posts its messages to handlerWifiDuringPlay.
     */
    private WifiBroadCastReceiver wifiReceiverDuringPlay;

    /**
     * Orientation the sensor listener last applied or recorded. Requests are made only when the
     * sensor band differs from these flags, so the same orientation is not requested repeatedly.
     */
    private boolean mIsLand = false;
    private boolean mIsLandReverse = false;

    /**
     * Set by startPlay. When true and the global VIP state is false, reaching 20% of the duration
     * shows the buy layout and pauses playback.
     */
    private boolean isVipVideo = false;

    private OnBuyVipLayoutListener onBuyVipLayoutListener;

    /**
     * Set together only after saveImageToGallery succeeds, and cleared at the start of each
     * capture and on a failed save. Every share button requires both to be non-null.
     */
    public Bitmap mCapturedBitmap;

    public String mCapturedBitmapPath;

    /**
     * Text and link supplied by setShareInfo. Only the ibtn_share_weibo branch attaches them to
     * the captured image.
     */
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    /**
     * Created in onAttachedToWindow, so the ibtn_share_weixin, ibtn_share_friend and ibtn_share_qq
     * branches rely on the view being attached.
     */
    public ImageShare mfakeShareDialgForCapture;

    /**
     * Handler on a background HandlerThread started in onAttachedToWindow. Its looper is quit in
     * onDetachedFromWindow, after which messages posted to it no longer run.
     */
    public Handler mCaptureHandler;
    HandlerThread mCaptureHandlerThread;
    private Looper mCaptureLooper;

    /**
     * Last status from onMediaPlayStatus, excluding codes 2, 8 and 9. It is 0 before the first
     * status arrives, which clickPlay and onStopTrackingTouch treat like stopped or error.
     */
    private int videoTag;


    /**
     * Rate codes held in currentRate. CustomSelectRateView reports the same codes, and refreshView
     * receives them to mark the current rate.
     */
    private final int RATE_ONE = 1;
    private final int RATE_ONE_TWENTYFIVE = 2;
    private final int RATE_ONE_HALF = 3;
    private int currentRate = RATE_ONE;

    /**
     * These are message codes for `handler`. DOUBLE_CLICK and SHOW_LOCK_IMG_TAG must differ from
     * HIDE_CONTROLL and SHOW_CONTROLL.
     */
    private final int HIDE_CONTROLL = 1;
    private final int SHOW_CONTROLL = 2;
    /**
     * DOUBLE_CLICK carries the tap count in arg1. SHOW_LOCK_IMG_TAG, declared further down as
     * 1001, hides the lock icon after its timed display.
     */
    private final int DOUBLE_CLICK = 3;

    /**
     * Position to resume from after a line change or a network loss. playByUrl and startPlay seek
     * to currentTime * 1000 when isChangeLine2Play is set, and then clear the flag.
     */
    public int currentTime;   //当前时间(切换线路的时候)
    private int currentLinePosition; //当前线路位置
    /**
     * Marks that the next playByUrl or startPlay must seek to currentTime.
     */
    public boolean isChangeLine2Play = false;//更换线路进行播放
    /**
     * Line list filled by setLineData2 and read by both line pickers and changeLine. It is
     * refilled in place and never reassigned after initData.
     */
    private ArrayList<StreamLine> dirInfoLineList; //流信息

    /**
     * Built on the first showChoseSubtitle call and reused afterwards. changeScreen and the
     * paywall path dismiss it.
     */
    private PopupWindow mSubtitleWindow;//选择字幕

    public GetVideoInfo getVideoInfo;

    private Drawable startIcon;//开始播放图标
    private Drawable stopIcon;//结束播放图标

    public SubtitleHelperForCommonVideoPlayer mSubtitleHelper;//字幕助手

    /**
     * Clears the seek-drag flag. onStartTrackingTouch removes any pending post of it from handler.
     */
    private Runnable mSeekFinisherRunnable; //结束拖动进度条
    /**
     * True while the seek bar or a horizontal drag is scrubbing. Time ticks then leave the seek
     * bar alone, and HIDE_CONTROLL keeps rescheduling itself instead of hiding the controls.
     */
    private boolean isTouchSeekBar;
    /**
     * Set when the surface is destroyed and cleared when it is created again.
     */
    private boolean isAutoPlay;

    /**
     * Height of the portrait rate popup in pixels: 90 dp, converted once with the display density.
     */
    private int mRatePopupHeight;
    private ViewPropertyAnimatorListener mAnimatorShowListener;
    private ViewPropertyAnimatorListener mAnimatorGoneListener;

    /**
     * Number of ACTION_DOWN events since the last DOUBLE_CLICK message was handled.
     */
    private int count = 0;//记录双击的次数
    /**
     * Runs on the main thread and orders the delayed show and hide of the controls, double-tap
     * detection and the lock-icon timeout. Each sender removes earlier messages of the same kind
     * before posting, so only the latest one of each kind fires.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_CONTROLL) {
                // A drag is still in progress, so the hide is retried every 4000 ms until the drag
                // ends.
                if (isTouchSeekBar) {
                    Message mesg = new Message();
                    mesg.what = HIDE_CONTROLL;
                    handler.sendMessageDelayed(mesg, 4000);
                } else {
                    setIconVisible(View.GONE, mTopLayout, mBottomLayout, mLockLayout, mVideoPlayImg);
                    mBottomLayout.clearAnimation();
                    mTopLayout.clearAnimation();
                    mBottomLayout.setAnimation(AnimationUtil.moveOutToViewBottom());
                    mTopLayout.setAnimation(AnimationUtil.moveOutToViewLocation());
                    // In landscape the lock icon stays if it is in its own timed display, which
                    // SHOW_LOCK_IMG_TAG ends.
                    if (isLandscape()) {
                        if (!lockImgClicked) {
                            mMyLock.setVisibility(GONE);
                            mMyLock.setAnimation(AnimationUtil.moveOutToViewLeftLocation());
                        }
                        if (mMyCatchScreen.getVisibility() == VISIBLE) {
                            mMyCatchScreen.setVisibility(GONE);
                            mMyCatchScreen.setAnimation(AnimationUtil.moveOutToViewRightLocation());
                        }
                    }
                }
            } else if (msg.what == SHOW_CONTROLL) {
                // The lock tag is set, so only the lock icon is shown and its 4-second timer
                // restarted. The top and bottom bars stay hidden.
                if ((boolean) mMyLock.getTag()) {
                    if (mMyLock.getVisibility() != VISIBLE) {
                        mMyLock.setVisibility(VISIBLE);
                        mMyLock.setAnimation(AnimationUtil.moveInFromViewLeftLocation());
                    }
                    lockImgClicked = true;
                    handler.removeMessages(SHOW_LOCK_IMG_TAG);
                    Message mesg = new Message();
                    mesg.what = SHOW_LOCK_IMG_TAG;
                    handler.sendMessageDelayed(mesg, 4000);
                } else {
                    setIconVisible(View.VISIBLE, mTopLayout, mBottomLayout, mLockLayout);
                    mBottomLayout.clearAnimation();
                    mTopLayout.clearAnimation();
                    mBottomLayout.setAnimation(AnimationUtil.moveToViewBottom());
                    mTopLayout.setAnimation(AnimationUtil.moveToViewLocation());
                    // Showing the controls in landscape clears lockImgClicked, so a later
                    // HIDE_CONTROLL removes the lock icon along with the bars.
                    if (isLandscape()) {
                        if (mMyCatchScreen.getVisibility() != VISIBLE) {
                            mMyCatchScreen.setVisibility(VISIBLE);
                            mMyCatchScreen.setAnimation(AnimationUtil.moveInFromViewRightLocation());
                        }
                        mLockLayout.setVisibility(View.VISIBLE);
                        if (mMyLock.getVisibility() != VISIBLE) {
                            mMyLock.setVisibility(VISIBLE);
                            mMyLock.setAnimation(AnimationUtil.moveInFromViewLeftLocation());
                        }
                        lockImgClicked = false;
                    }
                }
            } else if (msg.what == DOUBLE_CLICK) {
                // arg1 is the tap count when the 400 ms window closed. For two taps 200 ms apart,
                // the first message (arg1 = 1) is removed by the second tap, and the remaining
                // message carries 2 and toggles playback. One or three taps do nothing here.
                count = msg.arg1;
                if (count == 2 && isLandscape() && !(boolean) findViewById(R.id.my_image_lock).getTag()) {
                    clickPlay();
                    // Cancels the controller show that the same taps scheduled through onClick, so
                    // a double tap only toggles playback.
                    handler.removeMessages(SHOW_CONTROLL);
                    handler.removeMessages(HIDE_CONTROLL);
                    if (mBottomLayout.getVisibility() == VISIBLE) {
                        hideController();
                    }
                }
                count = 0;
            } else if (msg.what == SHOW_LOCK_IMG_TAG) {
                if (lockImgClicked) {
                    lockImgClicked = false;
                    mMyLock.setVisibility(GONE);
                    mMyLock.setAnimation(AnimationUtil.moveOutToViewLeftLocation());
                }
            }
        }
    };
    /**
     * Refreshed on every global layout of the player. onScroll divides by these values, so a drag
     * before the first layout would divide by zero.
     */
    private int playerHeight;//播放器的高度
    private int playerWidth;//播放器的宽度
    /**
     * Re-evaluates the auto-rotate setting whenever it changes, enabling or disabling
     * mOrientationListener.
     */
    private RotationObserver mRotationObserver;
    private OrientationEventListener mOrientationListener;

    public CommonVideoPlayerView(Context context) {
        this(context, null);
    }

    public CommonVideoPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonVideoPlayerView(final Context context, AttributeSet attrs, int defStyleAttr) {
        // The order of these calls matters. initData creates dirInfoLineList before the line
        // windows receive it, and initView inflates the layout that both window initializers look
        // up by id.
        super(context, attrs, defStyleAttr);
        this.context = context;
        initData();
        initView();
        initSpinnerAndLandscapeRateWindow();
        initSpinnerAndLandscapeLineWindow();
        initListner();
    }

    /**
     * 显示横屏列表
     */
    public void showVideoList() {
        // Opens the landscape episode list, anchored to mAnchar.
        mLanscapeVideoSelect.show(mAnchar);
    }

    /**
     * 设置横屏视频列表数据
     *
     * @param list
     */
    public void setLanscapeVideoSelectData(ArrayList<CourseDirToCInfo> list) {
        // A null or empty list is ignored, so the previous entries stay in the landscape list.
        if (!CollectionsUtil.isListEmpty(list)) {
            mLanscapeVideoSelect.seData(list);
        }
    }

    /**
     * 设置点击监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnVideoDirClickListener listener) {
        mLanscapeVideoSelect.setOnItemClickListener(listener);
    }

    /**
     * 刷新列表
     */
    public void videoListNotifyDataSetChanged() {
        if (mLanscapeVideoSelect != null) {
            mLanscapeVideoSelect.videoListNotifyDataSetChanged();
        }
    }

    /**
     * 横屏列表跳到目标位置
     *
     * @param videoIndex
     */
    public void videoListScrollToPosition(int videoIndex) {
        mLanscapeVideoSelect.videoListScrollToPosition(videoIndex);
    }

    /**
     * Shows the mobile-network overlay instead of starting playback. The URL load and the caller's
     * runnable run only when the continue text is tapped. Without a context the method returns and
     * nothing is shown.
     */
    private void showPlayDialog(final String mVideoPath, final boolean isService, final Runnable runnable) {
        if (getContext() == null) return;
        m4GLayout.setVisibility(VISIBLE);
        hideCaptureLayoutIfNecessary();
        mLoadLayout.setVisibility(GONE);
        mTxtContinueIn4G.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                m4GLayout.setVisibility(GONE);
                mLoadLayout.setVisibility(VISIBLE);
                mMediaPlayerView.playByUrl(mVideoPath, isService);
                runnable.run();
            }
        });
    }

    /**
     * Applies any visibility constant to each listed view, despite the parameter name, and skips
     * null entries.
     */
    public void setIconVisible(int gone, View... views) {
        for (int i = 0; i < views.length; i++) {
            final View view = views[i];
            if (view != null) {
                view.setVisibility(gone);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Creates the objects the other initializers need before any view exists.
        mSeekFinisherRunnable = new Runnable() {
            @Override
            public void run() {
                isTouchSeekBar = false;
            }
        };
        mSubtitleHelper = new SubtitleHelperForCommonVideoPlayer(context, this);
        dirInfoLineList = new ArrayList<>();
    }

    /**
     * Copies each entry's id, name, default flag and URL into StreamLine objects, then refills
     * dirInfoLineList and hands it to both pickers. The first entry with lineDefault becomes the
     * current line. For [A(false), B(true), C(true)], position 1 and the label "B" are chosen. If
     * no entry is default, the previous position and label are kept.
     */
    public void setLineData2(List<LivingStringUrlBean.RtBean.LinesBean> lineList) {
        ArrayList<StreamLine> lineList2 = new ArrayList<>();
        for (int i = 0; i < lineList.size(); i++) {
            StreamLine line2 = new StreamLine();
            line2.lineID = (lineList.get(i).lineID);
            line2.lineName = (lineList.get(i).lineName);
            line2.lineDefault = (lineList.get(i).lineDefault);
            line2.lineUrl = (lineList.get(i).lineUrl);
            lineList2.add(line2);
        }
        dirInfoLineList.clear();
        dirInfoLineList.addAll(lineList2);
        spinnerLineWindow.setLineList(dirInfoLineList);
        mLanscapeLineSelect.setLineList(dirInfoLineList);
        for (int i = 0; i < dirInfoLineList.size(); i++) {
            if (dirInfoLineList.get(i).lineDefault) {
                currentLinePosition = (i);
                spinnerLineWindow.setCurrentPosition(currentLinePosition);
                mLanscapeLineSelect.setCurrentPosition(currentLinePosition);
                mLineLayout.setText(dirInfoLineList.get(i).lineName);
                return;
            }
        }
    }

    /**
     * Inflates the layout into this view, caches its children and wires their listeners. It must
     * run before either window initializer, because those look up views from this layout.
     */
    @SuppressWarnings("deprecation")
    private void initView() {
        startIcon = getContext().getResources().getDrawable(R.mipmap.dianbo_half_start);
        stopIcon = getContext().getResources().getDrawable(R.mipmap.dianbo_half_stop);
        View.inflate(getContext(), R.layout.view_vlc_videoplay_two_c_for_common, this);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        rl_video.setOnClickListener(this);
        rl_video.setOnTouchListener(this);
        mTopLayout = (RelativeLayout) findViewById(R.id.topLayout);
        mAnchar = findViewById(R.id.anchar);
        rl_close_chapter = (RelativeLayout) findViewById(R.id.rl_close_chapter);
        findViewById(R.id.close_chapter_btn).setOnClickListener(this);
        mBottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        ll_chapter = (LinearLayout) findViewById(R.id.ll_chapter);
        mBackImg = (ImageView) findViewById(R.id.backImg);
        mBackImg.setOnClickListener(this);

        //截图
        mCaptureLayout = (RelativeLayout) findViewById(R.id.capture_screen_layout);
        mCancelCapture = (TextView) findViewById(R.id.cancel_capture);
        mCancelCapture.setOnClickListener(this);
        mCaptureImg = (ImageView) findViewById(R.id.capture_img);
        mCapturePd = (ProgressBar) findViewById(R.id.pb);
        mCaptureTxt = (TextView) findViewById(R.id.txt_capture);
        //播放
        mMyLock = (ImageView) findViewById(R.id.my_image_lock);
        // The lock icon's tag holds the lock state as a Boolean, and many methods cast it without
        // a null check. It therefore has to be set here before any touch or status callback can
        // read it.
        mMyLock.setTag(false);
        mMyLock.setOnClickListener(this);
        mMyCatchScreen = (ImageView) findViewById(R.id.my_catch_screen);
        mMyCatchScreen.setOnClickListener(this);
        mVideoName = (TextView) findViewById(R.id.topName);
        mVideoName_replay = (TextView) findViewById(R.id.topName_replay);
        mMediaPlayerView = (VlcMediaPlayerView) findViewById(R.id.mediaplayerView);
        mMediaPlayerView.setMediaPlayStatusClickListener(this);

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Starts the player at one third of the display height, the portrait size. changeScreen
        // replaces it when the layout switches.
        videoLandscape(dm.heightPixels / 3);

        mVideoPlayImg = (ImageView) findViewById(R.id.videoPlayImg);
        mVideoPlayImg.setOnClickListener(this);
        mLoadLayout = (LinearLayout) findViewById(R.id.loadLayout);
        ll_btns = (LinearLayout) findViewById(R.id.ll_btns);

        //底部
        mPlayImg = (ImageView) findViewById(R.id.playImg);
        mPlayImg.setOnClickListener(this);
        mPlayImg_p = (ImageView) findViewById(R.id.playImg_portrait);
        mPlayImg_p.setOnClickListener(this);
        mPlayNext = (ImageView) findViewById(R.id.play_next_video);
        mPlayNext.setOnClickListener(this);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Stays disabled until status 3 (playing), so the user cannot scrub before the duration
        // and surface are ready.
        mSeekBar.setEnabled(false);
        mCurrentTimeText = (TextView) findViewById(R.id.currentTimeText);
        mTotalTimeText = (TextView) findViewById(R.id.totalTimeText);
        mCurrentTimeText_p = (TextView) findViewById(R.id.currentTimeText_portrait);
        mTotalTimeText_p = (TextView) findViewById(R.id.totalTimeText_portrait);
        mZoomImg = (ImageView) findViewById(R.id.zoomImg);
        mZoomImg.setOnClickListener(this);
        mZoomImgBotton = (ImageView) findViewById(R.id.zoomImg_botton);
        mZoomImgBotton.setOnClickListener(this);
        findViewById(R.id.zoomImg_below).setOnClickListener(this);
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

        mLockLayout = (ImageView) findViewById(R.id.lockLayout);
        mLockLayout.setOnClickListener(this);
        mLockLayout.setImageBitmap(null);

        mLanscapeVideoSelect = new LanscapeVideoSelect(context);

        // 亮度控制
        gesture_bright_layout = (RelativeLayout) findViewById(R.id.gesture_bright_layout);
        gesture_volume_layout = (RelativeLayout) findViewById(R.id.gesture_volume_layout);
        gesture_iv_player_bright = (ImageView) findViewById(R.id.gesture_iv_player_bright);
        gesture_iv_player_volume = (ImageView) findViewById(R.id.gesture_iv_player_volume);
        geture_tv_bright_percentage = (TextView) findViewById(R.id.geture_tv_bright_percentage);
        geture_tv_bright_percentage_pb = (ProgressBar) findViewById(R.id.geture_tv_bright_pb);
        geture_tv_volumn_percentage_pb = (ProgressBar) findViewById(R.id.geture_tv_volume_pb);
        geture_tv_volume_percentage = (TextView) findViewById(R.id.geture_tv_volume_percentage);
        gesture_progress_layout = (RelativeLayout) findViewById(R.id.gesture_progress_layout);
        geture_tv_progress_time = (TextView) findViewById(R.id.geture_tv_progress_time);
        gesture_iv_progress = (ImageView) findViewById(R.id.gesture_iv_progress);


        // This listener is never removed, so playerWidth and playerHeight follow every resize,
        // including orientation changes.
        ViewTreeObserver viewObserver = mMediaPlayerView.getViewTreeObserver();
        viewObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                playerWidth = mMediaPlayerView.getWidth();
                playerHeight = mMediaPlayerView.getHeight();
            }
        });

        mGestureDetector = new GestureDetector(getContext(), this);
        audiomanager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        // Music-stream limits are read once here. The current volume is read again on each
        // touch-down.
        maxVolume = audiomanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // 获取当前值
        currentVolume = audiomanager.getStreamVolume(AudioManager.STREAM_MUSIC);

        /**
         * 分享
         */
        findViewById(R.id.ibtn_share_weixin).setOnClickListener(this);
        findViewById(R.id.ibtn_share_weixin_text).setOnClickListener(this);
        findViewById(R.id.ibtn_share_friend).setOnClickListener(this);
        findViewById(R.id.ibtn_share_friend_text).setOnClickListener(this);
        findViewById(R.id.ibtn_share_qq).setOnClickListener(this);
        findViewById(R.id.ibtn_share_qq_text).setOnClickListener(this);
        findViewById(R.id.ibtn_share_weibo).setOnClickListener(this);
        findViewById(R.id.ibtn_share_weibo_text).setOnClickListener(this);

        mBackInNetDown = (ImageView) findViewById(R.id.back_in_net_down);
        mBackInNetDown.setOnClickListener(this);
        mImgInNetDown = (ImageButton) findViewById(R.id.img_in_net_down);
        mTxtInNetDown = (TextView) findViewById(R.id.txt_in_net_down);
        mRetryInNetDown = (TextView) findViewById(R.id.retry_in_net_down);
        mRetryInNetDown.setOnClickListener(this);
        mNetDownLayout = (RelativeLayout) findViewById(R.id.net_down_layout);

        mBackIn4G = (ImageView) findViewById(R.id.back_in_4g);
        mBackIn4G.setOnClickListener(this);
        mTxtIn4G = (TextView) findViewById(R.id.txt_in_4g);
        mContinueIn4GLayout = (LinearLayout) findViewById(R.id.continue_in_4g_layout);
        mImgContinueIn4G = (ImageView) findViewById(R.id.img_continue_in_4g);
        mTxtContinueIn4G = (TextView) findViewById(R.id.continue_in_4g);
        mExitIn4G = (TextView) findViewById(R.id.exit_in_4g);
        mExitIn4G.setOnClickListener(this);
        m4GLayout = (RelativeLayout) findViewById(R.id.net_4g_layout);

        mReplayLayout = (RelativeLayout) findViewById(R.id.replay_layout);
        mBackInReplay = (ImageView) findViewById(R.id.back_in_replay);
        mBackInReplay.setOnClickListener(this);
        mImgReplay = (ImageView) findViewById(R.id.replay_img);
        mTxtReplay = (TextView) findViewById(R.id.replay_txt);
        mTxtReplay.setOnClickListener(this);

    }

    /**
     * 播放
     *
     * @param mVideoPath 播放地址
     * @param videoName  视频名称
     * @param totalTime  总时长
     * @param startTime  开始时间
     * @param isService  是否开启了字幕服务
     * @param videoId    视频id（用于查字幕）
     */
    public void startPlay(final String mVideoPath,
                          String videoName, int totalTime, long startTime,
                          final boolean isService, final int videoId, boolean isVipVideo) {
        // Stores the VIP flag, labels and duration first, then starts playback either right away
        // or after the mobile-network prompt. In both paths the runner runs only after playByUrl,
        // so the subtitle load and the pending line-change seek follow the new source.
        try {
            this.isVipVideo = isVipVideo;
            setTotalTime(totalTime);//设置总时长
            mVideoName.setText(videoName);//设置名称
            mVideoName_replay.setText(videoName);
            Runnable runner = new Runnable() {
                @Override
                public void run() {
                    if (isService) mSubtitleHelper.initSubtitle(videoId);
                    // Resumes a line change at the saved position. currentTime is multiplied by
                    // 1000, as in seekTo.
                    if (isChangeLine2Play) {
                        isChangeLine2Play = false;
                        mMediaPlayerView.videoSeek(currentTime * 1000);
                    }
                    // Closes an open chapter panel so that it does not cover the new video.
                    // Landscape uses the side slide-out and portrait uses the slide-down.
                    if (ll_chapter != null && ll_chapter.getVisibility() == View.VISIBLE) {
                        if (isLandscape()) {
                            showLandscapeChapterWindow(View.GONE);
                        } else {
                            com.solveBex.util.AnimationUtil.getInstance().translateToGoneUp2Down(ll_chapter, mAnimatorGoneListener);
                        }
                        if (rl_close_chapter.getVisibility() == View.VISIBLE) {
                            rl_close_chapter.setVisibility(View.GONE);
                        }
                    }
                    mZoomImgBotton.setVisibility(View.GONE);
                }
            };
            //判断网络类型
            if (ConnectionUtil.getInstance().getConnectedType() == ConnectionUtil.Type.MOBILE) {
                mMediaPlayerView.videoPause();
                showPlayDialog(mVideoPath, isService, runner);
            } else {
                mMediaPlayerView.videoPause();
                mMediaPlayerView.playByUrl(mVideoPath, isService);
                runner.run();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断视频是否播放
     *
     * @return
     */
    public boolean isPlaying() {
        // Returns false when there is no player view.
        return mMediaPlayerView != null ? mMediaPlayerView.isPlaying() : false;
    }

    /**
     * 播放
     */
    public void play() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoPlay();
    }

    /**
     * 暂停
     */
    public void pause() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoPause();
    }

    /**
     * Converts from seek-bar units to the player's units by multiplying by 1000, so progress 90
     * becomes videoSeek(90000).
     */
    public void seekTo(int progress) {
        if (mMediaPlayerView != null) mMediaPlayerView.videoSeek(progress * 1000);
    }

    public void setRate(float rate) {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.setRate(rate);
        }
        // Only 1.0 and 1.25 have their own codes. Every other rate, such as 1.5 or 2.0, is stored
        // as RATE_ONE_HALF. The label shows the float as written, for example "1.25x".
        currentRate = rate == 1.0f ? RATE_ONE : (rate == 1.25f ? RATE_ONE_TWENTYFIVE : RATE_ONE_HALF);
        if (mRateLayout != null) {
            mRateLayout.setText(rate + "x");
        }
    }

    public void stop() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoStop();
    }

    /**
     * 设置视频名称
     */
    public void setVideoName(String videoName) {
        mVideoName.setText(videoName);
        mVideoName_replay.setText(videoName);
    }

    /**
     * 设置总时长
     */
    public void setTotalTime(int totalTime) {
        // The seek bar's maximum equals totalTime, so progress uses the same units as
        // getCurrentTime and seekTo.
        try {
            mSeekBar.setMax(totalTime);
            mTotalTimeText.setText("/ " + FileUtil.formatTime(totalTime, false));
            mTotalTimeText_p.setText("/ " + FileUtil.formatTime(totalTime, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 触发触屏事件时刻
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouch(View v, MotionEvent m) {

        // Every touch-down raises count and reposts DOUBLE_CLICK with the new count. Only the
        // message from the last tap within 400 ms survives.
        if (m.getAction() == MotionEvent.ACTION_DOWN) {
            count++;
            handler.removeMessages(DOUBLE_CLICK);
            final Message mesg = new Message();
            mesg.what = DOUBLE_CLICK;
            mesg.arg1 = count;
            handler.sendMessageDelayed(mesg, 400);
        } else if (m.getAction() == MotionEvent.ACTION_UP || m.getAction() == MotionEvent.ACTION_CANCEL) {
            // Ends an active drag. A progress drag commits its position through
            // onStopTrackingTouch, and the end time is stamped so that a tap right after it does
            // not show the controls.
            if (GESTURE_FLAG != 0) {
                if (mBottomLayout.getVisibility() == View.VISIBLE) {
                    hideController();
                }
                if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                    onStopTrackingTouch(mSeekBar);
                }
                GESTURE_FLAG = 0;
                GESTURE_FLAG_HAS_BEEN_VALID = System.currentTimeMillis();
            }

            // 隐藏触屏时屏幕和音量的各个部分
            gesture_bright_layout.setVisibility(View.GONE);
            gesture_volume_layout.setVisibility(View.GONE);
            gesture_progress_layout.setVisibility(View.GONE);
            // 记录当前屏幕亮度
            mBrightness = ((Activity) getContext()).getWindow().getAttributes()
                    .screenBrightness;
            // The brightness read just above and this position become the baselines for the next
            // gesture.
            playingTime = mMediaPlayerView.getCurrentTime();
        }
        Log.i("zzy", "onTouch,action=" + m.getAction());
        // The detector's result is returned, and onDown returns false. The touch listener
        // therefore does not consume the event, so rl_video's onClick still fires on a plain tap.
        return mGestureDetector.onTouchEvent(m);
    }

    /**
     * Marks the next scroll as the first of this touch and takes fresh position and volume
     * baselines. Returning false keeps the tap available to the click listener.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        Log.i("zzy", "onDown");
        firstScroll = true;// 设定是触摸屏幕后第一次scroll的标志
        playingTime = mMediaPlayerView.getCurrentTime();
        // 当前音量
        currentVolume = audiomanager
                .getStreamVolume(AudioManager.STREAM_MUSIC);

        return false;
    }

    /**
     * Does nothing while the lock tag is set. The first scroll of a touch chooses the mode.
     * Horizontal dominance scrubs. A vertical drag starting right of 3/5 of w changes volume, and
     * one starting left of 2/5 of playerWidth changes brightness. With both widths at 1080, x >
     * 648 is volume, x < 432 is brightness, and the band in between does nothing.
     */
    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Log.i("zzy", "onScroll,distanceY=" + distanceY);
        if (!(boolean) findViewById(R.id.my_image_lock).getTag()) {
            float mOldX = e1.getX(), mOldY = e1.getY();
            int y = (int) e2.getY();
            // 第一次scroll执行
            if (firstScroll) {
                // 以触摸屏幕后第一次滑动为标准，避免在屏幕上操作切换混乱
                if (Math.abs(distanceX) >= Math.abs(distanceY)) {// 为滑动的时候
                    // 显示控制进度的布局
                    gesture_progress_layout.setVisibility(View.VISIBLE);
                    gesture_volume_layout.setVisibility(View.GONE);
                    gesture_bright_layout.setVisibility(View.GONE);
                    GESTURE_FLAG = GESTURE_MODIFY_PROGRESS;
                    // Sets isTouchSeekBar so that time ticks stop moving the seek bar while the
                    // user scrubs.
                    onStartTrackingTouch(mSeekBar);
                } else {
                    if (mOldX > w * 3.0 / 5) {// 右侧滑动为音量
                        gesture_volume_layout.setVisibility(View.VISIBLE);
                        gesture_bright_layout.setVisibility(View.GONE);
                        gesture_progress_layout.setVisibility(View.GONE);
                        GESTURE_FLAG = GESTURE_MODIFY_VOLUME;
                    } else if (mOldX < playerWidth * 2.0 / 5) {// 左侧滑动的为亮度
                        gesture_bright_layout.setVisibility(View.VISIBLE);
                        gesture_volume_layout.setVisibility(View.GONE);
                        gesture_progress_layout.setVisibility(View.GONE);
                        GESTURE_FLAG = GESTURE_MODIFY_BRIGHT;
                    }
                }
            }
            if (GESTURE_FLAG == GESTURE_MODIFY_PROGRESS) {
                // 说明是左右滑动
                if (Math.abs(distanceX) > Math.abs(distanceY)) {// 左右滑动
                    // A positive distanceX means the finger moved left, which scrubs backward.
                    if (distanceX > 0) {
                        gesture_iv_progress.setImageResource(R.drawable.backward);
                        // 对当前进度的时间赋值
                        if (playingTime < 0) {
                            playingTime = mMediaPlayerView.getCurrentTime();
                        }
                        // At 3 or less the position snaps to 0 instead of moving by the scaled
                        // distance.
                        if (playingTime > 3) {
                            playingTime -= distanceX / DensityUtil.dip2px(1f) / STEP_PROGRESS;
                        } else {
                            playingTime = 0;
                        }
                    } else if (distanceX < 0) {
                        gesture_iv_progress.setImageResource(R.drawable.forward);
                        // Moving forward within 16 units of the end pins the position at total -
                        // 10. With a total of 600, a position of 590 is set back to 590.
                        if (playingTime < getTotalTime() - 16) {
                            playingTime -= distanceX / DensityUtil.dip2px(1f);
                        } else {
                            playingTime = getTotalTime() - 10;
                        }
                    }

                    // Clamps a position that went below zero during backward scrubbing.
                    if (playingTime < 0) {
                        playingTime = 0;
                    }
                    String time = FileUtil.formatTime(playingTime, false);
                    setCurrentTime(playingTime, time);
                    geture_tv_progress_time.setText(FileUtil.formatTime(playingTime, false) + "/" + FileUtil.formatTime(getTotalTime(), false));
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_VOLUME) {
                // 根据两次scroll的Y轴距离，判断增大或减少音量，赋值给curVoice
                int curVoice = currentVolume;
                // The change is measured from the drag's start point and the volume at touch-down,
                // not from the previous event. With maxVolume 15, playerHeight 600 and a 150 px
                // upward drag, the volume rises by 4. Starting from 5 that gives 9, shown as 9 *
                // 100 / 15 = 60%.
                if (Math.abs(distanceY) > Math.abs(distanceX)) {// 说明是上下滑动
                    curVoice += (int) ((mOldY - y) * (maxVolume + 1) / playerHeight);
                    //计算音量百分比
                    int percentage = (curVoice * 100) / maxVolume;
                    geture_tv_volume_percentage.setText(percentage + "%");
                    geture_tv_volumn_percentage_pb.setProgress(percentage);
                    audiomanager.setStreamVolume(AudioManager.STREAM_MUSIC,
                            curVoice, 0);
                }
            } else if (GESTURE_FLAG == GESTURE_MODIFY_BRIGHT) {
                gesture_iv_player_bright.setImageResource(R.drawable.brightness);
                // 首次调节亮度时读取当前窗口亮度
                if (mBrightness < 0) {
                    // On first use the window brightness is read. A value of 0 or below, including
                    // the unset -1, becomes 0.5, so the drag has a real starting level.
                    mBrightness = ((Activity) getContext()).getWindow()
                            .getAttributes().screenBrightness;
                    if (mBrightness <= 0.0f) {
                        mBrightness = 0.5f;
                    }
                    if (mBrightness < 0.01f) {
                        mBrightness = 0.01f;
                    }
                }
                WindowManager.LayoutParams lpa = ((Activity) getContext()).getWindow().getAttributes();
                // New brightness is the baseline plus the drag as a fraction of player height,
                // clamped to 0.01..1. A baseline of 0.5 and a 300 px upward drag on a 600 px
                // player give 1.0.
                lpa.screenBrightness = mBrightness + (mOldY - y) / playerHeight;
                if (lpa.screenBrightness > 1.0f) {
                    lpa.screenBrightness = 1.0f;
                } else if (lpa.screenBrightness < 0.01f) {
                    lpa.screenBrightness = 0.01f;
                }
                ((Activity) getContext()).getWindow().setAttributes(lpa);
                geture_tv_bright_percentage.setText((int) (lpa.screenBrightness * 100) + "%");
                geture_tv_bright_percentage_pb.setProgress((int) (lpa.screenBrightness * 100));
            }
            // Cancels pending show and hide messages while a gesture runs, so the bars do not
            // change under the finger.
            if (GESTURE_FLAG != 0) {
                if (mBottomLayout.getVisibility() == VISIBLE) {
                    handler.removeMessages(SHOW_CONTROLL);
                    handler.removeMessages(HIDE_CONTROLL);
                }
            }

            firstScroll = false;// 第一次scroll执行完成，修改标志
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float arg2, float arg3) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }


    /**
     * Called on a worker thread from the capture click. It writes the bitmap as a JPEG at quality
     * 100, named by the current time in milliseconds, into ZHSdownload under external storage. It
     * then adds a MediaStore row, broadcasts a media scan and publishes the file for sharing. On
     * any exception both capture fields are cleared, so the share buttons stay inactive.
     */
    public void saveImageToGallery(Context context, Bitmap bmp) {
        try {
            File appDir = new File(Environment.getExternalStorageDirectory(), "ZHSdownload");
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            FileOutputStream fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // 其次把文件插入到系统图库
            Log.i("zzy", "file.getAbsolutePath()=" + file.getAbsolutePath() + ",file.exists()=" + file.exists());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            //更新分享的图片
            mCapturedBitmap = bmp;
            mCapturedBitmapPath = file.getAbsolutePath();
            doListener(tagSetShareInfoForCapture);
        } catch (Exception e) {
            e.printStackTrace();
            mCapturedBitmap = null;
            mCapturedBitmapPath = null;
        }
    }

    /**
     * Draws the source bitmap and the text into a new ARGB_8888 copy of the same size, then
     * recycles the source. Callers must use only the returned bitmap afterwards.
     */
    private Bitmap drawTextAtBitmap(Bitmap bitmap, String text, int x, int y, Paint paint) {
        Bitmap newbit = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbit);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.drawText(text, x, y, paint);// 在x,y处用paint绘制文字
        canvas.save(Canvas.ALL_SAVE_FLAG);// 保存
        bitmap.recycle();
        return newbit;
    }

    /**
     * Stores the text and link attached to the captured image when the ibtn_share_weibo button
     * shares it.
     */
    public void setShareInfo(String shareTitle, String shareContent, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
    }

    /**
     * True while the lock icon is in its 4-second display started by a lock tap or a tap while
     * locked. HIDE_CONTROLL leaves the icon visible during that time.
     */
    private boolean lockImgClicked;//当前锁按钮是否有过操作
    /**
     * Must differ from HIDE_CONTROLL, SHOW_CONTROLL and DOUBLE_CLICK, because all four share one
     * handler.
     */
    private final int SHOW_LOCK_IMG_TAG = 1001;

    /**
     * 结束截屏界面
     */
    public void hideCaptureLayoutIfNecessary() {
        // Also clears the lock tag that the capture click set. Callers use this whenever another
        // overlay replaces the capture panel.
        if (mCaptureLayout.getVisibility() == VISIBLE) {
            mCaptureLayout.setVisibility(View.GONE);
            mCaptureImg.setImageBitmap(null);
            mMyLock.setTag(false);
        }
    }

    /**
     * Shows the replay overlay and closes any capture panel so the two do not overlap.
     */
    public void showReplayLayoutAndHideCapture() {
        mReplayLayout.setVisibility(VISIBLE);
        hideCaptureLayoutIfNecessary();
    }

    /**
     * Dispatches by view id. Several branches delegate to other clicks or to the host through
     * doListener instead of acting themselves.
     */
    @Override
    public void onClick(View v) {
        Log.i("zzy", "onClick");
        if (v.getId() == R.id.back_in_net_down) {
            // While locked, the back arrow on the network-lost overlay is ignored. Otherwise it
            // acts like the top back button.
            if (!(boolean) findViewById(R.id.my_image_lock).getTag()) {
                mBackImg.performClick();
            }
        } else if (v.getId() == R.id.retry_in_net_down) {
            mNetDownLayout.setVisibility(View.GONE);
            // Retry goes through the play button, so clickPlay uses videoTag to decide between
            // resuming and asking the host to start again.
            mPlayImg.performClick();
        } else if (v.getId() == R.id.back_in_4g || v.getId() == R.id.exit_in_4g ||
                v.getId() == R.id.back_in_replay) {
            ((Activity) getContext()).finish();
        } else if (v.getId() == R.id.replay_txt) {
            // Replay resets the resume position and pending seek before asking the host, so the
            // video starts from 0.
            mReplayLayout.setVisibility(View.GONE);
            isChangeLine2Play = false;
            currentTime = 0;
            doListener(tagReplay);
        } else if (v.getId() == R.id.my_catch_screen) {
            // Clears the previous capture and sets the lock tag. This blocks gestures, sensor
            // rotation and changeScreen until the capture panel is closed.
            mCapturedBitmap = null;
            mCapturedBitmapPath = null;
            mMyLock.setTag(true);

            final Bitmap bitmap = ((TextureView) findViewById(R.id.mSurfaceView)).getBitmap();
            // When a subtitle is showing, its text is drawn into the frame at the subtitle view's
            // x and at its y plus 20 dp. The panel then shows the composited image, and that image
            // is what gets saved.
            if (mShowSubtitle.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mShowSubtitle.getText().toString())) {
                Paint testPaint = new Paint();
                testPaint.set(mShowSubtitle.getPaint());
                testPaint.setTextSize(mShowSubtitle.getTextSize());
                String s = mShowSubtitle.getText().toString();
                int i1 = (int) mShowSubtitle.getX();
                int i2 = (int) mShowSubtitle.getY();
                final Bitmap bitmap2 = drawTextAtBitmap(bitmap, s, i1, i2 + DisplayUtil.getInstance().dip2px(20), testPaint);
                mCaptureImg.setImageBitmap(bitmap2);
                mCaptureLayout.setVisibility(View.VISIBLE);
                mCapturePd.setVisibility(View.GONE);
                mCancelCapture.setVisibility(View.VISIBLE);
                mCaptureImg.setVisibility(View.VISIBLE);
                mCaptureTxt.setVisibility(View.VISIBLE);
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                saveImageToGallery(getContext(), bitmap2);
                            }
                        }).start();
            } else {
                mCaptureImg.setImageBitmap(bitmap);
                mCaptureLayout.setVisibility(View.VISIBLE);
                mCapturePd.setVisibility(View.GONE);
                mCancelCapture.setVisibility(View.VISIBLE);
                mCaptureImg.setVisibility(View.VISIBLE);
                mCaptureTxt.setVisibility(View.VISIBLE);
                new Thread(
                        new Runnable() {
                            @Override
                            public void run() {
                                saveImageToGallery(getContext(), bitmap);
                            }
                        }).start();
            }
        } else if (v.getId() == R.id.cancel_capture) {
            mCaptureLayout.setVisibility(GONE);
            mCaptureImg.setImageBitmap(null);
            mMyLock.setTag(false);
            Toast.makeText(getContext(), "取消分享", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.ibtn_share_weixin || v.getId() == R.id.ibtn_share_weixin_text) {
            Log.i("zzy", "ibtn_share_weixin");
            if (mCapturedBitmap != null && mCapturedBitmapPath != null) {
                hideCaptureLayoutIfNecessary();
                mfakeShareDialgForCapture.packname = "com.tencent.mm";
                mfakeShareDialgForCapture.setQQ = false;
                mfakeShareDialgForCapture.wxImageShare(mCapturedBitmapPath, 0);
            }
        } else if (v.getId() == R.id.ibtn_share_friend || v.getId() == R.id.ibtn_share_friend_text) {
            Log.i("zzy", "ibtn_share_friend");
            if (mCapturedBitmap != null && mCapturedBitmapPath != null) {
                hideCaptureLayoutIfNecessary();
                mfakeShareDialgForCapture.packname = "com.tencent.mm";
                mfakeShareDialgForCapture.setQQ = false;
                mfakeShareDialgForCapture.wxImageShare(mCapturedBitmapPath, 1);
            }
        } else if (v.getId() == R.id.ibtn_share_qq || v.getId() == R.id.ibtn_share_qq_text) {
            Log.i("zzy", "ibtn_share_qq");
            if (mCapturedBitmap != null && mCapturedBitmapPath != null) {
                hideCaptureLayoutIfNecessary();
                mfakeShareDialgForCapture.packname = "com.tencent.mobileqq";
                mfakeShareDialgForCapture.setQQ = true;
                mfakeShareDialgForCapture.qqImageShare(mCapturedBitmapPath);
            }
        } else if (v.getId() == R.id.ibtn_share_weibo || v.getId() == R.id.ibtn_share_weibo_text) {
            Log.i("zzy", "ibtn_share_weibo");
            if (mCapturedBitmap != null && mCapturedBitmapPath != null) {
                hideCaptureLayoutIfNecessary();
                // Builds a separate sharer that carries the title, content and URL from
                // setShareInfo together with the captured image.
                ImageShare weiboShare = new ImageShare((Activity) getContext());
                weiboShare.setShareInfoWithBitmap(shareTitle, shareContent, shareUrl, mCapturedBitmap, mCapturedBitmapPath);
                weiboShare.packname = "com.sina.weibo";
                weiboShare.setQQ = false;
                weiboShare.sendMultiMessage(false, true, false, false, false, false);
            }
        } else if (v.getId() == R.id.my_image_lock) {
            Log.i("zzy", "my_image_lock");
            // Locking hides visible controls. Both locking and unlocking start the 4-second timer
            // that hides the lock icon.
            if (!(boolean) mMyLock.getTag()) {
                mMyLock.setImageResource(R.drawable.lock_on);
                mMyLock.setTag(true);
                if (mTopLayout.getVisibility() == VISIBLE) {
                    hideController();
                }
            } else {
                mMyLock.setImageResource(R.drawable.lock_off);
                mMyLock.setTag(false);
            }
            lockImgClicked = true;
            handler.removeMessages(SHOW_LOCK_IMG_TAG);
            Message mesg = new Message();
            mesg.what = SHOW_LOCK_IMG_TAG;
            handler.sendMessageDelayed(mesg, 4000);
        } else if (v.getId() == R.id.play_next_video) {
            // While the loading overlay is visible, the host is told that the next video cannot
            // start yet. Otherwise the resume state is reset before asking for the next video.
            if (findViewById(R.id.loadLayout).getVisibility() == VISIBLE) {
                doListener(tagCannotPlayDueToBuffering);
            } else {
                isChangeLine2Play = false;
                currentTime = 0;
                doListener(tagPlayNext);
            }
        } else if (v.getId() == R.id.backImg) {//点击返回按钮
            // In landscape, back returns to portrait and requests that orientation. In portrait
            // the host handles it.
            if (isLandscape()) {
                changeScreen(false, false);
            } else {
                doListener(tagBack);
            }
        } else if (v.getId() == R.id.videoPlayImg) {//视频中间的点击播放
            clickPlay();
        } else if (v.getId() == R.id.playImg || v.getId() == R.id.playImg_portrait) {
            clickPlay();
        } else if (v.getId() == R.id.zoomImg || v.getId() == R.id.zoomImg_botton || v.getId() == R.id.zoomImg_below) {
            // Passing reverse = false means the current orientation decides the target: landscape
            // goes to portrait, portrait goes to landscape.
            changeScreen(false, false);
            doListener(tagChangeScreen);
        } else if (v.getId() == R.id.shareImg) {
            if (isLandscape()) showShareRegion();
        } else if (v.getId() == R.id.rateLayout) {
            //改变速率
            if (currentRate == RATE_ONE) {//点击一倍速度
                setRate(1.25f);
            } else if (currentRate == RATE_ONE_TWENTYFIVE) {
                setRate(1.5f);
            } else if (currentRate == RATE_ONE_HALF) {
                setRate(1.0f);
            }
        } else if (v.getId() == R.id.lineLayout) {
            // Tells the host first, with the label view as an argument. Landscape then shows the
            // inline picker, while portrait opens the popup at the button's window position.
            doListener(tagLine, mLineLayout);
            if (isLandscape()) {
                mLanscapeLineSelect.setVisibility(View.VISIBLE);
            } else {
                int[] location = new int[2];
                v.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                showPortraitSpinnerLineWindow(location);
            }
        } else if (v.getId() == R.id.chapterLayout) {
            doListener(tagChapter);
        } else if (v.getId() == R.id.choseType) {
            showChoseSubtitle();
        } else if (v.getId() == R.id.lockLayout) {
            //锁屏按钮不做处理
        } else if (v.getId() == R.id.rl_video) {
            // In landscape an open chapter panel is closed first. Otherwise the tap toggles the
            // controls. When locked, only the lock icon is shown, and the method returns before
            // the rate and line pickers are hidden.
            if (isLandscape() && ll_chapter.getVisibility() == View.VISIBLE) {
                showLandscapeChapterWindow(View.GONE);
            } else {
                if (mBottomLayout.getVisibility() == VISIBLE) {
                    hideController();
                } else {
                    if ((boolean) mMyLock.getTag()) {
                        if (mMyLock.getVisibility() != VISIBLE) {
                            mMyLock.setVisibility(VISIBLE);
                            mMyLock.setAnimation(AnimationUtil.moveInFromViewLeftLocation());
                        }
                        lockImgClicked = true;
                        handler.removeMessages(SHOW_LOCK_IMG_TAG);
                        Message mesg = new Message();
                        mesg.what = SHOW_LOCK_IMG_TAG;
                        handler.sendMessageDelayed(mesg, 4000);
                        return;
                    }
                    showControllerLaterHide();
                }
                if (mLanscapeRateSelect.getVisibility() == View.VISIBLE) {
                    mLanscapeRateSelect.setVisibility(View.GONE);
                }
                if (mLanscapeLineSelect.getVisibility() == View.VISIBLE) {
                    mLanscapeLineSelect.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.close_chapter_btn) {
            com.solveBex.util.AnimationUtil.getInstance().translateToGoneUp2Down(ll_chapter, mAnimatorGoneListener);
            rl_close_chapter.setVisibility(View.GONE);
        }
    }


    /**
     * 隐藏控制
     */
    public void hideController() {
        // Cancels any pending show so a queued show cannot reappear after this hide, and hides
        // after 400 ms.
        handler.removeMessages(HIDE_CONTROLL);
        handler.removeMessages(SHOW_CONTROLL);
        Message mesg = new Message();
        mesg.what = HIDE_CONTROLL;
        handler.sendMessageDelayed(mesg, 400);
    }

    /**
     * 显示控制并且延迟隐藏
     */
    public void showControllerLaterHide() {
        // Shows the bars after 400 ms and hides them 4000 ms after the tap. The 400 ms delay
        // matches the double-tap window, so a second tap can cancel the show. Taps within one
        // second of a drag's end do nothing.
        if (System.currentTimeMillis() - GESTURE_FLAG_HAS_BEEN_VALID > 1000) {
            handler.removeMessages(HIDE_CONTROLL);
            handler.removeMessages(SHOW_CONTROLL);
            //延迟显示
            Message mesg = new Message();
            mesg.what = SHOW_CONTROLL;
            handler.sendMessageDelayed(mesg, 400);
            //延迟隐藏
            Message mesg1 = new Message();
            mesg1.what = HIDE_CONTROLL;
            handler.sendMessageDelayed(mesg1, 4000);
        }
    }

    /**
     * 显示横屏时播放速率
     */
    public void showLandscapeRateWindow(int visiable) {
        // Showing also refreshes the picker's highlight from currentRate. Hiding is immediate,
        // without animation.
        if (visiable == VISIBLE) {
            mLanscapeRateSelect.setVisibilityWithAnimation(View.VISIBLE, mAnimatorShowListener);
            mLanscapeRateSelect.refreshView(currentRate);
        } else {
            mLanscapeRateSelect.setVisibility(GONE);
        }
    }

    /**
     * Alpha is reset to 1 before sliding in, in case the panel was faded out earlier.
     */
    public void showLandscapeChapterWindow(int visibility) {
        if (visibility == VISIBLE) {
            ViewCompat.animate(ll_chapter).alpha(1);
            com.solveBex.util.AnimationUtil.getInstance().translateToShow(ll_chapter, mAnimatorShowListener);
        } else {
            com.solveBex.util.AnimationUtil.getInstance().translateToGone(ll_chapter, mAnimatorGoneListener);
        }
    }

    /**
     * Only the hide listener acts. When the animation ends it sets the view to GONE and resets its
     * translation, so the next show starts from the laid-out position.
     */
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
                view.setVisibility(GONE);
                view.setTranslationX(0);
                view.setTranslationY(0);
            }

            @Override
            public void onAnimationCancel(View view) {

            }
        };
    }

    /**
     * 分享
     */
    private void showShareRegion() {
        // The host shows the share panel, and the bars are hidden so they do not cover it.
        doListener(tagShowShareLandscape);
        if (mBottomLayout.getVisibility() == VISIBLE) hideController();
    }

    /**
     * Returns at once until subtitle info exists. On the first call the window is built with the
     * adapter bound to the list at that moment. Later calls reuse the same window.
     */
    private void showChoseSubtitle() {
        if (mSubtitleHelper.getSubtitleInfoList() == null) {
            return;
        }

        if (mSubtitleWindow == null) {

            mSubtitleWindow = new PopupWindow();
            mSubtitleWindow.setAnimationStyle(R.style.SubtitlePopipAnimation_OnlyEnterr);

            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Panel width is one third of the display height, for example 360 px on a 1080 px tall
            // display.
            mSubtitleWindow.setWidth(dm.heightPixels / 3);
            mSubtitleWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mSubtitleWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mSubtitleWindow.setFocusable(true);
            mSubtitleWindow.setTouchable(true);
            mSubtitleWindow.setOutsideTouchable(true);

            mSubtitleWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                }
            });

            View view = View.inflate(context, R.layout.view_subtitle_chose_course, null);

            final ListView listView = (ListView) view.findViewById(R.id.listView);

            final ChoseSubtitleAdapter adapter = new ChoseSubtitleAdapter(context, mSubtitleHelper != null ? mSubtitleHelper.getSubtitleInfoList() : null);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Switching language reloads subtitles through resolveJson, clears the current
                    // text so no line from the old language remains, and closes the window.
                    adapter.setCurrentSelect(position);
                    mSubtitleHelper.resolveJson(mSubtitleHelper.getSubtitleInfoList().get(position).language);
                    setShowSubtitleContent("");
                    if (mSubtitleWindow != null && mSubtitleWindow.isShowing()) {
                        mSubtitleWindow.dismiss();
                    }

                }
            });

            mSubtitleWindow.setContentView(view);

        }
        mSubtitleWindow.showAtLocation(this, Gravity.RIGHT, 0, 0);
        if (mBottomLayout.getVisibility() == VISIBLE) {
            hideController();
        }

    }

    /**
     * Empty content hides the chooser. Non-empty content only sets the text and does not make a
     * hidden chooser visible again.
     */
    public void setChoseTypeContent(String content) {

        if (mChoseType != null) {
            if (TextUtils.isEmpty(content)) {
                mChoseType.setVisibility(View.GONE);
            } else {
                mChoseType.setText(content);
            }
        }
    }

    /**
     * Empty content hides the subtitle. Otherwise every literal "null" is removed, so "null hello"
     * becomes " hello". The chooser is then shown only in landscape when the helper reports
     * subtitles.
     */
    public void setShowSubtitleContent(String content) {
        if (mShowSubtitle != null) {
            if (TextUtils.isEmpty(content)) {
                if (mShowSubtitle.getVisibility() == View.VISIBLE) {
                    mShowSubtitle.setVisibility(View.GONE);
                }

            } else {
                mShowSubtitle.setVisibility(View.VISIBLE);
                mShowSubtitle.setText(content.replace("null", ""));
            }

            if (isLandscape() && mSubtitleHelper.isHaveSubtitle) {
                setChoseTypeVisibility(VISIBLE);
            } else {
                setChoseTypeVisibility(GONE);
            }
        }
    }

    /**
     * 播放视屏通过url
     */
    public void playByUrl(String url) {
        // Always loads with the subtitle flag true, then applies any pending line-change seek.
        mMediaPlayerView.playByUrl(url, true);
        if (isChangeLine2Play) {
            isChangeLine2Play = false;
            Log.i("zzy", "currentTime=" + currentTime);
            mMediaPlayerView.videoSeek(currentTime * 1000);
        }
    }

    /**
     * Pauses when playing. Otherwise states 0, 5 and 6 go to the host, and other states resume the
     * player directly. An empty player path additionally asks the host to initialize playback.
     */
    public void clickPlay() {
        try {
            if (isPlaying()) {
                mMediaPlayerView.videoPause();
                doListener(tagStatePause);
            } else {
                // 播放器状态为停止(5)、错误(6)或尚无状态(0)时交给外部处理
                if (videoTag == 5 || videoTag == 6 || videoTag == 0) {
                    doListener(tagPlayClick);
                } else {
                    mMediaPlayerView.videoPlay();
                    doListener(tagPauseClick);
                }
                if (TextUtils.isEmpty(mMediaPlayerView.getPath())) {
                    doListener(tagInitPlay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each part is guarded by a null check, so repeated calls set it up only once. The landscape
     * picker is placed at two thirds of the display height, for example a 1280 px left margin when
     * the height is 1920.
     */
    public void initSpinnerAndLandscapeRateWindow() {
        if (mLanscapeRateSelect == null) {
            mLanscapeRateSelect = (CustomSelectRateView) findViewById(R.id.landscape_rate_select);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLanscapeRateSelect.getLayoutParams();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            params.leftMargin = dm.heightPixels / 3 * 2;
            mLanscapeRateSelect.setLayoutParams(params);
            mLanscapeRateSelect.setOnRateChangeListener(new CustomSelectRateView.OnRateChangeListener() {
                @Override
                public void onRateChange(int rate) {
                    if (rate == RATE_ONE) {
                        Log.i("zzy", "1.0f");
                        setRate(1.0f);
                    } else if (rate == RATE_ONE_TWENTYFIVE) {
                        Log.i("zzy", "1.25f");
                        setRate(1.25f);
                    } else if (rate == RATE_ONE_HALF) {
                        Log.i("zzy", "1.5f");
                        setRate(1.5f);
                    }
                    showLandscapeRateWindow(GONE);
                }
            });
        }
        if (spinnerRateWindow == null) {
            spinnerRateWindow = new SpinnerRatePopupWindow(getContext());
            // Computed only while still 0, so the 90 dp conversion happens once.
            if (mRatePopupHeight == 0) mRatePopupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90, getResources().getDisplayMetrics());

            spinnerRateWindow.setRateClickListener(new SpinnerRatePopupWindow.SpinnerRatePopupClickListener() {
                @Override
                public void onOneRateClick(View view) {
                    Log.i("zzy", "1.0f");
                    setRate(1.0f);
                }

                @Override
                public void onOneAndTwentyFiveRateClick(View view) {
                    Log.i("zzy", "1.25f");
                    setRate(1.25f);
                }

                @Override
                public void onOneAndHalfRateClick(View view) {
                    Log.i("zzy", "1.5f");
                    setRate(1.5f);
                }
            });
        }
    }

    /**
     * Both pickers route the selection to changeLine. The landscape picker also hides itself
     * afterwards with the hide animation.
     */
    public void initSpinnerAndLandscapeLineWindow() {
        if (spinnerLineWindow == null) {
            spinnerLineWindow = new SpinnerLinePopupWindow(getContext());
            spinnerLineWindow.setLineList(dirInfoLineList);
            spinnerLineWindow.setOnItemClickListener(new SpinnerLinePopupWindow.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    changeLine(position);
                }
            });
        }
        if (mLanscapeLineSelect == null) {
            mLanscapeLineSelect = (CustomSelectLineView) findViewById(R.id.custom_select_view);
            mLanscapeLineSelect.setLineList(dirInfoLineList);
            mLanscapeLineSelect.setOnItemClickListener(new CustomSelectLineView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    changeLine(position);
                    mLanscapeLineSelect.setVisibilityWithAnimation(GONE, mAnimatorGoneListener);
                }
            });
        }
    }

    /**
     * Ignores indexes outside the list and null entries. The resume position is updated only when
     * the player reports a non-zero time, so a line chosen before playback starts keeps the
     * earlier value. The host reloads through changeListener, and the next playByUrl or startPlay
     * consumes the pending seek.
     */
    private void changeLine(int position) {
        if (position < 0 || position >= dirInfoLineList.size() || dirInfoLineList.get(position) == null) return;
        if (mMediaPlayerView != null && mMediaPlayerView.getCurrentTime() != 0) {
            currentTime = mMediaPlayerView.getCurrentTime();
        }
        isChangeLine2Play = true;
        currentLinePosition = position;
        changeListener.changeLine(currentLinePosition);
        mLineLayout.setText(dirInfoLineList.get(currentLinePosition).lineName);
        spinnerLineWindow.setCurrentPosition(currentLinePosition);
        mLanscapeLineSelect.setCurrentPosition(currentLinePosition);
    }

    /**
     * Places the popup so that its bottom edge sits at the button's top: y = button y - popup
     * height.
     */
    private void showPortraitSpinnerLineWindow(int[] location) {
        spinnerLineWindow.setLineList(dirInfoLineList);
        spinnerLineWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - spinnerLineWindow.getViewHeight());
    }

    //显示横屏线路
    public void showLandscapeLineWindow(int visiable) {
        // Re-sends the shared line list on every show, so the picker reflects the latest
        // setLineData2.
        if (visiable == VISIBLE) {
            mLanscapeLineSelect.setVisibilityWithAnimation(View.VISIBLE, mAnimatorShowListener);
            mLanscapeLineSelect.setLineList(dirInfoLineList);
        } else {
            mLanscapeLineSelect.setVisibility(GONE);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        changeScreen(true, true);
    }

    /**
     * Returns the auto-rotate setting, or 0 when the setting is missing.
     */
    private int getRotationStatus(Context context) {
        int status = 0;
        try {
            status = android.provider.Settings.System.getInt(context.getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * Sensor-driven rotation runs only while the system auto-rotate setting is 1.
     */
    private void refreshOrientationListener() {
        if (getRotationStatus(getContext()) == 1) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * Maps sensor degrees to three bands. 0-30 and 330+ mean portrait, 230-310 landscape, and
     * 50-130 reverse landscape (requested as 8, SCREEN_ORIENTATION_REVERSE_LANDSCAPE). Angles
     * between the bands are ignored, which avoids flicker near the edges. Nothing happens while
     * the lock tag is set.
     */
    private void startOrientationListener() {
        mOrientationListener = new OrientationEventListener(getContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                if (findViewById(R.id.my_image_lock) != null && (boolean) findViewById(R.id.my_image_lock).getTag()) {
                    return;
                }
                if (((rotation >= 0) && (rotation <= 30)) || (rotation >= 330)) {
                    if (mClick) {
                        if (mIsLand || mIsLandReverse) {
                            if (mClickLand) {
                                mClickPort = true;
                                mClick = false;
                                mIsLand = false;
                                mIsLandReverse = false;
                            }
                        } else {
                            mClickPort = true;
                            mClick = false;
                            mIsLand = false;
                            mIsLandReverse = false;
                        }
                    } else {
                        // Portrait is requested only when the flags say the screen is landscape,
                        // so repeated callbacks in the same band do nothing.
                        if (mIsLand || mIsLandReverse) {
                            ((Activity) getContext())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            mIsLand = false;
                            mIsLandReverse = false;
                            mClick = false;
                        }
                    }
                } else if (((rotation >= 230) && (rotation <= 310))) {
                    if (mClick) {
                        if (mIsLand || mClickPort) {
                            mClickLand = true;
                            mClick = false;
                            mIsLand = true;
                            mIsLandReverse = false;
                        }
                    } else {
                        // Landscape is requested only when it is not already recorded, and the
                        // flags are then set so later callbacks in the band are skipped.
                        if (!mIsLand) {
                            ((Activity) getContext())
                                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            mIsLand = true;
                            mIsLandReverse = false;
                            mClick = false;
                        }
                    }
                } else if (((rotation >= 50) && (rotation <= 130))) {
                    if (mClick) {
                        if (mIsLandReverse || mClickPort) {
                            mClickLand = true;
                            mClick = false;
                            mIsLandReverse = true;
                            mIsLand = false;
                        }
                    } else {
                        // Same rule for reverse landscape.
                        if (!mIsLandReverse) {
                            ((Activity) getContext()).setRequestedOrientation(8);
                            mIsLandReverse = true;
                            mIsLand = false;
                            mClick = false;
                        }
                    }
                }
            }
        };
        refreshOrientationListener();
    }

    /**
     * The observer's onChange runs on the main handler and re-evaluates whether the sensor
     * listener is enabled.
     */
    private final void startRotationListener() {
        mRotationObserver = new RotationObserver(handler);
        mRotationObserver.startObserver();
    }

    /**
     * Disables and drops the sensor listener. It is safe to call more than once.
     */
    public final void stopOrientationListener() {
        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
    }

    private final void stopRotationListener() {
        if (mRotationObserver != null) {
            mRotationObserver.stopObserver();
            mRotationObserver = null;
        }
    }


    /**
     * Sets up everything that needs a window: the share helper, screen size, orientation and
     * rotation listeners, the capture thread and the connectivity receiver. It also schedules the
     * first automatic hide of the controls 4 seconds after attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mfakeShareDialgForCapture = new ImageShare((Activity) getContext());

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;

        startOrientationListener();
        startRotationListener();
        final Message mesg = new Message();
        mesg.what = HIDE_CONTROLL;
        handler.sendMessageDelayed(mesg, 4000);

        mCaptureHandlerThread = new HandlerThread("video");
        mCaptureHandlerThread.start();
        mCaptureLooper = mCaptureHandlerThread.getLooper();
        mCaptureHandler = new Handler(mCaptureLooper);
        wifiReceiverDuringPlay = new WifiBroadCastReceiver(handlerWifiDuringPlay);

        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getContext().registerReceiver(wifiReceiverDuringPlay, filter);
        // When the view attaches in landscape, w and h are swapped to portrait values.
        // changeScreen(true, true) flips the current landscape to false and so applies the
        // landscape layout.
        if (isLandscape()) {
            w = dm.heightPixels;
            h = dm.widthPixels;
            changeScreen(true, true);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        // Undoes the setup from onAttachedToWindow. spinnerRateWindow and the capture looper are
        // assumed to exist, as the constructor and attach create them.
        super.onDetachedFromWindow();
        stopOrientationListener();
        stopRotationListener();
        spinnerRateWindow.dismiss();//退出播放界面时关闭popwindow

        mCaptureLooper.quit();

        getContext().unregisterReceiver(wifiReceiverDuringPlay);
    }

    /**
     * Does nothing while the lock tag is set. In the branch below, isLandscape true means the view
     * is leaving landscape, so the portrait sizes and controls are applied. Otherwise the
     * full-screen landscape layout is applied. isAuto says whether the system has already rotated
     * the screen.
     */
    public void changeScreen(boolean isAuto, boolean reverse) {
        Log.i("zzy", "changeScreen,isAuto=" + isAuto + ",reverse=" + reverse);

        if ((boolean) mMyLock.getTag()) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        RelativeLayout.LayoutParams chaterP = (RelativeLayout.LayoutParams) ll_chapter.getLayoutParams();
        //改变转屏
        boolean isLandscape = isLandscape();
        ///reverse时取反当前方向
        if (reverse) {
            // reverse inverts the current orientation, for calls made after the configuration has
            // already changed.
            isLandscape = !isLandscape ? true : false;
        }

        // Every popup and picker is closed before the layout switches, so none stays anchored to
        // the old geometry.
        doListener(tagDismissShare);
        mLanscapeLineSelect.setVisibility(View.GONE);
        spinnerRateWindow.dismiss();
        if (mSubtitleWindow != null) {
            mSubtitleWindow.dismiss();
        }
        if (isLandscape) {

            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) mImgReplay.getLayoutParams();
            lpp.width = DisplayUtil.getInstance().dip2px(13);
            lpp.height = DisplayUtil.getInstance().dip2px(23);

            mTxtReplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(15));

            RelativeLayout.LayoutParams lpp1 = (RelativeLayout.LayoutParams) mImgInNetDown.getLayoutParams();
            lpp1.setMargins(0, DisplayUtil.getInstance().dip2px(40), 0, 0);
            lpp1.width = DisplayUtil.getInstance().dip2px(24);
            lpp1.height = DisplayUtil.getInstance().dip2px(35);

            RelativeLayout.LayoutParams lpp2 = (RelativeLayout.LayoutParams) mTxtInNetDown.getLayoutParams();
            lpp2.setMargins(0, DisplayUtil.getInstance().dip2px(10), 0, 0);

            mTxtInNetDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(14));

            RelativeLayout.LayoutParams lpp3 = (RelativeLayout.LayoutParams) mRetryInNetDown.getLayoutParams();
            lpp3.setMargins(0, DisplayUtil.getInstance().dip2px(15), 0, 0);
            lpp3.width = DisplayUtil.getInstance().dip2px(80);
            lpp3.height = DisplayUtil.getInstance().dip2px(30);

            mRetryInNetDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(15));

            lpp3 = (RelativeLayout.LayoutParams) mTxtIn4G.getLayoutParams();
            lpp3.setMargins(0, DisplayUtil.getInstance().dip2px(60), 0, 0);

            mTxtIn4G.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(14));

            RelativeLayout.LayoutParams lpp4 = (RelativeLayout.LayoutParams) mContinueIn4GLayout.getLayoutParams();
            lpp4.width = DisplayUtil.getInstance().dip2px(110);
            lpp4.height = DisplayUtil.getInstance().dip2px(40);

            LinearLayout.LayoutParams lpp21 = (LinearLayout.LayoutParams) mImgContinueIn4G.getLayoutParams();
            lpp21.width = DisplayUtil.getInstance().dip2px(25);
            lpp21.height = DisplayUtil.getInstance().dip2px(25);

            mTxtContinueIn4G.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(15));

            RelativeLayout.LayoutParams lpp5 = (RelativeLayout.LayoutParams) mExitIn4G.getLayoutParams();
            lpp5.setMargins(0, DisplayUtil.getInstance().dip2px(15), 0, 0);

            mExitIn4G.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(15));


            lpp5 = (RelativeLayout.LayoutParams) gesture_bright_layout.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(100);
            lpp5.height = DisplayUtil.getInstance().dip2px(60);

            lpp5 = (RelativeLayout.LayoutParams) geture_tv_bright_percentage_pb.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(83);

            lpp5 = (RelativeLayout.LayoutParams) gesture_volume_layout.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(100);
            lpp5.height = DisplayUtil.getInstance().dip2px(60);

            lpp5 = (RelativeLayout.LayoutParams) geture_tv_volumn_percentage_pb.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(83);

            lpp5 = (RelativeLayout.LayoutParams) gesture_progress_layout.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(100);
            lpp5.height = DisplayUtil.getInstance().dip2px(60);

            ((LinearLayout.LayoutParams) findViewById(R.id.seekBarParent).getLayoutParams()).setMargins(0, 0, 0, 0);


            mPlayImg_p.setVisibility(View.VISIBLE);
            mCurrentTimeText_p.setVisibility(View.VISIBLE);
            mTotalTimeText_p.setVisibility(View.VISIBLE);
            mCurrentTimeText.setVisibility(View.GONE);
            mTotalTimeText.setVisibility(View.GONE);
            mCaptureLayout.setVisibility(GONE);
            mMyCatchScreen.setVisibility(GONE);
            mMyLock.setVisibility(GONE);

            //视屏高度
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The portrait player height is one third of h, the portrait-height value from
            // onAttachedToWindow. For h = 1920 that is 640 px.
            params.height = (h / 3);

            // Only user-initiated switches request an orientation. Automatic switches follow a
            // rotation that has already happened.
            if (!isAuto) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setChoseTypeVisibility(View.GONE);
            mLockLayout.setVisibility(View.GONE);
            mShareImg.setVisibility(View.GONE);
            if (mLanscapeRateSelect.isShown()) mLanscapeRateSelect.setVisibility(GONE);
            ((TextView) findViewById(R.id.rateLayout)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.lineLayout)).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.chapterLayout)).setVisibility(View.GONE);
            findViewById(R.id.zoomImg_below).setVisibility(View.VISIBLE);
            mLanscapeVideoSelect.hide();

            mPlayImg.setVisibility(View.GONE);
            mPlayNext.setVisibility(View.GONE);
            // 退出全屏
            WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
            // Assigning flags replaces all window flags with FORCE_NOT_FULLSCREEN, rather than
            // adding one flag.
            attrs.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            ((Activity) getContext()).getWindow().setAttributes(attrs);
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        } else {
            RelativeLayout.LayoutParams lpp = (RelativeLayout.LayoutParams) mImgReplay.getLayoutParams();
            lpp.width = DisplayUtil.getInstance().dip2px(20);
            lpp.height = DisplayUtil.getInstance().dip2px(35);

            mTxtReplay.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(19));

            RelativeLayout.LayoutParams lpp1 = (RelativeLayout.LayoutParams) mImgInNetDown.getLayoutParams();
            lpp1.setMargins(0, DisplayUtil.getInstance().dip2px(80), 0, 0);
            lpp1.width = DisplayUtil.getInstance().dip2px(36);
            lpp1.height = DisplayUtil.getInstance().dip2px(52);

            RelativeLayout.LayoutParams lpp2 = (RelativeLayout.LayoutParams) mTxtInNetDown.getLayoutParams();
            lpp2.setMargins(0, DisplayUtil.getInstance().dip2px(20), 0, 0);

            mTxtInNetDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(18));

            RelativeLayout.LayoutParams lpp3 = (RelativeLayout.LayoutParams) mRetryInNetDown.getLayoutParams();
            lpp3.setMargins(0, DisplayUtil.getInstance().dip2px(30), 0, 0);
            lpp3.width = DisplayUtil.getInstance().dip2px(90);
            lpp3.height = DisplayUtil.getInstance().dip2px(40);

            mRetryInNetDown.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(19));

            lpp3 = (RelativeLayout.LayoutParams) mTxtIn4G.getLayoutParams();
            lpp3.setMargins(0, DisplayUtil.getInstance().dip2px(100), 0, 0);

            mTxtIn4G.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(18));

            RelativeLayout.LayoutParams lpp4 = (RelativeLayout.LayoutParams) mContinueIn4GLayout.getLayoutParams();
            lpp4.width = DisplayUtil.getInstance().dip2px(200);
            lpp4.height = DisplayUtil.getInstance().dip2px(50);

            LinearLayout.LayoutParams lpp21 = (LinearLayout.LayoutParams) mImgContinueIn4G.getLayoutParams();
            lpp21.width = DisplayUtil.getInstance().dip2px(35);
            lpp21.height = DisplayUtil.getInstance().dip2px(35);

            mTxtContinueIn4G.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(19));

            RelativeLayout.LayoutParams lpp5 = (RelativeLayout.LayoutParams) mExitIn4G.getLayoutParams();
            lpp5.setMargins(0, DisplayUtil.getInstance().dip2px(25), 0, 0);

            mExitIn4G.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.getInstance().dip2px(19));


            lpp5 = (RelativeLayout.LayoutParams) gesture_bright_layout.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(120);
            lpp5.height = DisplayUtil.getInstance().dip2px(80);

            lpp5 = (RelativeLayout.LayoutParams) geture_tv_bright_percentage_pb.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(100);

            lpp5 = (RelativeLayout.LayoutParams) gesture_volume_layout.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(120);
            lpp5.height = DisplayUtil.getInstance().dip2px(80);

            lpp5 = (RelativeLayout.LayoutParams) geture_tv_volumn_percentage_pb.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(100);

            lpp5 = (RelativeLayout.LayoutParams) gesture_progress_layout.getLayoutParams();
            lpp5.width = DisplayUtil.getInstance().dip2px(120);
            lpp5.height = DisplayUtil.getInstance().dip2px(80);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) findViewById(R.id.seekBarParent).getLayoutParams();
            lp.setMargins(0, DisplayUtil.getInstance().dip2px(15), 0, 0);

            mPlayImg_p.setVisibility(View.GONE);
            mCurrentTimeText_p.setVisibility(View.GONE);
            mTotalTimeText_p.setVisibility(View.GONE);
            mCurrentTimeText.setVisibility(View.VISIBLE);
            mTotalTimeText.setVisibility(View.VISIBLE);
            if (mTopLayout.getVisibility() == VISIBLE) {
                if (mMyCatchScreen.getVisibility() != VISIBLE) {
                    mMyCatchScreen.setVisibility(VISIBLE);
                    mMyCatchScreen.setAnimation(AnimationUtil.moveInFromViewRightLocation());
                }
                if (mMyLock.getVisibility() != VISIBLE) {
                    mMyLock.setVisibility(VISIBLE);
                    mMyLock.setAnimation(AnimationUtil.moveInFromViewLeftLocation());
                }
            }

            //视屏高度
            params.height = (ViewGroup.LayoutParams.MATCH_PARENT);
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);

            // The chapter panel takes three fifths of the display height. In landscape that is the
            // short side, for example 648 px when the height is 1080.
            chaterP.width = (dm.heightPixels * 3 / 5);
            if (!isAuto) {
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            if (mSubtitleHelper.isHaveSubtitle) {
                setChoseTypeVisibility(VISIBLE);
            } else {
                setChoseTypeVisibility(View.GONE);
            }
            mLockLayout.setVisibility(View.VISIBLE);
            // The player's height is set to MATCH_PARENT, the same value just given to the parent.
            videoLandscape(params.height);

            ((TextView) findViewById(R.id.rateLayout)).setVisibility(VISIBLE);
            doListener(tagDismissShare);
            mLanscapeLineSelect.setVisibility(View.GONE);
            // The line button appears only when there is more than one line to choose from.
            if (dirInfoLineList != null && dirInfoLineList.size() > 1) {
                ((TextView) findViewById(R.id.lineLayout)).setVisibility(VISIBLE);
            } else {
                ((TextView) findViewById(R.id.lineLayout)).setVisibility(View.GONE);
            }
            ((TextView) findViewById(R.id.chapterLayout)).setVisibility(VISIBLE);
            findViewById(R.id.zoomImg_below).setVisibility(View.GONE);
            mShareImg.setVisibility(VISIBLE);

            // The next button appears only when the host reports more than one video.
            if (getVideoInfo != null &&
                    getVideoInfo.getTotalVideoSize() > 1) {
                mPlayNext.setVisibility(View.VISIBLE);
            } else {
                mPlayNext.setVisibility(View.GONE);
            }
            mPlayImg.setVisibility(View.VISIBLE);
            // 全屏
            WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
            attrs.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) getContext()).getWindow().setAttributes(attrs);
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        }
        // The layout params are edited in place above and applied here, so the new sizes take
        // effect in one pass.
        ll_chapter.setLayoutParams(chaterP);
        parent.setLayoutParams(params);
    }

    /**
     * Sets only the player's height. Callers pass either a pixel value or MATCH_PARENT.
     */
    private void videoLandscape(int height) {
        //设置播放器高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMediaPlayerView.getLayoutParams();
        layoutParams.height = (height);
        mMediaPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * 判断系统的旋转开关是否开启
     */
    private boolean checkIsSystemOrientationEnabled() {
        // Returns false when the auto-rotate setting is missing.
        boolean isOrientationEnabled = true;
        try {
            isOrientationEnabled = Settings.System.getInt(getContext().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            isOrientationEnabled = false;
        }
        return isOrientationEnabled;
    }

    /**
     * 是否横屏
     */
    public boolean isLandscape() {
        // Reads the current resource configuration, so during onConfigurationChanged it already
        // reports the new orientation.
        int orientation = getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_LANDSCAPE ? true : false;
    }


    /**
     * 监听视频播放状态
     */
    private OnVideoEventListener onVideoEventListener;

    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.onVideoEventListener = onVideoEventListener;
    }

    /**
     * Drops the event when no listener is set. The extra arguments are passed through unchanged.
     */
    private void doListener(int type, Object... obj) {
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoEvent(type, obj);
        }
    }


    /**
     * Receives every tag event. Some tags come from a worker thread, such as
     * tagSetShareInfoForCapture from saveImageToGallery.
     */
    public interface OnVideoEventListener {
        void onVideoEvent(int type, Object... obj);
    }

    /**
     * 视频播放状态回调
     *
     * @param mediaPlayStatus
     */
    @Override
    public void onMediaPlayStatus(int mediaPlayStatus, Object... obj) {
        // Handles player status codes 1-9 on the callback thread and updates the UI for each one.
        // Any exception is caught and printed, so a failure here leaves the remaining steps for
        // that status undone.
        try {
            String mess = "";
            boolean logStatus = true;
            // Codes 2, 8 and 9 are transient and do not replace videoTag, so it keeps the last
            // real playback state.
            if (mediaPlayStatus != 9 && mediaPlayStatus != 8 && mediaPlayStatus != 2) {
                videoTag = mediaPlayStatus;
            }
            switch (mediaPlayStatus) {
                case 1: // 初始化
                    mSeekBar.setEnabled(false);
                    doListener(tagStateInit);
                    mLoadLayout.setVisibility(View.VISIBLE);
                    mess = mediaPlayStatus + "===== 初始化";
                    break;
                case 2: // 加载中
                    // Loading is shown only when not paused (4) or stopped (5), so a buffering
                    // report after a pause does not cover the frame.
                    if (mLoadLayout.getVisibility() != VISIBLE && getVideoTag() != 4 && getVideoTag() != 5) {
                        mLoadLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 3: // 开始播放
                    mVideoPlayImg.setBackground(stopIcon);
                    mVideoPlayImg.setVisibility(GONE);
                    mSeekBar.setEnabled(true);
                    doListener(tagStatePlay);
                    mPlayImg.setImageResource(R.drawable.icon_2);
                    mPlayImg_p.setImageResource(R.drawable.icon_2);
                    if (isLandscape() && mSubtitleHelper.isHaveSubtitle) {
                        setChoseTypeVisibility(VISIBLE);
                    } else {
                        setChoseTypeVisibility(GONE);
                    }
                    if (mLoadLayout.getVisibility() == VISIBLE) mLoadLayout.setVisibility(View.GONE);
                    mess = mediaPlayStatus + "===== 开始播放";
                    break;
                case 4: // 暂停
                    doListener(tagStatePause);
                    mPlayImg.setImageResource(R.drawable.icon_1);
                    mPlayImg_p.setImageResource(R.drawable.icon_1);
                    mVideoPlayImg.setVisibility(GONE);
                    mVideoPlayImg.setBackground(startIcon);
                    mess = mediaPlayStatus + "===== 播放器暂停状态";
                    if (mLoadLayout.getVisibility() == VISIBLE) mLoadLayout.setVisibility(View.GONE);
                    break;
                case 5: // 停止
                    doListener(tagStateStop);
                    mPlayImg.setImageResource(R.drawable.icon_1);
                    mPlayImg_p.setImageResource(R.drawable.icon_1);
                    mVideoPlayImg.setVisibility(GONE);
                    mVideoPlayImg.setBackground(startIcon);
                    setShowSubtitleContent("");//提示字幕置空
                    setChoseTypeVisibility(View.GONE);
                    mess = mediaPlayStatus + "===== 播放器停止状态";
                    if (mLoadLayout.getVisibility() == VISIBLE) mLoadLayout.setVisibility(View.GONE);
                    // A stop without a network saves the resume position, marks the next load to
                    // seek there and shows the network-lost overlay. It then returns before
                    // logging.
                    if (ConnectionUtil.getInstance().getConnectedType() == ConnectionUtil.Type.NO) {
                        isChangeLine2Play = true;
                        if (getCurrentTime() != 0) {
                            currentTime = getCurrentTime();
                        }
                        Log.i("zzy", "currentTime=" + currentTime);
                        mNetDownLayout.setVisibility(View.VISIBLE);
                        hideCaptureLayoutIfNecessary();
                        return;
                    }
                    break;
                case 6: // 错误
                    doListener(tagStateError);
                    // An error also stops the player, so the next play click sees videoTag 6 and
                    // goes to the host.
                    stop();
                    mess = mediaPlayStatus + "===== 播放器错误状态";
                    if (mLoadLayout.getVisibility() == VISIBLE) mLoadLayout.setVisibility(View.GONE);
                    break;
                case 7: // 时间变化
                    if (isVipVideo && !WholeMemeryConstant.getInstance().getVipState()) {
                        // The ratio is taken in float. Reaching 0.2, for example 120 of 600, shows
                        // the buy layout.
                        float precent = (float) getCurrentTime() / getTotalTime();
                        if (precent >= 0.2 && onBuyVipLayoutListener != null) {
                            onBuyVipLayoutListener.onBuyVipLayoutShow();
                            if ((boolean) mMyLock.getTag()) {
                                // A locked screen is unlocked first by clicking the lock icon, so
                                // the buy layout can receive touches.
                                mMyLock.performClick();
                            }
                            if (mBottomLayout.getVisibility() == VISIBLE) {
                                hideController();
                            }
                            mLanscapeVideoSelect.hide();
                            if (mSubtitleWindow != null) {
                                mSubtitleWindow.dismiss();
                            }
                            mLanscapeLineSelect.setVisibility(View.GONE);
                            doListener(tagDismissShare);
                            if (isPlaying()) {
                                pause();
                            }
                            // Returns before tagTimeChange and the time update, so the display
                            // stays at the point where the paywall appeared.
                            return;
                        }
                    }
                    doListener(tagTimeChange);

                    mess = mediaPlayStatus + "===== 时间变化";

                    // Subtitles advance only while playing, using the time from
                    // getCurrentTimeLong.
                    if (isPlaying()) {
                        mSubtitleHelper.showSubtitle(getCurrentTimeLong());
                    }

                    // While the user is scrubbing, ticks do not move the seek bar or the time
                    // labels.
                    if (!isTouchSeekBar) {
                        int time = getCurrentTime();
                        String time1 = FileUtil.formatTime(time, false);
                        setCurrentTime(time, time1);
                    }
                    if (mLoadLayout.getVisibility() == VISIBLE) mLoadLayout.setVisibility(View.GONE);
                    break;
                case 8: // surface创建
                    doListener(tagSurfaceCreated);
                    mess = mediaPlayStatus + "=====surface创建";
                    if (isAutoPlay && getVideoTag() == 4) {
                    }
                    isAutoPlay = false;
                    break;
                case 9: // surface销毁
                    doListener(tagSurfaceDestroyed);
                    mess = mediaPlayStatus + "=====  surface销毁";
                    isAutoPlay = true;
                    break;
                default:
                    break;
            }
            // Status 7 arrives on every time tick and is not printed.
            if (logStatus && mediaPlayStatus != 7) {
                System.out.println(mess);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 设置进度时间（包括进度值）
     *
     * @param progress
     * @param time     格式化后的时间
     */
    public void setCurrentTime(int progress, String time) {
        // Moves the seek bar and both time labels together. The seek-bar change also fires
        // onProgressChanged with fromUser false.
        try {
            mSeekBar.setProgress(progress);
            mCurrentTimeText.setText(time);
            mCurrentTimeText_p.setText(time);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only programmatic changes are reported to the host as tagProgress. The time labels follow
     * every change, including the user's drag.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) doListener(tagProgress);
        mCurrentTimeText.setText(FileUtil.formatTime(progress, false));
        mCurrentTimeText_p.setText(FileUtil.formatTime(progress, false));
    }

    /**
     * Marks scrubbing as active and cancels any pending clear of that flag before telling the
     * host.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        isTouchSeekBar = true;
        handler.removeCallbacks(mSeekFinisherRunnable);
        doListener(tagSeekStart);
    }

    /**
     * The paywall test uses the player's current time, not the dragged progress, and skips a zero
     * duration. Otherwise a stopped, failed or unstarted player restarts through playByUrl(), a
     * paused one resumes, and then the dragged position is applied.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (isVipVideo && !WholeMemeryConstant.getInstance().getVipState() && getTotalTime() != 0 &&
                (float) getCurrentTime() / getTotalTime() >= 0.2 && onBuyVipLayoutListener != null) {
            onBuyVipLayoutListener.onBuyVipLayoutShow();
            if (mBottomLayout.getVisibility() == VISIBLE) {
                hideController();
            }
            mLanscapeVideoSelect.hide();
            if (mSubtitleWindow != null) {
                mSubtitleWindow.dismiss();
            }
            mLanscapeLineSelect.setVisibility(View.GONE);
            doListener(tagDismissShare);
            if (isPlaying()) {
                pause();
            }
        } else {
            if (!isPlaying()) {
                if (videoTag == 5 || videoTag == 6 || videoTag == 0) {
                    mMediaPlayerView.playByUrl();
                } else {
                    play();
                }
            }
            isTouchSeekBar = false;
            // The seek is issued after play or playByUrl() so that it applies to the started
            // playback.
            seekTo(seekBar.getProgress());
            mCurrentTimeText.setText(FileUtil.formatTime(seekBar.getProgress(), false));
            mCurrentTimeText_p.setText(FileUtil.formatTime(seekBar.getProgress(), false));
            doListener(tagSeekEnd);
        }
    }

    /**
     * 获取当前播放的时间 long
     */
    public long getCurrentTimeLong() {
        // Returns 0 when there is no player view. This is the time that drives subtitle display.
        return mMediaPlayerView != null ? mMediaPlayerView.getCurrentTimeLong() : 0L;
    }


    public void setOnBuyVipLayoutListener(OnBuyVipLayoutListener layoutListener) {
        this.onBuyVipLayoutListener = layoutListener;
    }

    /**
     * onBuyVipLayoutShow is called when playback or a seek reaches 20% of a VIP video without VIP
     * state.
     */
    public interface OnBuyVipLayoutListener {
        void onBuyVipLayoutShow();

        void onBuyVipLayoutHide();
    }


    /**
     * 获取当前播放的时间
     */
    public int getCurrentTime() {
        // Returns 0 when there is no player view. It uses the same units as the seek-bar progress.
        return mMediaPlayerView != null ? mMediaPlayerView.getCurrentTime() : 0;
    }

    /**
     * 获取视频总时间
     */
    public int getTotalTime() {
        // Returns 0 when there is no player view. onStopTrackingTouch checks for 0 before dividing
        // by it.
        return mMediaPlayerView != null ? mMediaPlayerView.getTotalTime() : 0;
    }

    /**
     * Last stable status code, 0 before any status has arrived.
     */
    public int getVideoTag() {
        return videoTag;
    }

    /**
     * 销毁播放器
     */
    public void destroy() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoDestroy();
    }

    /***
     *释放播放器
     */
    public void release() {
        if (mMediaPlayerView != null) mMediaPlayerView.videoRelease();
    }

    /**
     * 设置选择字幕控件是否显示
     *
     * @param state
     */
    public void setChoseTypeVisibility(int state) {
        // No-op until the chooser view exists.
        if (mChoseType != null) mChoseType.setVisibility(state);
    }

    /**
     * 切换线路监听
     *
     * @param changeListener
     */
    public void setOnChangeVideoLineListener(ChangeVideoLine changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Receives the index into the list last passed to setLineData2.
     */
    public interface ChangeVideoLine {
        void changeLine(int line);
    }

    /**
     * 获取数据
     *
     * @param getVideoInfo
     */
    public void setOnGetVideoInfo(GetVideoInfo getVideoInfo) {
        this.getVideoInfo = getVideoInfo;
    }

    /**
     * Used by changeScreen to decide whether the next-video button appears in landscape.
     */
    public interface GetVideoInfo {
        int getTotalVideoSize();
    }

    /**
     * Watches the auto-rotate setting. startRotationListener and stopRotationListener register and
     * remove it as the view attaches and detaches.
     */
    private class RotationObserver extends ContentObserver {

        ContentResolver mResolver;

        /**
         * The resolver is taken once, from this view's context.
         */
        public RotationObserver(Handler handler) {
            super(handler);
            mResolver = getContext().getContentResolver();
        }

        //屏幕旋转设置改变时调用
        @Override
        public void onChange(boolean selfChange) {
            // Each change in the auto-rotate setting enables or disables the sensor listener to
            // match.
            super.onChange(selfChange);
            refreshOrientationListener();
        }

        public void startObserver() {
            // false means only this exact setting URI is watched, not its descendants.
            mResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this);
        }

        /**
         * Unregisters this observer from the same resolver it was registered with.
         */
        public void stopObserver() {
            mResolver.unregisterContentObserver(this);
        }
    }


}
