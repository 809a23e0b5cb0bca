/*
 * Declares a View and a generic Presenter for a study-detail screen, without the BaseModel and
 * BasePresenter types the other contracts in this package use. The Presenter is typed by its View,
 * so each implementation binds to one View subtype. The View takes filter categories and course
 * reports, plus completion and error signals.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.presenter;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;

import java.util.List;

public interface StudyDetailContract {
            interface View {
                        void onCompleted();

                        void onUIError();

                        void performFillterNameUI(List<FillterNameInfo.RtEntity.CategoryEntity> fillterNameInfo);

                        void performCourseUI(List<AllUniversityCourseReportData> courses);
            }

            interface Presenter<V extends StudyDetailContract.View> {
                        void attachView(@NonNull V rootView);

                        void detachView();

                        /**
                         * Takes paging values together with schoolId and provinceId;
                         * getProvinceFillterMeau takes only the user and the term.
                         */
                        void getContentData(String userId, String termId, int pageNum, int pageSize, String schoolId, String provinceId);

                        void getProvinceFillterMeau(String userId, String termId);
            }
}
