/*
 * Builds and sends the three favourite-course requests: fetch the list, delete courses and keep a
 * course. Each method empties the shared `request` map inherited from MyBaseUrl and refills it
 * with that call's parameters. It then hands the map to RequestUtil with the caller's Handler,
 * passing the caller's `what` code for both code arguments and a timeout of "10".
 */
package com.ralnoto.wisdomtreeformember.customs.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlCustoms extends MyBaseUrl {
    private String interestList = IPUtil.HXAPP + "/appmember/member/toc/InterestList";
    private String interestKeep = IPUtil.HXAPP + "/appmember/member/toc/InterestKeep";
    private String interestDel = IPUtil.HXAPP + "/appmember/member/toc/InterestDel";

    /**
     * 获取收藏课程列表
     *
     */
    public void interestList(Handler handler, String userId, int what) {
        // The map is shared by all three methods, so clearing it first stops keys such as `type`
        // or `courseIds` from an earlier call leaking into this request.
        request.clear();
        request.put("userId", userId);
        // Page 1 with size 500 fetches the whole list in one request, so at most 500 favourites
        // come back.
        request.put("pageSize", "500");
        request.put("page", "1");
        new RequestUtil(handler, interestList, request, what, what).initTimeout("10").request();
    }

    /**
     * 删除收藏课程
     *
     */
    public void interestDel(Handler handler, String userId,String courseId, int what) {
        request.clear();
        request.put("userId", userId);
        // The string concatenation turns a null courseId into the text "null" rather than
        // throwing.
        request.put("courseIds", "" + courseId);

        new RequestUtil(handler, interestDel, request, what, what).initTimeout("10").request();
    }
    /**
     * 收藏课程
     *
     */
    public void interestKeep(Handler handler, String userId,String courseId, int what) {
        request.clear();
        request.put("userId", userId);
        request.put("type", "2");
        request.put("courseId", "" + courseId);

        new RequestUtil(handler, interestKeep, request, what, what).initTimeout("10").request();
    }
}
