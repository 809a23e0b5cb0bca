/*
 * Builds requests used around password recovery: checking a member by mobile number, logging in
 * and changing a password. Each method clears the shared inherited request map, puts its
 * parameters, and has RequestUtil send them to an address built on an IPUtil base. The result is
 * posted to the given Handler under the chosen message codes.
 */
package com.ralnoto.wisdomtreeformember.url;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

@SuppressWarnings("ALL")
public class ForgetUrl extends MyBaseUrl {

    public static final int CHECK_SUCCESS=0;
    public static final int CHECK_FAIL=1;
    public static final int MODIFY_SUCCESS=2;
    public static final int MODIFY_FIAL=3;

    private static final String CHECK_USER= IPUtil.HXAPP+ "/appmember/member/Login/checkMemberByMobile";
    private static final String modifyPwd=IPUtil.HXAPP+ "/appmember/member/attach/modifyPwd";
    private static final String MODIFY_PWD=IPUtil.USER+ "/openapi/updatePasswordWithoutOriginal.do";
    private static final String NEW_LOGIN= IPUtil.HXAPP+ "/appmember/member/controller/memberLoginV2";


    public static void checkMemberByMobile(Handler hand,String tel){
        request.clear();
        request.put("mobile",tel);
        new RequestUtil(hand,CHECK_USER,request,CHECK_SUCCESS,CHECK_FAIL).request();
    }

    public static void checkUserIsShuxia(Handler hand,String tel,int failWhat){
        request.clear();
        request.put("mobile",tel);
        // failWhat is passed for both outcomes, so the handler gets the same message code whether
        // the request succeeds or fails.
        new RequestUtil(hand,CHECK_USER,request,failWhat,failWhat).request();
    }

    public static void login(Handler hand,String account,String pwd,String version,int failWhat){
        request.clear();
        request.put("account",account);
        request.put("password",pwd);
        // mobileType "1" and appType "3" are fixed values sent on every login, the same as in
        // LoginUrl.
        request.put("mobileType","1");
        request.put("mobileVersion",version);
        request.put("appType","3");
        new RequestUtil(hand,NEW_LOGIN,request,failWhat,failWhat).request();
    }

    public static void modifyPwd(Handler hand,String userid,String pwd,int failWhat){
        request.clear();
        request.put("uuid",userid);
        request.put("pwd",pwd);
        // As with the other methods here that take failWhat, both outcomes post the same code.
        new RequestUtil(hand,modifyPwd,request,failWhat,failWhat).request();
    }
}
