/*
 * Lazily created single instance that builds request parameters and hands them to ThreadPoolUtils.
 * Each request method clears the inherited hashMap and refills it, so the map holds only the
 * latest call's parameters.
 */
package com.solveBex.net;

import android.os.Handler;

import com.solveBex.util.ThreadPoolUtils;

public class url extends BaseUrl {

    private static url urlUtil;
    public url() {
    }
    public static url init() {
        if (urlUtil == null) {
            urlUtil = new url();
        }
        return urlUtil;
    }

    private String urlSubtitle = Host.API_MAIN_DOMAIN+"/appteacher/common/videorelevant/listVideoSubtitleInfos";
    /**
     * Sends videoId as text and the language value "-1", and passes code both as the message code
     * and as the second code argument to ThreadPoolUtils.execute.
     */
    public void getVideoSubtitle(Handler handler, int code, int videoId){
        hashMap.clear();
        //视频id
        hashMap.put("videoId", "" + videoId);
        //语言
        hashMap.put("language", "-1");

        ThreadPoolUtils.execute(handler, urlSubtitle, hashMap, code, code);
    }


    private final String initVideoUrl = "http://member-api.example/appmember/member/live/initVideoUrl";
    private final String changeVideoUrl = "http://member-api.example/appmember/member/live/changeVideoUrl";
    private final String getVideoChapter = Host.API_MAIN_DOMAIN+"/appteacher/common/videorelevant/getVideoChapter";

}
