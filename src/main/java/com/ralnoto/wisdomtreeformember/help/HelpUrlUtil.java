/*
 * Sends the help-list request. init lazily creates one shared instance and returns it on every
 * later call. getHelperList sends a parameterless RequestUtil to helpListUrl, and the result goes
 * back through the given Handler under requestTag.
 */
package com.ralnoto.wisdomtreeformember.help;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class HelpUrlUtil extends UrlBase {
	public final String helpListUrl = IPUtil.HXAPP + "/appmember/member/helper/getHelperList";//获取帮助列表

	private static HelpUrlUtil helpUrlUtils;

	public static HelpUrlUtil init() {
		if (null == helpUrlUtils) {
			helpUrlUtils = new HelpUrlUtil();
		}
		return helpUrlUtils;
	}


	public void getHelperList(Handler mHandler, int requestTag) {
		// hashMap is inherited and reused by every call on the shared instance, so it is cleared
		// to drop parameters left by earlier requests.
		hashMap.clear();

		RequestUtil request = new RequestUtil(mHandler, helpListUrl, hashMap, requestTag, requestTag);
		request.initTimeout("").request();
	}


}
