/*
 * Loads live-course search results for a category and keyword through a SearchLiveContract.Model
 * on an io thread and passes them to the view's performLiveUI on the Android main thread. The
 * Subscription is kept in mSubscriptions, created by attachView and cleared by detachView, so
 * attachView must run first.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 大专场详情页面presenter
 */

public class NewCollectionDetailsPresenter extends NewCollectionDetailsContract.Presenter {
    /**
     * Pending requests; null before attachView.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull SearchLiveContract.View viewHandle) {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel = null;
        this.mView = null;
        this.mSubscriptions.clear();
    }

    @Override
    public void getCollectionLivetData(String categoryId, String keyword) {
        // getSearchLiveData emits SearchLiveCourseInfo directly, not wrapped in BaseEntity, so
        // onNext forwards the whole object.
        Subscription subscribe = this.mModel.getSearchLiveData(categoryId, keyword)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchLiveCourseInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SearchLiveCourseInfo dataEntity) {
                        mView.performLiveUI(dataEntity);
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
