/*
 * Presenter for the boutique-choice screen that turns each request into an RxJava 1 subscription.
 * The model's observable runs on the io scheduler, results arrive on the Android main thread, and
 * onNext hands the payload to one View callback. Every subscription goes into one
 * CompositeSubscription. attachView creates it and detachView clears it after dropping the model
 * and view, so attachView must run before any request. The nation boutique request zips a course
 * page with the user's selection map and sets each course's isSelectCart before the view sees it.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.course.vo.Course;
import com.ralnoto.wisdomtreeformember.course.vo.NationBoutique;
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

public class BoutiqueChoicePresenter extends BoutiqueChoiceContract.Presenter {

    /**
     * Holds every live request so detachView can cancel them together; it is null until attachView
     * runs.
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull BoutiqueChoiceContract.View viewHandle) {
        // Only the subscription set is created here; this method does not store the viewHandle
        // argument.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        // Model and view are dropped first. clear() then unsubscribes every pending request so
        // their results are no longer delivered, and the set can still accept new subscriptions
        // afterwards.
        mModel = null;
        mView = null;
        mSubscriptions.clear();
    }

    @Override
    public void getBoutiquePack(String term,String schoolId, String userId) {
        // On success the item list inside the BaseEntity goes to performBoutiquePackUI; onError
        // leaves the view untouched.
        Subscription subscribe = mModel.getBoutiquePackData(term, schoolId,userId)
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
                    public void onNext(BaseEntity<List<BoutiqueChoiceItem>> listBaseEntity) {
                        mView.performBoutiquePackUI(listBaseEntity.getRt());
                    }
                });
        // Registering the subscription lets detachView cancel it if the screen goes away before
        // the answer arrives.
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getadd2CartShop(final String v1, final String v2, final String v3, String v4) {
        // Adds a whole course pack, while add2CartShop adds a single course. Both report through
        // performAddCartUI, and a failed request through onRequestError.
        Subscription subscribe = mModel.getAddCartData( v1, v2,v3,v4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The pack was not added: the view says so. mView is null once the
                        // fragment is destroyed; a later answer reaches no view.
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

    @Override
    public void add2CartShop(final String termId, final String userId, String courseId, String coursePackId) {
        // The four arguments are forwarded to addCartData in the order received.
        Subscription subscribe = mModel.addCartData(termId,userId,courseId,coursePackId)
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
                    public void onNext(BaseEntity<String> code) {
                        mView.performAddCartUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getDel2CartShop(String v1, String v2, String v3, String v4) {
        // Removes a course pack from the cart and sends the server's result string to
        // performDelCartUI; a failure is not reported to the view.
        Subscription subscribe = mModel.getDelCartData( v1, v2,v3,v4)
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
                    public void onNext(BaseEntity<String> code) {
                        mView.performDelCartUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getaddCoursePackAccessCount(String coursePackId) {
        // Reports an access to a course pack and sends the returned string to
        // performAddCourseCountUI.
        Subscription subscribe = mModel.getAddCoursePackCount(coursePackId)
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
                    public void onNext(BaseEntity<String> code) {
                        mView.performAddCourseCountUI(code.getRt());
                    }
                });
        mSubscriptions.add(subscribe);
    }

    @Override
    public void getNationBoutiqueCourse(final String term, final String schoolId, final String userId,
                                        String pageNum, String pageSize, String sortBy) {
        // zipWith combines the page request and the selection-map request. Both are subscribed,
        // and the combiner runs once both have answered. An error in either goes to onError below
        // without the combiner being called.
        Observable<BaseEntity<NationBoutique>> coursesObservable = mModel.getNationBoutiqueCourseData(pageNum,pageSize,sortBy)
                .zipWith(mModel.getUserSelectCourseData(term, schoolId,userId), new Func2<BaseEntity<NationBoutique>,BaseEntity<Map<String,String>>,BaseEntity<NationBoutique>>() {
                    @Override
                    public BaseEntity<NationBoutique> call(BaseEntity<NationBoutique> listBaseEntity, BaseEntity<Map<String, String>> courseIdMap) {
                        // The course list sits two levels down: BaseEntity wraps NationBoutique,
                        // whose own getRt holds the courses. These Course objects are edited in
                        // place, and the same entity is returned.
                        List<Course> mList = listBaseEntity.getRt().getRt();
                        // With no selection map, the courses keep their flags as parsed and no map
                        // is attached.
                        if(courseIdMap.getRt()!=null) {
                            for (int i = 0; i < mList.size(); i++) {
                                // Map value to flag: "0" gives isSelectCart "1", and "1" or "2"
                                // give "2". Any other value, or a course id missing from the map,
                                // gives "0". For example, with {c1:"0", c2:"2"} the courses c1, c2
                                // and c3 end up as "1", "2" and "0".
                                if (courseIdMap.getRt().containsKey(mList.get(i).courseId)) {
                                    if (courseIdMap.getRt().get(mList.get(i).courseId).equals("0"))
                                        mList.get(i).isSelectCart = "1";
                                    else if (courseIdMap.getRt().get(mList.get(i).courseId).equals("1")||courseIdMap.getRt().get(mList.get(i).courseId).equals("2")) {
                                        mList.get(i).isSelectCart = "2";
                                    } else
                                        mList.get(i).isSelectCart = "0";

                                } else {
                                    mList.get(i).isSelectCart = "0";
                                }
                            }
                            // The raw map is also kept on the entity, next to the flags derived
                            // from it.
                            listBaseEntity.setMap(courseIdMap.getRt());
                        }
                        return listBaseEntity;
                    }
                });

        // Both zipped requests start on the io scheduler, and the merged entity reaches the view
        // on the main thread.
        Subscription subscribe = coursesObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<NationBoutique>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // mView is null once the fragment is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            // On failure the view receives a newly built, empty NationBoutique
                            // instead of an error callback.
                            mView.performNationBoutiqueUI(new NationBoutique());
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<NationBoutique> listBaseEntity) {
                        // Only the NationBoutique payload goes to the view; the attached map stays
                        // on the outer entity.
                        mView.performNationBoutiqueUI(listBaseEntity.getRt());
                    }
                });
        // Tracked so detachView can cancel the combined request.
        mSubscriptions.add(subscribe);
    }
}
