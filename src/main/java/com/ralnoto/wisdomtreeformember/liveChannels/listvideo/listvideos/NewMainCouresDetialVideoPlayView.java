/*
 * Shows one course video inside a FrameLayout. The layout wraps mMediaPlayerView with top and
 * bottom control bars, a lock icon, a loading overlay, a subtitle line, and rate, line, chapter
 * and share panels. Player status arrives through onMediaPlayStatus, which records the last
 * playback state in videoTag. Taps go through onClick, and both are forwarded as numbered events
 * to an OnVideoEventListener. A Handler times when controls and the lock icon show and hide.
 * startPlay and clickPlay either play at once or first show a data-usage dialog, using
 * isFirstPlay, isChangeLine2Play and the host activity's mHasShowMobileDlg, while changeScreen
 * rebuilds the layout for portrait or landscape.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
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
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.course.UrlUtilCourse;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.LiveNoWifiDialog;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.SubtitleHelperList;
import com.ralnoto.wisdomtreeformember.net.NetUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.adapter.ChoseSubtitleAdapter;
import com.ralnoto.wisdomtreeformember.vlcplayer.bean.StreamLine;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.AnimationUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.OnShareListener;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.SpinnerRatePopupWindow;
import com.ralnoto.wisdomtreeformember.vlcplayer.view.VlcMediaPlayerView;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.CustomSelectLineView;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.CustomSelectRateView;
import com.ralnoto.wisdomtreeformember.vlcplayer.widget.SpinnerLinePopupWindow;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

public class NewMainCouresDetialVideoPlayView extends FrameLayout implements View.OnClickListener, VlcMediaPlayerView.MediaPlayStatusClickListener,
        SeekBar.OnSeekBarChangeListener {
    /**
     * Rate codes kept in currentRate. setRate maps a float speed to one of these three values, and
     * the rate button, spinner popup and landscape selector read them back to mark or cycle the
     * current speed.
     */
    private final int RATE_ONE = 1;
    private final int RATE_ONE_TWENTYFIVE = RATE_ONE + 1;
    private final int RATE_ONE_HALF = RATE_ONE_TWENTYFIVE + 1;
    private int currentRate = RATE_ONE;
    private PopupWindow mSubtitleWindow;
    private Drawable startIcon;
    private Drawable stopIcon;
    int w, h;
    private Handler handler;
    private boolean isVipVideo = false;
    /**
     * Event codes given to OnVideoEventListener.onVideoEvent through doListener. The receiver
     * tells events apart only by these ints, so each must stay distinct.
     */
    public static final int tagTopClick = 1;
    public static final int tagBack = 2;
    public static final int tagShare = 3;
    public static final int tagForum = 4;
    public static final int tagPlayClick = 5;
    public static final int tagRate = 6;
    public static final int tagLine = 7;
    public static final int tagChapter = 8;
    public static final int tagLock = 9;
    public static final int tagUnlock = 10;
    public static final int tagPauseClick = 11;
    public static final int tagBottomClick = 12;
    public static final int tagChangeScreen = 13;
    public static final int tagSeekStart = 14;
    public static final int tagSeekEnd = 15;
    public static final int tagStateInit = 16;
    public static final int tagStatePlay = 17;
    public static final int tagStateSeek = 18;
    public static final int tagStatePause = 19;
    public static final int tagStateStop = 20;
    public static final int tagStateError = 21;
    public static final int tagTimeChange = 22;
    public static final int tagProgress = 23;
    public static final int tagSurfaceCreated = 24;
    public static final int tagSurfaceDestroyed = 25;
    public static final int tagInitPlay = 26;

    public interface OnBuyVipLayoutListener {
        void onBuyVipLayoutShow();

        void onBuyVipLayoutHide();
    }

    /**
     * Message codes for handler. HIDE_CONTROLL and SHOW_CONTROLL are 1 and 2, and MyLockHide is
     * 1001, so removeMessages on one code never cancels a pending message of another kind.
     */
    private final int HIDE_CONTROLL = 1;
    private final int SHOW_CONTROLL = HIDE_CONTROLL + 1;
    private final int HIDE_TIME = 5;

    /**
     * While true, the time-change status does not move the seek bar or the time label, so a drag
     * in progress is not pulled back to the playing position.
     */
    private boolean isTouchSeekBar;

    public RelativeLayout mTopLayout;
    public LinearLayout mBottomLayout;
    private VlcMediaPlayerView mMediaPlayerView;
    private ImageView mBackImg;
    private View mAnchar;
    private TextView mVideoName;
    public ImageView mVideoPlayImg;
    public LinearLayout mLoadLayout;
    public RelativeLayout rl_video;
    public LinearLayout ll_chapter;
    public RelativeLayout rl_close_chapter;

    public LinearLayout ll_btns;
    public ImageView mLockLayout;
    private TextView mChapterLayout;
    private TextView mLineLayout;
    private TextView mRateLayout;
    public LinearLayout ll_share;
    private ImageView mShareImg;
    private TextView mShowSubtitle;
    private TextView mChoseType;
    private ImageView mPlayImg;
    private ImageView mPlayNext;
    private SeekBar mSeekBar;
    private ImageView mZoomImg;
    private ImageView mZoomImgBotton;
    private TextView mCurrentTimeText;
    private TextView mTotalTimeText;

    private SpinnerRatePopupWindow spinnerRateWindow;
    private CustomSelectRateView mLanscapeRateSelect;
    public LanscapeVideoSelect mLanscapeVideoSelect;
    private ImageView mMyLock;

    private SpinnerLinePopupWindow spinnerLineWindow;
    private CustomSelectLineView mLanscapeLineSelect;

    /**
     * Height in pixels of the portrait rate popup. It is subtracted from the anchor's y so the
     * popup opens above the tapped view, and it is computed once from 90dp.
     */
    private int mRatePopupHeight;
    /**
     * True until a startPlay or clickPlay call gets past the data-usage checks. While true, a play
     * on net type 2 opens the dialog even if the member chose to continue before.
     */
    private boolean isFirstPlay = true;
    /**
     * Set by changeLine when the member switches line. The next successful start (startPlay's
     * runnable, showPlayDialog1's continue button or clickPlay) clears it and seeks back to
     * currentTime.
     */
    public boolean isChangeLine2Play = false;
    private boolean haveShare = false;

    private long courseId;
    private long videoId;
    private String videoName;
    private int videoTag;

    public SubtitleHelperList mSubtitleHelper;

    private OnVideoEventListener onVideoEventListener;
    public ChangeVideoLine changeListener;
    private OnBuyVipLayoutListener onBuyVipLayoutListener;
    private OnShareListener onShareListener;
    // 秒与毫秒的换算
    private static final int ONE_PROGRESS = 1000;

    /**
     * One list object shared with the portrait line popup and the landscape line selector.
     * setLineData and setLineData2 refill it in place and hand the same object to both views
     * again.
     */
    private ArrayList<StreamLine> dirInfoLineList;

    /**
     * Index into dirInfoLineList of the line now chosen. It is set from the default line when data
     * arrives and from the member's pick in changeLine.
     */
    private int currentLinePosition;

    /**
     * Opens the landscape video list anchored to mAnchar. The list must have been filled through
     * setLanscapeVideoSelectData to show anything.
     */
    public void showVideoList() {
        mLanscapeVideoSelect.show(mAnchar);
    }

    /**
     * A null or empty list is ignored, so the selector keeps whatever it showed before.
     */
    public void setLanscapeVideoSelectData(ArrayList<CourseDirToCInfo> list) {
        if (!CollectionsUtil.isListEmpty(list)) {
            mLanscapeVideoSelect.seData(list);
        }
    }

    public void setOnItemClickListener(OnVideoDirClickListener listener) {
        mLanscapeVideoSelect.setOnItemClickListener(listener);
    }

    /**
     * Guarded because callers may reach this before or after the selector exists; the other
     * selector methods here assume it does.
     */
    public void videoListNotifyDataSetChanged() {
        if (mLanscapeVideoSelect != null) {
            mLanscapeVideoSelect.videoListNotifyDataSetChanged();
        }
    }

    public void videoListScrollToPosition(int videoIndex) {
        mLanscapeVideoSelect.videoListScrollToPosition(videoIndex);
    }


    /**
     * Start of a live broadcast as given to startPlay. The HIDE_CONTROLL handler shows now minus
     * this value as elapsed time, so it must share the unit of System.currentTimeMillis.
     */
    private long startTime;

    private boolean isRun = true;

    private boolean isLiveVideo = false;

    private void startCountTime() {
    }

    /**
     * Kept so a dialog already on screen is reused instead of being stacked with a second one.
     */
    private LiveNoWifiDialog mWifiStatDialog;

    /**
     * The dialog is built again unless it is showing, so its buttons act on this call's video and
     * runnable. It cannot be cancelled, so one of its two buttons
     * always decides. The positive slot holds the cancel action, which stops playback and clears
     * mHasShowMobileDlg. The negative slot holds the continue action, which plays and then runs
     * runnable.
     */
    private void showPlayDialog(final String mVideoPath, final boolean isService, final Runnable runnable) {
        if (getContext() != null) {
            if (mWifiStatDialog == null || !mWifiStatDialog.isShowing()) {
                mWifiStatDialog = new LiveNoWifiDialog.Builder(getContext())
                        .setTitle("您正在使用2G/3G/4G流量")
                        .setMessage("观看视频会消耗大量流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后观看。")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel stops the player and hides the loading overlay. Clearing
                                // mHasShowMobileDlg makes the next startPlay on the same net type
                                // ask again rather than play at once.
                                mMediaPlayerView.videoStop();
                                ((BaseActivity) context).mHasShowMobileDlg = false;
                                mLoadLayout.setVisibility(View.GONE);
                                if (context instanceof NewPlayBackListActivity) {
                                    NewPlayBackListActivity ac = (NewPlayBackListActivity) context;
                                    ac.MobileDlgClickCancel(NewMainCouresDetialVideoPlayView.this);
                                }
                            }
                        }).setNegativeButton("继续观看", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Playback starts before runnable runs, so a pending line-change
                                // seek inside runnable acts on the new stream. The member's choice
                                // to continue is stored in mHasShowMobileDlg only when the host is
                                // NewPlayBackListActivity.
                                mMediaPlayerView.playByUrl(mVideoPath, isService);
                                if (context instanceof NewPlayBackListActivity) {
                                    NewPlayBackListActivity ac = (NewPlayBackListActivity) context;
                                    ac.MobileDlgClickOk(NewMainCouresDetialVideoPlayView.this);
                                    ((BaseActivity) context).mHasShowMobileDlg = true;
                                }
                                runnable.run();
                            }
                        }).create();
                mWifiStatDialog.setCancelable(false);
            }
            mWifiStatDialog.show();
        }
    }

    /**
     * Variant of showPlayDialog for clickPlay, which has no path or runnable to pass. Its continue
     * button plays the URL the host activity has selected.
     */
    private void showPlayDialog1() {
        if (getContext() != null) {
            if (mWifiStatDialog == null || !mWifiStatDialog.isShowing()) {
                mWifiStatDialog = new LiveNoWifiDialog.Builder(getContext())
                        .setTitle("您正在使用2G/3G/4G流量")
                        .setMessage("观看视频会消耗大量流量，可能导致运营商向您收取更多费用，强烈建议您连接Wi-Fi后观看。")
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mMediaPlayerView.videoStop();
                                ((BaseActivity) context).mHasShowMobileDlg = false;
                                mLoadLayout.setVisibility(View.GONE);
                                if (context instanceof NewPlayBackListActivity) {
                                    NewPlayBackListActivity ac = (NewPlayBackListActivity) context;
                                    ac.MobileDlgClickCancel(NewMainCouresDetialVideoPlayView.this);
                                }
                            }
                        }).setNegativeButton("继续观看", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ((BaseActivity) context).mHasShowMobileDlg = true;
                        if (context instanceof NewPlayBackListActivity) {
                            NewPlayBackListActivity ac = (NewPlayBackListActivity) context;
                            ac.MobileDlgClickOk(NewMainCouresDetialVideoPlayView.this);
                            ((BaseActivity) context).mHasShowMobileDlg = true;
                            // The URL comes from the activity's mUrlVideo at mPlayModeIndex with
                            // the service flag fixed to true. The line-change seek follows, so a
                            // switch made before the dialog resumes at the saved second, e.g. 125
                            // seconds seeks to 125000.
                            mMediaPlayerView.playByUrl(ac.mUrlVideo[ac.mPlayModeIndex], true);
                            //切换线路时显示选择对话框发生跳转
                            if (isChangeLine2Play) {
                                isChangeLine2Play = false;
                                mMediaPlayerView.videoSeek(currentTime * ONE_PROGRESS);
                            }
                        }
                    }
                }).create();
                mWifiStatDialog.setCancelable(false);
            }
            // show is skipped when the dialog is already on screen, so repeated taps leave one
            // dialog.
            if (!mWifiStatDialog.isShowing()) {
                mWifiStatDialog.show();
            }
        }
    }

    /**
     * Applies one visibility to any number of views and skips null entries. Callers can therefore
     * pass views that may not be bound yet.
     */
    public void setIconVisible(int visibility, View... view) {
        for (int i = 0; i < view.length; i++) {
            View view2 = view[i];
            if (view2 != null) {
                view2.setVisibility(visibility);
            }
        }
    }

    public NewMainCouresDetialVideoPlayView(Context context) {
        this(context, null);
    }

    public NewMainCouresDetialVideoPlayView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors chain here, so this is the one place the view is set up.
     */
    public NewMainCouresDetialVideoPlayView(Context context, AttributeSet attrs,
                                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Created with no Looper argument, so it is bound to the thread that builds the view,
        // which must have a Looper. All three message kinds below touch views, which is why they
        // are handled there.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Hiding in landscape is unconditional. The lock icon stays only while
                // lockImgClicked is true, and the slide-out animations are set after the views are
                // marked GONE.
                if (msg.what == HIDE_CONTROLL) {
                    if (isLandscape()) {
                        //横屏未锁定
                        if (!lockImgClicked) {
                            mMyLock.setVisibility(View.GONE);
                        }
                        setIconVisible(GONE, mTopLayout, mBottomLayout, mLockLayout,
                                mVideoPlayImg);
                        mBottomLayout.clearAnimation();
                        mTopLayout.clearAnimation();
                        mBottomLayout.setAnimation(AnimationUtil.moveOutToViewBottom());
                        mTopLayout.setAnimation(AnimationUtil.moveOutToViewLocation());
                    } else {
                        // In portrait the controls hide only when both spinner popups exist and
                        // neither is open. A hide that arrives while the rate or line popup is
                        // showing is dropped.
                        if (spinnerRateWindow != null && !spinnerRateWindow.isShowing()) {
                            if (spinnerLineWindow != null && !spinnerLineWindow.isShowing()) {
                                setIconVisible(GONE, mTopLayout, mBottomLayout, mLockLayout,
                                        mVideoPlayImg);
                                mBottomLayout.clearAnimation();
                                mTopLayout.clearAnimation();
                                mBottomLayout.setAnimation(AnimationUtil.moveOutToViewBottom());
                                mTopLayout.setAnimation(AnimationUtil.moveOutToViewLocation());
                            }
                        }
                    }
                    // For live video the current-time label is refreshed only here, as seconds
                    // since startTime. Example: 90000 ms elapsed is formatted as 90 seconds. The
                    // label therefore moves only when a hide message fires.
                    if (isLiveVideo) {
                        long cTime = System.currentTimeMillis() - startTime;
                        mCurrentTimeText.setText(FileUtil.formatTime(cTime / 1000, true));
                    }

                } else if (msg.what == SHOW_CONTROLL) {
                    // With the screen locked (tag true) a show request brings back only the lock
                    // icon and schedules its removal after LOCK_HIDE_DELAY_TIME. Otherwise the
                    // bars slide in, and in landscape the lock icon is shown as well.
                    if ((Boolean) mMyLock.getTag()) {
                        mMyLock.setVisibility(View.VISIBLE);
                        lockImgClicked = true;
                        handler.removeMessages(MyLockHide);
                        Message mesg = new Message();
                        mesg.what = MyLockHide;
                        handler.sendMessageDelayed(mesg, LOCK_HIDE_DELAY_TIME);
                    } else {
                        setIconVisible(View.VISIBLE, mTopLayout, mBottomLayout, mLockLayout, mVideoPlayImg);
                        mBottomLayout.clearAnimation();
                        mBottomLayout.setAnimation(AnimationUtil.moveToViewBottom());
                        mTopLayout.clearAnimation();
                        mTopLayout.setAnimation(AnimationUtil.moveToViewLocation());
                        if (isLandscape()) {
                            setIconVisible(View.VISIBLE, mLockLayout, mMyLock);
                            lockImgClicked = false;
                        }
                    }
                } else if (msg.what == MyLockHide) {
                    // The lock icon is removed only if it was shown by a tap or lock toggle.
                    // Clearing the flag first makes a second MyLockHide do nothing.
                    if (lockImgClicked) {
                        lockImgClicked = false;
                        mMyLock.setVisibility(View.GONE);
                    }
                }
            }
        };
        // Order matters. initData creates dirInfoLineList before the line window is built,
        // initView inflates the layout that both spinner setups look up, and initListner fills the
        // animation listeners last. Until then mAnimatorShowListener and mAnimatorGoneListener are
        // null.
        initData();
        initView();
        initSpinnerAndLandscapeRateWindow();
        initSpinnerAndLandscapeLineWindow();
        startCountTime();
        initListner();
    }

    private void initData() {
        // Clears the drag flag. onStartTrackingTouch removes any pending copy from handler so a
        // delayed run cannot end a new drag.
        mSeekFinisherRunnable = new Runnable() {
            @Override
            public void run() {
                isTouchSeekBar = false;

            }
        };
        // Built with the context stored just before in the constructor.
        mSubtitleHelper = new SubtitleHelperList(context, this);
        dirInfoLineList = new ArrayList<>();
    }

    /**
     * Replaces the line list and selects the first entry flagged lineDefault. Example: lines
     * A(no), B(yes), C(yes) select index 1 and label the button B. With no default entry,
     * currentLinePosition and the label keep their old values.
     */
    public void setLineData(ArrayList<StreamLine> lineList) {
        dirInfoLineList.clear();
        dirInfoLineList.addAll(lineList);
        spinnerLineWindow.setLineList(dirInfoLineList);
        mLanscapeLineSelect.setLineList(dirInfoLineList);
        for (int i = 0; i < dirInfoLineList.size(); i++) {
            if (dirInfoLineList.get(i).lineDefault) {
                currentLinePosition = i;
                spinnerLineWindow.setCurrentPosition(currentLinePosition);
                mLanscapeLineSelect.setCurrentPosition(currentLinePosition);
                mLineLayout.setText(dirInfoLineList.get(i).lineName);
                break;
            }
        }
    }

    /**
     * Same as setLineData, but each StreamLine is rebuilt from its lineID, lineName, lineDefault
     * and lineUrl. The list held here therefore holds its own objects rather than the caller's.
     */
    public void setLineData2(List<StreamLine> lineList) {
        ArrayList<StreamLine> lineList2 = new ArrayList<>();
        for (int i = 0; i < lineList.size(); i++) {
            StreamLine line2 = new StreamLine();
            line2.lineID = lineList.get(i).lineID;
            line2.lineName = lineList.get(i).lineName;
            line2.lineDefault = lineList.get(i).lineDefault;
            line2.lineUrl = lineList.get(i).lineUrl;
            lineList2.add(line2);
        }
        dirInfoLineList.clear();
        dirInfoLineList.addAll(lineList2);
        spinnerLineWindow.setLineList(dirInfoLineList);
        mLanscapeLineSelect.setLineList(dirInfoLineList);
        for (int i = 0; i < dirInfoLineList.size(); i++) {
            if (dirInfoLineList.get(i).lineDefault) {
                currentLinePosition = i;
                spinnerLineWindow.setCurrentPosition(currentLinePosition);
                mLanscapeLineSelect.setCurrentPosition(currentLinePosition);
                mLineLayout.setText(dirInfoLineList.get(i).lineName);
                break;
            }
        }
    }

    /**
     * Binds every control from view_vlc_videoplay_list and registers this view as click and seek
     * listener. The player starts one third of the display height tall.
     */
    private void initView() {
        startIcon = getContext().getResources().getDrawable(R.mipmap.dianbo_half_start);
        stopIcon = getContext().getResources().getDrawable(R.mipmap.dianbo_half_stop);
        View.inflate(getContext(), R.layout.view_vlc_videoplay_list, this);
        rl_video = (RelativeLayout) findViewById(R.id.rl_video);
        rl_video.setOnClickListener(this);
        ll_share = (LinearLayout) findViewById(R.id.ll_share);
        mTopLayout = (RelativeLayout) findViewById(R.id.topLayout);
        mAnchar = findViewById(R.id.anchar);
        rl_close_chapter = (RelativeLayout) findViewById(R.id.rl_close_chapter);
        findViewById(R.id.close_chapter_btn).setOnClickListener(this);
        mBottomLayout = (LinearLayout) findViewById(R.id.bottomLayout);
        ll_chapter = (LinearLayout) findViewById(R.id.ll_chapter);
        mBackImg = (ImageView) findViewById(R.id.backImg);
        mBackImg.setOnClickListener(this);
        mMyLock = (ImageView) findViewById(R.id.my_image_lock);
        // The lock icon's tag holds the lock state as a Boolean and is cast unchecked in several
        // places. It must be set here before any tap or SHOW_CONTROLL message reads it.
        mMyLock.setTag(false);
        mMyLock.setOnClickListener(this);
        mVideoName = (TextView) findViewById(R.id.topName);

        mMediaPlayerView = (VlcMediaPlayerView) findViewById(R.id.mediaplayerView);
        mMediaPlayerView.setMediaPlayStatusClickListener(this);

        // Example: with display metrics 1080 by 1920 in portrait, videoLandscape gets 1920 / 3 =
        // 640 as the player height.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        //设置layout宽高
        videoLandscape(dm.heightPixels / 3);

        mVideoPlayImg = (ImageView) findViewById(R.id.videoPlayImg);
        mVideoPlayImg.setOnClickListener(this);
        mLoadLayout = (LinearLayout) findViewById(R.id.loadLayout);
        ll_btns = (LinearLayout) findViewById(R.id.ll_btns);
        mPlayImg = (ImageView) findViewById(R.id.playImg);
        mPlayImg.setOnClickListener(this);
        mPlayNext = (ImageView) findViewById(R.id.play_next_video);
        mPlayNext.setOnClickListener(this);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar);
        mSeekBar.setOnSeekBarChangeListener(this);
        // Seeking stays off until the player reports tagPlay. The opening status turns it off
        // again.
        mSeekBar.setEnabled(false);
        mCurrentTimeText = (TextView) findViewById(R.id.currentTimeText);
        mTotalTimeText = (TextView) findViewById(R.id.totalTimeText);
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
    }


    /**
     * Keeps at most one chapter view: the previous one is removed before the new one is added.
     */
    public void addChapterView(View v) {
        ll_chapter.removeAllViews();
        ll_chapter.addView(v);

    }

    private Context context;

    /**
     * The given context replaces the one from the constructor and is used for every later
     * instanceof and cast to the host activities. onShareListener must be set before any share
     * button is used, because setVisibilityWithAnimation calls it.
     */
    public void setOnShareListener(Context context, OnShareListener onShareListener) {
        this.context = context;
        this.onShareListener = onShareListener;
        addShareView();
    }

    private String shareImg, shareUrl, shareTitle, shareContent;

    /**
     * The share buttons read these fields when tapped, so they must be set first.
     */
    public void setShareData(String shareImg, String shareUrl, String shareTitle, String shareContent) {
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
    }

    private Share2OtherUtil share2OtherUtil;

    /**
     * Builds the share panel from share_layout_player with this view as click listener for every
     * button, and puts it into ll_share hidden. Any earlier panel is removed first. The zoom
     * button is hidden while share is available.
     */
    public void addShareView() {
        share2OtherUtil = new Share2OtherUtil();
        View shareView = View.inflate(getContext(), R.layout.share_layout_player, null);
        shareView.findViewById(R.id.share_copyLink).setOnClickListener(this);
        shareView.findViewById(R.id.share_qq).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin_friends).setOnClickListener(this);
        shareView.findViewById(R.id.share_weixin).setOnClickListener(this);
        shareView.findViewById(R.id.share_page_click).setOnClickListener(this);
        shareView.findViewById(R.id.share_weibo).setOnClickListener(this);
        final View parent = shareView;
        if (parent != null) {
            final ViewParent parent2 = parent.getParent();
            if (parent2 != null && parent2 instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) parent2;
                group.removeView(parent);
            }
        }
        haveShare = true;
        mZoomImg.setVisibility(GONE);
        ll_share.removeAllViews();
        ll_share.addView(parent);
        ll_share.setVisibility(View.GONE);
    }

    /**
     * 初始化播放资源并显示相关控件
     *
     * @param mVideoPath
     */
    public void startPlay(final String mVideoPath, String videoName, int totalTime, long startTime, final boolean isLiveVideo, final boolean isService, final int videoId, boolean isVipVideo) {
        // The runnable holds the work that must follow the start of playback. It either runs at
        // once or is handed to showPlayDialog and runs after the member taps continue.
        try {
            this.isVipVideo = isVipVideo;
            setTotalTime(totalTime);
            mVideoName.setText(videoName);
            final Runnable runner = new Runnable() {
                @Override
                public void run() {
                    if (isService) {
                        mSubtitleHelper.initSubtitle(videoId);
                    }
                    // A pending line change resumes at the second saved by changeLine, e.g. 125
                    // seconds seeks to 125000.
                    if (isChangeLine2Play) {
                        isChangeLine2Play = false;
                        mMediaPlayerView.videoSeek(currentTime * ONE_PROGRESS);
                    }
                    // Live video hides the seek bar, play button, button row, total time and top
                    // zoom, and shows the bottom zoom instead. The flag and start time are stored
                    // here for the elapsed-time label.
                    if (isLiveVideo) {
                        NewMainCouresDetialVideoPlayView.this.isLiveVideo = isLiveVideo;
                        NewMainCouresDetialVideoPlayView.this.startTime = startTime;
                        setIconVisible(View.GONE, mSeekBar, mPlayImg, ll_btns, mTotalTimeText,
                                mZoomImg);
                        mZoomImgBotton.setVisibility(VISIBLE);
                    } else {
                        // For recorded video an open chapter panel is closed, sideways in
                        // landscape and downward in portrait, together with its close button.
                        if (ll_chapter != null && ll_chapter.getVisibility() == View.VISIBLE) {
                            if (isLandscape()) {
                                showLandscapeChapterWindow(View.GONE);
                            } else {
                                AnimationUtil.getInstance().translateToGoneUp2Down(ll_chapter, mAnimatorGoneListener);
                            }
                            if (rl_close_chapter.getVisibility() == View.VISIBLE) {
                                rl_close_chapter.setVisibility(View.GONE);
                            }
                        }
                        mZoomImgBotton.setVisibility(GONE);
                    }
                }
            };
            // In NewPlayBackListActivity, net type 2 leads to three outcomes. On first play the
            // dialog is shown and the method returns with isFirstPlay still true. On a later play
            // after a continue, a toast is shown and playback starts without asking. After a
            // cancel, the dialog is shown again without returning. Any other net type plays at
            // once.
            if (context instanceof NewPlayBackListActivity) {
                if (NetUtil.init().getNetType(context) == 2) {
                    if (((BaseActivity) context).mHasShowMobileDlg || isFirstPlay) {
                        if (isFirstPlay) {
                            showPlayDialog(mVideoPath, isService, runner);
                            return;
                        } else {
                            ((BaseActivity) context).showToast("您未打开Wi-Fi,观看视频会消耗手机流量");
                            ((NewPlayBackListActivity) context).MobileDlgClickOk(this);
                            mMediaPlayerView.videoPause();
                            mMediaPlayerView.playByUrl(mVideoPath, isService);
                            runner.run();
                        }

                    } else {
                        // The current video is paused and the loading overlay hidden so nothing
                        // runs behind the dialog.
                        mMediaPlayerView.videoPause();
                        mLoadLayout.setVisibility(View.GONE);
                        showPlayDialog(mVideoPath, isService, runner);
                    }
                } else {
                    mMediaPlayerView.videoPause();
                    mMediaPlayerView.playByUrl(mVideoPath, isService);
                    runner.run();
                }

                if (ll_share != null && ll_share.getVisibility() == View.VISIBLE) {
                    showLandscapeChapterWindow(GONE);
                }
            } else {
                // Other hosts keep no choice. Net type 2 pauses and opens the dialog on every
                // call, and the return leaves isFirstPlay unchanged.
                if (NetUtil.init().getNetType(context) == 2) {
                    mMediaPlayerView.videoPause();
                    showPlayDialog(mVideoPath, isService, runner);
                    return;
                } else {
                    mMediaPlayerView.videoPause();
                    mMediaPlayerView.playByUrl(mVideoPath, isService);
                    runner.run();
                }
            }
            // Reached only when neither early return above was taken, so a start still waiting
            // behind a dialog that returned early is not passed to UrlUtilCourse.
            UrlUtilCourse.init().useLiveCoursePeopleCount(handler,videoId+"", new UserShared(x.app()).getId(),11100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Placed after the catch so an exception still clears the flag. The two early returns skip
        // it, so the first-play dialog comes back until a call gets this far.
        isFirstPlay = false;
    }

    /**
     * Reports false when no player view is bound.
     */
    public boolean isPlaying() {
        return mMediaPlayerView != null ? mMediaPlayerView.isPlaying() : false;
    }

    public void play() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.videoPlay();
        }
    }

    /**
     * The loading overlay is hidden at once rather than left for the pause status to clear.
     */
    public void pause() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.videoPause();
            if (mLoadLayout.getVisibility() == View.VISIBLE) {
                mLoadLayout.setVisibility(GONE);
            }
        }
    }

    /**
     * progress is in seconds, like the seek bar, and is scaled by ONE_PROGRESS. Example: 75 seeks
     * to 75000.
     */
    public void seekTo(int progress) {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.videoSeek(progress * ONE_PROGRESS);
        }
    }

    /**
     * Applies a speed to the player and updates currentRate and the rate label together. All three
     * rate selectors go through here.
     */
    public void setRate(float f) {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.setRate(f);
        }
        // Any value other than 1 or 1.25 is stored as RATE_ONE_HALF. Example: setRate(2f) stores
        // code 3 and labels the button "2.0x". The label comes from the float's text form, so 1f
        // shows as "1.0x".
        currentRate = f == 1f ? RATE_ONE : f == 1.25f ? RATE_ONE_TWENTYFIVE : RATE_ONE_HALF;
        if (mRateLayout != null) {
            mRateLayout.setText(f + "x");
        }
    }



    /**
     * 停止播放
     */
    public void stop() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.videoStop();
        }
    }

    public void setCourseId(long courseId) {
        this.courseId = courseId;
    }

    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
        mVideoName.setText(videoName);
    }

    /**
     * The seek bar's maximum is the total time in seconds, matching the progress set from
     * getCurrentTime. Example: 3600 gives a bar running 0 to 3600 and a label starting with "/ ".
     */
    public void setTotalTime(int totalTime) {
        try {
            mSeekBar.setMax(totalTime);
            mTotalTimeText.setText("/ " + FileUtil.formatTime(totalTime, false));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * True while the lock icon was brought up by a tap or lock toggle. The MyLockHide message
     * hides the icon only in that case.
     */
    private boolean lockImgClicked = false;

    /**
     * Set when the surface is destroyed and cleared when it is created again.
     */
    private boolean isAutoPlay;

    /**
     * Dispatches every tap by view id, including the share buttons in the panel built by
     * addShareView. Several branches pause or resume playback as panels open and close.
     */
    @Override
    public void onClick(View v) {
        Log.i("VideoPlayView", "onClick");
        // Toggles the lock stored in the icon's tag. Locking swaps the icon and hides the bars if
        // they are up, and unlocking only swaps the icon. Either way the icon is hidden after
        // LOCK_HIDE_DELAY_TIME.
        if (v.getId() == R.id.my_image_lock) {
            Log.i("VideoPlayView", "my_image_lock");
            if (!(Boolean) mMyLock.getTag()) {
                mMyLock.setImageResource(R.drawable.player_landscape_screen_off_normal);
                mMyLock.setTag(true);
                if (mTopLayout.getVisibility() == View.VISIBLE) {
                    hideController();
                }
                mMyLock.setVisibility(View.VISIBLE);
            } else {
                mMyLock.setImageResource(R.drawable.player_landscape_screen_on_noraml);
                mMyLock.setTag(false);
            }
            lockImgClicked = true;
            handler.removeMessages(MyLockHide);
            Message mesg = new Message();
            mesg.what = MyLockHide;
            handler.sendMessageDelayed(mesg, LOCK_HIDE_DELAY_TIME);
        } else if (v.getId() == R.id.play_next_video) {

        } else if (v.getId() == R.id.backImg) {
            // In landscape, back leaves full screen through changeScreen. In portrait it is passed
            // to the listener as tagBack.
            if (isLandscape()) {
                changeScreen(false, false);
            } else {
                doListener(tagBack);
            }
        } else if (v.getId() == R.id.videoPlayImg) {
            clickPlay();
        } else if (v.getId() == R.id.playImg) {
            clickPlay();
        } else if (v.getId() == R.id.zoomImg || v.getId() == R.id.zoomImg_botton || v.getId() == R.id.zoomImg_below) {
            // changeScreen switches to the other orientation (unless locked), then the listener
            // hears tagChangeScreen.
            changeScreen(false, false);
            doListener(tagChangeScreen);
        } else if (v.getId() == R.id.shareImg) {
            // The top share icon toggles the panel only in landscape. Opening pauses the video and
            // closing resumes it.
            if (isLandscape()) {
                if (ll_share.getVisibility() == View.VISIBLE) {
                    setVisibilityWithAnimation(GONE);
                    play();
                } else {
                    setVisibilityWithAnimation(VISIBLE);
                    pause();
                }
            }
        } else if (v.getId() == R.id.share_page_click) {
            if (ll_share.getVisibility() == View.VISIBLE) {
                setVisibilityWithAnimation(GONE);
                play();
            } else {
                setVisibilityWithAnimation(VISIBLE);
                pause();
            }
        } else if (v.getId() == R.id.share_weibo) {
            // The message is assembled from the share fields before the image loads. The share
            // call runs in Glide's onResourceReady, after the panel has already been closed and
            // playback paused.
            final String mWeiboShareContent = "【" + shareTitle + "】" + shareContent+"「来自于 · 示例课堂」"+shareUrl;
            Glide.with(context).load(shareImg).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    share2OtherUtil.WeiboShared(context, mWeiboShareContent, resource);
                }
            });
            setVisibilityWithAnimation(GONE);
            pause();
        } else if (v.getId() == R.id.share_weixin) {
            share2OtherUtil.share2ThisPlatform(context, false,
                    1, shareImg,
                    shareUrl, shareTitle, shareContent, null);
            setVisibilityWithAnimation(GONE);
            pause();
        } else if (v.getId() == R.id.share_weixin_friends) {
            share2OtherUtil.share2ThisPlatform(context, true,
                    1, shareImg,
                    shareUrl, shareTitle, shareContent, null);
            setVisibilityWithAnimation(GONE);
            pause();
        } else if (v.getId() == R.id.share_qq) {
            share2OtherUtil.qqTencentShare(((Activity) context), context,
                    shareTitle, shareContent, shareUrl,
                    shareImg);
            setVisibilityWithAnimation(GONE);
            pause();

        } else if (v.getId() == R.id.share_copyLink) {
            // Copying the link closes the panel but, unlike the other share buttons, does not
            // pause playback.
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setText(shareUrl);
            Toast.makeText(context, "复制链接成功", Toast.LENGTH_SHORT).show();
            setVisibilityWithAnimation(GONE);
        } else if (v.getId() == R.id.rateLayout) {
            // Each tap moves one step round 1.0, 1.25, 1.5 and back to 1.0, based on the code
            // setRate stored last. A rate set from outside as 2.0 counts as RATE_ONE_HALF, so the
            // next tap gives 1.0.
            if (currentRate == RATE_ONE) {
                setRate(1.25f);
            } else if (currentRate == RATE_ONE_TWENTYFIVE) {
                setRate(1.5f);
            } else if (currentRate == RATE_ONE_HALF) {
                setRate(1.0f);
            }
        } else if (v.getId() == R.id.lineLayout) {
            // The listener hears tagLine with the line button as argument. Landscape then slides
            // in the side selector, and portrait opens the popup above the button's window
            // position.
            doListener(tagLine, mLineLayout);
            if (isLandscape()) {
                showLandscapeLineWindow(View.VISIBLE);
            } else {
                int[] location = new int[2];
                v.getLocationInWindow(location);
                showPortraitSpinnerLineWindow(location);
            }
        } else if (v.getId() == R.id.chapterLayout) {
            doListener(tagChapter);
        } else if (v.getId() == R.id.choseType) {
            showChoseSubtitle();
        } else if (v.getId() == R.id.lockLayout) {
        } else if (v.getId() == R.id.rl_video) {
            // A tap on the video closes an open landscape chapter panel or share panel first.
            // Otherwise it toggles the control bars, and any open landscape rate or line selector
            // is closed.
            if (isLandscape() && ll_chapter.getVisibility() == View.VISIBLE) {
                showLandscapeChapterWindow(View.GONE);
            } else if (isLandscape() && ll_share.getVisibility() == VISIBLE) {
                setVisibilityWithAnimation(GONE);
            } else {
                if (mBottomLayout.getVisibility() == View.VISIBLE) {
                    hideController();
                } else {
                    // While locked, a tap only brings back the lock icon for LOCK_HIDE_DELAY_TIME.
                    // The return also skips closing the selectors below.
                    if ((Boolean) mMyLock.getTag()) {
                        mMyLock.setVisibility(VISIBLE);
                        lockImgClicked = true;
                        handler.removeMessages(MyLockHide);
                        Message mesg = new Message();
                        mesg.what = MyLockHide;
                        handler.sendMessageDelayed(mesg, LOCK_HIDE_DELAY_TIME);
                        return;
                    }
                    showControllerLaterHide();
                }
                // Runs after both the hide and the show path, so the selectors never stay open
                // over a changed bar state.
                if (mLanscapeRateSelect.getVisibility() == View.VISIBLE) {
                    mLanscapeRateSelect.setVisibility(View.GONE);
                }
                if (mLanscapeLineSelect.getVisibility() == View.VISIBLE) {
                    mLanscapeLineSelect.setVisibility(View.GONE);
                }
            }
        } else if (v.getId() == R.id.close_chapter_btn) {
            // The gone listener sets ll_chapter GONE and resets its translation once the slide
            // ends.
            AnimationUtil.getInstance().translateToGoneUp2Down(ll_chapter, mAnimatorGoneListener);
            rl_close_chapter.setVisibility(View.GONE);
        }
    }


    /**
     * Cancels pending show and hide messages, shows the bars after ANIMATION_TIME and hides them
     * after SHOW_CONTROLL_DELAY_TIME. Each call restarts both timers, so the bars stay up about
     * 3.6 seconds after the last call.
     */
    public void showControllerLaterHide() {
        handler.removeMessages(HIDE_CONTROLL);
        handler.removeMessages(SHOW_CONTROLL);
        Message mesg = new Message();
        mesg.what = SHOW_CONTROLL;
        handler.sendMessageDelayed(mesg, ANIMATION_TIME);
        Message mesg1 = new Message();
        mesg1.what = HIDE_CONTROLL;
        handler.sendMessageDelayed(mesg1, SHOW_CONTROLL_DELAY_TIME);
    }

    /**
     * 延迟隐藏控制器视图
     */
    public void hideController() {
        // Drops a pending show as well, so a hide asked for just after a show is not undone 400 ms
        // later.
        handler.removeMessages(HIDE_CONTROLL);
        handler.removeMessages(SHOW_CONTROLL);
        Message mesg = new Message();
        mesg.what = HIDE_CONTROLL;
        handler.sendMessageDelayed(mesg, ANIMATION_TIME);
    }

    /**
     * Example: at density 2 mRatePopupHeight is 180, so an anchor at y 1000 opens the popup at y
     * 820.
     */
    private void showPortraitSpinnerRateWindow(View v, int[] location) {
        spinnerRateWindow.refreshView(currentRate);
        spinnerRateWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - mRatePopupHeight);
    }

    /**
     * refreshView runs after the slide-in starts so the selector marks the speed set last.
     */
    public void showLandscapeRateWindow(int visiable) {
        if (visiable == View.VISIBLE) {
            mLanscapeRateSelect.setVisibilityWithAnimation(View.VISIBLE, mAnimatorShowListener);
            mLanscapeRateSelect.refreshView(currentRate);
        } else {
            mLanscapeRateSelect.setVisibility(View.GONE);
        }
    }

    /**
     * Alpha is set back to 1 before sliding in. On hide, the gone listener later sets the panel
     * GONE.
     */
    public void showLandscapeChapterWindow(int visiable) {
        if (visiable == View.VISIBLE) {
            ViewCompat.animate(ll_chapter).alpha(1);
            AnimationUtil.getInstance().translateToShow(ll_chapter, mAnimatorShowListener);
        } else {
            AnimationUtil.getInstance().translateToGone(ll_chapter, mAnimatorGoneListener);
        }
    }

    private ViewPropertyAnimatorListener mAnimatorGoneListener, mAnimatorShowListener;

    /**
     * The show listener has empty callbacks. The gone listener is what makes a slide-out end in
     * GONE.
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

            // Resetting translation puts the view back at its laid-out place, so the next show
            // animation starts from a known position.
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
     * In NewPlayBackListActivity this shows the rate button and asks the activity for its side
     * share dialog, then hides the bars if they are up.
     */
    private void showShareRegion() {
        if (context instanceof NewPlayBackListActivity) {
            ((TextView) findViewById(R.id.rateLayout)).setVisibility(VISIBLE);
            NewPlayBackListActivity ac = (NewPlayBackListActivity) context;
            ac.showShareDialogRight();
        }
        if (mBottomLayout.getVisibility() == View.VISIBLE) {
            hideController();
        }
    }

    /**
     * Nothing happens until the subtitle helper has a language list. The popup and its adapter are
     * built on first use and reused afterwards, so the adapter keeps the list present at that
     * first call.
     */
    private void showChoseSubtitle() {
        if (mSubtitleHelper.getSubtitleInfoList() != null) {
            if (mSubtitleWindow == null) {
                mSubtitleWindow = new PopupWindow();
                mSubtitleWindow.setAnimationStyle(R.style.SubtitlePopipAnimation_OnlyEnter);
                WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);
                // Width is a third of display height. In landscape that is the short side, so 1080
                // gives a 360-pixel panel at the right edge.
                mSubtitleWindow.setWidth(dm.heightPixels / 3);//内容宽度
                mSubtitleWindow.setBackgroundDrawable(new ColorDrawable(0));
                mSubtitleWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                // Being focusable and touchable outside, with a transparent background drawable
                // set, lets a tap outside the popup dismiss it.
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
                final ChoseSubtitleAdapter adapter = new ChoseSubtitleAdapter(context, mSubtitleHelper != null ? mSubtitleHelper.getSubtitleInfoList() : null);
                listView.setAdapter(adapter);
                // Choosing a language marks the row, loads that language's subtitles through
                // resolveJson, blanks the current line so text from the old language is not left
                // on screen, and closes the popup.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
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
            // Anchored at the right edge with the bars hidden, so the list does not sit under the
            // controls.
            mSubtitleWindow.showAtLocation(this, Gravity.RIGHT, 0, 0);
            if (mBottomLayout.getVisibility() == View.VISIBLE) {
                hideController();
            }
        }
    }

    /**
     * Empty text hides the subtitle chooser. Non-empty text is set but visibility is left to
     * setChoseTypeVisibility and the play and orientation code.
     */
    public void setChoseTypeContent(String content) {
        if (mChoseType != null) {
            if (TextUtils.isEmpty(content)) {
                mChoseType.setVisibility(GONE);
            } else {
                mChoseType.setText(content);
            }
        }
    }

    /**
     * Empty text hides the subtitle line. Otherwise each "null" substring is removed before
     * display, so "nullHello" shows as "Hello".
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
        }
    }

    /**
     * Toggles playback from the play buttons. videoTag decides between resuming a paused player
     * and loading the stream again, and a data-usage check after the try can pause and ask again.
     */
    public void clickPlay() {
        try {
            // Pausing reports tagStatePause straight away, before the player's own pause status
            // comes in.
            if (isPlaying()) {
                mMediaPlayerView.videoPause();
                doListener(tagStatePause);
            } else {
                // 播放器处于停止、错误或未初始化状态时重新加载地址
                if (videoTag == VlcMediaPlayerView.tagStop || videoTag == VlcMediaPlayerView.tagError || videoTag == 0) {
                    // Reloading is only possible in NewPlayBackListActivity with a selected,
                    // non-empty URL. Without one the activity is asked to fetch the URL again
                    // through getVideoUrlWhenFail.
                    if (context instanceof NewPlayBackListActivity) {
                        NewPlayBackListActivity ac = (NewPlayBackListActivity) getContext();
                        if (ac.mPlayModeIndex != -1 && ac.mUrlVideo != null
                                && !TextUtils.isEmpty(ac.mUrlVideo[ac.mPlayModeIndex])) {
                            // Same three outcomes as in startPlay. On first play, or after a
                            // cancel, showPlayDialog1 opens and the return skips tagPlayClick and
                            // the check below. After an earlier continue, a toast is shown and the
                            // reload goes ahead.
                            if (NetUtil.init().getNetType(context) == 2) {
                                mMediaPlayerView.videoPause();
                                if (((BaseActivity) context).mHasShowMobileDlg || isFirstPlay) {
                                    if (isFirstPlay) {
                                        showPlayDialog1();
                                        return;
                                    } else {

                                        ((BaseActivity) context).showToast("您未打开Wi-Fi,观看视频会消耗手机流量");
                                        ((NewPlayBackListActivity) context).MobileDlgClickOk(this);
                                    }

                                } else {
                                    mLoadLayout.setVisibility(View.GONE);
                                    showPlayDialog1();
                                    return;
                                }
                            }
                            mMediaPlayerView.playByUrl(ac.mUrlVideo[ac.mPlayModeIndex], true);
                            if (isChangeLine2Play) {
                                isChangeLine2Play = false;
                                mMediaPlayerView.videoSeek(currentTime * ONE_PROGRESS);
                            }
                        } else {
                            // Reloading outside NewPlayBackListActivity does nothing here beyond
                            // the tagPlayClick event.
                            ac.getVideoUrlWhenFail();
                        }
                        isFirstPlay = false;
                    }
                    // tagPlayClick marks a reload from stopped, error or never-played state. A
                    // paused player resumed below sends tagPauseClick instead.
                    doListener(tagPlayClick);
                } else {
                    mMediaPlayerView.videoPlay();
                    doListener(tagPauseClick);
                }

                // A player with no path yet asks the listener to supply one through tagInitPlay.
                if (TextUtils.isEmpty(mMediaPlayerView.getPath())) {
                    doListener(tagInitPlay);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On mobile data the tap is held and the warning shown only until the member has chosen
        // to go on watching.
        if (NetUtil.init().getNetType(context) == 2 && !((BaseActivity) context).mHasShowMobileDlg) {
            // Inside this block mHasShowMobileDlg is false, so the test reduces to isFirstPlay.
            // Both paths show showPlayDialog1, the second also hiding the loading overlay. It runs
            // after either branch above, a pause tap included.
            mMediaPlayerView.videoPause();
            if (((BaseActivity) context).mHasShowMobileDlg || isFirstPlay) {
                if (isFirstPlay) {
                    showPlayDialog1();
                } else {

                    ((BaseActivity) context).showToast("您未打开Wi-Fi,观看视频会消耗手机流量");
                    ((NewPlayBackListActivity) context).MobileDlgClickOk(this);
                }
            } else {
                mLoadLayout.setVisibility(View.GONE);
                showPlayDialog1();
            }
        }

    }

    /**
     * Builds the landscape rate selector and the portrait rate popup once each. Both end in
     * setRate.
     */
    public void initSpinnerAndLandscapeRateWindow() {
        if (mLanscapeRateSelect == null) {
            mLanscapeRateSelect = (CustomSelectRateView) findViewById(R.id.landscape_rate_select);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLanscapeRateSelect.getLayoutParams();
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // The selector sits two thirds of the display height from the left. With heightPixels
            // 1080 that is a margin of 720.
            params.leftMargin = 2 * (dm.heightPixels / 3);
            mLanscapeRateSelect.setLayoutParams(params);
            mLanscapeRateSelect.setOnRateChangeListener(new CustomSelectRateView.OnRateChangeListener() {
                @Override
                public void onRateChange(int rate) {
                    if (rate == RATE_ONE) {
                        Log.i("VideoPlayView", "1.0f");
                        setRate(1.0f);
                    } else if (rate == RATE_ONE_HALF) {
                        Log.i("VideoPlayView", "1.25f");
                        setRate(1.25f);
                    } else if (rate == RATE_ONE_TWENTYFIVE) {
                        Log.i("VideoPlayView", "1.5f");
                        setRate(1.5f);
                    }
                    // The side selector closes right after a choice, without animation.
                    showLandscapeRateWindow(View.GONE);
                }
            });
        }
        if (spinnerRateWindow == null) {
            spinnerRateWindow = new SpinnerRatePopupWindow(getContext());
            // Example: at density 3, 90dp gives 270 pixels.
            if (mRatePopupHeight == 0) {
                mRatePopupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 90,
                        getResources().getDisplayMetrics());
            }

            spinnerRateWindow.setRateClickListener(new SpinnerRatePopupWindow.SpinnerRatePopupClickListener() {
                @Override
                public void onOneRateClick(View view) {
                    Log.i("VideoPlayView", "1.0f");
                    setRate(1.0f);
                }

                @Override
                public void onOneAndTwentyFiveRateClick(View v) {
                    Log.i("VideoPlayView", "1.25f");
                    setRate(1.25f);
                }

                @Override
                public void onOneAndHalfRateClick(View v) {
                    Log.i("VideoPlayView", "1.5f");
                    setRate(1.5f);
                }
            });
        }
    }

    /**
     * Both the popup and the side selector get the shared dirInfoLineList and send picks to
     * changeLine. The side selector also slides out after a pick.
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
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mLanscapeLineSelect.getLayoutParams();
            // Placed at two thirds of MemberApplication.sHeight from the left, e.g. 1280 for an
            // sHeight of 1920.
            params.leftMargin = 2 * (MemberApplication.sHeight / 3);
            mLanscapeLineSelect.setLayoutParams(params);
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
     * Switches to the line at position through changeListener, which must be set before the member
     * can pick. It updates the label and both selectors.
     */
    private void changeLine(int position) {
        if (position < 0 || dirInfoLineList.get(position) == null) {
            return;
        }
        if (mMediaPlayerView != null) {
            // The second reached now is saved and isChangeLine2Play set, so the next start of
            // playback seeks back. Example: at 125 seconds it later seeks to 125000.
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
     * The list is handed over again before showing, so the popup reflects the latest setLineData
     * call. The popup's own height lifts it above the anchor.
     */
    private void showPortraitSpinnerLineWindow(int[] location) {
        spinnerLineWindow.setLineList(dirInfoLineList);
        spinnerLineWindow.showAtLocation(this, Gravity.NO_GRAVITY, location[0], location[1] - spinnerLineWindow.getViewHeight());
    }

    /**
     * The list is set after the slide-in starts, so the selector shows the current
     * dirInfoLineList.
     */
    public void showLandscapeLineWindow(int visiable) {
        if (visiable == View.VISIBLE) {
            mLanscapeLineSelect.setVisibilityWithAnimation(View.VISIBLE, mAnimatorShowListener);
            mLanscapeLineSelect.setLineList(dirInfoLineList);
        } else {
            mLanscapeLineSelect.setVisibility(View.GONE);
        }
    }

    /**
     * The share panel is made sHeight wide before each slide, wider than the sHeight / 2 that
     * changeScreen sets.
     */
    public void setVisibilityWithAnimation(int visiable) {
        RelativeLayout.LayoutParams chaterS = (RelativeLayout.LayoutParams) ll_share.getLayoutParams();
        chaterS.width = MemberApplication.sHeight;
        ll_share.setLayoutParams(chaterS);
        if (visiable == View.VISIBLE) {
            ViewCompat.animate(ll_share).alpha(1);
            AnimationUtil.getInstance().translateToShowShare(ll_share, mAnimatorShowListener);
        } else {
            AnimationUtil.getInstance().translateToGoneShare(ll_share, mAnimatorGoneListener);
        }
        // The share listener is told on both opening and closing, so it must be set through
        // setOnShareListener before any share button is used.
        onShareListener.shareVideo();
    }

    /**
     * Delays in milliseconds. The lock icon and bars hide 4 seconds after being shown, and show or
     * hide requests from taps wait 400.
     */
    private final int MyLockHide = 1001;
    private final int LOCK_HIDE_DELAY_TIME = 4000;
    private final int SHOW_CONTROLL_DELAY_TIME = 4000;
    private final int ANIMATION_TIME = 400;

    /**
     * getResources().getConfiguration() already holds the new orientation here.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int currentOrientation = getResources().getConfiguration().orientation;
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT ||
                currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Only hosts other than NewPlayBackListActivity react. isReverse true is needed
            // because isLandscape() already reports the new state: turning to landscape gives
            // true, flipped to false, so changeScreen takes its landscape branch. isAuto true
            // stops it requesting an orientation the system has just applied.
            boolean isPlayingVideo = !(getContext() instanceof NewPlayBackListActivity);
            if (isPlayingVideo) {
                changeScreen(true, true);
            }
        }
    }

    /**
     * Outside NewPlayBackListActivity, the host's orientation and rotation listeners start here
     * and stop in onDetachedFromWindow, so they run only while the view is attached.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        w = dm.widthPixels;
        h = dm.heightPixels;
        //观看视频时横竖屏监听启动
        if (!(getContext() instanceof NewPlayBackListActivity)) {
            ((BaseActivity) getContext()).startOrientationListener();
            ((BaseActivity) getContext()).startRotationListener();
        }
        // The bars start visible and are hidden SHOW_CONTROLL_DELAY_TIME after the view is
        // attached.
        Message mesg = new Message();
        mesg.what = HIDE_CONTROLL;
        handler.sendMessageDelayed(mesg, SHOW_CONTROLL_DELAY_TIME);
    }

    /**
     * Stops what onAttachedToWindow started and closes the rate popup, which is shown over this
     * view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //观看视频时停止横竖屏监听
        if (!(getContext() instanceof NewPlayBackListActivity)) {
            ((BaseActivity) getContext()).stopOrientationListener();
            ((BaseActivity) getContext()).stopRotationListener();
        }
        spinnerRateWindow.dismiss();
    }

    /**
     * 切换横竖屏
     *
     * @param isAuto    是否由系统旋转触发，为false时主动设置屏幕方向
     * @param isReverse 是否水平竖屏之间反转
     */
    public void changeScreen(boolean isAuto, boolean isReverse) {
        Log.i("VideoPlayView", "changeScreen,isAuto=" + isAuto + ",reverse=" + isReverse);
        // A locked screen refuses every switch, whether from back, the zoom buttons or a rotation,
        // until unlocked.
        if ((Boolean) mMyLock.getTag()) {
            return;
        }
        ViewGroup parent = (ViewGroup) getParent();
        ViewGroup.LayoutParams params = parent.getLayoutParams();
        RelativeLayout.LayoutParams chaterP = (RelativeLayout.LayoutParams) ll_chapter.getLayoutParams();
        // After the optional flip, isLandscape names the orientation being left: true takes the
        // portrait branch and false the landscape one. Example: a zoom tap in portrait gives
        // false, so landscape is requested.
        boolean isLandscape = isLandscape();
        if (isReverse) {
            isLandscape = !isLandscape;
        }
        if (context instanceof NewPlayBackListActivity) {
            NewPlayBackListActivity context = (NewPlayBackListActivity) this.context;

            mLanscapeLineSelect.setVisibility(GONE);
        }
        spinnerRateWindow.dismiss();
        if (mSubtitleWindow != null) {
            mSubtitleWindow.dismiss();
        }
        // Portrait branch. The lock icon and share panel go away, and in the list activity the
        // landscape-only controls are hidden and every list child is shown again.
        if (isLandscape) {
            mMyLock.setVisibility(View.GONE);
            int flag = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (ll_share.getVisibility() == VISIBLE) {
                ll_share.setVisibility(GONE);
            }
            if (this.context instanceof NewPlayBackListActivity) {
                WindowManager wm = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
                DisplayMetrics dm = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(dm);

                if (!isAuto) {
                    ((Activity) this.context).setRequestedOrientation(flag);
                }
                setChoseTypeVisibility(View.GONE);
                mLockLayout.setVisibility(GONE);
                mShareImg.setVisibility(GONE);
                if (mLanscapeRateSelect.isShown()) {
                    mLanscapeRateSelect.setVisibility(GONE);
                }
                ((TextView) findViewById(R.id.rateLayout)).setVisibility(GONE);
                ((TextView) findViewById(R.id.lineLayout)).setVisibility(GONE);
                ((TextView) findViewById(R.id.chapterLayout)).setVisibility(GONE);
                findViewById(R.id.topName).setVisibility(GONE);

                findViewById(R.id.zoomImg_below).setVisibility(VISIBLE);
                mLanscapeVideoSelect.hide();
                // videoLandscape2 swaps its arguments, so width becomes sWidth and height sHeight
                // / 3. With sWidth 1080 and sHeight 1920 the player is 1080 by 640.
                videoLandscape2(MemberApplication.sHeight / 3, MemberApplication.sWidth);
                final NewPlayBackListActivity ac = (NewPlayBackListActivity) this.context;
                for (int i = 0; i < ac.mChildren.size(); i++) {
                    FrameLayout child = ac.mChildren.get(i);
                    child.setVisibility(VISIBLE);
                    child.findViewById(R.id.portraitTitle).setVisibility(VISIBLE);

                    if (!TextUtils.isEmpty(((TextView) child.findViewById(R.id.portraitAuther)).
                            getText().toString())) {
                        child.findViewById(R.id.portraitAuther).setVisibility(VISIBLE);
                    }
                    child.findViewById(R.id.portraitLine).setVisibility(VISIBLE);
                    child.findViewById(R.id.portraitImgLayout).setVisibility(VISIBLE);
                    // The great-grandparent of this view is taken as its own list child. Only the
                    // other children get the surface holder format -1 here; the landscape branch
                    // gives them -2.
                    if (child != getParent().getParent().getParent()) {
                        Log.i("VideoPlayView", "i=" + i);
                        SurfaceView surfaceView = (SurfaceView) ac.mChildren.get(i).findViewById(R.id.mSurfaceView);
                        if (surfaceView != null) {
                            surfaceView.getHolder().setFormat(-1);
                        }
                    }

                }
                // Posted so the scroll runs after the visibility changes above. A saved offset of
                // 0 is replaced by 10 before the list scrolls back to it.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (ac.mPortraitScrollY == 0) {
                            ac.mPortraitScrollY = 10;
                        }
                        ac.mListenedScrollView.scrollTo(0, ac.mPortraitScrollY);
                    }
                });

            }
            mPlayImg.setVisibility(View.GONE);
            mPlayNext.setVisibility(View.GONE);
            WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
            // Plain assignment leaves FLAG_FORCE_NOT_FULLSCREEN as the only flag in attrs, which
            // also drops the FLAG_FULLSCREEN set by the landscape branch. FLAG_LAYOUT_NO_LIMITS is
            // then cleared.
            attrs.flags = WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN;
            ((Activity) getContext()).getWindow().setAttributes(attrs);
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            if (mBottomLayout.getVisibility() == View.VISIBLE) {
                mMyLock.setVisibility(VISIBLE);

            }
            // params belongs to the parent and is applied at the end. In the list activity it is
            // changed again to WRAP_CONTENT below.
            params.height = LayoutParams.MATCH_PARENT;
            WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // On a tap from portrait the metrics still reflect portrait, so heightPixels is the
            // long side. 1920 gives a chapter panel 1152 wide (1920 * 3 / 5).
            chaterP.width = dm.heightPixels * 3 / 5;
            int flag = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

            if (!isAuto) {
                ((Activity) this.context).setRequestedOrientation(flag);
            }
            if (mSubtitleHelper.isHaveSubtitle) {
                setChoseTypeVisibility(View.VISIBLE);
            } else {
                setChoseTypeVisibility(View.GONE);

            }
            mLockLayout.setVisibility(View.VISIBLE);

            // In the list activity videoLandscape2 makes the view sHeight wide and sWidth tall,
            // 1920 by 1080 for sWidth 1080 and sHeight 1920. Elsewhere only the player height is
            // set, to the MATCH_PARENT value just stored in params.height.
            if (this.context instanceof NewPlayBackListActivity) {
                videoLandscape2(MemberApplication.sWidth, MemberApplication.sHeight);
            } else {
                videoLandscape(params.height);
            }

            if (this.context instanceof NewPlayBackListActivity) {
                params.height = LayoutParams.WRAP_CONTENT;
                ((TextView) findViewById(R.id.rateLayout)).setVisibility(VISIBLE);
                NewPlayBackListActivity ac = (NewPlayBackListActivity) this.context;
                ac.mScreenChanged = true;
                // The portrait scroll position is saved only when the list is scrolled or this is
                // the first player, so the portrait branch can restore it. At the very bottom 10
                // is subtracted. Example: content 3000 tall, scroll view 1000 tall, scrolled to
                // 2000, stores 1990.
                if (ac.mListenedScrollView.getScrollY() != 0 ||
                        ac.mVideoPlayViews.indexOf(this) == 0) {
                    if ((ac.mListenedScrollView.getChildAt(0)).getHeight() - ac.mListenedScrollView.getHeight() ==
                            ac.mListenedScrollView.getScrollY()) {
                        ac.mPortraitScrollY = ac.mListenedScrollView.getScrollY() - 10;
                    } else {
                        ac.mPortraitScrollY = ac.mListenedScrollView.getScrollY();
                    }
                }
                // The line button shows only when the activity's line data holds more than one
                // line.
                if (ac.line.lines != null && ac.line.lines.size() > 1) {
                    ((TextView) findViewById(R.id.lineLayout)).setVisibility(VISIBLE);
                } else {
                    ((TextView) findViewById(R.id.lineLayout)).setVisibility(GONE);
                }
                findViewById(R.id.zoomImg_below).setVisibility(GONE);
                findViewById(R.id.topName).setVisibility(VISIBLE);
                mShareImg.setVisibility(VISIBLE);
                for (int i = 0; i < ac.mChildren.size(); i++) {
                    FrameLayout child = ac.mChildren.get(i);
                    // Every other player in the list is hidden and its surface format set to -2.
                    // This player's own child stays but loses its portrait title, author, divider
                    // and image.
                    if (child != getParent().getParent().getParent()) {
                        child.setVisibility(GONE);
                        SurfaceView surfaceView = (SurfaceView) ac.mChildren.get(i).findViewById(R.id.mSurfaceView);
                        if (surfaceView != null) {
                            surfaceView.getHolder().setFormat(-2);
                        }
                    } else {
                        child.findViewById(R.id.portraitTitle).setVisibility(GONE);
                        child.findViewById(R.id.portraitAuther).setVisibility(GONE);
                        child.findViewById(R.id.portraitLine).setVisibility(GONE);
                        child.findViewById(R.id.portraitImgLayout).setVisibility(GONE);
                    }

                }
            }

            mPlayImg.setVisibility(View.VISIBLE);
            WindowManager.LayoutParams attrs = ((Activity) getContext()).getWindow().getAttributes();
            // As in the portrait branch, assignment leaves FLAG_FULLSCREEN as the only flag in
            // attrs before FLAG_LAYOUT_NO_LIMITS is cleared.
            attrs.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            ((Activity) getContext()).getWindow().setAttributes(attrs);
            ((Activity) getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        // Runs after either branch. Chapter width changes only in the landscape branch, and the
        // share panel is reset to sHeight / 2 on every switch.
        ll_chapter.setLayoutParams(chaterP);
        RelativeLayout.LayoutParams chaterS = (RelativeLayout.LayoutParams) ll_share.getLayoutParams();
        chaterS.width = MemberApplication.sHeight / 2;
        ll_share.setLayoutParams(chaterS);

        parent.setLayoutParams(params);
    }

    /**
     * Changes only the player's height, leaving its width as laid out.
     */
    private void videoLandscape(int height) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMediaPlayerView.getLayoutParams();
        layoutParams.height = height;
        mMediaPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * Sizes both this view and the player with the arguments swapped: the second becomes the width
     * and the first the height. Example: (640, 1080) gives 1080 wide and 640 tall.
     */
    private void videoLandscape2(int width, int height) {
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams2.width = height;
        layoutParams2.height = width;
        setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mMediaPlayerView.getLayoutParams();
        layoutParams.width = height;
        layoutParams.height = width;
        mMediaPlayerView.setLayoutParams(layoutParams);
    }

    /**
     * 检测系统是否开启了旋转
     */
    private boolean checkIsSystemOrientationEnabled() {
        // Reads the system auto-rotate setting, where 1 means on. A missing setting counts as off.
        boolean isOrientationEnabled;
        try {
            isOrientationEnabled = Settings.System.getInt(
                    getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            isOrientationEnabled = false;
        }
        return isOrientationEnabled;
    }

    /**
     * 当前视频是否处于横屏状态
     */
    public boolean isLandscape() {
        // Follows the current configuration, not a requested orientation. Right after
        // setRequestedOrientation it can still report the old one until the configuration changes.
        return getResources().getConfiguration().orientation ==
                Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Receives every tag event code with optional arguments; only tagLine passes one, the line
     * button.
     */
    public interface OnVideoEventListener {
        void onVideoEvent(int event, Object... args);
    }

    public void setOnVideoEventListener(OnVideoEventListener onVideoEventListener) {
        this.onVideoEventListener = onVideoEventListener;
    }

    /**
     * Without a listener events are dropped, so callers need no null check.
     */
    private void doListener(int event, Object... args) {
        if (onVideoEventListener != null) {
            onVideoEventListener.onVideoEvent(event, args);
        }
    }


    //  onMediaPlayerStatus
    private Runnable mSeekFinisherRunnable;

    /**
     * Handles player status, often bringing the loading overlay, play icons, seek bar and
     * subtitles up to date and passing a tag event on. Exceptions are printed and swallowed, so
     * one bad status does not stop later ones.
     */
    @Override
    public void onMediaPlayStatus(int mediaPlayStatus, Object... args) {
        try {
            // Surface and buffering statuses do not touch videoTag, so it keeps the last playback
            // state. Example: pause followed by buffering leaves tagPause, so clickPlay resumes
            // rather than reloads.
            if (mediaPlayStatus != VlcMediaPlayerView.surfaceDestroyed && mediaPlayStatus != VlcMediaPlayerView.surfaceCreate && mediaPlayStatus != VlcMediaPlayerView.buffering) {
                videoTag = mediaPlayStatus;
            }

            switch (mediaPlayStatus) {
                case VlcMediaPlayerView.opening://1===== 初始化
                    mSeekBar.setEnabled(false);
                    doListener(tagStateInit);
                    mLoadLayout.setVisibility(View.VISIBLE);
                    break;
                case VlcMediaPlayerView.buffering://2===== Seek中

                    // Buffering brings up the overlay only if it is not already showing and the
                    // last state is neither pause nor stop, so a paused or stopped player shows no
                    // spinner.
                    if (mLoadLayout.getVisibility() != View.VISIBLE && getVideoTag() != VlcMediaPlayerView.tagPause && getVideoTag() != VlcMediaPlayerView.tagStop) {
                        mLoadLayout.setVisibility(View.VISIBLE);
                    }

                    break;
                case VlcMediaPlayerView.tagPlay://3===== 开始播放
                    // Playback start swaps the big icon to stop and hides it, enables seeking,
                    // asks the list activity to hide its cover image, and shows the subtitle
                    // chooser only in landscape when subtitles exist.
                    mVideoPlayImg.setBackground(stopIcon);
                    mVideoPlayImg.setVisibility(GONE);
                    mSeekBar.setEnabled(true);
                    doListener(tagStatePlay);
                    if (context instanceof NewPlayBackListActivity) {
                        NewPlayBackListActivity ac = (NewPlayBackListActivity) context;
                        ac.setImageGone();
                    }
                    mPlayImg.setImageResource(R.drawable.icon_2);
                    if (isLandscape() && mSubtitleHelper.isHaveSubtitle) {
                        setChoseTypeVisibility(View.VISIBLE);
                    } else {
                        setChoseTypeVisibility(GONE);
                    }

                    if (mLoadLayout.getVisibility() == View.VISIBLE) {
                        mLoadLayout.setVisibility(GONE);
                    }

                    break;
                case VlcMediaPlayerView.tagPause://4===== 播放器暂停状态
                    doListener(tagStatePause);
                    mPlayImg.setImageResource(R.drawable.icon_1);

                    mVideoPlayImg.setVisibility(VISIBLE);
                    mVideoPlayImg.setBackground(startIcon);
                    if (mLoadLayout.getVisibility() == View.VISIBLE) {
                        mLoadLayout.setVisibility(GONE);
                    }
                    break;
                case VlcMediaPlayerView.tagStop://5===== 播放器停止状态
                    doListener(tagStateStop);
                    mPlayImg.setImageResource(R.drawable.icon_1);

                    mVideoPlayImg.setVisibility(VISIBLE);
                    mVideoPlayImg.setBackground(startIcon);
                    setShowSubtitleContent("");
                    setChoseTypeVisibility(View.GONE);
                    if (mLoadLayout.getVisibility() == View.VISIBLE) {
                        mLoadLayout.setVisibility(GONE);
                    }
                    break;
                case VlcMediaPlayerView.tagError://6===== 播放器错误状态
                    doListener(tagStateError);
                    // An error stops the player after the listener hears tagStateError. videoTag
                    // holds the error state, so the next play tap reloads.
                    stop();
                    if (mLoadLayout.getVisibility() == View.VISIBLE) {
                        mLoadLayout.setVisibility(GONE);
                    }
                    break;
                case VlcMediaPlayerView.timeChange://7===== 时间变化
                    doListener(tagTimeChange);
                    // Subtitles follow the long position and only while playing.
                    if (isPlaying()) {
                        mSubtitleHelper.showSubtitle(getCurrentTimeLong());
                    }
                    /**
                     * 视频拖拽时禁止自动更新进度
                     */
                    if (!isTouchSeekBar && !isLiveVideo) {
                        // The seek bar and label follow the player only when the user is not
                        // dragging and the video is not live. Live time comes from the
                        // HIDE_CONTROLL handler instead.
                        int time = getCurrentTime();
                        String time1 = FileUtil.formatTime(time, false);
                        setCurrentTime(time, time1);
                    }

                    if (mLoadLayout.getVisibility() == View.VISIBLE) {
                        mLoadLayout.setVisibility(GONE);
                    }
                    break;
                case VlcMediaPlayerView.surfaceCreate://8===== surface创建
                    doListener(tagSurfaceCreated);
                    // isAutoPlay is cleared whether or not the paused-state test holds.
                    if (isAutoPlay && getVideoTag() == VlcMediaPlayerView.tagPause) {
                    }
                    isAutoPlay = false;
                    break;
                case VlcMediaPlayerView.surfaceDestroyed://9===== surface销毁
                    doListener(tagSurfaceDestroyed);
                    isAutoPlay = true;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * progress is in seconds like the seek bar, and the label is passed in already formatted.
     */
    public void setCurrentTime(int progress, String currentTime) {
        try {
            mSeekBar.setProgress(progress);
            mCurrentTimeText.setText(currentTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only progress set from code is reported as tagProgress. The label follows every change,
        // so during a drag it previews the target time.
        if (!fromUser) {
            doListener(tagProgress);
        }
        mCurrentTimeText.setText(FileUtil.formatTime(progress, false));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Removing a pending mSeekFinisherRunnable keeps an old one from clearing the flag in the
        // middle of this drag.
        isTouchSeekBar = true;
        handler.removeCallbacks(mSeekFinisherRunnable);
        doListener(tagSeekStart);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // A stopped, failed or never-started player is reloaded through playByUrl() before
        // seeking, and a paused one is resumed.
        if (!isPlaying()) {
            if (videoTag == VlcMediaPlayerView.tagStop || videoTag == VlcMediaPlayerView.tagError || videoTag == 0) {
                mMediaPlayerView.playByUrl();
            } else {
                play();
            }
        }
        isTouchSeekBar = false;
        // The seek uses the bar position in seconds scaled by 1000. Example: 300 seeks to 300000.
        seekTo(seekBar.getProgress());
        mCurrentTimeText.setText(FileUtil.formatTime(seekBar.getProgress(), false));
        doListener(tagSeekEnd);
    }

    /*
     * 得到当前播放位置
     */
    public long getCurrentTimeLong() {
        // Returns 0 without a player, the same as the start of the video.
        return mMediaPlayerView != null ? mMediaPlayerView.getCurrentTimeLong() : 0;
    }

    public void setOnBuyVipLayoutListener(OnBuyVipLayoutListener layoutListener) {
        onBuyVipLayoutListener = layoutListener;
    }

    /*
     * 得到当前播放的视频的当前时间
     */
    public int getCurrentTime() {
        return mMediaPlayerView != null ? mMediaPlayerView.getCurrentTime() : 0;
    }

    /*
     * 得到当前播放的视频的总时间
     */
    public int getTotalTime() {
        return mMediaPlayerView != null ? mMediaPlayerView.getTotalTime() : 0;
    }

    /*
     * 得到当前播放的视频的速度倍率
     */
    public float getRate() {
        // 0 without a player, a value setRate would never store.
        return mMediaPlayerView != null ? mMediaPlayerView.getRate() : 0;
    }

    /*
     * 当前视频播放器状态
     */
    public int getPlayerState() {
        // The player's own state. getVideoTag gives the last playback state recorded here instead.
        return mMediaPlayerView != null ? mMediaPlayerView.getPlayerState() : 0;
    }

    /*
     * 最近一次记录的播放器状态
     */
    public int getVideoTag() {
        // 0 until the first playback status arrives. clickPlay and onStopTrackingTouch treat 0
        // like stopped and reload.
        return videoTag;
    }

    /**
     * Second saved by changeLine for the seek after a line switch, multiplied by ONE_PROGRESS when
     * applied.
     */
    public int currentTime;


    /**
     * destroy and release both pass straight to the player view, and neither is called in this
     * view.
     */
    public void destroy() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.videoDestroy();
        }
    }

    public void release() {
        if (mMediaPlayerView != null) {
            mMediaPlayerView.videoRelease();
        }
    }

    /**
     * Each of these setters checks for null before use.
     */
    public void setChoseTypeVisibility(int state) {
        if (mChoseType != null) {
            mChoseType.setVisibility(state);
        }
    }

    public void setBottomZoomVisibility(int state) {
        if (mZoomImg != null) {
            mZoomImg.setVisibility(state);
        }
    }

    public void setChapterVisibility(int visible) {
        if (mChapterLayout != null) {
            mChapterLayout.setVisibility(visible);
        }
    }

    public void setLineInfo(String content) {
        if (mLineLayout != null) {
            mLineLayout.setText(content);
        }
    }

    public void setLineLayoutVisiable(int state) {
        if (mLineLayout != null) {
            mLineLayout.setVisibility(state);
        }
    }

    public void setLockVisible(int state) {
        if (mLockLayout != null) {
            mLockLayout.setVisibility(state);
        }
    }

    /**
     * Sets the label only. currentRate is unchanged, so the next rate tap cycles from the speed
     * setRate stored last.
     */
    public void setRateInfo(String content) {
        if (mRateLayout != null) {
            mRateLayout.setText(content);
        }
    }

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

    /**
     * Must be called before a line can be picked, because changeLine calls changeListener without
     * a check.
     */
    public void setOnChangeVideoLineListener(ChangeVideoLine changeListener) {
        this.changeListener = changeListener;
    }

    /**
     * Called with the new index into the line list passed to setLineData or setLineData2.
     */
    public interface ChangeVideoLine {
        void changeLine(int position);
    }

}
