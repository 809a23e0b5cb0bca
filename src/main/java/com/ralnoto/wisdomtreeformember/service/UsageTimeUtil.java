/*
 * Uploads a usage duration through a single, lazily created instance. sendCalculateUsageTime
 * refills the inherited hashMap with seconds, user id and type as strings. It then passes the map
 * to RequestUtil with the countUsedTime URL and the given Handler.
 */
package com.ralnoto.wisdomtreeformember.service;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UsageTimeUtil extends UrlBase{
	private static final int SEND_SUCCESS = 1;
	private static final int SEND_FAIL = 2;
	
	private static final String CALCULATE_USAGE_TIME = IPUtil.HXAPP + "/appmember/member/controller/countUsedTime";// 上传使用时间
	
	private static UsageTimeUtil usageTimeInstance = null;
	private UsageTimeUtil(){}
	
	public static UsageTimeUtil getInstance(){
		if(usageTimeInstance == null){
			usageTimeInstance = new UsageTimeUtil();
		}
		return usageTimeInstance;
	}
	
	public void sendCalculateUsageTime(Handler hand, long usageTime, String id, int type){
		// The map is an inherited field that every call reuses, so clearing it keeps keys from an
		// earlier request out of this one.
		hashMap.clear();
		hashMap.put("usedTime", usageTime + "");
		hashMap.put("userId", id);
		hashMap.put("userType", type + "");
		new RequestUtil(hand, CALCULATE_USAGE_TIME, hashMap, SEND_SUCCESS, SEND_FAIL).request();
	}
}
