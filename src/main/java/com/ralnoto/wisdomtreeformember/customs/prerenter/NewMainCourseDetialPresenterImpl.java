/*
 * Drives a course detail screen with a video player, sitting between a view and a model. The view
 * calls setCurrentDirInfo and then initCourseVideoList. The model answers through
 * onVideoListInitSuccess, which stores the lists, caches the JSON, asks for watch states and, on
 * the first load only, picks and plays the video matching initDirInfo. playVideo moves
 * currentDirInfo to preDirInfo, flips the playing flags and asks the model for watch counts, and
 * the count callbacks only ever raise stored counts. onDestory clears the view, and callbacks that
 * check it then do nothing.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.customs.base.NewMainCourseDetialView;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseSchoolInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.DetialPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.GussessLiskJson;
import com.ralnoto.wisdomtreeformember.customs.bean.VideoWatchStateBean;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.EventCenter;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.xutils.x;

/**
 * One object implements the presenter and every model listener interface, so it passes itself as
 * the callback to each model request.
 */
public class NewMainCourseDetialPresenterImpl implements NewMainCourseDetialPresenter,RequestErrorListener,NewMainCourseDetialModel.OnCourseVideoListInitOverListener
        ,NewMainCourseDetialModel.OnGussessLikeListListener,NewMainCourseDetialModel.OnVipCheckListener
