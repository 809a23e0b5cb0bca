/*
 * Callback delivering a course id and its position for a collect action.
 */
package com.ralnoto.wisdomtreeformember.util;

public interface OnCourseCollectListener {
    public void onCourseCollect(int courseId, int position);
}
