/*
 * Builds the endpoint addresses and request parameters for the work page's school, course, notice,
 * statistics and teacher screens, and starts each request through RequestUtil. Callers get the one
 * instance from init(), then call one method per action, passing the Handler that should receive
 * the reply and an int message code. Every request method first clears the hashMap inherited from
 * UrlBase, then fills it with that call's parameters. It then hands the map, one URL and the code
 * to a new RequestUtil with the timeout "10". Because all methods fill the same map, each call's
 * parameters replace the previous call's rather than adding to them.
 */
package com.ralnoto.wisdomtreeformember.workpage.NetRequest;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * Extends UrlBase for the shared hashMap that every method below fills. The endpoint constants mix
 * absolute URLs built on IPUtil.HXAPP with bare paths that carry no host part.
 */
public class UrlUtilWorkPage extends UrlBase {
    /**
     * Holds the single instance handed out by init(); it stays null until init() is first called.
     */
    private static UrlUtilWorkPage urlUtil;
    /**
     * Creates the instance on the first call and returns that same object on every later call. The
     * non-static URL fields below are therefore evaluated once, when that object is constructed.
     */
    public static UrlUtilWorkPage init() {
        if (urlUtil == null) urlUtil = new UrlUtilWorkPage();
        return urlUtil;
    }

    //获取学校详情信息
    public final static String GET_SCHOOL_DETAILS_INFO = "/appmember/member/controllerPage/getSchoolDetail";

    // 准入分校的学校列表V2
    public static final String GET_RecommendSchool_NUM = "/app-commserv-unisite/commserv/schoolHome/listRecommendSchoolV2";
    // 根据ID获取某一所分校的信息V2
    public static final String GET_MySchoolInfo_NUM = "/app-commserv-unisite/commserv/schoolHome/getSchoolInfoV2";

    //公告详情的接口
    public final static String GET_NOTICE_DETAILS = IPUtil.HXAPP + "/appmember/member/controllerPage/getNoticeDetail";
   //课程列表
    public String getBuildingCourseList = IPUtil.HXAPP + "/appmember/member/controllerPage/getBuildingCourseList";
    /**
     * These list and count URLs are non-final instance fields, unlike the static constants, so
     * they exist only on an instance and can be reassigned. Each shares its name with the request
     * method that uses it, and inside those methods the bare name refers to the field.
     */
    public String getPublishedCourseList = IPUtil.HXAPP + "/appmember/member/controllerPage/getPublishedCourseList";
    public String getRunningCourseList = IPUtil.HXAPP + "/appmember/member/controllerPage/getRunningCourseList";
    //课程列表数量
    public String getBuildingCourseCount = IPUtil.HXAPP + "/appmember/member/controllerPage/getBuildingCourseCount";
    public String getPublishedCourseCount = IPUtil.HXAPP + "/appmember/member/controllerPage/getPublishedCourseCount";
    public String getSchoolCourseInfoCount = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolCourseInfoCount";
    public String getResourceCourseList = IPUtil.HXAPP + "/appmember/member/controllerPage/getResourceCourseList";

    public String getTypeForMeetCourse = IPUtil.HXAPP + "/appmember/member/controllerPage/getTypeForMeetCourse";
    public String getTermList = IPUtil.HXAPP + "/appmember/member/controllerPage/getTermList";
    public String getRunningCourseCount = IPUtil.HXAPP + "/appmember/member/controllerPage/getRunningCourseCount";
    public String getMeetCourseCount = IPUtil.HXAPP + "/appmember/member/controllerPage/getMeetCourseCount";
    public String getMeetCourseList = IPUtil.HXAPP + "/appmember/member/controllerPage/getMeetCourseList";

    //发布公告
    public final static String GET_POST_NOTICE = IPUtil.HXAPP + "/appmember/member/controllerPage/pushNotice";

