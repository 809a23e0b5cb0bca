/*
 * Builds and sends the course screens' server requests. Each static method clears the request map
 * inherited from MyBaseUrl, puts in the keys its endpoint expects, and hands the map, an endpoint
 * URL, the caller's Handler and two result codes to a new RequestUtil whose request() starts the
 * call. The private URL constants carry the IPUtil.HXAPP prefix and are the ones these methods
 * post to. The public constants are bare paths with no prefix, and no method here uses them.
 * Because request is a single static object shared by every MyBaseUrl subclass, each method clears
 * it before filling it.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * 课程
 */

public class CourseUrl extends MyBaseUrl {
    //提示条数
    private static final String SELECT_TIP = IPUtil.HXAPP + "/appmember/member/home/getHomeCheckNum";
    //课程总数
    private static final String COURSE_ALL = IPUtil.HXAPP + "/appmember/member/home/getCourseTotalNum";
    //课程界面
    private static final String BANNER = IPUtil.HXAPP + "/appmember/member/home/getAllBanners";
    /**
     * COURSES and SCHOOL back getCourses and getCourseSchool, which send an empty map and answer
     * with fixed code pairs rather than a caller-given what.
     */
    private static final String COURSES = IPUtil.HXAPP + "/appmember/member/home/getAllPushCourse";
    private static final String SCHOOL = IPUtil.HXAPP + "/appmember/member/home/getHomeSchools";
    /**
     * COURSE_ADD and COURSE_DELETE back addCourse and deleteCourse; the delete call names its user
     * key delUserId, not userId.
     */
    private static final String COURSE_ADD = IPUtil.HXAPP + "/appmember/member/course/addRecommendCourse";
    private static final String COURSE_DELETE = IPUtil.HXAPP + "/appmember/member/course/delRecommendCourse";
    /**
     * The favourite add and remove paths take the same three keys, with the course id sent as
     * objectId and the kind given by the caller's type string.
     */
    private static final String COURSE_COLLECT = IPUtil.HXAPP + "/appmember/member/collect/addMemberFavoriteByUserId";
    private static final String COURSE_DISCOLLECT = IPUtil.HXAPP + "/appmember/member/collect/delMemberFavoriteByUserId";
    /**
     * COURSE_WEB and COURSE_BAG are requested with no parameters and with success and fail codes
     * chosen by the caller.
     */
    private static final String COURSE_WEB = IPUtil.HXAPP + "/appmember/member/course/getSpecialCourses";
    private static final String COURSE_BAG = IPUtil.HXAPP + "/appmember/member/home/getCourseDisplay";
    //tab
    public static final String GET_COURSE_RECOMMEND = "/appmember/member/course/select/filterRecommendCourse";
    /**
     * The V2 recommend paths sit beside the original ones and, like every public path here, lack
     * the IPUtil.HXAPP prefix that the private constants carry.
     */
    public static final String GET_NEW_RECOMMEND_COURSE_ = "/appmember/member/course/select/filterRecommendCourseV2";
    public static final String GET_NEW_RECOMMEND_PROVINCE = "/appmember/member/course/select/getRecommendCourseFilterMenuV2";
    //国内精品课
    public static final String GET_COURSE_NATIONBUTIQUE = "/appmember/member/course/select/filterOpenCourse";
    //更多课程
    private static final String getAllCourse = IPUtil.HXAPP + "/appmember/member/course/select/getAllCourse";
    /**
     * filterAllCourse posts to this path and NewfilterAllCourse to the V2 path on the next line.
     */
    private static final String filterAllCourse = IPUtil.HXAPP + "/appmember/member/course/select/filterAllCourse";
    private static final String newfilterAllCourse = IPUtil.HXAPP + "/appmember/member/course/select/filterAllCourseV2";

    //课程包
    public static final String GET_COURSE_RECOMMENDPACK = "/appmember/member/course/select/getRecommendPack";
    //精品课
    public static final String GET_COURSE_BOUTIQUECHOICE = "/appmember/member/course/select/getSelectPack";
    //名校
    public static final String GET_COURSE_FAMOUSSCHOOL = "/appmember/member/course/select/getFamousSchoolTab";
    //定制课
    public static final String GET_COURSE_CUSTOMIZED = "/appmember/member/course/select/getDiyPriceCourse";
    //三类课程的筛选名
    public static final String GET_COURSE_FILLTERNAME = "/appmember/member/course/select/getRecommendCourseFilterMenu";

