/*
 * Runs the university course-report search. getContentData sends one paged request on the IO
 * scheduler and passes the rt list to the view on the main thread. The Subscription joins the
 * CompositeSubscription that attachView creates, so attachView has to come first. detachView nulls
 * the model and view and unsubscribes any request still running.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SearchUniversityPresenter extends SearchUniversityContract.Presenter {
    /**
     * Null until attachView runs; it holds every search started since then.
     */
    private CompositeSubscription mSubscriptions;
    @Override
    public void attachView(@NonNull SearchUniversityContract.View rootView) {
        mSubscriptions=new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel=null;
        this.mView=null;
        mSubscriptions.clear();
    }

    @Override
    public void getContentData(String userId, String termId, String searchStr, int pageNum, int pageSize) {
        Subscription subscription=mModel.getSearchUniversityData(userId,termId,searchStr,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<AllUniversityCourseReportData>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the stack trace is printed and the view gets a new empty
                        // ArrayList. A view that is still attached therefore receives a non-null
                        // list on error, and can show an empty result.
                        e.printStackTrace();
                        // mView is null once the fragment is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            mView.performUniversityUI(new ArrayList<AllUniversityCourseReportData>());
                        }
                    }

                    @Override
                    public void onNext(final BaseEntity<List<AllUniversityCourseReportData>> listBaseEntity) {
                        // On success the rt list is passed on as it is.
                        mView.performUniversityUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);

    }
}
