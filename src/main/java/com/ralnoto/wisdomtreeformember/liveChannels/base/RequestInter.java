/*
 * Wraps each live-channel server endpoint in a static method that fills a shared parameter holder
 * and starts a RequestUtil call. Every method follows the same steps. It clears the `request`
 * holder inherited from MyBaseUrl and puts its own string parameters. It then builds a RequestUtil
 * from the caller's Handler, the endpoint URL, the holder and the caller's what code, sets the
 * timeout to "10" and calls request(). The holder is one static object reused by every method, so
 * it holds one call's parameters only between that call's clear() and its RequestUtil
 * construction.
 */
package com.ralnoto.wisdomtreeformember.liveChannels.base;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.base.MyBaseUrl;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;

public class RequestInter extends MyBaseUrl {
    /**
     * Each URL is built once, at class load, by appending a fixed path to IPUtil.HXAPP, so these
     * strings keep the HXAPP value seen at that moment. Only this one is public.
     */
    public static String findLiveBanner = IPUtil.HXAPP + "/appmember/salon/live/findLiveBanner";
    private static String getLineListAndBear = IPUtil.HXAPP + "/appmember/salon/live/getLineListAndBear";
    private static String getRecordGroup = IPUtil.HXAPP + "/appmember/appserver/base/getRecordGroup";
    private static String reservationCount = IPUtil.HXAPP + "/appmember/salon/live/reservationCount";
    private static String liveCount = IPUtil.HXAPP + "/appmember/salon/live/liveCounts";
    private static String findNewLiveBackList = IPUtil.HXAPP + "/appmember/salon/live/findNewLiveBackList";
    private static String hot = IPUtil.HXAPP + "/appmember/salon/live/hotRecommendList";
    private static String treeSalon = IPUtil.HXAPP + "/appmember/salon/live/treeSalon";
    private static String treeSalonChannel = IPUtil.HXAPP + "/appmember/salon/live/treeSalonChannel";
    /**
     * Holds the same path as treeSalonChannel, so treeChild() and treeSalonChannel() reach one
     * endpoint and differ only in how they pass parameters: String title and pageSize, versus int
     * values turned into text.
     */
    private static String treeChild = IPUtil.HXAPP + "/appmember/salon/live/treeSalonChannel";
    private static String live = IPUtil.HXAPP + "/appmember/salon/live/findLiveList";
    private static String liveids_url = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteLiveIdByUser";
    private static String pre = IPUtil.HXAPP + "/appmember/member/collect/addMemberFavoriteByUserId";
    private static String canclePre = IPUtil.HXAPP + "/appmember/member/collect/delMemberFavoriteByUserId";
    private static String search = IPUtil.HXAPP + "/appmember/salon/live/searchList";

    /**
     * ONR_CODE is 11, and TWO_CODE through TEN_CODE equal the number in their names (2 to 10).
     */
    public static final int ONR_CODE = 11;
    public static final int TWO_CODE = 2;
    public static final int THREE_CODE = 3;
    public static final int FOUR_CODE = 4;
    public static final int FIVE_CODE = 5;
    public static final int FIX_CODE = 6;
    public static final int SEVEN_CODE = 7;
    public static final int EIGHT_CODE = 8;
    public static final int NINE_CODE = 9;
    public static final int TEN_CODE = 10;
    /**
     * From here on each value is one more than the number in the name, from ELEVEN_CODE = 12 to
     * Thirtyeigth_CODE = 39. The 38 constants are therefore all distinct, covering 2 through 39.
     */
    public static final int ELEVEN_CODE = 12;
    public static final int TWELVE_CODE = 13;
    public static final int Thirteen_CODE = 14;
    public static final int FourTeen_CODE = 15;
    public static final int Fifteen_CODE = 16;
    public static final int Sixteen_CODE = 17;
    public static final int Seventeen_CODE = 18;
    public static final int Eighteen_CODE = 19;
    public static final int Nineteen_CODE = 20;
    public static final int Twenty_CODE = 21;
    public static final int Twentyone_CODE = 22;
    public static final int Twentytwo_CODE = 23;
    public static final int Twentythree_CODE = 24;
    public static final int Twentyfour_CODE = 25;
    public static final int Twentyfive_CODE = 26;
    public static final int Twentysix_CODE = 27;
    public static final int Twentyseven_CODE = 28;
    public static final int Twentyeight_CODE = 29;
    public static final int Twentynine_CODE = 30;
    public static final int Thirty_CODE = 31;
    public static final int Thirtyone_CODE = 32;
    public static final int Thirtytwo_CODE =33;
    public static final int Thirtythree_CODE = 34;
    public static final int Thirtyfour_CODE = 35;
    public static final int Thirtyfive_CODE = 36;
    public static final int Thirtysix_CODE = 37;
    public static final int Thirtyseven_CODE = 38;
    public static final int Thirtyeigth_CODE = 39;


    private static String findStudentInfo=IPUtil.HXAPP+"/appmember/salon/live/findStudentInfo";

    //搜索列表
   public static void searchList(Handler hand,String pageSize,String page,String info,int what){
       // clear() must come first because the holder is shared; without it, keys left by an earlier
       // call, such as liveId from getLineListAndBear, would also go to the search endpoint.
       request.clear();
       request.put("pageSize", pageSize);
       request.put("info", info);
       // page is already a String, so `+ ""` changes nothing except that a null page is sent as
       // the text "null".
       request.put("page",page+"");
       // The same what is passed for both of RequestUtil's int arguments. The method returns
       // nothing; the reply is tied to the caller's Handler and code.
       new RequestUtil(hand,search , request,what,what).initTimeout("10") .request();
   }

