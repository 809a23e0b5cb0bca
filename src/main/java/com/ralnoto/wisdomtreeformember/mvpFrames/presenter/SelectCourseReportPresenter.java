/*
 * Runs the six union report queries. Each public method sends one model request on the IO
 * scheduler, unwraps the rt payload on the main thread and gives it to the View callback with the
 * matching name. All Subscriptions share one CompositeSubscription. attachView creates it and must
 * precede any query; detachView nulls the model and view and unsubscribes whatever is still
 * pending. onError is empty in all six requests, so a failed query never reaches the view. Because
 * the requests are independent, they can be started together and finish in any order.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.unionreport.bean.SelectReportInfo;
import com.ralnoto.wisdomtreeformember.unionreport.bean.UnionLogin;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SelectCourseReportPresenter extends SelectCourseReportContract.Presenter {
    /**
     * Null until attachView runs; it collects every query's Subscription so that detachView can
     * cancel them in one call.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull SelectCourseReportContract.View rootView) {
        // rootView is not stored by this method; the callbacks go through the inherited mView
        // field.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel = null;
        this.mView = null;
        // clear() unsubscribes each pending query and empties the container without disposing it.
        mSubscriptions.clear();
    }

    @Override
    public void getSelectReport(String unionId, String proId) {
        // Sends unionId and proId to getSelectReportData; the SelectReportInfo in rt goes to
        // performSelectReportUI.
        Subscription subscription = mModel.getSelectReportData(unionId, proId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectReportInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<SelectReportInfo> listBaseEntity) {
                        mView.performSelectReportUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getListProLogin(String unionId, Integer limitDay) {
        // The only list query. unionId and limitDay go to getListProLoginData, and the rt list of
        // UnionLogin goes to performListProLogintUI.
        Subscription subscription = mModel.getListProLoginData(unionId, limitDay)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<UnionLogin>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<List<UnionLogin>> listBaseEntity) {
                        mView.performListProLogintUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getSelectStudy(String unionId, String proId) {
        // Sends unionId and proId to getSelectStudyData and forwards rt to performSelectStudyUI.
        Subscription subscription = mModel.getSelectStudyData(unionId, proId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectReportInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<SelectReportInfo> listBaseEntity) {
                        mView.performSelectStudyUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getSelectQa(String unionId, String proId) {
        // Sends unionId and proId to getSelectQaData and forwards rt to performSelectQaUI.
        Subscription subscription = mModel.getSelectQaData(unionId, proId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectReportInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<SelectReportInfo> listBaseEntity) {
                        mView.performSelectQaUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getSelectMeet(String unionId, String proId) {
        // Sends unionId and proId to getSelectMeetData and forwards rt to performSelectMeetUI.
        Subscription subscription = mModel.getSelectMeetData(unionId, proId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectReportInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<SelectReportInfo> listBaseEntity) {
                        mView.performSelectMeetUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getSelectScore(String unionId, String proId) {
        // Sends unionId and proId to getSelectScoreData and forwards rt to performSelectScoreUI.
        Subscription subscription = mModel.getSelectScoreData(unionId, proId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<SelectReportInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<SelectReportInfo> listBaseEntity) {
                        mView.performSelectScoreUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
