/*
 * Plain data holder for a teacher's profile: name, images, positions, school, biography and
 * achievements, plus the teacher's courses, all in public fields set directly.
 */
package com.ralnoto.wisdomtreeformember.course;

import com.ralnoto.wisdomtreeformember.course.vo.Course;

import java.util.ArrayList;

public class TeacherInfo {
    public String teacherName;
    public String img;//老师的图片
    public String teacherPosition;//职位
    public String schoolName;
    public int position;//任课老师位置标识
    public String courseImg;
    public String headImg;//头像
    public String teacherSummary;//个人简介
    public String teacherPosisional;//职务
    public String achievement; //个人成就
    public String societyPosition;//社会职位
    public ArrayList<Course> courses;
}
