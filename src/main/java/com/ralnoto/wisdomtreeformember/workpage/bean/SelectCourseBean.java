/*
 * Response holder for course selection data, where rt is a list of RtEntity records. Each record
 * names a course together with its school, organization and responsible person, and also carries a
 * recrId and an integer course type. The accessors only store and return values, with no
 * validation.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/*
选课的信息
 */
public class SelectCourseBean {

    /**
     * Null until setRt is called, and getRt hands back the stored list itself.
     */
    private List<RtEntity> rt;

    public void setRt(List<RtEntity> rt) {
        this.rt = rt;
    }

    public List<RtEntity> getRt() {
        return rt;
    }

    /**
     * A static nested class, so entries can be built on their own.
     */
    public static class RtEntity {
        private int schoolId;
        private String schoolName;
        /**
         * Course, school, organization and person ids are ints here, while StudyStatisticsInfo and
         * RecruitInfo hold course ids as strings.
         */
        private int courseId;
        private String responsiblePersonName;
        private int organizationId;
        private String organizationName;
        private int responsiblePersonId;
        /**
         * recrId keeps this short name, and its getter and setter use the same spelling.
         */
        private int recrId;
        private String courseName;
        /**
         * An integer code whose values are not interpreted anywhere in this class.
         */
        private int courseType;

        /**
         * The setters come before the getters here, and each one simply writes or reads one field.
         */
        public void setSchoolId(int schoolId) {
            this.schoolId = schoolId;
        }

        public void setSchoolName(String schoolName) {
            this.schoolName = schoolName;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setResponsiblePersonName(String responsiblePersonName) {
            this.responsiblePersonName = responsiblePersonName;
        }

        public void setOrganizationId(int organizationId) {
            this.organizationId = organizationId;
        }

        public void setOrganizationName(String organizationName) {
            this.organizationName = organizationName;
        }

        public void setResponsiblePersonId(int responsiblePersonId) {
            this.responsiblePersonId = responsiblePersonId;
        }

        public void setRecrId(int recrId) {
            this.recrId = recrId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public int getSchoolId() {
            return schoolId;
        }

        public String getSchoolName() {
            return schoolName;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getResponsiblePersonName() {
            return responsiblePersonName;
        }

        public int getOrganizationId() {
            return organizationId;
        }

        public String getOrganizationName() {
            return organizationName;
        }

        public int getResponsiblePersonId() {
            return responsiblePersonId;
        }

        public int getRecrId() {
            return recrId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getCourseType() {
            return courseType;
        }
    }
}
