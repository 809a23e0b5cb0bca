/*
 * Requests a course's teacher list: getAllTeacher clears the shared request map, adds the course
 * id and reports with MyBaseUrl's inherited SUCCESS and FAIL codes.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;

public class OpenCourseTeacherUrl extends MyBaseUrl {
    private static final String TEACHERS = "";

    public static void getAllTeacher(Handler hand, String courseId) {
        request.clear();
        request.put("", courseId);
        new RequestUtil(hand, TEACHERS, request, SUCCESS, FAIL).request();
    }
}
