/*
 * Declares the three-part contract for a live-course search screen. The Model returns RxJava
 * Observables for a search by recruitId and isSelect, a lookup of one lesson, and a search by
 * name. The View has one callback for each of those results. The Presenter binds them through
 * BasePresenter's Model and View type parameters.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.live.vo.LiveCourseName;
import com.ralnoto.wisdomtreeformember.live.vo.SearchLiveCourseInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.my.vo.ReplayVideoEnterty;

import java.util.List;

import rx.Observable;

public interface SearchLiveContract {

    interface Model extends BaseModel {

        Observable<SearchLiveCourseInfo> getSearchLiveData(@NonNull String recruitId,String isSelect);

        Observable<ReplayVideoEnterty> getLiveCourseData(@NonNull String lessonId);

        Observable<BaseEntity<List<LiveCourseName>>> getSearchLiveCourseNameData(@NonNull String searchStr);
    }

    interface View extends BaseView {

        void performLiveUI(SearchLiveCourseInfo courses);

        void performLiveCourse(ReplayVideoEnterty liveCourseEntity);

        void performCourseNameUI(List<LiveCourseName> namelist);

    }

    /**
     * The Presenter's methods are package-private abstract, so implementations and callers must
     * sit in this package. Each request method matches one Model call and one View callback, as
     * the implementation in this package pairs them.
     */
    abstract class Presenter extends BasePresenter<Model,View> {

        abstract void attachView(@NonNull View rootView);

        abstract void detachView();

        abstract void getContentData(String recruitId,String isSelect);

        abstract void getLiveCourseById(String lessonId);

        abstract void getRequestliveNameData(String searchStr);

    }
}