    //全部课程筛选
    private static final String getAllCourseFilterMenu = IPUtil.HXAPP + "/appmember/member/course/select/getAllCourseFilterMenu";
    /**
     * getNewAllCourseFilterMenu uses this V3 menu path and getAllCourseFilterMenu the one above;
     * neither sends any parameter.
     */
    private static final String getnewAllCourseFilterMenu = IPUtil.HXAPP + "/appmember/member/course/select/getAllCourseFilterMenuV3";
    //定制课程搜索
    public static final String GET_COURSE_FILLTERTEACHER = "/appmember/member/course/select/filterTeacher";
    public static final String GET_COURSE_TEACHERFILLTERNAME = "/appmember/member/course/select/getTeacherFilterMenu";
    //获取地区列表
    public static final String GET_STUDY_PROVICEILLTERNAME = "/appmember/member/analysis/getServiceProvinces";
    //购物车数量
    private static final String getShopcartSize = IPUtil.HXAPP + "/appmember/member/course/select/getShopcartSize";

    /**
     * Fixed result codes: getCourseSchool answers with 13 and 14, getCourseBanners with 3 and 4,
     * getCourses with 5 and 6 and getCoursesNum with 7 and 8.
     */
    public static final int SCHOOL_SUCCESS = 13;
    public static final int SCHOOL_FAIL = 14;
    public static final int BANNER_SUCCESS = 3;
    public static final int BANNER_FAIL = 4;
    public static final int COURSE_SUCCESS = 5;
    public static final int COURSE_FAIL = 6;
    public static final int ALL_SUCCESS = 7;
    public static final int ALL_FAIL = 8;
    public static final int ADD_SUCCESS = 9;
    public static final int ADD_FAIL = 10;
    public static final int DELETE_SUCCESS = 11;
    public static final int DELETE_FAIL = 12;
    public static final int COURSE_COLLECT_SUCCESS = 15;
    public static final int COURSE_COLLECT_FAIL = 16;
    public static final int COURSE_DISCOLLECT_SUCCESS = 17;
    public static final int COURSE_DISCOLLECT_FAIL = 18;
    public static final int COURSE_BAG_SUCCESS = 19;
    public static final int COURSE_BAG_FAIL = 20;
    public static final int COURSE_STATE_SUCCESS = 13;
    public static final int COURSE_STATE_FAIL = 14;
    //推荐课程
    //根据用户id查询课程的状态
    private static final String GET_COURSE_RECOMMEND_STATUS = IPUtil.HXAPP + "/appmember/member/course/getCourseRecommendStatusByUser";
    //查询用户已选状态完成度
    private static final String getActualSelect = IPUtil.HXAPP + "/appmember/member/course/select/getActualSelect";
    //查询用户当前选课状态完成度（查询当前用户选课计划状态）
    private static final String getPrepareSelect = IPUtil.HXAPP + "/appmember/member/course/select/getPrepareSelect";
    //删除准备课程
    private static final String delPrepareCourse = IPUtil.HXAPP + "/appmember/member/course/select/delPrepareCourse";
    //查询添加课程简要信息
    private static final String getBrief = IPUtil.HXAPP + "/appmember/member/course/select/getBrief";
    //查询课程简要信息-未登陆
    public static final String GET_COURSE_BRIEF_NOT_LOGIN = "/appmember/member/Login/getTermInfo";
    //查询课程简要信息
    public static final String GET_COURSE_BRIEF = "/appmember/member/course/select/getBrief";
    //查询添加到购物车的接口
    public static final String GET_COURSE_ADDCARTSHOP = "/appmember/member/course/select/add2Shopcart";
    //删除改课程购物车
    public static final String GET_COURSE_DELCARTSHOP = "/appmember/member/course/select/delShopCart";
    //已选课程列表
    public static final String GET_COURSE_USERSELECTCOURSES = "/appmember/member/course/select/listSelectedCourse";
    //查询购物车数量
    public static final String GET_COURSE_CARTNUM = "/appmember/member/course/select/getShopcartSize";

