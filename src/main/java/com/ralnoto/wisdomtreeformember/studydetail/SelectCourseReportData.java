/*
 * Holds one course report response: a time value, a status and message, and the list rt of
 * per-course rows. Each RtEntity row carries a course name and six further values, all kept as
 * strings. Both types are plain Serializable beans with getters and setters and no checks; every
 * field stays null, and currentTime stays 0, until its setter fills it.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

import java.io.Serializable;
import java.util.List;

public class SelectCourseReportData implements Serializable{

    private long currentTime;
    private String status;
    private String msg;
    /**
     * Report rows; null until setRt is called, so callers must handle a missing list.
     */
    private List<RtEntity> rt;

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRt(List<RtEntity> rt) {
        this.rt = rt;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<RtEntity> getRt() {
        return rt;
    }

    /**
     * One report row; every value is a String, so any numeric use needs parsing by the caller.
     */
    public static class RtEntity implements Serializable{

        private String courseName;
        private String courseSelectedNum;
        private String checkInStudentNum;
        private String studiedStudentNum;
        private String importedCourseNum;
        private String classNum;
        private String teacherNum;

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseSelectedNum(String courseSelectedNum) {
            this.courseSelectedNum = courseSelectedNum;
        }

        public void setCheckInStudentNum(String checkInStudentNum) {
            this.checkInStudentNum = checkInStudentNum;
        }

        public void setStudiedStudentNum(String studiedStudentNum) {
            this.studiedStudentNum = studiedStudentNum;
        }

        public void setImportedCourseNum(String importedCourseNum) {
            this.importedCourseNum = importedCourseNum;
        }

        public void setClassNum(String classNum) {
            this.classNum = classNum;
        }

        public void setTeacherNum(String teacherNum) {
            this.teacherNum = teacherNum;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseSelectedNum() {
            return courseSelectedNum;
        }

        public String getCheckInStudentNum() {
            return checkInStudentNum;
        }

        public String getStudiedStudentNum() {
            return studiedStudentNum;
        }

        public String getImportedCourseNum() {
            return importedCourseNum;
        }

        public String getClassNum() {
            return classNum;
        }

        public String getTeacherNum() {
            return teacherNum;
        }
    }
}
