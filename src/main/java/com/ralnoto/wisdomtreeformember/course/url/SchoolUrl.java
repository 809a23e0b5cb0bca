/*
 * Fetches per-school course information. getSchoolCourses clears the shared request map, sends
 * range as courseRankings and openCourses as openCourseList, and reports with the inherited
 * SUCCESS and FAIL codes.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class SchoolUrl extends MyBaseUrl {
    private static final String SCHOOL_COURSES = IPUtil.HXAPP + "/appmember/member/home/getSchoolCourseInfo";

    public static void getSchoolCourses(Handler hand, String range, String openCourses) {
        request.clear();
        request.put("courseRankings", range);
        request.put("openCourseList", openCourses);
        new RequestUtil(hand, SCHOOL_COURSES, request, SUCCESS, FAIL).request();
    }
}
