/*
 * Hosts a course H5 page in the base web view and answers calls from its JavaScript bridge by
 * starting native screens. initDate picks one of two modes: with a serialized TeacherCourseDto in
 * the intent it builds a course-home URL and exposes the bridge as "appVideo"; otherwise it takes
 * the URL, title and share data from extras and exposes it as "appJSContext". Live and replay
 * bridge calls store a pending object, set an in-flight flag and fire a request that replies to
 * the handler `hand`. handleMessage parses each reply by msg.what, clears the flag and launches
 * the player. Course jumps first fetch course info, whose reply calls open.
 */
package com.ralnoto.wisdomtreeformember.customs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.base.WebBaseActivity;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;
import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;
import com.ralnoto.wisdomtreeformember.course.ShowNetPageActivity;
import com.ralnoto.wisdomtreeformember.course.TimeUtils;
import com.ralnoto.wisdomtreeformember.course.introduce.UrilUtilIntroduce;
import com.ralnoto.wisdomtreeformember.course.introduce.Video;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.customs.bean.AtAnyTimeLearnBean;
import com.ralnoto.wisdomtreeformember.customs.bean.ChosenVideoEntity;
import com.ralnoto.wisdomtreeformember.customs.bean.LinesDto;
import com.ralnoto.wisdomtreeformember.customs.bean.TeacherCourseDto;
import com.ralnoto.wisdomtreeformember.liveChannels.base.RequestInter;
import com.ralnoto.wisdomtreeformember.liveChannels.bean.BackInfoBean;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.PlayModel;
import com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos.NewPlayBackListActivity;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.LiveVideoUtil;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.CourseDetailActivity;
import com.ralnoto.wisdomtreeformember.selcourse.coursedetail.UrlUtilCourseDetail;
import com.ralnoto.wisdomtreeformember.tool.Shared;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;

/**
 *   课程H5页面
 *
 */
public class CourseActivity extends WebBaseActivity {

    /**
     * Passed to getCourseById as the reply code and matched in handleMessage, so both sides must
     * use this value.
     */
    private static final int GET_COURSE_INFO = 0x00016;

    private TimeUtils timeUtils;
    private AtAnyTimeLearnBean aBean;// 随学单个对象

    private String playVideoId; // 录播视频的Id

    private String courseId = "";
    private String recruitId = "";

    private TeacherCourseDto course;

    /**
     * Loaded in onCreate, then overwritten by shuxiaCourseJump with the page-supplied URL; open
     * uses it to choose the target screen.
     */
    private String url = null;


    /**
     * Filled by prepareLive, then completed in handleMessage's what 2 branch, so it must be set
     * before the reply arrives.
     */
    private LiveCourseInfo.LiveCourse temLPB;// 直播
    private ArrayList<AtAnyTimeLearnBean> requestLists_t = new ArrayList<>();//随学

    private UrlUtilCourseDetail urlUtil = null;

    /**
     * True while a course-info lookup is pending; shuxiaCourseJump ignores calls until the
     * GET_COURSE_INFO reply resets it to false.
     */
    private boolean canJump;//是否能跳转

    /**
     * Set by playVideo and playVideoSchHome; handleMessage's what 1 branch adds the reply's line
     * data and plays it.
     */
    private LiveCourseInfo1.LiveCourse temLiveInfo;// 录播
    /**
     * Set before a video-URL request and cleared by the what 1 reply or an arg1 of 1, so a second
     * tap does not send a second request.
     */
    private boolean openVideo;// 同时只能开启一个视频

    private ArrayList<Video> dayVideos;//随学在线课堂

    /**
     * Cleared by the what 3 reply, an arg1 of 3 and toPlayerListPage.
     */
    private boolean openChosenVideo;//是否能播放精选视频

    /**
     * model1 is the only model handed to the player; model2 briefly holds the entry matching
     * playVideoId so it can be moved to the front.
     */
    private PlayModel model1, model2;

    private ArrayList<PlayModel> models;

    /**
     * Set in prepareLive and cleared by the what 2 reply or an arg1 of 2.
     */
    private boolean openLive;//是否能播放直播

    private UserShared sp;
    
    private Shared s;

