/*
 * Implements the inner-theme recommend Model with course-pack calls only: add a pack to the cart,
 * remove it, and request requestAddCourseAsCount for it. Each call goes straight to the service
 * from RetrofitClient.getApiService(), the same three calls BoutiqueChoiceEngineImpl makes.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.RecommendInnerThemeContract;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import rx.Observable;

/**
 * ::Model层的实现::
 */

public class RecommendInnerThemeEngineImpl implements RecommendInnerThemeContract.Model {

    @Override
    public Observable<BaseEntity<String>> getAddCartData(String termId, String schoolId, String userId, String coursePackId) {
        return RetrofitClient.getApiService().requestAdd2ShopCart(termId, schoolId, userId, coursePackId);
    }

    @Override
    public Observable<BaseEntity<String>> getDelCartData(String termId, String schoolId, String userId, String coursePackId) {
        return RetrofitClient.getApiService().requestDel2ShopCartPack(termId, schoolId, userId, coursePackId);
    }

    @Override
    public Observable<BaseEntity<String>> getAddCoursePackCount(String coursePackId) {
        return RetrofitClient.getApiService().requestAddCourseAsCount(coursePackId);
    }
}
