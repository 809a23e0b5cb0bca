/*
 * Sends a user id and two further values to the server through RequestUtil, and replies to the
 * given handler with the inherited SUCCESS or FAIL code.
 */
package com.ralnoto.wisdomtreeformember.my.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;

/**
 * 用户信息保存接口
 */
public class AddUserInfo extends MyBaseUrl {
    private static final String ADDINFO = "";

    public static void saveInfo(Handler hand, String id, String collage, String identify) {
        request.clear();
        request.put("userId", id);
        request.put("", collage);
        request.put("", identify);
        new RequestUtil(hand, ADDINFO, request, SUCCESS, FAIL).request();
    }

}
