/*
 * Runs the live-course search requests. Each method calls one model Observable on the IO
 * scheduler, hands the result to its view callback on the main thread, and stores the Subscription
 * in one CompositeSubscription. attachView must be called before any request because it creates
 * that container. detachView nulls the model and view and unsubscribes everything still running.
 * onError is empty in all three requests, so the view hears only about successes.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.live.vo.LiveCourseName;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchLivePresenter extends SearchLiveContract.Presenter {
    /**
     * Null until attachView runs; every request method adds its Subscription here, and detachView
     * clears them together.
     */
    private CompositeSubscription mSubscriptions;
    @Override
    public void attachView(@NonNull SearchLiveContract.View rootView) {
        // rootView is not stored by this method; the callbacks use the inherited mView field.
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel=null;
        this.mView=null;
        // clear() cancels every request still in flight and leaves the container empty but usable.
        mSubscriptions.clear();
    }

    @Override
    public void getContentData(String recruitId,String isSelect) {
        // The whole SearchLiveCourseInfo reply goes to performLiveUI; it is not unwrapped to an rt
        // field as in the name search below.
        Subscription subscription=mModel.getSearchLiveData(recruitId,isSelect)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SearchLiveCourseInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SearchLiveCourseInfo courses) {
                        mView.performLiveUI(courses);
                    }
                });
        mSubscriptions.add(subscription);
    }

    /**
     * The id is passed to getLiveCourseData as its lessonId, and the full ReplayVideoEnterty reply
     * goes to performLiveCourse unchanged.
     */
    @Override
    public void getLiveCourseById(final String liveId) {
        Subscription subscription=mModel.getLiveCourseData(liveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReplayVideoEnterty>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ReplayVideoEnterty Entity) {
                        mView.performLiveCourse(Entity);
                    }
                });
        mSubscriptions.add(subscription);

    }

    @Override
    public void getRequestliveNameData(String searchStr) {
        // Only the rt list inside the BaseEntity reaches performCourseNameUI.
        Subscription subscription=mModel.getSearchLiveCourseNameData(searchStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<LiveCourseName>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<List<LiveCourseName>> listBaseEntity) {
                        mView.performCourseNameUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);

    }
}
