/*
 * Sends member login requests to the memberLoginV2 address. Both methods send the same account,
 * password, version and fixed type fields and differ only in message codes: login uses SUCCESS and
 * FAIL inherited from MyBaseUrl, and newLogin uses codes the caller chooses.
 */
package com.ralnoto.wisdomtreeformember.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class LoginUrl extends MyBaseUrl {

    public static final int NEW_LOGIN_SUCCESS=23;
    public static final int NEW_LOGIN_FAIL=24;

    private static final String LOGIN= IPUtil.HXAPP+ "/appmember/member/controller/memberLogin";
    private static final String NEW_LOGIN= IPUtil.HXAPP+ "/appmember/member/controller/memberLoginV2";


    public static void login(Handler hand,String account,String pwd,String version){
        // Clearing matters because the request map is shared; keys left by another builder would
        // otherwise still be in it when the login is sent.
        request.clear();
        request.put("account",account);
        request.put("password",pwd);
        request.put("mobileType","1");
        request.put("mobileVersion",version);
        request.put("appType","3");
        new RequestUtil(hand,NEW_LOGIN,request,SUCCESS,FAIL).request();
    }

    public static void newLogin(Handler hand, String account, String pwd, String version, int successWhat, int failWhat){
        request.clear();
        request.put("account",account);
        request.put("password",pwd);
        request.put("mobileType","1");
        request.put("mobileVersion",version);
        request.put("appType","3");
        new RequestUtil(hand,NEW_LOGIN,request,successWhat,failWhat).request();
    }
}
