/*
 * Lazily created singleton that sends member-side requests for school and teacher follows, school
 * search and info, and dynamic items and their collections. Each method clears the hashMap
 * inherited from BaseUrl, fills it with that request's parameters and hands the URL, map, Handler
 * and code to RequestUtil with a timeout value of "10". Because the map is shared, every call
 * rebuilds it from empty before sending. Endpoint URLs join a host prefix from IPUtil with a fixed
 * path.
 */
package com.ralnoto.wisdomtreeformember.customs.base;

import android.os.Handler;

import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.net.BaseUrl;

public class DynamicUrl extends BaseUrl {
    /**
     * Set by init on first use and returned by every later init call.
     */
    public static DynamicUrl urlUtil = null;
    /**
     * Every static endpoint starts from IPUtil.HXAPP except getSchoolInfoV2, which uses the HXAPP1
     * prefix.
     */
    private static String getDynamicContentByType = IPUtil.HXAPP + "/appmember/member/dynamic/getDynamicContentByType";
    private static String collectDynamic = IPUtil.HXAPP + "/appmember/member/dynamic/collectDynamic";
    private static String cancelCollectDynamic = IPUtil.HXAPP + "/appmember/member/dynamic/cancelCollectDynamic";
    private static String getUserCollectDynamic = IPUtil.HXAPP + "/appmember/member/dynamic/getUserCollectDynamic";
    private static String countDynamicAccess = IPUtil.HXAPP + "/appmember/member/dynamic/countDynamicAccess";
    private static String getAllUserCollectDynamicId = IPUtil.HXAPP + "/appmember/member/dynamic/getAllUserCollectDynamicId";

    private static String getFavoriteSchool = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteSchoolByUser";
    private static String getSchoolInfoV2 = IPUtil.HXAPP1 + "/app-commserv-unisite/commserv/schoolHome/getSchoolInfoV2";
    private static String getFavoriteTeacher = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteTeacherByUser";
    private static String searchSchoolByName = IPUtil.HXAPP + "/appmember/member/toc/searchSchoolByName";
    private static String getTestSchoolIds = IPUtil.HXAPP + "/appmember/member/toc/getTestSchoolIds";


    /**
     * The unfollow-school, follow-school and unfollow-teacher endpoints; each request takes userId
     * plus the school or teacher id.
     */
    private static String getUnFollowSchool = IPUtil.HXAPP + "/appmember/member/collect/delFavoriteSchool"; //取消关注某一个学校
    private static String addFavoriteSchool = IPUtil.HXAPP + "/appmember/member/collect/addFavoriteSchool";   //关注某一个学校
    private static String getUnFollowTeacher = IPUtil.HXAPP + "/appmember/member/collect/delFavoriteTeacher"; //取消关注某一个老师

    /**
     * 获取收藏信息
     */
    public final String getAllCollectedNumUrl = IPUtil.HXAPP + "/appmember/member/collect/getFavoriteBrieflyByUser";

