/*
 * Adapter for StudyDetailActivity: bind builds the binding, whose constructor does every lookup
 * and listener hookup, and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.expertreview.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyDetailActivity_ViewBinder implements ViewBinder<StudyDetailActivity> {
    @Override
    public Unbinder bind(Finder finder, StudyDetailActivity target, Object source) {
        return new StudyDetailActivity_ViewBinding<>(target, finder, source);
    }
}
