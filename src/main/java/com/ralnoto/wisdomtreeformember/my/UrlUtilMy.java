/*
 * Builds and sends member-area HTTP requests through a single shared instance. Each method clears
 * the inherited hashMap and fills it with the request parameters. It then passes the map to
 * RequestUtil, together with one of the endpoint URLs built on IPUtil.HXAPP, the caller's Handler,
 * and the caller's code (given twice), so results return to that Handler tagged with that code.
 */
package com.ralnoto.wisdomtreeformember.my;

import android.os.Handler;
import android.util.Log;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilMy extends UrlBase {

	/**
	 * Created lazily by init and reused, so every call shares one hashMap; clearing the map first
	 * keeps parameters from an earlier request out of the next one.
	 */
	private static UrlUtilMy urlUtil;
	public final String addDeptNameAndPosition = IPUtil.HXAPP + "/appmember/member/controller/addDeptNameAndPosition";
	public final String modifyMemberInfo = IPUtil.HXAPP + "/appmember/member/controller/modifyMemberInfo";
	public final String helpListUrl = IPUtil.HXAPP + "/appmember/member/helper/getHelperList";
	public final String changeServiceUserStatus = IPUtil.HXAPP + "/appmember/member/self/changeServiceUserStatus";
	public final String getEndedLiveVideoById = IPUtil.HXAPP + "/appmember/member/live/getEndedLiveVideoByIdV2";
	public static UrlUtilMy init() {
		if (urlUtil == null) {
			urlUtil = new UrlUtilMy();
		}
		return urlUtil;
	}
	/**
	 * 修改用户名和identity / position
	 * @param handler
	 * @param applyId 角色ID
	 * @param mUserId
	 * @param userName
	 * @param schoolId
	 * @param schoolName
	 * @param department
	 * @param positions
	 * @param zone 未使用
	 * @param userPower
	 * @param channelSource 未使用
	 * @param userId 操作人ID
	 * @param what
	 */
	public void modifyMemberInfo(Handler handler, String applyId, String mUserId, String userName, String schoolId,
			String schoolName, String department, String positions, String zone, String userPower, String channelSource,
			String userId, int what) {
		Log.i("LLLL--->","LLLL--->ooo  ");
		// zone and channelSource are accepted but not sent; mUserId goes out as userId, and the
		// userId argument goes out as operId.
		hashMap.clear();
		hashMap.put("applyId", applyId);
		hashMap.put("userId", mUserId);
		hashMap.put("userName", userName);
		hashMap.put("schoolId", schoolId);
		hashMap.put("schoolName", schoolName);
		hashMap.put("department", department);
		hashMap.put("positions", positions);
		hashMap.put("userPower", userPower);
		hashMap.put("operId", userId);
		// Uses a timeout string of 10, while the list, red point and live video calls pass an
		// empty one.
		new RequestUtil(handler, modifyMemberInfo, hashMap, what, what).initTimeout("10").request();
	}
	/**
	 * 新增两个字段系部和专业
	 * @param handler
	 * @param applyId
	 * @param mUserId
	 * @param department
	 * @param positions
	 * @param what
	 */
	public void addDeptNameAndPosition(Handler handler, String applyId, String mUserId, String department, String positions, int what) {
		hashMap.clear();
		hashMap.put("applyId", applyId);
		hashMap.put("userId", mUserId);
		hashMap.put("department", department);
		// The positions argument is sent under the singular key position.
		hashMap.put("position", positions);
		new RequestUtil(handler, addDeptNameAndPosition,hashMap,what,what).initTimeout("10").request();
	}

	public void getServerContentList(Handler handler, int code) {
		// No parameters are added, so the cleared map goes out empty.
		hashMap.clear();
		new RequestUtil(handler, helpListUrl, hashMap, code, code)
				.initTimeout("").request();
	}

	public void clearRedPoint(String applyId, Handler handler, int code) {
		hashMap.clear();
		hashMap.put("applyId", applyId);
		new RequestUtil(handler, changeServiceUserStatus, hashMap, code, code)
				.initTimeout("").request();
	}
	public void getEndedLiveVideoById(String liveId,Handler handler,int what){
		hashMap.clear();
		hashMap.put("liveId", liveId);
		new RequestUtil(handler, getEndedLiveVideoById, hashMap, what, what).initTimeout("").request();
	}
}
