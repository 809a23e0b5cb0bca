/*
 * Fetches paged forum statistics for a course and user, then passes the ForumDto list to an
 * attached ForumHttp view. The request runs on the RxJava IO scheduler and delivers on the Android
 * main thread. The result is unwrapped with getRt() and handed to performAverageForumUI. The
 * Subscription goes into mSubscriptions so detachView can clear it after dropping the view.
 * Failures call nothing on the view.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.expertreview.bean.ForumDto;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.Perents;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.retrofit.RetrofitClient;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ForumPresenter extends Perents {
    private ForumHttp viewHandle;

    public ForumPresenter(ForumHttp viewHandle) {
        this.attachView(viewHandle);
    }

    public void attachView(@NonNull ForumHttp viewHandle) {
        this.viewHandle = viewHandle;
    }


    public void detachView() {
        this.viewHandle = null;
        mSubscriptions.clear();
    }


    /**
     * All four arguments are forwarded as strings, so paging values arrive preformatted, e.g.
     * pageNo "1" and pageSize "20". Every call starts a new request and adds one more
     * subscription.
     */
    public void getAverageForumCountReportDetails(String courseId, String userId, String pageNo, String pageSize) {
        Subscription rxSubscription = RetrofitClient.getApiService().AverageForumCountReportDetails(courseId, userId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<ForumDto>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<ForumDto>> listBaseEntity) {
                        viewHandle.performAverageForumUI(listBaseEntity.getRt());
                    }

                });
        mSubscriptions.add(rxSubscription);
    }
}