    /**
     * 课程浏览计数
     */
    public static final String GET_COURSE_ACCESSCOUNT = "/appmember/member/course/select/addCoursePackAccessCount";

    //专家点评
    //专家点评课程筛选界面获取专家点评近四年学期列表
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_TERMS = "/appmember/member/expert/review/getTermInfo";
    //专家点评课程筛选界面 获取开班综述工作表格接口
    public static final String GET_COURSE_EXPROTREVIEW = "/appmember/member/expert/review/getCourseInfo";
    //专家点评课程筛选界面 获取开班综述工作运行报告接口
    public static final String GET_COURSE_EXPROTREVIEW_RUN_REPROT = "/appmember/member/expert/review/getCourseReportBrief";
    //专家点评 获取省份菜单
    public static final String GET_COURSE_EXPROTREVIEW_PROVICES = "/appmember/member/expert/review/getProvinceMenu";
    //专家点评 按省份获取学科
    public static final String GET_COURSE_EXPROTREVIEW_SUBJECT = "/appmember/member/expert/review/getSubjectByProvince";
    //专家点评 获取课程数量
    public static final String GET_COURSE_EXPROTREVIEW_NUM = "/appmember/member/expert/review/getCourseNum";
    //专家点评 成绩报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_SROCE = "/appmember/member/expert/review/getScoreReportDetail";
    //专家点评 平均登录次数报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_AVG_LOGIN_COUNT = "/appmember/member/expert/review/getAverageLoginCountReportDetail";
    //专家点评 论坛数据报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_AVG_FORUM_COUNT = "/appmember/member/expert/review/getForumDataReportDetail";
    //专家点评 学生满意度报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_SATISFY = "/appmember/member/expert/review/getStuSatisfyReportDetail";
    //专家点评 在线完成率报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_ONLINEDONERATE = "/appmember/member/expert/review/getOnlineDoneRateReportDetail";
    //专家点评 见面课报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_MEETCOURSE_RATE = "/appmember/member/expert/review/getMeetClassReportDetail";
    //专家点评 教师配置报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_TEACHER_ALLOCATE = "/appmember/member/expert/review/getTeacherAllocateReportDetail";
    //专家点评 选课人数报告详情
    public static final String GET_COURSE_EXPROTREVIEW_COURSESELECT_COUNT_PEOPLE = "/appmember/member/expert/review/getCourseSelectCountReportDetail";

    //是否专家接口
    private static final String getIsExport = IPUtil.HXAPP + "/appmember/member/expert/review/isExpert";


    //提示条数
    public static void getSelectTip(Handler hand, String userId, String termId, String schoolId, String state, boolean isManager, int what) {
        // Clearing first is required because request is the one static map shared by all MyBaseUrl
        // subclasses; without it, keys left by the previous call from any of them would be sent as
        // well.
        request.clear();
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        // Only one of status and userId is sent: a manager query filters by the given state, any
        // other by the user's id. For example, isManager false with userId u1 sends termId,
        // schoolId and userId=u1, and no status.
        if (isManager) {
            request.put("status", state);
        } else {
            request.put("userId", userId);
        }
        // what is passed in both result-code positions, whereas the home-screen methods further
        // down pass distinct success and fail constants.
        new RequestUtil(hand, SELECT_TIP, request, what, what).request();
    }

    /**
     * 查询用户已选状态完成度
     */
    public static void getActualSelect(Handler hand, String termId, String schoolId, int what) {
        // Only term and school go out here, and no user key is put in the map.
        request.clear();
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        new RequestUtil(hand, getActualSelect, request, what, what).request();
    }

    /**
     * 查询用户当前选课状态完成度（查询当前用户选课计划状态）
     */
    public static void getPrepareSelect(Handler hand, String termId, String schoolId, int what) {
        // Same two keys as getActualSelect, posted to the prepare-select path instead.
        request.clear();
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        new RequestUtil(hand, getPrepareSelect, request, what, what).request();

    }

    /**
     * 删除准备课程
     */

