/*
 * Callback through which StudyDetailsPresenter delivers one CourseRunReportInfo to the view.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import com.ralnoto.wisdomtreeformember.expertreview.bean.CourseRunReportInfo;

public interface StudyDetailsHttp {

    void performReprotUI(CourseRunReportInfo rt);
}
