/*
 * Presenter for the customized-course screen, built like the boutique-choice one. Requests run on
 * the io scheduler and results return on the Android main thread. Every subscription is held in a
 * CompositeSubscription that attachView creates and detachView clears after dropping the model and
 * view. getCustomizedCourse zips the course list with the user's selection map so each course
 * carries an isSelectCart flag before performBoutiquePackUI shows it.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.Course;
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

public class CustomizedCoursePersenter extends CustomizedCourseContract.Presenter {
    /**
     * Null until attachView runs, so the request methods depend on that call having been made.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull CustomizedCourseContract.View viewHandle) {
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        mModel = null;
        mView = null;
        mSubscriptions.clear();
    }

    @Override
    public void getCustomizedCourse(String term,String schoolId,String userId) {
        // zipWith waits for both answers and runs the combiner once per pair; a failure in either
        // request goes straight to onError.
        Observable<BaseEntity<List<Course>>> coursesObservable = mModel.getCustomizedCourseData()
                .zipWith(mModel.getUserSelectCourseData(term, schoolId,userId), new Func2<BaseEntity<List<Course>>,BaseEntity<Map<String,String>>,BaseEntity<List<Course>>>() {
                    @Override
                    public BaseEntity<List<Course>> call(BaseEntity<List<Course>> listBaseEntity, BaseEntity<Map<String, String>> courseIdMap) {
                        // The entity's own list is edited in place, and the same entity is passed
                        // on.
                        List<Course> mList = listBaseEntity.getRt();
                        if(courseIdMap.getRt()!=null) {
                            for (int i = 0; i < mList.size(); i++) {
                                if (courseIdMap.getRt().containsKey(mList.get(i).courseId)) {
                                    // Value "0" sets isSelectCart to "1", and "1" or "2" set it to
                                    // "2". Other values, and ids absent from the map, leave the
                                    // flag as parsed. With {c1:"1"} and courses c1 and c4, c1 is
                                    // set to "2" and c4 is left untouched.
                                    if (courseIdMap.getRt().get(mList.get(i).courseId).equals("0"))
                                        mList.get(i).isSelectCart = "1";
                                    else if (courseIdMap.getRt().get(mList.get(i).courseId).equals("1")||courseIdMap.getRt().get(mList.get(i).courseId).equals("2")) {
                                        mList.get(i).isSelectCart = "2";
                                    }
                                }
                            }
                            // Skipped when the map is null, in which case no flag is changed
                            // either.
                            listBaseEntity.setMap(courseIdMap.getRt());
                        }
                        return listBaseEntity;
                    }
                });

        Subscription subscribe = coursesObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<Course>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // mView is null once the fragment is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            // A failure shows an empty list instead of an error message.
                            mView.performBoutiquePackUI(new ArrayList<Course>());
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<List<Course>> listBaseEntity) {
                        mView.performBoutiquePackUI(listBaseEntity.getRt());
                    }
                });
        // Tracked so detachView can cancel the combined request.
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getadd2CartShop(String v1, String v2, String v3, String v4) {
        // The result string is passed to performAddCartUI as received; a failed request is told
        // through onRequestError.
        Subscription subscribe = mModel.getAddCartData( v1, v2,v3,v4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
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
