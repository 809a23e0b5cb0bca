/*
 * Presenter for a study-detail screen: it asks StudyDetailEngine for course report data and filter
 * category names. Each request runs on the RxJava io scheduler, and the unwrapped getRt() payload
 * is handed to the View on the Android main thread. attachView must come first, because it creates
 * the engine and the CompositeSubscription that every request is added to.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.StudyDetailEngine;
import com.ralnoto.wisdomtreeformember.mvpFrames.engine.StudyDetailEngineImpl;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class StudyDetailPresenter implements StudyDetailContract.Presenter {
    private StudyDetailContract.View mStudyDetailView;
    private StudyDetailEngine mStudyDetailEngineImpl;
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull StudyDetailContract.View viewHandle) {
        this.mStudyDetailView = viewHandle;
        // A fresh engine and subscription set are made on each attach, so a reattached presenter
        // starts with no requests left over from before.
        mStudyDetailEngineImpl = new StudyDetailEngineImpl();
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mStudyDetailView = null;
        this.mStudyDetailEngineImpl = null;
        // clear() unsubscribes every held request but leaves the set usable, so pending requests
        // stop delivering results once the View is released.
        mSubscriptions.clear();
    }

    @Override
    public void getContentData(String zhuId, String term_id, int type, int page, String duo_time, String provinceId) {
        // The six arguments go to the engine unchanged. subscribeOn runs the network work on the
        // io pool, and observeOn brings every callback back to the main thread, where the View may
        // touch widgets.
        Subscription subscribe = mStudyDetailEngineImpl.getStudyGradientData(zhuId, term_id, type, page, duo_time, provinceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseEntity<List<AllUniversityCourseReportData>>>() {
            @Override
            public void onCompleted() {
                mStudyDetailView.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // Any failure reaches the View only as onUIError; the Throwable itself is not
                // passed on.
                mStudyDetailView.onUIError();
            }

            @Override
            public void onNext(BaseEntity<List<AllUniversityCourseReportData>> allUniversityCourseReportData) {
                // Only the rt payload of the BaseEntity wrapper is forwarded.
                mStudyDetailView.performCourseUI(allUniversityCourseReportData.getRt());
            }
        });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getProvinceFillterMeau(String type, String page_size) {
        // Same threading as getContentData; the category list from getRt() goes to
        // performFillterNameUI.
        Subscription subscribe = mStudyDetailEngineImpl.getFillterNameData(type, page_size).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @Override
                    public void onNext(BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>> fillterNameInfo) {
                        mStudyDetailView.performFillterNameUI(fillterNameInfo.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }

}
