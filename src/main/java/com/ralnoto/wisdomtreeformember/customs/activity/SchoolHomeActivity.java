/*
 * Hosts a school's home page in a WebView and lets the page's scripts open native screens through
 * a bridge object registered as appJSContext. The FollowingSchool extra supplies the entry URL,
 * share data and logo, so initDate must run before initView. Page calls that need server data
 * (replays, live previews, dot videos) fill a pending course object or list, set a busy flag and
 * send a request tagged 1, 2 or 3. handleMessage parses the reply for that tag, clears the flag
 * and starts the player. A login result rewrites the URL's uuid parameter and reloads, and back()
 * reports the follow status to the caller.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.Share2OtherUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.ViewUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

public class SchoolHomeActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout title;
    private RelativeLayout shareBtn, sharePage;
    private WebView webView;
    private String url;
    private View shareView;
    private Share2OtherUtil share2OtherUtil;
    private String shareUrl;
    private UserShared sp;
    private String schoolId;
    private ImageButton backBtn;
    private RelativeLayout erro_view;
    /**
     * Set once a login result has reloaded the page; together with defaultUrl it lets
     * onPageStarted close the activity when navigation returns to the pre-login entry URL.
     */
    private boolean isLoginBack = false;
    /**
     * openLive, openVideo and openChosenVideo are busy flags for the tag 2, 1 and 3 requests; each
     * blocks a second request while one is pending and is cleared in handleMessage.
     */
    private boolean openLive;
    private TimeUtils timeUtils;
    /**
     * Live preview built by prepareLive and completed by the tag 2 reply.
     */
    private LiveCourseInfo.LiveCourse temLPB;
    private boolean openVideo;
    private FollowingSchool fs;
    /**
     * Replay built by playVideo or playVideoSah and completed with its play lines by the tag 1
     * reply.
     */
    private LiveCourseInfo1.LiveCourse temLiveInfo;
    /**
     * Cache of the school's dot videos, filled by the tag 3 reply and reused by later
     * playDotVideoSchHome calls while it is non-empty.
     */
    private ArrayList<Video> dayVideos;
    /**
     * model1 is the list handed to the player; model2 only collects entries that toPlayerListPage
     * moves to the front of model1.
     */
    private PlayModel model1;
    private PlayModel model2;
    private ArrayList<PlayModel> models;

    /**
     * Id of the dot video the page asked to play; toPlayWonderFullVideo puts the matching entry
     * first.
     */
    private String playVideoId;
    private boolean openChosenVideo;
    /**
     * The entry URL as received, left unchanged when onActivityResult adds the uuid to url.
     */
    private String defaultUrl;

    private ProgressBar progressView;
    private LoginUtil loginUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_home);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // Must run before initView, which reads fs, url and share2OtherUtil.
        initDate();
        initView();
    }

    private void initDate() {
        sp = new UserShared(this);
        share2OtherUtil = new Share2OtherUtil();
        timeUtils = TimeUtils.getInstance();
        // The FollowingSchool extra is required, since every later step reads fs.
        fs = (FollowingSchool) getIntent().getSerializableExtra("FollowingSchool");
        schoolId = fs.schoolId;
        url = fs.entryUrlAndroid;
        defaultUrl = url;
        shareUrl = fs.shareUrl;
        dayVideos = new ArrayList<>();
        models = new ArrayList<>();
        model1 = new PlayModel();
        model2 = new PlayModel();
        // models holds model1 only; model2 is never added to it.
        models.add(model1);
        model1.videoInfos = new ArrayList<>();
        model2.videoInfos = new ArrayList<>();
        loginUtil = new LoginUtil();
    }

    @SuppressLint({"SetJavaScriptEnabled", "NewApi"})
    private void initView() {
        title = (RelativeLayout) findViewById(R.id.title_schoolhome);
        shareBtn = (RelativeLayout) findViewById(R.id.rl_shareBtnTop);
        backBtn = (ImageButton) findViewById(R.id.backBtn);
        shareBtn.setOnClickListener(this);
        findViewById(R.id.backBtn).setOnClickListener(this);
        erro_view = (RelativeLayout) findViewById(R.id.erro_view);
        shareBtn.setVisibility(View.VISIBLE);
        shareView = findViewById(R.id.share);
        share2OtherUtil.setCommonView(shareView, this);
        webView = (WebView) findViewById(R.id.webView);
        progressView = (ProgressBar) findViewById(R.id.progressView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getApplicationContext().getCacheDir().getPath());
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // 屏蔽掉缩放控制
        if (Build.VERSION.SDK_INT >= 11) {
            settings.setDisplayZoomControls(false);
        }
        // Below KitKat images are held back while loading, and onPageFinished turns image loading
        // on once the page is done.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);
        webView.setVerticalScrollBarEnabled(true);
        webView.getSettings().setSavePassword(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!view.getSettings().getLoadsImagesAutomatically()) {
                    view.getSettings().setLoadsImagesAutomatically(true);
                }
                progressView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // 登录返回后重新回到入口页时直接关闭
                if (isLoginBack && TextUtils.equals(defaultUrl, url)) {
                    finish();
                } else {
                    // Any other navigation hides an earlier error view and shows the spinner until
                    // onPageFinished hides it.
                    erro_view.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    super.onPageStarted(view, url, favicon);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only a main-frame failure shows the error view; failed sub-resources such as
                // images leave the page visible. The back arrow is switched to the dark drawable
                // so it shows on the white background.
                if (request.isForMainFrame()) {
                    erro_view.setVisibility(View.VISIBLE);
                    erro_view.setBackgroundColor(Color.WHITE);
                    backBtn.setImageDrawable(getResources().getDrawable(R.drawable.back_black));
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String host = Uri.parse(url).getHost();
                // A link whose host differs from the host of the current url goes to another app
                // via ACTION_VIEW; same-host links and URLs without a host load in this WebView.
                // Both paths return true, so the WebView never navigates on its own.
                if (host != null && !host.equalsIgnoreCase(Uri.parse(SchoolHomeActivity.this.url).getHost())) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
        // Page scripts reach the methods of MyAPPJsBrageInterface under the name appJSContext.
        webView.addJavascriptInterface(new MyAPPJsBrageInterface(), "appJSContext");
        ImageView logoView = (ImageView) this.findViewById(R.id.ivLogo);
        // The logo comes from fs.shareImg, with the default icon as fallback.
        ViewUtil.init().showImageView(this, logoView, fs.shareImg, R.drawable.defaul_icon, false);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Tag 1 carries play lines for a replay set up by playVideo or playVideoSah. Setting arg1
        // to -1 keeps the arg1 checks below from acting on a handled message.
        if (msg.what == 1) {
            msg.arg1 = -1;
            openVideo = false;
            LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            // A null body or rt means no lines yet, so the replay is reported as still being
            // generated.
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
                // An empty liveBear defaults to 1 and an empty interval to 0 before parsing; a
                // non-numeric value throws NumberFormatException.
                temLPB.liveBear = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                temLPB.liveBaerTimeInterval =
                        Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());
                temLPB.initLive = sJson.getRt().getInitLive();
                temLPB.uuid = sJson.getRt().getInitLive().uuid;
                LiveVideoUtil.init().toPlayLiveCourse(temLPB, this);
            } else {
                showToast("回放视频生成中");
            }
        } else if (msg.what == 3) {
            msg.arg1 = -1;
            openChosenVideo = false;
            ChosenVideoEntity cvJson = gson.fromJson(msg.obj.toString(), ChosenVideoEntity.class);
            if (cvJson.rt != null && cvJson.rt.size() > 0) {
                dayVideos.clear();
                dayVideos.addAll(cvJson.rt);
                toPlayWonderFullVideo();
            }
        }
        // Reached with arg1 1, 2 or 3 only for messages whose what matched none of the branches
        // above, since those reset arg1; it clears that request's busy flag so the page can call
        // again.
        if (msg.arg1 == 1) {
            openVideo = false;
            showToast("回放视频生成中");
        } else if (msg.arg1 == 2) {
            openLive = false;
        } else if (msg.arg1 == 3) {
            openChosenVideo = false;
        }
        return super.handleMessage(msg);
    }

    /**
     * Rebuilds the player list from dayVideos, putting the entry matching playVideoId into model2.
     * Example: ids 5, 7, 9 with playVideoId "7" give model1 = [5, 9] and model2 = [7], which
     * toPlayerListPage turns into [7, 5, 9].
     */
    private void toPlayWonderFullVideo() {
        models.clear();
        model1.videoInfos.clear();
        model2.videoInfos.clear();
        for (int j = 0; j < dayVideos.size(); j++) {
            Video wonderVideo = dayVideos.get(j);
            PlayModel.VideoInfo info = new PlayModel.VideoInfo();
            info.videoId = "" + wonderVideo.videoId;
            // videoSize must be an integer string, otherwise parseInt throws.
            info.videoDuration = Integer.parseInt(wonderVideo.videoSize);
            info.watchCount = wonderVideo.watchCount;
            info.logoPic = wonderVideo.coverPic;
            info.title = wonderVideo.videoName;
            info.speakerName = wonderVideo.speaker;
            if (TextUtils.equals(info.videoId, playVideoId)) {
                model2.videoInfos.add(info);
            } else {
                model1.videoInfos.add(info);
            }
        }
        toPlayerListPage();
    }

    /**
     * Prepends model2 to model1 so the chosen or newly built entries come first, then starts the
     * player at index 0 with models holding only model1.
     */
    private void toPlayerListPage() {
        // 选中的视频放在列表最前面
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
        // Clearing here also frees openChosenVideo on the cached path of playDotVideoSchHome,
        // which never passes through handleMessage.
        openChosenVideo = false;
    }

    @Override
    public void onClick(View v) {
        // The share button passes the school's share fields from fs; the back button runs back().
        if (v.getId() == R.id.rl_shareBtnTop) {
            share2OtherUtil.setOnclickShareBtn(fs.shareImg, fs.shareUrl, fs.shareTitle, fs.shareContent);
        }
        switch (v.getId()) {
            case R.id.backBtn:
                back();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Back first closes an open share panel, then steps back through WebView history,
                // and only then leaves via back(), which calls finish() before super.onKeyDown
                // runs.
                if (shareView != null && shareView.getVisibility() == View.VISIBLE) {
                    shareView.setVisibility(View.GONE);
                    return false;
                } else if (webView.canGoBack()) {  //表示按返回键 时的操作
                    webView.goBack();   //后退
                    return true;    //已处理
                }
                back();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns result code 1234 with the follow status in fs.isFouce, which getFocusStatus updates
     * from the page.
     */
    private void back() {
        setResult(1234, new Intent().putExtra("following", fs.isFouce));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same label so the statistics service records
        // time spent on this page.
        StatService.onPageStart(this, "\u5b66\u6821主页");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "\u5b66\u6821主页");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
        ViewUtil.init().releaseObject(webView, url, shareBtn, shareView, sharePage, share2OtherUtil, schoolId, sp, temLiveInfo, temLPB, timeUtils, openLive,
                openVideo, progressView, erro_view, backBtn, fs);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result code 100 mark a completed login. The stored UUID is inserted after
        // every "uuid=" in url and shareUrl, so "a?uuid=&b=1" becomes "a?uuid=U&b=1" for UUID U;
        // defaultUrl keeps the old form so onPageStarted can spot a return to it.
        if (requestCode == 100 && resultCode == 100) {
            url = url.replace("uuid=", "uuid=" + sp.getUUID());
            shareUrl = shareUrl.replace("uuid=", "uuid=" + sp.getUUID());
            isLoginBack = true;
            webView.loadUrl(url);
        }
    }

    /**
     * JavaScript调用原生接口
     */
    class MyAPPJsBrageInterface {
        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void closeCurrentPage() {
            finish();
        }

        /**
         * 关注学校
         */
        @JavascriptInterface
        public void getFocusStatus(int focusStatus) {
            // Only when isLogined returns true is the status broadcast under the action
            // "following" and stored in fs.isFouce for back() to return; otherwise nothing
            // changes.
            if (loginUtil.isLogined(SchoolHomeActivity.this, sp)) {
                Intent intent = new Intent("following");
                intent.putExtra("focusStatus", focusStatus);

                sendBroadcast(intent);
                fs.isFouce = "" + focusStatus;
            }
        }

        @JavascriptInterface
        public void schoolHomeLogin() {
          if (!loginUtil.isLogined(SchoolHomeActivity.this, sp)){

          }

        }


        /**
         * 微课
         *
         * @param courseId 课程id
         */
        @JavascriptInterface
        public void open2CCoursePage(String courseId) {
            Intent intent = new Intent(SchoolHomeActivity.this, NewMainCourseDetialActivity.class);
            intent.putExtra("from", 0);
            // courseId must be numeric, otherwise parseInt throws.
            intent.putExtra("courseId", Integer.parseInt(courseId));
            startActivity(intent);
        }

        /**
         * 回放列表
         *
         * @param videoInfoJson
         */
        @JavascriptInterface
        public void playVideoSah(String videoInfoJson) {
            SchoolLiveBack schoolLiveBack = gson.fromJson(videoInfoJson, SchoolLiveBack.class);
            // A null parse result does nothing. Both models are cleared first, so a multi-part
            // replay's list holds only its own parts.
            if (schoolLiveBack != null) {
                models.clear();
                model1.videoInfos.clear();
                model2.videoInfos.clear();
                if (schoolLiveBack.videoInfoList != null && schoolLiveBack.videoInfoList.size() > 0) {
                    // A single part plays directly: the pending replay is filled here and the tag
                    // 1 reply adds its lines. The share link appends the video id, the encoded
                    // name and the cover to shareUrl, so the id directly follows whatever shareUrl
                    // ends with.
                    if (schoolLiveBack.videoInfoList.size() == 1) {
                        temLiveInfo = new LiveCourseInfo1.LiveCourse();
                        temLiveInfo.liveName = schoolLiveBack.videoName;
                        temLiveInfo.shareTitle = schoolLiveBack.videoName;
                        temLiveInfo.img = schoolLiveBack.coverPic;
                        temLiveInfo.liveId = Integer.parseInt(schoolLiveBack.videoInfoList.get(0).videoId);
                        temLiveInfo.duration = schoolLiveBack.videoInfoList.get(0).videoSize;
                        temLiveInfo.shareContent = "来自" + schoolLiveBack.speaker;
                        temLiveInfo.shareUrl = shareUrl + schoolLiveBack.videoInfoList.get(0).videoId + "&videoName=" + Uri.encode(schoolLiveBack.videoName) + "&picUrl="
                                + Uri.encode(schoolLiveBack.coverPic);
                        if (!openVideo) {
                            openVideo = true;
                            UrilUtilIntroduce.init().initVideoUrl(handler, schoolLiveBack.videoInfoList.get(0).videoId.trim(), 1);
                        }
                    } else {
                        // Several parts become one list whose titles append the 1-based index,
                        // such as "Talk1" and "Talk2", and each part shares the replay's cover,
                        // speaker and watch count.
                        for (int j = 0; j < schoolLiveBack.videoInfoList.size(); j++) {
                            Video wonderVideo = schoolLiveBack.videoInfoList.get(j);
                            PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                            info.videoId = "" + wonderVideo.videoId;
                            info.videoDuration = Integer.parseInt(wonderVideo.videoSize);
                            info.watchCount = "" + schoolLiveBack.watchCount;
                            info.logoPic = schoolLiveBack.coverPic;
                            info.title = schoolLiveBack.videoName + (j + 1);
                            info.speakerName = schoolLiveBack.speaker;
                            model2.videoInfos.add(info);
                        }
                        toPlayerListPage();
                    }
                } else {
                    // An empty or missing part list means the replay is not ready yet.
                    showToast("回放视频生成中");
                }
            }
        }

        @JavascriptInterface
        public void liveEndAlert() {
            showToast("回放视频生成中");
        }

        @JavascriptInterface
        public void playLive(String liveId) {
        }

        /**
         * 回放搜索
         */
        @JavascriptInterface
        public void searchData() {
            Bundle b = new Bundle();
            // The search screen gets this school's id.
            b.putString("schoolId", schoolId);
            open(SchoolHomeSearchActivity.class, b);
        }

        /**
         * 直播预告
         *
         * @param liveId          直播id
         * @param livepic         图片
         * @param planStartTime   直播计划开始时间(毫秒)
         * @param planEndTime     直播计划结束时间(毫秒)
         * @param teachername     主讲老师
         * @param livename        直播主题
         * @param introduction
         */
        @JavascriptInterface
        public void prepareLive(String liveId, String livepic, String planStartTime, String planEndTime, String teachername, String livename,
                String introduction) {
            // Builds the pending live preview. The id and both times must be numeric strings; the
            // times are milliseconds that TimeUtils formats into text.
            temLPB = new LiveCourseInfo.LiveCourse();
            temLPB.liveId = Integer.parseInt(liveId);
            long startime = Long.parseLong(planStartTime);
            temLPB.liveTime = timeUtils.millon2Str(startime);
            long e = Long.parseLong(planEndTime);
            temLPB.livePlanEndTime = timeUtils.millon2Str(e);
            temLPB.speakerName = teachername;
            temLPB.liveName = livename;
            temLPB.logoPic = livepic;
            temLPB.introduce = introduction;
            temLPB.isSchoolHome = "isSchoolHome";
            // openLive stays true until the tag 2 reply or an arg1 of 2 clears it; calls made in
            // between only replace temLPB, so the reply fills the preview set last.
            if (!openLive) {
                openLive = true;
                RequestInter.getLineListAndBear(handler, sp.getId(), liveId, 1, "", 2);
            }
        }

        /**
         * 回放列表
         *
         * @param videoId 视频id
         */
        @JavascriptInterface
        public void playVideo(String videoId, String videoName, String videoDuring) {
            // Each call replaces temLiveInfo even while a request is pending, so the reply fills
            // whichever replay was set last.
            temLiveInfo = new LiveCourseInfo1.LiveCourse();
            temLiveInfo.liveName = videoName;
            temLiveInfo.liveId = Integer.parseInt(videoId.trim());
            temLiveInfo.duration = videoDuring;
            if (!openVideo) {
                openVideo = true;
                UrilUtilIntroduce.init().initVideoUrl(handler, videoId.trim(), 1);
            }
        }

        /**
         * 课下精彩视频
         *
         * @param videoId       视频id
         * @param videoName     视频名称
         * @param videoDuration 视频时长
         */
        @JavascriptInterface
        public void playDotVideoSchHome(final String videoId, String videoName, String videoDuration) {
            // Bridge methods are called off the UI thread; posting to the WebView moves the flag
            // check, the cache read and the player launch onto the UI thread.
            webView.post(new Runnable() {
                @Override
                public void run() {
                    playVideoId = videoId;
                    if (!openChosenVideo) {
                        openChosenVideo = true;
                        // An empty cache triggers a fetch tagged 3; otherwise the cached list is
                        // reused at once, and toPlayerListPage clears openChosenVideo.
                        if (dayVideos != null && dayVideos.size() <= 0) {
                            UrilUtilIntroduce.init().getListDotVideoRmiDto(handler, schoolId, 3);
                        } else {
                            toPlayWonderFullVideo();
                        }
                    }
                }
            });
        }

        /**
         * 名师详情
         *
         * @param teacherUuid 老师id
         */
        @JavascriptInterface
        public void teacherHomePage(String teacherUuid) {
            Bundle b = new Bundle();
            b.putString("teacherUuid", teacherUuid);
            openFor(TeacherActivity.class, b);
        }

        /**
         * 金牌心语
         * quotationId 心语id
         */
        @JavascriptInterface
        public void audioPage(String quotationId, String teacherUuid) {
            Bundle b = new Bundle();
            b.putString("quotationId", quotationId);
            b.putString("teacherUuid", teacherUuid);
            openFor(AudioActivity.class, b);
        }

        /**
         * 名师详情 的 课程列表
         * courseName 课程名称
         * courseId 课程id
         */
        @JavascriptInterface
        public void openCourseDetail(String courseName, String courseId) {
            // The course screen receives only the id, wrapped in a TeacherCourseDto under the key
            // "Course".
            TeacherCourseDto course = new TeacherCourseDto();
            course.courseId = courseId;
            Bundle bt = new Bundle();
            bt.putSerializable("Course", course);
            openFor(CourseActivity.class, bt);
        }

        /**
         * banner专用
         */
        @JavascriptInterface
        public void openBannerUrl(String title, String H5Url) {
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putString("H5Url", H5Url);
            // Banners open in VideoesActivity with the given title and page address.
            openFor(VideoesActivity.class, b);
        }

        /**
         * H5界面
         *
         * @param title     html页面标题
         * @param h5Url     h5地址
         * @param shareUrl  分享地址
         * @param pageType  0 去视频    其他去课程
         * @param shareImg
         * @param shareTitle
         */
        @JavascriptInterface
        public void openTalkUrl(String title, String h5Url, String shareUrl, String pageType, String shareTitle, String shareContent, String shareImg) {
            Bundle b = new Bundle();
            b.putString("title", title);
            b.putString("H5Url", h5Url);
            b.putString("shareUrl", shareUrl);
            b.putString("pageType", pageType);
            b.putString("shareTitle", shareTitle);
            b.putString("shareContent", shareContent);
            b.putString("shareImg", shareImg);
            // pageType "0" opens VideoesActivity; any other value, null included, opens
            // CourseActivity, and both get the same bundle.
            if (TextUtils.equals("0", pageType)) {
                openFor(VideoesActivity.class, b);
            } else {
                openFor(CourseActivity.class, b);
            }
        }
    }
}
