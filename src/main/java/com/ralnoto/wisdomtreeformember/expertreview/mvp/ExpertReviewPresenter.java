/*
 * Fetches expert review data from the Retrofit API service and hands each result to an attached
 * ExpertReviewHttp view. Every request method follows one pattern: build the call, run it on the
 * RxJava IO scheduler, and observe on the Android main thread. It then unwraps the BaseEntity with
 * getRt(), passes the payload to one view callback and registers the Subscription in the inherited
 * mSubscriptions. The constructor attaches the view, and detachView releases it and clears those
 * subscriptions. Completion and errors produce no view callback.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FilterBean;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExpertReviewSomeInfo;
import com.ralnoto.wisdomtreeformember.expertreview.bean.ExportCourse;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.Perents;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExpertReviewPresenter extends Perents {
    /**
     * Target of every result callback. attachView sets it and detachView nulls it. Each onNext
     * reads it directly at delivery time, so a view must be attached whenever a result can arrive.
     */
    private ExpertReviewHttp viewHandle;

    /**
     * Attaches the view at once, so request methods can be called straight after construction.
     */
    public ExpertReviewPresenter(ExpertReviewHttp viewHandle) {
        this.attachView(viewHandle);
    }

    /**
     * Replaces any earlier view. Requests already in flight deliver to the new one, because onNext
     * reads the field only when the result arrives.
     */
    public void attachView(@NonNull ExpertReviewHttp viewHandle) {
        this.viewHandle = viewHandle;
    }


    /**
     * Call when the view goes away. It drops the view reference and clears the subscriptions the
     * request methods added.
     */
    public void detachView() {
        this.viewHandle = null;
        mSubscriptions.clear();
    }


    /**
     * Requests expert review course data filtered by user, group and subject. All five values are
     * forwarded unchanged as strings, so the caller formats paging itself, e.g. pageno "1" and
     * pageSize "20".
     */
    public void getReviewCourseDetailData(String userId, String groupId, String subjectId, String pageno, String pageSize) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestExpertReview(userId, groupId, subjectId, pageno, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<ExportCourse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request ends here without any view call, so the view keeps what it
                    // last showed.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<ExportCourse> listBaseEntity) {
                        // Runs on the main thread because of observeOn, so the view may update UI
                        // directly. Whatever getRt() returns is passed on as is.
                        viewHandle.performExpertReviewCourseUI(listBaseEntity.getRt());
                    }

                });
        // Registering the subscription lets detachView clear it along with the others.
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Same request without a userId. Its result goes to the same performExpertReviewCourseUI
     * callback, so the view cannot tell which overload produced it.
     */
    public void getReviewCourseDetailData(String groupId, String subjectId, String pageno, String pageSize) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestExpertReview(groupId, subjectId, pageno, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<ExportCourse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<ExportCourse> listBaseEntity) {
                        viewHandle.performExpertReviewCourseUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }


    /**
     * Takes no parameters and delivers the ExpertReviewSomeInfo summary through
     * performExpertReviewCourseNumUI.
     */
    public void getReviewCourseNum() {
        Subscription rxSubscription = RetrofitClient.getApiService().requestExpertReviewCourseNum()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<ExpertReviewSomeInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<ExpertReviewSomeInfo> listBaseEntity) {
                        viewHandle.performExpertReviewCourseNumUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Province filter list for one user. It shares performExpertReviewCourseProvinceUI with the
     * parameterless overload below.
     */
    public void getExprotReviewProvinces(String userId) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestExprotReviewProvinces(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<FilterBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<FilterBean>> listBaseEntity) {
                        viewHandle.performExpertReviewCourseProvinceUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Province filter list without a user id; result handling is identical to the overload above.
     */
    public void getExprotReviewProvinces() {
        Subscription rxSubscription = RetrofitClient.getApiService().requestExprotReviewProvinces()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<FilterBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<FilterBean>> listBaseEntity) {
                        viewHandle.performExpertReviewCourseProvinceUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Subject filter list under parent id pid for a user, delivered through
     * performExpertReviewCourseSubjectUI.
     */
    public void getExprotReviewSubjectByPid(String userId, String pid) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestExprotReviewSubjectByPid(userId, pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<FilterBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<FilterBean>> listBaseEntity) {
                        viewHandle.performExpertReviewCourseSubjectUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }

    /**
     * Same subject request without a user id. If both overloads run together, the callback fires
     * once per response, in arrival order.
     */
    public void getExprotReviewSubjectByPid(String pid) {
        Subscription rxSubscription = RetrofitClient.getApiService().requestExprotReviewSubjectByPid(pid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<FilterBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<FilterBean>> listBaseEntity) {
                        viewHandle.performExpertReviewCourseSubjectUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }
}
