/*
 * Sends the result of a third-party authorization (code, state and type, plus device imei and
 * appId) to the server's doOAuth endpoint, with the reply going to the caller's handler.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class LoginUrl extends MyBaseUrl {
	public static String LOGIN_OTHER = IPUtil.HXAPP + "/appmember/member/Login/doOAuth";

	public static void getPrepareSelect(Handler handler,String imei,String code,String appId,String state,String oAuthType,int what){
		// request is a static map shared through MyBaseUrl, so clear drops keys left by an earlier
		// call.
		request.clear();
		request.put("imei",imei);
		request.put("code",code);
		request.put("appId",appId);
		request.put("state",state);
		request.put("oAuthType",oAuthType);
		// what is passed twice, so the handler gets the response tagged with the caller's code.
		new RequestUtil(handler,LOGIN_OTHER,request,what,what).request();
	}
}
