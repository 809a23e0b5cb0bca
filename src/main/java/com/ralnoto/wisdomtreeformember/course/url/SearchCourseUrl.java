/*
 * Fetches the courses of one type: getSearchCourseResult clears the shared request map, sends the
 * given type as courseType and reports with MyBaseUrl's SUCCESS and FAIL codes.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class SearchCourseUrl extends MyBaseUrl {
    private static final String SEARCH_COURSE = IPUtil.HXAPP + "/appmember/member/course/getCoursesByType";

    public static void getSearchCourseResult(Handler hand, String type) {
        request.clear();
        request.put("courseType", type);
        new RequestUtil(hand, SEARCH_COURSE, request, SUCCESS, FAIL).request();
    }
}
