/*
 * Sends a school request for the given id through RequestUtil, using the inherited request map and
 * the SUCCESS and FAIL codes.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;

public class CourseSchoolUrl extends MyBaseUrl {
	private static final String COURSE_SCHOOL = "";

	public static void getSchools(Handler hand, String id) {
		// Cleared first so entries from an earlier request do not go out with this one.
		request.clear();
		request.put("", id);
		new RequestUtil(hand, COURSE_SCHOOL, request, SUCCESS, FAIL).request();
	}
}
