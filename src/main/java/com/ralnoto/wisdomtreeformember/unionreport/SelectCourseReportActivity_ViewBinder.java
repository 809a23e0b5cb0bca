/*
 * Gives ButterKnife a binder for the report activity: bind returns a new
 * SelectCourseReportActivity_ViewBinding built from the target, finder and source.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectCourseReportActivity_ViewBinder implements ViewBinder<SelectCourseReportActivity> {
    @Override
    public Unbinder bind(Finder finder, SelectCourseReportActivity target, Object source) {
        return new SelectCourseReportActivity_ViewBinding<>(target, finder, source);
    }
}
