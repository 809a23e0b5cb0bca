/*
 * Declares the three roles of a school listing's MVP wiring: a model that returns one page of
 * FamousSchoolInfo wrapped in BaseEntity as an Observable, a view that renders one
 * FamousSchoolInfo, and an abstract presenter, typed on both, that is attached, asked for pages,
 * then detached.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import rx.Observable;

/**
 * 名校主页面MVPcontract类
 */


public interface EliteSchoolContract {
    interface Model extends BaseModel {
        Observable<BaseEntity<FamousSchoolInfo>> getFamousSchoolData(int pageNum, int pageSize, int accessCountFlag);
    }

    interface View extends BaseView {
        void performFamousSchoolUI(FamousSchoolInfo teacher);
    }

    abstract class Presenter extends BasePresenter<Model, View> {
        abstract void attachView(@NonNull View viewHandle);

        abstract void detachView();

        /**
         * The three ints are handed to Model.getFamousSchoolData in the same order by the
         * presenter.
         */
        abstract void getFamousSchool(int pageNum, int pageSize, int accessCountFlag);
    }
}
