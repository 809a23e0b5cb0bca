/*
 * Implements the boutique-choice Model. Each method forwards its arguments unchanged to one
 * request on the service from RetrofitClient.getApiService() and returns that Observable. No
 * filtering, caching or threading happens here, so callers choose where to subscribe and observe.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.NationBoutique;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.BoutiqueChoiceContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class BoutiqueChoiceEngineImpl implements BoutiqueChoiceContract.Model {
    @Override
    public Observable<BaseEntity<List<BoutiqueChoiceItem>>> getBoutiquePackData(String termId, String schoolId, String userId) {
        return RetrofitClient.getApiService().requestBoutiqueChoice(termId, schoolId, userId);
    }

    /**
     * Adds a whole course pack to the cart through requestAdd2ShopCart, keyed by coursePackId.
     */
    @Override
    public Observable<BaseEntity<String>> getAddCartData(String termId, String schoolId, String userId, String coursePackId) {
        return RetrofitClient.getApiService().requestAdd2ShopCart(termId, schoolId, userId, coursePackId);
    }

    /**
     * Adds a single course through requestAdd2ShopCart2, keyed by courseId; the other engines use
     * the same call to add one course.
     */
    @Override
    public Observable<BaseEntity<String>> addCartData(String termId, String schoolId, String userId, String courseId) {
        return RetrofitClient.getApiService().requestAdd2ShopCart2(termId, schoolId, userId, courseId);
    }

    /**
     * Removes a course pack from the cart, keyed by coursePackId just as getAddCartData adds it.
     */
    @Override
    public Observable<BaseEntity<String>> getDelCartData(String termId, String schoolId, String userId, String coursePackId) {
        return RetrofitClient.getApiService().requestDel2ShopCartPack(termId, schoolId, userId, coursePackId);
    }

    @Override
    public Observable<BaseEntity<String>> getAddCoursePackCount(String coursePackId) {
        return RetrofitClient.getApiService().requestAddCourseAsCount(coursePackId);
    }

    /**
     * Paging and sort values are passed as strings here, unlike the int paging in other engines.
     */
    @Override
    public Observable<BaseEntity<NationBoutique>> getNationBoutiqueCourseData(String pageNum, String pageSize, String sortBy) {
        return RetrofitClient.getApiService().requestNationBoutiqueCourse(pageNum, pageSize, sortBy);
    }

    @Override
    public Observable<BaseEntity<Map<String, String>>> getUserSelectCourseData(String termId, String schoolId, String userId) {
        return RetrofitClient.getApiService().requestUserSelectCourse(termId, schoolId, userId);
    }
}
