/*
 * Callback delivering a course id and its position on a course click.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnCourseClickListener {
    public void onCourseClick(int courseId, int position);
}
