/*
 * Requests term data and two per-term course rankings. getTerms sends nothing. getTermDetail posts
 * termId and schoolId to the on-demand ranking path with caller-given success and fail codes.
 * getCourseSettingList posts the same two keys to the live ranking path, with one what for both
 * outcomes.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class TermUrl extends MyBaseUrl {
    private static final String TERMS = IPUtil.HXAPP + "/appmember/member/home/getTermList";
    private static final String TERM_DETAIL = IPUtil.HXAPP + "/appmember/member/course/getLessonSelectRankList";//点播选课排行榜
    private static final String getCourseSettingList = IPUtil.HXAPP+"/appmember/member/course/getCourseSettingList";//直播选课排行榜


    /**
     * Public code pairs 1/2 and 3/4; getTerms and getTermDetail still take their codes from the
     * caller rather than from these constants.
     */
    public static final int GET_TERMS_SUCCESS = 1;
    public static final int GET_TERMS_FAIL = 2;
    public static final int GET_TERM_DETAIL_SUCCESS = 3;
    public static final int GET_TERM_DETAIL_FAIL = 4;

    public static void getTerms(Handler hand,int success,int fail) {
        request.clear();
        new RequestUtil(hand, TERMS, request, success, fail).request();
    }

    public static void getTermDetail(Handler hand, String termId, String schoolId,int success,int fail) {
        request.clear();
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        new RequestUtil(hand, TERM_DETAIL, request, success, fail).request();
    }

    public static void getCourseSettingList(Handler hand, String termId, String schoolId,int what) {
        request.clear();
        request.put("termId", termId);
        request.put("schoolId", schoolId);
        // Unlike getTermDetail, a single what fills both result-code positions.
        new RequestUtil(hand,getCourseSettingList, request, what,what).request();
    }
}
