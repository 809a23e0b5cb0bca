/*
 * Checks whether a user is logged in from the stored id, starts WeChat and QQ authorization
 * through their SDKs, and fetches user profiles afterwards. loginByQQ creates the Tencent instance
 * that getUserInfo needs, so the QQ calls must run in that order. The WeChat profile request posts
 * its raw response to the handler given to the two-argument constructor, so that constructor is
 * needed for getWXUserInfo.
 */
package com.ralnoto.wisdomtreeformember.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.google.gson.Gson;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQToken;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LoginUtil extends UrlBase {
	public static String APP_ID = "YOUR_WX_APP_ID";
	/**
	 * Created only in loginByQQ; getUserInfo reads it, so calling getUserInfo first throws
	 * NullPointerException.
	 */
	private Tencent mTencent;
	public String AppSecret = "YOUR_WX_APP_SECRET";
	private String APP_ID_QQ = "YOUR_QQ_APP_ID";

	private String get_wx_user_info = "https://api.weixin.qq.com/sns/userinfo?";
	private String get_qq_user_info = "https://api.weixin.qq.com/cgi-bin/user/info?";
	private Gson gson;
	/**
	 * Set only by the two-argument constructor; getInfoByHttp posts successful responses to it.
	 */
	private Handler handler;

	public LoginUtil() {
		super();
	}

	public LoginUtil(Gson gson, Handler handler) {
		this.gson = gson;
		this.handler = handler;
	}


	/**
	 * An empty id or "0" means not logged in: LoginActivity is started with is_login and request
	 * code 100, and false tells the caller to stop, with the outcome arriving later in
	 * onActivityResult.
	 */
	public boolean isLogined(Activity activity, UserShared sp) {
		boolean tag = true;
		if (TextUtils.isEmpty(sp.getId()) || TextUtils.equals(sp.getId(), "0")) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.putExtra("is_login", true);
			activity.startActivityForResult(intent, 100);
			tag = false;
		}
		return tag;
	}

	/**
	 * Same test as isLogined, with no side effects.
	 */
	public boolean isLogin(UserShared sp) {
		return !TextUtils.isEmpty(sp.getId())
				&& !TextUtils.equals(sp.getId(), "0");
	}

	public void loginBtWX(Context ctx) {
		IWXAPI api = WXAPIFactory.createWXAPI(ctx, APP_ID,true);
		api.registerApp(APP_ID);
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "wechat_sdk_demo_test";
		// The method returns right after sending; the authorization result does not come back
		// through it.
		api.sendReq(req);
	}

	public void loginByQQ(Context ctx,QQUiListener listener){
		mTencent = Tencent.createInstance(APP_ID_QQ,ctx);
		// ctx is cast to Activity, so a non-Activity context throws ClassCastException.
		mTencent.login((Activity)ctx,"all",listener);
	}
	public void getWXUserInfo(String access_token,String openid){
		// hashMap comes from UrlBase and is cleared so only these two parameters are posted; the
		// reply reaches the handler with what and arg1 both 1.
		hashMap.clear();
		hashMap.put("access_token",access_token);
		hashMap.put("openid",openid);
		getInfoByHttp(hashMap,get_wx_user_info,1,1);
	}

	public void getUserInfo(String access_token, String openid, String expires_in, Context ctx, QQUiListener listener,int what){
		mTencent.setOpenId(openid);
		mTencent.setAccessToken(access_token, expires_in);
		QQToken qqToken = mTencent.getQQToken();
		UserInfo mUserInfo = new UserInfo(ctx, qqToken);
		// The listener is tagged with what before the request, so the caller can tell which
		// profile reply it is handling.
		listener.setWhat(what);
		mUserInfo.getUserInfo(listener);
	}

	/**
	 * Posts every map entry as a body parameter with a 10-second connect timeout; only a
	 * successful reply sends a Message, carrying the raw string with what and arg1.
	 */
	private void getInfoByHttp(HashMap<String, String> hashMap,String url, final int what, final int arg1) {
		RequestParams rp = new RequestParams(url);
		rp.setConnectTimeout(1000 * 10);
		Set<String> set = hashMap.keySet();
		for (String key : set) {
			rp.addBodyParameter(key, hashMap.get(key));
		}
		x.http().post(rp, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				Message msg = handler.obtainMessage();
				msg.obj = result;
				msg.arg1 = arg1;
				msg.what = what;
				handler.sendMessage(msg);
			}

			@Override
			public void onError(Throwable throwable, boolean b) {

			}

			@Override
			public void onCancelled(CancelledException e) {

			}

			@Override
			public void onFinished() {

			}
		});
	}
}
