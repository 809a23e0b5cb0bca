/*
 * Wraps three message calls for a user: fetching a page of messages, deleting one message, and
 * marking one as read. Each call clears the shared request map, fills it, and starts a RequestUtil
 * bound to the caller's handler and codes.
 */
package com.ralnoto.wisdomtreeformember.my.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * 消息URL
 */
public class MsgUrl extends MyBaseUrl {
    private static final String GET_MSG = IPUtil.HXAPP + "/appmember/member/self/listMsgByUser";//获取全部消息
    private static final String delMsg = IPUtil.HXAPP + "/appmember/member/self/delMsg";//删除消息
    public static final String changeMsg2Read = IPUtil.HXAPP + "/appmember/member/self/changeMsg2Read";//修改消息为已读

    /**
     * Pairs of codes that callers can pass to getAllMsg as its success and fail arguments.
     */
    public final static int GET_MSG_SUCCESS = 3;
    public final static int GET_MSG_FAIL = 4;
    public final static int GET_MORE_SUCCESS = 5;
    public final static int GET_MORE_FIAL = 6;

    /**
     * page is sent exactly as given, while count is turned into text, so 20 goes out as pageSize
     * "20". The request uses the timeout argument "10".
     */
    public static void getAllMsg(Handler hand, String userId, String page, int count, int success, int fail) {
        request.clear();
        request.put("userId", userId);
        request.put("pageIndex", page);
        request.put("pageSize", count + "");
        new RequestUtil(hand, GET_MSG, request, success, fail).initTimeout("10").request();
    }

    public static void delMsg(Handler hand, String userId, String msgUuid, int what) {
        request.clear();
        request.put("userId", userId);
        request.put("msgUuid", msgUuid);
        // The same code is passed for success and failure, so the handler cannot tell the outcome
        // from the code alone.
        new RequestUtil(hand, delMsg, request, what, what).initTimeout("10").request();
    }

    public static void changeMsg2Read(String msgUuid, String userId, Handler handler, int code) {
        request.clear();
        request.put("msgUuid", msgUuid);
        request.put("userId", userId);
        // Follows the same single-code pattern as delMsg, with both outcomes reported under code.
        new RequestUtil(handler, changeMsg2Read, request, code, code).initTimeout("").request();
    }
}
