/*
 * Declares the member app's HTTP GET calls to its backend as a Retrofit service interface, with
 * one method per endpoint. Each method's path is fixed by its annotation, and each parameter
 * becomes one query-string pair. The Retrofit instance's converter decodes each response into the
 * declared type, and the result arrives through an RxJava 1 Observable. Most results are wrapped
 * in BaseEntity, but a few calls return a bare type. The calls hold no shared state and need no
 * set order. Callers chain them by feeding ids from one response, such as termId, schoolId or
 * coursePackId, into the next request.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.api;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.course.vo.NationBoutique;
import com.ralnoto.wisdomtreeformember.course.vo.NewRecommendFilter;
import com.ralnoto.wisdomtreeformember.course.vo.NotLoginBrief;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.ralnoto.wisdomtreeformember.course.vo.YuSelectInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.expertreview.bean.CourseRunReportInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExportCourse;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ForumDto;
import com.ralnoto.wisdomtreeformember.expertreview.bean.SelectCoursePeoCount;
import com.ralnoto.wisdomtreeformember.live.vo.LiveCourseName;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectReportInfo;
import com.ralnoto.wisdomtreeformember.unionreport.bean.UnionLogin;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkBanner;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkPageDataInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkSchoolDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface ApiService {
    /*获取全国优课*/
    @GET("/appmember/member/course/select/filterOpenCourse")
    Observable<BaseEntity<NationBoutique>>requestNationBoutiqueCourse(@Query("pageNum")String pageNum, @Query("pageSize")String pageSize, @Query("sortBy")String sortBy);
    /*获取见面课数*/
    @GET("/appmember/member/controllerPage/getMeetCourseCount")
    Observable<BaseEntity<WkPageDataInfo>>requestMeetCourseCount(@Query("schoolId")String schoolId, @Query("term")String term);
    /* 获取已导入课程数 */
    @GET("/appmember/member/controllerPage/getImportCourseCount")
    Observable<BaseEntity<WkPageDataInfo>>requestImportCourseCount(@Query("schoolId")String schoolId, @Query("term")String term);
   /*获取进行中课程*/
    @GET("/appmember/member/controllerPage/getRunningCourseCount")
    Observable<BaseEntity<WkPageDataInfo>>requestRunningCourseCount(@Query("schoolId")String schoolId, @Query("term")String term);

    /*获取学校学习总数据*/
    @GET("/appmember/member/controllerPage/getSchoolStudyTotal")
    Observable<BaseEntity<WkPageDataInfo>> requestSchoolStudyTotal(@Query("schoolId")String schoolId, @Query("term")String term, @Query("courseType")String courseType);
    /* 获取成绩结果 */
    @GET("/appmember/member/controllerPage/getScoreResultTotal")
    Observable<BaseEntity<WkPageDataInfo>> requestScoreResultTotal(@Query("schoolId")String schoolId, @Query("termId")String termId);

     /* 获取选课数 */
     @GET("/appmember/member/controllerPage/getSelectCourseCount")
     Observable<BaseEntity<WkPageDataInfo>>requestSelectCourseNumDetail(@Query("schoolId")String schoolId, @Query("termId")String termId);
    /* 获取注册数 */
    @GET("/appmember/member/controllerPage/getSchoolRegisterNumber")
    Observable<BaseEntity<WkPageDataInfo>>requestResigtNunDetail(@Query("schoolId") String schoolId);

     /*获取学校每日登录数据*/
    @GET("/appmember/member/controllerPage/getSchoolDayLogin")
    Observable<BaseEntity<List<WkPageDataInfo>>>requestSchoolDayLogin(@Query("schoolId") String schoolId);

    /*获取学校课程数*/
    @GET("/appmember/member/controllerPage/getCourseCountBySchoolId")
    Observable<BaseEntity<WkPageDataInfo>>requestCourseCountBySchoolId(@Query("schoolId") String schoolId);



    /* 获取教师数 */
    @GET("/appmember/member/controllerPage/getTeacherCount")
    Observable< BaseEntity<WkPageDataInfo>>requestTeacherCount(@Query("schoolId")String schoolId, @Query("termId")String term);



    /* 获取自己学校的HEAD框部分内容 */
    @GET("/appmember/member/controllerPage/getSchoolDetail")
    Observable<BaseEntity<WkSchoolDetail>>requestHeadSchoolDetail(@Query("schoolId") String schoolId, @Query("uuid") String uuid, @Query("sourcetype") String sourcetype, @Query("version") String version, @Query("client")String client);

    /* 获取轮播图 */
    @GET("/appmember/member/controllerPage/getNoticeLists")
    Observable<BaseEntity<List<WkBanner>>>requestBannerDetail(@Query("schoolId") String schoolId, @Query("term") String term);



    /*精品选课*/
    @GET("/appmember/member/course/select/getSelectPack")
    Observable<BaseEntity<List<BoutiqueChoiceItem>>>requestBoutiqueChoice(@Query("termId")String termId, @Query("schoolId")String schoolId,@Query("userId")String userId);

    /**
     * Takes the same three ids and returns the same element type as requestBoutiqueChoice, but
     * reads getRecommendPack instead of getSelectPack. A caller can therefore render both lists
     * with the same BoutiqueChoiceItem handling.
     */
    @GET("/appmember/member/course/select/getRecommendPack")
    Observable<BaseEntity<List<BoutiqueChoiceItem>>>requestRecommendCoursePack(@Query("termId")String termId, @Query("schoolId")String schoolId,@Query("userId")String userId);

    /*获取推荐课程*/
    @GET("/appmember/member/course/select/filterRecommendCourse")
    Observable<BaseEntity<List<Course>>> requestCourseRecommend(@Query("schoolId") String schoolId, @Query("provinceId") String provinceId, @Query("classifyId") String classifyId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("sortBy") int sortBy);

    /**
     * Differs from requestCourseRecommend in three ways: it has no classifyId, it reads the V2
     * path, and sortBy is a String rather than an int. With schoolId "12", provinceId "3", page 1,
     * size 20 and sortBy "2", the request becomes
     * filterRecommendCourseV2?schoolId=12&provinceId=3&pageNum=1&pageSize=20&sortBy=2. Passing
     * null for provinceId drops that pair from the query entirely.
     */
    @GET("/appmember/member/course/select/filterRecommendCourseV2")
    Observable<BaseEntity<List<Course>>>requestRecommendCourseData(@Query("schoolId")String schoolId,@Query("provinceId")String provinceId, @Query("pageNum")int pageNum, @Query("pageSize")int pageSize, @Query("sortBy")String sortBy);
    /* 获取个性定制课程 */
    @GET("/appmember/member/course/select/getDiyPriceCourse")
    Observable<BaseEntity<List<Course>>>requestCustomizedCourse();
    /*课程筛選的名字*/
    @GET("/appmember/member/course/select/getRecommendCourseFilterMenu")
    Observable<FillterNameInfo> requestCourseFillter();
    /*名师筛选*/
    @GET("/appmember/member/course/select/getTeacherFilterMenu")
    Observable<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>>requestFillterName();

    /*filter*/
    @GET("/appmember/member/course/select/getRecommendCourseFilterMenuV2")
    Observable<BaseEntity<NewRecommendFilter>>requestFilterCourseProvinceMuneData();
    /*获取名校*/
    @GET("/appmember/member/course/select/getFamousSchoolTab")
    Observable<BaseEntity<FamousSchoolInfo>>requestFamousSchool(@Query("pageNum")int pageNum, @Query("pageSize")int pageSize, @Query("sortBy")int sortBy);
    /*查询所有老师课程*/
    @GET("/appmember/member/course/select/filterTeacher")
    Observable<BaseEntity<TeacherCourseInfo>>requestFamousTeacher(@Query("categoryId") String categoryId,@Query("pageNum")int pageNum, @Query("pageSize")int pageSize,@Query("sortBy") String sortBy);
    /* 获取已选精品 item*/
    @GET("/appmember/member/course/select/listSelectedCourse")
    Observable<BaseEntity<Map<String,String>>>requestUserSelectCourse(@Query("termId")String termId, @Query("schoolId")String schoolId, @Query("userId")String userId);
    /*添加加入购物车*/
    @GET("/appmember/member/course/select/add2Shopcart")
    Observable<BaseEntity<String>>requestAdd2ShopCart(@Query("termId")String termId, @Query("schoolId")String schoolId, @Query("userId")String userId,@Query("coursePackId")String  coursePackId);
    /* 增加课程包访问次数 */
    @GET("/appmember/member/course/select/addCoursePackAccessCount")
    Observable<BaseEntity<String>>requestAddCourseAsCount(@Query("coursePackId")String coursePackId);
    /**
     * This is the removal twin of requestAdd2ShopCart: the path is delShopCart and the four query
     * keys are the same, ending in coursePackId. Passing the same termId, schoolId and userId used
     * for the add call keeps both requests pointed at the same cart. requestCartNum can be
     * re-queried afterwards to read the new count.
     */
    @GET("/appmember/member/course/select/delShopCart")
    Observable<BaseEntity<String>>requestDel2ShopCartPack(@Query("termId")String termId, @Query("schoolId")String schoolId, @Query("userId")String userId,@Query("coursePackId")String coursePackId);
    /**
     * Hits the same add2Shopcart path as requestAdd2ShopCart, but sends courseId instead of
     * coursePackId. The two methods have identical Java parameter types, so they cannot be
     * overloads and need separate names. Only the query key differs between the two requests: with
     * ids t, s, u and course c, this one sends
     * ...add2Shopcart?termId=t&schoolId=s&userId=u&courseId=c.
     */
    @GET("/appmember/member/course/select/add2Shopcart")
    Observable<BaseEntity<String>>requestAdd2ShopCart2(@Query("termId")String termId, @Query("schoolId")String schoolId, @Query("userId")String userId,@Query("courseId")String courseId);
    /**
     * Per-course counterpart of requestDel2ShopCartPack. It uses the same delShopCart path and the
     * same first three keys, and sends courseId where that method sends coursePackId. Pairing it
     * with requestAdd2ShopCart2 rather than requestAdd2ShopCart keeps add and remove on the same
     * key.
     */
    @GET("/appmember/member/course/select/delShopCart")
    Observable<BaseEntity<String>>requestDel2ShopCart2(@Query("termId")String termId, @Query("schoolId")String schoolId, @Query("userId")String userId,@Query("courseId")String courseId);
    /* 查询老师购物车中课程数目 */
    @GET("/appmember/member/course/select/getShopcartSize")
    Observable<BaseEntity<String>>requestCartNum(@Query("termId")String termId, @Query("schoolId")String schoolId, @Query("userId")String userId);

    /*查询学校主页信息*/
    @GET("/app-commserv-unisite/commserv/schoolHome/getSchoolInfoV2")
    Observable<BaseEntity<FollowingSchool>> requestMySelfSchoolHome(@Query("uuid")String uuid, @Query("schoolId")String schoolId, @Query("version")String version, @Query("sourcetype")String sourcetype,@Query("client")String client);
    /*查询推荐学校*/
