/*
 * Response wrapper around one LiveCourseInfo.LiveCourse in rt, with msg, status and currentTime
 * alongside. Every field is public: currentTime starts at 0 and the rest start at null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo;

public class SingleLiveCourseInfo {
    public static final long serialVersionUID = 1L;
    public String msg;
    public String status;

    public long currentTime;

    public LiveCourseInfo.LiveCourse rt;

    public SingleLiveCourseInfo() {
        super();
    }

}
