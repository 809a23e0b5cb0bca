/*
 * Fetches the data shown on the work page and hands each result to the view. Each protected method
 * asks mModel for one request, subscribes on the io scheduler and observes on the Android main
 * thread, so the mView callbacks run on the UI thread. onNext unwraps the payload with getRt() and
 * passes it to the matching perform...UI method, and every Subscription goes into mSubscriptions.
 * attachView must run before any fetch because it creates mSubscriptions; detachView clears it,
 * cancelling pending requests, and drops mModel and mView. getAppConfig is the only fetch that
 * updates no view: it stores three flags through UserShared.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.BoutiqueChoiceItem;
import com.ralnoto.wisdomtreeformember.customs.bean.FollowingSchool;
import com.ralnoto.wisdomtreeformember.customs.bean.SchoolHomesEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.mvpFrames.presenter.WorkPageContract;
import com.ralnoto.wisdomtreeformember.tool.UserShared;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkBanner;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkPageDataInfo;
import com.ralnoto.wisdomtreeformember.workpage.bean.WkSchoolDetail;

import java.util.ArrayList;
import java.util.List;

import org.xutils.x;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class WorkPagePresenter extends WorkPageContract.Presenter {
    /**
     * Collects every in-flight request so detachView can cancel them together; it is null until
     * attachView runs, so a fetch made earlier fails with a NullPointerException at add().
     */
    private CompositeSubscription mSubscriptions;

    @Override
    public void attachView(@NonNull WorkPageContract.View viewHandle) {
        // Only the subscription container is set up here; every fetch method relies on it being
        // non-null.
        mSubscriptions = new CompositeSubscription();
    }

    @Override
    public void detachView() {
        mModel = null;
        mView = null;
        // clear() unsubscribes each registered request and empties the set while leaving the
        // composite usable for later add() calls.
        mSubscriptions.clear();
    }

    @Override
    protected void getHeadSchoolDetailData(String schoolId, String uuid, String sourcetype, String version, String client) {
        // The five strings go to the model unchanged and in this order: schoolId, uuid,
        // sourcetype, version, client.
        Subscription subscription = mModel.getHeadSchoolDetail(schoolId, uuid, sourcetype, version, client)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkSchoolDetail>>() {
                    // Completion needs no UI step because the single result has already arrived
                    // through onNext.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // mView is null once the fragment is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            mView.performSchoolDetailsDataUI(null);
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<WkSchoolDetail> listBaseEntity) {
                        // getRt() unwraps the payload from BaseEntity, and whatever it returns,
                        // including null, goes straight to the view.
                        mView.performSchoolDetailsDataUI(listBaseEntity.getRt());
                    }
                });
        // Registering the subscription lets detachView cancel it if the response has not arrived
        // yet.
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getWkNoticeListsData(String schoolId, String term) {
        // The notice list for a school and term is routed to the banner callback,
        // performSchoolBannerUI.
        Subscription subscription = mModel.getWkNoticeLists(schoolId, term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<WkBanner>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failure is swallowed here: the view gets no callback and keeps whatever
                    // banners it showed before.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<WkBanner>> listBaseEntity) {
                        // The list payload may be null if getRt() returns null; it is passed
                        // through as is.
                        mView.performSchoolBannerUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getSchoolRegisterNumberData(String schoolId) {
        // Takes only the school id, with no term, unlike most of the count queries below.
        Subscription subscription = mModel.getSchoolRegisterNumber(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    // Errors produce no view callback, so the registration figure keeps its
                    // previous value.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        // WkPageDataInfo is shared by many of these counts, so which view method
                        // is called, not the payload type, decides which figure gets updated.
                        mView.performSchoolRegistUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getSelectCourseCountData(String schoolId, String term) {
        // Course-selection count for one school and term, shown through
        // performSelectCourseCountUI.
        Subscription subscription = mModel.getSelectCourseCount(schoolId, term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performSelectCourseCountUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getSchoolStudyTotalData(String schoolId, String term, String courseType) {
        // The only fetch that also filters by courseType; the three strings go to the model in the
        // order schoolId, term, courseType.
        Subscription subscription = mModel.getSchoolStudyTotal(schoolId, term, courseType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performStudyTotalUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getScoreResultTotal(String schoolId, String term) {
        // The model method carries a Data suffix while the presenter method does not, which is the
        // reverse of the naming in the methods above.
        Subscription subscription = mModel.getScoreResultTotalData(schoolId, term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performScoreResultTotalUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getSchoolDayLogin(String schoolId) {
        // Unlike the other counts, this payload is a list of WkPageDataInfo, one entry per item
        // the model returns, forwarded whole.
        Subscription subscription = mModel.getSchoolDayLoginData(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<WkPageDataInfo>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<List<WkPageDataInfo>> listBaseEntity) {
                        mView.performSchoolDayLoginUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getTeacherCount(String schoolId, String term) {
        // Teacher count for one school and term, delivered through performTeacherCountUI.
        Subscription subscription = mModel.getTeacherCountData(schoolId, term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performTeacherCountUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getCourseCountBySchoolId(String schoolId) {
        // Course count keyed by school id alone, with no term.
        Subscription subscription = mModel.getCourseCountBySchoolIdData(schoolId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performCourseCountBySchoolIdUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getMeetCourseCount(String schoolId, String term) {
        // The Meet, Running and Import course counts below share this shape: schoolId plus term
        // in, one WkPageDataInfo out, with a silent onError.
        Subscription subscription = mModel.getMeetCourseCountData(schoolId, term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performMeetCourseCountUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getRunningCourseCount(String schoolId, String term) {
        // Running-course count, routed to performRunningCourseCountUI.
        Subscription subscription = mModel.getRunningCourseCountData(schoolId, term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performRunningCourseCountUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getImportCourseCount(String schoolId, String term) {
        // Import-course count, routed to performImportCourseCountUI.
        Subscription subscription = mModel.getImportCourseCountData(schoolId, term)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<WkPageDataInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<WkPageDataInfo> listBaseEntity) {
                        mView.performImportCourseCountUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getAppConfig() {
        // Takes no arguments; the whole app configuration comes back in one response.
        Subscription subscription = mModel.getAppConfigData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SchoolHomesEntity>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SchoolHomesEntity listBaseEntity) {
                        // UserShared is built on the xUtils application context from x.app(), so
                        // saving the flags needs no attached view.
                        UserShared sp = new UserShared(x.app());
                        // The three flags are copied one to one from the response into shared
                        // storage, where later readers can find them without another request.
                        sp.setShareSwitchFlag(listBaseEntity.rt.shareSwitchFlag);
                        sp.setReportProgressFlag(listBaseEntity.rt.reportProgressFlag);
                        sp.setReportScoreFlag(listBaseEntity.rt.reportScoreFlag);
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getRecommendSchools(String uuid, String schoolId, String version, String sourcetype, String client) {
        // The parameter order here is uuid, schoolId, version, sourcetype, client, which differs
        // from getHeadSchoolDetailData, so callers must match each method's own order.
        Subscription subscription = mModel.getRecommendSchoolsData(uuid, schoolId, version, sourcetype, client)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<ArrayList<FollowingSchool>>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<ArrayList<FollowingSchool>> listBaseEntity) {
                        // The list of recommended schools is passed unchanged to
                        // performRecommendSchoolsUI.
                        mView.performRecommendSchoolsUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getMySelfSchoolHome(String uuid, String schoolId, String version, String sourcetype, String client) {
        // Uses the same argument order as getRecommendSchools, but the answer is a single
        // FollowingSchool rather than a list.
        Subscription subscription = mModel.getMySelfSchoolHomeData(uuid, schoolId, version, sourcetype, client)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<FollowingSchool>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(BaseEntity<FollowingSchool> listBaseEntity) {
                        mView.performMySelfSchoolHomeUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);
    }

    @Override
    protected void getSchoolRunningData(String termId, String schoolId, String userId) {
        // The argument order is termId, schoolId, userId, with the term first, unlike the
        // term-taking methods above.
        Subscription subscription = mModel.getSchoolRunning(termId, schoolId, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseEntity<List<BoutiqueChoiceItem>>>() {

                    @Override
                    public void onCompleted() {
                    }

                    // Together with getHeadSchoolDetailData, this is one of the fetches whose
                    // failure reaches the view as a null payload, so performSchoolRunningDataUI
                    // must accept null as a failed load.
                    @Override
                    public void onError(Throwable e) {
                        // mView is null once the fragment is destroyed; a later answer reaches no view.
                        if (mView != null) {
                            mView.performSchoolRunningDataUI(null);
                        }
                    }

                    @Override
                    public void onNext(BaseEntity<List<BoutiqueChoiceItem>> listBaseEntity) {
                        mView.performSchoolRunningDataUI(listBaseEntity.getRt());
                    }
                });
        mSubscriptions.add(subscription);

    }
}
