/*
 * Builds and sends the course-detail requests: each method fills the parameter map inherited from
 * UrlBase and hands it, with one endpoint URL, to RequestUtil, which reports to the given Handler
 * under the caller's what code. Each endpoint is IPUtil.HXAPP plus a fixed path. One instance is
 * shared through init().
 */
package com.ralnoto.wisdomtreeformember.selcourse.coursedetail;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilCourseDetail extends UrlBase {

    /**
     * Lazily created by init and shared by all callers afterwards.
     */
    private static UrlUtilCourseDetail urlUtil;
    public final String getCourseById = IPUtil.HXAPP + "/appmember/member/course/getCourseById";// 获取课程信息
    public final String getCourseInfoById = IPUtil.HXAPP + "/appmember/member/course/getCourseDetailInfo";// 获取基本信息
    public final String getCourseInfoById2 = IPUtil.HXAPP + "/appmember/member/expert/review/getCourseInfoByIdV3";// 获取基本信息
    public final String addRecommendCourse = IPUtil.HXAPP + "/appmember/member/course/addRecommendCourse";// 推荐课程

    private static final String courseAccess = IPUtil.HXAPP + "/appmember/member/count/courseAccess";// 课程访问统计
    private static final String COURSE_SHARED_NUM = IPUtil.HXAPP + "/appmember/member/course/select/addCoursePackShareCount";// 课程包分享数

    public final String getScoreRuleInfo = IPUtil.HXAPP + "/appmember/member/course/getScoreRuleInfo";// 获取评分规则
    private static final String getVideoChapterCount = IPUtil.HXAPP + "/appmember/common/videorelevant/getVideoChapterCount";


    /**
     * Returns the one shared instance, creating it on the first call.
     */
    public static UrlUtilCourseDetail init() {
        if (urlUtil == null) {
            urlUtil = new UrlUtilCourseDetail();
        }

        return urlUtil;
    }

    /**
     * 获取课程详情
     * @param handler
     * @param courseId
     * @param userId
     * @param what
     */

    public void getCourseTypes(Handler handler, String courseId,String userId,String recruitId, final int what) {
        // Every method clears the shared map first, so parameters from the previous request are
        // not sent with this one; what is passed twice to RequestUtil and the timeout is given as
        // the string "10".
        hashMap.clear();
        hashMap.put("courseId", courseId);
        hashMap.put("recruitId", recruitId);
        hashMap.put("userId", userId);

        new RequestUtil(handler, getCourseInfoById, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * 获取课程详情
     * @param handler
     * @param courseId
     * @param userId
     * @param what
     */

    public void getCourseTypes2(Handler handler, String courseId,String userId,String recruitId, final int what) {
        // Same parameters as getCourseTypes but sent to the V3 review endpoint held in
        // getCourseInfoById2.
        hashMap.clear();
        hashMap.put("courseId", courseId);
        hashMap.put("recruitId", recruitId);
        hashMap.put("userId", userId);
        new RequestUtil(handler, getCourseInfoById2, hashMap, what, what).initTimeout("10").request();
    }

    public void getVideoChapterCount(Handler handler, String courseId, final int what) {
        // Sends only courseId, to the video chapter count endpoint.
        hashMap.clear();
        hashMap.put("courseId", courseId);
        new RequestUtil(handler, getVideoChapterCount, hashMap, what, what).initTimeout("10").request();
    }

    public void getCourseById(Handler handler, String courseId, final int what) {
        hashMap.clear();
        hashMap.put("courseId", courseId);
        new RequestUtil(handler, getCourseById, hashMap, what, what).initTimeout("10").request();
    }


    public void getScoreRuleInfo(Handler handler, String courseId, int what) {
        hashMap.clear();
        hashMap.put("courseId", courseId);
        new RequestUtil(handler, getScoreRuleInfo, hashMap, what, what).initTimeout("10").request();
    }


    public void courseAccess(Handler handler, String userId, String courseId, int what) {
        // Reports a visit to the course by this user to the access statistics endpoint.
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("courseId", courseId);
        new RequestUtil(handler, courseAccess, hashMap, what, what).initTimeout("10").request();
    }



    public void addRecommendCourse(Handler handler, String userId, String courseId,String termId, String recruitId, String schoolId, int what) {
        // Sends five ids; HashMap accepts null values, so a null id is put in as is and left to
        // RequestUtil.
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("courseId", courseId);
        hashMap.put("termId", termId);
        hashMap.put("recruitId", recruitId);
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, addRecommendCourse, hashMap, what, what).initTimeout("10").request();
    }

    public void requestcoursesharedNum(Handler handler,String coursePackId, int what) {
        // Sends only coursePackId, to the course-pack share count endpoint.
        hashMap.clear();
        hashMap.put("coursePackId", coursePackId);
        new RequestUtil(handler, COURSE_SHARED_NUM, hashMap, what, what).initTimeout("10").request();
    }

}
