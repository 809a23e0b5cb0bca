/*
 * Callback delivering a course id and its position for a selection.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnCourseSelectListener {
    public void onCourseSelect(int courseId, int position);
}
