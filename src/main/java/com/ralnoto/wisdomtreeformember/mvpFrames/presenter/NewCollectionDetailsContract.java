/*
 * Declares the MVP roles of a collection detail page whose model returns SearchLiveCourseInfo as
 * an Observable for a category id and keyword; the abstract presenter is typed on
 * SearchLiveContract's model and view, so implementations attach a SearchLiveContract.View and
 * call a SearchLiveContract.Model.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;

import rx.Observable;

/**
 * 大专场详情MVPcontract类
 */


public interface NewCollectionDetailsContract {
    interface Model extends BaseModel {
        Observable<SearchLiveCourseInfo> getCollectionLiveData(@NonNull String categoryId, String keyword);
    }

    interface View extends BaseView {
        void performLiveUI(SearchLiveCourseInfo mLiveInfo);
    }

    abstract class Presenter extends BasePresenter<SearchLiveContract.Model, SearchLiveContract.View> {
        abstract void attachView(@NonNull SearchLiveContract.View viewHandle);

        abstract void detachView();

        abstract void getCollectionLivetData(String categoryId, String keyword);
    }
}
