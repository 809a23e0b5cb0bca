/*
 * Holds, under rt, a list of teacher entries; each has an image, a name, a getCollageNmae text and
 * a list of course names.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 建课教师列表
 */
public class BuildCourseTeacherInfo {

    private List<Entity> rt;

    /**
     * Returns the stored list itself, or null if rt was never filled; getCourseList behaves the
     * same way.
     */
    public List<Entity> getRt() {
        return rt;
    }

    public static class Entity {
        private String img;
        private String name;
        private String collageNmae;
        private List<CourseEntity> courseList;
        /**
         * The only mutable state. A Java boolean starts false, so every entry starts collapsed
         * until setIsExpand is called.
         */
        private boolean isExpand;//课程列表是否展开

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getCollageNmae() {
            return collageNmae;
        }

        public List<CourseEntity> getCourseList() {
            return courseList;
        }

        public boolean getIsExpand() {
            return isExpand;
        }

        public void setIsExpand(boolean isExpand) {
            this.isExpand = isExpand;
        }
    }

    public static class CourseEntity {
        private String courseName;

        public String getCourseName() {
            return courseName;
        }
    }
}
