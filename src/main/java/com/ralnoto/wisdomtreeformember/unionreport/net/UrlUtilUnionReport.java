/*
 * Builds and sends the member app's union-report HTTP requests. Each method empties the inherited
 * hashMap, puts its call's parameters into it, and hands it to a new RequestUtil together with one
 * of the endpoint URL constants and the caller's Handler and what code. Every request here sets
 * initTimeout("10") before request(). The init() singleton means all callers fill the same hashMap
 * one call at a time. The map is cleared at the start of each method, so it only ever holds one
 * request's keys.
 */
package com.ralnoto.wisdomtreeformember.unionreport.net;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilUnionReport extends UrlBase {

    /**
     * Holds the single instance that init() creates on first use and returns on each later call.
     */
    private static UrlUtilUnionReport urlUtil;

    //联盟干事登录
    public static final String GET_UNIONS_BY_UUID = IPUtil.HXAPP + "/appmember/member/Union/getUnionsByUuid";
    //联盟课程
    public static final String listSelectCourse = IPUtil.HXAPP + "/appmember/member/Union/listSelectCourse";
    //联盟企校
    public static final String listSelectSchool = IPUtil.HXAPP + "/appmember/member/Union/listSelectSchool";
    //联盟学历制课程
    public static final String listSelectStudyCourse = IPUtil.HXAPP + "/appmember/member/Union/listSelectStudyCourse";
    //联盟学历制书院
    public static final String listSelectStudySchool = IPUtil.HXAPP + "/appmember/member/Union/listSelectStudySchool";
    //联盟分享课程
    public static final String listSelectQaCourse = IPUtil.HXAPP + "/appmember/member/Union/listSelectQaCourse";
    //联盟分享企校
    public static final String listSelectQaSchool = IPUtil.HXAPP + "/appmember/member/Union/listSelectQaSchool";
    //联盟会课程
    public static final String listSelectMeetCourse = IPUtil.HXAPP + "/appmember/member/Union/listSelectMeetCourse";
    //联盟会企校
    public static final String listSelectMeetSchool = IPUtil.HXAPP + "/appmember/member/Union/listSelectMeetSchool";
    //联盟转课
    public static final String listSelectScoreCourse = IPUtil.HXAPP + "/appmember/member/Union/listSelectScoreCourse";
    //联盟转课
    public static final String listSelectScoreSchool = IPUtil.HXAPP + "/appmember/member/Union/listSelectScoreSchool";
    //获得联盟报告
    public static final String getCondition2 = IPUtil.HXAPP + "/appmember/member/Union/getCondition2";
    /**
     * These six constants hold only the path, without the IPUtil.HXAPP prefix that the constants
     * above carry. No method in this class reads them.
     */
    public static final String getSelectStudy = "/appmember/member/Union/getSelectStudy";
    public static final String getSelectQa = "/appmember/member/Union/getSelectQa";
    public static final String getSelectMeet = "/appmember/member/Union/getSelectMeet";
    public static final String getSelectScore = "/appmember/member/Union/getSelectScore";
    public static final String listProLogin = "/appmember/member/Union/listProLogin";
    public static final String getSelectReport = "/appmember/member/Union/getSelectReport";

    /**
     * Creates the instance on the first call and returns that same object afterwards. Because of
     * this, every caller of these request methods works on one shared inherited hashMap.
     */
    public static UrlUtilUnionReport init() {

        // A null field means no call has been made yet. Any later call skips construction, so two
        // init() calls return the same object.
        if (urlUtil == null) {
            urlUtil = new UrlUtilUnionReport();
        }
        return urlUtil;
    }

    //联盟干事登录
    public void getUnionsByUuid(Handler handler, String uuid,String roleType,int what) {
        // Clearing first drops keys left over from the previous request. For example, if
        // getListSelectCourse put pageNum before this call, pageNum would otherwise go along with
        // uuid and roleType.
        hashMap.clear();
        hashMap.put("uuid", uuid);
        hashMap.put("roleType", roleType);
        // The what code is passed in both of RequestUtil's code positions. The caller's Handler is
        // the one given to RequestUtil, and initTimeout returns the object so request() can be
        // chained onto it.
        new RequestUtil(handler, GET_UNIONS_BY_UUID, hashMap, what, what).initTimeout("10").request();
    }


    //联盟课程
    public void getListSelectCourse(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        // The same six keys are used by every getListSelect* method below. Paging values arrive as
        // strings, so a call with pageNum "2" and pageSize "10" stores exactly those texts under
        // pageNum and pageSize.
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // Only the URL constant separates this call from the other list methods. Sending a request
        // to a different report means passing a different constant with the same parameter map.
        new RequestUtil(handler, listSelectCourse, hashMap, what, what).initTimeout("10").request();
    }



    //联盟企校
    public void getListSelectSchool(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // The parameters match getListSelectCourse key for key. Only listSelectSchool is
        // different, so a change to the parameter set has to be made in each of these methods
        // separately.
        new RequestUtil(handler, listSelectSchool, hashMap, what, what).initTimeout("10").request();
    }

    //联盟学历制课程
    public void getListSelectStudyCourse(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // This targets the listSelectStudyCourse endpoint with the same six-key map and the same
        // "10" passed to initTimeout.
        new RequestUtil(handler, listSelectStudyCourse, hashMap, what, what).initTimeout("10").request();
    }



    //联盟学历制书院
    public void getListSelectStudySchool(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // Its parameters are the same as the course variant above; the request goes to
        // listSelectStudySchool.
        new RequestUtil(handler, listSelectStudySchool, hashMap, what, what).initTimeout("10").request();
    }

    //分享课程
    public void getListSelectQaCourse(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // Uses the same key set and chaining as the other list methods, pointed at
        // listSelectQaCourse.
        new RequestUtil(handler, listSelectQaCourse, hashMap, what, what).initTimeout("10").request();
    }



    //分享企校
    public void getListSelectQaSchool(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // This builds the same six-key request and sends it to listSelectQaSchool.
        new RequestUtil(handler, listSelectQaSchool, hashMap, what, what).initTimeout("10").request();
    }

    //会课程
    public void getListSelectMeetCourse(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // This builds the same six-key request and sends it to listSelectMeetCourse.
        new RequestUtil(handler, listSelectMeetCourse, hashMap, what, what).initTimeout("10").request();
    }



    //会企校
    public void getListSelectMeetSchool(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // This builds the same six-key request and sends it to listSelectMeetSchool.
        new RequestUtil(handler, listSelectMeetSchool, hashMap, what, what).initTimeout("10").request();
    }

    //转课
    public void getListSelectScoreCourse(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // This builds the same six-key request and sends it to listSelectScoreCourse.
        new RequestUtil(handler, listSelectScoreCourse, hashMap, what, what).initTimeout("10").request();
    }



    //转课
    public void getListSelectScoreSchool(Handler handler, String unionId,String termId,String pageNum,String pageSize,String courseType,String sortType, int what) {
        hashMap.clear();
        hashMap.put("unionId", unionId);
        hashMap.put("termId", termId);
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", pageSize);
        hashMap.put("courseType", courseType);
        hashMap.put("sortType", sortType);
        // This is the last of the paged list calls, sending the same key set to
        // listSelectScoreSchool.
        new RequestUtil(handler, listSelectScoreSchool, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * This method takes no query parameters of its own. It only resets the map, so whatever a
     * previous call left there is not sent along.
     */
    public void getCondition2(Handler handler, int what) {
        hashMap.clear();
        // After the clear the map is empty here. For example, a getUnionsByUuid call just before
        // this one left uuid and roleType in the map, but this request carries neither.
        new RequestUtil(handler, getCondition2, hashMap, what, what).initTimeout("10").request();
    }
}
