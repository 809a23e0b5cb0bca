/*
 * Builds and sends course-page network requests: comments, chapter catalog, teacher
 * recommendations and lessons, playback lines, share counts and watch counts. Each method clears
 * the inherited hashMap, fills it with that endpoint's parameters, and hands the handler, URL, map
 * and message codes to a new RequestUtil. Calls on one instance reuse the same map, which is why
 * every method clears it first: keys left from an earlier request would otherwise go out with the
 * next one.
 */
package com.ralnoto.wisdomtreeformember.course.introduce;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrilUtilIntroduce extends UrlBase {

    private static UrilUtilIntroduce urlUtil;
    private final String COMMENT_URL =
            IPUtil.ONLINE + "/CreateCourse/app/findCourseComment";//获取课程评论内容

    public UrilUtilIntroduce() {
    }

    /**
     * Lazily creates one shared instance without synchronization; the public constructor still
     * allows separate instances.
     */
    public static UrilUtilIntroduce init() {
        if (urlUtil == null) {
            urlUtil = new UrilUtilIntroduce();
        }
        return urlUtil;
    }
    /**
     * 获取课程评论内容
     */
    public void findCourseComment(Handler hand, int pageNo, int pageSize, String courseId, int what) {
        hashMap.clear();
        hashMap.put("courseId", courseId);
        // Paging numbers are turned into strings with + "", so pageNo 2 is sent as "2".
        hashMap.put("pageNo", pageNo + "");
        hashMap.put("pageSize", pageSize + "");
        // The caller's what is passed in both code positions, where AllSchoolOrProvince gives
        // distinct success and failure codes.
        new RequestUtil(hand, COMMENT_URL, hashMap, what, what).request();
    }

    private final String COURSECATALOG = IPUtil.HXAPP + "/appmember/common/videorelevant/getVideoChapter";//获取课程信息

    /**
     * 获取课程目录
     */
    public void findPCourseCatalog2(Handler hand, String parentId) {
        hashMap.clear();
        // The parentId argument is sent under the key courseId.
        hashMap.put("courseId", parentId);
        // Uses the fixed codes 3 and 3 instead of a caller-supplied what, and sets the timeout
        // with the string "10".
        new RequestUtil(hand, COURSECATALOG, hashMap, 3, 3).initTimeout("10").request();
    }

    private final String getListDotVideoRmiDto = IPUtil.HXAPP + "/appmember/member/teacherHome/getListDotVideoRmiDto";//根据大学获取名师推荐
    /**
     * 根据大学获取名师推荐
     */
    public void getListDotVideoRmiDto(Handler hand, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(hand, getListDotVideoRmiDto, hashMap, what, what).initTimeout("10").request();
    }

    private final String initVideoUrl = IPUtil.HXAPP + "/appmember/member/live/initVideoUrl";//获取线路
    /**
     * 获取线路
     */
    public void initVideoUrl(Handler hand, String videoId, int what) {
        hashMap.clear();
        hashMap.put("videoId", videoId);
        new RequestUtil(hand, initVideoUrl, hashMap, what, what).initTimeout("10").request();
    }

    private final String AdShareUrl = IPUtil.HXAPP + "/appmember/member/toc/addAdShareNm";//添加推广分享数量
    /**
     * 添加推广分享数量
     */
    public void addAdShareNm(Handler hand, String edUserId, String adId, int what) {
        hashMap.clear();
        // The edUserId parameter goes out under the key userId.
        hashMap.put("userId", edUserId);
        hashMap.put("adId", adId);
        new RequestUtil(hand, AdShareUrl, hashMap, what, what).initTimeout("10").request();
    }

    private final String getFamousTeacherPlaybackList = IPUtil.HXAPP + "/appmember/member/teacherHome/getFamousTeacherPlaybackList";//获取名师公开课
    /**
     * 获取名师公开课
     */
    public void getFamousTeacherPlaybackList(Handler hand, String uuid, int what) {
        hashMap.clear();
        hashMap.put("uuid", uuid);
        new RequestUtil(hand, getFamousTeacherPlaybackList, hashMap, what, what).initTimeout("10").request();
    }

    private final String getFamousTeacherStyleVideo = IPUtil.HXAPP + "/appmember/member/teacherHome/getFamousTeacherStyleVideo";//获取名师课程
    /**
     * 获取名师课程
     */
    public void getFamousTeacherStyleVideo(Handler hand, String uuid, int what) {
        hashMap.clear();
        hashMap.put("uuid", uuid);
        new RequestUtil(hand, getFamousTeacherStyleVideo, hashMap, what, what).initTimeout("10").request();
    }
    private final String changeVideoUrl = IPUtil.HXAPP + "/appmember/member/live/changeVideoUrl";//切换线路接口

    /**
     * 切换线路接口
     */
    public void changeVideoUrl(Handler hand, String videoId, String lineId, String uuid, int what) {
        hashMap.clear();
        hashMap.put("videoId", videoId);
        hashMap.put("lineId", lineId);
        hashMap.put("uuid", uuid);
        new RequestUtil(hand, changeVideoUrl, hashMap, what, what).initTimeout("10").request();
    }

    private final String videoWatchedCountAdd = "https://app.example/app_2c/appserver/videoWatchedCountAdd";//播放视频后增加观看次数

    /**
     * 播放视频后增加观看次数
     */
    public void videoWatchedCountAdd(Handler hand, String videoId, int what) {
        hashMap.clear();
        hashMap.put("videoId", videoId);
        // Adds a fixed source value of "app" alongside the video id.
        hashMap.put("source", "app");
        new RequestUtil(hand, videoWatchedCountAdd, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Same endpoint as initVideoUrl, and getLineList fills the same videoId key with the same
     * timeout, so the two methods send identical requests.
     */
    private final String getLineList = IPUtil.HXAPP + "/appmember/member/live/initVideoUrl";//获取线路列表
    /**
     * 获取线路列表
     */
    public void getLineList(Handler hand, String videoId, int what) {
        hashMap.clear();
        hashMap.put("videoId", videoId);
        new RequestUtil(hand, getLineList, hashMap, what, what).initTimeout("10").request();

    }
}
