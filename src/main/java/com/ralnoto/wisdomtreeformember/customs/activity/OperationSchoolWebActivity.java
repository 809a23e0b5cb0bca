/*
 * Hosts a school home page rendered as H5 content in a WebView and lets that page drive native
 * screens through a JavaScript bridge registered as appJSContext. onCreate runs initDate, which
 * reads the FollowingSchool extra for the entry URL, share data and school id. It then runs
 * initView, which configures the WebView, loads the URL and wires the scroll, click and bridge
 * handlers. Bridge calls either open another activity directly, or store pending course data in
 * fields and start a request that reports back through handler; handleMessage then finishes the
 * job by message code 1, 2 or 3. The openLive, openVideo and openChosenVideo flags block a second
 * request of the same kind until its reply arrives, and scrolling fades the native title bar in
 * and out over the page.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.base.BaseActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.course.introduce.Video;
import com.ralnoto.wisdomtreeformember.customs.bean.ChosenVideoEntity;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.LinesDto;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolLiveBack;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherCourseDto;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

import org.xutils.common.util.DensityUtil;

/**
 * 学校主页webview H5页面
 */

public class OperationSchoolWebActivity extends BaseActivity implements View.OnClickListener, View.OnScrollChangeListener {
    private WebView webView;//webview控件
    /**
     * 默认网址
     */
    private String url = "http://sah.school.example/schoolapphome/index";
    //转场控件
    private RelativeLayout title;
    //分享控件
    private ImageView iv_share;
    /**
     * Black icons are shown once the page is scrolled and the bar turns opaque; white icons are
     * restored when it returns to the top.
     */
    private Drawable back_black, back_white, share_black, share_white;
    private RelativeLayout shareBtn;
    private RelativeLayout sharePage;
    private String shareUrl;
    private View shareView;
    private Share2OtherUtil share2OtherUtil;
    private ProgressBar progressView;//加载进度条
    private RelativeLayout erro_view;//错误提示页
    private ImageButton backBtn;
    /**
     * Empty string when the extra carries no school id; passed as the key when fetching the
     * chosen-video list.
     */
    private String schoolId;
    // 高度的定义
    private static final int TITLE_HEIGHT = 46;//标题导航高度
    /**
     * Scroll offsets above this height in dp leave the title bar as the last update set it.
     */
    private static final int NO_ACTION_HEIGHT = 200;//无淡入淡出高度
    private UserShared sp;
    /**
     * Live course built by prepareLive and completed in handleMessage for code 2 once the line
     * info arrives; a later prepareLive call overwrites it even while a request is pending.
     */
    private LiveCourseInfo.LiveCourse temLPB;
    /**
     * Replay target shared by playVideo and the single-video path of playVideoSah, completed by
     * handleMessage for code 1.
     */
    private LiveCourseInfo1.LiveCourse temLiveInfo;
    private TimeUtils timeUtils; // 时间格式
    /**
     * In-flight guards: set when a request starts and cleared when its reply or failure reaches
     * handleMessage, so repeated taps in the page send one request at a time.
     */
    private boolean openLive;
    private boolean openVideo;
    private FollowingSchool fs;
    private TextView tv_title;
    /**
     * Cache of the school's chosen videos; empty until the first code 3 reply, after which
     * playDotVideoSchHome reuses it without another request.
     */
    private ArrayList<Video> dayVideos;
    /**
     * List passed to the playback list screen; toPlayerListPage leaves it holding model1 alone,
     * with model2 used only as a staging list for the item to play first.
     */
    private ArrayList<PlayModel> models;
    private PlayModel model1;
    private PlayModel model2;
    /**
     * Id of the video the page asked to play; the matching entry is moved to the head of the list
     * so it plays at index 0.
     */
    private String playVideoId;
    private boolean openChosenVideo;
    /**
     * While true, scroll events leave the title bar untouched.
     */
    public boolean isClickItem = false;//判断是否点击菜单

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_home_feiyunying);
        // 开启硬件加速
        getWindow().addFlags(0x01000000);
        // initDate must run first, since initView reads fs and the URL it sets.
        initDate();
        initView();
    }

    /**
     * 初始化变量
     */
    private void initDate() {
        sp = new UserShared(this);
        share2OtherUtil = new Share2OtherUtil();
        timeUtils = TimeUtils.getInstance();
        // The launching intent must carry a FollowingSchool extra; fs is dereferenced on the next
        // line, so a missing extra stops creation with a NullPointerException.
        fs = (FollowingSchool) getIntent().getSerializableExtra("FollowingSchool");
        schoolId = fs.schoolId == null ? "" : fs.schoolId;
        shareUrl = fs.shareUrl == null ? "" : fs.shareUrl;
        // The entry URL from the extra replaces the default; if it is null the page loads an empty
        // URL and the host check in shouldOverrideUrlLoading compares against a null host.
        url = fs.entryUrlAndroid == null ? "" : fs.entryUrlAndroid;

        dayVideos = new ArrayList<>();
        models = new ArrayList<>();
        model1 = new PlayModel();
        model2 = new PlayModel();
        // Only model1 is registered here; model2 stays a staging list that toPlayerListPage merges
        // into model1.
        models.add(model1);
        model1.videoInfos = new ArrayList<>();
        model2.videoInfos = new ArrayList<>();
    }

    /**
     * 初始化控件
     */
    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initView() {
        tv_title = (TextView) findViewById(R.id.course_bag_title);
        tv_title.setVisibility(View.GONE);
        if (fs != null) {
            tv_title.setText(fs.schoolName);
        }

        back_black = getResources().getDrawable(R.drawable.more_arrow);
        back_white = getResources().getDrawable(R.drawable.back_white);
        share_black = getResources().getDrawable(R.drawable.detail_ico_share);
        share_white = getResources().getDrawable(R.drawable.share_white);
        iv_share = (ImageView) findViewById(R.id.shareBtnTop);
        shareBtn = (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        shareBtn.setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);
        erro_view = (RelativeLayout) findViewById(R.id.erro_view);
        shareBtn.setVisibility(View.VISIBLE);
        shareView = findViewById(R.id.share);
        share2OtherUtil.setCommonView(shareView, this);
        title = (RelativeLayout) findViewById(R.id.title_schoolhome_feiyunying);
        // The bar starts fully transparent over the page and gains opacity as onScrollChange
        // reports scrolling.
        title.getBackground().setAlpha(0);


        webView = (WebView) findViewById(R.id.webView);
        progressView = (ProgressBar) findViewById(R.id.progressView);
        WebSettings set = webView.getSettings();
        set.setJavaScriptCanOpenWindowsAutomatically(true);
        set.setSupportZoom(false);   // 是否支持放大缩小(若为false，则该WebView不可缩放;若为true，则该WebView可缩放)
        set.setAllowFileAccess(true);  // 是否可访问本地文件
        set.setDatabaseEnabled(true);
        set.setDomStorageEnabled(true);
        set.setGeolocationEnabled(true);
        set.setAppCacheEnabled(true);
        set.setAppCachePath(this.getApplicationContext().getCacheDir().getPath());
        set.setDefaultTextEncodingName("UTF-8");

        set.setLoadWithOverviewMode(true);
        set.setSavePassword(false);
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        set.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= 11) {
            set.setDisplayZoomControls(false);
        }
        // Below API 19 images are held back at first and switched on again in onPageFinished, so
        // text is laid out before images load.
        if (Build.VERSION.SDK_INT >= 19) {
            set.setLoadsImagesAutomatically(true);
        } else {
            set.setLoadsImagesAutomatically(false);// 是否自动加载显示图像资源
        }
        set.setBuiltInZoomControls(true);
        set.setUseWideViewPort(true);
        set.setJavaScriptEnabled(true);

        webView.setOnScrollChangeListener(this);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Re-enables image loading that initView turned off on older devices; on API 19
                // and above it is already on and nothing changes.
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                progressView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Every new load, including one started from a link, hides the error page left by
                // an earlier failure and shows the progress bar until onPageFinished.
                erro_view.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a failed main document shows the error page; failures of images, scripts or
                // other subresources leave the page as it is.
                if (request.isForMainFrame()) {
                    erro_view.setVisibility(View.VISIBLE);
                    erro_view.setBackgroundColor(Color.WHITE);
                    backBtn.setImageDrawable(getResources().getDrawable(R.drawable.more_arrow));
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to another host leave the app through ACTION_VIEW, while links to the
                // entry URL's host stay in this WebView. Example: with an entry host of a.example,
                // a link to b.example opens outside, and a link to A.EXAMPLE stays because the
                // compare ignores case. A URL whose host parses as null also stays; an entry URL
                // with no host sends every link that has a host outside.
                String host = Uri.parse(url).getHost();
                if (host != null && !host.equalsIgnoreCase(Uri.parse(OperationSchoolWebActivity.this.url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                // Returning true after loading here keeps the WebView from handling the same URL a
                // second time.
                view.loadUrl(url);
                return true;
            }

        });
        webView.loadUrl(this.url);
        //注册一个对象，在 js中可以通过通过这个对象调用Android本地方法
        webView.addJavascriptInterface(new MyAPPJsBrageInterface(), "appJSContext");
        ImageView logoView = (ImageView) findViewById(R.id.ivLogo);
        //显示logo
        ViewUtil.init().showImageView(this, logoView, fs.shareImg, R.drawable.defaul_icon, false);

    }

    /**
     * H5页面点击元素以及下面相关信息，跳转原生页面
     */
    class MyAPPJsBrageInterface {


        /**
         * OperationSchoolWebActivity跳转直播间
         *
         * @param liveId
         */
        @JavascriptInterface
        public void playLive(String liveId) {

        }

        /**
         * 直播课地址
         *
         * @param liveId
         */
        @JavascriptInterface
        public void prepareLive(String liveId, String livepic, String planStartTime, String planEndTime, String teachername, String livename, String introduction) {
            // Called from page script on a background thread. liveId must be a decimal integer and
            // both plan times epoch milliseconds, or parsing throws before any request starts.
            temLPB = new LiveCourseInfo.LiveCourse();
            temLPB.liveId = Integer.parseInt(liveId);
            temLPB.liveTime = timeUtils.millon2Str(Long.parseLong(planStartTime));
            temLPB.livePlanEndTime = timeUtils.millon2Str(Long.parseLong(planEndTime));
            temLPB.speakerName = teachername;
            temLPB.liveName = livename;
            temLPB.logoPic = livepic;
            temLPB.introduce = introduction;
            temLPB.isSchoolHome = "isSchoolHome";

            // The course fields above are refreshed on every call, but a new line request is sent
            // only when none is pending; its reply comes back as message code 2.
            if (!openLive) {
                openLive = true;
                RequestInter.getLineListAndBear(handler, sp.getId(), liveId, 1, "", 2);
            }
        }

        /**
         * 视频地址
         *
         * @param videoId
         */
        @JavascriptInterface
        public void playVideo(String videoId, String videoName, String videoDuring) {
            temLiveInfo = new LiveCourseInfo1.LiveCourse();
            temLiveInfo.liveName = videoName;
            // The id is trimmed before parsing, so surrounding spaces from the page are accepted;
            // code 1 marks the reply for handleMessage.
            temLiveInfo.liveId = Integer.parseInt(videoId.trim());
            temLiveInfo.duration = videoDuring;

            if (!openVideo) {
                openVideo = true;
                UrilUtilIntroduce.init().initVideoUrl(handler, videoId.trim(), 1);
            }
        }

        /**
         * 播放回看视频：单个视频直接播放，多个视频进入列表播放页
         *
         * @param videoInfoJson 视频信息json
         */
        @JavascriptInterface
        public void playVideoSah(String videoInfoJson) {
            // The JSON carries a video name, cover, speaker, watch count and a list of video
            // parts; a null result or an empty list does nothing.
            SchoolLiveBack schoolLiveBack = gson.fromJson(videoInfoJson, SchoolLiveBack.class);
            if (schoolLiveBack != null) {
                // Clearing first drops entries from any earlier list, so only this call's parts
                // are sent to the player.
                models.clear();
                model1.videoInfos.clear();
                model2.videoInfos.clear();
                if (schoolLiveBack.videoInfoList != null && schoolLiveBack.videoInfoList.size() > 0) {
                    // One part plays directly as a replay through the same path as playVideo; two
                    // or more open the playback list screen.
                    if (schoolLiveBack.videoInfoList.size() == 1) {
                        temLiveInfo = new LiveCourseInfo1.LiveCourse();
                        temLiveInfo.liveName = schoolLiveBack.videoName;
                        temLiveInfo.liveId = Integer.parseInt(schoolLiveBack.videoInfoList.get(0).videoId);
                        temLiveInfo.duration = schoolLiveBack.videoInfoList.get(0).videoSize;
                        if (!openVideo) {
                            openVideo = true;
                            UrilUtilIntroduce.init().initVideoUrl(handler, schoolLiveBack.videoInfoList.get(0).videoId.trim(), 1);
                        }
                    } else {
                        // Each part becomes a list entry sharing the collection's cover, speaker
                        // and watch count; for a name of Lesson and three parts the titles become
                        // Lesson, Lesson2 and Lesson3. A videoSize that is not an integer throws
                        // here.
                        for (int j = 0; j < schoolLiveBack.videoInfoList.size(); j++) {
                            Video wonderVideo = schoolLiveBack.videoInfoList.get(j);
                            PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                            info.videoId = "" + wonderVideo.videoId;
                            info.videoDuration = Integer.parseInt(wonderVideo.videoSize);
                            info.watchCount = "" + schoolLiveBack.watchCount;
                            info.logoPic = schoolLiveBack.coverPic;
                            // 第二个起在标题后追加序号
                            info.title = schoolLiveBack.videoName + (j > 0 ? String.valueOf(j + 1) : "");
                            info.speakerName = schoolLiveBack.speaker;
                            model2.videoInfos.add(info);
                        }
                        toPlayerListPage();
                    }
                }
            }
        }

        @JavascriptInterface
        public void playDotVideoSchHome(final String videoId, String videoName, String videoImg) {
            // Bridge calls arrive off the main thread, so the work is posted to the WebView's UI
            // thread, where the fields and views are touched.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // Stored before the guard, so the reply to a pending request uses the latest
                    // requested id.
                    playVideoId = videoId;
                    if (!openChosenVideo) {
                        openChosenVideo = true;
                        // With an empty cache, the school's chosen-video list is fetched and
                        // handled as code 3; otherwise the cached list is reordered and opened at
                        // once.
                        if (dayVideos != null && dayVideos.size() <= 0) {
                            UrilUtilIntroduce.init().getListDotVideoRmiDto(handler, schoolId, 3);
                        } else {
                            toPlayWonderFullVideo();
                        }
                    }
                }
            });
        }

        @JavascriptInterface
        public void teacherHomePage(String teacherUuid) {
            Bundle bundle = new Bundle();
            bundle.putString("teacherUuid", teacherUuid);
            // Each navigation method packs the page's arguments into a Bundle under the keys the
            // target screen reads, then opens it through openFor.
            openFor(TeacherActivity.class, bundle);
        }

        @JavascriptInterface
        public void audioPage(String quotationId, String teacherUuid) {
            Bundle bundle = new Bundle();
            bundle.putString("quotationId", quotationId);
            bundle.putString("teacherUuid", teacherUuid);
            openFor(AudioActivity.class, bundle);
        }

        @JavascriptInterface
        public void openCourseDetail(String courseName, String courseId) {
            TeacherCourseDto course = new TeacherCourseDto();
            course.courseId = courseId;
            Bundle courseBundle = new Bundle();
            courseBundle.putSerializable("Course", course);
            openFor(CourseActivity.class, courseBundle);
        }

        /**
         * 用于打开banner 内容
         *
         * @param title  标题
         * @param H5Url  内容地址
         */
        @JavascriptInterface
        public void openBannerUrl(String title, String H5Url) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("H5Url", H5Url);
            openFor(VideoesActivity.class, bundle);
        }

        /**
         * 精彩推荐单个中推荐位里面跳转的页面。
         *
         * @param title        标题--项目名称
         * @param h5Url        内容地址--资源Url
         * @param shareUrl     分享地址
         * @param pageType     资源类型（0视频，其他进入课程页）
         * @param shareTitle   分享的标题
         * @param shareContent 分享的内容
         * @param shareImg     分享的背景图片
         */
        @JavascriptInterface
        public void openTalkUrl(String title, String h5Url, String shareUrl, String pageType, String shareTitle, String shareContent, String shareImg) {
            Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("H5Url", h5Url);
            bundle.putString("shareUrl", shareUrl);//分享地址
            bundle.putString("pageType", pageType);
            bundle.putString("shareTitle", shareTitle);
            bundle.putString("shareContent", shareContent);
            bundle.putString("shareImg", shareImg);
            // A pageType of "0" opens the video screen; any other value, including null, opens the
            // course screen.
            if (TextUtils.equals("0", pageType)) {//视频
                openFor(VideoesActivity.class, bundle);
            } else {
                openFor(CourseActivity.class, bundle);
            }
        }


        /**
         * 隐藏APP标题
         */
        @JavascriptInterface
        public void hideAppTitle() {//隐藏APP标题
            // Title bar visibility is changed on the UI thread, because bridge calls come from a
            // background thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    title.setVisibility(View.GONE);
                }
            });
        }

        @JavascriptInterface
        public void showAppTitle() {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    title.setVisibility(View.VISIBLE);
                }
            });
        }

        @JavascriptInterface
        public void closeCurrentPage() {
            finish();
        }

        /**
         * 关注状态变化时发送广播
         * @param focusStatus  1已关注，0未关注
         */
        @JavascriptInterface
        public void getFocusStatus(int focusStatus) {
            // Broadcast with action "following" so other screens can update their follow state;
            // the status is passed as given, 1 for followed and 0 for not.
            Intent intent = new Intent("following");
            intent.putExtra("focusStatus", focusStatus);
            sendBroadcast(intent);
        }


        /**
         * 主页跳转到公共课的详情页使用
         */
        @JavascriptInterface
        public void open2CCoursePage(String courseId) {
            Intent intent = new Intent(OperationSchoolWebActivity.this, NewMainCourseDetialActivity.class);
            intent.putExtra("from", 0);
            // courseId must be a decimal integer; the detail screen receives it as an int together
            // with from set to 0.
            intent.putExtra("courseId", Integer.parseInt(courseId));
            startActivity(intent);

        }


    }

    /**
     * Splits the cached chosen videos into the one matching playVideoId and all others, keeping
     * their order, then opens the list. Example: cached ids 5, 7 and 9 with playVideoId 7 give
     * model2 with 7 and model1 with 5 and 9, merged later as 7, 5, 9.
     */
    private void toPlayWonderFullVideo() {
        models.clear();
        model1.videoInfos.clear();
        model2.videoInfos.clear();
        for (int j = 0; j < dayVideos.size(); j++) {
            Video wonderVideo = dayVideos.get(j);
            PlayModel.VideoInfo info = new PlayModel.VideoInfo();
            info.videoId = "" + wonderVideo.videoId;
            info.videoDuration = Integer.parseInt(wonderVideo.videoSize);
            info.watchCount = wonderVideo.watchCount;
            info.logoPic = wonderVideo.coverPic;
            info.title = wonderVideo.videoName;
            info.speakerName = wonderVideo.speaker;
            // Compares as strings, so the id from the page must match the cached id text exactly;
            // with no match nothing is moved and the list opens at its first video.
            if (TextUtils.equals(info.videoId, playVideoId)) {
                model2.videoInfos.add(info);
            } else {
                model1.videoInfos.add(info);
            }
        }
        toPlayerListPage();
    }

    /**
     * Puts model2's entries ahead of model1's and starts the playback list at index 0, so the
     * requested video plays first and the rest follow.
     */
    private void toPlayerListPage() {
        // model1 is not cleared here; callers clear both models before filling them, so no earlier
        // entries remain.
        model1.videoInfos.addAll(0, model2.videoInfos);
        models.clear();
        models.add(model1);
        if (models != null && models.size() > 0) {
            Intent intent = new Intent();
            intent.putExtra("replayList", models);
            intent.putExtra("playIndex", 0);
            intent.putExtra("getAnyTimeVieo", true);
            intent.setClass(this, NewPlayBackListActivity.class);
            startActivity(intent);
        }
        // Reset here as well as in handleMessage, so the cached-list path, which sends no request,
        // does not leave the guard set.
        openChosenVideo = false;
    }

    /**
     * 标题栏是否已处于不透明状态，滑动时更新，页面恢复时据此恢复标题栏透明度。
     */
    boolean isTitleWrite = false;

    /**
     * 1、Nav会从透明向黑色渐变，淡入淡出效果，直至NAV全黑不透明；
     * 2、Nav导航条黑色的时候，标题显示；滑回顶部时标题隐藏。
     *
     * @param scrollY
     * @param oldScrollY
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Offsets of 10 px or less count as the top and reset the bar; offsets above
        // NO_ACTION_HEIGHT in dp make no change.
        if (!isClickItem) {
            if (scrollY > 10) {// 当滑动高度大于零值时，开始渐变，
                if (scrollY <= DensityUtil.dip2px(NO_ACTION_HEIGHT)) {//黑色导航条显示时大于零值
                    title.setVisibility(View.VISIBLE);
                    // Opacity grows with scroll until TITLE_HEIGHT is reached. Example: on a
                    // screen where 46 dp is 92 px, scrollY 46 gives scale 0.5 and alpha 127, while
                    // scrollY 150 gives scale 1.6, capped to 1, and alpha 255.
                    float scale = (float) scrollY / DensityUtil.dip2px(TITLE_HEIGHT);
                    if (scale > 1) {
                        scale = 1;
                    }
                    int alpha = (int) (255 * scale);
                    title.getBackground().setAlpha(alpha);
                    tv_title.setVisibility(View.VISIBLE);//标题展示
                    backBtn.setImageDrawable(back_black);
                    iv_share.setImageDrawable(share_black);
                    isTitleWrite = true;
                }
            } else {// 回到顶部时，透明度直接变成0
                // Back at the top, the bar is fully transparent, the title is hidden and the white
                // icons are restored.
                isTitleWrite = false;
                title.getBackground().setAlpha(0);
                tv_title.setVisibility(View.INVISIBLE);//标题隐藏
                backBtn.setImageDrawable(back_white);
                iv_share.setImageDrawable(share_white);
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 1 answers a replay request: on success the line info is attached to temLiveInfo and
        // playback starts; without it the user is told the replay is still being generated.
        if (msg.what == 1) {
            // arg1 is set to -1 once a reply is handled, so the failure branch below does not also
            // run for the same message.
            msg.arg1 = -1;
            openVideo = false;
            LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            if (lineJson != null && lineJson.rt != null) {
                temLiveInfo.initLive = lineJson.rt;
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo, this);
            } else {
                showToast("回放视频生成中");
            }
        } else if (msg.what == 2) {
            msg.arg1 = -1;
            openLive = false;
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);
            if (sJson != null && sJson.getRt() != null) {
                temLPB.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();
                // Empty values fall back to 1 for liveBear and 0 for the interval before parsing;
                // a non-numeric value throws.
                temLPB.liveBear = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                temLPB.liveBaerTimeInterval = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());
                temLPB.initLive = sJson.getRt().getInitLive(); // 播放地址，这里就是开播地址
                // The uuid is read from the same initLive object just stored as the play address.
                temLPB.uuid = sJson.getRt().getInitLive().uuid;
                LiveVideoUtil.init().toPlayLiveCourse(temLPB, this);
            } else {
                showToast("视频转码中请稍后再试！");
            }
        } else if (msg.what == 3) {
            msg.arg1 = -1;
            openChosenVideo = false;
            ChosenVideoEntity cvJson = gson.fromJson(msg.obj.toString(),
                    ChosenVideoEntity.class);
            // A reply with a non-empty list replaces the cache and opens the player; an empty list
            // leaves the cache as it was and opens nothing.
            if (cvJson.rt != null && cvJson.rt.size() > 0) {
                dayVideos.clear();
                dayVideos.addAll(cvJson.rt);
                toPlayWonderFullVideo();
            }
        }
        // An arg1 of 1, 2 or 3 that survived the branches above clears the matching guard so the
        // page can try again; only code 1 shows a message.
        if (msg.arg1 == 1) {
            openVideo = false;
            showToast("回放视频生成中");
        } else if (msg.arg1 == 2) {
            openLive = false;
        } else if (msg.arg1 == 3) {
            openChosenVideo = false;
        }
        // Passes the message on to the base handler after the local handling.
        return super.handleMessage(msg);
    }

    @Override
    public void onClick(View v) {
        // The share panel is filled from the FollowingSchool extra rather than from the loaded
        // page.
        if (v.getId() == R.id.rl_shareBtnTop) {
            share2OtherUtil.setOnclickShareBtn(fs.shareImg, fs.shareUrl, fs.shareTitle, fs.shareContent);
        }
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The back key is kept from super: it first hides an open share panel, and otherwise asks
        // the page through closeDiv whether to close.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                shareView.setVisibility(View.GONE);
            } else {
                closeDiv();
            }
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Runs the page's closeDiv() and finishes unless the result is exactly 1. The result arrives
     * as JSON text, so a numeric 1 keeps the activity open, while a string result, undefined or
     * any other value closes it.
     */
    private void closeDiv() {
        if (webView == null) {
            finish();
            return;
        } else {
            // evaluateJavascript exists from API 19; older devices finish straight away.
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript("javascript:closeDiv()", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String result) {
                        if (!"1".equals(result)) {
                            finish();
                        }
                    }
                });

            } else {
                finish();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end statistics pair with the page-start call in onResume under the same page name.
        StatService.onPageEnd(this, "非运营学校主页");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this, "非运营学校主页");
        // 恢复标题栏透明度
        if (isTitleWrite) {
            // Only the fully opaque state is restored; a partial alpha left from mid-fade comes
            // back as 255.
            title.getBackground().setAlpha(255);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        title.getBackground().setAlpha(255);
        // The WebView is destroyed after super.onDestroy and must not be used afterwards.
        webView.destroy();
        //内存回收机制
        ViewUtil.init().releaseObject(
                webView,
                url,
                shareBtn,
                shareView,
                sharePage,
                share2OtherUtil,
                schoolId,
                sp,
                temLiveInfo,
                temLPB,
                timeUtils,
                openLive,
                openVideo,
                progressView,
                erro_view,
                backBtn,
                fs
        );
    }
}
