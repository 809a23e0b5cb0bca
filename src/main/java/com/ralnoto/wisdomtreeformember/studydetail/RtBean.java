/*
 * Per-day values from the server, all kept as strings: timestamp, students studying, logins and
 * course name. There are only getters, so callers have to parse the numbers themselves.
 */
package com.ralnoto.wisdomtreeformember.studydetail;

/**
 * 一天的学习或登录人数（按 timeStamp 排序后画图）
 */
public class RtBean {
    private String timeStamp;
    private String stuNum;
    private String loginNum;
    private String courseName;

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getStuNum() {
        return stuNum;
    }

    public String getLoginNum() {
        return loginNum;
    }

    public String getCourseName() {
        return courseName;
    }
}
