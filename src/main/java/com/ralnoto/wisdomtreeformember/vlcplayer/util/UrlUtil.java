/*
 * Sends the video player's network requests. A lazily built singleton fills the params map
 * inherited from BaseUrl and passes it to a RequestUtil, together with an endpoint under
 * IPUtil.HXAPP and the caller's Handler. Each method clears the shared map first, so a request
 * carries only its own parameters. The caller's what value is passed for both int arguments of
 * RequestUtil.
 */
package com.ralnoto.wisdomtreeformember.vlcplayer.util;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.net.BaseUrl;
import com.ralnoto.wisdomtreeformember.vlcplayer.net.RequestUtil;

public class UrlUtil extends BaseUrl {
    private static UrlUtil urlUtil;

    /**
     * The endpoints join IPUtil.HXAPP with a fixed path, and the join happens once, when the
     * single instance is created.
     */
    private String urlSubtitle = IPUtil.HXAPP+"/appmember/common/videorelevant/listVideoSubtitleInfos";
    private final String initVideoUrl = IPUtil.HXAPP+"/appmember/member/live/initVideoUrl";
    private final String changeVideoUrl = IPUtil.HXAPP+"/appmember/member/live/changeVideoUrl";
    private final String getVideoChapter = IPUtil.HXAPP+"/appmember/common/videorelevant/getVideoChapter";
    private final String is2CCourseByCourse = IPUtil.HXAPP+"/appmember/member/course/is2CCourseByCourse";
    private final String findTeacherIdsByCourseId = IPUtil.HXAPP+"/appmember/member/course/select/findTeacherIdsByCourseId";

    /**
     * Created on first call without locking; later calls reuse the instance along with its shared
     * map.
     */
    public static UrlUtil init() {
        if (urlUtil == null)
            urlUtil = new UrlUtil();
        return urlUtil;
    }

    public void getVideoSubtitle(Handler handler ,int videoId,int what) {
        hashMap.clear();
        hashMap.put("videoId",videoId+"");
        // language is always sent as "-1". videoId is turned into its decimal string, so 42
        // becomes "42".
        hashMap.put("language","-1");

        RequestUtil request = new RequestUtil(handler,urlSubtitle, hashMap, what, what);
        request.request();
    }

    public void initVideoUrl(Handler handler,String videoId,int what){
        hashMap.clear();
        hashMap.put("videoId",videoId);
        RequestUtil request = new RequestUtil(handler,initVideoUrl, hashMap, what, what);
        request.request();
    }

    public void changeVideoUrl(Handler handler,String videoId,String lineId,String uuid,int what){
        hashMap.clear();
        hashMap.put("videoId",videoId);
        hashMap.put("lineId",lineId);
        hashMap.put("uuid",uuid);
        // Unlike the subtitle and initVideoUrl requests, the chapter, teacher, course-type and
        // line-change requests pass a timeout value of "10" through initTimeout.
        RequestUtil request = new RequestUtil(handler,changeVideoUrl, hashMap, what, what).initTimeout("10");
        request.request();
    }

    public void getVideoChapter(Handler handler,String courseId,int what){
        hashMap.clear();
        hashMap.put("courseId",courseId);
        RequestUtil request = new RequestUtil(handler,getVideoChapter, hashMap, what, what).initTimeout("10");
        request.request();
    }

    public void findTeacherIdsByCourseId(Handler handler,String courseId,int what){
        hashMap.clear();
        hashMap.put("courseId",courseId);
        RequestUtil request = new RequestUtil(handler,findTeacherIdsByCourseId, hashMap, what, what).initTimeout("10");
        request.request();
    }

    public void is2CCourseByCourse(Handler handler,String courseId,int what){
        hashMap.clear();
        hashMap.put("courseId",courseId);
        RequestUtil request = new RequestUtil(handler,is2CCourseByCourse, hashMap, what, what).initTimeout("10");
        request.request();
    }
}
