/*
 * Shows a teacher's personal home page in the WebView and answers calls from its scripts through
 * the appJSContext bridge. The page address is built from the teacherUuid intent extra and the
 * UUID stored in UserShared; links to other hosts are handed to outside apps. When the page asks
 * to play a live or replayed video, a request is sent and its reply reaches handleMessage.
 * handleMessage builds a playlist with the tapped video first and opens NewPlayBackListActivity.
 * isPlayVideo blocks further play requests until a reply is handled, and a result with request and
 * result code 100 reloads the page with the stored UUID.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ralnoto.wisdomtreeformember.base.WebBaseActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.customs.bean.LinesDto;
import com.ralnoto.wisdomtreeformember.customs.bean.MeetCourseEntity;
import com.ralnoto.wisdomtreeformember.customs.bean.MeetCourseOpenDto;
import com.ralnoto.wisdomtreeformember.customs.bean.WonderVideo;
import com.ralnoto.wisdomtreeformember.customs.bean.WonderVideoEntity;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.login.LoginUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.List;

public class TeacherActivity extends WebBaseActivity {
    private UserShared sp;
    /**
     * Replay courses kept from the what 2 reply; playVideo reuses them on later replay taps
     * instead of requesting them again.
     */
    private List<MeetCourseOpenDto> meetCourses;
    private List<WonderVideo> wonderVideos;
    private ArrayList<PlayModel> models;
    private PlayModel model1;//播放列表
    private PlayModel model2;//点击的视频，最后放到列表最前面
    private boolean isLoginBack;//true为登录返回
    private String defaultUrl;
    private LiveCourseInfo1.LiveCourse temLiveInfo;//播放回放时使用的直播信息
    private String playVideoId;//点击视频的ID
    /**
     * Set while a play request is pending; playVideo ignores new live or replay taps until it is
     * cleared.
     */
    private boolean isPlayVideo;
    private String teacherUuid;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDate();
        url = "http://teacherhome.example/teacherhome/share/home";
        // Example: teacherUuid T and stored UUID U give
        // ...?uuid=T&sourceType=appschoolhome&sourceUUID=U&isShare=0.
        url = url + "?uuid=" + teacherUuid + "&sourceType=appschoolhome&sourceUUID=" + sp.getUUID()+"&isShare=0";
        web.loadUrl(url);
        web.addJavascriptInterface(new MyAPPJsBrageInterface(),"appJSContext");
        loadWebUrl(url);
        tv_title.setText("个人主页");
        // Saved as the first page address; after a code-100 reload, the activity closes if this
        // exact address starts loading again.
        defaultUrl = url;

        web.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                progressView.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                if (isLoginBack) {//在登录返回后再次刷新
                    if (TextUtils.equals(defaultUrl, url)) {//在返回首页时，关闭当前页面
                        finish();
                        return;
                    }
                }
                // Any new page start hides an earlier error view.
                erro_view.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the main document show the error view; failing images or
                // scripts leave the page visible.
                if (request.isForMainFrame()) {
                    erro_view.setVisibility(View.VISIBLE);
                    erro_view.setBackgroundColor(Color.WHITE);
                }
                super.onReceivedError(view, request, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                // Addresses on any other host, or with no host, are opened by an outside app. If
                // no app can handle them, the tap is dropped silently. Returning true stops the
                // WebView from loading them itself.
                if (!"teacherhome.example".equals(uri.getHost())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                    }
                    return true;
                }
                // Same-host addresses are loaded here and true is returned, so navigation stays
                // inside this WebView.
                view.loadUrl(url);

                return true;
            }
        });

        iv_share.setVisibility(View.GONE);
    }

    private void initDate() {
        teacherUuid = getIntent().getStringExtra("teacherUuid");//教师uuid
        sp = new UserShared(this);
        meetCourses = new ArrayList<>();
        wonderVideos = new ArrayList<>();
        models = new ArrayList<>();
        model1 = new PlayModel();
        model2 = new PlayModel();
        // Only model1 is ever sent to the player; model2 holds the tapped video until it is moved
        // to the front of model1's list.
        models.add(model1);
        model1.videoInfos = new ArrayList<>();
        model2.videoInfos = new ArrayList<>();
    }
    /**
     * Replies are told apart by what: 1 carries the stream lines for a live video, 2 the teacher's
     * replay courses and 3 full-length videos. Each handled branch clears isPlayVideo and sets
     * arg1 to -1, so the arg1 check below applies only to other messages.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if(msg.what == 1){
            msg.arg1 = -1;
            isPlayVideo = false;
            LinesDto lineJson = gson.fromJson(msg.obj.toString(),LinesDto.class);
            if(lineJson != null && lineJson.rt != null){
                // temLiveInfo was filled by playVideo before the request, so these lines are
                // attached to the video that was tapped.
                temLiveInfo.initLive = lineJson.rt;
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo,this);
            }else{
                toast("视频转码中请稍后再试！");
            }
        }else if(msg.what == 2){
            msg.arg1 = -1;
            isPlayVideo = false;
            MeetCourseEntity mcJson = gson.fromJson(msg.obj.toString(),MeetCourseEntity.class);
            if(mcJson != null && mcJson.getRt() != null){
                meetCourses.clear();
                meetCourses.addAll(mcJson.getRt());
                toPlayMeetCourse();
            }
        }else if(msg.what == 3){
            msg.arg1 = -1;
            isPlayVideo = false;
            WonderVideoEntity wvJson = gson.fromJson(msg.obj.toString(),WonderVideoEntity.class);
            if(wvJson != null && wvJson.getRt() != null && wvJson.getRt().getResult() != null && wvJson.getRt().getResult().size()>0){
                wonderVideos.clear();
                wonderVideos.addAll(wvJson.getRt().getResult());
                toPlayWonderFullVideo();
            }
        }
        // Other messages whose arg1 is 1, 2 or 3 also release the play lock, letting the page
        // start another video.
        if(msg.arg1 == 1 || msg.arg1 == 2 || msg.arg1 == 3){
            isPlayVideo = false;
        }
        return super.handleMessage(msg);
    }
    /**
     * 全程视频
     */
    private void toPlayWonderFullVideo() {
        // Previous playlists are cleared so entries from an earlier tap are not carried over.
        models.clear();
        model1.videoInfos.clear();
        model2.videoInfos.clear();
        for (int j = 0; j < wonderVideos.size(); j++) {
            WonderVideo wonderVideo = wonderVideos.get(j);
            PlayModel.VideoInfo info = new PlayModel.VideoInfo();
            info.videoId = "" + wonderVideo.getVideoId();
            // The duration arrives as text and is parsed into the int field.
            info.videoDuration = Integer.parseInt(wonderVideo.getVideoDuration());
            info.watchCount = "" + wonderVideo.getWatchCount();
            info.logoPic = wonderVideo.getVideoImage();
            info.title = wonderVideo.getVideoName();
            // A video whose id equals the tapped one goes to model2 so it can be moved to the
            // front; if several match, all of them move, keeping their order.
            if (TextUtils.equals(info.videoId, playVideoId)) {
                model2.videoInfos.add(info);
            } else {
                model1.videoInfos.add(info);
            }
        }
        toPlayerListPage();
    }

    private void toPlayerListPage() {
        // Moves the tapped videos to the start: with videos A, B, C and B tapped, model1 becomes
        // B, A, C, so playIndex 0 starts with B.
        model1.videoInfos.addAll(0,model2.videoInfos);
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
        // Releases the play lock once the player page has been started.
        isPlayVideo = false;
    }

    /**
     * 跳转到平台课播放页面
     */
    private void toPlayMeetCourse() {
        models.clear();
        model1.videoInfos.clear();
        model2.videoInfos.clear();
        // Flattens every video of every course into one list, skipping null courses and courses
        // without videos. Course-level fields such as live id, watch count, picture and speaker
        // are copied onto each of the course's videos.
        for (int j = 0; j < meetCourses.size(); j++) {
            if (meetCourses.get(j) != null) {
                if (meetCourses.get(j).getVideoInfos()!=null && meetCourses.get(j).getVideoInfos().size() > 0) {
                    for (int k = 0; k < meetCourses.get(j).getVideoInfos().size(); k++) {
                        PlayModel.VideoInfo info = new PlayModel.VideoInfo();
                        MeetCourseOpenDto meetCourseOpenDto = meetCourses.get(j);
                        MeetCourseOpenDto.VideoInfosBean videoInfosBean = meetCourses.get(j).getVideoInfos().get(k);
                        info.videoId = "" + videoInfosBean.getVideoId();
                        info.liveId = "" + meetCourseOpenDto.getLiveId();
                        info.videoDuration = videoInfosBean.getVideoDuration();
                        info.watchCount = "" + meetCourseOpenDto.getWatchCount();
                        info.logoPic = meetCourseOpenDto.getLogoPic();
                        // A course with one video keeps its plain name. With several videos, a
                        // 1-based number is appended, so a course named Intro with three videos
                        // yields Intro1, Intro2 and Intro3.
                        if (meetCourses.get(j).getVideoInfos().size() == 1) {
                            info.title = meetCourseOpenDto.getLiveName();
                        } else {
                            info.title = meetCourseOpenDto.getLiveName() + (k + 1);
                        }
                        info.speakerName = meetCourseOpenDto.getSpeakerName();
                        if (TextUtils.equals(info.videoId, playVideoId)) {
                            model2.videoInfos.add(info);
                        } else {
                            model1.videoInfos.add(info);
                        }
                    }
                }
            }
        }
        toPlayerListPage();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        StatService.onPageStart(this, "教师个人主页H5页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "教师个人主页H5页面");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 100) {
            // Inserts the stored UUID directly after sourceUUID= in the current address before
            // reloading it.
            url = url.replace("sourceUUID=","sourceUUID="+sp.getUUID());
            // From now on, starting to load defaultUrl closes the activity instead of showing the
            // page.
            isLoginBack = true;
            web.loadUrl(url);
        }
    }
    /**
     * Methods marked JavascriptInterface can be called from page scripts as
     * appJSContext.name(...); WebView runs them on a thread of its own, not the main thread.
     */
    class MyAPPJsBrageInterface{
        @JavascriptInterface
        public void open2CCoursePage(String courseId){
            Intent intent = new Intent(TeacherActivity.this, NewMainCourseDetialActivity.class);
            intent.putExtra("from",0);
            // courseId must be an integer string; it is passed to the course page as an int
            // together with from=0.
            intent.putExtra("courseId",Integer.parseInt(courseId));
            startActivity(intent);
        }
        @JavascriptInterface
        public void playAudio(String quotationId){
            Bundle b = new Bundle();
            b.putString("quotationId",quotationId);
            b.putString("teacherUuid",teacherUuid);
            // Opens AudioActivity with the quotation id and this page's teacher id.
            openFor(AudioActivity.class,b);
        }
        //js调用，检查登录状态
        @JavascriptInterface
        public void noLoginApp() {
            LoginUtil loginUtil = new LoginUtil();
            if(!loginUtil.isLogined(TeacherActivity.this, sp)) {
            }

        }
        /**
         * 播放视频
         *
         * @param videoId:视频id
         * @param videoType:视频类型 1直播，2课程，3录播
         */
        @JavascriptInterface
        public void playVideo(String videoId,String courseId,String videoType,String videoName){
            if(TextUtils.equals("1",videoType) || TextUtils.equals("3",videoType)){//直播和回放
                // The lock makes repeated taps on live or replay entries do nothing until the
                // reply has been handled.
                if (!isPlayVideo) {
                    isPlayVideo = true;
                    playVideoId = videoId;
                    temLiveInfo = new LiveCourseInfo1.LiveCourse();
                    temLiveInfo.liveName = videoName;
                    // videoId is also used as the live id and must be an integer string.
                    temLiveInfo.liveId = Integer.parseInt(videoId);
                    if(TextUtils.equals("1",videoType)) {
                        // Live video: its stream lines are requested, and the reply comes back to
                        // handleMessage as what 1.
                        UrilUtilIntroduce.init().initVideoUrl(hand, videoId, 1);
                    }else{
                        // Replay: if courses are already cached from an earlier reply, the
                        // playlist is built at once. Otherwise the teacher's replay courses are
                        // fetched, and that reply arrives as what 2.
                        if (meetCourses.size() > 0) {
                            toPlayMeetCourse();
                        } else {
                            UrilUtilIntroduce.init().getFamousTeacherPlaybackList(hand, teacherUuid, 2);
                        }
                    }
                }
            }else if(TextUtils.equals("2",videoType)){//课程
                // Course entries bypass the play lock and open the course page directly; any other
                // videoType is ignored.
                Intent intent = new Intent(TeacherActivity.this, NewMainCourseDetialActivity.class);
                intent.putExtra("from",0);
                intent.putExtra("courseId",Integer.parseInt(courseId));
                startActivity(intent);
            }
        }
    }
}