    public static void delPrepareCourse(Handler hand, String userId, String courseId, String termId, String recruitId, String schoolId, int what) {
        // All five ids are put in the map as given. None is checked for null or empty here, so the
        // caller must supply each one.
        request.clear();
        request.put("userId", userId);
        request.put("courseId", courseId);
        request.put("recruitId", recruitId);
        request.put("schoolId", schoolId);
        request.put("termId", termId);
        new RequestUtil(hand, delPrepareCourse, request, what, what).request();
    }

    /**
     * 查询课程简要信息
     */
    public static void getBrief(Handler hand, String termId, String schoolId, int what) {
        // Posts to the same select/getBrief path that GET_COURSE_BRIEF holds as a bare path, here
        // with the host prefix in front.
        request.clear();
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        new RequestUtil(hand, getBrief, request, what, what).request();
    }

    /**
     * 根据用户id查询课程的状态
     */
    public static void getAllCourseStatusByUser(Handler handler, String userId, String termId, String schoolId, String userPower, int what) {
        request.clear();
        request.put("userId", userId);
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        // Posts user, term and school to the recommend-status path, with one what for both
        // outcomes.
        new RequestUtil(handler, GET_COURSE_RECOMMEND_STATUS, request, what, what).request();
    }

    //是否是专家点评的接口
    public static void getIsExport(Handler hand, String userId, int what) {
        request.clear();
        // The single userId key is the whole request to the expert-review check path.
        request.put("userId", userId);
        new RequestUtil(hand, getIsExport, request, what, what).request();
    }

    //添加课程
    public static void addCourse(Handler hand, String termId, String recruitId, String schoolId, String userId, String courseId, int what) {
        // Adds one course with a singular recruitId key, unlike the plural recruitIds that
        // deleteCourse and verifyRecommendCourse send.
        request.clear();
        request.put("termId", termId);
        request.put("recruitId", recruitId);
        request.put("schoolId", schoolId);
        request.put("userId", userId);
        request.put("courseId", courseId);
        new RequestUtil(hand, COURSE_ADD, request, what, what).request();
    }

    /**
     * 审核课程
     */
    private static final String VERIFY_RECOMMEND_COURSE = IPUtil.HXAPP + "/appmember/member/course/verifyRecommendCourse";

    public static void verifyRecommendCourse(Handler hand, String status, String recruitIds, String termId, String schoolId, String checkUserId, int what) {
        // recruitIds travels as one string value, so a batch of ids has to be combined by the
        // caller before this call; status and checkUserId are passed through unchanged.
        request.clear();
        request.put("status", status);
        request.put("termId", termId);
        request.put("recruitIds", recruitIds);
        request.put("schoolId", schoolId);
        request.put("checkUserId", checkUserId);

        new RequestUtil(hand, VERIFY_RECOMMEND_COURSE, request, what, what).request();

    }

    //获取直播课程
    private static final String Get_LiveInfo_ByLiveId = IPUtil.HXAPP + "/appmember/member/live/getLiveInfoByLiveIdV2";

    public static void getLiveCourseById(Handler hand, String liveId, int what, String userId) {
        // The parameter order differs from the other methods: what comes before userId here, so a
        // caller used to what-last ordering must swap them.
        request.clear();
        request.put("liveId", liveId);
        request.put("userId", userId);
        new RequestUtil(hand, Get_LiveInfo_ByLiveId, request, what, what).request();
    }

    //课程总数
    public static void getCoursesNum(Handler hand) {
        // Sends an empty map and reports with ALL_SUCCESS and ALL_FAIL, 7 and 8, rather than a
        // caller-chosen code.
        request.clear();
        new RequestUtil(hand, COURSE_ALL, request, ALL_SUCCESS, ALL_FAIL).request();
    }

    //课程界面
    public static void getCourseBanners(Handler hand) {
        // The clear still runs on this parameterless request, so no leftover keys go out with the
        // banner query, which answers with 3 and 4.
        request.clear();
        new RequestUtil(hand, BANNER, request, BANNER_SUCCESS, BANNER_FAIL).request();

    }

