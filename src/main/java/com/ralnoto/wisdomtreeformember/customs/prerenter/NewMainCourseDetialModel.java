/*
 * Contract for loading course-detail data: all operations but saveVideoWatchState take a listener
 * and report their outcome through its callbacks rather than a return value. Video directory,
 * recommendations, watch state, VIP status and interest membership each have their own listener
 * type nested here.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import com.ralnoto.wisdomtreeformember.customs.bean.CourseDirToCInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.CourseSchoolInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.DetialPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.GussessLiskJson;
import com.ralnoto.wisdomtreeformember.customs.bean.VideoWatchStateBean;

import java.util.ArrayList;
import java.util.HashMap;

public interface NewMainCourseDetialModel {

    /* 获取当前课程的所有文件夹 */
    void initCourseVideoList(long currentCourseId, OnCourseVideoListInitOverListener onCourseVideoListInitOver,String userId);

    /**
     * Recommendations for the course, scoped by schoolId and userId, arrive as a list of video
     * infos plus a text string.
     */
    void initGussessLikeList(long currentCourseId, long schoolId, OnGussessLikeListListener onGussessLikeListListener,String userId);

    /* 初始化视频学习状态列表 */
    void initVideoWatchStateList(long courseId, OnVideoWatchStateInitListener onVideoWatchStateInitListener);

    /**
     * Overloads for one directory entry or a whole list; both report through the same listener
     * type as the watch-state load.
     */
    void updateCurrentVideoWatchCount(CourseDirToCInfo courseDirToCInfo, OnVideoWatchStateInitListener onVideoWatchStateInitListener);

    void updateCurrentVideoWatchCount(ArrayList<CourseDirToCInfo> courseDirToCInfos, OnVideoWatchStateInitListener onVideoWatchStateInitListener);

    /**
     * 保存视频是否播放过的标识
     *
     * @param courseDirToCInfo courseDirToCInfo
     */
    void saveVideoWatchState(CourseDirToCInfo courseDirToCInfo);

    /* 用户是否是Vip */
    void checkIsVip(OnVipCheckListener onVipCheckListener);

    /* 加入或取消我的感兴趣 */
    void addOrCancelInterestCourse(boolean isAdd, long userId, OnAddOrCancelInterestCourseListener onAddInterestCourseListener);

    /**
     * Three result callbacks: per-video watch states, a map from String keys to Long counts for
     * excellent videos, and one total count.
     */
    interface OnVideoWatchStateInitListener {
        void onVideoListWatchStateResult(ArrayList<VideoWatchStateBean> resultVideoWatch);

        void onExcellentVideoWatchCountResult(HashMap<String, Long> ids);

        void onVideoWatchCountResult(long count);
    }

    /**
     * Success delivers the directory split into head, middle and last lists, along with school
     * info and a QR URL string.
     */
    interface OnCourseVideoListInitOverListener {
        /* 课程目录数据返回成功 */
        void onVideoListInitSuccess(ArrayList<CourseDirToCInfo> headVideoBeans, ArrayList<CourseDirToCInfo> middleVideoBeans, ArrayList<CourseDirToCInfo> lastVideoBeans, CourseSchoolInfo courseSchoolInfo, String currentQRurl);

        /* 课程目录数据返回失败 */
        void onVideoListInitError();

        /* 老师信息返回 */
        void onSpeakerInfoListInit(ArrayList<DetialPage2CJson.TeacherInfo> resultObj);
    }

    /* 为您推荐数据返回 */
    interface OnGussessLikeListListener {
        void onGussessLikeListInit(ArrayList<GussessLiskJson.VideoInfo> listInit, String txt);
    }

    /* 检查用户是否vip */
    interface OnVipCheckListener {
        /**
         * A completed check delivers the flag with an info string; onVipCheckError is the separate
         * failure path.
         */
        void onVipCheckResult(boolean isVip, String vipInfo);

        void onVipCheckError();
    }

    /* 加入或取消我的感兴趣 */
    interface OnAddOrCancelInterestCourseListener {
        /* 加入我的感兴趣成功 */
        void onAddStudyCourseSuccess();
        /* 加入我的感兴趣失败 */
        void onAddStudyCourseFailed();
        /* 取消我的感兴趣成功 */
        void onCancelStudyCourseSuccess();
        /* 取消我的感兴趣失败 */
        void onCancelStudyCourseFailed();
    }
}
