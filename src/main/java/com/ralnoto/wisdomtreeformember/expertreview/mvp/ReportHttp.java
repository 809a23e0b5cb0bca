/*
 * Single callback receiving every report that ReportPresenter fetches, each as a
 * SelectCoursePeoCount.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import com.ralnoto.wisdomtreeformember.expertreview.bean.SelectCoursePeoCount;

public interface ReportHttp {

    void performReportDetailsUI(SelectCoursePeoCount rt);
}
