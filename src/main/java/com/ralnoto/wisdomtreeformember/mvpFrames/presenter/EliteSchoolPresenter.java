/*
 * Fetches one page of school data through the model on an io thread and hands it to the view on
 * the Android main thread. Each request's Subscription is kept in mSubscriptions, so detachView
 * can unsubscribe any still running; attachView has to run before getFamousSchool or detachView,
 * since only it creates that container. A failed request still reaches the view, as an empty
 * FamousSchoolInfo.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FamousSchoolInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 名校页面presenter
 */

public class EliteSchoolPresenter extends EliteSchoolContract.Presenter {
    /**
     * Holds every pending request of this presenter; null until attachView runs, emptied by
     * detachView.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull EliteSchoolContract.View viewHandle) {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel = null;
        this.mView = null;
        // clear() unsubscribes each pending request and leaves the container reusable, so a later
        // getFamousSchool still works.
        this.mSubscriptions.clear();
    }

    @Override
    public void getFamousSchool(int pageNum, int pageSize, int accessCountFlag) {
        Subscription subscribe = this.mModel.getFamousSchoolData(pageNum, pageSize, accessCountFlag)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<FamousSchoolInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty page ends the list. mView is null once the fragment is destroyed; a
                        // later answer reaches no view.
                        if (EliteSchoolPresenter.this.mView != null) {
                            EliteSchoolPresenter.this.mView.performFamousSchoolUI(new FamousSchoolInfo());
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<FamousSchoolInfo> dataEntity) {
                        EliteSchoolPresenter.this.mView.performFamousSchoolUI(dataEntity.getRt());
                    }
                });
        // Registered so detachView can cancel it if the answer has not come yet.
        mSubscriptions.add(subscribe);
    }
}
