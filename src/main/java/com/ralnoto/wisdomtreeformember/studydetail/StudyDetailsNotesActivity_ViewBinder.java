/*
 * Factory through which ButterKnife binds a StudyDetailsNotesActivity: it returns a
 * StudyDetailsNotesActivity_ViewBinding that fills the activity's view fields from source and can
 * clear them later.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class StudyDetailsNotesActivity_ViewBinder
        implements ViewBinder<StudyDetailsNotesActivity> {
    @Override public Unbinder bind(Finder finder, StudyDetailsNotesActivity target, Object source) {
        return new StudyDetailsNotesActivity_ViewBinding<>(target, finder, source);
    }
}
