/*
 * Implements the new-recommend-course Model by forwarding each call, arguments unchanged, to one
 * request on the service from RetrofitClient.getApiService(). It covers a paged list of
 * recommended courses filtered by school and province, the province filter menu, adding a single
 * course to the cart, and the user's selected courses.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.NewRecommendFilter;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.NewRecommendCourseContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class NewRecommendCourseEngineImpl implements NewRecommendCourseContract.Model {
    @Override
    public Observable<BaseEntity<List<Course>>> getRecommendCourseData(String schoolId, String provinceId, int pageNum, int pageSize, String sortBy) {
        return RetrofitClient.getApiService().requestRecommendCourseData(schoolId, provinceId, pageNum, pageSize, sortBy);
    }

    @Override
    public Observable<BaseEntity<NewRecommendFilter>> getFillterProvinceData() {
        return RetrofitClient.getApiService().requestFilterCourseProvinceMuneData();
    }

    @Override
    public Observable<BaseEntity<String>> getAddCartData(String termId, String schoolId, String userId, String courseId) {
        return RetrofitClient.getApiService().requestAdd2ShopCart2(termId, schoolId, userId, courseId);
    }

    /**
     * Returns the user's selected courses as a string-to-string map wrapped in BaseEntity.
     */
    @Override
    public Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String termId, String schoolId, String userId) {
        return RetrofitClient.getApiService().requestUserSelectCourse(termId, schoolId, userId);
    }

}
