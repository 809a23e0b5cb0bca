/*
 * Holds one search-history row, made of a numeric id, the keyword and the owning user's id, with
 * plain accessors and no logic.
 */
package com.ralnoto.wisdomtreeformember.course.vo;

/**
 * One saved keyword of the course search history (table course_search).
 */
public class CourseSearch {
    private int id;
    private String name;
    private String userId;

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
