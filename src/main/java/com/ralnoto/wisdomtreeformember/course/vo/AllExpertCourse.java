/*
 * Wraps one page of courses: rt carries a size value beside the list of Course items.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

public class AllExpertCourse {
    public CoursesDto rt;

    public class CoursesDto {
        public int size;
        public List<Course> list;
    }

}
