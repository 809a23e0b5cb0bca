/*
 * Declares the MVP roles of a course-selection screen: a model offering a cart count and two
 * brief-info requests, one keyed by school id and order number and one taking no arguments, each
 * wrapped in BaseEntity; a view with a method per result, where performbriefUI is overloaded by
 * payload type; and an abstract presenter that is attached, asked, then detached.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.NotLoginBrief;
import com.ralnoto.wisdomtreeformember.course.vo.YuSelectInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import rx.Observable;

public interface NewCourseSelectContract {
    interface Model extends BaseModel {
        Observable<BaseEntity<String>> getCartNumData(String termId, String schoolId, String objType);
        Observable<BaseEntity<YuSelectInfo>> getBriefInfoData(String schoolId,String orderNo);
        Observable<BaseEntity<NotLoginBrief>> getBriefInfoData();
    }

    interface View extends BaseView {
        void performCartNumUI(String data);
        void performbriefUI(YuSelectInfo info);
        void performbriefUI(NotLoginBrief info);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void attachView(@NonNull View viewHandle);

        abstract void detachView();

        /**
         * The presenter forwards the third argument as the model's objType.
         */
        abstract void getCartNum(String termId,String schoolId,String userId);
        abstract void getBriefInfo(String schoolId,String orderNo);
        abstract void getBriefInfoForNotLogin();
    }
}