    public static void getCourses(Handler hand) {
        // Pushed courses come back under COURSE_SUCCESS 5 or COURSE_FAIL 6.
        request.clear();
        new RequestUtil(hand, COURSES, request, COURSE_SUCCESS, COURSE_FAIL).request();
    }

    public static void getCourseSchool(Handler hand) {
        // School list replies use SCHOOL_SUCCESS 13 and SCHOOL_FAIL 14.
        request.clear();
        new RequestUtil(hand, SCHOOL, request, SCHOOL_SUCCESS, SCHOOL_FAIL).request();
    }

    public static void deleteCourse(Handler hand, String id, String userId, String termId, String recruitIds, String schoolId, int what) {
        // The caller's userId is sent under delUserId. For example, deleteCourse(h, "7", "u1",
        // "t1", "r1", "s1", w) sends id=7, delUserId=u1, termId=t1, recruitIds=r1 and schoolId=s1.
        request.clear();
        request.put("id", id);
        request.put("delUserId", userId);
        request.put("termId", termId);
        request.put("recruitIds", recruitIds);
        request.put("schoolId", schoolId);
        new RequestUtil(hand, COURSE_DELETE, request, what, what).request();
    }

    public static void collectCourse(Handler hand, String userId, String courseId, String type, int success, int fail) {
        // courseId is sent under the key objectId, and type names the favourite kind; success and
        // fail are the caller's own codes.
        request.clear();
        request.put("userId", userId);
        request.put("objectId", courseId);
        request.put("type", type);
        new RequestUtil(hand, COURSE_COLLECT, request, success, fail).request();
    }

    public static void disCollectCourse(Handler hand, String userId, String courseId, String type, int success, int fail) {
        // Mirror of collectCourse with the same three keys, pointed at the remove-favourite path,
        // so the two key sets should stay in step.
        request.clear();
        request.put("userId", userId);
        request.put("objectId", courseId);
        request.put("type", type);
        new RequestUtil(hand, COURSE_DISCOLLECT, request, success, fail).request();
    }

    public static void getWebCourse(Handler hand, int success, int fail) {
        // No parameters; both result codes come from the caller.
        request.clear();
        new RequestUtil(hand, COURSE_WEB, request, success, fail).request();
    }

    public static void getCourseBagCourses(Handler hand, int success, int fail) {
        // Same shape as getWebCourse, against the COURSE_BAG path.
        request.clear();
        new RequestUtil(hand, COURSE_BAG, request, success, fail).request();
    }


    /**
     * 查询已选课程列表
     */
    private static final String listSelectedCourse = IPUtil.HXAPP + "/appmember/member/course/select/listSelectedCourse";

    public static void listSelectedCourse(Handler hander, String termId, String schoolId, String userId, int what) {
        // Sends termId, schoolId and userId to the prefixed twin of the
        // GET_COURSE_USERSELECTCOURSES path.
        request.clear();
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        request.put("userId", userId);
        new RequestUtil(hander, listSelectedCourse, request, what, what).request();
    }

    /**
     * 查看收藏的列表
     */
    private static final String collectCourseList = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteCourseByUser";
    /**
     * Live favourites have their own path; getCollectCourseList and getCollectliveList differ only
     * in which of these two they post to.
     */
    private static final String collectLiveList = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteLiveByUser";

    public static void getCollectCourseList(Handler hander, String userId, int what) {
        request.clear();
        request.put("userId", userId);
        new RequestUtil(hander, collectCourseList, request, what, what).request();
    }

    public static void getCollectliveList(Handler hander, String userId, int what) {
        request.clear();
        request.put("userId", userId);
        new RequestUtil(hander, collectLiveList, request, what, what).request();
    }

    /**
     * 获取购物车数量
     */
    public static void getShopcartSize(Handler hander, String termId, String schoolId, String userId, int what) {
        request.clear();
        // Posts to the same select/getShopcartSize path that GET_COURSE_CARTNUM holds bare, keyed
        // by term, school and user.
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        request.put("userId", userId);
        new RequestUtil(hander, getShopcartSize, request, what, what).request();
    }


