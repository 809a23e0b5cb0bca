/*
 * Declares the model for the study-detail screen with two requests. One fetches the filter names
 * for a term and school. The other fetches paged, keyword-searched and sorted course report rows
 * per university. Both answer with observables of BaseEntity.
 */
package com.ralnoto.wisdomtreeformember.mvpFrames.engine;

import android.support.annotation.NonNull;

import com.ralnoto.wisdomtreeformember.course.vo.FillterNameInfo;
import com.ralnoto.wisdomtreeformember.mvpFrames.entity.BaseEntity;
import com.ralnoto.wisdomtreeformember.studydetail.AllUniversityCourseReportData;

import java.util.List;

import rx.Observable;

public interface StudyDetailEngine {
    /**
     * Returns the filter categories nested in FillterNameInfo for the given term and school.
     */
    Observable<BaseEntity<List<FillterNameInfo.RtEntity.CategoryEntity>>> getFillterNameData(@NonNull String termId, @NonNull  String schoolId);
    /**
     * currentPage and pageSize select one page of rows, and keyword and sort are passed on as
     * text.
     */
    Observable<BaseEntity<List<AllUniversityCourseReportData>>> getStudyGradientData(@NonNull String termId,
                                                                                     @NonNull String schoolId,
                                                                                     @NonNull  int currentPage,
                                                                                     @NonNull  int pageSize,
                                                                                     @NonNull String keyword,
                                                                                     @NonNull String sort);
}
