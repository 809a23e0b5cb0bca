/*
 * Implements the new-course-select Model by forwarding each call to a request on the service from
 * RetrofitClient.getApiService(). It fetches the cart count and, through two overloads of
 * getBriefInfoData, a course brief.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.NotLoginBrief;
import com.ralnoto.wisdomtreeformember.course.vo.YuSelectInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewCourseSelectContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class NewCourseSelectEngineImpl implements NewCourseSelectContract.Model {

    @Override
    public Observable<BaseEntity<String>> getCartNumData(String termId, String schoolId, String userId) {
        return RetrofitClient.getApiService().requestCartNum(termId, schoolId, userId);
    }

    /**
     * With a term and school id this asks for the YuSelectInfo brief.
     */
    @Override
    public Observable<BaseEntity<YuSelectInfo>> getBriefInfoData(String termId, String schoolId) {
        return RetrofitClient.getApiService().requestNewCourseBrief(termId, schoolId);
    }

    /**
     * The no-argument overload asks for the NotLoginBrief brief through requestBriefNotLogin, so
     * it sends no user, term or school ids.
     */
    @Override
    public Observable<BaseEntity<NotLoginBrief>> getBriefInfoData() {
        return RetrofitClient.getApiService().requestBriefNotLogin();
    }
}