    /**
     * 获取全部课程的筛选菜单
     */
    public static void getAllCourseFilterMenu(Handler hander, int what) {
        request.clear();
        // Parameterless menu fetch; getNewAllCourseFilterMenu below differs only in its path.
        new RequestUtil(hander, getAllCourseFilterMenu, request, what, what).request();
    }

    /**
     * 获取全部课程的筛选菜单
     */
    public static void getNewAllCourseFilterMenu(Handler hander, int what) {
        request.clear();
        new RequestUtil(hander, getnewAllCourseFilterMenu, request, what, what).request();
    }

    /**
     * 当全部课程筛选时 传值单独x修改 未设置的筛选请传值空白字符串
     */
    public static void filterAllCourse(Handler hander, String attributeId, String classifyId, String provinceId, int pageNum, int pageSize, int sortBy, int what) {
        request.clear();
        // attributeId is always sent, even when null or empty. classifyId and provinceId are left
        // out whenever TextUtils.isEmpty reports them null or empty, so an unset filter is omitted
        // rather than sent blank.
        request.put("attributeId", attributeId);
        if (!TextUtils.isEmpty(classifyId))
            request.put("classifyId", classifyId);
        if (!TextUtils.isEmpty(provinceId))
            request.put("provinceId", provinceId);
        // The three ints are sent as decimal strings; for example, pageNum 2, pageSize 20 and
        // sortBy 0 become "2", "20" and "0".
        request.put("sortBy", "" + sortBy);
        request.put("pageNum", "" + pageNum);
        request.put("pageSize", "" + pageSize);
        new RequestUtil(hander, filterAllCourse, request, what, what).request();
    }

    /**
     * 当全部课程筛选时 传值单独x修改 未设置的筛选请传值空白字符串
     */
    public static void NewfilterAllCourse(Handler hander, String attributeId, String classifyId, String provinceId, String categoryId,
                                          int pageNum, int pageSize, int sortBy, int what) {
        request.clear();
        // Same rules as filterAllCourse, plus an optional categoryId, posted to the V2 path. For
        // example, classifyId and categoryId null with provinceId "11" sends attributeId,
        // provinceId=11, sortBy, pageNum and pageSize only.
        request.put("attributeId", attributeId);
        if (!TextUtils.isEmpty(classifyId))
            request.put("classifyId", classifyId);
        if (!TextUtils.isEmpty(provinceId))
            request.put("provinceId", provinceId);
        if (!TextUtils.isEmpty(categoryId))
            request.put("categoryId", categoryId);
        request.put("sortBy", "" + sortBy);
        request.put("pageNum", "" + pageNum);
        request.put("pageSize", "" + pageSize);
        new RequestUtil(hander, newfilterAllCourse, request, what, what).request();
    }

    /**
     * 查询是否为VIP，请求超时设为10
     */
    private static String CHECK_IS_VIP = IPUtil.HXAPP + "/appmember/member/self/listVIP";

    public static void checkIsVip(Handler handler, String userId, int what) {
        request.clear();
        request.put("userId", userId);
        // initTimeout("10") is chained before request(), so the shorter timeout is in place when
        // the call starts.
        new RequestUtil(handler, CHECK_IS_VIP, request, what, what).initTimeout("10").request();
    }

    /**
     * 获取全部专家点评课程id
     */
    private static String GET_EXPORT_COURSE_IDS = IPUtil.HXAPP + "/appmember/member/expert/review/getAllExpertCourseId";
    public static void getExportCourse(Handler handler, int what) {
        request.clear();
        // Sends no parameters, with the same initTimeout("10") as checkIsVip set before request().
        new RequestUtil(handler, GET_EXPORT_COURSE_IDS, request, what, what).initTimeout("10").request();
    }

    /**
     * 根据用户id查询会员信息，请求超时设为10
     */
    private static String findMobileMemberByUserId = IPUtil.HXAPP + "/appmember/member/Login/findMobileMemberByUserId";

    public static void findMobileMemberByUserId(Handler handler, String userId, int what) {
        request.clear();
        request.put("userId", userId);
        // userId is the only key, and the timeout is set in the chain ahead of request(), as in
        // checkIsVip.
        new RequestUtil(handler, findMobileMemberByUserId, request, what, what).initTimeout("10").request();
    }
}
