/*
 * Loads the list of terms from the API service and passes it to an attached ReportDetailHttp view
 * via performTermUI. The parameterless request runs on the RxJava IO scheduler and delivers on the
 * Android main thread. Its Subscription is kept in mSubscriptions so detachView can clear it after
 * dropping the view. A failed request calls nothing on the view.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.Term;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.Perents;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportDetailPresenter extends Perents {
    private ReportDetailHttp viewHandle;

    public ReportDetailPresenter(ReportDetailHttp viewHandle) {
        this.attachView(viewHandle);
    }

    public void attachView(@NonNull ReportDetailHttp viewHandle) {
        this.viewHandle = viewHandle;
    }


    public void detachView() {
        this.viewHandle = null;
        mSubscriptions.clear();
    }


    /**
     * Each call issues a fresh request, and the view receives performTermUI once per successful
     * response.
     */
    public void getTerms() {
        Subscription rxSubscription = RetrofitClient.getApiService().requestTermsData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<Term>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<Term>> listBaseEntity) {
                        viewHandle.performTermUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }
}
