/*
 * Sends the union report screens' data requests through static methods that share the inherited
 * static request map. Each method clears that map, puts the union and term identifiers plus any
 * paging, sorting or type values, and starts a RequestUtil with one of the endpoint URLs below.
 * Results come back through the caller's Handler under the given what code. Unlike the singleton
 * request class, these calls never set initTimeout, so they use RequestUtil's own setup.
 */
package com.ralnoto.wisdomtreeformember.unionreport.urlunion;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUnionUtil extends MyBaseUrl {

    /**
     * The URL fields are public static and not final, so any code can reassign them. Each method
     * reads its field at call time, which means a reassignment changes where later requests go.
     */
    public static String getShareCourse = IPUtil.HXAPP + "/appmember/member/Union/getShareCourse";
    public static String getTurnCourse = IPUtil.HXAPP + "/appmember/member/Union/getTurnCourse";
    public static String getCCData = IPUtil.HXAPP + "/appmember/member/Union/getCCData";
    public static String getCondition = IPUtil.HXAPP + "/appmember/member/Union/getCondition";
    public static String getTurnCourseInfo = IPUtil.HXAPP + "/appmember/member/Union/getTurnCourseInfo";
    public static String getCCSchool = IPUtil.HXAPP + "/appmember/member/Union/getCCSchool";
    public static String getCCTeacher = IPUtil.HXAPP + "/appmember/member/Union/getCCTeacher";
    public static String getProReportInfo = IPUtil.HXAPP + "/appmember/member/Union/getProReportInfo";
    public static String getTermList = IPUtil.HXAPP + "/appmember/member/Union/getTermList";


    /**
     * These paged detail endpoints go with the summary URLs above. Their methods add paging and
     * sort keys on top of unionId and termId.
     */
    public static String getShareCourseInfo = IPUtil.HXAPP + "/appmember/member/Union/getShareCourseInfo";
    public static String getSchoolCCInfo = IPUtil.HXAPP + "/appmember/member/Union/getSchoolCCInfo";
    public static String getCCDataCourse = IPUtil.HXAPP + "/appmember/member/Union/getCCDataCourse";

    public static String getCCDataSchool = IPUtil.HXAPP + "/appmember/member/Union/getCCDataSchool";
    public static String getCCTeacherInfo = IPUtil.HXAPP + "/appmember/member/Union/getCCTeacherInfo";

    public static String getCCTeacherSchool = IPUtil.HXAPP + "/appmember/member/Union/getCCTeacherSchool";

    //当前课程
    public static void getShareCourse(Handler hand, String unionId, String termId, int what) {
        // The map used here is static, because a static method can only reach static fields.
        // Clearing it before each call keeps, for instance, pageSize from a getShareCourseInfo
        // call out of this two-key request.
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        // No initTimeout is chained, so the request is started with RequestUtil's defaults.
        new RequestUtil(hand, getShareCourse, request, what, what).request();
    }

    //转课课表
    public static void getTurnCourse(Handler hand, String unionId, String termId, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        new RequestUtil(hand, getTurnCourse, request, what, what).request();
    }

    //学期课程汇总
    public static void getCCData(Handler hand, String unionId, String termId, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        new RequestUtil(hand, getCCData, request, what, what).request();
    }

    //企校上课情况
    public static void getCCSchool(Handler hand, String unionId, String termId, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        new RequestUtil(hand, getCCSchool, request, what, what).request();
    }

    //获取老师上课情况
    public static void getCCTeacher(Handler hand, String unionId, String termId, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        new RequestUtil(hand, getCCTeacher, request, what, what).request();
    }

    //ProReportFragment  天气，总人数等信息
    public static void getProReportInfo(Handler hand, String unionId, String termId, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        new RequestUtil(hand, getProReportInfo, request, what, what).request();
    }


    /**
     * The sort key comes before the paging keys. Each of the five values is stored as the caller
     * gives it, so a call with pageNum "1" and pageSize "20" sends those two strings.
     */
    public static void getShareCourseInfo(Handler hand, String unionId, String termId, String sortType, String pageNum, String pageSize, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        request.put("sortType", sortType);
        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        new RequestUtil(hand, getShareCourseInfo, request, what, what).request();
    }

    public static void getSchoolCCInfo(Handler hand, String unionId, String termId, String sortType, String pageNum, String pageSize, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        request.put("sortType", sortType);
        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        new RequestUtil(hand, getSchoolCCInfo, request, what, what).request();

    }

    /**
     * This is the only method that sends both courseType and sourceType, making six keys in all.
     */
    public static void getCCDataCourse(Handler hand, String unionId, String termId, String courseType, String sourceType, String pageNum, String pageSize, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        request.put("courseType", courseType);
        request.put("sourceType", sourceType);
        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        new RequestUtil(hand, getCCDataCourse, request, what, what).request();

    }

    /**
     * This matches getCCDataCourse but leaves out courseType, so it sends five keys.
     */
    public static void getCCDataSchool(Handler hand, String unionId, String termId, String sourceType, String pageNum, String pageSize, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        request.put("sourceType", sourceType);
        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        new RequestUtil(hand, getCCDataSchool, request, what, what).request();

    }


    /**
     * Only the union, term and paging keys are sent. There is no sort or type filter.
     */
    public static void getCCTeacherInfo(Handler hand, String unionId, String termId, String pageNum, String pageSize, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);

        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        new RequestUtil(hand, getCCTeacherInfo, request, what, what).request();

    }

    /**
     * The key set is the same as in getCCTeacherInfo; the request goes to the getCCTeacherSchool
     * endpoint.
     */
    public static void getCCTeacherSchool(Handler hand, String unionId, String termId, String pageNum, String pageSize, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);

        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        new RequestUtil(hand, getCCTeacherSchool, request, what, what).request();

    }

    /**
     * This sends four keys: unionId, termId, pageNum and pageSize.
     */
    public static void getTurnCourseInfo(Handler hand, String unionId, String termId, String pageNum, String pageSize, int what) {
        request.clear();
        request.put("unionId", unionId);
        request.put("termId", termId);
        request.put("pageNum", pageNum);
        request.put("pageSize", pageSize);
        new RequestUtil(hand, getTurnCourseInfo, request, what, what).request();

    }

    /**
     * Alone among these methods, it sends neither unionId nor termId, only the single termIds
     * string. How several ids are combined in that string is up to the caller.
     */
    public static void getTermList(Handler hand, String termIds, int what) {
        request.clear();
        request.put("termIds",termIds);
        new RequestUtil(hand, getTermList, request, what, what).request();
    }

    //首页课程数据
    public static void getCondition(Handler hand, int what) {
        // The map is cleared and then sent empty, so this request carries no parameters.
        request.clear();
        new RequestUtil(hand, getCondition, request, what, what).request();
    }

}
