/*
 * Fills the two view fields of a StudyDetailActivityTemp from the source when constructed, and
 * nulls them on unbind. The fields are assigned directly, so they must stay non-private and in
 * this package.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.ralnoto.wisdomtreeformember.R;
import com.ralnoto.wisdomtreeformember.expertreview.widget.HistogramViewXYLine;

public class StudyDetailActivityTemp_ViewBinding<T extends StudyDetailActivityTemp> implements Unbinder {
    protected T target;

    public StudyDetailActivityTemp_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        target.hvSelectCourseNum = finder.findRequiredViewAsType(source, R.id.hvSelectCourseNum, "field 'hvSelectCourseNum'", HistogramViewXYLine.class);
        target.ivCourseBg = finder.findRequiredViewAsType(source, R.id.iv_course_bg, "field 'ivCourseBg'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target.hvSelectCourseNum = null;
        target.ivCourseBg = null;
        this.target = null;
    }
}