,NewMainCourseDetialModel.OnAddOrCancelInterestCourseListener,NewMainCourseDetialModel.OnVideoWatchStateInitListener {

    /**
     * Nulled by onDestory; most methods return early when it is null, so model results that arrive
     * after destruction are dropped.
     */
    private NewMainCourseDetialView viewImpl;
    private NewMainCourseDetialModel modelImpl;
    private ACache mACache;
    /**
     * Entry source of the screen; the value 2 makes onVideoListInitSuccess show the saved history
     * panel.
     */
    public int from;
    /**
     * Set by initCourseVideoList and reused in cache keys, the guess-like request and the
     * interest-course request; stays 0 until then.
     */
    private long courseId;

    private String  userId;

    /**
     * The view must also be a Context, because it is cast to Context here and for network checks.
     */
    public NewMainCourseDetialPresenterImpl(NewMainCourseDetialView viewImpl, int from, String userId){
        this.from=from;
        this.viewImpl=viewImpl;

        // The model gets the userId parameter directly, so assigning the field afterwards does not
        // affect it.
        modelImpl = new NewMainCourseDetialModelImpl(this,userId);

        this.userId=userId;

        mACache = ACache.get((Context) viewImpl,true);
    }


    /**
     * 当前课程 的VIP信息
     */
    private boolean hasMoney=false;

    @Override
    public void setHasMoney(boolean hasMoney) {
        this.hasMoney = hasMoney;
    }

    @Override
    public boolean getHasMoney() {
        return hasMoney;
    }

    /**
     * 全局 子课程 播放集合
     */
    private ArrayList<CourseDirToCInfo> videoList;

    /**
     * 全局 大课程 播放集合
     */
    private ArrayList<CourseDirToCInfo> dirList;

    /**
     * 全局 当前课程将要播放的信息包含单独课程和大课程内的课程信息
     */
    private CourseDirToCInfo initDirInfo;


    /**
     * 全局 当前正在播放的课程信息包含单独课程和大课程内的课程信息
     */
    private CourseDirToCInfo currentDirInfo;

    /**
     * 全局 上一次播放的课程信息包含单独课程和大课程内的课程信息
     */
    private CourseDirToCInfo preDirInfo;

    /**
     * 全局课程机构信息
     */
    private CourseSchoolInfo courseSchoolInfo;

    /**
     * 全局课程精彩视频集合
     */
    private ArrayList<CourseDirToCInfo> courseWonderfulVideoList;

    /**
     * 是否为首次加载，首次加载完列表后自动播放
     */
    private boolean isFirst ;


    /**
     * 把当前要播放的课程信息绑定刀全局
     *
     * @param currentDirInfo  要播放的课程信息
     */
    @Override
    public void setCurrentDirInfo(CourseDirToCInfo currentDirInfo) {
        // Only records the target and arms the first-load auto-play; currentDirInfo is not changed
        // until the video list arrives.
        if(viewImpl!=null) {
            isFirst = true;
            initDirInfo = currentDirInfo;
        }

    }

    /**
     * 播放指定课程
     *
     * @param courseDirToCInfo 要播放的课程信息
     * @param from             点击操作触发来源
     */
    @Override
    public void playVideo(CourseDirToCInfo courseDirToCInfo, int from) {
        if (viewImpl != null) {
            // Null entries and chapter headers are ignored, so clicking a chapter never starts
            // playback.
            if(courseDirToCInfo!=null && !courseDirToCInfo.isChapter) {
                // The match uses reference identity with the current entry. If the view reports
                // state 2, 1 or 0 for it, the video is not restarted. A from of -1, used by rePlay
                // and the first auto-play, skips this guard.
                if (from != -1 && courseDirToCInfo == currentDirInfo && (viewImpl.checkVideoState(2)
                        || viewImpl.checkVideoState(1) || viewImpl.checkVideoState(0))) {
                    Toast.makeText(x.app(), "当前视频正在播放中", Toast.LENGTH_SHORT).show();
                } else if (viewImpl.checkVideoState(0) || viewImpl.checkVideoState(1)) {
                    Toast.makeText(x.app(), "努力加载中...请稍后", Toast.LENGTH_SHORT).show();
                } else {
                    viewImpl.setHistoryVisiable(View.GONE, null);
                    viewImpl.hideBuyVipLayout();

                    //初始化当前网络状况
                    int netStatus = FileUtil.getNetWork((Context) viewImpl);
                    if (netStatus == 2) {
                        viewImpl.playVideo(courseDirToCInfo);
                        preDirInfo = currentDirInfo;
                        currentDirInfo = courseDirToCInfo;
                        updateCurrentSelect(from);

                        //更新视频播放状态
                        updateVideoWatchState(userId);
                    } else if (netStatus == 1) {
                        viewImpl.playVideo(courseDirToCInfo);
                        preDirInfo = currentDirInfo;
                        currentDirInfo = courseDirToCInfo;
                        updateCurrentSelect(from);

                        //更新视频播放状态
                        updateVideoWatchState(userId);
                    } else {
                        viewImpl.playVideo(courseDirToCInfo);
                        preDirInfo = currentDirInfo;
                        currentDirInfo = courseDirToCInfo;
                        updateCurrentSelect(from);

                        //更新视频播放状态
                        updateVideoWatchState(userId);

                        viewImpl.showToast("网络状态异常");
                    }
                }
            }
        }
    }

    /**
     * Runs only for a logged-in user, and persists an entry only on its first change from 0 to 1,
     * so replays do not call the model again.
     */
    private void updateVideoWatchState(String userId){
        if(!TextUtils.isEmpty(userId)){
            if(currentDirInfo!=null && currentDirInfo.watchState==0){//未播放的课程
                currentDirInfo.watchState=1;

                modelImpl.saveVideoWatchState(currentDirInfo);
            }
        }
    }

    /**
     * 播放下一集视频
     */
    @Override
    public void playNextVideo() {
        if(currentDirInfo!=null){
            // videoIndex is used as the position in videoList. For example, videoIndex 4 in a list
            // of 5 gives index 5, which fails the bounds check, so nothing plays after the last
            // video.
            int index=currentDirInfo.videoIndex+1;

            if(index>=0 && index<videoList.size()){
                CourseDirToCInfo courseDirToCInfo=videoList.get(index);
                playVideo(courseDirToCInfo, 3);
            }
        }
    }

    /**
     * 继续播放
     */
    @Override
    public void continuePlay() {
        // Resumes only when the view reports state 3 and the network status is 1.
        if(viewImpl!=null && viewImpl.checkVideoState(3)) {
            if(FileUtil.getNetWork((Context) viewImpl) == 1){
                viewImpl.continuePlayVideo();
            }
        }
    }

    /**
     * 重新播放
     */
    @Override
    public void rePlay() {
        if(currentDirInfo!=null){
            // Passes -1 so playVideo's "already playing" guard is skipped and the current video
            // restarts.
            playVideo(currentDirInfo,-1);
        }
    }


    /**
     * 获取当前播放的课程
     *
     * @return 当前播放的课程
     */
    @Override
    public CourseDirToCInfo getCurrentDirInfo() {
        return currentDirInfo;
    }

    /**
     * 获取当前播放的课程的机构信息
     *
     * @return 机构信息
     */
    @Override
    public CourseSchoolInfo getCourseSchoolInfo() {
        return courseSchoolInfo;
    }

    /**
     * 更新当前播放的课程信息并请求观看人数
     * @param from 点击操作触发来源
     */
    private void updateCurrentSelect(int from) {
        // Clears the old flag before setting the new one, so a replay of the same entry ends with
        // isPlaying true.
        if(preDirInfo!=null){
            preDirInfo.isPlaying=false;
        }
        if (currentDirInfo != null) {
            currentDirInfo.isPlaying = true;

            viewImpl.setVideoName(currentDirInfo.videoName);

            // During the first load, counts are requested only from the call with from 3. The
            // follow-up playVideo(-1) skips it, so the first load sends one request. Later
            // selections always send one.
            if(!isFirst || from==3) {
                //校验集合内是否包含当前视频
                if (isFirst && !CollectionsUtil.isListEmpty(courseWonderfulVideoList)) {
                    ArrayList<CourseDirToCInfo> tempList = new ArrayList<>();
                    tempList.addAll(courseWonderfulVideoList);

                    boolean hasMatched=false;
                    for (CourseDirToCInfo info : courseWonderfulVideoList) {
                        if (currentDirInfo.equals(info)) {
                            hasMatched=true;
                            break;
                        }
                    }
                    if(!hasMatched){
                        tempList.add(currentDirInfo);
                    }

                    updateExecllentVideoWatchCount(tempList);
                } else {
                    updateCurrentVideoWatchCount(currentDirInfo);
                }
            }
        }

        // The view is told to refresh the selection even when currentDirInfo is null.
        viewImpl.updateCurrentSelectVideo(from);
    }

    /**
     * 构造 子课程集合
     */
    @Override
    public void initCourseVideoList(long courseId) {
        if (viewImpl != null) {
            this.courseId=courseId;

            // The cached JSON string may be absent; the model receives it together with the id.
            String cache=mACache.getAsString(CACHE_KEY+"_"+courseId);
            modelImpl.initCourseVideoList(courseId,this,cache);
        }
    }

    /**
     * 构造 猜你喜欢集合
     */
    @Override
    public void initGussessLikeList() {
        // No cache is passed for this list. It uses initDirInfo's videoId, or 0 when none was set.
        String cache=null;

        modelImpl.initGussessLikeList((initDirInfo == null ? 0 : initDirInfo.videoId), courseId, this,cache);
    }


    /**
     * 请求接口 查询vip状态 是否成功
     *
     */
    @Override
    public void checkIsVip() {
        // Anonymous users (empty userId) never query VIP status.
        if(!TextUtils.isEmpty(userId)) {
            modelImpl.checkIsVip(this);
        }
    }


    /**
     * vip状态 查询结果
     *
     * @param isVip   是否是vip
     * @param endTime vip到期时间
     */
    @Override
    public void onVipCheckResult(boolean isVip, String endTime) {
        if (viewImpl != null) {
            if (isVip) {
                try {
                    if(!TextUtils.isEmpty(userId)) {
                        // The end time must match "yyyy-MM-dd HH:mm:ss". A parse failure is only
                        // printed, and the user is still marked VIP without a cached end time.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                        Date date = simpleDateFormat.parse(endTime);
                        long vipEndTime = date.getTime();

                        mACache.put("vipEndTime_" + userId, vipEndTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MemberApplication.isVip = true;
            } else {
                MemberApplication.isVip = false;
                // Non-VIP users get 0 cached as their end time; the view is notified in both
                // cases.
                mACache.put("vipEndTime_" + userId, 0);
            }

            viewImpl.buyVipSuccess();
        }
    }


    /**
     * vip状态 查询结果  失败
     */
    @Override
    public void onVipCheckError() {
        if (viewImpl != null) {
            // Failures are only logged; VIP state and cache stay unchanged.
            Log.e("vip", "查询vip状态失败");
        }
    }

    /**
     * 释放资源
     */
    @Override
    public void onDestory() {
        // Later calls that use mACache without a view check, such as saveHistory and getHistory,
        // rely on this not having run.
        viewImpl=null;
        mACache=null;
    }

    /**
     * 是否是兴趣课
     */
    private boolean isInterestCourse;

    /**
     * 保存历史观看视频
     * @param currentTime 当前时间
     */
    @Override
    public void saveHistory(int currentTime) {
        if(!TextUtils.isEmpty(userId)) {
            // History is written only for a logged-in user on an interest course with a current
            // video and a non-zero position. The whole entry is stored under
            // interest_course_<userId>_<courseId>, then event 202 is posted.
            if (isInterestCourse && currentDirInfo != null && currentTime!=0) {
                currentDirInfo.historyTime = currentTime;
                mACache.put("interest_course_"+userId+"_"+courseId, currentDirInfo);

                EventBus.getDefault().post(new EventCenter<Integer>(202));
            }
        }
    }

    @Override
    public CourseDirToCInfo getHistory(long courseId) {
        // Reads back the entry written by saveHistory for the same user and course id.
        return (CourseDirToCInfo) mACache.getAsObject("interest_course_"+userId+"_"+courseId);
    }

    /**
     * 快进片头
     */
    @Override
    public void skipTitle() {
        // Skips the intro only for entries whose videoIndex is not 0, that have isSkip set and a
        // positive topTime.
        if(viewImpl!=null && currentDirInfo!=null && currentDirInfo.videoIndex != 0&& currentDirInfo.isSkip && currentDirInfo.topTime>0){
            viewImpl.seekTo(currentDirInfo.topTime);
        }
    }

    /**
     * 更新当前视频观看人数
     *
     * @param courseDirToCInfo 要更新的视频
     */
    public void updateCurrentVideoWatchCount(CourseDirToCInfo courseDirToCInfo) {
        // Single-video form of the model's overloaded count request.
        modelImpl.updateCurrentVideoWatchCount(courseDirToCInfo,this);
    }


    /**
     * 更新精彩视频播放人数
     *
     *
     * @param tempList 精彩视频集合
     */
    private void updateExecllentVideoWatchCount(ArrayList<CourseDirToCInfo> tempList) {
        // List form of the same model request, used for the highlight videos plus the current one.
        modelImpl.updateCurrentVideoWatchCount(tempList,this);
    }


    /**
     * 课程视频列表请求成功
     *
     * @param videoList 子课程集合       如果是视频类型  就是当前课程的子课程
     *                                如果是代表类型  就是所有大课程的子课程
     * @param dirList   大课程集合       如果是视频类型  就是null
     *                                如果是代表类型  就是所有的大课程
     * @param list      精彩视频集合
     * @param courseSchoolInfo  当前课程的机构信息
     */
    @Override
    public void onVideoListInitSuccess(ArrayList<CourseDirToCInfo> videoList, ArrayList<CourseDirToCInfo> dirList, ArrayList<CourseDirToCInfo> list,CourseSchoolInfo courseSchoolInfo,String jsonStr) {
        if (viewImpl != null) {
            viewImpl.hideProgress();

            // The JSON is cached for CACHE_SAVE_TIME only when it is non-empty and yields at least
            // one video, so an empty result never replaces a good cache.
            if(!TextUtils.isEmpty(jsonStr)) {
                if(!CollectionsUtil.isListEmpty(videoList))
                    //有课程的时候 才保存缓存
                    mACache.put(CACHE_KEY + "_" + courseId, jsonStr, CACHE_SAVE_TIME);
            }

            // Replaces all shared lists with the new result; any flags set on entries from an
            // older list are lost.
            this.videoList = videoList;
            this.dirList = dirList;
            this.courseWonderfulVideoList = list;
            this.courseSchoolInfo=courseSchoolInfo;

            //更新UI
            viewImpl.onVideoListRefreshSuccess(videoList, dirList, list);
            viewImpl.onCourseSchoolInfoRefreshSuccess(courseSchoolInfo);

            //初始化视频观看状态集合
            if(!TextUtils.isEmpty(userId)) {
                // Watch states are loaded only for a logged-in user; their result marks entries in
                // the videoList stored just above.
                modelImpl.initVideoWatchStateList(courseId,this);
            }

            if (isFirst) {
                //播放当前界面该播放的课程
                if (!CollectionsUtil.isListEmpty(videoList)) {
                    if (initDirInfo != null) {
                        //如果是兴趣课 显示保存的历史记录
                        if (from == 2 && initDirInfo != null ) {
                            viewImpl.setHistoryVisiable(View.VISIBLE, initDirInfo);
                        }

                        boolean hasMatched=false;
                        // Matches by equals or by initDirInfo.videoId equal to an entry's
                        // lessonVideoId. With no match, the first video is used.
                        for (CourseDirToCInfo courseDirToCInfo : videoList) {
                            if (initDirInfo.equals(courseDirToCInfo) || initDirInfo.videoId==courseDirToCInfo.lessonVideoId) {
                                currentDirInfo = courseDirToCInfo;

                                hasMatched=true;
                                break;
                            }
                        }
                        if(!hasMatched){
                            currentDirInfo=videoList.get(0);
                        }
                    } else {
                        currentDirInfo = videoList.get(0);
                    }



                    viewImpl.setCourseName(currentDirInfo.courseName);
                    viewImpl.setVideoName(currentDirInfo.videoName);
                }

                // With an empty videoList, currentDirInfo keeps its old value. The view is still
                // notified, and playVideo ignores a null entry.
                updateCurrentSelect(3);
                playVideo(currentDirInfo, -1);

                // Cleared after the auto-play so later list refreshes do not restart playback.
                isFirst = false;
            }


            // Interest status is read from the view's from, not from the presenter's own field.
            if (viewImpl.getFrom() == 2) {
                isInterestCourse = true;
            }
        }
    }

    /**
     * 当前课程授课老师信息
     *
     * @param speakerInfoList 课程授课老师信息集合
     */
    @Override
    public void onSpeakerInfoListInit(ArrayList<DetialPage2CJson.TeacherInfo> speakerInfoList) {
        if (viewImpl != null) {
            if (!CollectionsUtil.isListEmpty(speakerInfoList)) {
                //更新页面UI
                viewImpl.onSpeakersRefreshSuccess(speakerInfoList);

                //判断是否显示更多按钮
                if (speakerInfoList.size() <= 3) {
                    viewImpl.hideMoreTeacherBtn();
                }
            }
        }
    }

    /**
     * 课程视频列表请求异常
     */
    @Override
    public void onVideoListInitError() {
        if (viewImpl != null) {
            viewImpl.hideProgress();
            viewImpl.showToast("获取课程视频列表失败,请稍后再试");
        }
    }

    /**
     * 处理请求异常
     *
     * @param msg 当前的异常
     */
    @Override
    public void onRequestError(Message msg) {
        if (viewImpl != null) {
            viewImpl.hideProgress();
            // Error handling is delegated to RequestUtil with the view.
            RequestUtil.onRequestError(msg, viewImpl);
        }
    }

    /**
     * 猜你喜欢集合请求成功
     *
     * @param list 猜你喜欢集合
     */
    @Override
    public void onGussessLikeListInit(ArrayList<GussessLiskJson.VideoInfo> list, String jsonStr) {
        // An empty result leaves the view's current list untouched.
        if (viewImpl != null && !CollectionsUtil.isListEmpty(list)) {
            viewImpl.onGussessLikeRefreshSuccess(list);
        }
    }

    /**
     * 请求加入或删除兴趣课
     */
    @Override
    public void addOrCancelInterestCourse() {
        if (viewImpl != null) {
            viewImpl.showProgress();
            // The current flag tells the model whether to add or cancel; one of the four result
            // callbacks hides the progress.
            modelImpl.addOrCancelInterestCourse(isInterestCourse, courseId, this);
        }
    }

    /**
     * 加入兴趣课成功
     */
    @Override
    public void onAddStudyCourseSuccess() {
        if (viewImpl != null) {
            viewImpl.hideProgress();

            viewImpl.changeAddStudyBtnState(true);

            // Event 201 is posted after both a successful add and a successful cancel.
            isInterestCourse = true;

            EventBus.getDefault().post(new EventCenter<Integer>(201));
        }
    }

    /**
     * 取消兴趣课成功
     */
    @Override
    public void onCancelStudyCourseSuccess() {
        if (viewImpl != null) {
            viewImpl.hideProgress();

            viewImpl.changeAddStudyBtnState(false);

            isInterestCourse = false;

            EventBus.getDefault().post(new EventCenter<Integer>(201));
        }
    }

    /**
     * 加入兴趣课失败
     */
    @Override
    public void onAddStudyCourseFailed() {
        if (viewImpl != null) {
            viewImpl.hideProgress();

            viewImpl.showToast("加入兴趣课失败,请稍后再试");
        }
    }

    /**
     * 取消兴趣课失败
     */
    @Override
    public void onCancelStudyCourseFailed() {
        if (viewImpl != null) {
            viewImpl.hideProgress();

            viewImpl.showToast("删除兴趣课失败,请稍后再试");
        }
    }

    /**
     * 视频观看状态集合初始化成功
     *
     * @param list 视频观看状态集合
     */
    @Override
    public void onVideoListWatchStateResult(ArrayList<VideoWatchStateBean> list) {
        if(viewImpl!=null) {
            if (!CollectionsUtil.isListEmpty(list)) {
                if (!CollectionsUtil.isListEmpty(videoList)) {
                    for (VideoWatchStateBean bean : list) {
                        for (CourseDirToCInfo courseDirToCInfo : videoList) {
                            // A type 0 state matches entries with a non-zero parentId, and any
                            // other type matches entries with parentId 0, in both cases by
                            // lessonId. Entries are only ever set to 1, never reset.
                            if (bean.type == 0) {
                                if (courseDirToCInfo.parentId != 0 && courseDirToCInfo.lessonId == bean.id) {
                                    courseDirToCInfo.watchState = 1;
                                }
                            } else {
                                if (courseDirToCInfo.parentId == 0 && courseDirToCInfo.lessonId == bean.id) {
                                    courseDirToCInfo.watchState = 1;
                                }
                            }
                        }
                    }
                }

                // The view receives the size of the state list, even if some states matched no
                // entry.
                viewImpl.updateVideoListWatchState(list.size());
            } else {
                viewImpl.updateVideoListWatchState(0);
            }
        }
    }


    /**
     * 更新当前视频观看人数 成功
     *
     * @param count 当前视频观看人数
     */
    @Override
    public void onVideoWatchCountResult(long count) {
        if(viewImpl!=null) {
            if (currentDirInfo != null) {
                // Counts only grow: with 10 stored and 8 returned, nothing changes.
                if (currentDirInfo.videoWatchCount < count) {
                    currentDirInfo.videoWatchCount = count;
                    viewImpl.updateVideoWatchCount(count);
                }

                if (!CollectionsUtil.isListEmpty(courseWonderfulVideoList)) {
                    for (CourseDirToCInfo courseDirToCInfo : courseWonderfulVideoList) {
                        // Highlight entries equal to the current one are raised to its count, and
                        // the list UI refreshes once per matching entry.
                        if (courseDirToCInfo.equals(currentDirInfo) && courseDirToCInfo.videoWatchCount <= currentDirInfo.videoWatchCount) {
                            courseDirToCInfo.videoWatchCount = currentDirInfo.videoWatchCount;

                            viewImpl.updateCourseExcellentListUi();
                        }
                    }
                }
            }
        }
    }

    /**
     * 更新当前精彩推荐视频观看人数 成功
     *
     * @param videoWatchCountMap 视频id对应的观看人数
     */
    @Override
    public void onExcellentVideoWatchCountResult(HashMap<String, Long> videoWatchCountMap) {
        if(viewImpl!=null) {
            if (currentDirInfo != null) {
                // The map is keyed by videoId as a decimal string, so videoId 42 looks up "42";
                // ids missing from the map leave counts unchanged.
                Long helpWatchCount = videoWatchCountMap.get(""+currentDirInfo.videoId);
                if (helpWatchCount != null && currentDirInfo.videoWatchCount < helpWatchCount ) {
                    currentDirInfo.videoWatchCount = helpWatchCount;
                    viewImpl.updateVideoWatchCount(helpWatchCount);
                }
            }

            if (!CollectionsUtil.isListEmpty(courseWonderfulVideoList)) {
                for (CourseDirToCInfo courseDirToCInfo : courseWonderfulVideoList) {
                    Long helpWatchCount=videoWatchCountMap.get(""+courseDirToCInfo.videoId);
                    if(helpWatchCount!=null){
                        if(courseDirToCInfo.videoWatchCount < helpWatchCount){
                            courseDirToCInfo.videoWatchCount=helpWatchCount;
                        }
                    }
                }
            }
            // The highlight list UI refreshes once, whether or not any count changed.
            viewImpl.updateCourseExcellentListUi();


        }
    }


    /**
     * 课程视频列表缓存路径
     */
    private String CACHE_KEY = "new_main_course_detial";

    /**
     * 课程视频列表 缓存时间
     */
    private int CACHE_SAVE_TIME=1;


}
