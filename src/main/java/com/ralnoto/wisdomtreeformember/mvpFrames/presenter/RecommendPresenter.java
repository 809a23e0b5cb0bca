/*
 * Drives a course recommendation screen. Each public method starts one model request on the IO
 * scheduler, moves the result to the Android main thread and passes it to a matching view
 * callback. Every request's Subscription goes into one CompositeSubscription, so attachView must
 * run before any request to create that container. detachView drops the model and view references
 * and unsubscribes every pending request at once. On a first page load the course list is zipped
 * with the user's selected-course map so that each course carries a cart state; later pages skip
 * that second request.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class RecommendPresenter extends RecommendContract.Presenter {

    /**
     * Collects the Subscription of every request started since attachView, so that detachView can
     * cancel them all with one call. It is null until attachView runs, and every request method
     * adds to it.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull RecommendContract.View rootView) {
        // A fresh container is made on each attach. rootView is not kept by this method; the
        // callbacks below reach the view through the inherited mView field.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        this.mModel = null;
        this.mView = null;
        // clear() unsubscribes each stored request and empties the container, but leaves it
        // usable. A later attachView replaces it anyway.
        mSubscriptions.clear();
    }

    @Override
    public void getFillterData() {
        // Only the rt payload of the FillterNameInfo reply reaches the view. onError and
        // onCompleted do nothing, so a failed filter request leaves the view as it was.
        Subscription subscription =mModel.getFillterNameData()
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<FillterNameInfo>() {
                                            @Override
                                            public void onCompleted() {
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                            }

                                            @Override
                                            public void onNext(final FillterNameInfo fillterNameInfo) {
                                                mView.performFillterNameUI(fillterNameInfo.getRt());
                                            }
                                        });
        mSubscriptions.add(subscription);
    }

    /**
     * Loads one page of recommended courses. isFrist chooses between a zipped request that also
     * fetches the user's selected-course map and a plain page request. Both paths deliver through
     * performRecommmendcourse, but only the first-load path tells the view about an error.
     */
    @Override
    public void getRecommendCourse(String schoolId, String provinceId, String classifyId, int pageNum, int pageSize, int sortBy, String termId, String userId, boolean isFrist) {
        //是否首次加载
        if(isFrist) {
            // Mark each course with its cart state from the user's selected-course map
            Observable<BaseEntity<List<Course>>> coursesObservable = mModel.getRecommendCourseData(schoolId, provinceId, classifyId, pageNum, pageSize, sortBy)
                    .zipWith(mModel.getUserSelectCourseData(termId, schoolId, userId), new Func2<BaseEntity<List<Course>>, BaseEntity<Map<String, String>>, BaseEntity<List<Course>>>() {
                        // zipWith waits for one emission from each request and pairs them. If
                        // either request errors, the zipped stream errors and the view gets an
                        // empty entity, not even the course list.
                        @Override
                        public BaseEntity<List<Course>> call(BaseEntity<List<Course>> listBaseEntity, BaseEntity<Map<String, String>> courseIdMap) {
                            // The list inside the course entity is changed in place, so the entity
                            // returned below is the same instance the model emitted.
                            List<Course> mList = listBaseEntity.getRt();
                            // If either payload is null, the loop is skipped. Courses then keep
                            // whatever isSelectCart they arrived with, and no map is attached to
                            // the entity.
                            if (courseIdMap.getRt() != null && mList != null) {
                                for (int i = 0; i < mList.size(); i++) {
                                    // The map value for a courseId becomes isSelectCart as
                                    // follows: "0" gives "1", "1" or "2" give "2", and any other
                                    // value gives "0". A course missing from the map also gives
                                    // "0". For example, with map {A:"0", B:"2", D:"5"} and courses
                                    // A, B, C, D, the courses end up with "1", "2", "0", "0".
                                    if (courseIdMap.getRt().containsKey(mList.get(i).courseId)) {
                                        if (courseIdMap.getRt().get(mList.get(i).courseId).equals("0")) {
                                            mList.get(i).isSelectCart = "1";
                                        } else if (courseIdMap.getRt().get(mList.get(i).courseId).equals("1") || courseIdMap.getRt().get(mList.get(i).courseId).equals("2")) {
                                            mList.get(i).isSelectCart = "2";
                                        } else {
                                            mList.get(i).isSelectCart = "0";
                                        }
                                    } else {
                                        mList.get(i).isSelectCart = "0";
                                    }
                                }
                                // The raw status map is stored on the returned entity next to the
                                // marked list.
                                listBaseEntity.setMap(courseIdMap.getRt());
                            }
                            // The entity goes on to the subscriber below whether or not the
                            // marking loop ran.
                            return listBaseEntity;
                        }
                    });
            // subscribeOn covers the whole zip, so both model requests are subscribed from an IO
            // thread. The combined result is observed on the main thread.
            Subscription subscription = coursesObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseEntity<List<Course>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // mView is null once the fragment is destroyed; a later answer reaches no view.
                            if (mView != null) {
                                // A freshly built, unfilled BaseEntity stands for the failure. No
                                // error message is passed to the view.
                                mView.performRecommmendcourse(new BaseEntity<List<Course>>());
                            }
                        }

                        @Override
                        public void onNext(BaseEntity<List<Course>> listBaseEntity) {
                            // Carries the page with isSelectCart set on each course and the status
                            // map attached, when both replies had payloads.
                            mView.performRecommmendcourse(listBaseEntity);
                        }
                    });
            mSubscriptions.add(subscription);
        }else{//非首次加载
            // Later pages fetch only the course page. isSelectCart is not set and no map is
            // attached on this path, and errors reach no view callback.
            Subscription subscription = mModel.getRecommendCourseData(schoolId, provinceId, classifyId, pageNum, pageSize, sortBy)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<BaseEntity<List<Course>>>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(BaseEntity<List<Course>> listBaseEntity) {
                            mView.performRecommmendcourse(listBaseEntity);
                        }
                    });
            mSubscriptions.add(subscription);
        }
    }

    @Override
    public void getRecommendCoursePack(String termId, String schoolId, String userId) {
        // Fetches course packs for a term, school and user. Only the rt list goes to
        // performRecommmendcoursePack, and a failure leaves the view unchanged.
        Subscription subscription =mModel.getCoursePackData(termId,schoolId,userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<BoutiqueChoiceItem>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<List<BoutiqueChoiceItem>> fillterNameInfo) {
                        mView.performRecommmendcoursePack(fillterNameInfo.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getadd2CartShop(String termId, String schoolId, String userId,String courseId) {
        // Adds one course to the cart. The rt string of the reply goes to performAddCartUI; unlike
        // deletion, a failure produces a message through onRequestError.
        Subscription subscription =mModel.getAddCartData(termId,schoolId,userId,courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The course was not added: the view says so. mView is null once the
                        // fragment is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            mView.onRequestError("添加购物车失败请稍后重试");
                        }
                    }

                    @Override
                    public void onNext(final BaseEntity<String> code) {
                        mView.performAddCartUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void getdel2CartShop(String termId, String schoolId, String userId,String courseId,String recruitId) {
        // Removes a course from the cart; it needs recruitId as well as the ids that adding uses.
        // The rt string of the reply goes to performDelCartUI, and failures are not reported to
        // the view.
        Subscription subscription =mModel.getDelCartData(termId,schoolId,userId,courseId,recruitId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final BaseEntity<String> code) {
                        mView.performDelCartUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }
}
