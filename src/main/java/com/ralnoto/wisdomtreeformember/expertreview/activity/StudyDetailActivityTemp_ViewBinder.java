/*
 * Adapter for StudyDetailActivityTemp: bind does the view lookups by constructing the binding, and
 * returns it as the Unbinder that clears them.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyDetailActivityTemp_ViewBinder implements ViewBinder<StudyDetailActivityTemp> {
    @Override
    public Unbinder bind(Finder finder, StudyDetailActivityTemp target, Object source) {
        return new StudyDetailActivityTemp_ViewBinding<>(target, finder, source);
    }
}
