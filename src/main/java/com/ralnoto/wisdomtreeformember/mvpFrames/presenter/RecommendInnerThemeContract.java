/*
 * Declares the MVP roles of a theme page: a model that adds and deletes cart items and sends a
 * count request for a course pack, each answering a BaseEntity of String; a view with one method
 * per answer; and an abstract presenter that is attached, asked, then detached.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import rx.Observable;

public interface RecommendInnerThemeContract {
    interface Model extends BaseModel {
        Observable<BaseEntity<String>> getAddCartData(String termId, String schoolId, String userId, String courseId);
        Observable<BaseEntity<String>> getDelCartData(String appId, String termId, String schoolId, String courseId);
        /**
         * Keyed by pack id alone; the presenter's getaddCoursePackAccessCount names it packageId.
         */
        Observable<BaseEntity<String>> getAddCoursePackCount(String packId);
    }

    interface View extends BaseView {
        void performAddCartUI(String data);
        void performDelCartUI(String data);
        void performAddCourseCountUI(String data);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void attachView(@NonNull View viewHandle);

        abstract void detachView();

        abstract void getadd2CartShop(String termId, String schoolId, String userId, String courseId);
        /**
         * Unlike RecommendContract's delete, this one takes no user id.
         */
        abstract void getDel2CartShop(String appId, String termId, String schoolId, String courseId);
        abstract void getaddCoursePackAccessCount(String packageId);
    }
}
