/*
 * Carries one course's data in two forms: public fields that are read and written directly, and
 * private fields exposed only through getters.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

import java.util.List;

/**
 * 课程数据列表中的一门课程（建课中、已发布、运行中）
 */
public class CreatCourse {
    public String name;
    public String img;
    public String userName;
    public String collegeName;
    public String createTime;
    /**
     * Numeric fields default to 0 when absent, so a missing publishStatus reads as not published.
     */
    public int progress;
    public int publishStatus;//1 已发布
    public int runedStatus;//0 已运行过 1 未运行过
    /**
     * credit and period are kept as strings, not numbers.
     */
    public String credit;
    public String period;
    public int videoCount;
    public int dataCount;
    public int questionCount;

    private String courseName;
    private String responsiblePersonName;
    private String organizationName;
    private int selectCourseNum;
    private String schoolType;//"0" 本校
    private List<RecruitInfo> recruitList;

    public String getCourseName() {
        return courseName;
    }

    public String getResponsiblePersonName() {
        return responsiblePersonName;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public int getSelectCourseNum() {
        return selectCourseNum;
    }

    public String getSchoolType() {
        return schoolType;
    }

    /**
     * Returns the stored list itself, or null if it was never filled.
     */
    public List<RecruitInfo> getRecruitList() {
        return recruitList;
    }
}
