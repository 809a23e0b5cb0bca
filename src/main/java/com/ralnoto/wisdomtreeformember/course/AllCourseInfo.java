/*
 * Serializable reply model for the course list: rt holds CourseInfo entries, the type that
 * SelObserveCourseActivity shows and returns in its result extras.
 */
package com.ralnoto.wisdomtreeformember.course;

import java.io.Serializable;
import java.util.ArrayList;

public class AllCourseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public long currentTime;
    public String msg;
    public String status;
    public ArrayList<CourseInfo> rt;

    public static class CourseInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        public String courseId;
        public String courseName;
        public String courseImage;
        public String courseManager;
        public String courseSchool;
        public String courseUrl;
        public String subject;
        public String subjectId;
        public String classHour;
        public String creditHour;
        public String collectionType;
        public String collectionTime;
        /**
         * These boxed Integer flags stay null when the JSON reply omits them, so unboxing them
         * without a check can throw.
         */
        public Integer canAllWatch;
        public Integer isRecommend;
        public Integer isExcellent;
        public Integer courseType;
        public Integer isSelect;
        public boolean isCollected;
    }
}
