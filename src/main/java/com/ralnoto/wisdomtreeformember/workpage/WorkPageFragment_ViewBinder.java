/*
 * Creates the view binding for a WorkPageFragment by passing the finder, target and source to its
 * constructor, and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.workpage;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkPageFragment_ViewBinder implements ViewBinder<WorkPageFragment> {
    @Override
    public Unbinder bind(Finder finder, WorkPageFragment target, Object source) {
        return new WorkPageFragment_ViewBinding<WorkPageFragment>(target, finder, source);
    }
}