@GET("/app-commserv-unisite/commserv/schoolHome/listRecommendSchoolV2")
Observable<BaseEntity<ArrayList<FollowingSchool>>> requestRecommendSchools(@Query("uuid")String uuid, @Query("schoolId")String schoolId, @Query("version")String version, @Query("sourcetype")String sourcetype,@Query("client")String client);
    /* 查询学校已选课信息 */
    @GET("/appmember/member/course/select/getBrief")
    Observable<BaseEntity<YuSelectInfo>>requestNewCourseBrief(@Query("termId") String termId, @Query("schoolId") String schoolId);

    /**
     * Unlike most calls here, this one returns ReplayVideoEnterty directly instead of inside
     * BaseEntity. Any status or envelope fields must therefore be read from that type itself. The
     * single liveId parameter becomes the only query pair on the request.
     */
    @GET(" /appmember/member/live/getEndedLiveVideoByIdV2")
    Observable<ReplayVideoEnterty> getSLiveCourse(@Query("liveId") String liveId);

    /*查询直播课程*/
    @GET("/appmember/member/live/displayLiveCourse")
    Observable<SearchLiveCourseInfo> getSearchLiveCourse(@Query("recruitId") String recruitId, @Query("userId") String userId);

    /*搜索直播课程名*/
    @GET("/appmember/member/live/searchLiveCourse")
    Observable<BaseEntity<List<LiveCourseName>>> getSearchLiveCourseName(@Query("search") String search);

    /**
     * Returns provinces as the same nested FillterNameInfo.RtEntity.CategoryEntity list that
     * requestFillterName returns. Code that consumes one filter menu can therefore take this one
     * without a new type. Both userId and termId are sent, so a null for either one drops that key
     * from the request.
     */
    @GET("/appmember/member/analysis/getServiceProvinces")
    Observable<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>> requestStudyDetailsProvinceFillterName(@Query("userId") String userId, @Query("termId") String termId);

    /**
     * 查询多校课程报告
     *
     * @param userId
     * @param term
     * @param pageNum
     * @param pageSize
     * @param provinceIds
     * @param orderType
     * @return
     */
    @GET("/appmember/member/analysis/getMultiSchoolReportV2")
    Observable<BaseEntity<List<AllUniversityCourseReportData>>> getAllUniversityCourse(@Query("userId") String userId,
                                                                                       @Query("termId") String term,
                                                                                       @Query("pageNum") int pageNum, @Query("pageSize") int pageSize,
                                                                                       @Query("provinceIds") String provinceIds,
                                                                                       @Query("orderType") String orderType);

    /**
     * 搜索学校报告
     *
     * @param userId
     * @param term
     * @param search
     * @param pageNum
     * @param pageSize
     * @return
     */
    @GET("/appmember/member/analysis/searchSchoolReport")
    Observable<BaseEntity<List<AllUniversityCourseReportData>>> getSearchUniversityCourse(@Query("userId") String userId, @Query("termId") String term,
                                                                                          @Query("search") String search, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /*未登录时查询学期简介*/
    @GET("/appmember/member/Login/getTermInfo")
    Observable<BaseEntity<NotLoginBrief>> requestBriefNotLogin();

    /*点评地区请求*/
    @GET("/appmember/member/expert/review/getProvinceMenu")
    Observable<BaseEntity<List<FilterBean>>>requestExprotReviewProvinces(@Query("userId")String userId);
    /*点评不带用户登录请求*/
    @GET("/appmember/member/expert/review/getProvinceMenu")
    Observable<BaseEntity<List<FilterBean>>>requestExprotReviewProvinces();
    /*点评科目请求*/
    @GET("/appmember/member/expert/review/getSubjectByProvince")
    Observable<BaseEntity<List<FilterBean>>>requestExprotReviewSubjectByPid(@Query("userId")String userId, @Query("provinceId")String provinceId);
    /*支持不带用户ID */
    @GET("/appmember/member/expert/review/getSubjectByProvince")
    Observable<BaseEntity<List<FilterBean>>>requestExprotReviewSubjectByPid(@Query("provinceId")String provinceId);
    /*获取点评课程s，支持未登录*/
    @GET("/appmember/member/expert/review/getCourseInfo")
    Observable<BaseEntity<ExportCourse>>requestExpertReview(@Query("provinceId")String provinceId, @Query("subjectName")String subjectName, @Query("pageNo")String pageNo, @Query("pageSize")String pageSize);
    /*获取点评课程s，支持登录*/
    @GET("/appmember/member/expert/review/getCourseInfo")
    Observable<BaseEntity<ExportCourse>>requestExpertReview(@Query("userId")String userId, @Query("provinceId")String provinceId, @Query("subjectName")String subjectName, @Query("pageNo")String pageNo, @Query("pageSize")String pageSize);
    /*首页框的课程数目等信息*/
    @GET("/appmember/member/expert/review/getCourseNum")
    Observable< BaseEntity<ExpertReviewSomeInfo>>requestExpertReviewCourseNum();
/*查询选课人数详情*/
@GET("/appmember/member/expert/review/getCourseSelectCountReportDetail")
Observable< BaseEntity<SelectCoursePeoCount>>requestCourseSelectCountReprot(@Query("courseId") String courseId, @Query("termId")String termId);
/*查询在线完成率详情*/
@GET("/appmember/member/expert/review/getOnlineDoneRateReportDetail")
Observable< BaseEntity<SelectCoursePeoCount>>requestOnlineDoneRateReprot(@Query("courseId") String courseId, @Query("termId")String termId);

    /*查询联盟登录数据*/
    @GET("/appmember/member/Union/listProLogin")
    Observable<BaseEntity<List<UnionLogin>>> RequestListProLoginData(@Query("unionId") String unionId,@Query("limit") String limit);

    //联盟报告
    @GET("/appmember/member/Union/getSelectReport")
    Observable<BaseEntity<SelectReportInfo>> RequestSelectReport(@Query("unionId") String unionId, @Query("termId") String termId);

    /**
     * One of several union report calls that share a single shape: the unionId and termId query
     * pairs go in, and a SelectReportInfo comes out. Only the last path segment changes between
     * them, here getSelectStudy, so this call decodes into the same type as RequestSelectReport.
     * Which SelectReportInfo fields come back filled depends on the response body, not on this
     * interface.
     */
    @GET("/appmember/member/Union/getSelectStudy")
    Observable<BaseEntity<SelectReportInfo>> RequestSelectStudy(@Query("unionId") String unionId, @Query("termId") String termId);

    /**
     * Same unionId and termId inputs and the same SelectReportInfo result as RequestSelectStudy,
     * but for the getSelectScore segment. A caller that loads several union report sections for
     * one term passes the same two ids to each of these calls.
     */
    @GET("/appmember/member/Union/getSelectScore")
    Observable<BaseEntity<SelectReportInfo>> RequestSelectScore(@Query("unionId") String unionId, @Query("termId") String termId);

    /**
     * Reads the getSelectQa segment of the union report with the same unionId and termId pair.
     * Because the return type matches its siblings, one handler can decode all of these sections.
     * The Data suffix in the method name has no effect on the request that is sent.
     */
    @GET("/appmember/member/Union/getSelectQa")
    Observable<BaseEntity<SelectReportInfo>> RequestSelectQaData(@Query("unionId") String unionId, @Query("termId") String termId);

    /**
     * Last call in the union report group; it targets getSelectMeet. Like its siblings, it returns
     * a new Observable on each call, so loading several sections means subscribing to each one.
     * Merging or zipping those Observables lets the sections load concurrently rather than one
     * after another.
     */
    @GET("/appmember/member/Union/getSelectMeet")
    Observable<BaseEntity<SelectReportInfo>>RequestSelectMeetData(@Query("unionId") String unionId, @Query("termId") String termId);



    /*查询论坛数据详情*/
    @GET("/appmember/member/expert/review/getForumDataReportDetail")
    Observable<BaseEntity<List<ForumDto>>> AverageForumCountReportDetails(@Query("courseId") String courseId, @Query("termId")String termId,@Query("pageNo") String pageNo, @Query("pageSize") String pageSize);

//查询学期
@GET("/appmember/member/expert/review/getTermInfo")
Observable< BaseEntity<List<Term>>>requestTermsData();
    //查询平均登录次数详情
    @GET("/appmember/member/expert/review/getAverageLoginCountReportDetail")
    Observable<BaseEntity<SelectCoursePeoCount>>requestAvgLoginCountReprot(@Query("courseId") String courseId, @Query("termId")String termId);
    //查询课程点评统计数据
    @GET("/appmember/member/expert/review/getCourseReportBrief")
    Observable<BaseEntity<CourseRunReportInfo>>requestCourseRunReprot(@Query("courseId") String courseId);
    /*查询见面课详情*/
    @GET("/appmember/member/expert/review/getMeetClassReportDetail")
    Observable<BaseEntity<SelectCoursePeoCount>>requestMeetCourseReprot(@Query("courseId") String courseId, @Query("termId")String termId);
    //教师分配安排
    @GET("/appmember/member/expert/review/getTeacherAllocateReportDetail")
    Observable< BaseEntity<SelectCoursePeoCount>>requestTeacherAllocateReprot(@Query("courseId") String courseId, @Query("termId")String termId);
    /*学生满意度*/
    @GET("/appmember/member/expert/review/getStuSatisfyReportDetail")
    Observable< BaseEntity<SelectCoursePeoCount>>requestStuSatisfyReprot(@Query("courseId") String courseId, @Query("termId")String termId);
    /*查询课程成绩详情，type 区分分数类型*/
    @GET("/appmember/member/expert/review/getScoreReportDetail")
    Observable<BaseEntity<SelectCoursePeoCount>>requestSroceReprot(@Query("courseId") String courseId, @Query("termId")String termId, @Query("type") String type);

    /*获取应用配置*/
    @GET("/appmember/member/controller/getAppConfig")
    Observable<SchoolHomesEntity> requestAppConfig();
}
