/*
 * Server reply listing School entries in rt. School is an inner, non-static class, so each School
 * instance needs an enclosing Schools instance to be created.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import com.ralnoto.wisdomtreeformember.base.BaseServerBack;

import java.util.List;

public class Schools extends BaseServerBack {

    public List<School> rt = null;

    public class School {
        public String logo = null;
        public String schoolName = null;
        public String image = null;
        public String schoolId = null;
        public String openCourseList = null;
        public String courseRankings = null;
    }
}
