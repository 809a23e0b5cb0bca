/*
 * Implements the recommend Model by forwarding each call to one request on the service from
 * RetrofitClient.getApiService() and returning its Observable. It covers the course filter names,
 * a paged recommended-course list, the user's selected courses, recommended course packs, and
 * adding or removing a single course in the cart.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.RecommendContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class RecommendEngineImpl implements RecommendContract.Model {

    /**
     * Unlike most calls here, the result is a bare FillterNameInfo rather than one wrapped in
     * BaseEntity.
     */
    @Override
    public Observable<FillterNameInfo> getFillterNameData() {
        return RetrofitClient.getApiService().requestCourseFillter();
    }

    @Override
    public Observable<BaseEntity<List<Course>>> getRecommendCourseData(String schoolId, String provinceId, String classifyId, int pageNum, int pageSize, int sortBy) {
        return RetrofitClient.getApiService().requestCourseRecommend(schoolId, provinceId, classifyId, pageNum, pageSize, sortBy);
    }

    @Override
    public Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String termId, String schoolId, String userId) {
        return RetrofitClient.getApiService().requestUserSelectCourse(termId, schoolId, userId);
    }

    @Override
    public Observable<BaseEntity<List<BoutiqueChoiceItem>>> getCoursePackData(String termId, String schoolId, String userId) {
        return RetrofitClient.getApiService().requestRecommendCoursePack(termId, schoolId, userId);
    }

    /**
     * Adding and removing a course use the paired requestAdd2ShopCart2 and requestDel2ShopCart2
     * calls.
     */
    @Override
    public Observable<BaseEntity<String>> getAddCartData(String termId, String schoolId, String userId, String courseId) {
        return RetrofitClient.getApiService().requestAdd2ShopCart2(termId, schoolId, userId, courseId);
    }

    @Override
    public Observable<BaseEntity<String>> getDelCartData(String termId, String schoolId, String userId, String courseId, String recruitId) {
        return RetrofitClient.getApiService().requestDel2ShopCart2(termId, schoolId, userId, courseId);
    }
}
