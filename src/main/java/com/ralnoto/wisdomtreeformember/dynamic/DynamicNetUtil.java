/*
 * Builds and sends member-app requests for the dynamic list and for updating the user's profile.
 * One lazily created instance is shared. Each method clears and refills the hashMap it inherits
 * from UrlBase before handing it to RequestUtil, so parameters from an earlier request are
 * dropped. Replies reach the caller's Handler under the code the caller passes.
 */
package com.ralnoto.wisdomtreeformember.dynamic;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.ConfigUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

/**
 * 动态相关
 */
public class DynamicNetUtil extends UrlBase{
	private static DynamicNetUtil urlUtil;
	private final String findDynamicUrl = IPUtil.HXAPP + "/appmember/member/controller/findMemberContentList";
	private static String updateUserInfoUrl = IPUtil.HXAPP + "/appmember/member/attach/updateUser";//用户资料
	
	public static DynamicNetUtil init(){
		if(urlUtil==null){
			urlUtil = new DynamicNetUtil();
		}
		return urlUtil;
	}
	/**
	 * 
	 * 获取动态列表
	 * @param handler
	 * @param page
	 * @param pageSize
	 * @param code
	 */
	public void findDynamicInfo(Handler handler,int page,int pageSize,int code){
		hashMap.clear();
		hashMap.put("page", page+"");
		hashMap.put("pageSize", pageSize+"");
		// code is given to RequestUtil twice, in the same positions that ReadAndSayGoodUtil uses
		// for what and arg.
		new RequestUtil(handler, findDynamicUrl,
				hashMap, code, code) 
		.request(); 
	}

	/**
	 * 上传用户信息
	 * @param ctx
	 * @param headPicUrl
	 * @param handler
	 * @param code
	 */
	public void submintUserInfo(Context ctx,String headPicUrl,Handler handler, int code) {
		hashMap.clear();
		// userId, realName and sex come from the config_login store; signature is always sent
		// empty, and headPic is sent only when a URL is given.
		hashMap.put("userId", ConfigUtil.init(ctx).getInt("config_login", "key_userId") + "");
		hashMap.put("realName", ConfigUtil.init(ctx).getString("config_login", "key_realName"));
		hashMap.put("sex", ConfigUtil.init(ctx).getString("config_login", "key_sex"));
		hashMap.put("signature", "");
		if (headPicUrl!=null&&!TextUtils.isEmpty(headPicUrl)) {
			hashMap.put("headPic", headPicUrl);
		}
		new RequestUtil(handler, updateUserInfoUrl, hashMap, code).request();
	}
	
	
}
