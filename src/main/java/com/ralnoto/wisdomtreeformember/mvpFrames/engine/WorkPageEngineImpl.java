/*
 * Work-page model that maps each dashboard query onto one Retrofit service call and returns the
 * resulting observable untouched. Most methods use getApiService. The recommended-schools and
 * own-school-home methods use getApiServiceCom, a second service from RetrofitClient. Nothing is
 * stored between calls and nothing is subscribed here; the presenter decides threads and reads the
 * payload. All results come wrapped in BaseEntity except the app config call, which yields
 * SchoolHomesEntity directly.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.WorkPageContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkBanner;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkPageDataInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkSchoolDetail;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WorkPageEngineImpl implements WorkPageContract.Model {

    /**
     * Returns the BoutiqueChoiceItem list for a term, school and user, taken from
     * requestBoutiqueChoice.
     */
    @Override
    public Observable<BaseEntity<List<BoutiqueChoiceItem>>> getSchoolRunning(String term, String schoolId, String userId) {
        return RetrofitClient.getApiService()
                .requestBoutiqueChoice(term, schoolId, userId);
    }

    /**
     * Sends five strings to requestHeadSchoolDetail in this order: user id, uuid, school id,
     * source type, version.
     */
    @Override
    public Observable<BaseEntity<WkSchoolDetail>> getHeadSchoolDetail(String userId, String uuid, String schoolId, String sourcetype, String version) {
        return RetrofitClient.getApiService()
                .requestHeadSchoolDetail( userId, uuid,schoolId, sourcetype, version);
    }

    /**
     * Returns WkBanner items from requestBannerDetail for the term and school.
     */
    @Override
    public Observable<BaseEntity<List<WkBanner>>> getWkNoticeLists(String termId, String schoolId) {
        return RetrofitClient.getApiService()
                .requestBannerDetail(termId, schoolId);
    }

    /**
     * Sends only the school id; the register count comes back inside a WkPageDataInfo.
     */
    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getSchoolRegisterNumber(String schoolId) {
        return RetrofitClient.getApiService()
                .requestResigtNunDetail(schoolId);
    }

    /**
     * From here through getImportCourseCountData, each count method answers with a single
     * WkPageDataInfo, except getSchoolDayLoginData, which answers with a list. The methods differ
     * in the endpoint and in which ids they send.
     */
    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getSelectCourseCount(String schoolId, String termId) {
        return RetrofitClient.getApiService()
                .requestSelectCourseNumDetail(schoolId, termId);
    }

    /**
     * pracTullLession is passed through as the third argument, after schoolId and termId.
     */
    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getSchoolStudyTotal(String schoolId, String termId, String pracTullLession) {
        return RetrofitClient.getApiService()
                .requestSchoolStudyTotal(schoolId, termId, pracTullLession);
    }

    /**
     * The first argument here is commTriggleId, not a school id, and it is sent before termId.
     */
    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getScoreResultTotalData(String commTriggleId, String termId) {
        return RetrofitClient.getApiService()
                .requestScoreResultTotal(commTriggleId, termId);
    }

    /**
     * Unlike the count calls around it, this answers with a List of WkPageDataInfo for the school.
     */
    @Override
    public Observable<BaseEntity<List<WkPageDataInfo>>> getSchoolDayLoginData(String schoolId) {
        return RetrofitClient.getApiService()
                .requestSchoolDayLogin(schoolId);
    }

    /**
     * Sends the role id after the school id, so the count can be narrowed by role on the service
     * side.
     */
    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getTeacherCountData(String schoolId, String roleId) {
        return RetrofitClient.getApiService()
                .requestTeacherCount(schoolId, roleId);
    }

    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getCourseCountBySchoolIdData(String schoolId) {
        return RetrofitClient.getApiService()
                .requestCourseCountBySchoolId(schoolId);
    }

    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getMeetCourseCountData(String schoolId, String termId) {
        return RetrofitClient.getApiService()
                .requestMeetCourseCount(schoolId, termId);
    }

    /**
     * Same argument shape as getMeetCourseCountData: school id first, then the term.
     */
    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getRunningCourseCountData(String schoolId, String term) {
        return RetrofitClient.getApiService()
                .requestRunningCourseCount(schoolId,term);
    }

    @Override
    public Observable<BaseEntity<WkPageDataInfo>> getImportCourseCountData(String schoolId, String termId) {
        return RetrofitClient.getApiService()
                .requestImportCourseCount(schoolId, termId);
    }

    /**
     * Goes through getApiServiceCom instead of getApiService. The five identity and client strings
     * are passed in order, and the schools come back as an ArrayList.
     */
    @Override
    public Observable<BaseEntity<ArrayList<FollowingSchool>>> getRecommendSchoolsData(String userId, String uuid,String schoolId, String sourcetype, String client) {
        return RetrofitClient.getApiServiceCom()
                .requestRecommendSchools(userId, uuid,schoolId,sourcetype,client);
    }

    /**
     * Uses the same service and argument order as getRecommendSchoolsData, but returns a single
     * FollowingSchool.
     */
    @Override
    public Observable<BaseEntity<FollowingSchool>> getMySelfSchoolHomeData(String userId, String uuid, String schoolId, String sourcetype, String client) {
        return RetrofitClient.getApiServiceCom()
                .requestMySelfSchoolHome(userId, uuid,schoolId,sourcetype,client);
    }

    /**
     * Takes no arguments and returns SchoolHomesEntity without the BaseEntity wrapper, so callers
     * read its fields directly.
     */
    @Override
    public Observable<SchoolHomesEntity> getAppConfigData() {
        return RetrofitClient.getApiService()
                .requestAppConfig();
    }
}
