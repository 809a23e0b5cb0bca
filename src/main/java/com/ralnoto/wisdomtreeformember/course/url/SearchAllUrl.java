/*
 * Runs course searches through MyBaseUrl's shared static request map. getSearchAllResult fetches
 * the type-and-count summary with no parameters. getSearchResult sends the search term to the V2
 * search path. getSearchExportCourse sends a key to the expert-review search. Each method clears
 * the map first and picks its own pair of result codes.
 */
package com.ralnoto.wisdomtreeformember.course.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class SearchAllUrl extends MyBaseUrl {
    private static final String SEARCH_ALL = IPUtil.HXAPP + "/appmember/member/course/getCourseTypeAndNum";
    private static final String SEARCH_COURSE = IPUtil.HXAPP + "/appmember/member/course/select/searchCourse";
    //全部课程的搜索
    private static final String SEARCH_COURSE_V2 = IPUtil.HXAPP + "/appmember/member/course/select/searchCourseV2";
    //专家点评课程搜索
    private static final String SEARCH_COURSE2 = IPUtil.HXAPP + "/appmember/member/expert/review/searchCourse";

    /**
     * getSearchExportCourse answers success with 7 but failure with the same SEARCH_FAIL as
     * getSearchResult.
     */
    public static final int SEARCH_SUCCESS2 = 7;//专家点评搜索
    public static final int SEARCH_SUCCESS = 3;
    public static final int SEARCH_FAIL = 4;
    public static final int GET_ALL_CAN_OBSERVE_SUCCESS = 5;
    public static final int GET_ALL_CAN_OBSERVE_FAIL = 6;

    public static void getSearchAllResult(Handler hand) {
        request.clear();
        // The summary call uses MyBaseUrl's SUCCESS and FAIL rather than the search codes declared
        // here.
        new RequestUtil(hand, SEARCH_ALL, request, SUCCESS, FAIL).request();
    }

    public static void getSearchResult(Handler hand, String search) {
        request.clear();
        // The term goes out under the key search, while the expert search below names its single
        // key key.
        request.put("search", search);
        new RequestUtil(hand, SEARCH_COURSE_V2, request, SEARCH_SUCCESS, SEARCH_FAIL).request();
    }

    /**
     * 专家点评课程搜索
     *
     * @param hand
     * @param key
     * @param userId
     * @param isInnerExport
     */
    public static void getSearchExportCourse(Handler hand, String key, String userId, boolean isInnerExport) {
        request.clear();
        request.put("key", key);
        new RequestUtil(hand, SEARCH_COURSE2, request, SEARCH_SUCCESS2, SEARCH_FAIL).request();
    }
}
