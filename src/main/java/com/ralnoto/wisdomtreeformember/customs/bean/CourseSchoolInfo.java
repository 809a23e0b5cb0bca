/*
 * Holder of a course id, course name, school name, description and main teacher.
 */
package com.ralnoto.wisdomtreeformember.customs.bean;

public class CourseSchoolInfo {
    public long courseId;
    public String courseName;
    public String schoolName;
    public String courseDesc;
    public String majorTeacher;
}
