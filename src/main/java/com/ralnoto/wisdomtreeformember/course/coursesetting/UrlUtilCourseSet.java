/*
 * Sends the course setting to the server as a single jsonStr form parameter. The instance is
 * created on the first init call and reused after that.
 */
package com.ralnoto.wisdomtreeformember.course.coursesetting;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilCourseSet extends UrlBase {

	public static UrlUtilCourseSet urlUtilSet;

	public static UrlUtilCourseSet init(){
		if(urlUtilSet==null){
			urlUtilSet=new UrlUtilCourseSet();
		}
		return urlUtilSet;
	}

	/**
	 * 保存课程设置
	 */
	private final String saveCourseSetting=IPUtil.HXAPP+"/appmember/member/course/saveCourseSetting";

	/**
	 * 保存课程设置
	 * @param handler
	 * @param jsonStr
	 * @param what
	 */
	public void saveCourseSetting(Handler handler,String jsonStr,int what){
		// hashMap is shared from UrlBase and is cleared first, so parameters left by an earlier
		// request aren't sent again.
		hashMap.clear();
		hashMap.put("jsonStr",jsonStr);
		new RequestUtil(handler,saveCourseSetting,hashMap, what, what).initTimeout("10").request();
	}
}