    /**
     * Absolute URL used by getDelNotice.
     */
    public final static String GET_DEL_NOTICE = IPUtil.HXAPP + "/appmember/member/controllerPage/delNotice";
    //招募课程列表
    public final static String GET_COURSELIST = IPUtil.HXAPP + "/appmember/member/controllerPage/getRecruitCourseList";
    //分校成员数及学历层次分布
    public final static String GET_COLLEGE_REGIST_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolCollegeRegister";
    //获取实时注册用户数
    public static final String GET_REGIST_NUM = "/appmember/member/controllerPage/getSchoolRegisterNumber";
    // 获取学校注册年度用户数
    public final static String GET_COLLEGE_SCHOOLYEAR_REGIST_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolYearRegister";
    // 获取主页轮播数据
    public final static String GET_SCHOOL_BANNER_INFO = "/appmember/member/controllerPage/getNoticeLists";
    // 绩效超级管理员筛选涮选项
    public final static String GET_SCREENFORSTUDY_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getScreenForStudy";

    /**
     * Path under /controller/ rather than /controllerPage/. Like GET_REGIST_NUM and
     * GET_SCHOOL_BANNER_INFO, it has no IPUtil.HXAPP prefix, so it holds only a relative path.
     */
    public static final String getAppConfig = "/appmember/member/controller/getAppConfig";

    //学生统计
    public final static String GET_SCHOOL_STUDYTOTAL_NUM = "/appmember/member/controllerPage/getSchoolStudyTotal";

    /**
     * Same path as GET_SCHOOL_STUDYTOTAL_NUM but prefixed with IPUtil.HXAPP; getSchoolStudyTotal
     * requests this absolute form.
     */
    public final static String GET_SCHOOL_STUDYTOTAL_NUM2 = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolStudyTotal";
    //学生统计列表
    public final static String GET_SCHOOL_StudyInfo_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolStudyInfoList";
    //成绩统计
    public final static String GET_ScoreResultTotal_NUM = "/appmember/member/controllerPage/getScoreResultTotal";

    /**
     * Absolute counterpart of GET_ScoreResultTotal_NUM, requested by getScoreResultTotal.
     */
    public final static String GET_ScoreResultTotal_NUM2 = IPUtil.HXAPP + "/appmember/member/controllerPage/getScoreResultTotal";

    //成绩统计列表
    public final static String GET_ScoreInfoList_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolScoreInfoList";

    //登录统计
    public final static String GET_SchoolDayLogin_NUM = "/appmember/member/controllerPage/getSchoolDayLogin";

    // 课程及教师数量统计
    public static final String GET_CourseCountBySchoolId_NUM = "/appmember/member/controllerPage/getCourseCountBySchoolId";
    /**
     * This group of count paths carries no IPUtil.HXAPP prefix. GET_RunningCourseCount_NUM and
     * GET_getMeetCourseCount_NUM name the same paths as the getRunningCourseCount and
     * getMeetCourseCount instance URLs, minus the prefix.
     */
    public static final String GET_ImportCourseCount_NUM = "/appmember/member/controllerPage/getImportCourseCount";
    public static final String GET_RunningCourseCount_NUM = "/appmember/member/controllerPage/getRunningCourseCount";
    public static final String GET_SELECT_COURSE_NUM = "/appmember/member/controllerPage/getSelectCourseCount";
    public static final String GET_TeacherCount_NUM = "/appmember/member/controllerPage/getTeacherCount";
    public static final String GET_getMeetCourseCount_NUM = "/appmember/member/controllerPage/getMeetCourseCount";

    //教师团队列表
    public final static String GET_TeacherOrgList_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getTeacherOrgList";
    //学校是否有教师团队
    public final static String GET_CollegeHasTearcher_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolCollegeHasTearcher";
    //是否只是教师类型
    public final static String GET_CollegeIsTeacher_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolCollegeIsTeacher";
    // 教师团队的老师列表（通用）
    public final static String GET_SchoolRegisterTeacher_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSchoolRegisterTeacher";

