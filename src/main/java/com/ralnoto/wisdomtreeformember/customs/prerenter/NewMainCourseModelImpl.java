/*
 * Fetches home-page, school, banner, VIP and dynamic-feed data for the member app and passes the
 * parsed results to listener callbacks. Each request method clears and refills one shared
 * parameter map, then starts a RequestUtil call. That call is tagged with a numeric code and bound
 * to a main-looper Handler whose callback is this object. handleMessage receives each reply on the
 * main thread, picks a branch by code, parses the JSON body and forwards it, mostly to the refresh
 * listener that refreshListView stores. Failed find-page and course-list requests fall back to the
 * JSON strings kept by refreshListView and loadMoreData.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MyBaseUtil;
import com.ralnoto.wisdomtreeformember.customs.bean.BCCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.BannerBean;
import com.ralnoto.wisdomtreeformember.customs.bean.CollectIdEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicDtoEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicType;
import com.ralnoto.wisdomtreeformember.customs.bean.FindPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowEntity;
import com.ralnoto.wisdomtreeformember.customs.bean.LeaningEnterty;
import com.ralnoto.wisdomtreeformember.customs.bean.MainCourseInfoJson;
import com.ralnoto.wisdomtreeformember.customs.bean.NewMainCourseInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.customs.bean.VipListJson;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.GsonUtils;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenters;
import com.ralnoto.wisdomtreeformember.net.RequestUtil;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.util.DeviceUtil;
import com.ralnoto.wisdomtreeformember.util.IPUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class NewMainCourseModelImpl implements NewMainCourseModel, Handler.Callback {
    /**
     * Bound to the main looper in the constructor, so handleMessage and every listener callback it
     * makes run on the UI thread.
     */
    private final Handler mHandler;
    private static String getDynamicAllType = IPUtil.HXAPP + "/appmember/member/dynamic/getDynamicAllType";
    private static String getAllUserCollectDynamicId = IPUtil.HXAPP + "/appmember/member/dynamic/getAllUserCollectDynamicId";
    private static String getSingleDynamicInfo = IPUtil.HXAPP + "/appmember/member/dynamic/getSingleDynamicInfo";
    private static String learningCourseCount = IPUtil.HXAPP + "/appmember/member/toc/learningCourseCount";

    //获取第三方的预约课程的接口
    private static String getExportReviewCourseNum = IPUtil.HXAPP + "/appmember/member/expert/review/getKeyInfo";

    /**
     * Receives each message that handleMessage does not finish with an early return; it may be
     * null, and the code checks for that before calling it.
     */
    private final RequestErrorListener requestErrorListener;
    /**
     * Find-page JSON from the last refreshListView call. It is stored even when isUseCache was
     * false, so a failed code-1 request can still fall back to it.
     */
    private String twoCcache;
    /**
     * Set only by refreshListView. handleDate and the code-6 branch check it for null, but most
     * other handleMessage branches call it directly, so refreshListView must run before replies to
     * the school, banner, dynamic, VIP-center and count requests arrive.
     */
    private OnRefreshFinishedListen refreshFinishedListen;
    /**
     * Set only by loadMoreData and read by goHandle, which skips the callback while it is null.
     */
    private OnLoadFinishedListener onLoadFinishedListener;
    /**
     * Course-list JSON from the last loadMoreData call, replayed through goHandle when a request
     * tagged arg1 2 fails.
     */
    private String cache;
    /**
     * One map shared by every request method. Each method clears it first, so parameters from a
     * previous call never carry into the next.
     */
    private final HashMap<String, String> mHashMap;
    //    发现页接口
    private final String GET_FIND_PAGE_2C_URL = IPUtil.HXAPP + "/appmember/member/toc/getDiscoveryPage";
    private String CHECK_IS_VIP = IPUtil.HXAPP + "/appmember/member/self/listVIP";
    /**
     * Request codes passed to RequestUtil and matched again in handleMessage. Some places write 1,
     * 2 and 6 as literals instead of these fields, so the values must stay in step.
     */
    private final int code1 = 1;
    private final int code2 = 2;
    private final int code3 = 3;
    private final int code4 = 4;
    private final int code5 = 5;
    private final int code6 = 6;
    private final int code7 = 7;
    private final int code8 = 8;


    private final int code9 = 9;////////////////////请求学校首页相关接口
    private final int code10 = 10;////////////////////获取推荐的学校列表
    private final int code11 = 11;////////////////////获取收藏的学校列表
    private final int code12 = 12;////////////////////添加关注某个学校
    private final int code13 = 13;////////////////////取消关注某个学校
    private final int code14 = 14;////////////////////获取学校信息通过配置的学校id
    private final int code15 = 15;////////////////////获取学校的banner
    private final int code16 = 16;////////////////////添加点击量
    private static String getSchoolHomes = IPUtil.HXAPP + "/appmember/member/controller/getAppConfig";
    private static String getBanner = IPUtil.HXAPP + "/appmember/member/toc/getAdlist";
    //获取推荐的我的自己的学校的接口
    private static String getmyselfrecommendSchool = IPUtil.HXAPP1 + "/app-commserv-unisite/commserv/schoolHome/getSchoolInfoV2";
    //添加点击量
    private static String getaddAdHits = IPUtil.HXAPP + "/appmember/member/toc/addAdHits";
    //获取推荐的学校的接口
    private static String getrecommendSchool = IPUtil.HXAPP1 + "/app-commserv-unisite/commserv/schoolHome/listRecommendSchoolV2";
    //获取收藏的学校的接口
    private static String getFavoriteSchool = IPUtil.HXAPP + "/appmember/member/collect/listFavoriteSchoolByUser";
    //添加关注某个学校
    private static String getFollowSchool = IPUtil.HXAPP + "/appmember/member/collect/addFavoriteSchool";
    //取消关注某个学校
    private static String getUnFollowSchool = IPUtil.HXAPP + "/appmember/member/collect/delFavoriteSchool";

    private final String cacheKey = "newAllCourseList";
    private final String cacheKeyTime = "newAllCourseListTime";

    private static final String VIP_CENTER = IPUtil.HXAPP+"/appmember/member/self/visitMemberCenter";
    /**
     * Only the error listener comes from the caller; the refresh and load listeners arrive later
     * through refreshListView and loadMoreData.
     */
    public NewMainCourseModelImpl(RequestErrorListener requestErrorListener) {
        this.requestErrorListener = requestErrorListener;
        mHandler = new Handler(Looper.getMainLooper(), this);
        mHashMap = new HashMap<>();
    }


    /**
     * 获取第三方预约的课程
     */
    @Override
    public void getExportReviewCourse() {
        mHashMap.clear();
        // The reply comes back as code8 and goes to getExportReviewEntry on the refresh listener.
        new RequestUtil(mHandler, getExportReviewCourseNum, mHashMap, code8, code8).initTimeout("10").request();
    }

    /**
     * 获取学校首页的基础配置
     */
    @Override
    public void getSchoolHome() {
        mHashMap.clear();
        // On reply, the code9 branch forwards schoolHomeFlag and also stores the share, progress
        // and score switches in UserShared.
        new RequestUtil(mHandler, getSchoolHomes, mHashMap, code9, code9).initTimeout("10").request();
    }

    /**
     * 获取banner
     */
    @Override
    public void getBanner() {
        mHashMap.clear();
        new RequestUtil(mHandler, getBanner, mHashMap, code15, code15).initTimeout("10").request();
    }

    /**
     * 获取我自己的学校首页
     */
    @Override
    public void getMySelfSchoolHome(String schoolId,String uuid,String sourcetype,String version,String client) {
        mHashMap.clear();
        // A schoolId of "-1" sends nothing, so no code14 reply and no callback follow.
        if (!TextUtils.equals(schoolId, "-1")) {
            mHashMap.put("schoolId", schoolId);
            mHashMap.put("uuid", uuid);
            mHashMap.put("sourcetype", sourcetype);
            mHashMap.put("version", version);
            mHashMap.put("client", client);
            new RequestUtil(mHandler, getmyselfrecommendSchool, mHashMap, code14, code14).initTimeout("10").request();
        }
    }

    /**
     * 添加点击量
     */
    @Override
    public void getaddAdHitsData(String userId, String adId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        mHashMap.put("adId", adId);
        new RequestUtil(mHandler, getaddAdHits, mHashMap, code16, code16).initTimeout("10").request();
    }

    /**
     * 获取推荐的学校列表
     */
    @Override
    public void getListRecommendSchool() {
        mHashMap.clear();
        // Values come from stored user data and the installed app version, while sourcetype "0"
        // and client "3" are fixed. getMySelfSchoolHome takes the same five keys from its caller
        // instead.
        mHashMap.put("uuid", new UserShared(x.app()).getUUID());
        mHashMap.put("schoolId", new UserShared(x.app()).getSchoolId());
        mHashMap.put("version", new DeviceUtil().getAppVersionName(x.app()));
        mHashMap.put("sourcetype", "0");
        mHashMap.put("client", "3");
        new RequestUtil(mHandler, getrecommendSchool, mHashMap, code10, code10).initTimeout("10").request();
    }

    /**
     * 获取收藏的学校列表
     */
    @Override
    public void getFavoriteSchools(String userId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        new RequestUtil(mHandler, getFavoriteSchool, mHashMap, code11, code11).initTimeout("10").request();
    }

    /**
     * 添加关注某个学校
     */
    @Override
    public void getFollowSchool(String userId, String schoolId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        mHashMap.put("schoolId", schoolId);
        new RequestUtil(mHandler, getFollowSchool, mHashMap, code12, code12).initTimeout("10").request();
    }

    /**
     * 取消关注某个学校
     */
    @Override
    public void getUnFollowSchool(String userId, String schoolId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        mHashMap.put("schoolId", schoolId);
        new RequestUtil(mHandler, getUnFollowSchool, mHashMap, code13, code13).initTimeout("10").request();
    }
    //VIP服务信息
    public void getVipServiceInfo() {
        mHashMap.clear();
        // Tagged 222 rather than with a codeN field, and sets no timeout, unlike the other
        // requests here.
        new RequestUtil(mHandler, VIP_CENTER, mHashMap, 222, 222).request();
    }

    //获取所有的动态分类的列表
    public void getDynamicAllType() {
        mHashMap.clear();
        new RequestUtil(mHandler, getDynamicAllType, mHashMap, code3, code3).initTimeout("10").request();
    }

    //获取用户收藏的所有动态id的接口
    public void getAllUserCollectDynamicId(String userId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        new RequestUtil(mHandler, getAllUserCollectDynamicId, mHashMap, code4, code4).initTimeout("10").request();
    }

    //获取动态的接口。
    public void getSingleDynamicInfo(String userId, String dynamicId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        mHashMap.put("dynamicId", dynamicId);
        new RequestUtil(mHandler, getSingleDynamicInfo, mHashMap, code7, code7).initTimeout("10").request();
    }

    //获取用户想学的课程的数量
    public void learningCourseCount(String userId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        new RequestUtil(mHandler, learningCourseCount, mHashMap, code5, code5).initTimeout("10").request();
    }


    /**
     * 判断是否是vip
     */
    public void checkIsVip(String userId) {
        mHashMap.clear();
        mHashMap.put("userId", userId);
        new RequestUtil(mHandler, CHECK_IS_VIP, mHashMap, code6, code6).initTimeout("10").request();
    }

    /**
     * Fires the VIP-center, dynamic-type, learning-count, VIP-check and collected-id requests on
     * every call. It then serves the find page from cache when that is allowed, and only requests
     * it with code 1 when the cache is empty, unparsable or has an empty rt.
     */
    @Override
    public void refreshListView(NewMainCourseModel.OnRefreshFinishedListen refreshFinishedListen, String cache, boolean isUseCache) {
        twoCcache = cache;
        this.refreshFinishedListen = refreshFinishedListen;
        getVipServiceInfo();
        getDynamicAllType();//获取所有的动态分类的列表
        learningCourseCount(new UserShared(x.app()).getId());//获取用户想学的课程的数量
        //判断是否是vip
        checkIsVip(new UserShared(x.app()).getId());
        getAllUserCollectDynamicId(new UserShared(x.app()).getId());
        // Cached data goes to the listener with a null JSON string, while a fresh code-1 reply
        // passes its raw body to onListRefreshFinished.
        if (!TextUtils.isEmpty(cache) && isUseCache) {
            FindPage2CJson json = GsonUtil.parseJsonToBean(cache, FindPage2CJson.class);
            if (json != null && json.rt != null && !json.rt.isEmpty()) {
                handleDate(json.rt, null);
                return;
            }
        }
        mHashMap.clear();
        new RequestUtil(mHandler, GET_FIND_PAGE_2C_URL, mHashMap, 1, 1).initTimeout("10").request();
    }

    @Override
    public void loadMoreData(OnLoadFinishedListener onLoadFinishedListener, String cache, boolean isUseCache) {
        this.onLoadFinishedListener = onLoadFinishedListener;
        this.cache = cache;
        if (!TextUtils.isEmpty(cache) && isUseCache) {
            MainCourseInfoJson cacheJson = GsonUtil.parseJsonToBean(cache, MainCourseInfoJson.class);
            if (cacheJson != null) {
                goHandle(cacheJson, null);
            }
        }
    }

    @Override
    public void getInterestNum() {
        learningCourseCount(new UserShared(x.app()).getId());//获取用户想学的课程的数量
    }

    @Override
    public void getDynamicById(String dynamicId) {
        // The reply comes back as code7; if that request ends in an error, the refresh listener
        // receives getDynamicById(null).
        getSingleDynamicInfo(new UserShared(x.app()).getId(), dynamicId);
    }

    /**
     * Dispatches on msg.arg1 for the find page and on msg.what for every other code. Branches that
     * do not return true mostly set arg1 to -1, which keeps them out of the arg1-based fallbacks
     * further down.
     */
    @Override
    public boolean handleMessage(Message msg) {
        // A reply that fails to parse or has an empty rt does not return here, so arg1 stays 1 and
        // the find-page fallback below handles it.
        if (msg.arg1 == 1) { // 一次请求发现页
            if (msg.obj != null) {
                FindPage2CJson json = GsonUtil.parseJsonToBean((String) msg.obj, FindPage2CJson.class);
                if (json != null && json.rt != null && !json.rt.isEmpty()) {
                    handleDate(json.rt, ((String) msg.obj));
                    return true;
                }
            }
        } else if (msg.what == 2) {//二次请求首页
            if (msg.obj != null) {
                MainCourseInfoJson json = GsonUtil.parseJsonToBean(msg.obj.toString(), MainCourseInfoJson.class);
                // Only status "200" with a non-null rt is accepted; any other reply falls through
                // to the error handling below.
                if (json != null && json.status != null && "200".equals(json.status) && json.rt != null) {
                    goHandle(json, (String) msg.obj);
                    return true;
                }
            }
        } else if (msg.what == 222) {
            VipCenters vipCenter = GsonUtils.fromJson(msg.obj.toString(), VipCenters.class);
            if (vipCenter!=null && vipCenter.rt!=null) {
                refreshFinishedListen.getVipCenter(vipCenter.rt);
            }
            msg.arg1 = -1;
        } else if (msg.what == code3) {
            DynamicType typeJson = GsonUtils.fromJson(msg.obj.toString(), DynamicType.class);
            if (typeJson.getRt() != null && typeJson.getRt().size() > 0) {
                refreshFinishedListen.getDynamicType(typeJson.getRt());
            }
        } else if (msg.what == code4) {
            CollectIdEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), CollectIdEnterty.class);
            if (cJson.rt != null && cJson.rt.size() > 0) {
                refreshFinishedListen.getAllCollectId(cJson.rt);
            }
        } else if (msg.what == code5) {
            String json = msg.obj != null ? msg.obj.toString() : "";
            // A null body, or one containing "[]" anywhere, reports 0 without parsing; for example
            // {"rt":[]} gives 0.
            if (msg.obj == null || json.contains("[]")) {
                refreshFinishedListen.getLeaningNum(0);
            } else {
                LeaningEnterty cJson = GsonUtils.fromJson(msg.obj.toString(), LeaningEnterty.class);
                refreshFinishedListen.getLeaningNum(cJson.rt);
            }
        } else if (msg.what == 6) {
            if (msg.obj != null) {
                VipListJson vipListJson = (VipListJson) GsonUtils.fromJsonType((String) msg.obj, VipListJson.class);
                if (vipListJson != null) {
                    if (!CollectionsUtil.isListEmpty(vipListJson.rt)) {
                        // The last entry in rt supplies the end time; with three entries, the one
                        // at index 2 is used.
                        VipListJson.VipInfo vipInfo = vipListJson.rt.get(vipListJson.rt.size() - 1);
                        if (refreshFinishedListen != null) {
                            refreshFinishedListen.onVipCheckResult(true, vipInfo.endTime);
                        }
                    } else {
                        if (refreshFinishedListen != null) {
                            refreshFinishedListen.onVipCheckResult(false, null);
                        }
                    }
                    // Returns true only when the body parsed; a null body or failed parse falls
                    // through to the error handling below.
                    return true;
                }
            }
        } else if (msg.what == code7) {
            msg.arg1 = -1;
            DynamicDtoEnterty dJson = GsonUtils.fromJsonType((String) msg.obj, DynamicDtoEnterty.class);
            if (dJson.rt != null) {
                refreshFinishedListen.getDynamicById(dJson.rt);
            }
        } else if (msg.what == code8) {
            msg.arg1 = -1;
            ExpertReviewSomeInfo dJson = GsonUtils.fromJsonType((String) msg.obj, ExpertReviewSomeInfo.class);
            if (dJson.getRt() != null) {
                refreshFinishedListen.getExportReviewEntry(dJson.getRt());
            }
        } else if (msg.what == code9) {
            msg.arg1 = -1;
            SchoolHomesEntity dJson = GsonUtils.fromJsonType((String) msg.obj, SchoolHomesEntity.class);
            if (dJson.rt.schoolHomeFlag != null) {
                refreshFinishedListen.getSchoolHome(dJson.rt.schoolHomeFlag);
            }
            //保存开关设置变量
            UserShared sp = new UserShared(x.app());
            // These switches are saved on every code9 reply, whether or not schoolHomeFlag was
            // null.
            sp.setShareSwitchFlag(dJson.rt.shareSwitchFlag);
            sp.setReportProgressFlag(dJson.rt.reportProgressFlag);
            sp.setReportScoreFlag(dJson.rt.reportScoreFlag);
        } else if (msg.what == code10) {
            msg.arg1 = -1;
            UserShared sp = new UserShared(x.app());
            // The raw recommended-school JSON is stored before it is parsed or sent to the
            // listener.
            sp.setRecommondData(msg.obj.toString());/*保存当前推荐的学校列表信息*/
            MainSchoolHomesEntity dJson = GsonUtils.fromJsonType((String) msg.obj, MainSchoolHomesEntity.class);
            refreshFinishedListen.performSchoolUi(dJson.rt);
        } else if (msg.what == code11) {
            msg.arg1 = -1;
            MainSchoolHomesEntity dJson = GsonUtils.fromJsonType((String) msg.obj, MainSchoolHomesEntity.class);
            refreshFinishedListen.performFavoriteSchoolUi(dJson.rt);
        } else if (msg.what == code12) {
            msg.arg1 = -1;
            FollowEntity dJson = GsonUtils.fromJsonType((String) msg.obj, FollowEntity.class);
            refreshFinishedListen.performFollowSchoolUI(dJson.rt);
        } else if (msg.what == code13) {
            msg.arg1 = -1;
            FollowEntity dJson = GsonUtils.fromJsonType((String) msg.obj, FollowEntity.class);
            refreshFinishedListen.performUnFollowSchoolUI(dJson.rt);
        } else if (msg.what == code14) {
            msg.arg1 = -1;
            MainSchoolHomesEntity.MyselfSchoolHomeEntity dJson = GsonUtils.fromJsonType((String) msg.obj, MainSchoolHomesEntity.MyselfSchoolHomeEntity.class);
            refreshFinishedListen.performMyselfSchooldata(dJson.rt);
        } else if (msg.what == code15) {
            msg.arg1 = -1;
            BannerBean dJson = GsonUtils.fromJsonType((String) msg.obj, BannerBean.class);
            refreshFinishedListen.performBannerUI(dJson.getRt());
        } else if (msg.what == code16) {
            msg.arg1 = -1;
        }


        // Find-page failure: replay twoCcache if it parses with a non-empty rt and return true;
        // otherwise report null lists and return false.
        if (msg.arg1 == 1) {  //当第一次请求发生了错误
            if (!TextUtils.isEmpty(twoCcache)) {
                FindPage2CJson json = GsonUtil.parseJsonToBean(twoCcache, FindPage2CJson.class);
                if (json != null && json.rt != null && !json.rt.isEmpty()) {
                    handleDate(json.rt, null);
                    return true;
                }
            }
            if (refreshFinishedListen != null) {
                refreshFinishedListen.onListRefreshFinished(null, null);
            }
            return false;
        } else if (msg.arg1 == 2) { //当第二次请求发生了错误
            if (!TextUtils.isEmpty(cache)) {
                MainCourseInfoJson cacheJson = GsonUtil.parseJsonToBean(cache, MainCourseInfoJson.class);
                goHandle(cacheJson, null);
                return false;
            }
        } else if (msg.arg1 == code7) {//动态对应的错误。
            refreshFinishedListen.getDynamicById(null);
        } else if (msg.what == code9) {
        }
        if (msg.what == MyBaseUtil.timeout && msg.arg1 == 2 && !TextUtils.isEmpty(cache)) {
            MainCourseInfoJson cacheJson = GsonUtil.parseJsonToBean(cache, MainCourseInfoJson.class);
            goHandle(cacheJson, null);
            return false;
        }
        // Reached by every message that did not return earlier, including successful replies from
        // branches that fall through.
        if (requestErrorListener != null) {
            requestErrorListener.onRequestError(msg);
        }

        return false;
    }

    /**
     * 处理第二次请求首页的结果
     */
    private void goHandle(MainCourseInfoJson json, String jsonStr) {
        // Builds one CourseTypeDto per map entry, in the map's iteration order. A null bcCourse
        // still yields an empty list, which is delivered.
        if (json != null && json.rt != null) {
            ArrayList<MainCourseInfoJson.CourseTypeDto> mainCourseList = new ArrayList<>();
            if (json.rt.bcCourse != null) {
                for (Map.Entry<Integer, List<BCCourseInfo>> entry : json.rt.bcCourse.entrySet()) {
                    MainCourseInfoJson.CourseTypeDto dto = new MainCourseInfoJson.CourseTypeDto();
                    dto.courseType = entry.getKey();
                    dto.bccList = entry.getValue();
                    mainCourseList.add(dto);
                }
            }
            if (onLoadFinishedListener != null) {
                onLoadFinishedListener.onListLoadFinished(mainCourseList, jsonStr);
            }
        }
    }

    /**
     * 处理发现页请求的结果
     */
    private void handleDate(HashMap<String, ArrayList<FindPage2CJson.VideoInfo>> dataMap, String jsonStr) {
        // Reads the keys "banners" and "classifications". A missing or empty banner list leaves
        // bannerInfo null, and that null is still passed to onBannerRefreshFinished.
        ArrayList<FindPage2CJson.VideoInfo> bannerList = dataMap.get("banners");
        ArrayList<FindPage2CJson.VideoInfo> classifications = dataMap.get("classifications");
        NewMainCourseInfo bannerInfo = null;
        if (bannerList != null && !bannerList.isEmpty()) {
            bannerInfo = new NewMainCourseInfo();
            bannerInfo.type = NewMainCourseInfo.BANNER;
            bannerInfo.title = "banner";
            bannerInfo.videos = bannerList;
        }
        ArrayList<NewMainCourseInfo> list = new ArrayList<>();
        if (!CollectionsUtil.isListEmpty(classifications)) {
            for (int i = 0; i < classifications.size(); i++) {
                FindPage2CJson.VideoInfo info = classifications.get(i);
                // Empty classifications are removed from the parsed list itself and i is stepped
                // back, so i counts only kept entries: for [empty, A, B], A gets index 0 and B
                // gets index 1.
                if (info.videos == null || info.videos.isEmpty()) {
                    classifications.remove(info);
                    i--;
                    continue;
                }
                NewMainCourseInfo mainCourseInfo = new NewMainCourseInfo();
                mainCourseInfo.videos = info.videos;
                mainCourseInfo.title = info.typeName;
                mainCourseInfo.typeId = info.typeId;
                mainCourseInfo.typeTag = info.typeTag;
                // The type follows position among kept entries: 0 is EXCELLENT, 1 is LECTURE, 2 is
                // VIP, and 3 onward is EXTRA.
                switch (i) {
                    case 0:
                        mainCourseInfo.type = NewMainCourseInfo.EXCELLENT;
                        break;
                    case 1:
                        mainCourseInfo.type = NewMainCourseInfo.LECTURE;
                        break;
                    case 2:
                        mainCourseInfo.type = NewMainCourseInfo.VIP;
                        break;
                    default:
                        mainCourseInfo.type = NewMainCourseInfo.EXTRA;
                        break;
                }
                list.add(mainCourseInfo);
            }
        }
        // Both callbacks are skipped when no refresh listener is set; the list passed on may be
        // empty.
        if (refreshFinishedListen != null) {
            refreshFinishedListen.onListRefreshFinished(list, jsonStr);
            refreshFinishedListen.onBannerRefreshFinished(bannerInfo);
        }
    }
}