    public static DynamicUrl init() {
        if (urlUtil == null)
            urlUtil = new DynamicUrl();
        return urlUtil;
    }
    /**
     * Field and method names coincide here and below; inside each method the bare name refers to
     * the static URL field, not to the method.
     */
    public void getUnFollowSchool(Handler handler, String userId,String schoolId, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("schoolId",schoolId);
        // The caller's code is given for both integer arguments of RequestUtil.
        new RequestUtil(handler, getUnFollowSchool, hashMap, what, what).initTimeout("10").request();
    }
    public void getFollowSchool(Handler handler,String userId, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, addFavoriteSchool, hashMap, what, what).initTimeout("10").request();
    }
    public void getUnFollowTeacher(Handler handler, String userId,String teacherId, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("teacherId", teacherId);
        new RequestUtil(handler, getUnFollowTeacher, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Lists the user's followed schools; getFavoriteTeachers below sends the same request to the
     * teacher endpoint.
     */
    public void getFavoriteSchools(Handler handler, String userId, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        new RequestUtil(handler, getFavoriteSchool, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Besides the caller's values, it sends fixed sourcetype and client parameters, as
     * searchSchoolByName does.
     */
    public void getSchoolInfoV2(Handler handler,String uuid, String version, String schoolId, int what) {
        hashMap.clear();
        hashMap.put("uuid", uuid);
        hashMap.put("sourcetype", "0");
        hashMap.put("client", "3");
        hashMap.put("version", version);
        hashMap.put("schoolId", schoolId);
        new RequestUtil(handler, getSchoolInfoV2, hashMap, what, what).initTimeout("10").request();
    }

    public void getFavoriteTeachers(Handler handler, String userId, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        new RequestUtil(handler, getFavoriteTeacher, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Takes no parameters: the map is cleared and sent empty.
     */
    public void getTestSchoolIds(Handler handler, int what) {
        hashMap.clear();
        new RequestUtil(handler, getTestSchoolIds, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * The paging values arrive as strings and are sent unchanged.
     */
    public void searchSchoolByName(Handler handler, String search ,String pageNo,String pageSize,String uuid, String version, int what) {
        hashMap.clear();
        hashMap.put("search", search);
        hashMap.put("pageNo", pageNo);
        hashMap.put("pageSize", pageSize);
        hashMap.put("sourcetype", "0");
        hashMap.put("client", "3");
        hashMap.put("version", version);
        hashMap.put("uuid", uuid);
        new RequestUtil(handler, searchSchoolByName, hashMap, what, what).initTimeout("10").request();
    }

    public void getAllUserCollectDynamicId(Handler handler, String userId, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        new RequestUtil(handler, getAllUserCollectDynamicId, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * The order differs from the sibling methods: userId comes before the Handler.
     */
    public void getAllCollectedNum(String userId, Handler handler, int code) {
        hashMap.clear();
        hashMap.put("userId", userId);
        new RequestUtil(handler, getAllCollectedNumUrl, hashMap, code, code).initTimeout("10").request();
    }

    public void getDynamicContentByType(Handler handler, int type, int pageNo, String pageSize, int what) {
        hashMap.clear();
        // A type of zero or below is sent as an empty string; for example, type 3 sends "3" and
        // type 0 sends "".
        hashMap.put("type", type > 0 ? "" + type : "");
        // The page number is turned into text, so 2 becomes "2", while pageSize is passed through
        // as given.
        hashMap.put("pageNo", "" + pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, getDynamicContentByType, hashMap, what, what).initTimeout("10").request();
    }

    public void getUserCollectDynamic(Handler handler, String userId, int pageNo, String pageSize, int what) {
        hashMap.clear();
        hashMap.put("userId", userId);
        hashMap.put("pageNo", "" + pageNo);
        hashMap.put("pageSize", pageSize);
        new RequestUtil(handler, getUserCollectDynamic, hashMap, what, what).initTimeout("10").request();
    }

    public void collectDynamic(Handler handler, int dynamicId, String userId, int what) {
        hashMap.clear();
        hashMap.put("dynamicId", "" + dynamicId);
        // "" + userId turns a null userId into the text "null", whereas methods that put userId
        // directly store null.
        hashMap.put("userId", "" + userId);
        new RequestUtil(handler, collectDynamic, hashMap, what, what).initTimeout("10").request();
    }

    /**
     * Same parameters as collectDynamic; only the endpoint differs.
     */
    public void countDynamicAccess(Handler handler, int dynamicId, String userId, int what) {
        hashMap.clear();
        hashMap.put("dynamicId", "" + dynamicId);
        hashMap.put("userId", "" + userId);
        new RequestUtil(handler, countDynamicAccess, hashMap, what, what).initTimeout("10").request();
    }

    public void cancelCollectDynamic(Handler handler, int dynamicId, String userId, int what) {
        hashMap.clear();
        hashMap.put("dynamicId", "" + dynamicId);
        hashMap.put("userId", "" + userId);
        new RequestUtil(handler, cancelCollectDynamic, hashMap, what, what).initTimeout("10").request();
    }
}
