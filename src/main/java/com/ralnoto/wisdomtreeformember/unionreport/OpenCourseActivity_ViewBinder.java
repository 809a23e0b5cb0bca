/*
 * Connects OpenCourseActivity to its view bindings: bind creates an OpenCourseActivity_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.ralnoto.wisdomtreeformember.unionreport;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Automatically generated resource ID bindings.
 */
public final class OpenCourseActivity_ViewBinder implements ViewBinder<OpenCourseActivity> {

    /**
     * 绑定id
     */
    @Override
    public Unbinder bind(Finder finder, OpenCourseActivity target, Object source) {

        return new OpenCourseActivity_ViewBinding<>(target, finder, source);
    }
}
