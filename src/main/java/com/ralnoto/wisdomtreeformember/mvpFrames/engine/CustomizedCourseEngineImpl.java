/*
 * Implements the customized-course Model by forwarding each call to one request on the service
 * from RetrofitClient.getApiService() and returning its Observable unchanged.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.CustomizedCourseContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class CustomizedCourseEngineImpl implements CustomizedCourseContract.Model {
    /**
     * Takes no arguments, so the request carries no term, school or user ids.
     */
    @Override
    public Observable<BaseEntity<List<Course>>> getCustomizedCourseData() {
        return RetrofitClient.getApiService().requestCustomizedCourse();
    }

    /**
     * Adds one course by courseId through the same requestAdd2ShopCart2 call used by the other
     * engines.
     */
    @Override
    public Observable<BaseEntity<String>> getAddCartData(String termId, String schoolId, String userId, String courseId) {
        return RetrofitClient.getApiService().requestAdd2ShopCart2(termId, schoolId, userId, courseId);
    }

    @Override
    public Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String termId, String schoolId, String userId) {
        return RetrofitClient.getApiService().requestUserSelectCourse(termId, schoolId, userId);
    }
}
