/*
 * Drives a recommendation page: getRecommendCourse zips a page of courses with the user's
 * selected-course map and tags each course with its cart state before the view sees it,
 * getProvince loads province filters, and getadd2CartShop adds a course to the cart. Each request
 * subscribes on an io thread, delivers on the Android main thread and joins mSubscriptions, which
 * attachView creates and detachView clears, so attachView must run first.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.NewRecommendFilter;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 新发现页面presenter
 */

public class NewRecommendCoursePresenter extends NewRecommendCourseContract.Presenter {
    /**
     * Pending requests of all three kinds; null before attachView.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull NewRecommendCourseContract.View viewHandle) {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel = null;
        this.mView = null;
        this.mSubscriptions.clear();
    }

    @Override
    public void getRecommendCourse(String provinceId, String schoolId, int pageNum, int pageSize,
                                   String bksSaleAreaId, String termId, String userId) {
        // zipWith pairs the first item of each Observable, so the merge runs only after both
        // requests answer; if either fails, the zipped stream fails and the view gets an empty
        // list.
        Observable<BaseEntity<List<Course>>> coursesObservable = this.mModel.getRecommendCourseData(provinceId, schoolId, pageNum, pageSize,
                bksSaleAreaId).zipWith(this.mModel.getUserSelectCourseData(termId, schoolId, userId), new Func2<BaseEntity<List<Course>>, BaseEntity<Map<String, String>>, BaseEntity<List<Course>>>() {
            @Override
            public BaseEntity<List<Course>> call(BaseEntity<List<Course>> listBaseEntity, BaseEntity<Map<String, String>> courseIdMap) {
                // The list is changed in place, so the same BaseEntity returned below carries the
                // tags.
                List<Course> mList = listBaseEntity.getRt();
                // If either payload is null, no tags are set and no map is stored; the page passes
                // through as it came.
                if (courseIdMap.getRt() != null && mList != null) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (courseIdMap.getRt().containsKey(mList.get(i).courseId)) {
                            // Worked example: map {A:"0", B:"2", C:"5"} and courses A, B, C, D
                            // give isSelectCart "1", "2", "0", "0".
                            if (courseIdMap.getRt().get(mList.get(i).courseId).equals("0")) {
//                                        添加了购物车
                                mList.get(i).isSelectCart = "1";
                            } else if (courseIdMap.getRt().get(mList.get(i).courseId).equals("1") || courseIdMap.getRt().get(mList.get(i).courseId).equals("2")) {
//                                        下过单
                                mList.get(i).isSelectCart = "2";
                            } else {
                                // Any other map value counts as not selected.
                                mList.get(i).isSelectCart = "0";
                            }
                        } else {
                            // A course missing from the map is not selected.
                            mList.get(i).isSelectCart = "0";
                        }
                    }
                    listBaseEntity.setMap(courseIdMap.getRt());
                }
                // Returning the input entity keeps whatever else the first request's BaseEntity
                // carried.
                return listBaseEntity;
            }
        });

        // Subscribing here starts both requests; subscribeOn puts the subscription to both zipped
        // sources on an io thread.
        Subscription subscribe = coursesObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<Course>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mView is null once the fragment is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            mView.performRecommendCourseUI(new ArrayList<Course>());
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<List<Course>> dataEntity) {
                        // Only the tagged list is passed on, not the map.
                        mView.performRecommendCourseUI(dataEntity.getRt());
                    }
                });
        mSubscriptions.add(subscribe);

    }

    @Override
    public void getProvince() {
        // The province filter arrives in a NewRecommendFilter, from which only the province list
        // is taken.
        Subscription subscribe = this.mModel.getFillterProvinceData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<NewRecommendFilter>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<NewRecommendFilter> dataEntity) {
                        mView.performProvinceNameUI(dataEntity.getRt().getProvince());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getadd2CartShop(String appId, String termId, String schoolId, String courseId) {
        // The add-to-cart payload reaches performAddCartUI unchanged, on the main thread; a failed
        // request is told through onRequestError.
        Subscription subscribe = this.mModel.getAddCartData(appId, termId, schoolId, courseId).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The course was not added: the view says so.
                        if (mView != null) {
                            mView.onRequestError("添加购物车失败请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<String> code) {
                        mView.performAddCartUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }
}
