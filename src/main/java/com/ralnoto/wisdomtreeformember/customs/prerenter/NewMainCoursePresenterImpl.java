/*
 * Presenter between the main course screen's view and its model. The public request methods
 * forward straight to a NewMainCourseModelImpl, which is built with this presenter as its
 * listener, and the callback methods push results back to the view. Every callback that touches
 * the view first checks viewImpl, which onDestory clears, so results that arrive after the screen
 * is gone are dropped. Refresh results are cached in MemberApplication.config with a timestamp and
 * reused for up to one hour. VIP status is written to MemberApplication.isVip, and the VIP end
 * time goes to ACache.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import android.os.Message;
import android.text.TextUtils;

import com.ralnoto.wisdomtreeformember.base.MemberApplication;
import com.ralnoto.wisdomtreeformember.customs.bean.BannerBean;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicTypeInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.MainCourseInfoJson;
import com.ralnoto.wisdomtreeformember.customs.bean.NewMainCourseInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.liveChannels.utils.ACache;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.vlcplayer.util.CollectionsUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.x;

/**
 * Presenter层
 */
public class NewMainCoursePresenterImpl implements NewMainCoursePresenter,
        NewMainCourseModel.OnRefreshFinishedListen, NewMainCourseModel.OnLoadFinishedListener,
        RequestErrorListener {

    private final String cacheKeyOld = "newAllCourseList";
    private String cacheKeyNew = "newAllCourseList2";
    private final String cacheKeyTimeOld = "newAllCourseListTime";
    private final String cacheKeyTimeNew = "newAllCourseListTime2";

    /**
     * Screen the presenter reports to; onDestory sets it to null, after which the callbacks skip
     * all view calls.
     */
    private NewMainCourseView viewImpl;
    private NewMainCourseModel modelImpl;
    /**
     * Per-app ACache store, used here only to keep the member's VIP end time keyed by user id.
     */
    private final ACache mACache;

    public NewMainCoursePresenterImpl(NewMainCourseView v) {
        this.viewImpl = v;
        this.modelImpl = new NewMainCourseModelImpl(this);
        mACache = ACache.get(x.app(), true);
    }

    /**
     * 获取会员的权益列表
     */
    public void getInterestNum() {
        modelImpl.getInterestNum();
    }

    /**
     * 获取会员添加学校的列表
     */
    public void getSchoolHome() {
        modelImpl.getSchoolHome();
    }

    /**
     * 获取首页轮播列表
     */
    public void getBanner() {
        modelImpl.getBanner();
    }

    /**
     * 获取自己学校的主页信息
     */
    public void getMySelfSchoolHome(String schoolId, String uuid, String sourcetype, String version, String client) {
        modelImpl.getMySelfSchoolHome(schoolId, uuid, sourcetype, version, client);
    }

    public void getaddAdHits(String userId, String adId) {
        modelImpl.getaddAdHitsData(userId, adId);
    }

    public void getDynamicById(String dynamicId) {
        modelImpl.getDynamicById(dynamicId);
    }

    public void getExportReview() {
        modelImpl.getExportReviewCourse();
    }

    public void getRecommendSchools() {
        modelImpl.getListRecommendSchool();
    }

    public void getFavoriteSchools(String memberId) {
        modelImpl.getFavoriteSchools(memberId);
    }

    public void FollowSchool(String memberId, String schoolId) {
        modelImpl.getFollowSchool(memberId, schoolId);
    }

    public void unFollowSchool(String memberId, String schoolId) {
        modelImpl.getUnFollowSchool(memberId, schoolId);
    }

    /**
     * 下拉刷新
     *
     * @param isFirst    是不是第一次请求，true代表第一次请求,显示加载框
     * @param isUseCache 是不是用缓存，true代表有缓存
     */
    @Override
    public void refreshListView(boolean isFirst, boolean isUseCache) {
        // Only the first request shows the progress indicator; onListRefreshFinished or
        // onRequestError hides it again, together with the refresh indicator.
        if (isFirst) {
            viewImpl.showProgress();
        }

        //获取发现列表的缓存
        String cache = MemberApplication.config.getTwoCNewFindCache(null);
        //获取缓存的时间
        long time = MemberApplication.config.getTwoCNewFindCacheTime(0);

        //是否采用缓存数据
        if (isUseCache) {
            // The cache is used only when it is non-empty and younger than one hour (3,600,000
            // ms). If it was saved 30 minutes ago, 1,800,000 < 3,600,000, so the cached JSON is
            // passed with true. At 61 minutes the age is 3,660,000 and a network fetch is forced.
            // A stored time of 0 always fails the check.
            if (!TextUtils.isEmpty(cache) && (System.currentTimeMillis() - time < 60 * 60 * 1000)) {
                //有缓存,用缓存
                modelImpl.refreshListView(this, cache, true);
            } else {
                //没有缓存,重新获取
                modelImpl.refreshListView(this, null, false);
            }
        } else {
            //不用缓存，重新获取
            modelImpl.refreshListView(this, null, false);
        }
    }

    @Override
    public void loadMoreData(boolean isFirst) {
    }

    @Override
    public void onDestory() {
        // Drops the view reference so later model callbacks become no-ops instead of touching a
        // destroyed screen.
        viewImpl = null;
    }

    @Override
    public void onRequestError(Message msg) {
        // Both indicators are hidden before RequestUtil decides on a toast, so the screen leaves
        // its loading state even for error codes that show no message.
        if (viewImpl != null) {
            viewImpl.hideProgress();
            viewImpl.hideRefresh();
            RequestUtil.onRequestError(msg, viewImpl);
        }
    }

    /*
     * 将后台返回的Json 解析成List<NewMainCourseInfo> ,直接缓存到本地
     */
    @Override
    public void onListRefreshFinished(ArrayList<NewMainCourseInfo> result, String cacheJson) {
        if (viewImpl != null) {

            // Only a non-empty parsed page is cached, together with its raw JSON and the current
            // time, so a failed or empty response never overwrites the last good cache or resets
            // its one-hour age.
            if (!TextUtils.isEmpty(cacheJson) && !CollectionsUtil.isListEmpty(result)) {
                //缓存第一页的结果到本地
                MemberApplication.config.setTwoCNewFindCache(cacheJson);
                MemberApplication.config.setTwoCNewFindCacheTime(System.currentTimeMillis());
            }

            viewImpl.hideProgress();
            viewImpl.hideRefresh();
            // Passes true after every refresh, whether or not data arrived; onListLoadFinished
            // passes false only when a load returned data.
            viewImpl.hideLoad(true);
            if (result != null && !result.isEmpty()) {
                //有结果,放入recyclerView
                viewImpl.setRefreshedData(result);
            } else {
                loadMoreData(true);
            }
        }
    }

    /**
     * These result callbacks only relay model data to the matching view method, and only while the
     * view is still attached.
     */
    @Override
    public void getVipCenter(List<VipCenter> data) {
        if (viewImpl != null) viewImpl.setVipCenterData(data);
    }

    @Override
    public void getDynamicType(List<DynamicTypeInfo> data) {
        if (viewImpl != null) viewImpl.setDynamicData(data);
    }

    @Override
    public void getAllCollectId(List<Integer> data) {
        if (viewImpl != null) viewImpl.getAllCollectId(data);
    }

    @Override
    public void getLeaningNum(int data) {
        if (viewImpl != null) viewImpl.getLeaningNum(data);
    }

    @Override
    public void onVipCheckResult(boolean isVip, String endTime) {
        // A VIP result stores the end time as epoch milliseconds under "vipEndTime_" plus the
        // current user id, so each account on the device keeps its own expiry.
        if (isVip) {
            // 会员到期时间的存储
            try {
                // 接口时间是北京时间
                SimpleDateFormat dateFormat = new SimpleDateFormat(
                        "yyyy-MM-dd HH:mm:ss", Locale.CHINA);
                // The pattern expects year-month-day hour:minute:second text; any other form
                // throws, is caught below and skips the cache write.
                Date date = dateFormat.parse(endTime);
                // 计算得到的时间毫秒数
                long vipEndTime = date.getTime();

                // 按用户id缓存会员到期时间
                mACache.put("vipEndTime_" + new UserShared(x.app()).getId(),
                        vipEndTime);

            } catch (Exception e) {
                e.printStackTrace();
                // 格式错误
            }

            // The flag is set to true even when the end time failed to parse, so it never depends
            // on the cache write succeeding.
            MemberApplication.isVip = true;
        } else {
            MemberApplication.isVip = false;
        }
    }

    @Override
    public void getDynamicById(Dynamic data) {
        if (viewImpl != null) viewImpl.getDynamicById(data);
    }

    @Override
    public void getExportReviewEntry(ExpertReviewSomeInfo.RtEntity data) {
        if (viewImpl != null) viewImpl.getExportReviewEntry(data);
    }

    @Override
    public void getSchoolHome(String data) {
        if (viewImpl != null) viewImpl.getSchoolHome(data);
    }

    @Override
    public void performSchoolUi(ArrayList<FollowingSchool> data) {
        if (viewImpl != null) viewImpl.performSchoolHome(data);
    }

    @Override
    public void performFavoriteSchoolUi(ArrayList<FollowingSchool> data) {
        if (viewImpl != null) viewImpl.performFavoriteSchool(data);
    }


    @Override
    public void performFollowSchoolUI(String data) {
        if (viewImpl != null) viewImpl.performFollowSchool(data);
    }

    @Override
    public void performUnFollowSchoolUI(String data) {
        if (viewImpl != null) viewImpl.performUnFollowSchool(data);
    }

    @Override
    public void performMyselfSchooldata(FollowingSchool data) {
        if (viewImpl != null) viewImpl.performMyselfSchool(data);
    }

    @Override
    public void performBannerUI(List<BannerBean.RtEntity> data) {
        if (viewImpl != null) viewImpl.performBannerUI(data);
    }

    @Override
    public void onListLoadFinished(ArrayList<MainCourseInfoJson.CourseTypeDto> result, String cacheJson) {
        if (viewImpl != null) {
            if (!TextUtils.isEmpty(cacheJson)) {
            }
            // A non-empty page goes to setLoadedData and hideLoad receives false; a null or empty
            // page shows a toast and hideLoad receives true.
            if (result != null && !result.isEmpty()) {
                //有结果,放入recyclerView
                viewImpl.setLoadedData(result);
                viewImpl.hideLoad(false);
            } else {
                viewImpl.showToast("加载失败,请稍后再试");
                viewImpl.hideLoad(true);
            }
        }
    }


    @Override
    public void onBannerRefreshFinished(NewMainCourseInfo bannerInfo) {

    }

}
