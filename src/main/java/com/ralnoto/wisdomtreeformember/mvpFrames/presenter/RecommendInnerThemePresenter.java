/*
 * Each request method takes an Observable from mModel, subscribes on the io scheduler, delivers on
 * the main thread and adds the Subscription to mSubscriptions; detachView clears them all and
 * drops the model and view. attachView must therefore run before any request, because it is where
 * mSubscriptions is created.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 主题（课程包）列表的 Presenter：加入/移出购物车、记录课程包访问次数。
 * 请求在 io 线程执行，结果在主线程交给 View。
 */
public class RecommendInnerThemePresenter extends RecommendInnerThemeContract.Presenter {

    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull RecommendInnerThemeContract.View viewHandle) {
        // Only the subscription container is created here, and viewHandle is not stored by this
        // method; calling attachView again replaces the container, leaving earlier subscriptions
        // outside it.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        // With mModel null, no request may be started after detachView.
        this.mModel = null;
        this.mView = null;
        // clear unsubscribes every pending request, so no onNext reaches the nulled view, and
        // leaves the container usable.
        mSubscriptions.clear();
    }

    @Override
    public void getadd2CartShop(String termId, String schoolId, String userId, String courseId) {
        Subscription subscription = mModel.getAddCartData(termId, schoolId, userId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pack was not added: the view says so. mView is null once the fragment
                        // is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            mView.onRequestError("添加购物车失败请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<String> code) {
                        // rt is passed to the view unchanged; its meaning is decided by
                        // performAddCartUI.
                        mView.performAddCartUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getDel2CartShop(String appId, String termId, String schoolId, String courseId) {
        Subscription subscription = mModel.getDelCartData(appId, termId, schoolId, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed removal is swallowed: the view gets no callback, so it keeps
                    // whatever state it showed before the request.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> code) {
                        mView.performDelCartUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getaddCoursePackAccessCount(String packageId) {
        Subscription subscription = mModel.getAddCoursePackCount(packageId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed count update is likewise swallowed without telling the view.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> code) {
                        mView.performAddCourseCountUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
