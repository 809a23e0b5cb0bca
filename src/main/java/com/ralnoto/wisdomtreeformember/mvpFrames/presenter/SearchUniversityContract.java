/*
 * Declares the contract for searching course reports across universities. The Model pages through
 * results for a user, term and search string and returns them wrapped in a BaseEntity. The View
 * receives the bare list. The Presenter's getContentData takes the same five arguments and
 * forwards them to the Model.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseModel;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BasePresenter;
import com.ralnoto.wisdomtreeformember.mvpFrames.base.BaseView;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;

import java.util.List;

import rx.Observable;

public interface SearchUniversityContract {
    interface Model extends BaseModel {

        Observable<BaseEntity<List<AllUniversityCourseReportData>>> getSearchUniversityData(@NonNull String userId,@NonNull String termId,@NonNull String searchStr,
                                                                                                    @NonNull int pageNum, @NonNull int pageSize);

    }

    interface View extends BaseView {

        void performUniversityUI(List<AllUniversityCourseReportData> courses);

    }

    abstract class Presenter extends BasePresenter<Model, View> {

        abstract void attachView(@NonNull View rootView);

        abstract void detachView();

        abstract void getContentData(String userId, String termId, String searchStr,
                                     int pageNum, int pageSize);
    }
}
