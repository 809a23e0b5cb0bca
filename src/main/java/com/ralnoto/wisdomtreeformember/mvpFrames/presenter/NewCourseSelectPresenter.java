/*
 * Serves three independent requests for a course-selection screen: the cart count, brief info for
 * a given school and order, and brief info with no arguments. Each subscribes to the model on an
 * io thread, delivers on the Android main thread, and is added to mSubscriptions, which attachView
 * creates and detachView clears, so attachView must come first. Each onNext passes the
 * BaseEntity's rt payload to the view; a failed request reaches no view method.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.NotLoginBrief;
import com.ralnoto.wisdomtreeformember.course.vo.YuSelectInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class NewCourseSelectPresenter extends NewCourseSelectContract.Presenter {
    /**
     * Pending requests of all three kinds; null before attachView.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull NewCourseSelectContract.View viewHandle) {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel = null;
        this.mView = null;
        this.mSubscriptions.clear();
    }

    @Override
    public void getCartNum(String termId, String schoolId, String userId) {
        // userId is passed as the model's third argument, objType.
        Subscription subscribe = this.mModel.getCartNumData(termId,schoolId,userId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<String> code) {
                        // The count arrives as the String payload and is passed on unparsed.
                        mView.performCartNumUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getBriefInfo(String schoolId, String orderNo) {
        // Keyed by school id and order number, in that order.
        Subscription subscribe = this.mModel.getBriefInfoData(schoolId,orderNo)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<YuSelectInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<YuSelectInfo> data) {
                        // Resolves to the YuSelectInfo overload of performbriefUI.
                        mView.performbriefUI(data.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getBriefInfoForNotLogin() {
        // The argument-free model overload is picked here.
        Subscription subscribe = this.mModel.getBriefInfoData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<NotLoginBrief>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<NotLoginBrief> data) {
                        // Resolves to the NotLoginBrief overload, so the view tells the two brief
                        // answers apart by type.
                        mView.performbriefUI(data.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
