/*
 * A serializable recommendation record. It pairs school, term, course and recruit ids with the
 * linked Course details, plan and actual times as strings, and the list of recommending users.
 * recommendTime, status and recommendUID are typed Object. Their runtime type is whatever was set
 * or parsed, so check it before casting.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

import java.io.Serializable;
import java.util.ArrayList;

public class RecommendDto implements Serializable {

    private Object recommendTime;
    /**
     * The int ids default to 0 when never set, so a 0 cannot be told apart from a missing id.
     */
    private int recruitId;
    private Course courseInfo;
    private int schoolId;
    private String actualCreateAt;
    private String planCreateAt;
    private String id;
    private Object status;
    private int courseId;
    /**
     * All user ids are kept together in one String; this class does not parse it.
     */
    private String userIds;
    private Object recommendUID;
    private int termId;
    /**
     * Stored and returned by reference, not copied; null until setRecommendUsers is called.
     */
    private ArrayList<RecommendUser> recommendUsers;

    public ArrayList<RecommendUser> getRecommendUsers() {
        return recommendUsers;
    }

    public void setRecommendUsers(ArrayList<RecommendUser> recommendUsers) {
        this.recommendUsers = recommendUsers;
    }

    /**
     * Exposes the String id as Object, so callers that need a String must cast the result.
     */
    public Object getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(int schoolId) {
        this.schoolId = schoolId;
    }

    public int getTermId() {
        return termId;
    }

    public void setTermId(int termId) {
        this.termId = termId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public int getRecruitId() {
        return recruitId;
    }

    public void setRecruitId(int recruitId) {
        this.recruitId = recruitId;
    }

    public Object getRecommendUID() {
        return recommendUID;
    }

    public void setRecommendUID(Object recommendUID) {
        this.recommendUID = recommendUID;
    }

    public Object getStatus() {
        return status;
    }

    public void setStatus(Object status) {
        this.status = status;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public Object getRecommendTime() {
        return recommendTime;
    }

    public void setRecommendTime(Object recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getPlanCreateAt() {
        return planCreateAt;
    }

    public void setPlanCreateAt(String planCreateAt) {
        this.planCreateAt = planCreateAt;
    }

    public String getActualCreateAt() {
        return actualCreateAt;
    }

    public void setActualCreateAt(String actualCreateAt) {
        this.actualCreateAt = actualCreateAt;
    }

    public Course getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(Course courseInfo) {
        this.courseInfo = courseInfo;
    }


}