    //取消收藏
    public static void canclePre(Handler hand,String userId,String type,String objectId,int what){
        // canclePre and orderCount send the same three keys and differ only in URL: this one uses
        // the delete-favorite path, orderCount the add-favorite path.
        request.clear();
        request.put("userId",userId);
        request.put("type",type);
        request.put("objectId",objectId);
        new RequestUtil(hand,canclePre , request,what,what).initTimeout("10") .request();
    }

    //添加预约
    public static void orderCount(Handler hand,String userId,String type,String objectId,int what){
        request.clear();
        request.put("userId",userId);
        request.put("type",type);
        request.put("objectId",objectId);
        new RequestUtil(hand,pre , request,what,what).initTimeout("10") .request();
    }

    //当前用户收藏 直播的id集合
    public static void getHadFavoriteLiveIds(Handler hand, String userId, int what) {
        request.clear();
        request.put("userId", userId);
        new RequestUtil(hand,liveids_url , request,what,what).initTimeout("10") .request();
    }

    //---------樹莓家园----本周 常下周----子列表---
    public static void treeChild(Handler hand,int page,String pageSize,String title,int what){
        request.clear();
        // The title argument travels under the key channelName; page becomes text with + "" while
        // pageSize goes as given.
        request.put("channelName", title);
        request.put("page",page+"");
        request.put("pageSize",pageSize);
        new RequestUtil(hand,treeChild , request,what,what).initTimeout("10") .request();
    }

    // 从时间轴中获取线 并客判断是否要显示播放器视图
    public static void getLineListAndBear(Handler hand, String userId, String liveId, int type, String videoId,int what) {
        request.clear();
        request.put("userId", userId);
        request.put("liveId", liveId);
        request.put("videoId", videoId);
        // type is the only int here and is sent as decimal text, e.g. type 2 becomes "2".
        request.put("type", type + "");
        new RequestUtil(hand,getLineListAndBear , request,what,what).initTimeout("10") .request();
    }

    /**
     * 获取记录线路
     *
     * @param userId
     * @param group
     */
    public static void getReportGroup(Handler hand, String userId, String group,int what) {
        request.clear();
        request.put("userId", userId);
        request.put("group", group);
        new RequestUtil(hand,getRecordGroup , request,what,what).initTimeout("10") .request();
    }

    /**
     * 查询预约人

     * @param liveId
     */

    public static void reservationCount(Handler hand, String liveId,int what) {
        request.clear();
        request.put("liveId", liveId);
        new RequestUtil(hand,reservationCount , request,what,what).initTimeout("10") .request();
    }


    /**
     * 查询直播banner
     */
    public static void findLiveBanner(Handler hand,int what) {
        // findLiveBanner, liveCounts, hotRecommendList, treeSalon and findNewLiveBackList add no
        // keys, yet still clear so their request goes out empty.
        request.clear();
        new RequestUtil(hand,findLiveBanner , request,what,what).initTimeout("10") .request();
    }

    /**
     * 查询课程播放人数
     */

    public static void liveCounts(Handler hand,int what) {
        request.clear();
        new RequestUtil(hand,liveCount , request,what,what).initTimeout("10") .request();
    }


    // -------------------直播首页推荐---------------------
    public static void hotRecommendList(Handler hand,int what) {
        request.clear();
        new RequestUtil(hand,hot , request,what,what).initTimeout("10") .request();
    }

    // -------------------树莓家园一级列表---------------------
    public static void treeSalon(Handler hand,int what) {
        request.clear();
        new RequestUtil(hand,treeSalon , request,what,what).initTimeout("10") .request();
    }

    // -------------------树莓家园----本周常下周------
    public static void treeSalonChannel(Handler hand, int channelName, int page,int pageSize,int what) {
        request.clear();
        // All three ints become decimal text, e.g. channelName 3, page 1, pageSize 10 give "3",
        // "1", "10".
        request.put("channelName", channelName + "");
        request.put("page",page+"");
        request.put("pageSize",pageSize+"");
        new RequestUtil(hand,treeSalonChannel , request,what,what).initTimeout("10") .request();
    }

    // -------------------本周常下周及xx暨子列表---------------------
    public static void liveList(Handler hand, int page,String pageSize,int what) {
        request.clear();
        request.put("page", page + "");
        request.put("pageSize",pageSize);
        new RequestUtil(hand,live , request,what,what).initTimeout("10") .request();
    }


    /*
     * 回看列表
     */
    public static void findNewLiveBackList(Handler hand,int what) {
        // Same URL as findNewLiveBackList1 but with an empty holder, so no page or pageSize is
        // sent.
        request.clear();
        new RequestUtil(hand,findNewLiveBackList , request,what,what).initTimeout("10") .request();
    }


    public static void findNewLiveBackList1(Handler hand,int page, String pageSize,int what) {
        request.clear();
        // Paged form of the call above: page 2 with pageSize "20" sends "2" and "20" to the same
        // endpoint.
        request.put("page",page + "");
        request.put("pageSize",pageSize);
        new RequestUtil(hand,findNewLiveBackList , request,what,what).initTimeout("10") .request();
    }

}
