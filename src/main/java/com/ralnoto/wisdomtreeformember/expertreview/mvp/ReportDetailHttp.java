/*
 * Callback through which ReportDetailPresenter delivers the list of Term values to the view.
 */
package com.ralnoto.wisdomtreeformember.expertreview.mvp;

import com.ralnoto.wisdomtreeformember.course.vo.Term;

import java.util.List;

public interface ReportDetailHttp {

    void performTermUI(List<Term> rt);
}
