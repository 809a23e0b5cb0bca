/*
 * Declares the data operations for the main course screen and the two listener interfaces that
 * receive their results. The list operations take a type string and a cache flag, and report
 * through the listener passed in. The other operations take no listener, so how their results are
 * delivered is not decided here.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import com.ralnoto.wisdomtreeformember.customs.bean.BannerBean;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicTypeInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.MainCourseInfoJson;
import com.ralnoto.wisdomtreeformember.customs.bean.NewMainCourseInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;

import java.util.ArrayList;
import java.util.List;

public interface NewMainCourseModel {
    /**
     * Appends the next page for the given type; the result reaches the listener's
     * onListLoadFinished with a tag.
     */
    void loadMoreData(OnLoadFinishedListener listener,String type,boolean cache);

    /**
     * Reloads the list for the given type; results go to the refresh listener.
     */
    void refreshListView(OnRefreshFinishedListen listener,String type,boolean cache);
     void getBanner();
    void getaddAdHitsData(String id, String action);

    void getSchoolHome();
    void getFavoriteSchools(String userId);


    void getInterestNum();

    void getExportReviewCourse();

    void getFollowSchool(String attentionId, String user_id);

    void getUnFollowSchool(String attentionId, String user_id);

    void getDynamicById(String user_id);

    void getMySelfSchoolHome(String user_id, String nowTime,String ten,String schoolId, String instr);

    void getListRecommendSchool();


    /**
     * Receives pages added by loadMoreData, tagged so callers can tell which request produced
     * them.
     */
    interface OnLoadFinishedListener {

        void onListLoadFinished(ArrayList<MainCourseInfoJson.CourseTypeDto> list,String tag);
    }
    /**
     * Receives refresh results. It also has callbacks for banners, schools, VIP, expert reviews,
     * dynamics and follow changes, so one implementer handles all screen updates.
     */
    interface OnRefreshFinishedListen{

        void onVipCheckResult(boolean vip, String vipTime);


        void getLeaningNum(int learningNum);

        void onListRefreshFinished(ArrayList<NewMainCourseInfo> list,String tag);

        void onBannerRefreshFinished(NewMainCourseInfo info);

        void performBannerUI(List<BannerBean.RtEntity> banners);

        void performSchoolUi(ArrayList<FollowingSchool> schools);
        void performFavoriteSchoolUi(ArrayList<FollowingSchool> schools);
        void getAllCollectId(List<Integer> collectId);

        void getVipCenter(List<VipCenter> vipInfoList);

        void getExportReviewEntry(ExpertReviewSomeInfo.RtEntity rtEntity);


        void performFollowSchoolUI(String attentionId);

        void performUnFollowSchoolUI(String attentionId);

        void getDynamicById(Dynamic dynamic);

        void performMyselfSchooldata(FollowingSchool followingSchool);

        void getDynamicType(List<DynamicTypeInfo> dynamicTypename);

        void getSchoolHome(String listener);



    }


}
