/*
 * Record for one recruit: recruit and course ids, a name, and start and end times, all held as
 * strings with plain getters and setters.
 */
package com.ralnoto.wisdomtreeformember.workpage.bean;

public class RecruitInfo {
    /**
     * The ids are strings here, while SelectCourseBean stores its course id and recrId as ints.
     */
    private String recruitId;
    private String courseId;
    private String recruitName;
    /**
     * Times are stored as given, and nothing here parses or orders them.
     */
    private String startTime;
    private String endTime;

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
    public String getRecruitName() {
        return recruitName;
    }

    public void setRecruitName(String recruitName) {
        this.recruitName = recruitName;
    }
    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
}
