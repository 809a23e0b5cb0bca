/*
 * Implements the select-course report model by passing each query to the Retrofit API service from
 * RetrofitClient and returning that observable unchanged. No method keeps state, picks threads or
 * maps results. The subscriber chooses the schedulers and reads the BaseEntity wrapper. Arguments
 * are passed on in the order received.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.SelectCourseReportContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectReportInfo;
import com.ralnoto.wisdomtreeformember.unionreport.bean.UnionLogin;

import java.util.List;

import rx.Observable;

public class SelectCourseReportEngineImpl implements SelectCourseReportContract.Model {
    @Override
    public Observable<BaseEntity<SelectReportInfo>> getSelectReportData(String termId, String userId) {
        return RetrofitClient.getApiService()
                .RequestSelectReport(termId, userId);
    }

    /**
     * The Integer page size is turned into text by string concatenation before the call. For
     * example, 20 is sent as "20", and a null pageSize becomes "null" instead of throwing.
     */
    @Override
    public Observable<BaseEntity<List<UnionLogin>>> getListProLoginData(String termId, Integer pageSize) {
        return RetrofitClient.getApiService()
                .RequestListProLoginData(termId, pageSize + "");
    }

    @Override
    public Observable<BaseEntity<SelectReportInfo>> getSelectStudyData(String termId, String userId) {
        return RetrofitClient.getApiService()
                .RequestSelectStudy(termId, userId);
    }

    @Override
    public Observable<BaseEntity<SelectReportInfo>> getSelectQaData(String term, String teacherId) {
        return RetrofitClient.getApiService()
                .RequestSelectQaData(term, teacherId);
    }

    @Override
    public Observable<BaseEntity<SelectReportInfo>> getSelectMeetData(String term, String teacherId) {
        return RetrofitClient.getApiService()
                .RequestSelectMeetData(term, teacherId);
    }

    @Override
    public Observable<BaseEntity<SelectReportInfo>> getSelectScoreData(String term, String userId) {
        return RetrofitClient.getApiService()
                .RequestSelectScore(term, userId);
    }
}
