/*
 * Serializable result holding a list of LiveCourseInfo1 courses together with per-course viewer
 * counts in WatchNum.
 */
package com.ralnoto.wisdomtreeformember.player;

import com.ralnoto.wisdomtreeformember.course.LiveCourseInfo1;

import java.io.Serializable;
import java.util.List;

public class RePlayEnterty implements Serializable {
    private static final long serialVersionUID = 1L;
    public List<LiveCourseInfo1.LiveCourse> rt;
    public List<WatchNum> endedLivePeopleMap;

    /**
     * As a non-static inner class, each WatchNum holds a reference to its enclosing RePlayEnterty.
     */
    public class WatchNum implements Serializable {
        private static final long serialVersionUID = 1L;
        public String courseId;
        public int loginNumber;
        public int sessionNumber;
    }
}
