/*
 * Requests a course run report for one course and hands the CourseRunReportInfo to an attached
 * StudyDetailsHttp view. The call runs on the RxJava IO scheduler, is observed on the Android main
 * thread, and is unwrapped with getRt() before reaching performReprotUI. The Subscription is added
 * to mSubscriptions, which detachView clears after nulling the view. Errors and completion leave
 * the view untouched.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.expertreview.bean.CourseRunReportInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.Perents;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StudyDetailsPresenter extends Perents {
    private StudyDetailsHttp viewHandle;

    public StudyDetailsPresenter(StudyDetailsHttp viewHandle) {
        this.attachView(viewHandle);
    }

    public void attachView(@NonNull StudyDetailsHttp viewHandle) {
        this.viewHandle = viewHandle;
    }


    public void detachView() {
        this.viewHandle = null;
        mSubscriptions.clear();
    }


    /**
     * courseId is the only input and is forwarded unchanged. Repeated calls start separate
     * requests, each calling performReprotUI once when it succeeds.
     */
    public void getReprotListDetailData(String courseId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestCourseRunReprot(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<CourseRunReportInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<CourseRunReportInfo> listBaseEntity) {
                        viewHandle.performReprotUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }
}
