/*
 * Response holder for per-course study statistics, where rt is a list of EntityList entries. Each
 * entry has course and recruit ids as strings, a course name, and integer counts of students and
 * of those above, below or not started. WkStudyStatisticsAdapter binds one entry to each row.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 学管管理首页学习统计和页面的item的对象信息。
 */
public class StudyStatisticsInfo {

    private List<EntityList> rt;

    public List<EntityList> getRt() {
        return rt;
    }

    public void setRt(List<EntityList> rt) {
        this.rt = rt;
    }

   public static class EntityList{

        /**
         * The adapter passes this count, together with belowCount and with notStartCount, to
         * CourseDataUtil.getRateforStudy, and shows 0% for its derived share when this count is 0.
         */
        private int studentCount;
        /**
         * The adapter does not read aboveCount. It derives its higher-than-progress figure as 100
         * minus the below and not-started rates instead.
         */
        private int aboveCount;
        private int belowCount;
        private String courseId;
        private String courseName;
        private int notStartCount;
        private String recruitId;

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getStudentCount() {
            return studentCount;
        }

        public void setStudentCount(int studentCount) {
            this.studentCount = studentCount;
        }

        public int getAboveCount() {
            return aboveCount;
        }

        public void setAboveCount(int aboveCount) {
            this.aboveCount = aboveCount;
        }

        public int getBelowCount() {
            return belowCount;
        }

        public void setBelowCount(int belowCount) {
            this.belowCount = belowCount;
        }

        public int getNotStartCount() {
            return notStartCount;
        }

        public void setNotStartCount(int notStartCount) {
            this.notStartCount = notStartCount;
        }

        public String getRecruitId() {
            return recruitId;
        }

        public void setRecruitId(String recruitId) {
            this.recruitId = recruitId;
        }
   }
}
