/*
 * Mirrors a search response, in which rt wraps three lists: courses, schools and teachers. The
 * classes define only getters, and any of the lists, or rt itself, may be null.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.util.List;

/**
 * Result of a keyword search: matching courses, schools and teachers.
 */
public class SearchCourseResult {
    private RtBean rt;

    public RtBean getRt() {
        return rt;
    }

    public static class RtBean {
        private List<Course> courses;
        private List<FamousSchoolInfo.ListEntity> schools;
        private List<TeacherCourseInfo.TeacherInfo> teachers;

        public List<Course> getCourses() {
            return courses;
        }

        public List<FamousSchoolInfo.ListEntity> getSchools() {
            return schools;
        }

        public List<TeacherCourseInfo.TeacherInfo> getTeachers() {
            return teachers;
        }
    }
}
