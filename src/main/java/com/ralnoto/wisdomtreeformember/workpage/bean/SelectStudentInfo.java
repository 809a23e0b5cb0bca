/*
 * Holds the rt list of a response, one Entity per course with its selection count and the school
 * and organization it belongs to; there are no setters, so every field keeps the value it was
 * parsed with.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 选课人数统计列表
 */
public class SelectStudentInfo {

    /**
     * Stays null if the parsed JSON has no rt entry, since nothing initializes it.
     */
    private List<Entity> rt;

    public List<Entity> getRt() {
        return rt;
    }

    public static class Entity {
        private String courseName;
        /**
         * A plain int, so it reads 0 when the field is absent from the data.
         */
        private int selectCourseNum;
        private int schoolType;//0 本校 1 外校
        private String organizationName;
        private String schoolName;

        public String getCourseName() {
            return courseName;
        }

        public int getSelectCourseNum() {
            return selectCourseNum;
        }

        public int getSchoolType() {
            return schoolType;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public String getSchoolName() {
            return schoolName;
        }
    }
}
