/*
 * Fetches seven kinds of course report for a course and user. Every one is delivered as a
 * SelectCoursePeoCount to the same ReportHttp callback, performReportDetailsUI. Each method builds
 * its API call, runs it on the RxJava IO scheduler and observes on the Android main thread. It
 * then unwraps the BaseEntity with getRt() and registers the Subscription in mSubscriptions.
 * Because all results share one callback, a view that starts two reports at once receives them in
 * response order and cannot tell them apart by the callback. detachView drops the view and clears
 * the registered subscriptions, and failures produce no callback.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.expertreview.bean.SelectCoursePeoCount;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.Perents;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportPresenter extends Perents {
    /**
     * Read in each onNext at delivery time, so a view must stay attached while any report request
     * is pending.
     */
    private ReportHttp viewHandle;

    /**
     * Attaches the view immediately, so a report can be requested right after construction.
     */
    public ReportPresenter(ReportHttp viewHandle) {
        this.attachView(viewHandle);
    }

    public void attachView(@NonNull ReportHttp viewHandle) {
        this.viewHandle = viewHandle;
    }


    /**
     * Clearing mSubscriptions here covers every report request started through this presenter.
     */
    public void detachView() {
        this.viewHandle = null;
        mSubscriptions.clear();
    }


    /**
     * Course selection count report. courseId and userId are forwarded unchanged.
     */
    public void getCourseSelectCountReprot(String courseId, String userId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestCourseSelectCountReprot(courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectCoursePeoCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // No error path: the view gets no call and keeps its current content.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<SelectCoursePeoCount> listBaseEntity) {
                        // Delivered on the main thread. The payload from getRt() is passed through
                        // without checks.
                        viewHandle.performReportDetailsUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Online completion rate report, with the same arguments and callback as the selection count
     * report.
     */
    public void getOnlineDoneRateReprot(String courseId, String userId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestOnlineDoneRateReprot(courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectCoursePeoCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<SelectCoursePeoCount> listBaseEntity) {
                        viewHandle.performReportDetailsUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Average login count report, delivered to the shared performReportDetailsUI callback.
     */
    public void getAvgLoginCountReprot(String courseId, String userId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestAvgLoginCountReprot(courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectCoursePeoCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<SelectCoursePeoCount> listBaseEntity) {
                        viewHandle.performReportDetailsUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Course meeting report, following the same pattern.
     */
    public void getMeetCourseReprot(String courseId, String userId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestMeetCourseReprot(courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectCoursePeoCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<SelectCoursePeoCount> listBaseEntity) {
                        viewHandle.performReportDetailsUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }


    /**
     * The only report with an extra parameter. type is forwarded as a string beside courseId and
     * userId, and the presenter does not interpret it.
     */
    public void getSroceReprot(String courseId, String userId, String type) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestSroceReprot(courseId, userId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectCoursePeoCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<SelectCoursePeoCount> listBaseEntity) {
                        viewHandle.performReportDetailsUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Student satisfaction report, delivered to the shared callback like the others.
     */
    public void getStuSatisfyReprot(String courseId, String userId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestStuSatisfyReprot(courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectCoursePeoCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<SelectCoursePeoCount> listBaseEntity) {
                        viewHandle.performReportDetailsUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }


    /**
     * Teacher allocation report; its result is indistinguishable by callback from the other six.
     */
    public void getTeacherAllocateReprot(String courseId, String userId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestTeacherAllocateReprot(courseId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectCoursePeoCount>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<SelectCoursePeoCount> listBaseEntity) {
                        viewHandle.performReportDetailsUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

}
