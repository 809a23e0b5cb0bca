/*
 * Requests invite details for a user id and replies to the given handler under the inherited
 * SUCCESS or FAIL code.
 */
package com.ralnoto.wisdomtreeformember.my.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;

/**
 * 获取邀请好友的URL
 */
public class InviteUrl extends MyBaseUrl {
    private static final String INVITE = "";

    public static void getInvite(Handler hand, String userId) {
        request.clear();
        request.put("", "");
        request.put("", userId);
        new RequestUtil(hand, INVITE, request, SUCCESS, FAIL).request();
    }
}
