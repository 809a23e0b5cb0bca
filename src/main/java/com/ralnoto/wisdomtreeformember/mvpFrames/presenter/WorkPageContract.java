/*
 * Declares the MVP contract for the work page. Model lists the backend queries as RxJava
 * Observables, View lists one perform...UI callback per result, and Presenter names the requests a
 * concrete presenter must start. The three parts line up by payload type: most Model calls return
 * a BaseEntity wrapping exactly the type some View callback takes, for example getWkNoticeLists
 * giving List<WkBanner> for performSchoolBannerUI. Presenter methods return void, so results reach
 * the screen only through the View callbacks.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkBanner;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkPageDataInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkSchoolDetail;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface WorkPageContract {

    /**
     * Every query here except getAppConfigData wraps its payload in BaseEntity; getAppConfigData
     * returns SchoolHomesEntity directly.
     */
    interface Model extends BaseModel {

        Observable<SchoolHomesEntity> getAppConfigData();

        Observable<BaseEntity<List<WkBanner>>> getWkNoticeLists(String xuexiao_id, String term_id);

        /**
         * Many queries return the same WkPageDataInfo type for different counts, so the separate
         * View callbacks are what keep those answers apart.
         */
        Observable<BaseEntity<WkPageDataInfo>> getRunningCourseCountData(String school_id, String term_id);

        Observable<BaseEntity<WkPageDataInfo>> getSelectCourseCount(String userId, String term_id);

        /**
         * Returns ArrayList rather than List to match performRecommendSchoolsUI, so changing the
         * type on one side means changing it on the other.
         */
        Observable<BaseEntity<ArrayList<FollowingSchool>>> getRecommendSchoolsData(String schoolId, String userId, String term_id, String type, String page_size);

        /**
         * Shares the same five parameters as getRecommendSchoolsData and getHeadSchoolDetail but
         * differs in payload: one school instead of a list, or instead of a WkSchoolDetail.
         */
        Observable<BaseEntity<FollowingSchool>> getMySelfSchoolHomeData(String schoolId, String userId, String term_id, String type, String page_size);

        Observable<BaseEntity<WkSchoolDetail>> getHeadSchoolDetail(String schoolId, String userId, String term_id, String type, String page_size);

        Observable<BaseEntity<List<BoutiqueChoiceItem>>> getSchoolRunning(String schoolId, String userId, String term_id);

        Observable<BaseEntity<WkPageDataInfo>> getSchoolStudyTotal(String schoolId, String userId, String termId);

        Observable<BaseEntity<WkPageDataInfo>> getSchoolRegisterNumber(String school_id);

        /**
         * Unlike the count queries, this takes only term_id and returns a list, which
         * performSchoolDayLoginUI receives whole.
         */
        Observable<BaseEntity<List<WkPageDataInfo>>> getSchoolDayLoginData(String term_id);

        /*获取考试总结果统计*/
        Observable<BaseEntity<WkPageDataInfo>> getScoreResultTotalData(String schoolId, String xuexiao_id);

        Observable<BaseEntity<WkPageDataInfo>> getMeetCourseCountData(String school_id, String term_id);

        /*获取全部课程数*/
        Observable<BaseEntity<WkPageDataInfo>> getCourseCountBySchoolIdData(String school_id);

        /*获取老师数量*/
        Observable<BaseEntity<WkPageDataInfo>> getTeacherCountData(String school_id, String term_id);

        /*获取导入课程数*/
        Observable<BaseEntity<WkPageDataInfo>> getImportCourseCountData(String school_id, String term_id);

    }

    /**
     * Each callback takes the bare payload, not the BaseEntity wrapper, so whoever calls it must
     * unwrap the Model result first.
     */
    interface View extends BaseView {

        void performSchoolBannerUI(List<WkBanner> wkNoticeList);

        void performRunningCourseCountUI(WkPageDataInfo wkPageData);

        void performRecommendSchoolsUI(ArrayList<FollowingSchool> wkPageData);

        void performSchoolDetailsDataUI(WkSchoolDetail wkPageData);

        void performMySelfSchoolHomeUI(FollowingSchool wkPageData);

        void performSchoolRunningDataUI(List<BoutiqueChoiceItem> boutiqueChoiceItems);

        void performStudyTotalUI(WkPageDataInfo wkPageDataInfo);

        void performSchoolDayLoginUI(List<WkPageDataInfo> wkPageDataMsg);

        void performTeacherCountUI(WkPageDataInfo wkPageData);

        void performSchoolRegistUI(WkPageDataInfo wkPageData);

        /*查询考试总成绩*/
        void performScoreResultTotalUI(WkPageDataInfo wkPageData);

        void performMeetCourseCountUI(WkPageDataInfo wkPageData);

        /**
         * Pairs with getSelectCourseCount, which is keyed by userId rather than a school id.
         */
        void performSelectCourseCountUI(WkPageDataInfo wkPageData);

        /*查询当前学校所有课程*/
        void performCourseCountBySchoolIdUI(WkPageDataInfo wkPageData);

        /*查询导入课程数*/
        void performImportCourseCountUI(WkPageDataInfo wkPageData);
    }

    /**
     * Bound to this contract's Model and View through BasePresenter. Every request method is
     * protected abstract, so only the same package or a subclass can call it.
     */
    abstract static class Presenter extends BasePresenter<Model, View> {

        protected abstract void getAppConfig();

        protected abstract void getWkNoticeListsData(String school_id, String term_id);

        protected abstract void getRunningCourseCount(String school_id, String term_id);

        protected abstract void getSelectCourseCountData(String userId, String term_id);

        protected abstract void getRecommendSchools(String schoolId, String userId, String term_id, String type, String page_size);

        protected abstract void getMySelfSchoolHome(String schoolId, String userId, String term_id, String type, String page_size);

        protected abstract void getHeadSchoolDetailData(String schoolId, String userId, String term_id, String type, String page_size);

        protected abstract void getSchoolRunningData(String school_id, String userId, String term_id);

        protected abstract void getSchoolStudyTotalData(String school_id, String userId, String term_id);

        protected abstract void getSchoolRegisterNumberData(String school_id);

        protected abstract void getSchoolDayLogin(String term_id);

        /*获取考试总成绩*/
        protected abstract void getScoreResultTotal(String schoolId, String xuexiao_id);

        protected abstract void getMeetCourseCount(String school_id, String term_id);

        /*获取当前学校所有课程*/
        protected abstract void getCourseCountBySchoolId(String school_id);

        /*获取老师数量*/
        protected abstract void getTeacherCount(String school_id, String term_id);

        /*获取导入课程数数量*/
        protected abstract void getImportCourseCount(String school_id, String term_id);

        /**
         * Takes this contract's View rather than the generic BaseView, so the presenter can reach
         * every perform...UI callback.
         */
        protected abstract void attachView(@NonNull View view);

        protected abstract void detachView();
    }
}