    /**
     * Only the value "1" turns on ad-share mode in Shared().
     */
    private String isFromBanner;

    private String adId = "";   //广告id

    /**
     * initDate must run first because it sets url and shareUrl; the share button shows only when
     * shareUrl is non-empty.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDate();

        loadWebUrl(url);
        if(TextUtils.isEmpty(shareUrl)) {
            iv_share.setVisibility(View.GONE);
        }else {
            iv_share.setVisibility(View.VISIBLE);
        }
    }

    private void initDate() {

        urlUtil = UrlUtilCourseDetail.init();

        dayVideos = new ArrayList<Video>();

        models = new ArrayList<>();
        model1 = new PlayModel();
        model2 = new PlayModel();

        // models starts with model1 alone; model2 is never handed to the player directly.
        models.add(model1);

        model1.videoInfos = new ArrayList<>();
        model2.videoInfos = new ArrayList<>();
        timeUtils = TimeUtils.getInstance();
        sp = new UserShared(this);
        s = new Shared(this);

        course = (TeacherCourseDto) getIntent().getSerializableExtra("Course");
        // No Course extra means H5 mode: everything comes from extras, using the keys that
        // openTalkUrl writes.
        if(course == null){
            url = getIntent().getStringExtra("H5Url");
            title = getIntent().getStringExtra("title");
            shareUrl = getIntent().getStringExtra("shareUrl");
            pageType = getIntent().getStringExtra("pageType");
            shareTitle = getIntent().getStringExtra("shareTitle");
            shareText = getIntent().getStringExtra("shareContent");
            shareImgUrl = getIntent().getStringExtra("shareImg");
            isFromBanner = getIntent().getStringExtra("isFromBanner");
            adId = getIntent().getStringExtra("adId");
            tv_title.setText(title);
            // Pages opened this way call the bridge as appJSContext, while course mode registers
            // it as appVideo.
            web.addJavascriptInterface(new MyAPPJsBrageInterface(), "appJSContext");
        }else{
            url = "http://course.learning-site.example/course/appHomeForDiscovery";
            url += "?courseId=" + course.courseId + "&fromType=2";

            tv_title.setText("课程");

            web.addJavascriptInterface(new MyAPPJsBrageInterface(), "appVideo");

            requestLists_t = new ArrayList<>();
        }
    }

    @Override
    public void Shared() {
        if (!TextUtils.isEmpty(isFromBanner) && isFromBanner.equals("1")) {
            shareUtil.setAddAdShareNm(true, hand, sp.getId(), adId);
        }
    }

    /**
     * Success branches set arg1 to -1 so the arg1 checks below do not fire; for example, a what 2
     * reply that arrives with arg1 2 still skips the arg1 2 branch. Every message is then passed
     * on to the base handler.
     */
    public boolean handleMessage(Message msg) {

        if(msg.what == 1){
            msg.arg1 = -1;
            openVideo = false;

            // If the reply or its rt is missing, no player opens and a "replay being generated"
            // toast is shown.
            LinesDto lineJson = gson.fromJson(msg.obj.toString(), LinesDto.class);
            if (lineJson != null && lineJson.rt != null) {
                temLiveInfo.initLive = lineJson.rt;
                LiveVideoUtil.init().toPlayReplayVideo(temLiveInfo,this);
            } else {
                Toast.makeText(this, "回放视频生成中", Toast.LENGTH_SHORT).show();
            }
        }else if (msg.what == 2){ //直播
            msg.arg1 = -1;
            openLive = false;
            BackInfoBean sJson = GsonUtils.fromJson(msg.obj.toString(), BackInfoBean.class);

            if (sJson != null && sJson.getRt() != null) {

                temLPB.advanceJoinTime = sJson.getRt().getAdvanceJoinTime();
                // An empty liveBear defaults to 1 and an empty interval to 0; a non-numeric value
                // makes Integer.parseInt throw NumberFormatException.
                temLPB.liveBear = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBear()) ? "1" : sJson.getRt().getLiveBear());
                temLPB.liveBaerTimeInterval = Integer.parseInt(TextUtils.isEmpty(sJson.getRt().getLiveBaerTimeInterval()) ? "0" : sJson.getRt().getLiveBaerTimeInterval());
                temLPB.initLive = sJson.getRt().getInitLive();
                temLPB.uuid = sJson.getRt().getInitLive().uuid;
                LiveVideoUtil.init().toPlayLiveCourse(temLPB, this);

            } else {
                Toast.makeText(this, "视频转码中请稍后再试!", Toast.LENGTH_SHORT).show();
            }

        }else if (msg.what == 3){   //随学在线课堂
            msg.arg1 = -1;

            openChosenVideo = false;
            ChosenVideoEntity cvJson = gson.fromJson(msg.obj.toString(), ChosenVideoEntity.class);

            // An empty list opens nothing; openChosenVideo is already cleared either way.
            if (cvJson.rt != null && cvJson.rt.size() > 0) {

                dayVideos.clear();
                dayVideos.addAll(cvJson.rt);

                toPlayWonderFullVideo();
            }
        }else if (msg.what == GET_COURSE_INFO) {
            // open runs only when rt is present, but canJump is reset in both cases so the page
            // can try again.
            CourseDetailActivity.CourseInfo course = gson.fromJson(msg.obj.toString(),CourseDetailActivity.CourseInfo.class);
            if(course.rt != null) {
                open(course.rt);
            }
            canJump = false;

        }else if(msg.what == 4){
            msg.arg1 = -1;
        }

        // arg1 codes 1 to 3 clear the in-flight flag of the matching request type so it can be
        // retried; code 1 also shows a toast.
        if (msg.arg1 == 1) {
            openVideo = false;
            Toast.makeText(this, "回放视频生成中!", Toast.LENGTH_SHORT).show();
        } else if (msg.arg1 == 2) {
            openLive = false;
        } else if (msg.arg1 == 3) {
            openChosenVideo = false;
        }
        return super.handleMessage(msg);
    }

    /**
     * Splits dayVideos so the entry whose id equals playVideoId goes to model2 and the rest stay
     * in order in model1. For ids 5, 7, 9 with playVideoId "7", model1 gets 5, 9 and model2 gets
     * 7; toPlayerListPage then yields 7, 5, 9.
     */
    private void toPlayWonderFullVideo() {

        models.clear();
        model1.videoInfos.clear();
        model2.videoInfos.clear();

        for (int j = 0; j < dayVideos.size(); j++) {

            Video wonderVideo = dayVideos.get(j);
            PlayModel.VideoInfo info = new PlayModel.VideoInfo();

            info.videoId = "" + wonderVideo.videoId;
            // videoSize is parsed as an int duration; a non-numeric size throws
            // NumberFormatException.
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

    private void toPlayerListPage() {
        // Prepends the matched entry so that playIndex 0 starts on it.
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

        openChosenVideo = false;

    }

    /**
     * An empty url leads to CourseDetailActivity, otherwise to ShowNetPageActivity with that url;
     * both get courseId, recruitId and the fetched Course.
     */
    private void open(Course course) {
        Intent i = new Intent();
        Bundle bun = new Bundle();
        if(TextUtils.isEmpty(url)) {
            bun.putString("courseId", "" + courseId);
            bun.putString("recruitId", "" + recruitId);
            bun.putSerializable("Course", course);
            i.setClass(this, CourseDetailActivity.class);
        }else{
            bun.putString("url", url);
            bun.putString("courseId", "" + courseId);
            bun.putString("recruitId", "" + recruitId);
            bun.putSerializable("Course", course);
            i.setClass(this, ShowNetPageActivity.class);
        }
        i.putExtras(bun);
        // Sets the click-forbid flag through Shared before the screen starts.
        if(hand != null) {
            s.setClickForbit(true);
        }
        // Starting is posted to the handler, and courseId is cleared just before startActivity.
        hand.post(new Runnable() {
            @Override
            public void run() {
                courseId = "";
                startActivity(i);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(this,"课程主页H5页面");
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"课程主页H5页面");
    }

    class MyAPPJsBrageInterface {

        //发现课程不要标题
        @JavascriptInterface
        public void hideAppTitle(){
            // Bridge calls come off the UI thread, so the view change is posted to the web view's
            // thread.
            web.post(new Runnable() {
                @Override
                public void run() {
                    rl_title.setVisibility(View.GONE);
                }
            });
        }

        //发现课程显示标题
        @JavascriptInterface
        public void showAppTitle(){
            web.post(new Runnable() {
                @Override
                public void run() {
                    rl_title.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 班级视频
         */
        @JavascriptInterface
        public void shuxiaCourseJump(int courseId, int recruitId, String url) {

            // A courseId of 0 is ignored.
            if(courseId != 0) {
                // Blocks repeat lookups while one is pending, for example from double taps.
                if(canJump == true){
                    return;
                }

                canJump = true;
                CourseActivity.this.courseId = courseId + "";
                CourseActivity.this.recruitId = recruitId + "";

                // Stored so that open can choose the web page or the native detail screen when the
                // reply arrives.
                CourseActivity.this.url = url;

                urlUtil.getCourseById(hand, CourseActivity.this.courseId,GET_COURSE_INFO);
            }
        }

        /**
         * 动态保持课程浏览器样式
         * @param oMyScroll
         */
        @JavascriptInterface
        public void keepStyle(int oMyScroll){
            // Each call flips isClickItem.
            if (isClickItem) {
                isClickItem = false;
            } else {
                isClickItem = true;
            }
        }

        /**
         * 班级视频
         */
        @JavascriptInterface
        public void appVideoJumpCourseIdVideoTypeVideoIdList(String videoId,String courseId,String sourceType,String videoIdList,String meetCourseNames){

            // Builds the player list from comma-separated ids and names split on "#zhssplit#".
            // Empty ids are skipped, but names are read at the raw index and position is the index
            // in the filtered list. With ids "11,,12" and videoId "12", the list is 11, 12 with
            // names[0] and names[2], and position is 1. Fewer names than ids throws
            // ArrayIndexOutOfBoundsException.
            if (TextUtils.equals(sourceType, "1") || TextUtils.equals(sourceType, "3")) {//直播回放，追播
                String[] videoids = videoIdList.split(",");
                String[] names = meetCourseNames.split("#zhssplit#");

                int position = 0;

                requestLists_t.clear();

                for (int i = 0, len = videoids.length; i < len; i++) {
                    if (!TextUtils.isEmpty(videoids[i])) {
                        aBean = new AtAnyTimeLearnBean();
                        aBean.videoName = names[i];
                        aBean.videoId = Integer.parseInt(videoids[i]);
                        if (TextUtils.equals(videoids[i], videoId))
                            position = requestLists_t.size();
                        requestLists_t.add(aBean);
                    }
                }

                Intent it = new Intent(CourseActivity.this, VlcPlayer2CActivity.class);
                it.putExtra("position", position);
                it.putExtra("btnName", "列表");
                Bundle bun = new Bundle();
                bun.putSerializable("times", requestLists_t);
                it.putExtras(bun);
                startActivity(it);
            } else if (TextUtils.equals(sourceType, "2")) {//点播

                Course c = new Course();
                if (course != null) c.courseName = course.courseName;
                c.courseId = courseId;
                Bundle bundle = new Bundle();

                bundle.putSerializable("courseInfo", c);
                bundle.putString("videoId",videoId);
                open(CourseChapterActivity.class,bundle);
            }

        }

        @JavascriptInterface
        public void open2CCoursePage(String courseId){
            Intent intent = new Intent(CourseActivity.this,NewMainCourseDetialActivity.class);
            intent.putExtra("from",0);
            // courseId is parsed as an int; a non-numeric value throws NumberFormatException.
            intent.putExtra("courseId",Integer.parseInt(courseId));
            startActivity(intent);
        }

        /**
         * 播放往期直播
         */
        @JavascriptInterface
        public void playLive(String liveId) {

        }

        /**
         *	当前直播，待直播
         *	liveId 直播Id
         *	livepic 直播图片
         *	planStartTime 上课时间戳
         *	planEndTime 下课时间戳
         *	teachername 教师名
         *	livename 直播课名
         *	introduction 课程介绍
         */
        @JavascriptInterface
        public void prepareLive(String liveId, String livepic, String planStartTime, String planEndTime, String teachername, String livename, String introduction) {
            // temLPB is replaced on every call, even while a request is pending, so the reply
            // completes whichever live was requested last. The two times are millisecond
            // timestamps passed to timeUtils.millon2Str.
            temLPB = new LiveCourseInfo.LiveCourse();
            temLPB.liveId = Integer.parseInt(liveId);
            temLPB.liveTime = timeUtils.millon2Str(Long.parseLong(planStartTime));
            temLPB.livePlanEndTime = timeUtils.millon2Str(Long.parseLong(planEndTime));
            temLPB.speakerName = teachername;
            temLPB.liveName = livename;
            temLPB.logoPic = livepic;
            temLPB.introduce = introduction;
            temLPB.isSchoolHome = "isSchoolHome";
            // Only one live-line request is sent at a time.
            if (!openLive) {
                openLive = true;
                RequestInter.getLineListAndBear(hand, sp.getId(), liveId, 1, "", 2);
            }
        }

        /**
         * app播放录播视频id和视频名称,时长
         * @param videoId
         * @param videoName
         * @param videoDuring
         */
        @JavascriptInterface
        public void playVideo(String videoId, String videoName,String videoDuring){
            // liveId is parsed from the trimmed id; a non-numeric id throws before any request is
            // sent.
            temLiveInfo = new LiveCourseInfo1.LiveCourse();
            temLiveInfo.liveName = videoName;
            temLiveInfo.liveId = Integer.parseInt(videoId.trim());
            temLiveInfo.duration = videoDuring;

            if(!openVideo){
                openVideo = true;
                UrilUtilIntroduce.init().initVideoUrl(hand, videoId.trim(), 1);
            }
        }

        /**
         * 播放回放
         * @param videoId
         * @param videoName
         * @param videoDuring
         */
        @JavascriptInterface
        public void playVideoSchHome(String videoId, String videoName, String videoDuring) {

            // Does the same as playVideo: it replaces temLiveInfo and sends the request only if
            // none is pending.
            temLiveInfo = new LiveCourseInfo1.LiveCourse();
            temLiveInfo.liveName = videoName;
            temLiveInfo.liveId = Integer.parseInt(videoId.trim());
            temLiveInfo.duration = videoDuring;

            if(!openVideo){
                openVideo = true;
                UrilUtilIntroduce.init().initVideoUrl(hand, videoId.trim(), 1);
            }
        }

        @JavascriptInterface
        public void teacherHomePage(String teacherUuid){
            Bundle b = new Bundle();
            b.putString("teacherUuid",teacherUuid);
            // Opens TeacherActivity with the uuid as the "teacherUuid" extra.
            openFor(TeacherActivity.class,b);
        }

        @JavascriptInterface
        public void audioPage(String quotationId,String teacherUuid){
            Bundle b = new Bundle();
            b.putString("quotationId",quotationId);
            b.putString("teacherUuid",teacherUuid);
            // Passes the two extras that AudioActivity.initDate reads to build its URL.
            openFor(AudioActivity.class,b);
        }

        @JavascriptInterface
        public void openBannerUrl(String title,String H5Url){
            Bundle b = new Bundle();
            b.putString("title",title);
            b.putString("H5Url",H5Url);
            // Opens VideoesActivity with the title and H5Url extras.
            openFor(VideoesActivity.class,b);
        }

        @JavascriptInterface
        public void openTalkUrl(String title,String h5Url,String shareUrl,String pageType,String shareTitle,String shareContent,String shareImg){
            Bundle b = new Bundle();
            b.putString("title",title);
            b.putString("H5Url",h5Url);
            b.putString("shareUrl",shareUrl);
            b.putString("pageType",pageType);
            b.putString("shareTitle",shareTitle);
            b.putString("shareContent",shareContent);
            b.putString("shareImg",shareImg);

            // pageType "0" opens VideoesActivity. Any other value opens a new CourseActivity with
            // no Course extra, so it takes initDate's H5 branch and reads these extras.
            if(TextUtils.equals("0",pageType)){
                openFor(VideoesActivity.class,b);
            }else{
                openFor(CourseActivity.class,b);
            }
        }
    }
}