    /**
     * Absolute URL used by getTeacherTitle, which sends only the schoolId.
     */
    public final static String GET_TeacherTitle_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getTeacherTitle";
    //教师团队里老师不存在时保存数据用
    public final static String GET_saveTeacher_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/saveTeacher";

    /**
     * inviteSaveTeacher sends the same parameter set here that saveTeacher sends to
     * GET_saveTeacher_NUM; only the endpoint differs.
     */
    public final static String GET_inviteSaveTeacher_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/inviteSaveTeacher";

    //电脑端添加课程时的老师名单
    public final static String GET_CreateCourseTeacherList_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getCreateCourseTeacherList";
    //电脑端开课时的老师名单
    public final static String GET_CreateTeachingTeacherList_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getCreateTeachingTeacherList";
    //公告类型
    public final static String GET_getPushNoticeType_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getPushNoticeType";
    //学校3种课程的列表
    public final static String GET_getSelectCourseList_NUM = IPUtil.HXAPP + "/appmember/member/controllerPage/getSelectCourseList";

    /**
     * The termId argument goes out under the key "term", while some methods below use "termId", so
     * each method's keys are kept exactly as written. Example: ("7", "3", "1", "10") builds
     * {schoolId=7, term=3, pageNo=1, pageSize=10}.
     */
    public void getNoticeDetail(Handler handler, String schoolId, String termId, String pageNo, String pageSize, int what) {
        // Clearing first drops keys left by whichever request used the shared map last. Without
        // it, a courseType or sort from an earlier call would be sent along with this request.
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("term", termId);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        // The message code is passed as both of RequestUtil's code arguments, and the timeout is
        // passed as the string "10". Every method below repeats this same call pattern with its
        // own URL.
        new RequestUtil(handler, GET_NOTICE_DETAILS, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Reads the getBuildingCourseList field as the URL. Example: (h, "42", "1", "1", "20", 3)
     * builds {schoolId=42, sort=1, pageNo=1, pageSize=20} and starts the request with code 3.
     */
    public void getBuildingCourseList(Handler handler, String schoolId, String sort, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("sort", sort);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, getBuildingCourseList, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Takes no parameters, so the request carries an empty map. The clear still matters, because
     * otherwise the previous call's keys would be sent here.
     */
    public void getTypeForMeetCourse(Handler handler, int what) {
        hashMap.clear();
        new RequestUtil(handler, getTypeForMeetCourse, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * The signature puts pageSize before pageNo and termId after them, unlike the neighbouring
     * paging methods, so positional callers must follow this order. The term is sent as "termId"
     * here, while getMeetCourseCount sends it as "term".
     */
    public void getMeetCourseList(Handler handler, String courseType, String schoolType, String sort, String schoolId, String pageSize, String pageNo, String termId, int what) {
        hashMap.clear();
        hashMap.put("courseType", courseType);
        hashMap.put("schoolType", schoolType);
        hashMap.put("sort", sort);
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("pageSize", pageSize);
        hashMap.put("pageNo", pageNo);
        new RequestUtil(handler, getMeetCourseList, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Sends the same four keys as getBuildingCourseList, but to the published-course URL.
     */
    public void getPublishedCourseList(Handler handler, String schoolId, String sort, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("sort", sort);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, getPublishedCourseList, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Same four keys and argument order as getBuildingCourseList, sent to the resource-course URL.
     */
    public void getResourceCourseList(Handler handler, String schoolId, String sort, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("sort", sort);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, getResourceCourseList, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Sends an empty map to the term-list URL.
     */
    public void getTermList(Handler handler, int what) {
        hashMap.clear();
        new RequestUtil(handler, getTermList, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * The term goes under "term"; compare getRunningCourseList, which sends its term as "termId".
     */
    public void getRunningCourseCount(Handler handler, String schoolId, String term, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("term", term);
        new RequestUtil(handler, getRunningCourseCount, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * All four values are put unconditionally, including null ones, unlike the optional fields in
     * getPostNotice and saveTeacher.
     */
    public void getMeetCourseCount(Handler handler, String schoolId, String term, String courseType, String schoolType, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("term", term);
        hashMap.put("courseType", courseType);
        hashMap.put("schoolType", schoolType);
        new RequestUtil(handler, getMeetCourseCount, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * termId sits between sort and pageNo in the signature and is sent under "termId".
     */
    public void getRunningCourseList(Handler handler, String schoolId, String sort, String termId, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("sort", sort);
        hashMap.put("termId", termId);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, getRunningCourseList, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Counts are keyed by schoolId alone; the map holds exactly one entry.
     */
    public void getBuildingCourseCount(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, getBuildingCourseCount, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Same single-key request as getBuildingCourseCount, sent to the published-course count URL.
     */
    public void getPublishedCourseCount(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, getPublishedCourseCount, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Single schoolId key, sent to the school course-info count URL.
     */
    public void getSchoolCourseInfoCount(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, getSchoolCourseInfoCount, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * courseName and recruitId are added only when non-null, so a call passing null for them omits
     * those keys entirely; every other argument is put as given. The term goes under "term".
     * Example: courseName=null, recruitId="9" yields seven keys, with recruitId present and no
     * courseName.
     */
    public void getPostNotice(Handler handler, String schoolId, String termId, String title, String type, String courseName, String recruitId, String content, String userId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("term", termId);
        hashMap.put("title", title);
        hashMap.put("type", type);
        if (courseName != null)
            hashMap.put("courseName", courseName);
        if (recruitId != null)
            hashMap.put("recruitId", recruitId);
        hashMap.put("content", content);
        hashMap.put("userId", userId);
        new RequestUtil(handler, GET_POST_NOTICE, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Sends the notice to delete as noticeId, together with the userId of the caller.
     */
    public void getDelNotice(Handler handler, String noticeId, String userId, int what) {
        hashMap.clear();
        hashMap.put("noticeId", noticeId);
        hashMap.put("userId", userId);
        new RequestUtil(handler, GET_DEL_NOTICE, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * The course-name filter is sent under the key "courseNm", and the term under "term".
     */
    public void getRecruitCourseList(Handler handler, String schoolId, String term, String courseNm, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("term", term);
        hashMap.put("courseNm", courseNm);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, GET_COURSELIST, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Single schoolId key, sent to GET_COLLEGE_REGIST_NUM.
     */
    public void getSchoolCollegeRegister(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, GET_COLLEGE_REGIST_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Single schoolId key, sent to the yearly-registration URL.
     */
    public void getSchoolYearRegister(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, GET_COLLEGE_SCHOOLYEAR_REGIST_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Sends an empty map to GET_SCREENFORSTUDY_NUM.
     */
    public void getScreenForStudy(Handler handler, int what) {
        hashMap.clear();
        new RequestUtil(handler, GET_SCREENFORSTUDY_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Uses the same five keys and argument order as getSchoolScoreInfoList; only the endpoint
     * differs. The term is sent as "termId".
     */
    public void getSchoolStudyInfoList(Handler handler, String schoolId, String termId, String courseType, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("courseType", courseType);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, GET_SCHOOL_StudyInfo_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Mirror of getSchoolStudyInfoList aimed at GET_ScoreInfoList_NUM.
     */
    public void getSchoolScoreInfoList(Handler handler, String schoolId, String termId, String courseType, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("courseType", courseType);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, GET_ScoreInfoList_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Single schoolId key, sent to the teacher-team list URL.
     */
    public void getTeacherOrgList(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, GET_TeacherOrgList_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Single schoolId key, sent to GET_CollegeHasTearcher_NUM.
     */
    public void getSchoolCollegeHasTearcher(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, GET_CollegeHasTearcher_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Single schoolId key, sent to GET_CollegeIsTeacher_NUM.
     */
    public void getSchoolCollegeIsTeacher(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, GET_CollegeIsTeacher_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * orgId picks the team, and pageNo and pageSize page through its teachers.
     */
    public void getSchoolRegisterTeacher(Handler handler, String schoolId, String orgId, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("orgId", orgId);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, GET_SchoolRegisterTeacher_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Single schoolId key, sent to GET_TeacherTitle_NUM.
     */
    public void getTeacherTitle(Handler handler, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, GET_TeacherTitle_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * titleId and email are optional: when null, their keys are left out, while the other six
     * values are always put. Example: titleId="5", email=null yields seven keys, schoolId,
     * jobNumber, teacherName, orgId, titleId, phoneNumber and userId, with no email.
     */
    public void saveTeacher(Handler handler, String schoolId, String jobNumber, String teacherName, String orgId, String titleId, String phoneNumber, String email, String userId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("jobNumber", jobNumber);
        hashMap.put("teacherName", teacherName);
        hashMap.put("orgId", orgId);
        if (titleId != null)
            hashMap.put("titleId", titleId);
        hashMap.put("phoneNumber", phoneNumber);
        if (email != null)
            hashMap.put("email", email);
        hashMap.put("userId", userId);
        new RequestUtil(handler, GET_saveTeacher_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Builds exactly the same map as saveTeacher, including the null checks on titleId and email,
     * but targets GET_inviteSaveTeacher_NUM.
     */
    public void inviteSaveTeacher(Handler handler, String schoolId, String jobNumber, String teacherName, String orgId, String titleId, String phoneNumber, String email, String userId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("jobNumber", jobNumber);
        hashMap.put("teacherName", teacherName);
        hashMap.put("orgId", orgId);
        if (titleId != null)
            hashMap.put("titleId", titleId);
        hashMap.put("phoneNumber", phoneNumber);
        if (email != null)
            hashMap.put("email", email);
        hashMap.put("userId", userId);
        new RequestUtil(handler, GET_inviteSaveTeacher_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Pages by orgId; getCreateTeachingTeacherList has the same shape but pages by termId instead.
     */
    public void getCreateCourseTeacherList(Handler handler, String schoolId, String orgId, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("orgId", orgId);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, GET_CreateCourseTeacherList_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * The term is sent under "termId", next to the schoolId and paging keys.
     */
    public void getCreateTeachingTeacherList(Handler handler, String schoolId, String termId, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, GET_CreateTeachingTeacherList_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Sends an empty map to the notice-type URL.
     */
    public void getPushNoticeType(Handler handler, int what) {
        hashMap.clear();
        new RequestUtil(handler, GET_getPushNoticeType_NUM, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Uses the IPUtil.HXAPP-prefixed GET_SCHOOL_STUDYTOTAL_NUM2 and sends the termId argument
     * under "term". getScoreResultTotal, by contrast, sends the same kind of argument as "termId".
     */
    public void getSchoolStudyTotal(Handler handler, String schoolId, String termId, String courseType, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("term", termId);
        hashMap.put("courseType", courseType);
        new RequestUtil(handler, GET_SCHOOL_STUDYTOTAL_NUM2, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Same argument list as getSchoolStudyTotal, but the term goes under "termId" and the URL is
     * GET_ScoreResultTotal_NUM2.
     */
    public void getScoreResultTotal(Handler handler, String schoolId, String termId, String courseType, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("courseType", courseType);
        new RequestUtil(handler, GET_ScoreResultTotal_NUM2, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Same key set and argument order as getSchoolStudyInfoList, sent to
     * GET_getSelectCourseList_NUM.
     */
    public void getSelectCourseList(Handler handler, String schoolId, String termId, String courseType, String pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("courseType", courseType);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, GET_getSelectCourseList_NUM, hashMap, what, what).initTimeout("10").request();
    }


}
