/*
 * Handles the result of a Weibo OAuth sign-in. On a valid session it fetches the user's profile
 * with an xUtils GET and posts the raw response string to the handler given at construction. The
 * same code is used for both what and arg1. Failed parsing, cancellation, SDK exceptions and HTTP
 * errors post nothing, so the handler is only told of success.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.util.HashMap;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AuthListener implements WeiboAuthListener{
	private Context ctx;
	private Handler handler;
	private int what;
	public AuthListener(Context ctx, Handler handler, int what){
		this.ctx = ctx;
		this.handler = handler;
		this.what = what;
	}
	@Override
	public void onComplete(Bundle values) {
		 Oauth2AccessToken mAccessToken = Oauth2AccessToken.parseAccessToken(values);
		 // The token and uid come from the Bundle that the SDK delivers to onComplete.
		 if (mAccessToken.isSessionValid()) {
             getWXUserInfo(mAccessToken.getToken(), mAccessToken.getUid());// 通过对应uid来获取用户信息
         } else {
             String code =  values.getString("code","");
             // 获取失败
         }
	}
	@Override
	public void onWeiboException(WeiboException e) {
	
	}
	@Override
	public void onCancel() {
	
	}
	private void getWXUserInfo(String access_token, String uid) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		hashMap.clear();
		hashMap.put("access_token", access_token);
		hashMap.put("uid", uid);
        getInfoByHttp(hashMap, "https://api.weibo.com/2/users/show.json", what,what);// 通过对应uid来获取用户信息
	}
	/**
	 * Map entries are added in HashMap iteration order, which is not fixed. The connect timeout is
	 * 10000 ms, that is 10 seconds.
	 */
	private void getInfoByHttp(HashMap<String, String> hashMap, String requestUrl, final int what, final int arg1) {
		RequestParams rp = new RequestParams(requestUrl);
		rp.setConnectTimeout(10000);
		Set<String> set = hashMap.keySet();
		for (String s : set) {
			rp.addBodyParameter(s, hashMap.get(s));
		}
		x.http().get(rp, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				// obtainMessage reuses a pooled Message bound to the same handler. The response
				// string is passed unparsed for the receiver to decode.
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.arg1 = arg1;
				msg.what = what;
				handler.sendMessage(msg);
			}
			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
			}
			@Override
			public void onCancelled(Callback.CancelledException e) {
			}
			@Override
			public void onFinished() {
			}
		});
	}
}
