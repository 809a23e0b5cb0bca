/*
 * Runs a teacher page's two requests, the paged teacher list and the filter categories, each by
 * subscribing to the model on an io thread and delivering on the Android main thread. Every
 * Subscription joins mSubscriptions, which attachView creates and detachView clears, so attachView
 * has to come first and detach cancels whatever is still in flight. The two requests differ on
 * failure: a list error sends an empty TeacherCourseInfo to the view, a filter error sends
 * nothing.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.course.vo.TeacherCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 名师页面presenter
 */

public class FamousTeacherPresenter extends FamousTeacherContract.Presenter {
    /**
     * Pending requests of both kinds; null until attachView runs.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull FamousTeacherContract.View viewHandle) {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel = null;
        this.mView = null;
        this.mSubscriptions.clear();
    }

    @Override
    public void getFamousTeacher(String categoryId, int pageNum, int pageSize, String name) {
        Subscription subscribe = this.mModel.getFamousTeacherData(categoryId, pageNum, pageSize, name)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<TeacherCourseInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An empty page ends the list. mView is null once the fragment is destroyed; a
                        // later answer reaches no view.
                        if (FamousTeacherPresenter.this.mView != null) {
                            FamousTeacherPresenter.this.mView.performFamousTeacherUI(new TeacherCourseInfo());
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<TeacherCourseInfo> dataEntity) {
                        FamousTeacherPresenter.this.mView.performFamousTeacherUI(dataEntity.getRt());
                    }
                });
        // Registered so detachView can cancel it; a second call while one is pending adds another,
        // and each answer reaches the view when it arrives.
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getTeacherFillterMeau() {
        Subscription subscribe = this.mModel.getFillterNameData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>> dataEntity) {
                        // The view gets the category list unwrapped from BaseEntity.getRt().
                        mView.performFillterNameUI(dataEntity.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
