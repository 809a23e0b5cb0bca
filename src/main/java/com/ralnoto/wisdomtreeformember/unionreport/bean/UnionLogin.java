/*
 * A date with its teacher and student login counts; with no setters, the fields stay null or zero
 * unless set reflectively.
 */
package com.ralnoto.wisdomtreeformember.unionreport.bean;

/**
 * 联盟一天的老师、学生登录人数
 */
public class UnionLogin {
    private String date;
    private int teacher;
    private int student;

    public String getDate() {
        return date;
    }

    public int getTeacher() {
        return teacher;
    }

    public int getStudent() {
        return student;
    }
}
