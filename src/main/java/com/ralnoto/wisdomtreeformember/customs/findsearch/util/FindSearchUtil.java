/*
 * Static helpers that start the search screen's network requests through RequestUtil, each bound
 * to the caller's Handler and what code. The caller's what value is passed in both of
 * RequestUtil's int arguments. Every helper that takes a map clears it and refills it with only
 * its own parameters, so one map can be reused across calls but earlier entries never survive.
 * Every request sets the same "10" timeout string and uses a URL built on IPUtil.HXAPP.
 */
package com.ralnoto.wisdomtreeformember.customs.findsearch.util;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

import java.util.HashMap;

public class FindSearchUtil {
    private static final String urlCourseCount = IPUtil.HXAPP+"/appmember/member/toc/searchVideoCount";
    private static final String urlCourseList = IPUtil.HXAPP+"/appmember/member/toc/searchCourseList";
    private static final String urlVideoList = IPUtil.HXAPP+"/appmember/member/toc/searchVideoList";
    private static final String urlEveryOneSearch = IPUtil.HXAPP+"/appmember/member/toc/everyOneSearchList";
    private static final String urlHotSearch = IPUtil.HXAPP+"/appmember/member/toc/searchHotDetail";
    /**获取课程数量*/
    public static void getCourseCount(Handler handler, HashMap<String, String> map,
                            String keyWord, int what){
        map.clear();
        map.put("keyWord", keyWord);
        // Clearing first means a map reused from a paged call does not also send stale page or
        // pageSize entries.
        new RequestUtil(handler, urlCourseCount, map, what, what).initTimeout("10").request();
    }
    /**获取课程列表*/
    public static void getCourseList(Handler handler, HashMap<String, String> map, int page,int pageSize,
                               String keyWord, int what){
        map.clear();
        map.put("keyWord", keyWord);
        // Page numbers go out as decimal strings: page 2 with pageSize 20 sends "2" and "20".
        map.put("page",page+"");
        map.put("pageSize", pageSize + "");
        new RequestUtil(handler, urlCourseList, map, what, what).initTimeout("10").request();
    }
    /**获取视频列表*/
    public static void getVideoList(Handler handler, HashMap<String, String> map,int page,int pageSize,
                                    String keyWord,int what){
        map.clear();
        map.put("keyWord", keyWord);
        map.put("page", page + "");
        map.put("pageSize", pageSize + "");
        new RequestUtil(handler, urlVideoList, map, what, what).initTimeout("10").request();
    }
    /**获取大家都在搜索列表*/
    public static void getEveryOneSearch(Handler handler, int what){
        // This request takes no parameters, so a null map is passed and no caller map is touched.
        new RequestUtil(handler, urlEveryOneSearch, null, what, what).initTimeout("10").request();
    }

    /**获取热门搜索详情*/
    public static void getHotSearchInfo(Handler handler,HashMap<String, String> map,String hotId, int what){
        // Only hotId is sent, and the map is cleared before it is put in.
        map.clear();
        map.put("hotId", hotId);
        new RequestUtil(handler, urlHotSearch, map, what, what).initTimeout("10").request();
    }
}
