/*
 * Holds a course name with its recruit id as a plain mutable pair, reachable directly in the
 * package or through getters and setters.
 */
package com.ralnoto.wisdomtreeformember.live.vo;

public class LiveCourseName {
    String courseName;
    String recruitId;

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(String recruitId) {
        this.recruitId = recruitId;
    }
}
