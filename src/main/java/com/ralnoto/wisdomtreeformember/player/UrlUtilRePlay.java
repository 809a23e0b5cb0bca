/*
 * Builds and sends the request for the ended-live replay list, and returns the answer to the given
 * handler under the caller's what code.
 */
package com.ralnoto.wisdomtreeformember.player;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilRePlay extends UrlBase {
	private static UrlUtilRePlay urlUtil;
    public UrlUtilRePlay(){}
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static UrlUtilRePlay init(){
        if(urlUtil==null) {
            urlUtil=new UrlUtilRePlay();
        }
        return urlUtil;
    }
	public final String getLivingReplayList = IPUtil.HXAPP+"/appmember/member/live/getEndedLive";
    public void getLivingReplayList(Handler handler,String now_day,int nowpageIndex,int nowpageSize,int what) {
				// The inherited parameter map is shared by every call on this instance, so it is
				// cleared before this request's fields are put in.
				hashMap.clear();
				hashMap.put("currentTime", now_day);
				hashMap.put("pageIndex", nowpageIndex+"");
                hashMap.put("pageSize", nowpageSize+"");
                new RequestUtil(handler, getLivingReplayList, hashMap, what,
                        what).initTimeout("10").request();
	}
}
