/*
 * Builds requests for the member's own page: a user lookup, the VIP service list, whether the user
 * is a zone administrator, the zone entry URL, and a first page of recommended teachers. Every
 * method clears the shared request map before filling it, then sends through RequestUtil with the
 * given handler.
 */
package com.ralnoto.wisdomtreeformember.my.url;

import android.os.Handler;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * 我的
 */
public class MyUrl extends MyBaseUrl {
    /**
     * Message codes a handler can switch on. checkUserType and getKongUrl pass codes from the
     * KONGJIAN and CHECK pairs to RequestUtil.
     */
    public final static int VIP_SUCCESS = 222;
    public final static int VIP_FAIL = 223;
    public final static int KONGJIAN_SUCCESS = 225;//获取空间URL
    public final static int KONGJIAN_FAIL = 226;
    public final static int CHECK_SUCCESS = 227;//判断是否是空间管理员
    public final static int CHECK_FAIL = 228;

    public final static int FAMOUSTEACHER_SUCCESS = 66;//优秀教师
    public final static int FAMOUSTEACHER_FAIL = 77;

    private static final String MY = "";//查询用户
    private static final String VIP_CENTER = IPUtil.HXAPP + "/appmember/member/self/visitMemberCenter";//查询vip会员服务
    private static final String SHUXIA_CHECK = IPUtil.HXAPP + "/appmember/member/self/checkIsZoneAdmin";//是否为数下空间管理员
    private static final String SHUXIA_URL = IPUtil.HXAPP + "/appmember/member/self/getZoneEntry";//获取空间URl
    private static final String FAMOUSTEACHER = IPUtil.HXAPP + "/appmember/member/course/select/filterTeacher";//选课业务--我的名师

    public static void getMyInfo(Handler hand, String userId) {
        request.clear();
        request.put("", userId);
        new RequestUtil(hand, MY, request, SUCCESS, FAIL).request();
    }

    public static void getVipServiceInfo(Handler hand, int success, int fail) {
        // No parameters are sent, but clearing still matters: otherwise keys from an earlier call
        // in this class or another MyBaseUrl subclass would ride along.
        request.clear();
        new RequestUtil(hand, VIP_CENTER, request, success, fail).request();
    }

    public static void checkUserType(Handler hand, String uuid, String id, String schoolId, int success, int fail) {
        request.clear();
        // A caller with a uuid is identified by uuid alone; userId is sent only when uuid is null
        // or empty.
        if (!TextUtils.isEmpty(uuid)) {//登录状态
            request.put("uuid", uuid);
        } else {//没登陆
            request.put("userId", id);
        }
        request.put("schoolId", schoolId);
        new RequestUtil(hand, SHUXIA_CHECK, request, CHECK_SUCCESS, CHECK_FAIL).request();
    }

    public static void getKongUrl(Handler hand, int success, int fail) {
        request.clear();
        new RequestUtil(hand, SHUXIA_URL, request, KONGJIAN_SUCCESS, CHECK_FAIL).request();
    }

    /**
     * 名师
     */
    public static void getCourseRecommendTeacher(Handler hand, int success, int fail) {
        // Fixed query: the first page of ten, with -1 for both categoryId and sortBy.
        request.clear();
        request.put("categoryId", "-1");
        request.put("pageNum", "1");
        request.put("pageSize", "10");
        request.put("sortBy", "-1");
        new RequestUtil(hand, FAMOUSTEACHER, request, success, fail).request();
    }
}
