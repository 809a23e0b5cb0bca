/*
 * Contract the main course screen implements for its presenter: controls for the progress, refresh
 * and load indicators, plus one setter per kind of result, with toasts coming from BaseView.
 * NewMainCoursePresenterImpl calls these methods only while it still holds the view. A nested
 * listener reports clicks on a video item.
 */
package com.ralnoto.wisdomtreeformember.customs.prerenter;

import com.ralnoto.wisdomtreeformember.customs.base.BaseView;
import com.ralnoto.wisdomtreeformember.customs.bean.BannerBean;
import com.ralnoto.wisdomtreeformember.customs.bean.Dynamic;
import com.ralnoto.wisdomtreeformember.customs.bean.DynamicTypeInfo;
import com.ralnoto.wisdomtreeformember.customs.bean.FindPage2CJson;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.MainCourseInfoJson;
import com.ralnoto.wisdomtreeformember.customs.bean.NewMainCourseInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.my.vo.VipCenter;

import java.util.ArrayList;
import java.util.List;

public interface NewMainCourseView extends BaseView {

    void showProgress();

    void hideProgress();

    void hideRefresh();

    /**
     * NewMainCoursePresenterImpl passes true after each refresh and after a load with no data, and
     * false after a load that returned data.
     */
    void hideLoad(boolean hide);

    /**
     * The presenter calls this only with a non-null, non-empty list.
     */
    void setRefreshedData(ArrayList<NewMainCourseInfo> alList);

    void setBannerRefreshData(NewMainCourseInfo list);

    /**
     * The presenter calls this only with a non-null, non-empty list.
     */
    void setLoadedData(ArrayList<MainCourseInfoJson.CourseTypeDto> alList);

    void setVipCenterData(List<VipCenter> data);

    void setDynamicData(List<DynamicTypeInfo> data);

    void getAllCollectId(List<Integer> data);

    void getLeaningNum(int data);

    void getDynamicById(Dynamic data);

    void getExportReviewEntry(ExpertReviewSomeInfo.RtEntity data);

    void getSchoolHome(String data);

    void performSchoolHome(ArrayList<FollowingSchool> alList);

    void performFavoriteSchool(ArrayList<FollowingSchool> alList);

    void performFollowSchool(String SchoolId);

    void performUnFollowSchool(String SchoolId);

    void performMyselfSchool(FollowingSchool data);

    void performBannerUI(List<BannerBean.RtEntity> data);

    /**
     * Receives the video entry of a tapped course item.
     */
    interface OnCourseClickListener {
        void onCourseClick(FindPage2CJson.VideoInfo vo);

    }
}
