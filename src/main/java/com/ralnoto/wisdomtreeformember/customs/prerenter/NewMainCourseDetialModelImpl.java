/*
 * Model behind a course detail page: each public method fills a shared parameter map, starts a
 * network request through RequestUtil tagged with a numeric code, and stores the caller's listener
 * in a field. Replies are handled as Messages on a Handler bound to the main looper. handleMessage
 * parses each reply's JSON according to its code and calls the matching listener. Replies that
 * fail to parse, or that are rejected, fall to a second dispatch on arg1, and anything still
 * unhandled goes to the RequestErrorListener given at construction. Course details are flattened
 * into three row lists that the instance keeps and reuses.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.customs.bean.AddOrCancelStudyCourseJson;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseSchoolInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.DetialPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.FindLessonFinishedJson;
import com.ralnoto.wisdomtreeformember.customs.bean.GussessLiskJson;
import com.ralnoto.wisdomtreeformember.customs.bean.VideoCountJson;
import com.ralnoto.wisdomtreeformember.customs.bean.VideoWatchStateBean;
import com.ralnoto.wisdomtreeformember.customs.bean.VipListJson;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class NewMainCourseDetialModelImpl implements NewMainCourseDetialModel, Handler.Callback {
    /**
     * Request codes: each request passes its code to RequestUtil as both of the values it takes,
     * and handleMessage matches them first against msg.what, then against msg.arg1 in its
     * fallback.
     */
    private final int code1 = 1;
    private final int code2 = 2;
    private final int code3 = 3;
    private final int code4 = 4;
    private final int code5 = 5;
    private final int code6 = 6;
    private final int code7 = 7;
    private final int code8 = 8;
    private final int code9 = 9;
    private final int code10 = 10;

    /**
     * Endpoint addresses are built from IPUtil.HXAPP plus a path when the instance is constructed.
     */
    private String GET_COURSE_VIDEO_LIST = IPUtil.HXAPP + "/appmember/member/toc/getCourseDetails";
    private String GET_GUSSESS_LIKE_LIST = IPUtil.HXAPP + "/appmember/member/toc/getYouLikeVideoList";
    private String SAVE_LESSON_WATCH = IPUtil.HXAPP + "/appmember/member/online2c/saveLessonFinished";
    private String CHECK_LESSON_WATCH = IPUtil.HXAPP + "/appmember/member/online2c/findLessonFinished";
    private String GET_VIDEO_WATCH_COUNT = IPUtil.HXAPP + "/appmember/member/toc/videoCount";
    private String CHECK_IS_VIP = IPUtil.HXAPP + "/appmember/member/self/listVIP";
    private String ADD_STUDY_COURSE = IPUtil.HXAPP + "/appmember/member/toc/InterestKeep";
    private String DELETE_STUDY_COURSE = IPUtil.HXAPP + "/appmember/member/toc/InterestDel";


    /**
     * Shared by every request method, each of which clears and refills it before starting its
     * request, so its contents reflect only the latest call.
     */
    private HashMap<String, String> mHashMap;
    private Handler mHandler;
    private RequestErrorListener requestErrorListener;
    private String userId;
    /**
     * Course-detail JSON passed to the last initCourseVideoList call; when non-empty it replaces
     * the network request.
     */
    private String cache;
    private long interestCourseId;

    /**
     * Each field holds only the latest caller's listener, so a second call of the same kind
     * replaces the first one's listener; videoWatchStateInitListener is set by three different
     * methods, and the latest of them receives every watch-count and watch-state result.
     */
    private OnCourseVideoListInitOverListener listInitOverListener;
    private OnVipCheckListener checkVipListener;
    private OnGussessLikeListListener gussessLikeListener;
    private OnAddOrCancelInterestCourseListener onAddOrCancelInterestCourseListener;
    private OnVideoWatchStateInitListener videoWatchStateInitListener;

    private ArrayList<CourseDirToCInfo> mCourseDirList;//原始的目录数组信息（包含章节与课程信息）
    private ArrayList<CourseDirToCInfo> mCourseVideoList;//数据源（仅仅课程信息）
    private ArrayList<CourseDirToCInfo> mCourseWonderfulVideoList;//精彩回顾数据源（仅仅课程信息）

    public NewMainCourseDetialModelImpl(RequestErrorListener requestErrorListener, String
            userId) {
        this.requestErrorListener = requestErrorListener;
        // Bound to the main looper, so handleMessage and every listener callback it makes run on
        // the main thread, whichever thread started the request.
        mHandler = new Handler(Looper.getMainLooper(), this);
        mHashMap = new HashMap<>();
        this.userId = userId;
        mCourseDirList = new ArrayList<>();
        mCourseVideoList = new ArrayList<>();
        mCourseWonderfulVideoList = new ArrayList<>();
    }

    @Override
    public void initCourseVideoList(long courseId, OnCourseVideoListInitOverListener
            courseVideListInitOverListener, String cache) {
        this.cache = cache;
        this.listInitOverListener = courseVideListInitOverListener;
        // An empty or null cache starts a network request; otherwise the cached JSON is posted as
        // a code1 message and goes through the same parsing in handleMessage as a live reply, on a
        // later turn of the main loop.
        if (TextUtils.isEmpty(cache)) {
            mHashMap.clear();
            mHashMap.put("userId", userId);
            mHashMap.put("courseId", courseId + "");

            new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, GET_COURSE_VIDEO_LIST,
                    mHashMap, code1, code1).initTimeout("10").request();
        } else {
            // what and arg1 are both code1, the same pair passed to RequestUtil for the live
            // request.
            Message message = mHandler.obtainMessage(code1, code1, code1);
            message.obj = cache;
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void initGussessLikeList(long videoId, long courseId,
                                    OnGussessLikeListListener onGussessLikeListListener, String cache) {
        // The reply is routed by code2 and handed to the listener together with its raw JSON
        // string.
        this.gussessLikeListener = onGussessLikeListListener;
        mHashMap.clear();
        mHashMap.put("userId", userId);
        mHashMap.put("courseId", courseId + "");
        mHashMap.put("videoId", videoId + "");

        new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, GET_GUSSESS_LIKE_LIST,
                mHashMap, code2, code2).initTimeout("10").request();
    }

    @Override
    public void checkIsVip(OnVipCheckListener onVipCheckListener) {
        this.checkVipListener = onVipCheckListener;
        mHashMap.clear();
        mHashMap.put("userId", userId);

        new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, CHECK_IS_VIP,
                mHashMap, code3, code3).initTimeout("10").request();
    }

    @Override
    public void addOrCancelInterestCourse(boolean isNow,long interestCourseId, OnAddOrCancelInterestCourseListener onAddOrCancelInterestCourseListener) {
        this.onAddOrCancelInterestCourseListener = onAddOrCancelInterestCourseListener;
        // true sends a delete with the id under courseIds, answered via code10; false sends an add
        // with type 2 and the id under courseId, answered via code4.
        if (isNow) {
            mHashMap.clear();
            mHashMap.put("userId", userId);
            mHashMap.put("courseIds", interestCourseId+"");

            new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, DELETE_STUDY_COURSE,
                    mHashMap, code10, code10).initTimeout("10").request();
        } else {
            mHashMap.clear();
            mHashMap.put("userId", userId);
            mHashMap.put("type", "2");
            mHashMap.put("courseId", interestCourseId + "");

            new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, ADD_STUDY_COURSE,
                    mHashMap, code4, code4).initTimeout("10").request();
        }
    }

    @Override
    public void updateCurrentVideoWatchCount(CourseDirToCInfo courseDirToCInfo,
                                             OnVideoWatchStateInitListener watchStateInitListener) {
        this.videoWatchStateInitListener = watchStateInitListener;
        mHashMap.clear();
        // Only the video id is sent; the count in the reply reaches onVideoWatchCountResult
        // through code6.
        mHashMap.put("videoIdStr", courseDirToCInfo.videoId + "");

        new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, GET_VIDEO_WATCH_COUNT,
                mHashMap, code6, code6).initTimeout("10").request();
    }

    @Override
    public void updateCurrentVideoWatchCount(ArrayList<CourseDirToCInfo> tempList,
                                             OnVideoWatchStateInitListener watchStateInitListener) {
        this.videoWatchStateInitListener = watchStateInitListener;
        mHashMap.clear();
        // Joins the ids with commas: ids 11, 12, 13 give "11,12,13", and an empty list sends an
        // empty string.
        String s = "";
        for (int i = 0; i < tempList.size(); i++) {
            CourseDirToCInfo dirToCInfo = tempList.get(i);
            if (i == 0) {
                s = s + dirToCInfo.videoId;
            } else {
                s = s + "," + dirToCInfo.videoId;
            }
        }
        mHashMap.put("videoIdStr", s);

        new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, GET_VIDEO_WATCH_COUNT,
                mHashMap, code9, code9).initTimeout("10").request();
    }

    @Override
    public void initVideoWatchStateList(long courseId, OnVideoWatchStateInitListener
            videoWatchStateInitListener) {
        this.videoWatchStateInitListener = videoWatchStateInitListener;
        mHashMap.clear();
        mHashMap.put("userId", userId);
        mHashMap.put("courseId", courseId + "");
        // The reply is routed by code7 and turned into watch-state beans by
        // handleWatchedVideoData.
        new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, CHECK_LESSON_WATCH,
                mHashMap, code7, code7).initTimeout("10").request();
    }

    @Override
    public void saveVideoWatchState(CourseDirToCInfo currentDirInfo) {
        // No listener is stored; the code8 reply is consumed in handleMessage without being
        // parsed.
        mHashMap.clear();
        mHashMap.put("userId", userId);
        mHashMap.put("courseId", currentDirInfo.courseId + "");
        // A non-zero parentId marks a child lesson: parentId 5 with lessonId 9 sends lessonId=5
        // and childLessonId=9, while parentId 0 sends only lessonId=9.
        if (currentDirInfo.parentId != 0) {
            mHashMap.put("lessonId", currentDirInfo.parentId + "");
            mHashMap.put("childLessonId", currentDirInfo.lessonId + "");
        } else {
            mHashMap.put("lessonId", currentDirInfo.lessonId + "");
        }

        new com.ralnoto.wisdomtreeformember.net.RequestUtil(mHandler, SAVE_LESSON_WATCH,
                mHashMap, code8, code8).initTimeout("10").request();
    }

    public void updateVideoListWatchState(CourseDirToCInfo courseDirToCInfo) {
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Never set to true, so every fallback that returns isSuc reports the message as not
        // consumed.
        boolean isSuc = false;
        if (msg.what == code1) {//处理获取课程信息的结果
            // Resetting arg1 means a course reply that fails to parse skips the arg1 fallback and
            // goes straight to requestErrorListener. Only a message with a different what but arg1
            // equal to code1 reaches onVideoListInitError below.
            msg.arg1 = -1;
            if (msg.obj != null) {
                DetialPage2CJson detialPage2CJson = GsonUtils.fromJsonType((String)
                        msg.obj, DetialPage2CJson.class);
                // handleDetialPageRawData reports success or error itself, so true is returned
                // whichever way it goes.
                if (detialPage2CJson != null && detialPage2CJson.rt != null) {
                    handleDetialPageRawData(detialPage2CJson, (String) msg.obj);
                    return true;
                }
            }
        } else if (msg.what == code2) {//处理猜你喜欢的结果
            if (msg.obj != null) {
                GussessLiskJson gussessLiskJson = GsonUtils.fromJsonType((String)
                        msg.obj, GussessLiskJson.class);
                // A missing or empty rt list counts as a failure and falls through to the arg1
                // fallback.
                if (gussessLiskJson != null && !CollectionsUtil.isListEmpty(gussessLiskJson.rt)) {
                    if (gussessLikeListener != null) {
                        gussessLikeListener.onGussessLikeListInit(gussessLiskJson.rt, (String)
                                msg.obj);
                    }
                    return true;
                }
            }
        } else if (msg.what == code3) {//处理检测vip权限的结果
            if (msg.obj != null) {
                VipListJson vipListJson = (VipListJson) GsonUtils.fromJsonType((String) msg.obj,
                        VipListJson.class);
                if (vipListJson != null) {
                    if (!CollectionsUtil.isListEmpty(vipListJson.rt)) {
                        // The last entry of rt supplies the end time. A parsed reply with an empty
                        // list reports non-VIP rather than an error.
                        VipListJson.VipInfo vipInfo = vipListJson.rt.get(vipListJson.rt.size() - 1);
                        if (checkVipListener != null) {
                            checkVipListener.onVipCheckResult(true, vipInfo.endTime);
                        }
                    } else {
                        if (checkVipListener != null) {
                            checkVipListener.onVipCheckResult(false, null);
                        }
                    }
                    return true;
                }
            }
        } else if (msg.what == code4) {//添加学习课程的结果
            if (msg.obj != null) {
                AddOrCancelStudyCourseJson addStudyCourseJson =
                        GsonUtils.fromJsonType((String) msg.obj,AddOrCancelStudyCourseJson.class);
                // Success requires rt equal to 1; any other value, or a parse failure, falls
                // through to the arg1 fallback.
                if(addStudyCourseJson != null && addStudyCourseJson.rt == 1){
                    if(onAddOrCancelInterestCourseListener!= null){
                        onAddOrCancelInterestCourseListener.onAddStudyCourseSuccess();
                    }
                    return true;
                }
            }
        }else if (msg.what == code10) {//取消订阅课程的结果
            if (msg.obj != null) {
                AddOrCancelStudyCourseJson cancelCourseJson =
                        GsonUtils.fromJsonType((String) msg.obj,AddOrCancelStudyCourseJson.class);
                if(cancelCourseJson != null && cancelCourseJson.rt == 1){
                    if(onAddOrCancelInterestCourseListener!= null){
                        onAddOrCancelInterestCourseListener.onCancelStudyCourseSuccess();
                    }
                    return true;
                }
            }
        } else if (msg.what == code6) {//查询当前视频播放数量的结果
            if (msg.obj != null) {
                VideoCountJson videoCountJson = GsonUtils.fromJsonType((String)
                        msg.obj, VideoCountJson.class);
                if (videoCountJson != null && !CollectionsUtil.isMapEmpty(videoCountJson.rt)) {
                    if (videoWatchStateInitListener != null) {
                        // Passes the first value in the map's iteration order as the count.
                        ArrayList<Long> countList = new ArrayList<>(videoCountJson.rt.values());
                        videoWatchStateInitListener.onVideoWatchCountResult(CollectionsUtil
                                .isListEmpty(countList) ? 0 : countList.get(0));
                    }
                    return true;
                }
            }
        } else if (msg.what == code9) {//查询精彩回顾的视频点击次数的结果
            // As with code1, an unparseable reply skips the arg1 fallback and goes to
            // requestErrorListener rather than onExcellentVideoWatchCountResult(null).
            msg.arg1 = -1;
            if (msg.obj != null) {
                VideoCountJson videoCountJson = GsonUtils.fromJsonType((String)
                        msg.obj, VideoCountJson.class);
                if (videoCountJson != null && !CollectionsUtil.isMapEmpty(videoCountJson.rt)) {
                    if (videoWatchStateInitListener != null) {
                        videoWatchStateInitListener.onExcellentVideoWatchCountResult(videoCountJson.rt);
                    }
                    return true;
                }
            }
        } else if (msg.what == code7) {//查询播放过的课程列表来判断哪些课程看过了
            if (msg.obj != null) {
                FindLessonFinishedJson findLessonFinishedJson =
                        GsonUtils.fromJsonType((String) msg.obj,
                                FindLessonFinishedJson.class);
                // An empty rt map is treated like a failure and falls through to the arg1
                // fallback.
                if (findLessonFinishedJson != null && findLessonFinishedJson.rt != null && (!findLessonFinishedJson.rt.isEmpty())) {
                    handleWatchedVideoData(findLessonFinishedJson.rt);
                    return true;
                }
            }
        } else if (msg.what == code8) {//保存课程观看记录的结果
            // The save reply carries nothing that the page needs.
            return true;
        }

        // Reached only when no branch above returned; arg1 chooses the listener, which is told of
        // the failure through an error callback, a null list or a zero count.
        if (msg.arg1 == code1) {
            if (listInitOverListener != null) {
                listInitOverListener.onVideoListInitError();
                listInitOverListener.onSpeakerInfoListInit(null);
            }
            return isSuc;
        } else if (msg.arg1 == code2) {
            if (gussessLikeListener != null) {
                gussessLikeListener.onGussessLikeListInit(null, null);
            }
            return isSuc;
        } else if (msg.arg1 == code3) {
            if (checkVipListener != null) {
                checkVipListener.onVipCheckError();
                return false;
            }
        } else if (msg.arg1 == code4) {
            if(onAddOrCancelInterestCourseListener != null){
                onAddOrCancelInterestCourseListener.onAddStudyCourseFailed();
            }
            return false;
        } else if (msg.arg1 == code10) {
            if(onAddOrCancelInterestCourseListener != null){
                onAddOrCancelInterestCourseListener.onCancelStudyCourseFailed();
            }
            return false;
        }else if (msg.arg1 == code6) {
            if(videoWatchStateInitListener != null){
                videoWatchStateInitListener.onVideoWatchCountResult(0);
            }
            return false;
        }else if (msg.arg1 == code9) {
            if(videoWatchStateInitListener != null){
                videoWatchStateInitListener.onExcellentVideoWatchCountResult(null);
            }
            return false;
        }else if (msg.arg1 == code7) {
            if(videoWatchStateInitListener != null){
                videoWatchStateInitListener.onVideoListWatchStateResult(null);
            }
            return false;
        }

        // Only messages that no branch above returned for reach the general error listener, and
        // false is returned.
        requestErrorListener.onRequestError(msg);

        return isSuc;
    }

    /**
     * Builds watch-state beans from the "childLesson" and "lesson" id lists: child lesson ids get
     * type 0 and come first, and lesson ids get type 1. For example, childLesson [7] and lesson
     * [3, 4] give (0,7), (1,3), (1,4). If both lists are missing or empty, the listener receives
     * null rather than an empty list.
     */
    private void handleWatchedVideoData(HashMap<String, ArrayList<Long>> watchedHashMap) {
        ArrayList<VideoWatchStateBean> courseWatchStateList = null;
        ArrayList<Long> childLessonList = watchedHashMap.get("childLesson");
        ArrayList<Long> lessonList = watchedHashMap.get("lesson");

        if (!CollectionsUtil.isListEmpty(childLessonList)) {
            if (courseWatchStateList == null) {
                courseWatchStateList = new ArrayList<>();
            }
            for (long videoId : childLessonList) {
                VideoWatchStateBean stateBean = new VideoWatchStateBean();
                stateBean.type = 0;
                stateBean.id = videoId;
                courseWatchStateList.add(stateBean);
            }
        }

        if (!CollectionsUtil.isListEmpty(lessonList)) {
            if (courseWatchStateList == null) {
                courseWatchStateList = new ArrayList<>();
            }
            for (long videoId : lessonList) {
                VideoWatchStateBean stateBean = new VideoWatchStateBean();
                stateBean.type = 1;
                stateBean.id = videoId;
                courseWatchStateList.add(stateBean);
            }
        }

        if (videoWatchStateInitListener != null) {
            videoWatchStateInitListener.onVideoListWatchStateResult(courseWatchStateList);
        }
    }

    /**
     * Flattens rt.chapterList into rows: each chapter adds a header row to mCourseDirList,
     * followed by one row per lesson, and each lesson row is also added to mCourseVideoList and,
     * when isWonderful is set, to mCourseWonderfulVideoList. The same list objects are handed to
     * the listener on every success.
     */
    private void handleDetialPageRawData(DetialPage2CJson detialPage2CJson, String jsonStr) {
        ArrayList<DetialPage2CJson.TeacherInfo> teacherInfoList = detialPage2CJson.rt.teacherList;

        CourseSchoolInfo courseSchoolInfo = new CourseSchoolInfo();
        courseSchoolInfo.courseDesc = detialPage2CJson.rt.courseDesc;
        courseSchoolInfo.courseId = detialPage2CJson.rt.courseId;
        courseSchoolInfo.courseName = detialPage2CJson.rt.courseName;
        courseSchoolInfo.majorTeacher = detialPage2CJson.rt.majorTeacher;
        courseSchoolInfo.schoolName = detialPage2CJson.rt.schoolName;

        // An empty chapter list leaves the previous rows in place and reports an error; teacher
        // info is still reported below.
        if (!CollectionsUtil.isListEmpty(detialPage2CJson.rt.chapterList)) {
            mCourseDirList.clear();
            mCourseWonderfulVideoList.clear();
            mCourseVideoList.clear();

            // index numbers every row across the whole course, and videoTextNum numbers lessons
            // across all chapters rather than per chapter. Chapter A with two lessons and chapter
            // B with one give indexes 0 to 4, lesson labels 1., 2., 3. and videoIndex 0, 1, 2.
            int index = 0;
            int videoTextNum = 1;
            for (int i = 0; i < detialPage2CJson.rt.chapterList.size(); i++) {
                DetialPage2CJson.ChapterInfo chapterInfo = detialPage2CJson.rt.chapterList.get(i);

                CourseDirToCInfo chapterItem = new CourseDirToCInfo();
                //设置章节信息
                chapterItem.index = index++;
                chapterItem.isSkip = detialPage2CJson.rt.isSkip;
                chapterItem.courseId = detialPage2CJson.rt.courseId;
                chapterItem.topTime = detialPage2CJson.rt.topTime;
                chapterItem.courseName = detialPage2CJson.rt.courseName;
                chapterItem.isChapter = true;
                chapterItem.chapterIndex = i;
                // Only courseType 1 gets a numbered chapter name; other types get an empty number
                // and a fixed label. Lesson rows below always carry the numbered chapter text
                // whatever the courseType.
                if (detialPage2CJson.rt.courseType == 1) {
                    chapterItem.chapterTextNum = FileUtil.getText4Num(i) + "、";
                    chapterItem.chapterName = chapterInfo.chapterName;
                } else {
                    chapterItem.chapterTextNum = "";
                    chapterItem.chapterName = "课程课时";
                }
                chapterItem.chapterId = chapterInfo.chapterId;
                // A null lesson list counts as zero videos.
                chapterItem.videoNum = (chapterInfo.lesssonList == null) ? 0 : chapterInfo
                        .lesssonList.size();

                mCourseDirList.add(chapterItem);

                //章节中的课程信息
                if (!CollectionsUtil.isListEmpty(chapterInfo.lesssonList)) {
                    for (int j = 0; j < chapterInfo.lesssonList.size(); j++) {
                        DetialPage2CJson.LessonInfo lessonInfo = chapterInfo.lesssonList.get(j);

                        CourseDirToCInfo chaptercourseItem = new CourseDirToCInfo();

                        //设置课程信息
                        chaptercourseItem.index = index++;
                        chaptercourseItem.isSkip = detialPage2CJson.rt.isSkip;
                        chaptercourseItem.courseId = detialPage2CJson.rt.courseId;
                        chaptercourseItem.topTime = detialPage2CJson.rt.topTime;
                        chaptercourseItem.courseName = detialPage2CJson.rt.courseName;
                        chaptercourseItem.isChapter = false;
                        chaptercourseItem.chapterIndex = i;
                        chaptercourseItem.chapterTextNum = FileUtil.getText4Num(i) + "、";
                        chaptercourseItem.chapterName = chapterInfo.chapterName;
                        chaptercourseItem.chapterId = chapterInfo.chapterId;
                        chaptercourseItem.videoIndex = videoTextNum - 1;
                        chaptercourseItem.videoTextNum = videoTextNum++ + ".";
                        chaptercourseItem.isVipVideo = lessonInfo.isVipVideo;
                        chaptercourseItem.videoSize = lessonInfo.lessonVideoSize;
                        chaptercourseItem.videoName = lessonInfo.lessonName;
                        chaptercourseItem.lessonId = lessonInfo.lessonId;
                        chaptercourseItem.parentId = lessonInfo.parentId;
                        chaptercourseItem.videoId = lessonInfo.lessonVideoId;
                        chaptercourseItem.duration = lessonInfo.lessonDuration;
                        chaptercourseItem.isWonderful = lessonInfo.isWonderful;
                        chaptercourseItem.videoSerial = lessonInfo.serial;
                        chaptercourseItem.videoPic = lessonInfo.videoPic;
                        chaptercourseItem.speakerName = lessonInfo.speakerName;

                        mCourseDirList.add(chaptercourseItem);
                        mCourseVideoList.add(chaptercourseItem);
                        if (chaptercourseItem.isWonderful) {
                            mCourseWonderfulVideoList.add(chaptercourseItem);
                        }
                    }
                }
            }

            if (listInitOverListener != null) {
                listInitOverListener.onVideoListInitSuccess(mCourseVideoList, mCourseDirList,
                        mCourseWonderfulVideoList, courseSchoolInfo, jsonStr);
            }
        } else {
            if (listInitOverListener != null) {
                listInitOverListener.onVideoListInitError();
            }
        }

        // Runs after the success or error callback and passes null when there are no teachers.
        if (!CollectionsUtil.isListEmpty(teacherInfoList)) {
            listInitOverListener.onSpeakerInfoListInit(teacherInfoList);
        } else {
            listInitOverListener.onSpeakerInfoListInit(null);
        }


    }
}
