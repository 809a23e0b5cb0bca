/*
 * Holds the endpoint URLs for the replay, on-demand and salon video lists and for video playback,
 * and sends requests to them. Each request method clears the inherited hashMap, fills in its
 * parameters, and starts a RequestUtil with a timeout of "10". The result comes back through the
 * given Handler with the given what code.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.listvideo.listvideos;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.UrlBase;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class UrlUtilVideoList extends UrlBase {
    private static UrlUtilVideoList urlUtil = null;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static UrlUtilVideoList init() {
        if (urlUtil == null)
            urlUtil = new UrlUtilVideoList();
        return urlUtil;
    }

    /**
     * 获取直播回放列表的url
     */
    private static String getLivingReplayList = IPUtil.HXAPP + "/appmember/salon/live/findNewLiveBackList";
    /**
     * 点播列表
     */
    public final String getAnyTimeVideoList = IPUtil.HXAPP + "/appmember/member/toc/getAnyTimeVideoList";
    /**
     * 点播视频列表
     */
    public final String getSLongVideosV2 = IPUtil.HXAPP + "/appteacher/teacher/live/video/getSLongVideosV2";
    /**
     * 点播观看
     */
    public final String initVideoUrl = IPUtil.HXAPP + "/appmember/member/live/initVideoUrl";
    /**
     * 空中沙龙点播列表接口
     */
    public final String getVideoInfosForSalon = IPUtil.HXAPP + "/appmember/salon/live/getVideoInfosForSalon";

    /**
     * 获取点播列表
     *
     * @param handler  handler
     * @param what     what
     */
    public void getAnyTimeVideoList(Handler handler, int what) {
        // The hashMap is shared by every method on this instance, so each call clears it first to
        // drop parameters left over from the previous request.
        hashMap.clear();
        hashMap.put("time","20");
        // The same what value is passed for both of the integer codes that RequestUtil takes.
        new RequestUtil(handler, getAnyTimeVideoList, hashMap, what, what).initTimeout("10").request();

    }

    /**
     * 获取直播回放列表
     *
     * @param handler  handler
     * @param nextPage 第几页
     * @param what     what
     */
    public void getLivingReplayList(Handler handler, int nextPage, int what) {
        hashMap.clear();
        // The page number is sent as a string, and the page size is fixed at 10 rows.
        hashMap.put("page", nextPage + "");
        hashMap.put("pageSize", "10");
        new RequestUtil(handler, getLivingReplayList, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * 点播视频列表
     *
     * @param handler     handler
     * @param nextPage    第几页
     * @param what        what
     */
    public void getSLongVideosV2(Handler handler, int nextPage, String channelName, int what) {
        hashMap.clear();
        hashMap.put("uuid", "APP_UUID_PLACEHOLDER");
        hashMap.put("page", nextPage + "");
        hashMap.put("pageSize", "10");
        hashMap.put("channelName", channelName);
        new RequestUtil(handler, getSLongVideosV2, hashMap, what, what).initTimeout("10").request();
    }

    public void initVideoUrl(Handler handler, String videoId, int what) {
        hashMap.clear();
        hashMap.put("videoId", "" + videoId);
        new RequestUtil(handler, initVideoUrl, hashMap, what, what).initTimeout("10").request();
    }

    public void getVideoInfosForSalon(Handler handler, String endedLiveIdAndVideoId, String kindType, int what) {

        hashMap.clear();
        hashMap.put("endedLiveIdAndVideoId", endedLiveIdAndVideoId);
        hashMap.put("kindType", kindType);
        new RequestUtil(handler, getVideoInfosForSalon, hashMap, what, what).initTimeout("10").request();
    }

}
