/*
 * Builds and sends the study-detail report requests. Each method clears the parameter map
 * inherited from UrlBase and puts the school, term and other filters in it. It then passes the
 * map, one endpoint URL and the caller's Handler to a new RequestUtil and calls request(). The
 * instance comes from init(), which creates it on the first call and returns that same object
 * afterwards, so every caller of init() shares one map. Most endpoint URLs are constants joined to
 * IPUtil.HXAPP, and several methods reach the same endpoint under different names.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilStudyDetail extends UrlBase {

    /**
     * Set by the first init call and returned unchanged by every later one.
     */
    private static UrlUtilStudyDetail urlUtil;

    public static UrlUtilStudyDetail init() {
        if (urlUtil == null) {
            urlUtil = new UrlUtilStudyDetail();
        }
        return urlUtil;
    }


    public void getZHSReportInfo(Handler hand, int what) {
        // Clearing first drops keys left by the previous call, so this request goes out with no
        // parameters at all. Without it, the schoolId and termId from an earlier
        // checkSchoolCourseIsRun call would be sent again.
        hashMap.clear();
        // RequestUtil receives what in both of its code arguments, and every method in this class
        // sets the timeout to the same string 10.
        new RequestUtil(hand, getZHSReportInfo, hashMap, what, what)
                .initTimeout("10").request();
    }

    public void doCourseSelectInfoAnalyse(Handler hand, String schoolId,
                                          String termId, String isDetail, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        // doCourseSelectInfoAnalyse is an instance field, unlike most URLs here, so it is read
        // through this object. It holds the same address as URL_REPORT_SELECTSOURSE.
        new RequestUtil(hand, doCourseSelectInfoAnalyse, hashMap, what, what)
                .initTimeout("10").request();
    }


    public void doStudiedStudentAnalyse(Handler hand, String schoolId,
                                        String termId, String isDetail, String time, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        // This is the only request in this class that sends a time key; its value is passed
        // through unchanged.
        hashMap.put("time", time);
        new RequestUtil(hand, doStudiedStudentAnalyse, hashMap, what, what)
                .initTimeout("10").request();
    }


    public void checkSchoolCourseIsRun(Handler hand, String schoolId,
                                       String termId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        new RequestUtil(hand, checkSchoolCourseIsRun, hashMap, what, what)
                .initTimeout("10").request();
    }


    public void doLoginInfoAnalyseMulti(Handler hand, String schoolId,
                                        String termId, String isDetail, String dayNum, String pageNum, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        hashMap.put("dayNum", dayNum);
        // A pageNum or pageSize of 0 is left out of the map: pageNum 0 with pageSize 20 sends
        // pageSize=20 only. Both must be non-null, because equals is called on them, while dayNum
        // is always sent.
        if (!pageNum.equals("0"))
            hashMap.put("pageNum", pageNum);
        if (!pageSize.equals("0"))
            hashMap.put("pageSize", pageSize);

        new RequestUtil(hand, doLoginInfoAnalyseMulti, hashMap, what, what)
                .initTimeout("10").request();
    }


    public void doForumInfoAnalyse(Handler hand, String schoolId,
                                   String termId, String isDetail, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        // doForumInfoAnalyse holds the same path as URL_REPORT_ONLINEDISCUSSION, so this call and
        // getOnlineDiscussionById reach one endpoint.
        new RequestUtil(hand, doForumInfoAnalyse, hashMap, what, what)
                .initTimeout("10").request();
    }


    /**
     * Same endpoint as doForumInfoAnalyse, with isDetail fixed to true instead of taken from the
     * caller.
     */
    public void getOnlineDiscussionById(Handler hand, String schoolId, String termId, int what) {//在线讨论
        hashMap.clear();
        hashMap.put("schoolId", schoolId);//学校id
        hashMap.put("termId", termId);//学期id
        hashMap.put("isDetail", "true");
        new RequestUtil(hand, URL_REPORT_ONLINEDISCUSSION, hashMap, what, what)
                .initTimeout("10").request();

    }

    /**
     * Unlike its neighbours, this method takes isDetail from the caller instead of fixing it to
     * true.
     */
    public void getLearnProcessById(Handler hand, String schoolId, String termId, String details, int what) {//学习进度
        hashMap.clear();
        hashMap.put("schoolId", schoolId);//学校id
        hashMap.put("termId", termId);//学期id
        hashMap.put("isDetail", details);
        new RequestUtil(hand, URL_REPORT_LEARNINGPROCESS, hashMap, what, what)
                .initTimeout("10").request();

    }

    /**
     * Same address as doCourseSelectInfoAnalyse, with isDetail fixed to true.
     */
    public void getSelectCourseById(Handler hand, String schoolId, String termId, int what) {//选课
        hashMap.clear();
        hashMap.put("schoolId", schoolId);//学校id
        hashMap.put("termId", termId);//学期id
        hashMap.put("isDetail", "true");
        new RequestUtil(hand, URL_REPORT_SELECTSOURSE, hashMap, what, what)
                .initTimeout("10").request();

    }

    /**
     * Sends the same request as getOnlineVideo called with isDetail true; both use
     * URL_STUDYDETAILS_ONLINEVIDEO.
     */
    public void getOnlineLById(Handler hand, String schoolId, String termId, int what) {//在线视屏
        hashMap.clear();
        hashMap.put("schoolId", schoolId);//学校id
        hashMap.put("termId", termId);//学期id
        hashMap.put("isDetail", "true");
        new RequestUtil(hand, URL_STUDYDETAILS_ONLINEVIDEO, hashMap, what, what)
                .initTimeout("10").request();

    }

    /**
     * Sends the same request as getMeetClassData called with isDetail true.
     */
    public void getMeetCourseById(Handler hand, String schoolId, String termId, int what) {//见面课
        hashMap.clear();
        hashMap.put("schoolId", schoolId);//学校id
        hashMap.put("termId", termId);//学期id
        hashMap.put("isDetail", "true");
        new RequestUtil(hand, URL_STUDYDETAILS_MEETCLASS, hashMap, what, what)
                .initTimeout("10").request();

    }

    /**
     * Sends the same request as getCurrentScoreData called with isDetail true.
     */
    public void getCurrentScoreById(Handler hand, String schoolId, String termId, int what) {//当前成绩
        hashMap.clear();
        hashMap.put("schoolId", schoolId);//学校id
        hashMap.put("termId", termId);//学期id
        hashMap.put("isDetail", "true");
        new RequestUtil(hand, URL_STUDYDETAILS_CURRENTSCORE, hashMap, what, what)
                .initTimeout("10").request();
    }

    /**
     * 多参数查询未学员生
     * <p/>
     * String pageNum   第几页（"0" 时不传）
     * String pageSize 每页数量（"0" 时不传）
     * dayNum 天数
     */
    public void doStudiedStudentAnalyseMulti(Handler hand, String schoolId,
                                             String termId, String isDetail, String dayNum, String pageNum,
                                             String pageSize, int what) {
        // Uses the same paging rule as doLoginInfoAnalyseMulti, with a different endpoint. The
        // equals checks below mean pageNum and pageSize must not be null.
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);

        hashMap.put("dayNum", dayNum);
        if (!pageNum.equals("0")) {
            hashMap.put("pageNum", pageNum);
        }
        if (!pageSize.equals("0")) {
            hashMap.put("pageSize", pageSize);
        }

        new RequestUtil(hand, doStudiedStudentAnalyseMulti, hashMap, what, what).initTimeout("10").request();
    }


    //得到学校勋章
    public void getSchoolBadge(Handler hand, String schoolId, int what) {

        // Only schoolId is sent; no term is attached to this request.
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        new RequestUtil(hand, getSchoolBadge, hashMap, what, what).
                initTimeout("10").
                request();


    }

    /**
     * isDetail is passed through as given, so the caller chooses the text, for example true or
     * false.
     */
    public void getOnlineVideo(Handler hand, String schoolId, String termId, String isDetail, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        new RequestUtil(hand, URL_STUDYDETAILS_ONLINEVIDEO, hashMap, what, what).initTimeout("10").request();
    }

    public void getMeetClassData(Handler hand, String schoolId, String termId, String isDetail, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        new RequestUtil(hand, URL_STUDYDETAILS_MEETCLASS, hashMap, what, what).initTimeout("10").request();
    }

    public void getCurrentScoreData(Handler hand, String schoolId, String termId, String isDetail, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        new RequestUtil(hand, URL_STUDYDETAILS_CURRENTSCORE, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * 教师信息
     *
     * @param isDetail false为老师总代课信息，true为详细信息
     */
    public void getTeacherInfoData(Handler hand, String schoolId, String termId, String isDetail, int what) {
        // With isDetail true, this is exactly the request that getTeacherTeachingById sends.
        hashMap.clear();
        hashMap.put("schoolId", schoolId);
        hashMap.put("termId", termId);
        hashMap.put("isDetail", isDetail);
        new RequestUtil(hand, URL_STUDYDETAILS_TEACHERINFO, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * 教师信息（详细）
     */
    public void getTeacherTeachingById(Handler hand, String schoolId, String termId, int what) {
        hashMap.clear();
        hashMap.put("schoolId", schoolId);//学校id
        hashMap.put("termId", termId);//学期id
        // Fixed to true, so this is getTeacherInfoData with the detailed flag already chosen.
        hashMap.put("isDetail", "true");
        new RequestUtil(hand, URL_STUDYDETAILS_TEACHERINFO, hashMap, what, what)
                .initTimeout("10").request();
    }




    /**
     * These two hold only a path, without the IPUtil.HXAPP prefix the other URLs carry, and no
     * method in this class sends to them.
     */
    public static final String URL_STUDYDETAILS_ALLUNIVERSITYCOURSE = "/appmember/member/analysis/getMultiSchoolReportV2";   //全部大学课程
    public static final String URL_STUDYDETAILS_SEARCHUNIVERSITYCOURSE = "/appmember/member/analysis/searchSchoolReport";   //（搜索）全部大学课程
    /**
     * Static URLs are joined with IPUtil.HXAPP when the class is initialised, so they carry the
     * HXAPP value at that moment.
     */
    public static final String URL_REPORT_LEARNINGPROCESS = IPUtil
            .HXAPP + "/appmember/member/analysis/doStudyRateInfoAnalyse";   //学习进度
    public final String doCourseSelectInfoAnalyse = IPUtil.HXAPP + "/appmember/member/analysis/doCourseSelectInfoAnalyse"; //选课情况接口
    public static final String doStudiedStudentAnalyse = IPUtil
            .HXAPP + "/appmember/member/analysis/doStudiedStudentAnalyse";      //未学人员
    public static final String doStudiedStudentAnalyseMulti = IPUtil
            .HXAPP + "/appmember/member/analysis/doStudiedStudentAnalyseMulti"; //多参数 未学人员
    public static final String checkSchoolCourseIsRun = IPUtil
            .HXAPP + "/appmember/member/analysis/checkSchoolCourseIsRun";       //判断学校是否开课
    public static final String doLoginInfoAnalyseMulti = IPUtil
            .HXAPP + "/appmember/member/analysis/doLoginInfoAnalyseMulti";      //登陆次数多参数请求
    public static final String doForumInfoAnalyse = IPUtil
            .HXAPP + "/appmember/member/analysis/doForumInfoAnalyse";           //讨论区
    public static final String getSchoolBadge = IPUtil.HXAPP + "/appmember/member/analysis/getSchoolBadge"; //得到学校勋章
    /**
     * Same path as the instance field doCourseSelectInfoAnalyse; the two names reach one endpoint.
     */
    public static final String URL_REPORT_SELECTSOURSE = IPUtil
            .HXAPP + "/appmember/member/analysis/doCourseSelectInfoAnalyse";    //选课情况
    /**
     * Same path as doForumInfoAnalyse; the two names reach one endpoint.
     */
    public static final String URL_REPORT_ONLINEDISCUSSION = IPUtil
            .HXAPP + "/appmember/member/analysis/doForumInfoAnalyse";                   //报告  在线讨论
    public static final String URL_STUDYDETAILS_ONLINEVIDEO = IPUtil
            .HXAPP + "/appmember/member/analysis/doVideoInfoAnalyse";          //大学在线视屏
    public static final String URL_STUDYDETAILS_MEETCLASS = IPUtil
            .HXAPP + "/appmember/member/analysis/doMeetClassAnalyse";         //大学见面课
    public static final String URL_STUDYDETAILS_CURRENTSCORE = IPUtil
            .HXAPP + "/appmember/member/analysis/doScoreInfoAnalyse";        //大学当前成绩
    public static final String URL_STUDYDETAILS_TEACHERINFO = IPUtil
            .HXAPP + "/appmember/member/analysis/doTeacherInfoAnalyse";           //教师信息

    /**
     * Like doCourseSelectInfoAnalyse, this is an instance field, built when the single instance is
     * constructed. The method of the same name sends to it with an empty map.
     */
    public final String getZHSReportInfo = IPUtil.HXAPP + "/appmember/member/analysis/getZHSReportInfo";
}
