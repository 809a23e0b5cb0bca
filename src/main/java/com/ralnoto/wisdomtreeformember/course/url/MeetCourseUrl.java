/*
 * Sends meet-course requests through MyBaseUrl's shared static request map. getAllMeetCourse
 * answers with its own codes 3 and 4, and sendOrder with the SUCCESS and FAIL inherited from
 * MyBaseUrl.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class MeetCourseUrl extends MyBaseUrl {
    private static final String ALL_MEET_COURSE = "" + IPUtil.HXAPP;
    private static final String ORDER = "";

    /**
     * ORDER_SUCCESS and ORDER_FAIL are passed by getAllMeetCourse, not by sendOrder.
     */
    public static final int ORDER_SUCCESS = 3;
    public static final int ORDER_FAIL = 4;

    public static void getAllMeetCourse(Handler hand, String courseId) {
        request.clear();
        request.put("", courseId);
        new RequestUtil(hand, ALL_MEET_COURSE, request, ORDER_SUCCESS, ORDER_FAIL).request();
    }

    public static void sendOrder(Handler hand, String userId, String liveId) {
        request.clear();
        request.put("", userId);
        request.put("", liveId);
        new RequestUtil(hand, ORDER, request, SUCCESS, FAIL).request();
    }
}
