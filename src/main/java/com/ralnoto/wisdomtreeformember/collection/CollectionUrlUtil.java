/*
 * Defines the member-app request paths for watch records, member applications, favourites, content
 * search and live playback. Each path is appended to IPUtil.HXAPP. Every request method follows
 * the same steps: clear the inherited hashMap, put its parameters as strings, then build a
 * RequestUtil from the handler, the URL, the map and the caller's code, and call initTimeout and
 * request on it. Callers reach the methods through the single instance returned by init(), so all
 * requests write into that one shared map.
 */
package com.ralnoto.wisdomtreeformember.collection;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class CollectionUrlUtil extends UrlBase {
    /**
     * Created by init() on first use and then reused, so every caller shares this object and its
     * hashMap.
     */
    private static CollectionUrlUtil collectionUrlUtils;

    /**
     * Creates the instance when the field is still null and otherwise returns the existing one.
     */
    public static CollectionUrlUtil init() {
        if (collectionUrlUtils == null) {
            collectionUrlUtils = new CollectionUrlUtil();
        }
        return collectionUrlUtils;
    }
    /**
     * 添加课程到观看记录
     */
    public final String saveObserveCourse = IPUtil.HXAPP + "/appmember/member/course/saveWatchCourse";
    /**
     * Batch form of saveObserveCourse. saveObserveCourses sends one courseIds value in place of a
     * single courseId and courseName.
     */
    public final String saveObserveCourses = IPUtil.HXAPP + "/appmember/member/course/saveWatchCourseV2";
    /**
     * 从观看记录删除课程
     */
    public final String removeObserveCourse = IPUtil.HXAPP + "/appmember/member/course/removeWatchCourse";

    /**
     * 获取所有可观看课程列表
     */
    public final String getAllCanWatchallCourse = IPUtil.HXAPP + "/appmember/member/course/getAllWatchCourseList";

    /**
     * 获取VIP所有可观看课程
     */
    public final String observeCourseListUrl = IPUtil.HXAPP + "/appmember/member/course/getAllWatchCourseInfoByUser";

    /**
     * 获取申请列表
     */
    public final String applyListUrl = IPUtil.HXAPP + "/appmember/member/controller/listMobileMemberByServiceIdV2";

    /**
     * 根据关键字搜索申请列表
     */
    public final String listUserByServiceIdAndKeyword = IPUtil.HXAPP + "/appmember/member/self/listUserByServiceIdAndKeyword";

    /**
     * 删除申请
     */
    public final String deleteMemberApplyUrl = IPUtil.HXAPP + "/appmember/member/controller/deleteMobileMemberById";

    /**
     * VIP审核
     */
    public final String verifyMemberUrl = IPUtil.HXAPP + "/appmember/member/controller/verifyMobileMemberById";

    /**
     * 申请数量
     */
    public final String applyCountUrl = IPUtil.HXAPP + "/appmember/member/controller/countMobileMemberApplyByServiceId";

    /**
     * 显示收藏的课程
     */
    public final String listFavoriteCourseByUser = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteCourseByUserV2";

    /**
     * 显示收藏的直播
     */
    public final String listFavoriteLiveByUser = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteLiveByUser";

    /**
     * 根据关键字获取资讯列表
     */
    public final String getContentListByKeyword = IPUtil.HXAPP + "/appmember/member/teacherHome/getContentListByKeywordV2";
    // 根据课程id获取课程内容
    public final String getCourseById = IPUtil.HXAPP + "/appmember/member/course/getCourseById";

    // 取消收藏
    public final String deleteCollectedUrl = IPUtil.HXAPP + "/appmember/member/collect/delMemberFavoriteByUserId";

    // 添加收藏
    public final String addCollectedUrl = IPUtil.HXAPP + "/appmember/member/collect/addMemberFavoriteByUserId";

    /**
     * 学院--获取全部学期课程信息
     */
    public static final String GET_ALLTERM_MEETCOURSE_URL = IPUtil.HXAPP + "/appmember/member/course/getAllTermMeetClassByCourse";
    /**
     * Static like GET_ALLTERM_MEETCOURSE_URL, so it can be read without an instance. The other
     * paths are instance fields, set when init() first builds the object.
     */
    public static final String Get_LiveInfo_ByLiveId = IPUtil.HXAPP + "/appmember/member/live/getEndedLiveVideoByIdV2";

    public void getApplyList(String uuid, int page, int pageSize, Handler handler, int code) {
        // Clearing first is needed because the map is reused by every method. Without it, keys
        // such as keyword or applyId from an earlier call would still be in it.
        hashMap.clear();
        hashMap.put("uuid", uuid);
        // Numbers become strings by concatenation, so page 2 and pageSize 20 go into the map as
        // "2" and "20".
        hashMap.put("page", page + "");
        hashMap.put("pageSize", pageSize + "");
        // The same code value fills two RequestUtil arguments, here and in every method below.
        new RequestUtil(handler, applyListUrl, hashMap, code, code).initTimeout("").request();
    }


    public void getApplyByKey(String userId, String keyword, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("keyword", keyword);
        new RequestUtil(handler, listUserByServiceIdAndKeyword, hashMap, code, code).initTimeout("").request();
    }


    public void deleteMemberApply(String userId, int applyId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("applyId", applyId + "");
        new RequestUtil(handler, deleteMemberApplyUrl, hashMap, code, code).initTimeout("").request();
    }


    public void verifyMember(String userId, int applyId, int operation, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("applyId", applyId + "");
        hashMap.put("operation", operation + "");
        // The methods here differ in the argument given to initTimeout: some pass "10" and others
        // pass an empty string. Keep each method's value when editing it.
        new RequestUtil(handler, verifyMemberUrl, hashMap, code, code).initTimeout("10").request();
    }

    public void getApplyCount(String userId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        new RequestUtil(handler, applyCountUrl, hashMap, code, code).initTimeout("10").request();
    }

    public void getAllObserveCourseByVIPUserId(String userIdVIP, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userIdVip", userIdVIP);
        new RequestUtil(handler, observeCourseListUrl, hashMap, code, code).initTimeout("10").request();
    }

    public void getAllCanWatchallCourse(Handler handler, int code) {
        // No parameters are added, but the clear still runs so that nothing from an earlier call
        // stays in the map for this request.
        hashMap.clear();
        new RequestUtil(handler, getAllCanWatchallCourse, hashMap, code, code).initTimeout("10").request();
    }


    /**
     * All six values are put as given, and none is checked for null before the request is built.
     */
    public void saveObserveCourse(String operId, String userId, String startTime, String endTime, String courseId, String courseName, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("operId", operId);
        hashMap.put("userId", userId);
        hashMap.put("courseId", courseId);
        hashMap.put("startTime", startTime);
        hashMap.put("endTime", endTime);
        hashMap.put("courseName", courseName);
        new RequestUtil(handler, saveObserveCourse, hashMap, code, code).initTimeout("10").request();
    }

    /**
     * Takes every course id in the one String courseIds, so any joining of several ids happens in
     * the caller. No courseName is sent in this form.
     */
    public void saveObserveCourses(String operId, String userId, String startTime, String endTime, String courseIds, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("operId", operId);
        hashMap.put("userId", userId);
        hashMap.put("courseIds", courseIds);
        hashMap.put("startTime", startTime);
        hashMap.put("endTime", endTime);
        new RequestUtil(handler, saveObserveCourses, hashMap, code, code).initTimeout("10").request();
    }

    /**
     * The record to remove is named by recordId, not by courseId. courseName is sent along with
     * it.
     */
    public void removeObserveCourse(String operId, String userId, String courseName, String recordId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("operId", operId);
        hashMap.put("userId", userId);
        hashMap.put("recordId", recordId);
        hashMap.put("courseName", courseName);
        new RequestUtil(handler, removeObserveCourse, hashMap, code, code).initTimeout("10").request();
    }

    public void listFavoriteCourseByUser(String userId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        new RequestUtil(handler, listFavoriteCourseByUser, hashMap, code, code).initTimeout("10").request();
    }

    public void listFavoriteLiveByUser(String userId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        new RequestUtil(handler, listFavoriteLiveByUser, hashMap, code, code).initTimeout("10").request();
    }

    public void getContentListByKeyword(String schoolId, String keyword, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("keyword", keyword);
        new RequestUtil(handler, getContentListByKeyword, hashMap, code, code).initTimeout("10").request();
    }

    public void getCourseById(String courseId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("courseId", courseId);
        new RequestUtil(handler, getCourseById, hashMap, code, code).initTimeout("10").request();
    }

    /**
     * Takes type as a String, while addCollected takes an int and converts it, so type 1 there is
     * sent as "1". Note that addCollected puts type before objectId in its parameter list.
     */
    public void deleteCollected(String userId, String objectId, String type, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("objectId", objectId);
        hashMap.put("type", type);
        new RequestUtil(handler, deleteCollectedUrl, hashMap, code, code).initTimeout("").request();
    }

    public void addCollected(String userId, int type, String objectId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("type", type + "");
        hashMap.put("objectId", objectId);
        new RequestUtil(handler, addCollectedUrl, hashMap, code, code).initTimeout("").request();
    }

    /**
     * 学院--获取全部学期课程信息
     */
    public void getAllTermMeetCourseList(String recruitId, Handler handler, int code) {
        hashMap.clear();
        // The recruitId argument is sent under the key courseId.
        hashMap.put("courseId", recruitId);
        new RequestUtil(handler, GET_ALLTERM_MEETCOURSE_URL, hashMap, code, code).initTimeout("").request();
    }

    /**
     * 直播回放接口
     */
    public void getSeeBeforeCourse(String recruitId, Handler handler, int code) {
        hashMap.clear();
        // The recruitId argument is sent under the key liveId to the Get_LiveInfo_ByLiveId path.
        hashMap.put("liveId", recruitId);
        new RequestUtil(handler, Get_LiveInfo_ByLiveId, hashMap, code, code).initTimeout("").request();
    }

}
